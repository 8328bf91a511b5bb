/*
 * Exercises the settings screen and the account jobs it starts against a stub server shared by the
 * class. Tests sign in, open a fresh screen with settings(), and follow the intent a row starts
 * into the next activity. Outcomes are checked on the server through loginWorks, in local storage,
 * or through the next started activity. The logout test also measures the confirm dialog in the
 * night and day skins with assertTheConfirmDialogReads, then checks that nothing of a bound watch
 * is left.
 */
package com.pelmenex.my_module.settingactivity

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.pelmenex.lib_common.utils.DrawnContrast
import com.pelmenex.lib_common.utils.PathUtils
import com.pelmenex.my_module.AccountTestSupport
import com.pelmenex.my_module.data.UserInfoEntity
import com.pelmenex.my_module.dialog.LogUploadConfirmDialog
import java.io.File
import android.widget.EditText
import android.widget.TextView
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.utils.ContextUtil
import com.pelmenex.device_module.g4.G4ScanResultDealUtils
import com.pelmenex.my_module.AccountTestSupport.latestDialogTexts
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.signIn
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.healthy.HealthyLoginActivity
import com.pelmenex.my_module.model.request.LoginRequest
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.settingactivity.delete_user.DeleteUserActivity
import com.pelmenex.my_module.useractivity.ChangePwdActivityV2
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The settings screen of the "my" tab and the account jobs it starts. */
@RunWith(RobolectricTestRunner::class)
class AppSettingActivityV2Test {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Each test gets a newly built screen, settled before any row is clicked.
     */
    private fun settings(): AppSettingActivityV2 {
        val activity = Robolectric.buildActivity(AppSettingActivityV2::class.java).setup().get()
        settle()
        return activity
    }

    /**
     * Logs in directly through the user service without any screen and treats a retCode of 0 as
     * success; blockingFirst holds the test thread until the server answers.
     */
    private fun loginWorks(email: String, password: String) =
        MyRetrofitClient.getUserService().loginV2(LoginRequest().apply {
            account = email; this.password = password; type = 2
        }).blockingFirst().retCode == 0

    @Test
    fun changingThePasswordLetsTheNewOneSignIn() {
        // secret1 is the password the account is signed in with, so the old-password field below
        // must repeat it.
        signIn(RuntimeEnvironment.getApplication(), "hal@example.com", "secret1")
        val settings = settings()
        settings.findViewById<View>(R.id.rl_change_password).performClick()
        val activity = Robolectric.buildActivity(ChangePwdActivityV2::class.java,
            shadowOf(settings).nextStartedActivity).setup().get()
        settle()
        activity.findViewById<EditText>(R.id.edt_old_password).setText("secret1")
        activity.findViewById<EditText>(R.id.edt_new_password).setText("secret2")
        activity.findViewById<View>(R.id.toolbarRightLayout).performClick()
        // The change counts as done only once the screen closes, and only then is the new password
        // tried against the server.
        waitFor("the screen to close") { activity.isFinishing }
        assertTrue(loginWorks("hal@example.com", "secret2"))
    }

    @Test
    fun aWrongOldPasswordIsRefused() {
        signIn(RuntimeEnvironment.getApplication(), "ida@example.com", "secret1")
        val activity = Robolectric.buildActivity(ChangePwdActivityV2::class.java).setup().get()
        settle()
        activity.findViewById<EditText>(R.id.edt_old_password).setText("wrong-1")
        activity.findViewById<EditText>(R.id.edt_new_password).setText("secret2")
        activity.findViewById<View>(R.id.toolbarRightLayout).performClick()
        val message = activity.getString(R.string.oldpwd_not_match)
        // The refusal is found by its message among the latest dialog's texts; the old password
        // still logging in afterwards shows nothing changed.
        waitFor("the error") { latestDialogTexts().contains(message) }
        assertTrue(loginWorks("ida@example.com", "secret1"))
    }

    /**
     * The confirm dialog reads top to bottom title, message, then its two buttons side by side,
     * each text standing out from what is drawn under it (the blurred picture of the page).
     */
    private fun assertTheConfirmDialogReads() {
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        fun view(id: Int) = dialog.findViewById<TextView>(id)
        // top reads a view's y position in its window, so the checks below compare laid-out
        // positions rather than layout attributes.
        fun top(id: Int) = IntArray(2).also { view(id).getLocationInWindow(it) }[1]
        // Each block must end at or above where the next begins: the title above the message, and
        // the message above the buttons.
        assertTrue(top(R.id.tv_title) + view(R.id.tv_title).height <= top(R.id.tv_status))
        assertTrue(top(R.id.tv_status) + view(R.id.tv_status).height <= top(R.id.btn_left))
        // The buttons share a top edge, and the left one ends where or before the right one
        // starts, so they sit side by side without overlapping.
        assertEquals(top(R.id.btn_left), top(R.id.btn_right))
        assertTrue(view(R.id.btn_left).right <= view(R.id.btn_right).left)
        // 4.5 is the lowest contrast ratio accepted between any drawn text and what lies under it;
        // the ratio found is put into the failure message.
        DrawnContrast.worstContrast(dialog).let { assertTrue("contrast $it", it >= 4.5) }
    }

