package com.pelmenex.app.nativeinvoke.sleep_bean;

/**
 * A local date and time in the sleep algorithm's JSON result. The field names are kept as the
 * JSON spells them, since the mapper matches by name.
 */
public class SleepNaTime {
    private int Year;
    private int Month;
    private int Day;
    private int Hour;
    private int Minute;

    public int getYear() {
        return Year;
    }

    public int getMonth() {
        return Month;
    }

    public int getDay() {
        return Day;
    }

    public int getHour() {
        return Hour;
    }

    public int getMinute() {
        return Minute;
    }
}
