/*
 * Builds its layout in code in onCreate and keeps title and progress in fields, so setTitle and
 * setProgress may be called before or after the dialog is shown. apply copies the fields into the
 * views once they exist. The Builder is read in onCreate, so it must be set before the first show.
 */
package com.pelmenex.lib_common.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.R;

/** A progress bar with a title and the percent done, e.g. while a watch face is sent. */
public class CustomProgressDialog extends Dialog {

    /** How the dialog looks: whether it shows the spinner image, and the progress that is 100%. */
    public static class Builder {
        private boolean showImage;
        private int maxProgress = 100;

        public Builder setShowImage(boolean showImage) {
            this.showImage = showImage;
            return this;
        }

        public Builder setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
            return this;
        }
    }

    private Builder builder = new Builder();
    private TextView titleView;
    private TextView percentView;
    private ProgressBar progressBar;
    private CharSequence title;
    private int progress;

    public CustomProgressDialog(Context context) {
        super(context, R.style.common_CustomDialog);
    }

    public CustomProgressDialog setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 20f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        if (builder.showImage) {
            root.addView(new ProgressBar(context));
        }
        titleView = new TextView(context);
        root.addView(titleView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar's max is fixed here, so a setBuilder after the first show changes clamping and
        // the percent but not the bar.
        progressBar.setMax(builder.maxProgress);
        root.addView(progressBar, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 220f), LinearLayout.LayoutParams.WRAP_CONTENT));
        percentView = new TextView(context);
        root.addView(percentView);
        setContentView(root);
        apply();
    }

    /**
     * Overrides the dialog's own title: the text goes only to titleView, never to the window
     * title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        apply();
    }

    public void setProgress(int progress) {
        // Clamped to 0..maxProgress, so 130 with a max of 100 becomes 100 and -5 becomes 0. A max
        // of 0 or less pins progress at 0.
        this.progress = Math.max(0, Math.min(builder.maxProgress, progress));
        apply();
    }

    private void apply() {
        // The views are created in onCreate. Before that, values are only stored, and onCreate's
        // own apply call shows them.
        if (progressBar == null) {
            return;
        }
        titleView.setText(title);
        progressBar.setProgress(progress);
        // Integer percent of the max, rounded down: 125 of 250 shows 50% and 1 of 3 shows 33%. The
        // max(1, ...) keeps a zero max from dividing by zero.
        percentView.setText(progress * 100 / Math.max(1, builder.maxProgress) + "%");
    }
}
