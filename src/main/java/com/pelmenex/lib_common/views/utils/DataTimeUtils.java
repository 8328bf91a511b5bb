package com.pelmenex.lib_common.views.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Times as the charts label them. */
public final class DataTimeUtils {

    private DataTimeUtils() {
    }

    /** "HH:mm" of a time in milliseconds. */
    public static String getHM(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }
}
