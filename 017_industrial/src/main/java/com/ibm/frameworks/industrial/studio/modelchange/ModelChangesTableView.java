package com.ibm.frameworks.industrial.studio.modelchange;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMAbstractTableModel;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Builds a single-selection table of model change log entries in which unacknowledged rows can be
 * acknowledged through the check box in column 0.
 */
public class ModelChangesTableView {

	public String[] columnNames = { "Acknowledge", "Operation",
			"EventTime", "Acknowledgement Time", "User" };

	private JTable modelChangeTable = null;
	private ModelChangeDetailsSplitPanel mcdsp;
	private ArrayList<ModelChangeLogElement> mcleArray;
	private boolean checkAcknowledgements = false;

	// Prevent instantiation with pre-determined default constructor
	private ModelChangesTableView() {
	};

	/**
	 * When the flag is true, each acknowledgement also checks whether the equipment still has
	 * pending changes.
	 */
	public ModelChangesTableView(boolean icheckAcknowledgements) {
		checkAcknowledgements = icheckAcknowledgements;		
	}

	// Keeps only the entries that have not been acknowledged yet
	private ArrayList<ModelChangeLogElement> filterOutAcknowlededEntries(
			ArrayList<ModelChangeLogElement> imcleArray) {

		ArrayList<ModelChangeLogElement> aMcleArray = new ArrayList<ModelChangeLogElement>();

		for (int i = 0; i < imcleArray.size(); i++) {
			// Any negative acknowledge time counts as unacknowledged here, while column 0 only
			// tests for exactly -1.
			if (imcleArray.get(i).getAcknowledgeTime() < 0) {
				aMcleArray.add(imcleArray.get(i));
			}
		}

		return aMcleArray;
	}

