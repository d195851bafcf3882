/*
 * Handles modify events for connection nodes. It invalidates cached connection data of the work
 * equipment tied to the node and queues a modify publish for each affected equipment. It first
 * looks for connections-cache entries whose values reference the node; when none exist, it asks
 * RSMTypeHelper for the equipment connected to the node instead. Add and delete events fall back
 * to the empty defaults of DataManager.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.RSMTypeHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.CachedData;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ConnectionsCacheManager;

import java.util.ArrayList;
import java.util.Iterator;

public class ConnectionNodeManager extends DataManager {
    
    public ConnectionNodeManager()
    {
        
    }

    public void processModifyEvent(String uri, String resourceType)
    {
        try {
        System.out.println("ConnectionNodeManager processModifyEvent start");
        
        // 1) check if ConnectionNode is in the connections cache
        ArrayList<CachedData> cachedDataList = (ArrayList<CachedData>)new ConnectionsCacheManager().searchValues(uri, 6);
        Iterator<CachedData> iter = cachedDataList.iterator();
        
        if(iter != null && iter.hasNext())
        {
            while(iter.hasNext()) {
                // 2) If found then propagate the Connection cached data to UI
                CachedData cachedData = iter.next();
                // The key names the cache entry that referenced the node; that entry, not the node
                // uri, is both evicted and republished.
                String key = (String)cachedData.getKey();
                System.out.println("Propagate event  uri:" +uri);
                // 3) Remove the work equipment from connections cache
                new ConnectionsCacheManager().removeKeys(key);
                
                // Eviction happens before the publish is queued, so the asynchronous refresh
                // starts after the entry is gone; it is queued with no parent and no children.
                propagateEvent(null, key, "modify", false);
            }
        }
        else
        {
            System.out.println("ConnectionNodeManager processModifyEvent ConnectionNode not in the cache");
            // ConnectionNode is not in the connections cache
            // 1) Get the connected work equipment from the connection node
            String[] workEquipmentUri = RSMTypeHelper.getConnectedWorkEquipmentsFromConnectionNode(uri);
            
            // A null array means no equipment is cleared or published, and only a message is
            // printed.
            if(workEquipmentUri != null)
            {
                for(int i=0; i<workEquipmentUri.length; i++) {
                    System.out.println("ConnectionNodeManager processModifyEvent workEquipmentUri " +workEquipmentUri[i]);
                    // 2) Remove its connections cache (if any)
                    new ConnectionsCacheManager().clearCacheKey(workEquipmentUri[i]);
                    // 3) Propagate event(workEquipmentId, edit)
                    
                    System.out.println("Propagate event  uri:" +workEquipmentUri[i]);
                    propagateEvent(null, workEquipmentUri[i], "modify", false);
                }
            }
            else
            {
                System.out.println("ConnectionNodeManager processModifyEvent workEquipmentUri is null ");
            }
        }
        
        System.out.println("ConnectionNodeManager processModifyEvent end");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }
    
}
