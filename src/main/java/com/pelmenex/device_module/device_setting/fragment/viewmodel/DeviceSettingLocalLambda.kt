package com.pelmenex.device_module.device_setting.fragment.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelmenex.awlog.AwLog
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingBandInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingPowerModelInfo
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingShortcutInfo
import kotlinx.coroutines.flow.Flow

/**
 * Publishes the freshly built item list to multiItemMutableLiveData only when needed, then always
 * returns model.bandInfo.
 */
private class DeviceSettingLocalLambda(private val model: DeviceSettingViewModel) :
	suspend (MutableList<MultiItemEntity>) -> Flow<DeviceSettingBandInfo> {
	override suspend fun invoke(itemList: MutableList<MultiItemEntity>): Flow<DeviceSettingBandInfo> {
		AwLog.i("HuXiaoLin", "正在获取model号-->")
		
		// A null or empty cache, or one of a different size or content, is replaced by itemList.
		model.multiItemMutableLiveData.value?.let {
			if (it.isNotEmpty()) {
				if (it.size == itemList.size) {
					//缓存不为空 判断长度是否一致 相同时进行判断设备的数据 不相同时重新赋值
					if (model.itemPosition[SHORTCUT_INDEX] != -1 && itemList.size > model.itemPosition[SHORTCUT_INDEX]) {
						val oldData = itemList[model.itemPosition[SHORTCUT_INDEX]] as DeviceSettingShortcutInfo
						val newData = it[model.itemPosition[SHORTCUT_INDEX]] as DeviceSettingShortcutInfo
						
						// With equal sizes, itemList replaces the cache when a row differs in kind or in
						// power mode text, or the shortcuts differ by name.
						if (it.indices.any { i -> it[i].itemType != itemList[i].itemType || (it[i] as? DeviceSettingPowerModelInfo)?.typeString != (itemList[i] as? DeviceSettingPowerModelInfo)?.typeString }
							|| oldData.shortcutDataInfo.map { s -> s.name } != newData.shortcutDataInfo.map { s -> s.name }) {
							LogUtils.i("2222222222")
							model.multiItemMutableLiveData.postValue(itemList)
						}
					}
					
				} else {
					model.multiItemMutableLiveData.postValue(itemList)
				}
			} else {
				model.multiItemMutableLiveData.postValue(itemList)
			}
		} ?: model.multiItemMutableLiveData.postValue(itemList)
		
		return model.getBandInfo()
	}
}

internal suspend fun getDeviceSettingLocalMapper1(list: MutableList<MultiItemEntity>, model: DeviceSettingViewModel) =
	DeviceSettingLocalLambda(model).invoke(list)
