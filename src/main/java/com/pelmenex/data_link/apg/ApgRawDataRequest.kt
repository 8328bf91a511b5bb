package com.pelmenex.data_link.apg

/** PPG recordings sent to the server for APG analysis, with the user's profile. */
class ApgRawDataRequest {
    var uid: String? = null
    var deviceName: String? = null
    var info: Info? = null
    var data: List<Data> = ArrayList()

    class Info {
        var age: Int = 0
        /** 1 male, 2 female */
        var gender: Int = 0
        var height: Float = 0f
        var weight: Float = 0f
    }

    class Data {
        var date: String? = null
        var rawData: String? = null
    }
}
