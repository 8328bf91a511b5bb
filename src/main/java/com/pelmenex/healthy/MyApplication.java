package com.pelmenex.healthy;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.github.moduth.blockcanary.BlockCanary;
import com.pelmenex.device_module.common.utils.ContextUtil;

/**
 * The app: hands itself to the modules (utilcode's Utils, ContextUtil), starts ARouter and the
 * main-thread block monitor. Crash reporting starts later, in LoadingActivity, after consent.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        ContextUtil.app = this;
        ARouter.init(this);
        BlockCanary.install(this, new AppBlockCanaryContext(this)).start();
    }
}
