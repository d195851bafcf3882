/*
 * Shows a KPI's schedules as a table chart inside a vertically scrolling pane, and keeps a modal
 * dialog holding a KPIScheduleEditor for creating, viewing or changing one schedule. The
 * constructor builds everything once. It wires a single KPIScheduleFormActionListener to the
 * editor's save and cancel buttons, to double clicks and selection changes on the chart's table,
 * and to commands fired through KpiViewPanel. setDataObject fills the chart and keeps the bean
 * whose schedule list the listener reads by selected table row, so rows and list entries must stay
 * in the same order.
 */
package com.ibm.frameworks.industrial.studio.kpi.schedule;

import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.component.ScheduleChart;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.BaseDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

@SuppressWarnings("serial")
public class KPIScheduleForm extends KpiViewPanel 
{
    private static final String copyright =
        "Licensed Material - Property of Acme Works "
            + "(C) Copyright Acme Works 2011. "
            + "All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP schedule contract with Acme Works";
    
	private KpiScheduleFormDataObject formBean;
	private KPIScheduleEditor scheduleEditor = null;
	private KPIScheduleFormActionListener actionListener = null;
	
	private ScheduleChart 			scheduleChart = new ScheduleChart();
	private Dimension minimumSize = new Dimension(200,200);

	private JDialog editDialog;
	private static final long serialVersionUID = 1L;
	
	public KPIScheduleEditor getScheduleEditor() 
	{
		return scheduleEditor;
	}

	public BaseDataObject getFormBean() 
	{
		return formBean;
	}

	public void setFormBean(BaseDataObject formBean) 
	{
		// Any other type, and null, is ignored and the previous bean stays, which keeps the
		// listener's cast of getFormBean to KpiScheduleFormDataObject valid.
		if(formBean instanceof KpiScheduleFormDataObject)
    	{
			this.formBean=(KpiScheduleFormDataObject)formBean;
    	}
	}

	@Override
	public void setDataObject(BaseDataObject formBean)
	{
		// The chart is filled before the bean is stored, and from any BaseDataObject, even one
		// that setFormBean then ignores.
		KPIScheduleMapper.mapDataObjectToChart(formBean,this.scheduleChart);
		setFormBean(formBean);
	}
	
	public ScheduleChart getScheduleChart() {
		return scheduleChart;
	}

	public void setScheduleChart(ScheduleChart scheduleChart) {
		this.scheduleChart = scheduleChart;
	}

	public KPIScheduleForm()
	{
		super();
		initialise();
	}

	private void initialise() 
	{
		// Create the schedule editor.
		scheduleEditor = new KPIScheduleEditor();

		actionListener = 
				new KPIScheduleFormActionListener(this);
		// Registered through the static KpiViewPanel method, so commands raised by
		// fireActionPerformed, as in editSchedule and addSchedule, reach the listener.
		KpiViewPanel.addActionListener(actionListener);
		

		
		
		// Listen to the save button
		scheduleEditor.getSaveButton().addActionListener(actionListener);
		
		// Listen to the cancel button
		scheduleEditor.getCancelButton().addActionListener(actionListener);

		// Add the double click handler.
		scheduleChart.getTable().setName(KPIScheduleFormConstants.SCHEDULECHART_TABLE);
		// The listener edits only on double clicks from a table carrying the name set just above,
		// so renaming the table stops double-click editing.
		scheduleChart.getTable().addMouseListener(actionListener);
		
		// Set row selection
		scheduleChart.getTable().setRowSelectionAllowed(true);
		// Single selection lets getSelectedRow name the one schedule that edit, save and remove
		// work on.
		scheduleChart.getTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// Add a Listener to the selection model
		scheduleChart.getTable().getSelectionModel().addListSelectionListener(actionListener);

		// Initialize a new dialog
		editDialog = new JDialog();
		editDialog.add(scheduleEditor);
		editDialog.setSize(new Dimension(500,490));
		editDialog.setTitle(Messages.getMessage("KPISCHEDULE.EDIT"));
		// Being modal, setVisible(true) blocks its caller until closeEditDialog hides the dialog.
		editDialog.setModal(true);
		
		JScrollPane scrollPane = new JScrollPane(scheduleChart,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setMinimumSize(minimumSize);
				
		this.setLayout(new BorderLayout());
		this.add(scrollPane,BorderLayout.CENTER);
	}

	@Override
    public boolean hasBeenModified()
    {
	    return false;
    }

	@Override
    public boolean save()
    {
		return true;
    }
	
	public void editSchedule()
	{
		fireActionPerformed(KPIScheduleFormConstants.ACTION_SCHEDULE_EDIT, this);
	}
	
	public void addSchedule()
	{
		fireActionPerformed(KPIScheduleFormConstants.ACTION_ADD_COMMAND,this);
	}
	
	public void setEditDialogTitle(String title)
	{
		editDialog.setTitle(title);
	}
	
	/**
	 * JTable gives -1 when no row is selected; remove checks for this, but save passes the value
	 * on as it is.
	 */
	public int getCurrentlySelectedIndex()
	{
		return scheduleChart.getTable().getSelectedRow();
	}
	
	public void closeEditDialog()
	{
		// Ends the change tracking that the listener's edit starts before the dialog opens.
		scheduleEditor.stopMonitoringChanges();
		editDialog.setVisible(false);
	}
	
	public void openEditDialog(){
		editDialog.setVisible(true);
		
	}
}
