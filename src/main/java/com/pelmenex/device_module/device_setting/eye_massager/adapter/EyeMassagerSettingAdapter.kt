/*
 * Shows the eye massager settings as a list with three kinds of rows: type 1 is shortcuts, type 2
 * is mode setting and type 3 is music setting. Each type is bound to its own layout. convert casts
 * each row item to its concrete class and builds a helper adapter on that row's view. Each helper
 * is created on the first bind of its type and then kept, so later binds of that type never
 * rebuild it. getModeSetting reads the massage entries back through the mode helper.
 * ItemDecoration spaces the rows.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.device_module.R
import com.pelmenex.device_module.databinding.DeviceModuleAdapterEyeMassagerModeSettingBinding
import com.pelmenex.device_module.databinding.DeviceModuleAdapterEyeMassagerMusicSettingBinding
import com.pelmenex.device_module.databinding.DeviceModuleAdapterEyeMassagerShortcutBinding
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.EyeMassagerModeSettingAdapter
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.MassageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.musicsetting.EyeMassagerMusicSettingAdapter
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.BaseEyeMassagerSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.MusicSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ShortcutFunctionItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.shortcutfunction.EyeMassagerShortcutFunctionAdapter

class EyeMassagerSettingAdapter(data: List<BaseEyeMassagerSettingItem>) :
    BaseMultiItemQuickAdapter<BaseEyeMassagerSettingItem, BaseViewHolder>(data) {

    /**
     * These helpers live as long as this adapter and stay null until their row type is first
     * bound.
     */
    private var shortcutFunctionAdapter: EyeMassagerShortcutFunctionAdapter? = null
    private var modeSettingAdapter: EyeMassagerModeSettingAdapter? = null
    private var musicSettingAdapter: EyeMassagerMusicSettingAdapter? = null

    init {
        // 1: shortcut functions, 2: mode setting, 3: music setting
        addItemType(1, R.layout.device_module_adapter_eye_massager_shortcut)
        addItemType(2, R.layout.device_module_adapter_eye_massager_mode_setting)
        addItemType(3, R.layout.device_module_adapter_eye_massager_music_setting)
    }

    /**
     * Each cast depends on the item type id matching the item's class. An itemType outside 1 to 3
     * falls through the when and binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseEyeMassagerSettingItem) {
        // With a null holder, binding stops and nothing is built.
        helper ?: return
        when (item.itemType) {
            1 -> {
                item as ShortcutFunctionItem
                initShortcutAdapter(helper, item)
            }
            2 -> {
                item as ModeSettingItem
                initModeSettingAdapter(helper, item)
            }
            3 -> {
                item as MusicSettingItem
                initMusicSettingAdapter(helper, item)
            }
        }
    }

    private fun initShortcutAdapter(helper: BaseViewHolder, item: ShortcutFunctionItem) {
        // Only the first bind builds the helper, using that holder's view and that item's config.
        // Later binds skip this block, even when the holder or item differs, so the helper stays
        // tied to the first view.
        if (shortcutFunctionAdapter == null) {
            val supportConfig = item.createSupportConfig()
            val bind = DeviceModuleAdapterEyeMassagerShortcutBinding.bind(helper.itemView)
            shortcutFunctionAdapter = EyeMassagerShortcutFunctionAdapter(supportConfig, bind)
        }
    }

    /**
     * Same build-once rule as the shortcut helper. This helper is the one getModeSetting relies
     * on.
     */
    private fun initModeSettingAdapter(helper: BaseViewHolder, item: ModeSettingItem) {
        if (modeSettingAdapter == null) {
            val supportConfig = item.createSupportConfig()
            val bind = DeviceModuleAdapterEyeMassagerModeSettingBinding
                .bind(helper.itemView)
            modeSettingAdapter = EyeMassagerModeSettingAdapter(supportConfig, bind)
        }
    }

    private fun initMusicSettingAdapter(helper: BaseViewHolder, item: MusicSettingItem) {
        if (musicSettingAdapter == null) {
            val supportConfig = item.createSupportConfig()
            val bind = DeviceModuleAdapterEyeMassagerMusicSettingBinding.bind(helper.itemView)
            musicSettingAdapter = EyeMassagerMusicSettingAdapter(supportConfig, bind)
        }
    }

    /**
     * Until the mode row has been bound, the helper is null and callers get a new empty list
     * instead of null.
     */
    fun getModeSetting(): List<MassageItem> {
        return modeSettingAdapter?.getModeSetting() ?: arrayListOf()
    }

    /**
     * Every row, the last included, gets a bottom gap of space pixels and no other offset. For
     * example, space 20 leaves 20 px under each row.
     */
    class ItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.bottom = space
        }
    }
}
