/*
 * Declares the callbacks between the endurance-mode presenter and its view.
 */
package com.pelmenex.device_module.device_setting.endurance_mode

class EnduranceContract {
    interface EnduranceBasePresenter {
        fun updateDataToService()
    }

    interface EnduranceView {
        fun netCallback(ok: Boolean, error: String?)
    }
}
