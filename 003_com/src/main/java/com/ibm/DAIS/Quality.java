/*
 * Holds an opc quality word and a user quality word as longs. Both are 0 until set, and no masking
 * is applied on set or get.
 */
package com.ibm.DAIS;

public class Quality 
{
    private long opc_quality;
    private long user_quality;

    public long getOpc_quality() 
    {
        return opc_quality;
    }
    public void setOpc_quality(long opc_quality) 
    {
        this.opc_quality = opc_quality;
    }
    public long getUser_quality() 
    {
        return user_quality;
    }
    public void setUser_quality(long user_quality) 
    {
        this.user_quality = user_quality;
    }

}
