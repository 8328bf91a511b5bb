package com.pelmenex.lib_common.network.utils;

import com.pelmenex.lib_common.date.DateUtil;

import java.util.Date;

/** Helpers of day pagers whose last page is today. */
public final class BaseUtils {

    private BaseUtils() {
    }

    /** The page of the day of timeMillis, when lastPosition is today's page (one page a day). */
    public static int getPositionByTime(long timeMillis, int lastPosition) {
        return lastPosition - DateUtil.differentDaysByMillisecond(new Date(timeMillis), new Date());
    }
}
