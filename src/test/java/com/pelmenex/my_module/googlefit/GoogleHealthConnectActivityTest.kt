package com.pelmenex.my_module.googlefit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.health.connect.client.PermissionController
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.R
import com.pelmenex.my_module.settingactivity.Link3rdPartyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoogleHealthConnectActivityTest {
    @Test
    fun linkingHealthConnectAsksForItsPermissionsAndMarksItConnected() {
        val link = Robolectric.buildActivity(Link3rdPartyActivity::class.java).setup().get()
        link.findViewById<View>(R.id.tv_google_health_connect).performClick()
        val activity = Robolectric.buildActivity(GoogleHealthConnectActivity::class.java,
            shadowOf(link).nextStartedActivity).setup().get()
        activity.findViewById<View>(R.id.btn_google_health_connect).performClick()
        settle()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionController.ACTION_REQUEST_PERMISSIONS, ask.action)
        val granted = Intent().putExtra(PermissionController.EXTRA_PERMISSIONS,
            ask.getStringArrayExtra(PermissionController.EXTRA_PERMISSIONS))
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, granted)
        settle()
        assertEquals(1, GlobalUserDataFetcher.getGoogleHealthConnectStatus(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_google_health_disconnect).visibility)
    }
}
