/*
 * Holds a country's MCC together with its Chinese, English and pinyin names.
 */
package com.pelmenex.device_module.device_setting.apn.bean

import java.io.Serializable

data class CountryData(val mcc:Int,val countryChineseName:String,val countryEnglishName:String,var countryPinyinName:String = ""):Serializable
