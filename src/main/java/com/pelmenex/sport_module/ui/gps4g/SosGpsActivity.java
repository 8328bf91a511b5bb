/*
 * Shows one watch alert for a location passed in as two numbers joined by an underscore: an SOS
 * call when type is 1, otherwise a safe-area exit. onCreate injects the Intent extras, then sets
 * the title, places a map marker and fills in the time and address text. The address comes from a
 * stored notice record, or failing that from a background reverse lookup. Tapping the navigation
 * view opens a chooser dialog, and closing it launches the chosen external map app with converted
 * coordinates. onDestroy disposes any lookup that is still pending.
 */
package com.pelmenex.sport_module.ui.gps4g;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.pelmenex.data_link.seq.TB_4g_notice;
import com.pelmenex.data_link.seq.util.TB4gNoticeUtil;
import com.pelmenex.data_link.seq.util.TbRealtimeLocationUtil;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.device_module.common.utils.ContextUtil;
import com.pelmenex.lib_common.BaseActivity2;
import com.pelmenex.lib_common.date.DateUtil;
import com.pelmenex.lib_common.toast.ToastUtils;
import com.pelmenex.sport_module.R;
import com.pelmenex.sport_module.databinding.SportModuleSosGpsMainBinding;
import com.pelmenex.sport_module.ui.gps4g.bean.MapGpsData;
import com.pelmenex.sport_module.ui.gps4g.dialog.NavigationGpsDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class SosGpsActivity extends BaseActivity2 {

    /**
     * Filled in by the injector. getStringExtra yields null when the extra is missing, so later
     * checks use TextUtils.isEmpty, which treats null and empty alike.
     */
    @Autowired
    String location = "";
    /**
     * A value of 1 selects the SOS title, text and notice kind; any other value selects the
     * safe-area variants.
     */
    @Autowired
    int type = 1;
    /**
     * Kept as the default when the Intent has no time extra. Used both for display formatting and
     * as a key for the stored notice lookup.
     */
    @Autowired
    long time = 1665367810L;

    private SportModuleSosGpsMainBinding binding;
    private String sosPhone = "";
    private NavigationGpsDialog gpsDialog;
    /**
     * Kept so onDestroy can cancel a reverse lookup that is still running when the screen closes.
     */
    private Disposable addressDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SportModuleSosGpsMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Injection must come before the init calls below, because all of them read location, type
        // and time.
        ARouter.getInstance().inject(this);

        initTitleBar();

        initMapView(savedInstanceState);

        initDataAndEvent();
    }

    private void initTitleBar() {
        if (type == 1) {
            setTitleText("SOS详情");
        }else {
            setTitleText("离开安全区域");
        }
        setTitleBarBackgroundColor(R.color.windowBackGround);
        setLeftBackTo();
    }

    private void initMapView(Bundle savedInstanceState) {
        // The map view is initialised even when there is no location, so the screen still shows a
        // map, just without a marker.
        binding.realtimeMapLayout.initView(this, savedInstanceState);
        if (TextUtils.isEmpty(location)) {
            return;
        }
        // For "30.5_114.3" this gives ["30.5","114.3"], passed to the converter in that order. A
        // value without "_" leaves a single element, and reading latLng[1] then throws
        // ArrayIndexOutOfBoundsException.
        String[] latLng = location.split("_");
        DateUtil dateUtil = new DateUtil(time, true);

        LatLng latLng1 = new TbRealtimeLocationUtil().changeGaodeLatLng(this, Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        // LongitudeAndLatitude takes latitude first, built here from the converted point.
        LongitudeAndLatitude longitudeAndLatitude = new LongitudeAndLatitude(latLng1.latitude, latLng1.longitude);

        MapGpsData mapGpsData = new MapGpsData(time, dateUtil.getMMdd_HHmmDate(), longitudeAndLatitude);
        binding.realtimeMapLayout.refreshMarker(mapGpsData, true, "");
    }

    private void initDataAndEvent() {
        // With no location, neither the dialog nor any listener is set up. The navigation view
        // then does nothing, so getOtherAppMap never runs with an empty location.
        if (TextUtils.isEmpty(location)) {
            return;
        }
        String[] latLng = location.split("_");
        gpsDialog = new NavigationGpsDialog(this);

        TB_4g_notice one4gTb;
        DateUtil dateUtil = new DateUtil(time, true);
        if (type == 1) {
            binding.realtimeAddressTime.setText(dateUtil.getMMdd_HHmmDate() + " 手表端发起紧急呼救");
            // Looks up a stored notice for the cached device IMEI at exactly this time and notice
            // kind; the result is null when nothing matches.
            one4gTb = new TB4gNoticeUtil().getOne4gTb(ContextUtil.getMyCacheImei(), time, TB_4g_notice.NOTICE_SOS);
        }else {
            binding.realtimeAddressTime.setText(dateUtil.getMMdd_HHmmDate() + " 手表离开安全区域");
            one4gTb = new TB4gNoticeUtil().getOne4gTb(ContextUtil.getMyCacheImei(), time, TB_4g_notice.NOTICE_GEOFENCING);
        }

        // Stored display text wins. Only when it is missing or empty is the address resolved in
        // the background, and until then the field shows its layout text.
        if (one4gTb != null && !TextUtils.isEmpty(one4gTb.getShow_content())) {
            binding.realtimeAddress.setText(one4gTb.getShow_content());
        }else {
            parseMyAddress(latLng);
        }

        binding.sosNavigationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gpsDialog.show();
            }
        });
        // Navigation starts on dismiss, so every way of closing the dialog calls getOtherAppMap
        // with whatever getChooseType reports at that moment.
        gpsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getOtherAppMap(gpsDialog.getChooseType());
            }
        });
    }

    private void parseMyAddress(final String[] latLng) {
        // Conversion and reverse geocoding run on an IO thread, and only the final text is set on
        // the main thread. Any failure, including a NumberFormatException from the split values,
        // is only printed.
        addressDisposable = Observable.just(latLng)
                .subscribeOn(Schedulers.io())
                .map(new Function<String[], String>() {
                    @Override
                    public String apply(String[] strings) throws Exception {
                        GpsParseUtil gpsParseUtil = new GpsParseUtil();
                        LatLng latLng1 = new TbRealtimeLocationUtil().changeGaodeLatLng(SosGpsActivity.this, Double.parseDouble(strings[0]), Double.parseDouble(strings[1]));
                        return gpsParseUtil.locationParseAddress(SosGpsActivity.this, latLng1.latitude, latLng1.longitude);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        binding.realtimeAddress.setText(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 高德地图App进行导航
     */
    private void goGaodeMapApp(LongitudeAndLatitude longitudeAndLatitude, String address) {
        try {
            // If no installed app handles this URI, startActivity throws
            // ActivityNotFoundException, which is caught below to show the not-installed toast
            // instead of crashing.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("androidamap://route?sourceApplication=" + "appName" + "&slat=&slon=&sname="+"我的位置"+"&dlat=" + longitudeAndLatitude.latitude
                            + "&dlon=" +  longitudeAndLatitude.longitude + "&dname=" + address + "&dev=0&t=2"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast("未安装 高德地图");
        }
    }

    /**
     * 百度地图App进行导航
     */
    private void goBaiduMapApp(LongitudeAndLatitude longitudeAndLatitude, String address) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("baidumap://map/geocoder?location="+longitudeAndLatitude.latitude+","+longitudeAndLatitude.longitude+"&coord_type=gcj02"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast("未安装 百度地图");
        }
    }

    /**
     * 腾讯地图App进行导航
     */
    private void goTencentMapApp(LongitudeAndLatitude longitudeAndLatitude, String address) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to="+address
                            +"&tocoord="+longitudeAndLatitude.latitude+","+longitudeAndLatitude.longitude+"&policy=0&referer=appName"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast("未安装 腾讯地图");
        }
    }

    /**
     * 判断app是否安装
     */
    private boolean isInstallApp(String mapPackageName) {
        // Returns whether a directory named after the package exists under that path.
        File file = new File("/data/data/"+ mapPackageName);
        return file.exists();
    }

    /** 去指定地图地图导航 **/
    private void getOtherAppMap(int type) {

        // Reads whatever address text is on screen, which may still be the layout's initial text
        // if the background lookup has not finished.
        String myAddress = binding.realtimeAddress.getText().toString();
        // For example, "AxB" split on the marker gives ["A","B"] and "B" is used. With no marker,
        // or only a trailing one as in "Ax", a single element remains and the leading text is
        // used.
        String[] address = myAddress.split("街道");
        String[] latLng = location.split("_");
        // Navigation gets the coordinates from the Intent with the same changeGaodeLatLng
        // conversion used for the marker.
        LatLng latLng1 = new TbRealtimeLocationUtil().changeGaodeLatLng(this, Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
        double lat = latLng1.latitude;
        double lng = latLng1.longitude;
        LongitudeAndLatitude gpsData = new LongitudeAndLatitude(lat, lng);
        String parseAddress = "";
        if (address.length > 1) {
            parseAddress = address[1];
        }else {
            parseAddress = address[0];
        }
        // Values 1, 2 and 3 pick the three apps; any other chooser value leaves the switch without
        // action.
        switch (type) {
            case 1:
                goGaodeMapApp(gpsData, parseAddress);
                break;
            case 2:
                goBaiduMapApp(gpsData, parseAddress);
                break;
            case 3:
                goTencentMapApp(gpsData, parseAddress);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a SIM number changed elsewhere is picked up when the user
        // returns to this screen.
        sosPhone = UserConfig.getInstance().getDeviceSim();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the subscriber from writing into the binding of a
        // destroyed activity. The null check covers screens where no lookup started, such as those
        // with no location or with a stored address.
        if (addressDisposable != null && !addressDisposable.isDisposed()) {
            addressDisposable.dispose();
        }
        super.onDestroy();
    }
}
