package com.pelmenex.sport_module.ui.utils;

/**
 * Where a body-composition reading stands on the weight screens' three-band gauge (low, standard,
 * high): 0 to 1, the standard range of the reading taking the middle third.
 */
public class BaseSportUtils {

    public static float getLbsFromKG(float kg) {
        return kg * 2.2046226f;
    }

    /** The gauge position of value, with low below lowEnd and high above highStart (up to max). */
    private static float gauge(float value, float lowEnd, float highStart, float max) {
        float third = 1f / 3;
        if (value < lowEnd) {
            return Math.max(0f, value / lowEnd) * third;
        }
        if (value <= highStart) {
            return third + (value - lowEnd) / (highStart - lowEnd) * third;
        }
        return Math.min(1f, 2 * third + (value - highStart) / (max - highStart) * third);
    }

    /** BMI: standard 18.5 to 24. */
    public static float getBMIFatPercent(float bmi) {
        return gauge(bmi, 18.5f, 24f, 35f);
    }

    /** Body fat %: standard 10-20 (men) or 20-30 (women) below 40 years, one more from 40. */
    public static float getWeightFatPercent(float bodyFat, int age, boolean isMale) {
        float low = (isMale ? 10f : 20f) + (age >= 40 ? 1 : 0);
        return gauge(bodyFat, low, low + 10, 50f);
    }

    /** Bone mass as % of body weight: standard 3-4.5 (men) or 2.5-4 (women). */
    public static float getWeightBonePercent(float boneWeight, float weight, boolean isMale) {
        float percent = weight <= 0 ? 0 : boneWeight / weight * 100;
        return isMale ? gauge(percent, 3f, 4.5f, 8f) : gauge(percent, 2.5f, 4f, 8f);
    }

    /** Basal metabolism (kcal): standard from the age's reference value to 30% above it. */
    public static float getWeightMetabolismPercent(float calorie, boolean isMale, int age) {
        float reference = isMale ? (age < 30 ? 1550 : age < 50 ? 1500 : 1350)
                : (age < 30 ? 1210 : age < 50 ? 1170 : 1110);
        return gauge(calorie, reference, reference * 1.3f, reference * 2);
    }

    /** Muscle (kg) by height (cm): standard ranges for short, middle and tall men and women. */
    public static float getWeightMusclePercent(float muscle, float height, boolean isMale) {
        if (isMale) {
            return height < 160 ? gauge(muscle, 38.5f, 46.5f, 70f)
                    : height <= 170 ? gauge(muscle, 44f, 52.4f, 75f) : gauge(muscle, 49.4f, 59.4f, 85f);
        }
        return height < 150 ? gauge(muscle, 29.1f, 34.7f, 55f)
                : height <= 160 ? gauge(muscle, 32.9f, 37.5f, 60f) : gauge(muscle, 36.5f, 42.5f, 65f);
    }

    /** Visceral fat level: standard 1 to 9, high from 10. */
    public static float getWeightVisceral_fatPercent(float level) {
        return gauge(level, 1f, 9f, 30f);
    }

    /** Body water %: standard 55-65 (men) or 45-60 (women). */
    public static float getWeightWatherPercent(float water, boolean isMale) {
        return isMale ? gauge(water, 55f, 65f, 80f) : gauge(water, 45f, 60f, 80f);
    }
}
