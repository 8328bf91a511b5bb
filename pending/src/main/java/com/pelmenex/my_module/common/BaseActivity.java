package com.pelmenex.my_module.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelmenex.lib_common.databinding.LibCommonIncludeTitleBinding;
import com.pelmenex.lib_common.dialog.LoadingDialog;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;

/**
 * Base of the account and settings screens: a title bar above the content (title, back arrow,
 * right-hand text), a loading dialog, error notices and the account service.
 */
public class BaseActivity extends com.pelmenex.lib_common.base.BaseActivity {
    private LinearLayout rootView;
    private LibCommonIncludeTitleBinding titleBar;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        titleBar = LibCommonIncludeTitleBinding.inflate(getLayoutInflater(), rootView, false);
        rootView.addView(titleBar.getRoot(), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.toolbarBack.setVisibility(View.GONE);
        titleBar.toolbarInfo.setVisibility(View.GONE);
        titleBar.toolbarRight.setVisibility(View.GONE);
    }

    @Override
    public void setContentView(View view) {
        rootView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(rootView);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, rootView, false));
    }

    /** The screen's whole view, title bar included. */
    public View getRootView() {
        return rootView;
    }

    public UserService createUserService() {
        return MyRetrofitClient.getUserService();
    }

    public void hideTitleBar() {
        titleBar.getRoot().setVisibility(View.GONE);
    }

    public void setTitleText(int textId) {
        setTitleText(getString(textId));
    }

    public void setTitleText(String text) {
        titleBar.toolbarTitle.setText(text);
    }

    public void setTitleBackground(int colorId) {
        titleBar.getRoot().setBackgroundColor(ContextCompat.getColor(this, colorId));
    }

    public void setTitleBarBackground(int colorId) {
        setTitleBackground(colorId);
    }

    /** Shows the back arrow; a tap on it calls back(). */
    public void setLeftBackTo() {
        titleBar.toolbarBack.setVisibility(View.VISIBLE);
        titleBar.toolbarBack.setImageResource(R.mipmap.my_module_back);
        titleBar.toolbarBack.setOnClickListener(v -> back());
    }

    public void back() {
        finish();
    }

    public void setRightText(String text, View.OnClickListener listener) {
        titleBar.toolbarRight.setVisibility(View.VISIBLE);
        titleBar.toolbarRight.setText(text);
        titleBar.toolbarRight.setOnClickListener(listener);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void raiseErrorNotice(int textId) {
        Toast.makeText(this, textId, Toast.LENGTH_SHORT).show();
    }

    /** The icon names the kind of notice; the text says it. */
    public void raiseErrorNotice(int textId, int iconId) {
        raiseErrorNotice(textId);
    }
}
