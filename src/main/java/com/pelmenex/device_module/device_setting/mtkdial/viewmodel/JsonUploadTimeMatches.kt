/*
 * Compares a stored dial record's upload time with the ts of the given dial JSON and emits that
 * single result; a null upload time gives false without comparing.
 */
package com.pelmenex.device_module.device_setting.mtkdial.viewmodel

import com.pelmenex.device_module.common.sql.TB_dial_choose
import com.pelmenex.device_module.device_setting.mtkdial.model.DialJsonBean

import io.reactivex.Observable
import io.reactivex.ObservableSource

class JsonUploadTimeMatches(private val dialJson: DialJsonBean) : (TB_dial_choose) -> ObservableSource<out Boolean> {
    override fun invoke(it: TB_dial_choose): ObservableSource<out Boolean> {
        return if (it.uploadTime == null) Observable.just(false) else Observable.just(it.uploadTime == dialJson.ts)
    }
}
