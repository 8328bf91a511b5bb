/*
 * Turns the ECG result codes sent by the server, such as SN or PAC, into two display strings: a
 * comma-joined list of localized names and a block of starred description lines. Two static maps
 * keyed by code hold the localized texts, which init reads from string resources through a Context
 * stored by the first getInstance call. getAiAnalysisStr parses a JSON array and passes the list
 * on to getAiAnalysisListStr, which refills the maps if clearCrashMap has emptied them. A Context
 * must therefore reach getInstance before any lookup, because init reads resources through it.
 */
package com.pelmenex.sport_module.ui.ecg.ai;

import android.content.Context;

import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.sport_module.R;

import java.util.HashMap;
import java.util.List;

/**
 * 根据服务器返回的解析结果，解析ECG 分析结果
 */

public class AiAnalysisResult {

    /**
     * Set once; later getInstance calls return it and ignore their context argument.
     */
    private static AiAnalysisResult aiAnalysisResult;
    private static HashMap<String, String> maps = new HashMap<>();  //解析结果对应名称
    /**
     * Holds fewer codes than maps, so a code such as SINGLE_PAC or PACED gets a name but no
     * description line.
     */
    private static HashMap<String, String> mapsDes = new HashMap<>(); //解析结果描述
    /**
     * Kept statically so init can run again after clearCrashMap; only the first getInstance call
     * sets it.
     */
    private static Context mContext;

