/*
 * Signs each outgoing OkHttp request: the provider id, the timestamp and the secret are joined
 * with underscores and hashed by IvUtils.Md5Message, then Accept, providerId, timeStamp and sign
 * headers are set on a copy of the request.
 */
package com.pelmenex.device_module.common.network.client;

import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.toast.IvUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DiDiInterceptor implements Interceptor {

    /**
     * Fixed when the interceptor is built, so every request through one instance carries the same
     * timestamp and sign.
     */
    long timeStamp;

    public DiDiInterceptor(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String s = AppConfigUtil.didiId + "_" + timeStamp + "_" + AppConfigUtil.didiSecret ;
        String sb = s;
        String sign = IvUtils.Md5Message(sb);
        Response response = chain.proceed(original.newBuilder()
                .header("Accept", "application/json")
                .header("providerId", AppConfigUtil.didiId)
                .header("timeStamp", String.valueOf(timeStamp))
                .header("sign", sign)
                .build());
        return response;
    }
}
