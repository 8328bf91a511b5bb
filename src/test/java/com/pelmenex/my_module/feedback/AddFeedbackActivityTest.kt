package com.pelmenex.my_module.feedback

import android.view.View
import com.pelmenex.my_module.R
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
        activity.findViewById<View>(R.id.add_question_send_btn).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
