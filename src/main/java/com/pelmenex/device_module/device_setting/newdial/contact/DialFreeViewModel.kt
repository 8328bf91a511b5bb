/*
 * Keeps the dial editing screen's state in three BehaviorSubjects, so each new subscriber receives
 * the latest dial, progress and background data at once. initName must run first: it seeds the
 * dial and progress subjects, and the other dial and progress methods dereference their current
 * values with !!, throwing if none exists. Most updates change fields on the held object and
 * re-emit that same instance rather than a copy.
 */
package com.pelmenex.device_module.device_setting.newdial.contact

import android.graphics.Bitmap

import com.pelmenex.device_module.device_setting.newdial.data.DialChooseData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeBgData
import com.pelmenex.device_module.device_setting.newdial.data.DialFreeData
import com.pelmenex.device_module.device_setting.newdial.data.DialProgressData
import com.pelmenex.lib_common.base.AutoDisposeViewModel

import io.reactivex.subjects.BehaviorSubject

class DialFreeViewModel : AutoDisposeViewModel() {
    var dialSubject = BehaviorSubject.create<DialFreeData>()
    var progressSubject = BehaviorSubject.create<DialProgressData>()
    var dialInitSubject = BehaviorSubject.create<DialFreeBgData>()
    fun initName(name: String, content: String) {
        // Only the part before the first underscore becomes the dial name, e.g. "watch_02" gives
        // "watch"; a name with no underscore is used whole, while progress keeps the full string.
        var list = name.split("_")
        dialSubject.onNext(DialFreeData(list[0], content,1))
        progressSubject.onNext(DialProgressData(name))
    }

    /**
     * 设置头像
     */
    fun setHeadBitmap(bitmap: Bitmap) {
        // Choosing a new head image clears the point, scale and color selections before
        // re-emitting.
        dialSubject.value!!.headBitmap = bitmap
        dialSubject.value!!.pointChoose = false
        dialSubject.value!!.scaleChoose = false
        dialSubject.value!!.colorChoose = false
        dialSubject.onNext(dialSubject.value!!)
    }

    fun setHeadBitmap(freeData: DialFreeData) {
        // Copies only these seven fields, keeping the rest of the current dial data.
        dialSubject.value!!.headBitmap = freeData.headBitmap
        dialSubject.value!!.pointChoose = freeData.pointChoose
        dialSubject.value!!.scaleChoose = freeData.scaleChoose
        dialSubject.value!!.colorChoose = freeData.colorChoose
        dialSubject.value!!.isSdImage = freeData.isSdImage
        dialSubject.value!!.bgUrl = freeData.bgUrl
        dialSubject.value!!.hasCompressErrorType = freeData.hasCompressErrorType
        dialSubject.onNext(dialSubject.value!!)
    }

    /**
     * 修改progress
     */
    fun changeProgress(progress: Int) {
        progressSubject.value!!.progress = progress
        progressSubject.onNext(progressSubject.value!!)
    }

    /**
     * 修改进度状态
     */
    fun changeProgressText(status: Int) {
        progressSubject.value!!.statusInt = status
        progressSubject.onNext(progressSubject.value!!)
    }

    fun changeCanEdit(canEdit: Boolean, chooseData: DialChooseData) {
        dialInitSubject.onNext(DialFreeBgData(canEdit, chooseData))
        if (dialInitSubject.value == null) {
            dialInitSubject.onNext(DialFreeBgData(canEdit, chooseData))
        } else {
            dialInitSubject.value!!.canEdit = canEdit
            dialInitSubject.value!!.chooseData = chooseData
        }
    }

    fun changeNetError() {
        if (dialInitSubject.value == null) {
            // With no prior state, the error data starts with editing disabled and a default
            // choice.
            val data = DialFreeBgData(false, DialChooseData())
            data.hasError = true
            dialInitSubject.onNext(data)
        } else {
            dialInitSubject.value!!.hasError = true
            dialInitSubject.onNext(dialInitSubject.value!!)
        }
    }
}
