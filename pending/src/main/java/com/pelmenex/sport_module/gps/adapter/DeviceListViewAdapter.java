/*
 * Backs an Android list of data-source or device labels for several health and sport screens by
 * holding one of eight list types and picking it with a mode number. A constructor overload chosen
 * by list type and a trailing count of int arguments stores that list plus the mode. getCount,
 * getItem and getView then branch on the same mode to read from that list. Each row shows a single
 * text value taken from the element.
 */
package com.pelmenex.sport_module.gps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmenex.data_link.af.DeviceTypeDay;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.sleep_data.SleepDataDay;
import com.pelmenex.sport_module.Fragment.active.ActiveTodayData;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.gps.contract.SportMoreDvice;
import com.pelmenex.sport_module.ui.blood.MoreDevicePointDay;
import com.pelmenex.sport_module.ui.stress.MoreDeviceType;

import java.util.ArrayList;

/**
 * Each instance fills only one list field, so every other list stays null for its lifetime.
 */
public class DeviceListViewAdapter extends BaseAdapter {
    /**
     * Read in mode 1.
     */
    private ArrayList<HeartShowData> heartShowData;
    /**
     * Read in mode 3.
     */
    private ArrayList<SleepDataDay> sleepDataDays;
    /**
     * Read in mode 2, and by getView for any mode it does not handle explicitly.
     */
    private ArrayList<ActiveTodayData> activeTodayData;

    /**
     * Read in mode 7.
     */
    private ArrayList<MoreDeviceType> moreDeviceTypes;
    /**
     * Read in mode 4.
     */
    private ArrayList<DeviceTypeDay> deviceTypeDays;
    /**
     * Read in mode 5.
     */
    private ArrayList<SportMoreDvice> sportMoreDvices;
    /**
     * Read in mode 6.
     */
    private ArrayList<MoreDevicePointDay> moreDevicePointDays;
    /**
     * Read in mode 8.
     */
    private ArrayList<CheckDataType> checkDataTypesSpo2;

    private Context mContext;
    /**
     * Chooses which list every adapter method reads. The mode passed in has to match the list
     * given to the constructor, or getCount and getView will read a null field.
     */
    private int mode_type;

