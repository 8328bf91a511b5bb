/*
 * Scans for Bluetooth LE devices through the shared BluetoothScanner. Each distinct named result
 * is listed in arrival order. The fragment listens to the scanner from onCreateView until
 * onDestroyView. Scan status switches between the search-again row and the nothing-found text, and
 * a scan error shows its text. A tap on a row runs bind, which stops scanning, drops the current
 * link, stores the new device's name, address, SDK type and model in preferences and caches,
 * starts a reconnect and posts the events that follow from the choice.
 */
package com.pelmenex.healthy;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.ble_module.scan.BluetoothScanner;
import com.pelmenex.ble_module.scan.bean.BluetoothScanError;
import com.pelmenex.ble_module.scan.bean.BluetoothScanMsg;
import com.pelmenex.ble_module.scan.interfaces.listener.OnBluetoothScanListener;
import com.pelmenex.data_link.eventbus.DevicePageSwitch;
import com.pelmenex.data_link.eventbus.HaveGetModelEvent;
import com.pelmenex.data_link.eventbus.HealthDataEventBus;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.common.utils.PrefUtil;
import com.pelmenex.device_module.databinding.DeviceModuleFragmentSearchBinding;
import com.pelmenex.device_module.databinding.SearchListDeviceItemBinding;
import com.pelmenex.device_module.device_operation.type.DeviceListActivity;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The device tab's device list: scans for nearby watches and bands; choosing one binds it and
 * switches the tab to its settings. The title's action lists the other kinds of device to add.
 */
public class DeviceSearchFragment extends Fragment implements OnBluetoothScanListener {
    private DeviceModuleFragmentSearchBinding binding;
    /**
     * Backs the adapter. Entries are told apart by BluetoothScanMsg equality.
     */
    private final List<BluetoothScanMsg> devices = new ArrayList<>();
    private BluetoothScanner scanner;
    /** A band was chosen: its link may be scanning for it (an eye massager's) when the list goes. */
    private boolean chosen;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DeviceModuleFragmentSearchBinding.inflate(inflater, container, false);
        binding.searchListTitle.setTitle(getString(R.string.device_search_title));
        binding.searchListTitle.setActionText(getString(R.string.device_search_other_kinds));
        binding.searchListTitle.setActionClickListener(v -> startActivity(new Intent(requireContext(), DeviceListActivity.class)));
        binding.searchList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.searchList.setAdapter(new DeviceAdapter());
        binding.bleSearchAgain.setOnClickListener(v -> scan());
        // The listener is registered before the first scan, so that scan's status and results
        // reach this fragment.
        scanner = BluetoothScanner.Companion.getInstance(requireContext());
        scanner.registerListener(this);
        scan();
        return binding.getRoot();
    }

    private void scan() {
        // Empties the list and hides the error and nothing-found views. The adapter is told of the
        // clear before new results are inserted.
        devices.clear();
        binding.searchList.getAdapter().notifyDataSetChanged();
        binding.searchNothing.setVisibility(View.GONE);
        binding.connectFail.setVisibility(View.GONE);
        scanner.startScanDevice(BluetoothDevice.DEVICE_TYPE_LE);
    }

    @Override
    public void onBluetoothScanStatusChanged(boolean isBLE, boolean isScanning) {
        binding.searchAgainLayout.setVisibility(isScanning ? View.GONE : View.VISIBLE);
        // The nothing-found text shows only when a scan has stopped with no results. While
        // scanning it stays hidden.
        binding.searchNothing.setVisibility(!isScanning && devices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBluetoothScanResult(@NonNull BluetoothDevice device, @NonNull BluetoothScanMsg msg) {
        // Nameless results and ones already listed are dropped. A new one is appended, and only
        // its row is inserted.
        if (!msg.getName().isEmpty() && !devices.contains(msg)) {
            devices.add(msg);
            binding.searchList.getAdapter().notifyItemInserted(devices.size() - 1);
        }
    }

    @Override
    public void onBluetoothScanFailed(@NonNull BluetoothScanError errorInfo) {
        binding.searchWaringMsg.setText(errorInfo.toString());
        binding.connectFail.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the chosen band as the current device (as a 4G watch's scan keeps one), links it in
     * place of the band linked before and fetches what its model supports. An eye massager is
     * linked over the JieLi link, a watch over the protobuf link; a watch advertises its model
     * before a dash (e.g. "A9-0001").
     */
    private void bind(BluetoothScanMsg msg) {
        // Scanning stops and chosen is set before anything else, so onDestroyView later leaves the
        // scanner alone. The old link is dropped before the new address is stored.
        scanner.stopScanDevice();
        chosen = true;
        BluetoothOperation.disconnect(false);
        String name = msg.getName();
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Name_Current_Device", name);
        // The address goes under both the current-device key, which getDeviceId reads, and the
        // plain address key.
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address_Current_Device", msg.getAddress());
        PrefUtil.save(ContextUtil.app, "com.pelmenex.Bluetooth_Device_Address", msg.getAddress());
        PrefUtil.save(ContextUtil.app, "User_Sdk_type",
                DeviceTabFragment.isEyeMassager(name) ? BluetoothOperation.SDK_JL : BluetoothOperation.SDK_PROTOBUF);
        ContextUtil.setCacheDevice(name);
        ContextUtil.saveDeviceNameNoClear(name);
        ContextUtil.setCacheImei("");
        // The model is the text before the first dash, or the whole name if there is none:
        // "X5-12-AB" gives "X5" and "R2" stays "R2".
        String model = name.contains("-") ? name.substring(0, name.indexOf('-')) : name;
        ContextUtil.setCacheModel(model);
        ContextUtil.saveCacheUidAndDevice();
        ContextUtil.setDeviceType(1);
        // Clears the reconnect count before reconnecting, so the new band starts from a fresh
        // count.
        BluetoothOperation.clearBleConnectTimes(true);
        BluetoothOperation.reConnect(ContextUtil.app, true, "DeviceSearchFragment");
        // Settings are fetched after the model is cached, so they are read for the new model.
        DeviceSettingsBiz.getInstance().beginGetSettingDb();
        HealthDataEventBus.updateAllDataEvent();
        // The model event goes out before the page switch, so listeners have the model when the
        // settings page opens.
        EventBus.getDefault().post(new HaveGetModelEvent(model));
        EventBus.getDefault().post(new DevicePageSwitch("DevicePageSwitch.Device_Setting"));
    }

    @Override
    public void onDestroyView() {
        // The listener is removed every time. The scan is stopped here only when no device was
        // chosen, because bind has already stopped it.
        scanner.unregisterListener(this);
        if (!chosen) scanner.stopScanDevice();
        super.onDestroyView();
    }

    private class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SearchListDeviceItemBinding item = SearchListDeviceItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            // A plain holder that keeps nothing. The row's views are found again on each bind.
            return new RecyclerView.ViewHolder(item.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds the row view again on each call instead of keeping the binding in the holder.
            SearchListDeviceItemBinding item = SearchListDeviceItemBinding.bind(holder.itemView);
            BluetoothScanMsg msg = devices.get(position);
            item.textViewDeviceName.setText(msg.getName());
            // The progress bar is hidden on every row, since a tap binds at once.
            item.progressBarConnection.setVisibility(View.GONE);
            item.jxItemLayout.setOnClickListener(v -> bind(msg));
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }
    }
}
