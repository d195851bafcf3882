/*
 * Immutable pair of a new value and the MonitoredObject it belongs to, handed to each Monitor's
 * update.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

public class MonitoredObjectUpdate<T> {

	private static final String copyright = "Licensed Material - Property of IBM " +
			"(C) Copyright IBM Corporation 2011. All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule " +
			"contract with IBM Corp";

	private final T update;

	private final MonitoredObject monitoredObject;

	/**
	 * Package-private; MonitorManager builds these with a Double that is null when a measurement
	 * value could not be parsed.
	 */
	MonitoredObjectUpdate(MonitoredObject monitoredObject, T update) {
		this.update = update;
		this.monitoredObject = monitoredObject;
	}

	public T getUpdate() {
		return update;
	}

	public MonitoredObject getMonitoredObject() {
		return monitoredObject;
	}
}
