/*
 * Retrofit turns each method into an HTTP request whose path is resolved against the base URL of
 * the Retrofit instance that creates it. @Query parameters become URL query pairs, and the @Body
 * form is written by that instance's converter. Each method returns an unexecuted Call, so the
 * caller chooses execute or enqueue.
 */
package com.pelmenex.my_module.feedback.network;

import com.pelmenex.data_link.network.RetCode;
import com.pelmenex.my_module.feedback.network.request.AddFeedbackQuestionSend;
import com.pelmenex.my_module.feedback.network.response.AnswerCode;
import com.pelmenex.my_module.feedback.network.response.NewFqaCode;
import com.pelmenex.my_module.feedback.network.response.QuestionCode;
import com.pelmenex.my_module.model.response.ShopUrlCode;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The feedback server's API: help questions and answers, feedback forms, read state, shop page. */
public interface FeedbackService {
    @GET("feedback/question/list")
    Call<QuestionCode> getQuestionRepo(@Query("uid") String userId, @Query("token") String token,
                                       @Query("language") String language);

    @GET("feedback/answer")
    Call<AnswerCode> getAnswerRepo(@Query("token") String token, @Query("question_id") long questionId,
                                   @Query("uid") String userId);

    @POST("feedback/question")
    Call<RetCode> postOneQuestion(@Body AddFeedbackQuestionSend send);

    @GET("feedback/no_read")
    Call<NewFqaCode> getFeedbackNoRead(@Query("uid") Long fqaId);

    @GET("shop/url")
    Call<ShopUrlCode> getShopUrl(@Query("sn") String token, @Query("uid") String userId);
}
