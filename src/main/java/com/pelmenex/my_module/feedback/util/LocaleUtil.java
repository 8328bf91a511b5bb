package com.pelmenex.my_module.feedback.util;

import java.util.Locale;

/** The phone's language as the help centre names it, e.g. "en", "zh-CN". */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }
}
