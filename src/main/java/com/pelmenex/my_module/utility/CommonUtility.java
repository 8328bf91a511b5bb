package com.pelmenex.my_module.utility;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/** Small helpers of the account screens: version name, text checks, number rounding. */
public final class CommonUtility {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    private CommonUtility() {
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public static String getClientVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean hasChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /** The value rounded half-up to the given number of decimals. */
    public static float doubleToFloat(int scale, double value) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    /** Kilograms to whole pounds. */
    public static int kgToLbs(float kg) {
        return Math.round(kg * 2.2046226f);
    }
}
