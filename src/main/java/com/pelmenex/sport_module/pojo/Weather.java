package com.pelmenex.sport_module.pojo;

import com.pelmenex.data_link.temperature.Weather24hBean;
import com.pelmenex.sport_module.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The weather the data tab shows and sends to the watch: temperature in Celsius (temp) and
 * Fahrenheit (f_tmp), the weather type of the watch (0 sunny, 1 cloudy, 2 rain, 3 snow, 4 fog),
 * its icon, the air quality and the next hours. error 8 means no weather to show.
 */
public class Weather {
    public static final int TYPE_SUNNY = 0;
    public static final int TYPE_CLOUDY = 1;
    public static final int TYPE_RAIN = 2;
    public static final int TYPE_SNOW = 3;
    public static final int TYPE_FOG = 4;
    private static final int[] ICONS = {R.drawable.sport_module_weather_sunny, R.drawable.sport_module_weather_cloudy,
            R.drawable.sport_module_weather_rain, R.drawable.sport_module_weather_snow, R.drawable.sport_module_weather_fog};

    /** The weather type last worked out, which the watch is sent. */
    public static int weather_type_num = TYPE_SUNNY;

    public int error;
    public int temp;
    public int f_tmp;
    public int pm;
    public String condition = "";
    public int icon_res = ICONS[TYPE_SUNNY];
    public List<Weather24hBean> weather24hBeans = new ArrayList<>();

    public Weather(int error) {
        this.error = error;
    }

    public Weather(int temp, String condition) {
        this(temp, condition, "");
    }

    /** condition is the server's weather (a type number or a word); pm its air quality index. */
    public Weather(int temp, String condition, String pm) {
        this.temp = temp;
        this.condition = condition == null ? "" : condition;
        try {
            this.pm = (int) Double.parseDouble(pm);
        } catch (Exception e) {
            this.pm = 0;
        }
        if (!this.condition.isEmpty()) {
            weather_type_num = conditionType(this.condition);
            setWeatherDrawAsFirmwareWeahterType();
        }
    }

    public void setF_tmp(int f_tmp) {
        this.f_tmp = f_tmp;
    }

    private static int conditionType(String condition) {
        try {
            int type = Integer.parseInt(condition.trim());
            return type >= TYPE_SUNNY && type <= TYPE_FOG ? type : TYPE_CLOUDY;
        } catch (NumberFormatException e) {
            String c = condition.toLowerCase(Locale.US);
            if (c.contains("snow")) return TYPE_SNOW;
            if (c.contains("rain") || c.contains("shower") || c.contains("storm")) return TYPE_RAIN;
            if (c.contains("fog") || c.contains("haze") || c.contains("mist")) return TYPE_FOG;
            if (c.contains("cloud") || c.contains("overcast")) return TYPE_CLOUDY;
            return TYPE_SUNNY;
        }
    }

    /** The watch's type for an icon number of the overseas hourly forecast (1-44). */
    public static int overseas24WeatherTypeConverter(int icon) {
        if (icon >= 1 && icon <= 5 || icon >= 30 && icon <= 34) return TYPE_SUNNY;
        if (icon == 11) return TYPE_FOG;
        if (icon >= 12 && icon <= 18 || icon >= 39 && icon <= 42) return TYPE_RAIN;
        if (icon >= 19 && icon <= 29 || icon >= 43) return TYPE_SNOW;
        return TYPE_CLOUDY;
    }

    /** Takes the type and icon of an overseas forecast icon. */
    public void overseas24Converter(int icon) {
        weather_type_num = overseas24WeatherTypeConverter(icon);
        setWeatherDrawAsFirmwareWeahterType();
    }

    /** Shows the icon of the current weather type. */
    public void setWeatherDrawAsFirmwareWeahterType() {
        icon_res = ICONS[Math.max(TYPE_SUNNY, Math.min(TYPE_FOG, weather_type_num))];
    }
}
