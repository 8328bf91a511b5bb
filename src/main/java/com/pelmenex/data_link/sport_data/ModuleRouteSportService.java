package com.pelmenex.data_link.sport_data;

import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;

import org.litepal.crud.DataSupport;

import java.util.List;

/** Entry for other modules to the stored sport-side records (blood pressure readings). */
public final class ModuleRouteSportService {

    private static final ModuleRouteSportService INSTANCE = new ModuleRouteSportService();

    private ModuleRouteSportService() {
    }

    public static ModuleRouteSportService getInstance() {
        return INSTANCE;
    }

    /** The user's blood pressure readings from fromTime up to endTime (Unix seconds), oldest first. */
    public List<Bp_data_sport> getAllDataBlood(long uid, long fromTime, long endTime) {
        return DataSupport.where("uid = ? and bpTime >= ? and bpTime < ?", String.valueOf(uid),
                String.valueOf(fromTime), String.valueOf(endTime)).order("bpTime asc").find(Bp_data_sport.class);
    }

    /** The newest minute of the device's 0x80 health record (its activity type), or null. */
    public ProtoBuf_80_data getLast80Data(long uid, String dataFrom) {
        return DataSupport.where("uid = ? and data_from = ?", String.valueOf(uid), dataFrom)
                .order("time desc, seq desc").findFirst(ProtoBuf_80_data.class);
    }
}
