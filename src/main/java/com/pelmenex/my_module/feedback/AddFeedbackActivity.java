/*
 * Builds a feedback form screen. It turns a fixed list of category labels into radio buttons, lets
 * the user attach one gallery image after a storage permission check, and checks the form when
 * Send is tapped. The presenter holds the chosen category string and image path. A single
 * blurred-background dialog is reused for every validation message by rewriting its status text
 * before showing it.
 */
package com.pelmenex.my_module.feedback;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.lib_common.DensityUtil;
import com.pelmenex.lib_common.ImageEngineImp;
import com.pelmenex.lib_common.permissions.PermissionsUtils;
import com.pelmenex.lib_common.utils.CustomBlurBgDialog;
import com.pelmenex.my_module.R;
import com.pelmenex.my_module.common.BaseActivity;
import com.pelmenex.my_module.databinding.MyModuleAddFeedbackQuestionBinding;
import com.pelmenex.my_module.feedback.contract.AddFeedbackViewModel;
import com.pelmenex.my_module.feedback.presenter.AddFeedbackPresenter;
import com.pelmenex.my_module.utility.TextValidator;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddFeedbackActivity extends BaseActivity implements OnResultCallbackListener<LocalMedia> {
    private MyModuleAddFeedbackQuestionBinding binding;
    private AddFeedbackViewModel addFeedbackViewModel;
    private AddFeedbackPresenter addFeedbackPresenter;
    private CustomBlurBgDialog customBlurBgDialog;
    private Bitmap mBlurBitmap;

    /**
     * Category labels in display order; a button's position in the radio group is used as the
     * index into this list.
     */
    List<String> addType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MyModuleAddFeedbackQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleText(getString(R.string.my_module_feedback_title));
        setLeftBackTo();

        // initView runs before initEvent, but its listeners only read addFeedbackPresenter when
        // the user interacts, which is after onCreate has created the presenter.
        initView();
        initEvent();

    }

    private void initEvent() {
        addFeedbackViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(AddFeedbackViewModel.class);

        addFeedbackPresenter = new AddFeedbackPresenter();

    }

    private void initView() {
        customBlurBgDialog = new CustomBlurBgDialog(this);
        CustomBlurBgDialog.Builder builder = new CustomBlurBgDialog.Builder();
        View backView = binding.addQuestionBaseLayout;

        // The dialog background is a snapshot of the base layout, scaled to 5% and blurred with
        // radius 9, taken at setup time.
        mBlurBitmap = ImageUtils.fastBlur(ImageUtils.view2Bitmap(backView), 0.05f, 9);
        builder.setImageIcon(R.mipmap.ic_failure)
                .setImageBg(mBlurBitmap)
                .setStatus("指数errorText");
        customBlurBgDialog.setBuilder(builder)
                .setCancelable(true);
        customBlurBgDialog.setCancelable(true);
        customBlurBgDialog.setCanceledOnTouchOutside(true);

        addType = new ArrayList<>();
        addType.add("蓝牙连接");
        addType.add("数据同步");
        addType.add("数据不准");
        addType.add("计步");
        addType.add("睡眠");
        addType.add("app");
        addType.add("功耗");
        addType.add("硬件");
        addType.add("推送");
        addType.add("其他");
        addType.add("咨询");
        // Button width is set so four buttons fit across the screen minus 26dp and 22dp of
        // spacing, e.g. 1080px at density 3 gives (1080 - 78 - 66) / 4 = 234px.
        int widthScreen = (DensityUtil.getScreenWidth(this)
                - DensityUtil.dip2px(this, 13f * 2)
                - DensityUtil.dip2px(this, 22f)) / 4;
        int right = DensityUtil.dip2px(this, 6f);
        int bottom8 = DensityUtil.dip2px(this, 8f);

        // Each label becomes a radio button with no check mark, styled by its background drawable
        // and centered text.
        for (int i = 0; i < addType.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setButtonDrawable(null);
            radioButton.setText(addType.get(i));
            radioButton.setTextColor(ContextCompat.getColorStateList(this,R.color.base_view_white));
            radioButton.setBackgroundResource(R.drawable.feedback_radio_button_bg);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setWidth(widthScreen);
            radioButton.setPadding(right, 0, right, 0);
            // The button is added before its layout params are read, so getLayoutParams returns
            // the params the group assigned, which are then copied with an 8dp bottom margin.
            binding.addQuestionType.addView(radioButton);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(radioButton.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, bottom8);
            radioButton.setLayoutParams(layoutParams);
        }

        binding.addQuestionImgDelete.setVisibility(View.INVISIBLE);

        binding.addQuestionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AwLog.i("DevTester", "选中的控件：" + checkedId);
                // Maps the checked id back to its child index and then to the label at that index.
                // This matches only while the group contains just the buttons added in the loop
                // above.
                addFeedbackPresenter.setTypeStr(addType.get(group.indexOfChild(group.findViewById(checkedId))));
            }
        });

        binding.addQuestionImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionsUtils.handleSTORAGE(AddFeedbackActivity.this, new PermissionsUtils.PermissinCallBack() {
                    @Override
                    public void callBackOk() {
                        // The picker opens only once storage permission is granted; on refusal
                        // nothing happens.
                        selectPicture();
                    }

                    @Override
                    public void callBackFail() {

                    }
                });
            }
        });

        binding.addQuestionImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the preview and the stored path together, so a removed image is not sent.
                binding.addQuestionImgView.setImageBitmap(null);
                addFeedbackPresenter.setImgPath(null);
                binding.addQuestionImgDelete.setVisibility(View.INVISIBLE);
            }
        });

        binding.addQuestionSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCanSend();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: category first, then feedback text, then
     * email. The email is optional and is validated only when it is non-empty.
     */
    private boolean checkCanSend() {

        if (TextUtils.isEmpty(addFeedbackPresenter.questionSend.getIssueType())){
            // Shows the dialog with whatever status text it currently holds, which the later
            // checks can change.
            customBlurBgDialog.show();
            return false;
        }

        if (TextUtils.isEmpty(binding.addQuestionEdit.getText().toString())){
            customBlurBgDialog.getBuilder().setStatus("反馈内容没有填写");
            customBlurBgDialog.show();
            return false;
        }

        if (!TextUtils.isEmpty(binding.addQuestionEmailEdit.getText().toString())){
            if (!TextValidator.isEmail(binding.addQuestionEmailEdit.getText().toString())){
                customBlurBgDialog.getBuilder().setStatus("邮箱内容不正确");
                customBlurBgDialog.show();
                return false;
            }
        }

        return true;
    }

    private void selectPicture() {
        // Single selection with exactly one image, no camera tile and no preview, returning
        // straight to onResult or onCancel on this activity.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new ImageEngineImp())
                .isMaxSelectEnabledMask(true)
                .setLanguage(2)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isEmptyResultReturn(false)
                .setSelectionMode(1)
                .isDirectReturnSingle(true)
                .isPreviewImage(false)
                .isDisplayCamera(false)
                .forResult(this);
    }

    /**
     * 根据系统语言返回国际化语言的类型
     *
     * @return 国际化类型值
     */
    private int getLanguageType() {
        int languageType;
        // Only the language code is compared, so every Chinese locale gives 0 whatever its region,
        // and all other languages give 2.
        if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
            languageType = 0;
        } else {
            languageType = 2;
        }
        return languageType;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> list) {
        // Only the first entry is used, since the picker allows one image.
        if (list != null && list.size() > 0) {
            LocalMedia localMedia = list.get(0);
            // The image is shown and stored only when a real file path exists, but getPath is what
            // gets loaded and saved. The log line below runs either way.
            if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                binding.addQuestionImgDelete.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .asBitmap()
                        .load(localMedia.getPath())
                        .into(binding.addQuestionImgView);
                addFeedbackPresenter.setImgPath(localMedia.getPath());
            }
            AwLog.i("DevTester", localMedia);
        }
    }

    /**
     * Cancelling the picker leaves any previously attached image in place.
     */
    @Override
    public void onCancel() {

    }
}
