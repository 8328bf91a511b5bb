package com.pelmenex.device_module.device_setting.language

import android.content.Context
import java.util.Locale

/** The watch's language index (0 Chinese, 1 English, ...) and its name in the phone's language. */
object LanguageUtil {
    val LANGUAGES = arrayOf("zh", "en", "de", "fr", "es", "it", "pt", "ru", "ja", "ko")

    fun getLanguageString(context: Context?, language: Int): String {
        val code = LANGUAGES.getOrElse(language) { LANGUAGES[1] }
        return Locale(code).getDisplayLanguage(Locale.getDefault())
    }
}
