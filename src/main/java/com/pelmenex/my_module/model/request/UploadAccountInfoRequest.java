/*
 * Forms the body of UserService.updateAccountInfoV2 (POST user/account_info), whose reply is a
 * bare ReturnCode. Gson keys each field by its own name. uid, app and app_version are primitives
 * and always go out, as 0 when never set. A null country, model, brand or sdk_version is left out
 * of the JSON.
 */
package com.pelmenex.my_module.model.request;

/** Phone and app facts of an account, sent after login or sign-up. */
public class UploadAccountInfoRequest {
    private long uid;
    private int app;
    private int app_version;
    private String country;
    private String model;
    private String brand;
    /**
     * Kept as a String, unlike the numeric app_version, so it is written as a JSON string.
     */
    private String sdk_version;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getApp() {
        return app;
    }

    public void setApp(int app) {
        this.app = app;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }
}
