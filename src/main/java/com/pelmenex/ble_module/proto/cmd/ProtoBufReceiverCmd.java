package com.pelmenex.ble_module.proto.cmd;

import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.pelmenex.ble_module.proto.base.HisDataOuterClass;
import com.pelmenex.ble_module.proto.model.ProtoBufEcgThreeData;
import com.pelmenex.ble_module.proto.model.ProtoBufHisGnssData;
import com.pelmenex.ble_module.utils.ByteUtil;

import java.util.Arrays;

/**
 * Reads the history records (command 0x80) a protobuf band answers with: a HisData message, either
 * bare or inside a 'DT' frame (8-byte header). A record that cannot be read, or holds another kind
 * of history, gives an empty result.
 */
public class ProtoBufReceiverCmd {

    private static final String TAG = "ProtoBufReceiverCmd";

    private static HisDataOuterClass.HisData hisData(byte[] data) {
        try {
            return HisDataOuterClass.HisData.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "not a history record", e);
            return HisDataOuterClass.HisData.getDefaultInstance();
        }
    }

    /** A three-lead ECG record, given as the hex text of its HisData message. */
    public static ProtoBufEcgThreeData parseEcgThreeHisData(String pbBinary) {
        ProtoBufEcgThreeData result = new ProtoBufEcgThreeData();
        HisDataOuterClass.HisData record = hisData(ByteUtil.hexToBytes(pbBinary));
        if (record.hasEcgThree()) {
            HisDataOuterClass.HisDataECGThree ecg = record.getEcgThree();
            result.setEcgType(ecg.getEcgType());
            result.setDataLen(ecg.getDataLen());
            result.setTimes(ecg.getTimes());
            result.setByteArray(ecg.getRawData().toByteArray());
        }
        return result;
    }

    /**
     * A GNSS record; isBody says the bytes are the HisData message alone, else a whole frame.
     */
    public static ProtoBufHisGnssData parse80HisGnssData(byte[] data, boolean isBody) {
        ProtoBufHisGnssData result = new ProtoBufHisGnssData();
        HisDataOuterClass.HisData record = hisData(isBody ? data : Arrays.copyOfRange(data, Math.min(8, data.length), data.length));
        if (record.hasGnss()) {
            HisDataOuterClass.HisDataGNSS gnss = record.getGnss();
            result.time_stamp = gnss.getTimeStamp().getDateTime().getSeconds() & 0xFFFFFFFFL;
            for (HisDataOuterClass.HisGnss fix : gnss.getGnssList()) {
                ProtoBufHisGnssData.Gnss item = new ProtoBufHisGnssData.Gnss();
                item.latitude = fix.getLatitude();
                item.longitude = fix.getLongitude();
                result.gnssList.add(item);
            }
        }
        return result;
    }
}
