package com.pelmenex.data_link.ecg;

/** EventBus event of a long-term ECG analysis request: 0 when it is sent, 1 once the server took it. */
public class EcgAsyncResult {
    public int type;

    public EcgAsyncResult() {
    }

    public EcgAsyncResult(int type) {
        this.type = type;
    }
}
