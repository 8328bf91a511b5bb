package com.pelmenex.lib_common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title row: a left button (an icon), the title in the middle and, on the right, the
 * actions added with {@link #addAction(ImageAction)}.
 */
public class TitleBar extends LinearLayout {

    /** Told when a title bar button is tapped. */
    public interface ActionOnclickListener {
        void onclick();
    }

    /** An icon button on the right of the bar. */
    public abstract static class ImageAction {
        private final int drawable;

        public ImageAction(int drawable) {
            this.drawable = drawable;
        }

        public int getDrawable() {
            return drawable;
        }

        public abstract void performAction(View view);
    }

    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout rightLayout;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(48);
        leftView = new ImageView(context);
        leftView.setPadding(dp(12), dp(12), dp(12), dp(12));
        leftView.setVisibility(INVISIBLE);
        addView(leftView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightLayout = new LinearLayout(context);
        rightLayout.setMinimumWidth(size);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
        leftView.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public View addAction(final ImageAction action) {
        ImageView view = new ImageView(getContext());
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        view.setImageResource(action.getDrawable());
        view.setOnClickListener(action::performAction);
        rightLayout.addView(view, new LayoutParams(dp(48), dp(48)));
        return view;
    }
}
