/*
 * Reads and writes per-user temperature samples kept in a local LitePal table, where each row
 * carries a uid, a year/month/day, a Unix-second timestamp, a source device string, a type, an
 * uploaded flag and four temperature readings. Read methods query by uid and date fields and copy
 * matching rows into TemperatureBean objects. dataFromDb reduces one day of one source to
 * ten-minute slots. dataNotUpload and updateDataUploaded work around the uploaded flag: the first
 * builds upload text for recent days that still hold rows with uploaded = 0, and the second sets
 * that flag for a day on a background thread.
 */
package com.pelmenex.device_module.interactive_service;

import android.content.Context;

import com.pelmenex.data_link.temperature.ITemperatureService;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_temperature;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class TemperatureService implements ITemperatureService {
    /**
     * Number of ten-minute slots in a day (24 × 60 / 10 = 144); getTemperKey yields indexes in
     * 0..143 for timestamps inside the day.
     */
    private final int MINUTES_DAY = 144;

    @Override
    public void init(Context context) {

    }

    @Override
    public List<String> getTemDataFromList(long uid, int y, int m, int d) {
        List<String> list = new ArrayList<String>();
        List<TB_temperature> Temperaturelists = DataSupport.where("uid =? and year =? and month =? and day =?",
                "" + uid, "" + y, "" + m, "" + d).order("timeunix asc").find(TB_temperature.class);
        for (TB_temperature tb_temperature : Temperaturelists) {
            if (!list.contains(tb_temperature.getData_from())) {
                list.add(tb_temperature.getData_from());
            }
        }
        return list;
    }

    @Override
    public List<TemperatureBean> dataFromDb(final long uid, final String data_from, int y, int m, int d) {
        List<TemperatureBean> totalList = new ArrayList<>();
        List<TB_temperature> hourDataList = new ArrayList<>();
        Map<String, List<TB_temperature>> tb_mapHourData = new HashMap<>();
        List<TB_temperature> Temperaturelists = DataSupport.where("uid =? and year =? and month =? and day =? and data_from=?",
                "" + uid, "" + y, "" + m, "" + d, data_from).order("timeunix asc").find(TB_temperature.class);
        // The query already fixes the date, so grouping by the Y_M_D string normally yields a
        // single group.
        for (TB_temperature tb_temperature : Temperaturelists) {
            DateUtil temp_dateUtil = new DateUtil(tb_temperature.getYear(),
                    tb_temperature.getMonth(), tb_temperature.getDay());
            String data_y_m_d = temp_dateUtil.getY_M_D();
            List<TB_temperature> tb_hour_data = tb_mapHourData.get(data_y_m_d);
            if (tb_hour_data != null) {
                tb_hour_data.add(tb_temperature);
            } else {
                tb_hour_data = new ArrayList<>();
                tb_hour_data.add(tb_temperature);
                tb_mapHourData.put(data_y_m_d, tb_hour_data);
            }
        }
        int size = 0;
        String temper_data_y_m_d = null;
        // Picks the largest group; because of >=, a tie goes to whichever key HashMap iteration
        // reaches last.
        for (String key : tb_mapHourData.keySet()) {
            if (tb_mapHourData.get(key).size() >= size) {
                size = tb_mapHourData.get(key).size();
                temper_data_y_m_d = key;
            }
        }
        hourDataList = tb_mapHourData.get(temper_data_y_m_d);
        // An empty query leaves temper_data_y_m_d null, HashMap.get(null) then returns null, and
        // the method returns an empty list.
        if (hourDataList == null) {
            return totalList;
        }

        // One bucket per 10-minute slot of the day
        Map<Integer, List<TB_temperature>> mapTemperData = new LinkedHashMap<>(256);
        // Pre-filling every slot with an empty list lets the later loop add without checking for
        // null. It also makes mapTemperData.size() equal 144, so the loop at 97 visits slots
        // 0..143 in order.
        for (int i = 0; i < MINUTES_DAY; i++) {
            List<TB_temperature> list = new ArrayList<>();
            mapTemperData.put(i, list);
        }
        for (int i = 0; i < hourDataList.size(); i++) {
            TB_temperature tb_temperature = hourDataList.get(i);
            // Keys must lie in 0..143; the map holds no list for any other key.
            int key = getTemperKey(tb_temperature);
            List<TB_temperature> tb_temperatures = mapTemperData.get(key);
            tb_temperatures.add(tb_temperature);
            mapTemperData.put(key, tb_temperatures);
        }

        for (int i = 0; i < mapTemperData.size(); i++) {
            List<TB_temperature> list = mapTemperData.get(i);
            TemperatureBean tb_data_temperature = new TemperatureBean();
            // Because the start value is 0 and the test is >=, a candidate needs an estTemp of at
            // least 0, and among equal values the later row wins.
            float maxTemp = 0;
            for (int j = 0; j < list.size(); j++) {
                TB_temperature tb_temperature = list.get(j);
                // Rows with type 0 never contribute to the result.
                if (tb_temperature.getType() != 0) {
                    // A measured row with positive type and positive armTemp is emitted right
                    // away. The bean is then replaced with a fresh one so that the next row does
                    // not overwrite the emitted entry.
                    if (tb_temperature.getArmTemp() > 0 && tb_temperature.getType() > 0) {
                        tb_data_temperature.setUid(tb_temperature.getUid());
                        tb_data_temperature.setData_from(tb_temperature.getData_from());
                        tb_data_temperature.setTime(tb_temperature.getTimeUnix());
                        tb_data_temperature.setYear(tb_temperature.getYear());
                        tb_data_temperature.setMonth(tb_temperature.getMonth());
                        tb_data_temperature.setDay(tb_temperature.getDay());
                        tb_data_temperature.setArmTemp(tb_temperature.getArmTemp());
                        tb_data_temperature.setEnvTemp(tb_temperature.getEnvTemp());
                        tb_data_temperature.setBodyTemp(tb_temperature.getBodyTemp());
                        tb_data_temperature.setEstTemp(tb_temperature.getEstTemp());
                        totalList.add(tb_data_temperature);
                        tb_data_temperature = new TemperatureBean();
                    } else {
                        // The remaining rows, with negative type or non-positive armTemp, compete
                        // for the slot's single entry by estTemp.
                        if (tb_temperature.getEstTemp() >= maxTemp) {
                            maxTemp = tb_temperature.getEstTemp();
                            tb_data_temperature.setUid(tb_temperature.getUid());
                            tb_data_temperature.setData_from(tb_temperature.getData_from());
                            tb_data_temperature.setTime(tb_temperature.getTimeUnix());
                            tb_data_temperature.setYear(tb_temperature.getYear());
                            tb_data_temperature.setMonth(tb_temperature.getMonth());
                            tb_data_temperature.setDay(tb_temperature.getDay());
                            tb_data_temperature.setArmTemp(tb_temperature.getArmTemp());
                            tb_data_temperature.setEnvTemp(tb_temperature.getEnvTemp());
                            tb_data_temperature.setBodyTemp(tb_temperature.getBodyTemp());
                            tb_data_temperature.setEstTemp(tb_temperature.getEstTemp());
                        }
                    }
                }
            }
            // The slot's candidate is kept only when its estTemp is positive, so slots with no
            // qualifying row add nothing.
            if (tb_data_temperature.getEstTemp() > 0) {
                totalList.add(tb_data_temperature);
            }
        }
        return totalList;
    }

    private int getTemperKey(TB_temperature tb_temperature) {
        // Slot index comes from the seconds elapsed since dateUtil.getZeroTime(), truncated to
        // whole minutes and then to tens of minutes. For example, 3725 seconds elapsed gives 3725
        // / 60 = 62, then 62 / 10 = 6, which is slot 6.
        DateUtil dateUtil = new DateUtil(tb_temperature.getTimeUnix(), true);
        int pos = (tb_temperature.getTimeUnix() - (int) dateUtil.getZeroTime()) / 60 / 10;
        return pos;
    }

    @Override
    public boolean hasHisTemperatureData(long uid) {
        DateUtil dateUtil = new DateUtil();
        dateUtil.addDay(-30);
        return DataSupport.isExist(TB_temperature.class, "uid =? and timeunix > ?", "" + uid, "" + dateUtil.getUnixTimestamp());
    }

    @Override
    public TemperatureBean getLatestTemperatureData(long uid) {
        DateUtil dateUtil = new DateUtil();
        long currentTime = System.currentTimeMillis() / 1000L;
        String data_from = ContextUtil.getMyCacheDevice();
        TB_temperature temperature = DataSupport.where("uid =? and data_from=? and timeunix > ? and timeunix <? and type>0 and estTemp>35",
                "" + uid, data_from, "" + dateUtil.getZeroTime(), "" + currentTime).order("timeunix desc").findFirst(TB_temperature.class);
        if (temperature != null) {
            TemperatureBean tb_data_temperature = new TemperatureBean();
            tb_data_temperature.setUid(temperature.getUid());
            tb_data_temperature.setData_from(temperature.getData_from());
            tb_data_temperature.setTime(temperature.getTimeUnix());
            tb_data_temperature.setYear(temperature.getYear());
            tb_data_temperature.setMonth(temperature.getMonth());
            tb_data_temperature.setDay(temperature.getDay());
            tb_data_temperature.setArmTemp(temperature.getArmTemp());
            tb_data_temperature.setEnvTemp(temperature.getEnvTemp());
            tb_data_temperature.setBodyTemp(temperature.getBodyTemp());
            tb_data_temperature.setEstTemp(temperature.getEstTemp());
            return tb_data_temperature;
        } else {
            return null;
        }
    }

    @Override
    public Map<String, String> dataNotUpload(long uid) {
        Map<String, String> strMap = new HashMap<>();

        for (int i = 0; i < 10; i++) {
            DateUtil dateUtil = new DateUtil();
            dateUtil.addDay(-i);
            int y = dateUtil.getYear();
            int m = dateUtil.getMonth();
            int d = dateUtil.getDay();
            // The source here comes from UserConfig, whereas getLatestTemperatureData takes its
            // source from ContextUtil.getMyCacheDevice().
            String data_from = UserConfig.getInstance().getDevice();
            //判断时间段中是否有未上传的温度数据
            List<TB_temperature> have_not_update = DataSupport.where("uid=? and year =? and month =? and day =? and data_from=? and uploaded = 0",
                    "" + uid, "" + y, "" + m, "" + d, data_from).
                    find(TB_temperature.class);
            if (have_not_update.size() > 0) {
                // Once a day qualifies, every row of that day is fetched again, already-uploaded
                // rows included, so the value for that day covers the whole day.
                List<TB_temperature> Temperaturelists = DataSupport.where("uid=? and year =? and month =? and day =? and data_from=?",
                        "" + uid, "" + y, "" + m, "" + d, data_from).
                        order("timeunix asc").find(TB_temperature.class);
                // Each row becomes "getTodayMin,envTemp,bodyTemp,estTemp,armTemp;" in ascending
                // time order, so a day with two rows yields two semicolon-terminated segments.
                StringBuffer sb = new StringBuffer();
                for (int j = 0; j < Temperaturelists.size(); j++) {
                    int timeUnix = Temperaturelists.get(j).getTimeUnix();
                    DateUtil date = new DateUtil(timeUnix, true);
                    sb.append(date.getTodayMin()).append(",").append(Temperaturelists.get(j).getEnvTemp())
                            .append(",").append(Temperaturelists.get(j).getBodyTemp()).append(",")
                            .append(Temperaturelists.get(j).getEstTemp()).append(",").append(Temperaturelists.get(j).getArmTemp()).append(";");
                }
                String data = sb.toString();
                strMap.put(dateUtil.getY_M_D(), data);
            }
        }

        return strMap;
    }

    @Override
    public void updateDataUploaded(final String data_from, final long uid, final int y, final int m, final int d) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> subscriber) throws Exception {
                List<TB_temperature> Temperaturelists = DataSupport.where("uid=? and year =? and month =? and day =? and data_from=?",
                        "" + uid, "" + y, "" + m, "" + d, data_from)
                        .find(TB_temperature.class);
                for (TB_temperature tb_temperature : Temperaturelists) {
                    // Rows are saved one by one by id, so a failure partway leaves the earlier
                    // rows already marked.
                    tb_temperature.setUploaded(1);
                    tb_temperature.update(tb_temperature.getId());
                }
                // One onNext is emitted and onComplete is never called; the observer ignores every
                // callback, so errors from the database work are not reported to the caller.
                subscriber.onNext("up");
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public boolean saveOrUpdateBean(TemperatureBean bean) {
        if (bean!=null && bean.getEstTemp() <= 45) {
            TB_temperature tb_temperature = new TB_temperature();
            tb_temperature.setUid(bean.getUid());
            tb_temperature.setYear(bean.getYear());
            tb_temperature.setMonth(bean.getMonth());
            tb_temperature.setDay(bean.getDay());
            // Saved rows are stored as uploaded = 1 and type = 1, so dataNotUpload will not pick
            // them up as pending. If armTemp is positive, dataFromDb treats them as measured rows.
            tb_temperature.setUploaded(1);
            tb_temperature.setTimeUnix(bean.getTime());
            tb_temperature.setEnvTemp(bean.getEnvTemp());
            tb_temperature.setBodyTemp(bean.getBodyTemp());
            tb_temperature.setEstTemp(bean.getEstTemp());
            tb_temperature.setArmTemp(bean.getArmTemp());
            tb_temperature.setData_from(bean.getData_from());
            tb_temperature.setType(1);
            // uid, timestamp and source form the match key. Saving the same uid, time and
            // data_from twice updates the existing row rather than adding a second one.
            boolean flag = tb_temperature.saveOrUpdate("uid =? and timeUnix =? and data_from =?", "" + bean.getUid(), "" + bean.getTime(), bean.getData_from());
            return flag;
        }
        return false;
    }

    @Override
    public Map<String, Integer> showCalendarDot(long uid, String data_from, int y, int m) {
        Map<String, Integer> datePeriodMap = new HashMap<>();
        List<TB_temperature> Temperaturelists = DataSupport.where("uid=? and year =? and month =? ",
                "" + uid, "" + y, "" + m).find(TB_temperature.class);
        for (int i = 0; i < Temperaturelists.size(); i++) {
            TB_temperature tb_temperature = Temperaturelists.get(i);
            DateUtil dateUtil = new DateUtil(tb_temperature.getTimeUnix(), true);
            datePeriodMap.put(dateUtil.getY_M_D(), (int) dateUtil.getZeroTime());
        }
        return datePeriodMap;
    }
}
