/*
 * Result callback that takes a nullable Boolean and does nothing.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

internal object MainDataViewModelImplIgnoreAdShowTimeResult : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
    }
}
