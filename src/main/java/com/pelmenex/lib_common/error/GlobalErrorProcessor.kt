package com.pelmenex.lib_common.error

import androidx.fragment.app.FragmentActivity
import com.pelmenex.lib_common.error.retry.ObservableRetryDelay
import com.pelmenex.lib_common.error.retry.RetryConfig
import io.reactivex.ObservableTransformer

/**
 * How network streams handle errors app-wide: a toast with the error, and either no retry or a
 * dialog that asks the user whether to try again (up to three times, a second apart).
 */
object GlobalErrorProcessor {

    /** Shows the error as a toast and passes it on. */
    fun <T> processGlobalError(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.retryWhen(ObservableRetryDelay { RetryConfig.none() })
            .doOnError(ShowErrorToast)
    }

    /** Asks on the given screen whether to retry; an error the user does not retry is toasted. */
    fun <T> processGlobalDialogError(activity: FragmentActivity): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.retryWhen(ObservableRetryDelay { RetryConfig.simpleInstance(condition = GlobalDialogRetryAction(activity)) })
            .doOnError(ShowErrorToast)
    }
}
