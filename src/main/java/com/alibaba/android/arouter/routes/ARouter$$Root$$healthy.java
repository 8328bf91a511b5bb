package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's ARouter route groups, in the form ARouter's annotation processor writes. Written by
 * hand: running that processor would also write again the checked-in
 * SosGpsActivity$$ARouter$$Autowired class.
 */
public class ARouter$$Root$$healthy implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("sport", ARouter$$Group$$sport.class);
  }
}
