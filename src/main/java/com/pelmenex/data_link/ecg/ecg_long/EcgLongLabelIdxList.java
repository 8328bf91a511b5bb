/*
 * Keeps two lists of integers, SN and BIGEMINY_PVC, by reference.
 */
package com.pelmenex.data_link.ecg.ecg_long;

import java.util.List;

public class EcgLongLabelIdxList {
    private List<Integer> SN;
    private List<Integer> BIGEMINY_PVC;

    /**
     * The list is stored, not copied, so later changes made by the caller or through getSN show up
     * in this object; either list is null until set.
     */
    public void setSN(List<Integer> SN) {
        this.SN = SN;
    }

    public List<Integer> getSN() {
        return SN;
    }

    public void setBIGEMINY_PVC(List<Integer> BIGEMINY_PVC) {
        this.BIGEMINY_PVC = BIGEMINY_PVC;
    }

    public List<Integer> getBIGEMINY_PVC() {
        return BIGEMINY_PVC;
    }
}
