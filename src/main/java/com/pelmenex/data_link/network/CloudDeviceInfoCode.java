package com.pelmenex.data_link.network;

/** The cloud's record of a 4G device: its firmware version. */
public class CloudDeviceInfoCode extends ReturnCode {

    public static class Data {
        private String version;

        public String getVersion() {
            return version;
        }
    }

    private Data Data;

    public Data getData() {
        return Data;
    }
}
