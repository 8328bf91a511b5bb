/*
 * Gathers a list of YunyilianTiZhiReportItem entries, two lists of names, one
 * YunyilianTiZhiTipsEat object, sex and age, and serves as the payload held by
 * YunyilianTiZhiDetailCode. Each accessor reads or writes one field with no checks.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

import java.util.List;

public class YunyilianTiZhiDetailData {

    /**
     * The list getters return the stored references themselves, so edits by a caller change this
     * object. All three lists are null until set, and nothing here keeps their lengths in step
     * with each other.
     */
    private List<YunyilianTiZhiReportItem> userTzReportListVos;
    private List<String> mainTzName;
    private List<String> qxTzName;
    private YunyilianTiZhiTipsEat tzDetailVo;
    private String sex;
    /**
     * Separate from the age inside tzDetailVo, and nothing here keeps the two in agreement; it
     * reads 0 until set.
     */
    private int age;

    public List<YunyilianTiZhiReportItem> getUserTzReportListVos() {
        return userTzReportListVos;
    }

    public void setUserTzReportListVos(List<YunyilianTiZhiReportItem> userTzReportListVos) {
        this.userTzReportListVos = userTzReportListVos;
    }

    public List<String> getMainTzName() {
        return mainTzName;
    }

    public void setMainTzName(List<String> mainTzName) {
        this.mainTzName = mainTzName;
    }

    public List<String> getQxTzName() {
        return qxTzName;
    }

    public void setQxTzName(List<String> qxTzName) {
        this.qxTzName = qxTzName;
    }

    public YunyilianTiZhiTipsEat getTzDetailVo() {
        return tzDetailVo;
    }

    public void setTzDetailVo(YunyilianTiZhiTipsEat tzDetailVo) {
        this.tzDetailVo = tzDetailVo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
