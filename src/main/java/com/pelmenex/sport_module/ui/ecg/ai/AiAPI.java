/*
 * Builds a JSON request from the user's id, the record's source and date, and its samples, and
 * sends it for AI analysis. An answer whose Data object holds a non-empty ai_result array is
 * written into the record, which is then saved locally and reported through a success event. Any
 * other answer is handled by onFail, which posts a failure event. testUploadEcg saves a record
 * first, then sends every record the local store lists as not uploaded and marks them uploaded
 * only on code 0.
 */
package com.pelmenex.sport_module.ui.ecg.ai;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelmenex.data_link.ecg.EcgResultEventBus;
import com.pelmenex.data_link.ecg.EcgUploadNet;
import com.pelmenex.data_link.ecg.EcgViewDataBean;
import com.pelmenex.data_link.ecg.HeartEcgResult;
import com.pelmenex.data_link.ecg.ModuleRouterEcgService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The cloud's ECG AI analysis: sends a record's samples and posts the answer as an
 * EcgResultEventBus (no result codes in the answer, or no answer, is a failed analysis); keeps the
 * records with their results on the phone and in the cloud.
 */
public final class AiAPI {
    private static final Gson GSON = new Gson();

    private AiAPI() {
    }

    public static void aiEcgPost(List<Integer> data, EcgViewDataBean bean) {
        JsonObject ecg = new JsonObject();
        ecg.addProperty("uid", UserConfig.getInstance().getNewUID());
        ecg.addProperty("data_from", bean.getData_from());
        ecg.addProperty("date", bean.getDate());
        ecg.add("data", GSON.toJsonTree(data));
        NetFactory.getInstance().getClient(new MyCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject answer) {
                // Data must be a JSON object and its ai_result a non-empty array, so
                // {"Data":{"ai_result":[]}} fails just as an answer without Data does.
                JsonElement result = answer.has("Data") && answer.get("Data").isJsonObject()
                        ? answer.getAsJsonObject("Data").get("ai_result") : null;
                if (result == null || !result.isJsonArray() || ((JsonArray) result).size() == 0) {
                    onFail(new IllegalStateException("no analysis"));
                    return;
                }
                JsonObject found = answer.getAsJsonObject("Data");
                // With no heart field in the answer, the record's own heart rate is kept and is
                // also the one reported in the event.
                int heart = found.has("heart") ? found.get("heart").getAsInt() : bean.getHeartrate();
                HeartEcgResult heartResult = found.has("heartResult") ? GSON.fromJson(found.get("heartResult"), HeartEcgResult.class) : null;
                bean.setAi_result(result.toString());
                bean.setHeartrate(heart);
                // heartResult is stored on the record as its JSON text, re-serialised from the
                // parsed object.
                if (heartResult != null) bean.setHeartResult(GSON.toJson(heartResult));
                ModuleRouterEcgService.getInstance().saveEcgNote(bean);
                EventBus.getDefault().post(new EcgResultEventBus(true, result.toString(), heart, heartResult));
            }

            @Override
            public void onFail(Throwable e) {
                // A failure carries no result, a heart rate of 0 and no heart result.
                EventBus.getDefault().post(new EcgResultEventBus(false, null, 0, null));
            }
        }).aiEcgAnalyze(ecg);
    }

    /** Keeps the record (with its long-term result) and sends the records the cloud lacks. */
    public static void testUploadEcg(EcgViewDataBean bean) {
        ModuleRouterEcgService.getInstance().saveEcgNote(bean);
        List<EcgUploadNet> beans = ModuleRouterEcgService.getInstance().getUnUploadedData(UserConfig.getInstance().getNewUID());
        // With nothing pending, no network call is made.
        if (beans == null || beans.isEmpty()) return;
        NetFactory.getInstance().getClient(new MyCallback<Integer>() {
            @Override
            public void onSuccess(Integer code) {
                // On any code other than 0, or on failure, the records stay pending and go out
                // again with the next call.
                if (code != null && code == 0) ModuleRouterEcgService.getInstance().updateDataAlreadyUploaded(beans);
            }

            @Override
            public void onFail(Throwable e) {
            }
        }).uploadEcgSportData(beans);
    }
}
