package com.pelmenex.ble_module.proto.cmd;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.ContractDevice;
import com.pelmenex.ble_module.proto.base.Contacts;
import com.pelmenex.ble_module.proto.base.CustomDial;
import com.pelmenex.ble_module.proto.base.DeviceCmd;
import com.pelmenex.ble_module.proto.base.EnduranceModeData;
import com.pelmenex.ble_module.proto.base.SettingCmd;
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

    public byte[] findDevice() {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setFindDevice(DeviceCmd.FindDevice.newBuilder()));
    }

    public byte[] measureEcg() {
        return measure(DeviceCmd.MeasureType.MEASURE_ECG, DeviceCmd.MeasureAction.MEASURE_START);
    }

    public byte[] stopEcgMeasurement() {
        return measure(DeviceCmd.MeasureType.MEASURE_ECG, DeviceCmd.MeasureAction.MEASURE_STOP);
    }

    public byte[] measureEcgDetect() {
        return measure(DeviceCmd.MeasureType.MEASURE_ECG, DeviceCmd.MeasureAction.DETECT_START);
    }

    public byte[] stopEcgDetect() {
        return measure(DeviceCmd.MeasureType.MEASURE_ECG, DeviceCmd.MeasureAction.DETECT_STOP);
    }

    public byte[] measureBia() {
        return measure(DeviceCmd.MeasureType.MEASURE_BIA, DeviceCmd.MeasureAction.MEASURE_START);
    }

    public byte[] stopBiaMeasurement() {
        return measure(DeviceCmd.MeasureType.MEASURE_BIA, DeviceCmd.MeasureAction.MEASURE_STOP);
    }

    public byte[] measureBiaDetect() {
        return measure(DeviceCmd.MeasureType.MEASURE_BIA, DeviceCmd.MeasureAction.DETECT_START);
    }

    public byte[] stopBiaDetect() {
        return measure(DeviceCmd.MeasureType.MEASURE_BIA, DeviceCmd.MeasureAction.DETECT_STOP);
    }

    /**
     * Sets alarm number hand; weekDays holds one bit per repeat day.
     */
    public byte[] addAlarm(int hand, boolean repeat, int weekDays, int hour, int minute, String text) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setAlarm(DeviceCmd.Alarm.newBuilder()
                .setHand(hand).setRemove(false).setRepeat(repeat).setWeekDays(weekDays)
                .setHour(hour).setMinute(minute).setText(text)));
    }

    public byte[] removeAlarm(int hand) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setAlarm(DeviceCmd.Alarm.newBuilder()
                .setHand(hand).setRemove(true)));
    }

    public byte[] setDeviceMode(EnduranceModeData modeData) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setMode(DeviceCmd.DeviceMode.newBuilder()
                .setModeType(modeData.getModeType())
                .setDataFrequency(modeData.getDataFrequency())
                .setGpsFrequency(modeData.getGpsFrequency())
                .setGpsOpen(modeData.isGpsOpen())));
    }

    /** How often (minutes) a 4G watch sends its position by itself; 0 switches it off. */
    public byte[] autoDeviceGps(int sendTime) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setAutoGps(DeviceCmd.AutoGps.newBuilder()
                .setSendTime(sendTime)));
    }

    public byte[] setBloodGuideCmd(boolean open, int guideNumber) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setBloodGuide(DeviceCmd.BloodGuide.newBuilder()
                .setOpen(open).setGuideNumber(guideNumber)));
    }

    public byte[] getRtSensorData(int status, int led4Reset) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setRtSensor(DeviceCmd.RtSensor.newBuilder()
                .setStatus(status).setLed4Reset(led4Reset)));
    }

    /** Asks which custom dial the band shows. */
    public byte[] getCustomDialId() {
        return query(DeviceCmd.QueryType.QUERY_CUSTOM_DIAL_ID);
    }

    /** Asks the band for its current health readings. */
    public byte[] getRealHealthData() {
        return query(DeviceCmd.QueryType.QUERY_REAL_HEALTH_DATA);
    }

    /** Asks the band what it is: its model, serial number and firmware version. */
    public byte[] getHardwareInfo() {
        return query(DeviceCmd.QueryType.QUERY_HARDWARE_INFO);
    }

    /** One of the band's settings: its type and value, time range or text (SettingCmd). */
    public byte[] setSetting(int type, int valueInt, int start, int end, String valueStr) {
        SettingCmd.Setting.Builder setting = SettingCmd.Setting.newBuilder()
                .setType(type).setValueInt(valueInt).setStart(start).setEnd(end);
        if (valueStr != null) setting.setValueStr(valueStr);
        return frame(SettingCmd.SettingCmdSubscriber.newBuilder().setSetting(setting).build().toByteArray());
    }

    /** How sensitively the band counts steps, after the user's step feedback. */
    public byte[] setStepLevel(int level) {
        return frame(SettingCmd.SettingCmdSubscriber.newBuilder()
                .setStepLevel(SettingCmd.StepLevel.newBuilder().setLevel(level)).build().toByteArray());
    }

    public byte[] setWeather(int temperature, int weatherType, int pm) {
        return frame(SettingCmd.SettingCmdSubscriber.newBuilder().setWeather(SettingCmd.Weather.newBuilder()
                .setTemperature(temperature).setWeatherType(weatherType).setPm(pm)).build().toByteArray());
    }

    /** The daily goals: steps and calories. */
    public byte[] setTarget(int step, int calorie) {
        return frame(SettingCmd.SettingCmdSubscriber.newBuilder()
                .setTarget(SettingCmd.Target.newBuilder().setStep(step).setCalorie(calorie)).build().toByteArray());
    }

    /** Which health cards the band's data feeds (a bit each). */
    public byte[] setHealthConfig(int config) {
        return frame(SettingCmd.SettingCmdSubscriber.newBuilder()
                .setHealthConfig(SettingCmd.HealthConfig.newBuilder().setConfig(config)).build().toByteArray());
    }

    private static byte[] measure(DeviceCmd.MeasureType type, DeviceCmd.MeasureAction action) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setMeasure(DeviceCmd.Measure.newBuilder()
                .setType(type).setAction(action)));
    }

    private static byte[] query(DeviceCmd.QueryType type) {
        return command(DeviceCmd.DeviceCmdSubscriber.newBuilder().setQuery(DeviceCmd.Query.newBuilder().setType(type)));
    }

    private static byte[] command(DeviceCmd.DeviceCmdSubscriber.Builder command) {
        return frame(command.build().toByteArray());
    }

    private static byte[] frame(byte[] payload) {
        int crc = Util.crc16Modem(payload);
        byte[] header = {'D', 'T', (byte) payload.length, (byte) (payload.length >> 8),
                (byte) crc, (byte) (crc >> 8), 0, 0};
        return Util.concat(header, payload);
    }
}
