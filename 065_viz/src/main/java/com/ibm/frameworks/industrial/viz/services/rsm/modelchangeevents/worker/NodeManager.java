/*
 * Handles a node modify event by clearing the node's cached expansions and resource info, working
 * out its parent uri and propagating a modify event. The event carries a flag telling whether this
 * type of node has children. The parent is taken first from an expand nodes entry whose values
 * hold the uri, then from the stored element info, and finally from a fixed folder for enterprise
 * types.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.viz.services.rsm.dto.VisualizerElementDto;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.CachedData;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ExpandNodesCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ResourceInfoCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.ElementManager;
import com.ibm.iif.ims.adapt.rsm.dto.AssociatedInstanceValuesReqDto;

import java.util.ArrayList;
import java.util.ListIterator;

public class NodeManager extends DataManager
{
  @Override
	public void processModifyEvent(String uri, String type)
  {
    System.out.println("NodeManager processModifyEvent start");

    // find node's parent
    String parentUri = null;
    ArrayList cachedDataList;
    // look in expand nodes caches, to find the cache entry for local:folders
    // remove the entry cached for local:folders node
    ExpandNodesCacheManager ecm = new ExpandNodesCacheManager();
    // Entries keyed by this uri are found; only the first one is acted on, with its local folders
    // entry removed before the key itself.
    cachedDataList = (ArrayList) ecm.searchKeys(uri);
    if ((cachedDataList!=null) && (cachedDataList.size()>0))
    {
      ListIterator iter = cachedDataList.listIterator();
      CachedData cachedData = (CachedData) iter.next();
      Object key = cachedData.getKey();
      ExpandNodesCacheManager encm1 = new ExpandNodesCacheManager();
      encm1.removeLocalFolders(key);
      ecm.removeKeys(key);
    }
    // An entry listing the uri among its values is the parent's expansion, and its key is a
    // request whose from-uri names the parent; only the first match is read.
    cachedDataList = (ArrayList) ecm.searchValues(uri);
    if ((cachedDataList!=null) && (cachedDataList.size()>0))
    {
      ListIterator iter = cachedDataList.listIterator();
      CachedData cachedData = (CachedData) iter.next();
      AssociatedInstanceValuesReqDto tempreq=(AssociatedInstanceValuesReqDto)cachedData.getKey();
      parentUri=tempreq.getFromURI();
    }

    // clear the cache key
    Object obj = new ResourceInfoCacheManager().searchKeys(uri);
    if (obj != null)
    {
      CachedData cachedData = (CachedData) obj;
      Object key = cachedData.getKey();
      // remove from cache
      new ResourceInfoCacheManager().removeKeys(key);
    }
    // Element info is consulted only when the expand cache gave no parent; a TransientException
    // leaves parentUri null and processing continues.
    if (parentUri==null)
    {
      try
      {
      // look up the stored element info for the node
      VisualizerElementDto elementDto = ElementManager.getElementInfo(uri);
      if (elementDto!=null)
      {
        parentUri=elementDto.getParentId();
        System.out.println("NodeManager processModifyEvent  elementDto parentUri: " + parentUri);
      }
      }
      catch (TransientException e)
      {
        System.out.println("NodeManager processModifyEvent "+ e.getLocalizedMessage());
      }
    }
    // An enterprise node with no known parent falls back to the enterprises folder; type is read
    // here only when parentUri is still null.
    if ((parentUri==null) && (type.equalsIgnoreCase("cim:ISA95_Enterprise")))
    {
        parentUri="local:folder/enterprises";
    }
    System.out.println("NodeManager processModifyEvent parentUri: "+parentUri);
    // The children flag is derived from the type alone, not from anything the caches held.
    boolean haveChildren=doesNodeHaveChildren(type);
      System.out.println("Propagate event");
      propagateEvent(parentUri, uri, "modify",haveChildren);
    System.out.println("NodeManager processModifyEvent end");
  }
}
