package com.pelmenex.device_module.device_message_push

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.telecom.TelecomManager

/**
 * Carries out a watch's call keys (CameraAudioUtil's broadcasts): answers the ringing call, silences
 * the ringer, lets the phone ring again, hangs up.
 */
class CallReceiver : BroadcastReceiver() {

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val telecom = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
        when (intent.action) {
            "com.pelmenex.Action_voice_start" -> telecom.acceptRingingCall()
            "com.pelmenex.Action_Phone_Mute" -> telecom.silenceRinger()
            "com.pelmenex.Action_Phone_Ring" ->
                (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode = AudioManager.RINGER_MODE_NORMAL
            "com.pelmenex.Action_Phone_Statue_Out" -> telecom.endCall()
        }
    }
}
