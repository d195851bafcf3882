/*
 * Handles a measurement modify event by searching the measurement cache values for the uri with
 * search kind 3. A match is removed under its key, and the modify event is then propagated for
 * that key rather than for the incoming uri.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.CachedData;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.MeasurementsCacheManager;

public class MeasurementManager extends DataManager
{
  @Override
	public void processModifyEvent(String uri, String type)
  {
    System.out.println("MeasurementManager processModifyEvent start");
    Object obj = new MeasurementsCacheManager().searchValues(uri, 3);
    // When no cached value matches, nothing is removed or propagated.
    if (obj != null)
    {
      CachedData cachedData = (CachedData) obj;
      Object key = cachedData.getKey();
      // remove from cache
      new MeasurementsCacheManager().removeKeys(key);

      System.out.println("Propagate event  uri:"+uri);
      propagateEvent(null, (String) key, "modify",false);
    }
    System.out.println("MeasurementManager processModifyEvent end");
  }
}
