package com.pelmenex.data_link.blood;

/**
 * A blood pressure measuring step reported by the watch: the progress in percent while measuring;
 * at 100 the systolic and diastolic pressure (mmHg), the heart rate and SpO2 (both ten times the
 * value: 725 is 72.5). A status other than 0 is the watch's error code.
 */
public class BpMeasureEvent {
    public int status;
    public int progress;
    public int sbp;
    public int dbp;
    public int heart;
    public int so2;
}
