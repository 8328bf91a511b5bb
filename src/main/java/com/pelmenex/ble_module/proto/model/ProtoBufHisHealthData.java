package com.pelmenex.ble_module.proto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Health history of a protobuf band as the sleep files keep it.
 */
public class ProtoBufHisHealthData {

    /** Sleep of one history entry: the sleep stages, and whether the band was charging or off. */
    public static class Sleep {
        private final List<Integer> sleepData = new ArrayList<>();
        private boolean charge;
        private boolean shutdown;

        public List<Integer> getSleepData() {
            return sleepData;
        }

        public boolean isCharge() {
            return charge;
        }

        public boolean isShutdown() {
            return shutdown;
        }
    }
}
