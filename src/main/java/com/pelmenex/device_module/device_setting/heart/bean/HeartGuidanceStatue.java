package com.pelmenex.device_module.device_setting.heart.bean;

/** Heart-rate guidance on the watch: on/off and the heart-rate range it keeps the wearer in. */
public class HeartGuidanceStatue {
    private boolean heart_guidance_switch;
    private int minHeart = 60;
    private int maxHeart = 160;

    public boolean isHeart_guidance_switch() {
        return heart_guidance_switch;
    }

    public void setHeart_guidance_switch(boolean heart_guidance_switch) {
        this.heart_guidance_switch = heart_guidance_switch;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }
}
