package com.pelmenex.sport_module.contract;

import java.util.List;

/**
 * Step feedback: the screen that reports a wrong step count, and its presenter.
 */
public interface StepFeedbackContract {

    interface StepFeedbackView {
        void initDialogDataBack(int step, List<String> fromList, List<String> scenesList);

        void uploadStepFeedbackBack(int resultCode);
    }

    interface StepFeedbackPresenter {
        void getFeedBackDialogData();

        void uploadStepFeedback(int deviceStep, int handStep, String from, String scene);
    }
}
