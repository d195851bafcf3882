/*
 * Holds the identity of one monitored source (display name, id and type) together with the
 * monitors attached to it and a chart data set for each monitor. MonitorManager shares one
 * instance per id, adds and removes monitors on it, and iterates its live monitor list when
 * delivering updates.
 */
package com.ibm.frameworks.industrial.studio.monitoring;

import ilog.views.chart.data.IlvDataSet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MonitoredObject {

	private static final String copyright = "Licensed Material - Property of IBM " +
			"(C) Copyright IBM Corporation 2011. All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule " +
			"contract with IBM Corp";

	private final String name;
	private final String id;
	private final MonitoredObjectType type;
	/**
	 * Keeps insertion order and allows duplicates, so MonitorManager checks hasMonitor before
	 * adding; membership tests use the monitors' equals.
	 */
	private final List<Monitor> monitors = new LinkedList<Monitor>();
	@SuppressWarnings({ "rawtypes" })
	private final Map<Monitor, IlvDataSet> monitorDataSets = new HashMap<Monitor, IlvDataSet>();

	/**
	 * Package-private, so instances are created inside this package, as the symbol converter does.
	 */
	MonitoredObject(String name, String id, MonitoredObjectType type) {
		this.name = name;
		this.id = id;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public MonitoredObjectType getType() {
		return type;
	}
	
	@SuppressWarnings({ "rawtypes" })
	public void addDataSet(Monitor monitor, IlvDataSet dataSet) {
		// Only the first data set registered for a monitor is kept; later ones are ignored.
		if (!monitorDataSets.containsKey(monitor)) {
			monitorDataSets.put(monitor, dataSet);
		}
	}
	
	@SuppressWarnings("rawtypes")
	public IlvDataSet getDataSet(Monitor monitor) {
		return monitorDataSets.get(monitor);
	}
	
	@SuppressWarnings("rawtypes")
	public Map<Monitor, IlvDataSet> getDataSets() {
		// Returns the live map, not a copy, so changes made by callers change this object.
		return monitorDataSets;
	}

	@SuppressWarnings("rawtypes")
	public void addMonitor(Monitor monitor) {
		monitors.add(monitor);
	}

	@SuppressWarnings("rawtypes")
	public void removeMonitor(Monitor monitor) {
		monitors.remove(monitor);
	}

	@SuppressWarnings("rawtypes")
	public List<Monitor> getMonitors() {
		// Returns the live list, so callers must not modify it while MonitorManager iterates it.
		return monitors;
	}

	public boolean hasMonitors() {
		return !getMonitors().isEmpty();
	}

	@SuppressWarnings("rawtypes")
	public boolean hasMonitor(Monitor monitor) {
		return monitors.contains(monitor);
	}

}
