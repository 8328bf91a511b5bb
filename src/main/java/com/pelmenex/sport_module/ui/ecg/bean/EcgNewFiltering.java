/*
 * Cleans and analyses a stream of integer ECG samples at 250 per second, and derives heart rate, a
 * breathing estimate, signal polarity and a validity flag from it. filteringMain takes one sample
 * at a time: it subtracts a running mean from a delayed sample and smooths the result in two FIR
 * stages, and ecgFir2 detects beats by slope and records their sample positions in rrSiteList.
 * filterBaselineArray corrects a whole list and also feeds every sample through filteringMain,
 * which fills the beat state that EcgGetHR and EcgGetRespiratoryRate read. Samples must therefore
 * be processed before those getters are called. init() clears the state between recordings, and
 * counters such as total are shared between the per-sample and batch paths.
 */
package com.pelmenex.sport_module.ui.ecg.bean;

import java.util.ArrayList;
import java.util.List;

public class EcgNewFiltering {
	public int[] src;
	/**
	 * Sliding window of the newest 64 inputs to filteringMain, with the oldest at index 0 and the
	 * newest at index 63.
	 */
	public int[] medianTemp;
	/**
	 * Window of the newest 4096 inputs to filterBaseline; the six passes of filterBaselineArray
	 * share it and it is not cleared between them.
	 */
	public int[] baselineTemp;
	/**
	 * Shift registers for ecgFir and ecgFir2; only slots 0 to 8 are weighted, but ecgFir2 also
	 * reads up to slot 11 for its slope, so the size must stay at least 12.
	 */
	public int[] firTemp;
	public int[] firTemp2;
	public int[] blankTemp;
    public int[] rrList;
    /**
     * Sample positions (rrSiteNow values) of detected beats, written by ecgFir2; a rejected beat
     * is set to -1 and EcgCountRRList skips it.
     */
    public int[] rrSiteList;

	// FDA模式标志
	public int flag_FDA;

	/**
	 * The constructor reads these sizes to allocate the buffers, so changing them afterwards puts
	 * buffer lengths and loop bounds out of step.
	 */
	public static int ECG_FILTER_CACHE_SIZE = 64;
	public static int ECG_BASELINE_CACHE_SIZE = 4096; //filterBaselineArray's widest window
	public static int ECG_FILTER_MAX_SIZE = 3000000; //最大可记录的长度

	public static int ECG_FILTER_FIR_SIZE = 30; //FIR滤波器的level参数
	public static int ECG_FILTER_FIR_TH = 250; //心跳灵敏系数
	public static int ECG_FILTER_RR_SIZE = 1024; //心跳缓存长度
	public static int ECG_BLANK_SIZE = 30;
	public static int ECG_FILTER_HZ = 250; // 250Hz
	public static int ECG_HZ = 250; //250Hz

    /**
     * Two delayed states of the direct-form-II biquad in filer50Hz; init() does not reset them.
     */
    private double[] iirState = new double[] { 0, 0, 0};
    private final double[] IIR_B = new double[] { 0.9023977442369552, -0.5577124773096729, 0.9023977442369552};
    private final double[] IIR_A = new double[] { 1, -0.5577124773096729, 0.8047954884739104};


	/**
	 * Warm-up count shared by filterBaseline (clamped near 4096) and filteringMain (clamped to
	 * 64), so calls to one change the warm-up the other sees.
	 */
	public int total;
	/**
	 * After passing ECG_FILTER_MAX_SIZE it restarts at 1024, which keeps the greater-than-1024
	 * warm-up checks passed.
	 */
	public int allTotal;
	public int firCount;
	public int firCount2;
	public int errorCount;
	public int lastDif;
	public int minDif;
	public int sumDif;
	/**
	 * Largest absolute peak in the current run of above-threshold slopes; zeroed when the slope
	 * falls back below the threshold.
	 */
	public int maxNum;
	public int sumMaxNum; // 求和
	/**
	 * Each new peak adds its value divided by 100, clamped to plus or minus 10; EcgGetDirection
	 * tests the total.
	 */
	public int sumMaxCount;
	public int blankTotal;
	public int rrSiteTotal; //rr记录的下标
    public int rrSiteNow;
    public int rrFlag;
    public int rrLastMaxNum;
    public int rrTotal;

