/*
 * Holds one set of mentalstate results: spiritScore and spisc as floats, spiscRange as an int, and
 * six String fields including ecgCurve. Getter and setter pairs store and return each field
 * unchanged, so a value is only as valid as whatever set it, and a later setter call replaces the
 * earlier value.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZSpirit {
    /**
     * spiritScore : 0
     * spisc : 0
     * mentalstateRequali : string
     * mentalstateSymptom : string
     * mentalstateWarning : string
     * mentalstateSuggestion : string
     * healthyProgramme : string
     * ecgCurve : string
     * spiscRange : 0
     */

    private float spiritScore;
    /**
     * spisc is a second float beside spiritScore; neither is computed from the other here, so
     * setting one leaves the other as it was.
     */
    private float spisc;
    private String mentalstateRequali;
    private String mentalstateSymptom;
    private String mentalstateWarning;
    private String mentalstateSuggestion;
    private String healthyProgramme;
    private String ecgCurve;
    private int spiscRange;

    /**
     * spiritScore is float here and in YunWZSynthesis alike, so a value can be copied between the
     * two without a cast and without losing its fraction.
     */
    public float getSpiritScore() {
        return spiritScore;
    }

    public void setSpiritScore(float spiritScore) {
        this.spiritScore = spiritScore;
    }

    public float getSpisc() {
        return spisc;
    }

    public void setSpisc(float spisc) {
        this.spisc = spisc;
    }

    public String getMentalstateRequali() {
        return mentalstateRequali;
    }

    public void setMentalstateRequali(String mentalstateRequali) {
        this.mentalstateRequali = mentalstateRequali;
    }

    public String getMentalstateSymptom() {
        return mentalstateSymptom;
    }

    public void setMentalstateSymptom(String mentalstateSymptom) {
        this.mentalstateSymptom = mentalstateSymptom;
    }

    public String getMentalstateWarning() {
        return mentalstateWarning;
    }

    public void setMentalstateWarning(String mentalstateWarning) {
        this.mentalstateWarning = mentalstateWarning;
    }

    public String getMentalstateSuggestion() {
        return mentalstateSuggestion;
    }

    public void setMentalstateSuggestion(String mentalstateSuggestion) {
        this.mentalstateSuggestion = mentalstateSuggestion;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    public String getEcgCurve() {
        return ecgCurve;
    }

    public void setEcgCurve(String ecgCurve) {
        this.ecgCurve = ecgCurve;
    }

    /**
     * Reads 0 until setSpiscRange has been called.
     */
    public int getSpiscRange() {
        return spiscRange;
    }

    public void setSpiscRange(int spiscRange) {
        this.spiscRange = spiscRange;
    }
}
