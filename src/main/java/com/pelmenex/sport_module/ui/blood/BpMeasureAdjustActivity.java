/*
 * Shows the blood-pressure adjustment screen and reacts to upload results posted on EventBus. The
 * bottom button closes the screen and routes to the measure activity with the argument "other". On
 * destroy, the presenter is sent a zero test write before it is destroyed, and the screen leaves
 * the event bus. Most BpDataView callbacks are empty.
 */
package com.pelmenex.sport_module.ui.blood;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelmenex.data_link.RouteUtils;
import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.data_link.blood.BpMeasureUpload;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasureContract;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasurePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BpMeasureAdjustActivity extends BaseActivity implements BpMeasureContract.BpDataView {
    private Context context;
    private Button tvOver;
    private BpMeasurePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_activity_bp_measure_adjust);
        setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
        context = this;
        setTitleText(getString(R.string.sport_module_activity_bp_19));
        // Registration is undone in onDestroy; without it bpUpload would never receive
        // BpMeasureUpload events.
        EventBus.getDefault().register(this);
        setLeftBackTo();
        initView();
    }

    private void initView() {
        presenter = new BpMeasurePresenter(this);
        tvOver = findViewById(R.id.bp_measure_bottom);
        tvOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen is finished before the measure activity is routed to, so it does not
                // stay on the back stack.
                finish();
                RouteUtils.startMeasureActivity("other");

            }
        });
    }

    @Override
    public void showData(BpMeasureEvent bpMeasureEvent) {

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The zero write must come before presenter.onDestroy, while the presenter can still act
        // on it.
        presenter.writeMeasureTest(0,0,0);
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void showBpMeasureSuccess(BpMeasureEvent event) {

    }

    @Override
    public void finishBpActivity(int i) {

    }

    /**
     * When isCareFit() is true, any upload event closes the screen; otherwise a positive result
     * shows a toast and keeps the screen open, while zero or a negative value finishes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bpUpload(BpMeasureUpload bpMeasureUpload) {
        if (AppConfigUtil.isCareFit()){
            finish();
            return;
        }
        if (bpMeasureUpload.getSuccessOrNot() > 0) {
            Toast.makeText(BpMeasureAdjustActivity.this, R.string.sport_module_activity_bp_32, Toast.LENGTH_SHORT).show();
        }else {
            finish();
        }
    }

    @Override
    public void timeout() {

    }


    @Override
    public void setPresenter(BpMeasureContract.BpPresenter bpPresenter) {

    }
}