    public static AiAnalysisResult getInstance(Context context) {
        if (aiAnalysisResult == null) {
            // Stored before init runs, because init reads every string through this field.
            mContext = context;
            aiAnalysisResult = new AiAnalysisResult();
            init();
        }
        return aiAnalysisResult;
    }
    /**
     * Every put replaces any entry with the same key, so running it again re-reads the resources
     * without creating duplicates.
     */
    private static void init() {
        maps.put("SN", mContext.getString(R.string.sport_module_page_ecg_11));  //正常心电波形
        maps.put("N", mContext.getString(R.string.sport_module_page_ecg_15));
        maps.put("SNA", mContext.getString(R.string.sport_module_page_ecg_12));
        // The long-record code and the short code map to the same resource, so both render
        // identically.
        maps.put("EcgLongSNT", mContext.getString(R.string.sport_module_page_ecg_16));//正常心电波形  窦性心动过速
        maps.put("SNT", mContext.getString(R.string.sport_module_page_ecg_16));//正常心电波形  窦性心动过速
        maps.put("EcgLongSNB", mContext.getString(R.string.sport_module_page_ecg_17));//正常心电波形  窦性心动过缓
        maps.put("SNB", mContext.getString(R.string.sport_module_page_ecg_17));//正常心电波形  窦性心动过缓

        maps.put("AF", mContext.getString(R.string.sport_module_page_ecg_18));// 疑似房颤
        maps.put("AFL", mContext.getString(R.string.sport_module_page_ecg_19));// 疑似房颤并心动过速
        maps.put("VT", mContext.getString(R.string.sport_module_page_ecg_65));// 室性心动过速
        maps.put("SVT", mContext.getString(R.string.sport_module_page_ecg_64));// 房性心动过速

        maps.put("PVC", mContext.getString(R.string.sport_module_page_ecg_20));//偶发室早
        maps.put("PJC", mContext.getString(R.string.sport_module_page_ecg_68));//偶发交接性早搏
        maps.put("PAC", mContext.getString(R.string.sport_module_page_ecg_21));//偶发房早

        maps.put("AVBI", mContext.getString(R.string.sport_module_page_ecg_61));// 一度房室传导阻滞
        maps.put("AVBII", mContext.getString(R.string.sport_module_page_ecg_62));// 二度房室传导阻滞

        maps.put("AVBIII", mContext.getString(R.string.sport_module_page_ecg_63));// 三度房室传导阻滞

        maps.put("AE", mContext.getString(R.string.ecg_result_ae));  // 心房肥大
        maps.put("IVB", mContext.getString(R.string.ecg_result_ivb));// 室内传导阻滞
        maps.put("LBBB", mContext.getString(R.string.sport_module_page_ecg_22));// 左束支传导阻滞
        maps.put("RBBB", mContext.getString(R.string.sport_module_page_ecg_23));// 右束支传导阻滞
        maps.put("LAFB", mContext.getString(R.string.ecg_result_lafb));// 左前分支传导阻滞
        maps.put("JE", mContext.getString(R.string.sport_module_page_ecg_66));// 偶发交接性逸搏
        maps.put("VE", mContext.getString(R.string.sport_module_page_ecg_67));// 偶发室性逸搏

        maps.put("LVH", mContext.getString(R.string.ecg_result_lvh)); // 左室增厚

        maps.put("PACED", mContext.getString(R.string.ecg_result_paced));//起搏器心律
        maps.put("WPW", mContext.getString(R.string.sport_module_page_ecg_60));// "预激综合征" 预激综合征-（Wolff-Parkinson-White综合征）


        maps.put("SINGLE_PAC", mContext.getString(R.string.ecg_result_single_pac));             // 偶发单个房早代表单源型房性期前收缩（PAC）
        maps.put("PAIRED_PAC", mContext.getString(R.string.ecg_result_paired_pac));             // 偶发成对房早代表房性期前收缩（PAC）成对出现
        maps.put("BIGEMINY_PAC", mContext.getString(R.string.ecg_result_bigeminy_pac));          // 房性期前收缩二联律代表单源型房早（PAC）二联律（房早与正常搏动交替出现）
        maps.put("TRIAD_PAC", mContext.getString(R.string.ecg_result_triad_pac));                //房性期前收缩三联律代表单源型房早（PAC）三联律（两个正常心跳夹一个房早）

        maps.put("SINGLE_PVC", mContext.getString(R.string.ecg_result_single_pvc));             //偶发单个室早代表单源性室早（PVC）
        maps.put("PAIRED_PVC", mContext.getString(R.string.ecg_result_paired_pvc));              //偶发成对室早代表单源性室早（PVC）成对出现
        maps.put("BIGEMINY_PVC", mContext.getString(R.string.ecg_result_bigeminy_pvc));           //室性期前收缩二联律 代表单源型室早（PVC）二联律（室早与正常搏动交替出现）
        maps.put("TRIAD_PVC", mContext.getString(R.string.ecg_result_triad_pvc));                 //室性期前收缩三联律 代表单源型室早（PVC）三联律（两个正常心跳夹一个室早）

        maps.put("NO", mContext.getString(R.string.sport_module_page_ecg_38));// 无


        mapsDes.put("SN", mContext.getString(R.string.sport_module_page_ecg_24));  //正常心电波形
        mapsDes.put("N", mContext.getString(R.string.ecg_result_n_reason));
        mapsDes.put("SNA", mContext.getString(R.string.sport_module_page_ecg_25));
        mapsDes.put("EcgLongSNT", mContext.getString(R.string.sport_module_page_ecg_26));//正常心电波形  窦性心动过速
        mapsDes.put("SNT", mContext.getString(R.string.sport_module_page_ecg_26));//正常心电波形  窦性心动过速
        mapsDes.put("EcgLongSNB", mContext.getString(R.string.sport_module_page_ecg_27));//正常心电波形  窦性心动过缓
        mapsDes.put("SNB", mContext.getString(R.string.sport_module_page_ecg_27));//正常心电波形  窦性心动过缓

        mapsDes.put("AF", mContext.getString(R.string.sport_module_page_ecg_28));// 疑似房颤
        mapsDes.put("AFL", mContext.getString(R.string.sport_module_page_ecg_29));// 疑似房颤并心动过速

        mapsDes.put("PVC", mContext.getString(R.string.sport_module_page_ecg_31));//偶发室早
        mapsDes.put("PAC", mContext.getString(R.string.sport_module_page_ecg_30));//偶发房早


        mapsDes.put("LBBB", mContext.getString(R.string.sport_module_page_ecg_34));// 左束支传导阻滞
        mapsDes.put("RBBB", mContext.getString(R.string.sport_module_page_ecg_33));// 右束支传导阻滞
        mapsDes.put("NO", mContext.getString(R.string.sport_module_page_ecg_39));// 无

        mapsDes.put("WPW", mContext.getString(R.string.sport_module_page_ecg_50));// "预激综合征" 预激综合征-（Wolff-Parkinson-White综合征）
        mapsDes.put("AVBI", mContext.getString(R.string.sport_module_page_ecg_51));// 一度房室传导阻滞
        mapsDes.put("AVBII", mContext.getString(R.string.sport_module_page_ecg_52));// 二度房室传导阻滞
        mapsDes.put("AVBIII", mContext.getString(R.string.sport_module_page_ecg_53));// 三度房室传导阻滞

        mapsDes.put("SVT", mContext.getString(R.string.sport_module_page_ecg_54));// 房性心动过速
        mapsDes.put("VT", mContext.getString(R.string.sport_module_page_ecg_55));// 室性心动过速
        mapsDes.put("JE", mContext.getString(R.string.sport_module_page_ecg_56));//偶发交接性逸搏
        mapsDes.put("VE", mContext.getString(R.string.sport_module_page_ecg_57));// 偶发室性逸搏
        mapsDes.put("PJC", mContext.getString(R.string.sport_module_page_ecg_58));// 偶发交接性早搏

        mapsDes.put("IVB", mContext.getString(R.string.ecg_result_ivb_reason));// 室内传导阻滞
        // LAFB reuses the IVB description resource rather than a resource of its own.
        mapsDes.put("LAFB", mContext.getString(R.string.ecg_result_ivb_reason));// 左前分支传导阻滞
        mapsDes.put("AE", mContext.getString(R.string.ecg_result_ae_reason));  // 心房肥大
        mapsDes.put("LVH", mContext.getString(R.string.ecg_result_lvh_reason)); // 左室增厚描述

        // Replaces the NO entry put earlier, so the description for NO ends up as the same string
        // as its name in maps.
        mapsDes.put("NO", mContext.getString(R.string.sport_module_page_ecg_38));// 无
    }




