/*
 * Marks a dial JSON bean as being in the JSON download step, stamps it with this publisher's
 * subscriber type and pushes it to dialJsonSubject; a null bean publishes nothing.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean
import com.pelmenex.device_module.device_setting.mtkdial.model.SubscriberType
import com.pelmenex.device_module.device_setting.mtkdial.model.SyncType

class DialJsonPublisher(private val subscriberType: SubscriberType,
                        private val dialViewModel: DialViewModel) : (DialJsonBean?) -> Unit {
    override fun invoke(bean: DialJsonBean?) {

        bean?.run {
            syncType = SyncType.DOWNLOAD_JSON
            this.subscriberType = this@DialJsonPublisher.subscriberType
            dialViewModel.dialJsonSubject.onNext(this)
        }
    }
}
