/*
 * Wraps a single bpPreDown2 payload with a return code, on top of the members inherited from
 * ReturnUpCode.
 */
package com.pelmenex.data_link.blood;

import com.pelmenex.data_link.sport_data.ReturnUpCode;

public class bpPreDown1 extends ReturnUpCode
{
    private bpPreDown2 Data;

    public int getUid()
    {
        return ReturnCode;
    }

    public void setUid(int id)
    {
        this.ReturnCode = id;
    }

    /**
     * getUid, setUid and toString all use this private field declared here, not any member of
     * ReturnUpCode.
     */
    private int ReturnCode;

    @Override
    public String toString()
    {
        return "BpDownData1{" + "ReturnUpCode=" + ReturnCode + ", Data=" + Data + '}';
    }

    public void setData(bpPreDown2 down)
    {
        this.Data = down;
    }

    public bpPreDown2 getData()
    {
        return this.Data;
    }
}
