/*
 * Manages one Bluetooth LE GATT link at a time to a band-type device. connect opens or reuses a
 * GATT per address. The callback discovers services, enables notifications on the matched
 * service's notify characteristic and records its write characteristic, which sendCmdToDevice then
 * uses. Connection outcomes go through connectBack, which retries once on the stored GATT before
 * telling the registered listeners on the main thread. Notify packets on the mattress UUID are
 * reassembled into frames by a declared length. ECG notify data is passed to listeners as a
 * string.
 */
package com.pelmenex.ble_module.base_ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.pelmenex.bean.WristBand;
import com.pelmenex.ble_module.pelmenex.utils.ByteUtil;
import com.pelmenex.ble_module.pelmenex.utils.ConstantsBle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseBluetoothHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BaseBluetoothHelper instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    /**
     * Keyed by device address, and filled by connect, so getLastWristBand can look up the last
     * band.
     */
    private Map<String, WristBand> bandDevice = new HashMap<>();
    /**
     * Read by connect, which returns code 4 when the address maps to TRUE.
     */
    private Map<String, Boolean> connectedMap = new HashMap<>();
    protected Map<String, BluetoothGatt> gattMap = new HashMap<>();
    /**
     * Holds the write characteristic found by openNotifyService. It is cleared on each discovery,
     * so sendCmdToDevice has nothing to write to until services are discovered again.
     */
    public List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
    private List<BlueConnectBackListener> blueListenerList = new CopyOnWriteArrayList<>();
    /**
     * Address of the most recent accepted connect call. Reconnect, write, MTU and disconnect all
     * act on the GATT stored under it.
     */
    private String lastConnectAddress = "";
    /**
     * Stamped on every send and reset to 0 when the write callback arrives. isWritingData reads it
     * as a 2500 ms busy window.
     */
    private long writeDataTime = 0;

    /**
     * Counts consecutive connection failures so that connectBack retries only once before
     * reporting.
     */
    private int connectErrorTimes = 0;
    private boolean connected;
    private boolean connecting;

    /**
     * Lazy singleton, created at most once, with double-checked locking.
     */
    public static BaseBluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BaseBluetoothHelper.class) {
                if (instance == null) {
                    instance = new BaseBluetoothHelper();
                }
            }
        }
        return instance;
    }

    public void initMContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns 2 for a null device or address, 3 while connecting is set, 4 if already marked
     * connected, and 0 once a connection attempt has started. The real outcome arrives later
     * through the listeners.
     */
    public int connect(Context context, WristBand bleDevice) {
        mContext = context.getApplicationContext();
        if (null == bleDevice || bleDevice.getAddress() == null) {
            return 2;
        }
        if (connecting) {
            return 3;
        }
        if (Boolean.TRUE.equals(connectedMap.get(bleDevice.getAddress()))) {
            return 4;
        }

        lastConnectAddress = bleDevice.getAddress();
        bandDevice.put(bleDevice.getAddress(), bleDevice);

        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(bleDevice.getAddress());
        // Reuses an existing GATT for this address by calling connect on it, rather than opening a
        // second client with connectGatt.
        BluetoothGatt gatt = gattMap.get(lastConnectAddress);
        AwLog.i("BleTester", "开始连接设备L " + lastConnectAddress + " // " + bleDevice.getName());
        if (gatt != null) {
            gatt.connect();
        } else {
            // autoConnect is false, and transport 2 is the LE transport value of BluetoothDevice.
            gatt = device.connectGatt(mContext, false, bluetoothGattCallback, 2);
            gattMap.put(lastConnectAddress, gatt);
        }
        return 0;
    }

    public WristBand getLastWristBand() {
        return bandDevice.get(lastConnectAddress);
    }

    /**
     * 重新连接上次的地址
     */
    private void reConnectAddress() {
        // Only works while a GATT is still stored; after disconnectLastDevice has removed it, this
        // does nothing.
        BluetoothGatt gatt = gattMap.get(lastConnectAddress);
        if (gatt != null) {
            gatt.connect();
        }
    }

    /**
     * Closes the GATT as well, so the next connect to this address builds a new one through
     * connectGatt.
     */
    public void disconnectLastDevice() {
        disconnectBleAndGatt(lastConnectAddress, true);
    }

    public void sendCmdToDevice(byte[] value) {
        // Stamped before the lookup, so isWritingData reports busy even when no write is issued.
        writeDataTime = System.currentTimeMillis();

        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattCharacteristic bgc : characteristics) {
            if (bgc.getUuid().equals(ConstantsBle.MattressUID.BAND_CHARACT_WRITE_UUID)) {
                characteristic = bgc;
                break;
            }
        }
        if (characteristic == null) {
            AwLog.i("BleTester", "写入Characteristic为null,无法写入数据: ");
            return;
        }
        int length = value.length;
        characteristic.setValue(value);
        BluetoothGatt writeGatt = gattMap.get(lastConnectAddress);
        // writeCharacteristic is asynchronous and returns false, for example while another GATT
        // operation is pending. A failure is only logged and never retried.
        if (writeGatt != null && writeGatt.writeCharacteristic(characteristic)) {
            AwLog.v("BleTester", "将数据 ==size :" + value.length + " // " + ByteUtil.bytesToString(value) + "写入特征 + 成功");
        } else {
            AwLog.e("BleTester", "将数据 ==size :" + value.length + " // " + ByteUtil.bytesToString(value) + "写入特征 + 失败失败");
        }

    }

    private void disconnectBleAndGatt(String connectAddress, boolean closeGatt) {
        BluetoothGatt gatt = gattMap.get(connectAddress);
        if (gatt != null) {
            gatt.disconnect();
            if (closeGatt) {
                // Blocks the calling thread for 400 ms between disconnect and close.
                SystemClock.sleep(400);
                gattMap.remove(connectAddress);
                gatt.close();
            }
        }
    }

    public void requestMtu() {
        // Precondition: a GATT must exist for lastConnectAddress, because the lookup result is
        // used directly. The MTU outcome is only logged in onMtuChanged.
        BluetoothGatt gatt = gattMap.get(lastConnectAddress);
        gatt.requestMtu(300);
    }


    private BluetoothGattCallback bluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            AwLog.e("BleTester", "蓝牙连接的状态：：" + status + " - " + newState);
            // Only a successful STATE_CONNECTED goes on to service discovery. Every other status
            // or state counts as a failure in connectBack, which may retry once.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Waits 1 s on the callback thread before discovery.
                    SystemClock.sleep(1000);
                    boolean discoverServices = gatt.discoverServices();
                    if (!discoverServices) {
                        connectBack(false, newState);
                    }
                } else {
                    connectBack(false, newState);
                }
            } else {
                connectBack(false, newState);
            }
        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // Discovery failure is reported with back code 1.
                connectBack(false, 1);
                return;
            }
            SystemClock.sleep(1000);
            List<BluetoothGattService> services = gatt.getServices();
            // The first service matching either main UUID wins. connectBack(true) runs before
            // notifications are enabled, so listeners hear of the connection before notify is set
            // up. If no service matches, no callback is sent.
            for (BluetoothGattService service : services) {
                AwLog.i("BleTester", "发现的服务是: " + service.getUuid().toString());

                if (service.getUuid().equals(ConstantsBle.MattressUID.BAND_SERVICE_MAIN_UUID)) {
                    connectBack(true, 0);
                    openNotifyService(gatt, service.getCharacteristics());
                    break;
                } else if (service.getUuid().equals(ConstantsBle.ECGThreeUUid.BAND_MAIN_UUID)) {
                    connectBack(true, 0);
                    openNotifyService(gatt, service.getCharacteristics());
                    break;
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            super.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Resets the busy window as soon as the write completes.
            writeDataTime = 0;
            super.onCharacteristicWrite(gatt, characteristic, status);
            AwLog.i("BleTester", "蓝牙数据真的发送结果111: + " + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            AwLog.i("BleTester", "蓝牙数据真的发送结果: + " + status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            AwLog.i("BleTester", "蓝牙数据MTU改变的结果: + " + status + " // " + mtu);
        }


        // Reassembly state is kept across callbacks, so only one notify stream can be rebuilt at a
        // time.
        boolean isDataOver = true;
        int dataLength = 0;
        int addLength = 0;

        List<byte[]> byteList = new ArrayList<>();

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            byte[] b = characteristic.getValue();

            if (characteristic.getUuid().equals(ConstantsBle.MattressUID.BAND_CHARACT_NOTIFY_UUID)) {
                boolean dataBegin = false;
                // A frame start is a packet longer than 2 bytes whose first two bytes are -91 and
                // 90.
                if (b.length > 2 && b[0] == -91 && b[1] == 90) {
                    dataBegin = true;
                }
                AwLog.i("BleTester", "收到Notify数据是否为开头: " + dataBegin);

                if (dataBegin) {
                    //数据开头
                    byteList.clear();
                    byteList.add(b);
                    // 需要读取b[14]
                    if (b.length < 15) {
                        return;
                    }
                    AwLog.i("BleTester", "收到Notify数据1类型： " + b[14] + " // " + ByteUtil.bytesToString(b));
                    //这里(只是记录已经添加了的数据长度以及需要达到的长度)并没有记录总数据,以上byte计算不带包头
                    dataLength = ByteUtil.bytesToIntBig(new byte[]{b[12], b[13]}) + 1;
                    addLength = 0;
                    int firstPacketLength = b.length - 14;
                    if (dataLength > firstPacketLength) {
                        addLength = firstPacketLength;
                        isDataOver = false;
                    } else {
                        isDataOver = true;
                    }
                    AwLog.v("BleTester", "收到Notify数据长度对比: " + dataLength + " - " + addLength + " 、over、 " + ByteUtil.bytesToString(new byte[]{b[14]}));
                } else {
                    if (!isDataOver) {
                        // A continuation packet that would overshoot dataLength is dropped.
                        // addLength stays the same, so the frame stays open.
                        int newLength = b.length + addLength;
                        if (newLength <= dataLength) {
                            addLength = newLength;
                            byteList.add(b);
                        }
                        AwLog.v("BleTester", "收到Notify数据长度2对比: " + dataLength + " - " + newLength + " // " + b.length);
                        // Merges the stored packets so that b1[14] is the type byte of the first
                        // packet. The merged frame is logged and not passed to listeners.
                        if (newLength == dataLength) {
                            isDataOver = true;
                            byte[] b1 = ByteUtil.mergeByteArrays(byteList);
                            AwLog.i("BleTester", "收到Notify数据2类型: " + b1[14] + " // " + ByteUtil.bytesToString(b1));

                        }
                    }
                }
            } else if (characteristic.getUuid().equals(ConstantsBle.MattressUID.BAND_CHARACT_INDICATE_UUID)) {
                AwLog.i("BleTester", "收到Indicate数据: " + ByteUtil.bytesToString(b));
            } else if (characteristic.getUuid().equals(ConstantsBle.ECGThreeUUid.BAND_NOTIFY_UUID)) {
                // ECG data goes to listeners on the binder callback thread, not through
                // mainHandler.
                responseDataBack(0, ByteUtil.bytesToString(b));
            }
        }
    };

    private void openNotifyService(BluetoothGatt gatt, List<BluetoothGattCharacteristic> services) {
        // Clearing first drops a write characteristic left over from a previous connection.
        characteristics.clear();
        for (BluetoothGattCharacteristic gattCharacteristic : services) {
            int charaProp = gattCharacteristic.getProperties();
            if (gattCharacteristic.getUuid().equals(ConstantsBle.MattressUID.BAND_CHARACT_INDICATE_UUID)) {
                // Indicate特征不处理
            } else if (gattCharacteristic.getUuid().equals(ConstantsBle.MattressUID.BAND_CHARACT_NOTIFY_UUID)) {
                // Precondition: the notify characteristic carries the BAND_DES_UUID descriptor,
                // because it is used without a check.
                BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(ConstantsBle.ProtoBufUUID.BAND_DES_UUID);
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    boolean openNotifyCallBack = gatt.setCharacteristicNotification(gattCharacteristic, true);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean writeDescriptor = gatt.writeDescriptor(descriptor);
                    // connected follows the local setCharacteristicNotification result. The remote
                    // descriptor write completes later in onDescriptorWrite.
                    connected = openNotifyCallBack;
                    AwLog.i("BleTester", "蓝牙NOTIFICATION远端开启的结果: + " + writeDescriptor + " // " + openNotifyCallBack);
                }
            } else if (gattCharacteristic.getUuid().equals(ConstantsBle.MattressUID.BAND_CHARACT_WRITE_UUID)) {
                characteristics.add(gattCharacteristic);
            } else if (gattCharacteristic.getUuid().equals(ConstantsBle.ECGThreeUUid.BAND_NOTIFY_UUID)) {
                BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(ConstantsBle.ProtoBufUUID.BAND_DES_UUID);
                AwLog.i("BleTester", "蓝牙NOTIFICATION远端开初次结果: + " + charaProp);
                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    boolean openNotifyCallBack = gatt.setCharacteristicNotification(gattCharacteristic, true);
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean writeDescriptor = gatt.writeDescriptor(descriptor);
                    connected = openNotifyCallBack;
                    AwLog.i("BleTester", "蓝牙NOTIFICATION远端开启的结果: + " + writeDescriptor + " // " + openNotifyCallBack);
                    // Only the ECG path tells listeners that notifications are ready.
                    if (writeDescriptor) {
                        notifyInit();
                    }
                }
            }
        }
    }

    public boolean isConnected() {
        // Set by connectBack and overwritten by openNotifyService.
        return connected;
    }

    public boolean notifyIsOpen() {
        // Returns the same flag as isConnected.
        return connected;
    }

    public boolean isWritingData() {
        // With writeDataTime at 0 the difference is huge, so this returns false.
        return (System.currentTimeMillis() - writeDataTime) < 2500;
    }

    private void responseDataBack(int backData, String dataStr) {
        // Runs on whichever thread calls it. The copy-on-write list lets listeners be added or
        // removed during the loop.
        for (BlueConnectBackListener mInterface : blueListenerList) {
            mInterface.responseDataStr(backData, dataStr);
        }
    }

    private void notifyInit() {
        mainHandler.post(() -> {
            for (BlueConnectBackListener mInterface : blueListenerList) {
                mInterface.notifyInit();
            }
        });
    }

    /**
     * Example: with the counter at 0, a failure raises it to 1, which is under 2, so it reconnects
     * silently. The next failure makes it 2 and notifies listeners. Later failures also notify,
     * because only a success resets the counter.
     */
    private void connectBack(boolean state, int back) {
        connected = state;
        if (!state) {
            connectErrorTimes++;
            if (connectErrorTimes < 2) {
                reConnectAddress();
                return;
            }
        } else {
            connectErrorTimes = 0;
        }

        mainHandler.post(() -> {
            for (BlueConnectBackListener mInterface : blueListenerList) {
                mInterface.connectBlueBack(state, back);
            }
        });
    }

    public void addBlueListener(BlueConnectBackListener listener) {
        // The list grows to 11. Each later add first removes the oldest listener, so the size
        // stays at 11.
        if (blueListenerList.size() > 10) {
            blueListenerList.remove(0);
        }
        blueListenerList.add(listener);
    }

    public void removeBlueListener(BlueConnectBackListener listener) {
        // Removes the first occurrence and does nothing if the listener is absent.
        blueListenerList.remove(listener);
    }
}
