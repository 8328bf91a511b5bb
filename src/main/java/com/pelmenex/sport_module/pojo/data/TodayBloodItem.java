/*
 * A list item of type 105 that, when it is built, loads today's blood pressure records for the
 * current user. It keeps the newest record from the active device as a BloodData, with its time of
 * day in timeStr. When no record matches, bloodData stays null and timeStr stays unset.
 */
package com.pelmenex.sport_module.pojo.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelmenex.data_link.blood.BloodData;
import com.pelmenex.data_link.sport_data.Bp_data_sport;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.utils.DataTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TodayBloodItem implements MultiItemEntity {

    private BloodData bloodData;
    public String timeStr;

    public TodayBloodItem(){
        DateUtil dateUtil = new DateUtil();
        dateUtil.setHour(0);
        dateUtil.setMinute(0);
        dateUtil.setSecond(0);
        long fromTime = dateUtil.getZeroTime();
        // The query window covers 24 hours from the timestamp taken after the time is set to
        // midnight.
        long endTime = dateUtil.getUnixTimestamp() + 24 * 3600;

        List<Bp_data_sport> bp_data_sports = ModuleRouteSportService.getInstance().getAllDataBlood(UserConfig.getInstance().getNewUID(), dateUtil.getUnixTimestamp(), endTime);
        List<Bp_data_sport> sports = new ArrayList<>();
        String device = UserConfig.getInstance().getDevice();
        // When no device is configured, the source of the first record is used for filtering.
        if(TextUtils.isEmpty(device) && bp_data_sports.size() > 0){
            device = bp_data_sports.get(0).getDataFrom();
        }
        for (Bp_data_sport sport : bp_data_sports) {
            if(sport.getDataFrom().equalsIgnoreCase(device)) {
                sports.add(sport);
            }
        }
        if(sports.size() > 0){
            int sbp = 0;
            int dbp = 0;
            long bpTime = 0L;
            // fromTime starts at midnight and rises with each newer record, so the loop ends on
            // the latest reading after midnight. If no record is later than midnight, both
            // pressures stay 0, timeStr comes from time 0 and the record date stays at midnight.
            for (int j = 0; j < sports.size(); j++) {
                if (sports.get(j).getBpTime() > fromTime) {
                    fromTime = sports.get(j).getBpTime();
                    bpTime = sports.get(j).getBpTime();
                    dbp = sports.get(j).getDbp();
                    sbp = sports.get(j).getSbp();
                }
            }
            timeStr = DataTimeUtils.getHM(bpTime * 1000L);

            BloodData bloodData = new BloodData();
            bloodData.setSbp(sbp);
            bloodData.setDbp(dbp);
            bloodData.setRecord_date(fromTime + "");
            this.bloodData = bloodData;
        }
    }

    public BloodData getBlood(){
        return bloodData;
    }

    @Override
    public int getItemType() {
        return 105;
    }
}
