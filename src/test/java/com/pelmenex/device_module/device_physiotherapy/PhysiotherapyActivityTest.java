/*
 * Chooses a 4G watch but names the cached device as a U100. It opens the device tab's settings
 * page with one stored setting and taps the guide shortcut to reach the body-area grid. It checks
 * the grid holds 12 areas, opens the second, and checks the video screen's gear, time and video
 * link. Each step feeds the intent from the previous screen into Robolectric's activity builder.
 */
package com.pelmenex.device_module.device_physiotherapy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhysiotherapyActivityTest {

    @Test
    public void aBodyPartOpensItsSettingsAndItsVideo() throws Exception {
        // a U100 device's guide shortcut opens the body areas
        WatchSettingsTestSupport.choose4gWatch();
        // Replaces the H200 name that choose4gWatch cached, so the settings page is built for a
        // U100.
        ContextUtil.setCacheDevice("U100-0053");
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":56,\"valueInt\":1}]");
        Intent areas = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_guide));
        PhysiotherapyActivity grid = Robolectric.buildActivity(PhysiotherapyActivity.class, areas).setup().get();
        RecyclerView list = grid.findViewById(R.id.physiotherRecycleVIew);
        // Exact 1080×1920 specs and a layout pass make the RecyclerView create view holders;
        // without them findViewHolderForAdapterPosition has none to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(12, list.getAdapter().getItemCount());

        // Position 1 is the second area; its label reaches the next screen as the typeStr extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals("颈部", next.getStringExtra("typeStr"));

        PhysiotherapyVideoActivity video = Robolectric.buildActivity(PhysiotherapyVideoActivity.class, next).setup().get();
        // The gear and time values are filled from the area passed in the intent.
        assertEquals("4档", ((TextView) video.findViewById(R.id.gearContent)).getText().toString());
        assertEquals("15分钟", ((TextView) video.findViewById(R.id.userTimeContent)).getText().toString());
        video.findViewById(R.id.phyVideoUrlView).performClick();
        Intent watch = shadowOf(video).getNextStartedActivity();
        // The video link is opened as a plain view intent with a web address.
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://v.qq.com/x/page/m35069k7tzj.html", watch.getDataString());
    }
}
