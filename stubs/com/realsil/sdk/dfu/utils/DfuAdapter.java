// Stand-in for the Realsil (Realtek) DFU SDK (com.realsil.sdk.dfu.utils.DfuAdapter): the base of DfuHelper and its callback.
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    public static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int source, int errCode) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }
    }
}
