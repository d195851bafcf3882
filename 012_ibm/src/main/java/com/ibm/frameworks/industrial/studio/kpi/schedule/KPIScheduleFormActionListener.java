/*
 * Turns form and editor events into schedule operations on a KPIScheduleForm. Action commands from
 * the editor's buttons, and commands the form fires, pick save, cancel, edit, add or remove. A
 * double click on the chart table also edits, and selection changes fire toolbar and properties
 * commands back through KpiViewPanel. Edit and add load a schedule into the editor and show the
 * modal dialog. Save and remove hand the form, the selected row and an action word to a
 * KPIScheduleFormSave, run under a progress helper.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.save.KPIScheduleFormSave;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

public class KPIScheduleFormActionListener extends KPIScheduleFormBaseActionListener 
{
    
    private static final String copyright =
        "Licensed Material - Property of Acme Works "
            + "(C) Copyright Acme Works 2011. "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP schedule contract with Acme Works";
    
	private KPIScheduleForm form;
	
	public KPIScheduleForm getForm() {
		return form;
	}

	public void setForm(KPIScheduleForm form) {
		this.form = form;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	
		if( e.getActionCommand().equals(KPIScheduleFormConstants.ACTION_SAVE_COMMAND) )
		{
			this.save();
		}
	
		if( e.getActionCommand().equals(KPIScheduleFormConstants.ACTION_CANCEL_COMMAND) )
		{
			this.cancel();
		}
		
		// Edit is keyed by ACTION_SCHEDULE_EDIT, the command editSchedule fires, not by
		// ACTION_EDIT_COMMAND.
		if( e.getActionCommand().equals(KPIScheduleFormConstants.ACTION_SCHEDULE_EDIT) )
		{
			this.edit();
		}
		
		if( e.getActionCommand().equals(KPIScheduleFormConstants.ACTION_ADD_COMMAND) )
		{
			this.add();
		}
		
		// The literal has the same value as KPIScheduleFormConstants.ACTION_REMOVE_COMMAND.
		if( e.getActionCommand().equals("SCHEDULE_ACTION_REMOVE_COMMAND")) 
		{
			this.remove();
		}
		
	}

	private void edit() {
		int index = form.getScheduleChart().getTable().getSelectedRow();
		
		// Nothing to edit when the table is empty or no row is selected, where getSelectedRow
		// gives -1.
		if(form.getScheduleChart().getTable().getRowCount() == 0 || index == -1)
			return; 
		
		// Users whose role does not enable the SCHEDULE area get the same dialog, titled as a
		// view.
		if(RolesHelper.getInstance().isEnabled(FunctionalArea.SCHEDULE))
		{
			
			form.setEditDialogTitle(Messages.getMessage("KPISCHEDULE.EDIT"));
		}
		else
		{
			form.setEditDialogTitle(Messages.getMessage("KPISCHEDULE.VIEW"));
		}
		
		// The table row number is used directly as the position in the bean's schedule list, so
		// row 2 opens the third ScheduledTaskInfo.
		ScheduledTaskInfo schedule = 
				((KpiScheduleFormDataObject)form.getFormBean()).getScheduledTaskInfo().get(index);
	
		KPIScheduleMapper.mapDataObjectToScheduleEditor(schedule,form.getScheduleEditor());
		
		form.getScheduleEditor().startMonitoringChanges();
		
		// Deferred because the modal dialog blocks in setVisible, so the current mouse or action
		// handler returns first and the dialog opens on a later event-dispatch turn.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				form.openEditDialog();
			}
		});
	}
	
	private void add() 
	{
		int index = form.getScheduleChart().getTable().getSelectedRow();
		
		if(index == -1)
			index = 0;
		
		form.setEditDialogTitle(Messages.getMessage("KPISCHEDULE.CREATE.NEW"));

		ScheduledTaskInfo newSchedule = 
				 new ScheduledTaskInfo();
		
		// A newly constructed ScheduledTaskInfo is loaded into the editor, then the dialog opens
		// at once, blocking here until it is closed.
		KPIScheduleMapper.mapDataObjectToScheduleEditor(newSchedule,form.getScheduleEditor());
		
		form.openEditDialog();
		
	}
	
	public void remove()
	{
		int index = form.getScheduleChart().getTable().getSelectedRow();
		if(form.getScheduleChart().getTable().getRowCount() == 0 || index == -1)
			return; 
		
		final KPIScheduleFormSave removeSchedule = new KPIScheduleFormSave();
		
		removeSchedule.setScheduleInfo(form,form.getCurrentlySelectedIndex(), "delete");
		
		this.performActionWithProgressBar(removeSchedule, KPIScheduleFormConstants.PROGRESS_DELETING);

	}
	
	public KPIScheduleFormActionListener(KPIScheduleForm form) {
		super();
		this.form = form;
	}

	public void save()
	{
		final KPIScheduleFormSave saveSchedule = new KPIScheduleFormSave();
		
		String action;
		String title;
		// Only the EDIT entry state updates; every other state creates, with the matching progress
		// title.
		if(form.getScheduleEditor().getUIState()==KPIScheduleEditor.ENTRY_STATE.EDIT)
		{
			action = "update";
			title = KPIScheduleFormConstants.PROGRESS_UPDATING;
		}
		else
		{
			action = "create";
			title = KPIScheduleFormConstants.PROGRESS_CREATING;
		}
		
		saveSchedule.setScheduleInfo(form,form.getCurrentlySelectedIndex(), action);
		
		this.performActionWithProgressBar(saveSchedule, title);
		
	}
	
	public void cancel()
	{
		form.closeEditDialog();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only double clicks count; single clicks are left to the selection listener.
		if( 
				e.getSource() instanceof JTable && 
				e.getClickCount() == 2 )
		{
			// Cast the source to a table.
			JTable table = (JTable)e.getSource();
			
			// Validate the name of the component.
			if( KPIScheduleFormConstants.SCHEDULECHART_TABLE.equals(table.getName())  )
			{	
				// Edit the schedule.
				this.edit();
			}
		}
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Fired on every selection event, including those raised while a drag is still adjusting.
		KpiViewPanel.fireActionPerformed(KPIScheduleFormConstants.ACTION_ENABLE_EDIT_TOOLBAR, form);
		// The properties command waits until the selection has settled.
		if(!e.getValueIsAdjusting())	
		{
			KpiViewPanel.fireActionPerformed("ShowScheduleProperties", form);
		}		
	}
	
	private void performActionWithProgressBar(final KPIScheduleFormSave KPIAction, String title)
	{
		final IIFProgressHelper helper = 
				new IIFProgressHelper(
						form, 
						title, 
						null,
						true,
						1, 
						3,
						false);
		
		try
		{	
			
			helper.start(new Runnable()
			{
				@Override
				public void run() 
				{
					KPIAction.performAction();
					helper.done();
			
				}
				
				
			});
			
		} catch (CancelledException e)
		{
			// A cancellation from the helper is only printed here.
			e.printStackTrace();
		}
	}
}