    /**
     * Native graphics mode makes Robolectric really draw the dialog, which the contrast check
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun loggingOutReturnsToTheLoginScreen() {
        signIn(RuntimeEnvironment.getApplication(), "jay@example.com")
        // The login status is set to 3 before the screen opens; after logout it must read 0.
        GlobalDataUpdater.setLoginStatus(RuntimeEnvironment.getApplication(), 3)
        // a 4G watch bound by its QR code
        G4ScanResultDealUtils.G4ScanResultDeal(
            "{\"dev_info\":{\"model\":\"H200\",\"ble\":\"H200-0006\",\"version\":\"1.0\",\"imei\":\"860000000000006\"}}")
        RuntimeEnvironment.setQualifiers("+night") // the dark skin first, then the day one
        settings().let { night ->
            night.findViewById<View>(R.id.btn_logout).performClick()
            assertTheConfirmDialogReads()
            // The night dialog is dismissed without confirming, so the account is still signed in
            // for the day-skin pass.
            ShadowDialog.getLatestDialog().dismiss()
        }
        // Switching the qualifier before building a new screen gives the day skin.
        RuntimeEnvironment.setQualifiers("+notnight")
        val activity = settings()
        activity.findViewById<View>(R.id.btn_logout).performClick()
        assertTheConfirmDialogReads()
        val texts = latestDialogTexts()
        // The texts must include the cancel label and none may still hold a % sign, which would
        // show an unformatted string; the list itself is the failure message.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.sport_module_cancel)) && texts.none { it.contains("%") })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        assertEquals(HealthyLoginActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        // Confirming resets the login status to 0, starts the login screen and finishes the
        // settings screen.
        assertEquals(0, GlobalUserDataFetcher.getLoginStatus(activity))
        assertTrue(activity.isFinishing)
        // the next user finds nothing of the watch
        assertFalse(ContextUtil.is4GDevice())
        // The cached IMEI, the cached device and the config's device must all be empty strings
        // afterwards.
        assertEquals("", ContextUtil.getMyCacheImei())
        assertEquals("", ContextUtil.getMyCacheDevice())
        assertEquals("", UserConfig.getInstance().device)
    }

    @Test
    fun theFirmwareRowOpensTheUpgradeScreenByItsRoute() {
        val settings = settings()
        settings.findViewById<View>(R.id.rl_dfu).performClick()
        // The started intent is read from the application rather than the activity, and matched by
        // class name as a string because the upgrade screen belongs to the device module's
        // package.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(
            "com.pelmenex.device_module.device_firmware_upgrade.activity.FirmwareUpgradeActivity",
            next.component!!.className
        )
    }

    @Test
    fun theDatabaseIsCopiedToStorageForSupport() {
        val uid = signIn(RuntimeEnvironment.getApplication(), "max@example.com")
        // A user info row for the signed-in uid is saved before the export.
        UserInfoEntity().apply { setUid(uid) }.save()
        // External storage is marked mounted because the copy goes under the external root path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val folder = File(PathUtils.getExternalRootPath() + "/Zeroner/vitality")
        folder.deleteRecursively() // a new user: no folder yet
        val activity = settings()
        activity.findViewById<View>(R.id.rl_log).performClick()
        (ShadowDialog.getLatestDialog() as LogUploadConfirmDialog).findViewById<ViewGroup>(android.R.id.content)
            .let { root -> AccountTestSupport.findByText(root, activity.getString(android.R.string.ok))!!.performClick() }
        // Success is a non-empty database file in the folder deleted beforehand, so the file
        // cannot be left over from an earlier run.
        assertTrue(File(folder, "healthy_all_in_5.0.db").length() > 0)
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        signIn(RuntimeEnvironment.getApplication(), "kim@example.com")
        val settings = settings()
        settings.findViewById<View>(R.id.rl_delete_user).performClick()
        val activity = Robolectric.buildActivity(DeleteUserActivity::class.java,
            shadowOf(settings).nextStartedActivity).setup().get()
        settle()
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        // The first step's button is taken as the second child of the first fragment's root view,
        // so this breaks if that layout's child order changes.
        activity.supportFragmentManager.fragments[0].view!!.let { step1 ->
            (step1 as android.view.ViewGroup).getChildAt(1).performClick()
        }
        settle()
        activity.findViewById<EditText>(R.id.delete_user_edit).setText("secret1")
        click(R.id.delete_fra2_btn)
        // The third step counts as reached once its check box exists among the activity's views.
        waitFor("the last step") { activity.findViewById<View>(R.id.delete_fra3_check) != null }
        activity.findViewById<android.widget.CheckBox>(R.id.delete_fra3_check).isChecked = true
        click(R.id.delete_fra3_btn2)
        // The flow is over once an activity start is queued; peek leaves that start in place for
        // the next assertion to take.
        waitFor("the login screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HealthyLoginActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        // Once the account is deleted, its old password must no longer log in.
        assertTrue(!loginWorks("kim@example.com", "secret1"))
    }
}
