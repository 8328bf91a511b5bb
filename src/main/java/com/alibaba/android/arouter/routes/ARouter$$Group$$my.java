/*
 * Puts the one route of the "my" group into the route table; the path names AppBackgroundActivity,
 * but the class it opens is AppSettingGuideActivityV2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.pelmenex.my_module.settingactivity.AppSettingGuideActivityV2;

import java.util.Map;

/** The "my" route group (see ARouter$$Root$$healthy): the background-running guide. */
public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Callers asking for /my/AppBackgroundActivity get AppSettingGuideActivityV2, so search by the
    // path string when renaming either one.
    atlas.put("/my/AppBackgroundActivity", RouteMeta.build(RouteType.ACTIVITY, AppSettingGuideActivityV2.class,
        "/my/appbackgroundactivity", "my", null, -1, Integer.MIN_VALUE));
  }
}
