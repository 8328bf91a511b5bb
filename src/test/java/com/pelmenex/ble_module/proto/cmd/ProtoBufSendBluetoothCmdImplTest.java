/*
 * Checks the frames ProtoBufSendBluetoothCmdImpl builds for contacts, custom dials, measurements,
 * alarms and device modes. Each builder returns the whole frame; payload checks its 8-byte header
 * and strips it, and the rest is parsed with the matching generated Subscriber class to compare
 * the fields the caller passed in.
 */
package com.pelmenex.ble_module.proto.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelmenex.ble_module.proto.base.Contacts;
import com.pelmenex.ble_module.proto.base.ContractDevice;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.proto.base.DeviceCmd;
import com.pelmenex.ble_module.proto.base.EnduranceModeData;
import com.pelmenex.ble_module.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProtoBufSendBluetoothCmdImplTest {

    /** The payload of a 'DT' frame, after checking its header the way ProtoBle checks answers. */
    private static byte[] payload(byte[] frame) {
        assertEquals('D', frame[0]);
        assertEquals('T', frame[1]);
        // The header takes 8 bytes: the 'D' and 'T' marks, the payload length in bytes 2 and 3 low
        // byte first, the CRC16 in bytes 4 and 5, and two bytes not checked here.
        byte[] payload = Arrays.copyOfRange(frame, 8, frame.length);
        assertEquals(payload.length, (frame[3] & 0xFF) << 8 | (frame[2] & 0xFF));
        int crc = Util.crc16Modem(payload);
        // The CRC is stored low byte first, so byte 4 holds its lower 8 bits and byte 5 the next
        // 8.
        assertEquals((byte) crc, frame[4]);
        assertEquals((byte) (crc >> 8), frame[5]);
        return payload;
    }

    @Test
    public void contactListGoesOutAsOneFrame() throws Exception {
        List<ContractDevice> contacts = new ArrayList<>();
        contacts.add(new ContractDevice(7, "Mum", "5550101"));
        // A negative id and the SOS flag must reach the frame as given, which the checks on the
        // second contact prove.
        ContractDevice doctor = new ContractDevice(-3, "Doctor", "5550199");
        doctor.setSos(true);
        contacts.add(doctor);

        // The true argument comes back as the notification's intercept flag, and the list order is
        // kept.
        byte[] frame = ProtoBufSendBluetoothCmdImpl.getInstance().addContracts(contacts, true);

        Contacts.ContactsNotification sent = Contacts.ContactsSubscriber.parseFrom(payload(frame)).getNotify();
        assertTrue(sent.getHasIntercept());
        assertEquals(2, sent.getContactsCount());
        assertEquals("Mum", sent.getContacts(0).getName());
        assertEquals("5550199", sent.getContacts(1).getPhone());
        assertEquals(-3, sent.getContacts(1).getId());
        assertTrue(sent.getContacts(1).getSos());
    }

    @Test
    public void presetDialConfIsSentForTheGivenIndexAndJunkIsNot() throws Exception {
        CustomDial.CustomDialConf conf = CustomDial.CustomDialConf.newBuilder()
                .setBg(CustomDial.InfoIcon.newBuilder().setPosition(0).setIconInfo(466 << 12 | 466))
                .setTime(CustomDial.InfoTime.newBuilder().setTimeReal(CustomDial.InfoTimeReal.newBuilder().setStyle(1)))
                .build();

        // The second argument becomes the notification's hash, and the dial configuration bytes
        // are parsed and placed in the frame unchanged.
        byte[] frame = ProtoBufSendBluetoothCmdImpl.getInstance().setCustomDial(conf.toByteArray(), 5);

        CustomDial.CustomDialNotification sent = CustomDial.CustomDialSubscriber.parseFrom(payload(frame)).getNotify();
        assertEquals(5, sent.getHash());
        assertEquals(conf, sent.getConf());
        // Bytes that do not parse as a dial configuration give an empty array rather than a frame
        // or an exception.
        assertEquals(0, ProtoBufSendBluetoothCmdImpl.getInstance().setCustomDial(new byte[]{1, 2, 3}, 5).length);
    }

    @Test
    public void screenCommandsCarryWhatTheyAsk() throws Exception {
        ProtoBufSendBluetoothCmdImpl cmd = ProtoBufSendBluetoothCmdImpl.getInstance();

        // Stopping BIA goes out as a measure message of type MEASURE_BIA with action DETECT_STOP.
        DeviceCmd.Measure stopBia = DeviceCmd.DeviceCmdSubscriber.parseFrom(payload(cmd.stopBiaDetect())).getMeasure();
        assertEquals(DeviceCmd.MeasureType.MEASURE_BIA, stopBia.getType());
        assertEquals(DeviceCmd.MeasureAction.DETECT_STOP, stopBia.getAction());

        DeviceCmd.Alarm alarm = DeviceCmd.DeviceCmdSubscriber.parseFrom(
                payload(cmd.addAlarm(2, true, 0x41, 7, 30, "Pills"))).getAlarm();
        assertEquals(2, alarm.getHand());
        assertEquals(0x41, alarm.getWeekDays());
        assertEquals("Pills", alarm.getText());
        // Removing an alarm needs only its hand number and sets the remove flag.
        assertTrue(DeviceCmd.DeviceCmdSubscriber.parseFrom(payload(cmd.removeAlarm(2))).getAlarm().getRemove());

        EnduranceModeData mode = new EnduranceModeData(2);
        mode.setDataFrequency(600);
        mode.setGpsOpen(true);
        // The mode type from the constructor, the data frequency of 600 and the GPS switch each
        // land in the DeviceMode fields of the same names.
        DeviceCmd.DeviceMode sentMode = DeviceCmd.DeviceCmdSubscriber.parseFrom(payload(cmd.setDeviceMode(mode))).getMode();
        assertEquals(2, sentMode.getModeType());
        assertEquals(600, sentMode.getDataFrequency());
        assertTrue(sentMode.getGpsOpen());
    }
}
