package com.pelmenex.device_module.device_setting.newdial.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelmenex.device_module.R

/**
 * AI watch faces: the tree holds this screen's name and the fragments of its flow but not the
 * screen or its navigation graph, so it opens with its title alone.
 */
class DialAiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.dial_ai_name)
    }
}
