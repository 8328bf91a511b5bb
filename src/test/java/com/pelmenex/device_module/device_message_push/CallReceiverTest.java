/*
 * Links a protobuf watch with ProtobufWatch.connect, raises an incoming call on Robolectric's
 * TelecomManager, then sends two key frames as the watch would. The key code travels in each
 * frame's result byte with an empty payload. After each send the main looper is idled before
 * checking, since the app's handling is posted there. The mute key must stop the ringing, and the
 * answer-phone key must bring a silenced ringer back to normal.
 */
package com.pelmenex.device_module.device_message_push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.pelmenex.device_module.common.Bluetooth.receiver.proto.ProtoBufDataParsePresenter;
import com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils.CameraAudioUtil;
import com.pelmenex.device_module.device_setting.ProtobufWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call keys of a linked watch silence the ringing phone and let it ring again. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    @Test
    public void theWatchsCallKeysMuteAndRingThePhone() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the link service, completes the GATT link and records protobuf as the SDK type,
        // so frames sent below reach the app's parser.
        ProtobufWatch watch = ProtobufWatch.connect("AA:BB:CC:DD:EE:11");
        TelecomManager telecom = app.getSystemService(TelecomManager.class);
        telecom.addNewIncomingCall(new PhoneAccountHandle(new ComponentName(app, "Phone"), "sim"), new Bundle());
        // Confirms the precondition, so the later false can only come from the mute key.
        assertTrue(shadowOf(telecom).isRinging());

        watch.send(ProtoBufDataParsePresenter.KIND_KEY, CameraAudioUtil.KEY_MUTE, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(telecom).isRinging());

        AudioManager audio = app.getSystemService(AudioManager.class);
        // Going silent first means a normal ringer mode at the end can only come from the
        // answer-phone key.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        watch.send(ProtoBufDataParsePresenter.KIND_KEY, CameraAudioUtil.KEY_ANSWER_PHONE, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
