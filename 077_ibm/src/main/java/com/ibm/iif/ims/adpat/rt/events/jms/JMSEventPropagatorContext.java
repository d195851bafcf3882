package com.ibm.iif.ims.adpat.rt.events.jms;

import com.ibm.iif.ims.adapt.rt.events.EventPropagatorContext;

import java.util.HashMap;

/**
 * Container of the information necessary for initializing an event propagator.
 */
public class JMSEventPropagatorContext implements EventPropagatorContext
{
  private HashMap map = new HashMap();
  
  /**
   * Returns null for names that were never set.
   */
  public Object getAttribute(String name)
  {
    return map.get(name);
  }

  public void setAttribute(String name, Object value)
  {
    map.put(name, value);
  }
}
