/*
 * A two-level holder reached through YunyilianTiZhiDetailData.getTzDetailVo: the outer class keeps
 * an age and a YunTipsEatData, and the nested class keeps an id plus the tzType, tzDietary and
 * tzEssential strings. Reaching the text takes a chain of calls, each of which can return null.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

public class YunyilianTiZhiTipsEat {

    private int age;
    /**
     * Null until set, so getTzReportConfigVo().getTzDietary() throws NullPointerException if no
     * value was stored.
     */
    private YunTipsEatData tzReportConfigVo;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public YunTipsEatData getTzReportConfigVo() {
        return tzReportConfigVo;
    }

    public void setTzReportConfigVo(YunTipsEatData tzReportConfigVo) {
        this.tzReportConfigVo = tzReportConfigVo;
    }

    /**
     * Static nested, so it can be created without an outer instance; its strings are kept as
     * given, with no length or content checks.
     */
    public static class YunTipsEatData{

        private int id;
        private String tzType;
        private String tzDietary;
        private String tzEssential;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTzType() {
            return tzType;
        }

        public void setTzType(String tzType) {
            this.tzType = tzType;
        }

        public String getTzDietary() {
            return tzDietary;
        }

        public void setTzDietary(String tzDietary) {
            this.tzDietary = tzDietary;
        }

        public String getTzEssential() {
            return tzEssential;
        }

        public void setTzEssential(String tzEssential) {
            this.tzEssential = tzEssential;
        }
    }
}
