package com.pelmenex.sport_module.service;

import android.content.Context;
import android.content.Intent;

/** Broadcasts within the app that ask for sport data to be sent to the cloud. */
public final class IntentSendUtils {
    public static final String ACTION_UPLOAD_ECG = "com.pelmenex.sport_module.action.UPLOAD_ECG";

    private IntentSendUtils() {
    }

    /** Asks for the ECG records not yet uploaded to be sent. */
    public static void sendUploadEcg(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPLOAD_ECG).setPackage(context.getPackageName()));
    }
}
