/*
 * Lazily loads the device module's IDeviceDataService by class name once, then forwards calls to
 * it. When loading gave null, getWalk returns null and queryOneTypeHasDataMonth returns an empty
 * list.
 */
package com.pelmenex.data_link.walk_29_data;

import com.pelmenex.data_link.CalendarHasData;
import com.pelmenex.data_link.utils.ModuleServiceLoader;

import java.util.ArrayList;
import java.util.List;

/** Entry for other modules to the device module's day data; no data without it. */
public final class ModuleRouteDeviceDataService {

    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.DeviceDataService";

    /**
     * volatile makes the double-checked lock in getInstance see a fully built instance.
     */
    private static volatile ModuleRouteDeviceDataService instance;
    private final IDeviceDataService service;

    private ModuleRouteDeviceDataService(IDeviceDataService service) {
        this.service = service;
    }

    public static ModuleRouteDeviceDataService getInstance() {
        if (instance == null) {
            synchronized (ModuleRouteDeviceDataService.class) {
                if (instance == null) {
                    // The result is kept even when the service is null, so the load is not tried
                    // again later in the process.
                    instance = new ModuleRouteDeviceDataService(ModuleServiceLoader.<IDeviceDataService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    public DayWalk getWalk(long uid, String date, String device) {
        return service == null ? null : service.getWalk(uid, date, device);
    }

    public List<CalendarHasData> queryOneTypeHasDataMonth(int type, long uid, int year, int month) {
        // A new list is made on each call without the service, so callers may change it freely.
        return service == null ? new ArrayList<>() : service.queryOneTypeHasDataMonth(type, uid, year, month);
    }
}
