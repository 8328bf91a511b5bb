/*
 * Fetches the current weather and delivers it through one registered WeatherCallback, choosing
 * between two paths on AppConfigUtil.isVitality(). The first path reuses the stored temperature
 * while the last update is under four hours old; otherwise it asks the server for a location and
 * then posts a form request. The second path works on an IO thread. It decides whether the cached
 * 24-hour data is still fresh and refreshes the stored location from a one-shot fix or an IP
 * lookup. Back on the main thread it either re-reads the cached hourly list or requests new
 * 24-hour data. UserConfig holds all shared state: coordinates, city, country, temperature,
 * condition, timestamp, hourly JSON and the client-weather flag. Call setWeatherCallback before
 * startGetWeather, because results reach the caller only through it.
 */
package com.pelmenex.sport_module.Fragment.data.mvp

import android.content.Context
import android.location.Location
import android.text.TextUtils

import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.device.ModuleRouteDeviceInfoService
import com.pelmenex.data_link.temperature.Weather24hBean
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.json.JsonTool
import com.pelmenex.lib_common.log.L
import com.pelmenex.lib_common.network.NetworkUtils
import com.pelmenex.lib_common.network.utils.JsonUtils
import com.pelmenex.sport_module.Fragment.data.model.IpWeatherLat
import com.pelmenex.sport_module.net.NetFactory
import com.pelmenex.sport_module.net.callback.MyCallback
import com.pelmenex.sport_module.net.response.Weather24h0verseasRsp
import com.pelmenex.sport_module.pojo.Weather
import com.pelmenex.sport_module.pojo.WeatherLocation
import com.pelmenex.sport_module.util.Util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

import okhttp3.FormBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

class WeatherConfigImpl(val mContext: Context) {

    /**
     * Receiver for every result; while it is null, results and failure codes are dropped, because
     * each call site checks for null first.
     */
    private var mWeatherCallback: WeatherCallback? = null

    fun setWeatherCallback(weatherCallback: WeatherCallback?) {
        mWeatherCallback = weatherCallback
    }

    interface WeatherCallback {

        /**
         * 0，国内城市网络获取失败
         * 2，天气请求失败
         * 3，天气接口返回码为10
         * 4，天气接口返回其它错误码
         * 5，数据解析异常
         */
        fun onFail(code: Int)

        /**
         * On the overseas path this also receives Weather(8) when the first mapper in the chain
         * yields false.
         */
        fun onSuccess(weather: Weather?)
    }

    /**
     * Entry point; the branch chosen here decides which of the two fetch paths below runs.
     */
    fun startGetWeather() {
        if (AppConfigUtil.isVitality()) {
            getChinaCity()
        } else {
            getOverSeaCity()
        }
    }

