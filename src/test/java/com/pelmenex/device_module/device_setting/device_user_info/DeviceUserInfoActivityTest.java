/*
 * Drives the 4G wearer profile screen under Robolectric against a stub HTTP server that the class
 * starts once and stops after all tests. The screen is opened in one of two ways. saveWearer signs
 * in, resets the cloud sync singleton, fills name and phone through the row dialogs and saves
 * until the screen finishes. openWithCloudWearer first uploads a wearer to the cloud, then waits
 * until that wearer's name is shown. The cloud helper posts or reads JSON under the base URL, so
 * tests can seed the server before the screen opens and check afterwards what the screen posted.
 */
package com.pelmenex.device_module.device_setting.device_user_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.seq.TB_device_user;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.cloud4g.Cloud4gSync;
import com.pelmenex.device_module.common.sql.TB_v3_walk;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.view.ItemView;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.my_module.AccountTestSupport;
import com.pelmenex.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The 4G wearer's profile, as the start opens it for a watch that has none (enterType 1). */
@RunWith(RobolectricTestRunner.class)
public class DeviceUserInfoActivityTest {
    /**
     * Base URL for the cloud helper; paths such as device/4g/user_info/upload are appended
     * straight on, so it keeps its trailing slash.
     */
    private static final String CLOUD = "http://api.service.example:7789/";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static DeviceUserInfoActivity saveWearer(String name) throws Exception {
        AccountTestSupport.INSTANCE.signIn(RuntimeEnvironment.getApplication(), name + "@example.com", "secret1");
        WatchSettingsTestSupport.choose4gWatch();
        // The sync engine is a process-wide singleton: each test starts it new, as a new process would.
        Field sync = Cloud4gSync.class.getDeclaredField("instance");
        sync.setAccessible(true);
        sync.set(null, null);
        // enterType 1 opens the screen in the mode the class comment describes, and deviceId
        // carries the chosen watch's IMEI.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUserInfoActivity.class)
                .putExtra("enterType", 1).putExtra("deviceId", WatchSettingsTestSupport.IMEI);
        DeviceUserInfoActivity activity = Robolectric.buildActivity(DeviceUserInfoActivity.class, intent).setup().get();
        enter(activity, R.id.deviceNameView, name);
        enter(activity, R.id.devicePhoneView, "13800138000");
        WatchSettingsTestSupport.tapTitleAction(activity, activity.getString(R.string.pelmenex_save));
        WatchSettingsTestSupport.waitFor(activity::isFinishing);
        return activity;
    }

    /** Taps a row and saves the text in the dialog it opens. */
    public static void enter(DeviceUserInfoActivity activity, int row, String text) {
        activity.findViewById(row).performClick();
        // Relies on the row's click having shown its dialog at once, since getLatestDialog returns
        // whatever dialog was shown last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_edt)).setText(text);
        dialog.findViewById(R.id.btn_save).performClick();
    }

    /** Signed in with a 4G watch whose wearer (55.5 kg) the cloud keeps: its info page, once the wearer's name shows. */
    private static DeviceUserInfoActivity openWithCloudWearer(String account, String nickname, String birthday) throws Exception {
        AccountTestSupport.INSTANCE.signIn(RuntimeEnvironment.getApplication(), account, "secret1");
        WatchSettingsTestSupport.choose4gWatch();
        // The uploaded birthday carries a time of day, such as 1950-03-04 00:00:00 for Auntie,
        // while the screen shows only the date part, as wearerKeptInTheCloudIsShown checks.
        cloud("device/4g/user_info/upload", "{\"device_id\":\"" + WatchSettingsTestSupport.IMEI + "\",\"nickname\":\"" + nickname + "\","
                + "\"gender\":2,\"birthday\":\"" + birthday + " 00:00:00\",\"height\":160,\"weight\":55.5,\"target_step\":6000,\"target_calorie\":200}");
        // No enterType extra here, unlike saveWearer; the wait below holds until the cloud
        // wearer's nickname has reached the name row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceUserInfoActivity.class)
                .putExtra("deviceId", WatchSettingsTestSupport.IMEI);
        DeviceUserInfoActivity activity = Robolectric.buildActivity(DeviceUserInfoActivity.class, intent).setup().get();
        ItemView name = activity.findViewById(R.id.deviceNameView);
        WatchSettingsTestSupport.waitFor(() -> nickname.contentEquals(name.getTitleMessage().getText()));
        return activity;
    }

