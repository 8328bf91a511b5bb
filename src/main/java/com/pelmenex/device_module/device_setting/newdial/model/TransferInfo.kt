package com.pelmenex.device_module.device_setting.newdial.model

import android.graphics.Bitmap

/** A layer of an AI face, recoloured before the layers are merged. */
class TransferInfo(val bitmap: Bitmap)
