/*
 * Carries a list of CalendarHasData entries alongside the fields inherited from NggReturnCode,
 * stored by reference through plain accessors.
 */
package com.pelmenex.data_link.ecg;

import com.pelmenex.data_link.CalendarHasData;
import com.pelmenex.data_link.base.NggReturnCode;

import java.util.List;

public class EcgHasDataNet extends NggReturnCode {
    private List<CalendarHasData> Data;

    public List<CalendarHasData> getData() {
        return Data;
    }

    public void setData(List<CalendarHasData> data) {
        Data = data;
    }
}
