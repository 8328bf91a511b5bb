/*
 * Describes one section with a serial number, start and stop times, an integer type and a text
 * type field. The start and stop values are kept exactly as passed in, with no check that start
 * comes before stop.
 */
package com.pelmenex.app.nativeinvoke.sleep_bean;

public class SleepNaOneSection {
    private int Serial_Number;
    private SleepNaTime Start_Time;
    private SleepNaTime Stop_Time;
    /**
     * `Type` and `Type_Info` are set separately, and nothing here keeps them consistent with each
     * other.
     */
    private int Type;
    private String Type_Info;

    public int getSerial_Number() {
        return Serial_Number;
    }

    public void setSerial_Number(int serial_Number) {
        Serial_Number = serial_Number;
    }

    public SleepNaTime getStart_Time() {
        return Start_Time;
    }

    public void setStart_Time(SleepNaTime start_Time) {
        Start_Time = start_Time;
    }

    public SleepNaTime getStop_Time() {
        return Stop_Time;
    }

    public void setStop_Time(SleepNaTime stop_Time) {
        Stop_Time = stop_Time;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getType_Info() {
        return Type_Info;
    }

    public void setType_Info(String type_Info) {
        Type_Info = type_Info;
    }
}
