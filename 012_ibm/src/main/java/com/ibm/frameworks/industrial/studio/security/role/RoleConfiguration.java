/*
 * Builds and runs a Swing dialog that assigns equipment types, grouped by area, to named roles.
 * displayRoleConfigurationPanel copies the caller's tree into a filtered tree of Enterprise, Area
 * and ProductionUnit nodes, while buildRsltSubTree records in equipmentHM the equipment type names
 * found under each kept node, keyed by that node's id. Selecting a tree node fills the left list
 * with that subtree's equipment; picking a role in the combo box fills the right list from
 * roleData; refreshCEList then drops from the left list whatever the right list already holds. The
 * checkboxes edit the view flags of the single selected right-list item. Save groups the
 * right-list items by area into a ConfigRole and sends it through RoleConfigRequestHelper on a
 * progress helper, as an update when the name matches roleData and as an add otherwise.
 */
package com.ibm.frameworks.industrial.studio.security.role;

import com.ibm.frameworks.industrial.role.ConfigArea;
import com.ibm.frameworks.industrial.role.ConfigEquipment;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.rsm.RSMJTree;
import com.ibm.frameworks.industrial.studio.ui.util.PerferenceRoleJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * @Title: RoleConfiguration.java
 */
public class RoleConfiguration {
	/**
	 * Created with a resource bundle name, so message keys such as "CDIST0630I" are looked up in
	 * that bundle when logged.
	 */
	private static final Logger logger = Logger.getLogger(RoleConfiguration.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM"); //$NON-NLS-1$

	/**
	 * Node types kept as nodes of the filtered tree; isValidType compares them case-insensitively.
	 */
	public static final String[] nodeTypes = {
		"Enterprise", "Area", "ProductionUnit"
	};
	public static final String enterpriseNode = "local:folder/enterprises";
	public static final String folderType = "folder";
	/**
	 * Resource class that marks a node as equipment; buildRsltSubTree and
	 * getChildrenConfigEquipmentForSelectedNode compare it case-insensitively.
	 */
	public static final String equiupmentType = "cim:RSM_WorkEquipment";
	/**
	 * Maps a kept tree node's id to the distinct equipment type names found below it, up to the
	 * next kept node; filled by buildRsltSubTree and read by the getChildren...ForSubNode walks.
	 * It is never cleared, but addEquipmentToList skips names already present, so repeated
	 * displays add no duplicates.
	 */
	private HashMap<String, ArrayList<String>> equipmentHM = new HashMap<String, ArrayList<String>>();
	private String roleName  = null;
	private ListNodeElement choosenNode = null;
	/**
	 * Filled by isDataValid with the toString of each right-list item; Save's error message checks
	 * its size.
	 */
	private ArrayList<String> choosenList = new ArrayList<String>();
	private ArrayList<ConfigRole> roleData;
	private JTree theTree;
	private RoleCfgPanel rcp;
	/**
	 * A new frame is created on every display; the listeners added there work on that instance.
	 */
	RoleConfigurationFrame rcf;
	private int rtnCde = 0;
	/**
	 * Assigned only when the combo box selection matches a role in roleData; otherwise it keeps
	 * its earlier value, starting at 0.
	 */
	private int roleID;
	
	/**
	 * @param tree
	 */
	public void displayRoleConfigurationPanel(final JTree tree) {
		// Return code is reset at the start of each display.
		setRtnCde(0);
		rcf = new RoleConfigurationFrame();
		rcp = rcf.getRoleCfgPanel();
		JScrollPane sp = getRcp().getTreeScrollPane();
		// Building the filtered tree also fills equipmentHM as a side effect, so it must run
		// before the walk below reads that map.
		setTheTree(getAreaTreeFromModel(tree));
		sp.setViewportView(getTheTree());
		
		// initializing the list
		ArrayList<ConfigEquipment> lstData = new ArrayList<ConfigEquipment>();
		if(getTheTree() != null){
		// Walks the filtered tree from its root, making one ConfigEquipment per name stored in
		// equipmentHM for each node, tagged with that node's id.
		getChildrenConfigEquipmentForSubNode((DefaultMutableTreeNode) getTheTree().getModel().getRoot() , lstData);
		}
		final JList leftList = getRcp().getEquipmentSelectionList().getLeftList();
		final JList rightList = getRcp().getEquipmentSelectionList().getRightList1();
		// One renderer, built from the caller's tree, draws both lists.
		final ConfigEquipmentListCellRenderer cellRenderer = new ConfigEquipmentListCellRenderer(tree);
		leftList.setCellRenderer(cellRenderer);
		rightList.setCellRenderer(cellRenderer);
	
		//initializing Combobox 
		initRoleJComboBox(getRcp().getRoleComboBox());
		addComboBoxListener(getRcp().getRoleComboBox(), getRcp().getEquipmentSelectionList());
		
		// Delete Button listener 
		rcp.getRoleDeleteButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// The selected name is compared case-insensitively with roleData names; deletion
				// is offered only for a role that exists there.
				String roleStr = getRcp().getRoleComboBox().getSelectedItem().toString();
				boolean isExist = false;
				for(int i=0; i<roleData.size();i++ ){
					String rn = roleData.get(i).getName();
					if(rn.equalsIgnoreCase(roleStr)){
						// role's value is in the table
						isExist = true;
						break;
					}
				}
				
				if (isExist) {
					// show confirmation
					int option = JOptionPane.showConfirmDialog(getRcp(), Messages.getMessage("RoleConfig.1"));
					// Only OK deletes; the role data is then reloaded so later matching in this
					// dialog sees the server's list.
					if (option == JOptionPane.OK_OPTION) {
						RoleConfigRequestHelper.getDefault_2().deleteRoleDataByName(roleStr);
						roleData = RoleConfigRequestHelper.getDefault_2().getRoleData();
						getRcp().getRoleComboBox().removeItem(roleStr);
						rcf.setVisible(false);
					}
				}
			}
		});


		final JCheckBox vmcb = rcf.getRoleCfgPanel().getViewMeasCB();
		final JCheckBox vccb = rcf.getRoleCfgPanel().getViewConnCB();
		
		rightList.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events while the user is still dragging a selection are ignored.
				if (!e.getValueIsAdjusting()) {
					int[] selectedIndex = rightList.getSelectedIndices();
					// The checkboxes are enabled only when exactly one right-list item is
					// selected, and then mirror its flags, 1 meaning checked. Because they are
					// enabled before setSelected, the item listeners below run and write the same
					// value back into the item.
					if (selectedIndex.length == 1) {
					    vmcb.setEnabled(true);
						int j = selectedIndex[0];
						ConfigEquipment ce = (ConfigEquipment) rightList.getModel().getElementAt(j);
						int k = ce.getViewMeasurements();
						// 1= true for view measurement, set viewMeasurement
						if (k==1){
							vmcb.setSelected(true);
						} else {
							vmcb.setSelected(false);
						}
				        vccb.setEnabled(true);
						k = ce.getViewConnections();
						// 1= true for view connection, set viewConnection
						if (k==1){
							vccb.setSelected(true);
						} else {
							vccb.setSelected(false);
						}
					} else {
						// With zero or several items selected, disabling makes both item listeners
						// return early.
						vmcb.setEnabled(false);
				        vccb.setEnabled(false);
					}
					
				}
				
			}
		});

		
		vmcb.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				int i = e.getStateChange();
				
				if (!vmcb.isEnabled())
					return;
				
				// SELECTED writes 1 and DESELECTED writes 0 into the selected item; these are the
				// same objects Save reads from the right list, so the flag holds until saved.
				if (i==ItemEvent.SELECTED) { // SELECTED
				   	JList rightList = getRcp().getEquipmentSelectionList().getRightList1();
					int[] selectIndices  = rightList.getSelectedIndices();
					
					// A selection count other than one gets an error dialog and changes nothing.
					if (selectIndices.length != 1){
						JOptionPane.showMessageDialog(null, Messages.getMessage("RoleConfig.2")
								,
								Messages.getMessage("INVALID_DATA"),
								JOptionPane.ERROR_MESSAGE);

					} else {
						int index = selectIndices[0];
						ConfigEquipment ce = (ConfigEquipment) rightList.getModel().getElementAt(index);
						ce.setViewMeasurements(1);
					}
				} else if (i==ItemEvent.DESELECTED) { // NODESELECTED
					JList rightList = getRcp().getEquipmentSelectionList().getRightList1();
					int[] selectIndices  = rightList.getSelectedIndices();
					
					if (selectIndices.length != 1){
						JOptionPane.showMessageDialog(null, Messages.getMessage("RoleConfig.3"),
								Messages.getMessage("INVALID_DATA"),
								JOptionPane.ERROR_MESSAGE);

					} else {
						int index = selectIndices[0];
						ConfigEquipment ce = (ConfigEquipment) rightList.getModel().getElementAt(index);
						ce.setViewMeasurements(0);
					}		
				}
				
			}
		});
		
		
		// Same pattern as the measurement box, applied to the view-connections flag.
		vccb.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				int i = e.getStateChange();
				
				if (!vccb.isEnabled())
					return;
				
				if (i==ItemEvent.SELECTED) { // SELECTED
				   	JList rightList = getRcp().getEquipmentSelectionList().getRightList1();
					int[] selectIndices  = rightList.getSelectedIndices();
					
					if (selectIndices.length != 1){
						JOptionPane.showMessageDialog(null, Messages.getMessage("RoleConfig.2")
								,
								Messages.getMessage("INVALID_DATA"),
								JOptionPane.ERROR_MESSAGE);

					} else {
						int index = selectIndices[0];
						ConfigEquipment ce = (ConfigEquipment) rightList.getModel().getElementAt(index);
						ce.setViewConnections(1);
					}
				} else if (i==ItemEvent.DESELECTED) { // NODESELECTED
					JList rightList = getRcp().getEquipmentSelectionList().getRightList1();
					int[] selectIndices  = rightList.getSelectedIndices();
					
					if (selectIndices.length != 1){
						JOptionPane.showMessageDialog(null, Messages.getMessage("RoleConfig.3"),
								Messages.getMessage("INVALID_DATA"),
								JOptionPane.ERROR_MESSAGE);

					} else {
						int index = selectIndices[0];
						ConfigEquipment ce = (ConfigEquipment) rightList.getModel().getElementAt(index);
						ce.setViewConnections(0);
					}		
				}
				
			}
		});

		// save configuration 
		rcf.getJButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				// isDataValid also sets roleName from the combo box and appends the right-list
				// names to choosenList.
				if (isDataValid()) {
					ArrayList<ConfigEquipment> ce = new ArrayList<ConfigEquipment>();
					for(int i=0; i< rightList.getModel().getSize();i++) {
						ce.add((ConfigEquipment)rightList.getModel().getElementAt(i));
					}
					
				ConfigRole cr = new ConfigRole();
				cr.setName(roleName);
				cr.setId(roleID);
				// Root of the filtered tree, searched below to find each area's display name.
				DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) getTheTree().getModel().getRoot();

				// Groups items by area id, case-insensitively, in order of first appearance: items
				// A in a1, B in a2 and C in a1 give two ConfigAreas, a1 holding A and C and a2
				// holding B.
				for (int i=0; i<ce.size(); i++) {
					
					String areaId = ce.get(i).getAreaid();
					ArrayList<ConfigArea> areas = cr.getAreas();
					boolean isExist = false;
					for (int k = 0; k<areas.size(); k++ ) {
						ConfigArea area = areas.get(k);
						if (area != null && area.getId().equalsIgnoreCase(areaId)) {
							isExist = true;
							// add eqmt to CE List
							area.getEquipment().add(ce.get(i));
							break;
						} 
					}
					if (!isExist) {
						// create a new area for it
						ConfigArea area = new ConfigArea();
						area.setId(areaId);
						// The area name comes from the matching tree node's label; if no node has
						// that id, the name stays unset.
						DefaultMutableTreeNode areaNode = getChildrenNodeForRSMID(dmtn, areaId);
						if (areaNode != null) {
							String areaName = ((ListNodeElement) areaNode.getUserObject()).getInfo().getLabel();
							area.setName(areaName);
						}
						area.getEquipment().add(ce.get(i));
						area.setRoleID(roleID);
						cr.getAreas().add(area);
						
					}
				}

				// isexist in roleData??
				boolean isExist = false;
				if (roleData != null) {
					for (int i = 0; i < roleData.size(); i++) {
						String rn = roleData.get(i).getName();
						if (rn.equalsIgnoreCase(roleName)) {
							// role's value is in the table
							isExist = true;
							break;
						}
					}
				}
				
				// Both branches call updateConfigRole with the flag; only the log level and
				// message differ.
				if (isExist) {
					logger.log(Level.INFO, "CDIST0630I", roleName); 
					updateConfigRole(cr, isExist);
				} else {
					logger.log(Level.WARNING, "CDIST0631W", roleName); 
					updateConfigRole(cr, isExist);
				}
				rcf.setVisible(false);				
				} else{
					// The message starts with a general text and gets a role-name part when the
					// name is blank and an equipment part when choosenList is empty.
					String message = Messages.getMessage("INVALID_DATA_STR");

					if (!isValidString(getRoleName())) {
						message += Messages.getMessage("INVALID_ROLE_NAME") + ", ";
					}

					if (getChoosenList().size() < 1) {
						message += Messages.getMessage("INVALID_EQUIPMENT");
					}

					JOptionPane.showMessageDialog(null, message, Messages.getMessage("INVALID_DATA"),
							JOptionPane.ERROR_MESSAGE);
					
					return;
				}			
			}
		});
		
		rcf.setSize(1200, 600);
		rcf.setLocation(50,50);
		rcf.setMaximumSize(new Dimension(600, 750));
		
		rcf.setResizable(true);
		rcf.setVisible(true);	
	}
	
	private void setConfigEquipmentViewMeasurement(int state) {
		
	}

	/**
	 * Depth-first, preorder search for the node whose element id equals rsmid, ignoring case; it
	 * tests the node first, then children in order, and stops at the first hit. A null node or no
	 * match gives null.
	 */
	private DefaultMutableTreeNode getChildrenNodeForRSMID(DefaultMutableTreeNode dmtn,
			String rsmid) {
		DefaultMutableTreeNode aDtmn = null;
		
		if (dmtn != null) {
			if(((ListNodeElement) dmtn.getUserObject()).getInfo().getId().getId().equalsIgnoreCase(rsmid) ){
				aDtmn = dmtn;
			}
			
			for (int i = 0; i < dmtn.getChildCount() && aDtmn == null; i++) {
				aDtmn = getChildrenNodeForRSMID((DefaultMutableTreeNode) dmtn.getChildAt(i), rsmid);
			}
		}
		return aDtmn;
	}

	/**
	 * Both checks always run. A null or blank combo selection makes the data invalid; otherwise it
	 * becomes roleName. An empty right list is invalid; otherwise each item's text is appended to
	 * choosenList.
	 */
	private boolean isDataValid(){
		boolean valid = true;
		
		// check the role name
		if(getRcp().getRoleComboBox().getSelectedItem() == null || 
				getRcp().getRoleComboBox().getSelectedItem().toString().trim().length() < 1){
		valid = false;
		} else {
			setRoleName(getRcp().getRoleComboBox().getSelectedItem().toString());
		}
		
		// check for equipment
		JList temp = getRcp().getEquipmentSelectionList().getRightList1();
		
		// if no component is selected
		if(temp != null && temp.getModel().getSize() <1){
			valid = false;
		} else { // collect the chosen equipment
			for(int i=0;i< getRcp().getEquipmentSelectionList().getRightList1().getModel().getSize();i++){
				getChoosenList().add(getRcp().getEquipmentSelectionList().getRightList1().getModel().getElementAt(i).toString());
			}
		
		}
		return valid;
	}
	
	/**
	 * check if str val is null or just empty
	 * @param value
	 * @return
	 */
	private boolean isValidString (String value) {
		if (value == null || value.trim().length() <= 0){
			return false;
		} 
		return true;
	}
	
	/**
	 * update role 
	 * @param roleProperty
	 */
	private void updateRoleProperty(final String roleProperty){
		// Progress helper attached to the tree; run reports its steps through sub-messages
		// numbered 2 and 3.
		final   IIFProgressHelper helper = new IIFProgressHelper(getTheTree(), Messages.getMessage("UPDATE_ROLE_PROPERTY"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					// Throws CancelledException when the user has cancelled; it is caught below,
					// and the finally block calls done on every path.
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName()), 2);
					
					String rsltStr =PerferenceRoleJMSHelper.getDefault_3().updateRoleProperty(getRoleName(),
							PerferenceRoleJMSHelper.rolePreferenceName, roleProperty);
					
					// A reply starting with "error" (in any case) is printed and shown to the user.
					// The method still finishes normally and reports Done.
					if (rsltStr.toLowerCase().startsWith("error")) {
						System.out.println(Messages.getMessage("RSMPreferencePopupHandler.UPDATEROLE") + rsltStr);
						final String errMsg = Messages.getMessage("RSMPreferencePopupHandler.UPDATEROLE") + rsltStr;
						// The error dialog is queued on the Swing event thread with invokeLater
						// rather than shown from run directly.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								JOptionPane.showMessageDialog(null, errMsg, Messages.getMessage("UPDATE_ROLE_PROPERTY"),
										JOptionPane.ERROR_MESSAGE);
							}
						});
					}
					
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName())), ieee);
					return;
				}finally {
					helper.done();
				}
			}
		};
		
		// start can itself throw CancelledException, which is logged the same way as a cancel
		// inside run.
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName())), e);
		}
	}

	private void initRoleJComboBox(JComboBox cb){
		// Cleared first so repeated calls do not pile up entries.
		cb.removeAllItems();
		
		cb.addItem(new String());
		if (getRoleData() != null) {
		for (int i = 0; i < getRoleData().size(); i++) {		
			 cb.addItem(getRoleData().get(i).getName());
		}
		}
	}
	
	private void addComboBoxListener(final JComboBox cb, final ConfigEquipmentSelectionList isl){
		cb.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				int i = 0;
				
				// A negative index means nothing is selected.
				if (cb.getSelectedIndex() < 0) {
					return;
				}
				
				// check if it is "" of getSelectedIndex is 0 .. if so, exit			
				String selectedRole = cb.getSelectedItem().toString();	
				JList rightList = isl.getRightList1();
				JList leftList = isl.getLeftList();				
				ArrayList<ConfigEquipment> ceList = new ArrayList<ConfigEquipment>();

				if (selectedRole.equals("")) {
					rightList.setListData(ceList.toArray());
					return;
				} // set right List to empty list

				ArrayList<ConfigArea> caList = null;
				// roleName is set even when the name matches no role in roleData.
				setRoleName(selectedRole);
				
				// find data for roleName
				if (getRoleData() != null) {
				for (i = 0; i < getRoleData().size(); i++) {
					
					// The first case-insensitive name match wins; its id and areas are taken and
					// the loop stops.
					if (getRoleData().get(i).getName().equalsIgnoreCase(selectedRole)) {
						
						roleID = getRoleData().get(i).getId();
						caList = getRoleData().get(i).getAreas();
						
						// Null areas return at once, leaving the right list as it was.
						if (caList == null) 
							return;
						
						for( int j = 0; j < caList.size(); j ++) {
							ceList.addAll(caList.get(j).getEquipment());
						}
						
						// Equipment from every area is merged and sorted by ConfigEquipment's
						// natural order before display.
						Collections.sort(ceList);
						rightList.setListData(ceList.toArray());
						
						// update left list
						refreshCEList(rightList, leftList);
						break;
					}
				}
				
				}				
			}
		});
	}

	/**
	 * Preorder search like getChildrenNodeForRSMID, but it stops descending once the current node
	 * matches, and it expects a non-null node.
	 */
	private DefaultMutableTreeNode getSelectedPath(DefaultMutableTreeNode dmtn, String idStr) {
		DefaultMutableTreeNode dmtnRslt = null;
		// walk the tree
		ListNodeElement lne = (ListNodeElement) (dmtn.getUserObject());
		
		if (lne.getInfo().getId().getId().equalsIgnoreCase(idStr)) {
			dmtnRslt = dmtn;
		} else {			
			for (int i = 0; i < dmtn.getChildCount() && dmtnRslt == null; i++) {
				dmtnRslt = getSelectedPath((DefaultMutableTreeNode) dmtn.getChildAt(i), idStr);
			}					
			}

		return dmtnRslt;
	}
	
	/**
	 * The root keeps the caller's root element; descendants are filtered by buildRsltSubTree with
	 * the root's id as the first owner of equipment. A null tree gives null.
	 */
	private JTree getAreaTreeFromModel(JTree tree) {
		
		JTree areaTree = null;
		
		if ( tree == null){
			return null;
		}
		ListNodeElement lne = (ListNodeElement) ((DefaultMutableTreeNode)tree.getModel().getRoot()).getUserObject();
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(lne);
		DefaultTreeModel theModel = new DefaultTreeModel(rootNode);
		buildRsltSubTree(lne.getChildren(), rootNode, theModel, lne.getInfo().getId().getId());
		
		areaTree = new RSMJTree(theModel);
		areaTree.setCellRenderer(new DefaultTreeCellRenderer() {
			private static final long serialVersionUID = 4791568334958124723L;

			public Component getTreeCellRendererComponent(JTree tree,
					Object value, boolean sel, boolean expanded, boolean leaf,
					int row, boolean hasFocus) {
				String stringValue = tree.convertValueToText(value, sel,
						expanded, leaf, row, hasFocus);
				setFont(tree.getFont());
				setText(stringValue);
				if (sel) {
					setForeground(getTextSelectionColor());
				} else {
					setForeground(getTextNonSelectionColor());
				}

				// A type icon is used only when the element has a tree icon set; getIconByType
				// returns null for unknown types, leaving no icon. Otherwise the usual leaf, open
				// or closed icon is used.
				if ((((DefaultMutableTreeNode) value).getUserObject() instanceof ListNodeElement)
						
						&& ((ListNodeElement) ((DefaultMutableTreeNode) value)
								.getUserObject()).getTreeIcon() != null) {
					try {

						setIcon(getIconByType(((ListNodeElement) ((DefaultMutableTreeNode) value)
								.getUserObject()).getInfo().getType()));

					} catch (Exception ex) {
						logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("GET_SYMBOL_ICON_ERROR"), 
								((ListNodeElement) ((DefaultMutableTreeNode) value).getUserObject()).getTreeIcon()));
					}
				} else {
					if (leaf) {
						setIcon(getLeafIcon());
					} else if (expanded) {
						setIcon(getOpenIcon());
					} else {
						setIcon(getClosedIcon());
					}
				}
				// The selected field of DefaultTreeCellRenderer drives the highlight painting.
				selected = sel;
				return this;
			}
		});
		

		areaTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent evt) {
				// when selection has changed on the tree
					TreePath tp = evt.getNewLeadSelectionPath();
					
					Object obj = null;
					if ( tp == null) {
						return;
					}
					
					if (tp.getPathCount() >= 1) {
						
						// A path of length 1 is the root alone; selecting it leaves the lists
						// unchanged.
						if (tp.getPathCount() == 1) {
							return;
						}
						
						DefaultMutableTreeNode tn = (DefaultMutableTreeNode) tp
								.getLastPathComponent();
						
						if (tn == null) {
							return;
						}
							obj = tn.getUserObject();
						
						if (obj != null) {
								ListNodeElement lne = (ListNodeElement) obj;
								setChoosenNode(lne);
								
								ArrayList<ConfigEquipment> lstData = new ArrayList<ConfigEquipment>();
								// The left list is rebuilt from the selected element's own
								// children, not the filtered tree, with every item tagged with the
								// selected node's id; items already on the right are then removed.
								getChildrenConfigEquipmentForSelectedNode(lne, lne.getInfo().getId().getId(), lstData);
								Collections.sort(lstData);
								getRcp().getEquipmentSelectionList().getLeftList().setListData(lstData.toArray());	
								
								refreshCEList(getRcp().getEquipmentSelectionList().getRightList1(), getRcp().getEquipmentSelectionList().getLeftList());
						}
					}
			}
		});
		areaTree.putClientProperty("JTree.lineStyle", "Angled"); //$NON-NLS-1$ //$NON-NLS-2$


		TreeSelectionModel tsm = areaTree.getSelectionModel();

		// Several paths may be selected, but the listener above acts only on the lead path.
		tsm.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		return areaTree;
	}
	
	/**
	 * For each right-list item, moves the first case-insensitive match out of leftList into the
	 * result. Example: left [A, B] and right [b] return [B] and leave left as [A]. leftList is
	 * changed in place.
	 */
	private ArrayList<String> refilterSelectionList(ArrayList<String> leftList, JList rightList){
		ArrayList<String> rightArrayList = new ArrayList<String>();
		for( int i=0;i<rightList.getModel().getSize();i++){
			for( int j=0; j<leftList.size();j++){
				if(rightList.getModel().getElementAt(i).toString().equalsIgnoreCase(leftList.get(j))){
					rightArrayList.add(leftList.get(j));
					
					leftList.remove(leftList.get(j));
					break;
				}
			}
			
		}
		return rightArrayList;
	}
	
	/**
	 * Kept types become nodes under dtn and pass their own id down. Equipment nodes add their type
	 * name to the list of parentRSMID, the nearest kept ancestor. Other nodes are skipped, but
	 * their children attach to the same parent. Example: Area a1 > folder > pump gives tree node
	 * a1 and equipmentHM[a1] = [pump].
	 */
	private void buildRsltSubTree(ArrayList<ListNodeElement> data,
			DefaultMutableTreeNode dtn, DefaultTreeModel theModel,
			String parentRSMID) {

		if (data == null) {
			return;
		}
		

		// loop each
		for (int i = 0; i < data.size(); i++) {

			
			if (isValidType(data.get(i).getInfo().getType())) {

				DefaultMutableTreeNode aNode = new DefaultMutableTreeNode(
						data.get(i));
				// insertNodeInto appends at the end and notifies the model's listeners.
				theModel.insertNodeInto(aNode, dtn, dtn.getChildCount());

				// recurse
				buildRsltSubTree(data.get(i).getChildren(), aNode, theModel, data.get(i)
						.getInfo().getId().getId());

			} else {
				if (data.get(i).getInfo().getResourceClass() != null
						&& data.get(i).getInfo().getResourceClass().equalsIgnoreCase(equiupmentType)) {
					// adding equipment to Equipment Node
					
					// this is the parentRSMid not childRSMID
					addEquipmentToList(data.get(i).getInfo().getType(), getEquipmentListForSubNode(parentRSMID));
					buildRsltSubTree(data.get(i).getChildren(), dtn, theModel, parentRSMID);
				} else {
					
					buildRsltSubTree(data.get(i).getChildren(), dtn, theModel, parentRSMID);
				}
			}
		}
	}
	
	/**
	 * Preorder walk adding each node's stored names to list, skipping names already present by
	 * exact equals.
	 */
	private void getChildrenEquipmentForSubNode(DefaultMutableTreeNode dtn, ArrayList<String> list) {
		
		ListNodeElement lne;
		
		if (dtn == null)
			return;
		
		if (dtn.getUserObject() instanceof ListNodeElement){
			lne = (ListNodeElement) dtn.getUserObject();
			
			if (equipmentHM.get(lne.getInfo().getId().getId()) != null)
				addDataToList(list, equipmentHM.get(lne.getInfo().getId().getId()));
			
			if (dtn.getChildCount() >0) {
				for (int i = 0; i< dtn.getChildCount(); i++){
					getChildrenEquipmentForSubNode((DefaultMutableTreeNode)dtn.getChildAt(i), list);
				}
			} else
				return;
		}
	}
	
	/**
	 * Like getChildrenEquipmentForSubNode, but builds a ConfigEquipment per name, tagged with the
	 * id of the node whose map entry held it, without removing duplicates.
	 */
	private void getChildrenConfigEquipmentForSubNode(DefaultMutableTreeNode dtn, ArrayList<ConfigEquipment> list) {
		
		ListNodeElement lne;
		
		if (dtn == null)
			return;
		
		if (dtn.getUserObject() instanceof ListNodeElement){
			lne = (ListNodeElement) dtn.getUserObject();
			
			if (equipmentHM.get(lne.getInfo().getId().getId()) != null)
				addaCEDataToList(list, equipmentHM.get(lne.getInfo().getId().getId()), lne.getInfo().getId().getId());
			
			if (dtn.getChildCount() >0) {
				for (int i = 0; i< dtn.getChildCount(); i++){
					getChildrenConfigEquipmentForSubNode((DefaultMutableTreeNode)dtn.getChildAt(i), list);
				}
			} else
				return;
		}
	}
	
	/**
	 * @param lne
	 * @param areaId
	 * @param list
	 */
	private void getChildrenConfigEquipmentForSelectedNode(ListNodeElement lne, String areaId, ArrayList<ConfigEquipment> list) {
		
		if (lne.getInfo().getResourceClass() == null
				|| !lne.getInfo().getResourceClass()
						.equalsIgnoreCase(equiupmentType)) {
			
			ArrayList<ListNodeElement> lneChildList = lne.getChildren();
			if (lneChildList == null){
				return;
			}
			
			for( int i=0;i<lneChildList.size();i++){
				ListNodeElement lneChild = lneChildList.get(i);
				getChildrenConfigEquipmentForSelectedNode(lneChild, areaId, list);
			}
		} else {
			addEquipmentToSelectionList(lne.getInfo().getType(), areaId, list);
		}
	}

	/**
	 * @param type
	 * @param areaId
	 * @param list
	 */
	private void addEquipmentToSelectionList(String type, String areaId, ArrayList<ConfigEquipment> list) {		
		// A duplicate is a matching name and area id, ignoring case; a duplicate is not added
		// again.
		boolean isExist = false;
		
		for( int i=0; i<list.size(); i++ ) {
			ConfigEquipment ce = list.get(i);

			if( ce != null && ce.getName().equalsIgnoreCase(type)  && ce.getAreaid().equalsIgnoreCase(areaId) ) {
				isExist = true;
			}
		}
		
		if( !isExist ) {
			ConfigEquipment temp = new ConfigEquipment();
			temp.setName(type);
			temp.setAreaid(areaId);
			list.add(temp);
		}
		
	}

	/**
	 * @param originalList
	 * @param newList
	 */
	private void addDataToList(ArrayList<String> originalList,
			ArrayList<String> newList) {

		// contains uses exact equals, so names differing only in case are both kept.
		for (int i = 0; i < newList.size(); i++) {
			if (!originalList.contains(newList.get(i))) {
				originalList.add(newList.get(i));
			}
		}
	}

	private void addaCEDataToList(ArrayList<ConfigEquipment> originalList,
			ArrayList<String> newList, String areaId) {

		// Every name is added, with no duplicate check.
		for (int i = 0; i < newList.size(); i++) {
			ConfigEquipment ce = new ConfigEquipment();
			ce.setName(newList.get(i));
			ce.setAreaid(areaId);
			originalList.add(ce);
		}
	}

	/**
	 * pull the equipment from table
	 * 
	 * @param rsmid
	 * @return
	 */
	private ArrayList<String> getEquipmentListForSubNode(String rsmid){
		// Creates the empty list on first use, so callers can add to the returned list and have it
		// stored in the map.
		if (equipmentHM.get(rsmid) == null)
			equipmentHM.put(rsmid, new ArrayList<String>());
		return equipmentHM.get(rsmid);
	}

	/**
	 * add an equipment to an alist
	 * 
	 * @param equipmentType
	 * @param alist
	 */
	private void addEquipmentToList(String equipmentType, ArrayList<String> alist){
		if (!alist.contains(equipmentType))
			alist.add(equipmentType);
	}

	/**
	 * 
	 * @param nodeType
	 * @return
	 */
	private ImageIcon getIconByType(String nodeType){
		ImageIcon ii = null;
		
		// Unknown types give null; the ProductionUnit icon is matched against a localized message
		// rather than a constant.
		if (nodeType.equals(folderType))
			ii = ImageUtil.CLOSED_FOLDER;
		else if (nodeType.equals("Enterprise"))
			ii = ImageUtil.ENTERPRISE;
		else if (nodeType.equals("Area"))
			ii = ImageUtil.AREA;
		else if (nodeType.equals(Messages.getMessage("RSMTreeView.19")))
			ii = ImageUtil.PRODUCTION;		
		else if (nodeType.equals("DocumentReference"))
			ii = ImageUtil.DOCUMENT;
		
		return ii;
	}

	/**
	 * 
	 * @param typeStr
	 * @return
	 */
	private boolean isValidType(String typeStr) {
		// A null type matches nothing and returns false, since equalsIgnoreCase(null) is false.
		for (int i = 0; i < nodeTypes.length; i++) {
			if (nodeTypes[i].equalsIgnoreCase(typeStr)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @param rc
	 */
	public void setRtnCde(int rc) {
		this.rtnCde = rc;
	}

	/**
	 * @param n
	 */
	public void setChoosenNode( ListNodeElement n) {
		this.choosenNode = n;
	}
	
	/**
	 * 
	 * @param t
	 */
	public void setTheTree( JTree t) {
		this.theTree = t;
	}
	
	/**
	 * 
	 * @return
	 */
	public JTree getTheTree(){
		return theTree;
	}
	/**
	 * @return
	 */
	public RoleCfgPanel getRcp() {
		return rcp;
	}
	/**
	 * @param rcp
	 */
	public void setRcp(RoleCfgPanel rcp) {
		this.rcp = rcp;
	}
	/**
	 * @return
	 */
	public String getRoleName() {
		return roleName;
	}
	/**
	 * @param roleName
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	
	/**
	 * @return
	 */
	public ArrayList<String> getChoosenList() {
		return choosenList;
	}
	
	/**
	 * @param choosenList
	 */
	public void setChoosenList(ArrayList<String> choosenList) {
		this.choosenList = choosenList;
	}

	/**
	 * @return
	 */
	public ListNodeElement getChoosenNode() {
		return choosenNode;
	}
	/**
	 * @param roleData
	 */
	public void setRoleData(ArrayList<ConfigRole> roleData) {
		this.roleData = roleData;
	}

	/**
	 * @return
	 */
	public ArrayList<ConfigRole> getRoleData() {
		return roleData;
	}

	/**
	 * @param cr
	 * @param opt
	 */
	private void updateConfigRole(final ConfigRole cr, final boolean opt){
		
		// Same progress pattern as updateRoleProperty, attached to the frame instead of the tree.
		final IIFProgressHelper helper = new IIFProgressHelper(rcf, Messages.getMessage("UPDATE_ROLE_PROPERTY"),
				Messages.getMessage("ACCESSING_SERVER"), true, 1, 3);
		Runnable runnable = new Runnable() {
			public void run() {
				try {
					helper.checkCancelled();
					helper.updateSubMessage(MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName()), 2);
					
					// opt true updates the existing role; false adds a new one.
					if (opt){
						RoleConfigRequestHelper.getDefault_2().updateRoleData(cr);
					} else {
						RoleConfigRequestHelper.getDefault_2().addRoleData(cr);

					}
					
					helper.updateSubMessage(Messages.getMessage("DONE"), 3);
				} catch (CancelledException ieee) {
					logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName())), ieee);
					return;
				}finally {
					helper.done();
				}
			}
		};
		
		try {
			helper.start(runnable);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), MessageFormat.format(Messages.getMessage("UPDATE_ROLE_PROPERTY_FOR"), getRoleName())), e);
		}
	}

	/**
	 * Keeps only the target items that match no source item by area id and name, ignoring case, in
	 * their original order. Example: source [(a1, pump)] and target [(a1, Pump), (a2, pump)] leave
	 * the target as [(a2, pump)].
	 */
	private void refreshCEList(JList sourceList, JList targetList) {
		
		ArrayList<ConfigEquipment> srcList = getConfigEquipmentList(sourceList);
		ArrayList<ConfigEquipment> tarList = getConfigEquipmentList(targetList);
		
		ArrayList<ConfigEquipment> tempList = new ArrayList<ConfigEquipment>();
		
		boolean isExist = false;
		for ( int i = 0; i < tarList.size(); i++) {
			ConfigEquipment targetCE = tarList.get(i);
			String targetAreaid = targetCE.getAreaid();
			String targetEquipemntName = targetCE.getName();

			for ( int j = 0; j < srcList.size(); j++) {
				ConfigEquipment sourceCE = srcList.get(j);
				String sourceAreaid = sourceCE.getAreaid();
				String sourceEquipmentName = sourceCE.getName();
				
				if(targetAreaid.equalsIgnoreCase(sourceAreaid) && targetEquipemntName.equalsIgnoreCase(sourceEquipmentName)) {
					// targetList contains item in srcList, so dont add it
					isExist = true;
					break;
				}
			}

			if (!isExist) {
				tempList.add(targetCE);
			} else {
				// Reset after each match so the next target item starts unmatched.
				isExist = false;
			}
		}
		
		targetList.setListData(tempList.toArray());
		
	}

	/**
	 * @param list
	 * @return
	 */
	private ArrayList<ConfigEquipment> getConfigEquipmentList(JList list){
		// Every element is cast to ConfigEquipment, so the list may hold only that type.
		ArrayList<ConfigEquipment> ceList = new ArrayList<ConfigEquipment>();
		
		for( int k=0; k<list.getModel().getSize(); k++){
			ceList.add((ConfigEquipment)list.getModel().getElementAt(k));
		}
		return ceList;
	}
	
}
