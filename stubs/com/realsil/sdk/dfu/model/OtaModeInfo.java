// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.model.OtaModeInfo): an OTA work mode.
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
