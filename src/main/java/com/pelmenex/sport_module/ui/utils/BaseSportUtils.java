package com.pelmenex.sport_module.ui.utils;

/**
 * Body-composition scales for the weight rows: each getXPercent places a value on a bar from 0 to
 * 1 whose middle third is the normal range (below it low, above it high); the ends are clamped.
 */
public class BaseSportUtils {
    private static final float KG_TO_LBS = 2.2046226f;

    public static float getLbsFromKG(float kg) {
        return Math.round(kg * KG_TO_LBS * 10) / 10f;
    }

    /** Low thirds below low, middle third from low to high, top third up to high + (high - low). */
    static float onBar(float value, float low, float high) {
        if (value <= 0) return 0f;
        float percent;
        if (value < low) {
            percent = value / low / 3f;
        } else if (value <= high) {
            percent = 1 / 3f + (value - low) / (high - low) / 3f;
        } else {
            percent = 2 / 3f + Math.min(1f, (value - high) / (high - low)) / 3f;
        }
        return Math.min(1f, percent);
    }

    public static float getBMIFatPercent(float bmi) {
        return onBar(bmi, 18.5f, 24f);
    }

    public static float getWeightFatPercent(float bodyFat, int age, boolean isMale) {
        float older = age >= 40 ? 1f : 0f;
        return isMale ? onBar(bodyFat, 10f + older, 20f + older) : onBar(bodyFat, 20f + older, 28f + older);
    }

    /** Muscle in kg against height in cm. */
    public static float getWeightMusclePercent(float muscle, float height, boolean isMale) {
        if (isMale) {
            return height < 160 ? onBar(muscle, 38.5f, 46.5f) : height <= 170 ? onBar(muscle, 44f, 52.4f) : onBar(muscle, 49.4f, 59.4f);
        }
        return height < 150 ? onBar(muscle, 29.1f, 34.7f) : height <= 160 ? onBar(muscle, 32.9f, 37.5f) : onBar(muscle, 36.5f, 42.5f);
    }

    public static float getWeightWatherPercent(float water, boolean isMale) {
        return isMale ? onBar(water, 55f, 65f) : onBar(water, 45f, 60f);
    }

    /** Bone mass in kg against body weight in kg. */
    public static float getWeightBonePercent(float bone, float weight, boolean isMale) {
        if (isMale) {
            return weight < 60 ? onBar(bone, 2.3f, 2.7f) : weight <= 75 ? onBar(bone, 2.7f, 3.1f) : onBar(bone, 3f, 3.4f);
        }
        return weight < 45 ? onBar(bone, 1.6f, 2f) : weight <= 60 ? onBar(bone, 2f, 2.4f) : onBar(bone, 2.3f, 2.7f);
    }

    public static float getWeightVisceral_fatPercent(float visceralFat) {
        return onBar(visceralFat, 1f, 9f);
    }

    /** Basal metabolism in kcal a day against sex and age. */
    public static float getWeightMetabolismPercent(float calorie, boolean isMale, int age) {
        float low = isMale ? (age < 30 ? 1550f : age < 50 ? 1500f : 1350f) : (age < 30 ? 1210f : age < 50 ? 1170f : 1110f);
        return onBar(calorie, low, low + 300f);
    }
}
