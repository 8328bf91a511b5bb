/*
 * Walks one blood pressure measurement through every screen against a connected ProtobufWatch and
 * a StubServer HTTP store. The setup makes the current device an H1 with the blood pressure
 * setting on. From there the tab's measure button opens calibration, and calibration opens the
 * guide and uploads a test file. The guide's countdown opens measuring, sensor packets drive
 * measuring to the result screen, and the result screen keeps the cuff values as calibration and
 * uploads the measurement file. Robolectric records started activities without launching them, so
 * each next screen is built by hand from the intent the previous one started.
 */
package com.pelmenex.sport_module.ui.blood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.device_module.common.sql.blood.BpMeasure;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.DeviceInfoSqlUtil;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Measuring: from the data tab's BP button on a linked H1 watch through calibration, the
 * guide, measuring (the watch's sensor samples arriving from the linked stand-in watch) and
 * the result screen, where the cuff's values are kept as calibration and uploaded; the reading is
 * stored and shows on the BP card.
 */
@RunWith(RobolectricTestRunner.class)
public class BpMeasureFlowTest {

    /**
     * The server runs only for one test; kept reads the uploads back from it.
     */
    @Before
    public void startServer() {
        StubServer.start(0);
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void aMeasurementFromTheDataTabIsCalibratedStoredAndShown() throws Exception {
        Screens.appStarted();
        ContextUtil.app = RuntimeEnvironment.getApplication();
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:21");
        ContextUtil.setCacheDevice("H1-0021");
        // The firmware record names the model H1, which the device name H1-0021 alone does not.
        DeviceInfoSqlUtil.saveOneJsonSetToTb("com.pelmenex.Firmware_Information", "H1-0021", "{\"model\":\"H1\"}");
        UserConfig.getInstance().setDevice("H1-0021");
        // the watch's supported settings, as the app stores them: 40 is blood pressure
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from("H1-0021");
        // The settings value is a JSON array of type and value pairs, tied to this device through
        // data_from.
        settings.setSetting("[{\"type\":40,\"valueInt\":1}]");
        settings.save();

        // A bare AppCompatActivity hosts the tab; commitNow attaches it at once, so requireView
        // works when findBpCard runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainDataFragment tab = new MainDataFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The first activity started after this click is the one checked as the calibration
        // screen.
        bpCard(tab).findViewById(R.id.mainBaseMeasureBtn).performClick();

        // not calibrated yet: the H1 goes to calibration, which goes on to the guide
        Intent adjustIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BpMeasureAdjustActivity.class.getName(), adjustIntent.getComponent().getClassName());
        ActivityController<BpMeasureAdjustActivity> adjust = Robolectric.buildActivity(BpMeasureAdjustActivity.class, adjustIntent).setup();
        adjust.get().findViewById(R.id.bp_measure_bottom).performClick();
        // Taking the calibration screen down to destroy is what makes it send, so the wait for
        // measure_file_test comes after this.
        adjust.pause().stop().destroy();
        Intent guideIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BPMeasureGuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // the calibration screen sends what it has on closing; its answer comes before measuring
        WatchSettingsTestSupport.waitFor(() -> kept("bp/measure_file_test").contains("url"));

        BPMeasureGuideActivity guide = Robolectric.buildActivity(BPMeasureGuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.tv_measure).performClick();
        // Four seconds covers the three-second countdown with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        BpMeasureOnActivity measuring = Robolectric.buildActivity(BpMeasureOnActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        // The expected start command comes from the same command builder with arguments 1 and 1,
        // and it is searched for anywhere in all bytes written to the watch.
        byte[] start = ProtoBufSendBluetoothCmdImpl.getInstance().getRtSensorData(1, 1);
        WatchSettingsTestSupport.waitFor(() -> contains(watch.written(), start));
        assertTrue(contains(watch.written(), start));

        // At 40 percent the sample carries no pressure values, and the screen shows its percent.
        watch.send(ProtoBufDataParsePresenter.KIND_SENSOR, 0, sample(40, 0, 0));
        assertEquals("40%", ((TextView) measuring.findViewById(R.id.bp_measure_percent)).getText().toString());
        // The 100 percent sample carries 122/79 and ends the measurement; led4 is sent as the
        // percent, 40 and then 100, so both samples pass led4 > 0 and the count is 2.
        watch.send(ProtoBufDataParsePresenter.KIND_SENSOR, 0, sample(100, 122, 79));
        // each sample is kept for the measurement file
        assertEquals(2, DataSupport.where("led4 > ?", "0").count(BpMeasure.class));
        Intent resultIntent = shadowOf(measuring).getNextStartedActivity();
        assertEquals(BpMeasureResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        BpMeasureResultActivity result = Robolectric.buildActivity(BpMeasureResultActivity.class, resultIntent).setup().get();
        // Heart rate and SpO2 are sent as 725 and 978 and expected as 72 and 97, with the tenths
        // dropped.
        assertEquals("122", text(result, R.id.et_blood_heigh));
        assertEquals("79", text(result, R.id.et_blood_low));
        assertEquals("72", text(result, R.id.bp_heart_value));
        assertEquals("97", text(result, R.id.bp_so2_value));
        // the cuff showed 120/80 at 70 bpm (the picker's defaults), repeated every day
        result.findViewById(R.id.btn_blood_next_1).performClick();
        // The confirm option opens the repeat-days dialog, and getLatestDialog picks up that
        // newest dialog.
        result.findViewById(R.id.ok_dialog_option).performClick();
        Dialog days = ShadowDialog.getLatestDialog();

        days.findViewById(R.id.ok_btn).performClick();
        // Calibration is kept in the bloodhistory preferences: systolic 120 under Onesbp_lb and
        // diastolic 80 under src_dbp.
        SharedPreferences calibration = RuntimeEnvironment.getApplication().getSharedPreferences("bloodhistory", 0);
        assertEquals(120, calibration.getInt("Onesbp_lb", 0));
        assertEquals(80, calibration.getInt("src_dbp", 0));
        // The upload and the screen finishing are waited for instead of checked at once.
        WatchSettingsTestSupport.waitFor(() -> kept("bp/measure_file").contains("url"));
        assertTrue(kept("bp/measure_file").contains("url"));
        WatchSettingsTestSupport.waitFor(result::isFinishing);
        assertTrue(result.isFinishing());

        // The same -1 data event that bpCard posts asks the tab to rebuild its cards; the shown
        // array carries the last text out of the lambda, so the final assert can report it.
        EventBus.getDefault().post(new HealthDataEventBus(-1));
        String[] shown = {""};
        WatchSettingsTestSupport.waitFor(() -> {
            View card = findBpCard(tab);
            return card != null && "122/79".equals(shown[0] = ((TextView) card.findViewById(R.id.mainBaseContentTxt)).getText().toString());
        });
        assertEquals("122/79", shown[0]);
    }

    /** A sensor sample as the watch sends it: time, IR, RED, status, percent done, heart rate and SpO2
     *  (ten times the value), pulse flag, SBP, DBP, r, IBI, SpO2 confidence, led4. */
    private static byte[] sample(int percent, int sbp, int dbp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fourteen values in the documented order, each written as four bytes by
        // ByteUtil.intToByte; time is 1000 plus the percent, and the percent is repeated as led4.
        for (int value : new int[]{1000 + percent, 52000, 48000, 0, percent, 725, 978, 1, sbp, dbp, 3, 830, 90, percent}) {
            out.write(ByteUtil.intToByte(value, 4), 0, 4);
        }
        return out.toByteArray();
    }

    /** The data tab's BP card, once the tab has rebuilt its cards. */
    private static View bpCard(MainDataFragment tab) throws InterruptedException {
        // After the -1 data event the card is polled for rather than read once.
        EventBus.getDefault().post(new HealthDataEventBus(-1));
        View[] card = {null};
        WatchSettingsTestSupport.waitFor(() -> (card[0] = findBpCard(tab)) != null);
        // waitFor can return with nothing found, so a missing card is turned into a failure here.
        if (card[0] == null) throw new AssertionError("no BP card");
        return card[0];
    }

    private static View findBpCard(MainDataFragment tab) {
        RecyclerView list = tab.requireView().findViewById(R.id.mainDataRecycler);
        // The RecyclerView is measured and laid out by hand at 1080 by 8000 pixels, which is tall
        // enough for cards low in the list to be bound as children too.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        String title = tab.getString(R.string.sport_module_blood_rate);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView cardTitle = list.getChildAt(i).findViewById(R.id.mainBaseTitleTxt);
            // contentEquals is used because getText returns a CharSequence.
            if (cardTitle != null && title.contentEquals(cardTitle.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static String text(BpMeasureResultActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A plain search for needle as a contiguous run in hay: an empty needle matches at index 0,
     * and a needle longer than hay never matches.
     */
    private static boolean contains(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= hay.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return true;
        }
        return false;
    }

    /** What the cloud stand-in keeps under a store (as the app would download it). */
    private static String kept(String store) {
        try {
            // A missing store answers with an error status, and getInputStream then throws; any
            // IOException gives "", so contains("url") stays false and the caller keeps waiting.
            HttpURLConnection get = (HttpURLConnection) new URL("http://api.service.example:7789/" + store).openConnection();
            return new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
