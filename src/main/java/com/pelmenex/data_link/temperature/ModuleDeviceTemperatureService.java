/*
 * Forwards each call to an ITemperatureService implementation that is named only by a class-name
 * string and loaded once, when the singleton is first built. If no implementation was loaded, the
 * service field is null and every method returns a neutral answer: an empty list or map, false or
 * null, or it does nothing.
 */
package com.pelmenex.data_link.temperature;

import com.pelmenex.data_link.utils.ModuleServiceLoader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Entry for other modules to the device module's temperature readings; empty answers without it. */
public final class ModuleDeviceTemperatureService {

    /**
     * The full class name handed to ModuleServiceLoader. It is read only once, when the single
     * instance is created.
     */
    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.TemperatureService";

    private static volatile ModuleDeviceTemperatureService instance;
    /**
     * Null when no implementation was loaded. The value is fixed for the life of the process
     * because the instance is never rebuilt.
     */
    private final ITemperatureService service;

    private ModuleDeviceTemperatureService(ITemperatureService service) {
        this.service = service;
    }

    /**
     * Double-checked locking on the volatile field runs the lookup only once. A null result is
     * kept as well, so an implementation that becomes available later is not picked up.
     */
    public static ModuleDeviceTemperatureService getInstance() {
        if (instance == null) {
            synchronized (ModuleDeviceTemperatureService.class) {
                if (instance == null) {
                    instance = new ModuleDeviceTemperatureService(ModuleServiceLoader.<ITemperatureService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    public List<String> getTemFromList(long uid, int y, int m, int d) {
        // Collections.emptyList and Collections.emptyMap are immutable, so callers must not add to
        // these fallback results.
        return service == null ? Collections.emptyList() : service.getTemDataFromList(uid, y, m, d);
    }

    public List<TemperatureBean> dataFromDb(long uid, String dataFrom, int y, int m, int d) {
        return service == null ? Collections.emptyList() : service.dataFromDb(uid, dataFrom, y, m, d);
    }

    public boolean hasHisTemperatureData(long uid) {
        return service != null && service.hasHisTemperatureData(uid);
    }

    public TemperatureBean getLatestTemperatureData(long uid) {
        // Returns null when no service is loaded, so callers must handle null here.
        return service == null ? null : service.getLatestTemperatureData(uid);
    }

    public Map<String, String> dataNotUpload(long uid) {
        return service == null ? Collections.emptyMap() : service.dataNotUpload(uid);
    }

    public void updateDataUploaded(String dataFrom, long uid, int y, int m, int d) {
        if (service != null) service.updateDataUploaded(dataFrom, uid, y, m, d);
    }

    public boolean saveOrUpdateBean(TemperatureBean bean) {
        return service != null && service.saveOrUpdateBean(bean);
    }

    public Map<String, Integer> showCalendarDot(long uid, String dataFrom, int y, int m) {
        return service == null ? Collections.emptyMap() : service.showCalendarDot(uid, dataFrom, y, m);
    }
}
