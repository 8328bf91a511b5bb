/*
 * Runs the account deletion flow as a series of step fragments shown one at a time in a single
 * frame. A step fragment calls goNextFragment to move forward, and calls goLoginActivity once
 * deletion has succeeded. nowType holds the index (0 to 3) of the step currently shown.
 * getNextFragment advances that index and goNextFragment uses it to swap fragments. back() also
 * reads it to choose between closing the screen and logging out.
 */
package com.pelmenex.my_module.settingactivity.delete_user

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelmenex.data_link.data.GlobalDataUpdater
import com.pelmenex.data_link.data.GlobalUserDataFetcher
import com.pelmenex.data_link.eventbus.LogOutEventBus
import com.pelmenex.data_link.googlefit.GoogleFitUtility
import com.pelmenex.data_link.utils.AppConfigUtil
import com.pelmenex.my_module.R
import com.pelmenex.my_module.common.BaseActivity
import com.pelmenex.my_module.healthy.HealthyLoginActivity
import com.pelmenex.my_module.useractivity.LoginActivityV2

class DeleteUserActivity : BaseActivity() {
    /**
     * Index into mFragments of the step on screen, kept in 0..3; back() branches on it.
     */
    var nowType = 0
    private lateinit var fm: FragmentManager

    /**
     * Step fragments cached by index and filled lazily by getNextFragment, so a step that is shown
     * again reuses its instance.
     */
    private val mFragments = arrayOfNulls<Fragment>(4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_module_delete_user_main)
        setTitleText(getString(R.string.delete_user_text))
        setLeftBackTo()
        setTitleBackground(R.color.windowBackGround)

        fm = supportFragmentManager
        mFragments[0] = DeleteUserFragment1()
        fm.beginTransaction().run {
            this.add(R.id.delete_user_frame, mFragments[0]!!)
            this.commitAllowingStateLoss()
            this.show(mFragments[0]!!)
        }
        nowType = 0
    }

    fun goNextFragment() {
        fm.beginTransaction().run {
            // Remove must run before getNextFragment, because getNextFragment increments nowType
            // and the old fragment would no longer be found by index.
            this.remove(mFragments[nowType]!!)
            this.add(R.id.delete_user_frame, getNextFragment())
            this.commitAllowingStateLoss()
            mFragments[nowType]?.let { this.show(it) }
        }
    }

    fun finishActivity() {
        finish()
    }

    // Advances to the next step (wrapping to 0 past the last one), creating its fragment on first use
    private fun getNextFragment(): Fragment {
        nowType++
        if (nowType < 0 || nowType > 3) {
            nowType = 0
        }
        when (nowType) {
            0 -> {
                if (mFragments[nowType] == null) {
                    mFragments[nowType] = DeleteUserFragment1()
                }
            }
            1 -> {
                if (mFragments[nowType] == null) {
                    mFragments[nowType] = DeleteUserFragment2()
                }
            }
            2 -> {
                if (mFragments[nowType] == null) {
                    mFragments[nowType] = DeleteUserFragment3()
                }
            }
            3 -> {
                if (mFragments[nowType] == null) {
                    mFragments[nowType] = DeleteUserFragment4()
                }
            }
        }
        return mFragments[nowType]!!
    }

    /**
     * Clears the login and unit flags and stores the current uid as the previous uid before
     * broadcasting logout. It then opens the login screen that matches isVitality and finishes
     * this flow, so the user cannot go back into it.
     */
    fun goLoginActivity() {
        GlobalDataUpdater.setLoginStatus(this, 0)
        GlobalDataUpdater.setUnitSetStatus(this, 0)

        val uid = GlobalUserDataFetcher.getCurrentUid(this)
        GlobalDataUpdater.setPrevUid(this, uid)
        LogOutEventBus.userLogOut()
        if (AppConfigUtil.isVitality()) {
            startActivity(Intent(this, HealthyLoginActivity::class.java))
        } else {
            // Only the non-vitality branch drops the Google Fit and Strava links before opening
            // LoginActivityV2.
            unresterGooglefit()
            startActivity(Intent(this, LoginActivityV2::class.java))
        }
        finish()

    }

    /**
     * Marks Google Fit as disconnected, asks GoogleFitUtility to disconnect, and blanks the stored
     * Strava code and token.
     */
    private fun unresterGooglefit() {
        GlobalDataUpdater.setGoogleFitConnectStatus(this, 0)
        GoogleFitUtility.createInstance().disconnectGoogleFit(this)
        GlobalDataUpdater.setStravaCode(this, "")
        GlobalDataUpdater.setStravaToken(this, "")
    }

    override fun back() {
        // On steps 0–2, back simply leaves without changes; on the last step, back takes the same
        // logout path as a finished deletion.
        if (nowType < 3) {
            finish()
        } else {
            goLoginActivity()
        }
    }

}
