/*
 * Drives the Health Connect link flow under Robolectric and checks what reaches Health Connect. A
 * step row is stored for today, the third-party link screen's Health Connect row is clicked, and
 * the intent it starts is used to build GoogleHealthConnectActivity. Clicking connect must start
 * the permission request, which the test answers by granting every permission asked for. It then
 * reads Health Connect back and checks the stored step count, the kept connected status and the
 * visible disconnect button.
 */
package com.pelmenex.my_module.googlefit

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.user_pre.UserConfig
import com.pelmenex.device_module.common.sql.TB_v3_walk
import com.pelmenex.lib_common.date.DateUtil
import com.pelmenex.my_module.AccountTestSupport.settle
import com.pelmenex.my_module.R
import com.pelmenex.my_module.settingactivity.Link3rdPartyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.temporal.ChronoUnit

@RunWith(RobolectricTestRunner::class)
class GoogleHealthConnectActivityTest {
    /** Health Connect row: once its permissions are granted, today's kept steps are written to Health Connect and the link shows connected. */
    @Test
    fun linkingHealthConnectWritesTodaysStepsAndMarksItConnected() {
        val config = UserConfig.getInstance()
        config.device = "W10"
        // The row is tied to the config's UID and to the same device string set just above, dated
        // today by DateUtil; 8421 is the count the final read must find, so both values must
        // change together.
        TB_v3_walk().apply { uid = config.newUID; data_from = "W10"; date = DateUtil().syyyyMMddDate; step = 8421; calorie = 310f }.save()
        val link = Robolectric.buildActivity(Link3rdPartyActivity::class.java).setup().get()
        link.findViewById<View>(R.id.tv_google_health_connect).performClick()
        // The screen is built from the intent the link screen's click started, so it receives
        // whatever extras that click puts on it.
        val activity = Robolectric.buildActivity(GoogleHealthConnectActivity::class.java,
            shadowOf(link).nextStartedActivity).setup().get()
        activity.findViewById<View>(R.id.btn_google_health_connect).performClick()
        settle()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionController.ACTION_REQUEST_PERMISSIONS, ask.action)
        // The result echoes back the exact permission array the request carried, so every
        // permission the activity asked for comes back granted.
        val granted = Intent().putExtra(PermissionController.EXTRA_PERMISSIONS,
            ask.getStringArrayExtra(PermissionController.EXTRA_PERMISSIONS))
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, granted)
        settle()
        // runBlocking is needed because readRecords is a suspend function; the window covers the
        // last 24 hours up to now.
        val steps = runBlocking {
            HealthConnectClient.getOrCreate(activity).readRecords(ReadRecordsRequest(StepsRecord::class,
                TimeRangeFilter.between(Instant.now().minus(1, ChronoUnit.DAYS), Instant.now()))).records
        }
        // Exactly one record with the stored count must be present, so a duplicate write or a
        // changed count fails here.
        assertEquals(listOf(8421L), steps.map { it.count })
        // A status of 1 is the kept connected state, and the visible disconnect button shows the
        // screen switched to its linked layout.
        assertEquals(1, GlobalUserDataFetcher.getGoogleHealthConnectStatus(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_google_health_disconnect).visibility)
    }
}
