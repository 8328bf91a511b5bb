/*
 * Fixed constants: a model code string and firmware parameters such as version code, module,
 * platform, type, skip flag and device type.
 */
package com.pelmenex.device_module.device_setting.configure;

public class WristbandModel {

    public static final String MODEL_P1_V1 = "P1J";

    public static final int FW_APP_versionCode=0x2B;

    public static final int FW_MODULE=1;

    public static final int FW_APP_PLATFORM = 1;

    public static final int FW_APP_TYPE = 0x07;

    public static final int FW_SKIP = 0x01;

    public static final int FW_DEVICE_TYPE = 1;
}
