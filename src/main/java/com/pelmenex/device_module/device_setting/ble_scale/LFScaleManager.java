package com.pelmenex.device_module.device_setting.ble_scale;

import com.pelmenex.ble_module.pelmenex.bean.LFWeightData;
import com.pelmenex.ble_module.pelmenex.bluetooth.LFBle;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.sql.weight.TB_WeightUser;
import com.pelmenex.device_module.common.utils.Utils;
import com.pelmenex.my_module.data.UserInfoEntity;

import org.litepal.crud.DataSupport;

/**
 * What a LeFu scale's weighing does for a user: it becomes the weight of the user's profile and the
 * user's last weighing on that scale (TB_WeightUser), which the weight card shows.
 */
public class LFScaleManager {
    private static final LFScaleManager INSTANCE = new LFScaleManager();

    public static LFScaleManager getInstance() {
        return INSTANCE;
    }

    /** Stores the weighing (kg, one decimal) as the profile weight and the last weighing of uid. */
    public void accessWeight(long uid, LFWeightData data) {
        UserInfoEntity user = DataSupport.where("uid=?", String.valueOf(uid)).findFirst(UserInfoEntity.class);
        if (user == null) {
            user = new UserInfoEntity();
            user.setUid(uid);
        }
        user.setWeight(Utils.doubleToFloat(1, data.getWeight()));
        user.save();
        LFBle lfBle = LFBle.getInstance();
        TB_WeightUser weighing = new TB_WeightUser();
        weighing.setUid(uid);
        weighing.setMac(lfBle == null ? null : lfBle.getScaleAddress());
        weighing.setWeight(user.getWeight());
        weighing.setTime(System.currentTimeMillis() / 1000);
        weighing.saveOrUpdate("uid=?", String.valueOf(uid));
        UserConfig.getInstance().initInfoFromOtherModule();
    }

    /** The user declined the scale's weighing: the scale is let go (no scale stays linked). */
    public void deleteLFScale(long uid) {
        LFBle lfBle = LFBle.getInstance();
        if (lfBle != null) {
            lfBle.stopSearchDevice(true);
        }
    }
}
