package com.pelmenex.my_module.feedback.network.request;

/** One feedback form: its kind of issue and the image that goes with it. */
public class AddFeedbackQuestionSend {
    private String issueType;
    private String imgPath;

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
