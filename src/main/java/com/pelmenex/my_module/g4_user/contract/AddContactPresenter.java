/*
 * Checks contact input locally, then sends add, delete and update requests through one Retrofit
 * instance. Every outcome reaches the view as a numeric code through addInfoNoToast. A successful
 * add stores a UserContactData row with LitePal, and a successful update rewrites the matching
 * local rows, so the local table follows the server. Requests run asynchronously and their
 * callbacks arrive later. A null response body ends a callback without sending any code to the
 * view.
 */
package com.pelmenex.my_module.g4_user.contract;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.my_module.g4_user.model.AddContact;
import com.pelmenex.my_module.g4_user.model.AddContactInfo;
import com.pelmenex.my_module.g4_user.model.UpdateContactInfo;
import com.pelmenex.my_module.g4_user.model.UserContactData;
import com.pelmenex.my_module.model.response.AddDeleteSend;
import com.pelmenex.my_module.model.response.ReturnCode;
import com.pelmenex.my_module.model.response.UpdateContactInfoSend;
import com.pelmenex.my_module.network.MyRetrofitClient;
import com.pelmenex.my_module.network.UserService;
import com.pelmenex.my_module.utility.TextValidator;

import org.litepal.crud.DataSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddContactPresenter implements AddContactContract.AddContactbackPresenter {
    private AddContactContract.AddContactView addContactView;
    /**
     * Fetched once at construction. Each request builds a fresh UserService proxy from it.
     */
    private Retrofit g4TextRetrofit;

    public AddContactPresenter(AddContactContract.AddContactView addContactView){
        this.addContactView = addContactView;
        g4TextRetrofit = MyRetrofitClient.getG4TextRetrofit();
    }
    @Override
    public void upAddContact(AddContact addContact) {
        // An empty name or phone sends code 1 and returns before any network call. Because this
        // test runs first, a missing phone reports 1 rather than 2.
        if (TextUtils.isEmpty(addContact.getName())||TextUtils.isEmpty(addContact.getPhone())){
            addContactView.addInfoNoToast(1);
            return ;
        }else if (!TextValidator.isPhoneNumber(addContact.getPhone())){
            addContactView.addInfoNoToast(2);
            return ;
        }
        Log.i("upAddContact","upAddContact="+addContact.toString());
        g4TextRetrofit.create(UserService.class)
                .addContact(addContact)
                .enqueue(new Callback<AddContactInfo>() {
                    @Override
                    public void onResponse(Call<AddContactInfo> call, Response<AddContactInfo> response) {
                        // Retrofit leaves body() null for unsuccessful HTTP responses, so those
                        // end here and the view hears nothing.
                        if (response.body()==null){
                            return;
                        }
                        // Server codes map to view codes as 10006→4, 10001→5, 10007→2, 10009→10
                        // and 10010→11. Any other nonzero code sends nothing to the view.
                        if (response.body().getRetCode()==10006){
                            addContactView.addInfoNoToast(4);
                        }else if (response.body().getRetCode()==10001){
                            addContactView.addInfoNoToast(5);
                        }else if (response.body().getRetCode()==10007){
                            addContactView.addInfoNoToast(2);
                        }else if (response.body().getRetCode()==10009){
                            addContactView.addInfoNoToast(10);
                        }else if (response.body().getRetCode()==10010){
                            addContactView.addInfoNoToast(11);
                        }else if (response.body().getRetCode()==0){
                            // On retCode 0 the returned record is copied into a new local row,
                            // field by field.
                            AddContactInfo.DataDTO data = response.body().getData();
                            if(data!=null){
                                UserContactData userContactData = new UserContactData();
                                userContactData.setId(data.getId());
                                userContactData.setUserBindId(data.getUserBindId());
                                userContactData.setName(data.getName());
                                userContactData.setPhone(data.getPhone());
                                userContactData.setStatus(data.getStatus());
                                userContactData.setCreateTime(""+data.getCreateTime());
                                userContactData.setUpdateTime(data.getUpdateTime());
                                // save() runs as part of building this log message, so deleting
                                // the log line would also drop the local insert.
                                Log.i("save","save="+userContactData.save()+"  "+ DataSupport.isExist(UserContactData.class));
                            }
                            // Code 6 is sent even when data is null, in which case no local row
                            // was written.
                            addContactView.addInfoNoToast(6);
                        }
                        Log.i("upAddContact","response="+response.body().getRetCode());
                    }

                    @Override
                    public void onFailure(Call<AddContactInfo> call, Throwable t) {
                        Log.i("upAddContact","response="+t.toString());
                        // Any transport failure, such as no connection or a parse error, reports
                        // code 3.
                        addContactView.addInfoNoToast(3);
                    }
                });
    }

    @Override
    public void upDeleteContact(int id) {
        Log.i("upAddContact","response="+id);
        AddDeleteSend addDeleteSend = new AddDeleteSend();
        addDeleteSend.setId(id);
        g4TextRetrofit.create(UserService.class)
                .deleteContact(addDeleteSend)
                .enqueue(new Callback<ReturnCode>() {
                    @Override
                    public void onResponse(Call<ReturnCode> call, Response<ReturnCode> response) {
                        if (response.body()==null){
                            return;
                        }
                        if (response.body().getRetCode()==10006){
                            addContactView.addInfoNoToast(4);
                        }else if (response.body().getRetCode()==10001){
                            addContactView.addInfoNoToast(5);
                        }else if (response.body().getRetCode()==0){
                            // Successful delete reports code 7. Nonzero codes other than 10006 and
                            // 10001 send nothing.
                            addContactView.addInfoNoToast(7);
                        }
                        Log.i("upAddContact","response="+response.body().getRetCode());
                    }

                    @Override
                    public void onFailure(Call<ReturnCode> call, Throwable t) {
                        Log.i("upAddContact","response="+t.toString());
                        addContactView.addInfoNoToast(3);
                    }
                });

    }

    @Override
    public void updateAddContact(UpdateContactInfoSend updateContactInfoSend) {
        Log.i("updateAddContact","response="+updateContactInfoSend.toString());
        g4TextRetrofit.create(UserService.class)
                .updateContactInfo(updateContactInfoSend)
                .enqueue(new Callback<UpdateContactInfo>() {
                    @Override
                    public void onResponse(Call<UpdateContactInfo> call, Response<UpdateContactInfo> response) {
                        if (response.body()==null){
                            return;
                        }
                        if (response.body().getRetCode()==10006){
                            addContactView.addInfoNoToast(4);
                        }else if (response.body().getRetCode()==10001){
                            addContactView.addInfoNoToast(5);
                        }else if (response.body().getRetCode()==0){
                            if(response.body().getData()!=null){
                                UpdateContactInfo.DataDTO data = response.body().getData();
                                // Only phone, name, status and updateTime are rewritten locally;
                                // other columns keep their stored values.
                                ContentValues values = new ContentValues();
                                values.put("phone", data.getPhone());
                                values.put("name", data.getName());
                                values.put("status", data.getStatus());
                                values.put("updateTime", data.getUpdateTime());
                                // Rows are matched on itemId equal to the server id. updateAll
                                // runs inside the log call, so it must stay if the log line is
                                // edited. Its count of changed rows is only logged, so zero
                                // matches still reports success.
                                Log.i("updateAddContact","response="+DataSupport.updateAll(UserContactData.class, values, "itemId=?", ""+data.getId()));
                            }
                            // Code 8 is sent even when getData is null and nothing local changed.
                            addContactView.addInfoNoToast(8);
                        }
                        Log.i("updateAddContact","response="+response.body().getData());
                    }

                    @Override
                    public void onFailure(Call<UpdateContactInfo> call, Throwable t) {
                        Log.i("updateAddContact","response="+t.toString());
                        // Transport failure reports code 3, the same as for add and delete.
                        addContactView.addInfoNoToast(3);

                    }
                });
    }
}
