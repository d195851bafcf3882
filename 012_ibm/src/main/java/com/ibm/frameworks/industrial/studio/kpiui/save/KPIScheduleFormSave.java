package com.ibm.frameworks.industrial.studio.kpiui.save;

import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleFormConstants;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleFormValidationException;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleMapper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.errors.SchedulerApiErrorMessageHandler;
import com.ibm.frameworks.industrial.studio.scheduler.SchedulerApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.scheduler.SchedulerException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Contains logic for performing the save/delete/create of a KPI Schedule.
 * 
 */
public class KPIScheduleFormSave
{
	/**
	 * Copyright statement.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n\n" +
			"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n" +
			"(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n\n" +
			"US Government Users Restricted Rights - Use, duplication or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with\n" +
			"Examplesoft Corp.\n\n";

	/** Index of the dataObject last saved. */
	private int scheduleIndex;

	/** The form. */
	private KPIScheduleForm form;

	/** Action to be performed. */
	private String action;

	/** Create action. */
	public static final String ACTION_CREATE = "create";
	/** Update action. */
	public static final String ACTION_UPDATE = "update";
	/** Delete action. */
	public static final String ACTION_DELETE = "delete";

	/** Logger used by this class. */
	private static final Logger logger = Logger.getLogger(KPIScheduleFormSave.class.getCanonicalName());

	/**
	 * Returns the action to be performed.
	 * 
	 * @return The action.
	 */
	public String getAction()
	{
		return action;
	}

	/**
	 * Sets the action to be performed.
	 * 
	 * @param action The action to be performed.
	 */
	public void setAction(String action)
	{
		this.action = action;
	}

	/**
	 * Returns the form created for KPI schedule task.
	 * 
	 * @return The form.
	 */
	public KPIScheduleForm getForm()
	{
		return form;
	}

	/**
	 * Sets the Schedule information used to perform an action.
	 * 
	 * @param form The form.
	 * @param scheduleIndex The schedule index.
	 * @param action The action that is to be performed.
	 */
	public void setScheduleInfo(KPIScheduleForm form, int scheduleIndex, String action)
	{
		this.form = form;
		this.scheduleIndex = scheduleIndex;
		this.action = action;
	}

	/**
	 * Performs the configured create, update or delete action through the
	 * Scheduler Api.
	 * 
	 */
	public void performAction()
	{
		if (ACTION_CREATE.equals(action))
		{
			this.doCreate();
		}
		else if (ACTION_UPDATE.equals(action))
		{
			this.doUpdate();
		}
		else if (ACTION_DELETE.equals(action))
		{
			this.doDelete();
		}

	}

	/**
	 * Logic for updating an existing KPI Schedule.
	 */
	private void doUpdate()
	{
		form.getScheduleEditor().getSaveButton().setEnabled(false);
		form.getScheduleEditor().getCancelButton().setEnabled(false);

		// scheduleIndex must be a valid position in the form bean's list. The value -1, which
		// doCreate accepts, would throw here.
		ScheduledTaskInfo schedule = ((KpiScheduleFormDataObject) form.getFormBean())
				.getScheduledTaskInfo().get(scheduleIndex);
		// A schedule ID of -1 means the schedule has never been saved, so there is no server copy
		// and the conflict check is skipped.
		if (schedule != null && schedule.getScheduleID() != -1)
		{
			ScheduledTaskInfo serverInfo = null;
			try
			{
				serverInfo = SchedulerApiServiceAdapter.getInstance().get(schedule.getScheduleID().toString());
			}
			catch (IllegalStateException e)
			{
				logger.log(Level.SEVERE, "Exception when updating schedule", e);
				this.showError(e);
				return;
			}
			catch (SchedulerException e)
			{
				logger.log(Level.SEVERE, "Exception when deleting schedule", e);
				this.showError(e);
				return;
			}
			// The conflict check compares toString() output rather than equals, so any difference
			// in the printed fields counts as a conflict. A null server copy skips the prompt.
			if (serverInfo != null && !serverInfo.toString().equals(schedule.toString()))
			{
				int ans = JOptionPane.showConfirmDialog(form,
						Messages.getMessage("KpiScheduleVersionSaveConflict.message"),
						Messages.getMessage("KpiScheduleVersionConflict.header"), JOptionPane.YES_NO_OPTION);
				// Any answer other than Yes aborts the update. The buttons disabled above are
				// re-enabled on this path.
				if (ans != JOptionPane.YES_OPTION)
				{
					form.getScheduleEditor().getSaveButton().setEnabled(true);
					form.getScheduleEditor().getCancelButton().setEnabled(true);
					return;
				}
			}
		}

		// A fresh object is filled from the editor; the IDs are then copied from the existing
		// entry so the save updates that schedule instead of creating a new one.
		ScheduledTaskInfo scheduleInfoToSave = new ScheduledTaskInfo();
		ScheduledTaskInfo newlySavedSchedule = null;

		try
		{
			KPIScheduleMapper.mapFormToScheduleObject(form.getScheduleEditor(), scheduleInfoToSave,
					((KpiScheduleFormDataObject) form.getFormBean()).getInstanceURI());
			scheduleInfoToSave.setScheduleID(schedule.getScheduleID());
			scheduleInfoToSave.setSchedulerID(schedule.getSchedulerID());
		}
		catch (KPIScheduleFormValidationException e1)
		{
			// After a validation error the buttons are re-enabled and the edit dialog stays open
			// so the user can correct the input.
			this.showErrorDialog("Invalid Schdedule", e1.getMessage());
			form.getScheduleEditor().getSaveButton().setEnabled(true);
			form.getScheduleEditor().getCancelButton().setEnabled(true);
			return;
		}

		try
		{
			newlySavedSchedule = SchedulerApiServiceAdapter.getInstance().save(scheduleInfoToSave);
		}
		catch (IllegalStateException e)
		{
			logger.log(Level.SEVERE, "Exception when updating schedule", e);
			// showError re-enables the buttons, so the user can retry after a server failure.
			showError(e);
			return;
		}
		catch (SchedulerException e)
		{
			logger.log(Level.SEVERE, "Exception when updating schedule", e);
			showError(e);
			return;
		}

		List schedules = ((KpiScheduleFormDataObject) form.getFormBean()).getScheduledTaskInfo();
		// The entry is replaced in place, so the list order and the positions of the other
		// schedules stay the same.
		schedules.remove(scheduleIndex);
		schedules.add(scheduleIndex, newlySavedSchedule);

		// The chart refresh is queued on the event thread, after the list has been updated.
		updateGanttChart();
		form.closeEditDialog();

	}

