// Stand-in for a Scheduler of the application server (sched/*): tasks kept in memory and fired on a scheduled thread pool.
package com.ibm.websphere.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ThreadScheduler implements Scheduler {

	private final ScheduledExecutorService threads = Executors.newScheduledThreadPool(2, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "Scheduler");
			t.setDaemon(true);
			return t;
		}
	});
	private final AtomicLong ids = new AtomicLong();
	private final Map<String, TaskStatus> tasks = new LinkedHashMap<String, TaskStatus>();
	private final Map<String, ScheduledFuture<?>> futures = new LinkedHashMap<String, ScheduledFuture<?>>();

	/**
	 * This stub instantiates the given class itself, so it must be a concrete class with a public
	 * no-argument constructor. The server's scheduler is handed an interface such as
	 * BeanTaskInfo.class and returns its own implementation, so that call throws
	 * IllegalArgumentException here unless the stubbed BeanTaskInfo is a concrete class.
	 */
	public Object createTaskInfo(Class taskInfoClass) {
		try {
			return taskInfoClass.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no task info of " + taskInfoClass, e);
		}
	}

	public synchronized TaskStatus create(final BeanTaskInfo info) {
		final TaskStatus status = new TaskStatus(String.valueOf(ids.incrementAndGet()), info.getName());
		long delay = info.getStartTime() == null ? 0
				: Math.max(0, info.getStartTime().getTime() - System.currentTimeMillis());
		final int repeats = info.getNumberOfRepeats();
		final AtomicInteger runs = new AtomicInteger();
		Runnable fire = new Runnable() {
			public void run() {
				status.setStatus(TaskStatus.RUNNING);
				try {
					if (info.getTaskHandler() != null)
						info.getTaskHandler().create().process(status);
				} catch (Exception e) {
					Logger.getLogger(ThreadScheduler.class.getName()).log(Level.WARNING, "task " + status.getName() + " failed", e);
				}
				boolean last = repeats >= 0 && runs.incrementAndGet() >= repeats;
				synchronized (ThreadScheduler.this) {
					if (status.getStatus() == TaskStatus.RUNNING)
						status.setStatus(last ? TaskStatus.COMPLETE : TaskStatus.SCHEDULED);
					ScheduledFuture<?> f = last ? futures.remove(status.getTaskId()) : null;
					if (f != null)
						f.cancel(false);
				}
			}
		};
		long interval = interval(info.getRepeatInterval());
		tasks.put(status.getTaskId(), status);
		futures.put(status.getTaskId(), repeats == 1 || interval <= 0
				? threads.schedule(fire, delay, TimeUnit.MILLISECONDS)
				: threads.scheduleWithFixedDelay(fire, delay, interval, TimeUnit.MILLISECONDS));
		return status;
	}

	private static long interval(String text) {
		if (text == null || text.trim().isEmpty())
			return 0;
		String t = text.trim().toLowerCase();
		String unit = t.replaceAll("^[0-9]+", "");
		long n = Long.parseLong(t.substring(0, t.length() - unit.length()));
		switch (unit) {
		case "": case "ms": return n;
		case "s": return n * 1000;
		case "m": return n * 60000;
		case "h": return n * 3600000;
		default: throw new IllegalArgumentException("repeat interval " + text);
		}
	}

	public synchronized Iterator findTaskStatusByName(String name) {
		List<TaskStatus> found = new ArrayList<TaskStatus>();
		for (TaskStatus s : tasks.values())
			if (s.getName() != null && s.getName().equals(name))
				found.add(s);
		return found.iterator();
	}

	private TaskStatus task(String taskId) throws TaskInvalid {
		TaskStatus s = tasks.get(taskId);
		if (s == null)
			throw new TaskInvalid("no task " + taskId);
		return s;
	}

	public synchronized void suspend(String taskId) throws TaskInvalid {
		TaskStatus s = task(taskId);
		ScheduledFuture<?> f = futures.remove(taskId);
		if (f != null)
			f.cancel(false);
		if (s.getStatus() != TaskStatus.COMPLETE && s.getStatus() != TaskStatus.CANCELLED)
			s.setStatus(TaskStatus.SUSPENDED);
	}

	public synchronized TaskStatus cancel(String taskId, boolean purgeAlso) throws TaskInvalid {
		suspend(taskId);
		TaskStatus s = task(taskId);
		s.setStatus(TaskStatus.CANCELLED);
		if (purgeAlso)
			tasks.remove(taskId);
		return s;
	}

	public synchronized TaskStatus purge(String taskId) throws TaskInvalid, IllegalTaskState {
		TaskStatus s = task(taskId);
		if (s.getStatus() != TaskStatus.CANCELLED && s.getStatus() != TaskStatus.COMPLETE)
			throw new IllegalTaskState("task " + taskId + " is neither cancelled nor complete");
		return tasks.remove(taskId);
	}
}
