/*
 * Handles modify events for connection points by invalidating connections-cache entries that
 * reference the point and queuing a modify publish for their keys. When no cached entry references
 * the point, RSMTypeHelper supplies the single work equipment owning it; that equipment's cache
 * entry is cleared and the equipment is republished instead. Add and delete events use the empty
 * defaults of DataManager.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.RSMTypeHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.CachedData;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ConnectionsCacheManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ConnectionPointManager extends DataManager {
    
    public ConnectionPointManager()
    {
        
    }

    public void processModifyEvent(String uri, String resourceType)
    {
        try {
        System.out.println("ConnectionPointManager processModifyEvent start");
        
        // 1) check if ConnectionPoint is in the connections cache
        ArrayList<CachedData> cachedDataList = (ArrayList<CachedData>)new ConnectionsCacheManager().searchValues(uri, 5);
        Iterator<CachedData> iter = cachedDataList.iterator();
        
        if(iter != null && iter.hasNext())
        {
            System.out.println("ConnectionPointManager processModifyEvent ConnectionPoint in the cache");
            // 2) If found then do the following:
            while(iter.hasNext()) {
                // 3) get the connected work equipment uri
                CachedData cachedData = iter.next();
                // The key names the cache entry that referenced the point; it is both evicted and
                // used as the uri of the published node.
                String key = (String)cachedData.getKey();
                
                // 4) Remove the connected work equipment from connections cache
                new ConnectionsCacheManager().removeKeys(key);
                // 5) Propagate event(workEquipmentId)
                System.out.println("Propagate event  uri:" +uri);
                
                // Eviction happens before the publish is queued, so the asynchronous refresh
                // starts after the entry is gone.
                propagateEvent(null, key, "modify", false);
            }
        }
        else
        {
            System.out.println("ConnectionPointManager processModifyEvent ConnectionPoint not in the cache");
            // ConnectionPoint not found, so get the connected work equipment
            String workEquipmentUri = RSMTypeHelper.getWorkEquipmentFromConnectionPoint(uri);
            
            // Here a connection point maps to at most one work equipment, unlike connection nodes,
            // which may yield several; null means nothing is cleared or published.
            if(workEquipmentUri != null)
            {
                System.out.println("ConnectionPointManager processModifyEvent workEquipmentUri " +workEquipmentUri);
                // 1) Remove its connections cache (if any)
                new ConnectionsCacheManager().clearCacheKey(workEquipmentUri);
                // 2) Propagate event(workEquipmentId)
                
                System.out.println("Propagate event  uri:" +workEquipmentUri);
                // Queued with no parent and no children, so only the equipment node itself is
                // refreshed.
                propagateEvent(null, workEquipmentUri, "modify", false);
            }
            else
            {
                System.out.println("ConnectionPointManager processModifyEvent workEquipmentUri is null ");
            }
        }
        
        System.out.println("ConnectionPointManager processModifyEvent end");
        } catch (Exception e) {
            // An exception ends processing and is printed, not rethrown, so the caller cannot tell
            // a failed update from a completed one.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
    
}
