package com.ibm.frameworks.industrial.studio.kpiui.components;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.schedule.RunOption;

import java.awt.Color;
import java.text.DateFormat;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Creates a KPI details table view
 *
 */
public class KPIInstancePropertyTableView {

	/**The Copyright*/
	private static final String copyright = "Licensed Material - Property of Example Vendor\n (C) Copyright Example Vendor 2011. All Rights Reserved.\n US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Vendor.";

	/**The Properties Table Name*/
	public static final String propertiesTableName = "properties";

	/**The Operands Table Name */
	public static final String operandsTableName = "operands";
	private JTable kpiInstancePropertyTable;
	private JTable schedulePropertyTable;
	/**
	 * Width fractions for the Name and Value columns. They are set to 0.5 each before every new
	 * table is built.
	 */
	private double[] tableColumnLengths = new double[2];
	/*
	 * KPI Instances Attribute Names
	 */
	private String[] instanceAttributeNames = { "name"  , "URI"};
	private String[] scheduleAttributeNames = { "name"  , "Start Date" , "End Date" , "Status" , "Interval Span" , "Interval Measure"};
	private String[] tableColumnNames = { "Name" , "Value" };
	/**
	 * Total table width, worked out once from the first table built and then reused. Zero means it
	 * has not been measured yet.
	 */
	private double tableWidth1=0;

	/**
	 * Builds the the KPIInstance details and assigns this to a scroll pane.
	 * 
	 * @param instanceVO the KPIInstance to display
	 * @param sp the scrollable pane 
	 */
	public void buildRsltTables(KPIInstanceVO instanceVO, JScrollPane sp) {
		/*
		 * This is where the tabs should be created
		 */
		JScrollPane pane = new JScrollPane();

		// A new tabbed pane and inner scroll pane are made on each call. Only the JTable inside
		// them is reused.
		JTabbedPane jTabbedPane = getInstanceTabbedPane(pane);


		buildKPIInstancePropertiesTable(instanceVO,pane);

		/*
		 * jTabbedPane is assigned to sp, so it is handed back up
		 */
		sp.setViewportView(jTabbedPane);
		// Both scroll bars are always shown, so the layout does not jump as the content changes.
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// The viewport content has just been replaced, so layout and painting are requested again.
		jTabbedPane.invalidate();
		jTabbedPane.revalidate();
		jTabbedPane.repaint();
	}

	/**
	 * Builds the the KPI Schedule details and assigns this to a scroll pane.
	 * 
	 * @param scheduleInfo the scheduled task info to display
	 * @param sp the scrollable pane 
	 */
	public void buildRsltTables(ScheduledTaskInfo scheduleInfo, JScrollPane sp) {
		/*
		 * This is where the tabs should be created
		 */
		JScrollPane pane = new JScrollPane();

		JTabbedPane jTabbedPane = getScheduleTabbedPane(pane);


		buildKPISchedulePropertiesTable(scheduleInfo,pane);

		/*
		 * jTabbedPane is assigned to sp, so it is handed back up
		 */
		sp.setViewportView(jTabbedPane);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		jTabbedPane.invalidate();
		jTabbedPane.revalidate();
		jTabbedPane.repaint();
	}

	/**
	 * Sets the the KPI Instance Table view on a scroll pane tab.
	 * 
	 * @param pane1 the scrollable pane tab 
	 * @return JTabbedPane the tabbed pane that has been assigned
	 */

	private JTabbedPane getInstanceTabbedPane(JScrollPane pane1) {

		JTabbedPane newTabbedPane = new JTabbedPane();
		newTabbedPane
		.setTabPlacement(javax.swing.JTabbedPane.TOP);

		newTabbedPane.addTab( Messages.getMessage("KPIInstanceProperties"), null, pane1, null);

		return newTabbedPane;
	}

