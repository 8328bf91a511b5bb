package com.pelmenex.data_link.mental;

import java.util.ArrayList;
import java.util.List;

/** The cloud's answer to a mental-health download: 0 when the month's records (data) were handed over. */
public class MentalHealthCode2 {
    private int retCode;
    private List<TB_mentalhealth_data> data;

    public int getRetCode() {
        return retCode;
    }

    public List<TB_mentalhealth_data> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}
