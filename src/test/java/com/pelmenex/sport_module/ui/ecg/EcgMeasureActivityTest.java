/*
 * Runs one single-lead ECG measurement against a ProtobufWatch connected by MAC. The screen first
 * writes the detect command, and the test answers with a DETECT_START touch. The screen then
 * writes the measure command, and the test sends 2500 raw samples as history data. Advancing the
 * main looper brings the screen to its completed hint. The test then expects a TB_ecg_view_data
 * row from W10 whose file holds more than 2500 bytes, and an ECG card on the data tab. The public
 * static helpers asked, touched and now build and check watch traffic.
 */
package com.pelmenex.sport_module.ui.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelmenex.ble_module.proto.base.DeviceCmd;
import com.pelmenex.ble_module.proto.base.HisDataOuterClass.HisData;
import com.pelmenex.ble_module.proto.base.HisEcgData;
import com.pelmenex.ble_module.proto.base.RealtimeData;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.device_module.common.sql.TB_ecg_view_data;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** An ECG measured on a linked watch: its touch, its record, the ECG card. */
@RunWith(RobolectricTestRunner.class)
public class EcgMeasureActivityTest {

    /**
     * Both the bytes written to the watch and the command are decoded as ISO-8859-1, which maps
     * each byte to exactly one char. The substring search is therefore a byte-sequence search over
     * everything written so far.
     */
    public static boolean asked(ProtobufWatch watch, byte[] command) {
        return new String(watch.written(), StandardCharsets.ISO_8859_1).contains(new String(command, StandardCharsets.ISO_8859_1));
    }

    /** The watch's answer that the wearer touches its electrodes. */
    public static byte[] touched(DeviceCmd.MeasureType type) {
        // The subscriber message carries only a Measure of the given type with action
        // DETECT_START.
        return DeviceCmd.DeviceCmdSubscriber.newBuilder().setMeasure(DeviceCmd.Measure.newBuilder()
                .setType(type).setAction(DeviceCmd.MeasureAction.DETECT_START)).build().toByteArray();
    }

    /**
     * The time zone is 0, and the time is the current epoch seconds cast to int.
     */
    public static RealtimeData.RtTime now() {
        return RealtimeData.RtTime.newBuilder().setTimeZone(0).setDateTime(RealtimeData.DateTime.newBuilder()
                .setSeconds((int) (System.currentTimeMillis() / 1000))).build();
    }

    @Test
    public void aMeasurementCompletesIsStoredAndShowsOnItsCard() {
        Screens.appStarted();
        // The device name is set in both the cache and UserConfig; the stored record is later
        // found by data_from W10.
        ContextUtil.setCacheDevice("W10");
        UserConfig.getInstance().setDevice("W10");
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:63");
        MainDataFragment tab = Screens.openDataTab();

        EcgMeasureActivity screen = Robolectric.buildActivity(EcgMeasureActivity.class).setup().get();
        TextView hint = screen.findViewById(R.id.tv_state_hint);
        // Waits until the detect command has been written before answering it; answering earlier
        // would reach the screen before it expects a touch.
        Screens.waitFor(() -> asked(watch, ProtoBufSendBluetoothCmdImpl.getInstance().measureEcgDetect()));
        watch.send(ProtoBufDataParsePresenter.KIND_ANSWER, 0, touched(DeviceCmd.MeasureType.MEASURE_ECG));
        // Idling the main looper runs the posted handling of the answer, so the hint is already
        // updated when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.ecg_measure_measuring_hint), hint.getText().toString());
        Screens.waitFor(() -> asked(watch, ProtoBufSendBluetoothCmdImpl.getInstance().measureEcg()));

        List<Integer> samples = new ArrayList<>();
        // Each index with remainder 100 modulo 250 gets 900, all others 0. Over 2500 samples that
        // gives ten spikes, at 100, 350, and so on up to 2350.
        for (int i = 0; i < 2500; i++) samples.add(i % 250 == 100 ? 900 : 0);
        watch.send(ProtoBufDataParsePresenter.KIND_HISTORY, 0, HisData.newBuilder().setSeq(1)
                .setEcg(HisEcgData.HisDataECG.newBuilder().setTimeStamp(now()).addAllRawData(samples)).build().toByteArray());
        // idleFor moves the main looper's clock forward 36 seconds and runs every delayed task due
        // within that span, so no real waiting happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertEquals(screen.getString(R.string.ecg_measure_completed_hint), hint.getText().toString());

        TB_ecg_view_data record = DataSupport.where("data_from=?", "W10").findFirst(TB_ecg_view_data.class);
        // The file must be longer than 2500 bytes, that is, more than one byte per sample sent.
        assertTrue(new java.io.File(record.getUrl()).length() > 2500);
        // The card is found on the data tab by one title string and is expected to show the other.
        assertEquals(screen.getString(R.string.sport_module_page_ecg),
                Screens.card(tab, screen.getString(R.string.sport_module_page_ecg_2)));
    }
}
