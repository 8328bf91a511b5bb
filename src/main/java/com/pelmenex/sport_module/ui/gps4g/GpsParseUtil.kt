/*
 * Turns a latitude/longitude pair into a readable address through the AMap reverse-geocoding
 * search, and tests whether two map segments cross by treating longitude as x and latitude as y on
 * a flat plane. The two address overloads differ only in whether the caller passes in a
 * GeocodeSearch or a Context to build one. Both send a 50-metre query in the AMap coordinate
 * system and return an empty string when no result comes back. The crossing test is built from 2x2
 * determinants computed by the private helper.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Context

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.pelmenex.awlog.AwLog

class GpsParseUtil {

    /**
     * Reuses the caller's search object; the business-area list is only logged, and the formatted
     * address is the result.
     */
    fun locationParseAddress(geocoderSearch: GeocodeSearch, lat: Double, lng: Double): String {
        val point = LatLonPoint(lat, lng)
        val regeocodeQuery = RegeocodeQuery(point, 50f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng(纬度在前，经度在后)，第二参数表示范围多少米，第三个 GeocodeSearch.AMAP表示是高德坐标系
        val regeocodeAddress = geocoderSearch.getFromLocation(regeocodeQuery)
        return if (regeocodeAddress != null) {
            val sb = regeocodeAddress.businessAreas
            AwLog.i("LiuChenxi", "返回的地理位置: $sb")
            regeocodeAddress.formatAddress
        } else
            ""
    }

    /**
     * Creates a new GeocodeSearch on every call instead of taking one from the caller.
     */
    fun locationParseAddress(context: Context, lat: Double, lng: Double): String {
        val geocoderSearch = GeocodeSearch(context)
        val point = LatLonPoint(lat, lng)
        val regeocodeQuery = RegeocodeQuery(point, 50f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng(纬度在前，经度在后)，第二参数表示范围多少米，第三个 GeocodeSearch.AMAP表示是高德坐标系
        val regeocodeAddress = geocoderSearch.getFromLocation(regeocodeQuery)
        return if (regeocodeAddress != null) {
            AwLog.i("LiuChenxi", "返回的地理位置: ${regeocodeAddress.formatAddress}")
            regeocodeAddress.formatAddress
        } else
            ""
    }


    /**
     * 判断两条线段是否相交
     */
    fun isIntersecting(start1: LatLng, end1: LatLng, start2: LatLng, end2: LatLng): Boolean {
        val x1 = start1.longitude
        val y1 = start1.latitude
        val x2 = end1.longitude
        val y2 = end1.latitude
        val x3 = start2.longitude
        val y3 = start2.latitude
        val x4 = end2.longitude
        val y4 = end2.latitude

        val detAB = determinant(x1, y1, x2, y2)
        val detCD = determinant(x3, y3, x4, y4)
        // detX is the cross product of the two direction vectors; it is zero for parallel lines,
        // and also for collinear or overlapping segments, which are reported as not crossing.
        val detX = determinant(x1 - x2, y1 - y2, x3 - x4, y3 - y4)

        if (detX == 0.0) {
            // 如果线段平行，则它们不相交
            return false
        }

        // Cramer's rule gives the crossing point of the two infinite lines, e.g. (0,0)-(2,2) and
        // (0,2)-(2,0): detAB=0, detCD=-4, detX=-8, so px=-8/-8=1 and py=1.
        val px = determinant(detAB, x1 - x2, detCD, x3 - x4) / detX
        val py = determinant(detAB, y1 - y2, detCD, y3 - y4) / detX

        // 判断交点是否在线段范围内
        if (px < x1.coerceAtMost(x2) || px > x1.coerceAtLeast(x2) || px < x3.coerceAtMost(x4) || px > x3.coerceAtLeast(x4) || py < y1.coerceAtMost(y2) || py > y1.coerceAtLeast(y2) || py < y3.coerceAtMost(y4) || py > y3.coerceAtLeast(y4)) {
            // The point must lie inside both segments' bounding boxes; the comparisons are strict,
            // so touching endpoints count as intersecting.
            return false
        }

        return true
    }

    private fun determinant(a: Double, b: Double, c: Double, d: Double): Double {
        return a * d - b * c
    }
}
