package com.pelmenex.ble_module.model.dial;

import java.util.ArrayList;
import java.util.List;

/**
 * A status icon of a custom dial (Bluetooth, battery ...), by its CustomDial.StateType number.
 */
public class StructStatus {

    private int statusTypeNum;
    private StructIcon statusIconInfo;

    public int getStatusTypeNum() {
        return statusTypeNum;
    }

    public StructIcon getStatusIconInfo() {
        return statusIconInfo;
    }

    /** MTK layout: the type, then the icon. */
    public List<Byte> transformByteList() {
        List<Byte> list = new ArrayList<>();
        list.add((byte) statusTypeNum);
        list.addAll(statusIconInfo.transformMtkByteList());
        return list;
    }
}
