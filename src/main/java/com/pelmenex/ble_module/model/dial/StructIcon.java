package com.pelmenex.ble_module.model.dial;

import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture of a custom dial: its index among the dial's pictures, where it sits and its size.
 */
public class StructIcon {

    /** 1: shown, 0: hidden. */
    public int status;
    public int index;
    public int positionX;
    public int positionY;
    public int sizeX;
    public int sizeY;

    public StructIcon(int status) {
        this.status = status;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPositionXY(int x, int y) {
        positionX = x;
        positionY = y;
    }

    public void setSizeXY(int x, int y) {
        sizeX = x;
        sizeY = y;
    }

    /** MTK layout: status, index, then x, y, width and height as two bytes each, low byte first. */
    public List<Byte> transformMtkByteList() {
        List<Byte> list = new ArrayList<>();
        list.add((byte) status);
        list.add((byte) index);
        for (int value : new int[]{positionX, positionY, sizeX, sizeY}) {
            for (byte b : ByteUtil.intToByte(value, 2)) {
                list.add(b);
            }
        }
        return list;
    }
}
