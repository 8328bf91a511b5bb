/*
 * Static helpers that run lists of raw ECG samples through an EcgNewFiltering instance, creating
 * one when the caller passes null. A further helper parses sample lists from JSON.
 */
package com.pelmenex.sport_module.view.ecg;

import com.pelmenex.lib_common.network.utils.JsonUtils;
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;

import java.util.ArrayList;
import java.util.List;

public class EcgFilteringUtil {

    public static List<Integer> lvbo(List<Integer> integerList, EcgNewFiltering filtering) {
        if (filtering == null) {
            filtering = new EcgNewFiltering();
            filtering.init();
        }
        List<Integer> tempList = new ArrayList<>();
        // Every sample goes through AcFilter and then filteringMain in order, but only outputs
        // from index 751 on are kept; 64 zeros are then put in front. E.g. 6751 inputs give 6000 +
        // 64 = 6064 values.
        for (int i = 0; i < integerList.size(); i++) {
            int filteringMain = filtering.filteringMain(filtering.AcFilter(integerList.get(i)), true);
            if (i > 750) {
                tempList.add(filteringMain);
            }
        }
        for (int i = 0; i < 64; i++) {
            tempList.add(0,0);
        }
        return tempList;
    }


    public static List<Integer> lvboEcgThree(List<Integer> integerList, EcgNewFiltering filtering) {
        if (filtering == null) {
            filtering = new EcgNewFiltering();
            filtering.init();
        }
        filtering.init();
        List<Integer> tempList = new ArrayList<>();
        for (int i = 0; i < integerList.size(); i++) {
            int filteringMainNew = filtering.filteringMain(integerList.get(i), true);
            tempList.add(filteringMainNew);
        }
        // The rates are read after every sample is filtered; putting the respiratory rate at index
        // 0 and then HR at index 0 gives [HR, respiratory rate, samples...].
        int i = filtering.EcgGetHR();
        tempList.add(0, filtering.EcgGetRespiratoryRate());
        tempList.add(0, i);

        return tempList;
    }


    public static List<Integer> lvboNewEcgList(List<Integer> integerList, EcgNewFiltering filtering) {
        if (filtering == null) {
            filtering = new EcgNewFiltering();
        }

        // init runs before filterBaselineArrayNMPA on every call, whether the filter was passed in
        // or created here.
        filtering.init();
        return filtering.filterBaselineArrayNMPA(integerList);

    }


    /**
     * Parses a JSON array of integers with JsonUtils.getListJson.
     */
    public static List<Integer> fromList(String jsonIN) {
        return JsonUtils.getListJson(jsonIN, Integer.class);
    }
}
