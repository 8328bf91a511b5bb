/*
 * Supplies an Android list adapter that shows one ECG device source label per row. It reuses the
 * same row layout as the general device list. Count, item and view lookups all read the list given
 * at construction, by position.
 */
package com.pelmenex.sport_module.gps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.ecg.bean.EcgG5DeviceType;

import java.util.ArrayList;

public class EcgDeviceListAdapter extends BaseAdapter {
    private ArrayList<EcgG5DeviceType> ecgG5DeviceTypeList;
    private Context mContext;

    /**
     * The list is kept as given, so changes made to it by the caller show up in the adapter.
     */
    public EcgDeviceListAdapter(ArrayList<EcgG5DeviceType> ecgG5DeviceTypeList, Context context) {
        this.ecgG5DeviceTypeList = ecgG5DeviceTypeList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return ecgG5DeviceTypeList.size();
    }

    @Override
    public Object getItem(int i) {
        return ecgG5DeviceTypeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    public class ViewHolder {
        public TextView tv_value;
    }

    /**
     * Inflates a new row on each call without reusing the recycled view, then writes the element's
     * data-source text into the single text view.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sport_module_device_list_item, null);
        holder.tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        EcgG5DeviceType deviceType = ecgG5DeviceTypeList.get(i);
        holder.tv_value.setText(deviceType.getData_from());
        return itemView;
    }
}
