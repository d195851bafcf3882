// Stand-in for the application server's scheduler BeanTaskInfo: what, when and how often a task calls its TaskHandler bean.
package com.ibm.websphere.scheduler;

import java.util.Date;

public class BeanTaskInfo {

	private TaskHandlerHome taskHandler;
	private String name;
	private Date startTime;
	private int numberOfRepeats = 1;
	private String repeatInterval;

	public void setTaskHandler(TaskHandlerHome taskHandler) {
		this.taskHandler = taskHandler;
	}

	TaskHandlerHome getTaskHandler() {
		return taskHandler;
	}

	public void setName(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	Date getStartTime() {
		return startTime;
	}

	/** -1 repeats without end. */
	public void setNumberOfRepeats(int numberOfRepeats) {
		this.numberOfRepeats = numberOfRepeats;
	}

	int getNumberOfRepeats() {
		return numberOfRepeats;
	}

	/** A duration such as "30000ms", "30s", "5m" or "1h". */
	public void setRepeatInterval(String repeatInterval) {
		this.repeatInterval = repeatInterval;
	}

	String getRepeatInterval() {
		return repeatInterval;
	}
}
