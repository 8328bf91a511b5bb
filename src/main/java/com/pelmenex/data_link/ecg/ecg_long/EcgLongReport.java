/*
 * Gathers the results of one long recording into a single object: beat counts, valid and total
 * durations, label strings with their index lists, and nested EcgLongHr, EcgLongHrv, EcgLongSNT,
 * EcgLongSNB and EcgLongPremature parts. Each nested part is a separate mutable object held by
 * reference, so changes made through a getter's result are seen by every holder of this report.
 * Nothing is computed or cross-checked here.
 */
package com.pelmenex.data_link.ecg.ecg_long;

import java.util.List;

public class EcgLongReport {
    private int totalBeats;
    /**
     * totalValidBeats is stored apart from totalBeats and is not checked against it.
     */
    private int totalValidBeats;
    private float totalValidDuration;
    private EcgLongHr hr;
    private EcgLongHrv hrv;
    private EcgLongSNT SNT;
    private EcgLongSNB SNB;
    /**
     * labels and labelIdxList are kept separately; nothing here ties a label string to its index
     * list, and both stay null until set.
     */
    private List<String> labels;
    private EcgLongLabelIdxList labelIdxList;
    private EcgLongPremature premature;
    private float totalDuration;

    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }

    public float getTotalDuration() {
        return totalDuration;
    }

    public void setPremature(EcgLongPremature premature) {
        this.premature = premature;
    }

    public EcgLongPremature getPremature() {
        return premature;
    }

    public void setLabelIdxList(EcgLongLabelIdxList labelIdxList) {
        this.labelIdxList = labelIdxList;
    }

    public EcgLongLabelIdxList getLabelIdxList() {
        return labelIdxList;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setSNB(EcgLongSNB SNB) {
        this.SNB = SNB;
    }

    public EcgLongSNB getSNB() {
        return SNB;
    }

    public void setSNT(EcgLongSNT SNT) {
        this.SNT = SNT;
    }

    public EcgLongSNT getSNT() {
        return SNT;
    }

    public void setHr(EcgLongHr hr) {
        this.hr = hr;
    }

    public EcgLongHr getHr() {
        return hr;
    }

    public void setHrv(EcgLongHrv hrv) {
        this.hrv = hrv;
    }

    public EcgLongHrv getHrv() {
        return hrv;
    }

    public void setTotalBeats(int totalBeats) {
        this.totalBeats = totalBeats;
    }

    public int getTotalBeats() {
        return totalBeats;
    }

    public void setTotalValidBeats(int totalValidBeats) {
        this.totalValidBeats = totalValidBeats;
    }

    public int getTotalValidBeats() {
        return totalValidBeats;
    }

    public void setTotalValidDuration(float totalValidDuration) {
        this.totalValidDuration = totalValidDuration;
    }

    public float getTotalValidDuration() {
        return totalValidDuration;
    }
}
