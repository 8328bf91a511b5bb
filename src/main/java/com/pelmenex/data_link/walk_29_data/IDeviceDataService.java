package com.pelmenex.data_link.walk_29_data;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelmenex.data_link.CalendarHasData;

import java.util.List;

/** Day data the device module keeps: walking totals and which days of a month have data. */
public interface IDeviceDataService extends IProvider {

    /** The day's totals (date yyyyMMdd) of a device, or null when there are none. */
    DayWalk getWalk(long uid, String date, String device);

    /** The days of the month that have data of this home card type (e.g. 20 mattress). */
    List<CalendarHasData> queryOneTypeHasDataMonth(int type, long uid, int year, int month);
}
