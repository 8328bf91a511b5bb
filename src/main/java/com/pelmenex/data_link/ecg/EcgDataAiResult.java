package com.pelmenex.data_link.ecg;

/** Kinds of ECG analysis result (EcgViewDataBean.resultType); 0 means not analysed yet. */
public final class EcgDataAiResult {

    /** An AI text result. */
    public static final int ECG_IV_RESULT = 1;
    /** A heart analysis report. */
    public static final int ECG_HEART_RESULT = 2;
    /** A long-recording analysis report. */
    public static final int ECG_HEART_RESULT_LONG = 3;

    private EcgDataAiResult() {
    }
}
