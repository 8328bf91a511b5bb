/*
 * Builds a Retrofit instance for one fixed base URL that parses JSON bodies with Gson. It runs
 * over an OkHttp client that has 90-second connect and read timeouts and a request/response
 * logging interceptor.
 */
package com.pelmenex.sport_module.net.client;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class G5Client {

    /**
     * Each call builds a new OkHttp client and Retrofit instance, and nothing is cached between
     * calls.
     */
    public static Retrofit getG4TestRetrofit(){
        final OkHttpClient mOkHttpClient = getCommonHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://search.sportserver.example:8081/")
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    private static OkHttpClient getCommonHttpClient() {

        // Logging is always on at BASIC level. It writes to the platform INFO log under the tags
        // Request and Response.
        LoggingInterceptor logInterceptor = new LoggingInterceptor.Builder()
                .loggable(true)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("Request")
                .response("Response")
                .build();

        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor)
                .build();
    }
}
