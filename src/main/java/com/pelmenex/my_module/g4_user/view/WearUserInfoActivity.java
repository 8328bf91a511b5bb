/*
 * Screen for editing a wearer's profile (name, phone, gender, birthday, height, weight) and
 * sending it through WearUserPresenter. The intent extra "from_activity" picks the mode. In
 * "contact" mode the screen asks the presenter for the server copy, and edits go into the returned
 * DTO (dataDTO_send). In any other mode, edits are written straight into the shared WearUserInfo
 * instance. The bind button sends whichever object the mode edits, and presenter callbacks come
 * back through the WearUserView methods below.
 */
package com.pelmenex.my_module.g4_user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmenex.data_link.data.GlobalUserDataFetcher;
import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.data_link.user_pre.WearUserInfoSharePre;
import com.pelmenex.lib_common.utils.MeasureTransform;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.common.BaseActivity;
import com.pelmenex.my_module.dialog.DatetimeDialog;
import com.pelmenex.my_module.dialog.EditTextDialog;
import com.pelmenex.my_module.dialog.HeightDialog;
import com.pelmenex.my_module.dialog.WeightDialog;
import com.pelmenex.my_module.g4_user.contract.WearUserContract;
import com.pelmenex.my_module.g4_user.contract.WearUserPresenter;
import com.pelmenex.my_module.g4_user.model.GetWearInfoContact;
import com.pelmenex.my_module.g4_user.model.UpdateWearInfoSend;
import com.pelmenex.my_module.utility.TextValidator;
import com.pelmenex.my_module.widget.LabelEditBar;

import java.util.Calendar;

/**
 * Acts as its own listener for gender changes, for phone field focus and for presenter results, so
 * the mode check is repeated in each handler.
 */
