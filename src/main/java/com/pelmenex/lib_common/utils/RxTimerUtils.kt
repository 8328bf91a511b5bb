/*
 * Hands out interval and one-shot timer Observables that share one stored Disposable, so cancel()
 * reaches only the most recently subscribed timer.
 */
package com.pelmenex.lib_common.utils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 功能描述：基于RxJava的定时器工具类
 */
object RxTimerUtils {

    private var dispose: Disposable? = null

    /**
     * 轮询，每隔 timeMills 毫秒发射一次
     */
    fun interval(timeMills: Long): Observable<Long> {
        // Creating a new interval or timer first stops whichever subscription is stored.
        cancel()
        return Observable.interval(timeMills, TimeUnit.MILLISECONDS)
                .doOnSubscribe {
                    // The Disposable is captured on subscribe, not at creation, so calling
                    // cancel() before subscribing has nothing to stop.
                    dispose = it
                }
    }

    /**
     * 延时操作，timeMills 毫秒之后发射
     */
    fun timer(timeMills: Long): Observable<Long> {
        cancel()
        return Observable.timer(timeMills, TimeUnit.MILLISECONDS)
                .doOnSubscribe {
                    dispose = it
                }
                .doOnError {
                    cancel()
                }
    }

    /**
     * 取消订阅
     */
    fun cancel() {
        dispose?.let {
            if (!it.isDisposed) it.dispose()
            dispose = null
        }
    }

}
