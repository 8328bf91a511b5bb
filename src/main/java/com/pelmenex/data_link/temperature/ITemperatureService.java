/*
 * An ARouter IProvider contract for the device module's temperature store.
 * ModuleDeviceTemperatureService calls it through a null-checked wrapper, so implementations see
 * only calls that wrapper forwards.
 */
package com.pelmenex.data_link.temperature;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;
import java.util.Map;

/** Temperature readings kept by the device module. */
public interface ITemperatureService extends IProvider {

    List<String> getTemDataFromList(long uid, int y, int m, int d);

    List<TemperatureBean> dataFromDb(long uid, String data_from, int y, int m, int d);

    boolean hasHisTemperatureData(long uid);

    TemperatureBean getLatestTemperatureData(long uid);

    Map<String, String> dataNotUpload(long uid);

    void updateDataUploaded(String data_from, long uid, int y, int m, int d);

    boolean saveOrUpdateBean(TemperatureBean bean);

    Map<String, Integer> showCalendarDot(long uid, String data_from, int y, int m);
}
