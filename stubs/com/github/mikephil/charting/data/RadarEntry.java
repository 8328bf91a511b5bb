// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting.data.RadarEntry): one spoke value.
package com.github.mikephil.charting.data;

/**
 * Unlike MPAndroidChart's RadarEntry, this stub extends no Entry class.
 */
public class RadarEntry {
    private final float value;
    private final Object data;

    public RadarEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public float getValue() {
        return value;
    }

    public Object getData() {
        return data;
    }
}
