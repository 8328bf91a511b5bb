package com.pelmenex.ble_module.proto.cmd;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.ContractDevice;
import com.pelmenex.ble_module.proto.base.Contacts;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.utils.Util;

import java.util.List;

/**
 * Builds the commands written to protobuf bands. Each command is one frame, the layout ProtoBle
 * reads back: 'D','T', the payload length (two bytes, low first), the CRC16/XMODEM of the payload
 * (two bytes, low first), two reserved bytes, then the protobuf payload.
 */
public class ProtoBufSendBluetoothCmdImpl {

    private static final String TAG = "ProtoBufSendCmd";
    private static ProtoBufSendBluetoothCmdImpl instance;

    public static synchronized ProtoBufSendBluetoothCmdImpl getInstance() {
        if (instance == null) {
            instance = new ProtoBufSendBluetoothCmdImpl();
        }
        return instance;
    }

    /** Frames a serialized CustomDialSubscriber. */
    public byte[] setCustomDial(byte[] subscriber) {
        return frame(subscriber);
    }

    /**
     * Frames a ready-made dial configuration (a serialized CustomDialConf) for the given dial
     * index, in the notification layout DialWriteCmdImpl builds. Bytes that are no configuration
     * give an empty array.
     */
    public byte[] setCustomDial(byte[] dialConf, int indexNum) {
        try {
            CustomDial.CustomDialNotification.Builder notification = CustomDial.CustomDialNotification.newBuilder()
                    .setConf(CustomDial.CustomDialConf.parseFrom(dialConf))
                    .setHash(indexNum)
                    .setDial(CustomDial.DialIndex.DIAL_INDEX1);
            return frame(CustomDial.CustomDialSubscriber.newBuilder().setNotify(notification).build().toByteArray());
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "setCustomDial: not a dial configuration", e);
            return new byte[0];
        }
    }

    /**
     * The band's whole contact list in one command; isIntercept asks the band to reject calls
     * from numbers not on the list.
     */
    public byte[] addContracts(List<ContractDevice> contracts, boolean isIntercept) {
        Contacts.ContactsNotification.Builder notification = Contacts.ContactsNotification.newBuilder()
                .setHasIntercept(isIntercept);
        for (ContractDevice contract : contracts) {
            notification.addContacts(Contacts.ContactItem.newBuilder()
                    .setId(contract.getId())
                    .setName(contract.getName())
                    .setPhone(contract.getPhone())
                    .setSos(contract.getSos()));
        }
        return frame(Contacts.ContactsSubscriber.newBuilder().setNotify(notification).build().toByteArray());
    }

    private static byte[] frame(byte[] payload) {
        int crc = Util.crc16Modem(payload);
        byte[] header = {'D', 'T', (byte) payload.length, (byte) (payload.length >> 8),
                (byte) crc, (byte) (crc >> 8), 0, 0};
        return Util.concat(header, payload);
    }
}
