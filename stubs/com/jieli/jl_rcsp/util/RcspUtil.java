// Stand-in for the JieLi RCSP SDK (com.jieli.jl_rcsp.util.RcspUtil): the watch's packed local date-time. This
// stand-in reads the 32 bits, from the top, as year since 2010 (6 bits), month (4), day (5),
// hour (5), minute (6) and second (6), and returns epoch milliseconds in the phone's time zone.
package com.jieli.jl_rcsp.util;

import java.util.Calendar;

public final class RcspUtil {
    private RcspUtil() {
    }

    public static long intToTime(int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2010 + ((value >>> 26) & 0x3F), ((value >>> 22) & 0x0F) - 1, (value >>> 17) & 0x1F,
                (value >>> 12) & 0x1F, (value >>> 6) & 0x3F, value & 0x3F);
        return calendar.getTimeInMillis();
    }
}
