/*
 * Puts the single route of the "app" group, /app/MainActivity, into the route table that ARouter
 * hands to loadInto, as an activity route to MainActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelmenex.healthy.MainActivity;

import java.util.Map;

/** The "app" route group (see ARouter$$Root$$healthy): the main screen. */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the capitals callers write, while the path stored in the meta is its
    // lower-case form.
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class,
        "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
