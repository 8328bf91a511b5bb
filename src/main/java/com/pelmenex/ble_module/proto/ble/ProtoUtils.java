package com.pelmenex.ble_module.proto.ble;

import android.util.Log;

import com.pelmenex.ble_module.utils.ByteUtil;

/**
 * Log lines of the protobuf link's frames.
 */
public class ProtoUtils {

    private static final String TAG = "ProtoBuf";

    /** what: 1 for a frame written to the band, 2 for a frame received from it. */
    public static void writeLog(byte[] datas, int what) {
        Log.d(TAG, (what == 1 ? "send " : "receive ") + ByteUtil.byteArrayToString(datas));
    }

    public static void writeTimeLog(byte[] datas, int unixTime, String tag) {
        Log.d(tag, unixTime + " " + ByteUtil.byteArrayToString(datas));
    }
}
