/*
 * Lets the user judge a recorded step count and send that judgement. The count arrives as the
 * "mStep" extra. The "more" and "less" rows open a StepSelectDialog whose lists come from the
 * presenter through initDialogDataBack. Confirming the dialog stores the hand count, source and
 * scene, and changeBoxUi sets checkType from the difference. Submitting either reports success at
 * once or uploads through the presenter, and the outcome returns as a type-1 StepAndDisBackEvent
 * on the main thread via EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.pelmenex.sport_module.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.pelmenex.data_link.eventbus.StepAndDisBackEvent
import com.pelmenex.lib_common.BaseActivity2
import com.pelmenex.lib_common.dialog.LoadingDialog
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.contract.StepFeedbackContract
import com.pelmenex.sport_module.databinding.SportModuleStepFeedbackBinding
import com.pelmenex.sport_module.presenter.StepFeedbackMPresenter
import com.pelmenex.sport_module.view.StepSelectDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Describe: 步数反馈界面
 *
 */
class StepFeedbackActivity : BaseActivity2(), StepFeedbackContract.StepFeedbackView {
    /**
     * Built on first need in initDialogDataBack, then reused for later taps.
     */
    private var selectDialog: StepSelectDialog? = null
    private var loadDialog: LoadingDialog? = null

    private lateinit var binding : SportModuleStepFeedbackBinding

    /**
     * Step count from the launching intent, 0 if the extra is absent; the baseline the
     * hand-entered count is compared against.
     */
    private var mStep = 0

    /**
     * Hand-entered count from the dialog, uploaded together with mStep.
     */
    private var mHandStep = 0

    /**
     * -1 means nothing has been chosen yet, so the submit action ignores the tap.
     */
    private var checkType = -1   //选择选项 0-大致一致 1-步数偏多 2-步数偏少

    private var mTapType = -1   //弹窗来源选项 1-步数偏多 2-步数偏少

    private var mFrom = ""

    private var mScenes = ""

    /**
     * Assigned at the end of onCreate; the click handlers and dialog callbacks that use it only
     * run after onCreate returns.
     */
    lateinit var stepFeedbackMPresenter: StepFeedbackMPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SportModuleStepFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setLeftBackTo()
        mStep = intent.getIntExtra("mStep", 0)
        initView()
        EventBus.getDefault().register(this)

