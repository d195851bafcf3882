/*
 * Holds the listeners for each KPI instance URI and receives JMS messages on their behalf. The map
 * is static, so every instance of this class shares one registry, and registration, removal and
 * dispatch all lock on it. onMessage reads the instance URI property and the execution value, then
 * calls each listener registered for that URI. createMessageSelector turns the registered URIs
 * into a selector, so the subscriber receives only messages for them.
 */
package com.ibm.frameworks.industrial.studio.kpi.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * Combined receiver of listener messages for all listeners and a manager of listener
 * registrations. Allows listeners to create subscriptions and allows jms-based listeners to
 * notify listeners of new messages.
 *
 */
@SuppressWarnings("all")
class KpiMasterExecutionListener implements MessageListener {

	public static final String COPYRIGHT =
	    "\n\nLicensed Materials - Property of Example Corp\n\nExample Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n"; //$NON-NLS-1$

	private static final Map<String, List<KpiExecutionListener>> listeners = new HashMap<String, List<KpiExecutionListener>>();

	public void onMessage(Message message) {
		try {
			String eventUri = message.getStringProperty("com_ibm_frameworks_industrial_kpi_instance_uri"); //$NON-NLS-1$
			// Messages with no URI property, or that are not MapMessages, are ignored.
			if (isNotBlank(eventUri) && message instanceof MapMessage) {
				String valueStr = ((MapMessage)message).getString("com.ibm.frameworks.industrial.kpi.instance.execution.value"); //$NON-NLS-1$
				// A non-numeric value reaches the listeners as null, as KpiExecutionListener allows.
				Double value = null;
				try {
					value = Double.valueOf(valueStr);
				} catch (NumberFormatException e) {
				}

				// Listeners run while the registry lock is held, so a listener that blocks also
				// holds up registrations and other deliveries.
				synchronized (listeners) {
					List<KpiExecutionListener> listenerList = listeners.get(eventUri);
					if (listenerList != null){
						for (KpiExecutionListener listener : listenerList){
							listener.handleKpiExecution(eventUri, value);
						}
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including one thrown by a listener, is printed and the message is
			// dropped. Listeners later in the list are not called for that message.
			System.out.println("Error occurred processing KPI execution message.");
			e.printStackTrace();
		}
	}

	/**
	 * Adds the listener to the URI's list, creating the list on the first registration. The same
	 * listener can be added twice and is then called once per registration.
	 */
	public void listenForKpiExecution(String kpiInstanceUri, KpiExecutionListener listener){
		synchronized (listeners) {
			if (!listeners.containsKey(kpiInstanceUri)) {
				List<KpiExecutionListener> existingListeners = new LinkedList<KpiExecutionListener>();
				existingListeners.add(listener);
				listeners.put(kpiInstanceUri, existingListeners);
			} else {
				List<KpiExecutionListener> existingListeners = listeners.get(kpiInstanceUri);
				existingListeners.add(listener);
				listeners.put(kpiInstanceUri, existingListeners);
			}
		}
	}

	public void stopListeningForKpiExecution(String kpiInstanceUri, KpiExecutionListener listener){
		synchronized (listeners) {
			if (listeners.containsKey(kpiInstanceUri)) {
				List<KpiExecutionListener> existingListeners = listeners.get(kpiInstanceUri);
				// When the URI has a single listener, its whole entry is removed, so
				// isListeningForKpiInstance then returns false for it.
				if (existingListeners.size() == 1) {
					listeners.remove(kpiInstanceUri);
				} else {
					existingListeners.remove(listener);
					listeners.put(kpiInstanceUri, existingListeners);
				}
			}
		}
	}

	public boolean isListeningForKpiInstance(String kpiInstanceUri){
		return listeners.containsKey(kpiInstanceUri);
	}

	/**
	 * Joins one equality test per registered URI with or, in HashMap iteration order. For example,
	 * URIs a and b's give com_ibm_frameworks_industrial_kpi_instance_uri='a' or
	 * com_ibm_frameworks_industrial_kpi_instance_uri='b''s'. With no URIs, a fixed selector is
	 * returned instead of an empty string.
	 */
	public String createMessageSelector(){
		StringBuffer buffer = new StringBuffer();
		Iterator<String> instanceIterator = listeners.keySet().iterator();

		if (instanceIterator.hasNext()) {
			String instanceUri = instanceIterator.next();
			appendInstanceToMessageSelectorBuffer(buffer, instanceUri);

			while (instanceIterator.hasNext()) {
				String nextInstanceUri = instanceIterator.next();
				buffer.append(" or "); //$NON-NLS-1$
				appendInstanceToMessageSelectorBuffer(buffer, nextInstanceUri);
			}

			return buffer.toString();
		}
		return "com_ibm_frameworks_industrial_kpi_instance_uri = ''"; //$NON-NLS-1$
	}

	private void appendInstanceToMessageSelectorBuffer(StringBuffer buffer, String instanceUri) {
		buffer.append("com_ibm_frameworks_industrial_kpi_instance_uri");
		buffer.append("='");
		// Single quotes inside a selector string literal are escaped by doubling them
		buffer.append(instanceUri == null ? null : instanceUri.replace("'", "''"));
		buffer.append("'");
	}

	/**
	 * Only null and the empty string count as blank; a URI of whitespace counts as present.
	 */
	private boolean isNotBlank(String str) {
		if (str == null || str.isEmpty()) {
			return false;
		}

		return true;
	}

}
