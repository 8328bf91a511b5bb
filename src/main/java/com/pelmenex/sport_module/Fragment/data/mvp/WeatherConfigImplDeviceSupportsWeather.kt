/*
 * Returns whether the device info service reports support for setting 14, as a Boolean-to-Boolean
 * function.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService

internal object WeatherConfigImplDeviceSupportsWeather : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean =
            ModuleRouteDeviceInfoService.getInstance().supportSomeSetting(14)

}
