package com.pelmenex.device_module.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utils {

    /** The app's version code (0 if the package can't be read). */
    public static int getClientVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The value rounded half-up to the given number of decimals. */
    public static float doubleToFloat(int scale, double value) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static float doubleToFloat(int scale, float value) {
        return doubleToFloat(scale, Double.parseDouble(Float.toString(value)));
    }
}
