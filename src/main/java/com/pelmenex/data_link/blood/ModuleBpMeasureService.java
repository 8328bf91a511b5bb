package com.pelmenex.data_link.blood;

import com.pelmenex.data_link.utils.ModuleServiceLoader;

/** Entry for other modules to the device module's blood pressure measuring. */
public final class ModuleBpMeasureService {

    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.BpMeasureService";

    private static volatile ModuleBpMeasureService instance;
    private final IBpMeasureService service;

    private ModuleBpMeasureService(IBpMeasureService service) {
        this.service = service;
    }

    public static ModuleBpMeasureService getInstance() {
        if (instance == null) {
            synchronized (ModuleBpMeasureService.class) {
                if (instance == null) {
                    instance = new ModuleBpMeasureService(ModuleServiceLoader.<IBpMeasureService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    public boolean isBpSetting() {
        return service != null && service.isBpSetting();
    }

    public void deleteDbData() {
        if (service != null) {
            service.deleteDbData();
        }
    }
}
