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

    /** Starts (status 1, led4Reset 1) or stops (0, 0) the watch's stream of blood pressure samples. */
    public void getRtSensorData(int status, int led4Reset) {
        if (service != null) {
            service.getRtSensorData(status, led4Reset);
        }
    }

    /** Writes the reference values and the measurement's samples to a file and uploads it. */
    public void writeDbToFile(int srcSbp, int srcDbp, int srcHeart, String repeatDays) {
        if (service != null) {
            service.writeDbToFile(srcSbp, srcDbp, srcHeart, repeatDays);
        }
    }

    /** Uploads the kept calibration values with the last measurement's samples. */
    public void writeMeasureTest(int sec, int sbpOne, int dbpOne) {
        if (service != null) {
            service.writeMeasureTest(sec, sbpOne, dbpOne);
        }
    }
}
