/*
 * Hosts three tab fragments in one container and switches between them by hiding the shown one and
 * showing or adding the chosen one. Tab clicks, the device-list extra of a starting or new intent,
 * and a top-switch event all go through select, which records the shown tab in current. After a
 * restore, the old fragments in the container are removed before any tab is added.
 */
package com.pelmenex.healthy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelmenex.data_link.blestat.CloseBleEvent;
import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.data_link.eventbus.HaveGetModelEvent;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.my_module.fragment.MainPersonalFragment;
import com.pelmenex.sport_module.Fragment.data.MainDataFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen (ARouter "/app/MainActivity"): the data, device and "my" tabs.
 * "/app/Device_List_Key" = 1 opens the device tab on its device list.
 */
public class MainActivity extends BaseActivity {
    /**
     * Only the value 1 opens the device list; any other value, or no extra, leaves the data tab as
     * the first one shown.
     */
    public static final String DEVICE_LIST_KEY = "/app/Device_List_Key";

    private final MainDataFragment dataFragment = new MainDataFragment();
    private final DeviceTabFragment deviceFragment = new DeviceTabFragment();
    private final MainPersonalFragment myFragment = new MainPersonalFragment();
    /**
     * Index i here matches tabIds[i], and select uses one index for both: 0 is data, 1 is device,
     * 2 is my.
     */
    private final Fragment[] tabs = {dataFragment, deviceFragment, myFragment};
    private final int[] tabIds = {R.id.tab_data, R.id.tab_device, R.id.tab_my};
    /**
     * -1 means no tab is shown yet, so select hides nothing and open picks the data tab.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment manager brings back the old tab fragments on restore, but the fields above
        // are new instances; the old ones are removed so they don't stay in main_content under the
        // new ones.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.main_content) {
                    restored.remove(fragment);
                }
            }
            // commitNow finishes the removal before open below adds the first tab.
            restored.commitNow();
        }
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> select(tab));
        }
        EventBus.getDefault().register(this);
        open(getIntent());
    }

    /** A start with a kept device: the data tab (its view made by now) asks for the health config of its model. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String model = ContextUtil.getCacheModel();
        if (!TextUtils.isEmpty(model)) {
            EventBus.getDefault().post(new HaveGetModelEvent(model));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        open(intent);
    }

    private void open(Intent intent) {
        if (intent.getIntExtra(DEVICE_LIST_KEY, 0) == 1) {
            // Called before select: if the device tab has no view yet, it keeps the flag and shows
            // the list once its view is made.
            deviceFragment.showDeviceList();
            select(1);
        } else if (current < 0) {
            select(0);
        }
    }

    private void select(int tab) {
        if (tab == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        // Each tab is added once and then only shown or hidden, so its view and state survive
        // switching.
        if (tabs[tab].isAdded()) {
            transaction.show(tabs[tab]);
        } else {
            transaction.add(R.id.main_content, tabs[tab]);
        }
        // Synchronous, so isAdded is already true for the next select or onCloseBle.
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == tab);
        }
        current = tab;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePageSwitch(DevicePageSwitch event) {
        if ("DevicePageSwitch.Device_Top_Switch_To_Setting".equals(event.getAction())) {
            select(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBle(CloseBleEvent event) {
        // A tab that was never selected is not added, so only tabs that exist are asked to close
        // Bluetooth.
        if (dataFragment.isAdded()) {
            dataFragment.sendBleClose();
        }
        if (myFragment.isAdded()) {
            myFragment.sendBleClose();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