	public EcgNewFiltering() {
		// 分配缓存
		flag_FDA = 0;

		src = new int[ECG_FILTER_CACHE_SIZE];
		medianTemp = new int[ECG_FILTER_CACHE_SIZE]; //中值滤波所用temp
		baselineTemp = new int[ECG_BASELINE_CACHE_SIZE]; //filterBaseline's window
		firTemp = new int[ECG_FILTER_FIR_SIZE]; //低通滤波所用temp
		firTemp2 = new int[ECG_FILTER_FIR_SIZE]; //低通滤波所用temp
		blankTemp = new int[ECG_BLANK_SIZE]; //空值处理
        rrList = new int[ECG_FILTER_RR_SIZE]; //RR间期列表
        rrSiteList =  new int[ECG_FILTER_RR_SIZE]; //心跳缓存地址

		init();
	}

	public int SetFdaFlag(int flag){
		flag_FDA = flag;
		return 0;
	}

    /**
     * Returns a 60-sample pulse (20 zeros, 20 at 2000, 20 zeros) followed by each input minus the
     * mean of the msize samples before it; touches no fields. An empty list returns only the
     * pulse.
     */
    public ArrayList<Integer> filterBaselineArrayNMPA( List<Integer> iByte)
    {
        int msize = ECG_HZ*5;
        ArrayList<Integer> ecgDrawFdaV2 = new ArrayList<Integer>();
        ArrayList<Integer> ecgHeartFdaV2 = new ArrayList<Integer>();
        int sum = 0;
        for(int i=0;i<20;i++){
            ecgHeartFdaV2.add(0);
        }
        for(int i=0;i<20;i++){
            ecgHeartFdaV2.add(2000);
        }
        for(int i=0;i<20;i++){
            ecgHeartFdaV2.add(0);
        }

        // A 5-second window (1250 samples) is used only when the input is that long; 251 to 1249
        // samples use 250. For example, with 1000 samples, sample 300 has the mean of samples 50
        // to 299 subtracted.
        if(iByte.size()>ECG_HZ){
            if(iByte.size()<msize){
                msize = ECG_HZ;
            }
            int d0 = 0;
            for(int i=0;i<iByte.size();i++){
                // Up to index msize, every sample has the mean of the first msize samples
                // subtracted.
                if(i>msize){
                    // 取前msize个点的平均值作为基线
                    int start = i-msize;
                    if(i-start>0){
                        sum = 0;
                        for(int j=start;j<i;j++){
                            sum = sum+iByte.get(j);
                        }
                        d0 = sum/(i-start);
                    }
                    ecgHeartFdaV2.add(iByte.get(i)-d0);
                }
                else{
                    if(msize>0){
                        sum = 0;
                        for(int j=0;j<msize;j++){
                            sum = sum+iByte.get(j);
                        }
                        d0 = sum/msize;
                    }
                    ecgHeartFdaV2.add(iByte.get(i)-d0);
                }
            }
        }
        else{
            int d0 = 0;
            if(iByte.size()>0){
                sum = 0;
                for(int j=0;j<iByte.size();j++){
                    sum = sum+iByte.get(j);
                }
                d0 = sum/iByte.size();
            }
            for(int i=0;i<iByte.size();i++){
                ecgHeartFdaV2.add(iByte.get(i)-d0);
            }
        }
        return ecgHeartFdaV2;
    }

