package com.pelmenex.my_module.feedback

import android.view.View
import com.pelmenex.my_module.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddFeedbackActivityTest {
    @Test
    fun aFormWithoutAKindOfIssueIsNotSent() {
        val activity = Robolectric.buildActivity(AddFeedbackActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.add_question_edit).setText("The watch lost its steps")
        val send = activity.findViewById<View>(R.id.add_question_send_btn)
        send.performClick()
        val check = ShadowDialog.getLatestDialog()
        assertTrue(check.isShowing)
        // The same check dialog says so again on the next try, and closes again.
        check.cancel()
        send.performClick()
        assertTrue(check.isShowing)
        check.cancel()
        assertFalse(check.isShowing)
    }
}
