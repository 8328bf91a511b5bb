package com.pelmenex.sport_module.net;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.sport_module.net.api.SportApiService;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.net.client.G5Client;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request to the sport server for one MyCallback (NetFactory.getClient): the answer reaches
 * the callback on the main thread, an HTTP error or a failed call as onFail.
 */
public class SportNetClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final MyCallback callback;
    private final SportApiService api;

    SportNetClient(MyCallback callback) {
        this.callback = callback;
        this.api = G5Client.getG4TestRetrofit().create(SportApiService.class);
    }

    @SuppressWarnings("unchecked")
    private <T> void enqueue(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    MAIN.post(() -> callback.onSuccess(response.body()));
                } else {
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                MAIN.post(() -> callback.onFail(t));
            }
        });
    }

    public void getWeather_24h(long uid, String lat, String lng, String city, String sign, String time,
                               String app, String country, int appType, String model) {
        enqueue(api.getWeather24h(uid, lat, lng, city, sign, time, app, country, appType, model));
    }

    public void getCity(String ip, String lat, String lng) {
        enqueue(api.getCity(ip, lat, lng));
    }

    public void getWeather(RequestBody body) {
        enqueue(api.getWeather(body));
    }

    public void getAdNetData(String sn, String country) {
        enqueue(api.getAdList(sn, country));
    }

    public void uploadAdClick(int adId) {
        enqueue(api.uploadAdClick(adId));
    }
}
