package com.pelmenex.data_link;

import org.litepal.crud.DataSupport;

/** The health cards the cloud enables for an account's device (config, JSON). */
public class TB_health_config extends DataSupport {

    private String uid;
    private String config;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getConfig() { return config; }
    public void setConfig(String config) { this.config = config; }
}
