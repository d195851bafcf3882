/*
 * Mutable record for one failed item: an int error code, client and server handles, a path name
 * and a reason text. Numbers default to 0 and strings to null until set. Getters and setters store
 * and return values unchecked. Instances are collected in ItemErrors.
 */
package com.ibm.DAIS;

public class ItemError 
{
    private int             err;
    private long            client_handle;
    private long            server_handle;
    private String          pathname;
    private String          reason;
    
    public long getClient_handle() 
    {
        return client_handle;
    }
    public void setClient_handle(long client_handle) 
    {
        this.client_handle = client_handle;
    }
    public int getErr() 
    {
        return err;
    }
    public void setErr(int err) 
    {
        this.err = err;
    }
    public String getPathname() 
    {
        return pathname;
    }
    public void setPathname(String pathname) 
    {
        this.pathname = pathname;
    }
    public String getReason() 
    {
        return reason;
    }
    public void setReason(String reason) 
    {
        this.reason = reason;
    }
    public long getServer_handle() 
    {
        return server_handle;
    }
    public void setServer_handle(long server_handle) 
    {
        this.server_handle = server_handle;
    }
}
