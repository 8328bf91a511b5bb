/*
 * A plain mutable pair of fields. The date is kept as the string it is given, unparsed, and the
 * score as an int; until set they are null and 0.
 */
package com.pelmenex.sport_module.net.response.yunlilian.wz;

/**
 * One dated score of a five-organs report's history.
 */
public class YunWzScoreList {
    private String date;
    private int score;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
