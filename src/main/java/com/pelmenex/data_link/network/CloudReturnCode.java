/*
 * Response wrapper extending ReturnUpCode with one nested CloudData payload, which carries a
 * success flag and an RrpcCode string.
 */
package com.pelmenex.data_link.network;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class CloudReturnCode extends ReturnUpCode {


    private CloudData Data;

    public CloudData getData() {
        return Data;
    }

    public void setData(CloudData data) {
        Data = data;
    }

    public static class CloudData{

        /**
         * Success is a primitive boolean, so it reads false until it is set or filled in.
         */
        private boolean Success;
        private String RrpcCode;

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        public String getRrpcCode() {
            return RrpcCode;
        }

        public void setRrpcCode(String rrpcCode) {
            RrpcCode = rrpcCode;
        }
    }


}
