package com.pelmenex.device_module.device_firmware_upgrade;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.pelmenex.device_module.R;

/** Helpers of the firmware screens. */
public final class Util {
    private Util() {
    }

    /** Whether a service of the app with this class name runs. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the service in the foreground (as a service started with startForegroundService must), showing the firmware update. */
    public static void startForeground(Service service) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("firmware", service.getString(R.string.device_module_firmware_update),
                NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(service, "firmware")
                .setContentTitle(service.getString(R.string.device_module_firmware_update))
                .setSmallIcon(R.mipmap.auto_firmware_2x)
                .build();
        service.startForeground(1, notification);
    }
}
