package com.pelmenex.my_module.g4_user.model;

import com.pelmenex.my_module.model.response.ReturnCode;

/** The 4G server's answer to a contact added: the contact as it keeps it. */
public class AddContactInfo extends ReturnCode {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO extends UserContactInfo.DataDTO {
    }
}
