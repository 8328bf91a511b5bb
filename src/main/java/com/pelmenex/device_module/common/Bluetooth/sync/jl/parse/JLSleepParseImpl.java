package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.jieli.jl_rcsp.util.CHexConver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Parses a stored sleep packet (type 0x05) into its stages, each with its time span. The header is
 * the one of the other health packets (type, 2-byte year, month, day, ...; blocks from byte 11);
 * each block is hour, minute, a 2-byte length, then (stage, minutes) byte pairs that follow one
 * another from the block's start. Stages: 0 deep, 1 light, 2 eye movement, 3 awake.
 */
public class JLSleepParseImpl {

    public List<ParseEntity> parse(Jl_Health_Data data) {
        List<ParseEntity> result = new ArrayList<>();
        byte[] datas = data.getData();
        if (datas == null || datas.length <= 15 || datas[0] != 0x05) {
            return result;
        }
        Calendar calendar = Calendar.getInstance();
        int year = CHexConver.bytesToInt(datas[1], datas[2]);
        int month = datas[3] & 0xFF;
        int day = datas[4] & 0xFF;
        int pos = 11;
        while (pos + 4 <= datas.length) {
            int hour = datas[pos] & 0xFF;
            int minute = datas[pos + 1] & 0xFF;
            int len = CHexConver.bytesToInt(datas[pos + 2], datas[pos + 3]);
            if (pos + 4 + len > datas.length) {
                break;
            }
            if (hour <= 24 && minute <= 60) {
                calendar.set(year, month - 1, day, hour, minute, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long start = calendar.getTimeInMillis();
                for (int i = pos + 4; i + 1 < pos + 4 + len; i += 2) {
                    int stage = datas[i] & 0xFF;
                    long end = start + (datas[i + 1] & 0xFF) * 60 * 1000L;
                    result.add(new ParseEntity(start, end, stage));
                    start = end;
                }
            }
            pos += 4 + len;
        }
        return result;
    }
}
