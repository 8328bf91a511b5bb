/*
 * Chooses a health configuration and sends it to the device when needed, working on the bean given
 * at construction. A non-empty data list has its first entry stored through healthConfigImpl; a
 * null or empty list falls back to filterHealthConfig(). Once a config is found, the device model
 * decides whether isShowHealthConfig's result goes to the device service.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.device_module.common.network.data.resp.HealthConfigBean
import com.pelmenex.device_module.device_setting.configure.DeviceUtils

internal class MainDataViewModelImplKeepAndSendHealthConfig(private val healthConfigBean: HealthConfigBean,private val viewModel: MainDataViewModelImpl) : (HealthConfigBean) -> Boolean{
    override fun invoke(it: HealthConfigBean): Boolean {
        var healthConfig: HealthConfigBean.DataBean? = null
        if (healthConfigBean.data != null && healthConfigBean.data!!.size != 0) {
            healthConfig = healthConfigBean.data!![0]
            viewModel.healthConfigImpl.saveToConfig(healthConfig)
        } else {
            healthConfig = viewModel.healthConfigImpl.filterHealthConfig()
        }
        if (null != healthConfig) {
            val model = DeviceUtils.getDeviceInfo().model
            // The model must not be null here, because !! throws otherwise.
            if (viewModel.isNeedToSendHealthConfig(model!!)) {
                ModuleRouteDeviceInfoService.getInstance().setHealthConfig(viewModel.healthConfigImpl.isShowHealthConfig(healthConfig))
            }
            // True means a config was found, even if nothing was sent; false means neither source
            // gave one.
            return true
        }

        return false
    }
}
