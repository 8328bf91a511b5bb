/*
 * Checks the watch's camera key as a remote shutter. The settings page, with setting type 18 on,
 * starts CameraXActivity; camera permission is granted, and the linked ProtobufWatch then sends a
 * key frame. The test waits for a file in the app's external Pictures folder and expects exactly
 * one non-empty JPEG and the saved tip.
 */
package com.pelmenex.device_module.device_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.pelmenex.device_module.R;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils.CameraAudioUtil;
import com.pelmenex.device_module.device_camera.activity.CameraXActivity;
import com.pelmenex.device_module.device_setting.ProtobufWatch;
import com.pelmenex.device_module.device_setting.WatchSettingsTestSupport;
import com.pelmenex.lib_common.base.BaseActivity;
import com.pelmenex.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CameraXActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theWatchsCameraKeyTakesAPicture() throws Exception {
        // The watch is linked before the screen opens so that its key frame reaches the app.
        ProtobufWatch watch = WatchSettingsTestSupport.linkProtobufWatch("P1-0018", "AA:BB:CC:DD:EE:18");
        BaseActivity page = WatchSettingsTestSupport.openSettingsPage("[{\"type\":18,\"valueInt\":1}]");
        // Tapping the take-picture row returns the intent the page started; the next line checks
        // that it names CameraXActivity.
        Intent started = WatchSettingsTestSupport.tapAndGetStarted(page, page.getString(R.string.device_module_setting_smart_take_pic));
        assertEquals(CameraXActivity.class.getName(), started.getComponent().getClassName());
        // the user lets the app use the camera; the host has none to bind to the preview
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraXActivity camera = Robolectric.buildActivity(CameraXActivity.class, started).setup().get();

        // A KIND_KEY frame with the KEY_CAMERA code and an empty payload acts as the camera key
        // pressed on the watch.
        watch.send(ProtoBufDataParsePresenter.KIND_KEY, CameraAudioUtil.KEY_CAMERA, new byte[0]);
        // The picture is looked for in the app's own external Pictures folder.
        File pictures = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // list() can be null while the folder is missing, so it is checked before its length.
        WatchSettingsTestSupport.waitFor(() -> pictures.list() != null && pictures.list().length > 0);

        File[] taken = pictures.listFiles();
        // One key press gives exactly one picture.
        assertEquals(1, taken.length);
        assertTrue(taken[0].getName().endsWith(".jpg") && taken[0].length() > 0);
        // Once the picture is saved, the tip text says so.
        assertEquals(camera.getString(R.string.device_module_camera_saved),
                ((TextView) camera.findViewById(R.id.cameraTipText)).getText().toString());
    }
}
