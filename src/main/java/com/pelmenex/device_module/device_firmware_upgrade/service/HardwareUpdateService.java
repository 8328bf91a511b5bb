/*
 * It registers itself on the default EventBus in onCreate and so receives each WakeUpEvent posted
 * afterwards; onDestroy unregisters and lets the lock go, so stopping the service by any route
 * ends the wake lock.
 */
package com.pelmenex.device_module.device_firmware_upgrade.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.pelmenex.device_module.device_firmware_upgrade.Util;
import com.pelmenex.device_module.device_firmware_upgrade.eventbus.WakeUpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the phone awake while firmware is written to an earphone: WakeUpEvent 0 holds a wake lock,
 * 1 lets it go and ends the service.
 */
public class HardwareUpdateService extends Service {
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        Util.startForeground(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onWakeUp(WakeUpEvent event) {
        if (event.getType() == 0) {
            // A second type 0 while the lock exists does nothing, so the 30-minute limit is not
            // renewed.
            if (wakeLock == null) {
                wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "healthy:firmware");
                // Times out after 1,800,000 ms even if no type 1 ever arrives.
                wakeLock.acquire(30 * 60 * 1000L);
            }
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // isHeld covers the case where the timeout has already released the lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
