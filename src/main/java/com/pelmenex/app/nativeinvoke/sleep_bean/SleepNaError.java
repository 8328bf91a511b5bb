/*
 * Holds four private error fields and defines no accessors for them.
 */
package com.pelmenex.app.nativeinvoke.sleep_bean;

public class SleepNaError {
    private String Information;
    private int RriDayTime;
    private int RriLen;
    private int Type;
}
