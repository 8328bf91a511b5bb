/*
 * Builds a spinner-and-text header in code and updates it from SmartRefreshLayout's callbacks.
 * onStateChanged sets the text and spinner as the user pulls, releases and waits, and onFinish
 * shows the result. The spinner is visible only in the two refreshing states and is hidden again
 * on finish.
 */
package com.pelmenex.lib_common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/** The pull-to-refresh header of the home screen: a spinner while it refreshes and a short text. */
public class CustomRefreshHeader2 extends SimpleComponent implements RefreshHeader {

    private final TextView textView;
    private final ProgressBar progressBar;

    public CustomRefreshHeader2(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        // Sizes are dp values converted by screen density, so 24dp at density 3 is 72px. The
        // minimum height below is 56dp the same way.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context);
        // A generated id is needed so that the text can be placed RIGHT_OF the spinner.
        progressBar.setId(generateViewId());
        progressBar.setVisibility(GONE);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(size, size);
        barParams.addRule(CENTER_VERTICAL);
        addView(progressBar, barParams);
        textView = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RIGHT_OF, progressBar.getId());
        textParams.addRule(CENTER_VERTICAL);
        addView(textView, textParams);
        setMinimumHeight(Math.round(56 * getResources().getDisplayMetrics().density));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                textView.setText("Pull to refresh");
                progressBar.setVisibility(GONE);
                break;
            // Releasing only changes the text; the spinner keeps the state the pull left it in,
            // which is hidden.
            case ReleaseToRefresh:
                textView.setText("Release to refresh");
                break;
            case Refreshing:
            case RefreshReleased:
                textView.setText("Refreshing");
                progressBar.setVisibility(VISIBLE);
                break;
            // Every other state, such as idle or finishing, hides the spinner and leaves the text
            // as it was.
            default:
                progressBar.setVisibility(GONE);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(GONE);
        textView.setText(success ? "Refreshed" : "Refresh failed");
        // The layout keeps the result text on screen for this many milliseconds before it closes
        // the header.
        return 300;
    }
}
