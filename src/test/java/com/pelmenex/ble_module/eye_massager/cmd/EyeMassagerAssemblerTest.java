/*
 * Checks that eye-massager commands built by EyeMassagerAssembler leave through the chosen helper
 * as complete byte frames on the GATT link. linkMassager finds and connects a device first, so
 * each later command shows up in the shadow GATT's last written bytes, which the test compares
 * field by field.
 */
package com.pelmenex.ble_module.eye_massager.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;

import com.pelmenex.ble_module.eye_massager.utils.EyeMassagerModeDataUtil;
import com.pelmenex.ble_module.jieli_ble.JLBluetoothHelper;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EyeMassagerAssemblerTest {

    /** A massager found by name and connected through JLBluetoothHelper, on Robolectric's GATT. */
    private BluetoothGatt linkMassager() {
        BluetoothGatt gatt = WatchSettingsTestSupport.findJlWatch("M200-EYE", "AA:BB:CC:DD:EE:10");
        shadowOf(gatt).notifyConnection("AA:BB:CC:DD:EE:10");
        // The commands below go out only over a live link, so the test stops here if the
        // connection did not register.
        assertTrue(JLBluetoothHelper.getInstance().isConnected());
        return gatt;
    }

    @Test
    public void modeAndHeatCommandsReachTheMassagerFramed() {
        BluetoothGatt gatt = linkMassager();

        EyeMassagerAssembler.getInstance().switchHelper("M200-EYE").setEyeMassagerModeSetting(1, 300, 3);
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        List<Byte> modeData = EyeMassagerModeDataUtil.createModeSettingData(1);
        // Nine fixed bytes: four header bytes, a length byte counting four setting bytes plus the
        // mode data, then those four setting bytes; the mode data follows, so the frame is 9 plus
        // its size long.
        assertArrayEquals(new byte[]{0x4D, 0x02, 0x00, 0x01, (byte) (4 + modeData.size()), 0x01, 0x2C, 0x02, 0x03},
                Arrays.copyOf(frame, 9));
        assertEquals(9 + modeData.size(), frame.length);
        assertEquals(modeData.get(modeData.size() - 1).byteValue(), frame[frame.length - 1]);

        // The helper is picked by the string passed to switchHelper, not by the linked device's
        // name, and the command still goes out on the same GATT.
        EyeMassagerAssembler.getInstance().switchHelper("S100").setEyeMassagerTemperature(1, 1, 45, 600);
        // The last two bytes hold 600 high byte first, 0x02 then 0x58, and the length byte 5
        // counts the five bytes after it.
        assertArrayEquals(new byte[]{0x53, 0x01, 0x00, 0x03, 0x05, 0x01, 0x01, 0x02, 0x02, 0x58},
                shadowOf(gatt).getLatestWrittenBytes());
    }
}
