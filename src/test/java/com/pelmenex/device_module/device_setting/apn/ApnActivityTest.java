/*
 * Runs the APN screen end to end against the stub server. A two-row APN list is uploaded to the
 * stub cloud by PUT, a 4G watch is chosen and connected, and the screen is started and left to
 * load that list. The test then taps the country and operator rows, and the pick helper hands each
 * picker's result back to the APN screen. After send it polls the stub cloud until a command
 * holding "apn" shows up, and the http helper turns any failure into an empty body so that polling
 * just tries again.
 */
package com.pelmenex.device_module.device_setting.apn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.activity.DeviceModuleBaseActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A country and its operator are picked from the cloud's APN list and the APN goes to the 4G watch. */
@RunWith(RobolectricTestRunner.class)
public class ApnActivityTest {
    /**
     * Base address of the stub cloud; both the APN upload and the sent-command poll are built from
     * it.
     */
    private static final String CLOUD = "http://api.service.example:7789/";

    @BeforeClass
    public static void startServer() {
        // One stub server serves the whole class: it takes the upload and records what the screen
        // sends.
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void pickedOperatorsApnIsSentToTheWatch() throws Exception {
        // the vendor's APN list on the cloud: country, MCC, MNC, operator, auth, protocol, APN, user, password
        http(new Request.Builder().url(CLOUD + "device/apnsetting/download").put(RequestBody.create(
                MediaType.parse("application/json"), "{\"ReturnCode\":0,\"Data\":["
                        + "[\"DE\",\"262\",\"1\",\"Telekom\",\"1\",\"0\",\"internet.telekom\",\"tm\",\"secret\"],"
                        + "[\"DE\",\"262\",\"2\",\"Vodafone\",\"0\",\"0\",\"web.vodafone.de\",\"\",\"\"]]}")));
        // The watch type and the connected watch are set before the screen is built, so the
        // screen's set-up already finds them.
        WatchSettingsTestSupport.choose4gWatch();
        ProtobufWatch.connect("AA:BB:CC:DD:EE:50");
        // the device settings row (type 81) starts the screen with a plain Intent
        ApnActivity apn = Robolectric.buildActivity(ApnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApnActivity.class)).setup().get();
        // The screen's private list is read by reflection, and rows are tapped only after it holds
        // entries from the stub.
        List<?> list = ReflectionHelpers.getField(apn, "mApnSettingList");
        WatchSettingsTestSupport.waitFor(() -> !list.isEmpty());

        // Each row tap starts a picker for a result, and pick resolves it at once; the country is
        // picked before the operator.
        WatchSettingsTestSupport.tapRow(apn, apn.getString(R.string.apn_country));
        pick(apn, CountrySelectActivity.class, "Germany");
        WatchSettingsTestSupport.tapRow(apn, apn.getString(R.string.apn_network_operator_name));
        pick(apn, OperatorSelectActivity.class, "Telekom");
        // The expected values below come from the first uploaded row: MCC "262", MNC "1", its APN
        // and the user "tm".
        apn.findViewById(R.id.btn_apn_send).performClick();

        // The screen finishes as soon as send is pressed, but the command reaches the stub later,
        // so the check after this polls for it.
        assertTrue(apn.isFinishing());
        // A one-element array lets the lambda keep the last polled body, which the assertion
        // prints on failure; a plain local could not be reassigned inside the lambda.
        String[] sent = {""};
        WatchSettingsTestSupport.waitFor(() -> (sent[0] = http(new Request.Builder().url(CLOUD + "pb/command/send"))).contains("apn"));
        // MCC and MNC must arrive as JSON numbers, not strings, and the comma after "mnc":1 keeps
        // a value such as 10 from matching.
        assertTrue(sent[0], sent[0].contains("\"cmd\":\"apn\"") && sent[0].contains("\"apn\":\"internet.telekom\"")
                && sent[0].contains("\"mcc\":262") && sent[0].contains("\"mnc\":1,") && sent[0].contains("\"username\":\"tm\""));
    }

    /** Opens the picker the screen started, taps the row and goes back with it. */
    private static void pick(Activity from, Class<? extends DeviceModuleBaseActivity> type, String row) throws Exception {
        // Picks up the intent the screen last started for a result, and the picker is built from
        // that same intent.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        DeviceModuleBaseActivity picker = Robolectric.buildActivity(type, started.intent).setup().get();
        WatchSettingsTestSupport.tapRow(picker, row);
        // Going back is where the picker sets the result that is read on the next line.
        picker.back();
        // Hands the picker's result code and data back to the calling screen, just as Android
        // would on return.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String http(Request.Builder request) {
        // Any failure, such as a refused connection or a missing body, gives "" so the caller's
        // wait simply polls again.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (Exception e) {
            return "";
        }
    }
}
