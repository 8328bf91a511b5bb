/*
 * Binds a list of eye massager mode-setting items to four row layouts and hands each row's drawing
 * to a refresher chosen by the item's type. When a refresher reports a change, a private notify
 * method reads the whole current data list on a GlobalScope IO coroutine. It sends the matching
 * device commands through CommandOperation and, for massage and hot items, saves table rows
 * through EyeMassagerModeSettingModel. The shared supportConfig is passed to every refresher, and
 * ItemDecoration adds spacing under each row.
 */
package com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting

import android.graphics.Rect
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.CommandOperation
import com.pelmenex.device_module.common.sql.TB_eye_massager_hot_setting
import com.pelmenex.device_module.common.sql.TB_eye_massager_mode_setting
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.BaseModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.HotItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.LanguageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.item.MassageItem
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher.FwUpgradeRefresher
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher.HotRefresher
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher.LanguageRefresher
import com.pelmenex.device_module.device_setting.eye_massager.adapter.modesetting.refresher.MassageRefresher
import com.pelmenex.device_module.device_setting.eye_massager.adapter.settingitem.ModeSettingItem
import com.pelmenex.device_module.device_setting.eye_massager.model.EyeMassagerModeSettingModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EyeMassagerModeSettingChildAdapter(
    private val supportConfig: ModeSettingItem.SupportConfig,
    data: List<BaseModeSettingItem>
) :
    BaseMultiItemQuickAdapter<BaseModeSettingItem, BaseViewHolder>(data) {

    /**
     * One model instance per adapter; both the mode and hot saves go through it.
     */
    private val mModel = EyeMassagerModeSettingModel()

    // Item types: 1 massage, 2 hot, 3 language, 4 firmware version
    init {
        // These type numbers must match the itemType values of the items and the branches in
        // convert, or a row gets no matching layout or binding.
        addItemType(
            1,
            R.layout.device_module_adapter_eye_massager_mode_setting_massage
        )
        addItemType(
            2,
            R.layout.device_module_adapter_eye_massager_mode_setting_hot
        )
        addItemType(
            3,
            R.layout.device_module_adapter_eye_massager_mode_setting_language
        )
        addItemType(
            4,
            R.layout.device_module_adapter_eye_massager_mode_setting_version
        )
    }

    /**
     * A fresh refresher is built on every bind and its callbacks are set after accept returns.
     * Item types outside 1 to 4 match no branch, so the row is left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: BaseModeSettingItem) {
        when (item.itemType) {
            1 -> {
                val refresher = MassageRefresher()
                refresher.accept(helper, item, supportConfig)
                // A massage row triggers two callbacks because the temperature command also
                // carries the massage on/off state.
                refresher.setNotifyModeDataChanged { notifyModeDataChanged() }
                refresher.setNotifyHotDataChanged { notifyHotDataChanged() }
            }
            2 -> {
                val refresher = HotRefresher()
                refresher.accept(helper, item, supportConfig)
                refresher.setNotifyHotDataChanged { notifyHotDataChanged() }
            }
            3 -> {
                val refresher = LanguageRefresher()
                refresher.accept(helper, item, supportConfig)
                refresher.setNotifyLanguageDataChanged { notifyLanguageDataChanged() }
            }
            4 -> {
                val refresher = FwUpgradeRefresher()
                refresher.accept(helper, item, supportConfig)
                // The version callback only shows a toast; it sends no command and saves nothing.
                refresher.setNotifyVersionDataChanged {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.lib_common_is_latest),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Each MassageItem in data becomes one table row and also one device command, sent in list
     * order. For example, two massage items send two commands followed by a single save of two
     * rows. With no massage items, an empty list is saved.
     */
    private fun notifyModeDataChanged() {
        GlobalScope.launch(Dispatchers.IO) {
            val uid = UserConfig.getInstance().newUID
            val loginDevice = UserConfig.getInstance().device
            val dataList = arrayListOf<TB_eye_massager_mode_setting>()
            data.forEach {
                val settingItem = it as? MassageItem
                if (settingItem != null) {

                    val t = TB_eye_massager_mode_setting()
                    t.uid = uid
                    t.data_from = loginDevice
                    t.state = settingItem.state
                    t.type_name = settingItem.modeName
                    t.mode = settingItem.mode
                    t.time = settingItem.time
                    t.level = settingItem.level
                    dataList.add(t)

                    CommandOperation.setEyeMassagerModeSetting(
                        settingItem.mode,
                        settingItem.time,
                        settingItem.level
                    )
                }
            }

            val deferred = mModel.saveModeSettingsAsync(dataList)
            // Awaiting keeps the coroutine running until the save finishes; the result is not
            // used.
            deferred.await()
        }
    }

    private fun notifyHotDataChanged() {
        GlobalScope.launch(Dispatchers.IO) {
            val uid = UserConfig.getInstance().newUID
            val loginDevice = UserConfig.getInstance().device
            // Both flags default to true when no item of that type exists, and with several items
            // the last one wins. For example, massage states [1, 0] give smsState false, and a
            // state of 2 also counts as false.
            var smsState = true
            var hotState = true
            data.forEach {
                val massageItem = it as? MassageItem
                if (massageItem != null) {
                    smsState = massageItem.state == 1
                }
                val hotItem = it as? HotItem
                if (hotItem != null) {
                    hotState = hotItem.state == 1
                }
            }

            // This second pass starts only after both flags are final, so every temperature
            // command carries the same flags. Each HotItem sends its command and then waits for
            // its own row to save before moving on to the next item.
            for (item in data) {
                val settingItem = item as? HotItem
                if (settingItem != null) {
                    val t = TB_eye_massager_hot_setting()
                    t.uid = uid
                    t.data_from = loginDevice
                    t.state = settingItem.state
                    t.temperature = settingItem.temperature
                    t.time = settingItem.time
                    CommandOperation.setEyeMassagerTemperature(
                        smsState, hotState, settingItem.temperature, settingItem.time
                    )

                    val deferred = mModel.saveHotSettingAsync(t)
                    deferred.await()
                }
            }
        }
    }

    private fun notifyLanguageDataChanged() {
        GlobalScope.launch(Dispatchers.IO) {
            for (item in data) {
                val settingItem = item as? LanguageItem
                if (settingItem != null) {
                    // A language value of 1 is sent as 0, and any other value is sent as 1; one
                    // command goes out per LanguageItem.
                    CommandOperation.setEyeMassagerLanguage(if (settingItem.language == 1) 0 else 1)
                }
            }
        }
    }

    /**
     * Only the bottom offset is set, so every row, including the last, gets space pixels below it
     * and none above or at the sides.
     */
    class ItemDecoration(private val space: Int) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = space
        }
    }
}
