package com.pelmenex.sport_module.Fragment.data.model

/**
 * The place an IP look-up answers: status "success" or "fail", coordinates, country code and city.
 */
class IpWeatherLat {
    var status: String = ""
    var lat: Double = 0.0
    var lon: Double = 0.0
    var countryCode: String = ""
    var city: String = ""
}
