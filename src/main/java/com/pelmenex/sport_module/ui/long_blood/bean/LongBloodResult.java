/*
 * Holds two integer results, Osahs_risk and Spo2_score, through plain getters and setters, with no
 * checks and a default of zero.
 */
package com.pelmenex.sport_module.ui.long_blood.bean;

public class LongBloodResult {

  private int Osahs_risk;
  private int Spo2_score;

  public void setOsahs_risk(int Osahs_risk) {
    this.Osahs_risk = Osahs_risk;
  }

  public int getOsahs_risk() {
    return Osahs_risk;
  }

  public void setSpo2_score(int Spo2_score) {
    this.Spo2_score = Spo2_score;
  }

  public int getSpo2_score() {
    return Spo2_score;
  }
}
