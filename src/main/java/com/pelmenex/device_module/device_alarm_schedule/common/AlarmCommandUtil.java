/*
 * Sends alarm add and remove commands to the connected watch through whichever protocol it uses,
 * and does nothing when no device is connected. writeAlarm and closeAlarm check the 4G cloud
 * channel first and return after sending through it. Otherwise they try the IV, ZG, MTK, protobuf
 * and JL branches in that order, and only the first match runs. For one-time alarms a single day
 * bit is added to the repeat mask, and the JL branch gets its mask translated into JL's bit
 * layout.
 */
package com.pelmenex.device_module.device_alarm_schedule.common;

import com.pelmenex.ble_module.jieli_ble.JLWatchManager;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.network.client.CloudService4gClient;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_alarm_schedule.iv.biz.V3_alarmData_biz;
import com.pelmenex.device_module.device_alarm_schedule.mtk.Mtkalarm;
import com.pelmenex.device_module.device_alarm_schedule.zg.ZgAlarm;
import com.pelmenex.lib_common.date.DateUtil;

//指定设备同步
public class AlarmCommandUtil {
    /**
     * Day bit for each index. Going by the day comments in changeIvRepeat2JL, index 0 is Sunday
     * (0x01), index 1 is Monday (0x40) and so on through index 6, Saturday (0x02).
     */
    private static int[] WEEK = new int[]{0b00000001, 0b01000000,0b00100000,0b00010000, 0b00001000,0b00000100,0b00000010};

    /**
     * If the alarm time has already passed today, the first branch picks the entry one index after
     * the second branch, wrapping from 6 to 0, so the alarm lands on the next day. For example,
     * with week=3 it gives WEEK[2]=0x20 before the alarm time and WEEK[3]=0x10 after it.
     */
    private static int getWeek(int hour, int mintue){//如果now时间在设置的时间之前，则本天有提醒，否则为下一天
        DateUtil dateUtil = new DateUtil();
        String hh_mm = dateUtil.getHHmmDate();
        String[] hm = hh_mm.split(":");
        // Minutes since midnight, so "07:30" becomes 450 and can be compared with hour*60+mintue.
        int now = Integer.parseInt(hm[0])*60 + Integer.parseInt(hm[1]);
        int alarm = hour*60 + mintue;
        int week = dateUtil.getDayOfWeek();
        if(now > alarm){
            return WEEK[week%WEEK.length];
        }else{
            return WEEK[(week-1)%WEEK.length];
        }
    }


    public static void writeAlarm(int hand, int repeat, int hour, int mintue, String text){
        if(!BluetoothOperation.isConnected()){
            return;
        }
        // req is the mask sent to the device, while repeat stays 0 so the one-time flag below is
        // still correct.
        int req = repeat;
        //repeat 为0说明该闹钟是一次性的，需要在重复周期里设置下一次提醒那一天的位
        if(repeat == 0){
            req += getWeek(hour, mintue);
        }

        if(BluetoothOperation.is4gDevice()){
            //使用 4g 通道，发送这个命令
            byte[] addAlarm = ProtoBufSendBluetoothCmdImpl.getInstance().addAlarm(hand, repeat == 0?false:true, req, hour, mintue, text);
            CloudService4gClient.Companion.get().sendCmdTo4gDevice(ContextUtil.getDeviceImei(), ContextUtil.getCacheModel(),addAlarm, null);
            return;
        }

        if(BluetoothOperation.isIv()){
            V3_alarmData_biz.writeAlarm(hand, req, hour, mintue, text);
        }else if(BluetoothOperation.isZg()){
            // ZG gets the raw repeat with no added day bit.
            ZgAlarm.writeAlarm(hand, repeat, hour, mintue, text);
        }else if (BluetoothOperation.isMtk()) {
            Mtkalarm.writeAlarm(hand, req, hour, mintue, text);
        }else if(BluetoothOperation.isProtoBuf()){
            byte[] addAlarm = ProtoBufSendBluetoothCmdImpl.getInstance().addAlarm(hand, repeat == 0?false:true, req, hour, mintue, text);
            ThreadExecutorManager.getInstance().addProtobufWriteData(addAlarm);
        }else if (BluetoothOperation.isJlBle()) {
            // JL gets the raw repeat, so a one-time alarm maps to 0 here rather than to the single
            // day bit.
            int repeat2JL = changeIvRepeat2JL(repeat);
            JLWatchManager.getInstance().addOrModifyAlarm(hand, hour, mintue, true, repeat2JL, text, text);
        }
    }

    /**
     * Same connection check and branch order as writeAlarm, with hand naming the alarm to remove.
     */
    public static void closeAlarm(int hand){
        if(!BluetoothOperation.isConnected()){
            return;
        }

        if(BluetoothOperation.is4gDevice()){
            //使用 4g 通道，发送这个命令
            byte[] removeAlarm = ProtoBufSendBluetoothCmdImpl.getInstance().removeAlarm(hand);
            CloudService4gClient.Companion.get().sendCmdTo4gDevice(ContextUtil.getDeviceImei(), ContextUtil.getCacheModel(),removeAlarm, null);
            return;
        }

        if(BluetoothOperation.isIv()){
            V3_alarmData_biz.closeAlarm(hand);
        }else if(BluetoothOperation.isZg()){
            ZgAlarm.closeAlarm(hand);
        }else if (BluetoothOperation.isMtk()) {
            Mtkalarm.closeAlarm(hand);
        }else if(BluetoothOperation.isProtoBuf()){
            byte[] removeAlarm = ProtoBufSendBluetoothCmdImpl.getInstance().removeAlarm(hand);
            ThreadExecutorManager.getInstance().addProtobufWriteData(removeAlarm);
        }else if (BluetoothOperation.isJlBle()) {
            JLWatchManager.getInstance().deleteAlarm(hand);
        }
    }

    //IV的重复模式转换为JL的重复模式，0x7F 为每天
    public static int changeIvRepeat2JL(int value){
        // Only the low 8 bits count. A mask of 0 stays 0, and 0x7F (all seven days) becomes 1,
        // meaning every day. Any other mask is remapped bit by bit, so 0x41 (Monday plus Sunday)
        // becomes 0x02|0x80 = 0x82.
        int ivRepeat = (byte)value & 0xFF;
        if(ivRepeat == 0) return 0;
        if(ivRepeat == 0x7F) return 1;
        int jlRepeat = 0;
        if((ivRepeat & 0x40) > 0) jlRepeat |= 0x02;//周一
        if((ivRepeat & 0x20) > 0) jlRepeat |= 0x04;//周二
        if((ivRepeat & 0x10) > 0) jlRepeat |= 0x08;//周三
        if((ivRepeat & 0x08) > 0) jlRepeat |= 0x10;//周四
        if((ivRepeat & 0x04) > 0) jlRepeat |= 0x20;//周五
        if((ivRepeat & 0x02) > 0) jlRepeat |= 0x40;//周六
        if((ivRepeat & 0x01) > 0) jlRepeat |= 0x80;//周日
        return jlRepeat;
    }
}
