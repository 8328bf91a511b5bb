/*
 * Static conversions between centimetres and feet or inches, and between kilograms and pounds,
 * each one multiply or divide by one of three constants; the class holds no state and can't be
 * instantiated.
 */
package com.pelmenex.lib_common.utils;

/** Metric and imperial conversions of body length and weight. */
public final class MeasureTransform {

    public static final float CM_PER_INCH = 2.54f;
    public static final float CM_PER_FOOT = 30.48f;
    public static final float LBS_PER_KG = 2.2046226f;

    private MeasureTransform() {
    }

    /** Feet with a fraction, e.g. 170 cm gives 5.577. */
    public static float cm2Feet(float cm) {
        return cm / CM_PER_FOOT;
    }

    /**
     * Widens whole centimetres so the float overload does the division, e.g. 183 gives about
     * 6.004.
     */
    public static float cm2Feet(int cm) {
        return cm2Feet((float) cm);
    }

    public static float cm2Inch(float cm) {
        return cm / CM_PER_INCH;
    }

    public static float feet2Cm(float feet) {
        return feet * CM_PER_FOOT;
    }

    public static float kg2Lbs(float kg) {
        return kg * LBS_PER_KG;
    }

    public static float lbs2Kg(float lbs) {
        return lbs / LBS_PER_KG;
    }
}
