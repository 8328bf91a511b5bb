/*
 * Manages a wearer profile against the server. upWearUserInfo validates a WearUserInfo, copies it
 * into a G4BindSend request, and on success saves it locally with the server-assigned id before
 * asking the view to navigate. downWearInfo fetches stored details and updateWearInfo posts edits;
 * both hand returned data to the view's downWearInfo. Other outcomes reach the view as numeric
 * codes through wearInfoNoCompleteToast. Calls are asynchronous, and a null response body ends a
 * callback without notifying the view.
 */
package com.pelmenex.my_module.g4_user.contract;

import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.data_link.user_pre.WearUserInfoSharePre;
import com.pelmenex.my_module.g4_user.model.GetWearInfoContact;
import com.pelmenex.my_module.model.response.G4BindResponse;
import com.pelmenex.my_module.model.response.G4BindSend;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;
import com.pelmenex.my_module.utility.TextValidator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WearUserPresenter implements WearUserContract.WearUserbackPresenter {
    private WearUserContract.WearUserView wearUserView;
    private Retrofit g4TextRetrofit;
    /**
     * Holds the bind request built by the latest valid upWearUserInfo call; each such call
     * replaces it.
     */
    private G4BindSend g4BindResponse;

    public WearUserPresenter(WearUserContract.WearUserView wearUserView){
        this.wearUserView = wearUserView;
        g4TextRetrofit = MyRetrofitClient.getG4TextRetrofit();
    }

    @Override
    public void upWearUserInfo(final WearUserInfo wearUserInfo) {
        // Invalid input returns without a request. The check has already sent code 1 or 2 to the
        // view.
        if (check_wear_user_info_is_complete(wearUserInfo)){
            g4BindResponse = new G4BindSend();
            // Fields are copied one at a time. A field added to WearUserInfo reaches the server
            // only if a setter call is added here.
            g4BindResponse.setBirthday(wearUserInfo.getBirthday());
            g4BindResponse.setDeviceId(wearUserInfo.getDeviceId());
            g4BindResponse.setGenger(wearUserInfo.getGenger());
            g4BindResponse.setHeight(wearUserInfo.getHeight());
            g4BindResponse.setName(wearUserInfo.getName());
            g4BindResponse.setPhone(wearUserInfo.getPhone());
            g4BindResponse.setUid(wearUserInfo.getUid());
            g4BindResponse.setWeight(wearUserInfo.getWeight());
            g4BindResponse.setDeviceName(wearUserInfo.getDeviceName());
            g4BindResponse.setDeviceVersion(wearUserInfo.getDeviceVersion());

            g4TextRetrofit.create(UserService.class)
                    .bindG4Device(g4BindResponse)
                    .enqueue(new Callback<G4BindResponse>() {
                        @Override
                        public void onResponse(Call<G4BindResponse> call, Response<G4BindResponse> response) {
                            if (response.body()==null){
                                return;
                            }
                            // 10006 sends 4, 10007 sends 2 and 0 means bound. Any other code sends
                            // nothing to the view.
                            if (response.body().getRetCode()==10006){
                                wearUserView.wearInfoNoCompleteToast(4);
                            }else if (response.body().getRetCode()==0){
                                Log.i("response","response="+response.body().getMessage().toString());
                                // The server's id is written into the caller's own WearUserInfo
                                // object, so the caller's instance changes as well.
                                wearUserInfo.setId(response.body().getMessage().getData());
                                // The profile is saved before navigation is requested, so the
                                // stored copy already carries the new id.
                                WearUserInfoSharePre.saveWearUserInfo(wearUserInfo);
                                wearUserView.navigation();
                            }else if (response.body().getRetCode()==10007){
                                wearUserView.wearInfoNoCompleteToast(2);
                            }
                        }

                        @Override
                        public void onFailure(Call<G4BindResponse> call, Throwable t) {
                            Log.i("response","response="+t.toString());
                            wearUserView.wearInfoNoCompleteToast(3);
                        }
                    });
        }

    }
    private boolean check_wear_user_info_is_complete(WearUserInfo wearUserInfo){
        Log.i("response","check_wear_user_info_is_complete="+wearUserInfo.toString());
        // Every field is tested before the phone format, so incomplete input reports code 1 even
        // when the phone is also malformed.
        if (TextUtils.isEmpty(wearUserInfo.getUid()+"")|| TextUtils.isEmpty(wearUserInfo.getName())
                ||TextUtils.isEmpty(wearUserInfo.getGenger()+"")||TextUtils.isEmpty(wearUserInfo.getBirthday())
                ||TextUtils.isEmpty(wearUserInfo.getHeight()+"")||TextUtils.isEmpty(wearUserInfo.getWeight()+"")
                ||TextUtils.isEmpty(wearUserInfo.getPhone())){
            wearUserView.wearInfoNoCompleteToast(1);
            return false;
        }else if (!TextValidator.isPhoneNumber(wearUserInfo.getPhone())){
            // A complete profile whose phone fails TextValidator reports code 2 and is not sent.
            wearUserView.wearInfoNoCompleteToast(2);
            return false;
        }
        return true;
    }

    @Override
    public void downWearInfo(String token, long uid) {

        // On retCode 0 the data is passed on as returned, possibly null. 10006 sends code 4, and
        // other nonzero codes are only logged.
        g4TextRetrofit.create(UserService.class)
                .getWearInfo(token,uid)
                .enqueue(new Callback<GetWearInfoContact>() {
                    @Override
                    public void onResponse(Call<GetWearInfoContact> call, Response<GetWearInfoContact> response) {
                        if (response.body()==null){
                            return;
                        }
                        if (response.body().getRetCode()==10006){
                            wearUserView.wearInfoNoCompleteToast(4);
                        }else if (response.body().getRetCode()==0){
                            wearUserView.downWearInfo(response.body().getData());
                        }
                        Log.i("response","response="+response.body().getData());

                    }

                    @Override
                    public void onFailure(Call<GetWearInfoContact> call, Throwable t) {
                        Log.i("response","response="+t.toString());
                        wearUserView.wearInfoNoCompleteToast(3);
                    }
                });
    }

    @Override
    public void updateWearInfo(GetWearInfoContact.DataDTO dataDTO) {
        Log.i("updateWearInfo","updateWearInfo="+dataDTO.toString());
        // No local validation is done before sending the edited record.
        g4TextRetrofit.create(UserService.class)
                .updateWearInfo(dataDTO)
                .enqueue(new Callback<GetWearInfoContact>() {
                    @Override
                    public void onResponse(Call<GetWearInfoContact> call, Response<GetWearInfoContact> response) {
                        if (response.body()==null){
                            return;
                        }
                        if (response.body().getRetCode()==10006){
                            wearUserView.wearInfoNoCompleteToast(4);
                        }else if (response.body().getRetCode()==0){
                            // Success refreshes the view with the returned record first, then
                            // sends code 6.
                            wearUserView.downWearInfo(response.body().getData());
                            wearUserView.wearInfoNoCompleteToast(6);
                        }
                        Log.i("updateWearInfo","updateWearInfo="+response.body().getData());

                    }

                    @Override
                    public void onFailure(Call<GetWearInfoContact> call, Throwable t) {
                        Log.i("updateWearInfo","updateWearInfo="+t.toString());
                        // Transport failure reports code 3, as in the other requests.
                        wearUserView.wearInfoNoCompleteToast(3);
                    }
                });
    }
}
