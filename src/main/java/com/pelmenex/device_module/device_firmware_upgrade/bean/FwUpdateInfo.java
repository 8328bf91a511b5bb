package com.pelmenex.device_module.device_firmware_upgrade.bean;

import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;

/**
 * The last earphone update as kept on the phone: its state (0 none, 1 writing the firmware,
 * 2 connecting to the earphone), its last progress and when that was reported (milliseconds).
 */
public class FwUpdateInfo {
    private static final FwUpdateInfo INSTANCE = new FwUpdateInfo();

    public static FwUpdateInfo getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return PrefUtil.getInt(ContextUtil.app, "com.pelmenex.Firmware_Update_State");
    }

    public int getLastProgress() {
        return PrefUtil.getInt(ContextUtil.app, "com.pelmenex.Firmware_Update_Progress");
    }

    public long getLastProgressTime() {
        return PrefUtil.getLong(ContextUtil.app, "com.pelmenex.Firmware_Update_Progress_Time");
    }
}
