package com.pelmenex.lib_common;

import java.nio.charset.StandardCharsets;

/** Text helpers. */
public final class StringUtils {

    private StringUtils() {
    }

    /** The UTF-8 bytes of the text as upper-case hex, two digits a byte. */
    public static String stringToHexString(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
