package com.pelmenex.ble_module.utils;

import java.util.Locale;

/**
 * Byte helpers for the command assemblers. Multi-byte values are little-endian (low byte first).
 */
public class ByteUtil {

    /** Reads up to four bytes, low byte first, as an unsigned value. */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length && i < 4; i++) {
            value |= (bytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /** Writes the low len bytes of value, low byte first. */
    public static byte[] intToByte(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        return bytes;
    }

    public static byte int2byte(int value) {
        return (byte) (value & 0xFF);
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Two hex digits for one byte, e.g. "0A". */
    public static String byteToString(byte b) {
        return String.format(Locale.US, "%02X", b & 0xFF);
    }

    /** Hex digits without separators, e.g. "4D0200". */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(byteToString(b));
        }
        return sb.toString();
    }

    /** Hex bytes separated by spaces, for logs, e.g. "4D 02 00". */
    public static String byteArrayToString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(byteToString(b));
        }
        return sb.toString();
    }

    /** Parses hex digits; spaces and an odd last digit are ignored. */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String digits = hex.replace(" ", "");
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
