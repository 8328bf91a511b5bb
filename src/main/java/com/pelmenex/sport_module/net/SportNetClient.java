package com.pelmenex.sport_module.net;

import com.pelmenex.data_link.bloodoxygen.G4Xo2DayData;
import com.pelmenex.data_link.bloodoxygen.ModuleRouteBloodOxygenService;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.heart.ModuleRouteHeartService;
import java.util.function.ToIntFunction;

import android.os.Handler;
import android.os.Looper;

import com.pelmenex.data_link.apg.ApgRawDataRequest;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.fatigue.FatigueData;
import com.pelmenex.data_link.fatigue.FatigueNet;
import com.pelmenex.data_link.fatigue.FatigueSend;
import com.pelmenex.device_module.common.sql.ProtoBuf_80_data;
import com.pelmenex.lib_common.date.DateUtil;

import org.litepal.crud.DataSupport;
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil;
import com.pelmenex.data_link.network.DeviceOneDayReq;
import com.pelmenex.device_module.common.network.data.req.EcgCountOrderReq;
import com.pelmenex.device_module.common.network.data.req.EcgCountWeiChatOrderReq;
import com.pelmenex.device_module.common.network.data.req.UploadGeofenceRequest;
import com.pelmenex.lib_common.network.EcgCountWeiChatPurchaseReq;
import com.pelmenex.sport_module.net.api.SportApiService;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.net.client.G5Client;
import com.pelmenex.sport_module.net.response.AdActivityCode;
import com.pelmenex.sport_module.net.response.Realtime4gGpsCode;
import com.pelmenex.sport_module.sql.TB_ad_url;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmenex.data_link.ecg.EcgUploadNet;
import com.pelmenex.data_link.ecg.ecg_long.EcgLongNetData;
import com.pelmenex.device_module.common.sql.TB_ecg_view_data;

import org.litepal.crud.DataSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.sport_module.ui.ecg.bean.EcgCountRequest;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureUpload;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request to the sport server for one MyCallback (NetFactory.getClient): the answer reaches
 * the callback on the main thread, an HTTP error or a failed call as onFail.
 */
