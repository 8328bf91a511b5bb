/*
 * Tracks running extremes and averages for heart and breath readings. setMaxMinHeart and
 * setMaxMinBreath widen the max/min pair with each reading. The sums and counts are only changed
 * through their setters, so the caller must keep them matched. The display getters turn the raw
 * state into values safe to show: getMyMin* replaces an untouched minimum with 0, and getAvg*Str
 * returns "--" while the count is zero.
 */
package com.pelmenex.sport_module.ui.mattress

class MattressAvg {
    private var maxHeart: Int = 0
    /**
     * 300 is the starting value, so any lower reading replaces it on the first setMaxMinHeart
     * call; getMyMinHeart reports 0 while it is still 300.
     */
    private var minHeart: Int = 300
    private var maxBreath: Int = 0
    /**
     * Starts at 200 in the same way; getMyMinBreath reports 0 while no lower reading has arrived.
     */
    private var minBreath: Int = 200
    private var heartSum: Int = 0
    private var heartCount: Int = 0
    private var breathSum: Int = 0
    private var breathCount: Int = 0

    fun getMaxHeart(): Int {
        return maxHeart
    }

    fun setMaxHeart(maxHeart: Int) {
        this.maxHeart = maxHeart
    }

    fun getMinHeart(): Int {
        return minHeart
    }

    fun setMinHeart(minHeart: Int) {
        this.minHeart = minHeart
    }

    fun getMaxBreath(): Int {
        return maxBreath
    }

    fun setMaxBreath(maxBreath: Int) {
        this.maxBreath = maxBreath
    }

    fun getMinBreath(): Int {
        return minBreath
    }

    fun setMinBreath(minBreath: Int) {
        this.minBreath = minBreath
    }

    fun getHeartSum(): Int {
        return heartSum
    }

    fun setHeartSum(heartSum: Int) {
        this.heartSum = heartSum
    }

    fun getHeartCount(): Int {
        return heartCount
    }

    fun setHeartCount(heartCount: Int) {
        this.heartCount = heartCount
    }

    fun getBreathSum(): Int {
        return breathSum
    }

    fun setBreathSum(breathSum: Int) {
        this.breathSum = breathSum
    }

    fun getBreathCount(): Int {
        return breathCount
    }

    fun setBreathCount(breathCount: Int) {
        this.breathCount = breathCount
    }

    fun setMaxMinHeart(heart: Int) {
        if (maxHeart < heart) {
            maxHeart = heart
        }
        if (minHeart > heart) {
            minHeart = heart
        }
    }

    fun getMyMinHeart(): Int {
        // A reading of exactly 300 never lowers minHeart, so it also reads as 0 here.
        return if (minHeart == 300) 0 else minHeart
    }

    fun getMyMinBreath(): Int {
        // A reading of exactly 200 likewise leaves minBreath at 200 and reads as 0.
        return if (minBreath == 200) 0 else minBreath
    }

    fun setMaxMinBreath(breath: Int) {
        if (maxBreath < breath) {
            maxBreath = breath
        }
        if (minBreath > breath) {
            minBreath = breath
        }
    }

    fun getAvgHeartStr(): String {
        // Integer division truncates, so sum 250 over count 3 gives "83"; a zero count returns
        // "--" and never divides.
        return if (heartCount == 0) "--" else (heartSum / heartCount).toString()
    }

    fun getAvgBreathStr(): String {
        // Same rule for breath, for example sum 100 over 6 readings gives "16".
        return if (breathCount == 0) "--" else (breathSum / breathCount).toString()
    }
}
