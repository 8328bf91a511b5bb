package com.pelmenex.data_link.fatigue;

import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;

import org.litepal.crud.DataSupport;

/** Entry for other modules to the stress (fatigue) values the watch's HRV records carry. */
public final class ModuleRouteFatigueService {

    private static final ModuleRouteFatigueService INSTANCE = new ModuleRouteFatigueService();

    private ModuleRouteFatigueService() {
    }

    public static ModuleRouteFatigueService getIsnatnce() {
        return INSTANCE;
    }

    public boolean hasStressData(long uid) {
        return DataSupport.isExist(ProtoBuf_80_data.class, "uid = ? and fatigue > 0", String.valueOf(uid));
    }
}
