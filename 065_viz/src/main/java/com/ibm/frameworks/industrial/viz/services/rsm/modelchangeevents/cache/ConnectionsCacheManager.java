/*
 * Looks up and removes entries in RsmCache's connections cache, which maps a key string to a
 * CachedObject holding a List of ConnectedPrimaryElementDto. searchKeys treats the given URI as
 * the key itself. The searchValues overloads scan every entry's list for the URI, either as the
 * element the list connects to or inside a connection path. Each hit becomes a CachedData with the
 * URI, the entry key, the whole cached list, a TYPE_ code and CACHE_CONNECTION as the owning
 * cache. clearCacheKey uses searchKeys and then removeKeys to evict one entry.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache;

import com.ibm.frameworks.industrial.viz.services.rsm.dto.ConnectedPrimaryElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.CachedObject;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

public class ConnectionsCacheManager implements ICacheManager {
    protected Logger m_log = Logger.getLogger(getClass().getName());
    /**
     * Only checks whether a connections entry exists under uri. The returned CachedData uses uri
     * as its key, is always typed TYPE_WORKEQUIPMENT and has no value set. Returns null when
     * getConnections gives null.
     */
    public Object searchKeys(String uri)
    {

        List list = RsmCache.getInstance().getConnections(uri);
       
        if(list != null){
            int type = ICacheManager.TYPE_WORKEQUIPMENT;
            CachedData cachedData  = new CachedData();
            cachedData.setUri(uri);
            cachedData.setKey(uri);
            cachedData.setDataType(type);
            cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
            return cachedData;
        }
        
        return null;
    }

    /**
     * Scans all connection entries without a type filter. A URI equal, ignoring case, to an
     * element's connected-to id adds a TYPE_WORKEQUIPMENT hit. Each connection path entry with
     * that URI adds a TYPE_CONNECTIONPOINT or TYPE_CONNECTIONNODE hit when its resource class is
     * cim:RSM_ConnectionPoint or cim:ISO15926_ConnectionNode. Hits are not merged, so a list that
     * mentions the URI twice gives two CachedData with the same key. Unlike the typed overload,
     * failures here reach the caller.
     */
    @SuppressWarnings("unchecked")
    public Object searchValues(String uri)
    {
        System.out.println("ConnectionsCacheManager searchValues start");
        ConnectedPrimaryElementDto connectedPrimaryElementDto = null;
        
        ArrayList<CachedData> cachedDataList = new ArrayList<CachedData>();
        RsmCache.getInstance();
        // Keys are connection key strings, and each value is a CachedObject whose data is cast to
        // a List of ConnectedPrimaryElementDto; other content fails these casts.
        HashMap hashMap = (HashMap)RsmCache.getConnectionsCacheMap();
        Set keySet = hashMap.keySet();
        Iterator keySetIterator = keySet.iterator();
        
        while(keySetIterator.hasNext()){
            String key = (String)keySetIterator.next();
            CachedObject cachedObject = (CachedObject)hashMap.get(key);
            Object object = cachedObject.getCachedData();
            List lList = (List)object;
            Iterator<ConnectedPrimaryElementDto> iterator = lList.iterator();
            
            while(iterator.hasNext()){
                connectedPrimaryElementDto = iterator.next();
                String wEQUri = connectedPrimaryElementDto.getConnectedToId().getId();
                if(wEQUri.equalsIgnoreCase(uri)){
                    CachedData cachedData  = new CachedData();
                    cachedData.setUri(uri);
                    // The value is the whole list for this key, not the single matching element,
                    // so callers see every connection cached with it.
                    cachedData.setValue(lList);
                    cachedData.setKey(key);
                    cachedData.setDataType(ICacheManager.TYPE_WORKEQUIPMENT);
                    cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
                    cachedDataList.add(cachedData);
                }
	        	// One element can match both as the connected-to target and through its path,
	        	// which gives two hits for that element.
	        	ResourceInfoDto[] m_connectionPath = connectedPrimaryElementDto.getConnectionPath();
                if(m_connectionPath != null && m_connectionPath.length > 0){

	        		for(int i=0; i < m_connectionPath.length; i++){
	        			ResourceInfoDto path = m_connectionPath[i];
	        			String pathUri = path.getId().getId();
	        			if(pathUri.equalsIgnoreCase(uri)){
	        				String className = path.getResourceClass();	        				
	        				// Path entries of any other resource class with a matching id are
	        				// ignored.
	        				if(className.equalsIgnoreCase("cim:RSM_ConnectionPoint")){
                                CachedData cachedData  = new CachedData();
                                cachedData.setUri(uri);
                                cachedData.setValue(lList);
                                cachedData.setKey(key);
                                cachedData.setDataType(ICacheManager.TYPE_CONNECTIONPOINT);
                                cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
                                cachedDataList.add(cachedData);
	        				}
	        				if(className.equalsIgnoreCase("cim:ISO15926_ConnectionNode")){
                                CachedData cachedData  = new CachedData();
                                cachedData.setUri(uri);
                                cachedData.setValue(lList);
                                cachedData.setKey(key);
                                cachedData.setDataType(ICacheManager.TYPE_CONNECTIONNODE);
                                cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
                                cachedDataList.add(cachedData);
	        				}
	        			}
	        		}
	        	}
            }
        }
        System.out.println("ConnectionsCacheManager searchValues end");
        return cachedDataList;

    }
    /**
     * Runs the same scan as the one-argument overload but keeps only hits of the requested type.
     * TYPE_WORKEQUIPMENT tests only the connected-to id, while TYPE_CONNECTIONPOINT and
     * TYPE_CONNECTIONNODE test only path entries of the matching resource class; any other type
     * code matches nothing. For example, type 5 with a URI that appears once as a
     * cim:RSM_ConnectionPoint path entry in one key's list returns one CachedData with dataType 5
     * and that key.
     */
    public Object searchValues(String uri, int type){
     
        System.out.println("ConnectionsCacheManager searchValues start");
        ResourceInfoDto path = null;
        ConnectedPrimaryElementDto connectedPrimaryElementDto = null;
        
        ArrayList<CachedData> cachedDataList = new ArrayList<CachedData>();
        try{
            RsmCache.getInstance();
            HashMap hashMap = (HashMap)RsmCache.getConnectionsCacheMap();
            Set keySet = hashMap.keySet();
            Iterator keySetIterator = keySet.iterator();
            System.out.println("ConnectionsCacheManager searchValues start while" );
            while(keySetIterator.hasNext()){
                String key = (String)keySetIterator.next();
                CachedObject cachedObject = (CachedObject)hashMap.get(key);
                Object object = cachedObject.getCachedData();
                List lList = (List)object;
                Iterator<ConnectedPrimaryElementDto> iterator = lList.iterator();
                while(iterator.hasNext()){
                    connectedPrimaryElementDto = iterator.next();
                    if(type == ICacheManager.TYPE_WORKEQUIPMENT){
                        String wEQUri = connectedPrimaryElementDto.getConnectedToId().getId();
                        if(wEQUri.equalsIgnoreCase(uri)){
                            CachedData cachedData  = new CachedData();
                            cachedData.setUri(uri);
                            cachedData.setValue(lList);
                            cachedData.setKey(key);
                            cachedData.setDataType(type);
                            cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
                            cachedDataList.add(cachedData);
                        }
                    }else{
                        ResourceInfoDto[] m_connectionPath = connectedPrimaryElementDto.getConnectionPath();
                        if(m_connectionPath != null && m_connectionPath.length > 0){
                                  
                            for(int i=0; i < m_connectionPath.length; i++){
                                path = m_connectionPath[i];
                                String pathUri = path.getId().getId();
                                if(pathUri.equalsIgnoreCase(uri)){
                                    String className = path.getResourceClass();
                                    if(type == ICacheManager.TYPE_CONNECTIONPOINT){
                                        if(className.equalsIgnoreCase("cim:RSM_ConnectionPoint")){
                                            CachedData cachedData  = new CachedData();
                                            cachedData.setUri(uri);
                                            cachedData.setValue(lList);
                                            cachedData.setKey(key);
                                            cachedData.setDataType(type);
                                            cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
                                            cachedDataList.add(cachedData);
                                        }
                                    }else if(type == ICacheManager.TYPE_CONNECTIONNODE){
                                        if(className.equalsIgnoreCase("cim:ISO15926_ConnectionNode")){
                                            CachedData cachedData  = new CachedData();
                                            cachedData.setUri(uri);
                                            cachedData.setValue(lList);
                                            cachedData.setKey(key);
                                            cachedData.setDataType(type);
                                            cachedData.setPrimaryCache(ICacheManager.CACHE_CONNECTION);
                                            cachedDataList.add(cachedData); 
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // An exception stops the scan; it is printed, and the hits gathered so far are still
            // returned.
            System.out.println("ConnectionsCacheManager searchValues " + e.getMessage());
            e.printStackTrace();
        }
        System.out.println("ConnectionsCacheManager searchValues end");
        return cachedDataList;
    }
    
    /**
     * Evicts the entry stored under the given string. The cast requires a String key, which is the
     * kind searchKeys produces.
     */
    public void removeKeys(Object key)
    {
        RsmCache.getInstance().removeConnections((String)key);
    }
  
    /**
     * Returns the CachedData describing the removed entry. Returns null, removing nothing, when
     * searchKeys finds no entry for uri.
     */
    public Object clearCacheKey(String uri)
    {
  
        Object key = null;
        CachedData cachedData=null;
        Object obj = searchKeys(uri);
        if(obj!=null) {
            cachedData = (CachedData)obj;
            key = cachedData.getKey();
            removeKeys(key);
        }
        return cachedData;
    }   
}
