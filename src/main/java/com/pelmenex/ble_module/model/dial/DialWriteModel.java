/*
 * Holds everything one custom dial write needs: the transport type, the dial slot index, and
 * either two prebuilt bin blocks or the dial's parts (background, time, date, week and format
 * texts, status items and elements). The parts are filled through setters or public fields and
 * read back through getters. Their counts come from the array lengths.
 */
package com.pelmenex.ble_module.model.dial;

import com.pelmenex.lib_common.utils.BleType;

/**
 * A custom dial to write to the device: either ready-made bin blocks (binByte1, binByte2) or the
 * dial's parts, turned into commands by DialWriteCmdImpl for the device's transport.
 */
public class DialWriteModel {

    private BleType bleType;
    /**
     * Public, and also set through setDialIndex; the one-argument constructor leaves it at 0.
     */
    public int indexNum;
    public byte[] binByte1;
    public byte[] binByte2;
    private StructIcon bgImage;
    private StructInfoTime timeInfo;
    private StructInfoStr dateInfo;
    private StructInfoStr weekInfo;
    private StructInfoStr formatInfo;
    private StructStatus[] statusArray;
    private StructElement[] elementArray;

    public DialWriteModel(BleType bleType) {
        this.bleType = bleType;
    }

    public DialWriteModel(BleType bleType, int indexNum) {
        this.bleType = bleType;
        this.indexNum = indexNum;
    }

    public BleType getBleType() {
        return bleType;
    }

    public void setBleType(BleType bleType) {
        this.bleType = bleType;
    }

    public void setDialIndex(int indexNum) {
        this.indexNum = indexNum;
    }

    public StructIcon getBgImage() {
        return bgImage;
    }

    public void setBgImage(StructIcon bgImage) {
        this.bgImage = bgImage;
    }

    public StructInfoTime getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(StructInfoTime timeInfo) {
        this.timeInfo = timeInfo;
    }

    public StructInfoStr getDateInfo() {
        return dateInfo;
    }

    public StructInfoStr getWeekInfo() {
        return weekInfo;
    }

    public StructInfoStr getFormatInfo() {
        return formatInfo;
    }

    public StructStatus[] getStatusArray() {
        return statusArray;
    }

    /**
     * A null array counts as 0, so callers can write the count without a null check; getElementNum
     * follows the same rule.
     */
    public int getStatusNum() {
        return statusArray == null ? 0 : statusArray.length;
    }

    public StructElement[] getElementArray() {
        return elementArray;
    }

    public int getElementNum() {
        return elementArray == null ? 0 : elementArray.length;
    }
}
