/*
 * Checks that MtkRriData.parseData takes the sequence number low byte first from bytes 5 and 6,
 * the time fields from bytes 7 to 11, and the intervals as 16-bit little-endian values from byte
 * 13 on.
 */
package com.pelmenex.ble_module.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MtkRriDataTest {

    @Test
    public void rriPacketIsReadLowByteFirst() {
        byte[] packet = {0, 0, 0, 0, 1, 0x34, 0x12, 24, 2, 14, 8, 30, 2,
                (byte) 0xE8, 0x03, (byte) 0x20, 0x03, (byte) 0x84, 0x03, (byte) 0xB0, 0x04, 0, 0, 0};

        MtkRriData data = new MtkRriData().parseData(packet);

        // 0x34 followed by 0x12 gives 0x1234.
        assertEquals(0x1234, data.getSeq());
        // The year byte 24 reads back with 2000 added, and the month and day bytes 2 and 14 read
        // back one higher.
        assertEquals(2024, data.getYear());
        assertEquals(3, data.getMonth());
        assertEquals(15, data.getDay());
        assertEquals(8, data.getHour());
        assertEquals(30, data.getMinute());
        // The packet holds 1000, 800, 900, 1200 in that order, and each four-byte group comes back
        // with its two values swapped.
        assertArrayEquals(new int[]{800, 1000, 1200, 900}, data.getRawData());
    }
}
