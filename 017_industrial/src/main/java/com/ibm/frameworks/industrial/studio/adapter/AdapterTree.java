/*
 * A Swing tree of adapter instances with a right-click popup. The popup is rebuilt for the
 * selected adapter and routes every item back to this object's actionPerformed. User commands act
 * on the selected node's AdapterInstanceVO in one of three ways: they publish a message through
 * AdapterJMSHelper, call AdapterModelRequestHelper, or open a dialog. Commands starting with
 * ADAPTERCHANGE carry a string map as their source; they update the connector tree or the
 * adapter's status flags through updateAdapterStatus, and put a row at the top of
 * AdapterTab.tableModel. Those flags choose the popup icons the next time the menu is built, so
 * status events and popup rendering share the VO held by each node.
 */
package com.ibm.frameworks.industrial.studio.adapter;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ConnectorInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.TrimmedModelInstanceVO;
import com.ibm.frameworks.industrial.model.adapter.ServerAdapter;
import com.ibm.frameworks.industrial.studio.dialogs.AssociateConnectorDialog;
import com.ibm.frameworks.industrial.studio.dialogs.MappingTool;
import com.ibm.frameworks.industrial.studio.dialogs.TrimmedPathFromExistingModelDialog;
import com.ibm.frameworks.industrial.studio.dialogs.TrimmedPathSelectionDialog;
import com.ibm.frameworks.industrial.studio.model.util.AdapterJMSHelper;
import com.ibm.frameworks.industrial.studio.model.util.AdapterModelRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.ModelConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

public class AdapterTree extends JTree implements ActionListener {

	/**
	 * These constants are the popup items' action commands. REINITIALIZE,
	 * IMPORTMODELINSTANCESCOMMAND, BULKLOADCOMMAND and AUTOMAPCOMMAND are also the text published
	 * for an adapter, and the operation names matched in status maps and in updateAdapterStatus.
	 */
	public static final String REINITIALIZE = "ReInitializeCache";

	public static final String ASSOCIATECONNECTOR = "AssociateConnector";

	public static final String STARTCOMMAND = "Start";

	public static final String STOPCOMMAND = "Stop";

	public static final String FROMFILECOMMAND = "FromFile";

	public static final String FROMEXISTINGMODEL = "FromExistingModel";

	public static final String IMPORTMODELINSTANCESCOMMAND = "ImportModelInstances";

	public static final String VIEWIMPORTEDMODELINSTANCESCOMMAND = "ViewImportedModelInstances";

	public static final String BULKLOADCOMMAND = "BulkLoad";

	public static final String AUTOMAPCOMMAND = "AutoMapModels";

	public static final String VIEWPAIRSCOMMAND = "ViewModelPairs";

	public static final String DELETECOMMAND = "Delete";

	/**
	 * The actionState must equal this exactly, case included, for a status operation to set its
	 * flag; any other state clears the flag.
	 */
	public static final String ACTION_COMPLETED = "Completed";
	
	public static final String ACTION_FAILED = "Failed";
	
	/**
	 * Static, so it is shared by all trees. It holds the most recently opened associate dialog, so
	 * CreateConnector events can refresh its connector list. Nothing here clears it.
	 */
	private static AssociateConnectorDialog associateDialog = null;

	/**
	 * One popup is reused; showDynamicPopup empties and refills it before each show.
	 */
	JPopupMenu popup = new JPopupMenu();

	JMenu subMenu;

	/**
	 * Scratch reference reassigned for each menu item as it is built.
	 */
	JMenuItem mi;

	AdapterTree(AdapterTreeNode dmtn) {
		super(dmtn);
		popup.setOpaque(true);
		popup.setLightWeightPopupEnabled(true);
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mouseReleased(e);
			}

