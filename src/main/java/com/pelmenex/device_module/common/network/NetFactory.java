package com.pelmenex.device_module.common.network;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.device_module.common.network.api.DeviceNetApi;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.client.DeviceNetClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Entry to the device service (http://api.service.example:7789/): getClient() for requests that
 * take their own MyCallback, getClient(callback) for those that answer to the one given.
 */
public class NetFactory {
    public static final String BASE_URL = "http://api.service.example:7789/";
    private static volatile NetFactory instance;
    private final DeviceNetApi api;

    private NetFactory() {
        OkHttpClient http = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder().baseUrl(BASE_URL).client(http)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks of enqueue() run on the main thread, as Retrofit does on Android.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(DeviceNetApi.class);
    }

    public static NetFactory getInstance() {
        if (instance == null) {
            synchronized (NetFactory.class) {
                if (instance == null) instance = new NetFactory();
            }
        }
        return instance;
    }

    public DeviceNetClient getClient() {
        return new DeviceNetClient(api, null);
    }

    public DeviceNetClient getClient(MyCallback callback) {
        return new DeviceNetClient(api, callback);
    }
}
