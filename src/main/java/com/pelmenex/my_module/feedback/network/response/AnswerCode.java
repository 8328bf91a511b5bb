package com.pelmenex.my_module.feedback.network.response;

import com.pelmenex.my_module.model.response.ReturnCode;

/** The help centre's answer to one question: data.answer. */
public class AnswerCode extends ReturnCode {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private AnswerData answer;

        public AnswerData getAnswer() {
            return answer;
        }
    }

    /** One answer as the server sends it. */
    public static class AnswerData {
    }
}
