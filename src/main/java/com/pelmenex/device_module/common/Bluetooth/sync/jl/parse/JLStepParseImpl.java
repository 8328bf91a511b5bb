/*
 * Decodes step history blobs whose first byte is 0x09 into entries of steps, kcal and distance,
 * each with a timestamp. Both public methods delegate to a new ParserV0 per record and concatenate
 * the results. The header supplies the date and the spacing in minutes. Each following block gives
 * a start hour and minute, a 2-byte length and a payload of 6-byte entries spaced one interval
 * apart.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.pelmenex.lib_common.log.L;
import com.jieli.jl_rcsp.util.CHexConver;
import com.jieli.jl_rcsp.util.JL_Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JLStepParseImpl {

    public List<ParseEntityObject> parse(Jl_Health_Data data) {
        List<ParseEntityObject> result = new ArrayList<>();
        result.addAll(new ParserV0().parse(data));
        return result;
    }

    public List<ParseEntityObject> parse(List<Jl_Health_Data> datas) {
        List<ParseEntityObject> result = new ArrayList<>();
        for (Jl_Health_Data data : datas) {
            result.addAll(new ParserV0().parse(data));
        }
        return result;
    }
    private static class ParserV0 {
        public List<ParseEntityObject> parse(Jl_Health_Data data) {
            // Every record is written to the file log before validation, including ones that are
            // then rejected.
            L.file(data.toString(),3);
            List<ParseEntityObject> result = new ArrayList<>();
            byte[] datas = data.getData();
            if (datas == null || datas.length <= 15) {
                return result;
            }
            if (datas[0] != 0x09) {
                return result;
            }

            JL_Log.d("HeartRateParseImpl", "parse:1 " );

            Calendar mCalendar = Calendar.getInstance();
            int TIME_SIZE = 2;
            int LEN_SIZE = 2;
            int PARAM_SIZE = 1;
            int year = CHexConver.bytesToInt(datas[0 + PARAM_SIZE], datas[1 + PARAM_SIZE]);
            int month = (datas[2 + PARAM_SIZE] & 0xFF);
            int day = (datas[3 + PARAM_SIZE] & 0xFF);
            // sampling interval in minutes
            int intervalMin = datas[8] & 0xFF;
            long interval = 60 * 1000 * intervalMin;
            // first record block follows the fixed header
            int pos = 11;
            while (pos + LEN_SIZE + TIME_SIZE <= datas.length) {
                byte[] buffer = new byte[LEN_SIZE + TIME_SIZE];
                System.arraycopy(datas, pos, buffer, 0, buffer.length);
                int hour = (buffer[0] & 0xFF);
                int minute = (buffer[1] & 0xFF);
                int len = CHexConver.bytesToInt(buffer[LEN_SIZE + TIME_SIZE - 2], buffer[LEN_SIZE + TIME_SIZE - 1]);
                // Unlike the heart-rate and blood-oxygen parsers, only hour and minute are checked
                // here. A payload that overruns the blob dumps it to the log and ends the walk.
                if (hour <= 24 && minute <= 60) {
                    JL_Log.d("zhm","parse: dataLen: "+len);
                    if (pos + LEN_SIZE + TIME_SIZE + len > datas.length) {
                        JL_Log.d("sen",CHexConver.byte2HexStr(datas));
                        break;
                    }
                    mCalendar.set(year, month - 1, day, hour, minute, 0);
                    mCalendar.set(Calendar.MILLISECOND, 0);
                    byte[] dataBuffer = new byte[len];
                    System.arraycopy(datas, pos + LEN_SIZE + TIME_SIZE, dataBuffer, 0, dataBuffer.length);
                    long intervalMin1 = mCalendar.getTimeInMillis();
                    // each entry is 6 bytes; a trailing partial entry is ignored
                    for (int i = 0; i + 6 <= len ; i+=6) {
                        // Steps, kcal and distance are 2-byte values. For example, len 12 yields
                        // two entries one interval apart, while len 10 yields one.
                        int step = CHexConver.bytesToInt(dataBuffer[i], dataBuffer[i + 1]);
                        int kcal = CHexConver.bytesToInt(dataBuffer[i + 2], dataBuffer[i + 3]);
                        int dis = CHexConver.bytesToInt(dataBuffer[i + 4], dataBuffer[i + 5]);
                        result.add(new ParseEntityObject(intervalMin1, step, kcal, dis));
                        intervalMin1 += interval;
                    }
                }
                // Skipping uses the declared len whether or not the block was decoded, so an
                // out-of-range time still advances pos by 4 + len.
                pos += LEN_SIZE + TIME_SIZE + len;
            }
            return result;
        }
    }
}
