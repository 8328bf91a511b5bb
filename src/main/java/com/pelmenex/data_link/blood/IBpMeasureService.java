package com.pelmenex.data_link.blood;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Blood pressure measuring on the watch, done by the device module. */
public interface IBpMeasureService extends IProvider {

    void getRtSensorData(int status, int led4Reset);

    void deleteDbData();

    void writeDbToFile(int src_Sbp, int src_Dbp, int src_Heart, String tab_m);

    void writeMeasureTest(int sec, int sbp_one, int dbp_one);

    boolean isConnected();

    /** True once calibration values are stored. */
    boolean isBpSetting();
}
