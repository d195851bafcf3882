/*
 * Carries the list of scheduled tasks for one KPI instance, identified by its URI, between a
 * schedule form and its callers.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;

import java.util.List;

public class KpiScheduleFormDataObject implements BaseDataObject {
	private static final String copyright = "Licensed Material - Property of IBM (C) " +
				"Copyright IBM Corporation 2011. All Rights Reserved. US Government Users Restricted " +
				"Rights - Use, duplication or disclosure restricted by GSA ADP " +
				"schedule contract with IBM Corp";
	/**
	 * Starts null and nothing in this class creates a list, so readers must expect null until the
	 * setter runs.
	 */
	private List<ScheduledTaskInfo> schedules;
	private String instanceURI;
	
	
	public String getInstanceURI() {
		return instanceURI;
	}

	public void setInstanceURI(String instanceURI) {
		this.instanceURI = instanceURI;
	}

	public List<ScheduledTaskInfo> getScheduledTaskInfo() {
		return schedules;
	}

	public void setScheduledTaskInfo(List<ScheduledTaskInfo> schedules) {
		this.schedules = schedules;
	}
	
	
}
