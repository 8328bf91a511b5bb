/*
 * Puts the one route of the "sport" group into the route table: /sport/CaptureActivity opens
 * ScanDeviceActivity from the device module.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelmenex.device_module.g4.view.ScanDeviceActivity;

import java.util.Map;

/** The "sport" route group (see ARouter$$Root$$healthy): the 4G watch's QR scanner. */
public class ARouter$$Group$$sport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string stays "sport" although the activity lives in a device package, and it must
    // match the key the root class registers this group under.
    atlas.put("/sport/CaptureActivity", RouteMeta.build(RouteType.ACTIVITY, ScanDeviceActivity.class,
        "/sport/captureactivity", "sport", null, -1, Integer.MIN_VALUE));
  }
}
