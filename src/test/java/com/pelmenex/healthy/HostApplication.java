package com.pelmenex.healthy;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The Robolectric host's part of the app's start (robolectric.properties names it). On a device
 * ARouter finds its route classes by scanning the installed APK's dex files; Robolectric has no
 * dex file, so the host does that scan on the class path and hands the names to ARouter through
 * ARouter's own cache of its last scan. Robolectric also starts a new application for each test
 * in one JVM, where a device starts a new process: ARouter keeps its start in static fields,
 * AppManger its list of screens, Cloud4gSync its sync under way, UserConfig the settings it loaded, JLBluetoothHelper its link, EventBus and LocalBroadcastManager the screens registered on them and ContextUtil a firmware update's mark, so the host clears them as a new process would. Then the app starts as it would.
 * An earlier test's data cards can still be loading on an io thread after its application is
 * gone; AfDataImpl keeps the application's storage path in a static field from its first load, so
 * the host loads it while an application is up, as on a device, where a process always has one.
 */
public class HostApplication extends MyApplication {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Override
    public void onCreate() {
        Set<String> routes = new HashSet<>();
        try {
            Enumeration<URL> dirs = getClassLoader().getResources(ROUTES);
            while (dirs.hasMoreElements()) {
                URL url = dirs.nextElement();
                String[] names = "file".equals(url.getProtocol()) ? new File(url.toURI()).list() : null;
                for (String name : names == null ? new String[0] : names) {
                    if (name.endsWith(".class")) {
                        routes.add(ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
            for (String router : new String[] {"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(router).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            for (String single : new String[] {"com.pelmenex.data_link.AppManger", "com.pelmenex.device_module.cloud4g.Cloud4gSync",
                    "com.pelmenex.data_link.user_pre.UserConfig", "com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper"}) {
                Field instance = Class.forName(single).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // the screens of an earlier test stay registered on the event bus
            Field bus = Class.forName("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // the screens of an earlier test stay registered for the app's local broadcasts, with its broadcasts pending
            Field local = Class.forName("androidx.localbroadcastmanager.content.LocalBroadcastManager").getDeclaredField("mInstance");
            local.setAccessible(true);
            local.set(null, null);
            // a firmware screen an earlier test opened leaves the process's "firmware update under way" mark
            com.pelmenex.device_module.common.utils.ContextUtil.isFirmwareUp = false;
        } catch (java.io.IOException | URISyntaxException | PackageManager.NameNotFoundException
                | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        try {
            Class.forName("com.pelmenex.sport_module.ui.af.presenter.data.AfDataImpl");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
