package com.pelmenex.ble_module.pelmenex.bean;

/**
 * One weighing from a scale: the weight in kg and its type (0: a reading to confirm before saving).
 */
public class LFWeightData {

    private double weight;
    private int weightType;

    public LFWeightData(double weight, int weightType) {
        this.weight = weight;
        this.weightType = weightType;
    }

    public double getWeight() {
        return weight;
    }

    public int getWeightType() {
        return weightType;
    }
}
