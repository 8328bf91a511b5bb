package com.pelmenex.lib_common.toast;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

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

    /**
     * The form in which a password is kept on the phone: PBKDF2 (HMAC-SHA1, which every Android
     * version has) over a random 16-byte salt, stored as "rounds:salt:hash" with salt and hash in Base64.
     */
    public static String MD5Key(String password) {
        try {
            int rounds = 100000;
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, rounds, 160)).getEncoded();
            return rounds + ":" + Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
