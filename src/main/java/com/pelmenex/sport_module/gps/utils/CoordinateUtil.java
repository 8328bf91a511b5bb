package com.pelmenex.sport_module.gps.utils;

import com.amap.api.maps.model.LatLng;
import com.pelmenex.data_link.utils.PositionUtility;

/** Moves GPS positions onto AMap's GCJ-02 datum. */
public final class CoordinateUtil {
    private CoordinateUtil() {
    }

    /** The GCJ-02 position of a WGS-84 one: the shift PositionUtility takes off, added on. */
    public static LatLng transformFromWGSToGCJ(LatLng wgs) {
        PositionUtility.Gps back = PositionUtility.gcj_To_Gps84(wgs.latitude, wgs.longitude);
        return new LatLng(2 * wgs.latitude - back.getWgLat(), 2 * wgs.longitude - back.getWgLon());
    }
}
