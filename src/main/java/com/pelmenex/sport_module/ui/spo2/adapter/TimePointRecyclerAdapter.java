/*
 * Binds a list of oxygen time points to RecyclerView rows, each showing a time label and an
 * average percentage. The adapter keeps the caller's list reference rather than a copy, so
 * removeData changes that same list before notifying the view. Each ViewHolder looks up its two
 * text views once and registers itself for taps. A tap passes the row's layout position to the
 * stored listener, if one is set.
 */
package com.pelmenex.sport_module.ui.spo2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.spo2.model.Xo2TimePoint;

import java.util.ArrayList;

public class TimePointRecyclerAdapter extends RecyclerView.Adapter<TimePointRecyclerAdapter.ViewHolder>{
    private Context mContext;
    private ArrayList<Xo2TimePoint> mListData;

    public TimePointRecyclerAdapter(Context context, ArrayList<Xo2TimePoint> listdata){
        this.mListData = listdata;
        this.mContext = context;
    }

    /**
     * 点击事件
     *
     * @param listener
     */
    public void addItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void addLongItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The one listener field set by both add methods, so the most recent call replaces any earlier
     * listener.
     */
    private onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void onItemClick(int position);
        void onLongItemClick(int position);
    }

    /**
     * 删除某条数据
     *
     * @param position
     */
    public void removeData(int position) {
        // The position must be within 0 to size minus one, or ArrayList throws
        // IndexOutOfBoundsException. Removing before notifying keeps getItemCount in step with the
        // removal animation.
        this.mListData.remove(position);
        notifyItemRemoved(position);
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(mContext).inflate(R.layout.sport_module_time_point_item, null);
        ViewHolder viewHolder = new ViewHolder(itemview);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Xo2TimePoint xo2TimePoint = mListData.get(position);
        if (holder instanceof ViewHolder) {
            String time_stamp = xo2TimePoint.getTime_stamp();
            int avg_oxy = xo2TimePoint.getAvg_oxy();
            holder.day_point_time.setText(time_stamp);
            // avg_oxy is in tenths of a percent, so 974 / 10.0 gives 97.4, shown as "97.4%".
            // String.format uses the default locale, so some locales print a comma as the decimal
            // separator.
            holder.day_point_avg_value.setText(String.format("%.1f", (avg_oxy / 10.0)) + "%");
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView day_point_time;
        public TextView day_point_avg_value;

        public ViewHolder(View itemView) {
            super(itemView);
            day_point_time = (TextView)itemView.findViewById(R.id.day_point_time);
            day_point_avg_value = (TextView)itemView.findViewById(R.id.day_point_avg_value);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Layout position is the row as currently drawn, which can differ from the list index
            // for a moment after removeData, until the next layout pass.
            int position = getLayoutPosition();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            final int position = getLayoutPosition();
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            return true;
        }
    }
}
