/*
 * Handles a measurement value modify event by searching the measurement cache values for the uri
 * with search kind 4. A match is removed under its cache key, and the modify event is propagated
 * for that key, not for the incoming uri.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.CachedData;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.MeasurementsCacheManager;

public class MeasurementValueManager extends DataManager
{
  @Override
	public void processModifyEvent(String uri, String type)
  {
    System.out.println("MeasurementValueManager processModifyEvent start");
    Object obj = new MeasurementsCacheManager().searchValues(uri, 4);
    // When no cached value matches, the method ends without propagating anything.
    if (obj!=null)
    {
      CachedData cachedData = (CachedData) obj;
      Object key = cachedData.getKey();
      // remove from cache
      new MeasurementsCacheManager().removeKeys(key);
      System.out.println("Propagate event uri:"+uri);
      // propagate event
      propagateEvent(null, (String) key, "modify",false);
    }
    System.out.println("MeasurementValueManager processModifyEvent end");
  }
}
