/*
 * Request body pairing a device id with a record date; it has no setters, so only the two-argument
 * constructor fills them.
 */
package com.pelmenex.data_link.network;

public class DeviceOneDayReq {

    private String deviceid;
    private String record_date;

    public DeviceOneDayReq(){}
    public  DeviceOneDayReq(String deviceid,String record_date){
        this.deviceid = deviceid;
        this.record_date = record_date;
    }
}
