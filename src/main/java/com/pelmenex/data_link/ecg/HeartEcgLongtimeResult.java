/*
 * Turns one long-term ECG recording's network report and its start time into display-ready fields.
 * addDataResult copies counts and HRV values, and showActiveTimeStr turns durations into "X小时Y分Z秒"
 * text. Sample-index positions become clock times: index/125 is added to the start timestamp and
 * the result is formatted by showStartTimeStr. testResult instead fills the fields with fixed
 * sample values, and the accessors expose the state afterwards. Until one of these runs, fields
 * hold Java defaults (null strings and list, zeros), except ecgTimeStr, which starts empty.
 */
package com.pelmenex.data_link.ecg;

import com.pelmenex.data_link.ecg.ecg_long.EcgLongNetData;
import com.pelmenex.data_link.ecg.ecg_long.EcgLongReport;
import com.pelmenex.lib_common.date.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: 长程心电结果类
 */
public class HeartEcgLongtimeResult {
    //扫描时间
    private String ecgTimeStr="";
    //有效测试时间
    private String ecgActiveStr;
    /**
     * Whole seconds of valid recording, truncated from the report value by the int cast;
     * ecgActiveStr is its formatted text.
     */
    private int ecgActive;
    //总测量时间
    private String ecgAllTimeStr;
    /**
     * Whole seconds of the total recording duration; ecgAllTimeStr is its formatted text, and only
     * addDataResult sets the two together.
     */
    private int ecgAllTime;

    //总心跳次数
    private int hearts;
    //平均心率
    private int avgHeart;
    //最慢心率
    private int heartSlowest;
    //最慢心率的时间点
    private String heartSlowestTime;
    //最快心率
    private int heartFast;
    //最快心率的时间点
    private String heartFastTime;

    //连续性心动过缓
    //最长持续时间
    private String heartbeatSlowActiveStr;
    //最大连续心搏数
    private int heartbeatSlowCount;
    //过缓时间点
    private String heartbeatSlowTimeStr;

    //连续性心动过速
    //最长持续时间
    private String heartbeatFastActiveStr;
    //最大连续心搏数
    private int heartbeatFastCount;
    //过速时间点
    private String heartbeatFastTimeStr;

    //单发室早
    private int ventricularSingle;
    //成对室早
    private int ventricularPaired;
    //室性心动过速
    private int ventricularShort;
    //二联律室早
    private int ventricularBigeminy;
    //三联律室早
    private int ventricularTrigeminy;
    //心室异位心律
    private int ventricularTotal;

    //单发室上早
    private int atrialSingle;
    //成对室上早
    private int atrialPaired;
    //室上性心动过速
    private int atrialShort;
    //二联律室上早
    private int atrialBigeminy;
    //三联律室上早
    private int atrialTrigeminy;
    //心房异位心律
    private int atrialTotal;

    //sdnn
    private int sdnn;
    //sdann
    private int sdann; //特征值
    //PNN50
    private float pnn;
    //RMSSD
    private int rmssd; //特征值
    //低频与高频部分之比
    private float lfHf;
    //低频部分
    private float lf;
    //高频部分
    private float hf;
    //SDNN指数
    private int sdnnInndex; //特征值

    /**
     * Null until addDataResult, testResult or setReportList runs; addDataResult leaves it
     * non-null.
     */
    private List<String> reportList; //心电诊断结果列表