	/**
	 * Blends six baseline traces into one and subtracts it, then runs every sample through
	 * filteringMain so that beat detection sees the recording.
	 */
	public ArrayList<Integer>   filterBaselineArray( ArrayList<Integer> iByte)//将一组数据进行基线修正
	{
		ArrayList<Integer> ecgDrawFdaV1 = new ArrayList<Integer>();


		// The passes run in sequence through the shared baselineTemp and total, so each pass
		// starts with the window left by the one before.
		ArrayList<Integer> tempArray128 = filterArray(iByte,128);
		ArrayList<Integer> tempArray256 = filterArray(iByte,256);
		ArrayList<Integer> tempArray512 = filterArray(iByte,512);
		ArrayList<Integer> tempArray1024 = filterArray(iByte,1024);
		ArrayList<Integer> tempArray2048 = filterArray(iByte,2048);
		ArrayList<Integer> tempArray4096 = filterArray(iByte,4096);

		ArrayList<Integer> tempArrayv1 = new ArrayList<Integer>();

		for(int i=0;i<iByte.size();i++){
			int c128 = tempArray128.get(i);
			int c256 = tempArray256.get(i);
			int c512 = tempArray512.get(i);
			int c1024 = tempArray1024.get(i);
			int c2048 = tempArray2048.get(i);
			int c4096 = tempArray4096.get(i);
			// Weights 2+2+2+20+1 sum to 27, so equal inputs pass unchanged: all at 100 gives
			// 2700/27 = 100.
			int dr = (c256*2 + c512*2 + c1024*2 + c2048*20 + c4096)/27 ;
			tempArrayv1.add(dr);
		}

		// Output then starts with 16 zeros, 16 at 2000 and 64 zeros.
		if(flag_FDA > 0){
			for(int jj=0;jj<16;jj++){
                ecgDrawFdaV1.add(0);
            }
			for(int jj=0;jj<16;jj++){
                ecgDrawFdaV1.add(2000);
            }
			for(int jj=0;jj<64;jj++){
                ecgDrawFdaV1.add(0);
            }
		}


		// 矫正FDA Buff
		if(flag_FDA > 0){
			int idx = 0;
			// idx moves only after warm-up, so output i pairs input i-1025 with baseline i, and
			// only outputs past 2304 are kept.
			for(int i=0;i<iByte.size()-256;i++){
				int dd;
				if(i>1024){
					dd =  iByte.get(idx) - tempArrayv1.get(i);
					idx++;
				}else {
					dd = 0;
				}
				// 偏移
                if(i>2304){
                    ecgDrawFdaV1.add(dd);
                }
                System.out.println(dd);
			}
		}else {
			int idx = 0;

			// Here output i pairs input i-129 with baseline i, and the first 129 outputs are 0.
			for(int i=0;i<iByte.size();i++){
				int dd;
				if(i>128){
					dd = iByte.get(idx) - tempArrayv1.get(i) ;
					idx++;
				}else {
					dd = 0;
				}
                //偏移
				ecgDrawFdaV1.add(dd);

			}
		}

		for(int i=0;i<iByte.size();i++){
			filteringMain(iByte.get(i),true);
		}

		return ecgDrawFdaV1;
	}

	/**
	 * Returns a running mean over msize samples via filterBaseline, then smoothed by smoothArray
	 * with a 128 window.
	 */
	public ArrayList<Integer>   filterArray( ArrayList<Integer> iByte,int msize)//将一组数据进行基线修正
	{
		ArrayList<Integer> ecgDrawFda = new ArrayList<Integer>();
		ArrayList<Integer> tempArray = new ArrayList<Integer>();
		for(int i=0;i<iByte.size();i++){
			int dd = filterBaseline(iByte.get(i),msize);
			tempArray.add(dd);
		}

		tempArray = smoothArray(tempArray,128);
		return tempArray;
	}

	/**
	 * Centered mean with half-width m/2; j = 0 counts the center twice. For m = 128 and i = 10 it
	 * averages indices 1 to 19 plus index 10 again (20 values), and i = 0 gives 0.
	 */
	public ArrayList<Integer>   smoothArray( ArrayList<Integer> intArray,int m) //平滑滤波器
	{
		ArrayList<Integer> ecgIn = new ArrayList<Integer>();
		int iw = 0;
        int fm = m/2;
		int i1count = 0;
		for(int i=0;i<intArray.size();i++){
			iw = 0;
			i1count = 0;
			// The last m/2 outputs are 0, because a full window would pass the end of the list.
			if(i < intArray.size() - fm){
				if(i<fm){
					for (int j=0;j<i ;j++){
						iw = iw + intArray.get(i-j)+ intArray.get(i+j);
						i1count = i1count + 2;
					}
				}else{
					for (int j=0;j<fm ;j++){
						iw = iw + intArray.get(i-j)+ intArray.get(i+j);
						i1count = i1count + 2;
                    }
				}
                if(i1count > 0) iw = iw/i1count;

            }
			ecgIn.add(iw);
		}

		return ecgIn;
	}

