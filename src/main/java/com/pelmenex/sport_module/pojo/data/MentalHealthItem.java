package com.pelmenex.sport_module.pojo.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Type 114 must differ from every other item type in the same adapter.
 */
public class MentalHealthItem implements MultiItemEntity {
    @Override
    public int getItemType() {
        // Item type of the mental health header in the multi-type list
        return 114;
    }
}
