/*
 * First page of the account deletion flow, built in code as a vertical column: the notice text, a
 * next button and a cancel button. The fragment keeps no state. Both buttons hand control back to
 * the hosting DeleteUserActivity, which either moves to the next step or closes the flow.
 */
package com.pelmenex.my_module.settingactivity.delete_user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelmenex.my_module.R

/** Account deletion step 1: says what deleting removes; go on or cancel. */
class DeleteUserFragment1 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws unless the fragment is attached to a DeleteUserActivity.
        val host = activity as DeleteUserActivity
        return LinearLayout(host).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(host).apply { setText(R.string.my_module_delete_user_notice) })
            addView(Button(host).apply {
                setText(R.string.my_module_next)
                setOnClickListener { host.goNextFragment() }
            })
            addView(Button(host).apply {
                setText(R.string.sport_module_cancel)
                setOnClickListener { host.finishActivity() }
            })
        }
    }
}
