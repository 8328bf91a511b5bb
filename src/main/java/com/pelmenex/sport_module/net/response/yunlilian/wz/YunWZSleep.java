/*
 * Holds one set of sleepquality results: four float values (sleepqualiScore, rst, xst, xsb), the
 * int sleepRange and six String fields including xvla. Each field is reached only through its own
 * getter and setter, which store and return it unchanged; nothing is derived, validated or shared
 * with other classes here. Until set, the floats read 0.0f, sleepRange reads 0 and the Strings
 * read null.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

public class YunWZSleep {
    /**
     * sleepqualiScore : 0
     * sleepqualityRequali : string
     * sleepqualitySuggestion : string
     * sleepqualityWarning : string
     * sleepqualitySymptom : string
     * healthyProgramme : string
     * rst : 0
     * xst : 0
     * xvla : string
     * xsb : 0
     * sleepRange : 0
     */

    private float sleepqualiScore;
    private String sleepqualityRequali;
    private String sleepqualitySuggestion;
    private String sleepqualityWarning;
    private String sleepqualitySymptom;
    private String healthyProgramme;
    private float rst;
    private float xst;
    /**
     * xvla is held as a String while rst, xst and xsb beside it are floats, so this class never
     * compares or combines it with them.
     */
    private String xvla;
    private float xsb;
    private int sleepRange;

    /**
     * sleepqualiScore is float here, but the same-named field in YunWZSynthesis is int, so a copy
     * needs a cast that truncates: 90.4f becomes 90.
     */
    public float getSleepqualiScore() {
        return sleepqualiScore;
    }

    public void setSleepqualiScore(float sleepqualiScore) {
        this.sleepqualiScore = sleepqualiScore;
    }

    public String getSleepqualityRequali() {
        return sleepqualityRequali;
    }

    public void setSleepqualityRequali(String sleepqualityRequali) {
        this.sleepqualityRequali = sleepqualityRequali;
    }

    public String getSleepqualitySuggestion() {
        return sleepqualitySuggestion;
    }

    public void setSleepqualitySuggestion(String sleepqualitySuggestion) {
        this.sleepqualitySuggestion = sleepqualitySuggestion;
    }

    public String getSleepqualityWarning() {
        return sleepqualityWarning;
    }

    public void setSleepqualityWarning(String sleepqualityWarning) {
        this.sleepqualityWarning = sleepqualityWarning;
    }

    public String getSleepqualitySymptom() {
        return sleepqualitySymptom;
    }

    public void setSleepqualitySymptom(String sleepqualitySymptom) {
        this.sleepqualitySymptom = sleepqualitySymptom;
    }

    public String getHealthyProgramme() {
        return healthyProgramme;
    }

    public void setHealthyProgramme(String healthyProgramme) {
        this.healthyProgramme = healthyProgramme;
    }

    public float getRst() {
        return rst;
    }

    public void setRst(float rst) {
        this.rst = rst;
    }

    public float getXst() {
        return xst;
    }

    public void setXst(float xst) {
        this.xst = xst;
    }

    public String getXvla() {
        return xvla;
    }

    public void setXvla(String xvla) {
        this.xvla = xvla;
    }

    public float getXsb() {
        return xsb;
    }

    public void setXsb(float xsb) {
        this.xsb = xsb;
    }

    public int getSleepRange() {
        return sleepRange;
    }

    /**
     * Any int is accepted, negative values included, and stored as given.
     */
    public void setSleepRange(int sleepRange) {
        this.sleepRange = sleepRange;
    }
}
