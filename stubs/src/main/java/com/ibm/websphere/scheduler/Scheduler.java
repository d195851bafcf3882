// Stand-in for the application server's Scheduler (sched/*): runs tasks that call a TaskHandler bean at set times.
package com.ibm.websphere.scheduler;

import java.util.Iterator;

public interface Scheduler {

	/** A new, empty task info of the given class (BeanTaskInfo). */
	Object createTaskInfo(Class taskInfoClass);

	TaskStatus create(BeanTaskInfo taskInfo) throws SchedulerNotAvailableException;

	/** The TaskStatus of every task of that name. */
	Iterator findTaskStatusByName(String name) throws SchedulerNotAvailableException;

	void suspend(String taskId)
			throws TaskInvalid, TaskPending, SchedulerNotAvailableException, NotificationException;

	TaskStatus cancel(String taskId, boolean purgeAlso)
			throws TaskInvalid, TaskPending, SchedulerNotAvailableException, NotificationException;

	/** Removes a cancelled or completed task. */
	TaskStatus purge(String taskId) throws TaskInvalid, TaskPending, IllegalTaskState,
			SchedulerNotAvailableException, NotificationException;
}
