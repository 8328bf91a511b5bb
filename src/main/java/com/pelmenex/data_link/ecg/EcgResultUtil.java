/*
 * Maps a single ECG result code string to its localized display text by looking up an Android
 * string resource through the given Context. Each recognized code is matched exactly and resolved
 * in a switch inside one static method, so no state is kept between calls and the class needs no
 * instance.
 */
package com.pelmenex.data_link.ecg;

import android.content.Context;

import com.pelmenex.lib_common.R;

public class EcgResultUtil {

    /**
     * 获取一条心电结果的显示文字，未知结果返回空字符串
     */
    public static String getOneResultShowStr(Context context, String resultStr){
        // With no default branch, this initial value is what reaches the return for any code not
        // listed, including a different letter case such as "sn" or a code with surrounding spaces
        // such as " N".
        String oneResultStr = "";
        // A String switch compares the whole value with equals, so shorter codes never match by
        // prefix: "SN", "SNA", "SNB" and "SNT" each select their own resource.
        switch (resultStr){
            // Example: resultStr "N" resolves R.string.sport_module_page_ecg_15 in the current
            // locale, and the break ends the switch so that text is what gets returned.
            case "N" : //正常
                oneResultStr = context.getString(R.string.sport_module_page_ecg_15);
                break;
            case "AE" :
                oneResultStr = context.getString(R.string.ecg_result_ae);
                break;
            case "AF" : //房颤
                oneResultStr = context.getString(R.string.sport_module_page_ecg_18);
                break;
            case "JE" : //交界性早搏(Premature Junctional Contraction)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_66);
                break;
            case "NO" : //未能分析
                oneResultStr = context.getString(R.string.sport_module_page_ecg_38);
                break;
            case "SN" : //窦性心律
                oneResultStr = context.getString(R.string.sport_module_page_ecg_11);
                break;
            case "VE" : //	室性早搏（Ventricular Premature Complex）
                oneResultStr = context.getString(R.string.sport_module_page_ecg_67);
                break;
            case "VT" : //室速信号
                oneResultStr = context.getString(R.string.sport_module_page_ecg_65);
                break;
            case "AFL" : //房扑
                oneResultStr = context.getString(R.string.sport_module_page_ecg_19);
                break;
            case "IVB" : //心室内阻滞
                oneResultStr = context.getString(R.string.ecg_result_ivb);
                break;
            case "LVH" : //Left Ventricular Hypertrophy
                oneResultStr = context.getString(R.string.ecg_result_lvh);
                break;
            case "PAC" : //房性早搏(PAC	Premature Atrial Contraction)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_21);
                break;
            // "PJC" and "JE" are separate cases that read different resources,
            // sport_module_page_ecg_68 and sport_module_page_ecg_66 respectively.
            case "PJC" :
                oneResultStr = context.getString(R.string.sport_module_page_ecg_68);
                break;
            case "PVC" : //室性早搏(Premature Ventricular Contraction)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_20);
                break;
            case "SNA" :
                oneResultStr = context.getString(R.string.sport_module_page_ecg_12);
                break;
            case "SNB" : //窦性心过缓(Severe Sinus Bradycardia)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_17);
                break;
            case "SNT" : //窦性心动过速(Sinus Tachycardia)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_16);
                break;
            case "SVT" : //室上速(Supraventricular tachycardia)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_64);
                break;
            case "WPW" : //预激综合征(Wolff-Parkinson-White Syndrome)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_60);
                break;
            case "AVBI" : //一度房室传导阻滞(first-degree atrioventricular block)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_61);
                break;
            case "LAFB" : //左前分支传导阻滞(Part Left Anterior Fascicular Block)
                oneResultStr = context.getString(R.string.ecg_result_lafb);
                break;
            case "LBBB" : //非特异性左束支阻滞(Left Bundle Branch Block)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_22);
                break;
            case "RBBB": //非特异性右束支阻滞(Non specific Right Bundle Branch Block)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_23);
                break;
            case "AVBII": //二度房室传导阻滞(Second Degree Atrioventricular Block)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_62);
                break;
            case "PACED": //起搏器心律(Pacemaker Rhythm)
                oneResultStr = context.getString(R.string.ecg_result_paced);
                break;
            // Compound codes are matched as whole strings and the text is never split at the
            // underscore, so "BIGEMINY_PAC" yields its own resource rather than the one for "PAC".
            case "BIGEMINY_PAC": //房性二联律(PAC Bigeminy)
                oneResultStr = context.getString(R.string.ecg_result_bigeminy_pac);
                break;
            case "BIGEMINY_PVC": //室性二联律(PVC Bigeminy)
                oneResultStr = context.getString(R.string.ecg_result_bigeminy_pvc);
                break;
            case "PAIRED_PAC": //连发房早(Paired PAC)
                oneResultStr = context.getString(R.string.ecg_result_paired_pac);
                break;
            case "PAIRED_PVC": //连发室早(Paired PVC)
                oneResultStr = context.getString(R.string.ecg_result_paired_pvc);
                break;
            case "SINGLE_PAC": //单发房早(Single PAC)
                oneResultStr = context.getString(R.string.ecg_result_single_pac);
                break;
            case "SINGLE_PVC": //单发室早(Single PVC)
                oneResultStr = context.getString(R.string.ecg_result_single_pvc);
                break;
            // Case order has no effect on the result, because each label is a distinct constant
            // and at most one can match.
            case "AVBIII": //三度房室传导阻滞(Third-Degree Atrioventricular Block)
                oneResultStr = context.getString(R.string.sport_module_page_ecg_63);
                break;
            case "TRIAD_PAC": //连续三个房性早搏(Triplets PAC)
                oneResultStr = context.getString(R.string.ecg_result_triad_pac);
                break;
            case "TRIAD_PVC": //连续三个室性早搏(Triplets PVC)
                oneResultStr = context.getString(R.string.ecg_result_triad_pvc);
                break;
        }
        // Returns the resolved resource text, or the empty initial value when no case matched.
        return oneResultStr;
    }
}
