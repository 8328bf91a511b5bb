package com.pelmenex.lib_common.log;

import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;

/** Log lines kept in files under the storage root, for support. */
public final class L {

    public static final String LOG_DIR = "Zeroner/vitality/log/";
    public static final String BP_DIR = "Zeroner/vitality/bp/";

    private L() {
    }

    /** Appends "time [type] message" to today's log file (yyyyMMddble_status.txt), which the feedback page uploads. */
    public static void file(String message, int type) {
        DateUtil now = new DateUtil();
        FileIOUtils.write2SDFromString(LOG_DIR, now.getYyyyMMddDate() + "ble_status.txt",
                now.getY_M_D_H_M_S() + " [" + type + "] " + message);
    }

    /** Appends blood pressure measurement rows to yyyyMMddBPMeasure_HH:mm:ss.txt, which is then zipped and uploaded. */
    public static void bPFileMeasure(String text, String hHmmssDate) {
        FileIOUtils.write2SDFromString(BP_DIR, new DateUtil().getYyyyMMddDate() + "BPMeasure_" + hHmmssDate + ".txt", text);
    }
}
