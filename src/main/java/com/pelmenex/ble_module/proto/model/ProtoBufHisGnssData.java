package com.pelmenex.ble_module.proto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * GNSS history of a protobuf band: when it was taken (Unix seconds, 0 when the record holds none)
 * and its fixes.
 */
public class ProtoBufHisGnssData {

    public static class Gnss {
        public double latitude;
        public double longitude;
    }

    public long time_stamp;
    public List<Gnss> gnssList = new ArrayList<>();
}
