package com.pelmenex.lib_common.network

/**
 * Interface for callbacks during cloud network operations.
 *
 * Provides a way to handle the success and failure scenarios of a network request.
 *
 * @param [T] The type of the data returned upon successful response.
 */
interface CloudNetworkCallback<T : Any> {
    /**
     * Called when the network operation completes successfully and data is
     * available.
     *
     * @param [data] The data returned from the network request.
     */
    fun onSuccess(data: T?)

    /**
     * Called when the network operation fails.
     *
     * @param [e] The error that caused the failure.
     */
    fun onFail(e: Throwable)
}
