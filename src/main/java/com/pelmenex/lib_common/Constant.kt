/*
 * Shared string constants: an update key, per-brand guide page URLs in a plain set and a second
 * set marked healthy, lowercase brand identifiers, and overseas guide URLs. In the plain set,
 * VIVO_GUIDE, OPPO_GUIDE and OTHER_GUIDE hold the same value. In the second set,
 * SAMSUNG_HEALTHY_GUIDE equals OTHER_HEALTHY_GUIDE. Because the brand strings are all lowercase, a
 * manufacturer name compared with them by plain string equality must be lowercased first, or
 * values such as "Xiaomi" will not match.
 */
package com.pelmenex.lib_common

/**
 * The value is identical to the constant's name.
 */
const val APP_UPDATE = "APP_UPDATE"

//华为
const val HUAWEI_GUIDE = "https://api4.vendor.example/setting/zhp/index.html#/onePage/huawei"

//小米
const val XIAOMI_GUIDE = "https://api4.vendor.example/setting/zhp/index.html#/onePage/mi"

//三星
const val SAMSUNG_GUIDE = "https://api4.vendor.example/setting/zhp/index.html#/onePage/samsung"

//VIVO
const val VIVO_GUIDE = "https://api4.vendor.example/setting/zhp/index.html#/onePage/other"

//OPPO
const val OPPO_GUIDE = "https://api4.vendor.example/setting/zhp/index.html#/onePage/other"

//其他
const val OTHER_GUIDE = "https://api4.vendor.example/setting/zhp/index.html#/onePage/other"


/**
 * 智手帮
 */
//华为
const val HUAWEI_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/huawei"

//华为
const val HUAWEI_BRAND = "huawei"
const val HONOR_BRAND = "honor"
//小米
const val XIAOMI_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/mi"
const val XIAOMI_BRAND = "xiaomi"
const val HONGMI_BRAND = "hongmi"
//三星
const val SAMSUNG_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/other"
const val SAMSUNG_BRAND = "samsung"
//VIVO
const val VIVO_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/vivo"
const val VIVO_BRAND = "vivo"
//OPPO
const val OPPO_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/oppo"
const val OPPO_BRAND = "oppo"
//其他
const val OTHER_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zspage/index.html#/onepage/cn/other"

/**
 * 全局（海外）
 */
//俄罗斯
const val ALL_RUSSIA_GUIDE = "https://search.vendor.example/guide/bracelet/bracelet.html#/"
//ALL
const val ALL_OVERSEA_GUIDE = "https://api4.vendor.example/setting/dist/index.html#/zhp/app"

/**
 * 新版海外
 */
const val ALL_NONE_GUIDE = "https://api4.vendor.example/setting/dist/index.html#/"
//ALL
const val ALL_HEALTHY_GUIDE = "https://api1.vendor.example/setting/zhushou/index.html#/china/app"