    /**
     * 其它地区天气的获取
     * 1、查询是否需要更新天气，不需要则使用本地存储的天气
     * 2、判断距离上次的距离是否大于50公里，大于更新 3、获取city。4、保存city。5、调接口获取天气
     */
    private fun getOverSeaCity() {
        // Switching to Schedulers.io() before the mappers keeps the location lookup, geocoding and
        // blocking IP request off the main thread; the Boolean from the first mapper decides
        // whether any lookup happens.
        Observable.just(true).observeOn(Schedulers.io()).map(WeatherConfigImplDeviceSupportsWeather).map {
            if (it) {
                //查询的时候查寻位置
                var timeOut = System.currentTimeMillis() - UserConfig.getInstance().getWeatherTime() > 4 * 60 * 60 * 1000L
                // A stored time in the future makes the difference negative, which lands in the
                // else branch and forces a refresh.
                if (System.currentTimeMillis() - UserConfig.getInstance().getWeatherTime() >= 0 &&
                    System.currentTimeMillis() - UserConfig.getInstance().getWeatherTime() <= 4 * 60 * 60 * 1000L) {
                } else {
                    timeOut = true
                }
                // Without cached hourly JSON, analysisLocalWeather would have nothing to read, so
                // an empty cache always forces a refresh.
                if (TextUtils.isEmpty(UserConfig.getInstance().weather24h)) {
                    timeOut = true
                }
                AwLog.i("GuanFengJun", "\u5f00\u59cb\u83b7\u53d6\u5929\u6c14\u4e86timeOut2: " + timeOut)
                if (!timeOut) {
                    // Result 0 is handled on the main thread, like result 1 or -1.
                    0
                } else {
                    var disDiff = false// 上次更新的位置与现在在位置是否在50km之外
                    val location = Util.getOnceLocation(mContext)
                    // An empty stored latitude means no location was ever saved, so the first run
                    // always re-geocodes.
                    var needRfresh = UserConfig.getInstance().latitude.isNullOrEmpty() //首次为空更新
                    // Three days is 259,200,000 ms; older data forces re-geocoding even when the
                    // device has not moved.
                    if (System.currentTimeMillis() - UserConfig.getInstance().weatherTime > 3 * 1000 * 60 * 60 * 24)
                        needRfresh = true
                    if (location != null) {
                        //通过GPS定位到最新位置
                        if (!UserConfig.getInstance().latitude.isNullOrEmpty()) {
                            val results = FloatArray(1)
                            // distanceBetween writes meters into results[0], so 50000 is 50 km;
                            // the stored latitude and longitude strings must parse as doubles
                            // here.
                            Location.distanceBetween(UserConfig.getInstance().latitude.toDouble(),
                                UserConfig.getInstance().longitude.toDouble(),
                                location.latitude, location.longitude, results)
                            disDiff = results[0] > 50000//true 大于50km
                        }
                        // A refresh need from first run or age makes the code save the new fix
                        // even when the distance is small.
                        disDiff = disDiff or needRfresh
                        if (disDiff) {
                            // Element 0 is passed as the country and element 1 as the city,
                            // matching the parameter order of saveLocationAndCity.
                            val cityArray = Util.getCountryAndCity(mContext, location.latitude, location.longitude)
                            saveLocationAndCity(location.latitude, location.longitude, cityArray[0], cityArray[1])
                        }
                    } else {
                        AwLog.i("GuanFengJun", "\u539f\u6765\u8fd4\u56de\u7684\u5730\u7406\u4f4d\u7f6e\u662f\u7a7a\u7684\uff1a")
                        //网络获取ip定位
                        if (TextUtils.isEmpty(UserConfig.getInstance().latitude)) {
                            val ip = NetworkUtils.getOutNetIP(0)
                            // On success ip2Location already writes the IP service's values to
                            // UserConfig; the save below then overwrites country and city with
                            // geocoded names.
                            var locationEntity: IpWeatherLat = ip2Location(ip)
                            //失败了就用本地存储的开始更定
                            if (locationEntity.status == "success") {
                                val cityCountry = Util.getCountryAndCity(mContext, locationEntity.lat, locationEntity.lon)
                                saveLocationAndCity(locationEntity.lat, locationEntity.lon, cityCountry[0], cityCountry[1])
                            }
                        }
                    }
                    // 1 is returned whether or not a new location was saved, so getOverSeaWeather
                    // requests weather for whatever location is stored.
                    1
                }
            } else {
                -1
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it) {
                0 -> analysisLocalWeather()
                1 -> {
                    getOverSeaWeather()
                }
                -1 -> mWeatherCallback?.onSuccess(Weather(8))
            }
        }
    }

