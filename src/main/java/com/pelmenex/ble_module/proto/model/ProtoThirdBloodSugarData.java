/*
 * Holds a single float bloodSugar value, which reads 0.0 until setBloodSugar is called.
 */
package com.pelmenex.ble_module.proto.model;

public class ProtoThirdBloodSugarData {
    private float bloodSugar;

    public float getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(float bloodSugar) {
        this.bloodSugar = bloodSugar;
    }
}
