package com.pelmenex.data_link;

import android.graphics.Typeface;
import android.widget.TextView;

/** The typeface the app shows figures in (the system's condensed sans), and a setter for views. */
public final class FontChangeUtils {

    private static final Typeface NUMBER = Typeface.create("sans-serif-condensed", Typeface.BOLD);

    private FontChangeUtils() {
    }

    public static Typeface getNumberTypeFace() {
        return NUMBER;
    }

    public static void setTypeFace(Typeface typeface, TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setTypeface(typeface);
            }
        }
    }
}
