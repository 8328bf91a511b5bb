package com.pelmenex.lib_common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;

/**
 * A screen with the common title bar above its content: title, a back arrow that calls
 * {@link #back()}, and an optional text action on the right.
 */
public class BaseActivity2 extends BaseActivity {

    private LibCommonIncludeTitleBinding titleBinding;

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBinding = LibCommonIncludeTitleBinding.inflate(getLayoutInflater(), root, true);
        root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
    }

    public Toolbar getTitleBar() {
        return titleBinding.toolbar;
    }

    public void setTitleText(String title) {
        titleBinding.toolbarTitle.setText(title);
    }

    public void setTitleText(int titleRes) {
        titleBinding.toolbarTitle.setText(titleRes);
    }

    public void setTitleBarBackgroundColor(int colorRes) {
        titleBinding.toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /** Shows the back arrow; tapping it calls back(). */
    public void setLeftBackTo() {
        titleBinding.toolbarBack.setVisibility(View.VISIBLE);
        titleBinding.toolbarBack.setOnClickListener(v -> back());
    }

    public void setRightText(String text, View.OnClickListener listener) {
        titleBinding.toolbarRight.setText(text);
        titleBinding.toolbarRight.setVisibility(View.VISIBLE);
        titleBinding.toolbarRightLayout.setOnClickListener(listener);
    }

    /** What the back arrow does; closes the screen unless a subclass says otherwise. */
    public void back() {
        finish();
    }
}
