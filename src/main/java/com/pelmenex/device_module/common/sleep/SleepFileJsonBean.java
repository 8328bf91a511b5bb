package com.pelmenex.device_module.common.sleep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One minute of the sleep file the sleep calculation reads: seq Q, time T ("HH:mm"), sleep E,
 * heart rate H, pedometer P and HRV V, each with one-letter fields.
 */
public class SleepFileJsonBean {
    private int Q;
    private String T;
    private Sleep E;
    private HeartRate H;
    private Pedo P;
    private HRV V;

    /** The time of day of a minute, as "HH:mm". */
    public String parseTime(int hour, int minute) {
        return String.format(java.util.Locale.US, "%02d:%02d", hour, minute);
    }

    @JSONField(name = "Q") public int getQ() { return Q; }
    public void setQ(int q) { Q = q; }
    @JSONField(name = "T") public String getT() { return T; }
    public void setT(String t) { T = t; }
    @JSONField(name = "E") public Sleep getE() { return E; }
    public void setE(Sleep e) { E = e; }
    @JSONField(name = "H") public HeartRate getH() { return H; }
    public void setH(HeartRate h) { H = h; }
    @JSONField(name = "P") public Pedo getP() { return P; }
    public void setP(Pedo p) { P = p; }
    @JSONField(name = "V") public HRV getV() { return V; }
    public void setV(HRV v) { V = v; }

    /** Sleep stages of the minute (a), charging (c) and shut down (s) as 1 or 0. */
    public static class Sleep {
        private int[] a;
        private int c;
        private int s;

        public int[] getA() { return a; }
        public void setA(int[] a) { this.a = a; }
        public int getC() { return c; }
        public void setC(int c) { this.c = c; }
        public int getS() { return s; }
        public void setS(int s) { this.s = s; }
    }

    /** Heart rate: minimum n, maximum x, average a. */
    public static class HeartRate {
        private int n;
        private int x;
        private int a;

        public int getN() { return n; }
        public void setN(int n) { this.n = n; }
        public int getX() { return x; }
        public void setX(int x) { this.x = x; }
        public int getA() { return a; }
        public void setA(int a) { this.a = a; }
    }

    /** HRV: SDNN s, RMSSD r, PNN50 p, mean m, fatigue f. */
    public static class HRV {
        private float s;
        private float r;
        private float p;
        private float m;
        private int f;

        public float getS() { return s; }
        public void setS(float s) { this.s = s; }
        public float getR() { return r; }
        public void setR(float r) { this.r = r; }
        public float getP() { return p; }
        public void setP(float p) { this.p = p; }
        public float getM() { return m; }
        public void setM(float m) { this.m = m; }
        public int getF() { return f; }
        public void setF(int f) { this.f = f; }
    }

    /** Pedometer: type t, state a, calories c, steps s, distance d. */
    public static class Pedo {
        private int t;
        private int a;
        private int c;
        private int s;
        private int d;

        public int getT() { return t; }
        public void setT(int t) { this.t = t; }
        public int getA() { return a; }
        public void setA(int a) { this.a = a; }
        public int getC() { return c; }
        public void setC(int c) { this.c = c; }
        public int getS() { return s; }
        public void setS(int s) { this.s = s; }
        public int getD() { return d; }
        public void setD(int d) { this.d = d; }
    }
}
