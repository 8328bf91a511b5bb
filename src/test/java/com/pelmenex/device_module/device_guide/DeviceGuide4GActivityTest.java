/*
 * Walks the 4G watch help screens in one test. A scan result binds an H200 for user 54. The
 * locating screen must show the offline line with its title, and that line must open the offline
 * help with the expected title and SIM reason. DeviceGuide4GActivity then opens the SIM topic in
 * place of its list, goes back to the list on back, and opens a video by a view intent. hasText
 * searches a whole window for exact text.
 */
package com.pelmenex.device_module.device_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.device_module.g4.G4ScanResultDealUtils;
import com.pelmenex.device_module.device_offline.Device4gOfflineActivity;
import com.pelmenex.sport_module.ui.gps4g.RealtimeOneGpsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuide4GActivityTest {

    @Test
    public void offlineHelpFromTheLocatingScreenAndGuideTopicsOpenAndGoBack() throws Exception {
        // a bound 4G watch, not yet online: the locating screen's offline line opens the offline help
        UserConfig.getInstance().setNewUID(54);
        // The scan JSON gives model H200, an IMEI and BLE name H200-0054 for the newly set user.
        G4ScanResultDealUtils.G4ScanResultDeal("{\"dev_info\":{\"model\":\"H200\",\"imei\":\"860000000000054\",\"ble\":\"H200-0054\"}}");
        RealtimeOneGpsActivity locating = Robolectric.buildActivity(RealtimeOneGpsActivity.class).setup().get();
        RecyclerView cards = locating.findViewById(com.pelmenex.sport_module.R.id.realgpsRecyclerView);
        // Waits until the card list has at least one item before it checks the offline line.
        WatchSettingsTestSupport.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        View link = locating.findViewById(com.pelmenex.sport_module.R.id.gpsOfflineLayout);
        assertEquals(View.VISIBLE, link.getVisibility());
        // The offline line's first child is the TextView that shows the offline title.
        assertEquals(locating.getString(R.string.device_offline_title_txt), ((TextView) ((ViewGroup) link).getChildAt(0)).getText().toString());
        link.performClick();
        Intent help = shadowOf(locating).getNextStartedActivity();
        Device4gOfflineActivity offline = Robolectric.buildActivity(Device4gOfflineActivity.class, help).setup().get();
        // The expected title is the two strings joined with no separator.
        String title = offline.getString(R.string.g4_online_home_false) + offline.getString(R.string.device_module_app_background_title);
        assertTrue(hasText(offline.getWindow().getDecorView(), title));
        assertTrue(hasText(offline.getWindow().getDecorView(), offline.getString(R.string.device_offline_reason_sim)));

        DeviceGuide4GActivity guide = Robolectric.buildActivity(DeviceGuide4GActivity.class).setup().get();
        ViewGroup topic = guide.findViewById(R.id.guide4gTwoLayout);
        // Tapping the third topic must hide the topic list and put an ImageView created from
        // device_4g_sim first in guide4gTwoLayout.
        guide.findViewById(R.id.guide4gText3).performClick();
        assertEquals(View.GONE, guide.findViewById(R.id.guide4gOneLayout).getVisibility());
        assertEquals(R.mipmap.device_4g_sim, shadowOf(((ImageView) topic.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // Back must bring the list back and empty the topic layout, and the later click on
        // guide4gText1 still runs on this same screen.
        guide.onBackPressed();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide4gOneLayout).getVisibility());
        assertEquals(0, topic.getChildCount());

        guide.findViewById(R.id.guide4gText1).performClick();
        Intent video = shadowOf(guide).getNextStartedActivity();
        // The first topic opens a video through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, video.getAction());
    }

    /**
     * Searches the view tree depth first and returns true at the first TextView whose text equals
     * the given text. A view that is neither a TextView nor a ViewGroup, or an empty group, gives
     * false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
