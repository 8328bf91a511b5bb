/*
 * Loads a chosen day's temperature records from the local database on an io thread and gives them
 * to the view on the main thread, uploads records not yet sent, and fetches a month of days from
 * the server. The month fetch runs as chains of single-day requests: each request, when it
 * succeeds, fails or its reply cannot be parsed, starts the next day in the same direction until
 * the walk crosses a month edge or reaches a day after now. downMap and hasClintMonth remember
 * which days and months this instance has already requested, so repeated calls skip them. Calendar
 * dots merge local days with days the server reports.
 */
package com.pelmenex.sport_module.ui.body_temperature;

import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.base.RetCode;
import com.pelmenex.data_link.seq.util.TbDeviceUserUtil;
import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureCalendarResp;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureResp;
import com.pelmenex.sport_module.ui.body_temperature.bean.TemperatureUpload;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BodyTemperaturePresenter implements BodyTemperatureContract.Presenter{

    private BodyTemperatureContract.TemperatureView view;
    /**
     * Replaced on each loadData with the devices that have data for that day; getDataFromList then
     * appends bound devices to this same list.
     */
    private List<String> mDataFromList = new ArrayList<>();                  //从哪些设备获取到的温度数据
    private List<String> bindDeviceList = new ArrayList<>();                 //已绑定的设备列表
    /**
     * Keys are getY_M_D day strings and the value is always 1; only presence matters. putIfAbsent
     * gives an atomic check-and-record, which matters because walks go on from network callbacks
     * and newThread workers.
     */
    private Map<String, Integer> downMap = new ConcurrentHashMap<>();                  //已发起下载的日期
    /**
     * Months already started by downloadOneMonthNetTemperature, keyed by getYyyyMMDate; nothing
     * removes them, so each month is fetched once per presenter.
     */
    private List<String> hasClintMonth = new ArrayList<>();

    public BodyTemperaturePresenter(BodyTemperatureContract.TemperatureView view) {
        this.view = view;
        // Bound devices are read once, for the user current at construction.
        bindDeviceList.addAll(new TbDeviceUserUtil().getDeviceBindListName(UserConfig.getInstance().getNewUID()));
    }


    /**
     * Returns the devices with data for the last loaded day, followed by bound devices not already
     * present, with no duplicates. The returned list is the live field, so a later loadData
     * changes it.
     */
    public List<String> getDataFromList() {
        for (String s : bindDeviceList) {
            if (!mDataFromList.contains(s)) {
                mDataFromList.add(s);
            }
        }
        return mDataFromList;
    }

    @Override
    public void loadData(final DateUtil dateUtil, String fromDevice) {
        AwLog.i("YanXi", "查库开始时间:" + System.currentTimeMillis());
        // Viewing today also refreshes the month's calendar dots.
        if (DateUtil.isSameDay(new Date(), dateUtil.toDate())) {
            showCalendarDot(dateUtil.getYear(),dateUtil.getMonth());
        }
        Observable.create(new ObservableOnSubscribe<List<TemperatureBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TemperatureBean>> e) throws Exception {
                List<String> temFromList = ModuleDeviceTemperatureService.getInstance().getTemFromList(UserConfig.getInstance().getNewUID(), dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay());
                mDataFromList.clear();
                mDataFromList.addAll(temFromList);
                String dataFrom = fromDevice;
                // With no device given, the first device that has data that day is used; if there
                // is none, the empty or null value is passed on unchanged.
                if (TextUtils.isEmpty(dataFrom) && mDataFromList.size() > 0) {
                    dataFrom = mDataFromList.get(0);
                }
                List<TemperatureBean> list = ModuleDeviceTemperatureService.getInstance().dataFromDb(UserConfig.getInstance().getNewUID(), dataFrom,dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay());
                // Only onNext is emitted; onComplete is never called, and onComplete below is
                // empty.
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TemperatureBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<TemperatureBean> list) {
                        AwLog.i("YanXi", "查库结束时间:" + System.currentTimeMillis());
                        view.showData(list, dateUtil);
                    }

                    @Override
                    public void onError(Throwable e) {
                        AwLog.i("YanXi", "查库结束时间:" + System.currentTimeMillis());
                        // On a database error the view still gets an empty list, so the screen
                        // refreshes.
                        view.showData(new ArrayList<TemperatureBean>(), dateUtil);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //上传
    @Override
    public void uploadTemperatureData() {
        // Maps a record date string (parsed below as yyyy-MM-dd) to its stored temperature value
        // string.
        Map<String, String> map = ModuleDeviceTemperatureService.getInstance().dataNotUpload(UserConfig.getInstance().getNewUID());
        if (map == null || map.size() == 0) {
            return;
        }
        // Every record is sent under the current device name, and the same name is used to mark it
        // uploaded.
        String deviceName = UserConfig.getInstance().getDevice();
        for (final String key : map.keySet()) {
            String temperatureVal = map.get(key);
            if (TextUtils.isEmpty(temperatureVal)) {
                continue;
            }
            TemperatureUpload temperatureUpload = new TemperatureUpload();
            temperatureUpload.setUid(UserConfig.getInstance().getNewUID());
            temperatureUpload.setRecordDate(key);
            temperatureUpload.setTemperatureVal(temperatureVal);
            temperatureUpload.setDataFrom(deviceName);
            // One request per date, independent of each other. onFail does nothing, so a failed
            // date stays unmarked.
            NetFactory.getInstance().getClient(new MyCallback() {
                @Override
                public void onSuccess(Object o) {
                    // Only a return code of 0 marks that day as uploaded.
                    if (((RetCode) o).getRetCode() == 0) {
                        Date date = DateUtil.String2Date("yyyy-MM-dd", key);
                        DateUtil dateUtil = new DateUtil(date);
                        ModuleDeviceTemperatureService.getInstance().updateDataUploaded(deviceName, UserConfig.getInstance().getNewUID(), dateUtil.getYear(), dateUtil.getMonth(), dateUtil.getDay());
                    }

                }

                @Override
                public void onFail(Throwable e) {

                }
            }).uploadTemperature(temperatureUpload);
        }
    }

    //下载
    @Override
    public void downloadTemperatureData(String fromDevice) {
    }

    /**
     * Example: selecting the 20th of a past month loads the 20th first, walks forward from the
     * 16th to the month's end, and backward from the 15th to the 1st; the 20th is skipped by the
     * forward walk because downMap already holds it. If the 15th is still in the future, only a
     * backward walk from the selected day runs, and since that day is already recorded it moves on
     * straight to the day before.
     */
    public void downloadOneMonthNetTemperature(DateUtil dateUtil) {
        if(hasClintMonth.contains(dateUtil.getYyyyMMDate())){
            return;
        }
        hasClintMonth.add(dateUtil.getYyyyMMDate());
        downloadOneDayNetTemperature(dateUtil, false, 0);                  //先下载选中日期当天的数据
        DateUtil middleDay = new DateUtil(dateUtil.getYear(),dateUtil.getMonth(),15);
        if(middleDay.getUnixTimestamp() > System.currentTimeMillis()/1000){            //本月15日还未到
            middleDay.setDay(dateUtil.getDay());            //中间日期等于选中日期
        } else{                                       //本月15日已过，从16日开始往后下载
            DateUtil nextMonthDay = new DateUtil(dateUtil.getYear(),dateUtil.getMonth(),16);
            downloadOneDayNetTemperature(nextMonthDay, true, 1);
        }
        downloadOneDayNetTemperature(middleDay, true, -1);                  //从中间日期往前下载
    }

    /**
     * Advances the walk by mutating the given DateUtil in place with addDay, so each walk needs
     * its own instance; the non-walking first request in downloadOneMonthNetTemperature passes
     * isNext false and is left untouched.
     */
    private void getNextDayTemNetData(DateUtil dateUtil,boolean isNext,int addDay) {
        if(!isNext){
            return;
        }
        int month_before = dateUtil.getMonth();
        dateUtil.addDay(addDay);
        if (month_before == dateUtil.getMonth()) { //不跨月
            // Partial refresh on the 8th, 16th and 24th, so dots appear while a long walk is still
            // running.
            if(dateUtil.getDay() % 8 == 0){
                showCalendarDot(dateUtil.getYear(),dateUtil.getMonth());
            }
            downloadOneDayNetTemperature(dateUtil, true, addDay);
        } else {//跨月，停止下载并刷新上一个月的日历
            // Goes back to the month just walked: a forward walk stepping from the last day to the
            // 1st subtracts a month, a backward walk stepping from the 1st to the previous month's
            // last day adds one.
            DateUtil tempDateUtil = new DateUtil(dateUtil.getYear(),dateUtil.getMonth(),1);
            if(addDay > 0){
                tempDateUtil.addMonth(-1);
            } else {
                tempDateUtil.addMonth(1);
            }
            AwLog.e("GuanFengJun","体温的数据下载结束了哦-"+tempDateUtil.getYear()+" == "+tempDateUtil.getMonth()+" == "+tempDateUtil.getDay());
            showCalendarDot(tempDateUtil.getYear(),tempDateUtil.getMonth());
        }
    }

    //从服务器查单日、单用户的所有数据
    private void downloadOneDayNetTemperature(final DateUtil dateUtil, final boolean isNext, final int addDay) {
        // A future day ends the walk without calling getNextDayTemNetData, so a forward walk stops
        // after today with no final calendar refresh.
        if (dateUtil.getUnixTimestamp() > System.currentTimeMillis()/1000) {    //判断如果大于当前日期则不下载
            return;
        }
        // A day is recorded before its request is sent, so a day that is in flight or has failed
        // is never requested again by this instance; a walk that meets such a day (the selected
        // day, already loaded first) goes on to the next one.
        if (downMap.putIfAbsent(dateUtil.getY_M_D(), 1) != null) {
            getNextDayTemNetData(dateUtil,isNext,addDay);
            return;
        }
        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object o) {
                // Parsing and saving run on a new thread, and the walk's next request is started
                // from that thread.
                Observable.fromArray(o).observeOn(Schedulers.newThread()).map(new Function<Object, Boolean>() {
                    @Override
                    public Boolean apply(Object o) throws Exception {
                        if (((TemperatureResp) o).getRetCode() == 0) {
                            TemperatureUpload temperatureUpload = ((TemperatureResp) o).getData();
                            Date date = DateUtil.String2Date("yyyy-MM-dd", temperatureUpload.getRecordDate());
                            DateUtil dateUtil = new DateUtil(date);
                            // The value is entries split by ';', each with five comma fields:
                            // start minute after midnight, environment, body-centre, outer-surface
                            // and armpit temperature. For example "480,25.3,36.5,36.2,36.7" gives
                            // a time of the day's zero time plus 480*60 seconds, 08:00.
                            String[] split = temperatureUpload.getTemperatureVal().split(";");
                            if(split.length > 0){
                                for(int i=0; i< split.length;i++){
                                    String[] split_itemfen = split[i].split(",");
                                    // Entries with any other field count are skipped; a field that
                                    // is not a number throws, which ends this day's parsing, keeps
                                    // entries already saved, and goes to the error consumer.
                                    if(split_itemfen.length == 5){                                  //上传的数据，每五个一组中间用逗号分隔。
                                        int start_min = Integer.parseInt(split_itemfen[0]);               //开始时间 离当日0点的 分钟数。
                                        float unifTem = Float.parseFloat(split_itemfen[1]);
                                        float tempNo_m = Float.parseFloat(split_itemfen[2]);
                                        float tempNo_w = Float.parseFloat(split_itemfen[3]);
                                        float tempNo_a = Float.parseFloat(split_itemfen[4]);
                                        BigDecimal bigDecimal = new BigDecimal(unifTem);
                                        unifTem = Utils.doubleToFloat(1,unifTem);
                                        tempNo_m = Utils.doubleToFloat(1,tempNo_m);
                                        tempNo_w = Utils.doubleToFloat(1,tempNo_w);
                                        tempNo_a = Utils.doubleToFloat(1,tempNo_a);
                                        TemperatureBean temperatureBean = new TemperatureBean();
                                        temperatureBean.setUid(temperatureUpload.getUid());
                                        // Zero time is cast to int before the minute offset in
                                        // seconds is added.
                                        temperatureBean.setTime((int) dateUtil.getZeroTime()+start_min*60);                    //时间戳
                                        temperatureBean.setYear(dateUtil.getYear());
                                        temperatureBean.setMonth(dateUtil.getMonth());
                                        temperatureBean.setDay(dateUtil.getDay());
                                        temperatureBean.setEnvTemp(unifTem);                                 //环境温度
                                        temperatureBean.setBodyTemp(tempNo_m);                                 //体表中心温度
                                        temperatureBean.setEstTemp(tempNo_w);                                 //体表最外层温度
                                        temperatureBean.setArmTemp(tempNo_a);                                 //腋温
                                        temperatureBean.setData_from(temperatureUpload.getDataFrom());
                                        ModuleDeviceTemperatureService.getInstance().saveOrUpdateBean(temperatureBean);
                                    }
                                }
                            }
                        } else {
                            ((TemperatureResp) o).getRetCode();
                        }
                        // The walk goes on whether or not the return code was 0.
                        getNextDayTemNetData(dateUtil,isNext,addDay);
                        return true;
                    }
                }).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A parse failure still moves the walk to the next day.
                        getNextDayTemNetData(dateUtil,isNext,addDay);
                    }
                });
            }

            @Override
            public void onFail(Throwable e) {
                // A network failure also moves on, so one bad day does not end the walk.
                getNextDayTemNetData(dateUtil,isNext,addDay);
            }
        }).downloadTemperature(UserConfig.getInstance().getNewUID(), dateUtil.getY_M_D());
    }

    @Override
    public void showCalendarDot(final int year, final int month) {
        // The queried range runs from the 1st to the 1st plus 30 days: for a 31-day month it ends
        // on the 31st, for a 28-day month it runs three days into the next month.
        DateUtil dateUtil = new DateUtil(year,month,1);
        final String from = dateUtil.getY_M_D();
        dateUtil.addDay(30);
        final String to = dateUtil.getY_M_D();
        Observable.create(new ObservableOnSubscribe<Map<String, Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Integer>> e) throws Exception {
                // Local dots for the current user and device, read on the io thread.
                Map<String, Integer> map = ModuleDeviceTemperatureService.getInstance().showCalendarDot(UserConfig.getInstance().getNewUID(),UserConfig.getInstance().getDevice(),year,month);
                e.onNext(map);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Map<String, Integer>>() {
                    @Override
                    public void accept(final Map<String, Integer> data) throws Exception {

                        // The server's dates are added to the local map keyed by date string with
                        // that day's zero time; on failure only the local dots are shown.
                        NetFactory.getInstance().getClient(new MyCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                List<String> datas = ((TemperatureCalendarResp) o).getData();
                                for (int i = 0; i < datas.size(); i++) {
                                    Date date = DateUtil.String2Date("yyyy-MM-dd", datas.get(i));
                                    DateUtil dateUtil = new DateUtil(date);
                                    data.put(datas.get(i),(int) dateUtil.getZeroTime());
                                }
                                view.updateCalendar(data);
                            }

                            @Override
                            public void onFail(Throwable e) {
                                view.updateCalendar(data);
                            }
                        }).showCalendarDot(UserConfig.getInstance().getNewUID(),from,to);
                    }
                });



    }

    @Override
    public void start(boolean isStart) {

    }

    @Override
    public void onDestroy() {

    }
}
