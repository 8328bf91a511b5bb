/*
 * Shows a GPS track on an AMap map inside a RelativeLayout and moves a red marker along it from a
 * seek-bar progress value. The host calls initView first, then forwards onResume, onPause and
 * onDestroy to the embedded MapView. addPolylineList clears the map and merges consecutive
 * identical samples into parallel lists pointList and markList, each entry labelled with its time
 * range. It draws the track and builds barSelect, which maps each kept point to a progress value
 * by cumulative distance. moveMarkerView and movingMarker read these three lists to place the
 * marker and report its point and label to the LocationListener, while refreshMarker and
 * setShowBLueLocation handle a live position.
 */
package com.pelmenex.sport_module.ui.gps4g;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData;
import com.pelmenex.sport_module.ui.gps4g.bean.MapShowGpsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnMyLocationChangeListener so setShowBLueLocation can register this view for the
 * location layer's updates.
 */
public class RealtimeGpsMapItem extends RelativeLayout implements
        AMap.OnMyLocationChangeListener {

    /**
     * Created in initView; the lifecycle methods null-check it because the host may call them
     * before initView.
     */
    private MapView mMapView;
    /**
     * 地图
     */
    private AMap aMap;

    private UiSettings mUiSettings;
    /**
     * Built from the data's two corner points by addPolylineList and addMarkerList; refreshMarker
     * with isNow false fits the camera to it, so one of those must have run first.
     */
    private LatLngBounds latLngBounds;
    /**
     * The single red marker; it is null after clearMap, recreated on demand by refreshMarker and
     * deleteSportMarker, and replaced on each moveMarkerView call.
     */
    private Marker mak = null;
    //组立marker 方便改变
    private MarkerOptions nowMarkerView = new MarkerOptions();

    /**
     * One entry per run of identical consecutive samples, index-aligned with pointList, so
     * barSelect, pointList and markList can all share one index.
     */
    private List<MapGpsData> markList = new ArrayList<>();
    /**
     * Index into markList last chosen by moveMarkerView; addPolylineList resets it to 0 before
     * placing the marker.
     */
    private int lastMakNumber = 0;
    /**
     * Track points with consecutive duplicates removed, in sample order; movingMarker and
     * getPointDistanceList index into it.
     */
    private List<LatLng> pointList = new ArrayList<>();
    private List<LatLng> pointList2 = new ArrayList<>();
    /**
     * seekbar进度
     */
    List<Integer> barSelect = new ArrayList<>();
    /**
     * Last device position from onMyLocationChange; once set, setShowBLueLocation only recentres
     * on it instead of starting location again.
     */
    private LatLng nowLatLng;

    /**
     * When true, addPolylineList calls showBlueIcon right after aMap.clear(), so the blue dot is
     * restored on each rebuild.
     */
    private boolean needShowBlue = false;

    public RealtimeGpsMapItem(Context context) {
        super(context);
    }

    public RealtimeGpsMapItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RealtimeGpsMapItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Stops the client on the first callback, so each setShowBLueLocation call gives a single
        // fix; the blue-dot layer keeps calling back.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        if (location != null) {
            nowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(nowLatLng, 17));
        }
    }

    /**
     * Pans without changing zoom; does nothing until a first fix has arrived.
     */
    public void showNowLocation() {
        if (nowLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLng(nowLatLng));
        }
    }

    /**
     * latiLong is passed as "latitude_longitude" by this class; detailMsg is a mark label,
     * prefixed with the day string in movingMarker.
     */
    public interface LocationListener {
        void onLocationListener(String latiLong, String detailMsg);
    }

    LocationListener locationListener;

    public void setLocationListener(LocationListener listener) {
        locationListener = listener;
    }

    /**
     * Must run before any other method that uses aMap, since aMap, mMapView and amapInfoWindow are
     * only assigned here.
     */
    public void initView(Context context, Bundle savedInstanceState) {
        LayoutInflater.from(context).inflate(R.layout.sport_module_realgps_amapmap_view,this);

        mMapView = (MapView) findViewById(R.id.amap_map_view);
        // MapView needs onCreate with the saved state before getMap is called.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(false);

        // Custom info-window adapter; the marker titles set elsewhere are shown through it.
        amapInfoWindow = new AmapInfoWindow(context,mMapView);
        aMap.setInfoWindowAdapter(amapInfoWindow);

        //初始化地图控制器对象
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);//设置缩放按钮不显示
        //makerOptions管理myLocation
        nowMarkerView.draggable(false);
        // Sets up the shared red-marker template; refreshMarker, deleteSportMarker and
        // moveMarkerView add markers from it.
        nowMarkerView.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), com.pelmenex.sport_module.R.mipmap.location_big_red)));
        nowMarkerView.setFlat(false);
    }

    AmapInfoWindow amapInfoWindow;

    /**
     * 展示蓝色gps 位置
     */
    private void showBlueIcon() {
        MyLocationStyle myLocationStyle;
        // Stroke and fill color 0 is fully transparent ARGB, so only the dot is drawn, with no
        // accuracy circle.
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(0);

        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * The flag only affects later addPolylineList calls; either way, with no fix yet it enables
     * the location layer and starts a one-shot client.
     */
    public void setShowBLueLocation(boolean show) {
        needShowBlue = show;
        if (nowLatLng != null) {
            showNowLocation();
        } else {
            //初始化定位
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
            myLocationStyle.strokeColor(0);
            myLocationStyle.radiusFillColor(0);
            aMap.setMyLocationStyle(myLocationStyle);

            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMyLocationChangeListener(this);

            // Any failure to create or start the client is printed and ignored, leaving the
            // location layer on without the client.
            try {
                //初始化client
                if (mlocationClient == null) {
                    mlocationClient = new AMapLocationClient(getContext());
                }
                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created lazily in setShowBLueLocation, destroyed and set to null in onDestroy.
     */
    AMapLocationClient mlocationClient;


    /**
     * Sample time in seconds since the epoch, as countMarkTimeStr subtracts it from
     * System.currentTimeMillis()/1000.
     */
    private long timeShow = 0;

    /**
     * Builds an elapsed-time label from timeShow; for example, 5400 s past gives day 0, h 1, m 30,
     * so hours, minutes, then the "ago" text, and 90000 s gives only "1" with the day text.
     */
    private String countMarkTimeStr() {

        long pastTime = System.currentTimeMillis() / 1000 - timeShow;
        // A sample time in the future is clamped, so it reads as zero minutes ago.
        if (pastTime < 0)
            pastTime = 0;
        int day = (int) (pastTime / 24 / 3600);
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append(getResources().getString(R.string.gps_day_ago_text));
        } else {
            // day is 0 in this branch, so the day terms subtract nothing.
            int h = (int) ((pastTime - day * 24 * 3600) / 3600);
            int m = (int) (pastTime - h * 3600 - day * 24 * 3600) / 60;

            if (h > 0) {
                sb.append( h).append(getResources().getString(R.string.sport_module_unit_h));
            }
            sb.append(m).append(getResources().getString(R.string.sport_minute));
        }
        sb.append(getResources().getString(R.string.ago_txt));
        return sb.toString();
    }

    /**
     * Shows a live sample; with an empty title the label is the elapsed time, otherwise the title
     * shows for 60 s before sportRunnable switches it to elapsed time.
     */
    public void refreshMarker(MapGpsData map, boolean isNow, String title) {
        AwLog.v("MapTrack", "点击的marker: " + nowMarkerView.isFlat());
        LatLng latlng = new LatLng(map.getPoint().latitude,
                map.getPoint().longitude);
        // Re-adds the marker after clearMap has removed it.
        if (mak == null) {
            //makerOptions管理myLocation
            nowMarkerView.draggable(false);
            nowMarkerView.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getContext().getResources(), com.pelmenex.sport_module.R.mipmap.location_big_red)));
            nowMarkerView.setFlat(false);
            mak = aMap.addMarker(nowMarkerView);
        }

        // Assigned before countMarkTimeStr runs, here or later from sportRunnable.
        timeShow = map.getTime();
        if (isNow) {
            if (TextUtils.isEmpty(title)){
                mak.setTitle(countMarkTimeStr());
            }else {
                mak.setTitle(title);
                // Removing first keeps only one pending switch, so each new titled call restarts
                // the 60 s wait.
                mMapView.removeCallbacks(sportRunnable);
                mMapView.postDelayed(sportRunnable,60*1000);
            }
            mak.setPosition(latlng);
            mak.showInfoWindow();
            amapInfoWindow.getInfoWindow(mak);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));

        } else {
            // Not live: fit the whole stored bounds with 300 px padding instead of following the
            // point.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 300));
        }
    }

    /**
     * Posted on the MapView's handler; onDestroy removes it before destroying the map.
     */
    private Runnable sportRunnable = new Runnable() {
        @Override
        public void run() {
            deleteSportMarker();
        }
    };
    /**
     * Re-adds the marker if cleared, then replaces its title with the elapsed time since timeShow.
     */
    private void deleteSportMarker() {
        if (mak == null) {
            mak = aMap.addMarker(nowMarkerView);
        }

        mak.setTitle(countMarkTimeStr());
        mak.showInfoWindow();
        amapInfoWindow.getInfoWindow(mak);
    }


    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }


    }

    /**
     * 刷新当前gps位置
     */
    public void refreshLocation() {
        // Centres on the last kept track point at the current zoom; does nothing before a track is
        // loaded.
        if (pointList.size() > 0) {
            //移动点到地图中间
            aMap.moveCamera(CameraUpdateFactory.newLatLng(pointList.get(pointList.size()-1)));
        }
    }


    /**
     * 清除地图
     */
    public void clearMap() {
        aMap.clear();
        // Cleared so the next refreshMarker adds a new marker instead of updating one aMap.clear()
        // removed.
        mak = null;
    }


    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Handle of the full track line drawn by addPolylineList.
     */
    Polyline polyline;

    /**
     * Rebuilds everything from one data set; for samples A at 10:00, A at 10:05 and B at 10:10,
     * pointList becomes [A, B] and markList [A "10:00~10:05", B "10:10"].
     */
    public void addPolylineList(MapShowGpsData dataList, int seekBarProgress) {
        aMap.clear();
        //有数据居中 展示覆盖物
        pointList.clear();
        pointList2.clear();
        markList.clear();
        lastMarkerStr = "";
        //显示运动中的点
        if (needShowBlue) {
            showBlueIcon();
        }
        AwLog.i("MapTrack", "地图清除了一次 ");
        if (dataList.getDataList().size() > 0) {

            // Holds the previous sample's position; it starts at (0,0), so a first sample anywhere
            // else is always kept.
            LongitudeAndLatitude emptyLocation = new LongitudeAndLatitude(0, 0);
            String timeStartLong = "";
            String timeEndLong = "";
            MapGpsData gps = null;
            for (int i = 0; i < dataList.getDataList().size(); i++) {
                MapGpsData map = dataList.getDataList().get(i);
                //获取地点点
                LatLng latlng = new LatLng(map.getPoint().latitude,
                        map.getPoint().longitude);
                AwLog.i("MapTrack", "当前的点: " + map.getHourStr()+"// "+map.getPoint().latitude+"-"+map.getPoint().longitude);
                //点位置变化时才添加新点
                if (emptyLocation.latitude != map.getPoint().latitude || emptyLocation.longitude != map.getPoint().longitude) {
                    if (gps!=null){
                        // A run of one sample, or one whose first and last hour strings match,
                        // gets a single time instead of a range.
                        if (timeStartLong.equalsIgnoreCase(timeEndLong)){
                            gps.setMarkStr(timeStartLong);
                        }else {
                            gps.setMarkStr(timeStartLong + "~" + timeEndLong);
                        }
                        markList.add(gps);
                    }
                    gps = new MapGpsData(map.getTime(), map.getTimeStr(), map.getPoint());
                    gps.setDayStr(map.getDayStr());
                    gps.setHourStr(map.getHourStr());
                    timeStartLong = map.getHourStr();


                    AwLog.e("MapTrack", "添加的点: " + map.getHourStr());
                    pointList.add(latlng);
                    emptyLocation.latitude = map.getPoint().latitude;
                    emptyLocation.longitude = map.getPoint().longitude;
                }
                // Updated for every sample, repeats included, so it ends as the last hour string
                // of the current run.
                timeEndLong =  map.getHourStr();
            }
            // Closes the final run, which the loop leaves open.
            if (timeStartLong.equalsIgnoreCase(timeEndLong)){
                gps.setMarkStr(timeStartLong);
            }else {
                gps.setMarkStr(timeStartLong + "~" + timeEndLong);
            }
            markList.add(gps);
            PolylineOptions options = new PolylineOptions();

            options.addAll(pointList).width(25).zIndex(1);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.location_direction));
            polyline = aMap.addPolyline(options);

            // The start icon goes on the first kept point and the end icon on the last.
            addOneMarker(markList.get(0),true);
            addOneMarker(markList.get(markList.size()-1),false);

            //添加界线
            LatLng oneLatlng = new LatLng(dataList.getOneLatLng().latitude,dataList.getOneLatLng().longitude);
            LatLng twoLatLng = new LatLng(dataList.getTwoLatLng().latitude,dataList.getTwoLatLng().longitude);
            lastMakNumber = 0;
            // Runs before getPointDistanceList, so the label reported here is the one from the
            // loop, before any merging of equal progress values.
            moveMarkerView(seekBarProgress);
            // Bounds come from the data's two corner points, not from the drawn points.
            latLngBounds = new LatLngBounds(oneLatlng, twoLatLng);
            // Rebuilds barSelect with max 100 so it matches the new pointList and markList.
            getPointDistanceList(100);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 300));
        }
    }
    /**
     * Pans to the given coordinate at the current zoom.
     */
    public void moveMapLocation(LongitudeAndLatitude current){
        LatLng oneLatlng = new LatLng(current.getLatitude(),current.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLng(oneLatlng));
    }
    public void cusLocation(LatLng one ,LatLng two){
        if (one.longitude != two.longitude) {
            double twoLat = two.latitude;
            double oneLat = one.latitude;
            double twoLng = two.longitude;
            double oneLng = one.longitude;
        }
    }
    /**
     * Anchored at the icon centre so it sits on the track point rather than above it.
     */
    private void addOneMarker(MapGpsData map, boolean isStart ){
        MarkerOptions mOverlayOptions = new MarkerOptions();
        //添加在地图上显示的 覆盖物必须是可见的所以设置图标
        mOverlayOptions.draggable(false);
        mOverlayOptions.anchor(0.5f,0.5f);


        if (!isStart){
            mOverlayOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), com.pelmenex.sport_module.R.mipmap.location_end)));
        }else {
            mOverlayOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), com.pelmenex.sport_module.R.mipmap.location_start)));
        }
        mOverlayOptions.position(new LatLng(map.getPoint().latitude, map.getPoint().longitude));

        aMap.addMarker(mOverlayOptions);
    }

    /**
     * Adds a marker and a line through every raw sample without clearing the map; pointList,
     * markList and barSelect stay as they are.
     */
    public void addMarkerList(MapShowGpsData dataList) {
        if (dataList.getDataList().size() > 0) {
            List<LatLng> list = new ArrayList<>();
            for (MapGpsData map : dataList.getDataList()) {
                //添加在地图上显示的 覆盖物

                MarkerOptions mOverlayOptions = new MarkerOptions();
                //添加在地图上显示的 覆盖物必须是可见的所以设置图标
                mOverlayOptions.draggable(false);
                mOverlayOptions.icon(getGpsBitmap(false));
                mOverlayOptions.setFlat(true);
                mOverlayOptions.position(new LatLng(map.getPoint().latitude, map.getPoint().longitude));

                aMap.addMarker(mOverlayOptions);
                LatLng latlng = new LatLng(map.getPoint().latitude,
                        map.getPoint().longitude);
                list.add(latlng);
            }
            PolylineOptions options = new PolylineOptions();
            options.addAll(list).width(25).zIndex(1);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.location_direction));
            aMap.addPolyline(options);

            LatLng oneLatlng = new LatLng(dataList.getOneLatLng().latitude,
                    dataList.getOneLatLng().longitude);
            LatLng twoLatLng = new LatLng(dataList.getTwoLatLng().latitude,
                    dataList.getTwoLatLng().longitude);
            latLngBounds = new LatLngBounds(oneLatlng, twoLatLng);
        }
    }

    /**
     * Decodes the resource again on every call; addMarkerList calls it once per sample.
     */
    private BitmapDescriptor getGpsBitmap(boolean isStart) {
        BitmapDescriptor bitmap;
        if (isStart) {
            bitmap = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            com.pelmenex.sport_module.R.mipmap.location_start));
        } else {
            bitmap = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            com.pelmenex.sport_module.R.mipmap.location_start));
        }

        return bitmap;
    }

    /**
     * Changes only the template; markers already on the map keep their state until one is added
     * from it again, as moveMarkerView does.
     */
    public void setNowMarkerView(MapGpsData show) {
        nowMarkerView.position(new LatLng(show.getPoint().latitude,show.getPoint().longitude));
        nowMarkerView.title(show.getTimeStr());
        nowMarkerView.snippet(null);
        nowMarkerView.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),com.pelmenex.sport_module.R.mipmap.location_big_red)));
        nowMarkerView.infoWindowEnable(false);
        aMap.getProjection();
    }

    /**
     * Returns the field itself, so changes by the caller affect this view's marker data.
     */
    public List<MapGpsData> getMarkList() {
        return markList;
    }

    private void addPolylineList() {

    }


    private void showFirstMarker() {

    }

    /**
     * Redraws the track split at index; the point at index is in both lists, so the two lines join
     * there. index must be below markList.size().
     */
    private void refreshPolylineView(int index) {
        aMap.clear();
        if (markList.size() > 1) {

            List<LatLng> hasPointList = new ArrayList<>();
            List<LatLng> noPointList = new ArrayList<>();
            for (int i = index; i < markList.size(); i++) {
                noPointList.add(new LatLng(markList.get(i).getPoint().latitude, markList.get(i).getPoint().longitude));
                addOneMarker(markList.get(i),false);
            }
            for (int i = 0; i <= index; i++) {
                hasPointList.add(new LatLng(markList.get(i).getPoint().latitude, markList.get(i).getPoint().longitude));
                addOneMarker(markList.get(i),false);
            }
            PolylineOptions options = new PolylineOptions();

            options.addAll(hasPointList).width(25).zIndex(1);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.location_direction2));

            PolylineOptions options2 = new PolylineOptions();
            options2.addAll(noPointList).width(25).zIndex(1);
            options2.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.location_direction));
            aMap.addPolyline(options2);
            aMap.addPolyline(options);

        }
    }

    /**
     * 移动markerview
     */
    public void moveMarkerView(int perCent) {
        //修改当前Marker
        if (mak != null) {
            // Removing first keeps only one red marker on the map.
            mak.remove();
        }
        //控制move发生几次
        int moveMarkerNumber = perCent*(markList.size()-1)/100;

        if (moveMarkerNumber < markList.size()) {

            nowMarkerView.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), com.pelmenex.sport_module.R.mipmap.location_big_red)));
            lastMakNumber = moveMarkerNumber;
            mak = aMap.addMarker(nowMarkerView);

            MapGpsData curtentMarkerData = markList.get(moveMarkerNumber);
            if (locationListener != null) {
                // Reports "latitude_longitude" and the entry's label.
                locationListener.onLocationListener(curtentMarkerData.getPoint().latitude + "_" + curtentMarkerData.getPoint().longitude, curtentMarkerData.getMarkStr());
            }
            LatLng cameraUpdate = new LatLng(curtentMarkerData.getPoint().latitude, curtentMarkerData.getPoint().longitude);
            // Compares against the template's position, which only setNowMarkerView sets, not the
            // previous marker's; the camera pans only when that gap exceeds 500 m.
            if (nowMarkerView.getPosition()!=null &&AMapUtils.calculateLineDistance(nowMarkerView.getPosition(),cameraUpdate)>500){
                aMap.moveCamera(CameraUpdateFactory.newLatLng(cameraUpdate));
            }
            mak.setPosition(cameraUpdate);
            mak.setTitle(curtentMarkerData.getMarkStr());
            mak.showInfoWindow();
            amapInfoWindow.getInfoWindow(mak);
        }
    }

    /**
     * 每一个点直接的距离和
     */
    public List<Integer> getPointDistanceList(int max) {
        //数值增量
        List<Double> tempList = new ArrayList<>();
        barSelect.clear();
        //数值总和
        double countZong = 0;
        double distance = 0;
        for (int i = 1; i < pointList.size(); i++) {
            distance = AMapUtils.calculateLineDistance(pointList.get(i - 1), pointList.get(i));
            countZong += distance;
            tempList.add(distance);
        }
        //赋值seekbar进度
        if (countZong == 0) {
            return barSelect;
        }
        //将数值分到100 进度
        barSelect.add(0);
        int progress = -1;
        double tempDis = 0;
        for (Double dls : tempList) {
            tempDis += dls;
            //获取进度
            int gs = (int) (Math.round(max * tempDis / countZong));
            // Forces each value above the previous one, so short segments still get their own
            // step.
            if (gs<= progress){
                gs = progress+1;
            }
            // The cap is the literal 100, so with many points near the end several values can stay
            // at 100 and become equal.
            progress = Math.min(gs,100);
            barSelect.add(progress);
            Log.i("maptrack", "移动的seekbar " + progress + " 距离: "+tempDis +" == "+ countZong);
        }
        //计算合并点 需要两个list数量相同
        AwLog.i("MapTrack","计算后个字的点:barSelect: "+barSelect.size()+" =mark: "+markList.size());
        // Forces the last value to max, for rounding or a max other than 100.
        if (barSelect.get(barSelect.size()-1) != max){
            barSelect.set(barSelect.size()-1,max);
        }
        // Merging needs one progress value per markList entry; runs of equal values get one shared
        // time range.
        if (barSelect.size() == markList.size()){
            int oneInt = barSelect.get(0);
            List<Integer> tempList2 = new ArrayList<>();
            String timeStart = markList.get(0).getHourStr();
            String timeEnd = markList.get(0).getHourStr();
            for (int i = 1; i < barSelect.size(); i++) {
                // An equal value extends the current run; a new value closes it and starts the
                // next run at i.
                if (barSelect.get(i) == oneInt) {
                    tempList2.add(i);
                    timeEnd = markList.get(i).getHourStr();
                }else {
                    markGroup(tempList2, timeStart+"~"+timeEnd);
                    tempList2.clear();
                    timeStart = markList.get(i).getHourStr();
                    timeEnd = markList.get(i).getHourStr();
                    oneInt = barSelect.get(i);
                }

            }
            markGroup(tempList2, timeStart+"~"+timeEnd);
        }

        return barSelect;
    }


    /**
     * Labels the marks of a group of equal stops (indices from 1 up), and the mark just before
     * the group, with the group's time range.
     */
    private void markGroup(List<Integer> group, String timeStr) {
        // Caller indices start at 1, so group.get(0)-1 is never negative.
        if (group.isEmpty()) {
            return;
        }
        for (int j = 0; j < group.size(); j++) {
            //去掉多个点
            markList.get(group.get(j)).setMarkStr(timeStr);
        }
        markList.get(group.get(0)-1).setMarkStr(timeStr);
    }

    /**
     * 获取所有进度点
     */
    public List<Integer> getBarSelect() {
        return barSelect;
    }

    public void onDestroy() {
        if (mMapView != null) {
            // Drops the pending title switch first so it cannot run against a destroyed map.
            mMapView.removeCallbacks(sportRunnable);
            mMapView.onDestroy();
        }
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * Last label sent from movingMarker, so progress within the same label does not notify again;
     * addPolylineList resets it.
     */
    private String lastMarkerStr = "";

    /**
     * Expects barSelect[markerIndex] <= progress <= barSelect[markerIndex+1], markerIndex+1 within
     * pointList, and mak already added by moveMarkerView.
     */
    public void movingMarker(int progress, int markerIndex) {
        if (pointList.size() < 1) {
            return;
        }
        pointList2.clear();

        LatLng startPoint = pointList.get(markerIndex);
        LatLng endPoint = pointList.get(markerIndex + 1);

        // Both values are in progress units, not metres, so the fraction nowDinstance/sumDistance
        // places the marker within the segment.
        int sumDistance = barSelect.get(markerIndex + 1) - barSelect.get(markerIndex);
        int nowDinstance = progress - barSelect.get(markerIndex);
        // Latitude and longitude are interpolated linearly by progress within the segment, so the
        // marker stays on the drawn segment, also when it runs due north or due east. For example,
        // with barSelect 40 and 60 around progress 50, the marker sits halfway and lat = start +
        // 0.5 * (end - start).
        double lat = startPoint.latitude + (endPoint.latitude - startPoint.latitude) * nowDinstance / sumDistance;
        double lng = startPoint.longitude + (endPoint.longitude - startPoint.longitude) * nowDinstance / sumDistance;
        LatLng animLatlng = new LatLng(lat, lng);
        mak.setPosition(animLatlng);

        // The highlighted line runs through every kept point up to markerIndex, then ends at the
        // interpolated position.
        for (int i = 0; i <= markerIndex; i++) {
            pointList2.add(pointList.get(i));
        }
        pointList2.add(animLatlng);

        // Removing the previous line keeps a single highlighted stretch.
        if (polyline2 != null) {
            polyline2.remove();
        }
        PolylineOptions options = new PolylineOptions();
        options.addAll(pointList2).width(25).zIndex(1);
        options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.mipmap.location_direction2));

        polyline2 = aMap.addPolyline(options);
        //更新时间
        if (progress==100){
            markerIndex = markList.size()-1;
        }
        mak.setTitle(markList.get(markerIndex).getMarkStr());
        // Notifies only when the label changes; the detail is the day string, a space, then the
        // label.
        if (locationListener != null && !lastMarkerStr.equalsIgnoreCase(markList.get(markerIndex).getMarkStr())) {
            String point = markList.get(markerIndex).getPoint().latitude+"_"+markList.get(markerIndex).getPoint().longitude;
            locationListener.onLocationListener(point, markList.get(markerIndex).getDayStr()+" "+markList.get(markerIndex).getMarkStr());
            lastMarkerStr = markList.get(markerIndex).getMarkStr();
        }
        amapInfoWindow.changeText(mak.getTitle());
    }



    /**
     * The highlighted stretch up to the moving marker, replaced on each movingMarker call.
     */
    Polyline polyline2;


}
