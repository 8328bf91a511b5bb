/*
 * Shows blood-pressure measuring tips and a start button. Pressing the button asks the presenter
 * to delete stored data, then runs a countdown on a Handler before finishing and opening
 * BpMeasureOnActivity with the same model extra. The model extra, which falls back to "other",
 * also chooses the title. The countdown Runnable reposts itself each second through handler, and
 * onDestroy clears it so that no pending tick runs after the activity is gone.
 */
package com.pelmenex.sport_module.ui.blood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasureContract;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasurePresenter;

public class BPMeasureGuideActivity extends BaseActivity implements BpMeasureContract.BpDataView {
    private TextView tv_measure;

    private BpMeasureContract.BpPresenter presenter;
    private Context context;
    /**
     * Countdown counter, reset to 4 on each press; each tick decrements before displaying, so the
     * user sees 3, 2, 1.
     */
    private int index = 4;
    private TextView tipInfo;
    private MyHandler handler;


    String model = "other";

    /**
     * Adds nothing to Handler. Created with no arguments in onCreate, it posts to the main thread,
     * so the Runnable may touch views.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_activity_b_p_meature);
        context = this;
        ARouter.getInstance().inject(this);
        // getStringExtra can return null here; initView replaces a null or empty value with
        // "other".
        model = getIntent().getStringExtra("model");
        setTitleBarBG(ContextCompat.getColor(context, R.color.windowBackGround));
        setLeftBackTo();
        initView();
        initData();

    }

    private void initData() {
        handler = new MyHandler();
    }

    private void initView() {
        AwLog.i("HeZhiYuan",model);
        if(TextUtils.isEmpty(model))
            model = "other";
        // Matched case-insensitively, so "HB1" or "H1" also selects the alternate title.
        if(model.equalsIgnoreCase("hb1") || model.equalsIgnoreCase("h1")){
            setTitleText(getString(R.string.sport_module_activity_bp_48));
        }else{
            setTitleText(getString(R.string.sport_module_activity_bp_2));
        }

        // The presenter gets this activity as its view; the click handler needs it to delete
        // stored data.
        presenter = new BpMeasurePresenter(this);

        tipInfo = (TextView) findViewById(R.id.tip_info);
        tv_measure = (TextView) findViewById(R.id.tv_measure);
        tv_measure.setClickable(true);
        tv_measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled until the countdown ends, so a second press cannot start
                // a parallel countdown on the same index.
                presenter.deleteDbData();
                index = 4;
                tv_measure.setClickable(false);
                // post runs the first tick at once, which shows 3; later ticks follow one second
                // apart.
                handler.post(runnable);

            }
        });

        StringBuilder tipString = new StringBuilder();
        tipString.append(getString(R.string.sport_module_activity_bp_3))
                .append(getString(R.string.sport_module_activity_bp_4))
                .append(getString(R.string.sport_module_activity_bp_5))
                .append(getString(R.string.sport_module_activity_bp_6));
        tipInfo.setText(tipString.toString());
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: 4 becomes 3, then 2, then 1 a second apart, and on the tick that reaches 0
            // the screen moves on about three seconds after the press.
            index--;
            tv_measure.setText(String.valueOf(index));
            if (index == 0) {
                tv_measure.setText(R.string.sport_module_activity_bp_1);
                tv_measure.setClickable(true);
                // This screen is closed and replaced by the measuring screen, which receives the
                // same model value.
                finish();
                Intent intent = new Intent(context, BpMeasureOnActivity.class);
                intent.putExtra("model",model);
                startActivity(intent);
            }else {
                handler.postDelayed(this,1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are removed before the field is nulled, so a pending tick cannot run and call
        // postDelayed on a null handler.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void setPresenter(BpMeasureContract.BpPresenter presenter) {

    }


    @Override
    public void finishBpActivity(int errorCode) {

    }

    @Override
    public void timeout() {

    }

    @Override
    public void showData(BpMeasureEvent event) {

    }

    @Override
    public void showBpMeasureSuccess(BpMeasureEvent event) {

    }

}
