/*
 * Decodes blood-oxygen history blobs into timestamped readings. Each public parse method creates a
 * fresh ParserV0 for every record and concatenates its output, so list input yields readings in
 * record order. The parser checks the type byte and reads the date and sampling interval from an
 * 11-byte header. It then walks blocks made of hour, minute, a 2-byte length and that many
 * one-byte readings.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;
import com.jieli.jl_rcsp.util.CHexConver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class JLBloodOxygenParseImpl {

    public List<ParseEntity> parse(Jl_Health_Data data) {
        List<ParseEntity> result = new ArrayList<>();
        result.addAll(new ParserV0().parse(data));
        return result;
    }

    public List<ParseEntity> parse(List<Jl_Health_Data> datas) {
        List<ParseEntity> result = new ArrayList<>();
        for (Jl_Health_Data data : datas) {
            result.addAll(new ParserV0().parse(data));
        }
        return result;
    }
    private static class ParserV0 {
        public List<ParseEntity> parse(Jl_Health_Data data) {
            List<ParseEntity> result = new ArrayList<>();
            byte[] datas = data.getData();
            if (datas == null || datas.length <= 15) {
                return result;
            }
            if (datas[0] != 0x04) {
                return result;
            }
            Calendar mCalendar = Calendar.getInstance();
            int TIME_SIZE = 2;
            int LEN_SIZE = 2;
            int PARAM_SIZE = 1;
            // Year spans bytes 1-2, month is byte 3 and day is byte 4, and every block in the blob
            // shares this date.
            int year = CHexConver.bytesToInt(datas[0 + PARAM_SIZE], datas[1 + PARAM_SIZE]);
            int month = (datas[2 + PARAM_SIZE] & 0xFF);
            int day = (datas[3 + PARAM_SIZE] & 0xFF);
            // sampling interval in minutes
            int intervalMin = (datas[8] & 0xFF);
            // For example, an interval byte of 5 gives 300000 ms between consecutive readings.
            long interval = 60 * 1000 * intervalMin;
            // first record block follows the fixed header
            int pos = 11;
            while (pos + LEN_SIZE + TIME_SIZE <= datas.length) {
                byte[] buffer = new byte[LEN_SIZE + TIME_SIZE];
                System.arraycopy(datas, pos, buffer, 0, buffer.length);
                int hour = (buffer[0] & 0xFF);
                int minute = (buffer[1] & 0xFF);
                int len = CHexConver.bytesToInt(buffer[LEN_SIZE + TIME_SIZE - 2], buffer[LEN_SIZE + TIME_SIZE - 1]);
                // A block whose hour or minute is out of range is not decoded, but it is still
                // skipped by its length. A block whose payload runs past the end stops the walk.
                if (hour <= 24 && minute <= 60 && pos + len <= datas.length) {
                    if (pos + LEN_SIZE + TIME_SIZE + len <= datas.length) {
                        // Calendar months are zero-based, hence month - 1, and the default time
                        // zone applies.
                        mCalendar.set(year, month - 1, day, hour, minute, 0);
                        mCalendar.set(Calendar.MILLISECOND, 0);
                        byte[] dataBuffer = new byte[len];
                        System.arraycopy(datas, pos + LEN_SIZE + TIME_SIZE, dataBuffer, 0, dataBuffer.length);
                        long intervalMin1 = mCalendar.getTimeInMillis();
                        // Example: a block at 08:30 with len 3 and a 5-minute interval gives
                        // readings at 08:30, 08:35 and 08:40, and the next block starts at pos + 4
                        // + 3.
                        for (int i = 0; i < len; i++) {
                            int spo2 = (dataBuffer[i] & 0xFF);
                            spo2 = Math.max(spo2, 0);
                            result.add(new ParseEntity(intervalMin1, spo2));
                            intervalMin1 += interval;
                        }
                    } else {
                        break;
                    }
                }
                pos += LEN_SIZE + TIME_SIZE + len;
            }
            return result;
        }
    }
}
