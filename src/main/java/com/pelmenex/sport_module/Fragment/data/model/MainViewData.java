package com.pelmenex.sport_module.Fragment.data.model;

import com.pelmenex.sport_module.model.DataMainItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One emission of the data tab's card stream: the card type it updates (-1 for all cards), the
 * cards, whether the card has a view yet (hasView) and whether it is to be removed (delete).
 */
public class MainViewData {
    private final int dataType;
    private List<DataMainItem> dataMainList = new ArrayList<>();
    private boolean hasView;
    private boolean delete;

    public MainViewData(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public List<DataMainItem> getDataMainList() {
        return dataMainList;
    }

    public void setDataMainList(List<DataMainItem> dataMainList) {
        this.dataMainList = dataMainList;
    }

    public boolean getHasView() {
        return hasView;
    }

    public void setHasView(boolean hasView) {
        this.hasView = hasView;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
