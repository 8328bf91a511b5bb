/*
 * A LinearLayout that works as a single-choice bar. setAdapter builds one checkable item view per
 * adapter data entry and lays them out. A click unchecks every item and then checks the clicked
 * one, and setCheck does the same from code while also updating the selected state. Each item
 * reports its check changes back through onCheckedChanged, which passes them to the registered
 * listener with the item's position only while isSend is true. As a result, clicks notify the
 * listener and setCheck calls do not. Positions come from mContainerSparseArray, which setAdapter
 * fills.
 */
package com.pelmenex.sport_module.device_data;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmenex.sport_module.view.checkbar.AChecKBarAdapter;
import com.pelmenex.sport_module.view.checkbar.CheckbleItemContainer;

public class AmapLinearCheckBar extends LinearLayout implements CheckbleItemContainer.OnCheckedChangedListener {
    private Context mContext;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private OnItemClickListener mOnItemClickListener;
    private AChecKBarAdapter mAdapter;
    /**
     * Item views keyed 0..n-1 in insertion order, so the index that indexOfValue returns (it
     * matches by reference) equals the item's position.
     */
    private SparseArray<CheckbleItemContainer> mContainerSparseArray = new SparseArray<>();
    /**
     * Gate for forwarding check changes: each item click sets it true, setCheck sets it false, and
     * setSend lets the caller choose; it keeps its last value until one of these runs.
     */
    private boolean isSend;

    public AmapLinearCheckBar(Context context) {
        super(context);
        mContext = context;
    }

    public AmapLinearCheckBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AmapLinearCheckBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    @Override
    public void onCheckedChanged(CheckbleItemContainer checkedView, boolean isChecked) {
        // An item view that is not in the array would be reported with position -1.
        if (mOnCheckedChangeListener != null && isSend == true)
            mOnCheckedChangeListener.onCheckChanged(mContainerSparseArray.indexOfValue(checkedView), isChecked
                    , checkedView);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * For each data entry, this gets a view from the adapter, binds that entry to it, adds it,
     * sizes it, stores it under its index, sets its initial checked state and wires its click and
     * check listeners.
     */
    public void setAdapter(AChecKBarAdapter adapter) {
        mAdapter = adapter;
        // A null adapter is stored as null and leaves existing children untouched.
        if (mAdapter == null)
            return;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            CheckbleItemContainer checkbleItemContainer = (CheckbleItemContainer) mAdapter.getItemView();
            mAdapter.bindCheckRes(checkbleItemContainer, mAdapter.getData().get(i));
            this.addView(checkbleItemContainer);
            // The params are read after addView, because ViewGroup gives the child LinearLayout
            // params there, which makes the cast valid.
            LayoutParams layoutParams = (LayoutParams) checkbleItemContainer.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            // Zero size plus weight 1 along the orientation splits the space equally, so three
            // items in a horizontal bar each get a third of the width and the full height.
            if (getOrientation() == VERTICAL) {
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = 0;
                layoutParams.weight = 1;
            } else {
                layoutParams.height = LayoutParams.MATCH_PARENT;
                layoutParams.width = 0;
                layoutParams.weight = 1;
            }
            checkbleItemContainer.setLayoutParams(layoutParams);
            checkbleItemContainer.setClickable(true);
            mContainerSparseArray.put(i, checkbleItemContainer);
            // Only the item at the adapter's initial position starts checked and selected; if that
            // position is out of range, none does.
            if (i == mAdapter.getInit_checke_pos()) {
                checkbleItemContainer.setChecked(true);
                checkbleItemContainer.setSelected(true);
            } else {
                checkbleItemContainer.setChecked(false);
                checkbleItemContainer.setSelected(false);
            }
            checkbleItemContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the change as user-driven so that onCheckedChanged forwards the state
                    // changes that follow.
                    isSend = true;
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(mContainerSparseArray.indexOfValue((CheckbleItemContainer
                                ) v), v);
                    CheckbleItemContainer itemContainer = (CheckbleItemContainer) v;
                    // Clicking an item that is already checked changes nothing. This path sets
                    // only the checked state, not the selected state.
                    if (!itemContainer.isChecked()) {
                        for (int j = 0; j < mContainerSparseArray.size(); j++) {
                            mContainerSparseArray.valueAt(j).setChecked(false);
                        }
                        itemContainer.setChecked(true);
                    }
                }
            });
            // The listener is attached after the initial setChecked calls, so the initial state is
            // set before this bar is registered to hear it.
            checkbleItemContainer.setOnCheckedChangedListener(this);
        }
    }

    public void setCheck(int pos) {
        // Only the upper bound is tested; pos must also be at least 0 and setAdapter must already
        // have run with a non-null adapter.
        if (pos >= mAdapter.getData().size())
            return;
        // Turns off forwarding so that changes made from code do not reach
        // mOnCheckedChangeListener.
        isSend = false;
        CheckbleItemContainer itemView = mContainerSparseArray.valueAt(pos);
        // If the target is already checked, no item's state changes.
        if (!itemView.isChecked()) {
            for (int i = 0; i < mContainerSparseArray.size(); i++) {
                mContainerSparseArray.valueAt(i).setChecked(false);
                mContainerSparseArray.valueAt(i).setSelected(false);
            }
            itemView.setChecked(true);
            itemView.setSelected(true);
        }
    }

    public void setSend(boolean send) {
        isSend = send;
    }


    public interface OnCheckedChangeListener {
        void onCheckChanged(int pos,boolean isCheck, View view);
    }
    public interface OnItemClickListener {
        void onItemClick(int pos, View view);

    }
}
