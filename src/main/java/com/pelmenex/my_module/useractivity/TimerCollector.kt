/*
 * Turns each countdown value into view updates on the activity. A non-zero second is shown in
 * tvTimer, and zero swaps it back for the send button.
 */
package com.pelmenex.my_module.useractivity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class TimerCollector<T>(private val collector: FlowCollector<Unit>, private val activity: GetbackPwdActivityV2) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be Numbers, because any other type fails this cast.
        val time = (value as Number).toInt()
        if (time!=0) activity.binding.tvTimer.text=time.toString() else {
            activity.binding.tvTimer.visibility=View.INVISIBLE
            activity.binding.ivRegister.visibility=View.VISIBLE
        }
        collector.emit(Unit)
    }
}
