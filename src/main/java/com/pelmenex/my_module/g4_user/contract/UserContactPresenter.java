/*
 * Fetches the contact list asynchronously and hands it to the view. check_yes_contact is called
 * with a non-empty list, and check_no_contact when the server reports success with no entries. One
 * ArrayList instance is reused for every load and passed to the view. A view that keeps that
 * reference therefore sees it cleared and refilled on later loads.
 */
package com.pelmenex.my_module.g4_user.contract;

import android.util.Log;

import com.pelmenex.my_module.g4_user.model.UserContactInfo;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserContactPresenter implements UserContactContract.UserContactbackPresenter {
    private UserContactContract.UserContactView userContactView;
    private Retrofit g4TextRetrofit;
    /**
     * The same instance is cleared at the start of each load and again just before it is refilled.
     */
    private ArrayList<UserContactInfo.DataDTO> infoArrayList;
    public UserContactPresenter(UserContactContract.UserContactView userContactView){
        this.userContactView = userContactView;
        g4TextRetrofit = MyRetrofitClient.getG4TextRetrofit();
        infoArrayList = new ArrayList<>();
    }

    @Override
    public void load_contact_data(String token,long time) {
        // Clearing here empties any list the view already holds, right away, while the new request
        // is still in flight.
        infoArrayList.clear();
        Log.i("UserContactInfo","response="+token+"   "+time);

        g4TextRetrofit.create(UserService.class)
                .getContactList(token,time)
                .enqueue(new Callback<UserContactInfo>() {
                    @Override
                    public void onResponse(Call<UserContactInfo> call, Response<UserContactInfo> response) {
                        if (response.body()==null){
                            return;
                        }
                        // For 10006, 10001, any other nonzero code, a null body or a transport
                        // failure, the result is only logged. Neither view callback fires, so the
                        // view is never told the load ended.
                        if (response.body().getRetCode()==10006){

                        }else if (response.body().getRetCode()==10001){

                        }else if (response.body().getRetCode()==0){
                            // Success with a null data field and success with an empty one are
                            // treated alike as "no contacts".
                            if (response.body().getData()!=null && response.body().getData().size()>0){
                                infoArrayList.clear();
                                infoArrayList.addAll(response.body().getData());
                                userContactView.check_yes_contact(infoArrayList);
                            }else {
                                userContactView.check_no_contact();
                            }
                        }
                        Log.i("UserContactInfo","response="+String.valueOf(response.body().getData()));
                    }

                    @Override
                    public void onFailure(Call<UserContactInfo> call, Throwable t) {
                        Log.i("UserContactInfo","response="+t.toString());
                    }
                });
    }
}
