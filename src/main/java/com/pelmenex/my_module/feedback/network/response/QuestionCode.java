/*
 * Puts the question list under data in the ReturnCode envelope; the list stays null until set or
 * filled.
 */
package com.pelmenex.my_module.feedback.network.response;

import com.pelmenex.my_module.model.response.ReturnCode;

/** The help centre's questions. */
public class QuestionCode extends ReturnCode {
    private java.util.List<QuestionData> data;

    public java.util.List<QuestionData> getData() {
        return data;
    }

    public void setData(java.util.List<QuestionData> data) {
        this.data = data;
    }
}
