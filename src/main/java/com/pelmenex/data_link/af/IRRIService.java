package com.pelmenex.data_link.af;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;
import java.util.Map;

/**
 * ARouter provider for RRI data lookups of a user (uid), by day (yyyyMMdd) and source device.
 */
public interface IRRIService extends IProvider {
    Map<String, AfContenBean> getCalendarMap(long uid, String dataFrom);

    String getRRIDataFrom(long uid, String dataFrom);

    List<String> getRRIHasDataFrom(long uid, String date, String dataFrom);

    boolean hasRRIData(long uid);
}
