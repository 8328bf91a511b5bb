/*
 * Puts the two activity routes of the "device" group into the route table passed to loadInto:
 * device binding, which declares one injectable parameter, and firmware upgrade, which declares
 * none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelmenex.device_module.device_bind.DeviceBindActivity;
import com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareUpgradeActivity;

import java.util.Collections;
import java.util.Map;

/** The "device" route group (see ARouter$$Root$$healthy). */
public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // 8 is ARouter's type of a String parameter.
    atlas.put("/device/DeviceBindActivity", RouteMeta.build(RouteType.ACTIVITY, DeviceBindActivity.class,
        "/device/devicebindactivity", "device", Collections.singletonMap("bind_success", 8), -1, Integer.MIN_VALUE));
    // A null parameter map means this route declares no parameters for the router to inject.
    atlas.put("/device/FirmwareUpgradeActivity", RouteMeta.build(RouteType.ACTIVITY, FirmwareUpgradeActivity.class,
        "/device/firmwareupgradeactivity", "device", null, -1, Integer.MIN_VALUE));
  }
}
