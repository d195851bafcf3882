/*
 * Shows the fields of one message definition as a read-only table of name, type, length and
 * default value, and copies the selected row into the editor controls of the owning
 * MessageDefinitionPanel. buildRsltTable records the message as theMsg, takes a snapshot of its
 * fields into an array, and places the table in the given scroll pane. The selection listener
 * stores the row in selectedRow, then fills the panel's name, length and value text fields and its
 * type combo box. The listener reaches the panel through getMdp, so setMdp must be called before
 * the user selects a row.
 */
package com.ibm.frameworks.industrial.studio.messages;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class MessageDefinitionTable
{
	/**
	 * Column order matters: getColumnClass treats index 2 (Length) as Integer and every other
	 * column as String.
	 */
	public String columnNames[]={"Name","Type","Length","Default Value"};
	
	private JTable messageTable=null;
	private JScrollPane scrollPane;
	private MessageDefinitionPanel mdp;
	private MessageDefinitionVO theMsg;
	/**
	 * Index of the last selected row; it is -1 after the selection is cleared and 0 before any
	 * selection event.
	 */
	private int selectedRow;

	public JTable buildRsltTable(MessageDefinitionVO msg,JScrollPane sp) {
	    setTheMsg(msg);
		final String []theColNames=new String[columnNames.length];
		for (int j=0;j<columnNames.length;j++){
			theColNames[j]=columnNames[j];
		}
		// One row per field: a message with an empty fields array gives an empty table, and the
		// values are copied, so later edits to the fields are not shown.
		Object[][] data= new Object[msg.getFields().length][columnNames.length];
		for (int i=0;i<msg.getFields().length;i++){				
			data[i][0]=msg.getFields()[i].getName(); 
			data[i][1]=msg.getFields()[i].getType(); 
			data[i][2]=msg.getFields()[i].getFldLength(); 
			data[i][3]=msg.getFields()[i].getDefaultValue(); 
		}
		
		AbstractTableModel dataModel=new AbstractTableModel(){

			private static final long serialVersionUID = 988390714864596187L;

			@Override
			public int getColumnCount() {
				return theColNames.length;
			}

			@Override
			public int getRowCount() {
				return data.length;
			}

			@Override
			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int column) {
				return theColNames[column];
			}

			// Declaring Integer for the Length column makes JTable's default renderer right-align
			// the numbers.
			public Class getColumnClass(int c) {
				Class cls=null;
				
				if(c!=2){
					cls=String.class;
				} else{
					cls=Integer.class;
				}
			    return cls;
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}

			// Unlike AllMessageDefinitionsTable, this writes into the snapshot array, but only
			// through direct calls, because isCellEditable blocks editing from the table; theMsg
			// itself is not changed.
			@Override
			public void setValueAt(Object aValue, int row, int column) {
				data[row][column]=aValue;
			}
			
		};
		
		messageTable=new JTable(dataModel);
		messageTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		messageTable.setColumnSelectionAllowed(true);
		messageTable.setCellSelectionEnabled(false);
		messageTable.setRowSelectionAllowed(true);
		messageTable.setShowHorizontalLines(true);
		sp.setViewportView(messageTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		messageTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    messageTable.setToolTipText("All the fields defined for the message.");
	    messageTable.getSelectionModel().addListSelectionListener(
			new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					int rowCnt=messageTable.getSelectedRow();
					// The row is stored before the negative check so that a cleared selection is
					// recorded as -1.
					setSelectedRow(rowCnt);
					if(rowCnt<0){
						return;
					}
					getMdp().getNameTextField().setText(messageTable.getValueAt(rowCnt, 0).toString());
					// Length, value and type are copied only when they are non-null; a null leaves
					// the control showing what it showed before, which may come from a previously
					// selected field.
					if(messageTable.getValueAt(rowCnt,2)!=null){
						getMdp().getLengthTextField().setText(messageTable.getValueAt(rowCnt,2).toString());
					}
					if(messageTable.getValueAt(rowCnt,3)!=null){
						getMdp().getValueTextField().setText(messageTable.getValueAt(rowCnt,3).toString());
					}
					if(messageTable.getValueAt(rowCnt,1)!=null){
						getMdp().getTypeComboBox().setSelectedItem(messageTable.getValueAt(rowCnt,1).toString());
					}
				}
			}
		);
		messageTable.invalidate();
		messageTable.revalidate();
		messageTable.repaint();
		return messageTable;
	}
	
	/**
	 * Gives a column a left-aligned white renderer and sizes it as a fraction of the scroll pane's
	 * current width; for example, maxwidth 0.8 on a 500-pixel pane caps the column at 400.
	 */
	private void customizeTableWiderColumn(JTable table, String colName, double width,double maxwidth,JScrollPane sp) {
		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr =	new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		tc.setWidth((int)(width*sp.getWidth()));
		tc.setMaxWidth((int)(maxwidth*sp.getWidth()));
		tc.setPreferredWidth((int)(width*sp.getWidth()));
	}
	
	public JTable getMessageTable() {
		return messageTable;
	}
	
	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public MessageDefinitionPanel getMdp() {
		return mdp;
	}

	public void setMdp(MessageDefinitionPanel mdp) {
		this.mdp = mdp;
	}

	public MessageDefinitionVO getTheMsg() {
		return theMsg;
	}

	public void setTheMsg(MessageDefinitionVO theMsg) {
		this.theMsg = theMsg;
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public void setSelectedRow(int selectedRow) {
		this.selectedRow = selectedRow;
	}
}
