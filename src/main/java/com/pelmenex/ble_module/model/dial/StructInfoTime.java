/*
 * Describes how a custom dial shows the time and turns it into a byte list: a status byte and the
 * type's ordinal, then a four-byte colour for Real, or the hour, minute and separator icon layouts
 * for Deg and Pointer. TimeReal always exists, but TimeDeg has to be set before a Deg or Pointer
 * time is serialised.
 */
package com.pelmenex.ble_module.model.dial;

import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The time of a custom dial: drawn digits (Real), digit pictures (Deg) or hands (Pointer). Deg and
 * Pointer keep their pictures in a TimeDeg.
 */
public class StructInfoTime {

    /**
     * The ordinal is written as the type byte, so reordering these constants changes the bytes
     * sent.
     */
    public enum InfoTimeType {
        Real, Deg, Pointer
    }

    public static class TimeDeg {
        public StructIcon hourIcon;
        public StructIcon minuteIcon;
        public StructIcon separateIcon;

        public void setHourIcon(StructIcon hourIcon) {
            this.hourIcon = hourIcon;
        }

        public void setMinuteIcon(StructIcon minuteIcon) {
            this.minuteIcon = minuteIcon;
        }

        public void setSeparateIcon(StructIcon separateIcon) {
            this.separateIcon = separateIcon;
        }
    }

    /**
     * Created together with its owner, so its colour is 0 until set.
     */
    public static class TimeReal {
        public int hourColor;
    }

    public int status;
    private final InfoTimeType infoTimeType;
    private TimeDeg timeDeg;
    private final TimeReal timeReal = new TimeReal();

    public StructInfoTime(int status, InfoTimeType infoTimeType) {
        this.status = status;
        this.infoTimeType = infoTimeType;
    }

    public InfoTimeType getInfoTimeType() {
        return infoTimeType;
    }

    public TimeDeg getTimeDeg() {
        return timeDeg;
    }

    public void setTimeDeg(TimeDeg timeDeg) {
        this.timeDeg = timeDeg;
    }

    public TimeReal getTimeReal() {
        return timeReal;
    }

    /** MTK layout: status, type (0 real, 1 deg, 2 pointer), then the colour or the three pictures. */
    public List<Byte> transformByteList() {
        List<Byte> list = new ArrayList<>();
        list.add((byte) status);
        list.add((byte) infoTimeType.ordinal());
        if (infoTimeType == InfoTimeType.Real) {
            for (byte b : ByteUtil.intToByte(timeReal.hourColor, 4)) list.add(b);
        } else {
            // Each icon adds 10 bytes (status, index, four two-byte values): a Pointer time is 2 +
            // 30 = 32 bytes, against 2 + 4 = 6 for Real. A missing timeDeg or icon throws
            // NullPointerException here.
            list.addAll(timeDeg.hourIcon.transformMtkByteList());
            list.addAll(timeDeg.minuteIcon.transformMtkByteList());
            list.addAll(timeDeg.separateIcon.transformMtkByteList());
        }
        return list;
    }
}
