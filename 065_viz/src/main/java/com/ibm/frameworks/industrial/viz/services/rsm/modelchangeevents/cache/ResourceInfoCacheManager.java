/*
 * Looks up and evicts ResourceInfoDto entries in the shared RsmCache singleton, keyed directly by
 * uri. searchKeys derives the data type from the stored resource class via RSMTypeHelper and tags
 * the record with primary-cache code 14. clearCacheKey reuses searchKeys to find the entry and
 * then removes it; both value searches return null.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache;

import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.RSMTypeHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;

import java.util.logging.Logger;

public class ResourceInfoCacheManager implements ICacheManager {
    protected Logger m_log = Logger.getLogger(this.getClass().getName());
    static ResourceInfoCacheManager instance = null;
    
    public ResourceInfoCacheManager()
    {
        
    }
    
    public Object searchKeys(String uri) {
        ResourceInfoDto resourceInfoDto = RsmCache.getInstance().getResourceInfoDto(uri);
        if(resourceInfoDto!=null)
        {
            String className = resourceInfoDto.getResourceClass();
            // The data type follows the stored resource class, unlike the measurements manager,
            // which always reports type 2 for key hits.
            int type = RSMTypeHelper.getDataType(className);
            
            //Create new CachedData object
            CachedData cachedData = new CachedData();
            cachedData.setUri(uri);
            cachedData.setKey(uri);
            cachedData.setValue(resourceInfoDto);
            cachedData.setDataType(type);
            cachedData.setPrimaryCache(14);
            
            return cachedData;
        }
        return null;
    }
    
    public Object searchValues(String uri) {
        //do nothing
        return null;
    }
    
    public Object searchValues(String uri, int type) {
        return null;
    }
    
    /**
     * Returns the CachedData for the evicted entry, or null when no entry exists under the uri and
     * nothing is removed.
     */
    public Object clearCacheKey(String uri)
    {
        CachedData cachedData = null;
        Object key = null;
        Object obj = searchKeys(uri);
        
        if(obj!=null)
        {
            cachedData = (CachedData)obj;
            key = cachedData.getKey();
            removeKeys(key);
        }
        
        return cachedData;
    }
    
    public void removeKeys(Object key) {
        //Remove Resource
        RsmCache.getInstance().removeResourceInfoDto((String)key);
    }
}
