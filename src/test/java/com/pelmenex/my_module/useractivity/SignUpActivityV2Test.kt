/*
 * Tests sign-up through SignUpActivityV2, reached from the login screen's link, against a stub
 * server. A new email leads to the profile screen, and the server then accepts a direct login with
 * the same credentials. The uid and status kept on the phone must match that login, and the stored
 * password must verify as a salted PBKDF2 hash. A second test shows that registering an existing
 * email brings up the app's "user exists" dialog.
 */
package com.pelmenex.my_module.useractivity

import android.util.Base64
import android.view.View
import android.widget.EditText
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.my_module.AccountTestSupport.latestDialogTexts
import com.pelmenex.my_module.AccountTestSupport.register
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.AccountTestSupport.waitFor
import com.pelmenex.my_module.R
import com.pelmenex.my_module.contract.UserLoginBiz
import com.pelmenex.my_module.model.request.LoginRequest
import com.pelmenex.my_module.network.MyRetrofitClient
import com.pelmenex.my_module.useractivity.profile.ProfileCategoryActivityV2
import com.pelmenex.stubserver.StubServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

@RunWith(RobolectricTestRunner::class)
class SignUpActivityV2Test {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start(0)
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    /**
     * Follows the sign-up link from the login screen, settles the new screen, fills the email and
     * password, then taps iv_register.
     */
    private fun signUp(email: String, password: String): SignUpActivityV2 {
        val login = Robolectric.buildActivity(LoginActivityV2::class.java).setup().get()
        login.findViewById<View>(R.id.tv_sign_up).performClick()
        val activity = Robolectric.buildActivity(SignUpActivityV2::class.java,
            shadowOf(login).nextStartedActivity).setup().get()
        settle()
        activity.findViewById<EditText>(R.id.edt_email).setText(email)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<View>(R.id.iv_register).performClick()
        return activity
    }

    @Test
    fun registeringAnAccountOpensTheProfileScreenAndTheServerKnowsIt() {
        val activity = signUp("carol@example.com", "secret1")
        waitFor("the profile screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ProfileCategoryActivityV2::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        // The service is called directly, with the type field set to 2, to prove the server holds
        // the new account independently of the app's screens.
        val login = MyRetrofitClient.getUserService().loginV2(LoginRequest().apply {
            account = "carol@example.com"; password = "secret1"; type = 2
        }).blockingFirst()
        // A retCode of 0 is what the test takes as an accepted login, and the uid from it must
        // equal the one the app stored.
        assertEquals(0, login.retCode)
        assertEquals(login.uid, GlobalUserDataFetcher.getCurrentUid(activity))
        assertEquals(1, GlobalUserDataFetcher.getLoginStatus(activity))
        // the phone keeps the password only as a salted PBKDF2 hash, as a changed one is kept
        val (rounds, salt, hash) = UserLoginBiz().getOneUserLogin("carol@example.com").haha.split(":")
        // The stored value must split on ':' into exactly the round count, the Base64 salt and the
        // Base64 hash. Fewer than three parts makes the destructuring throw, while extra parts are
        // ignored. The key is re-derived at 160 bits.
        val spec = PBEKeySpec("secret1".toCharArray(), Base64.decode(salt, Base64.NO_WRAP), rounds.toInt(), 160)
        // The Base64 strings are compared without line wrapping on both sides, because a wrapped
        // encoding would differ from the stored text.
        assertEquals(hash, Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, Base64.NO_WRAP))
    }

    @Test
    fun anEmailAlreadyRegisteredIsRefused() {
        register("dave@example.com", "secret1")
        // The email is registered first with another password, so only the duplicate email can
        // cause the refusal.
        val activity = signUp("dave@example.com", "secret2")
        val message = activity.getString(R.string.activity_user_exist)
        waitFor("the error") { latestDialogTexts().contains(message) }
    }
}