	public JTable buildRsltTable(final ArrayList<ModelChangeLogElement> imcleArray,
			final JScrollPane sp, boolean suppressAcks) {

		// The filtered list is a new array, while the unfiltered case keeps the caller's list, so
		// rows map to mcleArray indexes in both cases.
		if (suppressAcks)
			mcleArray = filterOutAcknowlededEntries(imcleArray);
		else
			mcleArray = imcleArray;

		// One item per column in each row of the 2D array
		final Object[][] data = new Object[mcleArray.size()][columnNames.length];

		final String[] theColNames = columnNames;

		for (int i = 0; i < mcleArray.size(); i++) {
			// 0 -- Acknowledge: true when already acknowledged
			data[i][0] = (mcleArray.get(i).getAcknowledgeTime() == -1 ? false
					: true);
			// 1 -- Operation name
			data[i][1] = mcleArray.get(i).getOperation();
			// 2 -- Event Time
			data[i][2] = new Date(mcleArray.get(i).getEventTime()).toString();
			// 3 -- Acknowledgement time
			if (mcleArray.get(i).getAcknowledgeTime() < 1)
				data[i][3] = new String();
			else
				data[i][3] = new Date(mcleArray.get(i).getAcknowledgeTime())
						.toString();
			// 4 -- userid
			data[i][4] = mcleArray.get(i).getUserid();

		}

		// Custom table model so that getColumnClass can be overridden
		RSMAbstractTableModel dataModel = new RSMAbstractTableModel() {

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

			// Boolean for column 0 makes the table render a check box there, and every other
			// column renders as text.
			public Class getColumnClass(int c) {
				return (c == 0 ? Boolean.class : String.class);
			}

			public boolean isCellEditable(int row, int col) {
				// True means the check box is editable -- first column and
				// not already acknowledged
				if (col == 0 && !(Boolean) this.getValueAt(row, 0)) {
					return true;
				} else {
					return false;
				}
			}

			public void setValueAt(Object aValue, int row, int column) {
				// The cell is stored before the dialog opens, and it is cleared again if the user
				// cancels.
				data[row][column] = aValue;
				if (column == 0) {
					// A checked acknowledge box marks the corresponding
					// element as acknowledged
					if (aValue instanceof Boolean && ((Boolean) aValue).booleanValue()) {
						// The time is set before handleAcknowledgement runs, so
						// removeAcknowlededElement already counts this row as acknowledged.
						mcleArray.get(row).setAcknowledgeTime(System.currentTimeMillis());
						handleAcknowledgement(row);
					}
				}
			}

		};

		dataModel.setisTableEditable(false);

		// Build the model change table.
		modelChangeTable = new JTable(dataModel);

		modelChangeTable
				.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		modelChangeTable.setColumnSelectionAllowed(true);
		modelChangeTable.setCellSelectionEnabled(false);
		modelChangeTable.setRowSelectionAllowed(true);
		modelChangeTable.setShowHorizontalLines(true);

		sp.setViewportView(modelChangeTable);

		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		modelChangeTable
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		modelChangeTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						int selRow = modelChangeTable.getSelectedRow();
						if (selRow < 0)
							return;
						// The selected row indexes mcleArray directly, which holds because the
						// model rows are built in the same order.
						ListNodeElement listNode = getMcleArray().get(selRow).getListNode();
						if (getMcdsp() != null) {
							getMcdsp().setEquipmentPropertyList(listNode);
						}
					}
				});

		// The revalidate and repaint make the replaced viewport contents show at once.
		modelChangeTable.invalidate();
		modelChangeTable.revalidate();
		modelChangeTable.repaint();

		return modelChangeTable;
	}

	/**
	 * Sets the column widths as fractions of the scroll pane width, for example 0.25 of 800 px
	 * gives 200 px. It is 0 if the pane is not laid out yet.
	 */
	private void customizeTableWiderColumn(JTable table, String colName,
			double width, double maxwidth, JScrollPane sp) {
		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(JLabel.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int) (width * (double) sp.getWidth()));
		tc.setMaxWidth((int) (maxwidth * (double) sp.getWidth()));
		tc.setPreferredWidth((int) (width * (double) sp.getWidth()));
	}

	// Asks the user who acknowledges the change in the given row and
	// sends the acknowledgement
	private void handleAcknowledgement(int row) {

		ModelChangeLogElement mcle = getMcleArray().get(row);

		// Offers the entry's current user id as the default answer, and a null result means the
		// dialog was cancelled.
		String str = (String) JOptionPane.showInputDialog(
				modelChangeTable,
				Messages.getMessage("RSMCChangeModelTable.AcknowledgementRequestQuestion"),
				Messages.getMessage("RSMCChangeModelTable.AcknowledgementRequest"),
				JOptionPane.QUESTION_MESSAGE, null, null, mcle.getUserid());

		if (str != null) {
			// If USER clicked OK (NOT cancel)

			mcle.setUserid(str);

			// The table is not editable so I need to explicitly set the
			// model
			getModelChangeTable().getModel().setValueAt(str, row, 4);

			JMSHelper.getDefault_2().acknowledgeModelEventLogData(mcle);

			if (checkAcknowledgements) {
				// Runs after the acknowledgement is sent, so the entry is already marked when the
				// other rows are scanned.
				removeAcknowlededElement(row);

			}
		} else {
			// Cancelled: the entry returns to unacknowledged and the box is cleared
			mcle.setAcknowledgeTime(-1);
			getModelChangeTable().getModel().setValueAt(Boolean.FALSE, row, 0);
		}

	}

	// When all changes of the equipment are acknowledged, clear the model
	// changes flag of its list node
	private void removeAcknowlededElement(int row) {

		// Search in the array for other non acknowledged entries for this
		// equipment id
		for (int i = 0; i < modelChangeTable.getModel().getRowCount(); i++) {
			// Ids are compared without regard to case, and the row itself also matches, so its own
			// acknowledge time must be set already.
			if (mcleArray.get(row).getRsmID()
					.equalsIgnoreCase(mcleArray.get(i).getRsmID())) {
				if (mcleArray.get(i).getAcknowledgeTime() < 0) {
					return;
				}
			}
		}

		// This is reached only when no entry for this id is still pending, and it clears the
		// equipment's change flag.
		ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(mcleArray.get(row).getRsmID()); 
		lne.setHasModelChanges(false);
	}

	public JTable getModelChangeTable() {
		return modelChangeTable;
	}

	public ArrayList<ModelChangeLogElement> getMcleArray() {
		return mcleArray;
	}
	
	public ModelChangeDetailsSplitPanel getMcdsp() {
		return mcdsp;
	}

	public void setMcdsp(ModelChangeDetailsSplitPanel mcdsp) {
		this.mcdsp = mcdsp;
	}
}
