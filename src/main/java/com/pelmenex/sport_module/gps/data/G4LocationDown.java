/*
 * Parsed answer carrying RetCode's fields plus a data list of DataDTO entries, each with a wearer
 * id, latitude, longitude, altitude and a time string; there are no setters, so everything is read
 * through getters.
 */
package com.pelmenex.sport_module.gps.data;

import com.pelmenex.data_link.base.RetCode;

import java.util.List;

/** The last positions the user's 4G watches reported, one per wearer. */
public class G4LocationDown extends RetCode {
    private List<DataDTO> data;

    /**
     * Null when the answer had no data list, since the field has no initial value.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private int wearerId;
        private double latitude;
        private double longitude;
        private double altitude;
        private String time;

        public int getWearerId() {
            return wearerId;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getAltitude() {
            return altitude;
        }

        public String getTime() {
            return time;
        }
    }
}
