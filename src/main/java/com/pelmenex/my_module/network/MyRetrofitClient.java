package com.pelmenex.my_module.network;

import android.os.Handler;
import android.os.Looper;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit clients of the account and feedback servers, built once each. */
public final class MyRetrofitClient {
    private static final String API_URL = "http://api.service.example:7789/";
    private static final String FEEDBACK_URL = "http://feedback.example/";
    /** The 4G watches' server (wearers and their contacts). */
    private static final String G4_TEXT_URL = "http://api.service.example:7789/";
    private static OkHttpClient httpClient;
    private static Retrofit apiRetrofit;
    private static Retrofit feedbackRetrofit;
    private static Retrofit g4TextRetrofit;
    private static UserService userService;

    private MyRetrofitClient() {
    }

    public static synchronized OkHttpClient getCommonHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    private static Retrofit build(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(getCommonHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks of enqueue() run on the main thread, as Retrofit does on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static synchronized Retrofit getAPIRetrofit() {
        if (apiRetrofit == null) {
            apiRetrofit = build(API_URL);
        }
        return apiRetrofit;
    }

    /** Paths without a version prefix live on the same account server. */
    public static Retrofit getBaseNoVeuRetrofit() {
        return getAPIRetrofit();
    }

    public static synchronized Retrofit getFeedbackAPIRetrofit() {
        if (feedbackRetrofit == null) {
            feedbackRetrofit = build(FEEDBACK_URL);
        }
        return feedbackRetrofit;
    }

    public static synchronized Retrofit getG4TextRetrofit() {
        if (g4TextRetrofit == null) {
            g4TextRetrofit = build(G4_TEXT_URL);
        }
        return g4TextRetrofit;
    }

    /** The one account service that every screen uses. */
    public static synchronized UserService getUserService() {
        if (userService == null) {
            userService = getAPIRetrofit().create(UserService.class);
        }
        return userService;
    }
}
