package com.pelmenex.sport_module.pojo.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Type 113 must differ from every other item type in the same adapter.
 */
public class TodayMapItem implements MultiItemEntity{
    @Override
    public int getItemType() {
        // Item type of the today map header in the multi-type list
        return 113;
    }
}
