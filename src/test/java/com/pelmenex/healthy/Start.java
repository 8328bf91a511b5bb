/*
 * Runs the app's launch path as one Robolectric test to show the first screen. It stores the login
 * status given by the start.loginStatus system property, builds LoadingActivity and advances the
 * main looper one second. It then builds the activity that was started and prints that screen's
 * class name and visible texts. If the target class cannot be loaded, only its name is printed and
 * the test ends. The stub server runs for the class so network calls have something to reach.
 */
package com.pelmenex.healthy;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmenex.data_link.data.GlobalDataUpdater;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The program's start under Robolectric, its host here (README): starts LoadingActivity the way the
 * launcher does, lets its routing run, opens the screen it routes to, and prints that screen's
 * name and texts. -Dstart.loginStatus=N starts from that stored login state (0 signed out ...
 * 3 signed in).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void startsAndShowsTheNextScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Integer.getInteger falls back to 0 when the property is unset or not a number.
        GlobalDataUpdater.setLoginStatus(app, Integer.getInteger("start.loginStatus", 0));
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // One second of main-looper time lets LoadingActivity's delayed routing run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("LoadingActivity routed nowhere", next);
        Class<? extends Activity> screen;
        try {
            // asSubclass throws ClassCastException if the named class exists but is not an
            // Activity.
            screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Screen: " + next.getComponent().getClassName() + " (not in the app yet)");
            return;
        }
        // Building the screen from the started intent keeps the extras the routing put on it.
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getName() + "\nTexts:" + texts);
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped together with all its
     * children, and only TextViews with non-empty text are added, each on its own indented line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
