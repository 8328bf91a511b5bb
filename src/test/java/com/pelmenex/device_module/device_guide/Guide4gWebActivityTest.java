/*
 * Checks the two guide paths of a 4G watch's settings page against one StubServer for the class.
 * Before each test a 4G watch is chosen and its settings page is opened with one setting. One test
 * confirms the shown TipDialogRemind and expects Guide4gWebActivity to load PAGE with the #H200
 * fragment, and the bundled HTML to mention SIM card. The other test taps the guide row and then
 * the SIM row, and expects the SIM image.
 */
package com.pelmenex.device_module.device_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.device_setting.view.dialog.TipDialogRemind;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The guides of a 4G watch's settings page: the network guide it offers once, and the guide row's pages. */
@RunWith(RobolectricTestRunner.class)
public class Guide4gWebActivityTest {
    /**
     * Reopened before every test, so each test starts from its own settings page.
     */
    private BaseActivity page;

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void openTheSettingsOfA4gWatch() throws Exception {
        WatchSettingsTestSupport.choose4gWatch();
        page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":36,\"valueInt\":1}]");
    }

    @Test
    public void theFirstVisitOffersTheNetworkGuideOfTheWatchsModel() throws Exception {
        TipDialogRemind[] offer = {null};
        WatchSettingsTestSupport.waitFor(() -> {
            // Looks at every shown dialog so another dialog does not hide the offer, and keeps the
            // last showing TipDialogRemind it finds.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof TipDialogRemind && shown.isShowing()) offer[0] = (TipDialogRemind) shown;
            }
            return offer[0] != null;
        });
        offer[0].findViewById(R.id.bt_tip_remind_ok).performClick();
        // Confirming must close the offer, and the page must have started the guide.
        assertFalse(offer[0].isShowing());
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Guide4gWebActivity.class.getName(), started.getComponent().getClassName());

        Guide4gWebActivity guide = Robolectric.buildActivity(Guide4gWebActivity.class, started).setup().get();
        WebView web = guide.findViewById(R.id.webview);
        // The loaded URL is PAGE followed by the model fragment #H200.
        assertEquals(Guide4gWebActivity.PAGE + "#H200", shadowOf(web).getLastLoadedUrl());
        // The bundled asset has to exist and mention SIM card; try-with-resources closes the
        // stream.
        try (InputStream in = guide.getAssets().open("device_4g_guide.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("SIM card"));
        }
    }

    @Test
    public void theGuideRowShowsTheGuidesPages() throws Exception {
        // Taps the row labelled with the guide string and returns the intent the page started.
        Intent started = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_guide));
        assertEquals(DeviceGuide4GActivity.class.getName(), started.getComponent().getClassName());

        DeviceGuide4GActivity guide = Robolectric.buildActivity(DeviceGuide4GActivity.class, started).setup().get();
        WatchSettingsTestSupport.tapRow(guide, guide.getString(R.string.device_4g_guide_sim));
        ViewGroup shown = guide.findViewById(R.id.guide4gTwoLayout);
        // The SIM row must put an ImageView created from device_4g_sim first in guide4gTwoLayout.
        assertEquals(R.mipmap.device_4g_sim, shadowOf(((ImageView) shown.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }
}
