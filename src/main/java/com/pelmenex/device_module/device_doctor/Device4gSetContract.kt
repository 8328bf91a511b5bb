/*
 * Pairs a presenter that sends one on/off change per setting type with a view receiving results.
 */
package com.pelmenex.device_module.device_doctor

class Device4gSetContract{
    interface Device4gSetBasePresenter{
        fun updateDataToService(type:Int,open:Boolean)
    }

    interface Device4gSetView {
        fun netDeviceBack(ok:Boolean,openMap:Map<Int,Boolean>)
        fun netCallback(ok: Boolean, error: String?)
    }
}
