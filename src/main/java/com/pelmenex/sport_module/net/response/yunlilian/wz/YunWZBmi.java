/*
 * Holds one set of bmi results as plain values: two float fields, one int field and five String
 * fields, each read and written only through its own getter and setter, with no checks and no
 * derived values. The implicit no-argument constructor leaves the floats at 0.0f, bmiRange at 0
 * and every String at null until a setter fills them.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZBmi {
    /**
     * bmiSuggestion : string
     * bmiScore : 0
     * bmi : 0
     * bmiRequali : string
     * bmiSymptom : string
     * bmiWarning : string
     * healthyProgramme : string
     */

    private String bmiSuggestion;
    /**
     * bmiScore and bmi are float, so a fractional value such as 72.5 is kept as given, while
     * bmiRange below is int.
     */
    private float bmiScore;
    private float bmi;
    private String bmiRequali;
    private String bmiSymptom;
    private String bmiWarning;
    private String healthyProgramme;
    /**
     * bmiRange is declared after the sample listing above, which names only the first seven
     * fields.
     */
    private int bmiRange;

    public String getBmiSuggestion() {
        return bmiSuggestion;
    }

    public void setBmiSuggestion(String bmiSuggestion) {
        this.bmiSuggestion = bmiSuggestion;
    }

    public float getBmiScore() {
        return bmiScore;
    }

    public void setBmiScore(float bmiScore) {
        this.bmiScore = bmiScore;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public String getBmiRequali() {
        return bmiRequali;
    }

    public void setBmiRequali(String bmiRequali) {
        this.bmiRequali = bmiRequali;
    }

    public String getBmiSymptom() {
        return bmiSymptom;
    }

    public void setBmiSymptom(String bmiSymptom) {
        this.bmiSymptom = bmiSymptom;
    }

    public String getBmiWarning() {
        return bmiWarning;
    }

    public void setBmiWarning(String bmiWarning) {
        this.bmiWarning = bmiWarning;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    public int getBmiRange() {
        return bmiRange;
    }

    public void setBmiRange(int bmiRange) {
        this.bmiRange = bmiRange;
    }
}
