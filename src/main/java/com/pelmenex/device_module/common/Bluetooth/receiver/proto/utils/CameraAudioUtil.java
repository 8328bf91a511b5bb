/*
 * Turns key commands sent by a connected watch into phone actions. sendCameraAndAudioPlay first
 * passes the raw code through getKeyCode, which maps it onto the KEY_ codes for the protocol that
 * BluetoothOperation reports. It then switches on the result to send a local or system broadcast,
 * press a media key through controlMusic, step the music volume or call ContextUtil.startSong. A
 * code that getKeyCode cannot map becomes -1, which matches no case, so nothing happens. The
 * static playTime is shared by every instance and throttles play/pause presses.
 */
package com.pelmenex.device_module.common.Bluetooth.receiver.proto.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.device_module.common.Bluetooth.BluetoothOperation;
import com.pelmenex.device_module.common.utils.ContextUtil;

public class CameraAudioUtil {
    /**
     * Internal codes that the switch in sendCameraAndAudioPlay dispatches on; protobuf devices
     * send these values unchanged.
     */
    public static final int KEY_CAMERA = 0;
    public static final int KEY_AUDIO_PLAY = 1;
    public static final int KEY_AUDIO_PREVIOUS = 2;
    public static final int KEY_AUDIO_NEXT = 3;
    public static final int KEY_AUDIO_VOLUME_UP = 4;
    public static final int KEY_AUDIO_VOLUME_DOWN = 5;
    public static final int KEY_FIND_PHONE = 6;
    public static final int KEY_OPEN_AUDIO = 7;
    public static final int KEY_CLOSE_AUDIO = 8;
    public static final int KEY_MUTE = 9;
    public static final int KEY_HANG_UP = 10;
    public static final int KEY_ANSWER_PHONE = 11;
    /**
     * Codes as MTK devices send them; getKeyCode translates each to the matching KEY_ value, so
     * MTK_KEY_AUDIO_PLAY 14 becomes KEY_AUDIO_PLAY 1 and MTK_KEY_CAMERA 1 becomes KEY_CAMERA 0.
     */
    public static final int MTK_KEY_CAMERA = 1;
    public static final int MTK_KEY_FIND_PHONE = 2;
    public static final int MTK_KEY_OPEN_AUDIO = 3;
    public static final int MTK_KEY_CLOSE_AUDIO = 4;
    public static final int MTK_KEY_MUTE = 8;
    public static final int MTK_KEY_HANG_UP = 9;
    public static final int MTK_KEY_ANSWER_PHONE = 12;
    public static final int MTK_KEY_AUDIO_PREVIOUS = 15;
    public static final int MTK_KEY_AUDIO_PLAY = 14;
    public static final int MTK_KEY_AUDIO_NEXT = 16;
    public static final int MTK_KEY_AUDIO_VOLUME_UP = 17;
    public static final int MTK_KEY_AUDIO_VOLUME_DOWN = 18;

    /**
     * Codes as JL devices send them; 1 to 5 already equal KEY_AUDIO_PLAY through
     * KEY_AUDIO_VOLUME_DOWN, so only the pause code 0 needs translating, since otherwise it would
     * be read as KEY_CAMERA.
     */
    public static final int JL_KEY_AUDIO_PAUSE = 0;
    public static final int JL_KEY_AUDIO_PLAY = 1;
    public static final int JL_KEY_AUDIO_PREVIOUS = 2;
    public static final int JL_KEY_AUDIO_NEXT = 3;
    public static final int JL_KEY_AUDIO_VOLUME_UP = 4;
    public static final int JL_KEY_AUDIO_VOLUME_DOWN = 5;