    /**
     * Sends a request only when latitude, longitude and locality are stored and neither coordinate
     * is "0"; in every other case no request is made and no callback fires.
     */
    private fun getOverSeaWeather() {
        val longitude = UserConfig.getInstance().longitude
        val latitude = UserConfig.getInstance().latitude
        val locality = UserConfig.getInstance().locality
        val country = UserConfig.getInstance().country

        if (!longitude.isNullOrEmpty() && !latitude.isNullOrEmpty()) {
            if (!locality.isNullOrEmpty() && !latitude.equals("0", true)
                && !longitude.equals("0", true)
            ) {//GPS ip 定位位置为海外，请求当地海外天气
                val deviceInfo = ModuleRouteDeviceInfoService.getInstance().devicemodel
                val deviceSetting = ModuleRouteDeviceInfoService.getInstance().getDeviceSetting(deviceInfo)
                        ?: return
                val time = System.currentTimeMillis()
                // The key is derived from the same timestamp that is sent as the time parameter,
                // so the two values travel together.
                val md5 = Util.MD5ToWeather(time)
                Util.getVersionName(mContext)
                NetFactory.getInstance().getClient(weatherBack24h)
                    .getWeather_24h(UserConfig.getInstance().getNewUID(), latitude, longitude, locality, md5, time.toString() + "", AppConfigUtil.APP_NAME_FOR_WEATHER + AppConfigUtil.VERSION, country, AppConfigUtil.APP_TYPE, deviceSetting.getModel_dfu())
            }
        }
    }

    /**
     * Handler for the 24-hour request; it is created during construction, so it exists before any
     * fetch method can use it.
     */
    private val weatherBack24h = object : MyCallback<Weather24h0verseasRsp>() {
        override fun onSuccess(t: Weather24h0verseasRsp?) {
            saveWeather(false)
            try {
                AwLog.i("GuanFengJun", "\u83b7\u53d624\u5c0f\u65f6\u5929\u6c14\u6210\u529f-> ")
                handleOverseasWeather24hRsp(t)
            } catch (e: Exception) {
                AwLog.e("GuanFengJun", "\u83b7\u53d624\u5c0f\u65f6\u5929\u6c14\u5931\u8d25-> ")
                e.printStackTrace()
                // Any exception while parsing or storing the response is reported as code 5.
                mWeatherCallback?.onFail(5)
            }
        }

        // A network failure falls back to the cached hourly list instead of calling onFail; if no
        // cached entry covers the current time, no callback fires at all.
        override fun onFail(e: Throwable) {
            saveWeather(false)
            analysisLocalWeather()
            e.printStackTrace()
        }
    }

    private fun getLocalChinaWeather() {
        // The stored temperature must parse as a number; an empty string throws here.
        val weather = Weather(UserConfig.getInstance().temperature.toDouble().toInt(),
            UserConfig.getInstance().condition, "1")
        // Fahrenheit comes from the full stored double, not from the truncated Celsius value, so
        // the two can differ by rounding.
        weather.setF_tmp(Util.C2F(UserConfig.getInstance().temperature.toDouble()).toInt())
        mWeatherCallback?.onSuccess(weather)
    }

    private fun getChinaCity() {
        // Stored data counts as fresh only when the elapsed time is between 0 and four hours.
        val time = UserConfig.getInstance().weatherTime
        if (System.currentTimeMillis() - time <= 4 * 60 * 60 * 1000L &&
            System.currentTimeMillis() - time >= 0) {
            getLocalChinaWeather()
            return
        }

        NetFactory.getInstance().getClient(object : MyCallback<WeatherLocation>() {
            override fun onSuccess(t: WeatherLocation?) {
                AwLog.i("LiJing", "\u5929\u6c14\u8bf7\u6c42\u6210\u529f\u4e86---")
                if (t != null) {
                    // The server-given location is stored before the weather request, so the
                    // overseas path can reuse it later.
                    saveLocationAndCity(t.lat, t.lng, t.country, t.city)
                    AwLog.i("LiJing", t)
                    getChinaWeather(t.city, t.lat.toString(), t.lng.toString(), t.country)
                }
            }

            override fun onFail(e: Throwable) {
                AwLog.i("LiJing", "\u5929\u6c14\u8bf7\u6c42\u5931\u8d25")
                if (mWeatherCallback != null) {
                    // Code 0 means the location request itself failed, so no weather request was
                    // sent.
                    mWeatherCallback?.onFail(0)//定位获取失败
                    saveWeather(false)
                }
            }
        }).getCity("", "", "")
    }

