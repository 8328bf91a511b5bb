/*
 * Carries a numeric return code together with a list of BpDownData entries; getUid/setUid and
 * getReturnCode/setReturnCode all read and write the same field.
 */
package com.pelmenex.data_link.blood;

import java.util.List;

public class BpDownData1
{

    private List<BpDownData> Data;

    /**
     * Returns ReturnCode, so a value stored through setReturnCode also comes back here.
     */
    public int getUid()
    {
        return ReturnCode;
    }

    public void setUid(int id)
    {
        this.ReturnCode = id;
    }

    private int ReturnCode;

    public int getReturnCode()
    {
        return ReturnCode;
    }

    public void setReturnCode(int id)
    {
        this.ReturnCode = id;
    }

    public void setData(List<BpDownData> down)
    {
        this.Data = down;
    }

    public List<BpDownData> getData()
    {
        return this.Data;
    }

    @Override
    public String toString()
    {
        return "BpDownData1{" + "ReturnUpCode=" + ReturnCode + ", Data=" + Data + '}';
    }
}
