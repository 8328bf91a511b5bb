/*
 * BleNewService hosts ProtoBle and fans the link's events out to every IDataReceiveHandler
 * registered in a static list. Handlers may register before the service exists, and onCreate tells
 * each of them that Bluetooth is ready.
 */
package com.pelmenex.ble_module.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelmenex.ble_module.proto.ble.IDataReceiveHandler;
import com.pelmenex.ble_module.proto.ble.ProtoBle;
import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hosts the protobuf band link (ProtoBle) and hands what the link reports on to the registered
 * IDataReceiveHandlers. The int argument of each report is the link's SDK type (4: protobuf).
 */
public class BleNewService extends Service {

    /**
     * A copy-on-write list lets a handler add or remove handlers while a dispatch loop is
     * iterating, without a ConcurrentModificationException. Because the list is static,
     * registrations outlive any one service instance.
     */
    private static final List<IDataReceiveHandler> HANDLERS = new CopyOnWriteArrayList<>();

    public static void addDataReceiveHandler(IDataReceiveHandler handler) {
        // The contains check stops one handler from being registered twice and receiving each
        // event twice.
        if (!HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void removeDataReceiveHandler(IDataReceiveHandler handler) {
        HANDLERS.remove(handler);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ProtoBle is created with this service as its context before handlers hear
        // onBluetoothInit.
        ProtoBle.getInstance(this);
        for (IDataReceiveHandler handler : HANDLERS) {
            handler.onBluetoothInit();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service has to be started instead.
        return null;
    }

    public void bleStartConnect(int sdkType) {
        for (IDataReceiveHandler handler : HANDLERS) {
            handler.onPreConnect();
        }
    }

    public void bleGattDisConnected(String address, int sdkType) {
        for (IDataReceiveHandler handler : HANDLERS) {
            // Every handler is told the link is down, whatever the address.
            handler.connectStatue(false);
        }
    }

    /** The system never answered a connect attempt. */
    public void bleNoCallback(int sdkType) {
        for (IDataReceiveHandler handler : HANDLERS) {
            handler.onBluetoothError();
        }
    }

    public void bleServiceDiscovered(int status, String address, UUID serviceUuid, int sdkType) {
        for (IDataReceiveHandler handler : HANDLERS) {
            handler.onDiscoverService(serviceUuid.toString());
        }
    }

    /** Notifications are on: the band is ready for commands. */
    public void bleCharacteristicNotification(String address, UUID characteristicUuid, boolean enabled, int sdkType) {
        for (IDataReceiveHandler handler : HANDLERS) {
            // Each handler first hears which characteristic was set up, then the connection state,
            // which is true only if notifications were enabled.
            handler.onDiscoverCharacter(characteristicUuid.toString());
            handler.connectStatue(enabled);
        }
    }

    public void bleCharacteristicChanged(int sdkType, String address, String uuid, byte[] data) {
        // The hex text (spaced, as in "4D 02 00") is built once per packet and shared by all
        // handlers; the length passed is the raw byte count.
        String hex = ByteUtil.byteArrayToString(data);
        for (IDataReceiveHandler handler : HANDLERS) {
            handler.onDataArrived(data.length, sdkType, hex);
        }
    }

    public void bleCharacteristicWrite(int sdkType, String address, String uuid, int status, byte[] data) {
        for (IDataReceiveHandler handler : HANDLERS) {
            // The bytes written are passed on without the write status.
            handler.onCommonSend(data);
        }
    }

    public void bleCharacteristicRead(String address, String uuid, int status, byte[] data, int sdkType) {
        String hex = ByteUtil.byteArrayToString(data);
        for (IDataReceiveHandler handler : HANDLERS) {
            handler.onCharacteristicChange(hex);
        }
    }
}