    private fun getChinaWeather(city: String, lat: String, lng: String, country: String) {
        val time = System.currentTimeMillis()
        val md5 = Util.MD5ToWeather(time)
        val body = FormBody.Builder()
            .add("uid", UserConfig.getInstance().getNewUID().toString())
            .add("lat", lat)
            .add("lon", lng)
            .add("city", city)
            .add("key", md5)
            .add("timestamp", time.toString())
            .add("appversion", AppConfigUtil.APP_NAME_FOR_WEATHER + AppConfigUtil.VERSION)
            .add("country", country + "")
            .build()
        NetFactory.getInstance().getClient(weatherBack).getWeather(body)
        // The flag is set true after the request is queued; every response branch of weatherBack
        // resets it to false.
        saveWeather(true)
    }

    private fun saveWeather(isClient: Boolean) {
        UserConfig.getInstance().setClientWeather(isClient)
    }

    /**
     * Reads rc.c from the response body: 0 goes on to parsing, 10 reports code 3 and any other
     * value reports code 4; for example {"rc":{"c":10}} ends in onFail(3).
     */
    private val weatherBack = object : MyCallback<ResponseBody>() {
        override fun onSuccess(t: ResponseBody) {
            saveWeather(false)
            try {
                // Reading the body can throw IOException, which is reported as code 2, the same
                // code as a failed request.
                val json = t.string()
                AwLog.i("LiJing", "\u83b7\u53d6\u5929\u6c14\u7ed3\u679cL: $json")
                var jsonObject = JSONObject(json)
                // A missing rc object or c field throws JSONException, which is reported as code
                // 5; JSON errors inside handleChinaWeatherRsp end up there too.
                val c = jsonObject.getJSONObject("rc").getInt("c")

                when (c) {
                    0 ->//获取成功
                        handleChinaWeatherRsp(jsonObject)
                    10 ->
                        mWeatherCallback?.onFail(3)
                    else ->
                        mWeatherCallback?.onFail(4)
                }

            } catch (e: JSONException) {
                AwLog.i("LiJing", "\u83b7\u53d6\u5929\u6c14\u7ed3\u679cL\u5931\u8d25\uff1fJSONException: ")
                saveWeather(false)
                mWeatherCallback?.onFail(5)
                e.printStackTrace()
            } catch (e: IOException) {
                AwLog.i("LiJing", "\u83b7\u53d6\u5929\u6c14\u7ed3\u679cL\u5931\u8d25\uff1fIOException: ")
                saveWeather(false)
                e.printStackTrace()
                mWeatherCallback?.onFail(2)
            }

        }

        override fun onFail(e: Throwable) {
            AwLog.i("GuanFengJun", "\u83b7\u53d6\u5929\u6c14\u5931\u8d25\u4e86")
            saveWeather(false)
            mWeatherCallback?.onFail(2)
            e.printStackTrace()
        }
    }

    fun saveLocationAndCity(lat: Double, lon: Double, country: String?, city: String?) {
        UserConfig.getInstance().setCountry(country)
        UserConfig.getInstance().setLocality(city)
        UserConfig.getInstance().setLatitude(lat.toString() + "")
        UserConfig.getInstance().setLongitude(lon.toString() + "")
        L.file("----save new city----- " + UserConfig.getInstance().locality, 3)
        UserConfig.getInstance().save()
    }

    private fun saveLocation(lat: Double, lon: Double) {
        UserConfig.getInstance().setLatitude(lat.toString() + "")
        UserConfig.getInstance().setLongitude(lon.toString() + "")
        UserConfig.getInstance().save()
    }