    /**
     * Pushes the sample into baselineTemp and returns the mean of the newest msize entries. With
     * msize 128 and total 0, the first 128 calls return 0 and the 129th returns the mean.
     */
    public int   filterBaseline( int iByte,int msize)//将一组数据进行基线修正
    {
		int ecg_temp = iByte;
		int iBaseline = 0;
		// Windows wider than the 4096-slot baseline cache return 0 without touching state.
		if(msize>ECG_BASELINE_CACHE_SIZE)
        {
            return 0;
        }


        ecgSave(ecg_temp, baselineTemp, ECG_BASELINE_CACHE_SIZE);
        if(total>ECG_BASELINE_CACHE_SIZE)
            total=ECG_BASELINE_CACHE_SIZE;

        iBaseline = ecgMedianFiltering(ecg_temp,baselineTemp,msize, ECG_BASELINE_CACHE_SIZE);

		total++;

        if(total>msize)
        {
			ecg_temp=iBaseline;
		}else{
        	ecg_temp = 0;
		}

        return ecg_temp;
    }

    // 取数组末尾n个值的平均值
    int ecgMedianFiltering(int cur,int[] arry,int n, int m)
    {
        int iByte = cur;
        int i;
        int temp = 0;
        int sum = 0;

        // Returns cur unchanged when n is not positive or exceeds m; otherwise it averages slots
        // m-n to m-1 with truncating integer division.
        if(n > 0 && m >= 0 && m >= n)
		{
			temp = 0;
			for (i = 0; i < n; i++)
			{
				temp++;
				sum = sum + arry[m - i - 1];
			}
			if(temp>0)
			{
				iByte = sum / temp;
			}
        }
        return iByte;
    }

	// 50Hz IIR陷波滤波
	public int  filer50Hz( int sample)
	{
		final double a[] = IIR_A;
		final double b[] = IIR_B;
		// Direct form II: the new state is the input minus the feedback of the two old states, the
		// output is a weighted sum of all three states, and the result is truncated toward zero.
		iirState[0] = a[0] * sample - a[1] * iirState[1] - a[2]
				* iirState[2];
		double dd = b[0] * iirState[0] + b[1] * iirState[1] + b[2] * iirState[2];
		iirState[2] = iirState[1];
		iirState[1] = iirState[0];
		return (int) dd;
	}

	// 滤波主函数
	public int  filteringMain( int f,boolean filter){

        int iOutData = 0;
        iOutData = f;
        // The output is slot 32 (the sample 31 steps old) minus the mean of up to 64 newest
        // samples; the first 65 calls after init() return 0.
        ecgSave(iOutData, medianTemp, ECG_FILTER_CACHE_SIZE);
        int medianCount = total;
        if(medianCount>ECG_FILTER_CACHE_SIZE)
            medianCount=ECG_FILTER_CACHE_SIZE;
        int ecgTemp = iOutData; //本周期中的值，用于延时
        iOutData = ecgMedianFiltering(ecgTemp,medianTemp,medianCount, ECG_FILTER_CACHE_SIZE); //中值滤波

        total++;
		if(allTotal>ECG_FILTER_CACHE_SIZE)
        {
            iOutData = medianTemp[ECG_FILTER_CACHE_SIZE/2] - iOutData; //中间点减去基线
        }
        else{
            iOutData = 0;
        }

        // Beat detection lives in ecgFir2, so with filter false no beats are recorded and the
        // smoothed value is skipped.
        if(filter)iOutData = ecgFir2(ecgFir(iOutData,firTemp),firTemp2);
        if(total>ECG_FILTER_CACHE_SIZE || total<0)
            total = ECG_FILTER_CACHE_SIZE;

        if(allTotal>ECG_FILTER_MAX_SIZE || allTotal<0)
            allTotal = 1024;
        allTotal++;
		// Counts outputs above 4096 in magnitude once 1024 samples are past; any count makes
		// EcgGetEffectiven return 1.
		if(allTotal>1024 && Math.abs(iOutData)>4096) // 脉冲噪声剔除
			errorCount++;

        rrSiteNow++;
        // On wrap, EcgCountRRList adds ECG_FILTER_MAX_SIZE+1 back to the negative interval.
        if(rrSiteNow>ECG_FILTER_MAX_SIZE)rrSiteNow=0;
        f = iOutData;

        return f;
    }

