package com.pelmenex.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.eye_massager.EyeMassagerSettingFragment;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingFragment;
import com.pelmenex.my_module.fragment.MainPersonalFragment;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The main screen's three tabs and the device tab's pages, as the app switches them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ContextUtil.setCacheDevice("");
        ReflectionHelpers.setStaticField(BluetoothScanner.class, "instance", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static Fragment shown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static Fragment devicePage(FragmentActivity activity) {
        DeviceTabFragment tab = (DeviceTabFragment) shown(activity);
        return tab.getChildFragmentManager().findFragmentById(R.id.device_tab_content);
    }

    @Test
    public void theTabsShowTheDataTheDeviceAndTheMyPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof MainDataFragment);

        activity.findViewById(R.id.tab_device).performClick();
        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);

        activity.findViewById(R.id.tab_my).performClick();
        assertTrue(shown(activity) instanceof MainPersonalFragment);
        assertTrue(activity.findViewById(R.id.tab_my).isSelected());
    }

    @Test
    public void theDeviceListKeyOpensTheDeviceTabOnItsList() {
        ContextUtil.setCacheDevice("Watch W1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("/app/Device_List_Key", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);

        EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Setting"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devicePage(activity) instanceof DeviceSettingFragment);

        EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Check_List"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(devicePage(activity) instanceof DeviceSearchFragment);
    }

    @Test
    public void aWatchFoundOnTheListIsBoundAndItsSettingsOpen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_device).performClick();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("AA:BB:CC:DD:EE:05");
        shadowOf(device).setName("Watch W5");
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, new byte[]{2, 1, 6}));
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -60, 0L));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = devicePage(activity).requireView().findViewById(R.id.search_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.jxItemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Watch W5", ContextUtil.getMyCacheDevice());
        assertTrue(devicePage(activity) instanceof DeviceSettingFragment);
    }

    @Test
    public void anEyeMassagerGetsItsOwnSettingsPage() {
        ContextUtil.setCacheDevice("M200-01");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_device).performClick();
        assertTrue(devicePage(activity) instanceof EyeMassagerSettingFragment);
    }
}