    //1 心率更多数据源 2 活动设备列表 3 睡眠更多数据
    public DeviceListViewAdapter(ArrayList<HeartShowData> heartShowData, Context context, int mode) {
        this.heartShowData = heartShowData;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * The int parameters after mode exist only to tell the overloads apart. index and type are not
     * stored.
     */
    public DeviceListViewAdapter(ArrayList<SleepDataDay> sleepDataDays, Context context, int mode,
                                 int index, int type) {
        this.sleepDataDays = sleepDataDays;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Used with mode 4. index, wearId and type are not stored.
     */
    public DeviceListViewAdapter(ArrayList<DeviceTypeDay> deviceTypeDays, Context context,
                                 int mode, int index, int wearId, int type) {
        this.deviceTypeDays = deviceTypeDays;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Used with mode 5. Of the int arguments, only mode is kept.
     */
    public DeviceListViewAdapter(ArrayList<SportMoreDvice> sportMoreDvices, Context context,
                                 int mode, int index, int type, int type2, int type3) {
        this.sportMoreDvices = sportMoreDvices;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Used with mode 6. index and b through e are not stored.
     */
    public DeviceListViewAdapter(ArrayList<MoreDevicePointDay> moreDevicePointDays, Context context,
                                 int mode, int index, int b, int c, int d, int e) {
        this.moreDevicePointDays = moreDevicePointDays;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Used with mode 7. Only mode is kept from the trailing ints.
     */
    public DeviceListViewAdapter(ArrayList<MoreDeviceType> moreDeviceTypes, Context context,
                                 int mode, int index, int type, int type2, int type3, int type4, int type5) {
        this.moreDeviceTypes = moreDeviceTypes;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Used with mode 8. Only mode is kept from the trailing ints.
     */
    public DeviceListViewAdapter(ArrayList<CheckDataType> checkDataTypesSpo2, Context context,
                                 int mode, int index, int type, int type2, int type3, int type4, int type5, int type6) {
        this.checkDataTypesSpo2 = checkDataTypesSpo2;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Used with mode 2. index is not stored.
     */
    public DeviceListViewAdapter(ArrayList<ActiveTodayData> activeTodayData, Context context,
                                 int mode, int index) {
        this.activeTodayData = activeTodayData;
        this.mContext = context;
        this.mode_type = mode;
    }

    /**
     * Returns the size of the list that matches the mode. A mode outside 1 to 8 yields 0 rows, so
     * getView is never asked for one.
     */
    @Override
    public int getCount() {
        if (mode_type == 1) {
            return heartShowData.size();
        } else if (mode_type == 2) {
            return activeTodayData.size();
        } else if (mode_type == 3) {
            return sleepDataDays.size();
        } else if (mode_type == 4) {
            return deviceTypeDays.size();
        } else if (mode_type == 5) {
            return sportMoreDvices.size();
        } else if (mode_type == 6) {
            return moreDevicePointDays.size();
        } else if (mode_type == 7) {
            return moreDeviceTypes.size();
        } else if (mode_type == 8) {
            return checkDataTypesSpo2.size();
        }
        return 0;
    }


    /**
     * Uses the same mode mapping as getCount. An unknown mode returns null.
     */
    @Override
    public Object getItem(int i) {
        if (mode_type == 1) {
            return heartShowData.get(i);
        } else if (mode_type == 2) {
            return activeTodayData.get(i);
        } else if (mode_type == 3) {
            return sleepDataDays.get(i);
        } else if (mode_type == 4) {
            return deviceTypeDays.get(i);
        } else if (mode_type == 5) {
            return sportMoreDvices.get(i);
        } else if (mode_type == 6) {
            return moreDevicePointDays.get(i);
        } else if (mode_type == 7) {
            return moreDeviceTypes.get(i);
        } else if (mode_type == 8) {
            return checkDataTypesSpo2.get(i);
        }
        return null;
    }

    /**
     * The row position serves as the id, so ids are not stable if the list is reordered.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holds the row's one text view. It is never stored as a view tag, so it lives only for a
     * single getView call.
     */
    public class ViewHolder {
        public TextView tv_value;
    }

    /**
     * Inflates a new row on every call and ignores the recycled view argument. Modes 1, 3 and 6
     * show a data-source string, modes 4 and 5 show a device id, and mode 8 shows the data source.
     * Mode 2, and any mode not listed, falls to the final branch, which reads activeTodayData.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.sport_module_device_list_item, null);
        holder.tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        if (mode_type == 1) {
            HeartShowData data = heartShowData.get(i);
            holder.tv_value.setText(data.data_from);
        } else if (mode_type == 3) {
            SleepDataDay sleepDataDay = sleepDataDays.get(i);
            holder.tv_value.setText(sleepDataDay.data_from);
        } else if (mode_type == 4) {
            DeviceTypeDay day = deviceTypeDays.get(i);
            holder.tv_value.setText(day.getDeviceId());
        } else if (mode_type == 5) {
            SportMoreDvice day = sportMoreDvices.get(i);
            holder.tv_value.setText(day.getDeviceId());
        } else if (mode_type == 6) {
            MoreDevicePointDay day = moreDevicePointDays.get(i);
            holder.tv_value.setText(day.getDataFrom());
        } else if (mode_type == 7) {
            MoreDeviceType deviceType = moreDeviceTypes.get(i);
            // Only mode 7 forces black text. Other modes keep the layout's default colour.
            holder.tv_value.setTextColor(mContext.getResources().getColor(R.color.black));
            // A wearer id of 0 shows the fixed label "blue_watch" in place of the element's source
            // string.
            if (deviceType.getWearerId() == 0) {
                holder.tv_value.setText("blue_watch");
            } else {
                holder.tv_value.setText(deviceType.getFrom_data());
            }
        } else if (mode_type == 8) {
            CheckDataType checkDataTypeSpO2 = checkDataTypesSpo2.get(i);
            holder.tv_value.setText(checkDataTypeSpO2.getData_from());
        } else {
            ActiveTodayData active = activeTodayData.get(i);
            holder.tv_value.setText(active.getData_from());
        }

        return itemView;
    }


}
