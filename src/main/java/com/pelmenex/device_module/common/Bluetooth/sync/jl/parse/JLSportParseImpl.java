/*
 * Decodes one sport-session blob into a JLSportRecord. A 13-byte header gives type, version,
 * sample interval in seconds and 10 reserved bytes. A flag-and-length loop then fills the start
 * time, per-interval samples, stop time and pace entries until an 0xff marker or a bad length. A
 * fixed summary block and an optional status block follow. Input shorter than the header yields an
 * empty record, and any later shortage returns the record filled so far.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.pelmenex.lib_common.log.L;
import com.jieli.jl_rcsp.util.CHexConver;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.jl_rcsp.util.RcspUtil;

import java.util.ArrayList;
import java.util.List;

public class JLSportParseImpl {
    public JLSportRecord parse(Jl_Health_Data data) {
        AwLog.v("LiWeiDong","开始解析运动记录:---- ");
        byte[] datas = data.getData();
        JLSportRecord sportRecord = new JLSportRecord();
        if (datas == null || datas.length < 13) {
            return sportRecord;
        }
        int offset = 0;
        sportRecord.setType(ByteUtil.byteToInt(datas[offset++]));
        sportRecord.setVersion(datas[offset++]);
        byte inter = datas[offset++];
        sportRecord.setInternal(inter);
        // The interval byte is signed and holds seconds; for example, 5 adds 5000 ms per sample.
        int interval = inter * 1000;

        byte reserve[] = new byte[10];
        System.arraycopy(datas, offset, reserve, 0, reserve.length);
        offset+=reserve.length;
        sportRecord.setReserve(reserve);

        System.out.println("SportRecord\tspace = " + interval + "\ttype = " + sportRecord.getType() + "\tversion = " + sportRecord.getVersion());
        L.file("杰理的运动保存:"+"type: "+sportRecord.getType(),3);

        long startTime = 0;
        List<JLSportRecord.Info> datalist = new ArrayList<>();
        // Each entry is a flag byte, a signed length byte and len payload bytes. Offset advances
        // by len even for unknown flags or for entries whose bounds check fails.
        while (offset + 1 < datas.length) {
            byte flag = datas[offset++];
            byte len = datas[offset++];

            // A length byte of 0, or of 0x80 and above, reads as below 1 and ends the loop, with
            // offset just past the length byte.
            if (len < 1) {
                JL_Log.e("SportRecord", "error len  index = " + offset + "\tlen = " + len);
                break;
            }
            if (flag == (byte) 0x00) {
                System.out.println("数据包11的这里又刷新开始时间了？间隔 = " + interval + " start: " + startTime);
                // Only the first start-time entry counts, and later ones are ignored.
                if (sportRecord.getStartTime() == 0 && offset + 4 <= datas.length) {
                    startTime = toTime(datas, offset);
                    sportRecord.setStartTime(startTime);
                }
            } else if (flag == 1 && offset + 4 < datas.length) {
                JLSportRecord.Info info = new JLSportRecord.Info();
                System.out.println("数据包11的间隔 = " + interval + " start: " + startTime);
                // Sample times count from the start time, so the first sample lands one interval
                // after it.
                startTime += interval;
                info.time = startTime;
                info.heart = (datas[offset] & 0xFF);
                info.stepFreq = CHexConver.bytesToInt(datas[offset + 2], datas[offset + 1]);
                // Speed is stored in hundredths, and pace is 3600 divided by speed. For example, a
                // raw 1000 gives speed 10.0 and pace 360, while zero speed gives pace 0.
                info.speed = CHexConver.bytesToInt(datas[offset + 4], datas[offset + 3]) * 0.01f;
                info.pace = (int) (info.speed == 0 ? 0 : (1 / info.speed * 3600));
                datalist.add(info);
                System.out.println("数据包 = " + info.toString());

            } else if (flag == 2) {
                if (offset + 4 <= datas.length) {
                    sportRecord.setStopTime(toTime(datas, offset));
                }
            } else if (flag == 3 && offset + 3 <= datas.length) {
                JLSportRecord.Pace pace = new JLSportRecord.Pace();
                pace.value = CHexConver.bytesToInt(datas[offset + 1], datas[offset]);
                pace.n = CHexConver.byteToInt(datas[offset + 2]);
                if (sportRecord.getPaces() == null) {
                    sportRecord.setPaces(new ArrayList<>());
                }
                sportRecord.getPaces().add(pace);
                System.out.println("pace = " + pace + "\tdata= " + String.format("%02x%02x%02x", datas[offset], datas[offset + 1], datas[offset + 2]));
            } else if (flag == (byte) 0xff) {
                if (offset + 4 <= datas.length) {
                    sportRecord.setStopTime(toTime(datas, offset));
                }
                offset += len;
                break;
            } else {
                System.out.println("SportRecord\t错误flag = " + flag + "\tindex = " + String.format("0X%x", offset));
            }
            offset += len;
        }

        // The summary needs 16 bytes: duration 2, a 6-byte field whose last two bytes give
        // distance, kcal 2, steps 4 and recovery time 2. Without it the record is returned without
        // its sample list.
        if (datas.length < offset + 16) {
            //非法长度
            return sportRecord;
        }
        sportRecord.setDataList(datalist);
        sportRecord.setDuration(CHexConver.bytesToInt(datas[offset + 1], datas[offset]));
        offset += 2;
        sportRecord.setDistance(CHexConver.bytesToInt(datas[offset + 5], datas[offset + 4]));
        offset += 6;
        sportRecord.setKcal(CHexConver.bytesToInt(datas[offset + 1], datas[offset]));
        offset += 2;
        sportRecord.setStep(CHexConver.bytesLittleToInt(datas, offset, 4));
        offset += 4;
        sportRecord.setRecoveryTime(CHexConver.bytesToInt(datas[offset + 1], datas[offset]));
        offset += 2;
        // The status block needs 21 bytes: one heart-rate-mode byte, then five 4-byte values.
        // Offset is advanced past the mode byte before those values are read.
        if (offset >= datas.length || offset + 21 > datas.length) {
            return sportRecord;
        }
        int size = datas.length - offset;
        byte[] sportStatus = new byte[size];
        System.arraycopy(datas, offset, sportStatus, 0, size);
        System.out.println("sportStatus = " + CHexConver.byte2HexStr(sportStatus) + "\tsize = " + size);
        offset++;
        sportRecord.setHeartRateMode(sportStatus[0]);
        System.out.println("setHeartRateMode = " + sportRecord.getHeartRateMode());
        int sportsStatus[] = new int[5];
        for (int i = 0; i < sportsStatus.length; i++) {
            sportsStatus[i] = CHexConver.bytesLittleToInt(datas, i * 4 + offset, 4);
        }
        sportRecord.setSportsStatus(sportsStatus);
        return sportRecord;
    }

    /**
     * Reads four bytes at index with CHexConver.bytesLittleToInt and hands the result to
     * RcspUtil.intToTime.
     */
    private long toTime(byte[] data, int index) {
        return RcspUtil.intToTime(CHexConver.bytesLittleToInt(data, index, 4));
    }
}
