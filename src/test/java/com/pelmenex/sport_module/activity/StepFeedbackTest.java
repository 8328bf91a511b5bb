/*
 * Drives the step feedback screen end to end in Robolectric, with a watch connected through
 * ProtobufWatch so that frames sent to it can be read and answers can be fed back. The screen is
 * started with 1000 counted steps. Tapping the "too many" text opens a StepSelectDialog, and
 * entering 800 there shows the difference. The toolbar's right action then stores a lower
 * sensitivity and sends it to the watch. The watch's answer closes the loading dialog, shows the
 * success text and lets the screen finish a second later. find and shows walk view trees because
 * the dialog's views have no ids to look up.
 */
package com.pelmenex.sport_module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmenex.ble_module.proto.base.SettingCmd;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.data_link.user_pre.UserConfigDAO;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.view.StepSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Report that the watch counted too many steps. */
@RunWith(RobolectricTestRunner.class)
public class StepFeedbackTest {

    /**
     * Depth-first walk that puts each parent before its children. Every view that is an instance
     * of type is added to the caller's list, and the same list is returned, so index 0 is the
     * first match in tree order.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * True when any TextView under root, root included, shows exactly text. The match must cover
     * the whole string, not a part of it.
     */
    private static boolean shows(View root, String text) {
        for (TextView view : find(root, TextView.class, new ArrayList<>())) {
            if (view.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tooManyStepsLowersTheSensitivityAndShowsTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:57");
        // ActiveActivityV2's feedback button hands on the day's steps as "mStep".
        StepFeedbackActivity activity = Robolectric.buildActivity(StepFeedbackActivity.class,
                new Intent(app, StepFeedbackActivity.class).putExtra("mStep", 1000)).setup().get();
        activity.findViewById(R.id.stepFeedbackMuchText).performClick();

        StepSelectDialog dialog = (StepSelectDialog) ShadowDialog.getLatestDialog();
        View dialogRoot = dialog.getWindow().getDecorView();
        // The first EditText and the first Button in tree order are taken. The test depends on the
        // hand-counted field and the confirm button coming first in the dialog's layout.
        find(dialogRoot, EditText.class, new ArrayList<>()).get(0).setText("800");
        find(dialogRoot, Button.class, new ArrayList<>()).get(0).performClick();
        // 1000 counted minus 800 entered gives 200, which is shown on the text that opened the
        // dialog.
        assertTrue(shows(activity.findViewById(R.id.stepFeedbackMuchText), "200"));

        activity.findViewById(com.pelmenex.lib_common.R.id.toolbarRightLayout).performClick();
        // 1000 counted against 800 by hand is more than 1.2 times: level 2 (the default) goes down by 2.
        assertEquals(0, UserConfigDAO.getOneConfig(app, "scene_", -1));
        // Only checks that the step_ entry was written: any value above its default of 0 passes.
        assertTrue(UserConfigDAO.getOneConfig(app, "step_", 0) > 0);
        // the new level reaches the watch in its own frame
        for (int i = 0; i < 100 && watch.frames().isEmpty(); i++) Thread.sleep(20);
        // The first frame is parsed as a SettingCmdSubscriber, and its step level must equal the 0
        // stored above.
        assertEquals(0, SettingCmd.SettingCmdSubscriber.parseFrom(watch.frames().get(0)).getStepLevel().getLevel());

        // The watch answers the new sensitivity: the loading dialog closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        // After saving, the latest dialog is the loading one, which stays open while the watch's
        // answer is pending.
        assertTrue(loading.isShowing());
        // An empty payload is enough, because the answer's kind alone closes the loading dialog.
        watch.send(ProtoBufDataParsePresenter.KIND_STEP_ANSWER, 0, new byte[0]);
        assertFalse(loading.isShowing());
        assertEquals(app.getString(R.string.step_feedback_success),
                ((TextView) activity.findViewById(R.id.stepMsgText)).getText().toString());
        // Advancing the main looper by one second runs the delayed finish that follows the success
        // message.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
