/*
 * Runs the watch-face (dial) screen: it lists dials for the connected device and installs a chosen
 * one in steps. The preview list is first built from cached TB_dial_data rows, then refreshed from
 * the network, and the two dial-id sums are compared to tell the view whether anything changed.
 * Installing follows the proType steps: fetch the dial config, download the proto bin and images
 * one at a time, then pack the images as RGB565 behind a 512-byte header and hand the bytes to
 * ProtoBufUpdate. Each failure sets a failure step so that beginInstallDial can resume from there,
 * and clear() stops any pending download work.
 */
package com.pelmenex.device_module.device_setting.dial.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.bean.FMdeviceInfo;
import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.sync.proto.ProtoBufUpdate;
import com.pelmenex.device_module.common.network.NetFactory;
import com.pelmenex.device_module.common.network.callback.MyCallback;
import com.pelmenex.device_module.common.network.data.resp.DialPreviewCode;
import com.pelmenex.device_module.common.network.data.resp.dial_config.DialConfigSumNew;
import com.pelmenex.device_module.common.sql.TB_dial_choose;
import com.pelmenex.device_module.common.sql.TB_dial_data;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.configure.DeviceSettingsBiz;
import com.pelmenex.device_module.device_setting.configure.DeviceUtils;
import com.pelmenex.device_module.device_setting.dial.contract.DialContract;
import com.pelmenex.device_module.device_setting.dial.data.DialPreviewAdapterData;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.file.FileUtils;
import com.pelmenex.lib_common.permissions.PermissionsUtils;
import com.pelmenex.lib_common.utils.PathUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DialMainPresenter implements DialContract.DialMainPresenter {

    /**
     * Receives every result of this presenter; the installing path may call it from an io worker
     * thread inside picture2Bytes.
     */
    private DialContract.DialMainView dialMainView;
    /**
     * 0/1，获取配置  2，获取配置失败  3，下载文件  4，下载文件失败  5，写入表盘  6，写入表盘失败
     */
    public int proType = 1;
    /**
     * Queue of URLs still to download; downloadFile always takes the head and removes it only
     * after the file is on disk.
     */
    private LinkedList<String> fileList;
    /**
     * Local paths in download order: the proto bin first when a proto URL was given, then the
     * config images; getPicturePixel relies on this order.
     */
    public List<String> filePathList;
    /**
     * Set only by clear(); pending download callbacks check it and stop before touching the view.
     */
    private boolean isDestory = false;
    /**
     * Dial id reported by the device; when it is not -1 it overrides the stored choice while the
     * network list is built.
     */
    private int deviceIndex = -1;
    public int writeOkType = -1;//写入成功的类型，默认为-1；写入表盘成功，为0；
    /**
     * Read once per presenter instance, when the object is created.
     */
    private long mUid = ContextUtil.getLUID();
    public boolean hasEnterPremission;//是否已经进入了权限界面
    /**
     * Filled only on the first checkPremissions call, so later calls keep using that first
     * activity.
     */
    private WeakReference<Activity> activityWeakReference;

    public DialMainPresenter(DialContract.DialMainView dialMainView) {
        this.dialMainView = dialMainView;
        fileList = new LinkedList<>();
        filePathList = new ArrayList<>();
        isDestory = false;
        String deviceNameCurr = ContextUtil.getDeviceNameCurr();
        // A null device name becomes "" so that the "device=?" database queries always get a
        // value.
        dataFrom = deviceNameCurr == null ? "" : deviceNameCurr;
    }

    @Override
    public void getPreviewList() {
        // Shows the cached list first and then refreshes it from the network, so the view may get
        // two showPreview calls.
        getPreviewFromDb();
    }


    @Override
    public void getDialBgUrl(final int position, String configUrl, final String proUrl) {
        proType = 1;
        NetFactory.getInstance().getClient(new MyCallback<DialConfigSumNew>() {
            @Override
            public void onSuccess(DialConfigSumNew o) {
                mProgress = 5;
                dialMainView.downBgResult(0, position, mProgress);
                addFileUrl2ListNew(o, proUrl, position);
            }

            @Override
            public void onFail(Throwable t) {
                // Marks the config step as failed, so changeProType turns 2 back into 1 and a
                // retry fetches the config again.
                proType = 2;
                setWriteDial(false);
                dialMainView.downBgResult(1, position, mProgress);
            }
        }).getDialConfig(configUrl);
    }

    @Override
    public void saveBg2Ble() {
        // Moves to the write step; beginInstallDial also lands here directly for any proType that
        // is not 0 to 4.
        proType = 5;
        picture2Bytes();
    }

    /**
     * Builds the list from rows cached for the current model and firmware version and passes the
     * sum of their dial ids to the network refresh for comparison.
     */
    private void getPreviewFromDb() {
        FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        String model = deviceInfo.getModel();
        String deviceVer = deviceInfo.getSwversion();
        List<TB_dial_data> dialDateLists = DataSupport.where("model=? and device_version=?", model, deviceVer).find(TB_dial_data.class);
        // With no cached rows, the network refresh gets 0 as the sum to compare against.
        if (dialDateLists.size() > 0) {
            TB_dial_choose dialChoose = DataSupport.where("device=?", dataFrom).findFirst(TB_dial_choose.class);
            int chooseId = -1;
            String chooseUrl = null;
            if (dialChoose != null) {
                chooseId = dialChoose.getDial_id();
                chooseUrl = dialChoose.getImg_Url();
            }
            List<DialPreviewAdapterData> list = new ArrayList<>();
            int dialIdSum = 0;
            for (TB_dial_data tb_dial_data : dialDateLists) {
                DialPreviewAdapterData item = new DialPreviewAdapterData(tb_dial_data.getDefault_url(),
                        tb_dial_data.getDial_id(), tb_dial_data.getConfig_url());
                item.setProUrl(tb_dial_data.getProto_url());
                item.setUpperUrl(tb_dial_data.getUpper_url());
                item.setName(tb_dial_data.getName());
                item.setProgress(0);
                // Type 7 marks the dial stored as chosen for this device and carries its saved
                // image URL.
                if (chooseId == tb_dial_data.getDial_id()) {
                    item.setShowMsgType(7);
                    item.setChooseUrl(chooseUrl);
                } else {
                    item.setShowMsgType(0);
                }
                if (tb_dial_data.getEdit() == 1) {
                    item.setCanSet(true);
                } else {
                    item.setCanSet(false);
                }
                list.add(item);
                dialIdSum += tb_dial_data.getDial_id();
            }
            // The third argument 0 marks this list as the cached one.
            dialMainView.showPreview(0, list, 0);
            getPreviewFromNet(dialIdSum);
        } else {
            getPreviewFromNet(0);
        }
    }

    /**
     * Fetches the dial list for the device's DFU model and firmware version, caches each dial, and
     * reports whether the list matches the cached one.
     */
    private void getPreviewFromNet(final int dialIdSum) {
        final FMdeviceInfo deviceInfo = DeviceUtils.getDeviceInfo();
        String deviceModel = deviceInfo.getModel();
        String deviceVer = deviceInfo.getSwversion();

        NetFactory.getInstance().getClient().getDialPreviewList(DeviceSettingsBiz.getInstance().getModelDfu(deviceModel)
                , deviceVer, new MyCallback<DialPreviewCode>() {

                    @Override
                    public void onSuccess(DialPreviewCode dialPreviewCode) {
                        List<DialPreviewAdapterData> list = new ArrayList<>();
                        int dialIdNetSum = 0;
                        if (dialPreviewCode.getRetCode() == 0 && dialPreviewCode.getData() != null) {
                            int chooseId = -1;

                            String chooseUrl = null;
                            // A dial id pushed from the device takes priority; in that case
                            // chooseUrl stays null and the stored custom image is not shown.
                            if (deviceIndex != -1) {
                                chooseId = deviceIndex;
                            } else {
                                TB_dial_choose dialChoose = DataSupport.where("device=?", dataFrom).findFirst(TB_dial_choose.class);
                                if (dialChoose != null) {
                                    chooseId = dialChoose.getDial_id();
                                    chooseUrl = dialChoose.getImg_Url();
                                }

                            }

                            for (DialPreviewCode.DialPreviewItemData itemData : dialPreviewCode.getData()) {
                                DialPreviewAdapterData item = new DialPreviewAdapterData(itemData.getDefault_effect_url(),
                                        itemData.getDial_id(), itemData.getConfig_url());
                                item.setProUrl(itemData.getProto_url());
                                item.setUpperUrl(itemData.getUpper_effect_url());
                                item.setName(itemData.getName());
                                item.setProgress(0);
                                if (chooseId == itemData.getDial_id()) {
                                    item.setShowMsgType(7);
                                    item.setChooseUrl(chooseUrl);
                                } else {
                                    item.setShowMsgType(0);
                                }

                                list.add(item);
                                //保存表盘名称
                                TB_dial_data tb_dial_data = new TB_dial_data(2,
                                        itemData.getDial_id(), itemData.getConfig_url(), itemData.getDefault_effect_url(),
                                        itemData.getUpper_effect_url(), itemData.getProto_url());
                                tb_dial_data.setName(itemData.getName());
                                tb_dial_data.setDevice_version(deviceInfo.getSwversion());
                                tb_dial_data.setModel(deviceInfo.getModel());
                                // Rows are keyed on name, firmware version and model, so a dial
                                // whose name changed is saved as a new row and the old row stays.
                                tb_dial_data.saveOrUpdate("name=? and device_version=? and model=?", itemData.getName(),
                                        deviceInfo.getSwversion(), deviceInfo.getModel());

                                dialIdNetSum += itemData.getDial_id();
                            }

                            // Sums are compared instead of full id sets: cached ids 1, 2, 3 and
                            // network ids 1, 2, 3 both give 6, so type 2 (unchanged) is sent.
                            // Network ids 1, 5 give 6 as well, so any set with the same sum is
                            // also treated as unchanged.
                            if (dialIdNetSum == dialIdSum) {
                                dialMainView.showPreview(0, list, 2);
                            } else {
                                dialMainView.showPreview(0, list, 1);
                            }
                        } else {
                            // A nonzero retCode or missing data gives error type 1 with an empty
                            // list, not null.
                            dialMainView.showPreview(1, list, 1);
                        }

                    }

                    @Override
                    public void onFail(Throwable t) {
                        setWriteDial(false);
                        // Unlike the server-error case above, a network failure passes a null
                        // list.
                        dialMainView.showPreview(1, null, 1);
                    }
                });
    }


    /**
     * Original path at filePathList index 1, saved so that setHeadUrl(null) can put it back after
     * a head image replaced it.
     */
    private String mDefaultUrl;
    /**
     * Image chosen by the user that replaces filePathList index 1 when pixels are built.
     */
    private String mHeadUrl;

    /**
     * Install step 3 setup: queues the proto URL and then the config images, and splits 95 percent
     * of progress over them. Example: 4 files give 95/4 = 23 each, so progress goes 5, 28, 51, 74,
     * 97.
     */
    private void addFileUrl2ListNew(DialConfigSumNew configData, String protoUrl, final int position) {
        proType = 3;
        fileList.clear();
        filePathList.clear();
        // Cleared so that getPicturePixel saves the index-1 path of this new download.
        mDefaultUrl = null;
        if (!TextUtils.isEmpty(protoUrl)) {
            //表盘 ,-->bin
            fileList.add(protoUrl);
        }
        if (configData != null && configData.getImgs() != null && configData.getImgs().size() > 0) {
            //默认，头像，自定义表盘-->img
            fileList.addAll(configData.getImgs());
        }

        if (fileList.size() > 0) {
            addProgress = 95 / fileList.size();
        } else {
            // With nothing to download the share is never used, because downloadFile goes straight
            // to completion at 100.
            addProgress = 95;
        }

        downloadFile(position);
    }


    /**
     * Integer division, so the remainder is lost; for example, 3 files add 31 each and the list
     * ends at 98, not 100.
     */
    private int addProgress; // 添加百分比
    private int mProgress;
    /**
     * Names the owning device in every TB_dial_choose query, so records from different devices
     * stay apart.
     */
    private String dataFrom;//数据来源于谁，表明主人，这个值是重要的依据，不能为空

    /**
     * Downloads the head of fileList and calls itself again from the success callback, so files
     * download strictly one after another. When the queue is empty it reports 100 and starts the
     * write step.
     */
    private void downloadFile(final int position) {
        if (isDestory) {
            return;//销毁了，下面就不需要走了
        }
        proType = 3;
        if (fileList.size() > 0) {
            // The folder is named after the dial's stored name when setDialIndex found one, and
            // after its numeric index otherwise. getDialJson deletes by name, so only name-based
            // folders are cleared there.
            String ren = String.valueOf(dialIndex);
            if (!TextUtils.isEmpty(dialName)) {
                ren = dialName;
            }
            String dirPath = "Zeroner/vitality/dial/" + ren + "/";
            // The last URL path segment is used as the local file name, so two URLs with the same
            // last segment map to one file.
            String[] strings = fileList.getFirst().split("/");
            String fileName = strings[strings.length - 1];

            final String mFilePath = PathUtils.Companion.getExternalRootPath() + dirPath + fileName;
            // A file already on disk counts as downloaded: it gets the same progress share and
            // recursion without a network call.
            if (FileUtils.checkFileExistsTwo(mFilePath)) {
                fileList.removeFirst();
                mProgress = mProgress + addProgress;
                // Held at 99 so that 100 is reported only when the queue is empty.
                if (mProgress >= 100) {
                    mProgress = 99;
                }
                filePathList.add(mFilePath);
                dialMainView.downBgResult(0, position, mProgress);
                downloadFile(position);
                return;
            }

            NetFactory.getInstance().getClient(new MyCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (isDestory) {
                        return;//销毁了，下面就不需要走了
                    }
                    fileList.removeFirst();
                    mProgress = mProgress + addProgress;
                    if (mProgress >= 100) {
                        mProgress = 99;
                    }

                    filePathList.add(mFilePath);
                    // After clear() neither the list bookkeeping, the view call nor the next
                    // download runs.
                    if (isDestory) {
                        return;//销毁了，下面就不需要走了
                    }
                    dialMainView.downBgResult(0, position, mProgress);
                    downloadFile(position);
                }

                @Override
                public void onFail(Throwable t) {
                    // The failed file stays at the head of fileList, so a retry from step 3
                    // downloads it again and keeps the files already done.
                    proType = 4;
                    setWriteDial(false);
                    if (isDestory) {
                        return;//销毁了，下面就不需要走了
                    }
                    // Progress 100 is sent on failure as well; result code 1 tells the view it
                    // failed.
                    dialMainView.downBgResult(1, position, 100);
                }
            }).downAndSaveFile(fileList.getFirst(), dirPath, fileName);
        } else {
            if (isDestory) {
                return;//销毁了，下面就不需要走了
            }
            dialMainView.downBgResult(0, position, 100);
            // 下载完成，开始写入表盘
            saveBg2Ble();
        }
    }

    /**
     * Marks a write as in progress, then resumes from the current step: 0 to 2 refetch the config,
     * 3 or 4 go on downloading the remaining queue, and any other value rewrites with the files
     * already listed.
     */
    public void beginInstallDial(int position, String configUrl, String protoUrl) {
        writeDial = true;
        if (proType == 0 || proType == 1 || proType == 2) {
            getDialBgUrl(position, configUrl, protoUrl);
        } else if (proType == 3 || proType == 4) {
            downloadFile(position);
        } else {
            saveBg2Ble();
        }
    }

    /**
     * 失败状态切回对应步骤，以便重试
     */
    public void changeProType() {
        // Step 7 also maps to 5; nothing in this class sets 7, so it comes only from setProType.
        if (proType == 4) {
            proType = 3;
        } else if (proType == 2) {
            proType = 1;
        } else if (proType == 6) {
            proType = 5;
        } else if (proType == 7) {
            proType = 5;
        }
    }

    public void setProType(int proType) {
        this.proType = proType;
    }


    /**
     * Contents of the first listed path, normally the proto bin; setDialCus sends it to the
     * device.
     */
    private byte[] binBytes;


    /**
     * Packs the images into one buffer: 512 header bytes followed by the RGB565 pixels of every
     * image after the first path. Each image adds a 4-byte cumulative length to the header,
     * starting at offset 4. Example: two 240x240 images write 115200 at offset 4 and 230400 at
     * offset 8, and the buffer totals 512 + 230400 bytes.
     */
    private byte[] getPicturePixel(List<String> paths) {
        // Index 1 is the first image after the proto bin. Its path is saved once and then swapped
        // for the user's head image if one is set.
        if (paths.size() > 1) {
            //替换头像背景图片的路径
            if (TextUtils.isEmpty(mDefaultUrl)) {
                mDefaultUrl = paths.get(1);
            }
            if (!TextUtils.isEmpty(mHeadUrl)) {
                paths.set(1, mHeadUrl);
            }
        }
        int num = 512;
        byte[] second = new byte[num];
        Bitmap bitmap = null;
        List<Byte> buffer = new ArrayList();
        int length = 0;
        // Header bytes 0 to 3 stay zero; length entries start at offset 4 and advance by 4 per
        // image.
        int index = 4;
        boolean isFirst = true;
        for (String path : paths) {
            // The first path is always read as the bin, whatever its extension, and gets no pixel
            // data.
            if (isFirst) {
                binBytes = FileIOUtils.readFile2BytesByMap(path);
                isFirst = false;
                continue;
            }
            if (path.endsWith(".bin")) {
                continue;
            }
            bitmap = BitmapFactory.decodeFile(path);
            int i = 0;
            int mWidth = bitmap.getWidth();
            int mHeight = bitmap.getHeight();
            // Two bytes per pixel, added to a running total, so each header entry is the end
            // offset of that image inside the pixel data.
            length += mHeight * mWidth * 2;
            byte[] b = ByteUtil.intToByte(length, 4);
            for (byte b2 : b) {
                second[index++] = (byte) b2;
            }
            int[] memery = new int[mHeight * mWidth];
            AwLog.i("GuanFengJun", mWidth + " == height: " + mHeight);
            bitmap.getPixels(memery, 0, mWidth, 0, 0, mWidth, mHeight);
            // ARGB 转为 RGB565
            while (i < mWidth * mHeight) {
                int c1 = memery[i];
                int tmp = (c1 & 0xff0000) >> 19;
                int r = tmp << 11;
                int g = (c1 & 0x00ff00) >> 10;
                int b1 = (c1 & 0x0000ff) >> 3;
                int r1 = r + (g << 5) + b1;
                byte[] shorts = ByteUtil.intToByte(r1, 2);
                buffer.add(shorts[0]);
                buffer.add(shorts[1]);
                i++;
            }
        }
        byte[] data = new byte[buffer.size()];
        for (int j = 0; j < buffer.size(); j++) {
            data[j] = buffer.get(j);
        }
        AwLog.i("GuanFengJun", "second[i] lenght " + data.length);
        // copyOf pads the header to 512 bytes with room for the pixels; arraycopy then fills that
        // room.
        byte[] result = Arrays.copyOf(second, num + data.length); //扩展为 512 字节头部加像素数据的长度
        System.arraycopy(data, 0, result, num, data.length);//像素数据放在头部之后
        return result;
    }

    /**
     * Setting null restores the saved default image at index 1, but only when mDefaultUrl was
     * saved during an earlier pixel build.
     */
    public void setHeadUrl(String url) {
        mHeadUrl = url;
        if (mHeadUrl == null && filePathList != null && filePathList.size() > 1) {
            filePathList.set(1, mDefaultUrl);
        }
    }


    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * Sends the stored bin as the custom dial command for dialIndex on the protobuf write queue,
     * and resets the step to 1 so that the next install starts from the config. Nothing is sent
     * before a pixel build has filled binBytes.
     */
    public void setDialCus() {
        proType = 1;
        if (binBytes != null) {
            byte[] cmdBytes = ProtoBufSendBluetoothCmdImpl.getInstance().setCustomDial(binBytes, dialIndex);
            ThreadExecutorManager.getInstance().addProtobufWriteData(cmdBytes);
            AwLog.i("GuanFengJun", "no2855-> 发送了表盘指令-指令 " + cmdBytes.length + " = " + binBytes.length);
        }
    }

    /**
     * Install step 5: reports status 2, then builds and sends the bytes on an io thread. fromArray
     * gets the one list, so map runs once for all files. Send result 1 reports 4 and result 2
     * reports 5, both from the worker thread. Any other result sets writeOkType 0 and deletes this
     * device's stored choice.
     */
    private void picture2Bytes() {
        dialMainView.writeBgResult(2);
        Observable.fromArray((List<String>) filePathList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, byte[]>() {
                    @Override
                    public byte[] apply(List<String> paths) throws Exception {
                        byte[] bytes = getPicturePixel(paths);
                        int result = ProtoBufUpdate.getInstance().startUpdateDial(bytes);
                        if (result == 1) {//发送失败
                            setWriteDial(false);
                            dialMainView.writeBgResult(4);
                        } else if (result == 2) {
                            setWriteDial(false);
                            dialMainView.writeBgResult(5);
                        } else {//发送成功
                            writeOkType = 0;
                            DataSupport.deleteAll(TB_dial_choose.class, "device=?", dataFrom);
                        }
                        return bytes;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<byte[]>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(byte[] bytes) {

            }

            @Override
            public void onError(Throwable e) {
                // Only an exception thrown while building or sending reaches here; send results 1
                // and 2 are handled inside map and do not set step 6.
                proType = 6;
                setWriteDial(false);
                dialMainView.writeBgResult(3);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getHasDialFromDevice() {
        // Queues a request for the device's custom dial id and returns without waiting for the
        // reply.
        byte[] getCusDialIdCmd = ProtoBufSendBluetoothCmdImpl.getInstance().getCustomDialId();
        ThreadExecutorManager.getInstance().addProtobufWriteData(getCusDialIdCmd);
    }

    private int dialIndex;
    private String dialName;

    public int getDialIndex() {
        return dialIndex;
    }

    /**
     * Also looks up the dial's stored name, which downloadFile uses as the folder name. If no row
     * matches, the previous dialName is kept.
     */
    public void setDialIndex(int dialIndex) {
        this.dialIndex = dialIndex;
        TB_dial_data tbDialData = DataSupport.where("dial_id=?", String.valueOf(dialIndex)).findFirst(TB_dial_data.class);
        if (tbDialData != null) {
            dialName = tbDialData.getName();
        }
    }

    public boolean isWriteDial() {
        return writeDial;
    }

    private boolean writeDial;

    /**
     * Every call resets writeOkType to -1; turning writing off also stops any dial transfer
     * running in ProtoBufUpdate.
     */
    public void setWriteDial(boolean writeDial) {
        this.writeDial = writeDial;
        writeOkType = -1;
        if (!writeDial) {
            ProtoBufUpdate.getInstance().stopWriteDial();
        }
    }

    /**
     * 恢复预览下载时数据
     */
    public void recoveryData() {
        writeDial = false;
        proType = 1;
        binBytes = null;
    }

    /**
     * Teardown: after this isDestory stays true, so downloadFile and its pending callbacks return
     * before calling the view again.
     */
    public void clear() {
        recoveryData();
        fileList.clear();
        filePathList.clear();
        isDestory = true;
        ProtoBufUpdate.getInstance().stopWriteDial();
    }

    /**
     * Fetches each dial's config in parallel and reports editability by list position. For
     * editable dials it stores the edit flag and timestamp, and deletes the cached files when the
     * timestamp changed and no write is running.
     */
    public void getDialJson(List<DialPreviewAdapterData> list) {
        for (int i = 0; i < list.size(); i++) {
            final DialPreviewAdapterData adapterData = list.get(i);
            final int position = i;
            NetFactory.getInstance().getClient(new MyCallback<DialConfigSumNew>() {
                @Override
                public void onSuccess(DialConfigSumNew conf) {
                    if (conf != null && conf.getEditable() == 1) {
                        TB_dial_data dialData = DataSupport.where("dial_id=?", String.valueOf(adapterData.getSerialNumber())).findFirst(TB_dial_data.class);
                        if (dialData != null) {
                            dialData.setEdit(1);
                            // The empty-ts check keeps the first fetch from deleting anything; the
                            // writeDial check keeps files that an install may be using.
                            if (!TextUtils.isEmpty(dialData.getTs()) && !dialData.getTs().equalsIgnoreCase(conf.getTs()) && !writeDial) {//配置已更新，删除本地缓存的文件
                                String dirPath = "Zeroner/vitality/dial/" + dialData.getName();
                                AwLog.i("GuanFengJun", "获取到的文件删除-->: " + FileUtils.deleteAllInDir(PathUtils.Companion.getExternalRootPath() + dirPath));
                            }
                            dialData.setTs(conf.getTs());
                            // Only dials with editable == 1 are updated; a row already marked
                            // editable is not set back to 0 when its config says otherwise.
                            dialData.update(dialData.getId());
                        }
                        dialMainView.getOneConfigResult(position, true);
                    } else {
                        dialMainView.getOneConfigResult(position, false);
                    }
                }

                @Override
                public void onFail(Throwable t) {
                    dialMainView.getOneConfigResult(position, false);
                }
            }).getDialConfig(adapterData.getConfigUrl());
        }
    }

    public String getDataFrom() {
        return dataFrom;
    }

    public void setDeviceIndex(int i) {
        deviceIndex = i;
    }

    public int getDeviceIndex() {
        return deviceIndex;
    }

    /**
     * Returns the image saved for this device and dial, or null when no such choice exists.
     */
    public String getMyHeadUrl(int dialId) {
        TB_dial_choose chooseData = DataSupport.where("device=? and dial_id=?", dataFrom, String.valueOf(dialId)).findFirst(TB_dial_choose.class);
        if (chooseData != null) {
            return chooseData.getImg_Url();
        }
        return null;
    }

    /**
     * Keeps one choice record per device: a new dial id replaces the old one and clears its image
     * URL, an unchanged id writes nothing, and a missing record is created without an image.
     */
    public void saveDialFormDevice(int dialId) {
        TB_dial_choose chooseData = DataSupport.where("device=?", dataFrom).findFirst(TB_dial_choose.class);
        if (chooseData != null) {
            if (chooseData.getDial_id() != dialId) {
                chooseData.setDial_id(dialId);
                chooseData.setImg_Url("");
                chooseData.update(chooseData.getId());
            }
        } else {
            chooseData = new TB_dial_choose();
            chooseData.setDial_id(dialId);
            chooseData.setDevice(dataFrom);
            chooseData.save();
        }
    }

    /**
     * Requests storage access. On denial it shows the explanation dialog when isShouldShow is set
     * or the system asks for a rationale. Otherwise it opens the app's settings page and sets
     * hasEnterPremission so that the caller can check again on return.
     */
    public void checkPremissions(Activity activity, final boolean isShouldShow) {
        if (activityWeakReference == null) {
            activityWeakReference = new WeakReference<>(activity);
        }
        hasEnterPremission = false;
        PermissionsUtils.handleSTORAGE(activityWeakReference.get(), new PermissionsUtils.PermissinCallBack() {
            @Override
            public void callBackOk() {
                AwLog.e("GuanFengJun", "给了存储权限");
            }

            @Override
            public void callBackFail() {
                AwLog.e("GuanFengJun", "没有给了存储权限");
                if (isShouldShow) {
                    showNoStorageDialog();
                } else {
                    boolean is = ActivityCompat.shouldShowRequestPermissionRationale(activityWeakReference.get(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (is) {
                        showNoStorageDialog();
                        return;
                    }
                    Intent localIntent = new Intent();
                    // NEW_TASK is set so the settings page opens as its own task.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", activityWeakReference.get().getPackageName(), null));
                    activityWeakReference.get().startActivity(localIntent);
                    hasEnterPremission = true;
                }
            }
        });
    }

    /**
     * A dialog that cannot be dismissed: cancel finishes the activity and OK requests the
     * permission again with isShouldShow false, so a permanent denial ends on the settings page.
     */
    private void showNoStorageDialog() {
        if (activityWeakReference == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activityWeakReference.get());
        builder.setCancelable(false);
        builder.setMessage(R.string.no_storage_dialog_msg);
        builder.setNegativeButton(R.string.sport_module_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activityWeakReference.get().finish();
            }
        });
        builder.setPositiveButton(R.string.permission_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkPremissions(activityWeakReference.get(), false);
            }
        });
        AlertDialog istoragedialog = builder.create();
        istoragedialog.setCancelable(false);
        istoragedialog.setCanceledOnTouchOutside(false);
        istoragedialog.show();
    }
}
