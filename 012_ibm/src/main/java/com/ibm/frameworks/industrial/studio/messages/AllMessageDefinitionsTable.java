/*
 * Turns a list of message definitions into a read-only, two-column Swing table inside a scroll
 * pane supplied by the caller, with one row per message showing its name and a checkbox. Selecting
 * a row builds a fresh MessageDefinitionTable of that message's fields into the panel's
 * single-message scroll pane and registers it with the panel. The listener reaches the panel
 * through getMdp, so setMdp must be called before the user can select anything. The listener maps
 * the selected row index straight to a position in the panel's getAllMsgs list.
 */
package com.ibm.frameworks.industrial.studio.messages;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Builds a table that displays all the defined messages.
 */
public class AllMessageDefinitionsTable
{
	/**
	 * Header text for each column; getColumnClass treats index 0 as text and every other index as
	 * a Boolean checkbox.
	 */
	public String columnNames[]={"Name","Generic Message"};

	private JTable messageTable=null;
	private JScrollPane scrollPane;
	private MessageDefinitionPanel mdp;
	
	public JTable buildRsltTable(ArrayList<MessageDefinitionVO> msgs,JScrollPane sp) {
		// The headers are copied into a final local array so the anonymous model can capture it,
		// and later changes to the public columnNames array leave an already built model
		// unchanged.
		final String []theColNames=new String[columnNames.length];
		for (int j=0;j<columnNames.length;j++){
			theColNames[j]=columnNames[j];
		}
		// A snapshot of the list at build time: an empty list gives an empty table, and later
		// changes to the list are not shown until this method runs again.
		Object[][] data= new Object[msgs.size()][columnNames.length];
		for (int i=0;i<msgs.size();i++){				
			data[i][0]=msgs.get(i).getName(); 
			// The checkbox is ticked for non-Asbo messages; for example, a message whose
			// isAsboRecord is true shows an unticked box.
			data[i][1]=new Boolean(!msgs.get(i).isAsboRecord()); 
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

			// Declaring Boolean for the second column makes JTable's default renderer draw a
			// checkbox instead of the text "true" or "false".
			public Class getColumnClass(int c) {
				Class cls=null;
				
				if(c==0){
					cls=String.class;
				} else{
					cls=Boolean.class;
				}
			    return cls;
			}

			@Override
			public boolean isCellEditable(int row, int col) {
				return false;
			}

			// The table is read-only, so setValueAt ignores its arguments and the snapshot never
			// changes.
			@Override
			public void setValueAt(Object aValue, int row, int column) {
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
		// Single selection ensures that getSelectedRow names exactly one message for the listener
		// below.
		messageTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    messageTable.setToolTipText("All the messages defined in the system. Both Asbo and Gbo messages.");
	    messageTable.getSelectionModel().addListSelectionListener(
			new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e){
					int rowCnt=messageTable.getSelectedRow();
					// getSelectedRow returns -1 when the selection is cleared, and in that case
					// nothing is rebuilt.
					if(rowCnt<0){
						return;
					}
					MessageDefinitionVO mdvo=getMdp().getAllMsgs().get(rowCnt);
					// A new table is built on every selection; setViewportView in its
					// buildRsltTable replaces whichever table the single-message pane showed
					// before.
					MessageDefinitionTable mdt=new MessageDefinitionTable();
					getMdp().setMdt(mdt);
					mdt.setMdp(getMdp());
					mdt.buildRsltTable(mdvo, getMdp().getSingleMessageSP());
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
	 * current width; for example, width 0.5 on an 800-pixel pane gives a preferred width of 400.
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
}
