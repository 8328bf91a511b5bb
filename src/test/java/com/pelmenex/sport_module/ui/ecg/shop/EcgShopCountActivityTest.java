package com.pelmenex.sport_module.ui.ecg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Buying ECG analysis counts at the cloud's price stays unpaid — without WeChat nothing is asked, and the cloud refuses the order. */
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
    public void buyingStaysUnpaid() throws Exception {
        Screens.appStarted();
        // The price of one analysis (fen) as the vendor keeps it in the cloud.
        HttpURLConnection post = (HttpURLConnection) new URL("http://search.sportserver.example:8081/commodity/price/upload").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"commodity_id\":1,\"price\":50}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        EcgShopCountActivity activity = Robolectric.buildActivity(EcgShopCountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EcgShopCountActivity.class)).setup().get();
        TextView total = activity.findViewById(R.id.ecgPayMoneyText);
        Screens.waitFor(() -> "￥10.00元".contentEquals(total.getText()));
        activity.findViewById(R.id.ecgShop50Buy).performClick();
        assertEquals("50", ((android.widget.EditText) activity.findViewById(R.id.ecgShopCountView)).getText().toString());
        assertEquals("￥25.00元", total.getText().toString());

        // With the price known, paying asks WeChat, which this phone lacks.
        activity.findViewById(R.id.ecgPayBtn).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // A WeChat log-in answer leads to an order, which the cloud refuses while unpaid: no WeChat pay follows.
        EventBus.getDefault().post(new WxLoginEvent(true));
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(activity.getWxPrepayCode());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