public class WearUserInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, WearUserContract.WearUserView, View.OnFocusChangeListener {
    private RadioGroup gender_picker;
    private DatetimeDialog datetimeDialog;
    private EnumMeasureUnit mMeasureUnit;
    private HeightDialog heightDialog;
    private WeightDialog weightDialog;
    private LabelEditBar heightEdt, weightEdt, birthdayEdt;
    private EditText nameEdt, numberEdt;
    private EditTextDialog nickNameDialog;
    private WearUserInfo wearUserInfo;
    private boolean is_modified;
    private WearUserPresenter wearUserPresenter;
    private UpdateWearInfoSend updateWearInfoSend;
    private Button setting_device_bind_btn;
    /**
     * Stays null until downWearInfo delivers the server record, so contact-mode edits made before
     * then are silently dropped.
     */
    private GetWearInfoContact.DataDTO dataDTO_send;
    private String TAG = WearUserInfoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_module_activity_user_info);
        setTitleBackground(R.color.dark_theme_menu_color);
        // initView must run first because initEven reads from_activity and wearUserInfo, which
        // initView sets.
        initView();
        initEven();
    }

    /**
     * Stays -1 until a gender radio button is checked.
     */
    private int mGender = -1;
    /**
     * Overwritten by the intent extra; a missing extra yields null, which fails every "contact"
     * check and so behaves like the default mode.
     */
    private String from_activity = "main";

    private void initEven() {
        wearUserPresenter = new WearUserPresenter(this);
        updateWearInfoSend = new UpdateWearInfoSend();
        // The height and weight callbacks fetch the preferred unit again at confirm time instead
        // of using this field.
        mMeasureUnit = GlobalUserDataFetcher.getPreferredMeasureUnit(this);
        numberEdt.addTextChangedListener(textWatcher);
        nameEdt.addTextChangedListener(textWatcher);
        numberEdt.setOnFocusChangeListener(this);
        birthdayEdt.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBirthday(v);
            }
        });
        heightEdt.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setHeight(v);
            }
        });
        weightEdt.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWeight(v);
            }
        });
        gender_picker.setOnCheckedChangeListener(this);
        // In contact mode, the edited DTO is sent only if check_info_is_update passes. Otherwise
        // the whole local profile is uploaded without any checks.
        setting_device_bind_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("contact".equals(from_activity)) {
                    if (check_info_is_update())
                        wearUserPresenter.updateWearInfo(dataDTO_send);
                } else {//main
                    wearUserPresenter.upWearUserInfo(wearUserInfo);
                }
            }
        });
        // The result comes back asynchronously through downWearInfo, which fills dataDTO_send.
        if ("contact".equals(from_activity)) {
            wearUserPresenter.downWearInfo(wearUserInfo.getDeviceId(), wearUserInfo.getUid());
        }
    }

    /**
     * Both text fields share this watcher, so a change to either field rewrites both name and
     * phone, trimmed, from the current text of both fields.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if ("contact".equals(from_activity)) {
                if (dataDTO_send == null)
                    return;
                dataDTO_send.setName(nameEdt.getText().toString().trim());
                dataDTO_send.setPhone(numberEdt.getText().toString().trim());
            } else {
                wearUserInfo.setName(nameEdt.getText().toString().trim());
                wearUserInfo.setPhone(numberEdt.getText().toString().trim());
            }

        }
    };


    private void initView() {
        // A shared profile object, so changes made here are visible to other users of
        // WearUserInfo.getInstance; its uid is replaced with the current user's id two lines
        // below.
        wearUserInfo = WearUserInfo.getInstance(this);
        Intent intent = getIntent();
        if (intent != null)
            from_activity = intent.getStringExtra("from_activity");
        Log.i("wearUserInfo", "wearUserInfo=" + wearUserInfo.toString() + "  " + from_activity);
        wearUserInfo.setUid(UserConfig.getInstance(this).getNewUID());
        nameEdt = (EditText) findViewById(R.id.nameEdt);
        birthdayEdt = (LabelEditBar) findViewById(R.id.birthdayEdt);
        heightEdt = (LabelEditBar) findViewById(R.id.heightEdt);
        weightEdt = (LabelEditBar) findViewById(R.id.weightEdt);
        numberEdt = (EditText) findViewById(R.id.numberEdt);
        gender_picker = (RadioGroup) findViewById(R.id.gender_picker);
        setting_device_bind_btn = (Button) findViewById(R.id.setting_device_bind_btn);

        // Fields are prefilled from the stored profile only in contact mode; gender 0 checks the
        // first radio child, and any other value checks the second.
        if ("contact".equals(from_activity)) {
            numberEdt.setText(wearUserInfo.getPhone());
            nameEdt.setText(wearUserInfo.getName());
            birthdayEdt.setRightText(wearUserInfo.getBirthday());
            heightEdt.setRightText(wearUserInfo.getHeight() + "");
            weightEdt.setRightText(wearUserInfo.getWeight() + "");
            if (wearUserInfo.getGenger() == 0) {
                RadioButton radioButton = (RadioButton) gender_picker.getChildAt(0);
                radioButton.setChecked(true);
            } else {
                RadioButton radioButton = (RadioButton) gender_picker.getChildAt(1);
                radioButton.setChecked(true);
            }


        }


    }

    /**
     * Checks run in order: no downloaded record returns false with no message; an empty name or
     * phone shows code 1; no difference from the stored profile shows code 5; an invalid phone
     * shows code 2.
     */
    private boolean check_info_is_update() {
        if (dataDTO_send == null)
            return false;
        if (TextUtils.isEmpty(dataDTO_send.getName()) || TextUtils.isEmpty(dataDTO_send.getPhone())) {
            wearInfoNoCompleteToast(1);
            return false;
        }
        // wearUserInfo holds the values copied in downWearInfo, so this detects whether anything
        // changed since the download; height and weight are compared as ints.
        if (wearUserInfo.getName().equals(dataDTO_send.getName()) && dataDTO_send.getGenger() == wearUserInfo.getGenger() && dataDTO_send.getBirthday().equals(wearUserInfo.getBirthday()) && dataDTO_send.getHeight() == wearUserInfo.getHeight() && dataDTO_send.getWeight() == wearUserInfo.getWeight() && wearUserInfo.getPhone().equals(dataDTO_send.getPhone())) {
            wearInfoNoCompleteToast(5);
            return false;
        }
        if (!(TextValidator.isPhoneNumber(dataDTO_send.getPhone()))) {
            wearInfoNoCompleteToast(2);
            return false;
        }
        return true;
    }


    /**
     * The presenter's update-result callback has an empty body, so nothing happens on screen after
     * an update.
     */
    @Override
    public void updateWearUserResute() {
    }



    @Override
    public void downWearInfo(GetWearInfoContact.DataDTO dataDTO) {
        // The downloaded DTO becomes the edit target, while its values are also copied into the
        // shared profile and persisted, so both start out equal for the change check.
        dataDTO_send = dataDTO;
        Log.i("dataDTO", "dataDTO=" + dataDTO_send.toString());
        wearUserInfo.setHeight(dataDTO.getHeight());
        wearUserInfo.setName(dataDTO.getName());
        wearUserInfo.setPhone(dataDTO.getPhone());
        wearUserInfo.setWeight(dataDTO.getWeight());
        wearUserInfo.setGenger(dataDTO.getGenger());
        wearUserInfo.setBirthday(dataDTO.getBirthday());
        wearUserInfo.setCreateTime(dataDTO.getCreateTime());
        wearUserInfo.setUpdateTime(dataDTO.getUpdateTime());
        wearUserInfo.setId(dataDTO.getId());
        WearUserInfoSharePre.saveWearUserInfo(wearUserInfo);
    }


    @Override
    public void wearInfoNoCompleteToast(int code) {
        // Maps presenter and validation codes 1 to 6 to error strings; any other code shows
        // nothing.
        if (code == 1)
            raiseErrorNotice(R.string.wear_info_no_complete_ext);
        else if (code == 2)
            raiseErrorNotice(R.string.wear_info_no_phone_ext);
        else if (code == 3)
            raiseErrorNotice(R.string.wear_info_net_error_ext);
        else if (code == 4)
            raiseErrorNotice(R.string.wear_info_binded_hint_ext);
        else if (code == 5)
            raiseErrorNotice(R.string.no_info_contact_hint_ext);
        else if (code == 6)
            raiseErrorNotice(R.string.update_info_contact_hint_ext);
    }


    @Override
    public void navigation() {
        // Opens the bind screen by its router path with bind_success set to "1", then closes this
        // screen so back navigation skips it.
        ARouter.getInstance().build("/device/DeviceBindActivity").withString("bind_success", "1").navigation();
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than the two known buttons leaves mGender at its previous value,
        // which is then still written to the active target.
        if (checkedId == R.id.male_sel) {
            mGender = 0;
        } else if (checkedId == R.id.female_sel) {
            mGender = 1;
        }
        if ("contact".equals(from_activity)) {
            if (dataDTO_send != null)
                dataDTO_send.setGenger(mGender);
        } else
            wearUserInfo.setGenger(mGender);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.i(TAG, "hasFocus=" + hasFocus);

    }

    void setBirthday(View v) {
        // With no stored birthday, the dialog starts 25 years before today; the month is
        // zero-based in Calendar, hence the +1, and the format pads fields, so month 3 and day 5
        // become "03" and "05".
        if (null == wearUserInfo.getBirthday() || wearUserInfo.getBirthday().equals(""))//select default date
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -25);

            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            String date = String.format("%04d-%02d-%02d", year, month, day);

            datetimeDialog = new DatetimeDialog(this, date);
        } else {
            datetimeDialog = new DatetimeDialog(this, wearUserInfo.getBirthday());
        }
        // The confirm listener is attached after show(), which works because confirmation can only
        // happen on a later user action.
        datetimeDialog.show();
        datetimeDialog.setOnConfirmListener(new DatetimeDialog.OnConfirmListener() {
            @Override
            public void OnConfirm(String date) {
                Log.i(TAG, "setBirthday=" + date);
                // The picked string is shown as-is and stored in the target chosen by the mode.
                birthdayEdt.setRightText(date);
                if ("contact".equals(from_activity)) {
                    if (dataDTO_send != null)
                        dataDTO_send.setBirthday(date);
                } else
                    wearUserInfo.setBirthday(date);
                is_modified = true;
            }
        });
    }

    public void setHeight(View v) {
        // The 175 starting value is used only when the dialog is first created; later calls reuse
        // the same dialog and only replace its listener.
        float height = 175.0f;

        if (null == heightDialog)
            heightDialog = new HeightDialog(this, height, true);

        heightDialog.setOnHeightConfirmListener(new HeightDialog.OnHeightConfirmListener() {

            @Override
            public void OnHeightConfirm(float height) {
                Log.i(TAG, "setHeight=" + height);
                // Values above 249 are clamped, so both the display and the stored value never
                // exceed 249 cm.
                if (height > 249.0f) height = 249.0f;
                EnumMeasureUnit measureUnit = GlobalUserDataFetcher.getPreferredMeasureUnit(WearUserInfoActivity.this);
                if (measureUnit == EnumMeasureUnit.Imperial) {
                    // The inch count is truncated to an int and split by 12, so 70 inches shows as
                    // "5ft10in".
                    int heightInch = (int) MeasureTransform.cm2Inch(height);

                    int inch = (heightInch) % 12;
                    int feet = (heightInch) / 12;
                    heightEdt.setRightText(String.format("%dft%din", feet, inch));
                } else {
                    // The cast truncates, so 175.6 displays as "175cm".
                    heightEdt.setRightText((int) height + "cm");
                }
                if ("contact".equals(from_activity)) {
                    if (dataDTO_send != null)
                        dataDTO_send.setHeight((int) height);
                } else
                    wearUserInfo.setHeight((int) height);
                is_modified = true;
            }
        });
        heightDialog.show();
    }

    public void setWeight(View v) {
        // As with height, 60 is only the starting value for the first dialog creation.
        float weight = 60.0f;

        if (null == weightDialog)
            weightDialog = new WeightDialog(this, weight, true);

        weightDialog.setOnWeightConfirmListener(new WeightDialog.OnWeightConfirmListener() {
            @Override
            public void OnWeightConfirm(float weight) {
                Log.i(TAG, "setWeight=" + weight);
                EnumMeasureUnit measureUnit = GlobalUserDataFetcher.getPreferredMeasureUnit(WearUserInfoActivity.this);
                if (measureUnit == EnumMeasureUnit.Imperial) {
                    float lbs = MeasureTransform.kg2Lbs(weight);
                    // Imperial shows pounds to one decimal. Metric shows whole kilograms with no
                    // suffix, rounded by the format, while the stored int is truncated: 60.6 shows
                    // "61" but stores 60.
                    weightEdt.setRightText(String.format("%.1flbs", lbs));
                } else {
                    weightEdt.setRightText(String.format("%.0f", weight));
                }
                if ("contact".equals(from_activity)) {
                    if (dataDTO_send != null)
                        dataDTO_send.setWeight((int) weight);
                } else
                    wearUserInfo.setWeight((int) weight);
                is_modified = true;
            }
        });
        weightDialog.show();
    }
}
