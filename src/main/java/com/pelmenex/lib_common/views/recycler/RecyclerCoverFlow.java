/*
 * Lays items out left to right and lets a LinearSnapHelper settle the item nearest the centre
 * after each scroll or fling. Each time scrolling goes idle, it reports the adapter position of
 * the centred item to the listener. Nothing is reported while no listener is set.
 */
package com.pelmenex.lib_common.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that stops with one item in the middle; the item that comes to rest there is
 * the selected one, and the listener is told its position.
 */
public class RecyclerCoverFlow extends RecyclerView {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Snaps on fling and also finds the centred view when scrolling stops.
     */
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemSelectedListener listener;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // This fires every time scrolling stops, so the same position can be reported
                    // again.
                    notifySelected();
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        // This is null when there are no laid-out children.
        View center = snapHelper.findSnapView(getLayoutManager());
        if (center != null && listener != null) {
            int position = getChildAdapterPosition(center);
            // NO_POSITION comes back for a view the adapter no longer holds, such as one being
            // removed.
            if (position != NO_POSITION) {
                listener.onItemSelected(position);
            }
        }
    }
}
