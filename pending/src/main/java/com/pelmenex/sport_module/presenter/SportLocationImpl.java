/*
 * Loads the GPS track of one sport session and reports it, with its summed distance, to a
 * LocationCallback on the Android main thread. getAllLocation starts getLocationData, which works
 * on an RxJava IO thread. It tries the local store first: LitePal rows for phone sessions,
 * ModuleRouteSportService for device sessions. It then tries a track file on storage, unzipping it
 * when only the .zip is present. When neither gives points, getLocationFromNet downloads the file,
 * retrying once on failure, and then runs getLocationData again with downloading disabled so the
 * chain ends. Each path shown here ends in onLocationSuccess, with an empty LocationsData when
 * nothing was found.
 */
package com.pelmenex.sport_module.presenter;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.data_link.utils.AppConfigUtil;
import com.pelmenex.lib_common.ZipUtil;
import com.pelmenex.sport_module.gps.data.GpsUpData;
import com.pelmenex.sport_module.gps.data.TB_location;
import com.pelmenex.sport_module.model.LocationsData;
import com.pelmenex.sport_module.net.NetFactory;
import com.pelmenex.sport_module.net.callback.MyCallback;
import com.pelmenex.sport_module.util.Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class SportLocationImpl {

    /**
     * Held in one field, so a later getAllLocation call replaces the callback that a still-running
     * earlier request reports to, including its network retries.
     */
    private LocationCallback locationCallback;

    public interface LocationCallback{
        void onLocationSuccess(LocationsData locationsData);
        int onLocationFail();
    }

    /**
     * isNet is passed as true, which allows one round of downloading when neither the store nor
     * the track file has points.
     */
    public void getAllLocation(CopySportGps copySportGps, LocationCallback locationCallback){

        this.locationCallback = locationCallback;
        getLocationData(copySportGps,true);

    }

    private void getLocationData(final CopySportGps copySportGps, final boolean isNet){

        // The database and file reads run inside map on an IO thread, and the result is delivered
        // on the main thread, where the callback is invoked.
        Observable.fromArray(copySportGps)
                .observeOn(Schedulers.io())
                .map(new Function<CopySportGps, LocationsData>() {
                    @Override
                    public LocationsData apply(CopySportGps copySportGps) throws Exception {

                        LocationsData locationsData = getLocationFromDb(copySportGps);
                        // The file is only tried when the store has no points for this session.
                        if (locationsData.isHasData()) return locationsData;
                        else return getLocationFromFile(copySportGps.getUid(),copySportGps.getStart_time(),copySportGps.getData_from());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LocationsData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LocationsData locationsData) {

                // With no data and isNet true, the file is downloaded and the lookup repeated.
                // With no data after a download (isNet false), the empty result is reported so the
                // chain stops instead of downloading again.
                if (!locationsData.isHasData())
                    if (isNet) getLocationFromNet(copySportGps,true);
                    else locationCallback.onLocationSuccess(locationsData);
                else
                    locationCallback.onLocationSuccess(locationsData);
            }

            @Override
            public void onError(Throwable e) {
                e.fillInStackTrace();
                // Any exception in the map step, such as a null data_from, is reported as a
                // success carrying an empty LocationsData.
                locationCallback.onLocationSuccess(new LocationsData());
            }

            @Override
            public void onComplete() {

            }
        });


    }


    private LocationsData getLocationFromDb(CopySportGps copySportGps){

        // data_from decides the source. Upper-casing with Locale.US makes the check
        // case-insensitive, so "android" and "Android 10" both count as phone sessions.
        String dataFrom = copySportGps.getData_from().toUpperCase(Locale.US);
        LocationsData locationsData =  new LocationsData();

        if (dataFrom.contains("ANDROID") || dataFrom.contains("IPHONE")) {
            // Phone sessions are keyed by uid and by time_id equal to the session start_time. They
            // are ordered by time so that consecutive rows form the distance segments.
            List<TB_location> locationList = DataSupport.where("uid=? and time_id=?",
                    String.valueOf(copySportGps.getUid()), String.valueOf(copySportGps.getStart_time()))
                    .order("time asc").find(TB_location.class);
            if(locationList!=null && locationList.size()>0){
                locationsData.setHasData(true);
                List<LongitudeAndLatitude> longitudeAndLatitudeList = transformPhoneLocationData(locationList);
                locationsData.setLatitudes(longitudeAndLatitudeList);
                locationsData.setGpsDistance(calculateGpsDistance(longitudeAndLatitudeList));
            }
        } else {
            // Device sessions are looked up by uid, start and end time and source; a null or empty
            // list means no data.
            List<LongitudeAndLatitude> longitudeAndLatitudes = ModuleRouteSportService.getInstance().
                    getDeviceLocation(copySportGps.getUid(), copySportGps.getStart_time(),
                            copySportGps.getEnd_time(), copySportGps.getData_from());
                if(longitudeAndLatitudes != null && longitudeAndLatitudes.size()>0) {
                    locationsData.setHasData(true);
                    locationsData.setLatitudes(longitudeAndLatitudes);
                    float distance = calculateGpsDistance(longitudeAndLatitudes);
                    locationsData.setGpsDistance(distance);
                }
        }

        return locationsData;
    }

    private List<LongitudeAndLatitude> transformPhoneLocationData(List<TB_location> locationList){

        List<LongitudeAndLatitude> longitudeAndLatitudeList = new ArrayList<>();

        for (int i = 0; i < locationList.size(); i++) {
            // Points with both latitude and longitude zero are dropped; a point with only one
            // coordinate zero is kept.
            if(locationList.get(i).getLat() != 0 || locationList.get(i).getLon() != 0){
                LongitudeAndLatitude longitudeAndLatitude = new LongitudeAndLatitude();
                longitudeAndLatitude.setLatitude(locationList.get(i).getLat());
                longitudeAndLatitude.setLongitude(locationList.get(i).getLon());
                longitudeAndLatitude.setTime(locationList.get(i).getTime());
                longitudeAndLatitudeList.add(longitudeAndLatitude);
            }
        }
        return longitudeAndLatitudeList;
    }



    /**
     * Sums the distance between each pair of consecutive points in the unit returned by
     * getGoogleLocationDistance, so for points A, B, C the result is d(A,B) + d(B,C). A list of
     * zero or one point gives 0.
     */
    private float calculateGpsDistance(List<LongitudeAndLatitude> locationList){
        double sumDistance = 0;
        long moveTime = 0;
        for (int i = 1; i < locationList.size(); i++) {
            double distance = getGoogleLocationDistance(locationList.get(i - 1).latitude,
                    locationList.get(i - 1).longitude, locationList.get(i).latitude, locationList.get(i).longitude);
            // Steps above 0.0005 count as movement and their time differences add up in moveTime,
            // which is only logged and does not change the returned distance.
            if(distance > 0.0005){
                moveTime += locationList.get(i).getTime() - locationList.get(i-1).getTime();
            }
            sumDistance += distance;
        }
        AwLog.i("SportLocation","移动的距离: "+moveTime);
        return (float) sumDistance;
    }

    /**
     * Location.distanceBetween writes the distance in metres to results[0]. That value divided by
     * 1000 is passed to Util.meterToMile, and the result is returned.
     */
    public double getGoogleLocationDistance(double lat1,double lng1,double lat2,double lng2) {

        float[] results = new float[1];
        Location.distanceBetween(lat1,lng1,lat2,lng2,results);
        return  Util.meterToMile(results[0]/1000);
    }

    // is miles
    public double getLocationDistance(double lat1, double lon1, double lat2,
                                      double lon2) {

        // Spherical law of cosines: dist is first the cosine of the central angle between the two
        // points.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math
                .cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        // acos gives the angle in radians, and rad2deg turns it into degrees. Then 60 nautical
        // miles per degree and 1.1515 statute miles per nautical mile give miles: two points one
        // degree apart on a meridian give 60 * 1.1515 = 69.09.
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return dist;
    }

    double deg2rad(double degree) {
        return degree / 180 * Math.PI;
    }

    double rad2deg(double radian) {
        return radian * 180 / Math.PI;
    }

    /**
     * Builds <base>Zeroner/vitality/sport_gps/gps/<uid>_gps_<start_time>_<source>.txt or .zip. The
     * source is "Android" or "iPhone" when data_from contains those words in any case, else
     * data_from unchanged. For example, uid 7, start_time 1500 and data_from "android_8" give
     * 7_gps_1500_Android.txt.
     */
    private LocationsData getLocationFromFile(long uid, long start_time, String data_from){
        LocationsData locationsData = new LocationsData();
        String tempDataFrom;
        if(data_from.toLowerCase(Locale.US).contains("android")){
            tempDataFrom = "Android";
        }else if(data_from.toLowerCase(Locale.US).contains("iphone")){
            tempDataFrom = "iPhone";
        }else tempDataFrom = data_from;

        String filePath = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/sport_gps/gps/"+uid+"_gps_"+start_time+"_"+tempDataFrom+".txt";
        String zipFilePath = AppConfigUtil.getBaseSdPath() + "Zeroner/vitality/sport_gps/gps/"+uid+"_gps_"+start_time+
                "_"+tempDataFrom+".zip";

        File gpsfile = new File(filePath);

        List<LongitudeAndLatitude> longitudeAndLatitudeList = new ArrayList<>();
        if(gpsfile.exists()){
            longitudeAndLatitudeList.addAll(getLocationFromFilePath(filePath));
        }else {

            File zipFile = new File(zipFilePath);
            if(zipFile.exists()) {
                // unZip is given the .txt file as its target, and that path is read only when it
                // reports success; otherwise the list stays empty.
                boolean isSuccess = ZipUtil.unZip(zipFile, gpsfile);
                if(isSuccess) {
                    longitudeAndLatitudeList.addAll(getLocationFromFilePath(filePath));
                }
            }else {
                // Reporting no data is what lets getLocationData fall back to the network.
                locationsData.setHasData(false);
                return locationsData;
            }
        }
        // Also reached when unzipping fails or the file has no usable points. An empty track then
        // counts as not found, so getLocationData may fall back to the network.
        locationsData.setHasData(!longitudeAndLatitudeList.isEmpty());
        locationsData.setLatitudes(longitudeAndLatitudeList);
        locationsData.setGpsDistance(calculateGpsDistance(longitudeAndLatitudeList));
        return locationsData;

    }

    /**
     * Joins the trimmed lines into one string and parses it with Gson as a JSON array of
     * GpsUpData: y becomes latitude, x longitude and t time. Points with both x and y zero are
     * skipped. Any exception is printed and the points collected so far are returned, so an
     * unreadable or malformed file, like an empty one that parses to null, gives an empty list.
     */
    private List<LongitudeAndLatitude> getLocationFromFilePath(String filePath){

        List<LongitudeAndLatitude> longitudeAndLatitudeList = new ArrayList<>();

        try {
            File gpsfile = new File(filePath);
            FileReader fileReader = new FileReader(gpsfile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String tempString;
            String sa = "";
            while ((tempString = bufferedReader.readLine()) != null) {
                sa += tempString.trim();
            }
            bufferedReader.close();
            List<GpsUpData> savedGpsDatas = new Gson().fromJson(sa,new TypeToken<List<GpsUpData>>(){}.getType());
            if (savedGpsDatas != null && savedGpsDatas.size() > 0) {
                for (GpsUpData gpsUpData : savedGpsDatas) {
                    LongitudeAndLatitude longitudeAndLatitude = new LongitudeAndLatitude();
                    if(gpsUpData.getY() != 0 || gpsUpData.getX() != 0){
                        longitudeAndLatitude.setLatitude(gpsUpData.getY());
                        longitudeAndLatitude.setLongitude(gpsUpData.getX());
                        longitudeAndLatitude.setTime(gpsUpData.getT());
                        longitudeAndLatitudeList.add(longitudeAndLatitude);
                    }
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return longitudeAndLatitudeList;

    }

    /**
     * isFirstNet true allows one more download attempt after a failure; the retry passes false.
     */
    private void getLocationFromNet(final CopySportGps copySportGps, final boolean isFirstNet){

        // The source is normalized the same way as in getLocationFromFile, so the saved name
        // matches the path the file step of getLocationData checks.
        String tempDataFrom = copySportGps.getData_from();
        if(tempDataFrom.toLowerCase(Locale.US).contains("android")){
            tempDataFrom = "Android";
        }else if(tempDataFrom.toLowerCase(Locale.US).contains("iphone")){
            tempDataFrom = "iPhone";
        }
        String fileName = new StringBuffer().append(copySportGps.getUid()).append("_gps_").append(copySportGps.getStart_time())
                .append("_").append(tempDataFrom).append(".txt").toString();
        String zipFileName = new StringBuffer().append(copySportGps.getUid()).append("_gps_").append(copySportGps.getStart_time())
                .append("_").append(tempDataFrom).append(".zip").toString();

        String saveFileName;
        // A URL ending in .txt is saved under the plain track name. Any other URL, including a
        // null one, is saved under the .zip name, which getLocationFromFile then unzips.
        if(copySportGps.getGps_url() == null || !copySportGps.getGps_url().endsWith(".txt")){
            saveFileName = zipFileName;
        }else {
            saveFileName = fileName;
        }

        NetFactory.getInstance().getClient(new MyCallback() {
            @Override
            public void onSuccess(Object object) {

                // After a successful download the whole lookup runs again with isNet false, so a
                // file that still yields no points is reported empty instead of being downloaded
                // again.
                getLocationData(copySportGps,false);
            }

            @Override
            public void onFail(Throwable t) {
                // The first failure retries once; a second failure reports an empty LocationsData.
                if(isFirstNet)
                    getLocationFromNet(copySportGps,false);
                else locationCallback.onLocationSuccess(new LocationsData());
            }
        }).downAndSaveFile(copySportGps.getGps_url(),"Zeroner/vitality/sport_gps/gps/",saveFileName);

    }

}
