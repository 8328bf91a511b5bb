package com.pelmenex.lib_common.error

import com.pelmenex.lib_common.toast.ToastUtils

/**
 * Shows a short toast with the message of the given error.
 */
internal object ShowErrorToast : (Throwable) -> Unit by {
    /**
     * The message may be null. It is passed on unchanged.
     */
    throwableError -> ToastUtils.showShortToast(throwableError.message)
}
