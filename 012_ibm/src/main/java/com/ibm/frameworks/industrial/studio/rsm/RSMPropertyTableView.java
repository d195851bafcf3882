/*
 * Shows details of the object picked in a tree as Swing tables, rebuilding them on each selection.
 * addTreeSelectionChangeListener stores the selected node's user object and calls
 * buildPropertyTable, which picks a builder by the object's type. A ListNodeElement goes to
 * buildRsltTables, which fills the properties, connections and measurements tables of a new
 * RSMPropertyViewPanel and sets that panel as the scroll pane's view. KPI templates and instances
 * are handed to their own table views. Per-table column fractions and total widths live in fields,
 * are updated by column listeners and are reused on the next build, so widths a user sets survive
 * a new selection. setScrollPane and setSplitPane must be called before any build.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.scheduler.ScheduledTaskInfo;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.schedule.KPIScheduleForm;
import com.ibm.frameworks.industrial.studio.kpiui.components.KPIInstancePropertyTableView;
import com.ibm.frameworks.industrial.studio.kpiui.components.KPITemplatePropertyTableView;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiScheduleFormDataObject;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;

public class RSMPropertyTableView  {
	
	/**
	 * Names accepted by getRsmTableByName; each one selects one of the three tables.
	 */
	public static final String propertiesTableName = "properties";
	public static final String connectionsTableName = "connections";
	public static final String measurementsTableName = "measurements";
	/**
	 * Headers of the connections table, built once when the class loads; getFieldValueByName also
	 * matches on them to decide which part of a ConnectedEquipment fills each column.
	 */
	public static final String[] propertyTableViewColumnNames = {
		Messages.getMessage("ConnectedEquipment.0"),
		Messages.getMessage("ConnectedEquipment.1"),
		Messages.getMessage("ConnectedEquipment.2"),
		Messages.getMessage("ConnectedEquipment.3"),
		Messages.getMessage("ConnectedEquipment.4"),
		Messages.getMessage("ConnectedEquipment.5")};
	
	/**
	 * Headers of the properties table; each row has a field name in column 0 and that field's
	 * value in column 1.
	 */
	public String[] columnNamesOne = {
			Messages.getMessage("RSMPropertyTableView.3"), 
			Messages.getMessage("RSMPropertyTableView.4")};
	
	/**
	 * Headers of the connections table; buildRsltTableTwo fills column j from
	 * propertyTableViewColumnNames[j], so both arrays must keep the same length of six.
	 */
	public String[] columnNamesTwo = {
			Messages.getMessage("RSMPropertyTableView.5"), 
			Messages.getMessage("RSMPropertyTableView.6"),
			Messages.getMessage("RSMPropertyTableView.7"),
			Messages.getMessage("RSMPropertyTableView.8"),
			Messages.getMessage("RSMPropertyTableView.9"),
			Messages.getMessage("RSMPropertyTableView.10")};
	
	/**
	 * Headers of the measurements table; each row uses columns 0 to 3.
	 */
	public String[] columnNamesThree = {
			Messages.getMessage("RSMPropertyTableView.11"), 
			Messages.getMessage("RSMPropertyTableView.12"),
			Messages.getMessage("RSMPropertyTableView.13"),
			Messages.getMessage("RSMPropertyTableView.14")};
	
    /**
     * Tables from the latest build, null until the first one; null makes the next build start with
     * default fractions instead of reading widths back.
     */
    private JTable rsmTableOne = null;
    private JTable rsmTableTwo = null;
    private JTable rsmTableThree = null;
    
    private JScrollPane scrollPane;
    private JSplitPane splitPane = null;

    /**
     * Each column's width as a fraction of its table's width. Instance fields are set up in
     * textual order, so the header arrays must be declared above these.
     */
    private double[] tableColumnLengthsOne = new double[columnNamesOne.length];
    private double[] tableColumnLengthsTwo = new double[columnNamesTwo.length];
    private double[] tableColumnLengthsThree = new double[columnNamesThree.length];
    
    /**
     * Summed pixel width of each table's columns; 0 means not yet measured, so the next build
     * measures it.
     */
    private double tableWidth1 = 0;
    private double tableWidth2 = 0;
    private double tableWidth3 = 0;
    
    /**
     * User object of the latest tree selection; buildPropertyTable chooses what to show from its
     * runtime type.
     */
    private Object lastReceivedObject = null;
    
    /**
     * Split pane divider position saved before a rebuild; 0 means none was saved and 130 is used.
     */
    private int divLoc;
    /**
     * Views that draw KPI template and KPI instance objects into the same scroll pane.
     */
    private KPITemplatePropertyTableView kpiTemplatePTV = new KPITemplatePropertyTableView();
    private KPIInstancePropertyTableView kpiInstancePTV = new KPIInstancePropertyTableView();
    
	/**
	 * Creates a new panel on every call, so the three tables are always new JTable objects, while
	 * the width fields carry over. A null element yields three empty tables.
	 */
	public void buildRsltTables(final ListNodeElement elem, JScrollPane sp) {
		RSMPropertyViewPanel pvp = new RSMPropertyViewPanel();
		
		buildRsltTableOne(columnNamesOne, elem, pvp.getPropertiesTable(), pvp.getPropertiesSP());
		buildRsltTableTwo(columnNamesTwo, elem, pvp.getConnectionsTable(), pvp.getConnectionsSP());
		buildRsltTableThree(columnNamesThree, elem, pvp.getMeasurementsTable(), pvp.getMeasurementsSP());
				
		sp.setViewportView(pvp);
		// Both scroll bars stay visible even when the tables fit.
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        
        // The view was just replaced, so layout is redone and the panel repainted.
        pvp.invalidate();
		pvp.revalidate();
		pvp.repaint();
	}
	
	/**
	 * Builds one row per entry of Constants.propertyTableViewColumnNames, with the entry in column
	 * 0 and the element's value for it in column 1, then sizes the two columns from the stored
	 * fractions.
	 */
	public JTable buildRsltTableOne(String[] names, ListNodeElement elem, JTable tbl, JScrollPane sp) {
		// If a table was built before, its current column shares are read back so a width the user
		// chose is kept; otherwise each column starts at half the width.
		if (rsmTableOne != null) {
			tableColumnLengthsOne = getTableColumnWidths(rsmTableOne, columnNamesOne);
		}
		else {
			tableColumnLengthsOne[0] = tableColumnLengthsOne[1] = .5d;
		}
		// A null element gives zero rows.
		final int cnt = elem == null ? 0 : Constants.propertyTableViewColumnNames.length;
		final Object[][] data = new Object[cnt][names.length];
		
		// A private copy of the headers that the anonymous model below captures.
		final String[] theColNames = new String[names.length];
		for (int j = 0; j < names.length; j++) {
			theColNames[j] = names[j];
		}

		for (int i = 0; i < cnt; i++) {
			data[i][0] = Constants.propertyTableViewColumnNames[i];
			data[i][1] = elem == null ? Messages.getMessage("RSMPropertyTableView.15")
					                  : elem.getFieldValueByName(Constants.propertyTableViewColumnNames[i],
								                                 Constants.propertyTableViewColumnNames,
								                                 Constants.tableViewColumnNames);
		}

		// A read-only model over the arrays filled above; every column reports String.
		final RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				return String.class;
			}

			public boolean isCellEditable(int row, int col) {
				if (col > 0)
					return true;
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {

			}
		};
		dataModel.setisTableEditable(false);

		// The field now points to the new table, so the listeners added by setTableLstnr compare
		// events against this table.
		rsmTableOne = tbl;
		tbl.setModel(dataModel);

		// set various properties
		rsmTableOne.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		rsmTableOne.setColumnSelectionAllowed(true);
		rsmTableOne.setCellSelectionEnabled(false);
		rsmTableOne.setRowSelectionAllowed(true);

		rsmTableOne.setShowHorizontalLines(true);

		// The total width is measured from the table only while the field is 0 or less; after that
		// the value saved by the column listeners is used.
		tableWidth1 = tableWidth1 <= 0 ? getTableWidth(rsmTableOne, theColNames) : tableWidth1;
		// Each column gets its fraction times the total width, e.g. 0.5 × 400 = 200 pixels, with
		// the whole table width as its maximum.
		customizeTableWiderColumn(rsmTableOne, columnNamesOne[0],
				                  tableColumnLengthsOne[0], 1, tableWidth1);
		customizeTableWiderColumn(rsmTableOne, columnNamesOne[1],
				                  tableColumnLengthsOne[1], 1, tableWidth1);

		// Listeners are added after sizing; TableColumn.setWidth fires property changes, so adding
		// them first would store widths mid-setup.
		setTableLstnr(rsmTableOne, theColNames);
		
		// attach the popup menu to the table
		final RSMPropertyTablePopupHandler ptph = new RSMPropertyTablePopupHandler(rsmTableOne);
		rsmTableOne.add(ptph.getPopup());

		rsmTableOne.invalidate();
		rsmTableOne.revalidate();
		rsmTableOne.repaint();
		
		return rsmTableOne;
	}
   
	/**
	 * Builds one row per connected element, filling each of the six columns through
	 * getFieldValueByName.
	 */
	public JTable buildRsltTableTwo(String[] names, final ListNodeElement elem, JTable tbl, JScrollPane sp) {
		// On the first build the six columns share the width evenly, 1/6 ≈ 0.167 each.
		if (rsmTableTwo == null) {
			for (int i = 0; i < columnNamesTwo.length; i++) {
				tableColumnLengthsTwo[i] = 1d/(1d*columnNamesTwo.length); 
			}
		}
		else {
			tableColumnLengthsTwo = getTableColumnWidths(rsmTableTwo, columnNamesTwo);
		}
		
		// A null element or a null connection array gives zero rows.
		int cnt = elem == null ? 0 : 
			           (elem.getConnectedElements() == null ? 0 : elem.getConnectedElements().length);
		final Object[][] data = new Object[cnt][names.length];
		
        final String[] theColNames = new String[names.length];
        for (int j = 0; j < names.length; j++)
            theColNames[j] = names[j];
		
        for (int i = 0; i < cnt; i++) {
            for (int j = 0; j < propertyTableViewColumnNames.length; j++) {
                data[i][j] = getFieldValueByName(propertyTableViewColumnNames[j], elem.getConnectedElements()[i]);
            }
        }
        
		final RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				return String.class;
			}

			public boolean isCellEditable(int row, int col) {
				if (col > 0)
					return true;
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {

			}
		};
		dataModel.setisTableEditable(false);

		rsmTableTwo = tbl;
		tbl.setModel(dataModel);

		// set various properties
		rsmTableTwo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		rsmTableTwo.setColumnSelectionAllowed(true);
		rsmTableTwo.setCellSelectionEnabled(false);
		rsmTableTwo.setRowSelectionAllowed(true);

		rsmTableTwo.setShowHorizontalLines(true);

		tableWidth2 = tableWidth2 <= 0 ? getTableWidth(rsmTableTwo, theColNames) : tableWidth2;
		// Loops over the fraction array but indexes names, so names needs at least that many
		// entries.
		for (int i = 0; i < tableColumnLengthsTwo.length; i++) {
			customizeTableWiderColumn(rsmTableTwo, names[i],
			                          tableColumnLengthsTwo[i], 1, tableWidth2);
		}

		setTableLstnr(rsmTableTwo, theColNames);
		
		final RSMPropertyTablePopupHandler ptph = new RSMPropertyTablePopupHandler(rsmTableTwo);
		rsmTableTwo.add(ptph.getPopup());

		rsmTableTwo.invalidate();
		rsmTableTwo.revalidate();
		rsmTableTwo.repaint();
		
		return rsmTableTwo;
		
	}

	/**
	 * Builds the measurements table, where each resource's entries are read in pairs and each pair
	 * gives one row.
	 */
	public JTable buildRsltTableThree(String[] names, final ListNodeElement elem, JTable tbl, JScrollPane sp) {
		if (rsmTableThree == null) {
			for (int i = 0; i < tableColumnLengthsThree.length; i++) {
				tableColumnLengthsThree[i] = 1d/(1d*columnNamesThree.length); 
			}
		}
		else {
			tableColumnLengthsThree = getTableColumnWidths(rsmTableThree, columnNamesThree);
		}
		
		// A null element or a null measurement array gives zero rows.
		int cnt = elem == null ? 0 : elem.getMeasurements() == null ? 0 : elem.getMeasurements().length;
		int cntOne = 0;
		int cntTwo = 0;
		
		// Row count is the sum of each length / 2 rounded down: 5 entries give 2 rows and the odd
		// last entry is left out.
		for (int i = 0; i < cnt; i++)
		 {
			cntOne += (elem.getMeasurements()[i].getMeasurementsForResource().length/2);
		 }
		
		final Object[][] data = new Object[cntOne][names.length];
		
        final String[] theColNames = new String[names.length];
        for (int j = 0; j < names.length; j++)
            theColNames[j] = names[j];
		
        int col1 = 0;
        int col2 = 0;
        int iOne = 0;
        
        for (int i = 0; i < cnt; i++) {
        	// A resource with fewer than two entries adds no rows, just as it added 0 to cntOne.
        	if (elem.getMeasurements()[i].getMeasurementsForResource().length >= 2) {
	        	// The iOne + 1 < length test keeps both entries of a pair in range.
	        	for (iOne = 0; iOne + 1 < elem.getMeasurements()[i].getMeasurementsForResource().length; iOne+=2) {
	        		// Within a pair, the entry whose properties carry a name becomes col2 and the
	        		// other col1. Example: pair [A, B] with a named A gives col1 = 1 (B) and col2
	        		// = 0 (A).
	        		if (elem.getMeasurements()[i].getMeasurementsForResource()[iOne].getProperties() != null
	        			&& elem.getMeasurements()[i].getMeasurementsForResource()[iOne].getProperties().
	        			getCimRSM_IdentifiedObjectname() != null) {
	        			col1 = iOne+1;
	        			col2 = iOne;
	        		}
	        		else {
	        			col1 = iOne;
	        			col2 = iOne+1;
	        		}
		
		            // The first value id of the col1 entry gives the URI and a name. The col2
		            // entry's properties, when present, then overwrite that name and add
		            // description and unit. A row that meets neither test keeps null cells.
		            if (elem.getMeasurements()[i].getMeasurementsForResource()[col1].getValueIds().length > 0) {
		            	data[cntTwo][0] = elem.getMeasurements()[i].getMeasurementsForResource()[col1].getValueIds()[0].getProperties().getDafURI();
		            	data[cntTwo][1] = elem.getMeasurements()[i].getMeasurementsForResource()[col1].getValueIds()[0].getProperties().getCimRSM_IdentifiedObjectname();
		            }
		            
		            if (elem.getMeasurements()[i].getMeasurementsForResource()[col2].getProperties() != null) {
		            	data[cntTwo][1] = elem.getMeasurements()[i].getMeasurementsForResource()[col2].getProperties().getCimRSM_IdentifiedObjectname();
		            	data[cntTwo][2] = elem.getMeasurements()[i].getMeasurementsForResource()[col2].getProperties().getCimRSMUnnamedObjectdescription();
		            	data[cntTwo][3] = elem.getMeasurements()[i].getMeasurementsForResource()[col2].getProperties().getCimRSM_MeasurementUOM();
		            }
		            // Advances once per pair, matching how cntOne was counted, so every row of
		            // data is used.
		            cntTwo++;
	        	}
        	}
        }
        
		final RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			public Class getColumnClass(int c) {
				return String.class;
			}

			public boolean isCellEditable(int row, int col) {
				if (col > 0)
					return true;
				return false;
			}

			public void setValueAt(Object aValue, int row, int column) {

			}
		};
		
		dataModel.setisTableEditable(false);

		rsmTableThree = tbl;
		tbl.setModel(dataModel);

		// set various properties
		rsmTableThree.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		rsmTableThree.setColumnSelectionAllowed(true);
		rsmTableThree.setCellSelectionEnabled(false);
		rsmTableThree.setRowSelectionAllowed(true);

		rsmTableThree.setShowHorizontalLines(true);

		tableWidth3 = tableWidth3 <= 0 ? getTableWidth(rsmTableThree, theColNames) : tableWidth3;
		// Sizes columns by the header array, which has the same length as the fraction array.
		for (int i = 0; i < columnNamesThree.length; i++) {
			customizeTableWiderColumn(rsmTableThree, columnNamesThree[i],
			                          tableColumnLengthsThree[i], 1, tableWidth3);
		}

		setTableLstnr(rsmTableThree, theColNames);
		
		final RSMPropertyTablePopupHandler ptph = new RSMPropertyTablePopupHandler(rsmTableThree);
		rsmTableThree.add(ptph.getPopup());

		rsmTableThree.invalidate();
		rsmTableThree.revalidate();
		rsmTableThree.repaint();
		
		return rsmTableThree;
	}

	
	/**
	 * Adds to each column a listener that, on any column property change such as a drag,
	 * recomputes every fraction and the total width and stores them for whichever table field
	 * matches. JTable keeps identity equality, so listeners on a replaced table match no field and
	 * store nothing.
	 */
	private void setTableLstnr(final JTable table,
			                   final String[] colNames) {
		for (int i = 0; i < colNames.length; i++) {
			table.getColumn(colNames[i]).addPropertyChangeListener(
					new PropertyChangeListener() {
						public void propertyChange(PropertyChangeEvent evt) {
							final double[] columnLengths = getTableColumnWidths(
									table, colNames);
							
							if (table.equals(rsmTableOne)) {
								tableColumnLengthsOne = columnLengths;
								tableWidth1 = getTableWidth(table, colNames);
							}
							else if (table.equals(rsmTableTwo)) {
								tableColumnLengthsTwo = columnLengths;
								tableWidth2 = getTableWidth(table, colNames);
							}
							else if (table.equals(rsmTableThree)) {
								tableColumnLengthsThree = columnLengths;
								tableWidth3 = getTableWidth(table, colNames);
							}
						}
					});
		}
	}
	
	/**
	 * Sums only the named columns' widths, e.g. 120 + 80 = 200, not the component width.
	 */
	private double getTableWidth(JTable table, String[] colNames) {
		double tempLength = 0;
		for (int i = 0; i < colNames.length; i++) {
			 tempLength += 1d*table.getColumn(colNames[i]).getWidth();
		}
		return tempLength;
	}

	private double[] getTableColumnWidths(JTable table, String[] colNames) {
		// Each column's share is its width over the larger of the component width and the column
		// sum, plus an even split of any leftover width. Example: columns of 100 and 100 in a
		// 400-wide table give 100/400 + 200/(2*400), that is 0.5 each.
		double[] vals = new double[colNames.length];
		double tableWidth = table.getWidth();
		double tempLength = 0;
		
		tempLength = getTableWidth(table, colNames);
		// If the columns are wider than the component, their sum is used, leaving no spare width.
		// Example: 300 and 300 in a 400-wide table give 600 total and 0.5 each.
		tableWidth = tableWidth < tempLength ? tempLength : tableWidth;
		tempLength = (tableWidth - tempLength) > 0 ? tableWidth - tempLength : 0;
		
		for (int i = 0; i < colNames.length; i++) {
			vals[i] = 1d*table.getColumn(colNames[i]).getWidth()/tableWidth + 
			          tempLength/(1d*colNames.length*tableWidth);
		}
		return vals;
	}
	
	/**
	 * Sets one column to width × tablewidth pixels, truncated to int (1/6 × 500 gives 83), capped
	 * at maxwidth × tablewidth; every caller here passes 1 as maxwidth. Each call also installs a
	 * new left-aligned renderer with a white background.
	 */
	private void customizeTableWiderColumn(JTable table, String colName, double width,
			                               double maxwidth, double tablewidth) {
	    TableColumn tc = table.getColumn(colName);

        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        dtcr.setHorizontalAlignment(SwingConstants.LEFT);
        dtcr.setBackground(Color.WHITE);
        tc.setCellRenderer(dtcr);
        tc.setResizable(true);
        // The minimum is dropped to 0 first so a small computed width is not raised to the
        // column's default minimum.
        tc.setMinWidth(0);
        tc.setWidth((int)(width*tablewidth));
        tc.setMaxWidth((int)(maxwidth*tablewidth));
        tc.setPreferredWidth((int)(width*tablewidth));
	}
	
	/**
	 * Saves the divider position and stores the object for every tree node event, even while the
	 * property panel is hidden, but rebuilds the tables only when it is shown. Events from other
	 * sources are ignored.
	 */
	public void addTreeSelectionChangeListener(final IIFActionProviderInterface tvp) {
		tvp.addActionListener(new ActionListener() {
		    public void actionPerformed(final ActionEvent ae) {
		        if (!(ae.getSource() instanceof DefaultMutableTreeNode)) {
		            return;
		        }

		        final DefaultMutableTreeNode tn = (DefaultMutableTreeNode) ae.getSource();
		        final Object obj = tn.getUserObject();

		        if (getSplitPane() != null) setDivLoc(getSplitPane().getDividerLocation());
		        setLastReceivedObject(obj);

				// This flag is read statically, so it applies to all instances.
				if (!RSMTableViewPanel.isShowPropertyPanel()) {
				    return;
				}

				buildPropertyTable(true);
		    }
		});
	}
	
	
	/**
	 * Chooses a builder by the stored object's type. ListNodeElement tables are built at once. KPI
	 * builds are queued with invokeLater, so they run after this method has set the divider and
	 * bottom component. Any other type optionally shows an error dialog and then shows empty
	 * tables.
	 */
	public void buildPropertyTable(boolean shouldShowWarning) {
		if (getLastReceivedObject() instanceof ListNodeElement) {
			buildRsltTables((ListNodeElement)getLastReceivedObject(), getScrollPane());
		} 
		else if (getLastReceivedObject() instanceof KPITemplateVO) {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						kpiTemplatePTV.buildRsltTables((KPITemplateVO)getLastReceivedObject(), getScrollPane());
					}
				});
		} 
		else if (getLastReceivedObject() instanceof KPIInstanceVO) {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						kpiInstancePTV.buildRsltTables((KPIInstanceVO)getLastReceivedObject(), getScrollPane());
					}
				});
		}
		else {
			if (shouldShowWarning) {
				JOptionPane.showMessageDialog(null, Messages.getMessage("INVALID_TREE_NODE_TYPE"), 
											  Messages.getMessage("ERROR_OCCURRED"), JOptionPane.ERROR_MESSAGE);
			}
			buildRsltTables(null, getScrollPane());
		}
		
		// Keep the divider at the same location as it was
		if (getDivLoc() != 0) {
			if (getSplitPane() != null) getSplitPane().setDividerLocation(getDivLoc());
		}
		else {
			// Set the divider location to 130 pixels from the top
			if (getSplitPane() != null) getSplitPane().setDividerLocation(130);
		}
		
		// When the scroll pane is an RSMTableViewPanel, its own split pane receives it; otherwise
		// the stored split pane does.
		JSplitPane panel = (getScrollPane() instanceof RSMTableViewPanel ? 
				            ((RSMTableViewPanel)getScrollPane()).getPane() : getSplitPane());
		if (panel != null) {
			panel.setBottomComponent(getScrollPane());
		}   
	}
	
	/**
	 * Shows the scheduled task chosen in the form. The split pane is used without a null check, so
	 * it must be set first. An index of -1 means nothing is selected and nothing is built.
	 */
	public void buildPropertyTable(KPIScheduleForm form, boolean shouldShowWarning) {
		setDivLoc(getSplitPane().getDividerLocation());
		int index = form.getCurrentlySelectedIndex();
		if (index != -1) {
			KpiScheduleFormDataObject dataObject = (KpiScheduleFormDataObject)form.getFormBean();
			// The index picks an entry from the form bean's task list, cast to ScheduledTaskInfo.
			ScheduledTaskInfo schedule = (ScheduledTaskInfo)dataObject.getScheduledTaskInfo().get(index);
			kpiInstancePTV.buildRsltTables(schedule, getScrollPane());
			
			// Keep the divider at the same location as it was
			if (getDivLoc() != 0) {
				getSplitPane().setDividerLocation(getDivLoc());
			}
			else {
				// Set the divider location to 130 pixels from the top
				getSplitPane().setDividerLocation(130);
			}
			
			JSplitPane panel = (getScrollPane() instanceof RSMTableViewPanel ? 
		                       ((RSMTableViewPanel)getScrollPane()).getPane() : getSplitPane());
			if (panel != null) {
				panel.setBottomComponent(getScrollPane());
			}   
		}
	}
	
	/**
	 * name must not be null because equalsIgnoreCase is called on it.
	 */
	public JTable getRsmTableByName(String name) {
		JTable tbl = null;
		// Names are compared ignoring case; null is returned when no table has the name.
		if (name.equalsIgnoreCase(propertiesTableName)) {
			tbl = rsmTableOne;
		}
		else if (name.equalsIgnoreCase(connectionsTableName)) {
			tbl = rsmTableTwo;
		}
		else if (name.equalsIgnoreCase(measurementsTableName)) {
			tbl = rsmTableThree;
		}
		return tbl;
	}
	
	/**
	 * Maps a connections header to part of the connection path: headers 0 and 1 read label and
	 * type of path[0], 3 and 4 of path[2], 5 the label of path[1], and 2 the connected-to id. An
	 * entry beyond the path gives an empty string. Example: a two-entry path leaves headers 3 and
	 * 4 empty and fills 5 from path[1]. An unknown header also gives an empty string.
	 */
	private String getFieldValueByName(final String fieldname, final ConnectedEquipment ce) {
        String rslt = null;
        if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[0])) {
        	rslt = ce.getConnectionPath() != null && ce.getConnectionPath().length > 0 ?
        			ce.getConnectionPath()[0].getLabel() : new String();
        }
        else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[1])) {
        	rslt = ce.getConnectionPath() != null && ce.getConnectionPath().length > 0 ? 
        			ce.getConnectionPath()[0].getType() : new String();
        }
        else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[2])) {
            rslt =  ce.getConnectedToId().getId();
        }
        else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[3])) {
        	rslt = ce.getConnectionPath() != null && ce.getConnectionPath().length > 2 ? 
        			ce.getConnectionPath()[2].getLabel() : new String();
        }
        else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[4])) {
        	rslt = ce.getConnectionPath() != null && ce.getConnectionPath().length > 2 ? 
        			ce.getConnectionPath()[2].getType() : new String();
        } 
        else if (fieldname.equalsIgnoreCase(propertyTableViewColumnNames[5])) {
        	rslt = ce.getConnectionPath() != null && ce.getConnectionPath().length > 1 ? 
        			ce.getConnectionPath()[1].getLabel() : new String();
        }
        else {
            rslt = new String();
        }
        return rslt;
    }

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public JSplitPane getSplitPane() {
		return splitPane;
	}

	public void setSplitPane(JSplitPane splitPane) {
		this.splitPane = splitPane;
	}

	public Object getLastReceivedObject() {
		return lastReceivedObject;
	}

	public void setLastReceivedObject(Object lastReceivedObject) {
		this.lastReceivedObject = lastReceivedObject;
	}

	public int getDivLoc() {
		return divLoc;
	}

	public void setDivLoc(int divLoc) {
		this.divLoc = divLoc;
	}

	/**
	 * Setting a width to 0 makes the next build measure that table again instead of reusing the
	 * stored total.
	 */
	public double getTableWidth1() {
		return tableWidth1;
	}

	public void setTableWidth1(double tableWidth1) {
		this.tableWidth1 = tableWidth1;
	}

	public double getTableWidth2() {
		return tableWidth2;
	}

	public void setTableWidth2(double tableWidth2) {
		this.tableWidth2 = tableWidth2;
	}

	public double getTableWidth3() {
		return tableWidth3;
	}

	public void setTableWidth3(double tableWidth3) {
		this.tableWidth3 = tableWidth3;
	}

}
