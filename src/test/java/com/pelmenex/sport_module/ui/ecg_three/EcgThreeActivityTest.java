/*
 * Samples a minute of three-lead ECG from a ProtobufWatch connected by MAC. The screen is opened
 * with an ECG3 device name cached, and its 60-second button is tapped. Twenty notifications of one
 * fixed 18-byte payload are then fed through the GATT callback. Advancing the main clock 61
 * seconds lets the minute end. After today's folder for that device holds three entries, saving
 * opens the history, whose week list must show one record.
 */
package com.pelmenex.sport_module.ui.ecg_three;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.ecg_three.ecg_three_history.EcgThreeHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The older multi-lead screen samples a minute of the linked watch's leads; the history's short list shows it. */
@RunWith(RobolectricTestRunner.class)
public class EcgThreeActivityTest {
    /**
     * The MAC serves both to connect the watch and to find that device's GATT connections below.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:66";

    @Test
    public void aSampledMinuteIsListedInTheHistory() {
        Screens.appStarted();
        ProtobufWatch.connect(MAC);
        ContextUtil.setCacheDevice("ECG3-0066");
        EcgThreeActivity screen = Robolectric.buildActivity(EcgThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcgThreeActivity.class)).setup().get();
        // Idling lets the screen's startup work on the main looper finish before the start button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ecgThree60Btn).performClick();

        // the watch streams its three leads (3-byte samples, I, II, V in turn) on the ECG characteristic
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().get(0);
        // The characteristic is made in the test with the ECG notify UUID and a notify property.
        // The callback therefore sees data on the characteristic the screen listens to.
        BluetoothGattCharacteristic leads = new BluetoothGattCharacteristic(ConstantsBle.ECGThreeUUid.BAND_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // Eighteen bytes make six 3-byte samples, two for each of the three leads in the order the
        // comment above gives.
        leads.setValue(new byte[]{0, 6, -115, 0, 3, 70, 0, 1, 0, 0, 6, -115, 0, 3, 70, 0, 1, 0});
        // Twenty notifications deliver 120 samples, 40 for each lead.
        for (int i = 0; i < 20; i++) {
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, leads);
        }
        // Sixty-one seconds is just past the one-minute sampling, so its end runs on the advanced
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Samples are stored under the root path, then the device name, then today's date.
        File day = new File(PathUtils.Companion.getExternalRootPath() + "Zeroner/vitality/ecg_three/ble/ECG3-0066/" + new DateUtil().getY_M_D());
        // Three entries are expected in the folder, one for each of the three leads fed above.
        Screens.waitFor(() -> day.list() != null && day.list().length == 3);

        screen.findViewById(R.id.ecgThreeSaveBtn).performClick();
        // Saving starts the history screen; the intent is captured and built by hand.
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(EcgThreeHistoryActivity.class.getName(), history.getComponent().getClassName());
        EcgThreeHistoryActivity list = Robolectric.buildActivity(EcgThreeHistoryActivity.class, history).setup().get();
        // The week tab is selected before the list is read.
        list.findViewById(R.id.tv_week).performClick();
        RecyclerView records = list.findViewById(R.id.ecgThreeRecyclerView);
        // The list fills asynchronously, so the count is awaited before it is asserted.
        Screens.waitFor(() -> records.getAdapter().getItemCount() == 1);
        assertEquals(1, records.getAdapter().getItemCount());
    }
}
