/*
 * Filled from JSON by field name, so the fields must keep the exact key spelling, including case.
 */
package com.pelmenex.sport_module.ui.af.presenter.data;

/** The native AF check's JSON answer: {"AF_Result":{"Type":n, ...}}. */
public class AfResultData {
    private Result AF_Result;

    public Result getAF_Result() {
        return AF_Result;
    }

    public static class Result {
        private int Type;

        public int getType() {
            return Type;
        }
    }
}
