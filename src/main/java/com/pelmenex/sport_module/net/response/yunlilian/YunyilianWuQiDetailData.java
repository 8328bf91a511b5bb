/*
 * Wraps a single YunWqReportVo, so reaching the report takes getUserWqReportVo followed by the
 * nested getters. The nested class holds reportTime and wqResult as strings plus six ints: five
 * wq-prefixed values and healthDegree. Nothing is computed here; in particular, healthDegree is
 * stored on its own and is not derived from the other five.
 */
package com.pelmenex.sport_module.net.response.yunlilian;

public class YunyilianWuQiDetailData {
    /**
     * Null until set; calling a nested getter on the result of getUserWqReportVo without a check
     * throws NullPointerException.
     */
    private YunWqReportVo userWqReportVo;

    public YunWqReportVo getUserWqReportVo() {
        return userWqReportVo;
    }

    public void setUserWqReportVo(YunWqReportVo userWqReportVo) {
        this.userWqReportVo = userWqReportVo;
    }

    public static class YunWqReportVo{

        /**
         * Text here, whereas YunyilianWZDetailData keeps its reportTime as a long, so code
         * handling both reports cannot treat the two fields alike.
         */
        private String reportTime;
        private String wqResult;
        /**
         * These five ints default to 0 when unset and have no bounds check, so a stored 0 and a
         * missing value look the same.
         */
        private int wqHan;
        private int wqHuo;
        private int wqShi;
        private int wqXue;
        private int wqQi;
        private int healthDegree;

        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        public String getWqResult() {
            return wqResult;
        }

        public void setWqResult(String wqResult) {
            this.wqResult = wqResult;
        }

        public int getWqHan() {
            return wqHan;
        }

        public void setWqHan(int wqHan) {
            this.wqHan = wqHan;
        }

        public int getWqHuo() {
            return wqHuo;
        }

        public void setWqHuo(int wqHuo) {
            this.wqHuo = wqHuo;
        }

        public int getWqShi() {
            return wqShi;
        }

        public void setWqShi(int wqShi) {
            this.wqShi = wqShi;
        }

        public int getWqXue() {
            return wqXue;
        }

        public void setWqXue(int wqXue) {
            this.wqXue = wqXue;
        }

        public int getWqQi() {
            return wqQi;
        }

        public void setWqQi(int wqQi) {
            this.wqQi = wqQi;
        }

        public int getHealthDegree() {
            return healthDegree;
        }

        public void setHealthDegree(int healthDegree) {
            this.healthDegree = healthDegree;
        }
    }
}
