package com.pelmenex.lib_common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {
    /** checkColorSimilar measures hues around the circle, in either order, and leaves the colours as given. */
    @Test
    fun huesAreComparedAroundTheCircle() {
        val red = floatArrayOf(355f, 0.2f, 0.2f)
        val nearRed = floatArrayOf(3f, 0.8f, 0.8f)
        assertTrue(BitmapUtils.checkColorSimilar(nearRed, red)) // 8 apart
        assertTrue(BitmapUtils.checkColorSimilar(red, nearRed))
        assertEquals(355f, red[0], 0f)
        assertFalse(BitmapUtils.checkColorSimilar(floatArrayOf(351f, 0.2f, 0.2f), floatArrayOf(9f, 0.8f, 0.8f))) // 18 apart
    }
}
