/*
 * Builds the row views for a RecyclerView of ECG records, each backed by an EcgViewDataBean from
 * the list given to the constructor. onCreateViewHolder inflates the item layout, and
 * EcgViewHolder looks up each child view once when the row is created. The holder keeps those
 * references together with its own EditTextDialog, so later code working on a row can reach its
 * views without searching the layout again.
 */
package com.pelmenex.sport_module.ui.ecg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.ecg.EcgViewDataBean;
import com.pelmenex.lib_common.views.fatigueview3.DrawCircle;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.ecg.EditTextDialog;

import java.util.List;

public class EcgShowItemAdapter extends RecyclerView.Adapter<EcgShowItemAdapter.EcgViewHolder>{
    private Context mContext;
    private List<EcgViewDataBean> mDataBeanList;
    private EcgViewHolder holder;

    /**
     * Keeps the context and list references exactly as passed, so any later reads through this
     * adapter go to the caller's list.
     */
    public EcgShowItemAdapter(Context context,List<EcgViewDataBean> dataBeanList){
        mContext = context;
        mDataBeanList = dataBeanList;
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row's layout parameters resolve against the RecyclerView, while
        // false leaves attaching to RecyclerView itself, which adds the view and refuses one that
        // already has a parent.
        return new EcgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sport_module_item_ecg_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(EcgViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its enclosing adapter
     * instance.
     */
    public class EcgViewHolder extends RecyclerView.ViewHolder{
        private TextView item_ecg_note;
        private DrawCircle circle_point;
        private TextView ecg_test_time;
        private ImageView userNote;
        private TextView ecg_avg_value;
        private ImageView ecg_note_edit_icon;
        private EditText ecg_note_edit;
        private ConstraintLayout constraintLayout;
        private ConstraintLayout constraintLayoutBottom;
        private TextView dataError;
        private ConstraintLayout ai_analysis_item;
        private TextView ai_analysis_result;
        private ImageView ai_analysis_down;
        private TextView ai_analysis_content;
        private EditTextDialog dialog;

        /**
         * Each lookup runs once per created row; findViewById returns null for an id absent from
         * the layout, and each cast fails if the id names a different view type.
         */
        public EcgViewHolder(View itemView) {
            super(itemView);
            item_ecg_note = (TextView) itemView.findViewById(R.id.item_ecg_note);
            circle_point = (DrawCircle) itemView.findViewById(R.id.circle_point);
            ecg_test_time = (TextView) itemView.findViewById(R.id.ecg_test_time_1);
            userNote = (ImageView) itemView.findViewById(R.id.ecg_use_edit_icon);
            ecg_avg_value = (TextView) itemView.findViewById(R.id.ecg_heart_avg_1);
            ecg_note_edit_icon = (ImageView) itemView.findViewById(R.id.ecg_use_edit_note);
            ecg_note_edit = (EditText) itemView.findViewById(R.id.ecg_use_note);
            constraintLayout = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout);
            constraintLayoutBottom = (ConstraintLayout) itemView.findViewById(R.id.bottom_item_layout_1);
            dataError = (TextView) itemView.findViewById(R.id.ecg_data_error);
            ai_analysis_item = (ConstraintLayout) itemView.findViewById(R.id.ai_analysis_item);
            ai_analysis_result = (TextView) itemView.findViewById(R.id.ai_analysis_result);
            ai_analysis_down = (ImageView) itemView.findViewById(R.id.ai_analysis_down);
            ai_analysis_content = (TextView) itemView.findViewById(R.id.ai_analysis_content);
            // Each holder builds its own dialog from the row's context rather than the adapter's
            // stored context.
            dialog = new EditTextDialog(itemView.getContext(),"");
        }
    }
}
