package com.pelmenex.data_link.weight;

import com.pelmenex.device_module.common.sql.weight.TB_WeightUser;

import org.litepal.crud.DataSupport;

/**
 * Entry for other modules to the user's body-fat scale: the scale whose confirmed weighing the app
 * keeps for the user (TB_WeightUser).
 */
public final class ModuleRouteWeightService {

    private static final ModuleRouteWeightService INSTANCE = new ModuleRouteWeightService();

    private ModuleRouteWeightService() {
    }

    public static ModuleRouteWeightService getInstance() {
        return INSTANCE;
    }

    /** The MAC of the scale the user weighed on ("" when it went unnamed), or null when the user has no weighing. */
    public String getScaleMac(long uid) {
        TB_WeightUser user = DataSupport.where("uid=?", String.valueOf(uid)).findFirst(TB_WeightUser.class);
        return user == null ? null : user.getMac() == null ? "" : user.getMac();
    }
}
