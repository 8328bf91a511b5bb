/*
 * Displays a blood-pressure reading passed in as intent extras and lets the user submit a
 * corrected reading. The user picks systolic, diastolic and heart values in a three-column wheel,
 * then chooses repeat days in a multi-choice dialog. Unless isCareFit() is true, the presenter
 * then writes the values and day list to a file, and a loading dialog stays open until a
 * BpMeasureUpload event arrives. The bottom button, the title-bar back button and the system back
 * key all reopen the picker instead of leaving, while the re-test link restarts the guide screen.
 */
package com.pelmenex.sport_module.ui.blood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.data_link.blood.BpMeasureUpload;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.dialog.LoadingDialog;
import com.pelmenex.lib_common.toast.ToastUtils;
import com.pelmenex.lib_common.views.TitleBar;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.base.BaseActivity;
import com.pelmenex.sport_module.ui.blood.bean.WeekRepeat;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasureContract;
import com.pelmenex.sport_module.ui.blood.mvp.BpMeasurePresenter;
import com.pelmenex.sport_module.ui.blood.view.MutiBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BpMeasureResultActivity extends BaseActivity implements View.OnClickListener, BpMeasureContract.BpDataView {

    private Button btnOver;
    private TextView bpH, bpL, heart, so2;
    private BpMeasureContract.BpPresenter presenter;
    private TextView btnAgain;
    private Context context;
    /**
     * Extra keys that callers must use when starting this screen; note that the key values differ
     * from the names, for example sbp is "spb".
     */
    public static final String sbp = "spb";
    public static final String dbp = "dpb";
    public static final String bp_heart = "heart";
    public static final String bp_so2 = "so2_str";
    private String model;
    private int measureSbp;
    private int measureDbp;
    private int measureHeart;
    private LoadingDialog loadingDialog;
    private OptionsPickerView pvCustomOptions;
    private List<Integer> options1 = new ArrayList<>();
    /**
     * The systolic and diastolic lists start at 0, so a picker index equals its value there; the
     * heart list starts at 45, so its index is the value minus 45.
     */
    private List<Integer> options2 = new ArrayList<>();
    private List<Integer> options3 = new ArrayList<>();
    /**
     * Set only when the user confirms the picker, and later passed to presenter.writeToFile.
     */
    private int sbpValue = 0;
    private int dbpValue = 0;
    private int heartValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.sport_module_activity_bp_measure_result);
        setTitleBarBG(ContextCompat.getColor(this, R.color.windowBackGround));
        context = this;
        setTitleText(getString(R.string.sport_module_activity_bp_19));
        EventBus.getDefault().register(this);
        initView();
        initData();
        // bpUpload calls isShowing on this dialog, so it has to exist before any upload event is
        // handled.
        loadingDialog = new LoadingDialog(this);
    }


    /**
     * Fills the lists handed to setNPicker in showDialog, in a single pass from 0 to 200,
     * producing 201 systolic, 151 diastolic and 156 heart entries.
     */
    private void initData(){
        // options1: systolic 0-200, options2: diastolic 0-150, options3: heart rate 45-200
        for (int i = 0; i <= 200 ; i++ ) {
            options1.add(i);
            if(i <= 150){
                options2.add(i);
            }
            if(i >= 45){
                options3.add(i);
            }

        }
    }

    private void initView() {
        // The model is kept only to be passed back to the guide screen on re-test.
        model = getIntent().getStringExtra("model");
        presenter = new BpMeasurePresenter(this);
        Intent intent = this.getIntent();
        measureSbp = intent.getIntExtra(sbp, 0);
        measureDbp = intent.getIntExtra(dbp, 0);
        measureHeart = intent.getIntExtra(bp_heart, 0);
        int measureSo2 = intent.getIntExtra(bp_so2, 0);

        bpH = this.findViewById(R.id.et_blood_heigh);
        bpL = this.findViewById(R.id.et_blood_low);
        btnOver = this.findViewById(R.id.btn_blood_next_1);
        btnAgain = this.findViewById(R.id.re_test_again);
        heart = this.findViewById(R.id.bp_heart_value);
        so2 = this.findViewById(R.id.bp_so2_value);

        btnOver.setOnClickListener(this);
        btnAgain.setOnClickListener(this);
        // The title-bar back button opens the picker rather than closing the screen.
        setLeftBtn(new TitleBar.ActionOnclickListener() {
            @Override
            public void onclick() {
                showDialog();
            }
        }, ContextCompat.getDrawable(mContext, R.mipmap.back3x),null);

        bpH.setText(String.valueOf(measureSbp));
        bpL.setText(String.valueOf(measureDbp));
        // Heart and SpO2 extras are divided by 10 with integer division, so an extra of 725 is
        // shown as 72.
        heart.setText(String.valueOf(measureHeart / 10));
        so2.setText(String.valueOf(measureSo2 / 10));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_blood_next_1) {
            showDialog();
        } else if (id == R.id.re_test_again) {
            // Finishes first so that the guide screen replaces this one, then forwards the same
            // model.
            this.finish();
            this.startActivity(new Intent(this, BPMeasureGuideActivity.class).putExtra("model", model));
        }
    }

    private void showDialog(){
        // Selections arrive as column indices; because index equals value in the first two
        // columns, comparing them checks that diastolic is strictly below systolic, so 80 over 80
        // is rejected and the picker stays open.
        pvCustomOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                //返回的分别是三个级别的选中位置
                if(option2 >= option1){
                    Toast.makeText(mContext, R.string.sport_module_activity_bp_31, Toast.LENGTH_SHORT).show();
                    return;
                }
                sbpValue = option1;
                dbpValue = option2;
                // The heart column is offset by 45, so index 25 becomes 70.
                heartValue = option3 + 45;
                pvCustomOptions.dismiss();
                showMultiChoiceDialog();
            }
        }).setLayoutRes(R.layout.sport_module_layout_picker_wheelview_option, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = v.findViewById(R.id.ok_dialog_option);
                TextView title = v.findViewById(R.id.dialog_title_option);
                title.setText(getString(R.string.sport_module_activity_bp_23));
                TextView ivCancel = v.findViewById(R.id.cancel_dialog_option);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the current selection to onOptionsSelect, where
                        // validation happens.
                        pvCustomOptions.returnData();
                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });

            }
        }).setSelectOptions(120, 80, 25).setOutSideCancelable(false)
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.sport_module_7B859E)) // 分割线之间的文字外颜色
                .setLineSpacingMultiplier(2f)                           // 设置两横线之间的间隔倍数
                .setDividerColor(ContextCompat.getColor(mContext, R.color.sport_module_24304B))         // 设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.white))         // 设置选中项的颜色
                .setBgColor(ContextCompat.getColor(mContext, R.color.sport_module_0A1636))
                .setContentTextSize(22)
                .isCenterLabel(true)
                .isDialog(false)
                .setLabels("", "", "")
                .build();
        // The builder's initial selection of 120, 80 and 25 therefore opens on 120 over 80 with a
        // heart value of 70.
        pvCustomOptions.setNPicker(options1,options2,options3);
        pvCustomOptions.show();
    }

    /**
     * Offers six repeat-day items with the first one preselected; the checked labels are joined
     * with a trailing newline each, so checking two items yields "A\nB\n".
     */
    private void showMultiChoiceDialog() {
        MutiBottomDialog mutiBottomDialog = new MutiBottomDialog(context);
        mutiBottomDialog.show();
        List<WeekRepeat> items = new ArrayList<>();
        WeekRepeat everyday = new WeekRepeat(getString(R.string.sport_module_activity_bp_35), true);
        WeekRepeat monday = new WeekRepeat(getString(R.string.sport_module_activity_bp_36), false);
        WeekRepeat tuesday = new WeekRepeat(getString(R.string.sport_module_activity_bp_37), false);
        WeekRepeat wednesday = new WeekRepeat(getString(R.string.sport_module_activity_bp_38), false);
        WeekRepeat thursday = new WeekRepeat(getString(R.string.sport_module_activity_bp_39), false);
        WeekRepeat friday = new WeekRepeat(getString(R.string.sport_module_activity_bp_40), false);
        items.add(everyday);
        items.add(monday);
        items.add(tuesday);
        items.add(wednesday);
        items.add(thursday);
        items.add(friday);
        mutiBottomDialog.setData(items);
        mutiBottomDialog.setListener(new MutiBottomDialog.OnMeasureListener() {
            @Override
            public void showChecked(List<WeekRepeat> result) {
                StringBuilder builder = new StringBuilder();
                for (WeekRepeat emmm : result) {
                    if (emmm.isCheck()) {
                        builder.append(emmm.getDay()).append("\n");
                    }
                }
                // When isCareFit() is true, nothing is written; the event posted here is received
                // by this activity's own bpUpload, which finishes the screen.
                if (!AppConfigUtil.isCareFit()){
                    presenter.writeToFile(sbpValue, dbpValue, heartValue, builder.toString());
                    ToastUtils.showShortToast(R.string.sport_module_activity_upload);
                    loadingDialog.show();
                } else {
                    EventBus.getDefault().post(new BpMeasureUpload(1));
                }
            }
        });

    }

    /**
     * Back reopens the picker instead of leaving, so the user can only exit through a submit,
     * re-test or upload event.
     */
    @Override
    public void onBackPressed() {
        AwLog.i("TangRuoXi", "onBackPressed");
        showDialog();
    }

    @Override
    public void setPresenter(BpMeasureContract.BpPresenter bpPresenter) {
        presenter = bpPresenter;
    }

    /**
     * The dialog is dismissed before it is nulled to avoid leaving a showing window behind the
     * destroyed activity, and unregistering stops further bpUpload calls.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * A positive result keeps the screen open with a toast; zero or a negative value shows the
     * done toast and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bpUpload(BpMeasureUpload bpMeasureUpload) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (AppConfigUtil.isCareFit()){
            finish();
            return;
        }
        if (bpMeasureUpload.getSuccessOrNot() > 0) {
            Toast.makeText(BpMeasureResultActivity.this, R.string.sport_module_activity_bp_32, Toast.LENGTH_SHORT).show();
        }else {
            ToastUtils.showShortToast(R.string.sport_module_s2_done);
            finish();
        }
    }

    @Override
    public void showData(BpMeasureEvent bpMeasureEvent) {

    }

    @Override
    public void showBpMeasureSuccess(BpMeasureEvent event) {

    }

    @Override
    public void finishBpActivity(int i) {

    }

    @Override
    public void timeout() {

    }

}
