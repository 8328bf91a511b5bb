/*
 * Retrofit turns each annotated method into an HTTP call, with paths relative to the base URL of
 * the Retrofit that created the service; MyRetrofitClient.getUserService uses the account
 * server's. Methods returning Observable send nothing until subscribed, so callers choose threads
 * with subscribeOn and observeOn, as PersonCenterActivityV2 does. Methods returning Call send once
 * per execute() or enqueue(), and enqueue callbacks arrive on the main thread through
 * MyRetrofitClient's callback executor. Bodies are written and replies read by Gson.
 */
package com.pelmenex.my_module.network;

import com.pelmenex.my_module.g4_user.model.AddContact;
import com.pelmenex.my_module.g4_user.model.AddContactInfo;
import com.pelmenex.my_module.g4_user.model.GetWearInfoContact;
import com.pelmenex.my_module.g4_user.model.UpdateContactInfo;
import com.pelmenex.my_module.g4_user.model.UserContactInfo;
import com.pelmenex.my_module.healthy.network.request.GoalSend;
import com.pelmenex.my_module.healthy.network.request.SyncUidRequest;
import com.pelmenex.my_module.healthy.network.request.WeightSend;
import com.pelmenex.my_module.healthy.network.response.HealthyGoalCode;
import com.pelmenex.my_module.healthy.network.response.SyncUidCode;
import com.pelmenex.my_module.model.request.ChangePasswordRequest;
import com.pelmenex.my_module.model.request.LoginRequest;
import com.pelmenex.my_module.model.request.RegisterRequest;
import com.pelmenex.my_module.model.request.UploadAccountInfoRequest;
import com.pelmenex.my_module.model.response.AddDeleteSend;
import com.pelmenex.my_module.model.response.G4BindResponse;
import com.pelmenex.my_module.model.response.G4BindSend;
import com.pelmenex.my_module.model.response.Goal;
import com.pelmenex.my_module.model.response.LoginResponse;
import com.pelmenex.my_module.model.response.MyOrderCode;
import com.pelmenex.my_module.model.response.ReturnCode;
import com.pelmenex.my_module.model.response.UpdateContactInfoSend;
import com.pelmenex.my_module.model.response.UserInfo;
import com.pelmenex.my_module.settingactivity.delete_user.DeleteUserEmail;

import com.pelmenex.data_link.base.RetCode;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The account server's API (accounts, profile, goals, orders). Both builds' variants of a call
 * ("China"/"Healthy") go to the same paths: profile and goals are read back whichever wrote them.
 */
public interface UserService {
    /**
     * A refusal that still comes back with HTTP 2xx arrives through onNext with a non-zero
     * retCode. Only network failures and non-2xx statuses reach onError.
     */
    @POST("user/login")
    Observable<LoginResponse> loginV2(@Body LoginRequest request);

    @POST("user/register")
    Observable<LoginResponse> registerV2(@Body RegisterRequest request);

    /**
     * Returns a Call rather than an Observable, so nothing is sent until the caller runs execute()
     * or enqueue().
     */
    @POST("user/sync_uid")
    Call<SyncUidCode> syncRealUid(@Body SyncUidRequest request);

    /**
     * The e-mail travels in the query string of a POST that has no body.
     */
    @POST("user/getback_pwd")
    Observable<ReturnCode> getbackPwdByEmailV2(@Query("email") String email);

    @POST("user/change_pwd")
    Observable<ReturnCode> changePwdV2(@Body ChangePasswordRequest request);

    @POST("user/change_pwd")
    Observable<ReturnCode> changePwdChinaV2(@Body ChangePasswordRequest request);

    /**
     * Sends a DeleteUserEmail as a JSON body. deleteChinaUserUid below uses the same path but
     * passes the uid as a String query parameter instead.
     */
    @POST("user/delete")
    Observable<ReturnCode> deleteUser(@Body DeleteUserEmail email);

    @POST("user/delete")
    Observable<ReturnCode> deleteChinaUserUid(@Query("uid") String uid);

    /**
     * Paired with UploadAccountInfoRequest. Only retCode comes back.
     */
    @POST("user/account_info")
    Observable<ReturnCode> updateAccountInfoV2(@Body UploadAccountInfoRequest request);

    /**
     * A GET with uid in the query. The profile fields and retCode arrive together in one UserInfo
     * object.
     */
    @GET("user/info")
    Observable<UserInfo> userInfoV2(@Query("uid") long uid);

    @POST("user/info")
    Observable<ReturnCode> updateUserInfoV2(@Body UserInfo userInfo);

    @POST("user/info")
    Observable<ReturnCode> postHealthyProfileByRx(@Body UserInfo userInfo);

    /**
     * uid goes in the query while the weights go as a JSON array body; an empty list still sends
     * [].
     */
    @POST("weight/upload")
    Call<ReturnCode> postMyWeightData(@Query("uid") long uid, @Body ArrayList<WeightSend> weights);

    @GET("user/goal")
    Observable<Goal> getGoalV2(@Query("uid") long uid);

    @POST("user/goal")
    Observable<ReturnCode> updateGoalV2(@Body Goal goal);

    /**
     * Hits the same GET as getGoalV2 and differs only in how the reply is read. Goal expects the
     * goal fields at the top level, while HealthyGoalCode looks for them under data.
     */
    @GET("user/goal")
    Observable<HealthyGoalCode> getHealthyGoalV2(@Query("uid") long uid);

    /**
     * Posts a GoalSend to the same path where updateGoalV2 posts a Goal.
     */
    @POST("user/goal")
    Observable<ReturnCode> updateHealthyGoalV2(@Body GoalSend goal);

    /**
     * The uid is passed as a query parameter. The order list comes back wrapped in MyOrderCode.
     */
    @GET("order/list")
    Observable<MyOrderCode> getNetOrder(@Query("uid") long uid);

    /** The login log of a phone (zip), for support. */
    @Multipart
    @POST("user/login_file/upload")
    Call<RetCode> uploadLoginFile(@Query("uid") long uid, @Query("type") int type, @Query("device") String device,
                                  @Part MultipartBody.Part file);

    /** The 4G server's wearer of a watch (MyRetrofitClient.getG4TextRetrofit) and their contacts. */
    @POST("g4/wearer/bind")
    Call<G4BindResponse> bindG4Device(@Body G4BindSend send);

    /**
     * The g4 calls all return Call, so each one is sent only when the caller executes or enqueues
     * it. deviceId and uid both travel as query parameters.
     */
    @GET("g4/wearer")
    Call<GetWearInfoContact> getWearInfo(@Query("deviceId") String deviceId, @Query("uid") long uid);

    /**
     * Posts only the nested GetWearInfoContact.DataDTO, but is answered with a whole
     * GetWearInfoContact.
     */
    @POST("g4/wearer/update")
    Call<GetWearInfoContact> updateWearInfo(@Body GetWearInfoContact.DataDTO wearer);

    @GET("g4/contact/list")
    Call<UserContactInfo> getContactList(@Query("deviceId") String deviceId, @Query("uid") long uid);

    @POST("g4/contact/add")
    Call<AddContactInfo> addContact(@Body AddContact contact);

    @POST("g4/contact/update")
    Call<UpdateContactInfo> updateContactInfo(@Body UpdateContactInfoSend contact);

    /**
     * Only the contact's id is sent, since AddDeleteSend holds no other field.
     */
    @POST("g4/contact/delete")
    Call<ReturnCode> deleteContact(@Body AddDeleteSend contact);
}
