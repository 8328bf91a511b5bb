/*
 * Error handler that only writes a fixed log line under the HealthConfig tag.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.awlog.AwLog

internal object MainDataViewModelImplHealthConfigError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AwLog.i("HealthConfig", "getHealthConfig error")
    }
}
