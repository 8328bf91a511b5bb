/*
 * Turns each emitted list of setting beans into the list of setting items to display. For each
 * bean whose type is a key in the repository's modelMap, it fetches the EDIT-status item, and for
 * three types it also sets a repository selection flag. It keeps an item only if isShow is true
 * and the item is not already in the list. After the beans are processed, it adds the type-38 item
 * when the repository's health config has bp equal to 1, then emits the list downstream once.
 */
package com.pelmenex.device_module.device_setting.fragment.repository

import com.pelmenex.device_module.common.network.data.resp.DeviceSettingBean
import com.pelmenex.device_module.device_setting.fragment.model.DeviceSettingModelDataInfo
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicModelMapCollector(val collector: FlowCollector<List<DeviceSettingModelDataInfo>>,private val repository: DataRepository)

    : FlowCollector<List<DeviceSettingBean>> {

        override suspend fun emit(value: List<DeviceSettingBean>) {
            val list = arrayListOf<DeviceSettingModelDataInfo>()

            value.forEach {
                if (repository.modelMap.containsKey(it.type)) {
                    val deviceSettingModelDataInfo = when (it.type) {
                        1 -> {
                            repository.gestureTimeSelection = true
                            repository.getDeviceSettingModelDataInfo(
                                1,
                                DeviceSetting.DeviceSettingStatus.EDIT
                            )
                        }
                        // Bean type 26 looks up item type 11, so for this bean the lookup key
                        // differs from the bean's own type.
                        26 -> {
                            repository.autoHeartTimeSelection = true
                            repository.getDeviceSettingModelDataInfo(
                                11,
                                DeviceSetting.DeviceSettingStatus.EDIT
                            )
                        }
                        39 -> {
                            repository.isNoDisturbSelect = true
                            repository.getDeviceSettingModelDataInfo(
                                39,
                                DeviceSetting.DeviceSettingStatus.EDIT
                            )
                        }
                        else -> {
                            repository.getDeviceSettingModelDataInfo(
                                it.type,
                                DeviceSetting.DeviceSettingStatus.EDIT
                            )
                        }
                    }
                    // The contains check uses equals, so two beans that resolve to equal items add
                    // only one entry; output order follows the bean order.
                    if (deviceSettingModelDataInfo.isShow && !list.contains(
                            deviceSettingModelDataInfo
                        )
                    )
                        list.add(deviceSettingModelDataInfo)
                }
            }


            // A null health config skips the type-38 item, and that item is added without checking
            // isShow.
            var info = repository.filterHealthConfig()

            info?.apply {
                if (bp == 1) {
                    val model = repository.getDeviceSettingModelDataInfo(
                        38,
                        DeviceSetting.DeviceSettingStatus.EDIT
                    )
                    if (!list.contains(model))
                        list.add(model)
                }
            }


            collector.emit(list)

        }

}
