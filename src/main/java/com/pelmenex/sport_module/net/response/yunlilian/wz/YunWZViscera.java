/*
 * Holds one set of autoner results: autonersScore and autoners as floats, autonersRange as an int,
 * and seven String fields including poincare and ecgCurve. Each field has a getter and setter that
 * copy the value in or out unchanged, with no checks, so nulls and numbers of any size pass
 * straight through.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZViscera {
    /**
     * autonersScore : 0
     * autoners : 0
     * autonerRequali : string
     * autonerSymptom : string
     * autonerSuggestion : string
     * autonerWarning : string
     * healthyProgramme : string
     * poincare : string
     * ecgCurve : string
     * autonersRange : 0
     */

    private float autonersScore;
    /**
     * autoners is a float beside autonersScore; no code here links the two, so setting one leaves
     * the other as it was.
     */
    private float autoners;
    private String autonerRequali;
    private String autonerSymptom;
    private String autonerSuggestion;
    private String autonerWarning;
    private String healthyProgramme;
    /**
     * poincare and ecgCurve are raw Strings; this class neither parses nor checks their contents,
     * so any text is kept exactly as given.
     */
    private String poincare;
    private String ecgCurve;
    private int autonersRange;

    public float getAutonersScore() {
        return autonersScore;
    }

    /**
     * autonersScore is float here and in YunWZSynthesis, so copying it across keeps any fraction.
     */
    public void setAutonersScore(float autonersScore) {
        this.autonersScore = autonersScore;
    }

    public float getAutoners() {
        return autoners;
    }

    public void setAutoners(float autoners) {
        this.autoners = autoners;
    }

    public String getAutonerRequali() {
        return autonerRequali;
    }

    public void setAutonerRequali(String autonerRequali) {
        this.autonerRequali = autonerRequali;
    }

    public String getAutonerSymptom() {
        return autonerSymptom;
    }

    public void setAutonerSymptom(String autonerSymptom) {
        this.autonerSymptom = autonerSymptom;
    }

    public String getAutonerSuggestion() {
        return autonerSuggestion;
    }

    public void setAutonerSuggestion(String autonerSuggestion) {
        this.autonerSuggestion = autonerSuggestion;
    }

    public String getAutonerWarning() {
        return autonerWarning;
    }

    public void setAutonerWarning(String autonerWarning) {
        this.autonerWarning = autonerWarning;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    public String getPoincare() {
        return poincare;
    }

    public void setPoincare(String poincare) {
        this.poincare = poincare;
    }

    public String getEcgCurve() {
        return ecgCurve;
    }

    public void setEcgCurve(String ecgCurve) {
        this.ecgCurve = ecgCurve;
    }

    public int getAutonersRange() {
        return autonersRange;
    }

    public void setAutonersRange(int autonersRange) {
        this.autonersRange = autonersRange;
    }
}
