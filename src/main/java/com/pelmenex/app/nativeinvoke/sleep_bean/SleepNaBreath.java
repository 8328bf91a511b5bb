/*
 * Holds three respiratory-rate values (average, maximum and minimum), each with a plain getter and
 * setter.
 */
package com.pelmenex.app.nativeinvoke.sleep_bean;

public class SleepNaBreath {
    /**
     * A field that is never set reads as 0.0, so a zero cannot be told apart from a missing value.
     */
    private double Respiratory_Rate_Av;
    private double Respiratory_Rate_Max;
    private double Respiratory_Rate_Min;

    public double getRespiratory_Rate_Av() {
        return Respiratory_Rate_Av;
    }

    public void setRespiratory_Rate_Av(double respiratory_Rate_Av) {
        Respiratory_Rate_Av = respiratory_Rate_Av;
    }

    public double getRespiratory_Rate_Max() {
        return Respiratory_Rate_Max;
    }

    public void setRespiratory_Rate_Max(double respiratory_Rate_Max) {
        Respiratory_Rate_Max = respiratory_Rate_Max;
    }

    public double getRespiratory_Rate_Min() {
        return Respiratory_Rate_Min;
    }

    public void setRespiratory_Rate_Min(double respiratory_Rate_Min) {
        Respiratory_Rate_Min = respiratory_Rate_Min;
    }
}