    public void sendCameraAndAudioPlay(Context context, int KeyCode) {
        int keyCode = getKeyCode(KeyCode);
        switch (keyCode) {
            case KEY_CAMERA:
                // The camera request stays inside the app through LocalBroadcastManager, while the
                // call actions below go out through Context.sendBroadcast.
                Intent intent_camera = new Intent("com.pelmenex.Action_Seleie_Data");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent_camera);
                break;
            case KEY_AUDIO_PLAY:
                // Presses less than 500 ms apart are dropped: a press at t passes and sets
                // playTime, one at t+300 ms is ignored, and one at t+600 ms passes. playTime
                // starts at 0, so the first press always passes.
                if (System.currentTimeMillis() - playTime > 500) {
                    playTime = System.currentTimeMillis();
                    controlMusic(context, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE),
                            new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                }
                break;
            case KEY_AUDIO_PREVIOUS:
                controlMusic(context, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS),
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                break;
            case KEY_AUDIO_NEXT:
                controlMusic(context, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT),
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
                break;
            case KEY_AUDIO_VOLUME_UP:
                // Raises the music stream by one step; FLAG_SHOW_UI makes the system show its
                // volume panel.
                AudioManager mAudioManager_up = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                mAudioManager_up.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KEY_AUDIO_VOLUME_DOWN:
                AudioManager mAudioManager_down = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                mAudioManager_down.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KEY_FIND_PHONE:
                //寻找手机
                ContextUtil.startSong();
                break;
            case KEY_OPEN_AUDIO:
            // Open and close audio both send the same voice-start broadcast, addressed explicitly
            // to the CallReceiver component in the package named by AppConfigUtil.
            case KEY_CLOSE_AUDIO:
                //接听
                Intent answer_call = new Intent("com.pelmenex.Action_voice_start");
                answer_call.setComponent(new ComponentName(AppConfigUtil.package_name, "com.pelmenex.device_module.device_message_push.CallReceiver"));
                context.sendBroadcast(answer_call);
                break;
            case KEY_MUTE:
                Intent mute = new Intent("com.pelmenex.Action_Phone_Mute");
                mute.setComponent(new ComponentName(AppConfigUtil.package_name, "com.pelmenex.device_module.device_message_push.CallReceiver"));
                context.sendBroadcast(mute);
                break;
            case KEY_HANG_UP:
                //挂断
                Intent hang_up = new Intent("com.pelmenex.Action_Phone_Statue_Out");
                // Unlike the other call actions, this one goes through the application context
                // from ContextUtil and is limited to the app's package rather than addressed to a
                // named component.
                hang_up.setPackage(ContextUtil.app.getPackageName());
                ContextUtil.app.sendBroadcast(hang_up);
                break;
            case KEY_ANSWER_PHONE:
                // 设备触发手机通话震动
                Intent ring = new Intent("com.pelmenex.Action_Phone_Ring");
                ring.setPackage(AppConfigUtil.package_name);
                ring.setComponent(new ComponentName(AppConfigUtil.package_name, "com.pelmenex.device_module.device_message_push.CallReceiver"));
                context.sendBroadcast(ring);
                break;
        }
    }

    /**
     * Time in milliseconds of the last accepted play/pause press. It is static, so the 500 ms
     * throttle applies across all instances.
     */
    private static long playTime;

    /**
     * Returns the KEY_ code for a raw device code, or -1 when no protocol check matches or an MTK
     * code is not in the table. The protocol checks run in order, so protobuf wins if more than
     * one holds. For JL, pause 0 is folded into KEY_AUDIO_PLAY 1, which sends the play/pause
     * toggle. Every other JL value passes through as is.
     */
    private int getKeyCode(int keyCode) {
        if (BluetoothOperation.isProtoBuf()) {
            return keyCode;
        } else if (BluetoothOperation.isJlBle()) {
            if (keyCode == JL_KEY_AUDIO_PAUSE) {
                keyCode = KEY_AUDIO_PLAY;
                return keyCode;
            } else {
                return keyCode;
            }
        } else if (BluetoothOperation.isMtk()) {
            if (keyCode == MTK_KEY_CAMERA) keyCode = KEY_CAMERA;
            else if (keyCode == MTK_KEY_FIND_PHONE) keyCode = KEY_FIND_PHONE;
            else if (keyCode == MTK_KEY_OPEN_AUDIO) keyCode = KEY_OPEN_AUDIO;
            else if (keyCode == MTK_KEY_CLOSE_AUDIO) keyCode = KEY_CLOSE_AUDIO;
            else if (keyCode == MTK_KEY_MUTE) keyCode = KEY_MUTE;
            else if (keyCode == MTK_KEY_HANG_UP) keyCode = KEY_HANG_UP;
            else if (keyCode == MTK_KEY_ANSWER_PHONE) keyCode = KEY_ANSWER_PHONE;
            else if (keyCode == MTK_KEY_AUDIO_PREVIOUS) keyCode = KEY_AUDIO_PREVIOUS;
            else if (keyCode == MTK_KEY_AUDIO_NEXT) keyCode = KEY_AUDIO_NEXT;
            else if (keyCode == MTK_KEY_AUDIO_PLAY) keyCode = KEY_AUDIO_PLAY;
            else if (keyCode == MTK_KEY_AUDIO_VOLUME_UP) keyCode = KEY_AUDIO_VOLUME_UP;
            else if (keyCode == MTK_KEY_AUDIO_VOLUME_DOWN) keyCode = KEY_AUDIO_VOLUME_DOWN;
            else return -1;
            return keyCode;
        }
        return -1;
    }

    /**
     * Sends a down event and then an up event so the media session receives one complete key
     * press.
     */
    private void controlMusic(Context context, KeyEvent keyDwon, KeyEvent keyUp) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.dispatchMediaKeyEvent(keyDwon);
        mAudioManager.dispatchMediaKeyEvent(keyUp);
    }
}