        stepFeedbackMPresenter = StepFeedbackMPresenter(this, this)
    }

    private fun initView() {
        setTitleText(R.string.step_feedback_title_txt)
        titleBar.setBackgroundColor(ColorUtils.getColor(R.color.windowBackGround))
        setRightText(getString(R.string.step_feedback_dialog_push_txt)) {
            // "Roughly matches" needs no server call: the result handler is invoked directly with
            // type 1 and code 0, so it shows success and closes after a second.
            if (checkType == 0) {
                stepFeedbackEvent(StepAndDisBackEvent(1, 0))
            } else if (checkType != -1) {
                showLoadDialog()
                stepFeedbackMPresenter.uploadStepFeedback(
                    mStep, mHandStep, mFrom, mScenes
                )
            }
        }
        // The result panel stays hidden until stepFeedbackEvent shows an outcome.
        binding.feedbackServiceLayout.visibility = View.GONE
        binding.stepFeedbackOkText.setLeftTitle(getString(R.string.step_feedback_dialog_ok_txt))
        binding.stepFeedbackMuchText.setLeftTitle(getString(R.string.step_feedback_dialog_much_txt))
        binding.stepFeedbackLessText.setLeftTitle(getString(R.string.step_feedback_dialog_less_txt))
        // Ticking the OK row makes the three rows exclusive and clears the difference text on the
        // other two.
        binding.stepFeedbackOkText.setCheckChange{ isChecked->
            if (isChecked) {
                checkType = 0
                binding.stepFeedbackOkText.isChecked = true
                binding.stepFeedbackMuchText.isChecked = false
                binding.stepFeedbackLessText.isChecked = false

                binding.stepFeedbackMuchText.setContentTv1("")
                binding.stepFeedbackLessText.setContentTv1("")
            }

        }

        // Ticking "more" or "less" does not change checkType; that only happens when the dialog is
        // confirmed, through changeBoxUi.
        binding.stepFeedbackMuchText.setCheckChange{ isChecked->
            if (isChecked) {
                mTapType = 1
                showSelectDialog()
            }
        }

        binding.stepFeedbackLessText.setCheckChange{ isChecked->
            if (isChecked) {
                mTapType = 2
                showSelectDialog()
            }
        }
    }

    private fun showSelectDialog() {
        // On first use the presenter is asked for the dialog lists, and the dialog is built and
        // shown later in initDialogDataBack rather than here.
        if (selectDialog == null) {
            stepFeedbackMPresenter.getFeedBackDialogData()
        } else {
            selectDialog!!.show()
            // For a reused dialog mTapType picks the title: 1 gives the "more" title, any other
            // value the "less" one.
            if (mTapType == 1) {
                selectDialog!!.setTitleMsg(getString(R.string.step_feedback_dialog_much_txt))
            } else {
                selectDialog!!.setTitleMsg(getString(R.string.step_feedback_dialog_less_txt))
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initDialogDataBack(step: Int, fromList: MutableList<String>, scenesList: MutableList<String>) {
        val deviceStepLevel = stepFeedbackMPresenter.getDeviceStepLevel()
        selectDialog = StepSelectDialog(
            this, mStep, fromList, scenesList, deviceStepLevel
        )
        // distance is mStep minus the hand count, so a positive value means the device counted
        // more than the user entered; e.g. mStep 8000 and hand 7500 give 500, which ticks "more".
        selectDialog!!.setOnConfirmListener { handStep, from, scenes ->
            val distance = mStep - handStep
            this.mHandStep = handStep
            this.mFrom = from!!
            this.mScenes = scenes!!
            changeBoxUi(distance)
        }
        selectDialog!!.show()



    }

    private fun changeBoxUi(stepDifference: Int) {

        // A negative difference, e.g. 8000 − 8500 = −500, ticks "less" and shows "-500" on that
        // row; zero ticks the OK row.
        if (stepDifference < 0) {//偏少
            checkType = 2
            binding.stepFeedbackOkText.isChecked = false
            binding.stepFeedbackMuchText.setContentTv1("")
            binding.stepFeedbackMuchText.isChecked = false
            binding.stepFeedbackLessText.setContentTv1("$stepDifference")
            binding.stepFeedbackLessText.isChecked = true
        } else if (stepDifference > 0) {//偏多
            checkType = 1
            binding.stepFeedbackOkText.isChecked = false
            binding.stepFeedbackMuchText.setContentTv1("$stepDifference")
            binding.stepFeedbackMuchText.isChecked = true
            binding.stepFeedbackLessText.setContentTv1("")
            binding.stepFeedbackLessText.isChecked = false
        } else {//能接受
            checkType = 0
            binding.stepFeedbackOkText.isChecked = true
            binding.stepFeedbackMuchText.setContentTv1("")
            binding.stepFeedbackMuchText.isChecked = false
            binding.stepFeedbackLessText.setContentTv1("")
            binding.stepFeedbackLessText.isChecked = false
        }
    }

    override fun uploadStepFeedbackBack(resultCode: Int) {


    }

    /**
     * Created lazily and reused for every upload.
     */
    fun showLoadDialog() {
        if (loadDialog == null) {
            loadDialog = LoadingDialog(this)
        }
        loadDialog!!.show()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stepFeedbackEvent(stepAndDisBackEvent: StepAndDisBackEvent) {
        // Only type 1 events belong to this screen; any other type is ignored.
        if (stepAndDisBackEvent.type != 1) {
            return
        }
        if (loadDialog != null && loadDialog != null) {
            loadDialog!!.dismiss()
        }
        // Code 0 shows success and finishes the screen after 1000 ms; any other code shows failure
        // and hides the panel after 2000 ms, leaving the screen open for another attempt.
        if (stepAndDisBackEvent.resultCode == 0) {
            binding.feedbackServiceLayout.visibility = View.VISIBLE
            binding.stepMsgText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.feedback_ok3x), null, null)
            binding.stepMsgText.setText(R.string.step_feedback_success)
            binding.stepMsgTips.setText(R.string.step_feedback_tips_success)
            binding.feedbackServiceLayout.postDelayed(Runnable { this@StepFeedbackActivity.finish() }, 1000)
        } else {
            binding.feedbackServiceLayout.visibility = View.VISIBLE
            binding.stepMsgText.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.feedback_fail3x), null, null)
            binding.stepMsgText.setText(R.string.step_feedback_fail)
            binding.stepMsgTips.setText(R.string.step_feedback_tips_fail)
            binding.feedbackServiceLayout.postDelayed(Runnable { binding.feedbackServiceLayout.visibility = View.GONE }, 2000)
        }
    }
}
