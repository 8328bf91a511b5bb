/*
 * Shows a wearer's last known position on an AMap map, alongside the phone's own location.
 * onCreate creates the MapView, and initView then enables the my-location layer with this activity
 * as its LocationSource. initView also starts repeating phone location updates and draws the
 * position stored in WearUserInfo. initEven then asks G4LocationPresenter for fresh positions, and
 * loadServiceDataSuccess writes matching entries back into WearUserInfo and redraws through
 * fresh_ui. Each redraw converts the stored coordinates, moves the camera, replaces the wearer
 * marker and starts a reverse-geocode whose callback fills in the address text. The activity's
 * lifecycle methods forward their calls to the MapView.
 */
package com.pelmenex.sport_module.gps.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.data_link.user_pre.WearUserInfo;
import com.pelmenex.lib_common.utils.WindowUtil;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.gps.contract.G4DeviceLocationContract;
import com.pelmenex.sport_module.gps.contract.G4LocationPresenter;
import com.pelmenex.sport_module.gps.data.G4LocationDown;
import com.pelmenex.sport_module.gps.utils.CoordinateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GaoDeMapActivity extends AppCompatActivity implements View.OnClickListener, G4DeviceLocationContract.G4DeviceLocationView, LocationSource, AMapLocationListener {
    private ImageView g4_location_back_btn;
    private ImageView g4_phone_contact;
    private ImageView g4_phone;
    private ImageView g4_location;
    private TextView g4_phone_contact_name;
    private TextView g4_device_type;
    private TextView g4_location_history_address;
    private TextView g4_location_history_time;

    private G4LocationPresenter g4LocationPresenter;
    private WearUserInfo wearUserInfo;
    /**
     * Holds the converted wearer position from the last fresh_ui run that had a location date. The
     * locate button recentres on it, and it stays null until such a run happens.
     */
    private LatLng latLng;

    private MapView mapView;
    private AMapLocationClient mLocationClient = null;
    private AMap aMap;
    /**
     * The map sets this when the location layer activates and clears it on deactivate; phone fixes
     * are forwarded to the layer only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Cleared after the first successful phone fix, so later fixes (every 2000 ms) stop moving the
     * camera away from the wearer.
     */
    private boolean isFirstLoc = true;
    private GeocodeSearch geocodeSearch;
    /**
     * The only reference to the wearer marker on the map, which addMarkers uses to remove the old
     * marker before drawing a new one.
     */
    private Marker wearerMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setTopWindows(getWindow());
        setContentView(R.layout.activity_gao_de_map);
        mapView = findViewById(R.id.mapview);
        // The MapView receives the saved state here, before initView calls mapView.getMap().
        mapView.onCreate(savedInstanceState);
        initView();
        initEven();
    }

    private void initView() {
        wearUserInfo = WearUserInfo.getInstance(GaoDeMapActivity.this);

        g4_location_back_btn = findViewById(R.id.g4_location_back_btn);
        g4_phone_contact = findViewById(R.id.g4_phone_contact);
        g4_phone = findViewById(R.id.g4_phone);
        g4_location = findViewById(R.id.g4_location);
        g4_phone_contact_name = findViewById(R.id.g4_phone_contact_name);
        g4_device_type = findViewById(R.id.g4_device_type);
        g4_location_history_address = findViewById(R.id.g4_location_history_address);
        g4_location_history_time = findViewById(R.id.g4_location_history_time);


        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // Registering this activity as the location source is what makes the map call activate
            // and deactivate below.
            aMap.setLocationSource(this);// 设置定位监听
            uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }
        // location() must run before fresh_ui, because it creates geocodeSearch. If it ran later,
        // or if the client failed to build, getAddress would find geocodeSearch null and skip the
        // address lookup.
        location();
        fresh_ui();
    }

    private void fresh_ui() {
        double latitude = wearUserInfo.getLatitude();
        double longitude = wearUserInfo.getLongitude();
        String location_date = wearUserInfo.getLocation_date();
        String contactphone = wearUserInfo.getPhone();
        String contactname = wearUserInfo.getName();
        String deviceType = wearUserInfo.getDeviceId();

        // An empty location date means no stored position, so nothing is drawn and latLng keeps
        // its previous value (null on the first run).
        if (!TextUtils.isEmpty(location_date)) {
            g4_phone_contact_name.setText(contactname);
            g4_device_type.setText(deviceType);
            g4_location_history_time.setText(location_date);
            //角度  中心点坐标 缩放系数
            latLng = CoordinateUtil.transformFromWGSToGCJ(new LatLng(latitude, longitude));
            // The zoom is applied before centring, so the wearer ends up in the middle at level
            // 18. The phone's first fix uses level 17, so whichever camera move runs later decides
            // the view.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            // Each refresh replaces the previous wearer marker.
            addMarkers(latLng.latitude, latLng.longitude);
            // 地址由逆地理编码回调异步填入
            getAddress(latLng);
        }
    }

    /**
     * 开启定位
     */
    private void location() {
        try {
            // The constructor is wrapped because it may throw. On failure the client stays null,
            // and the method returns before starting updates or creating the geocoder.
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式 ，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 只是一次定位 还是多次定位
        mLocationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI，默认为强制刷新
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // With setOnceLocation(false) and a 2000 ms interval, fixes keep arriving through
        // onLocationChanged until onDestroy stops the client.
        mLocationClient.startLocation();


        geocodeSearch = new GeocodeSearch(this);
        //逆编码 获取地址信息监听事件
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // Only result code 1000 is handled; any other code leaves the address text as it
                // was.
                if (i == 1000) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    String adCode = regeocodeAddress.getAdCode();//得到城市名代码
                    List aois = regeocodeAddress.getAois();//Aoi信息：名称、id、距中心点距离、面积、范围
                    String building = regeocodeAddress.getBuilding();//楼号
                    List businessAreas = regeocodeAddress.getBusinessAreas();//营业区域
                    String city = regeocodeAddress.getCity();//城市
                    String cityCode = regeocodeAddress.getCityCode();//城市名代码
                    String formatAddress = regeocodeAddress.getFormatAddress();//结构化地址信息
                    String neighborhood = regeocodeAddress.getNeighborhood();//社区信息：名称、类型、id
                    // This combined string is written only to the log; the screen shows
                    // formatAddress alone.
                    String s = adCode + "  " + aois.toString() + "  " + building + "  " + businessAreas.toString() + "  " + city + "  " + cityCode + "  " + formatAddress + "  " + neighborhood;
                    Log.i("geocodeSearch", "geocodeSearch=" + s);
                    g4_location_history_address.setText(formatAddress);

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                Log.i("geocodeSearch", "geocodeSearch=" + i + " " + geocodeResult);
            }
        });
    }


    private void initEven() {
        g4LocationPresenter = new G4LocationPresenter(this);
        g4_location_back_btn.setOnClickListener(this);
        g4_location.setOnClickListener(this);
        g4_phone.setOnClickListener(this);
        // The presenter answers through loadServiceDataSuccess or loadDataFail on this activity.
        g4LocationPresenter.getG4DeviceLocationServer(UserConfig.getInstance().getNewUID());
    }

    @Override
    public void loadDataFail() {
    }

    @Override
    public void loadServiceDataSuccess(List<G4LocationDown.DataDTO> data) {
        // An empty list leaves both the stored data and the map unchanged.
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                G4LocationDown.DataDTO dataDTO = data.get(i);
                // Every entry for this wearer overwrites the stored position and redraws. With
                // several matches the last one in the list wins, and each one replaces the marker.
                if (wearUserInfo.getId() == dataDTO.getWearerId()) {
                    double altitude = dataDTO.getAltitude();
                    double latitude = dataDTO.getLatitude();
                    double longitude = dataDTO.getLongitude();
                    String time = dataDTO.getTime();
                    // The values are stored before fresh_ui runs, since fresh_ui reads the
                    // position only from WearUserInfo. They also persist in WearUserInfo beyond
                    // this screen.
                    wearUserInfo.setLatitude(latitude);
                    wearUserInfo.setLongitude(longitude);
                    wearUserInfo.setLocation_date(time);
                    fresh_ui();
                }
            }
        }
    }


    /**
     * 点坐标转换成地址
     */
    public String getAddress(LatLng latLonPoint) {
        if (geocodeSearch == null) {
            return "获取失败";
        }
        // The point has already been converted by fresh_ui. The query tags it with the "autonavi"
        // coordinate type and a radius of 200.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLonPoint.latitude, latLonPoint.longitude), 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);

        // The address is delivered later to onRegeocodeSearched, and fresh_ui ignores this return
        // value, so both paths return the same fixed text.
        return "获取失败";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.g4_location_back_btn) {
            finish();
        } else if (id == R.id.g4_phone) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            String contactphone = wearUserInfo.getPhone();
            callPhone(contactphone);
        } else if (id == R.id.g4_location) {
            // Without a stored location date, latLng may still be null, so the camera is left
            // where it is.
            if (TextUtils.isEmpty(wearUserInfo.getLocation_date())) {
                return;
            }
            // Only the centre changes; the current zoom level is kept.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    /*
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
    }

    // 定位回调方法
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; any other code is only logged in the else
            // branch.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位结果中不会有地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                // Every successful fix reaches the location layer; only the first one zooms to 17
                // and centres the map.
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
                // The first fix centres on the phone at zoom 17. If the wearer's position was
                // drawn before it, the camera leaves the wearer.
                if (isFirstLoc) {
                    //设置缩放级别
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    //将地图移动到定位点
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    StringBuffer buffer = new StringBuffer();

                    buffer.append(aMapLocation.getCountry() + "" + aMapLocation.getProvince() + "" + aMapLocation.getCity() + "" + aMapLocation.getProvince() + "" + aMapLocation.getDistrict() + "" + aMapLocation.getStreet() + "" + aMapLocation.getStreetNum());

                    isFirstLoc = false;
                }

            } else {
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    /*
     * 在地图中添加一个标注的经纬度位置
     */
    private void addMarkers(double Latitude, double Longitude) {
        MarkerOptions options = new MarkerOptions();
        //偏移量
        options.anchor(1.3f, 1.5f);
        // The icon is decoded from the watch_3x resource on every redraw.
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.watch_3x)));
        options.position(new LatLng(Latitude, Longitude));
        if (wearerMarker != null) {
            wearerMarker.remove();
        }
        Marker marker = aMap.addMarker(options);
        // Keeping the new marker here lets the next call remove it, so at most one wearer marker
        // is on the map at a time.
        wearerMarker = marker;
        marker.setClickable(true);
        startGrowAnimation(marker);
        marker.showInfoWindow();
    }

    /**
     * 添加标记动画效果
     */
    private void startGrowAnimation(Marker marker) {
        if (marker != null) {
            // The marker scales from 0 to full size on both axes, linearly, over 1000 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            //整个移动所需要的时间
            scaleAnimation.setDuration(1000);
            //设置动画
            marker.setAnimation(scaleAnimation);
            //开始动画
            marker.startAnimation();
            marker.showInfoWindow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView does not follow the activity lifecycle by itself, so each callback is
        // forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client is null if its constructor threw in location(). Updates are stopped before
        // the client is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapView.onSaveInstanceState(outState);
    }


}
