/*
 * Declares the operations of a model change handler: event processing by uri and numeric type,
 * add, delete and modify handlers, a children check and propagation.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker;

public interface IDataManager
{
  public void processEvent(String uri, int eventType, String type);

  public void processAddEvent(String uri, String type);

  public void processDeleteEvent(String uri, String type);

  public void processModifyEvent(String uri, String type);

  public boolean doesNodeHaveChildren(String type);

  public void propagateEvent(String parentUri, String uri, String type, boolean hasChildren);

}
