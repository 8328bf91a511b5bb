/*
 * Exercises the eye massager settings fragment inside a bare FragmentActivity over a simulated
 * JieLi Bluetooth link, with no HTTP stub. Each test links the massager, makes it the cached and
 * user device, and saves a settings row under the same name for the fragment to read its slots
 * from. One test picks a mode in the wheel dialog, taps the floating save button and inspects the
 * bytes written to the GATT. The other checks that replacing the fragment removes that button from
 * the content view.
 */
package com.pelmenex.device_module.device_setting.eye_massager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.sql.TB_DeviceSettings;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.eye_massager.widget.DraggableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EyeMassagerSettingFragmentTest {
    /**
     * Used as the Bluetooth name, the cached device, the UserConfig device and the settings row's
     * data_from; the tests rely on all four matching.
     */
    private static final String NAME = "M200-EYE";

    /** The M200 massager found by name and linked on Robolectric's GATT (command channel up). */
    private BluetoothGatt linkMassager() {
        // The same MAC is passed to notifyConnection, so the reported connection belongs to this
        // GATT.
        BluetoothGatt gatt = WatchSettingsTestSupport.findJlWatch(NAME, "AA:BB:CC:DD:EE:10");
        shadowOf(gatt).notifyConnection("AA:BB:CC:DD:EE:10");
        // kept as the list keeps an eye massager: linked over the JieLi link
        PrefUtil.save(ContextUtil.app, "User_Sdk_type", BluetoothOperation.SDK_JL);
        return gatt;
    }

    /**
     * Polls up to 100 times, 50 ms apart, about five seconds, idling the main looper each round so
     * posted work runs. It idles once more after the loop and asserts, so a timeout fails the test
     * instead of passing silently.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void choosingAModeAndSavingSendsTheModeFrame() throws Exception {
        BluetoothGatt gatt = linkMassager();
        ContextUtil.setCacheDevice(NAME);
        UserConfig.getInstance().setDevice(NAME);
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(NAME);
        // one massage slot with levels 1..3 and times 5/10/15; valueInt 0 gives the save button
        settings.setSetting("[{\"type\":73,\"valueInt\":0,\"valueStr\":\"1,2,3;5,10,15\"},{\"type\":74,\"valueInt\":1}]");
        settings.save();

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EyeMassagerSettingFragment.newInstance()).commitNow();
        // The mode row is waited for rather than assumed, as it may appear only after the fragment
        // has loaded.
        waitFor(() -> activity.findViewById(R.id.tv_adapter_eye_massager_mode_setting_massage_type) != null);

        // the M200's mode row opens the single-choice wheel; the third mode is confirmed
        activity.findViewById(R.id.tv_adapter_eye_massager_mode_setting_massage_type).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        com.bigkoo.pickerview.lib.WheelView wheel = dialog.findViewById(R.id.wheel_view_layout_eye_massager_mode_setting_dialog);
        // Index 2 is zero-based, so this is the third mode; it appears in the frame below as 0x03.
        wheel.setCurrentItem(2);
        dialog.findViewById(R.id.tv_layout_eye_massager_mode_setting_dialog_ok).performClick();
        assertEquals(activity.getString(R.string.eye_mode_choose3),
                ((TextView) activity.findViewById(R.id.tv_adapter_eye_massager_mode_setting_massage_type)).getText().toString());

        // the floating save button sits in the activity's content view
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        View save = null;
        // Keeps the last DraggableTextView child, while saveButton returns the first; with one
        // such child both give the same view.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DraggableTextView) save = content.getChildAt(i);
        }
        assertNotNull(save);
        save.performClick();
        // frame: M200 prefix, command 0x01, length, time 5 (2 bytes), mode byte, level 2
        waitFor(() -> shadowOf(gatt).getLatestWrittenBytes() != null);
        byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
        // frame[3] is the command 0x01. frame[5] and frame[6] hold time 5 high byte first as 0x00
        // 0x05, the first of the 5/10/15 times. frame[7] is mode 3 from wheel index 2, and
        // frame[8] is level 2.
        assertEquals(0x01, frame[3]);
        assertEquals(0x00, frame[5]);
        assertEquals(0x05, frame[6]);
        assertEquals(0x03, frame[7]);
        assertEquals(0x02, frame[8]);
    }

    /** The floating save button sits in the activity's window: it leaves with the page, not staying over the next one. */
    @Test
    public void leavingThePageTakesItsSaveButtonAlong() throws Exception {
        linkMassager();
        ContextUtil.setCacheDevice(NAME);
        UserConfig.getInstance().setDevice(NAME);
        TB_DeviceSettings settings = new TB_DeviceSettings();
        settings.setData_from(NAME);
        // Same massage slot as the first test, without the type 74 entry.
        settings.setSetting("[{\"type\":73,\"valueInt\":0,\"valueStr\":\"1,2,3;5,10,15\"}]");
        settings.save();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EyeMassagerSettingFragment.newInstance()).commitNow();
        // Waiting for the button first proves it was added, so the null below means it was removed
        // rather than never shown.
        waitFor(() -> saveButton(activity) != null);

        // commitNow applies the replacement synchronously, so the next line sees its result.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
        assertNull(saveButton(activity));
    }

    /**
     * Searches only the direct children of android.R.id.content, where the button sits, and
     * returns null when none is a DraggableTextView.
     */
    private static View saveButton(FragmentActivity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof DraggableTextView) return content.getChildAt(i);
        }
        return null;
    }
}
