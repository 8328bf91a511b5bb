package com.pelmenex.data_link;

import org.litepal.crud.DataSupport;

/** The contacts (JSON list) kept for a watch of an account, and whether it blocks other callers. */
public class TbContract extends DataSupport {

    private String uid;
    private String deviceModel;
    private String contractInfo;
    private boolean intercept;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getContractInfo() { return contractInfo; }
    public void setContractInfo(String contractInfo) { this.contractInfo = contractInfo; }
    public boolean isIntercept() { return intercept; }
    public void setIntercept(boolean intercept) { this.intercept = intercept; }
}
