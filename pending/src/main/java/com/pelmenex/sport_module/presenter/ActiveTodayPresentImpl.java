/*
 * Presenter that links ActiveActivity to ActiveTodayModelImpl: the constructor creates the model
 * and registers itself as the model's load callback, so the model's progress, success, failure and
 * month-data signals come back here. Each of those callbacks goes to the view only while a view is
 * attached. getAllData is a synchronous path: it picks a model query by watch version, then fills
 * each detail's display label from a string resource before returning.
 */
package com.pelmenex.sport_module.presenter;

import android.util.Log;

import com.pelmenex.sport_module.activity.ActiveActivity;
import com.pelmenex.sport_module.base.BasePresenterImpl;
import com.pelmenex.sport_module.contract.ActiveTodayContract;
import com.pelmenex.sport_module.model.ActiveTodayModelImpl;
import com.pelmenex.sport_module.pojo.active.SportAllData;
import com.pelmenex.sport_module.pojo.active.SportDetailsData;

public class ActiveTodayPresentImpl extends BasePresenterImpl<ActiveActivity,ActiveTodayModelImpl> implements
        ActiveTodayModelImpl.LoadCallback<SportAllData>, ActiveTodayContract.ActiveTodayPresenter {

    public ActiveTodayPresentImpl(ActiveActivity view) {
        super(view);
        // The model has to be set before the next line, because getMyModel must return this
        // instance for the callback registration to reach it.
        setMyModel(new ActiveTodayModelImpl());
        getMyModel().setMyCallback(this);
    }


    @Override
    public void onSuccess(SportAllData sportAllData) {
        if(isViewNotNull()){
            getView().refreshUI(sportAllData);
            getView().netReqLoading(false);
        }
    }

    @Override
    public void onFail(Throwable throwable, int time, int type, int dataType, SportAllData sportAllData) {
        // A failure still passes the model's data to refreshUI and clears the loading state, so
        // the spinner stops even when the load fails.
        if(isViewNotNull()){
            getView().refreshUI(sportAllData);
            getView().netReqLoading(false);
        }
    }

    @Override
    public void startProcess() {
        if(isViewNotNull()){
            getView().netReqLoading(true);
        }
    }

    @Override
    public void month28DataArrive(int year, int month) {
        if(isViewNotNull()){
            getView().refreshDFrgUI(year,month);
        }
    }

    @Override
    public SportAllData getAllData(long uid, int year, int month, int day, String data_from, boolean isToday, int watch_version) {
        SportAllData sportAllData=null;
        Log.i("getAllData","getAllData="+watch_version);
        // Only version 0 uses getAllData; any other value, such as 4, goes to getG4DataForShow
        // with the version passed along.
        if(watch_version==0){
            sportAllData=getMyModel().getAllData(uid,year,month,day,data_from,isToday);
        }else {
            sportAllData=getMyModel().getG4DataForShow(uid,year,month,day,data_from,isToday,watch_version);
        }
        for (SportDetailsData data : sportAllData.getDetailsDatas()) {
            // A resource id of -1 marks a detail with no label, so it gets an empty string instead
            // of a resource lookup.
            if ( data.getStr_res() == -1) {
                data.setStrType("");
            } else {
                data.setStrType(getView().getApplication().getString(data.getStr_res()));
            }
        }
        return sportAllData;
    }
}
