/*
 * Searches and evicts RsmCache's expand-nodes cache. Its keys are AssociatedInstanceValuesReqDto
 * traversal requests and its values are CachedObjects holding an AssociationTraversalResponseDto.
 * searchKeys finds traversals started from a URI, and searchValues finds traversals whose result
 * elements contain it; both return a list of CachedData tagged CACHE_EXPANDNODES. clearCacheKey
 * evicts every traversal that searchKeys finds, and removeLocalFolders evicts the folder-contents
 * traversals of the folders listed in one cached result.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache;

import com.ibm.frameworks.industrial.viz.config.VisualizerConfiguration;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.AssociationTraversalResponseDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.ResourceInfoDto;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.CachedObject;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

public class ExpandNodesCacheManager implements ICacheManager {
    protected Logger m_log = Logger.getLogger(getClass().getName());
    static ExpandNodesCacheManager instance = null;
    
    /**
     * Compares each key's from URI with uri, ignoring case, so one URI can match several
     * traversals that differ in association, type or property names. The list is empty, never
     * null, when none match, and each hit is typed TYPE_NODE with no value set.
     */
    public Object searchKeys(String uri)
    {
        
        ArrayList<CachedData> cachedDataList = new ArrayList<CachedData>();
        
        RsmCache.getInstance();
        HashMap hashMap = (HashMap)RsmCache.getExpandNodesCacheMap();
        Set keySet = hashMap.keySet();
        Iterator keySetIterator = keySet.iterator();
        
        while(keySetIterator.hasNext()){
            AssociatedInstanceValuesReqDto key = (AssociatedInstanceValuesReqDto)keySetIterator.next();
            String fromUri = key.getFromURI();
            if(fromUri.equalsIgnoreCase(uri)){
                CachedData cachedData  = new CachedData();
                cachedData.setUri(uri);
                cachedData.setKey(key);
                cachedData.setDataType(ICacheManager.TYPE_NODE);
                cachedData.setPrimaryCache(ICacheManager.CACHE_EXPANDNODES);
                cachedDataList.add(cachedData);
            }
        }
        return cachedDataList;
    }

    /**
     * Removes the cached folder contents traversals of all folders found in
     * the cached value for the given key.
     * 
     * @param key the AssociatedInstanceValuesReqDto cache key
     */
    public boolean  removeLocalFolders(Object key){
        System.out.println("RemoveLocalFolders start ");
        try
        {
            RsmCache.getInstance();
            HashMap hashMap = (HashMap)RsmCache.getExpandNodesCacheMap();
            AssociatedInstanceValuesReqDto associatedInstanceValuesReqDto = (AssociatedInstanceValuesReqDto)key;
            // A null key, or one absent from the map, leaves the cache unchanged.
            if(associatedInstanceValuesReqDto != null && hashMap.containsKey(associatedInstanceValuesReqDto)){

                CachedObject cachedObject = (CachedObject)hashMap.get(associatedInstanceValuesReqDto);
                Object  object = cachedObject.getCachedData();
                AssociationTraversalResponseDto value =(AssociationTraversalResponseDto)object;
                VisualizerElementDto[] elements_A = value.getElements();
                if(elements_A != null){
                    for(int i =0;i<elements_A.length;i++){
                        VisualizerElementDto element = elements_A[i];
                        ResourceInfoDto resourceInfoDto = element.getInfo();
                        // For each folder element, rebuilds a folderContents request with no
                        // property names and the work equipment class as type. The cache loses an
                        // entry only if this rebuilt request matches a cached key.
                        if(resourceInfoDto != null && resourceInfoDto.getType().equalsIgnoreCase("folder")){
                            AssociatedInstanceValuesReqDto traverseRequest = new AssociatedInstanceValuesReqDto();
                            traverseRequest.setAssociationName("local:folderContents");
                            traverseRequest.setFromURI(element.getInfo().getId().getId());
                            traverseRequest.setPropertyNames(new String[] {});
                            traverseRequest.setType(VisualizerConfiguration.getWorkEquipmentClassName());
                            RsmCache.getInstance().removeAssociationTraversal(traverseRequest);
                        }
                    }
                }
            }
        }catch (Exception e) {
            // Failures are printed and swallowed, so the method returns true whether or not
            // anything was removed.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        
        System.out.println("RemoveLocalFolders end ");
        return true;
    }
    /**
     * Returns the cached traversals whose result elements include the URI; a traversal with a
     * null element array is skipped.
     */
    public Object searchValues(String uri)
    {
       
        ArrayList<CachedData> cachedDataList = new ArrayList<CachedData>();
        
        RsmCache.getInstance();
        HashMap hashMap = (HashMap)RsmCache.getExpandNodesCacheMap();
        Set keySet = hashMap.keySet();
        Iterator keySetIterator = keySet.iterator();
        
        while(keySetIterator.hasNext()){
            AssociatedInstanceValuesReqDto key = (AssociatedInstanceValuesReqDto)keySetIterator.next();
            CachedObject cachedObject = (CachedObject)hashMap.get(key);
            Object    object = cachedObject.getCachedData();
            AssociationTraversalResponseDto value = (AssociationTraversalResponseDto)object;
            VisualizerElementDto[] elements_A = value.getElements();
            // The null check in the loop condition skips traversals with no elements. A null info
            // or id on an element throws, and because nothing here catches it, the exception
            // reaches the caller.
            for(int i=0;elements_A != null && i<elements_A.length;i++){
                VisualizerElementDto elements = elements_A[i];
                String elemenUri = elements.getInfo().getId().getId();
                if(uri.equalsIgnoreCase(elemenUri)){
                    CachedData cachedData  = new CachedData();
                    cachedData.setUri(uri);
                    cachedData.setKey(key);
                    cachedData.setValue(value);
                    // No dataType is set on these hits, unlike the hits from searchKeys.
                    cachedData.setPrimaryCache(ICacheManager.CACHE_EXPANDNODES);
                    cachedDataList.add(cachedData);
                }
            }
        }
        return cachedDataList;
        
    }
    
    
    /**
     * This manager has no typed search; it always returns null.
     */
    public Object searchValues(String uri,int type)
    {
        return null;
    }
    
    /**
     * The key must be an AssociatedInstanceValuesReqDto, the kind that searchKeys stores in
     * CachedData.
     */
    public void removeKeys(Object key)
    {
        RsmCache.getInstance().removeAssociationTraversal((AssociatedInstanceValuesReqDto)key);
    }
    /**
     * Matching keys are collected by searchKeys first, so removal starts only after the key-set
     * scan has finished. The returned list holds one CachedData per evicted traversal and is empty
     * when none started from uri. Because searchKeys never returns null, the null check always
     * passes.
     */
    public Object clearCacheKey(String uri)
    {
        ArrayList<CachedData> cachedDataList=null;
        AssociatedInstanceValuesReqDto key = null;
        Object obj = searchKeys(uri);
        if(obj!=null) {
            cachedDataList = (ArrayList<CachedData>)obj;
            Iterator<CachedData> iterator = cachedDataList.iterator();
            while(iterator.hasNext()){
                key=(AssociatedInstanceValuesReqDto)iterator.next().getKey();
                removeKeys(key);
            }
        }
        return cachedDataList;
    }
}
