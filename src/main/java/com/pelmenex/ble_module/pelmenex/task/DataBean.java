package com.pelmenex.ble_module.pelmenex.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Commands for a band queued together; flag is handed to each write task.
 */
public class DataBean {

    private final List<byte[]> data = new ArrayList<>();
    private boolean flag = true;

    public void addData(byte[] bytes) {
        data.add(bytes);
    }

    public List<byte[]> getData() {
        return data;
    }

    public boolean isFlag() {
        return flag;
    }
}
