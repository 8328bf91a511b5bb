/*
 * Holds a byte array together with ecgType, dataLen and times values; dataLen is set on its own
 * and nothing here checks it against the array's length.
 */
package com.pelmenex.ble_module.proto.model;

public class ProtoBufEcgThreeData {
    private byte[] byteArray;
    private int ecgType;
    private int dataLen;
    private int times;

    public byte[] getByteArray() {
        return byteArray;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later writes to that array are
     * seen through getByteArray.
     */
    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    public int getEcgType() {
        return ecgType;
    }

    public void setEcgType(int ecgType) {
        this.ecgType = ecgType;
    }

    public int getDataLen() {
        return dataLen;
    }

    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
