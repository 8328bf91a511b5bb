// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.image.LoadParams): where and how to read a firmware file.
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class LoadParams {
    private final String filePath;

    private LoadParams(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {
        private String filePath;

        public Builder setPrimaryIcType(int icType) {
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo info) {
            return this;
        }

        public Builder setVersionCheckEnabled(boolean enabled) {
            return this;
        }

        public LoadParams build() {
            return new LoadParams(filePath);
        }
    }
}
