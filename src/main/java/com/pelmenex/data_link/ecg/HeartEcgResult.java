/*
 * Holds the outcome of a single ECG measurement. It stores flags for analysability, normality and
 * reversal, a score with its suggestion and heart age, average interval values with separate text
 * descriptions, and a list of diagnostic labels. It has no logic of its own. Values arrive through
 * the setters, or by direct field access from classes in this package, since the fields are
 * package-private, and leave through the getters.
 */
package com.pelmenex.data_link.ecg;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  心电测量结果类
 */
public class HeartEcgResult {
    //是否可分析
    boolean analyzable;
    //是否正常
    boolean normal;
    //是否反转
    boolean reverse;
    //评分
    int score;
    //建议
    String actionSuggestion;
    //心脏年龄
    double heartAge;

    //平均心率
    int avgHr;
    //qrs
    int avgQrs;
    //PR间期
    int avgPrIntervals;
    //Qt
    int avgQt;
    //Qtc
    int avgQtc;
    //P波
    int avgP;

    /**
     * These texts are null until set and are not derived from the matching numbers; changing avgHr
     * leaves avgHrDescription as it was.
     */
    String avgHrDescription;//平均心率描述
    String avgQrsDescription;//(qrs)描述
    String avgPrIntervalsDescription;//(PR间期)描述
    String avgQtcDescription;//(Qtc)描述
    String avgPDescription;//P波描述
    String scoreDescription;//评分描述


    //诊断标签
    List<String> diagLabels = new ArrayList<>();


    /**
     * All three flags default to false, so a freshly built object reads as not analysable, not
     * normal and not reversed until the setters run.
     */
    public boolean isAnalyzable() {
        return analyzable;
    }

    public void setAnalyzable(boolean analyzable) {
        this.analyzable = analyzable;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * score defaults to 0; scoreDescription is set separately and never computed from it.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getActionSuggestion() {
        return actionSuggestion;
    }

    public void setActionSuggestion(String actionSuggestion) {
        this.actionSuggestion = actionSuggestion;
    }

    public double getHeartAge() {
        return heartAge;
    }

    public void setHeartAge(double heartAge) {
        this.heartAge = heartAge;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getAvgQrs() {
        return avgQrs;
    }

    public void setAvgQrs(int avgQrs) {
        this.avgQrs = avgQrs;
    }

    public int getAvgPrIntervals() {
        return avgPrIntervals;
    }

    public void setAvgPrIntervals(int avgPrIntervals) {
        this.avgPrIntervals = avgPrIntervals;
    }

    public int getAvgQt() {
        return avgQt;
    }

    public void setAvgQt(int avgQt) {
        this.avgQt = avgQt;
    }

    public int getAvgQtc() {
        return avgQtc;
    }

    public void setAvgQtc(int avgQtc) {
        this.avgQtc = avgQtc;
    }

    public int getAvgP() {
        return avgP;
    }

    public void setAvgP(int avgP) {
        this.avgP = avgP;
    }

    public String getAvgHrDescription() {
        return avgHrDescription;
    }

    public void setAvgHrDescription(String avgHrDescription) {
        this.avgHrDescription = avgHrDescription;
    }

    public String getAvgQrsDescription() {
        return avgQrsDescription;
    }

    public void setAvgQrsDescription(String avgQrsDescription) {
        this.avgQrsDescription = avgQrsDescription;
    }

    public String getAvgPrIntervalsDescription() {
        return avgPrIntervalsDescription;
    }

    public void setAvgPrIntervalsDescription(String avgPrIntervalsDescription) {
        this.avgPrIntervalsDescription = avgPrIntervalsDescription;
    }

    public String getAvgQtcDescription() {
        return avgQtcDescription;
    }

    public void setAvgQtcDescription(String avgQtcDescription) {
        this.avgQtcDescription = avgQtcDescription;
    }

    public String getAvgPDescription() {
        return avgPDescription;
    }

    public void setAvgPDescription(String avgPDescription) {
        this.avgPDescription = avgPDescription;
    }

    public String getScoreDescription() {
        return scoreDescription;
    }

    public void setScoreDescription(String scoreDescription) {
        this.scoreDescription = scoreDescription;
    }

    /**
     * Returns the live list, which starts as an empty ArrayList, so callers that add labels to it
     * change this object's state directly.
     */
    public List<String> getDiagLabels() {
        return diagLabels;
    }

    /**
     * Replaces the list by reference; passing null makes getDiagLabels return null instead of the
     * initial empty list.
     */
    public void setDiagLabels(List<String> diagLabels) {
        this.diagLabels = diagLabels;
    }
}
