/*
 * Carries a set of grade values: nullable Integer levels and Double measures, plus an int score
 * and a toString for logging. No method here derives or checks a value, and each setter stores
 * what it is given.
 */
package com.pelmenex.data_link.mental;

public class GradeInfo {
    /**
     * Wrapper types let each value be null when absent. Code that unboxes a getter result to int
     * or double throws NullPointerException on null.
     */
    private Integer RSA_level;
    private Integer autonomic_activity;
    private Integer autonomic_balance;
    /**
     * fatigue is a Double while fatigue_level is an Integer. They are set separately, and nothing
     * keeps the two in step.
     */
    private Double fatigue;
    private Integer fatigue_level;
    private Double parasympathetic;
    private Double pressure;
    private Integer pressure_level;
    private Integer pressure_resistance;
    private Double sympathetic_nerve;
    private Double LF_HF;
    private Integer autonomic_level;
    /**
     * This is the only primitive field. It reads 0 until it is set, while every other field reads
     * null, so a score of 0 cannot be told apart from a score that was never given.
     */
    private int score;


    public Double getLF_HF() {
        return LF_HF;
    }

    public void setLF_HF(Double LF_HF) {
        this.LF_HF = LF_HF;
    }

    public Integer getAutonomic_level() {
        return autonomic_level;
    }

    public void setAutonomic_level(Integer autonomic_level) {
        this.autonomic_level = autonomic_level;
    }

    public int getScore() {
        return score;
    }

    /**
     * Takes a primitive, so passing a null Integer throws NullPointerException while it is unboxed
     * at the call.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public Integer getRSA_level() {
        return RSA_level;
    }

    public void setRSA_level(Integer RSA_level) {
        this.RSA_level = RSA_level;
    }

    public Integer getAutonomic_activity() {
        return autonomic_activity;
    }

    public void setAutonomic_activity(Integer autonomic_activity) {
        this.autonomic_activity = autonomic_activity;
    }

    public Integer getAutonomic_balance() {
        return autonomic_balance;
    }

    public void setAutonomic_balance(Integer autonomic_balance) {
        this.autonomic_balance = autonomic_balance;
    }

    public Double getFatigue() {
        return fatigue;
    }

    public void setFatigue(Double fatigue) {
        this.fatigue = fatigue;
    }

    public Integer getFatigue_level() {
        return fatigue_level;
    }

    public void setFatigue_level(Integer fatigue_level) {
        this.fatigue_level = fatigue_level;
    }

    public Double getParasympathetic() {
        return parasympathetic;
    }

    public void setParasympathetic(Double parasympathetic) {
        this.parasympathetic = parasympathetic;
    }

    public Double getPressure() {
        return pressure;
    }

    public void setPressure(Double pressure) {
        this.pressure = pressure;
    }

    public Integer getPressure_level() {
        return pressure_level;
    }

    public void setPressure_level(Integer pressure_level) {
        this.pressure_level = pressure_level;
    }

    public Integer getPressure_resistance() {
        return pressure_resistance;
    }

    public void setPressure_resistance(Integer pressure_resistance) {
        this.pressure_resistance = pressure_resistance;
    }

    public Double getSympathetic_nerve() {
        return sympathetic_nerve;
    }

    public void setSympathetic_nerve(Double sympathetic_nerve) {
        this.sympathetic_nerve = sympathetic_nerve;
    }


    @Override
    public String toString() {
        return "GradeInfo{" +
                "RSA_level=" + RSA_level +
                ", autonomic_activity=" + autonomic_activity +
                ", autonomic_balance=" + autonomic_balance +
                ", fatigue=" + fatigue +
                ", fatigue_level=" + fatigue_level +
                ", parasympathetic=" + parasympathetic +
                ", pressure=" + pressure +
                ", pressure_level=" + pressure_level +
                ", pressure_resistance=" + pressure_resistance +
                ", sympathetic_nerve=" + sympathetic_nerve +
                ", score=" + score +
                ", LF_HF=" + LF_HF +
                ", autonomic_level=" + autonomic_level +
                '}';
    }
}
