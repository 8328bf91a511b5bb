package com.pelmenex.data_link.fatigue;

import java.util.ArrayList;
import java.util.List;

/** The stress days of one user that wait for upload, one FatigueNet per day and source. */
public class FatigueSend {
    private long uid;
    private List<FatigueNet> dailyData = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<FatigueNet> getDailyData() {
        return dailyData;
    }
}
