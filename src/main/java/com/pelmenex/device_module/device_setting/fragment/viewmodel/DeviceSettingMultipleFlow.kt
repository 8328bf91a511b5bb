/*
 * Turns each list of DeviceSettingBean from the wrapped flow into the ordered rows of the device
 * setting screen and emits them downstream. For each list it builds a DeviceBigSupport and passes
 * every bean to model.checkDeviceSupport along with it. It then adds the notification, dial and
 * power mode rows when their conditions hold, and the shortcut and model rows every time. Each
 * row's index is written into model.itemPosition, shared state that other view model code reads to
 * find a row by slot, such as the shortcut comparison.
 */
package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.R
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation
import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.common.utils.PrefUtil
import com.pelmenex.device_module.device_message_push.activity.NotificationAccessUtil
import com.pelmenex.device_module.device_setting.fragment.model.DeviceBigSupport
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingDialInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingNotificationInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingPowerModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutDataInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutInfo
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceSettingMultipleFlow(
	private val flow: Flow<List<DeviceSettingBean>>,
	private val model: DeviceSettingViewModel
) : Flow<MutableList<MultiItemEntity>> {
	
	override suspend fun collect(collector: FlowCollector<MutableList<MultiItemEntity>>) {
		
		// Each upstream list produces exactly one emitted list, built from scratch, so rows never
		// carry over from an earlier list.
		flow.collect(object : FlowCollector<List<DeviceSettingBean>> {
			override suspend fun emit(list: List<DeviceSettingBean>) {
				val support = DeviceBigSupport().apply {
					// isG4 alone sets the starting flags: fixed support on G4, message support on
					// everything else.
					this.isSupportFixed = BluetoothOperation.isG4()
					this.isSupportMessage = !BluetoothOperation.isG4()
				}
				
				for (item in list) {
					model.checkDeviceSupport(item.type, item.valueInt, support)
				}
				
				AwLog.e("HuXiaoLin", "循环完后的结果-->: ${support.isSupport4gGuide}")
				
				// position counts the rows added so far, so each recorded slot is that row's
				// index; e.g. with no notification row, dial is 0, power 1, shortcut 2 and model
				// 3.
				val position = AtomicInteger(0)
				val modelList = mutableListOf<MultiItemEntity>()
				
				//首先判断是否有消息通知权限 如果已经有权限 则不展示
				if (!PrefUtil.getBoolean(
						ContextUtil.app,
						"com.pelmenex.DEVICE_SETTING_NOTIFICATION"
					) && !NotificationAccessUtil.isEnabled() && support.isSupportMessage
				) {
					model.itemPosition[NOTIFICATION_INDEX] = position.get()
					modelList.add(DeviceSettingNotificationInfo())
					position.incrementAndGet()
				}
				
				if (support.isSupportDial) {
					modelList.add(DeviceSettingDialInfo())
					model.itemPosition[DIAL_INDEX] = position.get()
					position.incrementAndGet()
				}
				
				if (support.isSupportPower) {
					val powerStrId =
						if (model.dataRepository.localDeviceSetting().modeType < 2) {
							ContextUtil.app.getString(R.string.device_mode_normal) + ContextUtil.app.getString(
								R.string.device_mode_open
							)
						} else {
							ContextUtil.app.getString(R.string.device_mode_letter) + ContextUtil.app.getString(
								R.string.device_mode_open
							)
						}
					modelList.add(DeviceSettingPowerModelInfo(powerStrId))
					model.itemPosition[POWER_MODEL_INDEX] = position.get()
					position.incrementAndGet()
				}
				
				
				val shortcutList: List<DeviceSettingShortcutDataInfo> = model.shortcutRepository.getShortcutList(support)
				
				// The shortcut and model items are always added, so the list is never empty and
				// itemPosition[SHORTCUT_INDEX] is always a valid index into it.
				modelList.add(DeviceSettingShortcutInfo(shortcutList.toMutableList()))
				model.itemPosition[SHORTCUT_INDEX] = position.get()
				position.incrementAndGet()
				modelList.add(DeviceSettingModelInfo())
				
				// No increment follows because the model row is last, so its slot is always
				// modelList.size - 1.
				model.itemPosition[MODEL_INDEX] = position.get()
				
				collector.emit(modelList)
			}
		})
	}
}

/**
 * Only wraps the flow: no bean is read and itemPosition is untouched until the result is
 * collected.
 */
internal fun Flow<List<DeviceSettingBean>>.getMultipleListFlow(model: DeviceSettingViewModel) = DeviceSettingMultipleFlow(this, model)
