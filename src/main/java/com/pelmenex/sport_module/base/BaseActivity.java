/*
 * Base activity that puts every screen's content under a shared title bar. ensureRoot builds a
 * vertical layout holding the title bar once and sets it as the window content. setContentLayout
 * adds the screen's views below it. Each title bar helper goes through getTitleBar, so the helpers
 * work whether they are called before or after the content is set.
 */
package com.pelmenex.sport_module.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.sport_module.R;

/**
 * The health data screens' base: a title bar above the screen's content, with back, title, right
 * image actions and background colours.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext = this;
    private LinearLayout rootLayout;
    private TitleBar titleBar;

    private void ensureRoot() {
        // The null check makes later calls reuse the same root, so the title bar is created and
        // setContentView runs only once.
        if (rootLayout == null) {
            rootLayout = new LinearLayout(this);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            rootLayout.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            super.setContentView(rootLayout);
        }
    }

    /** The content below the title bar, topMargin pixels from it. */
    public void setContentLayout(View content, int topMargin) {
        ensureRoot();
        // A height of 0 with weight 1 makes the content fill whatever height the title bar leaves.
        // A second call adds another view that shares that height equally.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        params.topMargin = topMargin;
        rootLayout.addView(content, params);
    }

    public void setContentLayout(int layoutRes) {
        ensureRoot();
        // Inflating against rootLayout without attaching lets the layout root's attributes
        // resolve. The params set by the other overload then take their place, with no top margin.
        setContentLayout(getLayoutInflater().inflate(layoutRes, rootLayout, false), 0);
    }

    public TitleBar getTitleBar() {
        ensureRoot();
        return titleBar;
    }

    /** Shows the back arrow; it closes the screen the way the back key does. */
    public void setLeftBackTo() {
        getTitleBar().setLeftImageResource(R.mipmap.back3x);
        getTitleBar().setLeftClickListener(v -> onBackPressed());
    }

    public void setLeftBtn(TitleBar.ActionOnclickListener listener, Drawable drawable, String text) {
        getTitleBar().setLeftImageDrawable(drawable);
        getTitleBar().setLeftText(text);
        getTitleBar().setLeftClickListener(v -> listener.onclick());
    }

    public void setTitleText(String title) {
        getTitleBar().setTitle(title);
    }

    public void setTitleTextID(int titleRes) {
        getTitleBar().setTitle(titleRes);
    }

    public void setTitleBarBG(int color) {
        getTitleBar().setBackgroundColor(color);
    }

    public void setActivityBG(int color) {
        ensureRoot();
        rootLayout.setBackgroundColor(color);
    }

    /** One image action on the right, in place of any earlier one. */
    public void setRightImg(int drawable, TitleBar.ActionOnclickListener listener) {
        // Clearing first keeps at most one right action.
        getTitleBar().removeAllActions();
        getTitleBar().addAction(new TitleBar.ImageAction(drawable) {
            @Override
            public void performAction(View view) {
                listener.onclick();
            }
        });
    }

    public void setRightVisible(boolean visible) {
        getTitleBar().setActionsVisible(visible);
    }
}
