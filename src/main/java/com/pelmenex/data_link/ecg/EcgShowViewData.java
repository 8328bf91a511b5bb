/*
 * Collects distinct source strings and a list of EcgViewDataBean entries. Both lists are created
 * empty on first access, so the getters never return null.
 */
package com.pelmenex.data_link.ecg;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示心电详情view结构数据上层
 */
public class EcgShowViewData {
    private List<String> dataFromList;
    private List<EcgViewDataBean> ecgViewList;

    public List<String> getDataFromList() {
        if (dataFromList == null){
            dataFromList = new ArrayList<>();
        }
        return dataFromList;
    }

    /**
     * Appends each incoming string that is not already present, keeping first-seen order: existing
     * [a, b] plus [b, c, c] gives [a, b, c].
     */
    public void addDataFromList(List<String> oneDataFromList) {
        if (dataFromList == null){
            dataFromList = new ArrayList<>();
        }
        for (String tempStr : oneDataFromList){
            if (!dataFromList.contains(tempStr)){
                dataFromList.add(tempStr);
            }
        }
    }

    /**
     * If null is set here, the next get replaces it with a fresh empty list.
     */
    public void setDataFromList(List<String> dataFromList) {
        this.dataFromList = dataFromList;
    }

    public List<EcgViewDataBean> getEcgViewList() {
        if (ecgViewList == null){
            ecgViewList = new ArrayList<>();
        }
        return ecgViewList;
    }

    public void setEcgViewList(List<EcgViewDataBean> ecgViewList) {
        this.ecgViewList = ecgViewList;
    }
}
