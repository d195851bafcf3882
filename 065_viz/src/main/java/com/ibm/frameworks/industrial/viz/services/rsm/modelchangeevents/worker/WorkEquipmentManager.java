/*
 * Handles a work equipment modify event by clearing the uri from the resource info, expand nodes,
 * measurements and connections caches without checking what they held. It then propagates a modify
 * event that has no parent uri.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ConnectionsCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ExpandNodesCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.MeasurementsCacheManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.cache.ResourceInfoCacheManager;

public class WorkEquipmentManager extends DataManager
{
  @Override
	public void processModifyEvent(String uri, String type)
  {
    System.out.println("WorkEquipmentManager processModifyEvent start");
    // This flag stays false, so listeners are always told that work equipment has no children.
    boolean hasChildren = false;

    // remove from resource info cache
    new ResourceInfoCacheManager().clearCacheKey(uri);
    new ExpandNodesCacheManager().clearCacheKey(uri);
      // measurements and connections
    MeasurementsCacheManager mcm = new MeasurementsCacheManager();
    mcm.clearCacheKey(uri);
    ConnectionsCacheManager ccm = new ConnectionsCacheManager();
    ccm.clearCacheKey(uri);
    System.out.println("Propagate event  uri:"+uri);
    propagateEvent(null, uri, "modify", hasChildren);
    System.out.println("WorkEquipmentManager processModifyEvent end");
  }
}
