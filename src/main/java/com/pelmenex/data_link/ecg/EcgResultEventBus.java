package com.pelmenex.data_link.ecg;

/**
 * The answer to an ECG sent for AI analysis (EventBus): whether there is a result, the result
 * codes as JSON text (e.g. ["SN"]), the heart rate, and the assisted-diagnosis result when the
 * analysis gave one.
 */
public class EcgResultEventBus {
    private final boolean result;
    private final String strData;
    private final int heart;
    private final HeartEcgResult heartEcgResult;

    public EcgResultEventBus(boolean result, String strData, int heart, HeartEcgResult heartEcgResult) {
        this.result = result;
        this.strData = strData;
        this.heart = heart;
        this.heartEcgResult = heartEcgResult;
    }

    public boolean isResult() {
        return result;
    }

    public String getStrData() {
        return strData;
    }

    public int getHeart() {
        return heart;
    }

    public HeartEcgResult getHeartEcgResult() {
        return heartEcgResult;
    }
}
