package com.pelmenex.lib_common.toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/** Hashing and locale helpers for requests to the cloud. */
public final class IvUtils {

    private IvUtils() {
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String Md5Message(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form in which a password is stored and sent: its MD5. */
    public static String MD5Key(String password) {
        return Md5Message(password);
    }

    /** The phone's country code, e.g. "us" (empty when the locale has none). */
    public static String getCountryCode1() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    /** True when the text is made only of ASCII letters, digits and spaces (searched as pinyin). */
    public static boolean isEnglishStr(String text) {
        return text != null && text.matches("[a-zA-Z0-9 ]+");
    }
}
