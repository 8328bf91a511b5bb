/*
 * Decodes one history packet into this object's fields: a control byte, a sequence number, a start
 * time and num four-byte groups, each split into two 16-bit values. parseData fills the fields in
 * place and returns this, so it can be chained after new. The accessors just read and write the
 * same fields.
 */
package com.pelmenex.ble_module.model;

import android.util.Log;

import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.Arrays;

public class MtkRriData {
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * 历史  月
     * @param month
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    /**
     * 历史  日
     * @param day
     */
    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    /**
     * 历史  时
     * @param hour
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int[] getRawData() {
        return rawData;
    }

    public void setRawData(int[] rawData) {
        this.rawData = rawData;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCtrl() {
        return ctrl;
    }

    public void setCtrl(int ctrl) {
        this.ctrl = ctrl;
    }

    // 序列号
    private int seq;
    // 年份
    private int year;
    // 月份
    private int month;
    // 日期
    private int day;
    // 小时
    private int hour;
    // 分钟
    private int minute;
    // 数组
    private int[] rawData;
    // 数组数量
    private int num;

    private int ctrl;

    /**
     * Byte offsets are ctrl 4, seq 5 to 6, year to minute 7 to 11, num 12, and groups from 13.
     * Year adds 2000 and month and day add 1, so raw bytes 24, 0, 0 read as 2024, 1, 1. Calling it
     * again overwrites every field and replaces rawData.
     */
    public MtkRriData parseData(byte[] data){
        ctrl = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 4, 5));
        seq = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 5, 7));
        year = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 7, 8))+2000;
        month = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 8, 9))+1;
        day = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 9, 10))+1;
        hour = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 10, 11));
        minute = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 11, 12));
        num = ByteUtil.bytesToInt(Arrays.copyOfRange(data, 12, 13));
        // MTK数据  2个为一个 num*2*2
        rawData = new int[num*2];
        for (int i=0;i<num;i++){
            // 每组4字节，从第13字节开始：前2字节存入奇数位，后2字节存入偶数位
            if (17 + i*4 < data.length-1){

                // The short cast keeps the low 16 bits as a signed value, so 65535 is stored as
                // -1.
                short rr1 = (short) ByteUtil.bytesToInt(Arrays.copyOfRange(data, 13 + i*4, 15 + i*4));
                rawData[i*2 +1] = rr1;

                short rr2 = (short) ByteUtil.bytesToInt(Arrays.copyOfRange(data, 15 + i*4, 17 + i*4));
                rawData[i*2] = rr2;
            }else {
                Log.e("alexLin","rri 蓝牙数据有异常:总长度 " + data.length + " 获取长度:"+(17 + i*4));
            }
        }
        return this;
    }
}
