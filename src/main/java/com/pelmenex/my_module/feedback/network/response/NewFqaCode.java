package com.pelmenex.my_module.feedback.network.response;

import com.pelmenex.my_module.model.response.ReturnCode;

/** Whether the user's feedback has an unread answer (data.read_flag 1). */
public class NewFqaCode extends ReturnCode {
    private NewFqaData data;

    public NewFqaData getData() {
        return data;
    }

    public void setData(NewFqaData data) {
        this.data = data;
    }
}
