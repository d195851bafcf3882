/*
 * Wraps a cached value with a last-access time so that entries idle longer than the configured
 * timeout can be found and evicted. Reading the value refreshes the time. Only the value is
 * serialized, and deserializing restarts the idle clock.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.worker;

import com.ibm.iif.ims.adapt.config.RsmConfig;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CachedObject implements Externalizable
{

    private static final long serialVersionUID = 1L;

    private Object cachedData;

    private transient long timeAccessedLast;

    /**
     * The configured timeout is multiplied by 60*60*1000, so a setting of 2 gives 7,200,000 ms; it
     * is read once when the class loads.
     */
    private static transient long accessTimeout = RsmConfig.getGdaCacheAccessTimeout()*60*60 * 1000;

    public CachedObject()
    {
        // for serialising
    }

    public CachedObject(Object cachedData)
    {
        this.cachedData = cachedData;
        timeAccessedLast = System.currentTimeMillis();
    }

    public Object getCachedData()
    {
        timeAccessedLast = System.currentTimeMillis();
        return cachedData;
    }

    public boolean hasExpired(long now)
    {
        long inActiveTime = now - timeAccessedLast;
        // An entry checked exactly at the timeout already counts as expired.
        if (inActiveTime>=accessTimeout)            
        {
            return true;
        }
        return false;
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(cachedData);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        cachedData = in.readObject();
        timeAccessedLast = System.currentTimeMillis();
    }

}
