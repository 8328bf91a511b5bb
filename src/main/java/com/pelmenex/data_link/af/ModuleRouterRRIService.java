package com.pelmenex.data_link.af;

import com.pelmenex.data_link.utils.ModuleServiceLoader;

import java.util.ArrayList;
import java.util.List;

/** Entry for other modules to the device module's RRI (AF) data (IRRIService); no data without it. */
public final class ModuleRouterRRIService {

    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.RRIService";

    private static volatile ModuleRouterRRIService instance;
    private final IRRIService service;

    private ModuleRouterRRIService(IRRIService service) {
        this.service = service;
    }

    public static ModuleRouterRRIService getInstance() {
        if (instance == null) {
            synchronized (ModuleRouterRRIService.class) {
                if (instance == null) {
                    instance = new ModuleRouterRRIService(ModuleServiceLoader.<IRRIService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    /** The devices that have RRI data of the user on the day (yyyyMMdd), the given one first. */
    public List<String> getRRIHasDataFrom(long uid, String date, String dataFrom) {
        return service == null ? new ArrayList<>() : service.getRRIHasDataFrom(uid, date, dataFrom);
    }

    /** The device whose RRI data is shown, preferring the given one. */
    public String getRRIDataFrom(long uid, String device) {
        return service == null ? device : service.getRRIDataFrom(uid, device);
    }

    public boolean hasRRIData(long uid) {
        return service != null && service.hasRRIData(uid);
    }
}
