/*
 * Holds one overall report: three int totals (reportSumScore, lastTimePromote, numScoreExceed),
 * twelve per-area scores and a list of YunWzScoreList entries. Eight score fields share their
 * names with score fields of the other classes in this package, but some types differ:
 * sleepqualiScore, diurnalrhythmScore and sympatheticScore are int here and float there. Every
 * accessor except getScoreList simply stores or returns its field; getScoreList creates the list
 * on first read when it is null.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

import java.util.ArrayList;
import java.util.List;

public class YunWZSynthesis {
    /**
     * reportSumScore : 0
     * lastTimePromote : 0
     * numScoreExceed : 0
     * heartMultiScore : 0
     * spiritScore : 0
     * cardiovascularScore : 0
     * liverMultiScore : 0
     * autonersScore : 0
     * sleepqualiScore : 0
     * diurnalrhythmScore : 0
     * kidneyMultiScore : 0
     * energyScore : 0
     * sympatheticScore : 0
     * spleenScore : 0
     * bmiScore : 0
     */

    private int reportSumScore;
    private int lastTimePromote;
    private int numScoreExceed;
    private float heartMultiScore;
    private float spiritScore;
    private float cardiovascularScore;
    private float liverMultiScore;
    private float autonersScore;
    /**
     * These three are int, so a float score from YunWZSleep, YunWZLife or YunWZColdHeat must be
     * cast before it is set, and the cast truncates toward zero: 73.9f becomes 73, and -0.5f
     * becomes 0.
     */
    private int sleepqualiScore;
    private int diurnalrhythmScore;
    private float kidneyMultiScore;
    private float energyScore;
    private int sympatheticScore;
    private float spleenScore;
    private float bmiScore;

    /**
     * scoreList stays null until setScoreList is called or getScoreList first runs.
     */
    private List<YunWzScoreList> scoreList;

    public List<YunWzScoreList> getScoreList() {
        // Creating and storing an empty ArrayList here means callers never receive null and can
        // add to the returned list directly; the same instance comes back on later calls until
        // setScoreList replaces it.
        if (scoreList == null){
            scoreList = new ArrayList<>();
        }
        return scoreList;
    }

    /**
     * Passing null resets the list, and the next getScoreList call creates a fresh empty one; a
     * non-null list is stored by reference, so later changes the caller makes to it show through
     * this object.
     */
    public void setScoreList(List<YunWzScoreList> scoreList) {
        this.scoreList = scoreList;
    }


    public int getReportSumScore() {
        return reportSumScore;
    }

    public void setReportSumScore(int reportSumScore) {
        this.reportSumScore = reportSumScore;
    }

    public int getLastTimePromote() {
        return lastTimePromote;
    }

    public void setLastTimePromote(int lastTimePromote) {
        this.lastTimePromote = lastTimePromote;
    }

    public int getNumScoreExceed() {
        return numScoreExceed;
    }

    public void setNumScoreExceed(int numScoreExceed) {
        this.numScoreExceed = numScoreExceed;
    }

    public float getHeartMultiScore() {
        return heartMultiScore;
    }

    public void setHeartMultiScore(float heartMultiScore) {
        this.heartMultiScore = heartMultiScore;
    }

    public float getSpiritScore() {
        return spiritScore;
    }

    public void setSpiritScore(float spiritScore) {
        this.spiritScore = spiritScore;
    }

    public float getCardiovascularScore() {
        return cardiovascularScore;
    }

    public void setCardiovascularScore(float cardiovascularScore) {
        this.cardiovascularScore = cardiovascularScore;
    }

    public float getLiverMultiScore() {
        return liverMultiScore;
    }

    public void setLiverMultiScore(float liverMultiScore) {
        this.liverMultiScore = liverMultiScore;
    }

    public float getAutonersScore() {
        return autonersScore;
    }

    public void setAutonersScore(float autonersScore) {
        this.autonersScore = autonersScore;
    }

    public int getSleepqualiScore() {
        return sleepqualiScore;
    }

    public void setSleepqualiScore(int sleepqualiScore) {
        this.sleepqualiScore = sleepqualiScore;
    }

    public int getDiurnalrhythmScore() {
        return diurnalrhythmScore;
    }

    public void setDiurnalrhythmScore(int diurnalrhythmScore) {
        this.diurnalrhythmScore = diurnalrhythmScore;
    }

    public float getKidneyMultiScore() {
        return kidneyMultiScore;
    }

    public void setKidneyMultiScore(float kidneyMultiScore) {
        this.kidneyMultiScore = kidneyMultiScore;
    }

    public float getEnergyScore() {
        return energyScore;
    }

    public void setEnergyScore(float energyScore) {
        this.energyScore = energyScore;
    }

    public int getSympatheticScore() {
        return sympatheticScore;
    }

    public void setSympatheticScore(int sympatheticScore) {
        this.sympatheticScore = sympatheticScore;
    }

    public float getSpleenScore() {
        return spleenScore;
    }

    public void setSpleenScore(float spleenScore) {
        this.spleenScore = spleenScore;
    }

    public float getBmiScore() {
        return bmiScore;
    }

    public void setBmiScore(float bmiScore) {
        this.bmiScore = bmiScore;
    }

}
