/*
 * Hosts an AMap map view where the user places up to four geofence points by tapping, then turns
 * them into a filled triangle or four-sided polygon. Taps go through addOneMarker, which checks
 * spacing, draws a numbered draggable marker with a circle of geoRadius and stores the point in
 * geoLatList. The fourth point triggers drawMyAllView, which drops a point lying inside the other
 * three's triangle, orders the rest and fills the shape. Marker drags are checked in
 * checkNewMarkerOk and redrawn from geoLatList, whose indices must match the marker titles.
 * initView must run before any other call because the map fields are lateinit, and the host
 * forwards lifecycle calls to the MapView.
 */
package com.pelmenex.sport_module.ui.gps4g

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolygonOptions
import com.pelmenex.awlog.AwLog
import com.pelmenex.data_link.sport_data.gps.IvLatLng
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude
import com.pelmenex.lib_common.toast.ToastUtils
import com.pelmenex.sport_module.R
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData

class GeofencingMapItem : RelativeLayout {
    /**
     * Fence points in drawing order; after a full redraw, each index equals the title of the
     * marker drawn for it.
     */
    private val geoLatList = ArrayList<LatLng>()
    private var activationSelect: (() -> Unit)? = null
    private lateinit var mMapView: MapView
    /**
     * Radius in metres of each point's circle; any two points must stay at least twice this far
     * apart.
     */
    private var geoRadius = 150.0
    private var hasChange = false
    /**
     * Number given as the title of the next marker drawn; it is reset to 0 before every full
     * redraw so titles line up with geoLatList positions.
     */
    private var addMNumber = 0

    private lateinit var aMap: AMap
    private lateinit var mUiSettings: UiSettings

