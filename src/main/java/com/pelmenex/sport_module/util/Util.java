/*
 * These are static helpers with no shared state: decimal rounding, temperature and distance
 * conversion, workout pace, locale and place lookups, a weather request signature and the app's
 * version name. The float rounding routes through the double one, and getSecPace builds on
 * meterToMile.
 */
package com.pelmenex.sport_module.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;

/**
 * Number, unit and place helpers of the sport screens.
 */
public class Util {

    /** v rounded half up to scale decimals. */
    public static float doubleToFloat(int scale, double v) {
        // BigDecimal.valueOf starts from the double's shortest decimal string, and HALF_UP turns
        // 1.25 at scale 1 into 1.3.
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    public static float doubleToFloat(int scale, float v) {
        // Going through the float's decimal string keeps the value as printed. 2.675f widened to a
        // double is 2.67499995…, which rounds to 2.67, while its string "2.675" rounds to 2.68.
        return doubleToFloat(scale, Double.parseDouble(Float.toString(v)));
    }

    public static String doubleToString(int scale, double v) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static double C2F(double c) {
        // For example, 37 °C gives 98.6 °F, and F2C maps 212 back to 100.
        return c * 9 / 5 + 32;
    }

    public static double F2C(double f) {
        return (f - 32) * 5 / 9;
    }

    /** Kilometres to miles: callers pass metres / 1000. */
    public static double meterToMile(double km) {
        return km * 0.6213712;
    }

    public static double m2ft(double m) {
        return m * 3.2808399;
    }

    /** Seconds a kilometre (or a mile when not metric) of a workout; 0 without distance. */
    public static int getSecPace(boolean metric, long durationSec, double distanceM) {
        double units = metric ? distanceM / 1000 : meterToMile(distanceM / 1000);
        // 1800 s over 5000 m is 360 s per kilometre, or 1800 / 3.107 ≈ 579 s per mile. A zero or
        // negative distance returns 0 instead of dividing by zero.
        return units <= 0 ? 0 : (int) Math.round(durationSec / units);
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** {country code, city} of a place, empty strings when the geocoder has none. */
    public static String[] getCountryAndCity(Context context, double lat, double lng) {
        String[] result = {"", ""};
        try {
            // Geocoder can throw when no geocoding service answers; the catch below then returns
            // the empty strings.
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (list != null && !list.isEmpty()) {
                Address address = list.get(0);
                result[0] = address.getCountryCode() == null ? "" : address.getCountryCode();
                result[1] = address.getLocality() == null ? "" : address.getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The last known position of any provider, or null without location permission. */
    public static Location getOnceLocation(Context context) {
        // Either coarse or fine permission is enough. The check comes first because
        // getLastKnownLocation throws a SecurityException without one.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Among the enabled providers, the fix with the latest time wins, and null remains
            // when none has a fix.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** The signature of a weather request: md5 (hex) of its time. */
    public static String MD5ToWeather(long time) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(time).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, giving 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
