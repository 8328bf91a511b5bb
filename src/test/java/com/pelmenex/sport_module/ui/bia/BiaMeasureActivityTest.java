/*
 * Drives one BIA measurement end to end against a connected ProtobufWatch. The screen first asks
 * for a touch check, the watch answers that it was touched, and the screen then sends the measure
 * command. A history packet carrying a BIAOutput completes the measurement. The test then checks
 * three places the result must reach: the hint text, the stored TB_bia_data row for the current
 * user and device, and the data tab's BIA card.
 */
package com.pelmenex.sport_module.ui.bia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelmenex.ble_module.proto.base.DeviceCmd;
import com.pelmenex.ble_module.proto.base.RealtimeData;
import com.pelmenex.ble_module.proto.base.ThirdPartyHealthDataV2;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.data_link.bia.TB_bia_data;
import com.pelmenex.data_link.bia.TbBiaUtil;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.ecg.EcgMeasureActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A body-composition (BIA) measurement on a linked ring: its touch, its result, the BIA card. */
@RunWith(RobolectricTestRunner.class)
public class BiaMeasureActivityTest {

    @Test
    public void aMeasurementCompletesIsStoredAndShowsOnItsCard() {
        Screens.appStarted();
        // The device name is set both in the cached context and in UserConfig; the lookup of the
        // stored row at the end uses the same "R50" name with the UserConfig uid.
        ContextUtil.setCacheDevice("R50");
        UserConfig.getInstance().setDevice("R50");
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:27");
        // The tab is opened before measuring, so the last check shows whether an already open tab
        // picks up the new reading.
        MainDataFragment tab = Screens.openDataTab();

        BiaMeasureActivity screen = Robolectric.buildActivity(BiaMeasureActivity.class).setup().get();
        TextView hint = screen.findViewById(R.id.tv_state_hint);
        // Polls until the screen has written the touch-detect command to the watch; the touched
        // answer is only sent after that.
        Screens.waitFor(() -> EcgMeasureActivityTest.asked(watch, ProtoBufSendBluetoothCmdImpl.getInstance().measureBiaDetect()));
        watch.send(ProtoBufDataParsePresenter.KIND_ANSWER, 0, EcgMeasureActivityTest.touched(DeviceCmd.MeasureType.MEASURE_BIA));
        // Idling runs the main-looper work the answer posted, so the screen goes on to send the
        // measure command that the next wait looks for.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.waitFor(() -> EcgMeasureActivityTest.asked(watch, ProtoBufSendBluetoothCmdImpl.getInstance().measureBia()));

        // Every field is filled, but only the body fat percentage and the time are checked below;
        // the time is set to now so the stored row falls on today.
        ThirdPartyHealthDataV2.BIAOutput result = ThirdPartyHealthDataV2.BIAOutput.newBuilder()
                .setBIAOTime(EcgMeasureActivityTest.now().getDateTime()).setBodyFatPercentage(22.5f).setBodyFatKg(15.8f)
                .setMuscleMassKg(50.1f).setBodyWaterPercentage(55f).setBodyWaterKg(38.5f).setVisceralFatLevel(6f)
                .setBoneMassKg(2.9f).setProteinKg(11f).setBmrKcal(1580f).setPhaseAngleDeg(6.1f).setImpedanceOhm(510f)
                .setIcwKg(24f).setEcwKg(14.5f).setFatFreeMassKg(54.2f).setBodyCellMassKg(30f).setIntracellularMassKg(24f)
                .setExtracellularMassKg(14.5f).setNaKRatio(1.1f).setBmi(22.9f).setBodyCellMassIndex(10f)
                .setProteinFactor(16f).setIdealWeightKg(68f).build();
        // The result comes as a history packet wrapped in HisDataThirdPartyV2, not as an answer.
        watch.send(ProtoBufDataParsePresenter.KIND_HISTORY, 0,
                ThirdPartyHealthDataV2.HisDataThirdPartyV2.newBuilder().setBIAOutputData(result).build().toByteArray());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.ecg_measure_completed_hint), hint.getText().toString());

        TB_bia_data stored = TbBiaUtil.INSTANCE.getLastBiaTbData(UserConfig.getInstance().getNewUID(), "R50");
        assertEquals(22.5f, stored.getBody_fat_percentage(), 0.001f);
        // Only year, month and day are compared, so the check holds whatever the hour of the run.
        assertEquals(new DateUtil().getY_M_D(), new DateUtil(stored.getTime_stamp(), false).getY_M_D());
        // Screens.card gives what the card with this title shows, expected to be the
        // sport_module_page_ecg string.
        String card = screen.getString(R.string.bia_home_item_title), view = screen.getString(R.string.sport_module_page_ecg);
        Screens.waitFor(() -> view.equals(Screens.card(tab, card))); // the tab reloads its cards off the main thread
        // Asserted again after the wait so that, if the card never shows the label, the test fails
        // with both values.
        assertEquals(view, Screens.card(tab, card));
    }
}
