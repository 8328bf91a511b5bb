/*
 * Wraps one non-cancellable AlertDialog that tells the user a permission is missing, reused across
 * calls. Its positive button dismisses it and calls SystemPermissionBiz.goPhoneSystem. The
 * location and storage show methods swap the dialog's message before showing it.
 * checkStorageAndShowDialog shows it only after a storage denial reported through
 * PermissionsUtils.
 */
package com.pelmenex.lib_common.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.pelmenex.lib_common.R
import com.pelmenex.lib_common.component.SystemPermissionBiz
import com.pelmenex.lib_common.permissions.PermissionsUtils

class ShowNoPermissionDialog(context: Context) {

    /**
     * Application context, used for the message lookups done after construction.
     */
    private val mContext: Context = context.applicationContext
    var dialog: AlertDialog

    init {
        val mBuilder = AlertDialog.Builder(context)
        mBuilder.setCancelable(false)
        mBuilder.setNegativeButton(R.string.sport_module_cancel) { dialog, _ -> dialog.dismiss() }
        mBuilder.setPositiveButton(R.string.permission_dialog_ok) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            val biz = SystemPermissionBiz()
            biz.goPhoneSystem(context.applicationContext)
        }
        //Dialog创建
        dialog = mBuilder.create()
        // Together with the builder's setCancelable(false) and no outside-touch cancel below, the
        // dialog can only be closed through its two buttons.
        dialog.setCancelable(false)
        dialog.setMessage(context.getString(R.string.permission_dialog_msg))
        dialog.setCanceledOnTouchOutside(false)
    }

    fun checkStorageAndShowDialog(activity: FragmentActivity) {
        PermissionsUtils.handStoragePermission(activity, object : PermissionsUtils.DenyPermissionHandler {
            override fun onOk(name: String) {
            }

            override fun onDeny(name: String, shouldShowRequest: Boolean) {
                // Shown only when the denial reports shouldShowRequest as false, so a denial with
                // that flag true shows nothing.
                if (!shouldShowRequest && !dialog.isShowing) {
                    showDialog()
                }
            }

        })
    }

    fun showDialog() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun showNoLocationDialog() {
        // The message is set on the shared dialog and stays until another method replaces it, so a
        // later plain showDialog call reuses this text.
        dialog.setMessage(mContext.getString(R.string.device_module_location_permission_desc))
        showDialog()
    }

    fun showNoStorageDialog() {
        dialog.setMessage(mContext.getString(R.string.no_storage_dialog_msg))
        showDialog()
    }
}