    /**
     * startTime must parse with the yyyyMMdd_HHmmss pattern, otherwise the ParseException
     * propagates and the fields after ecgTimeStr keep their old values. getReport, getHr, getSNB,
     * getSNT, getPremature and getHrv are dereferenced without null checks, so each must be
     * present. A call that completes overwrites every field, so calling it again on the same
     * object replaces earlier results.
     */
    public void addDataResult(EcgLongNetData longNetData,String startTime) throws ParseException {
        // Stored before parsing, so a failing parse still leaves ecgTimeStr holding the raw
        // startTime.
        ecgTimeStr = startTime;
        DateUtil util = DateUtil.parse(startTime, DateUtil.DateFormater.yyyyMMdd_HHmmss);
        // Base for every clock time below; each event's offset in seconds is added to it.
        long unitTimeStamp = util.getUnixTimestamp();
        EcgLongReport report = longNetData.getReport();
        // For example, a valid duration of 25929 gives ecgActive 25929 and the text "7小时12分9秒".
        ecgActive = (int)report.getTotalValidDuration();
        ecgActiveStr = showActiveTimeStr(ecgActive);

        ecgAllTime = (int)longNetData.getDuration();
        ecgAllTimeStr = showActiveTimeStr(ecgAllTime);

        hearts = report.getTotalValidBeats();
        avgHeart = report.getHr().getAvgHr();
        heartSlowest = report.getHr().getMinHr();
        //最慢心率时间点
        long slowCurrTime = unitTimeStamp+(report.getHr().getMinHrIdx()/125);
        // The resulting instant is rendered as time of day only, in the form "HH时mm分ss秒".
        heartSlowestTime = showStartTimeStr(new DateUtil(slowCurrTime,true));

        heartFast = report.getHr().getMaxHr();
        //最快心率时间点
        long fastestCurrTime = unitTimeStamp+(report.getHr().getMaxHrIdx()/125);
        heartFastTime = showStartTimeStr(new DateUtil(fastestCurrTime,true));

        //连续心动过缓
        heartbeatSlowActiveStr = showActiveTimeStr(report.getSNB().getTotalDuration());
        heartbeatSlowCount = report.getSNB().getMaxBeatCount();
        List<Integer> temSlownbIdxList = report.getSNB().getIdx(); //连续心动过缓出现的位置列表(采样点索引,除以125换算为秒)
        // A null list yields the placeholder "- -", while an empty list yields an empty string.
        if(temSlownbIdxList!=null){
            StringBuilder slowBeatSB = new StringBuilder();
            for(int i=0;i<report.getSNB().getIdx().size();i++){
                long currSlowTime = unitTimeStamp + (report.getSNB().getIdx().get(i) / 125);
                String currHourStr = showStartTimeStr(new DateUtil(currSlowTime,true));
                // Several indices in the same second render identical text; the contains check
                // against the accumulated string keeps only the first, so the output lists
                // distinct times in the order of the index list.
                if(!slowBeatSB.toString().contains(currHourStr)){
                    // The full-width comma goes only between entries, never before the first.
                    if(slowBeatSB.length()>0)
                        slowBeatSB.append("，");
                    slowBeatSB.append(currHourStr);
                }
            }
            // For example, indices 1250, 1300 and 2500 give offsets of 10, 10 and 20 seconds, so
            // two times appear, joined by "，".
            heartbeatSlowTimeStr = slowBeatSB.toString();
        }else heartbeatSlowTimeStr = "- -";

        //连续心动过速
        heartbeatFastActiveStr = showActiveTimeStr(report.getSNT().getTotalDuration());
        heartbeatFastCount = report.getSNT().getMaxBeatCount();
        // Same conversion and de-duplication as the slow-beat block, applied to the tachycardia
        // positions; a null list also gives "- -".
        if(report.getSNT().getIdx()!=null){
            StringBuilder fastBeatSB = new StringBuilder();
            for(int i=0;i<report.getSNT().getIdx().size();i++){
                long currFastTime = unitTimeStamp + (report.getSNT().getIdx().get(i) / 125);
                String currHourStr = showStartTimeStr(new DateUtil(currFastTime,true));
                if(!fastBeatSB.toString().contains(currHourStr)){
                    if(fastBeatSB.length()>0)
                        fastBeatSB.append("，");
                    fastBeatSB.append(currHourStr);
                }
            }
            heartbeatFastTimeStr = fastBeatSB.toString();
        }else heartbeatFastTimeStr = "- -";


        // Premature-beat counts are copied unchanged; the two "Short" fields take the VT and SVT
        // totals.
        ventricularSingle = report.getPremature().getSinglePVC();
        ventricularPaired = report.getPremature().getPairedPVC();
        ventricularShort  = report.getPremature().getTotalVT();
        ventricularBigeminy = report.getPremature().getBigeminyPVC();
        ventricularTrigeminy = report.getPremature().getTriadPVC();
        ventricularTotal = report.getPremature().getTotalPVC();

        atrialSingle = report.getPremature().getSinglePAC();
        atrialPaired = report.getPremature().getPairedPAC();
        atrialShort  = report.getPremature().getTotalSVT();
        atrialBigeminy = report.getPremature().getBigeminyPAC();
        atrialTrigeminy = report.getPremature().getTriadPAC();
        atrialTotal = report.getPremature().getTotalPAC();

        sdnn = report.getHrv().getSdnn();
        sdann = report.getHrv().getSdann();
        pnn = report.getHrv().getPnn50();
        rmssd = report.getHrv().getRmssd();
        // The ratio of the two powers: 4000 and 1000 give 4.0.
        lfHf = (float) report.getHrv().getLowFrequencyPower() / report.getHrv().getHighFrequencyPower();
        lf = report.getHrv().getLowFrequencyPower();
        hf = report.getHrv().getHighFrequencyPower();
        sdnnInndex = report.getHrv().getSdnnIndex();

        // A non-null label list is stored by reference, so later changes to the report's list show
        // through getReportList.
        if(report.getLabels()!=null) reportList = report.getLabels();
        else reportList = new ArrayList<>();
        
    }

