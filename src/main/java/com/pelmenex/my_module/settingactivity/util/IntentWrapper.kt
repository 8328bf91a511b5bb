package com.pelmenex.my_module.settingactivity.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The phone's pages where an app can be let run in the background. */
object IntentWrapper {
    /** Opens the first such page the phone has and returns all it has (none: empty list). */
    fun whiteListMatters(activity: Activity): List<Intent> {
        val candidates = listOf(
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
        val found = candidates.filter { it.resolveActivity(activity.packageManager) != null }
        found.firstOrNull()?.let { activity.startActivity(it) }
        return found
    }
}
