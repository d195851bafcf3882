/*
 * Builds the Services tab panel: a vertical split with the web service operations table and a row
 * of three buttons on top, and a scroll pane below that shows the tree of the selected service.
 * The constructor lays out the lazily created components, then loads the operations from
 * ExtendedModelRequestHelper.getDefault_2() into a ServicesDefinitionsTable. That table fills the
 * top scroll pane and, when a row is selected, draws the service tree into the bottom one. Each
 * button opens a NewServiceDialog set to an action type and registers this panel as its listener.
 * An event with the command "tableChanged" reloads the operations and rebuilds the table.
 */
package com.ibm.frameworks.industrial.studio.services;

import com.ibm.frameworks.industrial.client.WebServiceOperationData;
import com.ibm.frameworks.industrial.studio.model.util.ExtendedModelRequestHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * 
 * Panel for Services (Used as part of Services Tab)
 * 
 *
 */
public class ServicesDefinitionPanel extends JPanel implements ActionListener
{
	/** Default serial version id */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The logger is created with a resource bundle, so message keys such as "CDIST0507E" are
	 * looked up in that bundle when logged.
	 */
	private static final Logger logger = Logger.getLogger(ServicesDefinitionPanel.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizExtendedModel");

	/** split pane that holds the whole panel */
	private JSplitPane			jSplitPane		=	null;
	
	/** panel that holds the services table and the buttons */
	private JPanel				jPanel			=	null;

	/** ScrollPane that holds the services table */
	private JScrollPane			jScrollPane		=	null;
	
	/** panel that holds the buttons */
	private JPanel				jPanel1			=	null;

	/** Import button */
	private JButton				jButton			=	null;
	
	/** remove button */
	private JButton				jButton1		=	null;
	
	/** <code>JScrollPane</code> that holds the tree of the selected service */
	private JScrollPane			jScrollPane1	=	null;
	
	/** <code>ServicesDefinitionsTable</code> */
	private	ServicesDefinitionsTable sdt;
	
	/** Category button */
	private JButton				jButton2		=	null;
	
	/**
	 * Holds this panel so the anonymous button listeners can register the panel itself with each
	 * dialog; inside those listeners "this" would be the listener instead.
	 */
	private ServicesDefinitionPanel idefault;

	/**
	 * This is the default constructor
	 */
	public ServicesDefinitionPanel()
	{
		initialize();
	}

	/**
	 * This method initializes the main <code>this</code> panel.
	 * 
	 */
	private void initialize()
	{
		// One cell at 0,0 that fills in both directions with full weight, so the split pane takes
		// all space of the panel.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridx = 0;
		this.setSize(850, 700);
		this.setLayout(new GridBagLayout());
		// Building the split pane also creates both scroll panes and the buttons, so they exist
		// before addServicesTable uses them.
		this.add(getJSplitPane(), gridBagConstraints);
		idefault = this;
		// Runs last, after idefault is set and the layout is complete.
		addServicesTable();
	}
	/**
	 * Creates the services table and fills it with the known web services.
	 * 
	 */
	public void addServicesTable()
	{
		// A fresh table object replaces any earlier one, and its category list is rebuilt from the
		// new data.
		setSdt(new ServicesDefinitionsTable());
		ArrayList<WebServiceOperationData> webServices	= ExtendedModelRequestHelper.getDefault_2().getWebServices();
		// The tree pane has to be set before rows can be selected, because the table's selection
		// listener reads it through getScrollPaneOne to draw the tree.
		getSdt().setScrollPaneOne(getJScrollPane1());
		getSdt().buildRsltTable(webServices, getJScrollPane());
	}
	/**
	 * Rebuilds the services table with the current web services.
	 * 
	 */
	public void rebuildServicesTable()
	{
		// Reuses the existing sdt, so the tree pane set in addServicesTable is kept; it requires
		// that addServicesTable has already run, which the constructor ensures.
		ArrayList<WebServiceOperationData> webServices	= ExtendedModelRequestHelper.getDefault_2().getWebServices();
		getSdt().buildRsltTable(webServices, getJScrollPane());
	}

	/**
	 * This method initializes jSplitPane
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane getJSplitPane()
	{
		// Each getter builds its component once and returns the same instance afterwards.
		if (jSplitPane == null)
		{
			jSplitPane = new JSplitPane();
			jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
			jSplitPane.setTopComponent(getJPanel());
			jSplitPane.setBottomComponent(this.getJScrollPane1());
			// The divider starts 300 pixels from the top, giving that height to the table and
			// buttons.
			jSplitPane.setDividerLocation(300);
		}
		return jSplitPane;
	}
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			// The button row sits in grid row 1 without fill and anchored south, so it keeps its
			// preferred size below the table, which fills row 0.
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.weighty = 1.0;
			gridBagConstraints2.gridheight = 1;
			gridBagConstraints2.gridx = 1;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.anchor = GridBagConstraints.NORTH;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.gridx = 1;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setOpaque(true);
			jPanel.setPreferredSize(new java.awt.Dimension(800,350));
			jPanel.add(getJScrollPane(), gridBagConstraints1);
			jPanel.add(getJPanel1(), gridBagConstraints2);
		}
		return jPanel;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setPreferredSize(new java.awt.Dimension(800,275));
			jScrollPane.setBorder(null);
			jScrollPane.setForeground(new java.awt.Color(51,51,51));
			jScrollPane.setOpaque(true);
			jScrollPane.setMinimumSize(new java.awt.Dimension(50,200));
			jScrollPane.setBackground(new java.awt.Color(238,238,238));
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{
			jPanel1 = new JPanel();
			// With no layout manager, the buttons are placed only by the absolute bounds set in
			// their getters.
			jPanel1.setLayout(null);
			jPanel1.setPreferredSize(new java.awt.Dimension(800,35));
			jPanel1.setMinimumSize(new java.awt.Dimension(800,35));
			jPanel1.add(getJButton(), null);
			jPanel1.add(getJButton1(), null);
			jPanel1.add(getJButton2(), null);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			// At 121 by 29 pixels with y of 3, the button fits inside the 35 pixel high button
			// row.
			jButton.setBounds(new Rectangle(46,3,121,29));
			jButton.setText("Import");
			jButton.setName("");
			jButton.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					NewServiceDialog nsd = new NewServiceDialog();
					// Starts with an empty name, since the import adds a new service.
					nsd.getTextField().setText(new String());
					// Offers the categories found by the last table build, with blanks and
					// duplicates removed.
					nsd.setCategoryData(getSdt().getCategories());
					nsd.setActionType("addService");
					nsd.addActionListener(idefault);
					nsd.setVisible(true);
				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1()
	{
		if (jButton1 == null)
		{
			jButton1 = new JButton();
			jButton1.setBounds(new Rectangle(233,3,121,29));
			jButton1.setMnemonic(java.awt.event.KeyEvent.VK_UNDEFINED);
			jButton1.setText("Remove");
			jButton1.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					NewServiceDialog nsd = new NewServiceDialog();
					// Returns -1 when no row is selected, which is rejected below before any cell
					// is read.
					int rowcnt = getSdt().getServicesTable().getSelectedRow();
					if (rowcnt<0)
					{
						JOptionPane.showMessageDialog(jButton, "Invalid selection of webservice. Please try again.", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
						return;
					}
					// Column 0 holds the URL and column 4 the category, following the column order
					// of the services table.
					nsd.getTextField().setText(getSdt().getServicesTable().getValueAt(rowcnt, 0).toString());
					nsd.setCategoryData(getSdt().getCategories());
					// The category cell can be null, so a preselection is made only when a
					// category is present.
					if (getSdt().getServicesTable().getValueAt(rowcnt, 4)!=null)
						nsd.getList().setSelectedValue(getSdt().getServicesTable().getValueAt(rowcnt, 4).toString(), true);
					// The dialog decides what to do from this action type. This button uses the
					// same prefill as the Category button.
					nsd.setActionType("deleteService");
					nsd.addActionListener(idefault);
					nsd.setVisible(true);
				}
			});
		}
		return jButton1;
	}

	/**
	 * This method initializes the <code>JScrollPane</code> that displays the tree
	 * of the selected service.
	 * 
	 * @return <code>JScrollPane</code>
	 */
	private JScrollPane getJScrollPane1()
	{
		if (jScrollPane1 == null)
		{
			jScrollPane1 = new JScrollPane();
		}
		return jScrollPane1;
	}

	public ServicesDefinitionsTable getSdt()
	{
		return sdt;
	}

	public void setSdt(ServicesDefinitionsTable sdt)
	{
		this.sdt = sdt;
	}
	/**
	 * This method initializes jButton2	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton2()
	{
		if (jButton2 == null)
		{
			jButton2 = new JButton();
			jButton2.setBounds(new Rectangle(416,3,121,29));
			jButton2.setText("Category");
			jButton2.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					NewServiceDialog nsd = new NewServiceDialog();
					// Same selection check and prefill as Remove; only the action type differs.
					int rowcnt = getSdt().getServicesTable().getSelectedRow();
					if (rowcnt<0)
					{
						JOptionPane.showMessageDialog(jButton, "Invalid selection of webservice. Please try again.", "INVALID_DATA", JOptionPane.ERROR_MESSAGE);
						return;
					}
					nsd.getTextField().setText(getSdt().getServicesTable().getValueAt(rowcnt, 0).toString());
					nsd.setCategoryData(getSdt().getCategories());
					if (getSdt().getServicesTable().getValueAt(rowcnt, 4)!=null)
						nsd.getList().setSelectedValue(getSdt().getServicesTable().getValueAt(rowcnt, 4).toString(), true);
					nsd.setActionType("addCategory");
					nsd.addActionListener(idefault);
					nsd.setVisible(true);
				}
			});
		}
		return jButton2;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only the "tableChanged" command is handled, compared without regard to case; every other
		// command is ignored.
		if(e.getActionCommand().equalsIgnoreCase("tableChanged"))
		{
			try
			{
				String source = (String)e.getSource();
				// Reloads the operations and replaces the table. Any failure is logged with a
				// message key rather than passed back to the event source.
				rebuildServicesTable();
			}
			catch(Exception e1)
			{
				logger.log(Level.SEVERE, "CDIST0507E", e1.toString());
			}
		}
	}


}
