package com.pelmenex.data_link.bloodoxygen;

import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.ModuleServiceLoader;
import com.pelmenex.device_module.common.sql.blood_oxygen.TableBloodOxygen;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry for other modules to the blood oxygen readings: the watch's hourly rows kept by the device
 * module (IBloodOxygenService), and the days of a 4G watch's wearer downloaded from the cloud.
 */
public final class ModuleRouteBloodOxygenService {

    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.BloodOxygenModuleService";

    private static volatile ModuleRouteBloodOxygenService instance;
    private final IBloodOxygenService service;
    private final List<G4Xo2DayData.DataDTO> wearerDays = new ArrayList<>();

    private ModuleRouteBloodOxygenService(IBloodOxygenService service) {
        this.service = service;
    }

    public static ModuleRouteBloodOxygenService getInstance() {
        if (instance == null) {
            synchronized (ModuleRouteBloodOxygenService.class) {
                if (instance == null) {
                    instance = new ModuleRouteBloodOxygenService(ModuleServiceLoader.<IBloodOxygenService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    /** Fills data.detail_data with the day of data.dateUtil, one value per ten minutes. */
    public void getHeartByTime(HeartShowData data) {
        if (service != null) {
            service.getHeartByTime(data);
        }
    }

    /** The sources (devices) that kept blood oxygen for the user on that day. */
    public List<CheckDataType> getDayMoreDeivce(DateUtil date) {
        long uid = UserConfig.getInstance().getNewUID();
        List<CheckDataType> sources = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (TableBloodOxygen row : DataSupport.where("uid=? and year=? and month=? and day=?", uid + "",
                date.getYear() + "", date.getMonth() + "", date.getDay() + "").find(TableBloodOxygen.class)) {
            if (seen.contains(row.getDataFrom())) {
                continue;
            }
            seen.add(row.getDataFrom());
            CheckDataType type = new CheckDataType();
            type.setUid(uid);
            type.setData_from(row.getDataFrom());
            type.setDate_time(date.getY_M_D());
            type.setUnix_time((int) date.getZeroTime());
            sources.add(type);
        }
        return sources;
    }

    /** Keeps a 4G wearer's downloaded day records (a newer copy of a record replaces it). */
    public synchronized void saveXo2DayData(List<G4Xo2DayData.DataDTO> days) {
        for (G4Xo2DayData.DataDTO day : days) {
            for (int i = wearerDays.size() - 1; i >= 0; i--) {
                G4Xo2DayData.DataDTO old = wearerDays.get(i);
                if (old.getWearerId() == day.getWearerId() && String.valueOf(old.getRecord_time()).equals(day.getRecord_time())) {
                    wearerDays.remove(i);
                }
            }
            wearerDays.add(day);
        }
    }

    /** A wearer's kept records of the days from startTime to endTime (day starts, Unix seconds). */
    public synchronized List<G4Xo2DayData.DataDTO> getXo2DayDataByTime(long uid, long startTime, long endTime, int wearerId) {
        List<G4Xo2DayData.DataDTO> found = new ArrayList<>();
        for (G4Xo2DayData.DataDTO day : wearerDays) {
            long zero = DateUtil.valueOf(day.getRecord_time().substring(0, 10)).getZeroTime();
            if (day.getUid() == uid && day.getWearerId() == wearerId && zero >= startTime && zero <= endTime) {
                found.add(day);
            }
        }
        return found;
    }
}
