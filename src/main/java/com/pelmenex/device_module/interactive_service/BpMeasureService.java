/*
 * Records a blood-pressure measurement session from the device, then exports and uploads it.
 * Real-time sensor requests are encoded as protobuf bytes and queued for Bluetooth writing. Stored
 * BpMeasure rows, plus a header of reference pressures, are written through L.bPFileMeasure under
 * one HHmmss time string on the io scheduler. On success, a continuation on the single scheduler
 * rebuilds the file name from that string, zips the text file and uploads it. The outcome is
 * broadcast as a BpMeasureUpload event. The shared state is the BpMeasure table and the
 * "bloodhistory" preferences.
 */
package com.pelmenex.device_module.interactive_service;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.data_link.blood.BpMeasureUpload;
import com.pelmenex.data_link.blood.IBpMeasureService;
import com.pelmenex.device_module.DeviceInitUtils;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.UpSDFileCode;
import com.pelmenex.device_module.common.sql.blood.BpMeasure;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;
import com.pelmenex.lib_common.utils.PathUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * Holds no fields; each call reads its state from the database, SharedPreferences or the Bluetooth
 * layer.
 */
public class BpMeasureService implements IBpMeasureService {

    /**
     * Builds the command bytes from status and led4Reset and hands them to the write queue, so the
     * send happens later on the executor's thread, not during this call.
     */
    @Override
    public void getRtSensorData(int status,int led4Reset) {
        byte[] rtSensorData = ProtoBufSendBluetoothCmdImpl.getInstance().getRtSensorData(status, led4Reset);
        ThreadExecutorManager.getInstance().addProtobufWriteData(rtSensorData);
    }

    /**
     * The condition timeStamp >= 0 matches every stored row with a non-negative timestamp, so in
     * practice this clears the sample table.
     */
    @Override
    public void deleteDbData() {
        DataSupport.deleteAll(BpMeasure.class,"timeStamp >=?", "0");
    }