    /**
     * Splits a second count into hours, minutes and seconds without zero padding: 3725 gives 1,
     * (3725-3600)/60 = 2 and 3725%60 = 5, so "1小时2分5秒"; 0 gives "0小时0分0秒".
     */
    private String showActiveTimeStr(int targetDuration){
        StringBuilder sb = new StringBuilder();
        int hourSG = targetDuration/3600;
        sb.append(hourSG+"小时");
        int minSG = (targetDuration-hourSG*3600)/60;
        sb.append(minSG+"分");
        // For non-negative input, taking %60 of the whole value equals the remainder after hours
        // and minutes are removed, because 3600 is a multiple of 60.
        int secSG = targetDuration%60;
        sb.append(secSG+"秒");
        return sb.toString();
    }

    //显示
    private String showStartTimeStr(DateUtil targetDateUtil){
        // Each part is padded to two digits with Locale.US so the digits stay ASCII under any
        // default locale; hour 4, minute 3, second 9 give "04时03分09秒".
        return String.format(Locale.US, "%02d", targetDateUtil.getHour())+"时"+ String.format(Locale.US, "%02d", targetDateUtil.getMinute())+"分"+ String.format(Locale.US, "%02d", targetDateUtil.getSecond())+"秒";
    }

    /**
     * Sets the fields to fixed sample values for display without a device report, except ecgActive
     * and ecgAllTime, which keep whatever they held. Its time strings use colon forms such as
     * "04:23:40" rather than the 时/分/秒 text addDataResult builds.
     */
    public void testResult(){
        ecgTimeStr = "2022-11-28  16:40:36";
        ecgActiveStr = "7小时12分09秒";
        ecgAllTimeStr = "7小时54分09秒";
        hearts = 2345676;
        avgHeart = 74;
        heartSlowest = 50;
        heartSlowestTime = "04:23:40";
        heartFast = 125;
        heartFastTime = "05:00:04";
        //心动过缓
        heartbeatSlowActiveStr = "10:45:39";
        heartbeatSlowCount = 1255;
        heartbeatSlowTimeStr = "04:03:34";
        //心动过速
        heartbeatFastActiveStr = "03:23:43";
        heartbeatFastCount = 1288;
        heartbeatFastTimeStr = "04:34:23";

        ventricularSingle = 2;
        ventricularPaired = 4;
        ventricularShort = 2;
        ventricularBigeminy = 2;
        ventricularTrigeminy = 0;
        ventricularTotal = 10;

        atrialSingle = 2;
        atrialPaired = 4;
        atrialShort = 2;
        atrialBigeminy = 2;
        atrialTrigeminy = 0;
        atrialTotal = 10;

        sdnn = 153;
        sdann = 122;
        pnn = 2.01f;
        rmssd = 107;
        lfHf = 3.41f;
        lf = 4521.1f;
        hf = 1234.1f;
        sdnnInndex = 59;

        // A fresh list on each call, so the sample labels never accumulate across repeated calls.
        reportList = new ArrayList<>();
        reportList.add("1、窦性心律不齐(共22阵，持续210秒)");
        reportList.add("2、心房扑动(共2阵，持续10秒)");
        reportList.add("3、室性逸搏(共2阵，持续10秒)");
        reportList.add("4、实性心动过速(共712阵，持续11852秒)");
        reportList.add("5、实性心动过缓(共1363阵，持续38850秒)");
        reportList.add("6、单发房早");
        reportList.add("7、室上性心动过速(共8阵，持续16秒)");
        reportList.add("8、单发室早");
    }

