/*
 * Sets the lookup contract for the cache managers. TYPE_ codes say what kind of item a hit is, and
 * CACHE_ codes say which cache holds it.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache;

public interface ICacheManager {

    public static int TYPE_NODE = 1;
    public static int TYPE_WORKEQUIPMENT = 2;
    public static int TYPE_MEASUREMENT = 3;
    public static int TYPE_MEASUREMENT_VALUE = 4;
    public static int TYPE_CONNECTIONPOINT = 5;
    public static int TYPE_CONNECTIONNODE = 6;
    
    /**
     * CACHE_ codes start at 11, so none equals a TYPE_ code.
     */
    public static int CACHE_CONNECTION = 11;
    public static int CACHE_MEASUREMENT = 12;
    public static int CACHE_EXPANDNODES = 13;
    public static int CACHE_RESOURCEINFO = 14;

    public Object searchKeys(String uri);
    
    public Object searchValues(String key);
    
    public Object searchValues(String key, int type);
}