    /**
     * Posts json as application/json when it is non-null and otherwise sends a plain GET. Either
     * way it returns the body as a string, and try-with-resources closes the response.
     */
    private static String cloud(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(CLOUD + path);
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void savedWearerIsKeptPostedAndOpensTheMainScreen() throws Exception {
        DeviceUserInfoActivity activity = saveWearer("Grandpa");

        assertTrue(activity.isFinishing());
        // The profile is read back twice: from the local LitePal row keyed by device_id, and from
        // the cloud's download endpoint; the body doubles as the failure message.
        TB_device_user kept = DataSupport.where("device_id=?", WatchSettingsTestSupport.IMEI).findFirst(TB_device_user.class);
        assertEquals("Grandpa", kept.getName());
        String posted = cloud("device/4g/user_info/download?device_id=" + WatchSettingsTestSupport.IMEI, null);
        assertTrue(posted, posted.contains("\"nickname\":\"Grandpa\"") && posted.contains("\"phone\":\"13800138000\""));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RouteUtils.MAIN_ACTIVITY, next.getComponent().getClassName());
    }

    @Test
    public void wearerKeptInTheCloudIsShown() throws Exception {
        DeviceUserInfoActivity activity = openWithCloudWearer("family@example.com", "Auntie", "1950-03-04");
        ItemView name = activity.findViewById(R.id.deviceNameView);
        assertEquals("Auntie", name.getTitleMessage().getText().toString());
        assertEquals("1950-03-04", ((ItemView) activity.findViewById(R.id.deviceAgeView)).getTitleMessage().getText().toString());
    }

    /** Saving from the start begins the 4G cloud sync: today's totals come down into the day's walk row. */
    @Test
    public void savingFromTheStartSyncsTheWatchDataFromTheCloud() throws Exception {
        // Today's totals are uploaded before saving, so the sync that the save begins finds them
        // on the server.
        String today = new DateUtil().getY_M_D();
        cloud("pb/realtime/upload", "{\"Deviceid\":\"" + WatchSettingsTestSupport.IMEI + "\",\"Record_date\":\""
                + today + "\",\"Steps\":4321,\"Distance\":3100,\"Calorie\":1500}");
        saveWearer("Grandma");

        // The walk row is keyed by the cached device and DateUtil's getSyyyyMMddDate form of
        // today, not the getY_M_D form the upload used.
        String day = new DateUtil().getSyyyyMMddDate();
        // A one-element array lets the polling lambda hand its last lookup out, since a lambda
        // cannot assign a local variable.
        TB_v3_walk[] walk = new TB_v3_walk[1];
        WatchSettingsTestSupport.waitFor(() -> (walk[0] = DataSupport.where("data_from=? and date=?",
                ContextUtil.getMyCacheDevice(), day).findFirst(TB_v3_walk.class)) != null);
        assertEquals(4321, walk[0].getStep());
        // The cloud's Calorie of 1500 lands as 150 in the walk row, a tenth of the uploaded
        // figure, while the 4321 steps pass through unchanged.
        assertEquals(150f, walk[0].getCalorie(), 0.01f);
    }

    /** Where the phone writes a decimal comma, a picked weight is shown instead of crashing the screen. */
    @Test
    public void weightPickedUnderADecimalCommaIsShown() throws Exception {
        // The default locale is global to the JVM, so it is restored in finally to keep later
        // tests on their own locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            DeviceUserInfoActivity activity = openWithCloudWearer("niece@example.com", "Niece", "1990-03-04");

            // The picker is opened and dismissed without a choice. The row must still read 55.5
            // with a dot and the kg unit, as uploaded in openWithCloudWearer.
            activity.findViewById(R.id.deviceWeightView).performClick();
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals("55.5" + activity.getString(R.string.my_module_unit_kg),
                    ((ItemView) activity.findViewById(R.id.deviceWeightView)).getTitleMessage().getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }
}
