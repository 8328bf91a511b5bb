/*
 * Regex checks of typed e-mail addresses and phone numbers; both return false for null.
 */
package com.pelmenex.my_module.utility;

import java.util.regex.Pattern;

/** Checks of what a user types: e-mail addresses and phone numbers. */
public final class TextValidator {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * An optional plus, then 5 to 15 digits and nothing else: "+12345" passes, "123-45" fails.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{5,15}$");

    private TextValidator() {
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
