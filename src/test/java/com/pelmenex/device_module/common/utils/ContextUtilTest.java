/*
 * Exercises ContextUtil's static device state against Robolectric's app. The device type and the
 * cached model or name decide which kind checks answer true, and PrefUtil and JsonUtils carry
 * values through preferences and JSON. Before each test, ContextUtil.app is pointed at the test
 * application, because the helpers read and write through it.
 */
package com.pelmenex.device_module.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The device-kind rules and the stored helpers that the device jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContextUtilTest {

    @Before
    public void useThisTestsApp() {
        // This must run before any ContextUtil call that touches preferences. app is a static
        // field, so it is reset to this test's application each time.
        ContextUtil.app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void deviceKindFollowsTheTypeAndModelCached() {
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);
        ContextUtil.setCacheModel("C200");
        assertTrue(ContextUtil.is4GDevice());
        assertTrue(ContextUtil.isMattressDevice(ContextUtil.getCacheModel()));
        // The mattress key is derived from the cached model: C200, lowercased, gives
        // third_data_mattress_c200.
        assertEquals("third_data_mattress_c200", ContextUtil.getMattressValue());
        assertFalse(ContextUtil.isR103Device());

        // Type 1 is not DEVICE_TYPE_4G, so is4GDevice turns false. The cached name R1-01 is then
        // judged a no-screen Bluetooth device.
        ContextUtil.setDeviceType(1);
        ContextUtil.setCacheDevice("R1-01");
        assertFalse(ContextUtil.is4GDevice());
        assertTrue(ContextUtil.isNoScreenBluetoothDevice());
        // These checks work on the name alone: the PKU prefix counts as a mattress, and the H200
        // watch name does not.
        assertTrue(ContextUtil.isMattressDeviceFromName("PKU-67890"));
        assertFalse(ContextUtil.isMattressDeviceFromName("H200-1234"));
    }

    @Test
    public void currentNameFallsBackToTheLastDeviceKept() {
        ContextUtil.saveDeviceNameNoClear("H200-1234");
        assertEquals("H200-1234", ContextUtil.getDeviceNameCurr());
        // Writing the current-device key directly makes getDeviceNameCurr answer R1-01 rather than
        // the name saved just before.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", "R1-01");
        assertEquals("R1-01", ContextUtil.getDeviceNameCurr());
    }

    @Test
    public void prefsAndJsonRoundTrip() {
        PrefUtil.save(ContextUtil.app, "k", 5L);
        assertEquals(5L, PrefUtil.getLong(ContextUtil.app, "k"));
        // A missing key yields the default passed in, true here.
        assertTrue(PrefUtil.getBoolean(ContextUtil.app, "missing", true));
        // An int array survives the trip to JSON and back as a List of Integer 1, 2, 3.
        assertEquals(Arrays.asList(1, 2, 3), JsonUtils.getIntListJson(JsonUtils.toJson(new int[]{1, 2, 3})));
        // An empty string parses to an empty list rather than failing.
        assertTrue(JsonUtils.getListJson("", String.class).isEmpty());
    }
}
