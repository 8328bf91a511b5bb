/*
 * Sends the user to the device-scanning screen, but only when camera permission is granted. If it
 * is missing, the permission library asks for it first. Both paths pass position as the "classId"
 * extra.
 */
package com.pelmenex.device_module.device_setting.util;

import android.app.Activity;
import android.content.Intent;

import com.pelmenex.device_module.common.network.utils.ToastUtil;
import com.pelmenex.device_module.device_operation.type.DeviceListActivity;
import com.pelmenex.device_module.g4.view.ScanDeviceActivity;
import com.pelmenex.lib_common.permissions.PermissionsUtils;

public class RequestPermissionUtil {

    /**
     * This only reports the current grant and never prompts the user.
     */
    public static boolean hasCameraPermission(Activity activity){
        if (PermissionsUtils.hasPermission(activity,"android.permission.CAMERA"))
            return true;
        return false;
    }
    /**
     * @see PermissionsUtils
     * 调用库 动态跳转页面申请权限
     *
     * @param activity
     */
    public static void RequestPermission(Activity activity,int position) {
        // When the permission is already granted, the scan screen opens at once with no prompt.
        if (PermissionsUtils.hasPermission(activity, "android.permission.CAMERA")) {
            //已有相机权限
            if (activity instanceof DeviceListActivity) {
                // Calling finish here does not stop this method, so the intent below is still
                // started from the finishing activity. Only a DeviceListActivity is closed; other
                // callers stay on the back stack beneath the scan screen.
                activity.finish();
            }
            Intent intent = new Intent(activity, ScanDeviceActivity.class);
            intent.putExtra("classId",position);
            activity.startActivity(intent);
        } else {
            //申请相机权限
            PermissionsUtils.handleCAMER(activity, new PermissionsUtils.PermissinCallBack() {
                @Override
                public void callBackOk() {
                    if (activity instanceof DeviceListActivity){
                        activity.finish();
                    }
                    Intent intent = new Intent(activity, ScanDeviceActivity.class);
                    intent.putExtra("classId",position);
                    activity.startActivity(intent);
                }

                @Override
                public void callBackFail() {
                    ToastUtil.showToast("需打开权限，否则不可用");
                }
            });
        }
    }

}
