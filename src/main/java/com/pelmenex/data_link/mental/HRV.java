/*
 * Holds ten named values, each an Integer or a Double and each null until its own setter runs, and
 * a toString that prints all ten in declaration order. Nothing here computes or checks a value.
 */
package com.pelmenex.data_link.mental;

public class HRV {
    private Integer HF;
    private Integer HR;
    private Integer LF;
    private Double RSA;
    private Double SDNN;
    private Integer TP;
    private Integer VLF;
    private Double mean;
    private Double pNN50;
    private Double rMSSD;

    public Integer getHF() {
        return HF;
    }

    public void setHF(Integer HF) {
        this.HF = HF;
    }

    public Integer getHR() {
        return HR;
    }

    public void setHR(Integer HR) {
        this.HR = HR;
    }

    public Integer getLF() {
        return LF;
    }

    public void setLF(Integer LF) {
        this.LF = LF;
    }

    public Double getRSA() {
        return RSA;
    }

    public void setRSA(Double RSA) {
        this.RSA = RSA;
    }

    public Double getSDNN() {
        return SDNN;
    }

    public void setSDNN(Double SDNN) {
        this.SDNN = SDNN;
    }

    public Integer getTP() {
        return TP;
    }

    public void setTP(Integer TP) {
        this.TP = TP;
    }

    public Integer getVLF() {
        return VLF;
    }

    public void setVLF(Integer VLF) {
        this.VLF = VLF;
    }

    public Double getMean() {
        return mean;
    }

    public void setMean(Double mean) {
        this.mean = mean;
    }

    /**
     * The accessor keeps the field's lower-case first letter after get, so it is named getpNN50,
     * not getPNN50. Code that looks it up by name must use this spelling.
     */
    public Double getpNN50() {
        return pNN50;
    }

    public void setpNN50(Double pNN50) {
        this.pNN50 = pNN50;
    }

    /**
     * Follows the same spelling rule as getpNN50: getrMSSD and setrMSSD.
     */
    public Double getrMSSD() {
        return rMSSD;
    }

    public void setrMSSD(Double rMSSD) {
        this.rMSSD = rMSSD;
    }

    @Override
    public String toString() {
        return "HRV{" +
                "HF=" + HF +
                ", HR=" + HR +
                ", LF=" + LF +
                ", RSA=" + RSA +
                ", SDNN=" + SDNN +
                ", TP=" + TP +
                ", VLF=" + VLF +
                ", mean=" + mean +
                ", pNN50=" + pNN50 +
                ", rMSSD=" + rMSSD +
                '}';
    }
}
