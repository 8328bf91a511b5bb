// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.utils.DfuUtils): helpers for upgrade settings. No speed limit is configured for
// any work mode here, so the control speed is 0 (off).
package com.realsil.sdk.dfu.utils;

public final class DfuUtils {
    private DfuUtils() {
    }

    public static int getControlSpeed(int workMode) {
        return 0;
    }
}
