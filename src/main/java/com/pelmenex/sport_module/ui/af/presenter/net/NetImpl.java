/*
 * Runs an atrial-fibrillation calculation over one user's RR-interval list for a record date,
 * stores the outcome in a TB_af_result row and passes the result type to the INetListener. It also
 * moves the matching raw-data file to and from the server. Every public entry first picks a data
 * source: the first entry that ModuleRouterRRIService reports for the uid and date, or the
 * dataFrom field when that list is empty. getAfByLocal feeds the intervals to NativeInvoker,
 * parses the returned JSON and hands the mapped result to saveAfResult, which upserts the row
 * keyed on uid, source and record date. uploadRriData zips the per-record text file and saves the
 * returned URL into that row, and downloadUploadedFile later reads the URL back to fetch and unzip
 * the file.
 */
package com.pelmenex.sport_module.ui.af.presenter.net;

import android.text.TextUtils;

import com.pelmenex.app.nativeinvoke.NativeInvoker;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.af.AfDateInfo;
import com.pelmenex.data_link.af.AfResultBean;
import com.pelmenex.data_link.af.ModuleRouterRRIService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.TB_af_result;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.json.JsonTool;
import com.pelmenex.lib_common.log.SingleThreadUtil;
import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.lib_common.utils.PathUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode;
import com.pelmenex.sport_module.ui.af.presenter.data.AfResultData;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindCallback;

public class NetImpl implements INet {
    private INetListener listener;
    /**
     * Scratch names in the form af_<uid>_<date>_<source>.txt, overwritten by upload, download and
     * saveRriDataToSDcard; for uid 7, date d and source s this gives af_7_d_s.txt.
     */
    private String fileName;
    private String fileName_zip;
    private long uid;
    /**
     * Fallback data source, used only when ModuleRouterRRIService returns an empty list; onDestory
     * sets it to null.
     */
    private String dataFrom;

    private int[] afResultStr = new int[]{R.string.af_result_by_calc_1, R.string.af_result_by_calc_2, R.string.af_result_by_calc_2};

    public NetImpl(INetListener listener, long uid, String dataFrom) {
        this.listener = listener;
        this.uid = uid;
        this.dataFrom = dataFrom;
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(String dataFrom) {
        this.dataFrom = dataFrom;
    }

    @Override
    public void getAfResult(String recordDate, int age, AfDateInfo rriInfoBean) {
        String from ;
        // The first source reported by the router wins over the field; the same selection is
        // repeated in every other public entry and in saveAfResult.
        List<String> dataFroms = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, recordDate, dataFrom);

        if (dataFroms.size() > 0) {
            from = dataFroms.get(0);
        } else {
            from = dataFrom;
        }

        // A null or empty interval list, or an empty source, ends the call without notifying the
        // listener; from must be non-null here because equals is called on it.
        if (rriInfoBean.getAfData() != null && rriInfoBean.getAfData().size() > 0 && !from.equals(""))
        {
                // Both branches below recompute the result locally, so an existing stored row only
                // affects whether saveAfResult later inserts or updates.
                TB_af_result d = DataSupport.where("uid=? and data_From=? and record_date = ?", uid + "", from, recordDate)
                        .findFirst(TB_af_result.class);
                if (d == null) {
                    getAfByLocal(rriInfoBean, from, recordDate);
                } else {
                    getAfByLocal(rriInfoBean, from, recordDate);
                }

        }
    }

    @Override
    public void getAndUpdateResult(String recordDate, int age, AfDateInfo rriInfoBean) {
        String from ;
        List<String> dataFroms = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, recordDate, dataFrom);

        if (dataFroms.size() > 0) {
            from = dataFroms.get(0);
        } else {
            from = dataFrom;
        }

