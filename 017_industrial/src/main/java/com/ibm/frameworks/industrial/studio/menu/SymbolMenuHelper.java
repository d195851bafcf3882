/*
 * Shows a selection popup for a diagram node and runs the chosen action. The popup offers
 * Properties, Connections (only when the node has filtered connections) and Model changes (only
 * when the node has unacknowledged change-log entries). showPopupMenu builds the options and
 * icons, waits for a modal choice, and then dispatches to the connections helper, the shared
 * properties dialog or a table of changes. doesNodeHaveModelChanges finds the node's rsmid
 * property, resolves its tree node's parent and filters that parent's event log. The properties
 * dialog and sheet are built on first use and kept in fields for later calls.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeDetailsSplitPanel;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangesTableView;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.diagrammer.application.IlvDiagrammerPropertySheet;
import ilog.views.sdm.model.IlvDefaultSDMNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Symbol menu helper class
 */
public class SymbolMenuHelper 
{
	/**
	 * Created once by showProperties and then reused; a later call only points it at the current
	 * diagrammer.
	 */
	private IlvDiagrammerPropertySheet propertySheet;
	/**
	 * Modal dialog that holds the property sheet; Close hides it rather than disposing it, so it
	 * can be shown again.
	 */
	private JDialog propertySheetDialog;
	
	/**
	 * Must be a DashboardEditor at runtime, because showPopupMenu casts it to get the tree panel's
	 * symbols.
	 */
	private IlvDashboardEditor de = null;
	
	/**
	 * Constructor
	 */
	public SymbolMenuHelper(IlvDashboardEditor de )
	{
		 this.de = de;
		
	}
	
	/**
	 * Method open the node Properties dialog
	 * 
	 */
	private void showProperties(IlvDiagrammer diagrammer, int x, int y) {
	    // The dialog is built only on the first call. Its parent is the diagrammer's window if
	    // that is a Frame, otherwise it has no owner.
	    if (propertySheet == null) {
	      Window window = SwingUtilities.getWindowAncestor(diagrammer);
	      if (window instanceof Frame) {
	        propertySheetDialog = new JDialog((Frame)window);
	      } else {
	        propertySheetDialog = new JDialog();
	      }
	      propertySheetDialog.setTitle(Messages.getMessage("NODE.PROPERTIES.TITLE"));
	      propertySheetDialog.setModal(true);

	      propertySheet = new IlvDiagrammerPropertySheet();
	      propertySheetDialog.getContentPane().add(propertySheet);

	      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
	      JButton close = new JButton(Messages.getMessage("NODE.PROPERTIES.CLOSE"));
	      close.addActionListener(new ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	          propertySheetDialog.setVisible(false);
	        }
	      });
	      buttonPanel.add(close);
	      propertySheetDialog.getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
	      
