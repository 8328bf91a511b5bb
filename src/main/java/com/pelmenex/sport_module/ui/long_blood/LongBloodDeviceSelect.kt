/*
 * Device-popup listener that stores the chosen source and reloads the current day.
 */
package com.pelmenex.sport_module.ui.long_blood

class LongBloodDeviceSelect(private val activity: LongBloodActivity) : ((String) -> Unit) {
    override fun invoke(that: String) {
        activity.mViewModel.mDataFrom = that
        activity.changeDateUi(0)
    }
}
