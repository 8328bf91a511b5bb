/*
 * Builds country entries for an APN country picker. They come either from the mcc.txt asset or
 * from APN records matched against the JVM's available locales. Every CountryData also carries a
 * pinyin form of its Chinese name, made by tinyPinYin. The first-letter helper gives sorted
 * uppercase initials. generateCountrySelectDataList then puts a header entry before the countries
 * whose sort name starts with that initial. It sorts by pinyin only when the default locale is
 * exactly Locale.CHINA, and by English name otherwise. Headers should be built from the same kind
 * of name, or the countries match no header.
 */
package com.pelmenex.device_module.device_setting.apn.helper

import android.content.Context
import com.github.promeg.pinyinhelper.Pinyin
import com.pelmenex.device_module.device_setting.apn.bean.ApnSettingResponse
import com.pelmenex.device_module.device_setting.apn.bean.CountryData
import com.pelmenex.device_module.device_setting.apn.bean.CountrySelectData
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

class CountrySelectHelper {

    /**
     * 从asset文件中加载数据
     * @param context Context
     * @return List<CountryData>
     */
    fun loadCountryData(context: Context) : List<CountryData>{
        var list = arrayListOf<CountryData>()
        BufferedReader(InputStreamReader(context.resources.assets.open("mcc.txt"))).use {
            var str = it.readLine()
            while (str != null) {
                val split = str.split("\t")
                // Each line needs at least three tab-separated fields with an integer first field,
                // or the indexing or toInt throws. The reader is still closed by use when that
                // happens.
                list.add(CountryData(split[0].toInt(), split[1], split[2], tinyPinYin(split[1])))
                str = it.readLine()
            }
        }
        return list
    }

    /**
     * 从APN数据中过滤出国家数据
     * @param apnList ArrayList<ApnSettingResponse.APN>?
     * @return List<CountryData>
     */
    fun loadCountryData(apnList: ArrayList<ApnSettingResponse.APN>?) : List<CountryData>{
        var list = arrayListOf<CountryData>()
        if(!apnList.isNullOrEmpty()) {
            val map = hashMapOf<Int, String>()
            apnList.forEach {
                // A missing mcc becomes 0. If two records share an mcc, the later one's country
                // wins.
                val mcc = it.mcc?.toInt() ?: 0
                val country = it.country ?: ""
                map[mcc] = country
            }

            // This keeps one locale per country code that appears among the map's values. For each
            // such locale, the first matching map entry adds one CountryData and the loop stops.
            // So a country reached by several mccs appears once, with whichever mcc the HashMap
            // iteration meets first.
            val filter = Locale.getAvailableLocales()
                .toList()
                .filter { map.values.contains(it.country) }
                .distinctBy { it.country }
            filter.forEach {
                for ((mcc, country) in map) {
                    if(it.country == country) {
                        val locale = Locale("", country)
                        val chinaCountry = locale.getDisplayName(Locale.CHINA)
                        val englishCountry = locale.getDisplayName(Locale.UK)
                        list.add(CountryData(mcc, chinaCountry, englishCountry, tinyPinYin(chinaCountry)))
                        break
                    }
                }
            }
        }

        return list
    }

    /**
     * 生成国家的首字母集合，例如：["A","B","C"]
     * @param englishNameList List<String>
     * @return List<String>
     */
    fun generateCountryFirstCharList(englishNameList: List<String>) : List<String> {
        // Empty names are skipped, and repeated initials are dropped by the contains check. For
        // example, ["France", "finland", "Chad"] gives ["C", "F"].
        var firstCharList = arrayListOf<String>()
        englishNameList.forEach {
            if(it.isNotEmpty()) {
                val first = it.first().toString().uppercase(Locale.ROOT)
                if(!firstCharList.contains(first)) {
                    firstCharList.add(first)
                }
            }
        }

        return firstCharList.sorted()
    }

    /**
     * 生成带有首字母的国家列表
     * @param headerList List<String>
     * @param countryDataList List<CountryData>
     * @return List<CountrySelectData>
     */
    fun generateCountrySelectDataList(headerList: List<String>, countryDataList: List<CountryData>) : List<CountrySelectData>{
        var list = arrayListOf<CountrySelectData>()
        val isInChina = Locale.getDefault() == Locale.CHINA
        val elements : List<CountryData> = if(isInChina) {
            countryDataList.sortedBy { it.countryPinyinName }
        } else {
            countryDataList.sortedBy { it.countryEnglishName }
        }
        headerList.forEach {
            list.add(CountrySelectData(true, it))
            // Every header scans the whole sorted list, so within a header the countries keep
            // their sorted order. Here first() is called with no empty check, so the names must be
            // non-empty.
            elements.forEach { data ->
                val header = if(isInChina) {
                    data.countryPinyinName.first().toString().uppercase(Locale.ROOT)
                } else {
                    data.countryEnglishName.first().toString().uppercase(Locale.ROOT)
                }
                if(header == it) {
                    list.add(CountrySelectData(data, false))
                }
            }
        }

        return list
    }

    /**
     * 将一个中文字符串中的每个汉字转换成拼音
     * @param src String
     * @return String
     */
    fun tinyPinYin(src : String) : String {
        val cs = src.toCharArray()
        val sb = StringBuilder()
        cs.forEach {
            // Each character is converted on its own and the results are appended with no
            // separator, so a two-character name yields its two syllables run together.
            sb.append(Pinyin.toPinyin(it))
        }
        return sb.toString()
    }
}
