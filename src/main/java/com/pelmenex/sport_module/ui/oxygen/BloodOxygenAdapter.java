/*
 * Renders blood oxygen days as pages of an effectively endless horizontal pager, filling only the
 * page that is current. The activity calls setRecyclerViewAndData with a day's data; the adapter
 * records the pager's current index, finds that holder and binds it directly. onBindViewHolder
 * ignores every other index, so the same HeartShowData is drawn only where the pager stands.
 * initData turns the day's readings into chart points and the average, lowest and highest labels,
 * then derives sport-detail columns. Taps on the date label go back to the activity through
 * DateClickListener, while the holder itself handles the data-source popup and the guide link.
 */
package com.pelmenex.sport_module.ui.oxygen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.FontChangeUtils;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.views.heartview.DHeartChartView;
import com.pelmenex.lib_common.views.heartview.DlineDataBean;
import com.pelmenex.lib_common.views.heartview.HeartColumnView;
import com.pelmenex.sport_module.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BloodOxygenAdapter extends RecyclerView.Adapter<BloodOxygenAdapter.SleepViewHolder> {
    /**
     * Index of the page that binding may fill; set from the pager in setRecyclerViewAndData.
     */
    private int mCurrentPosition;
    /**
     * The day being shown; initData reads it without a null check, so it must be set before any
     * bind reaches the current position.
     */
    private HeartShowData heartShowData;
    DateClickListener dateClickListener;
    private ScrollView sv_main;

    public BloodOxygenAdapter(DateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }


    public interface DateClickListener {
        void onDateClickListener();
    }

    @Override
    public SleepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SleepViewHolder sleepViewHolder = null;
        sleepViewHolder = new SleepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_module_fragment_blood_oxgen, parent, false));
        return sleepViewHolder;
    }

    @Override
    public void onBindViewHolder(SleepViewHolder holder, int position) {
        // Other positions are left as they are, so one day's data is drawn only on the pager's
        // current page.
        if (position != mCurrentPosition) {
            return;
        }
        initData(holder);
    }

    private void initData(SleepViewHolder holder) {
        final List<DlineDataBean> datas = new ArrayList<>();
        // Chart times start at midnight of the current day, not of the day shown.
        DateUtil dateUtil = new DateUtil();
        dateUtil.setHour(0);
        dateUtil.setMinute(0);
        dateUtil.setSecond(0);
        long zeroMillis = dateUtil.getUnixTimestamp();
        int highestValue = 0;
        int lowestValue = Integer.MAX_VALUE;
        int avgValue = 0;
        int sum = 0;
        int count = 0;
        for (int i = 0; i < heartShowData.detail_data.size(); i++) {
            int rawO2 = heartShowData.detail_data.get(i);
            int o2 = rawO2;
            if (o2 >= 100) {
                o2 = 100;
            }
            // Sample i sits 600·i after midnight, so index 6 lands 3600 after it; the plotted
            // value is capped at 100.
            DlineDataBean bean = new DlineDataBean(zeroMillis + i * 10 * 60, o2);
            datas.add(bean);
            // statistics use the unclamped value, so readings above 100 are ignored
            if (rawO2 > highestValue && rawO2 <= 100) {
                highestValue = rawO2;
            }
            // Readings under 20 never count as lowest. For readings 0, 95, 97, 105 this gives
            // highest 97, lowest 95 and an average of 192/2 = 96, while the chart plots 0, 95, 97,
            // 100.
            if (rawO2 < lowestValue && rawO2 >= 20) {
                lowestValue = rawO2;
            }
            if (rawO2 != 0 && rawO2 >= 20 && rawO2 <= 100) {
                sum += rawO2;
                count++;
            }
        }
        // No reading in range leaves the sentinel in place, so it is shown as 0 instead of the int
        // maximum.
        if (lowestValue == Integer.MAX_VALUE) {
            lowestValue = 0;
        }
        if (count != 0) {
            // Integer division truncates: 95 and 96 average to 95.
            avgValue = sum / count;
        }
        holder.tvAvgValue.setText(String.valueOf(avgValue));
        holder.tvLowestValue.setText(String.valueOf(lowestValue));
        holder.tvHighestValue.setText(String.valueOf(highestValue));
        // The data source is stored as text on the icon and read back when its popup is shown.
        holder.ivDataFrom.setTag(R.id.first_id, heartShowData.data_from + "");
        showDateTimeUI(holder.tvDateCenter, heartShowData);
        if (heartShowData.detail_data == null || heartShowData.detail_data.size() == 0) {
            // An empty day hides the source icon and shows the no-data text instead.
            holder.ivDataFrom.setVisibility(View.INVISIBLE);
            holder.tv_no_data.setVisibility(View.VISIBLE);
        } else {
            holder.tv_no_data.setVisibility(View.GONE);
            holder.ivDataFrom.setVisibility(View.VISIBLE);
        }
        holder.dcv_heart.setMaxRealYValue(100);
        holder.dcv_heart.setDotColor(true);
        holder.dcv_heart.setFlag(true);
        List<Integer> textList = new ArrayList<>();
        // Y-axis labels are 70, 80, 90 and 100, matching the maximum value of 100 set above.
        for (int i = 0; i < 4; i++) {
            textList.add(70 + i * 10);
        }
        holder.dcv_heart.setDatas(datas, textList);
        showSportDetails(holder, holder.dcv_heart.getContext(), heartShowData);
    }

    public void showDetailDatas(SleepViewHolder holder, List<HeartColumnView.HeartTypeValueData> dta, String[] tags, int[] range) {


    }

    private void showSportDetails(SleepViewHolder holder, Context context, HeartShowData showData) {
        Map<Integer, HeartShowData.SportHeart> sportMap = showData.sportHeartMap;
        //日期需要和列数对应，7列
        Map<Integer, Integer> typeMaps = new LinkedHashMap<>();
        int[] ranges = new int[7];
        // Indices 0 to 5 read sport entries 1 to 6 and store each start as a column boundary. At
        // index 6 an entry for key 6 supplies the closing end boundary and adds column 7 with
        // activity 0; if key 6 is missing, key 7 is tried as a normal entry.
        for (int i = 0; i < 7; i++) {
            if (i == 6 && sportMap.get(i) != null) {
                ranges[i] = sportMap.get(i).range_end;
                typeMaps.put(7, 0);
                break;
            }

            HeartShowData.SportHeart sport = sportMap.get(i + 1);
            if (sport != null) {
                ranges[i] = sport.range_start;
                typeMaps.put(i + 1, sport.activity);
            }
        }
        String[] tags = context.getResources().getStringArray(R.array.sport_module_sleep_tags);
        List<HeartColumnView.HeartTypeValueData> dataList = new ArrayList<>();
        Set<Integer> keys = typeMaps.keySet();
        // Each column becomes a value of its activity keyed by column number, in insertion order.
        for (int t : keys) {
            Integer value = typeMaps.get(t);
            dataList.add(new HeartColumnView.HeartTypeValueData(value, t));
        }
        showDetailDatas(holder, dataList, tags, ranges);
    }


    public static class SleepViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups run.
         */
        private ConstraintLayout rlTop = $(R.id.rl_top);
        private DHeartChartView dcv_heart = $(R.id.dcv_heart);
        private TextView tvAvg = $(R.id.tv_avg);
        private TextView tvLowest = $(R.id.tv_lowest);
        private TextView tv_no_data = $(R.id.tv_no_data);
        private TextView tvHighest = $(R.id.tv_highest);
        private TextView tvAvgValue = $(R.id.tv_avg_value);
        private TextView tvLowestValue = $(R.id.tv_lowest_value);
        private TextView tvHighestValue = $(R.id.tv_highest_value);
        private HeartColumnView hcvChart = $(R.id.hcv_chart);
        private LinearLayout llHeartDetail = $(R.id.ll_heart_detail);
        private TextView tvDateCenter = $(R.id.tv_date_center);
        private ImageView ivDataFrom = $(R.id.iv_data_from);
        private TextView tv_value;
        private TextView bloodOxygen = $(R.id.guide_blood_oxygen);

        private PopupWindow popupWindow_data_from;

        public SleepViewHolder(View itemView) {
            super(itemView);
            // The date label's listener set here is replaced by showDateTimeUI each time the page
            // is bound.
            ivDataFrom.setOnClickListener(this);
            tvDateCenter.setOnClickListener(this);
            FontChangeUtils.setTypeFace(FontChangeUtils.getNumberTypeFace(), tvAvgValue, tvLowestValue, tvHighestValue);
            // API 24 and later need the flag form of Html.fromHtml; older versions only have the
            // one-argument form. Either way the guide text is shown underlined.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bloodOxygen.setText(Html.fromHtml("<u>" + itemView.getContext().getString(R.string.sport_module_page_blood_oxygen_2) + "</u>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                bloodOxygen.setText(Html.fromHtml("<u>" + itemView.getContext().getString(R.string.sport_module_page_blood_oxygen_2) + "</u>"));
            }
            bloodOxygen.setOnClickListener(this);
        }

        /**
         * Unchecked cast: a view of another type fails with ClassCastException where the result is
         * assigned.
         */
        protected <T extends View> T $(int resId) {
            return (T) itemView.findViewById(resId);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_data_from) {
                // The popup and its text view are built once per holder and reused on later taps.
                if (popupWindow_data_from == null) {
                    popupWindow_data_from = new PopupWindow(v.getContext());
                    popupWindow_data_from.setWidth(DensityUtil.dip2px(v.getContext(), 88));
                    popupWindow_data_from.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    View aLayout = LayoutInflater.from(v.getContext()).inflate(R.layout.sport_module_popupwindow_data_form,
                            null);
                    tv_value = aLayout.findViewById(R.id.tv_value);
                    tv_value.setBackgroundResource(R.drawable.popwindow_bg);
                    tv_value.setTextColor(Color.parseColor("#0476E6"));

                    popupWindow_data_from.setContentView(aLayout);
                    popupWindow_data_from.setBackgroundDrawable(new ColorDrawable(0x00000000));
                    popupWindow_data_from.setOutsideTouchable(false);
                    popupWindow_data_from.setFocusable(true);
                }
                // The text is the source of the day the holder shows now, read on every tap.
                try {
                    String tag_two = (String) ivDataFrom.getTag(R.id.first_id);
                    tv_value.setText(tag_two);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int x = v.getWidth();
                // Aligns the popup's right edge with the icon's right edge: with an icon 40 px
                // wide and 88 dp as 264 px, the offset is −224.
                int xOffset = -DensityUtil.dip2px(v.getContext(), 88) + x;
                popupWindow_data_from.showAsDropDown(v, xOffset, 10);

            } else if (v.getId() == R.id.guide_blood_oxygen) {
                v.getContext().startActivity(new Intent(v.getContext(), BloodOxygenGuideActivity.class));
            }
        }

    }


    private void showDateTimeUI(TextView view, final HeartShowData data) {
        if (data == null || data.getDateUtil() == null) {
            return;
        }
        boolean isSameDay = DateUtil.isSameDay(new Date(), new Date(data.getDateUtil().getTimestamp()));
        // For today the sync-time string is formatted with an empty time; other days show
        // year-month-day.
        if (isSameDay) {
            String last_update_text = view.getContext().getResources().getString(R.string.sport_module_sleep_sync_time);
            String time = "";
            view.setText(String.format(last_update_text, time));
        } else {
            view.setText(data.getDateUtil().getY_M_D());
        }
        // Each bind sets a fresh listener, so the date tap always goes to the activity through
        // dateClickListener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateClickListener != null) {
                    dateClickListener.onDateClickListener();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The pager behaves as endless; positions are days counted back from getLastPosition.
        return Integer.MAX_VALUE;
    }

    public void setRecyclerViewAndData(RecyclerViewPager rvp, HeartShowData heartShowData) {
        this.heartShowData = heartShowData;
        mCurrentPosition = rvp.getCurrentPosition();
        try {
            // If no holder is attached at that index, the resulting exception is logged, and the
            // page is filled when the RecyclerView later binds that position.
            BloodOxygenAdapter.SleepViewHolder heartViewHolder = (BloodOxygenAdapter.SleepViewHolder) rvp.findViewHolderForAdapterPosition(mCurrentPosition);
            onBindViewHolder(heartViewHolder, mCurrentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public View getScroll_view() {
        return sv_main;
    }

    public static int getLastPosition() {
        // The highest valid index for a count of Integer.MAX_VALUE.
        return Integer.MAX_VALUE - 1;
    }

}
