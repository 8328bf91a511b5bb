/*
 * Builds a Retrofit stat client and one shared BleEvent in static state, then reports Bluetooth
 * problems by filling that event and uploading it with a timestamp. getInstance must run before
 * any upload method, because statApi, df, mContext and event are only set there. Connection
 * failures with an even count also post a CloseBleEvent on EventBus. sendFile2Service separately
 * trims today's BLE status log, zips it and asks the device info service to upload it, skipping
 * the work when the last recorded upload is under 16 hours old.
 */
package com.pelmenex.data_link.blestat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService;
import com.pelmenex.data_link.network.CallbackWrapper;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.internal.platform.Platform;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BleEventPublisher {
    /**
     * These statics are shared by every caller and are replaced together whenever getInstance
     * rebuilds.
     */
    private static StatApi statApi;
    private static BleEventPublisher instance = null;
    private static BleEvent event = null;
    private static Context mContext;
    private static DateFormat df;


    /**
     * The cached instance is reused only while both instance and event exist; otherwise the
     * context, formatter, HTTP client and event are all rebuilt, so a null context keeps event
     * null and forces a rebuild on every call.
     */
    public static BleEventPublisher getInstance(Context context) {
        if (instance != null && event != null) {
            return instance;
        }

        mContext = context;
        instance = new BleEventPublisher();
        // The pattern gives milliseconds and a numeric zone offset such as +0800 in each
        // record_time.
        df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder()
                .loggable(true)
                .setLevel(Level.BASIC)
                .log(Platform.INFO)
                .request("Request")
                .response("Response")
                .build();
        //统计用的 baseUrl
        OkHttpClient client = RetrofitUrlManager.getInstance()
                .with(new OkHttpClient.Builder())
                .connectTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

        // The host depends on AppConfigUtil.isVitality(), and the trailing slash is kept because
        // Retrofit rejects a base URL that does not end in one.
        String mbaseUrl = String.format("%sdeviceservice/", AppConfigUtil.isVitality() ? "http://cloud.vendor.example/venus/" : "https://api11.vendor-cloud.example/venus/");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mbaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        statApi = retrofit.create(StatApi.class);
        // The event is created last, and its presence is what lets the next getInstance call
        // return early.
        initEvent();
        return instance;
    }

    private BleEventPublisher() {
    }

    /**
     * No event is created without a stored context, so every user of event has to handle null.
     */
    private static void initEvent() {
        if (mContext == null) return;
        event = new BleEvent();
    }

    /**
     * Mutates the shared event before sending, so the device default and timestamp stay on it for
     * later uploads too.
     */
    private void pubEvent(BleEvent event) {

        if (TextUtils.isEmpty(event.getDevice())) {
            event.setDevice("NotBind");
        }
        Date nowDate = new Date();
        event.setRecord_time(df.format(nowDate));
        // The request runs on the io scheduler; only the last observeOn decides the callback
        // thread, so the callbacks run on the main thread, errors go to CallbackWrapper and the
        // response is ignored.
        statApi.uploadBleEvent(event)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackWrapper<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(ResponseBody t) throws Exception {
                    }
                });
    }

    /**
     * 定位权限被拒绝
     */
    public void uploadLocPermDenyEvent() {
        // Only records type 1 on the shared event without publishing it; the next publishing call
        // sets its own type first.
        event.setEventType(1);
    }

    /**
     * 蓝牙连接失败
     */
    public void uploadConnFailEvent(int eventType, int connFailCount) {
        // Counts 2, 4, 6 post a close request (reset with code 2 for type 8, close with code 0
        // otherwise), while a count of 3 posts nothing but is still uploaded.
        if (connFailCount % 2 == 0) {
            AwLog.e("LiMing", "发送需要关闭蓝牙的信息");
            L.file("send close ble", 9);
            if (eventType == 8) {//发送复位蓝牙的信息
                EventBus.getDefault().post(new CloseBleEvent(2));
            } else {
                //发送关闭蓝牙的信息
                EventBus.getDefault().post(new CloseBleEvent(0));
            }
        }
        // If no context was ever stored the event stays null and nothing is uploaded, although the
        // EventBus post above has already happened.
        if (event == null) {
            initEvent();
        }
        if (event == null) return;
        // Device and model are refreshed from UserConfig on each failure so the shared event
        // reflects the current binding.
        event.setDevice(UserConfig.getInstance().getDevice());
        event.setDv_model(UserConfig.getInstance().getDev_model());
        // If the version lookup fails, the error is printed and app_version keeps whatever value
        // it held before.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            event.setApp_version(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        event.setEventType(eventType);
        pubEvent(event);
    }

    /**
     * 扫描不到任何设备
     */
    public void uploadScanNothingEvent() {
        // Device, model and version come from earlier calls because the event is shared; only the
        // type changes to 2.
        if (event != null) {
            event.setEventType(2);
            pubEvent(event);
        }
    }

    public void sendNoDeviceEvent(){
    }

    //发送文件给后台
    public void sendFile2Service(){
        // The single empty string only starts the chain so the map runs on the io scheduler; its
        // value is unused.
        Observable.fromArray("")
                .observeOn(Schedulers.io())
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) throws Exception {
                        //如果距离上次提交小于16小时,不会提交
                        long lastUpTime = UserConfig.getInstance().getLastUpLogTime();
                        // The stored time is compared in seconds: a last upload 10 hours ago gives
                        // 36000, below 57600, so the map returns 0 and nothing is read or zipped.
                        if(((System.currentTimeMillis()/1000-lastUpTime))<60*60*16){
                            return 0;
                        }
                        // The event JSON is written to the file log, then the thread pauses one
                        // second before today's status file is checked.
                        L.file(JsonUtils.toJson(event), 9);
                        Thread.sleep(1000L);
                        DateUtil dateUtil = new DateUtil();
                        String dateTime = dateUtil.getYyyyMMddDate();
                        String filePath_txt = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/log/" + dateTime + "ble_status.txt";
                        File file = new File(filePath_txt);
                        if (!file.exists()) {
                            //如果文件不存在
                            return 0;
                        }
                        String filePath = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/log/" +dateTime+"ble_status.zip";
                        File file2Zip = new File(filePath);
                        // Skipping to the end counts line terminators, so a file of 1000
                        // newline-terminated lines gives 1000.
                        LineNumberReader reader = new LineNumberReader(new FileReader(filePath_txt));
                        reader.skip(Long.MAX_VALUE);
                        long lines = reader.getLineNumber();
                        reader.close();

                        // For files of 700 or more counted lines only the tail is kept: with 1000
                        // lines, from is 301 and indices 301 to 999 are copied, 699 lines.
                        if(lines+1>700){
                            InputStream is=null;
                            int from = (int) lines -699; // 从第几行开始读取
                            try {
                                int index = 0;
                                StringBuilder sb = new StringBuilder();
                                String str = "";
                                is = new FileInputStream(file);
                                InputStreamReader isr = new InputStreamReader(is);
                                BufferedReader br = new BufferedReader(isr);
                                while ((str = br.readLine()) != null) {
                                    if (index >= from) {
                                        sb.append(str).append("\n");
                                    }
                                    index++;
                                }
                                is.close();
                                //生成 log.txt
                                String filePath_log = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/log/" + dateTime + "log.txt";
                                // Any earlier log.txt for the day is deleted, then the kept lines
                                // followed by the event JSON are written as the new file.
                                File ff = new File(filePath_log);
                                if (ff.exists()) {
                                    ff.delete();
                                }
                                String logStr = sb.append(JsonUtils.toJson(event)).toString();
                                FileUtils.write2SDFromString_1("Zeroner/vitality/log/", dateTime + "log.txt", logStr);
                                // From here the zip uses the trimmed copy, and the original status
                                // file is left unchanged.
                                filePath_txt = filePath_log;
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The day's earlier archive is removed so it is not left in place of the
                        // new one.
                        if (file2Zip.exists()) {
                            file2Zip.delete();
                        }
                        // The upload is requested only when the status file still exists and
                        // zipping reported success, yet 1 is returned either way.
                        boolean b = ZipUtil.zip(filePath_txt, filePath);
                        if(file.exists()&&b){
                            ModuleRouteDeviceInfoService.getInstance().upTodayLogFile();
                        }
                        return 1;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
