/*
 * Checks that DialWriteCmdImpl.testProtobufDial sends one framed protobuf dial to a connected
 * ProtobufWatch. The test polls the watch until a complete frame shows up, then checks the frame
 * header and parses the payload back into a CustomDial notification.
 */
package com.pelmenex.ble_module.model.dial;

import static org.junit.Assert.assertEquals;

import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.utils.Util;
import com.pelmenex.device_module.device_setting.ProtobufWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialWriteCmdImplTest {

    @Test
    public void protobufDialReachesTheBandAsOneCheckedFrame() throws Exception {
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:20");

        new DialWriteCmdImpl().testProtobufDial();

        byte[] frame = new byte[0];
        // Up to 100 tries 50 ms apart, about 5 s; a frame counts as complete once it has the
        // 8-byte header and its little-endian length in bytes 2 and 3 equals the bytes after that
        // header.
        for (int i = 0; i < 100; i++) {
            frame = watch.written();
            if (frame.length >= 8 && frame.length - 8 == ((frame[3] & 0xFF) << 8 | (frame[2] & 0xFF))) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals('D', frame[0]);
        assertEquals('T', frame[1]);
        byte[] payload = Arrays.copyOfRange(frame, 8, frame.length);
        assertEquals(((frame[3] & 0xFF) << 8) | (frame[2] & 0xFF), payload.length);
        // The CRC16 of the payload sits in bytes 4 and 5, low byte first.
        assertEquals(Util.crc16Modem(payload), ((frame[5] & 0xFF) << 8) | (frame[4] & 0xFF));

        CustomDial.CustomDialNotification notification = CustomDial.CustomDialSubscriber.parseFrom(payload).getNotify();
        assertEquals(1, notification.getHash());
        // Packed values are compared whole: 466 << 12 | 466 is 1,909,202.
        assertEquals(466 << 12 | 466, notification.getConf().getBg().getIconInfo());
        CustomDial.InfoTimePointer pointer = notification.getConf().getTime().getTimePointer();
        // 219 << 16 | 118 is 14,352,502.
        assertEquals(219 << 16 | 118, pointer.getHourIcon().getPosition());
        assertEquals(3 << 24 | 42 << 12 | 289, pointer.getSecIcon().getIconInfo());
    }
}
