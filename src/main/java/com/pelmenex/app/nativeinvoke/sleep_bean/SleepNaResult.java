/*
 * Holds one result: a completion flag, entry and exit times, a respiratory-rate record, a
 * heart-rate integer and a list of sections. Each field is exposed through a plain getter and
 * setter with no validation. Object fields stay null until assigned, and the int fields default to
 * 0, so a caller must null-check the nested records and the list.
 */
package com.pelmenex.app.nativeinvoke.sleep_bean;

import java.util.List;

public class SleepNaResult {


    /**
     * Stored as a bare `int`, with no range enforced.
     */
    private int Complete_Flag;
    private SleepNaTime In_Sleep_Time;
    private SleepNaTime Out_Sleep_Time;
    private SleepNaBreath Respiratory_Rate;
    private int Sleep_HR;
    /**
     * The setter stores the caller's list reference, and the getter returns that same list, so
     * changes made through either side show up in the other.
     */
    private List<SleepNaOneSection> Sleep_Section;

    public int getComplete_Flag() {
        return Complete_Flag;
    }

    public void setComplete_Flag(int complete_Flag) {
        Complete_Flag = complete_Flag;
    }

    public SleepNaTime getIn_Sleep_Time() {
        return In_Sleep_Time;
    }

    public void setIn_Sleep_Time(SleepNaTime in_Sleep_Time) {
        In_Sleep_Time = in_Sleep_Time;
    }

    public SleepNaTime getOut_Sleep_Time() {
        return Out_Sleep_Time;
    }

    public void setOut_Sleep_Time(SleepNaTime out_Sleep_Time) {
        Out_Sleep_Time = out_Sleep_Time;
    }

    public SleepNaBreath getRespiratory_Rate() {
        return Respiratory_Rate;
    }

    public void setRespiratory_Rate(SleepNaBreath respiratory_Rate) {
        Respiratory_Rate = respiratory_Rate;
    }

    public int getSleep_HR() {
        return Sleep_HR;
    }

    public void setSleep_HR(int sleep_HR) {
        Sleep_HR = sleep_HR;
    }

    public List<SleepNaOneSection> getSleep_Section() {
        return Sleep_Section;
    }

    public void setSleep_Section(List<SleepNaOneSection> sleep_Section) {
        Sleep_Section = sleep_Section;
    }
}
