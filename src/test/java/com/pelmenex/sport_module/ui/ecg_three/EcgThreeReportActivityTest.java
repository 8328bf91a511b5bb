package com.pelmenex.sport_module.ui.ecg_three;

import static com.pelmenex.device_module.device_setting.WatchSettingsTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.pelmenex.ble_module.proto.base.HisDataOuterClass;
import com.pelmenex.ble_module.proto.base.RealtimeData;
import com.pelmenex.data_link.seq.TB_ecg_three_datawe;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.sport_module.ui.ecg_three.report.EcgThreeAiResultActivity;
import com.pelmenex.sport_module.ui.ecg_three.report.EcgThreeReportActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HexFormat;

/** A multi-lead ECG day without a report on the cloud is handed in for analysis (once the cloud, unreachable at
 *  first, answers the retry), and the screen says so; once analysed, the day's report alone and its AI reading show the
 *  heart rate counted from the watch's recording. */
@RunWith(RobolectricTestRunner.class)
public class EcgThreeReportActivityTest {
    private static final String IMEI = "860000000000066";

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static EcgThreeReportActivity openReport() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EcgThreeReportActivity.class)
                .putExtra("dateStr", "2026-12-14");
        EcgThreeReportActivity activity = Robolectric.buildActivity(EcgThreeReportActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return activity;
    }

    @Test
    public void dayWithoutReportIsSubmittedThenShowsItsReportAndReading() throws Exception {
        Screens.appStarted();
        ContextUtil.setCacheImei(IMEI);
        // the cloud out of reach: the report can't be asked for, and the screen offers to try again
        StubServer.stop();
        EcgThreeReportActivity activity = openReport();
        Screens.waitFor(() -> activity.findViewById(R.id.ecgReportAgain).isShown());
        assertTrue(findText(activity.findViewById(R.id.ecgThreeProLayout), activity.getString(R.string.sport_module_ecg_report_again)).isShown());
        StubServer.start(0);
        // the watch's recording of the day: 10 s of three leads (3-byte samples, I, II, V in turn), a beat every 0.8 s
        byte[] samples = new byte[2500 * 9];
        for (int i = 100; i < 2500; i += 200) for (int lead = 0; lead < 3; lead++) samples[i * 9 + lead * 3 + 1] = 0x10;
        String record = HexFormat.of().formatHex(HisDataOuterClass.HisData.newBuilder().setSeq(0).setEcgThree(HisDataOuterClass.HisDataECGThree
                .newBuilder().setEcgType(3).setDataLen(3).setTimes(10).setRawData(ByteString.copyFrom(samples)).setTimeStamp(RealtimeData.RtTime
                .newBuilder().setDateTime(RealtimeData.DateTime.newBuilder().setSeconds(1_797_000_000)).setTimeZone(8))).build().toByteArray());
        HttpURLConnection post = (HttpURLConnection) new URL(
                "http://api.service.example:7789/pb/history_multi_leads_ecg/upload?device_id=" + IMEI).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("[{\"Record_date\":\"2026-12-14 10:00:00\",\"Seq\":0,\"Pb_binary\":\"" + record + "\"}]").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        // tried again once the cloud answers: the day is handed in, and the screen says it is being analysed
        activity.findViewById(R.id.ecgReportAgain).performClick();
        Screens.waitFor(() -> activity.findViewById(R.id.ecgThreeInAnalysis).isShown());
        assertTrue(findText(activity.getWindow().getDecorView(), activity.getString(R.string.sport_module_ecg_report_in_analysis)).isShown());
        assertFalse(activity.findViewById(R.id.ecgReportPDFView).isShown() || activity.findViewById(R.id.ecgReportAgain).isShown());
        JsonObject sent;
        try (InputStreamReader in = new InputStreamReader(new URL(
                "http://api.service.example:7789/long_ecg/analyze/submit?deviceid=" + IMEI).openStream())) {
            sent = JsonParser.parseReader(in).getAsJsonObject();
        }
        assertEquals("2026-12-14", sent.get("record_date").getAsString());

        // opened again once the cloud analysed the day: its report is downloaded and shown
        EcgThreeReportActivity again = openReport();
        Screens.waitFor(() -> again.findViewById(R.id.ecgThreeResultLayout).isShown());
        assertTrue(again.findViewById(R.id.ecgReportPDFView).isShown() && again.findViewById(R.id.ecgReportPDFView).getHeight() > 0);
        for (int other : new int[]{R.id.ecgReportProgress, R.id.ecgReportProText, R.id.ecgTipsShowTxt, R.id.ecgSeeOldBtn})
            assertFalse(again.findViewById(other).isShown());

        // the title's AI button opens the reading of that day's report
        EcgThreeAiResultActivity ai = Robolectric.buildActivity(EcgThreeAiResultActivity.class,
                new Intent(again, EcgThreeAiResultActivity.class).putExtra("dateStr", "2026-12-14")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((TextView) ai.findViewById(R.id.ecgResultResultText)).getText().toString().contains("平均心率75次/分"));
        ai.findViewById(R.id.ecgThreeAiBtn).performClick();
        Screens.waitFor(() -> ai.findViewById(R.id.ecQuestionLayout).getVisibility() == View.VISIBLE);
        assertEquals("平均心率75次/分，在60-100次/分的正常范围内。", ((TextView) ai.findViewById(R.id.ecgResultParseText)).getText().toString());
        assertEquals(2, ((RecyclerView) ai.findViewById(R.id.ecgResultRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void aReportWhosePdfCannotBeDownloadedOffersToTryAgain() {
        Screens.appStarted();
        ContextUtil.setCacheImei("860000000000067");
        // the day's report is known, but its PDF is not on the phone and the cloud is out of reach
        TB_ecg_three_datawe day = new TB_ecg_three_datawe();
        day.setDevice_id("860000000000067");
        day.setDate_time("2026-12-14");
        day.setKd_code("860000000000067-20261214");
        day.setPdf_url("http://api.service.example:7789/files/ecg3report/860000000000067-20261214.pdf");
        day.setSend_status(1);
        day.save();
        StubServer.stop();
        EcgThreeReportActivity activity = openReport();
        Screens.waitFor(() -> activity.findViewById(R.id.ecgReportAgain).isShown());
        StubServer.start(0);
        assertTrue(activity.findViewById(R.id.ecgReportAgain).isShown());
    }
}
