/*
 * Splash screen that waits one second and then sends the user to the next screen based on the
 * stored login status. When the user has accepted the privacy terms, it starts crash reporting
 * first. Status 3 opens either the device user info screen or the main activity, and statuses 0 to
 * 2 go through enter() to login, profile or goal setup. Each of these routes closes this activity,
 * and isDestory keeps the delayed runnable from routing after the activity has been destroyed.
 */
package com.pelmenex.healthy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.device_user_info.DeviceUserInfoActivity;
import com.pelmenex.my_module.healthy.HealthyLoginActivity;
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2;
import com.pelmenex.my_module.useractivity.LoginActivityV2;
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2;
import com.pelmenex.my_module.utility.StatusbarHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

public class LoadingActivity extends Activity {
    private static final String TAG = "LoadingActivity";
    private MyHandler handler;
    private View view;
    /**
     * Set in onDestroy and checked by the delayed runnable, so a runnable that fires after the
     * activity is gone does nothing.
     */
    private boolean isDestory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, other activities of the app are already
        // in this task, so it closes at once without scheduling any routing.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        handler = new MyHandler(LoadingActivity.this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusbarHelper.hideStatusBar(LoadingActivity.this);
        // Crash reporting starts only after privacy consent has been recorded.
        if(GlobalUserDataFetcher.getAgreePrivacy(this)){
            CrashReport.initCrashReport(getApplicationContext(), AppConfigUtil.Bugly_Key, true);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isDestory) return;
                Log.i(TAG, String.format("login status : %d",
                        GlobalUserDataFetcher.getLoginStatus(LoadingActivity.this)));
                int status = GlobalUserDataFetcher.getLoginStatus(LoadingActivity.this);
                // 3: login flow finished
                if (status == 3) {
                    TbDeviceUserUtil util = new TbDeviceUserUtil();
                    // On a 4G device with no user info stored for the cached IMEI and UID, the
                    // user info screen opens with enterType 1 before the main activity can be
                    // reached.
                    if(ContextUtil.is4GDevice()&&
                            !util.hasUserInfo(ContextUtil.getMyCacheImei(),ContextUtil.getMyCacheUid())) {
                        Intent intent = new Intent(LoadingActivity.this, DeviceUserInfoActivity.class);
                        intent.putExtra("enterType", 1);
                        intent.putExtra("deviceId", ContextUtil.getMyCacheImei());
                        startActivity(intent);
                    }else {
                        RouteUtils.startAPPMainActivitry();
                    }
                    finish();
                    return;
                }
                enter(status);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
    }

    /**
     * Maps status 0 to a login screen (the variant depends on isVitality), 1 to the profile screen
     * with profile_view_status 1, and 2 to goal setting in its initial mode. Any other value only
     * closes this activity.
     */
    void enter(int status) {
        switch (status) {
            case 0:
                if(AppConfigUtil.isVitality(this)) {
                    startActivity(new Intent(this, HealthyLoginActivity.class));
                }else {
                    startActivity(new Intent(this, LoginActivityV2.class));
                }
                break;
            case 1:
                Intent intent = new Intent(this, ProfileCategoryActivityV2.class);
                intent.putExtra("profile_view_status", 1);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, GoalSettingActivityV2.class);
                intent.putExtra(GoalSettingActivityV2.GOAL_VIEW_STATUS, GoalSettingActivityV2.GOAL_INITIAL_STATUS);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Clears anything still posted to the handler and drops it before finishing.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        finish();
    }

    /**
     * Holds the activity only through a weak reference, so queued posts do not keep it alive.
     * handleMessage adds no behaviour, and the class is used only for postDelayed.
     */
    private static class MyHandler extends Handler {
        WeakReference<LoadingActivity> activityWeakReference;

        public MyHandler(LoadingActivity activity) {
            activityWeakReference = new WeakReference<LoadingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
