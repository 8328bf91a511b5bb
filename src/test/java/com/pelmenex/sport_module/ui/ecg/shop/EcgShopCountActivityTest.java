package com.pelmenex.sport_module.ui.ecg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelmenex.data_link.eventbus.WxLoginEvent;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.Screens;
import com.pelmenex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 65: buying ECG analysis counts stays unpaid — without WeChat nothing is asked, and the cloud refuses the order. */
@RunWith(RobolectricTestRunner.class)
public class EcgShopCountActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void buyingStaysUnpaid() throws InterruptedException {
        Screens.appStarted();
        EcgShopCountActivity activity = Robolectric.buildActivity(EcgShopCountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcgShopCountActivity.class)).setup().get();
        activity.findViewById(R.id.ecgShop50Buy).performClick();
        assertEquals("50", ((android.widget.EditText) activity.findViewById(R.id.ecgShopCountView)).getText().toString());

        // The cloud names no price for the counts, so paying waits for one.
        activity.findViewById(R.id.ecgPayBtn).performClick();
        assertEquals("价格确认中，请稍后再试！", ShadowToast.getTextOfLatestToast());

        // A WeChat log-in answer leads to an order, which the cloud refuses while unpaid: no WeChat pay follows.
        EventBus.getDefault().post(new WxLoginEvent(true));
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(activity.getWxPrepayCode());
        assertEquals("价格确认中，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }
}
