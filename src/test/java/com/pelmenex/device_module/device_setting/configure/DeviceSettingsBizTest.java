/*
 * Publishes model H200's settings to the stub device service, then sets the app context, device
 * type, model and device id. It asks DeviceSettingsBiz to fetch them and waits for the
 * UpdateConfigUI event that says they arrived. It then checks what the biz reports: which setting
 * types are supported, a string value, the DFU model name and the platform. The test itself is the
 * EventBus subscriber, and events collects each action it receives.
 */
package com.pelmenex.device_module.device_setting.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.configure.eventbus.UpdateConfigUI;
import com.pelmenex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/** A 4G watch's model settings come from the device service and decide what the settings screens offer. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsBizTest {
    /**
     * Holds each received event's action string; an empty list means no event has arrived yet,
     * which is what the wait loop checks.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Subscribe
    public void onConfig(UpdateConfigUI ui) {
        // Called by EventBus while this test is registered.
        events.add(ui.getAction());
    }

    @Test
    public void theModelsSettingsAreFetchedKeptAndRead() throws Exception {
        // The vendor publishes what model H200 supports: date format (3) and a 24-hour clock string (82).
        String published = "{\"model\":\"H200\",\"model_dfu\":\"H200_DFU\",\"suffix\":\"zip\",\"platform\":2,"
                + "\"setting\":[{\"type\":3,\"valueInt\":1},{\"type\":82,\"valueStr\":\"24h\"}]}";
        // The published JSON names the model, its DFU model and platform, and a setting list with
        // types 3 and 82 only.
        WatchSettingsTestSupport.post("http://api.service.example:7789/device/model_setting/upload", published);

        // The app, device type, cached model and device id must be set before the fetch starts;
        // the model matches the published one, and the device id is the one checked later.
        ContextUtil.app = RuntimeEnvironment.getApplication();
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);
        ContextUtil.setCacheModel("H200");
        ContextUtil.setCacheDevice("H200-0001");
        // Registering before the fetch starts ensures the completion event cannot be missed.
        EventBus.getDefault().register(this);
        DeviceSettingsBiz.getInstance().beginGetSettingDb();
        // Up to 500 rounds, each sleeping 10 ms and letting the main looper run 100 ms; the loop
        // stops at the first event, so the real time spent is at most about 5 s.
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Unregistered before the asserts, so later events cannot change the list.
        EventBus.getDefault().unregister(this);

        DeviceSettingsBiz biz = DeviceSettingsBiz.getInstance();
        assertEquals("UpdateConfigUI.Config_Model_Setting", events.get(0));
        assertTrue(biz.hasDeviceSetting("H200-0001"));
        assertTrue(biz.supportSomeSetting(3));
        // Type 9 is not in the published list, so it is not supported.
        assertFalse(biz.supportSomeSetting(9));
        assertEquals("24h", biz.getSupportValueStr(82));
        assertEquals("H200_DFU", biz.getModelDfu("H200"));
        // For a model with nothing published (R1), the model name itself is returned as its DFU
        // name.
        assertEquals("R1", biz.getModelDfu("R1"));
        assertEquals(2, biz.getDevPlatform("H200"));
    }
}
