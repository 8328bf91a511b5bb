/*
 * Robolectric tests of the library's dialogs and unit conversions. Each dialog test builds a fresh
 * themed activity, shows a dialog on it, and drives it by clicking its views or dismissing it. The
 * result comes back through a listener that writes into an AtomicReference. The gender and length
 * tests read that value only after idling the main looper, so work posted by the click or dismiss
 * has run; the reminder's OK result is read straight after the click. The conversion test needs no
 * view and checks round trips between metric and imperial.
 */
package com.pelmenex.lib_common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelmenex.data_link.enumtype.EnumMeasureUnit;
import com.pelmenex.lib_common.R;
import com.pelmenex.lib_common.utils.MeasureTransform;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserDialogsTest {

    /**
     * Each test gets its own activity. The AppCompat theme is set before any dialog is built on
     * it, so dialogs created here take their styling from that theme.
     */
    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return activity;
    }

    @Test
    public void genderDialogReportsTheTappedChoiceAndCloses() {
        UserGenderDialog dialog = new UserGenderDialog(activity(), true);
        AtomicReference<Boolean> chosen = new AtomicReference<>();
        // The listener receives a Boolean, and a tap on the female box must report FALSE.
        dialog.setItemClickListener(chosen::set);
        dialog.show();
        // Gravity is read after show(), once the window's attributes are in place, and the dialog
        // must sit at the bottom of the window.
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        View female = dialog.findViewById(R.id.cb_female);
        female.performClick();
        // Runs whatever the click posted to the main looper before the reported value and the
        // dialog's showing state are read.
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.FALSE, chosen.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reminderShowsItsTextsAndReportsTheButton() {
        SimpleDialog dialog = new SimpleDialog(activity(), false, false);
        AtomicReference<String> pressed = new AtomicReference<>();
        dialog.setClickCallBack(new DialogRemindStyle.ClickCallBack() {
            @Override
            public void onOk() {
                pressed.set("ok");
            }

            @Override
            public void onCancel() {
                pressed.set("cancel");
            }
        });
        // The texts are set after show(), so the setters must work on a dialog whose views already
        // exist.
        dialog.show();
        dialog.setTitleMsg("Update AGPS");
        dialog.setTextView("Download now?");
        assertEquals("Update AGPS", ((TextView) dialog.findViewById(R.id.tv_remind_title)).getText().toString());
        assertEquals("Download now?", ((TextView) dialog.findViewById(R.id.tv_remind_message)).getText().toString());
        // The OK click must report and close at once: both are checked with no looper idling.
        dialog.findViewById(R.id.bt_remind_ok).performClick();
        assertEquals("ok", pressed.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsItsMessage() {
        LoadingDialog dialog = new LoadingDialog(activity());
        dialog.show();
        TextView message = dialog.findViewById(R.id.tv_loading_message);
        // With no message set, the message view stays GONE; setMessage must both fill it and make
        // it visible.
        assertEquals(View.GONE, message.getVisibility());
        dialog.setMessage("Syncing");
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Syncing", message.getText().toString());
        dialog.dismiss();
    }

    @Test
    public void lengthDialogReportsTheChosenLengthWhenClosed() {
        AtomicReference<Float> length = new AtomicReference<>();
        // 170 is the starting length; with nothing changed, closing must report it back, in
        // metric.
        UserLengthDialog dialog = new UserLengthDialog(activity(), 170);
        dialog.setLengthSelectedListener((value, unit) -> {
            assertEquals(EnumMeasureUnit.Metric, unit);
            length.set(value);
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // The length is reported on dismiss rather than on a button, so the value is read only
        // after dismissing and idling the looper.
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The tolerance of 0.5 accepts any reported value from 169.5 to 170.5.
        assertEquals(170f, length.get(), 0.5f);
    }

    @Test
    public void imperialUnitsConvertBackToMetric() {
        // At 30.48 cm per foot, 170 / 30.48 ≈ 5.5774 feet, and converting back must land within
        // 0.001 of 170.
        assertEquals(5.577f, MeasureTransform.cm2Feet(170), 0.001f);
        assertEquals(170f, MeasureTransform.feet2Cm(MeasureTransform.cm2Feet(170f)), 0.001f);
        // At about 2.2046 lbs per kg, 70 kg ≈ 154.32 lbs, and the round trip through lbs2Kg must
        // return 70 within 0.001.
        assertEquals(154.32f, MeasureTransform.kg2Lbs(70f), 0.01f);
        assertEquals(70f, MeasureTransform.lbs2Kg(MeasureTransform.kg2Lbs(70f)), 0.001f);
    }
}
