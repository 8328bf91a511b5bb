/*
 * Checks the order list against a stub server. Each test signs in, uploads an order with buy() and
 * opens MyOrderActivity once its loading indicator is gone. The server's paid flag decides whether
 * an upload is accepted, so tests set it before buying and the @After hook clears it. An unpaid
 * upload is refused and the empty-list layout shows. A paid one appears as a single row: its
 * activation is refused while the flag is off, and its service entry opens the help-centre web
 * page.
 */
package com.pelmenex.my_module.order

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.my_module.AccountTestSupport.signIn
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.feedback.FbWebViewActivity
import com.pelmenex.stubserver.StubServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MyOrderActivityTest {
    companion object {
        /**
         * One server serves every test in the class, so state such as the paid flag carries over
         * between tests unless it is reset.
         */
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @After
    fun unpaidAgain() = StubServer.setPaid(false)

    /** An ECG-analysis order as the shop's payment leaves it on the server; the billing stand-in decides. */
    private fun buy(uid: Long, orderId: String): Int {
        // Only the uid and order id vary; status, count and price are the same for every order
        // uploaded here.
        val json = """{"Uid":$uid,"OrderId":"$orderId","Status":1,"Buy_count":5,"Price":990,"Create_time":"2026-12-15 10:00:00"}"""
        val request = Request.Builder().url("http://api.service.example:7789/order/upload")
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()
        // The call runs synchronously and body()!! expects a reply body. The JSON reply is parsed
        // and only its ReturnCode is returned: 0 when the upload is accepted, 10402 when it is
        // refused as unpaid in these tests.
        return OkHttpClient().newCall(request).execute().body()!!.string().let {
            com.google.gson.JsonParser.parseString(it).asJsonObject["ReturnCode"].asInt
        }
    }

    private fun orders(): MyOrderActivity {
        val activity = Robolectric.buildActivity(MyOrderActivity::class.java).setup().get()
        // Returns once the progress bar is gone, which is taken to mean the list has finished
        // loading, whether or not it found orders.
        waitFor("the order list") { activity.findViewById<View>(R.id.orderProgressBar).visibility == View.GONE }
        return activity
    }

    @Test
    fun anUnpaidOrderIsRefusedAndTheListStaysEmpty() {
        val uid = signIn(RuntimeEnvironment.getApplication(), "ned@example.com")
        // The paid flag is false here, so the server refuses the upload and the list has nothing
        // to show.
        assertEquals(10402, buy(uid, "A-1"))
        val activity = orders()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.orderNoMsgLayout).visibility)
    }

    @Test
    fun aPaidOrderIsListedAndItsServiceLeadsToTheHelpCentre() {
        val uid = signIn(RuntimeEnvironment.getApplication(), "ola@example.com")
        // The flag is set before buying, so the upload returns 0 and the order is stored for this
        // account.
        StubServer.setPaid(true)
        assertEquals(0, buy(uid, "B-2"))
        val activity = orders()
        val list = activity.findViewById<RecyclerView>(R.id.orderRecycler)
        assertEquals(1, list.adapter!!.itemCount)
        // Measuring and laying out the list in a 1000 by 2000 box makes the RecyclerView bind its
        // first row; without that, findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // activating it pays for its counts: the billing stand-in refuses, so it stays to be activated
        StubServer.setPaid(false)
        val activate = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.orderActivationView)
        activate.performClick()
        // A toast is the only sign that the activation answer has arrived, so the visibility check
        // must wait for it.
        waitFor("the answer") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(View.VISIBLE, activate.visibility)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.orderServiceView).performClick()
        // The service row opens a dialog, and its online entry starts the help-centre activity;
        // that intent is replayed into a built FbWebViewActivity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.serviceOnlineLayout).performClick()
        val help = Robolectric.buildActivity(FbWebViewActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        // The web view must have loaded the feedback page, read from Robolectric's record of the
        // last loaded URL.
        assertEquals("https://feedback.example/feedback",
            shadowOf(help.findViewById<WebView>(R.id.wv_webview)).lastLoadedUrl)
    }
}
