/*
 * Opens the ECG AI analysis screen with a result JSON, a time and a record passed as intent
 * extras. It checks the result label, score, average heart rate and collection-time line, then
 * taps the heart help button. The captured intent must carry typeStr "heart" and must build an
 * illustrate screen. A second test runs EcgNewFiltering's baseline correction on a constant
 * signal.
 */
package com.pelmenex.sport_module.ui.ecg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelmenex.data_link.ecg.EcgViewDataBean;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.ecg.bean.EcgNewFiltering;
import com.pelmenex.sport_module.ui.ecg.ai.AiAnalysisResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** A measured ECG's AI analysis opens with its result, score and values, and its help page. */
@RunWith(RobolectricTestRunner.class)
public class EcgResultAnalyzeActivityTest {

    @Test
    public void analysisIsShown() {
        Screens.appStarted();
        // The AiAnalysisResult singleton is obtained with the application before the screen that
        // shows the result is built.
        AiAnalysisResult.getInstance(RuntimeEnvironment.getApplication());
        EcgViewDataBean record = new EcgViewDataBean();
        record.setDate("2026-12-15 08:30:00");
        // An empty data array gives the record no samples to draw.
        record.setDataArray("[]");
        // Every description is NORMAL. The score 92 and avgHr 72 are the values expected on
        // screen.
        String result = "{\"score\":92,\"diagLabels\":[\"SN\"],\"avgHr\":72,\"avgHrDescription\":\"NORMAL\","
                + "\"avgP\":90,\"avgPDescription\":\"NORMAL\",\"avgPrIntervals\":150,\"avgPrIntervalsDescription\":\"NORMAL\","
                + "\"avgQrs\":95,\"avgQrsDescription\":\"NORMAL\",\"avgQtc\":410,\"avgQtcDescription\":\"NORMAL\","
                + "\"heartAge\":30,\"scoreDescription\":\"NORMAL\",\"actionSuggestion\":\"定期监测\"}";
        // The ecgTime extra is the record's own date, and it reappears after the label on the
        // chart time view.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EcgResultAnalyzeActivity.class)
                .putExtra("ecgResult", result).putExtra("ecgTime", record.getDate()).putExtra("data", record);
        EcgResultAnalyzeActivity activity = Robolectric.buildActivity(EcgResultAnalyzeActivity.class, open).setup().get();
        // Window focus is delivered directly before any view is read.
        activity.onWindowFocusChanged(true);

        assertEquals(activity.getString(R.string.sport_module_page_ecg_11), text(activity, R.id.ecgResultView));
        assertEquals("92", text(activity, R.id.ecgScoreView));
        // The value view is looked up inside ecgHeartLayout, so the number read belongs to the
        // heart-rate row.
        assertEquals("72", ((TextView) activity.findViewById(R.id.ecgHeartLayout).findViewById(R.id.heartValueView)).getText().toString());
        assertEquals("采集时间：2026-12-15 08:30:00", text(activity, R.id.chartTimeView));

        activity.findViewById(R.id.ecgHeartIllustrate).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals("heart", help.getStringExtra("typeStr"));
        // The help intent is built into its screen, so a missing or wrong extra would fail during
        // setup.
        Robolectric.buildActivity(EcgIllustrateActivity.class, help).setup();
    }

    /** The ECG filter's baseline correction takes a constant offset out of a recording. */
    @Test
    public void baselineIsRemoved() {
        // The input is 5000 samples, all 1000: a pure constant offset.
        ArrayList<Integer> offset = new ArrayList<>(Collections.nCopies(5000, 1000));
        // Index 2500 lies mid-recording, far from both ends, and must come out as 0 once the
        // offset is removed.
        assertEquals(0, (int) new EcgNewFiltering().filterBaselineArray(offset).get(2500));
    }

    /**
     * Reads the text of a TextView found by id on the analysis screen.
     */
    private static String text(EcgResultAnalyzeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
