package com.pelmenex.ble_module.model.dial;

import java.util.ArrayList;
import java.util.List;

/**
 * A data element of a custom dial (steps, heart rate ...), by its CustomDial.ElementType number:
 * icon, value text and an optional progress bar.
 */
public class StructElement {

    private int elementTypeNum;
    public StructIcon iconInfo;
    public StructInfoStr strInfo;
    private final StructProgressBar barInfo = new StructProgressBar();

    public int getElementTypeNum() {
        return elementTypeNum;
    }

    public StructProgressBar getBarInfo() {
        return barInfo;
    }

    /** MTK layout: the type, the icon, the text, then the bar. */
    public List<Byte> transformByteList() {
        List<Byte> list = new ArrayList<>();
        list.add((byte) elementTypeNum);
        list.addAll(iconInfo.transformMtkByteList());
        list.addAll(strInfo.transformByteList());
        list.addAll(barInfo.transformByteList());
        return list;
    }
}
