/*
 * Drives the forgotten-password screen against a stub server, opening it from the login screen's
 * link as a user would. One test covers a registered email and one covers an unknown email, and
 * each waits for the dialog the app shows.
 */
package com.pelmenex.my_module.useractivity

import android.view.View
import android.widget.EditText
import com.pelmenex.my_module.AccountTestSupport.latestDialogTexts
import com.pelmenex.my_module.AccountTestSupport.register
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GetbackPwdActivityV2Test {
    companion object {
        /**
         * A single stub server serves every test in the class and is stopped after the last one.
         */
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Opens the reset screen from the login screen's intent, lets pending work settle before
     * typing, then enters the email and taps iv_register.
     */
    private fun askForNewPassword(email: String): GetbackPwdActivityV2 {
        val login = Robolectric.buildActivity(LoginActivityV2::class.java).setup().get()
        login.findViewById<View>(R.id.tv_forget_pwd).performClick()
        val activity = Robolectric.buildActivity(GetbackPwdActivityV2::class.java,
            shadowOf(login).nextStartedActivity).setup().get()
        settle()
        activity.findViewById<EditText>(R.id.edt_email).setText(email)
        activity.findViewById<View>(R.id.iv_register).performClick()
        return activity
    }

    @Test
    fun aKnownEmailIsSentANewPassword() {
        register("erin@example.com", "secret1")
        val activity = askForNewPassword("erin@example.com")
        val message = activity.getString(R.string.send_new_pwd_tip)
        // The server reply arrives asynchronously, so waitFor polls until the newest dialog holds
        // the confirmation text.
        waitFor("the confirmation") { latestDialogTexts().contains(message) }
    }

    @Test
    fun anUnknownEmailIsToldSo() {
        val activity = askForNewPassword("nobody@example.com")
        val message = activity.getString(R.string.getback_pwd_email_nonexist)
        waitFor("the error") { latestDialogTexts().contains(message) }
    }
}
