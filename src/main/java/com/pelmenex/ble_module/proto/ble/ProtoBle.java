/*
 * Manages one BLE link to a wristband over Android GATT. It opens the connection, discovers
 * services, enables notifications, reassembles and CRC-checks incoming frames, writes outgoing
 * data and retries after drops. Control runs from connect or reconnect through connectDevice and
 * the private connect(String) into connectGatt. From there the GATT callback either discovers
 * services on success, or on failure routes through disconnect(address, false) into a
 * Handler-posted retry, a reuse of the stored gatt, or a scan for the address. All paths share the
 * mBluetoothGatts map keyed by address, the mIsConnecting and mIsConnected flags, and counters
 * that pick the retry path. The singleton must be created through getInstance(BleNewService)
 * before the no-argument getInstance returns non-null.
 */
package com.pelmenex.ble_module.proto.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.WristBand;
import com.pelmenex.ble_module.base_ble.BlueConnectBackListener;
import com.pelmenex.ble_module.pelmenex.utils.ByteUtil;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.ECGThreeUUid;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.ProtoBufUUID;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle.SportVoicePbUuid;
import com.pelmenex.ble_module.pelmenex.utils.ThreadUtils;
import com.pelmenex.ble_module.scan.ScanAddressBack;
import com.pelmenex.ble_module.scan.Scanner;
import com.pelmenex.ble_module.services.BleNewService;
import com.pelmenex.ble_module.task.ThreadExecutorManager;
import com.pelmenex.ble_module.utils.BluetoothUtils;
import com.pelmenex.ble_module.utils.Util;
import com.pelmenex.data_link.blestat.BleEventPublisher;
import com.pelmenex.data_link.blestat.CloseBleEvent;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.log.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ProtoBle extends ProtoAbsBle {

    private static final String TAG = "ProtoBle";
    private int type = 0; //0是protobuf蓝牙设备连接逻辑
    private static ProtoBle protoBle; //单例对象
    private boolean isNeedReconnect = true; //是否需要自动重连的判断
    private boolean needBond = false; //是否需要解绑
    /**
     * Used only by reconnectDevice as the delay (20000 ms) before mGattClintTimeout gives up on a
     * stored gatt and falls back to scanning.
     */
    private int connectTimeOut = 20 * 1000; //重连的超时时间
    /**
     * Read by disconnect(String, boolean): when false, a teardown is not reported to the service
     * through bleGattDisConnected, so internal restarts clear it first.
     */
    private boolean needSend = true; //当前连接是否需要下发
    private long writeDataTime = 0; //记录最后一次写数据的时间
    /**
     * Raised once per connect(String) and zeroed on a successful connection;
     * beginAutoConnectDevice keeps retrying through mReconnectRunnable only while it is below 3.
     */
    private int mConnectTime; //自动重连的次数
    /**
     * Each write adds its length and a successful write removes it again, so this keeps the
     * lengths of up to five recent refused writes; a status-8 drop looks here for a length above
     * 20.
     */
    private LinkedList<Integer> sendByteLength = new LinkedList<>(); //记录写的长度是否超过20，和上次写的长度
    private boolean byteBig20 = false; //下发过长的标志
    /**
     * Starts at 1, so the first status-8 drop with a long refused write only increments it and the
     * second one sets byteBig20.
     */
    private int bigErrorTimes = 1; //下发过长掉断的次数
    private int mWriteErrorCount; //写数据失败的次数
    private int shouDongTime = 0; //手动重连的次数
    /**
     * Seconds since the epoch, compared in searchTimeOutRunnable against a 48-hour limit.
     */
    private long gattCreateTime = 0; //这次gatt创建的时间
    private boolean mIsDisconnecting; //是否断开连接
    private boolean isGoodGatt = false; //是否是已经连接成功过的gatt
    /**
     * Counts error-status callbacks; at 3, beginAutoConnectDevice closes every gatt and resets it,
     * and for manual connects every third posts CloseBleEvent(4) first.
     */
    private int connectErrorTimes = 0; //这次连接开始连接后断开的次数
    private boolean isOutConnect = false; //是否调用了本事android的connect连接手段，非扫描手段
    private boolean isHandConnect = false; //这次连接是否是手动触发的连接
    private int searchTimes = 0; //搜索的次数
    private boolean writeNoResponse = false;
    private boolean hasSetMtu = false;

    /**
     * Stores itself as the singleton and starts with an empty gatt map that connect(String) fills
     * and closeAllGatt empties.
     */
    private ProtoBle(BleNewService service) {
        super(service);
        protoBle = this;
        mBluetoothGatts = new HashMap<>();
    }

    public static ProtoBle getInstance() {
        return protoBle;
    }

    /**
     * Double-checked creation; once an instance exists the service argument of later calls is
     * ignored.
     */
    public static ProtoBle getInstance(BleNewService service) {
        if (null == protoBle) {
            synchronized (ProtoBle.class) {
                if (null == protoBle) {
                    protoBle = new ProtoBle(service);
                }
            }
        }
        return protoBle;
    }

    public boolean isWriteNoResponse() {
        return writeNoResponse;
    }

    public void setWriteNoResponse(boolean writeNoResponse) {
        this.writeNoResponse = writeNoResponse;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns false without touching the gatt map when Bluetooth is off, and also turns automatic
     * retries off. Otherwise it stops scanning, clears the write-error count and pending timeout,
     * counts the attempt and opens a fresh gatt.
     */
    private boolean connect(String address) {

        if (!BluetoothUtils.isEnabledBluetooth(mService)) {
            L.file("p ble close",9);
            mIsConnecting = false;
            isNeedReconnect = false;
            return false;
        }
        mIsConnecting = true;
        lastConnectTime = System.currentTimeMillis();

        mService.bleStartConnect(4);

        stopScan();
        mWriteErrorCount = 0;
        mHandler.removeCallbacks(mTimeoutRunnable);
        mConnectTime++;
        hasSetMtu = false;

        // An invalid address makes getRemoteDevice throw; connectDevice catches that and resets
        // the attempt count.
        BluetoothDevice device = mBtAdapter.getRemoteDevice(address);
        if (needBond) {
            needBond = false;
        }
        isOutConnect = true;
        BluetoothGatt gatt = connectGatt(device);
        AwLog.i("YanXi", "蓝牙status-connect thread name:" + Thread.currentThread().getName()
                + "  +++ CONNECT 设备:   address : " + address + " - " + mBluetoothGatts.containsKey(address));
        L.file("p con--" + address + "-" + (gatt == null), 9);
        if (gatt == null) {
            mBluetoothGatts.remove(address);
            return false;
        }
        // A gatt already stored under the address is parked under address + ":0" so the new one
        // takes the plain key; a different gatt parked there before is closed, so at most one old
        // gatt per address waits for closeAllGatt.
        if (mBluetoothGatts.containsKey(address)) {
            BluetoothGatt bluetoothGatt = mBluetoothGatts.remove(address);
            BluetoothGatt parkedGatt = mBluetoothGatts.put(address + ":0", bluetoothGatt);
            if (parkedGatt != null && parkedGatt != bluetoothGatt) {
                parkedGatt.close();
            }
        }

        gattCreateTime = System.currentTimeMillis() / 1000;
        mBluetoothGatts.put(address, gatt);
        return true;
    }


    /**
     * Switching to a band with another address first closes the old band's gatt. A new attempt
     * starts only when idle: the attempt count and good-gatt flag are reset and needSend is
     * cleared so the preparatory disconnect is not reported. Returns false while an attempt is
     * running or a link is up.
     */
    @Override
    public boolean connect(WristBand wristBand) {

        if (null == wristBand || null == wristBand.getDev_addr()) {
            return false;
        }
        if (mWristBand != null && !wristBand.getDev_addr().equalsIgnoreCase(mWristBand.getDev_addr())) {
            L.file("p cty- band is change", 9);
            AwLog.e("YanXi", "z连接设备与上一个没解绑的设备不一致了");
            disconnect(mWristBand.getDev_addr(), true);
        }
        this.mWristBand = wristBand;

        L.file("p cty-" + isConnecting() + "-" + mIsConnected, 9);
        AwLog.i("YanXi", "mIsConnecting : " + isConnecting() + "  mIsConnected : " + mIsConnected + " type: " + type);

        if (!isConnecting() && !isConnected()) {
            isGoodGatt = false;
            mConnectTime = 0;
            needSend = false;
            disconnect();
            shouDongTime++;
            return connectDevice();
        }
        return false;
    }

    /**
     * Shared entry for manual connects and mReconnectRunnable. It re-enables automatic retries and
     * cancels any queued retry so two attempts do not overlap; every failure path clears
     * mIsConnecting so later connect calls are not blocked.
     */
    private boolean connectDevice() {
        AwLog.e("YanXi","连接开始 " + isConnected() + "  mWristBand  : " + (mWristBand != null));
        if (isConnected()) {
            mIsConnecting = false;
            return false;
        }
        mIsConnecting = true;
        isNeedReconnect = true;
        lastConnectingTime = System.currentTimeMillis();
        mHandler.removeCallbacks(mReconnectRunnable);
        if (mWristBand != null) {
            try {
                if (!connect(mWristBand.getDev_addr())) {
                    mIsConnecting = false;
                    return false;
                }
            } catch (Exception e) {
                L.file("p cnt error" + e.toString(), 9);
                AwLog.i("YanXi", " connect(连接异常.getAddress());");
                mIsConnecting = false;
                mConnectTime = 0;
                return false;
            }
        } else {
            mIsConnecting = false;
            return false;
        }
        return true;
    }

    /**
     * With a band it closes that band's gatt; without one there is no address to look up, so only
     * the flags are cleared.
     */
    private void disConnectDevice() {
        if (mWristBand != null) {
            disconnect(mWristBand.getDev_addr(), true);
        } else {
            mIsConnecting = false;
            mIsConnected = false;
        }
    }

    /**
     * needSend is set so this teardown is reported; both timeouts are cancelled before
     * disconnecting so neither can restart a connection, and the band is cleared last so
     * disConnectDevice still sees its address.
     */
    @Override
    public void unbindDevice() {
        mLastScanTime = 0;
        needSend = true; //这里主动解绑需要告诉设备
        mHandler.removeCallbacks(searchTimeOutRunnable);
        mHandler.removeCallbacks(mTimeoutRunnable);
        disconnect();
        setWristBand(null);
    }

    private void disconnect() {
        //这里断开后，一定不能自动重连
        Scanner.getInstance(mService).setScanAddressBack(null);
        Scanner.getInstance(mService).setScanAddress("");
        disConnectDevice();
    }

    private boolean isBackground = false;

    /**
     * Example: a scan at t=0 and a call at t=30 s skips scanning and reposts mReconnectRunnable
     * after 500 ms; a call at t=61 s scans again and arms searchTimeOutRunnable for 16 s.
     */
    private void tryScanAndConnect() {
        //一分钟内已经扫描过，就直接重连
        if (System.currentTimeMillis() - mLastScanTime < 60000) {
            L.file("p send-fail", 9);
            mIsConnecting = false;
            mIsConnected = false;
            mHandler.postDelayed(mReconnectRunnable, 500);
            return;
        }
        AwLog.i("YanXi", "准备搜索设备了--> ");
        if (null == mWristBand) {
            return;
        }
        mLastScanTime = System.currentTimeMillis();
        // Installs this class's callback only when none is set, so a callback registered elsewhere
        // is kept.
        if (Scanner.getInstance(mService).getScanAddressBack() == null) {
            Scanner.getInstance(mService).setScanAddressBack(scanAddressBack);
        }
        Scanner.getInstance(mService).setScanAddress(mWristBand.getDev_addr());
        L.file("p scn-begin", 9);
        mHandler.postDelayed(searchTimeOutRunnable, 16000);
        searchTimes++;
        startDeviceScan();
    }

    public void startDeviceScan() {
        Scanner.getInstance(mService.getApplicationContext()).startScanDevice();
    }

    /**
     * Requests an MTU of 512 on the band's gatt when one is stored; searchCharacteristicByUUid
     * cancels any pending post of it once the write characteristic is found.
     */
    private Runnable setMtu247Runnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothGatts != null && mWristBand != null && mBluetoothGatts.get(mWristBand.getDev_addr() + "") != null) {
                mBluetoothGatts.get(mWristBand.getDev_addr()).requestMtu(512);
            }
        }
    };

    /**
     * Handles a connect that got no system callback; every onConnectionStateChange cancels it. It
     * updates the failure counters through checkSendFile and reports to the service.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mIsConnecting = false;
            checkSendFile();
            AwLog.i("YanXi", "没有收到系统回调");
            L.file("p csc-time", 9);
            mService.bleNoCallback(4);
            // Odd attempt counts (1, 3, ...) tear the link down silently and retry after 500 ms;
            // even counts leave the link idle.
            if (mConnectTime % 2 != 0) {
                needSend = false;
                disConnectDevice();
                AwLog.i("YanXi", "继续尝试重连: " + mConnectTime);
                mHandler.removeCallbacks(mReconnectRunnable);
                mHandler.postDelayed(mReconnectRunnable,500);
            }
        }
    };

    private ScanAddressBack scanAddressBack = new ScanAddressBack() {

        // When the scan finds the band, the search timeout and queued retries are cancelled, the
        // old link is dropped without telling the service, and connectDevice runs after 500 ms.
        @Override
        public void addressScanOk() {
            if (mWristBand != null) {
                L.file("p sdb-ok:", 9);
                AwLog.e("YanXi", "p-ble 搜索到设备 准备连接设备了 ");
                mHandler.removeCallbacks(searchTimeOutRunnable);
                mHandler.removeCallbacks(mReconnectRunnable);
                searchTimes = 0;

                needSend = false;
                disconnect();
                stopScan();
                mHandler.postDelayed(mReconnectRunnable, 500);
            }
        }

        @Override
        public void addressScanFail() {
            AwLog.e("YanXi", "p-ble 搜索设备失败了 ");
            L.file("p sdb-timeout:", 9);
            if (mWristBand != null && mWristBand.getDev_addr() != null)
                mService.bleGattDisConnected(mWristBand.getDev_addr() + "", 4);
        }

    };
    /**
     * Runs 16 s after a scan starts unless addressScanOk cancels it. It reports the band as
     * disconnected, and for a manual connect where the scanner has seen a device and this is at
     * least the second search it posts CloseBleEvent(1).
     */
    private Runnable searchTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            L.file("p scn-timeout: " + Scanner.getInstance(mService).isHasScanDevice() + " - " + Scanner.getInstance(mService).getScanAddress() + " bg- " + isBackground, 9);
            AwLog.i("YanXi", "搜索重连超时了: " + Scanner.getInstance(mService).isHasScanDevice() + " == " + Scanner.getInstance(mService).getScanAddress());
            if (mWristBand != null && mWristBand.getDev_addr() != null)
                mService.bleGattDisConnected(mWristBand.getDev_addr() + "", 4);
            if (!isConnected() && isHandConnect) {
                if (Scanner.getInstance(mService).isHasScanDevice() && searchTimes > 1){
                    EventBus.getDefault().post(new CloseBleEvent(1));
                }
            }
            mIsConnecting = false;
            isHandConnect = false;
            // A new connect is queued only in the background on an API level above 29, or when the
            // gatt was created more than 60*60*48 = 172800 s (48 h) ago; otherwise the attempt
            // ends here.
            boolean isBetween30min = isBackground && Build.VERSION.SDK_INT > 29;
            boolean isConnect3Hours = (System.currentTimeMillis() / 1000 - gattCreateTime) > (60 * 60 * 48);
            if (!isBetween30min && !isConnect3Hours) {
                return;
            }
            if (!mIsConnected){
                mHandler.removeCallbacks(mReconnectRunnable);
                stopScan();
                mIsConnecting = false;
                mHandler.postDelayed(mReconnectRunnable,500);
            }
        }
    };

    public void setAppStatus(boolean isBackground) {
        this.isBackground = isBackground;
    }

    /**
     * Adopts the given band when none is held or its address differs, then returns while an
     * attempt is running or a link is up. A manual call zeroes lastConnectTime, which
     * checkSendFile compares against a two-minute window.
     */
    public void reconnect(WristBand wristBand, final boolean isHandConnect) {

        if (null == mWristBand || !mWristBand.getDev_addr().equalsIgnoreCase(wristBand.getDev_addr())) {
            mWristBand = wristBand;
        }
        L.file("p rct-" + mIsConnecting + "-" + mIsConnected, 9);
        AwLog.e("YanXi", "outReconnect: mIsConnecting : " + mIsConnecting + "  mIsConnected : " + mIsConnected);
        if (isConnecting() || isConnected()) {
            return;
        }
        this.isHandConnect = isHandConnect;
        if (isHandConnect) {
            lastConnectTime = 0;
        }
        this.isNeedReconnect = true;
        shouDongTime++;
        reconnectDevice();
    }

    public void reconnectFromAutoGatt() {
        if (mBluetoothGatts != null && mWristBand != null && !isConnected() && !isConnecting() && mBluetoothGatts.get(mWristBand.getDev_addr() + "") != null) {
            mBluetoothGatts.get(mWristBand.getDev_addr()).connect();
        }
    }

    /**
     * With Bluetooth off or no band it reports a disconnect with an empty address. With a stored
     * gatt it calls connect() on it and arms mGattClintTimeout, which falls back to scanning after
     * 20 s.
     */
    private void reconnectDevice() {

        if (!BluetoothUtils.isEnabledBluetooth(mService) || mWristBand == null) {
            mIsConnected = false;
            mIsConnecting = false;
            mService.bleGattDisConnected("", 4);
            return;
        }
        mIsConnecting = true;
        lastConnectingTime = System.currentTimeMillis();
        if (mBluetoothGatts.get(mWristBand.getDev_addr()) != null) {
            isOutConnect = true;
            mBluetoothGatts.get(mWristBand.getDev_addr()).connect();
            mHandler.postDelayed(mGattClintTimeout, connectTimeOut);
            AwLog.e("YanXi", "开始本身的gatt连接设备了哦---> ");
        } else {
            // Without a stored gatt the band is unbonded when no attempt has been counted yet, and
            // then scanned for.
            mHandler.removeCallbacks(mReconnectRunnable);
            AwLog.e("YanXi", "reconnect():  yu: " + mConnectTime);
            if (mConnectTime == 0) {
                unBondedDevice();
            }
            lastConnectingTime = 0;
            tryScanAndConnect();
        }
    }

    /**
     * autoConnect is false in both calls, so the system makes a direct connection attempt rather
     * than waiting in the background.
     */
    private BluetoothGatt connectGatt(BluetoothDevice device) {
        //双模设备强制使用LE连接
        if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
            return device.connectGatt(mService, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        }
        return device.connectGatt(mService, false, mGattCallback);
    }

    /**
     * Returns false when no gatt is stored. If the stack refuses discovery, the link is closed
     * with needSend set so the service hears about it.
     */
    @Override
    public boolean discoverServices(String address) {
        BluetoothGatt gatt = mBluetoothGatts.get(address);
        if (gatt == null) {
            return false;
        }
        boolean discoverServices = gatt.discoverServices();
        if (!discoverServices) {
            needSend = true;
            disconnect(address, true);
        }
        return discoverServices;
    }

    /**
     * With close_gatt the gatt is removed, disconnected, given up to 400 ms, cache-refreshed and
     * closed, and every other gatt is closed as well. Without it the gatt stays stored and
     * beginAutoConnectDevice schedules a retry.
     */
    @Override
    public void disconnect(String address, boolean close_gatt) {
        L.file("p dis-", 9);
        mIsConnecting = false;
        if (characteristics != null) {
            characteristics.clear();
        }
        characteristics = null;

        mIsDisconnecting = true;

        // The service hears of the disconnect only when needSend is set and the attempt count is
        // not exactly 1.
        if (needSend) {
            if (mConnectTime != 1) {
                mService.bleGattDisConnected(address, 4);
            }
        }
        if (!close_gatt) {
            mIsConnected = false;
        }
        hasSetMtu = false;
        AwLog.i("YanXi", "---蓝牙disconnect---" + close_gatt + " == " + mConnectTime);

        if (close_gatt) {
            //因为close之后应该就不会有回调了，自然也就不再需要timeout回调了。
            mHandler.removeCallbacks(mGattClintTimeout);
            connectErrorTimes = 0;
            if (mBluetoothGatts.containsKey(address)) {
                BluetoothGatt gatt = mBluetoothGatts.remove(address);
                if (gatt != null) {
                    gatt.disconnect();
                    try {
                        // notifyMyAll from onConnectionStateChange ends this wait early once the
                        // stack reports the state change.
                        waitFor(400);
                        mIsConnected = false;
                        L.file("p gat-close", 9);
                        refreshDeviceCache(gatt);
                        gatt.close();
                        mIsDisconnecting = false;
                        AwLog.i("YanXi", "gatt disconnect");
                    } catch (Exception e) {

                    }

                }
            }
            closeAllGatt();
        } else {
            beginAutoConnectDevice();
        }
    }

    /**
     * Chooses the retry path after an error or a drop. While retries are enabled and fewer than
     * three attempts were made, connectDevice runs again in 500 ms with a new gatt; the stored
     * gatts are closed first unless this gatt had connected before.
     */
    private void beginAutoConnectDevice() {

        boolean connectMuch = false;

        if (connectErrorTimes >= 3) {
            connectMuch = true;
            connectErrorTimes = 0;
            closeAllGatt();
        }

        if (isNeedReconnect && mConnectTime < 3) {
            if (!isGoodGatt) {
                closeAllGatt();
            }
            mHandler.removeCallbacks(mReconnectRunnable);
            mHandler.postDelayed(mReconnectRunnable, 500);
        } else {

            // After the three-error reset, reconnectDevice finds no gatt and scans. Otherwise the
            // stored gatt's connect() runs after one second. A successful connection turns retries
            // off, so a drop of an established link takes this path.
            if (connectMuch) {
                reconnectDevice();
                return;
            }
            mHandler.removeCallbacks(autoConnectRunnable);
            mHandler.postDelayed(autoConnectRunnable, 1 * 1000);
        }
    }

    /**
     * Reuses the stored gatt with connect() only while the adapter is on and a band address is
     * known; no timeout is armed here.
     */
    private Runnable autoConnectRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter.isEnabled() && mWristBand != null && mWristBand.getDev_addr() != null) {
                BluetoothGatt bluetoothGatt = mBluetoothGatts.get(mWristBand.getDev_addr());
                if (bluetoothGatt != null) {
                    AwLog.i("YanXi", "触发了系统的自动连接哦-->");
                    bluetoothGatt.connect();
                }
            }
        }
    };

    /**
     * 关闭并移除所有gatt连接。
     */
    public void closeAllGatt() {
        // Removes each entry through the iterator before closing it, so parked ":0" gatts are
        // closed too and the map ends empty; an exception stops the loop and is only printed.
        try {
            if (mBluetoothGatts == null) {
                return;
            }
            hasSetMtu = false;
            Iterator<Map.Entry<String, BluetoothGatt>> iterator = mBluetoothGatts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BluetoothGatt> gatts = iterator.next();
                iterator.remove();
                gatts.getValue().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int disConnectNum = 0;
    private long lastConnectTime = 0;
    public long allTime = 0;
    public long sendTime = 0;
    public long sendAllTime = 0;

    /**
     * Example: on the 1st call the count is odd, so the device is unbonded only if the last
     * connect was under two minutes ago; the 2nd (even) always unbonds and uploads an event; the
     * 3rd sets needBond and repeats the time check.
     */
    private void checkSendFile() {
        disConnectNum++;
        if (disConnectNum % 3 == 0) {
            needBond = true;
        }
        if (disConnectNum % 2 == 0) {
            unBondedDevice();
            BleEventPublisher.getInstance(mService.getApplicationContext()).uploadConnFailEvent(6,disConnectNum);
        } else {
            long between = System.currentTimeMillis() - lastConnectTime;
            if (between < (1000 * 60 * 2)) {
                unBondedDevice();
                BleEventPublisher.getInstance(mService.getApplicationContext()).uploadConnFailEvent(6, disConnectNum);
            }
        }
    }

    /**
     * Wakes any thread blocked in waitFor on the shared mLock.
     */
    private void notifyMyAll() {
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    /**
     * Blocks for at most millis on mLock; notifyMyAll or an interrupt ends it sooner.
     */
    private void waitFor(long millis) {
        synchronized (mLock) {
            try {
                mLock.wait(millis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes and forgets the gatt without disconnect(), waiting, retrying or reporting to the
     * service; onServicesDiscovered uses it when discovery fails.
     */
    public synchronized void disconnect(String address) {
        if (mBluetoothGatts.containsKey(address)) {
            BluetoothGatt gatt = mBluetoothGatts.remove(address);
            if (gatt != null) {
                hasSetMtu = false;
                gatt.close();
                Log.e(TAG, "执行到了设备断开的指令");
            }
        }
    }

    /**
     * Armed by reconnectDevice after connect() on a stored gatt, and cancelled on connection or
     * when a gatt is closed. Firing means that gatt did not connect within connectTimeOut, so the
     * band is searched for.
     */
    private Runnable mGattClintTimeout = new Runnable() {
        @Override
        public void run() {
            AwLog.i("YanXi", "---Gatt连接超时----");
            L.file("p gatt-timeout", 9);
            tryScanAndConnect();
        }
    };

    /**
     * Every delayed retry in the class ends here; connectDevice counts the attempt and opens a new
     * gatt.
     */
    private Runnable mReconnectRunnable = new Runnable() {
        @Override
        public void run() {
            L.file("p cnt-t:" + mConnectTime, 9);
            AwLog.i("YanXi", "重连次数" + mConnectTime);
            connectDevice();
        }
    };

    /**
     * Armed for 60 s after discoverServices is accepted, and cancelled by onServicesDiscovered or
     * the next state change. Firing means discovery never answered, so the link is closed and
     * reported.
     */
    private ThreadUtils.TimeTask mDiscoverServiceTimeoutRunnable = new ThreadUtils.TimeTask() {
        @Override
        protected void task() {
            L.file("p dst-time", 9);
            needSend = true;
            disConnectDevice();
        }
    };

    /**
     * Filled by onServicesDiscovered from the ECG service; openOtherNotify enables its notify
     * characteristic.
     */
    public List<BluetoothGattCharacteristic> otherCharacteristics = new ArrayList<>();
    /**
     * Characteristics of services whose UUID starts with 0000ffd0; connectBlue3Device enables
     * notifications on some of them.
     */
    public List<BluetoothGattCharacteristic> blue3Characteristic = new ArrayList<>();

    /**
     * Result of the latest writeCharacteristic call; writeBackType returns 2 while it is false.
     */
    public boolean writeOk = true;

    //主要负责响应远端设备蓝牙状态的变化。
    private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {


        // On success it rebuilds the lists, putting the DFU characteristics into characteristics
        // before the main service's, then enables notifications. The link counts as usable only
        // when the main or the ECG service is present; otherwise it is closed and reported. A
        // failed discovery closes the gatt through disconnect(String), which schedules no retry.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            String address = gatt.getDevice().getAddress();
            AwLog.i("YanXi", "发现onServicesDiscovered： " + ((mBluetoothGatts.get(mWristBand.getDev_addr()) == gatt) ));
            ThreadUtils.cancel(mDiscoverServiceTimeoutRunnable);
            L.file("p osD-s:" + status, 9);
            if (BluetoothGatt.GATT_SUCCESS == status) {
                mIsConnecting = false;
                if (characteristics != null && characteristics.size() > 0) {
                    characteristics.clear();
                } else {
                    characteristics = new ArrayList<>();
                }
                otherCharacteristics.clear();
                blue3Characteristic.clear();
                List<BluetoothGattService> gattServices = gatt.getServices();
                //增加DFU服务的支持

                for (BluetoothGattService dfuService : gattServices) {
                    if (dfuService.getUuid().equals(ProtoBufUUID.BAND_PROTO_DFU_SERVICE_UUID)) {
                        characteristics.addAll(dfuService.getCharacteristics());
                        break;
                    }
                }
                BluetoothGattService business_service = null;

                AwLog.i("YanXi","onServicesDiscovered jieguo： " + status+"size: "+gattServices.size() + " -type: " + type);

                boolean suc = false;

                for (BluetoothGattService service : gattServices) {
                    AwLog.i("YanXi", "蓝牙 搜索到的uuid" + service.getUuid().toString());
                    if (type == 0) {
                        if (service.getUuid().equals(ProtoBufUUID.BAND_SERVICE_MAIN_UUID)) {
                            mService.bleServiceDiscovered(status, address, service.getUuid(), 4);
                            business_service =  service;
                            characteristics.addAll(business_service.getCharacteristics());
                            searchCharacteristicByUUid();
                            suc = true;
                        }else if (service.getUuid().toString().toLowerCase().startsWith("0000ffd0")){
                            blue3Characteristic.addAll(service.getCharacteristics());
                            for (BluetoothGattCharacteristic characteristic : blue3Characteristic) {
                                AwLog.i("YanXi","蓝牙3.0 搜索到的uuid" + characteristic.getUuid().toString() + " // " + characteristic.getProperties());
                            }
                        } else if (service.getUuid().equals(ECGThreeUUid.BAND_MAIN_UUID)) {
                            otherCharacteristics.addAll(service.getCharacteristics());
                            suc = true;
                        }
                    }
                }
                if (!suc) {
                    L.file("p osD-s: error" + gattServices.size() + " -type: " + type, 9);
                    needSend = true;
                    disConnectDevice();
                }

            } else {
                disconnect(address);
            }
        }


        // True when no frame is open; continuation packets that arrive then are discarded.
        boolean isDataOver = false; //表示是否开始下条数据
        // Payload length from the last header, excluding the 8 header bytes.
        int length = 0; //下条数据的总长度
        byte[] newByte = new byte[]{}; //用来累加的字节，如果isDataOver为true，就需要清空，否则累加

        // Frames on the main notify characteristic start with 'D','T', carry the payload length
        // little-endian in bytes 2-3, and carry a CRC16 of the payload (from index 8) in bytes 4
        // (low) and 5 (high).
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            if (ProtoBufUUID.BAND_CHARACT_NOTIFY_UUID.equals(characteristic.getUuid())) {
                //解析数据
                byte[] value = characteristic.getValue();
                if (value == null || value.length == 0) {
                    return;
                }
                // Example: length bytes 0x10 0x00 give length 16, so a frame is 24 bytes. A
                // 20-byte first packet is held (12 < 16), and a following 4-byte packet completes
                // it for the CRC check.
                if (value.length >= 4 && value[0] == 'D' && value[1] == 'T') {
                    //看最后剩的数组长不长
                    length = (value[3] & 0xFF) << 8 | (value[2] & 0xFF);
                    if (value.length - 8 >= length) {
                        isDataOver = true;
                        newByte = Arrays.copyOfRange(value, 0, value.length);
                        int checkCode = Util.crc16Modem(Arrays.copyOfRange(value, 8, value.length));
                        // A frame failing the CRC is dropped silently; the buffer is reset either
                        // way.
                        if ((byte) ((checkCode & 0xff00) >> 8) == newByte[5] && (byte) (checkCode & 0xff) == newByte[4]) {

                            parseData(characteristic.getUuid(), newByte);
                            writeLog(newByte,2);
                        }
                        newByte = new byte[]{};
                    } else {
                        isDataOver = false;
                        newByte = Arrays.copyOfRange(value, 0, value.length);
                    }
                } else {
                    if (!isDataOver) {
                        newByte = Util.concat(newByte, value);
                        // Going past the declared length discards the buffer and closes the frame;
                        // an exact match is CRC-checked; a shortfall keeps waiting for more
                        // packets.
                        if (newByte.length - 8 > length) {
                            isDataOver = true;
                            newByte = new byte[]{};
                        } else if (newByte.length - 8 == length) {
                            int checkCode = Util.crc16Modem(Arrays.copyOfRange(newByte, 8, newByte.length));
                            if ((byte) ((checkCode & 0xff00) >> 8) == newByte[5] && (byte) (checkCode & 0xff) == newByte[4] ) {

                                parseData(characteristic.getUuid(), newByte);
                                writeLog(newByte,2);
                            }
                            newByte = new byte[]{};
                        }
                    } else {
                        newByte = new byte[]{};
                    }
                }

            } else if (ConstantsBle.SportVoiceHeartUuid.BAND_CHARACT_NOTIFY_UUID.equals(characteristic.getUuid())) {
                AwLog.i("YanXi","onCharacteristicChanged: " + Util.bytesToString(characteristic.getValue()));
                parseHeartData(characteristic.getUuid(), characteristic.getValue());
            } else if (ConstantsBle.SportVoicePbUuid.BAND_CHARACT_NOTIFY_UUID.equals(characteristic.getUuid())) {
                parseEarPhoneData(characteristic.getUuid(), characteristic.getValue());
            } else if (characteristic.getUuid().equals(ConstantsBle.ECGThreeUUid.BAND_NOTIFY_UUID)) {

                // ECG data is turned into a string and handed to every registered listener with
                // code 0.
                String str_Data = ByteUtil.bytesToString(characteristic.getValue());
                responseDataBack(0, str_Data);
            }
        }

        // Any callback clears writeDataTime, so isWritingData turns false at once; only successful
        // writes are passed on to the service.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            writeDataTime = 0;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            mService.bleCharacteristicWrite(4, gatt.getDevice().getAddress(),
                    characteristic.getUuid() + "", status, characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            AwLog.i("YanXi","onCharacteristicRead: " + gatt.getDevice().getAddress() + " status " + status);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            mService.bleCharacteristicRead(gatt.getDevice().getAddress(), characteristic.getUuid() + "", status, characteristic.getValue(), 4);
        }

        // Every callback cancels the connect and discovery timeouts. A nonzero status counts as an
        // error whatever newState says: it wakes a waiting disconnect, counts the error and hands
        // off to disconnect(address, false) for a retry. Status 0 with DISCONNECTED takes the same
        // hand-off.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            String address = gatt.getDevice().getAddress();
            mHandler.removeCallbacks(mTimeoutRunnable);
            ThreadUtils.cancel(mDiscoverServiceTimeoutRunnable);
            L.file("p csc- " + status + "-" + newState + "-" + gatt.getDevice().getName(), 9);
            AwLog.e("YanXi", "蓝牙status " + status + " newState " + newState + " == " + gatt.getDevice().getName() + " = " + gatt.toString());
            if (status != 0) {

                notifyMyAll();
                mIsConnected = false;

                if (status == 22) {
                    unBondedDevice();
                }
                // On status 8 only the first remembered refused write longer than 20 bytes
                // matters. bigErrorTimes rises once per such drop, and the second, fourth, ...
                // drop sets byteBig20 and turns MTU use off in ThreadExecutorManager.
                if (status == 8) {
                    for (Integer length : sendByteLength) {
                        if (length > 20) {
                            if (bigErrorTimes % 2 == 0) {
                                byteBig20 = true;
                                AwLog.e("YanXi", "下发过长导致的断连: ");
                                ThreadExecutorManager.getInstance().setCanMtu(mService.getApplicationContext(), false);
                            }
                            bigErrorTimes++;
                            break;
                        }
                    }
                }
                // Cleared after any error so the next check only sees writes from the new link.
                sendByteLength.clear();
                needSend = true;

                connectErrorTimes++;
                if (isHandConnect){
                    if (connectErrorTimes % 3 == 0) {
                        EventBus.getDefault().post(new CloseBleEvent(4));
                    }
                }


                // The gatt is kept (close_gatt false) so beginAutoConnectDevice can reuse it or
                // replace it.
                disconnect(address, false);

                isHandConnect = false;

            } else {
                if (newState == BluetoothProfile.STATE_CONNECTED) {

                    searchTimes = 0;
                    byteBig20 = false;
                    disConnectNum = 0;
                    mConnectTime = 0;
                    shouDongTime = 0;
                    isOutConnect = false;
                    connectErrorTimes = 0;
                    lastConnectTime = System.currentTimeMillis();
                    mIsConnected = true;
                    // With retries off, a later drop of this link takes the stored-gatt connect()
                    // path in beginAutoConnectDevice.
                    isNeedReconnect = false;
                    isGoodGatt = true;
                    mHandler.removeCallbacks(mReconnectRunnable);
                    mHandler.removeCallbacks(mGattClintTimeout);
                    //这里有一个延时操作
                    waitFor(1000);
                    boolean status_discover = gatt.discoverServices();
                    L.file("p csc-diSer:" + status_discover, 9);
                    AwLog.i("YanXi", "discoverServices : " + status_discover);
                    if (status_discover){
                        ThreadUtils.postDelay(mDiscoverServiceTimeoutRunnable, 60000);
                    }else{
                        disConnectDevice();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    mIsConnected = false;
                    notifyMyAll();
                    needSend = true;
                    disconnect(address, false);
                }
            }
            isHandConnect = false;
        }

        // Only a successful negotiation (status 0) passes the agreed MTU to ThreadExecutorManager.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            AwLog.i("LiJing","mtu- change " + mtu + " - " + status);
            if (status == 0){
                //设置最大的mtu size
                ThreadExecutorManager.getInstance().setProtobufMtu(mtu);
            }
        }
    };


    /**
     * Only writes a log entry; no notification is changed.
     */
    private void closeNotification() {
        L.file("p close-notification", 9);
    }

    /**
     * 监听character的变化
     */
    private void searchCharacteristicByUUid() {
        L.file("p scb-uuid", 9);
        // Walks the characteristics gathered in onServicesDiscovered. For the main notify
        // characteristic it enables notification, retries once on failure, then writes the
        // notification descriptor again directly on the band's gatt.
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            AwLog.i("YanXi", "searchCharacteristicByUUid---" + characteristic.getUuid().toString());
            if (ProtoBufUUID.BAND_CHARACT_NOTIFY_UUID.equals(characteristic.getUuid())) {
                if (setCharacteristicNotification(characteristic, true)) {
                    AwLog.i("YanXi", "open notifity success");
                    L.file("p scb-NOTIFY suc",9);
                } else {
                    setCharacteristicNotification(characteristic, true);
                    AwLog.i("YanXi", "failed");
                    L.file("p scb-NOTIFY fail",9);
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ProtoBufUUID.BAND_DES_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatts.get(mWristBand.getDev_addr()).writeDescriptor(descriptor);
            } else if (ProtoBufUUID.BAND_CHARACT_WRITE_UUID.equals(characteristic.getUuid()) || SportVoicePbUuid.BAND_CHARACT_WRITE_UUID.equals(characteristic.getUuid())) {
                AwLog.i("YanXi", "connect success（UUID:" + characteristic.getUuid().toString() + "）");
                mConnectTime = 0;
                mHandler.removeCallbacks(setMtu247Runnable);
                L.file("p scb-WRITE suc",9);
            }
        }
    }

    /**
     * Needs onServicesDiscovered to have filled otherCharacteristics first; with an empty list
     * nothing happens.
     */
    public void openOtherNotify() {
        if (otherCharacteristics.size() > 0) {
            openOtherNotifyService(mBluetoothGatts.get(mWristBand.getDev_addr()),otherCharacteristics);
        }
    }


    /**
     * Only the ECG notify characteristic that has the NOTIFY property gets local notification
     * enabled and its descriptor written; all others are skipped.
     */
    private void openOtherNotifyService(BluetoothGatt gatt,List<BluetoothGattCharacteristic> mCharacteristics) {
        for (BluetoothGattCharacteristic characteristic : mCharacteristics) {

            int charaProp = characteristic.getProperties();

            if (characteristic.getUuid().equals(ECGThreeUUid.BAND_NOTIFY_UUID)) {

                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ProtoBufUUID.BAND_DES_UUID);

                AwLog.i("GuanFengJun", "蓝牙NOTIFICATION远端开初次结果: + " + charaProp);

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {

                    boolean notifyRStatus = gatt.setCharacteristicNotification(characteristic, true);

                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean writeStatus = gatt.writeDescriptor(descriptor);
                    AwLog.i("GuanFengJun", "蓝牙NOTIFICATION远端开启的结果: + " + writeStatus + " // " + notifyRStatus);
                }
            }
        }
    }


    private void parseHeartData(UUID uuid, byte[] datas) {
        if (datas.length == 2)
        mService.bleCharacteristicChanged(4, mWristBand.getDev_addr(), uuid + "", datas);
    }

    private void parseEarPhoneData(UUID uuid, byte[] datas) {
        mService.bleCharacteristicChanged(4, mWristBand.getDev_addr(), uuid + "", datas);
    }

    /**
     * Frames shorter than the 8-byte header are not forwarded.
     */
    private void parseData(UUID uuid, byte[] datas) {
        if (datas.length >= 8) {
            mService.bleCharacteristicChanged(4, mWristBand.getDev_addr(), uuid + "", datas);
        }
    }

    /**
     * Stamps writeDataTime before writing, so isWritingData and writeBackType see a write in
     * progress until onCharacteristicWrite clears it.
     */
    public void writeDataToWristBand(byte[] data) {
        writeDataTime = System.currentTimeMillis();
        ByteUtil.bytesToString(data);
        writeCharacteristicNewAPI(ProtoBufUUID.BAND_CHARACT_WRITE_UUID, data, true);
    }

    public void writeDfuDataToWristBand(byte[] data) {
        writeDataTime = System.currentTimeMillis();
        writeCharacteristicNewAPI(ProtoBufUUID.BAND_PROTO_DFU_CHARACT_UUID, data, false);
    }

    /**
     * Unlike the other write helpers this one does not stamp writeDataTime.
     */
    public void writeDataToWristBandByVoice(byte[] data) {
        writeCharacteristicNewAPI(SportVoicePbUuid.BAND_CHARACT_WRITE_UUID, data, true);
    }


    /**
     * Returns quietly when the band, the characteristic or the gatt is missing, and every write
     * takes its type from writeNoResponse. Six refused writes in a row close the link, report it
     * and upload a failure event; any accepted write resets the count.
     */
    private void writeCharacteristicNewAPI(UUID uuid,byte[] data,boolean needSetType) {
        try {
            if (mWristBand == null) {
                return;
            }
            BluetoothGattCharacteristic characteristic = getCharacteristic(uuid);
            BluetoothGatt mBluetoothGatt = mBluetoothGatts.get(mWristBand.getDev_addr());
            if (mBluetoothGatt == null || characteristic == null) {
                return;
            }

            // The length is recorded before writing and removed again on success, so only refused
            // writes stay in the last-five list.
            sendByteLength.add(data.length);
            if (sendByteLength.size() > 5) {
                sendByteLength.removeFirst();
            }
            String info = Util.bytesToString(data);

            //这里需要设置类型
            if (writeNoResponse){
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }else{
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            }
            characteristic.setValue(data);

            AwLog.v("GuanFengJun", "将数据 "+ writeNoResponse + "==size :" + data.length + " // " + info + "写入特征 + 成功");
            AwLog.v("GuanFengJun",ByteUtil.bytesToString(data));


            boolean success = mBluetoothGatt.writeCharacteristic(characteristic);
            if (success) {

                writeOk = true;
                sendByteLength.removeLast();
                mWriteErrorCount = 0;

                // Single-byte writes are not logged.
                if (data.length > 1)
                    writeLog(data, 1);
            } else {
                writeOk = false;
                mWriteErrorCount++;
                AwLog.i("YanXi", "将数据 " + writeNoResponse + "  --写入失败！，数据为：" + info);

                L.file("p wrc-fail:" + Util.bytesToString(data), 9);
                if (mWriteErrorCount >= 6) {
                    L.file("写入失败6次判断为断连", 4);
                    needSend = true;
                    disConnectDevice();
                    BleEventPublisher.getInstance(mService.getApplicationContext()).uploadConnFailEvent(8,2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs onServicesDiscovered to have filled blue3Characteristic. Only characteristics whose
     * properties value is exactly 16, the PROPERTY_NOTIFY bit alone, get notification enabled and
     * their descriptor written, when that descriptor exists.
     */
    public void connectBlue3Device(){

        AwLog.i("GuanFengJun","准备链接3，" + ",000000");
        for (BluetoothGattCharacteristic characteristic : blue3Characteristic) {
            int charaProp = characteristic.getProperties();
            if (charaProp == 16){
                BluetoothGatt gatt = mBluetoothGatts.get(mWristBand.getDev_addr());
                AwLog.i("GuanFengJun","准备链接3，" + ",打开特征值 " + characteristic.getUuid() + " 、、 " + (gatt == null));
                if (gatt != null){
                    gatt.setCharacteristicNotification(characteristic, true);
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ProtoBufUUID.BAND_DES_UUID);
                    if (descriptor != null){
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                    }
                }
            }
        }
    }


    /**
     * Enables or disables local notification, then writes the client descriptor: the indication
     * value when indication is supported, otherwise the notification value, or zeros when
     * disabling. It also requests an MTU of 512 and passes true to the service whatever enabled or
     * the write result was; it returns the descriptor write result.
     */
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {

        BluetoothGatt mBluetoothGatt = mBluetoothGatts.get(mWristBand.getDev_addr());
        if (mBluetoothGatt == null || characteristic == null) {
            return false;
        }

        if (mBtAdapter == null || mBluetoothGatt == null) {
            AwLog.w("YanXi", "BluetoothAdapter not initialized");
            return false;
        }
        if (!mBluetoothGatt.setCharacteristicNotification(characteristic, enabled)) {
            L.file("p scnoti-fail",9);
            return false;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(ProtoBufUUID.BAND_DES_UUID);
        int charaProp = characteristic.getProperties();

        AwLog.i("YanXi", charaProp);

        if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : new byte[]{0x00, 0x00});
        } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0x00, 0x00});
        } else {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : new byte[]{0x00, 0x00});
        }

        boolean success = mBluetoothGatt.writeDescriptor(descriptor);
        mBluetoothGatt.requestMtu(512);
        mService.bleCharacteristicNotification(mWristBand.getDev_addr(), characteristic.getUuid(), true, 4);
        AwLog.i("YanXi", "远端设备的开启结果: " + success);
        if (success) {
            L.file("p scn-rst suc", 9);
        } else {
            L.file("p scn-rst fail", 9);
        }
        return success;

    }

    /**
     * what is 1 for outgoing writes and 2 for received frames.
     */
    private void writeLog(byte[] datas, int what) {
        ProtoUtils.writeLog(datas, what);
    }

    /**
     * Tags the bytes with the current Unix timestamp and the label "ProtoBuf".
     */
    private void writeTimeLog(byte[] datas) {
        ProtoUtils.writeTimeLog(datas, (int) new DateUtil().getUnixTimestamp(), "ProtoBuf");
    }

    /**
     * A live link is closed and reported; in every case both flags end cleared, so a later connect
     * is not blocked.
     */
    public void changeStateWhenNoCallback() {
        if (isConnected()) {
            needSend = true;
            disConnectDevice();
        }
        mIsConnected = false;
        mIsConnecting = false;
    }

    /**
     * A zero scan time makes the next tryScanAndConnect scan again. A zero attempt count restores
     * the full retry budget and the unbond step in reconnectDevice.
     */
    public void clearConnectTime() {
        mConnectTime = 0;
        mLastScanTime = 0;
    }

    /**
     * 是否在写数据
     *
     * @return
     */
    public boolean isWritingData() {
        // Example: a write stamped at t with no callback yet reads true until t+2500 ms;
        // onCharacteristicWrite sets the stamp to 0, which makes it false at once.
        return System.currentTimeMillis() - writeDataTime < 2500;
    }

    /**
     * 0 means the last write was accepted and stamped under 2.5 s ago; 1 means it was accepted but
     * is older or already acknowledged; 2 means the last writeCharacteristic call was refused.
     */
    public int writeBackType() {
        if (writeOk) {
            if (System.currentTimeMillis() - writeDataTime < 2500) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    public boolean isByteBig20() {
        return byteBig20;
    }

    /**
     * 设置写的提速
     *
     * @param connectionPriority
     * @return
     */
    public boolean changeWriteSpeed(int connectionPriority) {
        // Applies only on a live link with a stored gatt and returns the stack's answer; otherwise
        // returns false.
        if (isConnected() && mWristBand != null) {
            String address = mWristBand.getDev_addr();
            BluetoothGatt bluetoothGatt = mBluetoothGatts.get(address);
            if (bluetoothGatt != null) {
                boolean result = bluetoothGatt.requestConnectionPriority(connectionPriority);
                AwLog.i("YanXi", "changeWriteSpeed :: connectionPriority = " + connectionPriority + " result: " + result);
                return result;
            }
        }
        return false;
    }

    public void requestMtu() {
        // A repeated request is refused only while disconnected; on a live link it is sent again
        // whenever the gatt is stored. hasSetMtu is cleared on each connect and teardown.
        if (hasSetMtu && !isConnected()){
            AwLog.i("YanXi","设置mtu被驳回了--");
            return;
        }
        if (mBluetoothGatts != null && mWristBand != null && mBluetoothGatts.get(mWristBand.getDev_addr() + "") != null) {
            hasSetMtu= true;
            mBluetoothGatts.get(mWristBand.getDev_addr()).requestMtu(512);
        }
    }

    public BluetoothDevice getClientDevice() {
        // Builds the device from the band address, or returns null without an adapter or band.
        if (null == mBtAdapter || null == mWristBand)
            return null;
        return mBtAdapter.getRemoteDevice(mWristBand.getDev_addr());
    }

    private List<BlueConnectBackListener> blueListenerList = new ArrayList<>();//监听回调

    private void responseDataBack(int code, String data) {
        for (BlueConnectBackListener listener : blueListenerList) {
            listener.responseDataStr(code, data);
        }
    }

    /**
     * When more than 10 are registered the oldest is dropped first, so at most 11 are kept; the
     * same listener added twice is called twice.
     */
    public void addBlueListener(BlueConnectBackListener listener) {
        if (blueListenerList.size() > 10){
            blueListenerList.remove(0);
        }
        blueListenerList.add(listener);
    }

    public void removeBlueListener(BlueConnectBackListener listener) {

        blueListenerList.remove(listener);
    }

    @Override
    public void setNeedReconnect(boolean needReconnect) {

    }


}
