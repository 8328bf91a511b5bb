/*
 * Declares the wearer-profile view callbacks and the presenter operations to bind a device with
 * wearer details, fetch those details and update them.
 */
package com.pelmenex.my_module.g4_user.contract;

import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.my_module.g4_user.model.GetWearInfoContact;

public class WearUserContract {
    public interface WearUserView{
        //        1，未完善信息
        //        2，手机号码格式不正确
        //        3，网络异常
        void wearInfoNoCompleteToast(int i);
        /**
         * WearUserPresenter calls this only after a successful bind and a local save of the
         * profile.
         */
        void navigation();

        void downWearInfo(GetWearInfoContact.DataDTO dataDTO);

        void updateWearUserResute();


    }

    public interface WearUserbackPresenter{
        void upWearUserInfo(WearUserInfo wearUserInfo);
        void downWearInfo(String token,long uid);
        void updateWearInfo(GetWearInfoContact.DataDTO dataDTO);
    }
}
