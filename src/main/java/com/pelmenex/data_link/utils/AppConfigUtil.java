package com.pelmenex.data_link.utils;

import android.content.Context;
import android.os.Build;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.healthy.BuildConfig;
import com.pelmenex.lib_common.utils.PathUtils;

import java.util.Locale;

/**
 * What this build of the app is (brand flavour, ids, links) and where it keeps its files.
 * The flavour comes from healthy/BuildConfig.FLAVOR.
 */
public final class AppConfigUtil {

    public static final String FLAVOR_VITALITY = "vitality";
    public static final String FLAVOR_CAREFIT = "carefit";
    public static final String FLAVOR_HEALTHY = "healthy";

    /** Terminal type sent to the cloud with account and firmware requests. */
    public static final int APP_TYPE = isVitality() ? 3 : isCareFit() ? 2 : 1;
    public static final String package_name = BuildConfig.APPLICATION_ID;
    public static final String app_name = isVitality() ? "Vitality" : isCareFit() ? "CareFit" : "Healthy";
    public static final String brand = BuildConfig.FLAVOR;
    public static final String VERSION = BuildConfig.VERSION_NAME;
    public static final String APP_NAME_FOR_WEATHER = app_name + "_android_";
    public static final String Privacy_Link = "https://api1.vendor.example/setting/privacy/index.html";
    /** The e-mail under which an app used without an account stores its data. */
    public static final String localUser = "local@" + BuildConfig.FLAVOR;
    /** Crash reporting and partner ids: none is configured in this build. */
    public static final String Bugly_Key = "";
    public static final String didiId = "";
    public static final String didiSecret = "";
    /** Local uids (made on the phone for accounts not yet on the cloud) start at this value. */
    public static final long LOCAL_UID_START = 111000000000000000L;

    /** Time of the last data sync started from the home screen (ms). */
    public static long syncTime;

    private AppConfigUtil() {
    }

    public static boolean isVitality() {
        return FLAVOR_VITALITY.equals(BuildConfig.FLAVOR);
    }

    public static boolean isVitality(Context context) {
        return isVitality();
    }

    public static boolean isCareFit() {
        return FLAVOR_CAREFIT.equals(BuildConfig.FLAVOR);
    }

    public static boolean isHealthy() {
        return FLAVOR_HEALTHY.equals(BuildConfig.FLAVOR);
    }

    public static boolean isRussia(Context context) {
        Locale locale = Build.VERSION.SDK_INT >= 24
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
        return "ru".equalsIgnoreCase(locale.getLanguage()) || "RU".equalsIgnoreCase(locale.getCountry());
    }

    public static boolean isLocalUidFromUid(long uid) {
        return uid >= LOCAL_UID_START;
    }

    /** True for the no-account e-mail, and for an account whose current uid was made locally. */
    public static boolean isLocalUidFromEmail(String email) {
        return localUser.equals(email) || isLocalUidFromUid(UserConfig.getInstance().getNewUID());
    }

    /** The app's storage root, ending with a separator; callers append "Zeroner/...", "upgrade/"... */
    public static String getBaseSdPath() {
        return PathUtils.Companion.getExternalRootPath();
    }
}
