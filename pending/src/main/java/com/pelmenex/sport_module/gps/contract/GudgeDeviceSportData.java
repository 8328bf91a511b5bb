/*
 * Decides which device sources hold records of a given activity type for the current user. It
 * reads the first row of three per-user summary tables and compares their times counters. Access
 * goes through a lazily created shared instance.
 */
package com.pelmenex.sport_module.gps.contract;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.gps.data.TB_sport_all_g4;
import com.pelmenex.sport_module.gps.data.TB_sport_all_gps;
import com.pelmenex.sport_module.gps.data.TB_sport_all_other;

import org.litepal.crud.DataSupport;

public class GudgeDeviceSportData {

    private static GudgeDeviceSportData gudgeDeviceSportData;

    /**
     * Creates the instance on first call without synchronization, so calls from two threads at
     * once could build two instances.
     */
    public static GudgeDeviceSportData getInstance() {
        if (gudgeDeviceSportData == null) {
            gudgeDeviceSportData = new GudgeDeviceSportData();
        }
        return gudgeDeviceSportData;
    }


    //0运动 2步行 5自由

    public int is_has_device_data(int type) {

        // Stays 0 when no branch matches: neither source has records, a counter is negative, or
        // type is not 0, 2 or 5.
        int is_has_device=0;

        // Each table is filtered by the current uid, converted to a string, and only the first
        // matching row is used.
        TB_sport_all_gps tb_sport_all_gps= DataSupport.where("uid=?",""+ UserConfig.getInstance().getNewUID()).findFirst(TB_sport_all_gps.class);
        TB_sport_all_g4 tb_sport_all_g4= DataSupport.where("uid=?",""+ UserConfig.getInstance().getNewUID()).findFirst(TB_sport_all_g4.class);
        TB_sport_all_other tb_sport_all_other= DataSupport.where("uid=?",""+ UserConfig.getInstance().getNewUID()).findFirst(TB_sport_all_other.class);

        // Substitutes a new, empty object for a missing row so the counter comparisons below can
        // run without a null check.
        if(tb_sport_all_gps==null){
           tb_sport_all_gps=new TB_sport_all_gps();
       }
        if(tb_sport_all_g4==null){
            tb_sport_all_g4=new TB_sport_all_g4();
        }
        if(tb_sport_all_other==null){
            tb_sport_all_other=new TB_sport_all_other();
        }



       // Result codes are 1 when only the first source has records, 2 when only the g4 source
       // does, and 3 when both do. For example, run_times 4 and g4 runTimes 0 give 1.
       if(type==0){
           if(tb_sport_all_gps.getRun_times()>0&&tb_sport_all_g4.getRunTimes()>0){
               is_has_device=3;
           }else if(tb_sport_all_gps.getRun_times()>0&&tb_sport_all_g4.getRunTimes()==0){
               is_has_device=1;
           }else if(tb_sport_all_gps.getRun_times()==0&&tb_sport_all_g4.getRunTimes()>0){
               is_has_device=2;
           }
       }else if(type==2){
           if(tb_sport_all_gps.getWalk_times()>0&&tb_sport_all_g4.getWalkTimes()>0){
               is_has_device=3;
           }else if(tb_sport_all_gps.getWalk_times()>0&&tb_sport_all_g4.getWalkTimes()==0){
               is_has_device=1;
           }else if(tb_sport_all_gps.getWalk_times()==0&&tb_sport_all_g4.getWalkTimes()>0){
               is_has_device=2;
           }
       }else if(type==5){
           // For type 5, the first source is the "other" table's net counter rather than the gps
           // table.
           if(tb_sport_all_other.getTimes_net()>0&&tb_sport_all_g4.getFreeTimes()>0){
               is_has_device=3;
           }else if(tb_sport_all_other.getTimes_net()>0&&tb_sport_all_g4.getFreeTimes()==0){
               is_has_device=1;
           }else if(tb_sport_all_other.getTimes_net()==0&&tb_sport_all_g4.getFreeTimes()>0){
               is_has_device=2;
           }
       }
        return is_has_device;
    }


}
