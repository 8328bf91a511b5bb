package com.pelmenex.data_link.eventbus;

import org.greenrobot.eventbus.EventBus;

/** Posted when the user logs out or deletes the account. */
public class LogOutEventBus {

    public static void userLogOut() {
        EventBus.getDefault().post(new LogOutEventBus());
    }
}
