/*
 * Pairs a weight value with its time, both set once by the constructor; dataFrom starts empty and
 * old_index at zero until a caller assigns them, and toString shows the time through DateUtil.
 */
package com.pelmenex.lib_common.views.weightview;

import com.pelmenex.lib_common.date.DateUtil;

public class WeightShowData {
    public String dataFrom = "";
    public int old_index;
    public float real_weight;
    public long time;

    public WeightShowData(long time, float weight) {
        this.real_weight = weight;
        this.time = time;
    }

    @Override
    public String toString() {
        return "WeightShowData{old_index=" + this.old_index + ", real_weight=" + this.real_weight + ", time=" + new DateUtil(this.time, true).getY_M_D_H_M() + '}';
    }
}
