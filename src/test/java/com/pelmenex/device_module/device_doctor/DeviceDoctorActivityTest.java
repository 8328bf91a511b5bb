/*
 * Turns on the weather reminder in DeviceDoctorActivity for a 4G H200 watch and checks that the
 * setting reached the cloud. The cached IMEI, model, device type and firmware info are set before
 * the screen is built. After the toggle is clicked, the test polls, asking StubServer for the
 * device's 4G settings every so often, until setting type 63 comes back.
 */
package com.pelmenex.device_module.device_doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.Pref4gServerResponse;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.configure.Setting4gDefault;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceDoctorActivityTest {
    /**
     * One IMEI ties the cached device to the settings queried from the cloud.
     */
    private static final String IMEI = "860000000000052";
    /**
     * Collects each valueInt of setting type 63 that the cloud returns; the loop ends once the
     * list holds any entry.
     */
    private final List<Integer> weather = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void turningOnTheWeatherReminderSendsItToTheCloud() throws Exception {
        ContextUtil.setCacheImei(IMEI);
        ContextUtil.setCacheModel("H200");
        ContextUtil.setDeviceType(ContextUtil.DEVICE_TYPE_4G);
        // The firmware info is stored as JSON that names the same H200 model.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Firmware_Information", "{\"dev_info\":{\"model\":\"H200\",\"version\":\"1.0\"}}");
        DeviceDoctorActivity screen = Robolectric.buildActivity(DeviceDoctorActivity.class).setup().get();

        // The row's first child is its label and its second child is the toggle.
        android.view.ViewGroup row = screen.findViewById(R.id.doctorWeatherSwitch);
        assertEquals(screen.getString(R.string.g4_doctor_weather_txt), ((android.widget.TextView) row.getChildAt(0)).getText().toString());
        View toggle = row.getChildAt(1);
        // The toggle is marked pressed before the click, as a touch would leave it.
        toggle.setPressed(true);
        toggle.performClick();

        // At most 500 passes of 20 ms, about 10 seconds in all. Each pass runs the main looper's
        // pending work so that callbacks land.
        for (int i = 0; i < 500 && weather.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // On passes 24, 49, 74 and so on, roughly every half second, the cloud is asked again
            // for the device's settings.
            if (i % 25 == 24) {
                NetFactory.getInstance().getClient().download4gDeviceRef(IMEI, "H200", new MyCallback<Pref4gServerResponse>() {
                    @Override public void onSuccess(Pref4gServerResponse r) {
                        // A nonzero return code is ignored, and a later pass asks again.
                        if (r.getReturnCode() != 0) return;
                        for (Setting4gDefault s : r.getData().getSetting()) if (s.type == 63) weather.add(s.valueInt);
                    }
                });
            }
        }
        // Exactly one type 63 entry is expected, with value 1 for the reminder turned on.
        assertEquals(List.of(1), weather);
    }
}
