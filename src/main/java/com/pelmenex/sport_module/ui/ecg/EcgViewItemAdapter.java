package com.pelmenex.sport_module.ui.ecg;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.ecg.EcgViewDataBean;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ECG day screen's record list: one row (EcgShowItemAdapter's) a record with its time, heart
 * rate, a data-error mark and whether it has an AI result; a click on an enabled row selects it.
 */
public class EcgViewItemAdapter extends EcgShowItemAdapter {

    public interface EcgOnclickListener {
        void onEcgClick(int position);
    }

    private final List<EcgViewDataBean> dataBeans;
    private final List<Boolean> aiClickList = new ArrayList<>();
    private EcgOnclickListener listener;
    private int clickEnable = -1;
    private boolean flag = true;

    public EcgViewItemAdapter(List<EcgViewDataBean> dataBeans) {
        super(null, dataBeans);
        this.dataBeans = dataBeans;
    }

    public void setListener(EcgOnclickListener listener) {
        this.listener = listener;
    }

    /** Starts the marks over for the list as it stands: no row selected, AI marks from the records. */
    public void initClickList() {
        aiClickList.clear();
        for (EcgViewDataBean bean : dataBeans) {
            aiClickList.add(!TextUtils.isEmpty(bean.getAi_result()) || !TextUtils.isEmpty(bean.getHeartResult()));
        }
        clickEnable = -1;
        flag = true;
        notifyDataSetChanged();
    }

    /** Marks the row selected. */
    public void setClickEnable(int position) {
        clickEnable = position;
        notifyDataSetChanged();
    }

    /** false while the day changes: rows ignore clicks until the new day's list is set. */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setAiClickList(int position) {
        if (position >= 0 && position < aiClickList.size()) aiClickList.set(position, true);
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {
        EcgViewDataBean bean = dataBeans.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.ecg_test_time_1)).setText(new DateUtil(bean.getUnixTime(), true).getHHmmDate());
        ((TextView) row.findViewById(R.id.ecg_heart_avg_1)).setText(bean.getHeartrate() > 0 ? String.valueOf(bean.getHeartrate()) : "--");
        row.findViewById(R.id.ecg_data_error).setVisibility(bean.getDataError() == 1 || bean.getDataError() == -1 ? View.VISIBLE : View.GONE);
        boolean hasAi = position < aiClickList.size() && aiClickList.get(position);
        row.findViewById(R.id.ai_analysis_item).setVisibility(hasAi ? View.VISIBLE : View.GONE);
        row.setSelected(position == clickEnable);
        row.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (!flag || listener == null || at == RecyclerView.NO_POSITION) return;
            clickEnable = at;
            notifyDataSetChanged();
            listener.onEcgClick(at);
        });
    }
}
