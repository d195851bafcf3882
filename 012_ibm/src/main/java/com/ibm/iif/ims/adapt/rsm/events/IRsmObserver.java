package com.ibm.iif.ims.adapt.rsm.events;

/**
 * Receives the resource change notifications of the RSM model.
 */
public interface IRsmObserver {

	/**
	 * Called with the events of one change notification.
	 */
	void fireModelChangeEvent(ResourceChangeEventDto resourceChangeEventDto);
}