	/**
	 * Zeroes the buffers and counters; iirState, m_acTemp and flag_FDA keep their values.
	 */
	public void init(){
		int i = 0;
		for(i=0;i<ECG_FILTER_CACHE_SIZE;i++)
		{
			src[i] = 0;
			medianTemp[i] = 0;
		}
		for(i=0;i<ECG_BASELINE_CACHE_SIZE;i++)
		{
			baselineTemp[i] = 0;
		}
		for(i=0;i<ECG_FILTER_FIR_SIZE;i++)
		{
			firTemp[i] = 0;
			firTemp2[i] = 0;
		}
		for(i=0;i<ECG_BLANK_SIZE;i++)
		{
			blankTemp[i] = 0;
		}
        for(i=0;i<ECG_FILTER_RR_SIZE;i++)
        {
            rrList[i] = 0;
            rrSiteList[i] = 0;
        }

		total = 0;
		allTotal = 0;
		firCount = 0;
		firCount2 = 0;
		errorCount = 0;
		lastDif = 0;
		minDif = 0;
		sumDif = 0;
        maxNum = 0;
        sumMaxNum = 0;
        sumMaxCount = 0;
        blankTotal = 0;
        rrSiteNow = 0;
        rrFlag = 0;
        rrTotal = 0;
		rrSiteTotal = 0; //rr记录的下标
        rrLastMaxNum = 0;
	}

	ArrayList list = new ArrayList();

	/**
	 * Shift register: drops slot 0, moves the rest down and stores the value at n-1; costs n moves
	 * per call, 4096 for the baseline window.
	 */
	int  ecgSave( int ecgData,int[] arry,int n)
	{
		int i = 0;
		for(i=0;i<n-1;i++)
		{
			arry[i]=arry[i+1];
		}
		arry[n-1]=ecgData;
		return 0;
	}

	int ecgFir(int ecgTemp,int[] arry)
	{
		int i;
		for(i=0;i<ECG_FILTER_FIR_SIZE-1;i++)
		{
			arry[i]=arry[i+1];
		}
		arry[ECG_FILTER_FIR_SIZE-1] = ecgTemp;
		// The taps read the oldest nine of 30 slots, so the output lags the input by about 25
		// samples. The weights sum to 33, so a constant 10 gives 330/33 = 10.
		ecgTemp = arry[0] * 1 +
				arry[1] * 2 +
				arry[2] * 3 +
				arry[3] * 3 +
				arry[4] * 15 +
				arry[5] * 3 +
				arry[6] * 3 +
				arry[7] * 2 +
				arry[8] * 1;
		ecgTemp = (ecgTemp) / 33;

		return ecgTemp;
	}

