/*
 * Holds one set of rhythmdis results: xasrd and diurnalrhythmScore as floats, diurnalRange as an
 * int, and five String fields, healthyProgramme among them. Every field has one getter and one
 * setter that pass the value through unchanged, with no validation, so any range check on the
 * numbers has to be made by the caller.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZLife {
    /**
     * xasrd : 0
     * diurnalrhythmScore : 0
     * rhythmdisRequali : string
     * rhythmdisWarning : string
     * rhythmdisSymptom : string
     * rhythmdisSuggestion : string
     * healthyProgramme : string
     * diurnalRange : 0
     */

    private float xasrd;
    /**
     * diurnalrhythmScore is float here but int in YunWZSynthesis; copying it there needs a cast
     * that drops the fraction, so 66.9f becomes 66.
     */
    private float diurnalrhythmScore;
    private String rhythmdisRequali;
    private String rhythmdisWarning;
    private String rhythmdisSymptom;
    private String rhythmdisSuggestion;
    private String healthyProgramme;
    private int diurnalRange;

    public float getXasrd() {
        return xasrd;
    }

    public void setXasrd(float xasrd) {
        this.xasrd = xasrd;
    }

    public float getDiurnalrhythmScore() {
        return diurnalrhythmScore;
    }

    public void setDiurnalrhythmScore(float diurnalrhythmScore) {
        this.diurnalrhythmScore = diurnalrhythmScore;
    }

    public String getRhythmdisRequali() {
        return rhythmdisRequali;
    }

    public void setRhythmdisRequali(String rhythmdisRequali) {
        this.rhythmdisRequali = rhythmdisRequali;
    }

    public String getRhythmdisWarning() {
        return rhythmdisWarning;
    }

    public void setRhythmdisWarning(String rhythmdisWarning) {
        this.rhythmdisWarning = rhythmdisWarning;
    }

    public String getRhythmdisSymptom() {
        return rhythmdisSymptom;
    }

    public void setRhythmdisSymptom(String rhythmdisSymptom) {
        this.rhythmdisSymptom = rhythmdisSymptom;
    }

    public String getRhythmdisSuggestion() {
        return rhythmdisSuggestion;
    }

    public void setRhythmdisSuggestion(String rhythmdisSuggestion) {
        this.rhythmdisSuggestion = rhythmdisSuggestion;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    /**
     * Before its setter is called this returns 0, and the String getters return null, because no
     * constructor assigns any field.
     */
    public int getDiurnalRange() {
        return diurnalRange;
    }

    public void setDiurnalRange(int diurnalRange) {
        this.diurnalRange = diurnalRange;
    }
}
