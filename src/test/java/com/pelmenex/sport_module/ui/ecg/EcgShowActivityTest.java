/*
 * Exercises the ECG list screen with records saved directly through LitePal and strip files
 * written to disk, with the StubServer answering its cloud calls. record() stores today's W10
 * record and, when given one, its analysis. It also writes a strip of samples to a file whose name
 * combines uid, device and date-time. Three cases follow: a record with a stored analysis opens
 * that analysis; a long-term record with an empty url shows no strip; an unanalysed record is sent
 * to the cloud after the user confirms a dialog. After each test, the runner waits for pending
 * calls.
 */
package com.pelmenex.sport_module.ui.ecg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.ecg.EcgDataAiResult;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.sql.TB_ecg_view_data;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.utils.CustomBlurBgDialog;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** An ECG measured today and analysed is listed on the ECG card's screen with its strip, and opens its analysis; a new one is analysed by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class EcgShowActivityTest {
    /**
     * Waits for the screen's outstanding calls after each test, so they cannot land in the next
     * test's data.
     */
    @After
    public void monthDownloadDone() {
        Screens.waitForCalls();
    }

    @BeforeClass
    public static void server() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** Today's record of the W10 (half past midnight) with its strip of 3000 samples, one beat a second, and the given analysis. */
    private static DateUtil record(String analysis) throws Exception {
        Screens.appStarted();
        UserConfig.getInstance().setDevice("W10");
        // The time is 30 × 60 = 1800 seconds after Screens.day(0, 0), the half past midnight named
        // in the doc comment. Both the date string and the unix time come from this one value.
        DateUtil at = new DateUtil(Screens.day(0, 0).getUnixTimestamp() + 30 * 60, true);
        TB_ecg_view_data record = new TB_ecg_view_data();
        record.setUid(UserConfig.getInstance().getNewUID());
        record.setData_from("W10");
        record.setDate(at.getY_M_D_H_M_S());
        record.setUnixTime(at.getUnixTimestamp());
        record.setUrl("http://api.service.example:7790/ecg/file");
        // With a null analysis, the result type, heart result and heart rate stay unset; the
        // cloud-analysis test needs an unanalysed record.
        if (analysis != null) {
            record.setResult_type(EcgDataAiResult.ECG_HEART_RESULT);
            record.setHeart_result(analysis);
            record.setHeartrate(72);
        }
        record.save();
        List<Integer> samples = new ArrayList<>();
        // Spikes fall where the index has remainder 100 modulo 250: 100, 350, and so on to 2850,
        // twelve in 3000 samples. At the doc comment's one beat a second, that is 12 beats over 12
        // seconds.
        for (int i = 0; i < 3000; i++) samples.add(i % 250 == 100 ? 900 : 0);
        // The file name joins uid, device and the record's date-time, so each record's strip lies
        // beside the others in one folder.
        File strip = new File(AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/ecg/"
                + UserConfig.getInstance().getNewUID() + "-W10-" + at.getY_M_D_H_M_S() + ".txt");
        strip.getParentFile().mkdirs();
        // The file holds the list's toString form, a bracketed comma-separated text, not binary
        // data.
        Files.write(strip.toPath(), samples.toString().getBytes(StandardCharsets.UTF_8));
        return at;
    }

    @Test
    public void storedRecordIsShownWithItsAnalysis() throws Exception {
        // The stored analysis must come back unchanged as the ecgResult extra when the report
        // opens.
        String analysis = "{\"score\":92,\"diagLabels\":[\"SN\"],\"avgHr\":72}";
        DateUtil at = record(analysis);

        EcgShowActivity activity = Robolectric.buildActivity(EcgShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcgShowActivity.class)).setup().get();
        TextView report = activity.findViewById(R.id.ecgAiBtn);
        // The AI report button turns visible only after the screen has loaded the record, so the
        // checks wait for it.
        Screens.waitFor(() -> report.getVisibility() == View.VISIBLE);

        assertEquals("AI" + activity.getString(R.string.ecg_report_title_btn), report.getText().toString());
        assertEquals(at.getHHmmDate(), ((TextView) activity.findViewById(R.id.ecg_time_test)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_data_ecg).getVisibility());
        // The first chart row is expected to show the stored heart rate of 72.
        View row = Screens.row((RecyclerView) activity.findViewById(R.id.ecg_charts_items), 0);
        assertEquals("72", ((TextView) row.findViewById(R.id.ecg_heart_avg_1)).getText().toString());

        report.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcgResultAnalyzeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(analysis, opened.getStringExtra("ecgResult"));
    }

    @Test
    public void aLongTermRecordWithoutItsFileYetShowsNoStrip() throws Exception {
        record(null);
        TB_ecg_view_data row = DataSupport.where("data_from=?", "W10").findFirst(TB_ecg_view_data.class);
        // The record becomes long-term with an empty url, then is written back under its own id.
        row.setResult_type(EcgDataAiResult.ECG_HEART_RESULT_LONG);
        row.setUrl("");
        row.update(row.getId());

        EcgShowActivity activity = Robolectric.buildActivity(EcgShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcgShowActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.ecg_charts_items);
        // The wait ends when the list holds the one record and the latest dialog exists but is no
        // longer showing. Only then is the no-data view checked, so it reflects the finished load.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_data_ecg).getVisibility());
    }

    @Test
    public void aNewRecordIsAnalysedByTheCloudAndItsAnalysisOpens() throws Exception {
        record(null);
        // The user's analysis counts as the cloud keeps them (buying more stays unpaid).
        HttpURLConnection post = (HttpURLConnection) new URL("http://search.sportserver.example:8081/ecg/count/upload").openConnection();
        // The count is stored for the current uid, the same uid record() saved under.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"uid\":" + UserConfig.getInstance().getNewUID() + ",\"count\":3}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        EcgShowActivity activity = Robolectric.buildActivity(EcgShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcgShowActivity.class)).setup().get();
        View analyse = activity.findViewById(R.id.to_ai_analysis);
        // The analyse button appears for a record without an analysis.
        Screens.waitFor(() -> analyse.getVisibility() == View.VISIBLE);

        analyse.performClick();
        // Tapping analyse shows a CustomBlurBgDialog; its right button confirms, and only then is
        // the cloud asked.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomBlurBgDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity still
        // returns it afterwards.
        Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EcgResultAnalyzeActivity.class.getName(), opened.getComponent().getClassName());

        // The cloud has no model: it counts the beats of the strip and finds nothing else.
        EcgResultAnalyzeActivity analysis = Robolectric.buildActivity(EcgResultAnalyzeActivity.class, opened).setup().get();
        analysis.onWindowFocusChanged(true);
        // Twelve spikes over twelve seconds give 60 beats per minute, the value expected in the
        // heart row.
        assertEquals("60", ((TextView) analysis.findViewById(R.id.ecgHeartLayout).findViewById(R.id.heartValueView)).getText().toString());
        // Only the heart rate comes back, and the P-wave row is expected to be gone.
        assertEquals(View.GONE, analysis.findViewById(R.id.ecgPWaveLayout).getVisibility());
    }
}
