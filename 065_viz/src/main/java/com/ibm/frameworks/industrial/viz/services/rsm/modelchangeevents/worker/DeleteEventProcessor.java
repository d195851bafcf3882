/*
 * Handles a model delete event by clearing the deleted uri from the layered caches, then
 * propagating a delete event and passing the uri to the LDAP helper. The resource info cache is
 * tried first, and the data type held in the entry it returns decides which other caches are
 * cleared. When that cache holds nothing, the expand nodes cache is consulted instead and its
 * entries' type decides the same way.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.CachedData;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ConnectionsCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ExpandNodesCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.MeasurementsCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ResourceInfoCacheManager;
import com.ibm.iif.ldap.IIFLDAPHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class DeleteEventProcessor extends DataManager
{
    @Override
	public void processDeleteEvent(String uri, String resourceType)
	{
  	  System.out.println("DeleteEventProcessor processDeleteEvent start");
	    // clear the cache key
	    CachedData cd=null;
	    // The value -1 marks that no cached entry has reported a data type yet, and every branch
	    // below depends on whether it is still -1.
	    int dataType=-1;
	    // clearCacheKey returns the removed entry, or null when the uri was not cached; from this
	    // cache the entry is treated as a single CachedData.
	    Object obj = new ResourceInfoCacheManager().clearCacheKey(uri);
	    if (obj!=null)
	    {
	      cd = (CachedData)obj;
	      dataType=cd.getDataType();
	    }
	    if (dataType==-1)
	    {
	      // Unlike the resource info cache, this cache returns a list of CachedData for the uri.
	      obj = new ExpandNodesCacheManager().clearCacheKey(uri);
	      if (obj!=null)
	      {
  	      // got cached data
	        ArrayList cachedDataList = (ArrayList) obj;
  	      Iterator iter = cachedDataList.iterator();
  	      // Each pass overwrites dataType, so only the last element's type survives; a list with
  	      // types 1 then 2 ends with dataType 2.
  	      while (iter.hasNext())
  	      {
  	        cd = (CachedData)iter.next();
  	        dataType=cd.getDataType();
  	      }
	      }
	      // A value still at -1 means neither cache knew the uri, so the measurement and
	      // connection caches are cleared anyway.
	      if (dataType==-1)
	      {
	        // could be measurement or connection node
            MeasurementsCacheManager mcm = new MeasurementsCacheManager();
            mcm.clearCacheKey(uri);
            ConnectionsCacheManager ccm = new ConnectionsCacheManager();
            ccm.clearCacheKey(uri);
	      }
	      else if (dataType==2)
	      {
	        // could be measurement or connection node
  		    MeasurementsCacheManager mcm = new MeasurementsCacheManager();
          mcm.clearCacheKey(uri);
          ConnectionsCacheManager ccm = new ConnectionsCacheManager();
          ccm.clearCacheKey(uri);
	      }
	    }
	    else if((dataType == 1) || (dataType == 2)) // node or work equipment
          {
            // Type 1 or 2 from the resource info cache means expand nodes entries may also exist,
            // and type 2 also clears measurements and connections; any other type clears nothing
            // more.
            ExpandNodesCacheManager encm = new ExpandNodesCacheManager();
            encm.clearCacheKey(uri);
            if (dataType == 2)
            {
	        // could be measurement or connection node
              MeasurementsCacheManager mcm = new MeasurementsCacheManager();
              mcm.clearCacheKey(uri);
              ConnectionsCacheManager ccm = new ConnectionsCacheManager();
              ccm.clearCacheKey(uri);
            }
          }

	    System.out.println("Propagate delete event uri:"+uri);
	    // Propagation and the LDAP hand-off run after the cache clearing, whatever type was found.
	    propagateEvent("null", uri, "delete",false);
	    IIFLDAPHelper.getDefault().handleModelDeleteEvent(uri);
	    System.out.println("DeleteEventProcessor processDeleteEvent end");
	  }
}
