/*
 * Turns a session's distances into splits of one kilometre or one mile. Each split is a
 * DataFragmentBean holding its time and the part of a unit it covers: 1 for full splits and a
 * fraction for the trailing one. getPaceDataFromListDistance converts a caller-supplied list of
 * per-minute distances at once, on the calling thread. getPaceDataFromOther picks a source by
 * table type (the 61 or 80 record tables, or the GPS track passed in), computes on an RxJava IO
 * thread and answers on the main thread. setPaceCallback must be called first, since both entry
 * points do nothing without a callback, and isMetric and latitudes stay in fields that the
 * calculation methods read later.
 */
package com.pelmenex.sport_module.presenter;

import android.location.Location;
import android.util.Log;

import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.sport_data.P1_61_data;
import com.pelmenex.data_link.sport_data.gps.LongitudeAndLatitude;
import com.pelmenex.sport_module.pojo.DataFragmentBean;
import com.pelmenex.sport_module.util.Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SportPaceImpl {

    /**
     * True means metres compared against 1000. False means distances are converted with Util.m2ft
     * and compared against 5280.
     */
    private boolean isMetric;
    /**
     * Set by getPaceDataFromOther and read later on the IO thread by calculationPaceFromGps.
     */
    List<LongitudeAndLatitude> latitudes;

    private SportPaceImpl.PaceCallback mPaceCallback;

    public void setPaceCallback(SportPaceImpl.PaceCallback mPaceCallback) {
        this.mPaceCallback = mPaceCallback;
    }

    public void setMetric(boolean metric) {
        isMetric = metric;
    }

    public interface PaceCallback {
        void onPaceSuccess(List<DataFragmentBean> paceList);
        void onPaceFail();
    }

    /**
     * Runs on the caller's thread and does nothing without a callback. oneMinDisToPace only reads
     * the given list.
     */
    public void getPaceDataFromListDistance(List<Float> fragmentsDoubleList, boolean isMetric) {

        // Stored before converting because oneMinDisToPace reads the field, not the parameter.
        this.isMetric = isMetric;
        if (mPaceCallback != null) {
            mPaceCallback.onPaceSuccess(oneMinDisToPace(fragmentsDoubleList));
        }

    }

    public void getPaceDataFromOther(boolean isMetric, CopySportGps copySportGps, List<LongitudeAndLatitude> latitudes, boolean isTread) {

        this.latitudes = latitudes;
        this.isMetric = isMetric;
        if (mPaceCallback != null) {
            Observable.fromArray(copySportGps)
                    .observeOn(Schedulers.io())
                    .map(new Function<CopySportGps, List<DataFragmentBean>>() {
                        @Override
                        public List<DataFragmentBean> apply(CopySportGps copySportGps) throws Exception {
                            // The type comes from uid, source, start and end time; any value other
                            // than 61 or 80 falls back to the GPS track held in latitudes.
                            int type = ModuleRouteSportService.getInstance().getTbType(copySportGps.getUid(), copySportGps.getData_from(),
                                    copySportGps.getStart_time(), copySportGps.getEnd_time());
                            if (type == 61) {
                                return calculationPaceFrom61Tb(copySportGps);
                            } else if (type == 80) {
                                return calculationPaceFrom80Tb(copySportGps);
                            } else {
                                return calculationPaceFromGps();
                            }
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<DataFragmentBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<DataFragmentBean> locationsData) {
                    mPaceCallback.onPaceSuccess(locationsData);
                }

                @Override
                public void onError(Throwable e) {
                    // Any exception from the map step ends here. That includes the null that
                    // calculationPaceFrom61Tb returns for no records, since RxJava 2 map does not
                    // accept null.
                    mPaceCallback.onPaceFail();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    // Splits the GPS track into segments of one unit (km or mile) and the time each one took
    private List<DataFragmentBean> calculationPaceFromGps() {

        List<DataFragmentBean> pace = new ArrayList<>();
        // Fewer than two points give an empty list; times are in whatever unit the track's getTime
        // values use.
        if (this.latitudes != null && latitudes.size() > 1) {
            long startTime = this.latitudes.get(0).getTime();
            long timeDiff;
            float standardValue;
            if(isMetric){
                standardValue = 1000;
            }else {
                standardValue = 5280;
            }
            float distanceSum = 0;
            for (int j = 0; j < this.latitudes.size(); j++) {
                if (j >= 1) {
                    float[] results = new float[1];
                    Location.distanceBetween(this.latitudes.get(j - 1).getLatitude(), this.latitudes.get(j - 1).getLongitude(),
                            this.latitudes.get(j).getLatitude(), this.latitudes.get(j).getLongitude(), results);
                    if(!isMetric)
                        results[0] = (float) Util.m2ft(results[0]);
                    Log.d("jisuangs", "计算出gpstime:距离: " + results[0]);
                    // Metric example: with 900 carried and a 200 m step over 40, the overshoot is
                    // 100. compensateTime is 40 * 100 / 200 = 20, so the split ends 20 before
                    // point j, and the next split starts there with 100 already covered.
                    if (distanceSum + results[0] >= standardValue) {
                        distanceSum = distanceSum + results[0] - standardValue;
                        timeDiff = this.latitudes.get(j).getTime() - this.latitudes.get(j - 1).getTime();
                        long compensateTime = (int) ((int)timeDiff * distanceSum / results[0]) ;
                        pace.add(new DataFragmentBean(Math.abs(this.latitudes.get(j).getTime() - startTime - compensateTime), 1));
                        startTime = this.latitudes.get(j).getTime() - compensateTime;
                    } else {
                        distanceSum += results[0];
                    }
                    // At the last point a trailing split is added with the time since the last
                    // boundary and distanceSum as a fraction of a unit; it is added even if that
                    // fraction is 0.
                    if (j == latitudes.size() - 1) {
                        pace.add(new DataFragmentBean(this.latitudes.get(j).getTime() - startTime, distanceSum / standardValue));
                    }
                }
            }
        }
        return pace;
    }

    /**
     * Each 61 record's distance becomes one entry, treated by oneMinDisToPace as one minute; no
     * records returns null.
     */
    private List<DataFragmentBean> calculationPaceFrom61Tb(CopySportGps copySportGps) {

        List<Float> floatList = new ArrayList<>();

        List<P1_61_data> list =
                ModuleRouteSportService.getInstance().getsport61Data(copySportGps.getUid(), copySportGps.getData_from(),
                        copySportGps.getStart_time()*1000L,copySportGps.getEnd_time()*1000L,copySportGps.getSport_type(),false);
        if (list.size() > 0) {
            float distence = 0;
            for (int i = 0; i < list.size(); i++) {
                P1_61_data p1_61_data = list.get(i);
                // Every record after the first starts a new entry: distances 10, 20, 30 stay
                // 10, 20, 30.
                if (i > 0) {
                    floatList.add(distence);
                    distence = p1_61_data.getDistance();
                } else {
                    distence +=  p1_61_data.getDistance();
                }
                if(i==list.size()-1){
                    floatList.add(distence);
                }
            }
        }else {
            return null;
        }
        return oneMinDisToPace(floatList);
    }

    private List<DataFragmentBean> calculationPaceFrom80Tb(CopySportGps copySportGps) {

        // The per-minute distances from the 80 table go straight to oneMinDisToPace.
        List<Float> minDistanceList =
                ModuleRouteSportService.getInstance().getMinDistanceFrom80tb(copySportGps.getUid(), copySportGps.getData_from(),
                        copySportGps.getStart_time(),copySportGps.getEnd_time(),copySportGps.getSport_type(),false);
        return oneMinDisToPace(minDistanceList);
    }


    // Turns per-minute distances into segments of one unit (km or mile) with their time in seconds
    private List<DataFragmentBean> oneMinDisToPace(List<Float> oneMinDisList) {

        List<DataFragmentBean> list = new ArrayList<>();
        // The caller's list is only read. A null list throws in the loop below, which ends in
        // onPaceFail on the async path.
        float unit;
        if (isMetric) {
            unit = 1000;
        } else {
            unit = 5280;
        }
        // kilos carries the distance covered in the current split and sumtime its seconds so far.
        float kilos = 0f; //公里数
        float distence;
        float sumtime = 0;
        // Each entry stands for one minute of distance; in imperial mode it is converted with
        // Util.m2ft before being added, so it matches the 5280 unit.
        for (int i = 0; i < oneMinDisList.size(); i++) {
            distence = oneMinDisList.get(i);
            if (!isMetric) {
                distence = (float) Util.m2ft(distence);
            }
            kilos += distence;
            int time;
            // cha is the distance past the unit. With 900 carried and a minute of 300, cha is 200
            // and the split gets sumtime plus 60*(300-200)/300 = 20 seconds. The next segment then
            // starts with 40 seconds and 200 covered.
            if (kilos >= unit) {
                float cha = kilos - unit;
                time = (int) (60 * (distence - cha) / distence);
                list.add(new DataFragmentBean(sumtime + time, 1));
                sumtime = 60 - time;
                kilos = cha;
            } else {
                sumtime += 60;
            }
            // The last entry adds a trailing split of the seconds since the last boundary and the
            // leftover distance as a fraction of the unit: 200 left of 1000 gives 0.2.
            if (i == oneMinDisList.size() - 1) {
                list.add(new DataFragmentBean(sumtime, kilos / unit));
            }
        }
        return list;
    }


}
