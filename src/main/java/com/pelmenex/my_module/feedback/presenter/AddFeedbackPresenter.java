package com.pelmenex.my_module.feedback.presenter;

import com.pelmenex.my_module.feedback.network.request.AddFeedbackQuestionSend;

/** Collects the feedback form as the user fills it in. */
public class AddFeedbackPresenter {
    public final AddFeedbackQuestionSend questionSend = new AddFeedbackQuestionSend();

    public void setTypeStr(String type) {
        questionSend.setIssueType(type);
    }

    public void setImgPath(String path) {
        questionSend.setImgPath(path);
    }
}
