/*
 * Wraps a yes/no error AlertDialog in an RxJava Single that emits true for the positive button and
 * false for the negative one. The dialog is built and shown on subscription, which is forced onto
 * the Android main thread, and the result is delivered on the io scheduler.
 */
package com.pelmenex.lib_common.error

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.pelmenex.lib_common.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

object RxDialog {
    @JvmStatic
    fun showErrorDialog(context: Context, message: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.device_module_add_sport_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.device_module_common_cormfir_yes) { dialog, _ ->
                    dialog.dismiss()
                    emitter.onSuccess(true)
                }
                .setNegativeButton(R.string.device_module_common_cormfir_no) { dialog, _ ->
                    dialog.dismiss()
                    emitter.onSuccess(false)
                }
                .show()
            // Disposing the subscription before a button is pressed dismisses the dialog, so it is
            // not left on screen without a listener.
            emitter.setCancellable { alertDialog.dismiss() }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
    }
}
