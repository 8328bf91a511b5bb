/*
 * Copies a WearUserInfo's fields to and from one SharedPreferences file, obtained through PreUtil,
 * with one fixed key per field. readWearUserInfo loads each stored value into the object, using
 * the object's current value as the default. As a result, fields with no stored key keep what the
 * caller already set. saveWearUserInfo writes every field back and commits, so calling it before
 * readWearUserInfo makes a later read return the saved values.
 */
package com.pelmenex.data_link.user_pre;

import android.content.SharedPreferences;
import android.util.Log;

import com.pelmenex.lib_common.PreUtil;

public class WearUserInfoSharePre {
    /**
     * Changing this name or any key below makes previously saved values unreachable, since reads
     * look them up by exact string.
     */
    public final static String  PREFERENCE_FILE_NAME = "com.kunekt.healthy.wear.info";
    public final static String  WEAR_GENGER = "com.kunekt.healthy.wear.genger";                    //性别
    public final static String  WEAR_WEIGHT = "com.kunekt.healthy.wear.weight";                     //体重
    public final static String  WEAR_HEIGHT = "com.kunekt.healthy.wear.height";                      //身高
    public final static String  WEAR_BIRTHDAY = "com.kunekt.healthy.wear.birthday";                  //生日
    /**
     * This key and WEAR_DEVICEVERSION end with a space, so stored data can only be found with the
     * trailing space kept.
     */
    public final static String  WEAR_DEVICENAME = "com.kunekt.healthy.wear.deviceName ";             //设备名称
    public final static String  WEAR_DEVICEVERSION = "com.kunekt.healthy.wear.deviceVersion ";
    public final static String  WEAR_USERID = "com.kunekt.healthy.wear.userId";
    public final static String  WEAR_DEVICEID = "com.kunekt.healthy.wear.deviceId";
    public final static String  WEAR_NAME = "com.kunekt.healthy.wear.name";
    public final static String  WEAR_ID = "com.kunekt.healthy.wear.Id";
    public final static String  WEAR_PHONE = "com.kunekt.healthy.wear.phone";

    /**
     * Uses getmContext of the passed object, so that context must be set before the call.
     */
    public static void readWearUserInfo(final WearUserInfo wearUserInfo){
        SharedPreferences spf = PreUtil.getSharedPreferences(PREFERENCE_FILE_NAME,wearUserInfo.getmContext());
        // Each getter's type must match the type its key was saved with (long for WEAR_USERID, int
        // for genger, height, weight and Id), otherwise SharedPreferences throws
        // ClassCastException.
        wearUserInfo.setUid(spf.getLong(WEAR_USERID,wearUserInfo.getUid()));
        wearUserInfo.setDeviceId(spf.getString(WEAR_DEVICEID,wearUserInfo.getDeviceId()));
        wearUserInfo.setName(spf.getString(WEAR_NAME,wearUserInfo.getName()));
        wearUserInfo.setGenger(spf.getInt(WEAR_GENGER,wearUserInfo.getGenger()));
        wearUserInfo.setBirthday(spf.getString(WEAR_BIRTHDAY,wearUserInfo.getBirthday()));
        // Example: if WEAR_HEIGHT was never saved and the object already holds 170, the default
        // passed in is 170 and the height stays 170.
        wearUserInfo.setHeight(spf.getInt(WEAR_HEIGHT,wearUserInfo.getHeight()));
        wearUserInfo.setWeight(spf.getInt(WEAR_WEIGHT,wearUserInfo.getWeight()));
        wearUserInfo.setId(spf.getInt(WEAR_ID,wearUserInfo.getId()));
        wearUserInfo.setPhone(spf.getString(WEAR_PHONE,wearUserInfo.getPhone()));
        wearUserInfo.setDeviceName(spf.getString(WEAR_DEVICENAME,wearUserInfo.getDeviceName()));
        wearUserInfo.setDeviceVersion(spf.getString(WEAR_DEVICEVERSION,wearUserInfo.getDeviceVersion()));
        Log.i("wearUserInfo", "wearUserInfo=" + wearUserInfo.toString());
    }

    /**
     * Writes all eleven keys in one editor, so either all of them are committed together or none
     * are.
     */
    public static void saveWearUserInfo(final WearUserInfo wearUserInfo){
        SharedPreferences.Editor editor = PreUtil.getSharedEditor(PREFERENCE_FILE_NAME,wearUserInfo.getmContext());
        editor.putLong(WEAR_USERID,wearUserInfo.getUid());
        // String.valueOf turns a null deviceId, name or birthday into the text "null", which a
        // later read then returns as a real string.
        editor.putString(WEAR_DEVICEID,String.valueOf(wearUserInfo.getDeviceId()));
        editor.putString(WEAR_NAME,String.valueOf(wearUserInfo.getName()));
        editor.putInt(WEAR_GENGER,wearUserInfo.getGenger());
        editor.putString(WEAR_BIRTHDAY,String.valueOf(wearUserInfo.getBirthday()));
        editor.putInt(WEAR_HEIGHT,wearUserInfo.getHeight());
        editor.putInt(WEAR_WEIGHT,wearUserInfo.getWeight());
        editor.putInt(WEAR_ID,wearUserInfo.getId());
        editor.putString(WEAR_PHONE,wearUserInfo.getPhone());
        editor.putString(WEAR_DEVICENAME,wearUserInfo.getDeviceName());
        editor.putString(WEAR_DEVICEVERSION,wearUserInfo.getDeviceVersion());
        Log.i("wearUserInfo", "wearUserInfo=" + wearUserInfo.toString());
        // commit writes to storage synchronously before returning.
        editor.commit();
    }

}
