/*
 * Checks that confirming a successful bind makes the 4G watch the current device. The test
 * subscribes itself to the default EventBus and opens DeviceBindActivity with bind_success set to
 * 1. It clicks the bind button, then reads the stored device name, the watch type, and the
 * DevicePageSwitch actions it received.
 */
package com.pelmenex.device_module.device_bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.utils.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceBindActivityTest {

    private final List<String> pageSwitches = new ArrayList<>();

    /**
     * EventBus calls this for each DevicePageSwitch posted while the test is registered, on the
     * posting thread by default.
     */
    @Subscribe
    public void onPageSwitch(DevicePageSwitch event) {
        pageSwitches.add(event.getAction());
    }

    @Test
    public void aBoundWatchBecomesTheCurrentDeviceAndTheDevicePageOpens() {
        // This must happen before the click, or the page-switch event fired during it would be
        // missed.
        EventBus.getDefault().register(this);
        Intent bound = new Intent(RuntimeEnvironment.getApplication(), DeviceBindActivity.class).putExtra("bind_success", "1");
        DeviceBindActivity screen = Robolectric.buildActivity(DeviceBindActivity.class, bound).setup().get();

        screen.findViewById(R.id.setting_device_bind_btn).performClick();

        assertEquals(screen.getString(R.string.device_module_select_4g_watch_item),
                PrefUtil.getString(screen, "com.pelmenex.Bluetooth_Device_Name_Current_Device"));
        // The watch type stored for this bind is 6.
        assertEquals(6, PrefUtil.getInt(screen, "User_Watch_type"));
        // The first switch event asks for the device settings page.
        assertEquals("DevicePageSwitch.Device_Setting", pageSwitches.get(0));
        assertTrue(screen.isFinishing());
        EventBus.getDefault().unregister(this);
    }
}
