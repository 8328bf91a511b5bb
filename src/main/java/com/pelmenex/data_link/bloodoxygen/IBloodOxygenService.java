/*
 * Blood oxygen storage reached through ModuleRouteBloodOxygenService, which loads the device
 * module's implementation by class name; the day view, downloaded hourly rows, status rows and
 * upload bookkeeping all reuse the heart package's types.
 */
package com.pelmenex.data_link.bloodoxygen;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelmenex.data_link.heart.HeartHoursData;
import com.pelmenex.data_link.heart.HeartHoursDownCode;
import com.pelmenex.data_link.heart.HeartShowData;
import com.pelmenex.data_link.heart.HeartStatusData;
import com.pelmenex.data_link.heart.HeartUploadBean;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.List;
import java.util.Map;

/** Blood oxygen readings kept by the device module. */
public interface IBloodOxygenService extends IProvider {

    boolean isExist53SomeDay(long uid, String dataFrom, DateUtil dateUtil);

    boolean isExist53DataByUid(long uid);

    /** Fills data.detail_data with the day of data.dateUtil. */
    void getHeartByTime(HeartShowData data);

    /**
     * Declared to throw Exception, so every caller has to handle a failed save of downloaded
     * hourly rows.
     */
    void saveNetHoursData(List<HeartHoursDownCode> list) throws Exception;

    void saveHeartStatus(List<HeartStatusData.ContentBean> list);

    Map<String, HeartStatusData.ContentBean> getStatusDatas(long uid, String dataFrom, DateUtil dateUtil);

    void updateDataUploads(Map<String, HeartUploadBean> map);

    List<HeartHoursData> getUnUploadHeartDatas(long uid, String dataFrom);
}