	/**
	 * Shows the error dialog.
	 * 
	 */
	void showErrorDialog(String title, String message)
	{
		JOptionPane.showMessageDialog(this.form, message, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Logic for creating a KPI Schedule.
	 */
	private void doCreate()
	{
		form.getScheduleEditor().getSaveButton().setEnabled(false);
		form.getScheduleEditor().getCancelButton().setEnabled(false);

		ScheduledTaskInfo newScheduleInfo = new ScheduledTaskInfo();
		ScheduledTaskInfo newlyCreatedSchedule = null;

		try
		{
			KPIScheduleMapper.mapFormToScheduleObject(form.getScheduleEditor(), newScheduleInfo,
					((KpiScheduleFormDataObject) form.getFormBean()).getInstanceURI());

		}
		catch (KPIScheduleFormValidationException e1)
		{
			this.showErrorDialog("Invalid Schdedule", e1.getMessage());
			form.getScheduleEditor().getSaveButton().setEnabled(true);
			form.getScheduleEditor().getCancelButton().setEnabled(true);
			return;
		}

		try
		{
			newlyCreatedSchedule = SchedulerApiServiceAdapter.getInstance().save(newScheduleInfo);
		}
		catch (IllegalStateException e)
		{
			logger.log(Level.SEVERE, "Exception when creating schedule", e);
			this.showError(e);
			return;
		}
		catch (SchedulerException e)
		{
			logger.log(Level.SEVERE, "Exception when updating schedule", e);
			this.showError(e);
			return;
		}
		List schedules = ((KpiScheduleFormDataObject) form.getFormBean()).getScheduledTaskInfo();

		// The new schedule goes right after the selected one. For example, with index 2 it lands
		// at position 3. An index of -1 means nothing is selected, so it is appended.
		if (scheduleIndex != -1)
		{
			schedules.add(scheduleIndex + 1, newlyCreatedSchedule);
		}
		else
		{
			schedules.add(newlyCreatedSchedule);
		}

		updateGanttChart();
		// This closes the dialog through invokeLater, unlike doUpdate, which closes it directly.
		closeEditDialog();
	}

	/**
	 * Shows the error dialog.
	 * 
	 * @param e The exception used to show an error message.
	 */
	private void showError(Exception e)
	{
		String messageToDisplay = SchedulerApiErrorMessageHandler.getMessageForException(e);
		this.showErrorDialog(Messages.getMessage("SCHEDULE.SAVE.ERROR.DIALOG.PROBLEM"), messageToDisplay);
		logger.log(Level.SEVERE, "Exception when saving schedule", e);
		form.getScheduleEditor().getSaveButton().setEnabled(true);
		form.getScheduleEditor().getCancelButton().setEnabled(true);
	}

	/**
	 * Logic for deleting an existing KPI Schedule.
	 * 
	 */
	private void doDelete()
	{

		// The progress values 40 and 99 are fixed steps around the delete call, not measured
		// progress.
		IIFProgressMonitorAsync progressManager = new IIFProgressMonitorAsync(KPIScheduleFormConstants.PROGRESS_DELETING);
		progressManager.updateProgress(40);

		ScheduledTaskInfo scheduleToBeDeleted =
				((KpiScheduleFormDataObject) form.getFormBean()).getScheduledTaskInfo().get(scheduleIndex);

		try
		{
			SchedulerApiServiceAdapter.getInstance().delete(scheduleToBeDeleted);
		}
		catch (IllegalStateException e)
		{
			logger.log(Level.SEVERE, "Exception when deleting schedule", e);
			showError(e);
			progressManager.closeMonitor();
			return;
		}
		catch (SchedulerException e)
		{
			logger.log(Level.SEVERE, "Exception when deleting schedule", e);
			showError(e);
			progressManager.closeMonitor();
			return;
		}

		// The entry is removed from the local list only when the delete call above succeeded.
		List oldSchedules = ((KpiScheduleFormDataObject) form.getFormBean()).getScheduledTaskInfo();

		oldSchedules.remove(scheduleIndex);

		((KpiScheduleFormDataObject) form.getFormBean()).setScheduledTaskInfo(oldSchedules);
		// The data object is reset so the form redraws from the shortened list.
		form.setDataObject(((KpiScheduleFormDataObject) form.getFormBean()));

		progressManager.updateProgress(99);
		progressManager.closeMonitor();
	}

	/**
	 * Closes the modal dialog.
	 */
	private void closeEditDialog()
	{
		// The close is deferred to the Swing event thread, so it runs after the events already
		// queued, including the chart refresh.
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				form.closeEditDialog();
			}
		});
	}

	/**
	 * Updates the gantt chart after a save.
	 */
	private void updateGanttChart()
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				KPIScheduleMapper.mapDataObjectToChart(form.getFormBean(), form.getScheduleChart());
			}
		});
	}
}
