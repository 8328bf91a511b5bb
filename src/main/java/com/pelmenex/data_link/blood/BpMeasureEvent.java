package com.pelmenex.data_link.blood;

/** A blood pressure measuring step reported by the watch: systolic, diastolic and heart rate (0 while measuring). */
public class BpMeasureEvent {
    public int sbp;
    public int dbp;
    public int heart;
}
