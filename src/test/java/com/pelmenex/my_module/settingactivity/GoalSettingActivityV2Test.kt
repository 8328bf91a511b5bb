/*
 * Checks goal editing against a stub server. GoalSettingActivityV2 is opened in edit mode through
 * its view-status extra, saved with the save button, and the test waits until it finishes. The
 * first test compares the goal row kept locally by LitePal for the uid with the goal the server
 * returns. The second seeds a goal on the server only and checks that saving keeps it locally.
 */
package com.pelmenex.my_module.settingactivity

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.signIn
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.data.HealthGoalEntity
import com.pelmenex.my_module.model.response.Goal
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.crud.DataSupport
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalSettingActivityV2Test {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Test
    fun savedGoalsAreKeptAndSentToTheServer() {
        val context = RuntimeEnvironment.getApplication()
        val uid = signIn(context, "gus@example.com")
        val intent = Intent(context, GoalSettingActivityV2::class.java)
            .putExtra(GoalSettingActivityV2.GOAL_VIEW_STATUS, GoalSettingActivityV2.GOAL_EDIT_STATUS)
        val activity = Robolectric.buildActivity(GoalSettingActivityV2::class.java, intent).setup().get()
        settle()
        // Saving the values the screen loaded, unchanged, is enough to write both the local and
        // the server copy.
        activity.findViewById<View>(R.id.lottie_save).performClick()
        waitFor("the screen to close") { activity.isFinishing }
        // The kept row is read by uid with LitePal's where clause only after the screen closes;
        // findFirst takes a single row.
        val kept = DataSupport.where("uid=?", uid.toString()).findFirst(HealthGoalEntity::class.java)
        val sent = MyRetrofitClient.getUserService().getGoalV2(uid).blockingFirst()
        assertEquals(0, sent.retCode)
        // The step and calorie targets must match between phone and server; the other goal fields
        // are not compared.
        assertEquals(kept.target_step, sent.target_step)
        assertEquals(kept.target_calorie, sent.target_calorie)
    }

    /** A goal that only the server has is kept on the phone for the account when saved. */
    @Test
    fun aGoalFromTheServerIsKeptForTheAccount() {
        val context = RuntimeEnvironment.getApplication()
        val uid = signIn(context, "gil@example.com")
        // The goal, with 9000 steps, is written only on the server before the screen opens.
        MyRetrofitClient.getUserService().updateGoalV2(Goal().apply {
            this.uid = uid; target_step = 9000; target_calorie = 300; target_weight = 60f
        }).blockingFirst()
        val intent = Intent(context, GoalSettingActivityV2::class.java)
            .putExtra(GoalSettingActivityV2.GOAL_VIEW_STATUS, GoalSettingActivityV2.GOAL_EDIT_STATUS)
        val activity = Robolectric.buildActivity(GoalSettingActivityV2::class.java, intent).setup().get()
        // Saving waits until the step label shows the server's 9000.
        waitFor("the server's goal") { activity.findViewById<TextView>(R.id.tv_step_value).text.toString() == "9000" }
        activity.findViewById<View>(R.id.lottie_save).performClick()
        waitFor("the screen to close") { activity.isFinishing }
        // The local row for the uid must then hold the server's 9000 steps.
        assertEquals(9000, DataSupport.where("uid=?", uid.toString()).findFirst(HealthGoalEntity::class.java).target_step)
    }
}
