package com.pelmenex.sport_module

import android.graphics.Typeface

/**
 * Shared set-up of the sport views: the typeface of the step-ring numbers.
 */
object SportInitUtils {
    var dinProFont: Typeface = Typeface.create("sans-serif-condensed", Typeface.BOLD)
}
