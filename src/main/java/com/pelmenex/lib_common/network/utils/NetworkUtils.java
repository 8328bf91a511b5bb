package com.pelmenex.lib_common.network.utils;

/** The same network check as {@link com.pelmenex.lib_common.network.NetworkUtils}, for callers of this package. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        return com.pelmenex.lib_common.network.NetworkUtils.isNetworkAvailable();
    }
}
