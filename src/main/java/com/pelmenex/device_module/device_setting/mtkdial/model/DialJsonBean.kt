/*
 * Holds a parsed dial description together with local sync state. Equality and hashing use only
 * currentPosition, syncType, and the hash codes of imgs and effect_graph, so the connection flags
 * and showBitmap never affect comparison.
 */
package com.pelmenex.device_module.device_setting.mtkdial.model

import android.graphics.Bitmap

data class DialJsonBean(
    val editable: Float = 0F,
    val effect_graph: EffectGraph? = null,
    val imgs: List<String> = arrayListOf(),
    val size: Int = 0,
    val ts: String = "0",
    //本地变量，dial end 的位置
    var currentPosition: Int = 0,
    //区分刷新表盘整个页，单个刷新还是部分刷新
    var syncType: SyncType = SyncType.DEFAULT,
    //订阅区分
    var subscriberType: SubscriberType = SubscriberType.DIAL_ACTIVITY,
    //是否连接异常
    var isException: Boolean = false,

    var isConnect: Boolean = true,

    var needClear: Boolean = false,
    //bitmap显示内存地址 (kept out of the JSON)
    @Transient val showBitmap: Bitmap? = null

) {
    override fun hashCode(): Int {
        // The key string for position 3, DEFAULT sync and a null effect_graph is "3 DEFAULT <imgs
        // hash> 0".
        return "$currentPosition $syncType ${imgs.hashCode()} ${effect_graph?.hashCode() ?: 0}".hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other.javaClass != this.javaClass) {
            return false
        }
        if (other === this) {
            return true
        }

        val model = other as DialJsonBean
        // Builds the same key format as hashCode, so beans that compare equal also hash alike.
        val targetKey = "${model.currentPosition} ${model.syncType} ${model.imgs.hashCode()} " +
                "${model.effect_graph?.hashCode() ?: 0}"
        val dialKey = "$currentPosition $syncType ${imgs.hashCode()} " +
                "${effect_graph?.hashCode() ?: 0}"
        return dialKey == targetKey
    }
}
