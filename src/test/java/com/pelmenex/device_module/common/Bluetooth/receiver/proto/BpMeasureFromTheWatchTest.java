package com.pelmenex.device_module.common.Bluetooth.receiver.proto;

import static org.junit.Assert.assertEquals;

import com.pelmenex.ble_module.proto.cmd.ProtoBufSendBluetoothCmdImpl;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.data_link.blood.BpMeasureEvent;
import com.pelmenex.device_module.common.sql.blood.BpMeasure;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.interactive_service.BpMeasureService;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.ecg.EcgMeasureActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The watch's blood-pressure sensor samples reach the measuring screens as BpMeasureEvents and are kept. */
@RunWith(RobolectricTestRunner.class)
public class BpMeasureFromTheWatchTest {
    public static class Heard {
        final List<BpMeasureEvent> events = new ArrayList<>();

        @Subscribe
        public void on(BpMeasureEvent event) {
            events.add(event);
        }
    }

    /** time, IR, RED, status, percent done, HR, SpO2, pulse flag, SBP, DBP, r, IBI, SpO2 confidence, led4 */
    private static byte[] sample(int percent, int sbp, int dbp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int value : new int[]{1000 + percent, 52000, 48000, 1, percent, 72, 98, 1, sbp, dbp, 3, 830, 90, percent}) {
            out.write(ByteUtil.intToByte(value, 4), 0, 4);
        }
        return out.toByteArray();
    }

    @Test
    public void samplesArriveAsMeasuringStepsWithThePressuresAtTheEnd() {
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:21");
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            new BpMeasureService().getRtSensorData(1, 0);
            Screens.waitFor(() -> EcgMeasureActivityTest.asked(watch, ProtoBufSendBluetoothCmdImpl.getInstance().getRtSensorData(1, 0)));
            watch.send(ProtoBufDataParsePresenter.KIND_SENSOR, 0, sample(50, 0, 0));
            watch.send(ProtoBufDataParsePresenter.KIND_SENSOR, 0, sample(100, 121, 79));
        } finally {
            EventBus.getDefault().unregister(heard);
        }
        assertEquals(2, heard.events.size());
        assertEquals(72, heard.events.get(0).heart);
        assertEquals(0, heard.events.get(0).sbp);
        assertEquals(121, heard.events.get(1).sbp);
        assertEquals(79, heard.events.get(1).dbp);
        assertEquals(2, DataSupport.where("led4 > ?", "0").count(BpMeasure.class));
    }
}
