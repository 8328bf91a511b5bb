/*
 * Pairs a data-source string with a wearer id; equality and hashing depend on the id alone.
 */
package com.pelmenex.sport_module.ui.stress;

import java.util.Objects;

public class MoreDeviceType {
    private String from_data;
    private int wearerId;


    public String getFrom_data() {
        return from_data;
    }

    public void setFrom_data(String from_data) {
        this.from_data = from_data;
    }

    public int getWearerId() {
        return wearerId;
    }

    public void setWearerId(int wearerId) {
        this.wearerId = wearerId;
    }



    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MoreDeviceType that = (MoreDeviceType) obj;
        // from_data is ignored here, so entries from different sources with the same wearerId are
        // equal, and a HashSet keeps only one of them.
        return wearerId == that.wearerId;
    }


    @Override
    public int hashCode() {
        return Objects.hash(wearerId);
    }
}
