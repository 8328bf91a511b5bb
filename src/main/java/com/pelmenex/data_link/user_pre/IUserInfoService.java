/*
 * Declares a user-info service that, as an ARouter IProvider, can be looked up through the router;
 * every method but changeTBImport takes an Android Context.
 */
package com.pelmenex.data_link.user_pre;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUserInfoService extends IProvider {

    public void goUserInfoActivity(Context context);

    public void uploadWxQQStep(Context context);

    public void uploadQQSleep(Context context);

    public String registerDate(Context context);


    public UserInfo getUserInfo(Context context, int type, float value);//获得体显表的 用户信息

    public void changeTBImport(long time);
}
