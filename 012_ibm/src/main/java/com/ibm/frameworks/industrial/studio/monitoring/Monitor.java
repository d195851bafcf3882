/*
 * Receiver of values pushed for a monitored object; MonitorManager calls update once per incoming
 * value.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

public interface Monitor<T> {

	void update(MonitoredObjectUpdate<T> event);
}
