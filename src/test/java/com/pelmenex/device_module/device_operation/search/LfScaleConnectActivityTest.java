/*
 * Drives the scale screen with scan results built by weighing: first an unsettled reading, then a
 * settled one. It confirms the settled reading in the dialog and checks that 72.6 reaches three
 * places: the stored profile row for uid 25, the UserConfig singleton and a new TodayWeightItem.
 * The screen must then be finishing. The LFBle and UserConfig singletons are reset so each run
 * starts fresh.
 */
package com.pelmenex.device_module.device_operation.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.my_module.data.UserInfoEntity;
import com.pelmenex.sport_module.pojo.data.TodayWeightItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The scale screen finds the stand-in scale, shows its live weight, and a confirmed weighing becomes the profile weight and the weight card's reading. */
@RunWith(RobolectricTestRunner.class)
public class LfScaleConnectActivityTest {

    /** The stand-in scale's advertisement: weight in 0.01 kg, state 0 when settled. */
    public static ScanResult weighing(BluetoothAdapter adapter, int centiKg, int state) {
        // The advertisement is a flags entry (2, 1, 6) followed by a six-byte manufacturer entry
        // (type 0xFF): 'L', 'F', the weight's low byte, its high byte, then the state. For
        // example, 7250 is 0x1C52, so the bytes are 0x52 then 0x1C.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6, 6, (byte) 0xFF, 'L', 'F',
                        (byte) centiKg, (byte) (centiKg >> 8), (byte) state}));
        // The address is always the same, with RSSI -50 and timestamp 0.
        return new ScanResult(adapter.getRemoteDevice("C8:00:00:00:00:25"), record, -50, 0L);
    }

    /** The profile is a process-wide singleton: later tests start from the stored (empty) one. */
    @After
    public void forgetTheProfile() {
        // Clearing the instance makes the next getInstance build from storage, so a uid set here
        // does not leak into other tests.
        ReflectionHelpers.setStaticField(UserConfig.class, "instance", null);
    }

    @Test
    public void confirmedWeighingBecomesTheProfileWeight() {
        // A fresh LFBle registers its scan callback for this screen rather than for one left from
        // an earlier test.
        ReflectionHelpers.setStaticField(LFBle.class, "instance", null);
        UserConfig.getInstance().setNewUID(25);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // setup() takes the screen to resumed, which starts the scan whose callback is taken next.
        LfScaleConnectActivity screen = Robolectric.buildActivity(LfScaleConnectActivity.class).setup().get();

        // Takes the first registered callback; it is assumed to belong to this screen's scan.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        // State 1 is not settled; only the live label is checked, and 7250 hundredths shows as
        // "72.5".
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, weighing(adapter, 7250, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("72.5", screen.getBinding().lfWeightTxt.getText().toString());

        // State 0 marks a settled reading of 7260, or 72.6 kg; the dialog confirmed next comes
        // from this reading.
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, weighing(adapter, 7260, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_remind_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Floats are compared with a 0.001 tolerance. The row is looked up by the uid set above.
        assertEquals(72.6f, DataSupport.where("uid=?", "25").findFirst(UserInfoEntity.class).getWeight(), 0.001f);
        assertEquals(72.6f, UserConfig.getInstance().getWeight(), 0.001f);
        // the weight card's reading (MainDataFragmentTest shows it on the card)
        assertEquals(72.6f, new TodayWeightItem().weight, 0.001f);
        // Confirming the weighing closes the screen.
        assertTrue(screen.isFinishing());
    }
}
