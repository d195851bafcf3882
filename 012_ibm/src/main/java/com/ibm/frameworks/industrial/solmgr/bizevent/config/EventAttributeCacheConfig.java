/*
 * Serializable holder pairing an event group name with a map from string keys to serializable
 * values, read and replaced through plain accessors with no checks.
 */
package com.ibm.frameworks.industrial.solmgr.bizevent.config;

import java.io.Serializable;
import java.util.HashMap;

public class EventAttributeCacheConfig implements Serializable
{

  private static final long serialVersionUID = -8603112903319457564L;

  /**
   * The getter returns this live map, so callers' edits change the config; eventGroup starts as an
   * empty string, not null.
   */
  private HashMap<String, Serializable> attribDataTypeHM = new HashMap<String, Serializable>();
  private String eventGroup = "";

  public String getEventGroup()
  {
    return eventGroup;
  }

  public void setEventGroup(String eventGroup)
  {
    this.eventGroup = eventGroup;
  }

  public EventAttributeCacheConfig()
  {
  }

  public HashMap<String, Serializable> getAttribDataTypeHM()
  {
    return attribDataTypeHM;
  }

  public void setAttribDataTypeHM(
      HashMap<String, Serializable> attribDataTypeHM)
  {
    this.attribDataTypeHM = attribDataTypeHM;
  }
}
