/*
 * Mutable status record returned by Server.status: a state code, start and current times, a
 * session count, three version numbers and vendor text. Values are stored without validation. The
 * Date setters keep the caller's Date object and the getters return that same object, so changing
 * it later changes this status.
 */
package com.ibm.DAIS;

import java.util.Date;

public class ServerStatus 
{
    /**
     * One of the ServerState codes; an unset status reads as 0, the running state.
     */
    private int server_state;
    private Date start_time;
    private Date current_time;
    /**
     * The count and version fields default to 0; the dates and vendor_info default to null.
     */
    private long session_count;
    private long major_version;
    private long minor_version;
    private long build_number;
    private String vendor_info;

    public long getBuild_number() 
    {
        return build_number;
    }

    public void setBuild_number(long build_number) 
    {
        this.build_number = build_number;
    }

    public Date getCurrent_time() 
    {
        return current_time;
    }

    public void setCurrent_time(Date current_time) 
    {
        this.current_time = current_time;
    }

    public long getMajor_version() 
    {
        return major_version;
    }

    public void setMajor_version(long major_version) 
    {
        this.major_version = major_version;
    }

    public long getMinor_version() 
    {
        return minor_version;
    }

    public void setMinor_version(long minor_version) 
    {
        this.minor_version = minor_version;
    }

    public int getServer_state() 
    {
        return server_state;
    }

    public void setServer_state(int server_state) 
    {
        this.server_state = server_state;
    }

    public long getSession_count() 
    {
        return session_count;
    }

    public void setSession_count(long session_count)
    {
        this.session_count = session_count;
    }

    public Date getStart_time()
    {
        return start_time;
    }

    public void setStart_time(Date start_time) 
    {
        this.start_time = start_time;
    }

    public String getVendor_info() 
    {
        return vendor_info;
    }

    public void setVendor_info(String vendor_info) 
    {
        this.vendor_info = vendor_info;
    }
}
