/*
 * A propagator is set up from a context, then sends events one at a time, and is finally torn down
 * by destroy.
 */
package com.ibm.iif.ims.adapt.rt.events;

import com.ibm.swservices.exception.EventPropagatorException;

public interface EventPropagator
{
  void initialise(EventPropagatorContext context) throws EventPropagatorException;
  
  void propagateEvent(Event event) throws EventPropagatorException;

  void destroy() throws EventPropagatorException;
}
