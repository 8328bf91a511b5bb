/*
 * Loads one stored workout and gathers what its analysis screen needs: the GPS track through
 * SportLocationImpl, heart and step data through SportHeartImpl, and then base figures, pace
 * splits and diagram lines. initCopySportGps must run first, because every later step reads the
 * loaded record. beginGetData sets showNum to the number of completions it expects and starts the
 * fetches. Each completion, failure or skipped step takes one or more from that count.
 * beginShowAllView sets the panel flags and refreshes the view once the count is no longer above
 * zero, and the view reads the results back through the public flags and getters.
 */
package com.pelmenex.sport_module.presenter;

import android.text.TextUtils;

import com.pelmenex.awlog.AwLog;
import com.pelmenex.data_link.data.CopySportGps;
import com.pelmenex.data_link.heart.HeartData;
import com.pelmenex.data_link.sport_data.ModuleRouteSportService;
import com.pelmenex.data_link.user_pre.UserConfig;
import com.pelmenex.sport_module.contract.SportAnalyseContract;
import com.pelmenex.sport_module.model.LocationsData;
import com.pelmenex.sport_module.pojo.DataFragmentBean;
import com.pelmenex.sport_module.pojo.DiagramsData;
import com.pelmenex.sport_module.pojo.MapHealthyData;
import com.pelmenex.sport_module.util.Util;
import com.pelmenex.lib_common.views.heartview.DlineDataBean;
import com.sweetzpot.stravazpot.StravaUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SportAnalysePresenter implements SportAnalyseContract.Presenter {

    private CopySportGps copySportGps;
    private LocationsData mLocationsData;
    private HeartData mHeartData;
    private MapHealthyData mapHealthyData;
    private SportAnalyseContract.View mView;
    List<DataFragmentBean> mFragmentBeans;
    DiagramsData mDiagramsData;
    private boolean mIsMetric;

    /**
     * Stays 0 until onLocationSuccess sets it.
     */
    private float mGpsDistance = 0;

    public boolean showMapView = false;
    public boolean showBaseDataView = false;
    public boolean showHeartView = false;
    public boolean showPaceView = false;
    public boolean showDiagramView = false;

    private int gpsType;
    private int age;

    /**
     * Countdown of pending completions; beginGetData replaces the starting value of 2 with 5 or 4.
     */
    private AtomicInteger showNum;

    /**
     * Together with heartDataOk, this gates getPaceChart so that it runs only after both sources
     * have reported, whether they succeeded or failed.
     */
    private boolean mapDataOk = false;
    private boolean heartDataOk = false;

    /**
     * Lets the pace and diagram steps run for walking workouts even when there is no GPS url.
     */
    private boolean isWalk = false;

    public SportAnalysePresenter(SportAnalyseContract.View view) {
        this.mView = view;
        mapHealthyData = new MapHealthyData();
        showNum = new AtomicInteger(2);
    }

    /**
     * Looks up the current user's record by start time, type, model and source, and reads the unit
     * setting. Returns true only when a record was found and its data_from is non-empty.
     */
    @Override
    public boolean initCopySportGps(long startTime, int sport_type, int sport_model, String data_from) {
        long uid = UserConfig.getInstance().getNewUID();
        copySportGps = ModuleRouteSportService.getInstance().getOneTbSport(uid, startTime, sport_type, sport_model, data_from);
        mIsMetric = UserConfig.getInstance().isMertric();

        // isWalk is only updated when sport_type is not 2; for type 2 it keeps its earlier value.
        // Models 0, 2, 3, 7 and 147 count as walking.
        if(sport_type != 2){
            boolean iswalk = sport_model == 0 || sport_model == 2 || sport_model == 3 || sport_model == 7;
            boolean isHiking = sport_model == 147;
            if(iswalk || isHiking){
                isWalk = true;
            }else {
                isWalk = false;
            }
        }

        return copySportGps != null && !TextUtils.isEmpty(copySportGps.getData_from());
    }

    /**
     * With gpsType 0 the track is fetched and five completions are expected: location, heart, base
     * data, pace and diagrams. Any other gpsType skips the track, marks map data as ready and
     * expects four.
     */
    public void beginGetData(int gpsType) {
        if(gpsType == 0){
            showNum.set(5);
            getLocation();
        }else {
            mapDataOk = true;
            showNum.set(4);
        }
        // Heart data is fetched in both cases, and its callbacks start the base data, pace and
        // diagram steps.
        getHeartAndStep();
    }

    /**
     * Success and failure both mark map data as ready, take one from the count and try the pace
     * chart. Because getPaceChart waits until heart data is also ready, only the later of the two
     * sources actually starts it.
     */
    @Override
    public void getLocation() {
        new SportLocationImpl().getAllLocation(copySportGps, new SportLocationImpl.LocationCallback() {
            @Override
            public void onLocationSuccess(LocationsData mLocationsData) {
                mapDataOk = true;
                showNum.addAndGet(-1);
                SportAnalysePresenter.this.mLocationsData = mLocationsData;
                mGpsDistance = mLocationsData.getGpsDistance();
                // Set here as well because calculationBaseSportData may already have run while
                // mGpsDistance was still 0.
                mapHealthyData.setDistanceGps(mLocationsData.getGpsDistance());
                AwLog.e("GuanFengJun", "获取到的gps轨迹距离: " + mGpsDistance);
                getPaceChart(mHeartData != null ? mHeartData.getDis() : null);
            }

            @Override
            public int onLocationFail() {
                mapDataOk = true;
                showNum.addAndGet(-1);
                getPaceChart(mHeartData != null ? mHeartData.getDis() : null);
                return 0;
            }
        });
    }

    @Override
    public void getHeartAndStep() {
        new SportHeartImpl().getHeartAndStepData(copySportGps, new SportHeartImpl.HeartCallback() {
            @Override
            public void onHeartSuccess(HeartData heartData) {
                // On success the count drops once here, then once more in each of the base data,
                // pace and diagram steps.
                showNum.addAndGet(-1);
                heartDataOk = true;
                SportAnalysePresenter.this.mHeartData = heartData;
                int avgHr = heartData.getAvg();
                calculationBaseSportData(avgHr);
                getPaceChart(heartData.getDis());
                getDiagramsChart(heartData.getDis(), heartData.getSf());
            }

            @Override
            public void onHeartFail() {
                // Failure takes 3 here and one more in calculationBaseSportData, 4 in all. With
                // gpsType 0 and the track still pending, the count goes from 5 to 1. The later
                // location callback and its pace pass then bring it to zero or below.
                showNum.addAndGet(-3);
                heartDataOk = true;
                calculationBaseSportData(0);
            }
        });
    }

    /**
     * Without a GPS url, non-walking workouts skip pace. Otherwise the splits come from the heart
     * distance list when it has entries, then from the track latitudes; with neither, the step is
     * skipped. Every path counts down once through beginShowAllView, either directly or from the
     * pace callbacks.
     */
    @Override
    public void getPaceChart(List<Float> disList) {
        if (mapDataOk && heartDataOk) {
            if (TextUtils.isEmpty(copySportGps.getGps_url()) && !isWalk) {
                beginShowAllView();
                return;
            }
            SportPaceImpl sportPace = new SportPaceImpl();
            sportPace.setPaceCallback(new SportPaceImpl.PaceCallback() {
                @Override
                public void onPaceSuccess(List<DataFragmentBean> fragmentBeans) {
                    // Only success sets the splits; a failure leaves them null, which hides the
                    // pace panel.
                    mFragmentBeans = fragmentBeans;
                    beginShowAllView();
                }

                @Override
                public void onPaceFail() {
                    beginShowAllView();
                }
            });
            if (disList != null && disList.size() > 0) {
                sportPace.getPaceDataFromListDistance(disList, mIsMetric);
            } else if (mLocationsData != null) {
                sportPace.getPaceDataFromOther(mIsMetric, copySportGps, mLocationsData.getLatitudes(), true);
            } else {
                beginShowAllView();
            }
        }
    }

    /**
     * Skipped for non-walking workouts without a GPS url and for sport_type 1. Like the pace step,
     * every path counts down once through beginShowAllView.
     */
    public void getDiagramsChart(List<Float> disList, List<Integer> sfList) {
        if (TextUtils.isEmpty(copySportGps.getGps_url()) && !isWalk) {
            beginShowAllView();
            return;
        }
        if (copySportGps.getSport_type() == 1) {
            beginShowAllView();
            return;
        }
        SportDiagramsImpl sportDiagrams = new SportDiagramsImpl();
        sportDiagrams.setDiagramsCallback(new SportDiagramsImpl.DiagramsCallback() {
            @Override
            public void onDiagramsSuccess(DiagramsData diagramsData) {
                mDiagramsData = diagramsData;
                //心率起始位置加上第一个时间c-60s,值为0
                if (mDiagramsData.getRateDataBeans() != null && mDiagramsData.getRateDataBeans().size() != 0) {
                    // For example, a first rate sample at time 1000 gets a point at 940 with value
                    // 0 in front of it.
                    DlineDataBean bean = new DlineDataBean(mDiagramsData.getRateDataBeans().get(0).time - 60, 0);
                    mDiagramsData.getRateDataBeans().add(0, bean);
                }
                if (mDiagramsData.getPaceDataBeans() != null && mDiagramsData.getPaceDataBeans().size() != 0) {
                    // The pace line gets the same leading zero point, 60 before its first sample.
                    DlineDataBean bean1 = new DlineDataBean(mDiagramsData.getPaceDataBeans().get(0).time - 60, 0);
                    mDiagramsData.getPaceDataBeans().add(0, bean1);
                }
                beginShowAllView();
            }

            @Override
            public void onDiagramsFail() {
                beginShowAllView();
            }
        });
        sportDiagrams.getDiagramsDataFromListDistance(copySportGps, sfList, disList, mIsMetric);
    }

    /**
     * Each call takes one from the count and returns while the count is still above zero. The call
     * that brings it to zero or below sets the flags and refreshes the view. Any later call also
     * refreshes, since the count only keeps falling.
     */
    private void beginShowAllView() {
        showNum.addAndGet(-1);
        if (showNum.get() > 0){
            return;
        }
        // Both the map panel and the call to StravaUtil.startUpGpsToStrava need more than 7
        // latitude points. The heart data is passed along when it is present.
        if (mLocationsData != null && mLocationsData.getLatitudes() != null && mLocationsData.getLatitudes().size() > 7) {
            showMapView = true;

            //data to strava
            StravaUtil.getInstance().startUpGpsToStrava(copySportGps.getUid(),
                    copySportGps.getSport_type(),
                    copySportGps.getStart_time(),
                    copySportGps.getEnd_time(),
                    mLocationsData.getLatitudes(),
                    mHeartData != null? mHeartData.getHeInt():null);

        } else {
            showMapView = false;
        }
        if (mHeartData == null) {
            showHeartView = false;
        } else {
            showHeartView = true;
        }
        // Base data is hidden only when calories are not above zero and steps are zero or less.
        // Written as !(cal > 0), the test also treats NaN calories as none.
        if (!(mapHealthyData.getCal() > 0) && mapHealthyData.getTotal_step() <= 0) {
            showBaseDataView = false;
        } else {
            showBaseDataView = true;
        }
        if (mFragmentBeans == null || mFragmentBeans.size() == 0) {
            showPaceView = false;
        } else {
            showPaceView = true;
        }
        // Only pace points decide this panel; rate points alone don't show it.
        if (mDiagramsData == null || mDiagramsData.getPaceDataBeans() == null || mDiagramsData.getPaceDataBeans().size() == 0) {
            showDiagramView = false;
        } else {
            showDiagramView = true;
        }
        mView.onRefreshAllView();
    }

    /**
     * Fills mapHealthyData from the stored record, with avgHr 0 when heart data failed, then
     * counts down once through beginShowAllView.
     */
    public void calculationBaseSportData(int avgHr) {
        mapHealthyData.setMertric(mIsMetric);
        mapHealthyData.setActive_time(copySportGps.getDuration());
        mapHealthyData.setTotalTime((int) (copySportGps.getEnd_time() - copySportGps.getStart_time()));
        mapHealthyData.setSportType(copySportGps.getSport_type());
        mapHealthyData.setHasGps(!TextUtils.isEmpty(copySportGps.getGps_url()));


        mapHealthyData.setCal(Util.doubleToFloat(1, copySportGps.getCalorie()));
        // Divided by 1000, the same scale getSpeed uses when it converts through
        // meterToMile(distance / 1000).
        mapHealthyData.setDistance(copySportGps.getDistance() / 1000);
        mapHealthyData.setHr(avgHr);
        mapHealthyData.setPace(Util.getSecPace(mIsMetric, copySportGps.getDuration(), copySportGps.getDistance()));
        mapHealthyData.setRate(getRate(copySportGps.getStep(), copySportGps.getDuration()));
        mapHealthyData.setSpeed(getSpeed(mIsMetric, copySportGps.getDistance(), copySportGps.getDuration()));
        mapHealthyData.setStride(getStride(mIsMetric, copySportGps.getStep(), copySportGps.getDistance()));
        // Steps take the larger of step and done_times.
        mapHealthyData.setTotal_step(Math.max(copySportGps.getStep(), copySportGps.getDone_times()));
        // Still 0 if the track has not arrived yet; onLocationSuccess sets it again.
        mapHealthyData.setDistanceGps(mGpsDistance);
        beginShowAllView();

        AwLog.i("GuanFengJun", "获取到的基本信息--> ");
        AwLog.i("GuanFengJun", mapHealthyData);
    }

    @Override
    public void getHeartAndOther() {

    }

    /**
     * Steps per minute of duration: 1200 steps over 600 gives 1200 / 10 = 120. A duration of 0
     * gives 0.
     */
    private int getRate(int step, int duration) {
        if (duration != 0) {
            return (int) (step / (duration / 60f));
        }
        return 0;
    }

    /**
     * Metric gives 100 × distance / step, so 1000 with 1250 steps gives 80. Otherwise the factor
     * is 1.76 × 36 = 63.36, and the same input truncates to 50. No steps gives 0.
     */
    private int getStride(boolean isMertric, int step, float distance) {
        if (step != 0) {
            return isMertric ? (int) (100 * distance / step) : (int) (1.76 * 36 * distance / step);
        }
        return 0;
    }

    /**
     * Distance over duration is scaled by 3600 / 1000, then truncated to two decimals through an
     * int cast and integer division. For example, 1800 over 360 gives 18000 after ×1000, 1800
     * after /10 and 18.0 after /100f. Non-metric distances go through meterToMile first, and a
     * duration of 0 or less gives 0.
     */
    private float getSpeed(boolean isMertric, float distance, int duration) {
        if (duration > 0) {
            float distance1;
            if (isMertric) {
                distance1 = distance;
            } else {
                distance1 = (float) Util.meterToMile(distance / 1000) * 1000;
            }
            return Util.doubleToFloat(2, (int) (distance1 / (1.0f * duration) * 3600 / 1000 * 1000.0) / 10 / 100f);
        }
        return 0;
    }

    public CopySportGps getCopySportGps() {
        return copySportGps;
    }

    public LocationsData getLocationsData() {
        return mLocationsData;
    }

    public HeartData getHeartData() {
        return mHeartData;
    }



    public MapHealthyData getMapHealthyData() {
        return mapHealthyData;
    }

    public List<DataFragmentBean> getFragmentBeans() {
        return mFragmentBeans;
    }

    public DiagramsData getDiagramsData() {
        return mDiagramsData;
    }

    public boolean isMetric() {
        return mIsMetric;
    }
}
