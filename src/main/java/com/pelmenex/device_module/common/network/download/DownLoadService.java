/*
 * Retrofit call that fetches a file from a caller-given URL with a chosen Accept-Encoding;
 * @Streaming leaves the body unbuffered, for the caller to read and close.
 */
package com.pelmenex.device_module.common.network.download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {

        @Streaming
        @GET
        Observable<ResponseBody> download(@Header("Accept-Encoding") String encodings, @Url String url);
}
