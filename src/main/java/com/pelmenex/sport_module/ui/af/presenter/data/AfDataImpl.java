/*
 * Loads one user's RRI data for one day and one data source, and hands two results to an
 * OnFinishListenr: a filtered AF list through onFilterFinish and the full list through
 * onAllFinish. getRealData first resolves the source on an io thread. Back on the main thread it
 * either reads the database through getRriList and dispData, or reads a JSON file that an earlier
 * database load saved to external storage, through dispDataBySdcard. Database loads write both
 * lists back to external storage on a single background thread, and the sdcard path reads those
 * files later. mDataFrom, fromList and view are mutable state shared by the io and main threads,
 * and onDestroy clears them.
 */
package com.pelmenex.sport_module.ui.af.presenter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelmenex.app.nativeinvoke.NativeInvoker;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.device_module.common.sql.TB_rri_data;
import com.pelmenex.device_module.common.sql.TB_rri_index_table;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.json.JsonTool;
import com.pelmenex.lib_common.log.SingleThreadUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AfDataImpl<V extends View> implements IAfData {
    /**
     * Public, mutable and static; getRealData and dispDataBySdcard build the paths of the files
     * they read from it.
     */
    public static String SDPATH = PathUtils.Companion.getExternalRootPath() + "/";
    private long uid;
    private String mDataFrom;
    /**
     * Sources that have RRI data for the last date given to getRealData; it is cleared and
     * refilled on an io thread on each call.
     */
    private List<String> fromList = new ArrayList<>();
    /**
     * Set VISIBLE once getRealData has resolved a source, and GONE when a filtered result arrives;
     * every use checks it for null.
     */
    private View view;
    private Context context;

    public List<String> getFromList() {
        return fromList;
    }

    /**
     * Leaves context and view null, so all visibility updates are skipped.
     */
    public AfDataImpl(long uid, String mDataFrom) {
        this.uid = uid;
        this.mDataFrom = mDataFrom;
    }

    public AfDataImpl(Context context, long uid, String mDataFrom, V v) {
        this.context = context;
        this.uid = uid;
        this.mDataFrom = mDataFrom;
        this.view = v;
    }


    public String getmDataFrom() {
        return mDataFrom;
    }

    public void setmDataFrom(String mDataFrom) {
        this.mDataFrom = mDataFrom;
    }

    @Override
    public void getRealData(String date, OnFinishListenr listenr) {
        // If mDataFrom is empty, the first source that has data is used, e.g. "" with sources
        // ["A","B"] becomes "A"; with no sources it stays as it was and "" is emitted, because
        // RxJava 2 rejects null values.
        Single.create(emitter -> {
            List<String> rriHasDataFrom = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, date, mDataFrom);
            fromList.clear();
            fromList.addAll(rriHasDataFrom);

            if (TextUtils.isEmpty(mDataFrom)) {
                mDataFrom = rriHasDataFrom.size() > 0 ? rriHasDataFrom.get(0) : mDataFrom;
            }
            emitter.onSuccess(mDataFrom == null ? "" : mDataFrom);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((dataFrom) -> {
                    if (view != null)
                        view.setVisibility(View.VISIBLE);
                    // Database rows win; if there are none, a saved file is used; if neither
                    // exists, dispData still runs and delivers empty lists.
                    if (DataSupport.isExist(TB_rri_data.class, "uid=? and data_from=? and date=?", uid + "", (String) dataFrom, date))
                        dispData(date, listenr);
                    else {
                        // Same name shape as saveRriDataToSDCard writes, but built from the date
                        // string passed in here, so the file only matches when the two date
                        // strings agree.
                        String fileName = "af_" + uid + "_" + date + "_" + dataFrom + ".txt";
                        String path = SDPATH + File.separator + "Zeroner/vitality/rri/" + fileName;
                        if (new File(path).exists())
                            dispDataBySdcard((String) dataFrom, date, path, listenr);
                        else
                            dispData(date, listenr);
                    }

                });

    }

    /**
     * 获取本地的
     */
    @Override
    public void getRealDataByLocal(String date, OnFinishListenr listener) {
        // Skips source resolution and the file lookup, and uses mDataFrom as it currently stands,
        // even if it is empty.
        dispData(date, listener);
    }

    @Override
    public void onDestroy() {
        // Subscriptions already running still call their listener; only the view updates stop,
        // because view is now null.
        mDataFrom = null;
        view = null;
        context = null;
    }

    /**
     * The time comes from the TB_af_result record if there is one, otherwise from the highest-seq
     * TB_rri_data row; with neither, a single empty AfDateInfo is emitted and the stream never
     * completes.
     */
    private void dispDataBySdcard(String dataFrom, String date, String path, OnFinishListenr listener) {
        Observable.create(new ObservableOnSubscribe<AfDateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AfDateInfo> e) throws Exception {
                TB_af_result tb_af_result = DataSupport
                        .where("uid=? and data_From=? and record_date=?", uid + "", dataFrom, date)
                        .findFirst(TB_af_result.class);
                int time;
                if (tb_af_result == null) {
                    TB_rri_data tb_rri_data = DataSupport.where("uid=? and data_From=? and date=?", uid + "", dataFrom, date)
                            .order("seq desc").findFirst(TB_rri_data.class);
                    if (tb_rri_data == null) {
                        e.onNext(new AfDateInfo());
                        return;
                    }
                    time = tb_rri_data.getTimeStamp();
                } else {
                    // The stored time is narrowed to int, the same width as the row timestamps
                    // used elsewhere.
                    time = (int) tb_af_result.getTime();
                }
                String json = FileIOUtils.readFile2String(path);
                int[] source = JsonTool.fromJson(json, int[].class);
                List<Integer> rriDataAf = new ArrayList<>();
                for (int a : source) {
                    rriDataAf.add(a);
                }
                AfDateInfo afDateInfo = new AfDateInfo();
                afDateInfo.setAfData(rriDataAf);
                afDateInfo.setTime(time);
                // hasData becomes true for a non-empty array, or when the full-data file below
                // exists.
                if (source.length > 0)
                    afDateInfo.setHasData(true);
                //判断是否有原始滤波数据
                String fName = "AF_Resource" + new DateUtil(time, true).getY_M_D_H_M_S() + dataFrom + ".txt";
                String sourcePath = SDPATH + File.separator + "Zeroner/vitality/rri_source/" + fName;
                File file = new File(sourcePath);
                if (file.exists()) {
                    afDateInfo.setHasData(true);
                }
                if (file.exists()) {
                    String fileString = FileIOUtils.readFile2String(sourcePath);
                    int[] sour = JsonTool.fromJson(fileString, int[].class);
                    List<Integer> rriAll = new ArrayList<>();
                    for (int a : sour) {
                        rriAll.add(a);
                    }
                    AfDateInfo afDateInfo2 = new AfDateInfo();
                    afDateInfo2.setAfData(rriAll);
                    // The first and second results share the same rriAll list object.
                    afDateInfo.setAfAllData(rriAll);
                    afDateInfo2.setAfAllData(rriAll);
                    afDateInfo2.setTime(time);
                    afDateInfo2.setType(1);
                    e.onNext(afDateInfo);
                    e.onNext(afDateInfo2);
                } else {
                    // With no full-data file, the filtered list also serves as the full data, and
                    // only onFilterFinish fires.
                    afDateInfo.setAfAllData(rriDataAf);
                    e.onNext(afDateInfo);
                }


            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfDateInfo>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AfDateInfo rriListObjBottomPair) {
                        // Type 0, the default, hides the view once the filtered result arrives;
                        // type 1 goes to onAllFinish. Unlike dispData, listener is not checked for
                        // null here.
                        if (rriListObjBottomPair.getType() == 0) {//滤波后
                            listener.onFilterFinish(rriListObjBottomPair);
                            if (view != null)
                                view.setVisibility(View.GONE);
                        } else {//全部数据
                            listener.onAllFinish(rriListObjBottomPair);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reports an empty AfDateInfo as the filtered result and leaves
                        // the view visible.
                        listener.onFilterFinish(new AfDateInfo());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取rri的实际数据
     */
    private void dispData(String date, OnFinishListenr listener) {
        // getRriList always returns exactly two entries, so both gets succeed; the filtered entry
        // is emitted before the full one. A database or native failure reaches onError instead.
        Observable.create(new ObservableOnSubscribe<AfDateInfo>() {
            @Override
            public void subscribe(ObservableEmitter<AfDateInfo> e) throws Exception {
                List<AfDateInfo> rriDateList = getRriList(date);
                e.onNext(rriDateList.get(0));
                e.onNext(rriDateList.get(1));
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AfDateInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AfDateInfo afDateInfo) {
                        if (view != null)
                            view.setVisibility(View.GONE);
                        // Non-empty full data is written to rri_source, replacing any older file,
                        // under the timestamp-and-source name that dispDataBySdcard looks for.
                        if (afDateInfo.getType() == 1) {//type==1,是原始数据
                            List<Integer> afData = afDateInfo.getAfData();
                            String json = JsonUtils.toJson(afData);
                            if (afData.size() > 0) {
                                DateUtil dateUtil = new DateUtil(afDateInfo.getTime(), true);
                                String fName = "AF_Resource" + dateUtil.getY_M_D_H_M_S() + afDateInfo.getDateFrom() + ".txt";
                                writeRRISourceData(json, fName, false);
                            }
                            if (listener != null)
                                listener.onAllFinish(afDateInfo);
                        } else {
                            // Non-empty filtered data is saved under the af_ name, using the date
                            // string from DateUtil rather than the requested date.
                            if (afDateInfo.getAfData().size() > 0) {
                                //这里需要保存一份json文件
                                DateUtil dateUtil = new DateUtil(afDateInfo.getTime(), true);
                                String afDateFrom = afDateInfo.getDateFrom();
                                saveRriDataToSDCard(afDateInfo.getAfData(), afDateFrom, dateUtil.getSyyyyMMddDate());
                            }
                            if (listener != null) {
                                listener.onFilterFinish(afDateInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged: the listener is not called and the view is not
                        // hidden.
                        AwLog.i("AfRri", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 获取指定日期的全部rri数据
     */
    @Override
    public double[] getRriData(String date) {
        // Runs the database queries and native checks on the calling thread and returns the full
        // list as doubles, e.g. [800, 810] gives {800.0, 810.0}.
        double[] result = new double[0];
        List<AfDateInfo> rriList = getRriList(date);
        int size = rriList.size();
        if (size != 2 || rriList.get(1) == null) {
            return result;
        }
        result = new double[rriList.get(1).getAfData().size()];
        int i = 0;
        for (Integer rri : rriList.get(1).getAfData()) {
            result[i++] = rri;
        }
        return result;
    }

    /**
     * 获取指定日期的rri数据
     */
    public List<AfDateInfo> getRriList(String date) {
        // Reads every row for the uid, source and date with no ordering clause, so rows come in
        // the order the database returns. Each row's raw JSON becomes one segment. For mattress
        // sources, every segment goes into the filtered list; for other sources, only segments
        // that getAfByOneLocal flags do. Every segment goes into the full list.
        List<AfDateInfo> rriDateObjBottomList = new LinkedList<AfDateInfo>();
        String datafrom = mDataFrom;
        List<Integer> rriAfList = new ArrayList<Integer>();
        List<Integer> rriAll = new ArrayList<Integer>();
        TB_rri_index_table index_rri = DataSupport.where("uid=? and dataFrom=? and data_ymd=?", uid + "", datafrom, date)
                .order("end_seq desc").findFirst(TB_rri_index_table.class);//get last

        List<TB_rri_data> temp = DataSupport.where("uid=? and data_from=? and date=?", uid + "", datafrom, date).find(TB_rri_data.class);
        int rriAllCount = index_rri != null ? index_rri.getEnd_seq() : 0;
        int currentCount = 0;
        int time = 0;
        boolean isMattress = ContextUtil.isMattressDeviceFromName(datafrom);
        for (TB_rri_data rid : temp) {
            List<Integer> itemRriAllList = JsonTool.getListJson(rid.getRawData(), Integer.class);
            if (isMattress) {//床垫查全部
                rriAfList.addAll(itemRriAllList);
            } else {
                if (getAfByOneLocal(itemRriAllList) == 1) {
                    rriAfList.addAll(itemRriAllList);
                }
            }
            rriAll.addAll(itemRriAllList);
            // This index equals size-1 only on the last row, so time is the last row's timestamp,
            // or 0 if there are no rows.
            if (currentCount == temp.size() - 1) {
                time = rid.getTimeStamp();
            }
            currentCount++;
        }
        AfDateInfo afDateInfo = new AfDateInfo();
        afDateInfo.setAfData(rriAfList);
        afDateInfo.setAfAllData(rriAll);
        afDateInfo.setDateFrom(datafrom);
        afDateInfo.setTime(time);
        // hasData follows the row count, not the filtered size, so rows with no flagged segment
        // give hasData true with an empty afData.
        if (temp.size() > 0)
            afDateInfo.setHasData(true);

        //第二个
        AfDateInfo afDateInfo1 = new AfDateInfo();
        // The second entry uses one list object both as its data and as its full data.
        afDateInfo1.setAfData(rriAll);
        afDateInfo1.setAfAllData(rriAll);
        afDateInfo1.setTime(time);
        afDateInfo1.setDateFrom(datafrom);
        afDateInfo1.setType(1);
        rriDateObjBottomList.add(afDateInfo);
        rriDateObjBottomList.add(afDateInfo1);
        return rriDateObjBottomList;
    }


    /**
     * Converts the segment to doubles and asks the native routine; a negative result gives 0 and
     * anything else gives 1, e.g. -1 gives 0, and 0 or 3 gives 1.
     */
    private int getAfByOneLocal(List<Integer> rriData) {
        int AFflag = 0;
        NativeInvoker nativeInvoker = new NativeInvoker();
        double[] data = new double[rriData.size()];
        for (int i = 0; i < rriData.size(); i++) {
            data[i] = rriData.get(i);
        }
        int start1 = nativeInvoker.calculateAFByRRI(data);
        if (start1 < 0) {
            return AFflag;
        }
        return AFflag = 1;
    }

    /**
     * Runs on the shared single log thread, so writes happen in the order they were queued and off
     * the main thread; failures are only printed.
     */
    private static void writeRRISourceData(final String msg, final String fileName, boolean append) {
        SingleThreadUtil.getLogSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    FileIOUtils.write2SDFromString("Zeroner/vitality/rri_source/", fileName, msg, append);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 保存房颤原始rri数据
     */
    private void saveRriDataToSDCard(List<Integer> afOriginList, String dataForm, String date) {
        // Any exception, including one from the JSON conversion, is swallowed and nothing is
        // written.
        try {
            String afOrigin = JsonTool.toJson(afOriginList);
            String fileName = "af_" + uid + "_" + date + "_" + dataForm + ".txt";
            File file = new File(AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/rri//" + fileName);
            if (file.exists()) {
                // An existing file as long as the new JSON or less than 20 bytes longer is kept
                // and not rewritten. For example, JSON of 500 chars and a file of 510 bytes gives
                // 10, so the write is skipped. A shorter existing file gives a negative difference
                // and is rewritten. Chars equal bytes here because JSON of ints is ASCII.
                if (file.length() >= afOrigin.length() && file.length() - afOrigin.length() < 20) {
                    AwLog.i("AfLog", "房颤这里写的文件已经存在且完整了-> ： " + file.getAbsolutePath());
                    return;
                }
            } else AwLog.e("AfLog", "房颤这里写的文件不存在？？-> ： " + file.getAbsolutePath());

            // Append is false, so a rewrite replaces the shorter or much longer existing file.
            writeRRIData(afOrigin, fileName, false);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same single thread as writeRRISourceData, so the filtered and full writes from one
     * dispData run take place in emission order.
     */
    public static void writeRRIData(final String msg, final String fileName, boolean append) {
        SingleThreadUtil.getLogSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AwLog.i("AfLog", "房颤这里写的文件11111》》触发sport/ecg/upload： " + fileName);
                    FileIOUtils.write2SDFromString("Zeroner/vitality/rri/", fileName, msg, append);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
