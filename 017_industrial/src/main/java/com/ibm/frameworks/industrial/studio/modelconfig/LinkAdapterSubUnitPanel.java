/*
 * Lets the user link a server adapter to a sub-unit using two side-by-side tables: sub-units on
 * the left and, on the right, the server adapters that can still be linked to the selected
 * sub-unit. setSubunitList builds the sub-unit table and calls resetAdapterTable.
 * resetAdapterTable registers a selection listener that rebuilds the adapter table from
 * serverAdapterList. The link button sends the request through ModelConfigRequestHelper, notifies
 * this panel's ActionListeners, reloads serverAdapterList and then clicks the reset button.
 * setSubunitList and setServerAdapterList must both be called before the user selects a row or
 * presses a button, because sutv and serverAdapterList start out null.
 */
package com.ibm.frameworks.industrial.studio.modelconfig;

import com.ibm.frameworks.industrial.model.adapter.AdapterProfile;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.model.adapter.SubUnit;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;

public class LinkAdapterSubUnitPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Action command carried by the event fired after each link request, so listeners can tell
	 * that event apart by getActionCommand().
	 */
	public static final String addLinkAdapterAndSubUnit = "addLinkAdapterAndSubUnit";
	
	private JScrollPane jScrollPane = null;
	private JScrollPane jScrollPane1 = null;
	private JButton jButton = null;
	private JButton jButton1 = null;
	      
	/**
	 * Backing data for the left table, kept as handed to setSubunitList.
	 */
	private ArrayList<SubUnit> subunitList;
	/**
	 * Full adapter list that the selection listener filters for each selected sub-unit; the link
	 * button replaces it with a fresh list from the helper.
	 */
	private ArrayList<ServerAdapter> serverAdapterList;
	
	/**
	 * Neither table view is reused: sutv is recreated by every setSubunitList call and satv by
	 * every resetAdapterTable call.
	 */
	private SubUnitTableView sutv;
	private ServerAdapterTableView satv;
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * This is the default constructor.
	 */
	public LinkAdapterSubUnitPanel() {
		super();
		initialize();
	}

	/**
	 * This method initializes this.
	 * 
	 * @return void
	 */

	private void initialize() {
        // With the null layout each child is placed by its own bounds; the two scroll panes span x
        // 6 to 1015, inside the 1023 pixel width.
        this.setSize(1023, 291);
        this.setLayout(null);
        this.add(getJScrollPane(), null);
        this.add(getJScrollPane1(), null);
        this.add(getJButton(), null);
        this.add(getJButton1(), null);
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(6, 4, 426, 242));
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jScrollPane1	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(440, 4, 575, 242));
		}
		return jScrollPane1;
	}

	/**
	 * This method initializes jButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(48, 255, 123, 26));
			jButton.setText(Messages.getMessage("LinkAdapterSubUnitPanel.1"));
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					// getSelectedRow gives -1 when nothing is selected, so the request is sent
					// only when both tables have a selected row.
					int saCnt = satv.getServerAdapterTable().getSelectedRow();
					int suCnt = sutv.getSubUnitTable().getSelectedRow();
					if (saCnt < 0 || suCnt < 0)
						return;
					
					// Reads Integer values from columns 3 and 5 of the chosen adapter row and
					// column 6 of the chosen sub-unit row; a cell of another type makes the cast
					// throw.
					String rslt = ModelConfigRequestHelper.getDefault_2()
					                                       .linkServerAdapterToSubUnit((Integer)satv.getServerAdapterTable().getModel().getValueAt(saCnt, 3), 
					                                    		                        (Integer)satv.getServerAdapterTable().getModel().getValueAt(saCnt, 5), 
					                                    		                        (Integer)sutv.getSubUnitTable().getModel().getValueAt(suCnt, 6));
					
					// The event source is the result string returned by the helper, not this
					// panel.
					fireActionPerformed(rslt, LinkAdapterSubUnitPanel.addLinkAdapterAndSubUnit);
					
					// The adapter list is reloaded before the reset, so the next sub-unit
					// selection filters against the new set of links.
					ArrayList<ServerAdapter> sal = ModelConfigRequestHelper.getDefault_2().getLinkedServerAdaptersToSubUnits();
					setServerAdapterList(sal);
					
					// doClick runs the reset handler at once: the adapter table is emptied and the
					// sub-unit selection cleared.
					getJButton1().doClick();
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
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(new Rectangle(198, 255, 123, 26));
			jButton1.setText(Messages.getMessage("LinkAdapterSubUnitPanel.2"));
			jButton1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					resetAdapterTable();
					sutv.getSubUnitTable().getSelectionModel().clearSelection();
				}
			});
		}
		return jButton1;
	}

	public ArrayList<SubUnit> getSubunitList() {
		return subunitList;
	}
	
    private boolean isInList(ArrayList<ServerAdapter> list, ServerAdapter sa) {
    	
    	for(int i=0; i<list.size(); i++) {
    		if(((ServerAdapter)list.get(i)).getId() == sa.getId())
    			return false;
    	}
    	return false;
    }

	/**
	 * Swaps in a new, empty adapter table in the right pane and adds a new listener to sutv; sutv
	 * must already exist, so setSubunitList has to run first.
	 */
	private void resetAdapterTable() {
		
		satv = new ServerAdapterTableView();
		satv.buildRsltTable(new ArrayList<ServerAdapter>(), jScrollPane1);
        sutv.addActionListener(new java.awt.event.ActionListener() {   
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	
            	ArrayList<ServerAdapter> list = new ArrayList<ServerAdapter>();
            	
            	// Only this command rebuilds the table, and the event source must be the selected
            	// SubUnit.
            	if(e.getActionCommand().equalsIgnoreCase("subUnitTableSelectionChanged")) {
            		SubUnit su = ((SubUnit)e.getSource());
            		
            		for(int i=0; i<getServerAdapterList().size(); i++) {
            			// Adapters without profiles are skipped. Each remaining adapter is copied
            			// (name, endpoint, id, type) with an empty profile list, which the inner
            			// loop then fills.
            			if(!isInList(list, getServerAdapterList().get(i)) &&
            			   ((ServerAdapter)getServerAdapterList().get(i)).getProfiles() != null &&
            			   ((ServerAdapter)getServerAdapterList().get(i)).getProfiles().size() >= 1) {
            				ServerAdapter sa = new ServerAdapter();
            				sa.setName(((ServerAdapter)getServerAdapterList().get(i)).getName());
            				sa.setEndpoint(((ServerAdapter)getServerAdapterList().get(i)).getEndpoint());
            				sa.setId(((ServerAdapter)getServerAdapterList().get(i)).getId());
            				sa.setType(((ServerAdapter)getServerAdapterList().get(i)).getType());
            				sa.setProfiles(new ArrayList<AdapterProfile>());
            				
            				for(int i2=0; i2<((ServerAdapter)getServerAdapterList().get(i)).getProfiles().size(); i2++) {
            					
            					// A profile is kept if it has no sub-units or none with the
            					// selected sub-unit's id. Example: selected id 7, profiles P1 with
            					// sub-units {7} and P2 with none; only P2 is kept.
            					if(((AdapterProfile)((ServerAdapter)getServerAdapterList().get(i)).getProfiles().get(i2)).getSubUnits() != null &&
            					   ((AdapterProfile)((ServerAdapter)getServerAdapterList().get(i)).getProfiles().get(i2)).getSubUnits().size() >= 1) {
            						
            						boolean isFound = false;
            						// The !isFound test stops the scan at the first matching id.
            						for(int i3=0; i3<((AdapterProfile)((ServerAdapter)getServerAdapterList().get(i)).getProfiles().get(i2)).getSubUnits().size() &&
            						    !isFound; i3++) {
            							
            							if(((SubUnit)((AdapterProfile)((ServerAdapter)getServerAdapterList().get(i)).getProfiles().get(i2)).getSubUnits().get(i3)).getId().intValue() == su.getId().intValue()) {
            								isFound = true;
            							}
            						}
            						
            						if(!isFound)
            							sa.getProfiles().add(((AdapterProfile)((ServerAdapter)getServerAdapterList().get(i)).getProfiles().get(i2)));
            					} else {
            						sa.getProfiles().add(((AdapterProfile)((ServerAdapter)getServerAdapterList().get(i)).getProfiles().get(i2)));
            					}
            				}
            				
            				// An adapter whose profiles are all linked to the selected sub-unit is
            				// left out. In the example, an adapter holding only P1 would not
            				// appear.
            				if(sa.getProfiles() != null &&
            				   sa.getProfiles().size() > 0)
            				    list.add(sa);
            			}
            		}
            		
            		// The filtered list replaces the right pane's contents through the current
            		// satv.
            		satv.buildRsltTable(list, jScrollPane1);
            	}
            } 
        } );   
		
	}

	/**
	 * Rebuilds the left table in jScrollPane, which the constructor has already created, and then
	 * resets the adapter table so a listener is attached to this new sutv.
	 */
	public void setSubunitList(ArrayList<SubUnit> subunitList) {
		this.subunitList = subunitList;
		sutv = new SubUnitTableView();
		sutv.buildRsltTable(this.subunitList, this.jScrollPane);
		
		resetAdapterTable();
	}

	public ArrayList<ServerAdapter> getServerAdapterList() {
		return serverAdapterList;
	}

	public void setServerAdapterList(ArrayList<ServerAdapter> serverAdapterList) {
		this.serverAdapterList = serverAdapterList;
	}
	
	/**
	 * Creates the ActionEvent only once, on the first registered ActionListener, and passes the
	 * same event to every listener.
	 */
	protected void fireActionPerformed(Object theSource, String theCommand) {
		Object[] listeners = listenerList.getListenerList();
		// Each listener occupies top two elements - the first is the
		// listener class and the second is the listener instance
		ActionEvent e = null;
		// Walks the pairs from the end, so the listener added last is notified first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(theSource, ActionEvent.ACTION_PERFORMED, theCommand);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
	/**
	 * Listeners added here receive the event fired after each link request.
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}
	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

}
