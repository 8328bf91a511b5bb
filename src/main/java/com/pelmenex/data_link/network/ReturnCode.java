package com.pelmenex.data_link.network;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

/** The cloud's answer envelope (ReturnCode 0 is success); the same as ReturnUpCode under this name. */
public class ReturnCode extends ReturnUpCode {

    public ReturnCode() {
    }

    public ReturnCode(int returnCode) {
        super(returnCode);
    }
}