    /**
     * Writes the caller's reference sbp, dbp and heart values, then the extra tab_m text, then
     * every sample row to the measurement file, and then uploads that file.
     */
    @Override
    public void writeDbToFile(final int src_Sbp, final int src_Dbp, final int src_Heart, final String tab_m) {
        Single.create(new SingleOnSubscribe<String>() {

            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // Only samples with led4 greater than zero are exported, sorted ascending by led4,
                // so the file rows follow that order and not insertion order.
                List<BpMeasure> bpSetList = DataSupport.where("led4 > ?", "0").order("led4 asc").find(BpMeasure.class);
                // Every L.bPFileMeasure call below and the later file name share this one time
                // string, so they all refer to the same file.
                String hHmmssDate = new DateUtil().getHHmmssDate();
                StringBuilder sb = new StringBuilder();
                sb.append("sbp,dbp,heart"+"\n");
                sb.append(src_Sbp).append(",")
                        .append(src_Dbp).append(",")
                        .append(src_Heart).append("\n");
                // tab_m is appended verbatim, with no separator or newline added after it.
                sb.append(tab_m);

                L.bPFileMeasure(sb.toString(), hHmmssDate);
                sb.delete(0,sb.length());
                sb.append("Timestamp").append(",")
                        .append("IR").append(",")
                        .append("RED").append(",")
                        .append("status").append(",")
                        .append("percentCompleted").append(",")
                        .append("HR").append(",")
                        .append("Spo2").append(",")
                        .append("purseFlag").append(",")
                        .append("estimatedSBP").append(",")
                        .append("estimatedDBP").append(",")
                        .append("r").append(",")
                        .append("ibi").append(",")
                        .append("spo2Confidence").append(",")
                        .append("led4").append("\n");
                L.bPFileMeasure(sb.toString(), hHmmssDate);
                sb.delete(0,sb.length());
                for (int i = 0; i < bpSetList.size(); i++) {
                    // The buffer is cleared at the top of each pass so each write carries exactly
                    // one row.
                    sb.delete(0,sb.length());
                    BpMeasure measure = bpSetList.get(i);
                    // The column order must match the header above; IR is led1, RED is led2 and
                    // ibi is getLbl, so a field reordered here must be reordered there too.
                    sb.append(measure.getTimeStamp()).append(",")
                            .append(measure.getLed1()).append(",")
                            .append(measure.getLed2()).append(",")
                            .append(measure.getBpStatus()).append(",")
                            .append(measure.getProgress()).append(",")
                            .append(measure.getHeart()).append(",")
                            .append(measure.getSpo2()).append(",")
                            .append(measure.getPulseFlag()).append(",")
                            .append(measure.getSbPressure()).append(",")
                            .append(measure.getDbPressure()).append(",")
                            .append(measure.getR()).append(",")
                            .append(measure.getLbl()).append(",")
                            .append(measure.getSo2Conf()).append(",")
                            .append(measure.getLed4()).append("\n");
                    L.bPFileMeasure(sb.toString(), hHmmssDate);
                }
                // This fires only after all rows are written; if the list is empty, the file holds
                // only the two header blocks.
                emitter.onSuccess(hHmmssDate);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String hHmmssDate) throws Exception {
                DateUtil util;
                util = new DateUtil();
                // The start time is taken when the continuation runs, not when the samples were
                // recorded.
                String y_M_D_H_M_S = util.getY_M_D_H_M_S();


                long unixTimestamp = util.getUnixTimestamp();
                long l = 45L;
                // The end time is the current timestamp plus 45, in the units getUnixTimestamp
                // returns; for example, 1000 gives 1045.
                long l1 = unixTimestamp + l;
                DateUtil dateUtil = new DateUtil(l1, true);
                String y_M_D_H_M_S1 = dateUtil.getY_M_D_H_M_S();//结束时间
                // This must equal the name L.bPFileMeasure wrote under; the date part is read
                // again here, and the time part is the string emitted above.
                String yyyyMMddDate = new DateUtil().getYyyyMMddDate() + "BPMeasure_" + hHmmssDate;

                // The logged-in user's id becomes user_id and the current device name becomes info
                // for the upload.
                upSdBpMeasureFile(ContextUtil.getLUID(), ContextUtil.getDeviceNameCurr(), y_M_D_H_M_S, y_M_D_H_M_S1, yyyyMMddDate);

            }
        });
    }

    /**
     * Uses the same export-and-upload flow as writeDbToFile, but the header comes from two stored
     * reference readings in preferences, and the upload goes to the test endpoint.
     */
    @Override
    public void writeMeasureTest(final int sec, final int sbp_one, final int dbp_one) {
        Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                String hHmmssDate = new DateUtil().getHHmmssDate();
                // Mode 0 is the private mode. Keys that were never saved read as 0.
                SharedPreferences prefs_save = DeviceInitUtils.getInstance().getMyApplication().getSharedPreferences
                        ("bloodhistory", 0);
                int sbp_l = prefs_save.getInt("Onesbp_lb", 0);
                int dbp_l = prefs_save.getInt("Onedbp_lb", 0);
                int sbp_r = prefs_save.getInt("Twosbp_lb", 0);
                int dbp_r = prefs_save.getInt("Twodbp_lb", 0);
                StringBuilder sbFile = new StringBuilder();
                // The four header columns map to the first and second stored sbp and dbp values,
                // in that order.
                sbFile.append("sbp1,dbp1,sbp2,dpb2"+"\n");

                sbFile.append(sbp_l).append(",")
                        .append(dbp_l).append(",").append(sbp_r).append(",")
                        .append(dbp_r).append("\n");


                L.bPFileMeasure(sbFile.toString(), hHmmssDate);
                sbFile.delete(0, sbFile.length());

                // This is the same query as writeDbToFile: led4 > 0, ascending, so both exports
                // list rows alike.
                List<BpMeasure> bpSetList = DataSupport.where("led4 > ?", "0").order("led4 asc").find(BpMeasure.class);

                sbFile.append("Timestamp").append(",")
                        .append("IR").append(",")
                        .append("RED").append(",")
                        .append("status").append(",")
                        .append("percentCompleted").append(",")
                        .append("HR").append(",")
                        .append("Spo2").append(",")
                        .append("purseFlag").append(",")
                        .append("estimatedSBP").append(",")
                        .append("estimatedDBP").append(",")
                        .append("r").append(",")
                        .append("ibi").append(",")
                        .append("spo2Confidence").append(",")
                        .append("led4").append("\n");
                L.bPFileMeasure(sbFile.toString(), hHmmssDate);
                sbFile.delete(0, sbFile.length());
                for (int i = 0; i < bpSetList.size(); i++) {
                    sbFile.delete(0, sbFile.length());
                    BpMeasure measure = bpSetList.get(i);
                    sbFile.append(measure.getTimeStamp()).append(",")
                            .append(measure.getLed1()).append(",")
                            .append(measure.getLed2()).append(",")
                            .append(measure.getBpStatus()).append(",")
                            .append(measure.getProgress()).append(",")
                            .append(measure.getHeart()).append(",")
                            .append(measure.getSpo2()).append(",")
                            .append(measure.getPulseFlag()).append(",")
                            .append(measure.getSbPressure()).append(",")
                            .append(measure.getDbPressure()).append(",")
                            .append(measure.getR()).append(",")
                            .append(measure.getLbl()).append(",")
                            .append(measure.getSo2Conf()).append(",")
                            .append(measure.getLed4()).append("\n");
                    L.bPFileMeasure(sbFile.toString(), hHmmssDate);
                }
                // Success carries the shared time string, which the continuation uses to find the
                // text file to zip.
                emitter.onSuccess(hHmmssDate);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String hHmmssDate) throws Exception {
                DateUtil util;
                util = new DateUtil();
                String y_M_D_H_M_S = util.getY_M_D_H_M_S();


                long unixTimestamp = util.getUnixTimestamp();
                long l = 45L;
                long l1 = unixTimestamp + l;
                DateUtil dateUtil = new DateUtil(l1, true);
                String y_M_D_H_M_S1 = dateUtil.getY_M_D_H_M_S();//结束时间
                String yyyyMMddDate = new DateUtil().getYyyyMMddDate() + "BPMeasure_" + hHmmssDate;


                // It differs from the normal path only by calling the test upload method.
                upSdBpMeasureFileTest(ContextUtil.getLUID(), ContextUtil.getDeviceNameCurr(), y_M_D_H_M_S, y_M_D_H_M_S1, yyyyMMddDate);
            }
        });
    }

    /**
     * Does nothing; the service needs no setup before use.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isConnected() {
        // This is delegated to the Bluetooth layer's static connection flag.
        return BluetoothOperation.isConnected();
    }

    /**
     * Reports whether a full calibration set is stored: two reference sbp and dbp pairs plus a
     * source sbp and dbp.
     */
    @Override
    public boolean isBpSetting() {
        SharedPreferences prefs_save = ContextUtil.app.getSharedPreferences("bloodhistory", 0);
        int sbp_l = prefs_save.getInt("Onesbp_lb", 0);
        int dbp_l = prefs_save.getInt("Onedbp_lb", 0);
        int sbp_r = prefs_save.getInt("Twosbp_lb", 0);
        int dbp_r = prefs_save.getInt("Twodbp_lb", 0);

        int sbp_p = prefs_save.getInt("src_sbp", 0);
        int dbp_p = prefs_save.getInt("src_dbp", 0);
        prefs_save.getInt("Isuoload", 0);

        // Every value must be positive; a missing key reads 0 and makes the result false. For
        // example, 120, 80, 118, 79, 121 and 0 give false.
        return sbp_l > 0 && dbp_l > 0 && sbp_r > 0 && dbp_r > 0 && sbp_p > 0 && dbp_p > 0;
    }

    /**
     * Zips fileName.txt into fileName.zip in the same bp folder and sends it with the user id,
     * time range and device info.
     */
    private void upSdBpMeasureFile(long user_id, String info, String start_time, String end_time, String fileName) {
        String src_file = PathUtils.Companion.getExternalRootPath() +"Zeroner/vitality/bp/"+fileName+".txt";
        String dst_file = PathUtils.Companion.getExternalRootPath() +"Zeroner/vitality/bp/"+fileName+".zip";
        // If zipping fails, no request is made and no BpMeasureUpload event is posted, so
        // listeners hear nothing.
        boolean result = ZipUtil.zip(src_file, dst_file);
        if (result) {
            final File file = new File(dst_file);
            // Both callbacks post on the default EventBus, so subscribers receive one event per
            // attempted upload.
            NetFactory.getInstance().getClient(new MyCallback<UpSDFileCode>() {
                @Override
                public void onSuccess(UpSDFileCode upload) {
                    AwLog.i("ChenYulan", upload);
                    // Code 0 marks a successful upload.
                    EventBus.getDefault().post(new BpMeasureUpload(0));
                }

                @Override
                public void onFail(Throwable e) {
                    AwLog.i("ChenYulan", e);
                    // Code 1 marks a failed upload; the exception is only logged.
                    EventBus.getDefault().post(new BpMeasureUpload(1));
                }
            }).bpMeasure_File(user_id, start_time, end_time, info, file);
        }
    }
    /**
     * Same as upSdBpMeasureFile except for the endpoint and for logging only the failure message.
     */
    private void upSdBpMeasureFileTest(long user_id, String info, String start_time, String end_time, String fileName) {
        String src_file = PathUtils.Companion.getExternalRootPath() +"Zeroner/vitality/bp/"+fileName+".txt";
        String dst_file = PathUtils.Companion.getExternalRootPath() +"Zeroner/vitality/bp/"+fileName+".zip";
        boolean result = ZipUtil.zip(src_file, dst_file);
        if (result) {
            final File file = new File(dst_file);
            NetFactory.getInstance().getClient(new MyCallback<UpSDFileCode>() {
                @Override
                public void onSuccess(UpSDFileCode upload) {
                    AwLog.i("ChenYulan", upload);
                    EventBus.getDefault().post(new BpMeasureUpload(0));
                }

                @Override
                public void onFail(Throwable e) {
                    AwLog.i("ChenYulan", e.getMessage());
                    EventBus.getDefault().post(new BpMeasureUpload(1));
                }
            }).bpMeasure_FileTest(user_id, start_time, end_time, info, file);
        }
    }


}
