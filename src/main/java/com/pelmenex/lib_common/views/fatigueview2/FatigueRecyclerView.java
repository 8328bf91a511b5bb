package com.pelmenex.lib_common.views.fatigueview2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The horizontal list of the stress days' columns; reshView lays it out again once all days are in. */
public class FatigueRecyclerView extends RecyclerView {
    public FatigueRecyclerView(Context context) {
        this(context, null);
    }

    public FatigueRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
    }

    public void reshView() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        scrollToPosition(0);
    }
}
