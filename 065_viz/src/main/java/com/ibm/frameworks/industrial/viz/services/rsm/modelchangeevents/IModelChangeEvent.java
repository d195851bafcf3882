/*
 * Numbers the model change event kinds 1 to 5 and declares the callback that receives a URI
 * together with one of them.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents;

public interface IModelChangeEvent
{
	static final int ADD_EVENT = 1;
	static final int DELETE_EVENT = 2;
	static final int MODIFY_EVENT = 3;
	static final int CLOSED_EVENT = 4;
	static final int CANCELED_EVENT = 5;
	public void processModelChangeEvent(String rsmURI, int eventType);
}
