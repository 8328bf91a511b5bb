package com.pelmenex.sport_module.net;

import com.pelmenex.sport_module.net.callback.MyCallback;

/**
 * Hands out the sport server's client, one for each request's callback.
 */
public class NetFactory {
    private static NetFactory instance;

    public static synchronized NetFactory getInstance() {
        if (instance == null) {
            instance = new NetFactory();
        }
        return instance;
    }

    public SportNetClient getClient(MyCallback callback) {
        return new SportNetClient(callback);
    }
}
