package com.pelmenex.ble_module.pelmenex.utils;

import java.util.List;

/**
 * Byte helpers of the band links. Values named Big are big-endian (high byte first).
 */
public class ByteUtil {

    /** Hex bytes separated by spaces, e.g. "4D 02 00". */
    public static String bytesToString(byte[] data) {
        return com.pelmenex.ble_module.utils.ByteUtil.byteArrayToString(data);
    }

    public static byte[] hexToBytes(String hex) {
        return com.pelmenex.ble_module.utils.ByteUtil.hexToBytes(hex);
    }

    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Reads up to four bytes, high byte first, as an unsigned value. */
    public static int bytesToIntBig(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length && i < 4; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** Writes the low len bytes of value, high byte first. */
    public static byte[] intToByteBig(int value, int len) {
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[len - 1 - i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        return bytes;
    }

    /** Joins the arrays in list order. */
    public static byte[] mergeByteArrays(List<byte[]> arrays) {
        int size = 0;
        for (byte[] array : arrays) {
            size += array.length;
        }
        byte[] merged = new byte[size];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, merged, offset, array.length);
            offset += array.length;
        }
        return merged;
    }
}
