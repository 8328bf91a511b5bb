/*
 * Empty ViewModel for the fall-detection screens, holding no state and no methods.
 */
package com.pelmenex.device_module.device_setting.fall_detection

import androidx.lifecycle.ViewModel

class FallActivityViewModel : ViewModel() {

}
