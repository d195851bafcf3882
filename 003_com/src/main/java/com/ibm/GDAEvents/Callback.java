package com.ibm.GDAEvents;

/** This interface represents the callback method that must be implemented by
 * the Observer application.
 *
 */
public interface Callback {

  /** This is the callback method notification.  This is called to notify the
   * Observer that an Observed Subject has either been created, changed, 
   * deleted, canceled, or closed.
   */
  public void on_event(ResourceChangeEvent event);

}
