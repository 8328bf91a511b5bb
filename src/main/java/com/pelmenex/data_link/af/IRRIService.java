package com.pelmenex.data_link.af;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;
import java.util.Map;

/**
 * ARouter provider for RRI data lookups by start time and timezone.
 */
public interface IRRIService extends IProvider {
    Map<String, AfContenBean> getCalendarMap(long startTimestamp, String timezone);

    String getRRIDataFrom(long startTime, String timezone);

    List<String> getRRIHasDataFrom(long ts, String mode, String timezone);

    boolean hasRRIData(long startTimestamp);
}
