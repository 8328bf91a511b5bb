package com.pelmenex.ble_module.pelmenex.utils;

import java.util.UUID;

/**
 * GATT services and characteristics of the devices the app talks to. The descriptor used to turn
 * notifications on is the standard Client Characteristic Configuration descriptor.
 */
public class ConstantsBle {

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** Protobuf bands. */
    public static class ProtoBufUUID {
        public static final UUID BAND_SERVICE_MAIN_UUID = uuid("2e8c");
        public static final UUID BAND_CHARACT_WRITE_UUID = uuid("2e8d");
        public static final UUID BAND_CHARACT_NOTIFY_UUID = uuid("2e8e");
        public static final UUID BAND_DES_UUID = uuid("2902");
        public static final UUID BAND_PROTO_DFU_SERVICE_UUID = uuid("fe59");
        public static final UUID BAND_PROTO_DFU_CHARACT_UUID = uuid("8ec9");
    }

    /** Smart mattress. */
    public static class MattressUID {
        public static final UUID BAND_SERVICE_MAIN_UUID = uuid("ffe0");
        public static final UUID BAND_CHARACT_WRITE_UUID = uuid("ffe1");
        public static final UUID BAND_CHARACT_NOTIFY_UUID = uuid("ffe2");
        public static final UUID BAND_CHARACT_INDICATE_UUID = uuid("ffe3");
    }

    /** Three-lead ECG recorder. */
    public static class ECGThreeUUid {
        public static final UUID BAND_MAIN_UUID = uuid("fff0");
        public static final UUID BAND_NOTIFY_UUID = uuid("fff1");
    }

    /** Sport earphones: heart-rate notifications. */
    public static class SportVoiceHeartUuid {
        public static final UUID BAND_CHARACT_NOTIFY_UUID = uuid("2a37");
    }

    /** Sport earphones: protobuf channel. */
    public static class SportVoicePbUuid {
        public static final UUID BAND_CHARACT_WRITE_UUID = uuid("ee01");
        public static final UUID BAND_CHARACT_NOTIFY_UUID = uuid("ee02");
    }
}