	int ecgFir2(int ecgTemp,int[] arry)
	{
		int i;
		int maxTh = ECG_FILTER_FIR_TH;
		for(i=0;i<ECG_FILTER_FIR_SIZE-1;i++)
		{
			arry[i]=arry[i+1];
		}
		arry[ECG_FILTER_FIR_SIZE-1] = ecgTemp;
		// The weights 1, seven 3s and 1 sum to 23, giving unit gain at the same delay as ecgFir.
		ecgTemp = arry[0] * 1 +
				arry[1] * 3 +
				arry[2] * 3 +
				arry[3] * 3 +
				arry[4] * 3 +
				arry[5] * 3 +
				arry[6] * 3 +
				arry[7] * 3 +
				arry[8] * 1;
		ecgTemp = (ecgTemp) / 23;

		int rrCount = 0;
		// The slope is the mean absolute change over 5 samples at slots 4 to 6.
		int dd0 = Math.abs(arry[4] - arry[4+5]);
		int dd1 = Math.abs(arry[5] - arry[5+5]);
		int dd2 = Math.abs(arry[6] - arry[6+5]);
		rrCount = (dd0+dd1+dd2)/3;

		firCount++;
		// Within 250 samples (one second) of the last crossing, a strong previous slope raises the
		// threshold: lastDif 900 gives 450 > 250, so maxTh is 600.
		if(firCount<ECG_FILTER_HZ) {
            if (lastDif / 2 > ECG_FILTER_FIR_TH)
                maxTh = lastDif * 2 / 3; //根据上次的值计算下次的灵敏系数
        }

		// While the slope stays above the threshold, a new larger peak replaces the output with
		// slot 4 and updates the polarity sums. For example, a peak of -730 adds -7.
		if(rrCount>maxTh)
        {
            //上升沿或者下降沿，以更大的作为maxNum
            if(Math.abs(arry[4])>maxNum){
                maxNum = Math.abs(arry[4]);

                ecgTemp = arry[4] ;
                if (Math.abs(ecgTemp) < 2000 && allTotal > 1024 ) {
                    int temp = ecgTemp / 100;
                    //+-10 max
                    if (temp > 10) {
                        temp = 10;
                    }

                    if (temp < -10) {
                        temp = -10;
                    }

                    if (temp > 0)
                        sumMaxCount += temp;
                    else if (temp < 0)
                        sumMaxCount += temp;

                }
                sumMaxNum = sumMaxNum + arry[4]/100;

                // 心跳缓存
                if(maxNum>rrLastMaxNum){
                    rrLastMaxNum = maxNum;
                    rrSiteList[rrSiteTotal] = rrSiteNow;
                    rrFlag = 1;
                }
			}

			// lastDif keeps the largest slope of the current run, starting fresh on a run's first
			// sample.
			firCount = 0;
            if(firCount2>0){
                lastDif = Math.max(rrCount,lastDif);
            }else lastDif = rrCount;
			firCount2++;

        }
        else
        {
            // 去除异常值
            if(rrSiteTotal != 0 && rrSiteTotal >=rrSiteList.length) rrSiteTotal = rrSiteList.length-1;
            // A pending beat is finished once more than 60 samples (240 ms) have passed. A peak
            // below 250 is marked -1, and the list stops growing at index 1023.
            if(rrFlag > 0 && Math.abs(rrSiteNow - rrSiteList[rrSiteTotal]) > 60 ){
            	if(rrSiteTotal < ECG_FILTER_RR_SIZE - 1) {
            		if(rrLastMaxNum<250)
                        rrSiteList[rrSiteTotal] = -1; //不符合标准，置标识为-1，等待删除
                    rrSiteTotal++;
                    rrFlag=0;
                    rrLastMaxNum=0;
                }
            }

            maxNum = 0;
            firCount2 = 0;
		}


		return ecgTemp;
	}


	/**
	 * Returns 1 or -1 once the polarity score passes plus or minus 50, else 0.
	 */
	public int EcgGetDirection()
	{
        if(sumMaxCount > 50) return 1;
        else if(sumMaxCount <-50) return -1;
        else return 0;
	}

	/**
	 * Impulse noise takes precedence (1); a total peak magnitude below 50 gives -1.
	 */
	public int EcgGetEffectiven()
	{
        if(errorCount > 0) return 1;
        else if(Math.abs(sumMaxNum)< 50 ) return -1;
        else return 0;
	}



    /**
     * Needs 3 to 15 for n, else returns -10000. It also returns -10000 until 2n samples fill
     * blankTemp; after that it returns the signed value of largest magnitude among the oldest n.
     */
    public int ecgGetBlankData(int f, int n)
    {
        int maxNum = -10000;
        if(n*2<=ECG_BLANK_SIZE && n>=3) {
            ecgSave(f, blankTemp, n * 2);
            int max0 = 0;
            if(blankTotal<n*2){
                blankTotal++;
            }
            else {
                int i = 0;
                for (i = 0; i < n; i++) {
                    if (Math.abs(blankTemp[i]) > max0) {
                        max0 = Math.abs(blankTemp[i]);
                        maxNum = blankTemp[i];
                    }
                }


                // Lowering blankTotal by 5 to 7 makes the next 5 to 7 calls return -10000 while
                // the window refills. For n = 5, the 11th call reports, and so do about every 6th
                // to 8th call after it.
                blankTotal -= 5;
                if (max0 > blankTemp[i]) {
                    i++;
                    blankTotal -= 1;
                }
                if (max0 > blankTemp[i]) {
                    blankTotal -= 1;
                }

            }
        }


        return maxNum;
    }

