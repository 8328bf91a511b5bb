/*
 * Checks the personal centre against a stub server. Each test signs in, opens
 * PersonCenterActivityV2, changes one profile field through its picker dialog, and polls the user
 * service until the server's profile shows the result. Gender is checked both on screen and on the
 * server. Height is checked for the case where the picker is closed without being moved.
 */
package com.pelmenex.my_module.settingactivity

import android.view.View
import android.widget.TextView
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.signIn
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PersonCenterActivityV2Test {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Test
    fun showsTheAccountAndSendsAChangedGender() {
        val uid = signIn(RuntimeEnvironment.getApplication(), "lea@example.com")
        val activity = Robolectric.buildActivity(PersonCenterActivityV2::class.java).setup().get()
        // The account line must show the sign-in email and the uid line the uid returned by
        // signIn.
        assertEquals("lea@example.com", activity.findViewById<TextView>(R.id.tv_account).text.toString())
        assertEquals(uid.toString(), activity.findViewById<TextView>(R.id.tv_uid).text.toString())
        activity.findViewById<View>(R.id.rl_gender).performClick()
        // Choosing female in the dialog must update the gender label at once, before the server is
        // checked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cb_female).performClick()
        assertEquals(activity.getString(R.string.my_module_female),
            activity.findViewById<TextView>(R.id.tv_gender).text.toString())
        waitFor("the profile on the server") {
            // The server's profile is polled until its gender reads 2 after female was chosen.
            MyRetrofitClient.getUserService().userInfoV2(uid).blockingFirst().gender == 2
        }
    }

    @Test
    fun closingTheHeightPickerUnmovedSendsTheSameHeight() {
        val uid = signIn(RuntimeEnvironment.getApplication(), "hal@example.com")
        val activity = Robolectric.buildActivity(PersonCenterActivityV2::class.java).setup().get()
        activity.findViewById<View>(R.id.rl_height).performClick()
        settle()
        // The picker is dismissed without moving it, yet a height must still be sent.
        ShadowDialog.getLatestDialog().dismiss()
        // Waiting for a non-zero height treats 0 as not yet sent.
        waitFor("the profile on the server") {
            MyRetrofitClient.getUserService().userInfoV2(uid).blockingFirst().height != 0f
        }
        // 170 is expected as the value the unmoved picker sends back, and the 0f delta asks for an
        // exact match.
        assertEquals(170f, MyRetrofitClient.getUserService().userInfoV2(uid).blockingFirst().height, 0f)
    }
}
