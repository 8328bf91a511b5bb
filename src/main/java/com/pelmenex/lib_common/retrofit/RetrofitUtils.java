package com.pelmenex.lib_common.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the Retrofit services of the watch face (dial) server: JSON through Gson, calls as Rx streams. */
public final class RetrofitUtils {

    /** The dial server; its services name full URLs (@Url) for files they download. */
    public static final String BASE_URL = "http://dial.example/";

    private static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();

    private RetrofitUtils() {
    }

    public static <T> T createService(Class<T> service) {
        return RETROFIT.create(service);
    }
}
