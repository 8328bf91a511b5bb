package com.pelmenex.healthy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.fragment.DeviceSettingFragment;
import com.pelmenex.device_module.device_setting.fragment.viewmodel.DeviceSettingViewModel;
import com.pelmenex.device_module.device_setting.eye_massager.EyeMassagerSettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

/**
 * The device tab: the device list (search) page until a device is bound, then the device's
 * settings page (an eye massager's own one). DevicePageSwitch events move between the two.
 */
public class DeviceTabFragment extends Fragment {
    private boolean showList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.device_tab_content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        show(showList || TextUtils.isEmpty(ContextUtil.getMyCacheDevice()));
    }

    /** Opens the device list, now or when the tab's view is made. */
    void showDeviceList() {
        showList = true;
        if (getView() != null) {
            show(true);
        }
    }

    private void show(boolean list) {
        showList = list;
        Fragment page;
        if (list) {
            page = new DeviceSearchFragment();
        } else if (isEyeMassager(ContextUtil.getMyCacheDevice())) {
            page = EyeMassagerSettingFragment.newInstance();
        } else {
            page = DeviceSettingFragment.Companion.newInstance();
            new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory())
                    .get(DeviceSettingViewModel.class).setFragmentList(Collections.singletonList(page));
        }
        getChildFragmentManager().beginTransaction().replace(R.id.device_tab_content, page).commitAllowingStateLoss();
    }

    /** The eye massager models that EyeMassagerAssembler writes commands for. */
    static boolean isEyeMassager(String device) {
        return device.contains("M200") || device.contains("S100");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevicePageSwitch(DevicePageSwitch event) {
        switch (event.getAction()) {
            case "DevicePageSwitch.Device_Check_List":
                show(true);
                break;
            case "DevicePageSwitch.Device_Setting":
                // The scale's weighing asks for it too; with no device bound the list stays.
                show(TextUtils.isEmpty(ContextUtil.getMyCacheDevice()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
