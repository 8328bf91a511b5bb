/*
 * Builds the option lists for a step-count feedback dialog and, when feedback is sent, works out a
 * new step level from the ratio of device steps to hand-counted steps. The current level is kept
 * for each data source under the config key "scene_<dataFrom>" and defaults to 2.
 * uploadStepFeedback reads that level and passes it with the ratio to SportUtil. It then pushes
 * the result to the device, stores it with a seconds timestamp under "step_<dataFrom>" and uploads
 * the feedback.
 */
package com.pelmenex.sport_module.presenter

import android.content.Context
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.user_pre.UserConfigDAO
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.contract.StepFeedbackContract
import com.pelmenex.sport_module.util.SportUtil

class StepFeedbackMPresenter : StepFeedbackContract.StepFeedbackPresenter {
    private var context: Context
    private var stepFeedbackView: StepFeedbackContract.StepFeedbackView

    constructor(context: Context, stepFeedbackView: StepFeedbackContract.StepFeedbackView) {
        this.context = context
        this.stepFeedbackView = stepFeedbackView
    }

    override fun getFeedBackDialogData() {
        DateUtil().setHour(8)
        val feedbackDialogFromList: MutableList<String> = ArrayList()
        feedbackDialogFromList.add(context.getString(R.string.step_feedback_dialog_from_list0))
        feedbackDialogFromList.add(context.getString(R.string.step_feedback_dialog_from_list1))
        feedbackDialogFromList.add(context.getString(R.string.step_feedback_dialog_from_list2))
        feedbackDialogFromList.add(context.getString(R.string.step_feedback_dialog_from_list3))
        feedbackDialogFromList.add(context.getString(R.string.step_feedback_dialog_from_list4))

        val feedbackSceneList: MutableList<String> = ArrayList()
        feedbackSceneList.add(context.getString(R.string.step_feedback_dialog_scenes_list0))
        feedbackSceneList.add(context.getString(R.string.step_feedback_dialog_scenes_list1))
        feedbackSceneList.add(context.getString(R.string.step_feedback_dialog_scenes_list2))
        feedbackSceneList.add(context.getString(R.string.step_feedback_dialog_scenes_list3))
        feedbackSceneList.add(context.getString(R.string.step_feedback_dialog_from_list4))
        // Both five-entry lists go back to the view in one call, along with 234.
        stepFeedbackView.initDialogDataBack(234, feedbackDialogFromList, feedbackSceneList)
    }

    fun getDeviceStepLevel(): Int {
        val dataFrom = ModuleRouteDeviceInfoService.getInstance().dataFrom
        // Uses the same lookup as uploadStepFeedback, so it returns the level the next feedback
        // will start from.
        return UserConfigDAO.getOneConfig(context, "scene_$dataFrom", 2).toInt()
    }

    override fun uploadStepFeedback(deviceStep: Int, handStep: Int, from: String, scene: String) {
        val dataFrom = ModuleRouteDeviceInfoService.getInstance().dataFrom
        val stepFeedbackLevel = UserConfigDAO.getOneConfig(context, "scene_$dataFrom", 2).toInt()
        // The ratio uses float division: 900 device steps and 1000 hand steps give 0.9. A handStep
        // of 0 gives Infinity, or NaN when both are 0, and throws no exception.
        val sceneLevel = SportUtil.getStepFeedbackLevel(deviceStep / (handStep * 1.0f), stepFeedbackLevel)
        ModuleRouteDeviceInfoService.getInstance().setStepLevelToDevice(sceneLevel)
        UserConfigDAO.saveOneConfig(context, "step_$dataFrom", (System.currentTimeMillis() / 1000))
        // Saving the new level makes it the starting level for the next feedback from the same
        // data source.
        UserConfigDAO.saveOneConfig(context, "scene_$dataFrom", sceneLevel)
        ModuleRouteDeviceInfoService.getInstance().uploadStepFeedbackService(deviceStep, handStep, from, scene, sceneLevel)
    }

    fun destroy() {
    }
}
