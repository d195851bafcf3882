/*
 * Maps KPI schedule storage and registration onto SchedulerRequestHelper. Every lookup fetches all
 * tasks in the KPI execution category and filters them in memory, either by the instance URI
 * message header or by schedule id. save first checks that no other task in the same category uses
 * the name. It then unregisters the current registration, writes the task (update when its
 * schedule id is positive, create otherwise) and registers it again when its state is ready. Read
 * results pass through validateState, which rewrites the state from whether a scheduler id is set,
 * and helper failures are rethrown as SchedulerException.
 */
package com.ibm.frameworks.industrial.studio.scheduler;

import com.ibm.frameworks.industrial.scheduler.IICTaskStatus;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SchedulerApiServiceAdapter
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\n" +
   "IBM Integrated Information Core PID 5724-Y59IB\n\n"+
   "(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n"+
   "US Government Users Restricted Rights - Use, duplication or\n"+
   "disclosure restricted by GSA ADP Schedule Contract with\n"+
   "IBM Corp.\n\n";
	
	/**
	 * Created lazily by getInstance on its first call; later calls return the same object.
	 */
	private static SchedulerApiServiceAdapter singletonInstance = null;
	/**
	 * Category under which KPI execution tasks are stored; getSchedulesForInstance and get search
	 * only this category.
	 */
	private static final String SCHEDULED_KPI_EXECUTION_CATEGORY = "com_ibm_frameworks_industrial_kpi";
	/**
	 * Message header key holding the KPI instance URI a task belongs to; getSchedulesForInstance
	 * matches on its value.
	 */
	private static final String SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER = "com_ibm_frameworks_industrial_kpi_instance_uri";
	/**
	 * Message code searched for in exception text, to tell a missing registration apart from other
	 * unregister failures.
	 */
	private static final String SCHEDULE_DOESNT_EXIST = "SCHD0061E";
	
	public static SchedulerApiServiceAdapter getInstance() throws IllegalStateException
	{
		if (singletonInstance == null)
		{
			singletonInstance = new SchedulerApiServiceAdapter();
		}
		return singletonInstance;
	}

	/**
	 * Returns the matching tasks with their state recomputed. It returns null when the helper
	 * gives no list, but an empty list when nothing matches. uri must be non-null because it is
	 * the receiver of equals, and tasks without header properties are skipped.
	 */
	public List<ScheduledTaskInfo> getSchedulesForInstance(String uri) throws SchedulerException
	{
		List<ScheduledTaskInfo> infoList = null;
		try
		{
			infoList = SchedulerRequestHelper.getDefault_2().findTasksByCategory(SCHEDULED_KPI_EXECUTION_CATEGORY);
		} catch (Exception ex)
		{
			throw new SchedulerException(ex.getMessage(), ex.getCause());
		}
		List<ScheduledTaskInfo> results = new LinkedList<ScheduledTaskInfo>();
		if (infoList == null)
		{
			return null;
		}
		for (ScheduledTaskInfo info : infoList)
		{
			if (info.getMsgHeaderProperties() != null)
			{
				String value = (String) info.getMsgHeaderProperties().get(SCHEDULED_KPI_EXECUTION_INSTANCE_URI_HEADER);
				if (uri.equals(value))
				{
					results.add(validateState(info));
				}
			}
		}
		return results;
	}

	/**
	 * Compares scheduleId with the string form of each task's id, so "7" matches id 7 but "07"
	 * does not. Returns null when nothing matches or the helper gives no list.
	 */
	public ScheduledTaskInfo get(String scheduleId) throws SchedulerException
	{
		List<ScheduledTaskInfo> infoList = null;
		try
		{
			infoList = SchedulerRequestHelper.getDefault_2().findTasksByCategory(SCHEDULED_KPI_EXECUTION_CATEGORY);
		} catch (Exception ex)
		{
			throw new SchedulerException(ex.getMessage(), ex.getCause());
		}
		if (infoList == null)
		{
			return null;
		}
		for (ScheduledTaskInfo info : infoList)
		{
			if (scheduleId.equals(String.valueOf(info.getScheduleID())))
			{
				return validateState(info);
			}
		}
		return null;
	}

	/**
	 * The schedule id must be non-null because intValue is called on it. Example: a new task with
	 * id 0 goes to createScheduledTask, and the returned task must not have a negative id; an
	 * existing task with id 12 goes to updateScheduledTask.
	 */
	public ScheduledTaskInfo save(ScheduledTaskInfo info) throws SchedulerException
	{
	   
		if(isScheduleAlreadyExistWithName(info)){
		  String error = Messages.getMessage("SCHEDULE.ALREADY.EXISTS", info.getName());
		  throw new SchedulerException(error);
		}
		
		// Unregister the schedule and clear its scheduler id before saving
		unregisterSchedule(info);
		info.setSchedulerID(null);
		
		if (info.getScheduleID().intValue() > 0)
		{
			try
			{
				SchedulerRequestHelper.getDefault_2().updateScheduledTask(info);
			} catch (Exception ex)
			{
				throw new SchedulerException(ex.getMessage(), ex.getCause());
			}
		}
		else
		{
			try
			{
				info = SchedulerRequestHelper.getDefault_2().createScheduledTask(info);
			} catch (Exception ex)
			{
				throw new SchedulerException(ex.getMessage(), ex.getCause());
			}
			if (info == null || info.getScheduleID().intValue() < 0)
			{
				throw new SchedulerException(Messages.getMessage("SCHEDULE.ERROR.UNKNOWN"));
			}
		}
		// Registration runs after the write, so it uses the stored category and name. If
		// registration fails, the exception is thrown after the task has already been written. The
		// scheduler id is null unless the state is ready.
		info.setSchedulerID(registerSchedule(info));
		return info;
	}
	
	/**
	 * True only when a task with the same category and name has a different schedule id. Example:
	 * when saving id 7 named A, a lookup returning ids [7] gives false and [7, 9] gives true; an
	 * empty or null result gives false.
	 */
	private boolean isScheduleAlreadyExistWithName(ScheduledTaskInfo info) throws SchedulerException{
	  List <ScheduledTaskInfo> infoList = null;
	  try{
	    infoList = SchedulerRequestHelper.getDefault_2().findTasksByCategoryAndName(info.getCategory(), info.getName());
	  }catch(Exception e){
	    e.printStackTrace();
	    throw new SchedulerException(e.getMessage());
	  }
	  
	  if(infoList != null && infoList.size() > 0){
	    for(ScheduledTaskInfo result:infoList){
	      if(!(result.getScheduleID().equals(info.getScheduleID()))){
	        return true;
	      }
	    }
	    return false;
	  }else{
	    return false;
	  }
	}

	/**
	 * An unregister failure carrying the missing-schedule code is ignored, so the delete by id
	 * still runs; any other failure throws before anything is deleted. A task that is not in ready
	 * state is deleted without unregistering.
	 */
	public void delete(ScheduledTaskInfo info) throws SchedulerException
	{
		// A ready schedule is unregistered before it is deleted.
		try
		{
			if (info.getState().equals(ScheduledTaskInfo.readyState))
			{
				SchedulerRequestHelper.getDefault_2().unregisterScheduledTask(info.getCategory(), info.getName());
			}
		} catch (Exception ex)
		{
			if (!ex.getMessage().contains(SCHEDULE_DOESNT_EXIST))
			{
				ex.printStackTrace();
				throw new SchedulerException(ex.getMessage());
			}
		}
		try
		{
			SchedulerRequestHelper.getDefault_2().deleteScheduleTaskById(info.getScheduleID());
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new SchedulerException(e.getMessage());
		}
	}
	
	/**
	 * Unregister a schedule if its scheduler id is set. An error saying the schedule
	 * doesn't exist is ignored; any other error is thrown. Unregistering must leave
	 * the task in the INVALID status.
	 * @param taskinfo
	 * @throws SchedulerException
	 */
	private void unregisterSchedule(ScheduledTaskInfo taskinfo) throws SchedulerException{
		if (taskinfo.getSchedulerID() != null && !taskinfo.getSchedulerID().isEmpty())
		{
			IICTaskStatus status = null;
			// The registration is held under the stored name, which may differ from a new name.
			String name = taskinfo.getName();
			// Reads the stored task through get, which fetches the whole category again.
			ScheduledTaskInfo stored = get(String.valueOf(taskinfo.getScheduleID()));
			if (stored != null && stored.getName() != null)
			{
				name = stored.getName();
			}
			try
			{
				status = SchedulerRequestHelper.getDefault_2().unregisterScheduledTask(taskinfo.getCategory(), name);
			} catch (Exception ex)
			{
				if (!ex.getMessage().contains(SCHEDULE_DOESNT_EXIST))
				{
					throw new SchedulerException(ex.getMessage(), ex.getCause());
				}
				return;
			}
			// A successful call must report INVALID, compared ignoring case; a null status also
			// throws.
			if (status == null || !status.getStatusAsString().equalsIgnoreCase("INVALID"))
			{
				throw new SchedulerException(Messages.getMessage("SCHEDULE.UNREGISTER.INVALID"));
			}
		}
	}
	
	/**
	 * Register a schedule if it state is READY. If the schedule state is not READY,
	 * null will be returned as the schedulerId
	 * @param taskinfo
	 * @return
	 * @throws SchedulerException
	 */
	private String registerSchedule(ScheduledTaskInfo taskinfo) throws SchedulerException{
		String schedulerId=null;
		if (taskinfo.getState().equals(ScheduledTaskInfo.readyState))
		{
			IICTaskStatus status = null;
			try
			{
				status = SchedulerRequestHelper.getDefault_2().registerScheduledTask(taskinfo.getCategory(), taskinfo.getName());
			} catch (Exception ex)
			{
				throw new SchedulerException(ex.getMessage());
			}
			// Only a SCHEDULED status, ignoring case, supplies the task id used as scheduler id;
			// any other status, or null, throws.
			if (status != null && status.getStatusAsString().equalsIgnoreCase("SCHEDULED"))
			{
				schedulerId = status.getTaskID();
			}
			else
			{
				System.out.println("ERROR REGISTERING");
				System.out.println(status);
				throw new SchedulerException(Messages.getMessage("SCHEDULE.REGISTER.INVALID"));
			}
		}
		return schedulerId;
	}

	/**
	 * A non-empty scheduler id means ready; a null or empty one means not ready. It changes the
	 * given object and returns it.
	 */
	private ScheduledTaskInfo validateState(ScheduledTaskInfo taskinfo)
	{
		if (taskinfo.getSchedulerID() != null && !taskinfo.getSchedulerID().isEmpty())
		{
			taskinfo.setState(ScheduledTaskInfo.readyState);
		} 
		else
		{
			taskinfo.setState(ScheduledTaskInfo.notReadyState);
		}
		return taskinfo;
	}
}
