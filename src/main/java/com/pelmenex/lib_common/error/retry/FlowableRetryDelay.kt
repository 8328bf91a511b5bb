package com.pelmenex.lib_common.error.retry

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import org.reactivestreams.Publisher

/**
 * A custom `Function` to handle retrying operations with a delay for a `Flowable`.
 *
 * This function allows for retrying a `Flowable` stream when an error occurs, with a delay between retries.
 * It employs a `RetryConfig` to configure the retry behavior, including the maximum number of retries,
 * the delay between retries, and a condition that determines whether a retry should be attempted.
 *
 * @param retryConfigProvider A lambda function taking a `Throwable` as input (representing the exception that caused the failure)
 * and returning a `RetryConfig` object which encapsulates the retry configuration.
 */
internal class FlowableRetryDelay(
    val retryConfigProvider: (Throwable) -> RetryConfig,
) : Function<Flowable<Throwable>, Publisher<*>> {
    /**
     * The current retry count.
     *
     * This variable is used to keep track of the number of retries attempted so far.
     * It is compared against the `maxRetries` value in the `RetryConfig` to determine
     * whether further retries should be attempted.
     */
    private var retryCount = 0

    /**
     * Applies the retry logic to the given `Flowable` of throwable errors.
     *
     * This method defines how retries should be handled when an error occurs in the `Flowable` stream.
     * It uses the `RetryConfig` to determine the retry behavior, including the maximum number of retries,
     * the delay between retries, and whether a retry should be attempted based on the error and the retry condition.
     *
     * @param throwableFlowable The `Flowable` of throwable errors that can trigger retries.
     * @return A `Publisher` that either retries the `Flowable` source or emits an error.
     */
    override fun apply(throwableFlowable: Flowable<Throwable>): Publisher<*> {
        // retryCount belongs to this instance and is only ever incremented, so one instance counts
        // every failure across all resubscriptions, and an instance shared between streams shares
        // one retry budget. Each item the returned Publisher emits resubscribes upstream. An error
        // from it ends the stream with that error.
        return throwableFlowable
            .flatMap { throwable -> // This block of code is executed when the Flowable encounters an error.
                // Extract configuration details from the RetryConfig object
                val config: RetryConfig = retryConfigProvider(throwable) // Get the RetryConfig object based on the throwable
                // The config is looked up again for each error, so maxRetries can differ by
                // throwable while retryCount keeps the running total. With maxRetries = 3,
                // failures 1 to 3 ask the condition and the 4th is passed on. With 0, the first
                // error is passed on without asking.
                val maxRetries: Int = config.maxRetries // The maximum number of retries allowed
                // delay is in milliseconds. The timer's single emission after it is what triggers
                // the resubscription, so 1000 waits one second before the next attempt.
                val delay: Int = config.delay // The delay in milliseconds between retry attempts
                // condition is only invoked inside the limit, so a dialog-based condition never
                // appears once retries are used up. A false answer passes on the original
                // throwable.
                val condition: () -> Single<Boolean> = config.condition // A lambda function that returns a Single<Boolean> indicating whether the retry should be attempted.
            
                // Increment the retry count
                retryCount++
            
                // Check if the current retry count is less than or equal to the maximum allowed retries
                if (retryCount <= maxRetries) { // If the number of retries is within the allowed limit
            
                    // Evaluate the retry condition to determine whether to retry
                    condition().flatMapPublisher { shouldRetry -> // This lambda is executed after the condition evaluates to true or false
            
                        // Decide the next action based on the condition evaluation
                        if (shouldRetry) { // If the condition is satisfied, proceed with the retry
            
                            // Emit a timer to retry after the specified delay
                            Flowable.timer(delay.toLong(), TimeUnit.MILLISECONDS) // This creates a Flowable that emits a value after the specified delay
                        } else {
            
                            // If the condition is not satisfied, propagate the error
                            Flowable.error<Any>(throwable) // This ends the retry logic and emits the error
                        }
                    }
                } else {
            
                    // If the maximum number of retries is exceeded, propagate the error
                    Flowable.error<Any>(throwable) // This ends the retry logic and emits the error
                }
            }
    }
}