			public void mouseReleased(MouseEvent e) {
				// The popup is checked on press and release, since platforms fire the popup
				// trigger on either one.
				if (e.isPopupTrigger()) {
					// The cast assumes the listener sits only on an AdapterTree.
					AdapterTree tree = (AdapterTree) e.getComponent();
					// The menu acts on the selected node rather than on the point clicked. Group
					// nodes, connector nodes or an empty selection get no popup, because the user
					// object must be an AdapterInstanceVO.
					AdapterTreeNode node = (AdapterTreeNode) tree
							.getLastSelectedPathComponent();
					Object userObject = node == null ? null : node.getUserObject();
					if (node != null && userObject instanceof AdapterInstanceVO) {
						showDynamicPopup((AdapterInstanceVO) userObject);
						popup.show((JComponent) e.getSource(), e.getX(), e.getY());
					}
				}
			}
		});
        // Registers this tree with the shared JMS helper as a model listener.
        AdapterJMSHelper.getDefault().addAModelListener(this);
	}

	/**
	 * A true flag shows the tick icon and false shows the delete icon; a JMenu can be passed
	 * because it extends JMenuItem.
	 */
	public void setMenuItemImage(JMenuItem menuItem, boolean actionPerformed) {
		if(actionPerformed){
			menuItem.setIcon(ImageUtil.TICK_ON_IMAGE);
		}else{
			menuItem.setIcon(ImageUtil.DELETE_IMAGE);
		}
	}
	
	/**
	 * Rebuilt on every show so the icons reflect the adapter's current flags. Five entries carry a
	 * status icon: the trimmed-import submenu, import instances, bulk load, automap and
	 * reinitialize. The view, start, stop, delete and associate entries carry none.
	 */
	public void showDynamicPopup(AdapterInstanceVO adapter) {
		popup.removeAll();
		mi = new JMenuItem("Associate Connector");
		mi.addActionListener(this);
		mi.setActionCommand(ASSOCIATECONNECTOR);
		popup.add(mi);
		
		mi = new JMenuItem(DELETECOMMAND);
		mi.addActionListener(this);
		mi.setActionCommand(DELETECOMMAND);
		popup.add(mi);
		popup.addSeparator();
		mi = new JMenuItem(STARTCOMMAND);
		mi.addActionListener(this);
		mi.setActionCommand(STARTCOMMAND);
		popup.add(mi);
		mi = new JMenuItem(STOPCOMMAND);
		mi.addActionListener(this);
		mi.setActionCommand(STOPCOMMAND);
		popup.add(mi);
		popup.addSeparator();
		subMenu = new JMenu("Import Trimmed Model");
		// The submenu icon follows importFileStatus; its two child items get no icon.
		setMenuItemImage(subMenu, adapter.getImportFileStatus());
		popup.add(subMenu);

		mi = new JMenuItem("From File...");
		mi.addActionListener(this);
		mi.setActionCommand(FROMFILECOMMAND);
		subMenu.add(mi);
		mi = new JMenuItem("From Existing Model...");
		mi.addActionListener(this);
		mi.setActionCommand(FROMEXISTINGMODEL);
		subMenu.add(mi);
		
		mi = new JMenuItem("Import Model Instances");
		setMenuItemImage(mi, adapter.getImportModelStatus());
		mi.addActionListener(this);
		mi.setActionCommand(IMPORTMODELINSTANCESCOMMAND);
		popup.add(mi);
		mi = new JMenuItem("View Imported Instances...");
		mi.addActionListener(this);
		mi.setActionCommand(VIEWIMPORTEDMODELINSTANCESCOMMAND);
		popup.add(mi);
		mi = new JMenuItem("Bulk Load");
		setMenuItemImage(mi, adapter.getBulkLoadStatus());
		mi.addActionListener(this);
		mi.setActionCommand(BULKLOADCOMMAND);
		popup.add(mi);
		popup.addSeparator();
		mi = new JMenuItem("Automap Models");
		setMenuItemImage(mi, adapter.getAutoMapStatus());
		mi.addActionListener(this);
		mi.setActionCommand(AUTOMAPCOMMAND);
		popup.add(mi);
		mi = new JMenuItem("View Model Pairs...");
		mi.addActionListener(this);
		mi.setActionCommand(VIEWPAIRSCOMMAND);
		popup.add(mi);
		popup.addSeparator();
		mi = new JMenuItem("Reinitialize");
		setMenuItemImage(mi, adapter.getReinitializeCacheStatus());
		mi.addActionListener(this);
		mi.setActionCommand(REINITIALIZE);
		popup.add(mi);
	}

	/**
	 * adapterInstance stays null when nothing, or something other than an adapter, is selected.
	 * The user commands below dereference it and rely on the popup having been shown for an
	 * adapter node.
	 */
	public void actionPerformed(ActionEvent ae) {
		AdapterInstanceVO adapterInstance = null;
		AdapterTreeNode dmtn = (AdapterTreeNode) getLastSelectedPathComponent();
		if (dmtn!=null && dmtn.getUserObject()!=null && dmtn.getUserObject() instanceof AdapterInstanceVO)
			adapterInstance = (AdapterInstanceVO) dmtn.getUserObject();
		if (ae.getActionCommand().equals(REINITIALIZE)) {
			// A publisher is created before every publish; the message pairs the adapter id with
			// the command text.
			AdapterJMSHelper.getDefault().createPublisher();
			AdapterJMSHelper.getDefault().publishMessages(adapterInstance.getAdapterID(), REINITIALIZE);
		}
		else if (ae.getActionCommand().equals(ASSOCIATECONNECTOR)) {
			// Kept in the static field so that getAssociateDialog can reach it when a
			// CreateConnector event arrives.
			associateDialog = new AssociateConnectorDialog(dmtn);
			associateDialog.setLocationRelativeTo(AdapterTab.jPanel);
			associateDialog.setVisible(true);
		} else if (ae.getActionCommand().equals(DELETECOMMAND)) {
			// The confirm dialog offers Yes, No and Cancel; OK_OPTION and YES_OPTION share the
			// value 0, so only Yes continues.
			int confirmresult = JOptionPane.showConfirmDialog(this,
					"Would you like to delete the adapter '"
					+ adapterInstance.getAdapterName() + "'?");
			if (confirmresult == JOptionPane.OK_OPTION) {
				// Runtime removal, tree removal, cleanup of the model-config entry and the
				// connector prompt all run only after the adapter record is deleted.
				boolean status = AdapterModelRequestHelper.getDefault_2()
						.deleteAdapterInstance(adapterInstance.getAdapterID());
				if (status) {
					
					//to remove adapter from runtime
					AdapterModelRequestHelper.getDefault_2()
					.deleteAdapter(adapterInstance.getUniqueID(),adapterInstance.getQueueName());
					
					AdapterTreeNode node = (AdapterTreeNode) dmtn.getParent();

					// The node is removed from its parent by index, and the tree model is then
					// told its structure changed.
					int nodeIndex = node.getIndex(dmtn);
					node.remove(nodeIndex);
					((DefaultTreeModel) this.getModel())
					.nodeStructureChanged(dmtn);
					// Removes the matching server adapter entry by name; nothing happens if no
					// name matches.
					deleteAdapterEntryFromMM(adapterInstance.getAdapterName());
					confirmresult = JOptionPane.showConfirmDialog(this,
							"Would you like to delete the connector entry '"
							+ adapterInstance.getConnectorName() + "'?");
					if (confirmresult == JOptionPane.OK_OPTION) {
						// Fetched before the delete so that its datasource type is still available
						// to choose the message afterwards.
						ConnectorInstanceVO connectorInstance = AdapterModelRequestHelper
								.getDefault_2().getConnectorInstance(
										adapterInstance.getConnectorName());
						status = AdapterModelRequestHelper.getDefault_2()
								.deleteConnectorInstance(
										adapterInstance.getConnectorName());
						if (status) {
							// A "WS" connector is reported as deleted at once. Any other type gets
							// a message telling the user to wait for the status bar.
							if (connectorInstance.getDatasourceType().equals("WS") ){
								JOptionPane
								.showMessageDialog(
										this,
										adapterInstance.getConnectorName()+" configuration is deleted.",
								"Configuration Deletion",
								JOptionPane.INFORMATION_MESSAGE);
							} else {
							JOptionPane
									.showMessageDialog(
											this,
											"Connector Instance "
													+ adapterInstance.getConnectorName()
													+ " is being deleted.Please look for Success message in the Status bar.",
											"Instance Deletion",
											JOptionPane.INFORMATION_MESSAGE);
						}
						}
					}
				}
			}
		} else if (ae.getActionCommand().equals(STARTCOMMAND)) {
			// Start passes the instance's name, description, type, unique id, queue name and id
			// along with fixed literal arguments. The dialog only tells the user to watch the
			// status bar.
			AdapterModelRequestHelper.getDefault_2().createServerAdapter(
					adapterInstance.getAdapterName(),
					adapterInstance.getAdapterDescription(),
					adapterInstance.getAdapterType(),
					adapterInstance.getUniqueID(), "IBM", "1", "4",
					"0", adapterInstance.getQueueName(),adapterInstance.getAdapterID());
			JOptionPane
					.showMessageDialog(
							this,
							"Starting "
									+ adapterInstance.getAdapterName()
									+ "...Please look for Success message in the Status bar.",
							"Adapter Registrartion",
							JOptionPane.INFORMATION_MESSAGE);
		} else if (ae.getActionCommand().equals(STOPCOMMAND)) {
			// Stop identifies the adapter by unique id and queue name, the same pair that the
			// runtime delete uses.
			AdapterModelRequestHelper.getDefault_2().stopServerAdapter(
					adapterInstance.getUniqueID(),adapterInstance.getQueueName());
			JOptionPane
					.showMessageDialog(
							this,
							"Stopping "
									+ adapterInstance.getAdapterName()
									+ "...Please look for Success message in the Status bar.",
							"Adapter Registrartion",
							JOptionPane.INFORMATION_MESSAGE);
		} else if (ae.getActionCommand().equals(FROMFILECOMMAND)) {
			// Both trimmed-import dialogs are opened without being given the selected adapter.
			TrimmedPathSelectionDialog dialog=new TrimmedPathSelectionDialog();
			dialog.setLocationRelativeTo(AdapterTab.jPanel);
			dialog.setVisible(true);
		} else if (ae.getActionCommand().equals(FROMEXISTINGMODEL)) {
			TrimmedPathFromExistingModelDialog dialog=new TrimmedPathFromExistingModelDialog();
			dialog.setLocationRelativeTo(AdapterTab.jPanel);
			dialog.setVisible(true);
		} else if (ae.getActionCommand().equals(IMPORTMODELINSTANCESCOMMAND)) {
			// Import, bulk load and automap follow the same publish pattern as reinitialize.
			AdapterJMSHelper.getDefault().createPublisher();
			AdapterJMSHelper.getDefault().publishMessages(adapterInstance.getAdapterID(), IMPORTMODELINSTANCESCOMMAND);
		} else if (ae.getActionCommand().equals(VIEWIMPORTEDMODELINSTANCESCOMMAND)) {
			// A null result gives an information message. Otherwise a MappingTool shows a
			// one-column table of instance paths.
			TrimmedModelInstanceListVO instanceListVO = AdapterModelRequestHelper.getDefault_2()
					.viewModelInstances(adapterInstance.getAdapterID());
			if (instanceListVO != null) {
				ArrayList<TrimmedModelInstanceVO> trimmedModelInstanceList = instanceListVO.getTrimmedModelInstanceList();
				MappingTool dialog=new MappingTool();
				fillMappingTool(dialog,VIEWIMPORTEDMODELINSTANCESCOMMAND,trimmedModelInstanceList,null);
				dialog.setLocationRelativeTo(AdapterTab.jPanel);
				dialog.setVisible(true);
			} else {
				JOptionPane.showMessageDialog(this,"No imported instances found for "+ adapterInstance.getAdapterName(), "Model Instances",
						JOptionPane.INFORMATION_MESSAGE);

			}
		}  else if (ae.getActionCommand().equals(BULKLOADCOMMAND)) {
			AdapterJMSHelper.getDefault().createPublisher();
			AdapterJMSHelper.getDefault().publishMessages(adapterInstance.getAdapterID(), BULKLOADCOMMAND);
		} else if (ae.getActionCommand().equals(AUTOMAPCOMMAND)) {
			AdapterJMSHelper.getDefault().createPublisher();
			AdapterJMSHelper.getDefault().publishMessages(adapterInstance.getAdapterID(), AUTOMAPCOMMAND);
		} else if (ae.getActionCommand().equals(VIEWPAIRSCOMMAND)) {
			// A null result gives an information message. Otherwise a two-column table of path and
			// property pairs is shown.
			ModelMappingListVO modelMappingListVO = AdapterModelRequestHelper.getDefault_2()
					.viewModelPairs(adapterInstance.getAdapterID());
			if (modelMappingListVO != null) {
				ArrayList<ModelMappingVO> modelMappingList =modelMappingListVO.getModelMappingList();
				MappingTool dialog=new MappingTool();
				fillMappingTool(dialog,VIEWPAIRSCOMMAND,null,modelMappingList);
				dialog.setLocationRelativeTo(AdapterTab.jPanel);
				dialog.setVisible(true);
			} else {
				JOptionPane.showMessageDialog(this,
						"No model pairs found for "
								+ adapterInstance.getAdapterName(),
								"Model Pairs", JOptionPane.INFORMATION_MESSAGE);
			}
		} else if (ae.getActionCommand().startsWith("ADAPTERCHANGE")) {
			HashMap<String, String> values = (HashMap<String, String>) ae.getSource();
			
			String actionName = values.get("actionName");
			String statusMessage = values.get("statusMessage");
			String actionState = values.get("actionState");
			String adaptID = values.get("adapterID");
			// The current date and time in the default locale's date and time styles stamp the
			// logged row.
			String time = MessageFormat.format("{0, date} {0, time}", new Date());
			
			// statusMessage is comma separated: name, description, status text. For example
			// "C1,desc,Created" gives a connector named C1, and, while a dialog is open, the row
			// ["C1", "Created", state, time]. Index 1 is always read and index 2 only when a
			// dialog exists.
			if (actionName.equalsIgnoreCase("CreateConnector")){
				String[] connectorInfo = statusMessage.split(",");
				ConnectorInstanceVO cInstance = new ConnectorInstanceVO();
				cInstance.setConnectorName(connectorInfo[0]);
				cInstance.setConnectorDescription(connectorInfo[1]);
				
				// AdapterTab's adapter dialog takes precedence over the associate dialog. The
				// combo box is refilled only when the state equals "completed" ignoring case. With
				// neither dialog open, the row keeps the raw action name and the full message.
				if(AdapterTab.getAdapterDialog()!=null){
					if(actionState.equalsIgnoreCase("completed")){
						AdapterTab.getAdapterDialog().fillConnectorCombobox();
					}
					actionName = connectorInfo[0];
					statusMessage = connectorInfo[2];
				}else if(getAssociateDialog()!=null){
					if(actionState.equalsIgnoreCase("completed")){
						getAssociateDialog().fillConnectorCombobox();
					}
					
					actionName = connectorInfo[0];
					statusMessage = connectorInfo[2];
				}
				
				AdapterTab.tableModel.insertRow(0,new Object[] {actionName,statusMessage,actionState,time});
				// The connector node is added under the first child of the connector tree's root
				// whatever the action state is.
				ConnectorTreeNode child = new ConnectorTreeNode(cInstance);
				ConnectorTreeNode parent = (ConnectorTreeNode)AdapterTab.connectorTree.getModel().getChild(AdapterTab.connectorTree.getModel().getRoot(), 0);
				parent.add(child);
				((DefaultTreeModel)AdapterTab.connectorTree.getModel()).nodeStructureChanged(parent);
				return;
			}
			
			// Only a status row is logged. The message must split into at least three parts, since
			// parts 0 and 2 become the name and status text.
			if (actionName.equalsIgnoreCase("DeleteConnector")){
					String[] connectorInfo = statusMessage.split(",");
					actionName = connectorInfo[0];
					statusMessage = connectorInfo[2];
					AdapterTab.tableModel.insertRow(0,new Object[] {actionName,statusMessage,actionState,time});
					return;
			}
				
    		String operationName = actionName; 
			// The adapter is looked up by id rather than by selection, because status messages can
			// concern any adapter.
			int adapterID = Integer.valueOf(adaptID);
			AdapterTreeNode treeNode = getTreeNode(AdapterTab.adapterTree.getModel().getRoot(), adapterID);
			// Events for an adapter not present in the tree are dropped without logging a row.
			if(treeNode==null){
				return;
			}
			adapterInstance = (AdapterInstanceVO) treeNode.getUserObject();
			// For each status operation, a completed state sets its flag and any other state
			// clears it. updateAdapterStatus also resets the later steps.
			if (operationName.equalsIgnoreCase(IMPORTMODELINSTANCESCOMMAND)){
				
				if(actionState.equals(AdapterTree.ACTION_COMPLETED)){
					adapterInstance = updateAdapterStatus(
							IMPORTMODELINSTANCESCOMMAND, adapterInstance, false, true, false, false, false);
				}else{
					adapterInstance = updateAdapterStatus(
							IMPORTMODELINSTANCESCOMMAND, adapterInstance, false, false, false, false, false);
				}
			}
			if (operationName.equalsIgnoreCase(BULKLOADCOMMAND)) {
				if(actionState.equals(AdapterTree.ACTION_COMPLETED)){
					adapterInstance = updateAdapterStatus(
							BULKLOADCOMMAND, adapterInstance, false, false, true, false, false);
				}else{
					adapterInstance = updateAdapterStatus(
							BULKLOADCOMMAND, adapterInstance, false, false, false, false, false);
				}
			}
			if (operationName.equalsIgnoreCase(AUTOMAPCOMMAND)) {
				if(actionState.equals(AdapterTree.ACTION_COMPLETED)){
					adapterInstance = updateAdapterStatus(
							AUTOMAPCOMMAND, adapterInstance, false, false, false, true, false);
				}else{
					adapterInstance = updateAdapterStatus(
							AUTOMAPCOMMAND, adapterInstance, false, false, false, false, false);
				}
			}else if (operationName.equalsIgnoreCase(REINITIALIZE)) {
				
				if(actionState.equals(AdapterTree.ACTION_COMPLETED)){
					adapterInstance = updateAdapterStatus(
							REINITIALIZE, adapterInstance, false,false, false, false,true);
				}else{
					adapterInstance = updateAdapterStatus(
							REINITIALIZE, adapterInstance, false,false, false, false,false);
				}
			}
			
			// Update the adapter's tree node and log the status row
			if(treeNode!=null){
				// The node receives its own adapter's data, updated above for status operations.
				treeNode.setUserObject(adapterInstance);
				AdapterInstanceVO adapter = (AdapterInstanceVO)treeNode.getUserObject();
				if(adapter!=null){
					statusMessage = actionName;
					actionName = adapter.getAdapterName();
				}
				AdapterTab.tableModel.insertRow(0,new Object[] {actionName,statusMessage,actionState,time});
			}
		}
	}
	
	/**
	 * Depth-first search by adapter id. A leaf holding an AdapterInstanceVO is compared; every
	 * other node is searched recursively, and childless non-adapter nodes simply yield nothing.
	 * The group nodes are never leaves, so they are always searched. Returns null when no leaf
	 * matches.
	 */
	private AdapterTreeNode  getTreeNode(Object root, int adapterID){

		AdapterTreeNode returnNode = null;
		AdapterTreeNode adapterRoot = (AdapterTreeNode) root;
		
		for(int i=0 ; i<adapterRoot.getChildCount(); i++){
			AdapterTreeNode child = (AdapterTreeNode) adapterRoot.getChildAt(i);
			Object nodeInfo = child.getUserObject();
			if(child.isLeaf() && nodeInfo instanceof AdapterInstanceVO){
				AdapterInstanceVO instanceNode = (AdapterInstanceVO)nodeInfo;
				if(instanceNode.getAdapterID() == adapterID){
					return child;
				}
			}else{
				AdapterTreeNode found = getTreeNode(child, adapterID);
				if(found != null){
					return found;
				}
			}
			
		}
		
		return returnNode;
	}
	
	/**
	 * Linear search by exact name through all server adapter records. The first match's id is
	 * used, and -1 marks no match, so nothing is deleted then.
	 */
	private void deleteAdapterEntryFromMM(String adapterName) {
		ArrayList<ServerAdapter> allAdapterList = ModelConfigRequestHelper
				.getDefault_2().getAllServerAdapterData();
		int id = -1;
		for (int i = 0; i < allAdapterList.size(); i++) {
			String adaptName = ((ServerAdapter) allAdapterList.get(i))
					.getName();
			if (adaptName.equals(adapterName)) {
				id = ((ServerAdapter) allAdapterList.get(i)).getId();
				break;
			}
		}
		if (id >= 0)
			ModelConfigRequestHelper.getDefault_2()
					.deleteServerAdapterDataById(id);
	}

	/**
	 * Fills the dialog's table with either model pairs or imported trimmed model instances.
	 */
	public void fillMappingTool(MappingTool dialog, String text,
			ArrayList<TrimmedModelInstanceVO> trimmedModelInstanceList, ArrayList<ModelMappingVO> modelMappingList) {
		// A fresh table model on each call replaces whatever the dialog showed before.
		DefaultTableModel tModel = new DefaultTableModel();
		dialog.getJTable().setModel(tModel);
		
		String path=null,property;
		
		// VIEWPAIRSCOMMAND gives path and property columns; any other text gives the instance view
		// and its title. A null or empty list leaves only the header.
		if(text.equals(VIEWPAIRSCOMMAND)){
			tModel.addColumn("Trimmed Model-Instance Mappings");
			tModel.addColumn("Model-Instance Mappings");
			if(modelMappingList!=null && modelMappingList.size()>0){
				for (ModelMappingVO modelMappingVO : modelMappingList) {
					modelMappingVO.getResourceID();
					path = modelMappingVO.getPath();
					property = modelMappingVO.getProperty();
					tModel.addRow(new Object[] {path,property});
				}
			}
		}else{
			dialog.setTitle("Trimmed Model Instances");
			tModel.addColumn("Trimmed Model-Instances");
			if(trimmedModelInstanceList!=null && trimmedModelInstanceList.size()>0){
				for (TrimmedModelInstanceVO trimmedModelInstance : trimmedModelInstanceList) {
					trimmedModelInstance.getResourceID();
					path = trimmedModelInstance.getPath();
					tModel.addRow(new Object[] {path});
				}
			}
		}
	}

	/**
	 * Returns the last associate dialog opened by any tree, or null if none has been opened.
	 */
	public static AssociateConnectorDialog getAssociateDialog() {
		return associateDialog;
	}

	/**
	 * The flags form a chain: import file, import model, bulk load, automap, reinitialize. Setting
	 * one step stores the argument for that step only and resets every later step to false;
	 * earlier steps are left as they are. For example, BULKLOADCOMMAND with true gives bulk load
	 * true, automap and reinitialize false, and the import flags unchanged. ASSOCIATECONNECTOR
	 * reads no argument and clears the last three. Any other name leaves the VO as it was. The
	 * same object is mutated and returned.
	 */
	public static AdapterInstanceVO updateAdapterStatus(String actionName,AdapterInstanceVO adivo,boolean importFileStatus,boolean importModelStatus,
			boolean bulkLoadStatus,boolean autoMapStatus,boolean reinitializeCacheStatus) {
		
		if(actionName.equals(ASSOCIATECONNECTOR)){
			adivo.setBulkLoadStatus(false);
			adivo.setAutoMapStatus(false);
			adivo.setReinitializeCacheStatus(false);
			
		}else if(actionName.equals(FROMFILECOMMAND) || actionName.equals(FROMEXISTINGMODEL)){
				adivo.setImportFileStatus(importFileStatus);
				adivo.setImportModelStatus(false);
				adivo.setBulkLoadStatus(false);
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
			
		}else if (actionName.equals(IMPORTMODELINSTANCESCOMMAND)) {
				adivo.setImportModelStatus(importModelStatus);
				adivo.setBulkLoadStatus(false);
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
			
		} else if (actionName.equals(BULKLOADCOMMAND)) {
				adivo.setBulkLoadStatus(bulkLoadStatus);
				adivo.setAutoMapStatus(false);
				adivo.setReinitializeCacheStatus(false);
			
		} else if (actionName.equals(AUTOMAPCOMMAND)) {
				adivo.setAutoMapStatus(autoMapStatus);
				adivo.setReinitializeCacheStatus(false);
			
		} else if (actionName.equals(REINITIALIZE)) {
				adivo.setReinitializeCacheStatus(reinitializeCacheStatus);
		}
		return adivo;
	}

	
}
