/*
 * Robolectric tests of the add-feedback form. One fills the text but picks no kind of issue, and
 * checks that pressing send shows a check dialog each time. The other opens the form twice and
 * checks that the kind tapped on the second opening reaches that activity's presenter.
 */
package com.pelmenex.my_module.feedback

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.pelmenex.my_module.R
import com.pelmenex.my_module.feedback.presenter.AddFeedbackPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AddFeedbackActivityTest {
    @Test
    fun aFormWithoutAKindOfIssueIsNotSent() {
        val activity = Robolectric.buildActivity(AddFeedbackActivity::class.java).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.add_question_edit).setText("The watch lost its steps")
        val send = activity.findViewById<View>(R.id.add_question_send_btn)
        send.performClick()
        // The latest dialog after the click is taken as the check dialog. The second click must
        // show this same instance again, not a new one.
        val check = ShadowDialog.getLatestDialog()
        assertTrue(check.isShowing)
        // The same check dialog says so again on the next try, and closes again.
        check.cancel()
        send.performClick()
        assertTrue(check.isShowing)
        check.cancel()
        assertFalse(check.isShowing)
    }

    /** On the form's second opening the kind of issue tapped is the one taken. */
    @Test
    fun aKindTappedOnASecondOpeningIsTaken() {
        // A first activity is built and left open, so the one under test is the form's second
        // opening.
        Robolectric.buildActivity(AddFeedbackActivity::class.java).setup()
        val activity = Robolectric.buildActivity(AddFeedbackActivity::class.java).setup().get()
        val kind = activity.findViewById<RadioGroup>(R.id.add_question_type).getChildAt(1) as RadioButton
        kind.performClick()
        // The presenter is private and is read by field name, so renaming that field breaks this
        // test.
        val form = ReflectionHelpers.getField<AddFeedbackPresenter>(activity, "addFeedbackPresenter")
        assertEquals(kind.text.toString(), form.questionSend.issueType)
    }
}
