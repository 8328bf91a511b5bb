/*
 * Checks the first completely visible item whenever the list is idle, whether after a swipe ends
 * or when onScrolled fires without a drag, as happens on layout or a programmatic jump.
 * lastPosition filters out repeats of the same page.
 */
package com.pelmenex.sport_module.ui.sleep;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells callBack the page a day pager rests on (after the first layout and after each swipe),
 * once per change of page.
 */
public abstract class RecyclerOnPagerListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int lastPosition = RecyclerView.NO_POSITION;

    public RecyclerOnPagerListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void callBack(int position);

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A scroll event while idle comes from layout or a programmatic move rather than a drag,
        // so it is treated as a settled page.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            settled();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            settled();
        }
    }

    private void settled() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // Mid-swipe no item may be completely visible, which gives NO_POSITION and is ignored; the
        // same page reported twice is also skipped.
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position;
            callBack(position);
        }
    }
}
