package com.pelmenex.my_module

import android.app.Dialog
import android.content.Context
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.data_link.utils.PreferenceUtility
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelmenex.my_module.model.request.RegisterRequest
import com.pelmenex.my_module.network.MyRetrofitClient
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Helpers of the account tests: accounts on the server stand-in, waiting for answers, dialog texts. */
object AccountTestSupport {
    /** Registers an account through the app's own service and returns its uid. */
    fun register(email: String, password: String): Long =
        MyRetrofitClient.getUserService().registerV2(RegisterRequest().apply {
            account = email
            this.password = password
            type = 2
        }).blockingFirst().uid

    /** An account on the server, signed in on the phone as the login screen leaves it; its uid. */
    fun signIn(context: Context, email: String, password: String = "secret1"): Long {
        val uid = register(email, password)
        val preferences = PreferenceUtility(context)
        preferences.updateLongValueWithKey("uid", uid)
        preferences.updateStrValueWithKey("email", email)
        UserConfig.getInstance().newUID = uid
        return uid
    }

    /** Runs the main looper until the condition holds (server answers come from other threads). */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Lets the screens' delayed work run (their blurred snapshots are taken after 100 ms). */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findByText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findByText(view.getChildAt(it), text) }
        else -> null
    }

    fun latestDialogTexts(): List<String> {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return emptyList()
        return if (dialog.isShowing) texts(dialog.window!!.decorView) else emptyList()
    }
}
