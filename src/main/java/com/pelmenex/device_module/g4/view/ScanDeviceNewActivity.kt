/*
 * Declares an activity with no overrides, so all its behaviour comes from AppCompatActivity.
 */
package com.pelmenex.device_module.g4.view

import androidx.appcompat.app.AppCompatActivity

class ScanDeviceNewActivity : AppCompatActivity()