        // Unlike getAfResult this does not null-check getAfData, so callers must pass a non-null
        // list.
        if (rriInfoBean.getAfData().size() > 0 && !from.equals(""))
        {
            getAfByLocal(rriInfoBean, from, recordDate);
        }
    }

    @Override
    public void uploadRriData(String recordDate) {
        String from ;
        List<String> dataFroms = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, recordDate, dataFrom);

        if (dataFroms.size() > 0) {
            from = dataFroms.get(0);
        } else {
            from = dataFrom;
        }
        uploadRriData(uid, recordDate, from);
    }


    /**
     * The text file must already exist at the derived path; if it is missing, nothing is zipped or
     * sent.
     */
    private void uploadRriData(final long uid, final String recodeTime, final String dataFrom) {
        fileName = "af_" + uid + "_" + recodeTime + "_" + dataFrom + ".txt";
        fileName_zip = "af_" + uid + "_" + recodeTime + "_" + dataFrom + ".zip";
        final String filePath_ROOT = PathUtils.Companion.getExternalRootPath() + "/Zeroner/vitality/rri//";
        final String filePath_data = filePath_ROOT + fileName;
        final String filePath_zip = filePath_ROOT + fileName_zip;
        File test_data = new File(filePath_data);
        if (!test_data.exists())
        {
            return;
        }
        // The zip is written beside the text file, and the existence check below keeps a failed
        // zip from being uploaded.
        ZipUtil.zip(filePath_data, filePath_zip);
        final File file = new File(filePath_zip);
        if (file.exists()) {
            NetFactory.getInstance().getClient(new MyCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response instanceof UpSDFileCode) {
                        UpSDFileCode accessBean1 = (UpSDFileCode) response;
                        TB_af_result tb_sdbphr = new TB_af_result();
                        tb_sdbphr.setUploadUrl(accessBean1.getUrl());
                        // updateAll only changes rows that already exist, so the URL is stored
                        // only if saveAfResult has already written a row for this uid, source and
                        // date.
                        int isSuccess = tb_sdbphr.updateAll("uid=? and data_From=? and record_date=?", uid + "", dataFrom, recodeTime);
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    // A failed upload is only printed; uploadUrl stays at whatever value it had
                    // before.
                    e.printStackTrace();
                }
            }).uploadRriData(uid, recodeTime, dataFrom, file);
        }
    }


    @Override
    public void downloadUploadedFile(String recordDate, final INetDownloadListener listener) {
        String from ;
        List<String> dataFroms = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, recordDate, dataFrom);

        if (dataFroms.size() > 0) {
            from = dataFroms.get(0);
        } else {
            from = dataFrom;
        }
        final String filePath_ROOT = PathUtils.Companion.getExternalRootPath() + "/Zeroner/vitality/rri/";
        // The async query ignores rows without an uploadUrl, and a null result ends the call
        // silently.
        DataSupport.where("uid = ? and record_date=? and data_From=? and uploadUrl is not null", uid + "", recordDate, from)
                .findFirstAsync(TB_af_result.class).listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                TB_af_result urlBean = (TB_af_result) t;
                if (urlBean == null) {
                    return;
                }
                // Names are rebuilt from the stored row's own date and source rather than from the
                // arguments.
                fileName = "af_" + uid + "_" + urlBean.getRecord_date() + "_" + urlBean.getData_From() + ".txt";
                fileName_zip = "af_" + uid + "_" + urlBean.getRecord_date() + "_" + urlBean.getData_From() + ".zip";
                // Finals are copied because the callback runs later, and by then the fileName
                // fields may have been overwritten by another call.
                final String txtName = fileName;
                final String zipName = fileName_zip;
                if (urlBean.getUploadUrl() == null || urlBean.getUploadUrl().equals("")) {
                } else {
                    NetFactory.getInstance().getClient(new MyCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            File zipfile = new File(filePath_ROOT + zipName);
                            File txtfile = new File(filePath_ROOT + txtName);
                            // The listener is notified only when the zip exists and unZip reports
                            // success; onFail is empty, so a failed download never reaches the
                            // listener.
                            if (zipfile.exists() && ZipUtil.unZip(zipfile, txtfile))
                                listener.onDownloadSuccess();
                        }

                        @Override
                        public void onFail(Throwable e) {
                        }
                    }).downAndSaveFile(urlBean.getUploadUrl(), "Zeroner/vitality/rri/", zipName);
                }
            }
        });
    }

    @Override
    public void downloadAfData() {

    }


    /**
     * Clears references; after this any path that reaches listener.onAfResult has no listener.
     */
    @Override
    public void onDestory() {
        afResultStr = null;
        listener = null;
        dataFrom = null;
    }

    /**
     * Builds a row from the bean and the converted firstTime and upserts it on uid, source and
     * date, so repeated calls for the same key replace the earlier result; any exception is only
     * printed.
     */
    private void saveAfResult(AfResultBean afResultBean, int age, String date, int firstTime) {
        try {
            String from ;
            List<String> dataFroms = ModuleRouterRRIService.getInstance().getRRIHasDataFrom(uid, date, dataFrom);

            if (dataFroms.size() > 0) {
                from = dataFroms.get(0);
            } else {
                from = dataFrom;
            }
            TB_af_result tb_af_result = new TB_af_result();
            tb_af_result.setUid(uid);
            tb_af_result.setData_From(from);
            tb_af_result.setRecord_date(date);
            tb_af_result.setAf_ai_result(afResultBean.getAfResult());
            DateUtil dateUtil = new DateUtil(firstTime, true);
            tb_af_result.setTime(dateUtil.getUnixTimestamp());
            tb_af_result.setDate(dateUtil.getYyyyMMdd_HHmmssDate());
            tb_af_result.setConfidence(afResultBean.getConfidence());
            boolean isSaveSuccess = tb_af_result.saveOrUpdate("uid=? and data_From=? and record_date=?", uid + "", from, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 for an empty interval list without calling the native code or the listener;
     * otherwise returns 0 after notifying the listener.
     */
    public int getAfByLocal(final AfDateInfo rriInfoBean, final String dataFrom, final String date) {
        List<Integer> afData = rriInfoBean.getAfData();
        int firstTime = rriInfoBean.getTime();
        NativeInvoker nativeInvoker = new NativeInvoker();

        int size = afData.size();
        // The native call takes doubles, so each integer interval is widened.
        double[] araa = new double[size];
        for (int i = 0; i < afData.size(); i++) {
            araa[i] = afData.get(i);
        }

        if (size == 0)
            return -1;
        AwLog.i("XuYiFan", "房颤计算结果前提-> " + size);
        String afResultJson = nativeInvoker.calculateAFByRRIForJson(araa);

        AfResultData afResultData;
        // i stays 0 when the JSON is empty, cannot be parsed or lacks AF_Result, so those cases
        // are handled exactly like type 0.
        int i = 0;
        if (!TextUtils.isEmpty(afResultJson)) {
            try {
                if (size > 0) {
                    // Newlines are stripped from the native output before it is parsed into
                    // AfResultData.
                    afResultJson = afResultJson.replace("\n","");
                    afResultData = JsonUtils.fromJson(afResultJson, AfResultData.class);
                    if (afResultData != null && afResultData.getAF_Result() != null)
                        i = afResultData.getAF_Result().getType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AwLog.v("temporary", "房颤算出来的方结果： " + i+" == "+afResultJson);
        }
        AfResultBean afResultBean = new AfResultBean();

        afResultBean.setAfResult(i);

        // Type 0 maps to af 3 with no confidence set, type 1 to af 2 with confidence 0, and any
        // other type copies itself into both; for example type 2 gives af 2 and confidence 2, so
        // types 1 and 2 share the same af value.
        if (i == 0)
        {
            afResultBean.setAf(3);
        }
        else if (i == 1)
        {
            afResultBean.setAf(2);
            afResultBean.setConfidence(0);
        }
        else
        {
            afResultBean.setAf(i);
            afResultBean.setConfidence(i);
        }

        // A time of 0 skips persistence, but the listener is still told the result.
        if (firstTime != 0)
        {
            saveAfResult(afResultBean, 0, date, firstTime);
        }
        // The listener gets the raw type, not the mapped af value.
        listener.onAfResult(afResultBean.getAfResult());
        return 0;
    }

    /**
     * Writes the list as JSON to the text file that uploadRriData later zips; any failure is
     * ignored.
     */
    private void saveRriDataToSDcard(final List<Integer> data, String df, String date) {
        try {
            String rriStr = JsonTool.toJson(data);
            fileName = "af_" + uid + "_" + date + "_" + df + ".txt";
            fileName_zip = "af_" + uid + "_" + date + "_" + df + ".zip";
            this.writeRRIData(rriStr, fileName, false);
        } catch (Exception e) {
        }
    }

    /**
     * Writes run on a single shared thread, so writes are serialized and this returns before the
     * file exists; append false replaces the previous contents.
     */
    public static void writeRRIData(final String msg, final String fileName, final boolean append) {
        SingleThreadUtil.getLogSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AwLog.i("XuYiFan", "房颤这里写的文件》》触发sport/ecg/upload");
                    FileIOUtils.write2SDFromString("Zeroner/vitality/rri/", fileName, msg, append);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