    /***
     * @param json  ["SN","PAC"]
     *
     */
    public static String[] getAiAnalysisStr(String json) {
        // The string is parsed as a JSON array of codes; for example, ["SN","PAC"] becomes a
        // two-element list.
        return getAiAnalysisListStr(JsonUtils.getListJson(json, String.class));
    }

    public static String[] getAiAnalysisListStr(List<String> list) {
        // Refills the maps after clearCrashMap; this relies on mContext having been set earlier by
        // getInstance.
        if (maps.size() == 0)
            init();

        // Index 0 holds the names and index 1 the descriptions; both stay null when the list is
        // null or empty.
        String[] str = new String[2];
        if (null != list && list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sbRes = new StringBuilder();
            for (String key : list) {
                // An unknown code is skipped completely, so it adds neither a name nor a
                // description line.
                if (maps.get(key) == null)
                    continue;
                // Each name is followed by a full-width comma, so a trailing separator always
                // remains after the loop.
                sb.append(maps.get(key)).append("，");
                // 部分结果没有描述，不输出 "null"
                if (mapsDes.get(key) != null) {
                    sbRes.append("*").append(mapsDes.get(key)).append("\n");
                }
            }
            // Drops the trailing comma; for SN then PAC, the builder holds name1，name2， and this
            // keeps name1，name2. If every code was unknown, the builder is empty and the empty
            // string is stored.
            if(!sb.toString().isEmpty()){
                str[0] = sb.substring(0, sb.toString().length() - 1);
            }else {
                str[0] = sb.toString();
            }
            // Each description ends in a newline, and the result is the empty string when no
            // matched code has a description.
            str[1] = sbRes.toString();

        }
        return str;
    }

    /**
     * 清空结果名称和描述映射
     */
    public static void clearCrashMap() {
        // The singleton and the stored Context remain, so the next getAiAnalysisListStr call
        // repopulates both maps through init.
        maps.clear();
        mapsDes.clear();
    }

}