    public String getEcgTimeStr() {
        return ecgTimeStr;
    }

    public void setEcgTimeStr(String ecgTimeStr) {
        this.ecgTimeStr = ecgTimeStr;
    }

    public String getEcgActiveStr() {
        return ecgActiveStr;
    }

    public void setEcgActiveStr(String ecgActiveStr) {
        this.ecgActiveStr = ecgActiveStr;
    }

    /**
     * Only addDataResult and setEcgActive change this value; setEcgActive leaves ecgActiveStr
     * untouched, so the number and its text can disagree.
     */
    public int getEcgActive() {
        return ecgActive;
    }

    public void setEcgActive(int ecgActive) {
        this.ecgActive = ecgActive;
    }

    public String getEcgAllTimeStr() {
        return ecgAllTimeStr;
    }

    public void setEcgAllTimeStr(String ecgAllTimeStr) {
        this.ecgAllTimeStr = ecgAllTimeStr;
    }

    /**
     * Like ecgActive, setEcgAllTime below changes only the number and not ecgAllTimeStr.
     */
    public int getEcgAllTime() {
        return ecgAllTime;
    }

    public void setEcgAllTime(int ecgAllTime) {
        this.ecgAllTime = ecgAllTime;
    }

    public int getHearts() {
        return hearts;
    }

    public void setHearts(int hearts) {
        this.hearts = hearts;
    }

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getHeartSlowest() {
        return heartSlowest;
    }

    public void setHeartSlowest(int heartSlowest) {
        this.heartSlowest = heartSlowest;
    }

    public String getHeartSlowestTime() {
        return heartSlowestTime;
    }

    public void setHeartSlowestTime(String heartSlowestTime) {
        this.heartSlowestTime = heartSlowestTime;
    }

    public int getHeartFast() {
        return heartFast;
    }

    public void setHeartFast(int heartFast) {
        this.heartFast = heartFast;
    }

    public String getHeartFastTime() {
        return heartFastTime;
    }

    public void setHeartFastTime(String heartFastTime) {
        this.heartFastTime = heartFastTime;
    }

    public String getHeartbeatSlowActiveStr() {
        return heartbeatSlowActiveStr;
    }

    public void setHeartbeatSlowActiveStr(String heartbeatSlowActiveStr) {
        this.heartbeatSlowActiveStr = heartbeatSlowActiveStr;
    }

    public int getHeartbeatSlowCount() {
        return heartbeatSlowCount;
    }

    public void setHeartbeatSlowCount(int heartbeatSlowCount) {
        this.heartbeatSlowCount = heartbeatSlowCount;
    }

    public String getHeartbeatSlowTimeStr() {
        return heartbeatSlowTimeStr;
    }

    public void setHeartbeatSlowTimeStr(String heartbeatSlowTimeStr) {
        this.heartbeatSlowTimeStr = heartbeatSlowTimeStr;
    }

    public String getHeartbeatFastActiveStr() {
        return heartbeatFastActiveStr;
    }

    public void setHeartbeatFastActiveStr(String heartbeatFastActiveStr) {
        this.heartbeatFastActiveStr = heartbeatFastActiveStr;
    }

    public int getHeartbeatFastCount() {
        return heartbeatFastCount;
    }

