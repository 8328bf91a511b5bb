/*
 * Holds one set of cardiovascular results: two float values, one int range and ten String fields,
 * four of them named as curves, with one getter and one setter per field and no logic between
 * them. Values are only stored and returned; nothing here parses the curve strings or ties the
 * score to the range, so any such check has to be made by the caller. Before a setter runs, each
 * String reads as null, each float as 0.0f and cardRange as 0.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZCardiovascular {
    /**
     * pmCurve : string
     * cardiovascularScore : 0
     * cardiovascularRequali : string
     * cardiovascularSymptom : string
     * cardiovascularWarning : string
     * xbar : string
     * xaar : string
     * cardsc : 0
     * healthyProgramme : string
     * pulseCurve : string
     * ecgCurve : string
     * cardRange : 0
     * cardiovascularSuggestion : string
     */

    private String pmCurve;
    /**
     * cardiovascularScore shares its name with a field of YunWZSynthesis, where it is also a
     * float, so a value copied between the two needs no cast and keeps its fraction.
     */
    private float cardiovascularScore;
    private String cardiovascularRequali;
    private String cardiovascularSymptom;
    private String cardiovascularWarning;
    private String xbar;
    private String xaar;
    /**
     * cardsc is a float, so assigning it to an int needs an explicit cast, which truncates toward
     * zero: 64.8f becomes 64.
     */
    private float cardsc;
    private String healthyProgramme;
    /**
     * pulseCurve, ecgCurve and pmCurve are kept as raw String text; this class never splits,
     * parses or checks them.
     */
    private String pulseCurve;
    private String ecgCurve;
    private int cardRange;
    private String cardiovascularSuggestion;

    public float getCardiovascularScore() {
        return cardiovascularScore;
    }

    public void setCardiovascularScore(float cardiovascularScore) {
        this.cardiovascularScore = cardiovascularScore;
    }

    public String getCardiovascularRequali() {
        return cardiovascularRequali;
    }

    public void setCardiovascularRequali(String cardiovascularRequali) {
        this.cardiovascularRequali = cardiovascularRequali;
    }

    public String getCardiovascularSymptom() {
        return cardiovascularSymptom;
    }

    public void setCardiovascularSymptom(String cardiovascularSymptom) {
        this.cardiovascularSymptom = cardiovascularSymptom;
    }

    public String getCardiovascularWarning() {
        return cardiovascularWarning;
    }

    public void setCardiovascularWarning(String cardiovascularWarning) {
        this.cardiovascularWarning = cardiovascularWarning;
    }

    public String getXbar() {
        return xbar;
    }

    public void setXbar(String xbar) {
        this.xbar = xbar;
    }

    public String getXaar() {
        return xaar;
    }

    public void setXaar(String xaar) {
        this.xaar = xaar;
    }

    public float getCardsc() {
        return cardsc;
    }

    public void setCardsc(float cardsc) {
        this.cardsc = cardsc;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    public String getPulseCurve() {
        return pulseCurve;
    }

    public void setPulseCurve(String pulseCurve) {
        this.pulseCurve = pulseCurve;
    }

    public String getEcgCurve() {
        return ecgCurve;
    }

    public void setEcgCurve(String ecgCurve) {
        this.ecgCurve = ecgCurve;
    }

    /**
     * The pmCurve accessors sit here although the field is declared first; the order of methods
     * has no effect on behaviour.
     */
    public String getPmCurve() {
        return pmCurve;
    }

    public void setPmCurve(String pmCurve) {
        this.pmCurve = pmCurve;
    }

    public int getCardRange() {
        return cardRange;
    }

    public void setCardRange(int cardRange) {
        this.cardRange = cardRange;
    }

    public String getCardiovascularSuggestion() {
        return cardiovascularSuggestion;
    }

    public void setCardiovascularSuggestion(String cardiovascularSuggestion) {
        this.cardiovascularSuggestion = cardiovascularSuggestion;
    }
}
