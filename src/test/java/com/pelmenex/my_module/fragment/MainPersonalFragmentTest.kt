/*
 * Robolectric tests of the personal tab fragment, hosted in a bare AppCompatActivity, against one
 * StubServer for the whole class. An account is signed in through AccountTestSupport.signIn before
 * the tab is built, so the header can show it. The rows are then laid out by hand and each is
 * clicked, and each started intent is checked against the expected screen in list order. The
 * second test first marks an unread answer on the server, waits for the adapter's data to carry
 * the flag, then checks that only the help row shows the marker.
 */
package com.pelmenex.my_module.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.signIn
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.feedback.FbWebViewActivity
import com.pelmenex.my_module.order.MyOrderActivity
import com.pelmenex.my_module.settingactivity.AppSettingActivityV2
import com.pelmenex.my_module.settingactivity.AppSettingGuideActivityV2
import com.pelmenex.my_module.settingactivity.CustomWebViewActivity
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2
import com.pelmenex.my_module.settingactivity.Link3rdPartyActivity
import com.pelmenex.my_module.settingactivity.PersonCenterActivityV2
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "my" tab as the main screen hosts it: its header, each row's title and screen. */
@RunWith(RobolectricTestRunner::class)
class MainPersonalFragmentTest {
    companion object {
        /**
         * The server is shared by both tests, so each test signs in with its own address to keep
         * their accounts apart.
         */
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    private fun myTab(): MainPersonalFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MainPersonalFragment()
        // commitNow attaches the fragment at once, so its view exists on return; settle then runs
        // the delayed work the screen posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment
    }

    @Test
    fun theHeaderNamesTheUserAndEachRowOpensItsScreen() {
        // The sign-in must come before the tab is built, because the header shows the stored
        // email.
        signIn(RuntimeEnvironment.getApplication(), "pia@example.com")
        val fragment = myTab()
        val host = fragment.requireActivity()
        val view = fragment.requireView()
        assertEquals("pia@example.com", view.findViewById<TextView>(R.id.personNameTxt).text.toString())
        view.findViewById<TextView>(R.id.personNameTxt).performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so each later read sees
        // only the intent its own click started.
        assertEquals(PersonCenterActivityV2::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val list = view.findViewById<RecyclerView>(R.id.personal_recycler)
        // The RecyclerView gets no layout pass on its own in this test. Measuring it and laying it
        // out on a 1000 by 3000 area binds the rows, so findViewHolderForAdapterPosition can
        // return holders.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // The expected screens in adapter order; a change in the row order breaks this list.
        val screens = listOf(GoalSettingActivityV2::class.java, CustomWebViewActivity::class.java,
            MyOrderActivity::class.java, FbWebViewActivity::class.java, Link3rdPartyActivity::class.java,
            AppSettingActivityV2::class.java, AppSettingGuideActivityV2::class.java)
        screens.forEachIndexed { row, screen ->
            val item = list.findViewHolderForAdapterPosition(row)!!.itemView
            val title = item.findViewById<TextView>(R.id.personal_item_title).text.toString()
            // A title with a % left in it points to an unformatted string. The title is also the
            // assertion's message, so a failure shows it.
            assertTrue(title, title.isNotEmpty() && !title.contains("%"))
            item.performClick()
            val started = shadowOf(host).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Row 0 must open the goal screen in edit mode, and row 1 the web view with the guide
            // page's address in its url extra.
            if (row == 0) assertEquals(GoalSettingActivityV2.GOAL_EDIT_STATUS,
                started.getIntExtra(GoalSettingActivityV2.GOAL_VIEW_STATUS, 0))
            if (row == 1) assertEquals("https://api1.vendor.example/guide/dist/index.html#/zhushou",
                started.getStringExtra("url"))
        }
    }

    /** The feedback server tells of an unread answer: the help row, the feedback page's, is flagged. */
    @Test
    fun anUnreadFeedbackAnswerFlagsTheHelpRow() {
        val uid = signIn(RuntimeEnvironment.getApplication(), "rex@example.com")
        // The server is told this uid has an unread answer before the tab is built, so the tab's
        // first request already sees it.
        val unread = RequestBody.create(MediaType.parse("application/json"), """{"uid":$uid,"read_flag":1}""")
        OkHttpClient().newCall(Request.Builder().url("http://feedback.example/feedback/no_read/upload").post(unread).build()).execute().close()
        val view = myTab().requireView()
        val list = view.findViewById<RecyclerView>(R.id.personal_recycler)
        // The flag arrives from a server request on another thread. The test waits on the
        // adapter's fourth item, the help row's entry, before laying out and reading the views.
        waitFor("the unread flag") { list.adapter!!.let { (it as PersonalAdapter).data[3].hasNewMsg } }
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Collects the title of every row whose new-message marker is visible; exactly one, the
        // help title, is expected.
        val flagged = (0 until 7).filter {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.personal_item_new_msg).visibility == View.VISIBLE
        }.map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.personal_item_title).text.toString() }
        assertEquals(listOf(view.context.getString(R.string.profile_help)), flagged)
    }
}