	      propertySheetDialog.setSize(300, 300);
	    }

	    // Rebinding on every call lets one dialog serve whichever diagrammer opened the menu.
	    propertySheet.setDiagrammer(diagrammer);
	    Point pos = diagrammer.getLocationOnScreen();
	    // Places the dialog 20 pixels below and right of the click in screen coordinates. For
	    // example, a diagrammer at (100, 50) with x=10 and y=30 gives (130, 100).
	    // getLocationOnScreen throws if the diagrammer is not showing.
	    propertySheetDialog.setLocation(pos.x + x + 20, pos.y + y + 20);
	    // Because the dialog is modal, this call blocks until Close hides it.
	    propertySheetDialog.setVisible(true);
	  }	
	
	
	/**
	 * Method to check if Node has any model chages
	 * 
	 * @param diagrammer - IlvDiagrammer
	 * @param node - IlvDefaultSDMNode
	 * @return ArrayList<ModelChangeLogElement> of unacknowledged changes, or null if there are none
	 */
	private ArrayList<ModelChangeLogElement> doesNodeHaveModelChanges(IlvDiagrammer diagrammer, IlvDefaultSDMNode node )
	{
		// The result stays null unless at least one matching, unacknowledged entry is found, so
		// callers get null rather than an empty list.
		ArrayList<ModelChangeLogElement> mcleArray = null;
		ArrayList<ModelChangeLogElement> rsltArray = null;
		String rsmid = null;
		
		// The property name is matched case-insensitively, and only the first match is used.
		for( int j = 0; j < node.getPropertyNames().length; j++ )
		{
			if( node.getPropertyNames()[j].equalsIgnoreCase("rsmid") )
			{
				rsmid = node.getProperty( node.getPropertyNames()[j] ).toString();
				
				break;
			}
		}
		
		if( rsmid != null )
		{
			ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getModelChangeParentTreeNodeById(rsmid);
			
			if( lne != null )
			{
				// Loads the event log of the node's parent, so the entries below can belong to
				// sibling nodes and must be filtered by rsmid.
				mcleArray = JMSHelper.getDefault_2().getModelEventLogData(lne.getParentId(),true);
				
				if( mcleArray != null )
				{
					for( int j = 0; j < mcleArray.size(); j++ )
					{
						if( mcleArray.get(j).getRsmID().equalsIgnoreCase(rsmid) )
						{
							//Ignore Acknowledged model chages
							if( mcleArray.get(j).getAcknowledgeTime() < 0 )
							{
								if (rsltArray == null) {
									rsltArray = new ArrayList<ModelChangeLogElement>();
								}
								rsltArray.add(mcleArray.get(j));
							}
						}
					}
					return rsltArray;
				}
			}
		}
		
		return rsltArray;

	}

	/**
	 * Method to display selectable Node properties menu
	 * 
	 * @param diagrammer - IlvDiagrammer
	 * @param node - IlvDefaultSDMNode to be displayed for
	 * @param x - position to display menu on Diagrammer
	 * @param y - position to display menu on Diagrammer
	 */
	public void showPopupMenu( IlvDiagrammer diagrammer, IlvDefaultSDMNode sdmNode, int x, int y )
	{
		String propertiesImg = "page_add.gif";
		String connectionsImg = "CurvyLineArrow.gif";
		String measurementsImg = "line_chart.gif";
		ArrayList<String> list = new ArrayList<String>();
		
		/**
		 * Show Connecion, Measurements and properties handler classes
		 */
		ConnectionsMenuPropertiesHelper mh = new ConnectionsMenuPropertiesHelper(diagrammer
				, ((DashboardEditor)de).getTreePanel().getTreeView().getSymbols(), (DashboardEditor)de);
		// Properties is always the first option. The two options below are added only when there
		// is data behind them.
		list.add(Messages.getMessage("NODE.PROPERTIES.PROPERTIES"));
		MeasurementsMenuPropertiesHelper mmph = new MeasurementsMenuPropertiesHelper(diagrammer);
		
		//Only enable Connections if they exist
		if( mh.getFilteredConnectionList(sdmNode).size()>0 )
			list.add(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS"));
		
		// The same list is reused by the model-changes branch below, so the log is queried only
		// once per popup.
		ArrayList<ModelChangeLogElement> changeList = doesNodeHaveModelChanges(diagrammer, sdmNode);
		if( changeList != null && changeList.size() > 0 )
			list.add(Messages.getMessage("NODE.PROPERTIES.MODELCHANGES"));

		String [] options = new String[list.size()];
		options = list.toArray(options);
		
		ImageIcon [] images = new ImageIcon[options.length];
		for( int i = 0; i < images.length; i++ )
		{
			// Icons are chosen by comparing against the localized labels, so each label must match
			// the text that was added to the list.
			if( options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.PROPERTIES")) )
			{
				images[i] = RSMHelper.getIconByName(propertiesImg);
			}
			else if( options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS")) )
			{
				images[i] = RSMHelper.getIconByName(connectionsImg);
			}
			else if( options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.MEASUREMENTS")) )
			{
				images[i] = RSMHelper.getIconByName(measurementsImg);
			}
			else if( options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.MODELCHANGES")) )
			{
				images[i] = RSMHelper.getIconByName(measurementsImg);
			}
		}
		
		JList list1 = new JList(options);
		list1.setBackground(Color.white);
		// Zero is single-selection mode, so at most one value comes back from getSelectedValues.
		list1.setSelectionMode(0);
		list1.setCellRenderer(new MenuListCellRender(images, options));
		
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
		jScrollPane.setViewportView(list1);
		
		String msg = Messages.getMessage("NODE.PROPERTIES.SELECTOPERATION");

		// This blocks until the user closes the dialog. The choice is read from the list
		// afterwards rather than from the dialog's return value.
		JOptionPane.showOptionDialog(diagrammer,
				new Object[] { jScrollPane }, msg, JOptionPane.CLOSED_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, null, null);

		Object[] rsltVles = list1.getSelectedValues();

		// If the dialog is closed with nothing selected, the array is empty and no action runs.
		if( rsltVles != null && rsltVles.length >= 1 ) {
			String oper = rsltVles[0].toString();
			
			if( oper.equals(Messages.getMessage("NODE.PROPERTIES.MEASUREMENTS")) )
			{
				mmph.displayPropertiesMenu(sdmNode, x, y);
			}
			else if( oper.equals(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS")) )
			{
				mh.displayPropertiesMenu(sdmNode, x, y);
			}
			else if( oper.equals(Messages.getMessage("NODE.PROPERTIES.PROPERTIES")) )
			{
			    showProperties(diagrammer, x, y);
			}
			else if( oper.equals(Messages.getMessage("NODE.PROPERTIES.MODELCHANGES")) )
			{				
				ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();				
				ModelChangesTableView mctv = new ModelChangesTableView(true);		
				mctv.setMcdsp( mcdsp );
				
				// Fills the split panel's scroll pane with the unacknowledged entries collected
				// before the menu was shown.
				mctv.buildRsltTable(changeList, mcdsp.getJScrollPane(), true);							
				
				JOptionPane.showOptionDialog(diagrammer,
						new Object[] { mcdsp },
						Messages.getMessage("ModelEventLog.View.Node.Changes"),
						JOptionPane.CLOSED_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, null, null);				
			}
		}
		return;
	}
}
