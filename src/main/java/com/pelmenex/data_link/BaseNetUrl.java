package com.pelmenex.data_link;

/** Addresses of cloud files and payments that are reached outside the Retrofit services. */
public final class BaseNetUrl {

    /** Folder of the 4G watches' three-lead ECG files; callers add "yyyy-MM-dd/device-yyyy-MM-dd.zip". */
    public static final String threeEcgFileDownUrl = "https://files.example/fileservice/ecg3/";
    /** Confirms a WeChat Pay order of ECG report credits. */
    public static final String purchaseWeiUrl = "http://api.service.example:7789/order/wechat/purchase";
    /** Token of the ECG report partner, kept for this run once it was fetched. */
    public static String dataWeToken = "";

    private BaseNetUrl() {
    }
}
