/*
 * Holds one set of lifeenergy results: the float energyScore, the int energyRange and eight String
 * fields, among them svl, ecgCurve and pmCurve. Each field is read and written only through its
 * own getter and setter, which do nothing but return or assign it, so the class keeps no rule
 * linking the score to the range or to the text.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZVitality {
    /**
     * energyScore : 0
     * svl : string
     * lifeenergyWarning : string
     * lifeenergyRequali : string
     * healthyProgramme : string
     * lifeenergySymptom : string
     * lifeenergySuggestion : string
     * ecgCurve : string
     * pmCurve : string
     * energyRange : 0
     */

    private float energyScore;
    /**
     * svl is a String rather than a number, so any arithmetic on it first needs the text parsed by
     * the caller.
     */
    private String svl;
    private String lifeenergyWarning;
    private String lifeenergyRequali;
    private String healthyProgramme;
    private String lifeenergySymptom;
    private String lifeenergySuggestion;
    private String ecgCurve;
    private String pmCurve;
    private int energyRange;

    public float getEnergyScore() {
        return energyScore;
    }

    /**
     * energyScore has the same name and float type in YunWZSynthesis, so a value copied there
     * keeps its fraction, such as 58.25.
     */
    public void setEnergyScore(float energyScore) {
        this.energyScore = energyScore;
    }

    public String getSvl() {
        return svl;
    }

    public void setSvl(String svl) {
        this.svl = svl;
    }

    public String getLifeenergyWarning() {
        return lifeenergyWarning;
    }

    public void setLifeenergyWarning(String lifeenergyWarning) {
        this.lifeenergyWarning = lifeenergyWarning;
    }

    public String getLifeenergyRequali() {
        return lifeenergyRequali;
    }

    public void setLifeenergyRequali(String lifeenergyRequali) {
        this.lifeenergyRequali = lifeenergyRequali;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    public String getLifeenergySymptom() {
        return lifeenergySymptom;
    }

    public void setLifeenergySymptom(String lifeenergySymptom) {
        this.lifeenergySymptom = lifeenergySymptom;
    }

    public String getLifeenergySuggestion() {
        return lifeenergySuggestion;
    }

    public void setLifeenergySuggestion(String lifeenergySuggestion) {
        this.lifeenergySuggestion = lifeenergySuggestion;
    }

    public String getEcgCurve() {
        return ecgCurve;
    }

    public void setEcgCurve(String ecgCurve) {
        this.ecgCurve = ecgCurve;
    }

    public String getPmCurve() {
        return pmCurve;
    }

    public void setPmCurve(String pmCurve) {
        this.pmCurve = pmCurve;
    }

    public int getEnergyRange() {
        return energyRange;
    }

    /**
     * Any int is accepted, and the field reads 0 before this setter is first called.
     */
    public void setEnergyRange(int energyRange) {
        this.energyRange = energyRange;
    }
}
