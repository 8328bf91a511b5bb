/*
 * Holds retry settings, created only through the companion functions; FlowableRetryDelay reads the
 * retry limit, the delay in milliseconds and the condition that decides each retry.
 */
package com.pelmenex.lib_common.error.retry

import io.reactivex.Single

internal data class RetryConfig private constructor(
    val maxRetries: Int,
    val delay: Int,
    val condition: () -> Single<Boolean>,
) {
    internal companion object Extension {
        fun simpleInstance(
            maxRetries: Int = 3,
            delay: Int = 1000,
            condition: () -> Single<Boolean>,
        ): RetryConfig {
            return RetryConfig(maxRetries, delay, condition)
        }

        fun none(): RetryConfig {
            // The condition always emits false, so FlowableRetryDelay passes on the error at the
            // first failure despite the default limit of 3.
            return RetryConfig.simpleInstance(condition = { Single.just(false) })
        }
    }
}
