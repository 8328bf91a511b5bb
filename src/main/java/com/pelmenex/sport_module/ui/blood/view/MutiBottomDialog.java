/*
 * Shows a bottom-anchored dialog with a vertical list of WeekRepeat rows that the user ticks, and
 * hands the list back when confirmed. initView binds the list and the two buttons from the layout.
 * setData then installs the adapter and its tap handler, so it must run after initView has
 * assigned recyclerView. Each tap edits the check flags in the dialog's own list and refreshes the
 * adapter. The OK button passes that same list to the listener before dismissing.
 */
package com.pelmenex.sport_module.ui.blood.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.lib_common.dialog.AbsCustomDialogV2;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.blood.bean.EasyAdapter;
import com.pelmenex.sport_module.ui.blood.bean.WeekRepeat;

import java.util.ArrayList;
import java.util.List;

public class MutiBottomDialog extends AbsCustomDialogV2 {
    private RecyclerView recyclerView;
    /**
     * Starts empty, so the adapter counts zero rows until setData supplies a list. setData stores
     * the caller's list itself, so check changes land on the caller's objects.
     */
    private List<WeekRepeat> data = new ArrayList<>();
    private ModeAdapter modeAdapter;
    private OnMeasureListener listener;
    private TextView tvCancel;
    private TextView tvOk;
    /**
     * Kept for building the adapter and the layout manager in setData.
     */
    private Context context;

    public MutiBottomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MutiBottomDialog(Context context, boolean canCancel) {
        super(context, canCancel);
        this.context = context;
    }

    public MutiBottomDialog(Context context, boolean canCancel, boolean useBackground) {
        super(context, canCancel, useBackground);
        this.context = context;
    }


    public OnMeasureListener getListener() {
        return listener;
    }

    public void setListener(OnMeasureListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a fresh adapter and layout manager on every call. recyclerView is only assigned in
     * initView, so calling this before the view exists fails on a null view.
     */
    public void setData(List<WeekRepeat> data) {
        this.data = data;

        modeAdapter = new ModeAdapter(context);
        modeAdapter.setSelectMode(EasyAdapter.SelectMode.MULTI_SELECT);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(modeAdapter);
        modeAdapter.notifyDataSetChanged();
        modeAdapter.setOnItemMultiSelectListener(new EasyAdapter.OnItemMultiSelectListener() {
            @Override
            public void onSelected(EasyAdapter.Operation operation, int position, boolean clearOthers) {
                // Row 0 is an exclusive choice: tapping it flips it and clears rows 1 to 5, so the
                // list needs at least six entries here. Example: rows 2 and 4 ticked, tap row 0,
                // and row 0 turns on while rows 2 and 4 turn off.
                if (position == 0) {
                    WeekRepeat allBean = MutiBottomDialog.this.data.get(0);
                    if (allBean.isCheck()) {
                        allBean.setCheck(false);
                    } else {
                        allBean.setCheck(true);
                    }
                    MutiBottomDialog.this.data.set(0, allBean);
                    WeekRepeat allBean2 = MutiBottomDialog.this.data.get(1);
                    allBean2.setCheck(false);
                    MutiBottomDialog.this.data.set(1, allBean2);
                    WeekRepeat allBean3 = MutiBottomDialog.this.data.get(2);
                    allBean3.setCheck(false);
                    MutiBottomDialog.this.data.set(2, allBean3);
                    WeekRepeat allBean4 = MutiBottomDialog.this.data.get(3);
                    allBean4.setCheck(false);
                    MutiBottomDialog.this.data.set(3, allBean4);
                    WeekRepeat allBean5 = MutiBottomDialog.this.data.get(4);
                    allBean5.setCheck(false);
                    MutiBottomDialog.this.data.set(4, allBean5);
                    WeekRepeat allBean6 = MutiBottomDialog.this.data.get(5);
                    allBean6.setCheck(false);
                    MutiBottomDialog.this.data.set(5, allBean6);
                } else {
                    // Any other row clears row 0 and flips its own flag. With row 0 ticked,
                    // tapping row 3 leaves row 0 off and row 3 on, and tapping row 3 again turns
                    // it off.
                    WeekRepeat allBean = MutiBottomDialog.this.data.get(position);
                    WeekRepeat weekRepeat = MutiBottomDialog.this.data.get(0);
                    weekRepeat.setCheck(false);
                    MutiBottomDialog.this.data.set(0, weekRepeat);
                    if (allBean.isCheck()) {
                        allBean.setCheck(false);
                    } else {
                        allBean.setCheck(true);
                    }
                    MutiBottomDialog.this.data.set(position, allBean);
                }
                // Redraws every row, since one tap can change up to six flags.
                modeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.bp_check);
        tvCancel = findViewById(R.id.cancel_btn);
        tvOk = findViewById(R.id.ok_btn);

        // OK passes the whole list, ticked and unticked rows alike, so the receiver has to filter
        // by isCheck. With no listener set, the dialog just closes.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showChecked(data);
                }
                dismiss();
            }
        });

        // Cancel closes without notifying, but flags toggled while the dialog was open stay
        // changed in the list.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.muti_simple_dialog_remind;
    }

    @Override
    public int getGravity() {
        // Anchors the dialog at the bottom of the screen, with width and height wrapping the
        // content.
        return Gravity.BOTTOM;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public interface OnMeasureListener {
        void showChecked(List<WeekRepeat> select);
    }

    /**
     * Reads the enclosing dialog's data field directly, so it always shows the list last given to
     * setData.
     */
    class ModeAdapter extends EasyAdapter<MyViewHolder> {

        private LayoutInflater mInflater;

        public ModeAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the inflater does not apply the layout params of the
            // row layout's root.
            View view = mInflater.inflate(R.layout.sport_module_check_item, null);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void whenBindViewHolder(MyViewHolder holder, int position) {
            holder.tvName.setText(MutiBottomDialog.this.data.get(position).getDay());
            // INVISIBLE rather than GONE keeps the tick's space, so the row text does not shift
            // when toggled.
            holder.check.setVisibility(MutiBottomDialog.this.data.get(position).isCheck() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id.
            return position;
        }
    }


    /**
     * description:对应于每个item的ViewHolder
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView check;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.blood_item_text);
            check = (ImageView) itemView.findViewById(R.id.blood_item_img);

        }
    }

}
