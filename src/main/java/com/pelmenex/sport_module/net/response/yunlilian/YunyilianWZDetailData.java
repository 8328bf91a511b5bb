/*
 * Collects one report: the identifiers id and uid, two time fields of different types, age and
 * sex, nine section objects from the wz package, and a float dataValidity. It is the payload
 * returned by YunyilianWZDetailCode.getData. Every accessor reads or writes exactly one field, so
 * nothing here derives, validates or links one value to another. Sections that were never set stay
 * null, so callers should check each one before use.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZBmi;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZCardiovascular;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZColdHeat;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZLife;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZSleep;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZSpirit;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZSynthesis;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZViscera;
import com.pelmenex.sport_module.net.response.yunlilian.wz.YunWZVitality;

public class YunyilianWZDetailData {

    /**
     * A long, unlike createTime, which is text; no code here converts between them or fills one
     * from the other, so the two can disagree. Unset, it reads 0L.
     */
    private long reportTime;
    private int id;
    /**
     * A long while id is an int; narrowing uid to int would cut off any value above 2147483647.
     */
    private long uid;
    private String createTime;
    private int age;
    private String sex;
    /**
     * Each section below is held by reference and returned as is; this class neither reads nor
     * changes anything inside them.
     */
    private YunWZSynthesis synthesis;
    private YunWZCardiovascular cardiovascular;
    private YunWZSpirit spirit;
    private YunWZViscera viscera;
    private YunWZSleep sleep;
    private YunWZLife life;
    private YunWZVitality vitality;
    private YunWZColdHeat coldHeat;
    private YunWZBmi bmi;
    /**
     * Defaults to 0.0f until set; no range is enforced, so any float, negative or NaN included, is
     * stored as given.
     */
    private float dataValidity;

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public YunWZSynthesis getSynthesis() {
        return synthesis;
    }

    public void setSynthesis(YunWZSynthesis synthesis) {
        this.synthesis = synthesis;
    }

    public YunWZCardiovascular getCardiovascular() {
        return cardiovascular;
    }

    public void setCardiovascular(YunWZCardiovascular cardiovascular) {
        this.cardiovascular = cardiovascular;
    }

    public YunWZSpirit getSpirit() {
        return spirit;
    }

    public void setSpirit(YunWZSpirit spirit) {
        this.spirit = spirit;
    }

    public YunWZViscera getViscera() {
        return viscera;
    }

    public void setViscera(YunWZViscera viscera) {
        this.viscera = viscera;
    }

    public YunWZSleep getSleep() {
        return sleep;
    }

    public void setSleep(YunWZSleep sleep) {
        this.sleep = sleep;
    }

    public YunWZLife getLife() {
        return life;
    }

    public void setLife(YunWZLife life) {
        this.life = life;
    }

    public YunWZVitality getVitality() {
        return vitality;
    }

    public void setVitality(YunWZVitality vitality) {
        this.vitality = vitality;
    }

    public YunWZColdHeat getColdHeat() {
        return coldHeat;
    }

    public void setColdHeat(YunWZColdHeat coldHeat) {
        this.coldHeat = coldHeat;
    }

    public YunWZBmi getBmi() {
        return bmi;
    }

    public void setBmi(YunWZBmi bmi) {
        this.bmi = bmi;
    }

    public float getDataValidity() {
        return dataValidity;
    }

    public void setDataValidity(float dataValidity) {
        this.dataValidity = dataValidity;
    }
}
