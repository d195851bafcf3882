// Stand-in for the application server's scheduler TaskStatus: id, name and state of a scheduled task.
package com.ibm.websphere.scheduler;

import java.io.Serializable;

public class TaskStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int SCHEDULED = 1;
	public static final int RUNNING = 2;
	public static final int SUSPENDED = 3;
	public static final int CANCELLED = 4;
	public static final int COMPLETE = 5;

	private final String taskId;
	private final String name;
	private volatile int status = SCHEDULED;

	TaskStatus(String taskId, String name) {
		this.taskId = taskId;
		this.name = name;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	void setStatus(int status) {
		this.status = status;
	}
}
