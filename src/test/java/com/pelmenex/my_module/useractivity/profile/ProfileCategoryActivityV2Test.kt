/*
 * Checks that saving the profile stores it locally, sends it to the stub server and opens the goal
 * screen. A signed-in user is set up first, the female box is ticked and the save view is tapped.
 * The test then compares the LitePal record with the server's copy.
 */
package com.pelmenex.my_module.useractivity.profile

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.signIn
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.settingactivity.GoalSettingActivityV2
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.crud.DataSupport
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileCategoryActivityV2Test {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Test
    fun savingTheProfileKeepsItSendsItAndOpensTheGoals() {
        // signIn returns the uid that both the local record and the server lookup are keyed by.
        val uid = signIn(RuntimeEnvironment.getApplication(), "fay@example.com")
        val activity = Robolectric.buildActivity(ProfileCategoryActivityV2::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.cb_female).performClick()
        activity.findViewById<View>(R.id.lottie_save).performClick()
        // Saving ends asynchronously, so the test polls until the goal screen's intent is queued.
        waitFor("the goal screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GoalSettingActivityV2::class.java.name, next.component!!.className)
        // Status 2 follows the save here, while a fresh login in the login tests gives 1.
        assertEquals(2, GlobalUserDataFetcher.getLoginStatus(activity))
        val kept = DataSupport.where("uid=?", uid.toString()).findFirst(UserInfoEntity::class.java)
        // Ticking cb_female must store gender 2.
        assertEquals(2, kept.gender)
        val sent = MyRetrofitClient.getUserService().userInfoV2(uid).blockingFirst()
        assertEquals(0, sent.retCode)
        assertEquals(2, sent.gender)
        // The height is never set by the test, so whatever the screen saved locally must equal
        // what the server received.
        assertEquals(kept.height, sent.height)
    }
}
