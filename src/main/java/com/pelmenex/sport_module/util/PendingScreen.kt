package com.pelmenex.sport_module.util

/**
 * A screen's class found by name, or null while that screen still waits in pending/ (its card then
 * opens nothing). Lines that use it go back to the class literal once the screen is in the app.
 */
fun pendingScreen(name: String): Class<*>? =
    try {
        Class.forName(name)
    } catch (e: ClassNotFoundException) {
        null
    }
