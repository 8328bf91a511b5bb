/*
 * Wraps the feedback server's HTTP endpoints. Each request method enqueues an asynchronous call
 * and reports through a FeedbackNetCallback with either a result or an integer error code. The
 * error code is the HTTP status when no body arrives, the server retCode when it is non-zero, -1
 * on transport failure, and -2 when the upload file is missing. initNetWork must run first,
 * because every method except uploadFile uses the feedbackService it creates. uploadFile bypasses
 * Retrofit and posts a multipart file with its own OkHttpClient.
 */
package com.pelmenex.my_module.feedback.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.my_module.feedback.network.request.AddFeedbackQuestionSend;
import com.pelmenex.my_module.feedback.network.response.AnswerCode;
import com.pelmenex.my_module.feedback.network.response.NewFqaCode;
import com.pelmenex.my_module.feedback.network.response.QuestionCode;
import com.pelmenex.my_module.feedback.util.LocaleUtil;
import com.pelmenex.my_module.model.response.ShopUrlCode;
import com.pelmenex.my_module.network.MyRetrofitClient;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FeedbackNetServiceImpl {

    /**
     * Holds the Retrofit instance from MyRetrofitClient, which is used only to build
     * feedbackService.
     */
    private Retrofit mRetrofit;
    private FeedbackService feedbackService;

    /**
     * Call this before any request method other than uploadFile; until then feedbackService is
     * null and those methods throw NullPointerException.
     */
    public void initNetWork() {
        mRetrofit = MyRetrofitClient.getFeedbackAPIRetrofit();
        feedbackService = mRetrofit.create(FeedbackService.class);
    }

    public void getNetQuestion(String token, String userId, FeedbackNetCallback<QuestionCode> netCallback) {
        // A null or empty userId is sent as an empty string. The language comes from LocaleUtil at
        // call time.
        Call<QuestionCode> netQuestion = feedbackService.getQuestionRepo(
                TextUtils.isEmpty(userId) ? "" : userId,
                token,
                LocaleUtil.getLanguage()
        );

        netQuestion.enqueue(new Callback<QuestionCode>() {
            @Override
            public void onResponse(Call<QuestionCode> call, Response<QuestionCode> response) {
                // Retrofit leaves the body null for non-2xx responses, so the HTTP status (for
                // example 500) becomes the error code.
                if (response.body() == null) {
                    int i = response.code();
                    netCallback.error(i);
                    return;
                }

                // A retCode of 0 means success, and the whole QuestionCode wrapper is passed on,
                // not just its data.
                if (response.body().getRetCode() == 0){
                    netCallback.success(response.body());
                    String s = new Gson().toJson(response.body().getData());
                } else {
                    netCallback.error(response.body().getRetCode());
                }
            }

            @Override
            public void onFailure(Call<QuestionCode> call, Throwable t) {
                // -1 covers every failure without a response, such as no connection, a timeout or
                // a body that could not be converted.
                netCallback.error(-1);
            }
        });
    }


    /**
     * Unlike getNetQuestion, this unwraps the response down to the AnswerData. userId is forwarded
     * unchanged, null included.
     */
    public void getNetAnswer(String token, long questionId, String userId, FeedbackNetCallback<AnswerCode.AnswerData> netCallback){
        Call<AnswerCode> netAnswerCode = feedbackService.getAnswerRepo(
                token,
                questionId,
                userId);

        netAnswerCode.enqueue(new Callback<AnswerCode>() {
            @Override
            public void onResponse(Call<AnswerCode> call, Response<AnswerCode> response) {

                if (response.body() == null){
                    int i = response.code();
                    netCallback.error(i);
                    return;
                }

                // A non-zero retCode comes without data and is forwarded as the error code.
                if (response.body().getRetCode() != 0) {
                    netCallback.error(response.body().getRetCode());
                    return;
                }
                // Reached only when retCode is 0, after the checks above.
                AnswerCode.AnswerData answerData = response.body().getData().getAnswer();
                netCallback.success( answerData);

            }
            @Override
            public void onFailure(Call<AnswerCode> call, Throwable t) {
                netCallback.error(-1);
            }
        });
    }


    /**
     * Success here does not look at the retCode, so the caller gets the RetCode object and must
     * check it itself.
     */
    public void addFeedbackQuestion(AddFeedbackQuestionSend send, FeedbackNetCallback<RetCode> callback) {
        Call<RetCode> netFeedback = feedbackService.postOneQuestion(send);

        netFeedback.enqueue(new Callback<RetCode>() {
            @Override
            public void onResponse(Call<RetCode> call, Response<RetCode> response) {
                if (response.body() == null) {
                    int i = response.code();
                    callback.error(i);
                    return;
                }
                RetCode body = response.body();
                callback.success(body);
            }

            @Override
            public void onFailure(Call<RetCode> call, Throwable t) {
                callback.error(-1);
            }
        });
    }


    /**
     * On retCode 0, only the data string is delivered to the caller.
     */
    public void getShopUrl(String token, String userId, FeedbackNetCallback<String> callback) {
        feedbackService.getShopUrl(token, userId).enqueue(new Callback<ShopUrlCode>() {
            @Override
            public void onResponse(Call<ShopUrlCode> call, Response<ShopUrlCode> response) {
                if (response.body() == null) {
                    int i = response.code();
                    callback.error(i);
                    return;
                }

                if (response.body().getRetCode() == 0) {
                    callback.success(response.body().getData());
                } else {
                    callback.error(response.body().getRetCode());
                }

            }

            @Override
            public void onFailure(Call<ShopUrlCode> call, Throwable t) {
                callback.error(-1);
            }
        });
    }

    public void uploadFile(FeedbackNetCallback<String> callback){
        DateUtil dateUtil=new DateUtil();
        String dateStr = dateUtil.getYyyyMMddDate();
        // The date string is joined directly to "ble_status.txt" with no separator, so the file
        // name changes each day and only today's log is looked for.
        String s = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/log/" + dateStr + "ble_status.txt";
        File file=new File(s);
        boolean exists = file.exists();
        if (!exists) {
            AwLog.e("FeedbackNet", "上传蓝牙文件时文件不存在");
            // Uses -2 so a missing file can be told apart from a network failure (-1) and from
            // HTTP codes. No request is sent in this case.
            callback.error(-2);
            return;
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is the single part of the form, under field name "file" and with its own file
        // name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addPart(body);

        MultipartBody build = builder.build();
        Request request = new Request.Builder()
                .url("https://files.example/fileservice/upload/file/notcover")
                .post(build)
                .build();

        // This client is built fresh for each call and is independent of the Retrofit client used
        // by the other methods.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.error(-1);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                // The raw response text is delivered as success without checking the HTTP status.
                String string = response.body().string();
                callback.success(string);

            }
        });
    }

    /**
     * Same error handling as getShopUrl, but the whole NewFqaCode wrapper is passed on.
     */
    public void getFeedbackNoRead(Long fqaId, FeedbackNetCallback<NewFqaCode> callback) {
        feedbackService.getFeedbackNoRead(fqaId).enqueue(new Callback<NewFqaCode>() {
            @Override
            public void onResponse(Call<NewFqaCode> call, Response<NewFqaCode> response) {
                if (response.body() == null) {
                    int i = response.code();
                    callback.error(i);
                    return;
                }

                if (response.body().getRetCode() == 0) {
                    callback.success(response.body());
                } else {
                    callback.error(response.body().getRetCode());
                }
            }

            @Override
            public void onFailure(Call<NewFqaCode> call, Throwable t) {
                callback.error(-1);
            }
        });
    }
}