    private var mak: Marker? = null
    var amapInfoWindow: AmapInfoWindow? = null
    /**
     * Set once drawPolygon has filled the shape; it switches redraws from the marker-and-circle
     * view to the polygon view, and only clearMap resets it.
     */
    var hasDrawPolygon = false

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle) {
    }

    /**
     * The callback runs when a tap adds the fourth point and the shape has been drawn.
     */
    fun setMyChooseListener(chooseSelect: () -> Unit) {
        this.activationSelect = chooseSelect
    }

    /**
     * Must be called once before any other method; savedInstanceState goes to MapView.onCreate,
     * and radius sets both the circle size and the spacing rule.
     */
    fun initView(context: Context, savedInstanceState: Bundle?, radius: Double) {
        geoRadius = radius
        LayoutInflater.from(context).inflate(R.layout.sport_module_realgps_amapmap_view, this)
        mMapView = findViewById(R.id.amap_map_view)
        mMapView.onCreate(savedInstanceState)
        aMap = mMapView.map
        mUiSettings = aMap.uiSettings
        aMap.uiSettings.isMyLocationButtonEnabled = false

        // Each tap tries to add a fence point at the tapped position.
        aMap.addOnMapClickListener {
            AwLog.i("GuanFengJun", "点击的地图的位置》 " + it.toString())
            addOneMarker(it, true)
        }
        aMap.isMyLocationEnabled = false
        amapInfoWindow = AmapInfoWindow(context, mMapView)
        aMap.setInfoWindowAdapter(amapInfoWindow)
        mUiSettings.isZoomControlsEnabled = false
        aMap.setOnMarkerDragListener(markerDragListener)
    }

    /**
     * Loads a stored fence and fits the camera to it; lists shorter than three points are ignored
     * and leave the current state untouched.
     */
    fun setLocationList(latList: List<IvLatLng>) {
        if (latList.size < 3) {
            return
        }
        addMNumber = 0
        geoLatList.clear()
        for (it in latList) {
            geoLatList.add(LatLng(it.latitude, it.longitude))
        }
        // With more than four points no shape branch in drawMyAllView matches, so only the camera
        // moves to fit them.
        drawMyAllView(true)
    }

    /**
     * Redraws the view used before a shape exists: clears the map, then draws one marker and one
     * circle per stored point, numbered from 0.
     */
    private fun drawMarkerRoundList() {
        if (hasDrawPolygon) {
            return
        }
        addMNumber = 0
        aMap.clear()
        for (it in geoLatList) {
            drawOneMarker(it, addMNumber)
            addMNumber++
            aMap.addCircle(
                    CircleOptions().center(it).radius(geoRadius).fillColor(0x4dff3f2e).strokeWidth(0F))
        }
    }

    /**
     * Draws the finished shape from geoLatList and, when needMoveMap is set, fits the camera to
     * it; fewer than three points draw nothing.
     */
    private fun drawMyAllView(needMoveMap: Boolean) {
        if (geoLatList.size < 3) {
            return
        }

        addMNumber = 0

        val num = geoLatList.size
        when (num) {
            3 -> {
                aMap.clear()
                for (it in geoLatList) {
                    drawOneMarker(it, addMNumber)
                    addMNumber++
                }
                drawPolygon()
            }
            4 -> {
                // May remove one point and reorder the list before drawing; see
                // chatCreateRectangle.
                chatCreateRectangle()
                hasChange = false
            }

        }

        // Bounding box of all points, e.g. latitudes 30.1, 30.3 and 30.2 give mixLat 30.1 and
        // maxLat 30.3.
        var maxLat = geoLatList[0].latitude //最北处纬
        var maxLon = geoLatList[0].longitude
        var mixLat = geoLatList[0].latitude //最南处纬
        var mixLon = geoLatList[0].longitude
        geoLatList.forEach {
            if (it.latitude > maxLat)
                maxLat = it.latitude
            if (it.longitude > maxLon)
                maxLon = it.longitude
            if (it.latitude < mixLat)
                mixLat = it.latitude
            if (it.longitude < mixLon)
                mixLon = it.longitude
        }
        if (needMoveMap) {
            val bounds = LatLngBounds(LatLng(mixLat, mixLon), LatLng(maxLat, maxLon))
            // The 220 is the padding in pixels kept around the bounds.
            aMap.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 220)
            )
        }

    }

    /**
     * Fills one polygon through the points in list order, so the list order decides the outline;
     * it also marks the polygon as drawn.
     */
    private fun drawPolygon() {
        if (geoLatList.size >= 3) {
            val polygonOptions = PolygonOptions()
                    .fillColor(0x4dff3f2e)//面颜色
                    .strokeWidth(0F)//轮廓线框
            polygonOptions.addAll(geoLatList)
            aMap.addPolygon(polygonOptions)
            hasDrawPolygon = true
        }
    }

    /**
     * Adds a draggable marker whose title is the number as text; checkNewMarkerOk parses that
     * title back to find the point in geoLatList.
     */
    private fun drawOneMarker(it: LatLng, number: Int) {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(it.latitude, it.longitude))
        markerOptions.snippet(null)
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                                resources,
                                R.mipmap.genfencing_make
                        )
                )
        )
        markerOptions.title("$number")
        markerOptions.draggable(true)
        aMap.addMarker(markerOptions)
    }

    /**
     * Only the end of a drag does work; the start is just logged.
     */
    var markerDragListener: AMap.OnMarkerDragListener = object : AMap.OnMarkerDragListener {
        override fun onMarkerDragStart(marker: Marker) {
            AwLog.i("GuanFengJun", "开始移动的marker： " + marker.position + " id: " + marker.id + " title: " + marker.title)
        }

        override fun onMarkerDrag(marker: Marker) {
        }

        override fun onMarkerDragEnd(marker: Marker) {
            AwLog.i("GuanFengJun", "结束移动的marker： " + marker.position + " id: " + marker.id + " title: " + marker.title)
            checkNewMarkerOk(marker)
        }
    }

    /**
     * Accepts a dragged marker only if its new position is at least 2 × geoRadius from every other
     * point, e.g. with radius 150 a drop 250 m from another point is rejected. On rejection the
     * map is redrawn from the unchanged list, which puts the marker back where it was.
     */
    fun checkNewMarkerOk(marker: Marker) {
        val checkNum = marker.title.toInt()
        var newNum = -1
        for (i in 0 until geoLatList.size) {
            if (i == checkNum) {
                newNum = i
                AwLog.i("GuanFengJun", "结束移动匹配成功的marker： " + marker.position + " id: " + marker.id + " i: " + i)
            } else {
                val dis = AMapUtils.calculateLineDistance(marker.position, geoLatList.get(i))
                if (dis < geoRadius * 2) {
                    changeMoveNewMap()
                    ToastUtils.showShortToast("移动后的点与其它点距离太近，移动失败!")
                    return
                }
            }
        }
        // A title that matches no index in geoLatList leaves newNum at -1.
        if (newNum == -1) {
            changeMoveNewMap()
            ToastUtils.showShortToast("移动异常")
            return
        }
        // The title is the marker's list index, so only that entry changes before the redraw.
        geoLatList.set(newNum, marker.position)
        changeMoveNewMap()
        hasChange = true
    }

    /**
     * Redraws in the current mode: the polygon view once a shape exists, otherwise markers with
     * circles.
     */
    private fun changeMoveNewMap() {
        if (hasDrawPolygon) {
            //画最终图形
            drawMyAllView(false)
        } else {
            drawMarkerRoundList()
        }
    }

    /**
     * Tap handler that refuses a fifth point and any point closer than 2 × geoRadius to an
     * existing one. On success the marker and circle are added on top of the current map without
     * clearing it.
     */
    private fun addOneMarker(it: LatLng, needAddLat: Boolean) {
        if (geoLatList.size >= 4) {
            ToastUtils.showShortToast("已超过可添加的位置")
            return
        }
        if (!canAddMarker(it)) {
            ToastUtils.showShortToast("间距过小，不可以添加")
            return
        }
        if (needAddLat) {
            geoLatList.add(it)
        }
        drawOneMarker(it, addMNumber)
        addMNumber++
        aMap.addCircle(
                CircleOptions().center(it).radius(geoRadius).fillColor(0x4dff3f2e).strokeWidth(0F))
        // The fourth point completes the input, so the shape is drawn and the listener from
        // setMyChooseListener is invoked.
        if (geoLatList.size == 4) {
            drawMyAllView(false)
            activationSelect?.invoke()
        }
    }

    /**
     * 生成长方形的四个点
     */
    private fun chatCreateRectangle() {
        // Builds the final shape from four points. After sorting by latitude, it tests whether
        // point 2, then point 1, lies inside the triangle formed by the other three. A point
        // counts as inside when the three triangles it forms with them add up to that triangle's
        // area within 5. An inner point is removed, leaving a triangle; otherwise the four points
        // may be reordered. Markers are then renumbered and the polygon is drawn.
        if (geoLatList.size < 4) {
            return
        }
        aMap.clear()
        sortGeoList()
        val a1 = mutableListOf(geoLatList[0], geoLatList[1], geoLatList[3])
        val a2 = mutableListOf(geoLatList[0], geoLatList[2], geoLatList[1])
        val a3 = mutableListOf(geoLatList[0], geoLatList[2], geoLatList[3])
        val a4 = mutableListOf(geoLatList[1], geoLatList[2], geoLatList[3])
        val m1 = AMapUtils.calculateArea(a1)
        val m2 = AMapUtils.calculateArea(a2)
        val m3 = AMapUtils.calculateArea(a3)
        val m4 = AMapUtils.calculateArea(a4)

        // m2, m3 and m4 are the triangles around point 2, compared with m1, the triangle of points
        // 0, 1 and 3.
        val area1 = m2 + m3 + m4
        val area11 = Math.abs(area1 - m1) <= 5F
        AwLog.i("GuanFengJun", "是否为三角1:$area11 == $area1 / $m1")
        if (!area11) {
            val a5 = mutableListOf(geoLatList[0], geoLatList[2], geoLatList[3])
            val a6 = mutableListOf(geoLatList[0], geoLatList[1], geoLatList[3])
            val m5 = AMapUtils.calculateArea(a5)
            val m6 = AMapUtils.calculateArea(a6)

            // m2, m6 and m4 are the triangles around point 1, compared with m5, the triangle of
            // points 0, 2 and 3.
            val area2 = m2 + m6 + m4
            val area22 = Math.abs(area2 - m5) <= 5F
            if (area22) {
                geoLatList.removeAt(1)
            }
            AwLog.i("GuanFengJun", "是否为三角2:$area22 == $area2 / $m5")
        } else {
            geoLatList.removeAt(2)
        }
        // If four points remain, GpsParseUtil.isIntersecting decides the order: true for (0,1,2,3)
        // gives 0,2,1,3; otherwise true for (0,3,1,2) gives 0,1,3,2; otherwise the sorted order
        // stays.
        if (geoLatList.size == 4) {
            val weizhi2 = ArrayList<LatLng>()
            weizhi2.add(geoLatList[0])
            AwLog.e("GuanFengJun", "再次排序后的经纬度》 ")
            val gpsShunxuUtil = GpsParseUtil()
            val ab1 = gpsShunxuUtil.isIntersecting(geoLatList[0], geoLatList[1], geoLatList[2], geoLatList[3])
            if (ab1) {
                weizhi2.add(geoLatList[2])
                weizhi2.add(geoLatList[1])
                weizhi2.add(geoLatList[3])
                geoLatList.clear()
                geoLatList.addAll(weizhi2)
            } else {
                val ab2 = gpsShunxuUtil.isIntersecting(geoLatList[0], geoLatList[3], geoLatList[1], geoLatList[2])
                if (ab2) {
                    weizhi2.add(geoLatList[1])
                    weizhi2.add(geoLatList[3])
                    weizhi2.add(geoLatList[2])
                    geoLatList.clear()
                    geoLatList.addAll(weizhi2)
                }
            }
        }

        // Renumbering from 0 keeps marker titles equal to the list indices after a removal or
        // reordering.
        addMNumber = 0
        geoLatList.forEach {
            drawOneMarker(it, addMNumber)
            addMNumber++
        }
        drawPolygon()
        hasChange = true
    }

    /**
     * Swaps two entries of geoLatList in place.
     */
    private fun exchangeLatLon(num1: Int, num2: Int) {
        val latLon = geoLatList[num1]
        geoLatList[num1] = geoLatList[num2]
        geoLatList[num2] = latLon
    }

    /**
     * 冒泡排序
     * 纬度从小到大排列
     *
     */
    private fun sortGeoList() {
        // Example: latitudes 30.3, 30.1, 30.2 end as 30.1, 30.2, 30.3; isSort stops the loop early
        // once a pass makes no swap.
        for (i in 0 until geoLatList.size - 1) {
            var isSort = false
            for (j in 0 until geoLatList.size - i - 1) {
                if (geoLatList[j].latitude > geoLatList[j + 1].latitude) {
                    exchangeLatLon(j, j + 1)
                    isSort = true
                }
            }
            if (isSort == false) {
                break
            }
        }
    }

    /**
     * 判断点是否与这些点不冲突
     *
     */
    private fun canAddMarker(it: LatLng): Boolean {
        // Each stored point is checked by straight-line distance in metres; the 2 × geoRadius rule
        // keeps the drawn circles from overlapping.
        if (geoLatList.size == 0) {
            return true
        }
        geoLatList.forEach {lng ->
            val dis = AMapUtils.calculateLineDistance(it, lng)
            if (dis < geoRadius * 2) {
                return false
            }
        }
        return true
    }

    /**
     * Adds a red marker at the given position, with the time string as its info-window title, and
     * keeps it in mak. Any later redraw that calls aMap.clear() removes it as well.
     */
    fun setNowMarkerView(myHttpGps: MapGpsData) {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(myHttpGps.point.latitude, myHttpGps.point.longitude))
        markerOptions.title(myHttpGps.timeStr)
        markerOptions.snippet(null)
        markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                                resources,
                                R.mipmap.location_big_red
                        )
                )
        )
        markerOptions.infoWindowEnable(true)
        mak = aMap.addMarker(markerOptions)
        val projection = aMap.projection
    }

    /**
     * Animates the camera to the point at zoom level 15.
     */
    fun showNowLocation(point: LongitudeAndLatitude) {
        val cur = LatLng(point.latitude, point.longitude)
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cur,15f))
    }

    /**
     * Resets everything for a new fence, including the polygon flag, so later taps draw markers
     * and circles again.
     */
    fun clearMap() {
        hasChange = false
        hasDrawPolygon = false
        geoLatList.clear()
        aMap.clear()
        addMNumber = 0
    }

    /**
     * These calls pass through to the MapView, and the host must call them in step with its own
     * lifecycle.
     */
    fun onResume() {
        mMapView.onResume()
    }

    fun onPause() {
        mMapView.onPause()
    }

    fun onStop() {

    }

    fun onDestroy() {
        mMapView.onDestroy()
    }

    /**
     * Returns a new list of the points in their current order; once a shape is finished, that is
     * the sorted and reordered order, not tap order.
     */
    fun getGeoGpsList(): MutableList<IvLatLng> {
        val latList = ArrayList<IvLatLng>()
        geoLatList.forEach {
            latList.add(IvLatLng(it.latitude, it.longitude))
        }
        return latList
    }
}
