/*
 * Checks that JLSleepParseImpl turns a sleep packet into consecutive stages, each a ParseEntity
 * with the stage as its value and a start and end time. The packet is built by hand: a type byte,
 * the date, the start time at bytes 11 and 12, a byte count at 14, then pairs of stage and
 * minutes.
 */
package com.pelmenex.device_module.common.Bluetooth.sync.jl.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenex.device_module.common.sql.Jl_Health_Data;

import org.junit.Test;

import java.util.List;

/** A JieLi sleep packet gives its stages one after another, each with its span. */
public class JLSleepParseImplTest {

    @Test
    public void stagesFollowOneAnotherFromTheBlockStart() {
        // Eleven leading bytes, four more for the start time and the byte count, and four for two
        // pairs; bytes left at 0 are not used by these checks.
        byte[] packet = new byte[11 + 4 + 4];
        packet[0] = 0x05;
        // Bytes 1 and 2 hold the year, high byte first.
        packet[1] = 0x07;
        packet[2] = (byte) 0xEA; // 2026
        packet[3] = 3;
        packet[4] = 14;
        packet[11] = 23;         // 23:30
        packet[12] = 30;
        packet[14] = 4;          // two (stage, minutes) pairs
        packet[15] = 1;          // light, 40 min
        packet[16] = 40;
        packet[17] = 0;          // deep, 20 min
        packet[18] = 20;
        Jl_Health_Data data = new Jl_Health_Data();
        data.setData(packet);

        List<ParseEntity> stages = new JLSleepParseImpl().parse(data);

        assertEquals(2, stages.size());
        assertEquals(1, (int) stages.get(0).getValue());
        // 40 minutes is 2,400,000 ms between start and end.
        assertEquals(40 * 60_000L, stages.get(0).getEndTime() - stages.get(0).getStartTime());
        // Each stage starts where the one before it ended.
        assertEquals(stages.get(0).getEndTime(), stages.get(1).getStartTime());
        assertEquals(0, (int) stages.get(1).getValue());

        // A first byte of 0x03 instead of 0x05 makes the same packet give no stages.
        packet[0] = 0x03;
        assertTrue(new JLSleepParseImpl().parse(data).isEmpty());
    }
}
