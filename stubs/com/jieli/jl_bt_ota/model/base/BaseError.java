// Stand-in for the JieLi SDK (com.jieli.jl_bt_ota.model.base.BaseError): an error code with its message.
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    private int code;
    private int subCode;
    private String message;

    public BaseError() {
    }

    public BaseError(int subCode, String message) {
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", subCode=" + subCode + ", message='" + message + "'}";
    }
}
