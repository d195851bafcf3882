package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache;

/**
 * One hit of a cache manager's search: the uri searched for, the cache key holding it (a uri, or
 * the association request of the expand nodes cache), the cached value, the data type
 * (ICacheManager.TYPE_*) and the cache it was found in (ICacheManager.CACHE_*).
 */
public class CachedData {
    private String uri;
    private Object key;
    private Object value;
    /**
     * Both ints stay 0 until set; getDataType returns that 0 for a hit built without setDataType.
     */
    private int dataType;
    private int primaryCache;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setPrimaryCache(int primaryCache) {
        this.primaryCache = primaryCache;
    }
}