	/**
	 * Sets the the KPI Schedule Info Table view on a scroll pane tab.
	 * 
	 * @param pane1 the scrollable pane tab 
	 * @return JTabbedPane the tabbed pane that has been assigned
	 */
	private JTabbedPane getScheduleTabbedPane(JScrollPane pane1) {

		JTabbedPane newTabbedPane = new JTabbedPane();
		newTabbedPane
		.setTabPlacement(javax.swing.JTabbedPane.TOP);

		newTabbedPane.addTab( Messages.getMessage("KPIScheduleProperties") , null, pane1, null);

		return newTabbedPane;
	}
	/**
	 * Builds a read-only KPI Instance details table into a tabbed scrollWindow pane
	 * 
	 * @param instanceVO The KpiInstance 
	 * @param sp The Scroll pane to populate
	 * @return The new table
	 */
	private JTable buildKPIInstancePropertiesTable(KPIInstanceVO instanceVO, JScrollPane sp) {

		// Populate the details table	
		Object[][] data = new Object[6][tableColumnNames.length];
		data[0][0] = instanceAttributeNames[0];
		data[0][1] = instanceVO.getName();
		data[1][0] = instanceAttributeNames[1];
		data[1][1] = instanceVO.getUri();

		// Fetch the Details table 
		JTable kpiTable = getKpiInstancePropertyTable(data);

		sp.setViewportView(kpiTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		kpiTable.invalidate();
		kpiTable.revalidate();
		kpiTable.repaint();

		return kpiTable;
	}

	/**
	 * Builds a read-only KPI Schedule details table into a tabbed scrollWindow pane
	 * 
	 * @param schedule The Kpi Schedule 
	 * @param sp The Scroll pane to populate
	 * @return The new table
	 */
	private JTable buildKPISchedulePropertiesTable(ScheduledTaskInfo schedule , JScrollPane sp 
	) {

		// Populate the details table	
		Object[][] data = new Object[6][tableColumnNames.length];
		String option = null;
		if(schedule.getMsgHeaderProperties() != null){
		option = (String)schedule.getMsgHeaderProperties().get("com_ibm_frameworks_industrial_kpi_instance_run_option");
		}
		data[0][0] = scheduleAttributeNames[0];
		data[0][1] = schedule.getName();
		data[1][0] = scheduleAttributeNames[1];
		// Shows the start date in the default locale format, or the "not applicable" text when no
		// start date is set.
		data[1][1] = (schedule.getStartDate() != null) ? DateFormat.getInstance().format(schedule.getStartDate()):Messages.getMessage("KPISCHEDULE.NA");
		data[2][0] = scheduleAttributeNames[2];
		// The end date is shown only for the run-until option. Any other option shows "not
		// applicable".
		data[2][1] =  (schedule.getEndDate() != null && option != null && RunOption.valueOf(option) == RunOption.SCHEDULED_RUN_OPTION_UNTIL )? DateFormat.getInstance().format(schedule.getEndDate()) : Messages.getMessage("KPISCHEDULE.NA");
		data[3][0] = scheduleAttributeNames[3];
		// A schedule in the ready state is shown as enabled. Every other state is shown as
		// disabled.
		data[3][1] = schedule.getState().equals(ScheduledTaskInfo.readyState)?Messages.getMessage("KPISCHEDULE.ENABLED"):Messages.getMessage("KPISCHEDULE.DISABLED");
		data[4][0] = scheduleAttributeNames[4];
		// Interval values only mean something for repeating runs, so a run-once schedule, or one
		// without a run option (read as run-once), shows "not applicable".
		data[4][1] = (option != null && RunOption.valueOf(option)!=RunOption.SCHEDULED_RUN_OPTION_ONCE)?schedule.getIntervalSpan():Messages.getMessage("KPISCHEDULE.NA");
		data[5][0] = scheduleAttributeNames[5];
		data[5][1] = (option != null && RunOption.valueOf(option)!=RunOption.SCHEDULED_RUN_OPTION_ONCE)?schedule.getIntervalMeasure():Messages.getMessage("KPISCHEDULE.NA");
		// Fetch the Details table 
		JTable scheduleTable = getSchedulePropertyTable(data);

		sp.setViewportView(scheduleTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		scheduleTable.invalidate();
		scheduleTable.revalidate();
		scheduleTable.repaint();

		return scheduleTable;
	}


	/**
	 * Creates or refreshes the read-only KPI Schedule details Info table
	 * @param data  Object data to build on table 
	 * @return JTtable
	 */ 
	private JTable getSchedulePropertyTable(Object[][] data) {
		// OK, returns the table.
		if (schedulePropertyTable == null ) 
		{

			// The first call builds and configures the table. Later calls only swap in a new
			// model.
			schedulePropertyTable = createNewTable(data);
		}
		else
		{
			// Because autoCreateColumnsFromModel is off, swapping the model keeps the existing
			// columns and their renderers and widths.
			AbstractTableModel dataModel = createNewDataModel(data);

			schedulePropertyTable.setModel(dataModel);
		}

		return schedulePropertyTable;
	}

	private JTable getKpiInstancePropertyTable(Object[][] data) {
		// OK, builds and returns the table.
		if (kpiInstancePropertyTable == null ) 
		{

			kpiInstancePropertyTable = createNewTable(data);
		}
		else
		{
			AbstractTableModel dataModel = createNewDataModel(data);

			kpiInstancePropertyTable.setModel(dataModel);
		}

		return kpiInstancePropertyTable;
	}

	/**
	 * Creates a table and sets its properties e.g. column names and sizes etc
	 */
	private JTable createNewTable(Object[][] data) {

		// Defines the table Column Length  
		tableColumnLengths[1] = 0.5; tableColumnLengths[0] = 0.5; 
		// Initialise the data model and table 
		AbstractTableModel dataModel = createNewDataModel(data);
		JTable newTable = new JTable();
		newTable.setModel(dataModel);
		// Auto-resize must be off, or the JTable would override the widths set below.
		newTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		newTable.setColumnSelectionAllowed(true);
		newTable.setCellSelectionEnabled(false);
		newTable.setRowSelectionAllowed(true);
		newTable.setShowHorizontalLines(true);

		//Work out table cell size
		tableWidth1 = tableWidth1 <=0 ? getTableWidth(newTable, tableColumnNames) :
		tableWidth1;

		customizeTableWiderColumn(newTable, tableColumnNames[0],
				tableColumnLengths[0], 1, tableWidth1);

		customizeTableWiderColumn(newTable, tableColumnNames[1],
				tableColumnLengths[1], 1, tableWidth1);


		// This must be set after the columns are customised, so that later setModel calls do not
		// rebuild the columns and lose these settings.
		newTable.setAutoCreateColumnsFromModel(false);
		newTable.getTableHeader().setReorderingAllowed(false);

		return newTable;
	}

	/**
	 * Creates an AbstractTableModel for the property data. Overrides some methods such
	 * as getColumnCount etc
	 * 
	 * @param data 
	 * @return AbstractTableModel
	 */
	private AbstractTableModel createNewDataModel(final Object[][] data) {
		// The model reads straight from the given array, so the array must have one entry per
		// column in each row.
		AbstractTableModel dataModel = new AbstractTableModel() {

			private static final long serialVersionUID = 988390714864596187L;

			@Override
			public int getColumnCount() {
				return tableColumnNames.length;
			}

			@Override
			public int getRowCount() {
				return data.length;
			}

			@Override
			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			@Override
			public String getColumnName(int column) {
				return tableColumnNames[column];
			}

			@Override
			public Class<?> getColumnClass(int c) {
				// Every column is reported as String, so the default text renderer is used.
				return String.class;
			}

			// Cells are not editable
			@Override
			public boolean isCellEditable(int row, int col) {

				return false;

			}

			// Intentionally empty. Together with isCellEditable this keeps the table read-only.
			@Override
			public void setValueAt(Object aValue, int row, int column) {


			}
		};

		return dataModel;
	}

	/**
	 *  Customize table column options
	 * 
	 */
	private void customizeTableWiderColumn(JTable table, String colName,
			double width, double maxwidth, double tablewidth) {
		// Columns are looked up by header text. A name that is not a header makes JTable.getColumn
		// throw IllegalArgumentException.
		TableColumn tc = table.getColumn(colName);

		// Override the renderer so we are in control over background colour.
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);

		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int) (width * tablewidth));
		// The maximum width is maxwidth times the table width. Callers pass 1, so one column can
		// take at most the whole measured table width.
		tc.setMaxWidth((int) (maxwidth * tablewidth));
		tc.setPreferredWidth((int) (width * tablewidth));
	}

	/**
	 * Method getTableWidth.
	 * @param table
	 * @param colNames
	 * @return double
	 */
	private double getTableWidth(JTable table, String[] colNames){

		double tempLength = 0;
		int i = 0;
		while (i < colNames.length) {
			tempLength += 1 * table.getColumn(colNames[i]).getWidth();
			i++;
		}
		return tempLength;
	}


}
