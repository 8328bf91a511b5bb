/*
 * Receives system Bluetooth broadcasts through one shared instance. Bond-state and pairing
 * broadcasts that report a bonded device start an RFCOMM connect on an RxJava io thread.
 * Found-device broadcasts pass devices that have a name first to the optional listener, then to
 * `Scanner` along with the name and RSSI. The audio method copies bytes read from a socket stream
 * into an `AudioTrack` until the stream ends.
 */
package com.pelmenex.ble_module;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Log;

import com.pelmenex.ble_module.jieli_ble.JLBluetoothReceiver;
import com.pelmenex.ble_module.scan.Scanner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class BluetoothActionReceiver extends BroadcastReceiver {
    private static BluetoothActionReceiver receiver;
    /**
     * May be null, which is why `onReceive` checks it before each callback.
     */
    DeviceScanListener deviceScanListener;

    /**
     * Creates the instance lazily. The second null check inside the lock keeps threads that waited
     * on the lock from building another instance. The lock is taken on
     * `JLBluetoothReceiver.class`, so it is shared with any code that synchronizes on that class.
     */
    public static BluetoothActionReceiver getInstance() {
        if (receiver == null) {
            synchronized (JLBluetoothReceiver.class) {
                if (receiver == null) {
                    receiver = new BluetoothActionReceiver();
                }
            }
        }
        return receiver;
    }

    public DeviceScanListener getDeviceScanListener() {
        return deviceScanListener;
    }

    public void setDeviceScanListener(DeviceScanListener deviceScanListener) {
        this.deviceScanListener = deviceScanListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the bond-state, pairing-request and found actions do anything; any other action
        // passes through the switch with no effect.
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED://监听绑定状态
            case BluetoothDevice.ACTION_PAIRING_REQUEST://绑定配对
                // Both actions read the bond-state extra. When it is absent the value falls back
                // to `ERROR`, which never equals `BOND_BONDED`, so no connect starts.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                BluetoothDevice bluetoothDevice1 = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (state == BluetoothDevice.BOND_BONDED) {//绑定成功
                    Log.d("guan", "绑定设备已经成功了哦哦哦-->");
                    connectRfcommSocket(bluetoothDevice1);
                }
                break;

            case BluetoothDevice.ACTION_FOUND://搜索蓝牙
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // An RSSI of -127 is used when the broadcast carries no signal-strength extra.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -127);
                String deviceName = (bluetoothDevice != null) ? bluetoothDevice.getName() : null;
                // Devices with a null or empty name are dropped before either the listener or
                // `Scanner` sees them.
                if (!TextUtils.isEmpty(deviceName)) {
                    if (deviceScanListener != null) {
                        deviceScanListener.onDeviceScanBack(bluetoothDevice);
                    }
                    Scanner.getInstance(context).discoveryCallback(bluetoothDevice, deviceName, rssi);
                }
                break;
        }
    }

    private void connectRfcommSocket(BluetoothDevice device) {
        // `connect()` blocks, so socket creation and connection run on the io scheduler instead of
        // the broadcast thread. A failure is logged by the error consumer in the subscription.
        Observable.create(emitter -> {
            BluetoothSocket bluetoothSocket = null;
            try {
                // 与蓝牙设备建立Bluetooth RFCOMM连接
                bluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                bluetoothSocket.connect();
                //此时已经建立了传统rfcomm 来自 蓝牙 手机声音的 蓝牙数据的链接
                emitter.onNext(true);
            } catch (Exception e) {
                // The socket is null when `createRfcommSocketToServiceRecord` itself threw, so it
                // is closed only if it was created.
                if (bluetoothSocket != null) {
                    try {
                        bluetoothSocket.close();
                    } catch (IOException ignored) {
                    }
                }
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(connected -> {
                }, e -> Log.e("guan", "rfcomm connect failed", e));
    }


    private void openAudioConnection(BluetoothSocket bluetoothSocket) {
        InputStream inputStream = null;
        AudioTrack audioTrack = null;
        try {
            // 使用InputStream流将音频数据传送到手机上
            inputStream = bluetoothSocket.getInputStream();
            //创建一个AudioTrack对象进行音频播放
            int bufsize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(AudioManager.STREAM_VOICE_CALL,
                    44100, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufsize, AudioTrack.MODE_STREAM);
            // 开启播放
            audioTrack.play();
            int size = 0;
            byte[] audio_bt = new byte[bufsize];
            // Each `read` blocks until bytes arrive or the stream ends (-1). Only the `size` bytes
            // actually read are written, so a short read does not replay stale data left in the
            // array.
            while ((size = inputStream.read(audio_bt)) != -1) {

                audioTrack.write(audio_bt, 0, size);
            }
        } catch (Exception e) {
        } finally {
            // This runs after normal end and after a caught exception alike. The track is released
            // before the stream is closed.
            if (audioTrack != null) {
                audioTrack.release();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Called on the receiver's thread once for each found device that has a non-empty name.
     */
    public interface DeviceScanListener {
        void onDeviceScanBack(BluetoothDevice bluetoothDevice);
    }
}
