package com.ibm.iif.ims.adapt.rt.events;

/**
 * The named settings an EventPropagator is initialised with.
 */
public interface EventPropagatorContext
{
  /**
   * Values are untyped Objects, so a reader casts each to the type stored.
   */
  Object getAttribute(String name);

  void setAttribute(String name, Object value);
}
