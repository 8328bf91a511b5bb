/*
 * Reads the active network's capabilities from the connectivity service and turns them into
 * connection checks and a transport type. Separately, it scans the phone's own interfaces for a
 * public IPv4 address. Each call asks the system afresh, and nothing is cached.
 */
package com.pelmenex.lib_common.network;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The phone's network state. */
public final class NetworkUtils {

    /** What the active network is carried over. */
    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_ETHERNET, NETWORK_OTHER, NETWORK_NO
    }

    private NetworkUtils() {
    }

    /**
     * Shared by the checks below. Null means there is no connectivity service or no capabilities
     * for the active network, and every caller treats that as offline.
     */
    private static NetworkCapabilities capabilities() {
        ConnectivityManager manager = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    /** True when there is an active network. */
    public static boolean isConnected() {
        return capabilities() != null;
    }

    /** True when the active network reaches the internet. */
    public static boolean isNetworkAvailable() {
        NetworkCapabilities caps = capabilities();
        // Unlike isConnected, a network that is up but lacks the internet capability counts as
        // unavailable here.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static NetworkType getNetworkType() {
        NetworkCapabilities caps = capabilities();
        // Wi-Fi is tested first, so a network that reports both Wi-Fi and cellular transports is
        // typed NETWORK_WIFI. Transports other than these three fall through to NETWORK_OTHER.
        if (caps == null) {
            return NetworkType.NETWORK_NO;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.NETWORK_WIFI;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.NETWORK_MOBILE;
        } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.NETWORK_ETHERNET;
        }
        return NetworkType.NETWORK_OTHER;
    }

    /**
     * The index-th public (not loopback, link- or site-local) IPv4 address of this phone's
     * interfaces, or "" when it has none, as behind a router or carrier NAT.
     */
    public static String getOutNetIP(int index) {
        List<String> addresses = new ArrayList<>();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()
                            && !((address.getAddress()[0] & 0xFF) == 100 && (address.getAddress()[1] & 0xC0) == 0x40)) {
                        addresses.add(address.getHostAddress());
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // An interface listing that fails, or comes back null and makes Collections.list
            // throw, gives "" rather than a partial list.
            return "";
        }
        // Indexes count in enumeration order. A negative index or one past the last address gives
        // "", as does a phone with no public address.
        return index >= 0 && index < addresses.size() ? addresses.get(index) : "";
    }
}
