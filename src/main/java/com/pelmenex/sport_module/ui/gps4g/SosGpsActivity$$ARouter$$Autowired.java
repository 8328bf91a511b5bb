/*
 * Copies the launch Intent's location, type and time extras into a SosGpsActivity when ARouter
 * injects it. If an extra is absent, type and time keep their current field values. A missing
 * location extra becomes null.
 */
package com.pelmenex.sport_module.ui.gps4g;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SosGpsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SosGpsActivity substitute = (SosGpsActivity)target;
    substitute.location = substitute.getIntent().getStringExtra("location");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
  }
}
