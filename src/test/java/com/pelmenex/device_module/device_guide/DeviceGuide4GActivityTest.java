package com.pelmenex.device_module.device_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.device_offline.Device4gOfflineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceGuide4GActivityTest {

    @Test
    public void offlineHelpAndGuideTopicsOpenAndGoBack() {
        Device4gOfflineActivity offline = Robolectric.buildActivity(Device4gOfflineActivity.class).setup().get();
        String title = offline.getString(R.string.g4_online_home_false) + offline.getString(R.string.device_module_app_background_title);
        assertTrue(hasText(offline.getWindow().getDecorView(), title));

        DeviceGuide4GActivity guide = Robolectric.buildActivity(DeviceGuide4GActivity.class).setup().get();
        ViewGroup topic = guide.findViewById(R.id.guide4gTwoLayout);
        guide.findViewById(R.id.guide4gText3).performClick();
        assertEquals(View.GONE, guide.findViewById(R.id.guide4gOneLayout).getVisibility());
        assertEquals(R.mipmap.device_4g_sim, shadowOf(((ImageView) topic.getChildAt(0)).getDrawable()).getCreatedFromResId());

        guide.onBackPressed();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide4gOneLayout).getVisibility());
        assertEquals(0, topic.getChildCount());

        guide.findViewById(R.id.guide4gText1).performClick();
        Intent video = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
    }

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
