/*
 * Pairs a presenter's save action with the result callback its view receives.
 */
package com.pelmenex.device_module.device_setting.auto_gps

class AutoGpsContract {
    interface AutoGpsBasePresenter{
        fun updateDataToService()
    }
    interface AutoGpsView{
        fun netCallback(ok: Boolean, error: String?)
    }
}
