/*
 * Mutable holder for one mattress reading record: a long ti, a separate string tiS and eight int
 * fields, each with a plain getter and setter that does no checks.
 */
package com.pelmenex.data_link.data;

public class MattressCmdFile
{
    private long ti;
    /**
     * Kept apart from ti, so setting either one leaves the other unchanged.
     */
    private String tiS;
    private int bM;
    private int hr;
    private int bR;
    private int sdn;
    private int pnn;
    private int sts;
    // -1 until a value is set
    private int mt = -1;
    /**
     * Like each int field here except mt, stt starts at 0, so a 0 cannot tell an unset value from
     * a real zero.
     */
    private int stt;

    public long getTi()
    {
        return ti;
    }

    public void setTi(long ti)
    {
        this.ti = ti;
    }

    public String getTiS()
    {
        return tiS;
    }

    public void setTiS(String tiS)
    {
        this.tiS = tiS;
    }

    public int getbM()
    {
        return bM;
    }

    public void setbM(int bM)
    {
        this.bM = bM;
    }

    public int getHr()
    {
        return hr;
    }

    public void setHr(int hr)
    {
        this.hr = hr;
    }

    public int getbR()
    {
        return bR;
    }

    public void setbR(int bR)
    {
        this.bR = bR;
    }

    public int getSdn()
    {
        return sdn;
    }

    public void setSdn(int sdn)
    {
        this.sdn = sdn;
    }

    public int getPnn()
    {
        return pnn;
    }

    public void setPnn(int pnn)
    {
        this.pnn = pnn;
    }

    public int getSts()
    {
        return sts;
    }

    public void setSts(int sts)
    {
        this.sts = sts;
    }

    public int getMt()
    {
        return mt;
    }

    /**
     * Any int is accepted, so setMt(-1) makes the field read as unset again.
     */
    public void setMt(int mt)
    {
        this.mt = mt;
    }

    public int getStt()
    {
        return stt;
    }

    public void setStt(int stt)
    {
        this.stt = stt;
    }

}
