/*
 * Turns an outgoing command packet into a JSON string for logging, choosing the decoder by the
 * byte at index 2. A value of 0x00 goes to a device-info model filled by parseModel, and 0x01 goes
 * to a key-type model. Any other value yields an empty string.
 */
package com.pelmenex.ble_module.jieli_ble.parse;

import com.pelmenex.ble_module.jieli_ble.bean.JLDeviceInfo;
import com.pelmenex.ble_module.jieli_ble.bean.JLKeyType;
import com.pelmenex.ble_module.utils.JsonTool;

public class JLSendDataParse {

    /**
     * 打印命令格式 ：byte[2]为 0x00时，为查询手环型号。 byte[2]为 0x01时，为key命令。
     * @param data 命令
     */
    public static String parseCmdToStr(byte[] data){
        // The packet must be at least 3 bytes long, or indexing byte 2 throws
        // ArrayIndexOutOfBoundsException.
        if (data[2]==(byte)0x00){
            return parse00ToStr(data);
        } else if (data[2]==(byte)0x01) {
            return parse01ToStr(data);
        }
        return "";
    }

    /**
     * 解析命令
     * @param data 命令 byte[2]为 0x00时，为查询手环型号。
     */
    private static String parse00ToStr(byte[] data) {
        JLDeviceInfo info = new JLDeviceInfo();
        info.parseModel(data);
        return JsonTool.toJson(info);
    }

    /**
     * 解析命令
     * @param data 命令 byte[2]为 0x01时，为key命令。
     */
    private static String parse01ToStr(byte[] data) {
        JLKeyType keyType = new JLKeyType();
        // The key code is byte 4, so a 4-byte key packet is serialized with JLKeyType's default
        // code.
        if (data.length>4){
            keyType.setKeyCode(data[4]);
        }
        return JsonTool.toJson(keyType);
    }
}
