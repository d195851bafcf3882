/*
 * Keeps one registry of monitored objects keyed by id and connects chart monitors to live KPI
 * results or measurement updates. Callers resolve a dashboard symbol to a shared MonitoredObject
 * through getMonitoredObject, then attach monitors to it. The first monitor on an object opens its
 * source subscription, and removing the last one closes it. Incoming KPI results and measurement
 * events are looked up by id under the registry lock and passed to every attached monitor as a
 * MonitoredObjectUpdate carrying a Double.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.studio.kpi.events.KpiExecutionJMSHelper;
import com.ibm.frameworks.industrial.studio.kpi.events.KpiExecutionListener;

import ilog.views.chart.data.IlvDataSet;
import ilog.views.chart.data.IlvDefaultDataSet;
import ilog.views.dashboard.IlvDashboardSymbol;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings({ "rawtypes" })
public class MonitorManager implements KpiExecutionListener, ActionListener {
	public static final String COPYRIGHT =
		      "\n\nLicensed Materials - Property of IBM\n\n"
		      + "IBM Integrated Information Core PID 5724-Y59IB\n\n"
		      + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"
		      + "US Government Users Restricted Rights - Use, duplication or\n"
		      + "disclosure restricted by GSA ADP Schedule Contract with\n"
		      + "IBM Corp.\n\n";

	private static MonitorManager instance;

	// Creates the single shared manager on the first call; the private constructor keeps other
	// code from making more instances.
	public static MonitorManager getInstance() {
		if (instance == null) {
			instance = new MonitorManager();
		}
		return instance;
	}

	// Keyed by MonitoredObject id, which is a KPI instance URI or a measurement URI, and incoming
	// events are matched against the same key; the event handlers and getMonitoredObject lock on
	// this map.
	private final Map<String, MonitoredObject> monitoredObjects = new HashMap<String, MonitoredObject>();

	private MonitorManager() {

	}

	// Goes through getMonitoredObject, so a symbol without an id registers nothing and the call
	// does nothing; it can also throw MonitorSelectionCancelledException if the user cancels the
	// measurement choice.
	public void monitorObject(IlvDashboardSymbol symbol, Monitor monitor) {
		MonitoredObject monitoredObject = getMonitoredObject(symbol);
		monitorObject(monitoredObject, monitor);
	}

	public void monitorObject(MonitoredObject monitoredObject, Monitor monitor) {
		if (monitoredObject != null && !monitoredObject.hasMonitor(monitor)) {
			// An empty monitor list means this is the first monitor, so the source subscription is
			// opened once per object, not once per monitor.
			if (monitoredObject.getMonitors().size() < 1) {
				startMonitoringSource(monitoredObject);
			}
			monitoredObject.addMonitor(monitor);
			// Each monitor gets its own data set named after the object; addDataSet keeps an
			// existing one if the monitor already has a data set.
			monitoredObject.addDataSet(monitor, createDataSet(monitoredObject));
		}
	}

	public void stopMonitoringObject(IlvDashboardSymbol symbol, Monitor monitor) {
		MonitoredObject monitoredObject = getMonitoredObject(symbol);
		stopMonitoringObject(monitoredObject, monitor);
	}

	@SuppressWarnings("unchecked")
	public void stopMonitoringObject(MonitoredObject monitoredObject, Monitor monitor) {
		// Only a monitor that is actually attached is removed, so repeated calls cannot close the
		// source twice.
		if (monitoredObject != null && monitoredObject.hasMonitor(monitor)) {
			monitoredObject.removeMonitor(monitor);
			// The source subscription is closed only when the last monitor leaves.
			if (!monitoredObject.hasMonitors()) {
				stopMonitorSource(monitoredObject);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void handleKpiExecution(String kpiInstanceUri, Double executionResult) {
		synchronized (monitoredObjects) {
			if (monitoredObjects.containsKey(kpiInstanceUri)) {
				MonitoredObject monitoredObject = monitoredObjects.get(kpiInstanceUri);
				for (Monitor monitor : monitoredObject.getMonitors()) {
					monitor.update(new MonitoredObjectUpdate<Double>(monitoredObject, executionResult));
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent eventObj) {
		
		synchronized (monitoredObjects) {
			String measurementUri = eventObj.getActionCommand();
			// This command string marks a failed subscription instead of naming a URI, so it is
			// logged and never looked up in the registry.
			if ("CREATE_SUBSCRIBER_ERROR".equalsIgnoreCase(measurementUri)) {
				System.out.println("Error subscribing to measurement [" + measurementUri + "].");
			} else {
				if (monitoredObjects.containsKey(measurementUri)) {
					MonitoredObject monitoredObject = monitoredObjects.get(measurementUri);
					Double value = null;
					// The event source must be a String payload; a non-String source or a value
					// that will not parse is caught and leaves value null, and the monitors still
					// receive an update with that null.
					try {
						String dataStr = (String)eventObj.getSource();
						String valueStr = getMeasurementFromString(dataStr);
						value = Double.parseDouble(valueStr);
					} catch (Exception e) {
						System.out.println("Error converting measurement value update for graph.");
						e.printStackTrace();
					}
					for (Monitor monitor : monitoredObject.getMonitors()) {
						monitor.update(new MonitoredObjectUpdate<Double>(monitoredObject, value));
					}			    
				} 
			}
		}
	}

	// Extracts the first quoted value following the "data" tag.
	private String getMeasurementFromString(String inStr) {
		// For {"data":"12.5","t":1} the tag cut leaves "12.5","t":1}, the first-quote cut leaves
		// 12.5","t":1}, and the last cut returns 12.5. Without the tag, the first quoted text of
		// the whole string is used, and with no quotes the text is returned unchanged.
		String str = inStr;
		String dataTag = "\"data\":";
		int cnt = str.indexOf(dataTag);
		if (cnt > -1) {
			str = str.substring(cnt + dataTag.length());
		}
		
		cnt = str.indexOf("\"");
		if (cnt > -1) {
			str = str.substring(cnt+1);
		}

		cnt = str.indexOf("\"");
		if (cnt > -1) {
			str = str.substring(0, cnt);
		}
		return str;
	}
	
	public MonitoredObject getMonitoredObject(IlvDashboardSymbol symbol) {
		synchronized (monitoredObjects) {
			// A fresh MonitoredObject is built on every call just to get its id; if that id is
			// already registered, the stored instance is returned instead, so all monitors for one
			// id share one object and one monitor list.
			MonitoredObject monitoredObject = SymbolToMonitoredObjectConverter.createMonitoredObject(symbol);
			if (monitoredObjects.containsKey(monitoredObject.getId())) {
				return monitoredObjects.get(monitoredObject.getId());
			} else if (monitoredObject.getId() != null && !monitoredObjects.containsKey(monitoredObject.getId())) {
				monitoredObjects.put(monitoredObject.getId(), monitoredObject);
				return monitoredObject;
			} else {
				return null;
			}
		}
	}

	private void startMonitoringSource(MonitoredObject monitoredObject) {
		// UNKNOWN objects open no subscription; a failed measurement subscription is only printed,
		// so the monitor stays attached but receives no updates.
		if (monitoredObject.getType() == MonitoredObjectType.KPI) {
			KpiExecutionJMSHelper.getInstance().listenForKpiExecution(monitoredObject.getId(), this);
		} else if (monitoredObject.getType() == MonitoredObjectType.MEASUREMENT) {
			// subscribe to measurement changes.
			try {
				// Registers this manager as the ActionListener, so updates arrive in
				// actionPerformed and are looked up by their action command.
				RSMVariableSubscribe.getDefault().subscribeToVariable(monitoredObject.getId(), "SI", new ActionListener[] {this});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void stopMonitorSource(MonitoredObject monitoredObject) {
		if (monitoredObject.getType() == MonitoredObjectType.KPI) {
			KpiExecutionJMSHelper.getInstance().stopListeningForKpiExecution(monitoredObject.getId(), this);
		} else if (monitoredObject.getType() == MonitoredObjectType.MEASUREMENT) {
			RSMVariableSubscribe.getDefault().unsubscribeFromVariable(monitoredObject.getId());
		}
	}

	@SuppressWarnings("unchecked")
	private IlvDataSet createDataSet(MonitoredObject monitoredObject) {
		// The data set is labelled with the object's name, which is the legend label built by the
		// converter.
		return new IlvDefaultDataSet(monitoredObject.getName());
	}


}
