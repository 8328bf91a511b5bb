/*
 * Supplies an AMap info window. Its one view is inflated on first use and then reused, and its
 * text is set to the title of each marker the map asks about.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.Marker
import com.pelmenex.awlog.AwLog
import com.pelmenex.sport_module.R

class AmapInfoWindow(val mContext: Context, val mapView: MapView): AMap.InfoWindowAdapter{
    private var infoWindow: View? = null
    private var conTextView: TextView? = null

    /**
     * The layout is inflated only once. Later calls just relabel the same cached view, so every
     * marker shares one window instance.
     */
    override fun getInfoWindow(marker: Marker): View {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(mContext).inflate(
                R.layout.sport_module_realgps_infowindow_view,
                null
            )
            conTextView = infoWindow!!.findViewById(R.id.infowindowView)
        }
        AwLog.i("MapDebug","地图返回的滑动内筒: ${marker.title}")

        conTextView?.text = marker.title
        return infoWindow!!
    }
    /**
     * Has no effect until getInfoWindow has inflated the view, because conTextView is still null
     * before then.
     */
    fun changeText(msg:String){
        conTextView?.text = msg
    }
    override fun getInfoContents(marker: Marker): View? = null
}
