/*
 * When invoked with a Throwable, pushes an empty list to the view model's dialStoreSubject unless
 * isExpired is true, in which case the error is dropped.
 */
package com.pelmenex.device_module.device_setting.newdial.viewmodel

internal class DownloadStoreErrorHandler(
    private val isExpired: Boolean,
    private val viewModel: DialStoreViewModel
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!isExpired) {
            viewModel.dialStoreSubject.onNext(mutableListOf())
        }
    }
}
