/*
 * Top-level holder grouping an error record, a revised string, a result record and a turn count,
 * each with a plain getter and setter. Nested objects are stored by reference and stay null until
 * set.
 */
package com.pelmenex.app.nativeinvoke.sleep_bean;

public class SleepNaJson {
    private SleepNaError Error;
    private String Revised;
    private SleepNaResult Sleep_Result;
    /**
     * Defaults to 0 when never set, the same as a real count of zero.
     */
    private int Turn_Times;

    public SleepNaError getError() {
        return Error;
    }

    public void setError(SleepNaError error) {
        Error = error;
    }

    public String getRevised() {
        return Revised;
    }

    public void setRevised(String revised) {
        Revised = revised;
    }

    public SleepNaResult getSleep_Result() {
        return Sleep_Result;
    }

    public void setSleep_Result(SleepNaResult sleep_Result) {
        Sleep_Result = sleep_Result;
    }

    public int getTurn_Times() {
        return Turn_Times;
    }

    public void setTurn_Times(int turn_Times) {
        Turn_Times = turn_Times;
    }
}
