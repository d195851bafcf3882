package com.ibm.iif.ims.adapt.rt.events;

/**
 * An event handed to an EventPropagator: its data, its target (a channel) and the kind of target
 * (1: a topic), and header attributes by name.
 */
public interface Event
{
  Object getData();

  Object getHeaderAttribute(String name);

  String getTarget();

  /**
   * 1 means the target names a topic.
   */
  int getTargetType();
}
