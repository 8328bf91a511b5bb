package com.pelmenex.data_link.ecg;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pelmenex.data_link.CalendarHasData;
import com.pelmenex.data_link.heart.CheckDataType;
import com.pelmenex.data_link.mental.TB_mentalhealth_data;
import com.pelmenex.lib_common.date.DateUtil;

import java.util.List;
import java.util.Map;

/** ECG and mental health records kept by the device module. */
public interface IEcgService extends IProvider {

    /** The ECG records of a device on the day of unixTime (s). */
    EcgShowViewData ecgViewDataFromDB(long uid, String device, long unixTime);

    /** Fetches the long ECG recordings of a device for a day from the cloud into the records. */
    void getEcgLongNetList(String date, String dataFrom, String deviceId);

    void saveEcgNote(EcgViewDataBean bean);

    /** Stores the ECG data the watch sent but that is not yet a record. */
    void saveHandlerEcgData(long uid, String device);

    List<EcgUploadNet> getUnUploadedData(long uid);

    void updateDataAlreadyUploaded(List<EcgUploadNet> beans);

    boolean hasEcgDataFromDb(long uid);

    List<CalendarHasData> queryEcgHasDataMonth(long uid, int year, int month);

    boolean isMentalExist();

    List<TB_mentalhealth_data> getSelectDateData(DateUtil date);

    Map<String, CheckDataType> getUpdateCalendar(DateUtil date);

    /** Sends a mental health measurement whose upload failed again. */
    void again_up_fail_data(String dataFrom, long unixTime);
}
