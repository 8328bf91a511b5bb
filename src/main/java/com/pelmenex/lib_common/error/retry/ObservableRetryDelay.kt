/*
 * Has the shape of an RxJava retryWhen handler: each upstream error is mapped either to a timer
 * whose tick allows a retry, or to an error that ends retrying. The limit, the delay and the retry
 * decision come from retryConfigProvider for each throwable.
 */
package com.pelmenex.lib_common.error.retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * 功能描述：处理网络请求中的重试
 */
internal class ObservableRetryDelay(
    val retryConfigProvider: (throwable: Throwable) -> RetryConfig
) : Function<Observable<Throwable>, ObservableSource<*>>{

    // 累计发生错误的次数
    private var retryCount = 0

    override fun apply(throwableObs: Observable<Throwable>): ObservableSource<*> {
        return throwableObs.flatMap outside@{ throwable ->

            val (maxCount, delay, shouldRetry) = retryConfigProvider.invoke(throwable)

            // The count is kept for the life of this instance across all errors. With maxCount 3,
            // the fourth error is passed on as a terminal error.
            retryCount++

            if (retryCount > maxCount) return@outside Observable.error(throwable)

            // shouldRetry is consulted only after the count check. true yields a timer of delay
            // milliseconds, and false rethrows the original throwable.
            shouldRetry.invoke()
                .flatMapObservable {
                    if (it) {
                        return@flatMapObservable Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                    } else {
                        return@flatMapObservable Observable.error(throwable)
                    }
                }
        }
    }

}
