/*
 * Opens the long-term ECG analysis screen in three ways and checks which fragment fills
 * illustrate_frame. Given dataFrom and ecgTime, the screen shows the in-analysis fragment, and a
 * TB_long_ecg_an row for that device and time must appear. A posted EcgLongResultEvent then swaps
 * in the result fragment. Given only ecgResult, or only anId, the screen is recreated, and the
 * single restored fragment must show the result or the waiting text. The StubServer runs for the
 * whole class.
 */
package com.pelmenex.sport_module.ui.ecg.ecg_long;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmenex.data_link.ecg.ecg_long.EcgLongResultEvent;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.sql.TB_long_ecg_an;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A long-term ECG is sent for analysis, and the analysis shows once its result arrives. */
@RunWith(RobolectricTestRunner.class)
public class EcgLongtimeAnalyzeActivityTest {
    /**
     * totalValidBeats 4321 is the count expected on screen. LF 4000 over HF 1000 gives the
     * expected LF/HF of 4.0. longRangeId lr1 matches the id of the event the test posts.
     */
    private static final String RESULT = "{\"longRangeId\":\"lr1\",\"duration\":3600,\"report\":{\"totalValidBeats\":4321,"
            + "\"totalValidDuration\":3500,\"hr\":{\"avgHr\":72,\"maxHr\":120,\"maxHrIdx\":1250,\"minHr\":50,\"minHrIdx\":2500},"
            + "\"SNB\":{},\"SNT\":{},\"premature\":{},\"hrv\":{\"lowFrequencyPower\":4000,\"highFrequencyPower\":1000}}}";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void analysisIsAskedForAndShown() {
        Screens.appStarted();
        // The device and IMEI are cached before the screen is built, which sends the analysis
        // request when created.
        ContextUtil.setCacheDevice("W4G");
        ContextUtil.setCacheImei("860000000000003");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EcgLongtimeAnalyzeActivity.class)
                .putExtra("dataFrom", "W4G").putExtra("ecgTime", "20261215_080000");
        EcgLongtimeAnalyzeActivity activity = Robolectric.buildActivity(EcgLongtimeAnalyzeActivity.class, open).setup().get();
        assertTrue(frame(activity) instanceof EcgInAnalysisFragment);

        // The analysis request reached the cloud: the screen keeps when it asked.
        Screens.waitFor(() -> DataSupport.isExist(TB_long_ecg_an.class, "device_id=? and time_str=?", "W4G", "20261215_080000"));
        // This check repeats the condition after the wait, so a wait that ends without the row
        // fails here.
        assertTrue(DataSupport.isExist(TB_long_ecg_an.class, "device_id=? and time_str=?", "W4G", "20261215_080000"));

        // The event's id lr1 matches RESULT's longRangeId.
        EventBus.getDefault().post(new EcgLongResultEvent("lr1", RESULT));
        Screens.waitFor(() -> frame(activity) instanceof EcgLongResultFragment);
        TextView beats = frame(activity).requireView().findViewById(R.id.allHeartsView);
        // Only the ending is compared, so any label before the number may change. The message
        // shows the actual text on failure.
        assertTrue(beats.getText().toString(), beats.getText().toString().endsWith("4321"));
        TextView lfHf = frame(activity).requireView().findViewById(R.id.variability5);
        // 4000 / 1000 = 4.0, the expected ratio after its label.
        assertTrue(lfHf.getText().toString(), lfHf.getText().toString().endsWith("LF/HF：4.0"));
    }

    /** The result, or the wait for it, is shown again after the system recreates the screen, e.g. on rotation. */
    @Test
    public void shownFragmentIsRestored() {
        Screens.appStarted();
        // With ecgResult alone, the screen must restore the result fragment.
        Intent result = new Intent(RuntimeEnvironment.getApplication(), EcgLongtimeAnalyzeActivity.class).putExtra("ecgResult", RESULT);
        TextView beats = restored(result).requireView().findViewById(R.id.allHeartsView);
        assertTrue(beats.getText().toString(), beats.getText().toString().endsWith("4321"));

        // With only anId and no result, the screen is still waiting, so the restored fragment must
        // be the waiting one.
        Intent waiting = new Intent(RuntimeEnvironment.getApplication(), EcgLongtimeAnalyzeActivity.class).putExtra("anId", "a1");
        TextView wait = restored(waiting).requireView().findViewById(R.id.analysisDaFromError);
        assertEquals("获取中...", wait.getText().toString());
    }

    private static Fragment restored(Intent open) {
        // recreate() destroys the activity and builds it again from its saved state. Requiring
        // exactly one fragment catches a restored fragment with a second one added on top.
        List<Fragment> shown = Robolectric.buildActivity(EcgLongtimeAnalyzeActivity.class, open).setup().recreate().get()
                .getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static Fragment frame(EcgLongtimeAnalyzeActivity activity) {
        // Returns whatever fragment currently sits in the illustrate_frame container, or null if
        // none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.illustrate_frame);
    }
}