    public int EcgCountRRList()
    {
        int count = 0;

        // Intervals come only from neighbouring valid sites. For example, sites 1000 and 1200 give
        // 200 samples, or 800 ms. A negative gap means rrSiteNow wrapped, so MAX_SIZE+1 is added
        // back.
        for(int i=0;i<rrSiteTotal-1;i++){
            // The pair stops before rrSiteTotal, so a pending beat is never paired; once count
            // reaches 1023, the last rrList slot is overwritten.
            if(rrSiteList[i] >= 0)   if(rrSiteList[i+1]>=0){
                rrList[count] = rrSiteList[i+1] - rrSiteList[i];
                if(rrList[count] < 0) rrList[count] = rrList[count] + ECG_FILTER_MAX_SIZE + 1;
                rrList[count] =  rrList[count] *1000/ECG_HZ;
                if(count<ECG_FILTER_RR_SIZE-1) count++;
            }
        }
        rrTotal = count;
        return 0;
    }

	/**
	 * Scans RR intervals in ms for runs of values above 50, splitting each run at local minima and
	 * summing the intervals between minima into t0 (at most 50 sums).
	 */
	int EcgDetecRespiratoryRate( int[] data, int length)
	{
		int rate = -1;
		int[] t0 = new int[50];

		if( length> 0) if (data != null) {
			int count2 = 0;
			int sf1 = 0;
			int sf3 = 0;
			for (int d0 = 1; d0 < length - 1; d0++) {

				if (data[d0 - 1] > 50 && data[d0] > 50 && data[d0 + 1] > 50)
                {
                    if(sf1 == 1)
                    {
                        sf3 += data[d0];
                    }
                    // A minimum ends the segment it closes, because its own interval was already
                    // added to sf3.
                    if((data[d0] < data[d0 - 1]) && (data[d0] <= data[d0 + 1])){
                        if(sf1 == 1) if(count2 < 50) {
                            t0[count2] = sf3;
                            count2++;
                        }
                        sf3 = 0;
                        sf1 = 1;
                    }
                }
                else{
                    sf1 = 0;
                    sf3 = 0;
                }
			}

			sf1 = 0;
			sf3 = 0;
			// Averages the segments above 1000 ms; at least 5 are needed. A mean of 4000 ms gives
			// 60000/4000 = 15 per minute, and results outside 12 to 30 return -1.
			for(int i=0;i<count2;i++){
				if(t0[i]>1000){
                    sf1 += t0[i];
                    sf3++;
                }
			}
			if(sf3>=5)
            rate = (int) (60000.0/(sf1/sf3));

			if(rate<12 || rate > 30) rate = -1;
		}

		return rate;
	}

	/**
	 * Returns -1 if the total peak magnitude is below 50; otherwise rebuilds rrList and runs the
	 * breathing estimate on it.
	 */
	public int EcgGetRespiratoryRate()
	{
		int rr = 0;
        int cmax = Math.abs(sumMaxNum);
        if(cmax < 50)
            return -1;

		EcgCountRRList();
        rr = EcgDetecRespiratoryRate(rrList, rrTotal);
        return rr;
	}

	private final int[] m_acTemp = new int[5];
	/**
	 * 5-slot shift register that returns the mean of the two oldest values: inputs 10, 20, 30, 40,
	 * 50 give 15.
	 */
	public int AcFilter( int f)
	{
		int i;
		for(i=0;i<4;i++)
		{
			m_acTemp[i]=m_acTemp[i+1];
		}
		m_acTemp[5-1]=f;
		f = (m_acTemp[0] + m_acTemp[1])/2;

		return f;
	}

	/**
	 * 根据RR间期计算心率
	 * @return 心率，无效时返回-1
	 */
	public int EcgGetHR(){
		// Averages all RR intervals in ms and rounds 60000 over the mean: a mean of 800 ms gives
		// 75. No intervals, or a result outside 29 to 201, gives -1.
		int v1=0;
		int rrCount=0;
        int rr=-1;
        int cmax = Math.abs(sumMaxNum);
        if(cmax < 50)
            return rr;
        EcgCountRRList();

        for(int i=0;i<rrTotal;i++){
            v1 += rrList[i];
            rrCount++;
        }
        if(rrCount > 0){
            v1 = v1/rrCount;
        }
        if(v1>0) rr =  (int) (60000.0/v1+0.5);
		if(rr>201|| rr<29) rr = -1;

		return rr;
	}


}