    /**
     * An empty or missing data list falls back to the cached hourly data instead of reporting a
     * failure.
     */
    private fun handleOverseasWeather24hRsp(rsp: Weather24h0verseasRsp?) {
        if (rsp == null || rsp.data == null || rsp.data.size == 0) {//失败了就用最后一次成功更新的天气
            analysisLocalWeather()
            return
        }
        // The last entry of data supplies the headline temperature and icon.
        val widget = rsp.data[rsp.data.size - 1]
        val f_tmp: Int//华氏温度
        val c_tmp: Int//摄氏温度

        // For either unit, Fahrenheit is recomputed from the truncated Celsius value rather than
        // taken from the response.
        if (widget.temperature.unit == "F") {
            c_tmp = Util.F2C(widget.temperature.value).toInt()
            f_tmp = Util.C2F(c_tmp.toDouble()).toInt()
        } else {
            c_tmp = widget.temperature.value.toInt()
            f_tmp = Util.C2F(c_tmp.toDouble()).toInt()
        }

        val weather = Weather(c_tmp, "")
        weather.setF_tmp(f_tmp)
        weather.overseas24Converter(widget.weatherIcon)

        // Every hourly entry is stored in Celsius with isCentigrade true, so a later re-read in
        // analysisLocalWeather takes its Celsius branch.
        for (Widget24 in rsp.data) {

            val weather24hBean = Weather24hBean()
            weather24hBean.temperature = if (Widget24.temperature.unit == "F") Util.F2C(Widget24.temperature.value) else Widget24.temperature.value
            weather24hBean.isCentigrade = true
            weather24hBean.time_stamp = Widget24.epochDateTime
            weather24hBean.weather_type = Weather.overseas24WeatherTypeConverter(Widget24.weatherIcon)
            weather.weather24hBeans.add(weather24hBean)

        }

        UserConfig.getInstance().setTemperature(c_tmp.toString())
        UserConfig.getInstance().setClientWeather(false)
        // This timestamp drives the four-hour and three-day checks of later fetches.
        UserConfig.getInstance().setWeatherTime(System.currentTimeMillis())
        UserConfig.getInstance().setWeather24h(JsonTool.toJson(weather.weather24hBeans))
        UserConfig.getInstance().save()
        mWeatherCallback?.onSuccess(weather)
    }

    /**
     * 天气解析
     */
    private fun handleChinaWeatherRsp(jsonObject: JSONObject) {
        val data = jsonObject.getJSONObject("data")

        var aqi: String
        // AQI is optional; if the aqi object or its value is missing, it becomes an empty string
        // instead of failing the whole parse.
        try {
            val jsonArray = data.getJSONObject("aqi")
            aqi = jsonArray.getString("value")
        } catch (e: JSONException) {
            aqi = ""
            e.printStackTrace()
        }

        val condition = data.getJSONObject("condition")
        val city = data.getJSONObject("city")
        val weatherNum = condition.getString("condition")
        val temper = condition.getString("temp")
        UserConfig.getInstance().setTemperature(temper)
        UserConfig.getInstance().setCondition(weatherNum)
        UserConfig.getInstance().setClientWeather(false)
        UserConfig.getInstance().weatherTime = System.currentTimeMillis()
        UserConfig.getInstance().save()
        city.getString("name")
        // The temperature string is truncated through a double, so "23.7" becomes 23.
        val server_temp = temper.toDouble().toInt()
        val weather = Weather(server_temp, weatherNum, aqi)
        weather.setF_tmp(Util.C2F(temper.toDouble()).toInt())

        mWeatherCallback?.onSuccess(weather)
    }

