package com.pelmenex.device_module.device_setting.newdial.data

/** Download and install progress of a watch face, and the state the install button shows. */
class DialProgressData(val name: String) {
    var progress = 0
    var statusInt = INSTALL

    companion object {
        const val INSTALL = 0
        const val DOWNLOADING = 1
        const val INSTALLING = 2
        const val INSTALL_OK = 3
        const val INSTALL_AGAIN = 4
    }
}
