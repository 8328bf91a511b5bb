/*
 * Exercises the login screen against a stub server. Each test registers accounts through the
 * shared support helpers, drives HealthyLoginActivity, and waits for the next started screen or
 * dialog. The tests then check the uid, login status, email and privacy flag that
 * GlobalUserDataFetcher stores. A new account reaches the profile screen with status 1, an account
 * with profile and goals reaches the main screen with status 3, and a wrong password leaves status
 * 0. The covered cases are new accounts, complete accounts, an empty email, the privacy terms, use
 * without an account and a wrong password.
 */
package com.pelmenex.my_module.useractivity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelmenex.data_link.RouteUtils
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.lib_common.utils.DrawnContrast
import com.pelmenex.my_module.data.HealthGoalEntity
import com.pelmenex.my_module.model.response.Goal
import com.pelmenex.my_module.model.response.UserInfo
import com.pelmenex.my_module.network.MyRetrofitClient
import org.litepal.crud.DataSupport
import org.robolectric.RuntimeEnvironment
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.my_module.AccountTestSupport.latestDialogTexts
import com.pelmenex.my_module.AccountTestSupport.register
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.healthy.HealthyLoginActivity
import com.pelmenex.my_module.settingactivity.PersonCenterActivityV2
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityV2Test {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Builds the login screen and lets its start-up work finish before filling the fields; the
     * click on login_anim triggers the login, and the result is checked by the caller.
     */
    private fun loginScreen(email: String, password: String): HealthyLoginActivity {
        val activity = Robolectric.buildActivity(HealthyLoginActivity::class.java).setup().get()
        settle()
        activity.findViewById<EditText>(R.id.edt_email).setText(email)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<android.view.View>(R.id.login_anim).performClick()
        return activity
    }

    @Test
    fun loginWithEmailAndPasswordOpensTheProfileScreenOfANewAccount() {
        val uid = register("ann@example.com", "secret1")
        val activity = loginScreen("ann@example.com", "secret1")
        // Login completes asynchronously, so peekNextStartedActivity is polled without removing
        // the intent, which the assertion then takes.
        waitFor("the next screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ProfileCategoryActivityV2::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(uid, GlobalUserDataFetcher.getCurrentUid(activity))
        assertEquals(1, GlobalUserDataFetcher.getLoginStatus(activity))
    }

    @Test
    fun anAccountWithProfileAndGoalsGoesStraightToTheMainScreen() {
        val uid = register("una@example.com", "secret1")
        val service = MyRetrofitClient.getUserService()
        // The profile and goals are stored on the server before login; the birthday is sent as a
        // full timestamp with an offset, and the personal centre must later show only its date
        // part.
        service.updateUserInfoV2(UserInfo().apply { this.uid = uid; gender = 1; height = 170f; weight = 60f; birthday = "1990-01-01T16:05:20.000+0000" }).blockingFirst()
        service.updateGoalV2(Goal().apply { this.uid = uid; target_step = 9000; target_calorie = 300; target_weight = 60f }).blockingFirst()
        val activity = loginScreen("una@example.com", "secret1")
        // The main screen is started through the application rather than the login activity, so
        // the application's queue of started intents is watched.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor("the main screen") { app.peekNextStartedActivity() != null }
        assertEquals(RouteUtils.MAIN_ACTIVITY, app.nextStartedActivity.component!!.className)
        assertEquals(3, GlobalUserDataFetcher.getLoginStatus(activity))
        // The goals fetched at login must also be stored locally, where LitePal finds them by uid.
        assertEquals(9000, DataSupport.where("uid=?", uid.toString()).findFirst(HealthGoalEntity::class.java).target_step)
        // the birthday, posted as the profile screen posts it, shows as a date in the personal centre
        val center = Robolectric.buildActivity(PersonCenterActivityV2::class.java).setup().get()
        assertEquals("1990-01-01", center.findViewById<TextView>(R.id.tv_birthday).text.toString())
    }

    @Test
    fun anEmptyEmailIsRefusedWithTheAppsMessage() {
        // No account is registered here, because an empty email is refused before any request.
        val activity = loginScreen("", "secret1")
        settle()
        assertTrue(latestDialogTexts().contains(activity.getString(R.string.empty_username)))
        // A null next intent shows that the refusal kept the user on the login screen.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun agreeingToThePrivacyTermsIsKept() {
        // The night qualifier makes the terms dialog render in the dark skin; native graphics mode
        // lets DrawnContrast measure what is actually drawn.
        RuntimeEnvironment.setQualifiers("+night") // the terms and their link read in the dark skin
        val activity = Robolectric.buildActivity(HealthyLoginActivity::class.java).setup().get()
        settle()
        assertTrue(latestDialogTexts().contains(activity.getString(R.string.privacy_tip)))
        // The lowest contrast found in the drawn dialog must reach at least 4.5.
        DrawnContrast.worstContrast(ShadowDialog.getLatestDialog()).let { assertTrue("contrast $it", it >= 4.5) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        assertTrue(GlobalUserDataFetcher.getAgreePrivacy(activity))
    }

    @Test
    fun usingTheAppWithoutAnAccountGoesOnToTheProfileScreen() {
        val activity = Robolectric.buildActivity(HealthyLoginActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.tv_use_directly).performClick()
        // The dialog that appears after tapping tv_use_directly is confirmed with its btn_right.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        settle()
        assertEquals(ProfileCategoryActivityV2::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(AppConfigUtil.localUser, GlobalUserDataFetcher.getEmail(activity))
        // The stored uid must be one that AppConfigUtil recognises as a local uid, and the stored
        // email must be the local user name.
        assertTrue(AppConfigUtil.isLocalUidFromUid(GlobalUserDataFetcher.getCurrentUid(activity)))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        register("bob@example.com", "secret1")
        val activity = loginScreen("bob@example.com", "wrong-1")
        val message = activity.getString(R.string.my_module_wrong_password)
        waitFor("the error") { latestDialogTexts().contains(message) }
        // Status 0 after the error shows that the refused login stored no logged-in state.
        assertEquals(0, GlobalUserDataFetcher.getLoginStatus(activity))
    }
}