public class SportNetClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    private final MyCallback callback;
    private final SportApiService api;

    SportNetClient(MyCallback callback) {
        this.callback = callback;
        this.api = G5Client.getG4TestRetrofit().create(SportApiService.class);
    }

    private <T> void enqueue(Call<T> call) {
        enqueue(call, null);
    }

    /** store, when given, keeps the answer (off the main thread) before the callback hears of it. */
    @SuppressWarnings("unchecked")
    private <T> void enqueue(Call<T> call, Consumer<T> store) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    if (store != null && response.body() != null) {
                        try {
                            store.accept(response.body());
                        } catch (RuntimeException e) {
                            onFailure(call, e);
                            return;
                        }
                    }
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
                               String app, String country, int appType, int model) {
        enqueue(api.getWeather24h(uid, lat, lng, city, sign, time, app, country, appType, model));
    }

    public void getCity(String ip, String lat, String lng) {
        enqueue(api.getCity(ip, lat, lng));
    }

    public void getWeather(RequestBody body) {
        enqueue(api.getWeather(body));
    }

    /** The device's ads are kept as TB_ad_url rows of its data source, which the ad card shows. */
    public void getAdNetData(String sn, String country) {
        enqueue(api.getAdList(sn, country), code -> {
            if (code.getData() == null) {
                return;
            }
            String dataFrom = ModuleRouteDeviceInfoService.getInstance().getDataFrom();
            for (AdActivityCode.AdData ad : code.getData()) {
                TB_ad_url row = new TB_ad_url();
                row.setAd_id(ad.ad_id);
                row.setData_from(dataFrom);
                row.setAdImgUrl(ad.img_url);
                row.setAdOneUrl(ad.url);
                row.setStart_time(ad.start_time);
                row.setEd_time(ad.end_time);
                row.saveOrUpdate("ad_id=?", String.valueOf(ad.ad_id));
            }
        });
    }

    public void uploadAdClick(int adId) {
        enqueue(api.uploadAdClick(adId));
    }

    /** An answer of the 4G cloud: store, when given, keeps it (off the main thread) first. */
    private <T> void subscribe(Observable<T> call, Consumer<T> store) {
        call.subscribeOn(Schedulers.io()).subscribe(t -> {
            if (store != null) {
                store.accept(t);
            }
            MAIN.post(() -> callback.onSuccess(t));
        }, e -> MAIN.post(() -> callback.onFail(e)));
    }

    /** One day's points of a 4G watch, as the cloud holds them. */
    public Observable<Realtime4gGpsCode> getOne4gGpsData(String deviceId, String date) {
        return Cloud4gSportClient.Companion.get().getApi().getRealtime4GGps(deviceId, date);
    }

    /** One day's points of a 4G watch, kept in the location table. */
    public void getRealtimeGpsData(String deviceId, String date) {
        subscribe(getOne4gGpsData(deviceId, date), code -> {
            if (code.getReturnCode() == 0 && code.getData() != null) {
                new TbRealtimeLocationUtil().saveNetLocationToTb(code.getData());
            }
        });
    }

    /** The watch's latest point, kept in the location table. */
    public void get4gLastGps(String deviceId) {
        subscribe(Cloud4gSportClient.Companion.get().getApi().getRealtime4GLastGps(deviceId), code -> {
            if (code.getReturnCode() == 0 && code.getData() != null) {
                new TbRealtimeLocationUtil().saveOneLocationToTb(code.getData());
            }
        });
    }

    /** Hands a command for the watch to the 4G cloud. */
    public void sendCmdToDevice(String deviceId, String model, byte[] cmd) {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), cmd);
        subscribe(Cloud4gSportClient.Companion.get().getApi().sendDeviceCmd(model, body), null);
    }

    public void updateGeofenceGps(UploadGeofenceRequest request) {
        enqueue(api.updateGeofence(request));
    }

    public void downloadGeofenceGps(String deviceId) {
        enqueue(api.downloadGeofence(deviceId));
    }

    public void getOneCommodityPrice(int commodityId) {
        enqueue(api.getOneCommodityPrice(commodityId));
    }

    public void createBuyEcgOrder(EcgCountOrderReq req) {
        enqueue(api.createBuyEcgOrder(req));
    }

    public void createWeiChatPayOrder(EcgCountWeiChatOrderReq req) {
        enqueue(api.createWeiChatPayOrder(req));
    }

    public void purchaseWeiChatPayOrder(EcgCountWeiChatPurchaseReq req) {
        enqueue(api.purchaseWeiChatPayOrder(req));
    }

    public void searchWXOrderStatus(String orderId) {
        enqueue(api.searchWXOrderStatus(orderId));
    }

    /** Asks the cloud to analyse the long-term ECG of the watch at ecgTime; the answer reaches the callback as text. */
    public void beginGetEcgLongAnalyze(String deviceId, String ecgTime) {
        enqueueText(api.beginGetEcgLongAnalyze(deviceId, ecgTime));
    }

    public void updateEcgCount(EcgCountRequest req) {
        enqueueText(api.updateEcgCount(req));
    }

    @SuppressWarnings("unchecked")
    private void enqueueText(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                try (ResponseBody body = response.body()) {
                    String text = body == null ? null : body.string();
                    MAIN.post(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MAIN.post(() -> callback.onFail(t));
            }
        });
    }

    /** The zipped RRI text of a day, as a file part; the answer's url names where it is kept. */
    public void uploadRriData(long uid, String date, String dataFrom, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("application/zip"), file);
        enqueue(api.uploadRriData(uid, date, dataFrom, MultipartBody.Part.createFormData("file", file.getName(), body)));
    }

    /** Saves the file at url as dir/name under the storage root before the callback hears of it. */
    public void downAndSaveFile(String url, String dir, String name) {
        enqueue(api.download(url), body -> {
            File folder = FileUtils.rootFile(dir);
            folder.mkdirs();
            File file = new File(folder, name);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (IOException e) {
                // A partial file would pass for a finished download later.
                file.delete();
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The multi-lead ECG day's report code from the 4G cloud (Cloud4gSportClient's service). */
    public void getEcgThreeKdReport(String deviceId, String date) {
        subscribe(Cloud4gSportClient.Companion.get().getApi().getEcgThreeKdReport(deviceId, date));
    }

    /** Hands the multi-lead ECG day to the 4G cloud for analysis. */
    public void submitThreeEcgOneDay(String deviceId, String date) {
        subscribe(Cloud4gSportClient.Companion.get().getApi().submitEcgThreeData(new DeviceOneDayReq(deviceId, date)));
    }

    /** The multi-lead ECG file times of one day of the watch. */
    public void getThreeEcgOneTimeList(String deviceId, String date) {
        subscribe(Cloud4gSportClient.Companion.get().getApi().getEcgThreeOneDayTime(deviceId, date));
    }

    /** The multi-lead ECG data of the watch between two times. */
    public void getThreeEcgDataList(String deviceId, String startTime, String endTime) {
        subscribe(Cloud4gSportClient.Companion.get().getApi().getThreeEcgDataList(deviceId, startTime, endTime));
    }

    @SuppressWarnings("unchecked")
    private <T> void subscribe(Observable<T> answer) {
        answer.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> callback.onSuccess(t), e -> callback.onFail(e));
    }

    /** The ECG records not yet in the cloud; the callback hears the answer's code (0 kept). */
    public void uploadEcgSportData(List<EcgUploadNet> beans) {
        enqueueJson(api.uploadEcgSportData(beans), o -> code(o));
    }

    /** The ECG records of one day kept in the cloud, saved on the phone; the callback hears how many came. */
    public void downLoadEcgData(long uid, String year, String month, String day, String tag) {
        enqueueJson(api.downLoadEcgData(uid, year, month, day), o -> {
            if (code(o) != 0 || !o.has("Data") || !o.get("Data").isJsonArray()) return 0;
            int n = 0;
            for (JsonElement e : o.getAsJsonArray("Data")) {
                TB_ecg_view_data record = GSON.fromJson(e, TB_ecg_view_data.class);
                record.setUid(uid);
                if (DataSupport.where("uid=? and data_from=? and unixTime=?", "" + uid, String.valueOf(record.getData_from()),
                        "" + record.getUnixTime()).count(TB_ecg_view_data.class) == 0) {
                    record.save();
                    n++;
                }
            }
            return n;
        });
    }

    /** The cloud's analysis of a long-term ECG; none yet is a failure. */
    public void getEcgLongAiResult(String dataFrom, String analyzeId) {
        enqueueJson(api.getEcgLongAiResult(dataFrom, analyzeId), o -> {
            if (code(o) != 0 || !o.has("Data") || !o.get("Data").isJsonObject()) throw new IllegalStateException("no result");
            return GSON.fromJson(o.get("Data"), EcgLongNetData.class);
        });
    }

    /** The ECG analyses the user has left to use (none kept in the cloud is 0). */
    public void getEcgAiContents(long uid) {
        enqueueJson(api.getEcgAiContents(uid), o -> code(o) == 0 && o.has("count") ? o.get("count").getAsInt() : 0);
    }

    /** Sends an ECG for AI analysis; the callback hears the cloud's answer. */
    public void aiEcgAnalyze(JsonObject ecg) {
        enqueueJson(api.aiEcgAnalyze(ecg), o -> o);
    }

    private static int code(JsonObject o) {
        return o.has("ReturnCode") ? o.get("ReturnCode").getAsInt() : o.has("retCode") ? o.get("retCode").getAsInt() : -1;
    }

    /** Like enqueue, with the answer turned (off the main thread) into what the callback hears; a throw is a failure. */
    @SuppressWarnings("unchecked")
    private <R> void enqueueJson(Call<JsonObject> call, java.util.function.Function<JsonObject, R> read) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                try {
                    R value = read.apply(response.body());
                    MAIN.post(() -> callback.onSuccess(value));
                } catch (RuntimeException e) {
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                MAIN.post(() -> callback.onFail(t));
            }
        });
    }

    public void uploadTemperature(TemperatureUpload upload) {
        enqueue(api.uploadTemperature(upload));
    }

    public void downloadTemperature(long uid, String date) {
        enqueue(api.downloadTemperature(uid, date));
    }

    /** The days from..to that hold temperatures on the server. */
    public void showCalendarDot(long uid, String from, String to) {
        enqueue(api.temperatureCalendar(uid, from, to));
    }

    public void sendStress(FatigueSend send) {
        enqueue(api.sendStress(send.getUid(), send.getDailyData()));
    }

    /** The server's stress days are kept as HRV rows with their stress value (a minute already there stays). */
    public void getStressData(long uid, int days, String date) {
        enqueue(api.getStressData(uid, days, date), resp -> {
            if (resp.data == null) {
                return;
            }
            for (FatigueNet day : resp.data) {
                DateUtil zero = new DateUtil(DateUtil.String2Date("yyyy-MM-dd", day.getRecordDate()));
                for (FatigueData f : day.getFatigues()) {
                    String[] hm = f.getMeasuretime().split(":");
                    long time = zero.getZeroTime() + Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
                    if (DataSupport.isExist(ProtoBuf_80_data.class, "uid=? and data_from=? and time>=? and time<?",
                            String.valueOf(uid), day.getData_from(), String.valueOf(time), String.valueOf(time + 60))) {
                        continue;
                    }
                    ProtoBuf_80_data row = new ProtoBuf_80_data();
                    row.setUid(uid);
                    row.setData_from(day.getData_from());
                    row.setYear(zero.getYear());
                    row.setMonth(zero.getMonth());
                    row.setDay(zero.getDay());
                    row.setHour(Integer.parseInt(hm[0]));
                    row.setMinute(Integer.parseInt(hm[1]));
                    row.setTime(time);
                    row.setFatigue(f.getValue());
                    row.save();
                }
            }
        });
    }

    public void uploadApgRawData(ApgRawDataRequest request) {
        enqueue(api.uploadApgRawData(request));
    }

    /** The server's APG results from startDate to endDate ("yyyy-MM-dd"). */
    public void downloadApgData(long uid, String startDate, String endDate) {
        enqueue(api.downloadApgData(uid, startDate, endDate));
    }

    /** The last positions of the user's 4G watches (G4LocationDown). */
    public void downloadG4Location(long uid) {
        enqueue(api.downloadG4Location(uid));
    }

    /** The days a user's data of a type was measured, kept for ModuleRouteHeartService; answers how many. */
    public void downTimePointstatus(long uid, String type, String startDate, String endDate) {
        enqueueCount(api.downTimePointstatus(uid, type, startDate, endDate), resp -> {
            List<CheckDataType> days = resp.data == null ? new ArrayList<>() : resp.data;
            ModuleRouteHeartService.getInstance().saveG5Status(type, days);
            return days.size();
        });
    }

    /** A wearer's blood oxygen records of a day, kept for ModuleRouteBloodOxygenService; answers how many. */
    public void downXo2DayDataDetail(long uid, String date, int wearerId, String dataFrom) {
        enqueueCount(api.downXo2DayDataDetail(uid, date, wearerId, dataFrom), resp -> {
            List<G4Xo2DayData.DataDTO> days = resp.getData() == null ? new ArrayList<>() : resp.getData();
            ModuleRouteBloodOxygenService.getInstance().saveXo2DayData(days);
            return days.size();
        });
    }

    /** keep stores the answer; the callback hears the number it kept. */
    @SuppressWarnings("unchecked")
    private <T> void enqueueCount(Call<T> call, ToIntFunction<T> keep) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                int kept = keep.applyAsInt(response.body());
                MAIN.post(() -> callback.onSuccess(kept));
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                MAIN.post(() -> callback.onFail(t));
            }
        });
    }
}
