package com.pelmenex.ble_module.model.dial;

import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A text item of a custom dial (date, week day, time format ...): where it sits and its colour.
 */
public class StructInfoStr {

    public int positionX;
    public int positionY;
    public int color;

    /** MTK layout: x and y as two bytes each, then the colour as four, low byte first. */
    public List<Byte> transformByteList() {
        List<Byte> list = new ArrayList<>();
        for (byte b : ByteUtil.intToByte(positionX, 2)) list.add(b);
        for (byte b : ByteUtil.intToByte(positionY, 2)) list.add(b);
        for (byte b : ByteUtil.intToByte(color, 4)) list.add(b);
        return list;
    }
}
