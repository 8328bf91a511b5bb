package com.pelmenex.my_module.healthy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.pelmenex.my_module.R

/** Helpers of the Vitality build. */
object HealthyUtil {
    /** Opens the app's page in whichever app store the phone has. */
    fun gotoChinaMarket(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.no_google_play, Toast.LENGTH_SHORT).show()
        }
    }
}
