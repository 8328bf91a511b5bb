// Stand-in for the JieLi RCSP SDK (com.jieli.jl_rcsp.util.CHexConver): byte and hex conversions of the watch protocol.
package com.jieli.jl_rcsp.util;

public final class CHexConver {
    private CHexConver() {
    }

    /** The unsigned 16-bit value of a high byte and a low byte. */
    public static int bytesToInt(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** The value of len bytes (at most 4) from offset, least significant first. */
    public static int bytesLittleToInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = Math.min(len, 4) - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }

    /** Upper-case hex digits, two per byte, separated by spaces. */
    public static String byte2HexStr(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
