/*
 * Pairs a Revised string with a nested LongBloodResult through plain accessors. result stays null
 * until it is set, so callers must check it before reading its scores.
 */
package com.pelmenex.sport_module.ui.long_blood.bean;

public class LongBloodScoreBean {

  private String Revised;
  private LongBloodResult result;

  public void setRevised(String Revised) {
    this.Revised = Revised;
  }

  public String getRevised() {
    return Revised;
  }

  public void setResult(LongBloodResult result) {
    this.result = result;
  }

  public LongBloodResult getResult() {
    return result;
  }

}
