package com.pelmenex.data_link.network;

/** Whether a 4G device is online (status 1) as the cloud sees it. */
public class DeviceOnlineCode extends ReturnCode {

    public static class Data {
        private int status;

        public int getStatus() {
            return status;
        }
    }

    private Data Data;

    public Data getData() {
        return Data;
    }
}
