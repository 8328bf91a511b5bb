/*
 * Checks the ProtoBufReceiverCmd parsers on history records built with the generated HisData
 * protobuf classes. A GNSS record is parsed both bare and behind an 8-byte frame header, selected
 * by the boolean argument, and a three-lead ECG record is handed over as a hex string.
 */
package com.pelmenex.ble_module.proto.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.pelmenex.ble_module.proto.base.HisDataOuterClass;
import com.pelmenex.ble_module.proto.base.RealtimeData;
import com.pelmenex.ble_module.proto.model.ProtoBufEcgThreeData;
import com.pelmenex.ble_module.proto.model.ProtoBufHisGnssData;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.ble_module.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtoBufReceiverCmdTest {

    /**
     * Builds a record time from epoch seconds with time zone 8; the parsed stamp below equals the
     * seconds unchanged.
     */
    private static RealtimeData.RtTime at(int seconds) {
        return RealtimeData.RtTime.newBuilder()
                .setDateTime(RealtimeData.DateTime.newBuilder().setSeconds(seconds))
                .setTimeZone(8).build();
    }

    @Test
    public void historyRecordsFromTheWatchAreRead() {
        byte[] gnss = HisDataOuterClass.HisData.newBuilder().setSeq(4)
                .setGnss(HisDataOuterClass.HisDataGNSS.newBuilder().setTimeStamp(at(1_700_000_000))
                        .addGnss(HisDataOuterClass.HisGnss.newBuilder().setLatitude(22.54).setLongitude(113.95)))
                .build().toByteArray();

        // true means the bytes are the protobuf message alone.
        ProtoBufHisGnssData fromCloud = ProtoBufReceiverCmd.parse80HisGnssData(gnss, true);
        assertEquals(1_700_000_000L, fromCloud.time_stamp);
        assertEquals(113.95, fromCloud.gnssList.get(0).longitude, 0);
        // false means the first 8 bytes are skipped before parsing, so the zeros put in front must
        // not disturb the result.
        ProtoBufHisGnssData fromFrame = ProtoBufReceiverCmd.parse80HisGnssData(Util.concat(new byte[8], gnss), false);
        assertEquals(22.54, fromFrame.gnssList.get(0).latitude, 0);
        // Three bytes that are no valid record do not throw out of the parser; they give an object
        // whose time stamp stays 0.
        assertEquals(0, ProtoBufReceiverCmd.parse80HisGnssData(new byte[]{1, 2, 3}, true).time_stamp);

        byte[] ecg = HisDataOuterClass.HisData.newBuilder().setSeq(5)
                .setEcgThree(HisDataOuterClass.HisDataECGThree.newBuilder().setTimeStamp(at(1_700_000_100))
                        .setEcgType(2).setDataLen(25).setTimes(1).setRawData(ByteString.copyFrom(new byte[]{9, 8, 7})))
                .build().toByteArray();
        // The ECG parser takes the record as hex text, so the bytes are turned into a hex string
        // first; the raw bytes come back unchanged.
        ProtoBufEcgThreeData chunk = ProtoBufReceiverCmd.parseEcgThreeHisData(ByteUtil.bytesToHex(ecg));
        assertEquals(2, chunk.getEcgType());
        assertEquals(25, chunk.getDataLen());
        assertArrayEquals(new byte[]{9, 8, 7}, chunk.getByteArray());
    }
}