    /**
     * 从本地解析数据
     */
    private fun analysisLocalWeather() {
        // Picks the cached hourly entry whose interval contains now. Timestamps are in seconds,
        // hence the multiplication by 1000. With entries at 1000 and 4600 seconds, a current time
        // of 2,000,000 ms falls between 1,000,000 and 4,600,000, so the first entry is chosen.
        var weather: Weather? = null
        var weather24hBean: Weather24hBean
        var isAnalysisOk = false//是否分析成功,以便于调用callback
        val json = UserConfig.getInstance().weather24h
        if (!TextUtils.isEmpty(json)) {
            val list = JsonTool.getListJson(json, Weather24hBean::class.java)
            // 按时间先后排序
            Collections.sort(list, WeatherConfigImplWeather24hByTime)
            run {
                var index = 0
                val listSize = list.size
                while (index < listSize) {
                    weather24hBean = list[index]
                    // For the last entry index does not advance, so that entry is compared against
                    // its own timestamp.
                    val nextIndex = index + 1//下一个索引
                    if (nextIndex < list.size) {
                        index = nextIndex
                    }
                    val currentTime = System.currentTimeMillis()//拿系统最新的更准确的时间
                    if (currentTime >= (weather24hBean.time_stamp) * 1000
                        && currentTime <= list[index].time_stamp * 1000) {

                        // Entries stored in Fahrenheit are converted to Celsius for the main
                        // value, and their raw value becomes the Fahrenheit reading.
                        if (!weather24hBean.isCentigrade) {
                            weather = Weather(Util.F2C(weather24hBean.temperature).toInt(), "", "" + weather24hBean.pm_25)
                            weather!!.setF_tmp(weather24hBean.temperature.toInt())
                        } else {
                            weather = Weather(weather24hBean.temperature.toInt(), "", "" + weather24hBean.pm_25)
                            weather!!.setF_tmp(Util.C2F(weather24hBean.temperature.toInt().toDouble()).toInt())
                        }
                        isAnalysisOk = true

                        weather!!.weather24hBeans.clear()
                        // The callback receives the full sorted list, not only the matched entry.
                        weather!!.weather24hBeans.addAll(list)
                        // The class-level type number is assigned before
                        // setWeatherDrawAsFirmwareWeahterType is called.
                        Weather.weather_type_num = weather24hBean.weather_type
                        weather!!.setWeatherDrawAsFirmwareWeahterType()

                        break
                    }
                    index = nextIndex
                }
            }

            // When no entry covers the current time, neither onSuccess nor onFail is called.
            if (isAnalysisOk) {
                mWeatherCallback?.onSuccess(weather!!)
            }
        }
    }

    /**
     * Looks up a location for the given IP with a blocking HTTP GET, so it must run off the main
     * thread. A non-200 reply, an unparsable body, a status other than "success" or any exception
     * returns the preset object whose status is "fail". On success it saves the country code, city
     * and coordinates itself and returns the parsed object.
     */
    fun ip2Location(ip: String): IpWeatherLat {
        val ipWeatherLat = IpWeatherLat()
        ipWeatherLat.status = "fail"
        var urlStr = "http://ip-api.com/json/$ip"
        var conn: HttpURLConnection? = null
        var ipWeatherLatTemp: IpWeatherLat = ipWeatherLat
        try {
            val url = URL(urlStr)
            conn = url.openConnection() as HttpURLConnection
            /**
             * 设置URL请求方法，GET或者POST
             */
            conn.requestMethod = "GET"
            /**
             * 设置连接超时时间和读取超时时间
             */
            conn.readTimeout = 5000
            // Connecting and reading each give up after 5 seconds, which caps how long the IO
            // thread can block here.
            conn.connectTimeout = 5000
            conn.doInput = true
            conn.useCaches = false

            if (conn.responseCode != HttpURLConnection.HTTP_OK)
                return ipWeatherLat
            val inputStream = conn.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            val sb = StringBuilder()
            var line: String?
            //使用循环来读取获得的数据
            reader.use { r ->
                while (null != r.readLine().also { line = it }) {
                    sb.append(line)
                }
            }
            line = sb.toString()
            val gson = JsonUtils.fromJson(line, IpWeatherLat::class.java)
            if (gson == null || !gson.status.equals("success"))
                return ipWeatherLat
            ipWeatherLatTemp = gson
            UserConfig.getInstance().setCountry(gson.countryCode)
            UserConfig.getInstance().setLocality(gson.city)
            UserConfig.getInstance().setLatitude(gson.lat.toString())
            UserConfig.getInstance().setLongitude(gson.lon.toString())
            UserConfig.getInstance().save()
        } catch (e: Exception) {
            e.printStackTrace()
            return ipWeatherLat
        } finally {
            // The finally block also runs on the early returns above, so the connection is
            // released on every path.
            conn?.disconnect()
        }

        try {
            // The return value is the parsed object on success and the preset failure object in
            // every other case.
            AwLog.e("GuanFengJun", ipWeatherLatTemp)
            return ipWeatherLatTemp
        } catch (e: Exception) {
            e.printStackTrace()
            return ipWeatherLatTemp
        }

    }
}
