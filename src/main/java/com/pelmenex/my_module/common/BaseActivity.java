package com.pelmenex.my_module.common;

import android.view.View;
import android.widget.Toast;

import com.pelmenex.lib_common.BaseActivity2;
import com.pelmenex.lib_common.dialog.LoadingDialog;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;

/**
 * Base of the account and settings screens: the common title bar (which a screen may hide, even
 * before it sets its content), a loading dialog, error notices and the account service.
 */
public class BaseActivity extends BaseActivity2 {
    private boolean titleBarHidden;
    private boolean contentSet;
    private LoadingDialog loadingDialog;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        contentSet = true;
        if (titleBarHidden) {
            hideTitleBar();
        }
    }

    /** The screen's whole view, title bar included. */
    public View getRootView() {
        return (View) getTitleBar().getParent();
    }

    public UserService createUserService() {
        return MyRetrofitClient.getUserService();
    }

    public void hideTitleBar() {
        titleBarHidden = true;
        if (contentSet) {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    public void setTitleBackground(int colorId) {
        setTitleBarBackgroundColor(colorId);
    }

    public void setTitleBarBackground(int colorId) {
        setTitleBarBackgroundColor(colorId);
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
