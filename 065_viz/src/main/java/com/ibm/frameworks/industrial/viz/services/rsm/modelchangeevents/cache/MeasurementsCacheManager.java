/*
 * Looks up and evicts resource-measurement entries in the shared RsmCache singleton. Each hit is
 * wrapped in a CachedData record that carries the requested uri, the cache key, the
 * ResourceMeasurementsDto, a data type and a primary-cache code of 12. searchKeys matches a uri
 * directly against cache keys. The searchValues overloads scan every cached entry and compare the
 * uri with the id of its first measurement or of that measurement's first value. clearCacheKey
 * chains searchKeys and removeKeys, so it evicts only entries keyed by the uri itself; value
 * matches are reported here but never removed.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache;

import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.MeasurementValueDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceIdDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceMeasurementsDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.CachedObject;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

public class MeasurementsCacheManager implements ICacheManager {
    protected Logger m_log = Logger.getLogger(this.getClass().getName());
    static MeasurementsCacheManager instance = null;
    
    public MeasurementsCacheManager()
    {
        
    }
    
    /**
     * Direct key lookup: the uri serves as both the cache key and the CachedData key, and the
     * result is tagged with data type 2. When the cache lookup yields null, the method returns
     * null rather than an empty record.
     */
    public Object searchKeys(String uri) {
        ResourceMeasurementsDto resourceMeasurementsDto = RsmCache.getInstance().getMeasurements(uri);
        
        if(resourceMeasurementsDto!=null)
        {
            //Create new CachedData object
            int type = 2;
            CachedData cachedData = new CachedData();
            cachedData.setUri(uri);
            cachedData.setKey(uri);
            cachedData.setDataType(type);
            cachedData.setValue(resourceMeasurementsDto);
            cachedData.setPrimaryCache(12);
            
            return cachedData;
        }
        
        return null;
    }
    
    /**
     * Linear scan over the whole measurements map, so cost grows with the number of cached
     * resources. Only measurement index 0, and value index 0 inside it, are compared,
     * case-insensitively, so a uri matching a later measurement or value is not found. A
     * measurement-id match yields data type 3 and a value-id match yields data type 4; in both
     * cases the key is the entry's map key, not the uri. HashMap order is unspecified, so when
     * several entries match, the one returned can vary between runs.
     */
    public Object searchValues(String uri) {
        try
        {
            // Each map entry is expected to be a CachedObject wrapping a ResourceMeasurementsDto;
            // any cast or lookup failure is caught below and turns into a null result.
            HashMap hash = (HashMap)RsmCache.getInstance().getMeasurementsCacheMap();
            Set set = hash.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                ResourceMeasurementsDto value = (ResourceMeasurementsDto)((CachedObject)hash.get(key)).getCachedData();
                
                MeasurementDto[] measurementDtos = value.getMeasurementsForResource();
                
                // Entries with no measurements are skipped rather than matched.
                if(measurementDtos!=null && measurementDtos.length>0)
                {
                    MeasurementDto measurementDto = measurementDtos[0];
                    ResourceIdDto measurementId = measurementDto.getMeasurementId();
                    
                    // Example: with uri "m1" and an entry whose first measurement id is "M1", the
                    // case-insensitive test succeeds and a type 3 record keyed by that entry's map
                    // key is returned.
                    if(measurementId.getId().equalsIgnoreCase(uri))
                    {
                        //Create new CachedData object
                        CachedData cachedData = new CachedData();
                        cachedData.setUri(uri);
                        cachedData.setKey(key);
                        cachedData.setValue(value);
                        cachedData.setDataType(3);
                        cachedData.setPrimaryCache(12);
                        return cachedData;
                    }
                    else
                    {
                        // Reached only when the measurement id differs; the first value id is then
                        // tried as a second chance within the same entry before moving to the next
                        // entry.
                        MeasurementValueDto[] valueDtos = measurementDto.getValueIds();
                        if(valueDtos!=null && valueDtos.length>0)
                        {
                            MeasurementValueDto valueDto = valueDtos[0];
                            ResourceIdDto measurementValueId = valueDto.getValueId();
                            if(measurementValueId.getId().equalsIgnoreCase(uri))
                            {
                                //Create new CachedData object
                                CachedData cachedData = new CachedData();
                                cachedData.setUri(uri);
                                cachedData.setKey(key);
                                cachedData.setValue(value);
                                cachedData.setDataType(4);
                                cachedData.setPrimaryCache(12);
                                return cachedData;
                            }
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            // Any exception ends the whole scan: the stack trace goes to standard error and null
            // is returned, the same result as no match.
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Same scan as the one-argument overload, except the caller picks which id is compared: type 3
     * tests only the first measurement id and type 4 only the first value id. Any other type never
     * matches, so the whole map is walked and null returned. Example: type 4 with a uri equal to a
     * measurement id but to no value id returns null, while the one-argument overload would return
     * a type 3 record.
     */
    public Object searchValues(String uri, int type) {
        try
        {
            HashMap hash = (HashMap)RsmCache.getInstance().getMeasurementsCacheMap();
            Set set = hash.keySet();
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                String key = (String)iter.next();
                
                ResourceMeasurementsDto value = (ResourceMeasurementsDto)((CachedObject)hash.get(key)).getCachedData();
                
                MeasurementDto[] measurementDtos = value.getMeasurementsForResource();
                
                if(measurementDtos!=null && measurementDtos.length>0)
                {   
                    MeasurementDto measurementDto = measurementDtos[0];
                    ResourceIdDto measurementId = measurementDto.getMeasurementId();
                    
                    if(type == 3 && measurementId.getId().equalsIgnoreCase(uri))
                    {
                        //Create new CachedData object
                        CachedData cachedData = new CachedData();
                        cachedData.setUri(uri);
                        cachedData.setKey(key);
                        cachedData.setValue(value);
                        cachedData.setDataType(3);
                        cachedData.setPrimaryCache(12);
                        return cachedData;
                    }
                    else
                    {
                        // A type 3 request whose measurement id differs also lands here, fails
                        // this test and moves on to the next entry.
                        if(type == 4)
                        {
                            MeasurementValueDto[] valueDtos = measurementDto.getValueIds();
                            if(valueDtos!=null && valueDtos.length>0)
                            {
                                MeasurementValueDto valueDto = valueDtos[0];
                                ResourceIdDto measurementValueId = valueDto.getValueId();
                                if(measurementValueId.getId().equalsIgnoreCase(uri))
                                {
                                    //Create new CachedData object
                                    CachedData cachedData = new CachedData();
                                    cachedData.setUri(uri);
                                    cachedData.setKey(key);
                                    cachedData.setValue(value);
                                    cachedData.setDataType(4);
                                    cachedData.setPrimaryCache(12);
                                    return cachedData;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Evicts by exact cache key; the key must be a String, as supplied by the records built above.
     */
    public void removeKeys(Object key) {
        //Remove Resource
        RsmCache.getInstance().removeMeasurements((String)key);
    }
    
    /**
     * Only an entry keyed by exactly this uri can be evicted, because the lookup goes through
     * searchKeys. Returns the CachedData describing the removed entry, or null when nothing was
     * cached under the uri.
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
}
