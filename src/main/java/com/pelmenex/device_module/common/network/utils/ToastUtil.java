/*
 * Shows a short toast with the given text through ContextUtil.app, so callers need no Context of
 * their own.
 */
package com.pelmenex.device_module.common.network.utils;

import android.widget.Toast;

import com.pelmenex.device_module.common.utils.ContextUtil;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(ContextUtil.app, text, Toast.LENGTH_SHORT).show();
    }
}