    public void setHeartbeatFastCount(int heartbeatFastCount) {
        this.heartbeatFastCount = heartbeatFastCount;
    }

    public String getHeartbeatFastTimeStr() {
        return heartbeatFastTimeStr;
    }

    public void setHeartbeatFastTimeStr(String heartbeatFastTimeStr) {
        this.heartbeatFastTimeStr = heartbeatFastTimeStr;
    }

    public int getVentricularSingle() {
        return ventricularSingle;
    }

    public void setVentricularSingle(int ventricularSingle) {
        this.ventricularSingle = ventricularSingle;
    }

    public int getVentricularPaired() {
        return ventricularPaired;
    }

    public void setVentricularPaired(int ventricularPaired) {
        this.ventricularPaired = ventricularPaired;
    }

    public int getVentricularShort() {
        return ventricularShort;
    }

    public void setVentricularShort(int ventricularShort) {
        this.ventricularShort = ventricularShort;
    }

    public int getVentricularBigeminy() {
        return ventricularBigeminy;
    }

    public void setVentricularBigeminy(int ventricularBigeminy) {
        this.ventricularBigeminy = ventricularBigeminy;
    }

    public int getVentricularTrigeminy() {
        return ventricularTrigeminy;
    }

    public void setVentricularTrigeminy(int ventricularTrigeminy) {
        this.ventricularTrigeminy = ventricularTrigeminy;
    }

    public int getVentricularTotal() {
        return ventricularTotal;
    }

    public void setVentricularTotal(int ventricularTotal) {
        this.ventricularTotal = ventricularTotal;
    }

    public int getAtrialSingle() {
        return atrialSingle;
    }

    public void setAtrialSingle(int atrialSingle) {
        this.atrialSingle = atrialSingle;
    }

    public int getAtrialPaired() {
        return atrialPaired;
    }

    public void setAtrialPaired(int atrialPaired) {
        this.atrialPaired = atrialPaired;
    }

    public int getAtrialShort() {
        return atrialShort;
    }

    public void setAtrialShort(int atrialShort) {
        this.atrialShort = atrialShort;
    }

    public int getAtrialBigeminy() {
        return atrialBigeminy;
    }

    public void setAtrialBigeminy(int atrialBigeminy) {
        this.atrialBigeminy = atrialBigeminy;
    }

    public int getAtrialTrigeminy() {
        return atrialTrigeminy;
    }

    public void setAtrialTrigeminy(int atrialTrigeminy) {
        this.atrialTrigeminy = atrialTrigeminy;
    }

    public int getAtrialTotal() {
        return atrialTotal;
    }

    public void setAtrialTotal(int atrialTotal) {
        this.atrialTotal = atrialTotal;
    }

    public int getSdnn() {
        return sdnn;
    }

    public void setSdnn(int sdnn) {
        this.sdnn = sdnn;
    }

    public int getSdann() {
        return sdann;
    }

    public void setSdann(int sdann) {
        this.sdann = sdann;
    }

    public float getPnn() {
        return pnn;
    }

    public void setPnn(float pnn) {
        this.pnn = pnn;
    }

    public int getRmssd() {
        return rmssd;
    }

    public void setRmssd(int rmssd) {
        this.rmssd = rmssd;
    }

    public float getLfHf() {
        return lfHf;
    }

    public void setLfHf(float lfHf) {
        this.lfHf = lfHf;
    }

    public float getLf() {
        return lf;
    }

    public void setLf(float lf) {
        this.lf = lf;
    }

    public float getHf() {
        return hf;
    }

    public void setHf(float hf) {
        this.hf = hf;
    }

    public int getSdnnInndex() {
        return sdnnInndex;
    }

    public void setSdnnInndex(int sdnnInndex) {
        this.sdnnInndex = sdnnInndex;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's labels.
     */
    public List<String> getReportList() {
        return reportList;
    }

    /**
     * Stored as given; passing null removes the non-null guarantee that addDataResult provides.
     */
    public void setReportList(List<String> reportList) {
        this.reportList = reportList;
    }
}
