package com.pelmenex.data_link.user_pre;

import android.content.Context;

/** The signed-in user's body data for other modules, from UserConfig. */
public final class ModuleRouteUserInfoService {

    private static final ModuleRouteUserInfoService INSTANCE = new ModuleRouteUserInfoService();

    private ModuleRouteUserInfoService() {
    }

    public static ModuleRouteUserInfoService getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(Context context) {
        UserConfig config = UserConfig.getInstance(context);
        return new UserInfo(config.isMale(), config.getAge(), config.getHeight(), config.getWeight());
    }

    /**
     * Shares today's steps with the user's WeChat/QQ sport account. Those sign-in services are not
     * part of this app (stand-in), so there is no linked account to share with.
     */
    public void uploadWxQQStep(Context context) {
    }
}
