package com.pelmenex.my_module.feedback.network.response;

/** Read state of the user's latest feedback. */
public class NewFqaData {
    private int read_flag;

    public int getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(int read_flag) {
        this.read_flag = read_flag;
    }
}
