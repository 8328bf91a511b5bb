// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.utils.ConnectParams): the device to connect to for an upgrade.
package com.realsil.sdk.dfu.utils;

import java.util.UUID;

public class ConnectParams {
    private final String address;
    private final String localName;

    private ConnectParams(Builder builder) {
        this.address = builder.address;
        this.localName = builder.localName;
    }

    public String getAddress() {
        return address;
    }

    public String getLocalName() {
        return localName;
    }

    public static class Builder {
        private String address;
        private String localName;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder hid(boolean hid) {
            return this;
        }

        public Builder reconnectTimes(int times) {
            return this;
        }

        public Builder localName(String localName) {
            this.localName = localName;
            return this;
        }

        public Builder otaServiceUuid(UUID uuid) {
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(this);
        }
    }
}
