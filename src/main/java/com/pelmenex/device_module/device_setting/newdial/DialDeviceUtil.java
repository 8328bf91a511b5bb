/*
 * Turns a list of dial image paths into the single byte array sent to a watch, with the encoding
 * chosen by the device's BleType. makePictureToBytes is the entry point; it hands off to
 * getPictureToBytes for PROTO_BUF devices and to mtkPictureToBytes for MTK devices whose images
 * need BMP handling. mtkPictureToBytes builds a fixed 512-byte header of cumulative lengths and
 * follows it with each image's bytes plus a CRC16.
 */
package com.pelmenex.device_module.device_setting.newdial;

import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.ble_module.utils.ByteUtil;
import com.pelmenex.ble_module.utils.DialUtil;
import com.pelmenex.ble_module.utils.Util;
import com.pelmenex.lib_common.file.FileIOUtils;
import com.pelmenex.lib_common.utils.BleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialDeviceUtil {
    /**
     * The order of checks matters: a JL device always gets one zero byte, even with an
     * accreditpath, and a non-empty accreditpath wins over the MTK and PROTO_BUF branches. Any
     * other type with no accreditpath gets the empty array.
     */
    public static byte[] makePictureToBytes(BleType type, List<String> images, String accreditpath, boolean needDealBmp) {
        byte[] icon = new byte[0];
        if (type == BleType.JL) {
            icon = new byte[]{0x00};
        } else if (!TextUtils.isEmpty(accreditpath)) {
            icon = DialUtil.allPictureToBytes(images, accreditpath);
        } else if (type == BleType.MTK) {
            if (needDealBmp) {
                icon = mtkPictureToBytes(images);
            } else {
                icon = Util.makeAllPictureToPngByte(images);
            }
        } else if (type == BleType.PROTO_BUF) {
            AwLog.i("GuanFengJun","解压后的图片111111是走了这里吗吗 按摩? ");
            icon = getPictureToBytes(images);
        }
        return icon;
    }

    /**
     * @param lists 图片路径集合
     * @return 图片集合单byte数组
     */
    public static byte[] getPictureToBytes(List<String> lists) {
        byte[] pictures;
        //图片路径转byte数组
        pictures = DialUtil.protoFileGlooxToByte(lists);
        return pictures;
    }


    /**
     * Builds a 512-byte header holding the running total length (4 bytes each, from offset 4)
     * followed by every image's bytes with its CRC16 appended.
     */
    public static byte[] mtkPictureToBytes(List<String> lists) {
        AwLog.i("GuanFengJun","不转换大小写机制:开始咯哦 ");
        byte[] first = new byte[512];
        byte[] second;
        byte[] byt;
        int off = 4;
        List<Byte> integers = new ArrayList<>();
        int lenght = 0;
        // Each image adds one 4-byte total, starting at offset 4, so at most 127 images fit. A
        // 128th would write past index 511 and throw.
        for (String p : lists) {
            if (p.endsWith(".bmp")) {
                byt = FileIOUtils.readFile2BytesByChannel(p);
            } else {
                byt = DialUtil.fileStringToByteNoRed2Blue(p);
            }
            int data_crc = Util.crc16Modem(byt);
            int cr2 = (data_crc & 0xFF);//低8位数据
            int cr3 = (data_crc & 0xFF00) >> 8;//高8位数据
            // The CRC is appended low byte first, so each image grows by 2 bytes.
            byte[] crcdate = {(byte) (cr2), (byte) (cr3)};
            byt = Util.concat(byt, crcdate);
            for (byte i : byt) {
                integers.add(i);
            }
            // The count is cumulative, not per image. For example, images of 100 and 50 bytes
            // become 102 and 52 with CRCs, so offsets 4–7 hold 102 and offsets 8–11 hold 154.
            lenght += byt.length;
            byte[] byteAdd = ByteUtil.intToByte(lenght, 4);
            for (byte a : byteAdd) {
                first[off] = a;
                off++;
            }

        }
        second = new byte[integers.size()];
        for (int i = 0; i < integers.size(); i++) {
            second[i] = integers.get(i);
        }
        AwLog.i("GuanFengJun","second[i] lenght " + second.length);
        // Header bytes 0–3 and any unused slots stay zero, and the image data starts exactly at
        // offset 512.
        byte[] copy = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, copy, first.length, second.length);
        return copy;
    }

}
