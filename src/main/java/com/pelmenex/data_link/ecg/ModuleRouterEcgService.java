/*
 * Forwards ECG and mental health record calls to an IEcgService implementation that
 * ModuleServiceLoader finds once by class name. It uses the same lazily built, double-checked
 * singleton as the device entry. When no implementation was loaded, queries return empty results
 * rather than null: a new EcgShowViewData, a new empty list or map, or false. The save and upload
 * calls then do nothing.
 */
package com.pelmenex.data_link.ecg;

import com.pelmenex.data_link.CalendarHasData;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.data_link.utils.ModuleServiceLoader;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Entry for other modules to the device module's ECG records (IEcgService); no records without it. */
public final class ModuleRouterEcgService {

    public static final String IMPL_CLASS = "com.pelmenex.device_module.interactive_service.EcgService";

    /**
     * volatile makes publication of the double-checked singleton safe. Because service is fixed at
     * construction, a failed lookup is never retried.
     */
    private static volatile ModuleRouterEcgService instance;
    private final IEcgService service;

    private ModuleRouterEcgService(IEcgService service) {
        this.service = service;
    }

    public static ModuleRouterEcgService getInstance() {
        if (instance == null) {
            synchronized (ModuleRouterEcgService.class) {
                if (instance == null) {
                    instance = new ModuleRouterEcgService(ModuleServiceLoader.<IEcgService>load(IMPL_CLASS));
                }
            }
        }
        return instance;
    }

    public EcgShowViewData ecgViewDataFromDB(long uid, String device, long unixTime) {
        // Without a service, a new EcgShowViewData is built on each call.
        return service == null ? new EcgShowViewData() : service.ecgViewDataFromDB(uid, device, unixTime);
    }

    public void getEcgLongNetList(String date, String dataFrom, String deviceId) {
        if (service != null) service.getEcgLongNetList(date, dataFrom, deviceId);
    }

    public void saveEcgNote(EcgViewDataBean bean) {
        if (service != null) service.saveEcgNote(bean);
    }

    public void saveHandlerEcgData(long uid, String device) {
        if (service != null) service.saveHandlerEcgData(uid, device);
    }

    public List<EcgUploadNet> getUnUploadedData(long uid) {
        // The fallback is a fresh ArrayList on each call, so a caller may add to it without
        // affecting other callers.
        return service == null ? new ArrayList<>() : service.getUnUploadedData(uid);
    }

    public void updateDataAlreadyUploaded(List<EcgUploadNet> beans) {
        if (service != null) service.updateDataAlreadyUploaded(beans);
    }

    public boolean hasEcgDataFromDb(long uid) {
        // Gives false both when there is no service and when the service finds no ECG data for the
        // uid.
        return service != null && service.hasEcgDataFromDb(uid);
    }

    public List<CalendarHasData> queryEcgHasDataMonth(long uid, int year, int month) {
        return service == null ? new ArrayList<>() : service.queryEcgHasDataMonth(uid, year, month);
    }

    public boolean isMentalExist() {
        return service != null && service.isMentalExist();
    }

    public List<TB_mentalhealth_data> getSelectDateData(DateUtil date) {
        return service == null ? new ArrayList<>() : service.getSelectDateData(date);
    }

    public Map<String, CheckDataType> getUpdateCalendar(DateUtil date) {
        // Gives a fresh empty HashMap without a service; with one, whatever the service returns is
        // passed through unchanged.
        return service == null ? new HashMap<>() : service.getUpdateCalendar(date);
    }

    public void again_up_fail_data(String dataFrom, long unixTime) {
        if (service != null) service.again_up_fail_data(dataFrom, unixTime);
    }
}
