package com.pelmenex.device_module.device_long_sit.bean;

/** The sedentary reminder's settings that the long-sit screen's presenter saves and reads back. */
public class LongSitStatue {
}
