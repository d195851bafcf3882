package com.ibm.frameworks.industrial.studio.services;

import com.ibm.frameworks.industrial.client.WebServiceOperationData;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;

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
 * 
 * Class provides methods to create the table that shows the defined web service operations.
 * 
 *
 */
public class ServicesDefinitionsTable
{
    /** list of column names for result table */
	public String[]	columnNames	= { "URL", "Port", "Binding", "Operation",
		                              "Category" };

	/** table listing the web service operations */
	private JTable	servicesTable		= null;

	/** ScrollPane that holds the Table */
	private JScrollPane	scrollPane;
	
	/** ScrollPane that holds the Tree */
	private JScrollPane	scrollPaneOne;

	/** categories */
	private ArrayList<String> categories; 
	
	/**
	 * Called to display the web service operations in the services table
	 * 
	 * @param webServices
	 * @param sp
	 * 
	 * @return the created table
	 */
	public JTable buildRsltTable ( ArrayList<WebServiceOperationData> webServices,  JScrollPane sp)
	{
		// Reset on every build, so categories from a table built earlier do not carry over.
		categories = new ArrayList<String>();
		
		String  theColNames[] = new String[columnNames.length]; // the columns names

		for(int j=0; j< columnNames.length; j++)
			theColNames[j]= columnNames[j];
		
		// One row per operation, with five columns in columnNames order; an empty list gives a
		// table with no rows.
		Object[][] data = new Object[webServices.size()][columnNames.length];
		
		for (int i=0; i< webServices.size(); i++)
		{
			data[i][0] = webServices.get(i).getUrl();
			data[i][1] = webServices.get(i).getPortName();
			data[i][2] = webServices.get(i).getBinding();
			data[i][3] = webServices.get(i).getOperation();
			data[i][4] = webServices.get(i).getCategoryName();
			
			// Categories are trimmed before the check, so null, empty and blank names are left out
			// and each name is added only once, e.g. " A" and "A" count as one.
			String catName = webServices.get(i).getCategoryName()!=null?webServices.get(i).getCategoryName().toString().trim():null;
			if (catName!=null&&catName.length()>0&&!categories.contains(catName))
				categories.add(catName);
		}
		
		// A read-only model over the data copied above; later changes to webServices do not show
		// until the table is built again.
		AbstractTableModel dataModel = new AbstractTableModel() 
		{
			private static final long serialVersionUID = 988390714864596187L;

			public int getColumnCount()
			{
				return theColNames.length;
			}

			public int getRowCount()
			{
				return data.length;
			}

			public Object getValueAt(int row, int col)
			{
				return data[row][col];
			}

			public String getColumnName(int column)
			{
				return theColNames[column];
			}

			public Class getColumnClass(int c)
			{
				return String.class;
			}

			public boolean isCellEditable(int row, int col)
			{
				return false;
			} // end of isCellEditable(int row, int col)

			public void setValueAt(Object aValue, int row, int column)
			{
			}
			
		};

		servicesTable = new JTable(dataModel);
		servicesTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Row selection is allowed as well, and together with the single selection mode below, a
		// click picks exactly one row.
		servicesTable.setColumnSelectionAllowed(true);
		servicesTable.setCellSelectionEnabled(false);
		servicesTable.setRowSelectionAllowed(true);
		servicesTable.setShowHorizontalLines(true);
		sp.setViewportView(servicesTable);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		servicesTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	servicesTable.setToolTipText("All the messages defined in the system. Both Asbo and Gbo messages.");
    	
		servicesTable.getSelectionModel().addListSelectionListener
		(
				new ListSelectionListener()
				{
					/**
					 * Shows the tree of the WSDL behind the selected row.
					 */
					public void valueChanged(ListSelectionEvent e)
					{
						// Skips the events fired while the selection is still changing, so the
						// WSDL is fetched only once the selection settles.
						if (e.getValueIsAdjusting())
							return; // ignore the second event

						int rowCnt = servicesTable.getSelectedRow();
						if (rowCnt < 0)
							return; // selection was cleared
						String url = servicesTable.getValueAt(rowCnt, 0).toString();
						// The URL in column 0 is used as the key for the WSDL lookup; a null
						// result is logged and skipped by buildRsltTree.
						WsdlData wsdlData = ExtendedModelRequestHelper.getDefault_2().getWsdlData(url);
						ServicesTreeView stv = new ServicesTreeView();
						stv.buildRsltTree(wsdlData, getScrollPaneOne());
					}
				}
		);

		
		servicesTable.invalidate();
		servicesTable.revalidate();
		servicesTable.repaint();
		
		return servicesTable;
	}
	
	
	/**
	 * Customizes the columns for the table in wider form.
	 * 
	 * @param table
	 * @param colName
	 * @param width
	 * @param maxwidth
	 * @param sp
	 */
	private void customizeTableWiderColumn(JTable table, String colName, double width, double maxwidth, JScrollPane sp)
	{
		TableColumn tc = table.getColumn(colName);
		DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
		dtcr.setHorizontalAlignment(SwingConstants.LEFT);
		dtcr.setBackground(Color.WHITE);
		tc.setCellRenderer(dtcr);
		tc.setResizable(true);
		tc.setMinWidth(0);
		// The widths are fractions of the scroll pane's current width, e.g. 0.25 of an 800 pixel
		// pane gives 200 pixels; a pane not yet laid out has width 0, so every width comes out 0.
		tc.setWidth((int) (width * sp.getWidth()));
		tc.setMaxWidth((int) (maxwidth * sp.getWidth()));
		tc.setPreferredWidth((int) (width * sp.getWidth()));
	}

	/**
	 * @return the servicesTable
	 */
	public JTable getServicesTable()
	{
		return servicesTable;
	}


	/**
	 * @return the scrollPane
	 */
	public JScrollPane getScrollPane()
	{
		return scrollPane;
	}


	/**
	 * @param scrollPane the scrollPane to set
	 */
	public void setScrollPane(JScrollPane scrollPane)
	{
		this.scrollPane = scrollPane;
	}


	/**
	 * @return the scrollPaneOne
	 */
	public JScrollPane getScrollPaneOne()
	{
		return scrollPaneOne;
	}


	/**
	 * @param scrollPaneOne the scrollPaneOne to set
	 */
	public void setScrollPaneOne(JScrollPane scrollPaneOne)
	{
		this.scrollPaneOne = scrollPaneOne;
	}


	/**
	 * @return the categories
	 */
	public ArrayList<String> getCategories()
	{
		return categories;
	}


	/**
	 * @param categories the categories to set
	 */
	public void setCategories(ArrayList<String> categories)
	{
		this.categories = categories;
	}

}
