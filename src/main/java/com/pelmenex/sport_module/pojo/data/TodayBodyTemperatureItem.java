/*
 * Builds a list entry for today's body temperature from the latest stored reading for the current
 * user. When the user setting is not Celsius, the reading is converted to Fahrenheit with one
 * decimal. The constructor does all the work; if no reading exists, temp stays 0, tempUnit stays 1
 * and tempTime stays 0.
 */
package com.pelmenex.sport_module.pojo.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelmenex.data_link.temperature.ModuleDeviceTemperatureService;
import com.pelmenex.data_link.temperature.TemperatureBean;
import com.pelmenex.data_link.user_pre.UserConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TodayBodyTemperatureItem implements MultiItemEntity {
    /**
     * Stays 0 unless the reading is above the 35-degree Celsius threshold, compared in the display
     * unit.
     */
    public float temp = 0;
    /**
     * 1 for Celsius and 2 otherwise, but it is switched only when a reading exists.
     */
    public int tempUnit = 1;
    public long tempTime ;
    private boolean hasData = false;

    @Override
    public int getItemType() {
        // Constant item type; every instance reports the same value to the multi-type adapter.
        return 111;
    }

    public TodayBodyTemperatureItem(){
        TemperatureBean temperatureBean = ModuleDeviceTemperatureService.getInstance().getLatestTemperatureData(UserConfig.getInstance().getNewUID());
        if(temperatureBean != null){
            if(TextUtils.isEmpty(UserConfig.getInstance().getDevice())){
                temperatureBean.getData_from();
            }

            float temp = temperatureBean.getEstTemp();
            temp = getTemp(temp);
            // Both sides are converted, so the comparison is against 35 in Celsius or 95.0 in
            // Fahrenheit. A reading at or below the threshold leaves temp at 0, but tempTime is
            // still set.
            if(temp > getTemp(35)){
                this.temp = temp;
            }
            if(!UserConfig.getInstance().isCentigrade()){
                tempUnit = 2;
            }
            tempTime = temperatureBean.getTime();

        }

    }

    /**
     * Worked example: 36.6 becomes 1.8*36.6+32 = 97.88, and the BigDecimal built from its decimal
     * text rounds half up to 97.9; Celsius values are returned unchanged.
     */
    private float getTemp(float temp) {
        if(!UserConfig.getInstance().isCentigrade()){
            temp = (float)1.8 * temp + 32;
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(temp));
            temp = bigDecimal.setScale(1, RoundingMode.HALF_UP).floatValue();
        }
        return temp;
    }
}
