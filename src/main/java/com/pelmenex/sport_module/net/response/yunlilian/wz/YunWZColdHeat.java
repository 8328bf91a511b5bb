/*
 * Holds one set of hanrestate results: sympatheticScore as a float, hanrestateSmrRange as an int,
 * and seven String fields including smr and ecgCurve. Each field has a plain getter and setter
 * pair that stores or returns the value unchanged, so a setter called twice keeps only the last
 * value. Unset Strings read as null and the numbers as zero.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZColdHeat {
    /**
     * smr : string
     * hanrestateRequali : string
     * hanrestateSymptom : string
     * hanrestateWarning : string
     * ecgCurve : string
     * healthyProgramme : string
     * sympatheticScore : 0
     * hanrestateSmrRange : 0
     * hanrestateSuggestion : string
     */

    private String smr;
    private String hanrestateRequali;
    private String hanrestateSymptom;
    private String hanrestateWarning;
    private String ecgCurve;
    private String healthyProgramme;
    /**
     * sympatheticScore is float here but int in YunWZSynthesis, so copying it across needs an
     * explicit cast, and the cast truncates toward zero: 81.7f becomes 81.
     */
    private float sympatheticScore;
    private int hanrestateSmrRange;
    private String hanrestateSuggestion;

    public String getHanrestateSuggestion() {
        return hanrestateSuggestion;
    }

    public void setHanrestateSuggestion(String hanrestateSuggestion) {
        this.hanrestateSuggestion = hanrestateSuggestion;
    }

    public float getSympatheticScore() {
        return sympatheticScore;
    }

    public void setSympatheticScore(float sympatheticScore) {
        this.sympatheticScore = sympatheticScore;
    }

    public String getSmr() {
        return smr;
    }

    public void setSmr(String smr) {
        this.smr = smr;
    }

    public String getHanrestateRequali() {
        return hanrestateRequali;
    }

    public void setHanrestateRequali(String hanrestateRequali) {
        this.hanrestateRequali = hanrestateRequali;
    }

    public String getHanrestateSymptom() {
        return hanrestateSymptom;
    }

    public void setHanrestateSymptom(String hanrestateSymptom) {
        this.hanrestateSymptom = hanrestateSymptom;
    }

    public String getHanrestateWarning() {
        return hanrestateWarning;
    }

    public void setHanrestateWarning(String hanrestateWarning) {
        this.hanrestateWarning = hanrestateWarning;
    }

    public String getEcgCurve() {
        return ecgCurve;
    }

    public void setEcgCurve(String ecgCurve) {
        this.ecgCurve = ecgCurve;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    /**
     * A getter called before its setter returns 0, which a caller cannot tell apart from a value
     * of 0 that was actually set.
     */
    public int getHanrestateSmrRange() {
        return hanrestateSmrRange;
    }

    public void setHanrestateSmrRange(int hanrestateSmrRange) {
        this.hanrestateSmrRange = hanrestateSmrRange;
    }
}
