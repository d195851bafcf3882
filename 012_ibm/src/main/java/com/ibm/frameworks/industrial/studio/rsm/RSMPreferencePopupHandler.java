/*
 * Builds and handles a right-click menu on the tree view for choosing, creating and deleting role
 * perspectives, reloading or flushing tree data, and opening role administration. buildMenu fills
 * a single static JPopupMenu and registers this handler on every item, showPopup shows it over
 * theTree, and actionPerformed picks the action by comparing the clicked item's text to the label
 * constants. Choosing a perspective replaces the panel's tree view with a new RSMTreeView built
 * from a trimmed and filtered copy of the root element. getTrimmedTree,
 * filterTreeForEquipmentTypes and shallowCopy copy only the nodes they change, so the shared
 * source tree is never modified. buildMenu must run before actionPerformed or showPopup, because
 * it sets rsmTV.
 */
package com.ibm.frameworks.industrial.studio.rsm;

import com.ibm.frameworks.industrial.base.subscribe.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.config.UserProperties;
import com.ibm.frameworks.industrial.role.ConfigRole;
import com.ibm.frameworks.industrial.role.ConfigUser;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.perspective.CustomizePerspective;
import com.ibm.frameworks.industrial.studio.security.role.RoleConfiguration;
import com.ibm.frameworks.industrial.studio.security.user.UserConfiguration;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.PerferenceRoleJMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RoleConfigRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Serves both as the builder of the popup and as the listener for every item in it.
 */
public class RSMPreferencePopupHandler implements ActionListener {
	
	/**
	 * The label constants are localized texts that also act as action commands: a JMenuItem built
	 * from a text uses that text as its command, and actionPerformed compares against them
	 * ignoring case.
	 */
	public static final String createRolePerspective = Messages
	.getMessage("CONNECTIVITY.CREATE.TITLE");
	
	public static final String choosePerspective = Messages
	.getMessage("CONNECTIVITY.CHOOSE.VIEW.TITLE");
	
	public static final String deletePerspective = Messages
	.getMessage("CONNECTIVITY.DELETE.VIEW.TITLE");
	
	public static final String loadData = Messages
	.getMessage("CONNECTIVITY.LOAD.TITLE");
	
	public static final String flushData = Messages
	.getMessage("FLUSH.RSM.CACHE.DATA.TITLE");
	
	/**
	 * Compared with a child's resource class in filterTreeForEquipmentTypes to decide which
	 * children are filtered by equipment type.
	 */
	public static final String equiupmentType = Messages.getMessage("RSMPreferencePopupHandler.RSM_WorkEquipment");
	
	public static final String roleAdmin = Messages.getMessage("RSM.ROLE.ADMIN");
	
	public static final String roleCfg = Messages.getMessage("RSM.ROLE.CFG");
	
	public static final String roleMap = Messages.getMessage("RSM.ROLE.MAPPING");
	
	public static final String personalRoleMap = Messages.getMessage("RSM.PERSONALROLE.MAPPING");
	
	public static final String refreshRoleCache = Messages.getMessage("RSM.ROLE.REFRESH");
	
	/**
	 * Static, so every handler instance shares and rebuilds the same menu; buildMenu clears it
	 * first so items are not added twice.
	 */
	private static JPopupMenu popup = new JPopupMenu();
	
	/**
	 * Parent for the dialogs and the component the popup is shown over; set it through setTheTree
	 * before showPopup.
	 */
	private JTree theTree;
	
	/**
	 * Set by buildMenu; the perspective and load actions read its scroll pane, which they cast to
	 * RSMTreeViewPanel.
	 */
	private RSMTreeView rsmTV = null;
	
	private final static Logger logger = Logger.getLogger(RSMPreferencePopupHandler.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizRSM");
	
	public RSMPreferencePopupHandler() {
		super();
	}
	
	/**
	 * Final layout of the popup: a perspective submenu, the load item, the flush item and, last of
	 * all, the role admin submenu, with separators between them; showPopup depends on that admin
	 * submenu being the last component.
	 */
	public void buildMenu(RSMTreeView irsmTV) {
		
		rsmTV = irsmTV;
		
		// Clears earlier items, so calling buildMenu again does not duplicate entries or
		// listeners.
		popup.removeAll();
		
		JMenu menu = new JMenu(personalRoleMap);
		popup.add(menu);
		
		JMenuItem item1 = null;
		
		menu.add(item1 = new JMenuItem(createRolePerspective,
				ImageUtil.NEW_VIEW_FILTER));
		item1.setHorizontalTextPosition(SwingConstants.RIGHT);
		item1.addActionListener(this);
		menu.addSeparator();
		
		menu.add(item1 = new JMenuItem(choosePerspective,
				ImageUtil.SELECT_VIEW_FILTER));
		item1.setHorizontalTextPosition(SwingConstants.RIGHT);
		item1.addActionListener(this);
		menu.addSeparator();
		
		menu.add(item1 = new JMenuItem(deletePerspective,
				ImageUtil.DELETE_MM));
		item1.setHorizontalTextPosition(SwingConstants.RIGHT);
		item1.addActionListener(this);

		popup.addSeparator();
		popup.add(item1 = new JMenuItem(loadData, ImageUtil.SELECT_VIEW_FILTER));
		item1.setHorizontalTextPosition(SwingConstants.RIGHT);
		item1.addActionListener(this);

		// Add a separator
		popup.addSeparator();
		popup.add(item1 = new JMenuItem(flushData, ImageUtil.NEW_VIEW_FILTER));
		item1.setHorizontalTextPosition(SwingConstants.RIGHT);
		item1.addActionListener(this);
		
		popup.addSeparator();
		menu = new JMenu(roleAdmin);
		
		JMenuItem item11 = new JMenuItem(roleCfg, ImageUtil.NEW_VIEW_FILTER);
		JMenuItem item21 = new JMenuItem(roleMap, ImageUtil.NEW_VIEW_FILTER);
		JMenuItem item31 = new JMenuItem(refreshRoleCache, ImageUtil.NEW_VIEW_FILTER);

		popup.add(menu);
		menu.add(item11);
		menu.add(item21);
		menu.add(item31);
		item11.setHorizontalTextPosition(SwingConstants.RIGHT);
		item11.addActionListener(this);
		
		item21.setHorizontalTextPosition(SwingConstants.RIGHT);
		item21.addActionListener(this);
		
		item31.setHorizontalTextPosition(SwingConstants.RIGHT);
		item31.addActionListener(this);
	}
	
	
	
	/**
	 * Handles every menu item. Branches are tested in order and the first label equal to the
	 * command ignoring case wins, so two labels that differ only in case would always run the
	 * earlier branch.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.log(Level.INFO, "CDIST0626I",  //$NON-NLS-1$
				e.getActionCommand()+Messages.getMessage("RSMPreferencePopupHandler.6")); //$NON-NLS-1$
		// Create: fetches all role properties and passes them to a CustomizePerspective dialog
		// anchored on the original tree.
		if (e.getActionCommand().equalsIgnoreCase(createRolePerspective)) {
			
			// findAllRoleProperties returns an ArrayList on success and some other object on
			// failure; when that object's text begins with "error" it is appended to the localized
			// message.
			Object obj = PerferenceRoleJMSHelper.getDefault_3().findAllRoleProperties();
			if (!(obj instanceof ArrayList)) {
				String str = obj.toString();
				str = str.toLowerCase().startsWith("error") ? Messages.getMessage("RSMPreferencePopupHandler.FNDALLROLES") + str
					: Messages.getMessage("RSMPreferencePopupHandler.FNDALLROLES");
				JOptionPane.showMessageDialog(null, str,
					Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			ArrayList<UserProperties> roleProperties = (ArrayList<UserProperties>) obj;
			
			CustomizePerspective cp = new CustomizePerspective();
			cp.setRoleProperties(roleProperties);
			cp.displayPerspectiveMenu(RSMTreeView.getTheOriginalTree1());
			
		} else if (e.getActionCommand().equalsIgnoreCase(deletePerspective)) {
			
			Object obj = PerferenceRoleJMSHelper.getDefault_3().findAllRoleProperties();
			if (!(obj instanceof ArrayList)) {
				String str = obj.toString();
				str = str.toLowerCase().startsWith("error") ? Messages.getMessage("RSMPreferencePopupHandler.FNDALLROLES") + str
					: Messages.getMessage("RSMPreferencePopupHandler.FNDALLROLES");
				JOptionPane.showMessageDialog(null, str,
					Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			ArrayList<UserProperties> roleProperties = (ArrayList<UserProperties>) obj;
			
			// One list entry per stored role property, in the server's order, showing its
			// parameter name.
			ArrayList<String> roleNames = new ArrayList<String>();
			for (int i = 0; i < roleProperties.size(); i++) {
				roleNames.add(roleProperties.get(i).getParmName());
			}
			
			final JList jList = new JList(roleNames.toArray(new String[roleNames
					.size()]));
			jList.setBackground(Color.white);
			jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			final JScrollPane jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
			jScrollPane.setViewportView(jList);
			
			Object[] params = { jScrollPane };
			// DEFAULT_OPTION gives a single button, which returns OK_OPTION; closing the dialog
			// returns CLOSED_OPTION (-1), and the check below stops the action in that case.
			int cnt = JOptionPane.showOptionDialog(getTheTree(), params,
					Messages.getMessage("RSMPreferencePopupHandler.DeletePerspectiveTitle"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					ImageUtil.DELETE_MM, null, null);
			if (cnt != JOptionPane.OK_OPTION) {
				return;
			}
			
			if (jList.getSelectedIndex() > -1) {
				
				// The deletion runs inside the progress helper; done() in the finally block closes
				// it whether the delete succeeds, reports an error or throws.
				final IIFProgressHelper helper = new IIFProgressHelper(rsmTV
						.getScrollPane(), Messages
						.getMessage("BUILDING_RSM_TREE"),
						Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
				
				Runnable runnable = new Runnable() {
					public void run() {
						try {
							
							String str = jList.getSelectedValue().toString();
							// The server call returns a status string, and a reply starting with
							// "error" (in any case) is shown to the user; other replies are taken
							// as success with no message.
							str = PerferenceRoleJMSHelper.getDefault_3().deleteRoleProperty(RSMVisualRequestHelper.getUserName(), str);
							if (str.toLowerCase().startsWith("error")) {
								str = Messages.getMessage("RSMPreferencePopupHandler.DELETEROLE") + str;
								JOptionPane.showMessageDialog(null, str,
									Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"), JOptionPane.ERROR_MESSAGE);
							}
							
						} catch (Exception ieee) {
							// Log the failure details
							logger
									.log(
											Level.WARNING,
											MessageFormat
													.format(
															LogMessages
																	.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
															Messages
																	.getMessage("BUILDING_RSM_TREE")), ieee); //$NON-NLS-1$
							return;
						} finally {
							helper.done();
						}
						
					}
					
				};
				
				try {
					
					// A CancelledException from start is only logged; the perspective list is not
					// refreshed here.
					helper.start(runnable);
					
				} catch (CancelledException ce) {
					logger
							.log(
									Level.WARNING,
									MessageFormat
											.format(
													LogMessages
															.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
													Messages
															.getMessage("BUILDING_RSM_TREE")), ce); //$NON-NLS-1$
				}
			}
			
		} else if (e.getActionCommand().equalsIgnoreCase(choosePerspective)) {

			Object obj = PerferenceRoleJMSHelper.getDefault_3().findAllRoleProperties();
			if (!(obj instanceof ArrayList)) {
				String str = obj.toString();
				str = str.toLowerCase().startsWith("error") ? Messages.getMessage("RSMPreferencePopupHandler.FNDALLROLES") + str
					: Messages.getMessage("RSMPreferencePopupHandler.FNDALLROLES");
				JOptionPane.showMessageDialog(null, str,
					Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			ArrayList<UserProperties> roleProperties = (ArrayList<UserProperties>) obj;
			if (roleProperties == null)
				roleProperties = new ArrayList<UserProperties>();
			
			ArrayList<String> roleNames = new ArrayList<String>();
			// The default entry sits at index 0, so list indices are one ahead of roleProperties;
			// the worker therefore matches the selected name, not the index.
			roleNames.add(Messages.getMessage("RSMPreferencePopupHandler.DefaultRole"));
			for (int i = 0; i < roleProperties.size(); i++) {
				roleNames.add(roleProperties.get(i).getParmName());
			}
			
			final JList jList = new JList(roleNames.toArray(new String[roleNames
					.size()]));
			jList.setBackground(Color.white);
			jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
			final JScrollPane jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
			jScrollPane.setViewportView(jList);
			
			Object[] params = { jScrollPane };
			int cnt = JOptionPane.showOptionDialog(getTheTree(), params,
					Messages.getMessage("RSMPreferencePopupHandler.ChoosePerspectiveTitle"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					ImageUtil.SELECT_VIEW_FILTER, null, null);
			if (cnt != JOptionPane.OK_OPTION) {
				return;
			}
			
			if (jList.getSelectedIndex() > -1) {
				
				// Final copy so the anonymous Runnable can read the list.
				final ArrayList<UserProperties> froleProperties = roleProperties;
				final IIFProgressHelper helper = new IIFProgressHelper(rsmTV
						.getScrollPane(), Messages
						.getMessage("BUILDING_RSM_TREE"),
						Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
				
				Runnable runnable = new Runnable() {
					public void run() {
						try {
							// Index 0 is the default entry: rebuild the tree from the full root
							// element, with no trimming or equipment filter.
							if (jList.getSelectedIndex() == 0) {
								// Load default perspective
								
								RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV
										.getScrollPane();
								// The old tree is removed from the viewport before the new view
								// builds itself into the same panel, then the panel is switched to
								// it and listeners are told with the "Tree View Changed" command.
								RSMTreeView tv = new RSMTreeView();
								tvp.getViewport()
										.remove(rsmTV.getTheTree1());
								tv.buildRsltTree(RSMDataRequestHelper
										.getDefault_2()
										.getRootNodeElement(), tvp);
								
								addKPITreeNode(tv);
								
								tvp.setTreeView(tv);
								rsmTV.getActionListener().fireActionPerformed(
										tvp, "Tree View Changed"); //$NON-NLS-1$
								
								// The table view panel may be absent; when present, it rebinds its
								// listener to the new tree.
								if (tvp.getTbleViewPnl() != null)
									tvp.getTbleViewPnl()
											.initialzeTreeViewListener(); 
								
								helper.updateSubMessage(Messages
										.getMessage("DONE"), 5);
								
							} else {
								
								// Matches by name ignoring case; the first matching property is
								// used and the method returns after it, so duplicate names resolve
								// to the earliest entry.
								String str = jList.getSelectedValue()
										.toString();
								
								for (int i = 0; i < froleProperties.size(); i++) {
									if (froleProperties.get(i).getParmName()
											.equalsIgnoreCase(str)) {
										
										// The parameter value has the form
										// "nodeId;type1,type2,...", e.g. "N7;Pump,Valve" gives
										// root node "N7" and types Pump and Valve. Without ';' the
										// substring call throws and the catch below logs it,
										// leaving the current tree in place.
										int cnt = froleProperties.get(i)
												.getParmValue().indexOf(";");
										str = froleProperties.get(i)
												.getParmValue().substring(0,
														cnt);
										
										// Load the perspective rooted at
										// the node id (str)
										if (rsmTV != null) {
											// checkCancelled is called between steps so that a
											// user cancel stops the work before the next server
											// read or tree build.
											helper.checkCancelled();
											helper
													.updateSubMessage(
															MessageFormat
																	.format(
																			Messages
																					.getMessage("RETRIEVING_DATA_FROM_SERVER"), str), 1); //$NON-NLS-1$
											RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV
													.getScrollPane();
											
											ListNodeElement rootElem = RSMDataRequestHelper
													.getDefault_2()
													.getRootNodeElement();
											
											helper.checkCancelled();
											
											helper
													.updateSubMessage(
															MessageFormat
																	.format(
																			Messages
																					.getMessage("BUILDING_RSM_TREE"), str), 3); //$NON-NLS-1$
											
											// When the root itself is the chosen node the whole
											// tree is kept; otherwise getTrimmedTree returns
											// copies of the path from root to that node, or null
											// if no node has that id.
											rootElem = rootElem.getInfo().getId().getId()
													.equalsIgnoreCase(str) ? rootElem
													: getTrimmedTree(rootElem, str);
											
											// No node with the stored id: report it with the
											// property's user id and leave the current tree
											// unchanged.
											if (rootElem == null) {
												JOptionPane
														.showMessageDialog(
																null,
																Messages
																		.getMessage("RSMPreferencePopupHandler.InvalidDataPerspective") + froleProperties.get(i).getUserId(), 
																Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"),
																JOptionPane.ERROR_MESSAGE);
												return;
											}
											
											// The part after ';' is split on commas; empty pieces
											// are skipped by StringTokenizer, so "Pump,,Valve"
											// still gives two types.
											StringTokenizer st = new StringTokenizer(
													froleProperties.get(i)
															.getParmValue()
															.substring(cnt + 1),
													",");
											
											String equipmentTypes[] = new String[st
													.countTokens()];
											int j = 0;
											while (st.hasMoreTokens()) {
												equipmentTypes[j] = st
														.nextToken();
												j++;
											}
											
											// Filtering runs after trimming, so it only sees the
											// kept path and the subtree below the chosen node.
											rootElem = filterTreeForEquipmentTypes(
													rootElem, equipmentTypes);
											
											// The new view is given the same equipment types, so
											// whatever it does with them uses the same set that
											// filtered the tree.
											RSMTreeView tv = new RSMTreeView();
											tv.setEquipmentTypes(equipmentTypes);
											tvp.getViewport().remove(
													rsmTV.getTheTree1());
											
											tv.buildRsltTree(rootElem, tvp);
											
											addKPITreeNode(tv);
											
											tvp.setTreeView(tv);
											rsmTV.getActionListener()
													.fireActionPerformed(tvp,
															"Tree View Changed"); //$NON-NLS-1$
											
											if (tvp.getTbleViewPnl() != null)
												tvp.getTbleViewPnl()
														.initialzeTreeViewListener(); 
											
											helper.updateSubMessage(Messages
													.getMessage("DONE"), 5);
											
										}
										
										return;
									}
								}
								
							}
							
						} catch (Exception ieee) {
							// Log the failure details
							logger
									.log(
											Level.WARNING,
											MessageFormat
													.format(
															LogMessages
																	.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
															Messages
																	.getMessage("BUILDING_RSM_TREE")), ieee); //$NON-NLS-1$
							return;
						} finally {
							helper.done();
						}
					}
					
				};
				
				try {
					
					helper.start(runnable);
					
				} catch (CancelledException ce) {
					logger
							.log(
									Level.WARNING,
									MessageFormat
											.format(
													LogMessages
															.getMessage("USER_CANCELLED_OPERATION_FOR"), //$NON-NLS-1$
													Messages
															.getMessage("BUILDING_RSM_TREE")), ce); //$NON-NLS-1$
				}
			}
			
			
		} else if (e.getActionCommand().equalsIgnoreCase(loadData)) {

			// Confirmation is anchored two levels above the panel when both parents exist,
			// otherwise on the panel's direct parent (which may be null).
			RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV.getScrollPane();
			Component parentComponent = tvp.getParent();
			if ( parentComponent != null && parentComponent.getParent() != null  ) {
				parentComponent = parentComponent.getParent();
			}
			int result = JOptionPane.showConfirmDialog( parentComponent, Messages.getMessage("RSMPreferencePopupHandler.LoadRSMDataDialogQuestion"), 
														Messages.getMessage("RSMPreferencePopupHandler.LoadRSMDataDialogTitle"), 
														JOptionPane.YES_NO_OPTION);
			// 0 is JOptionPane.YES_OPTION; No or closing the dialog does nothing.
			if ( result == 0 ) {
				// Captured before the reload so it can be registered again on the reloaded tree's
				// popup handlers.
				ActionListener editor = tvp.getEditorListener();
				
				loadDataFromServer(parentComponent);
				
				// With an editor present, it is added to the diagram, PnID and KPI template popup
				// handlers, and null is passed to setEquipmentTypes so no equipment filter from an
				// earlier perspective stays on the view.
				if ( editor != null ) {
					
					 tvp.getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(editor);
					 tvp.getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(editor);
					 tvp.getTreeView().getTheTree1().getKpiTemplatePopupHandler().addActionListener(editor);
					 String[] equipmentTypes = (String[]) null;
					 tvp.getTreeView().setEquipmentTypes(equipmentTypes);
					 
				}
			}
			
		 } else
			 
		if (e.getActionCommand().equalsIgnoreCase(roleCfg)) {
			
			// Role configuration: loads all role data and opens the configuration panel anchored
			// on the original tree.
			ArrayList<ConfigRole> roleData = RoleConfigRequestHelper.getDefault_2().getRoleData();
			
			RoleConfiguration rc = new RoleConfiguration();
			rc.setRoleData(roleData);


			rc.displayRoleConfigurationPanel(RSMTreeView.getTheOriginalTree1());
			
		} else
		
		if (e.getActionCommand().equalsIgnoreCase(roleMap)) {

			// User mapping: the panel receives the user records and the full group list before it
			// is shown.
			ArrayList<ConfigUser> userData = RoleConfigRequestHelper.getDefault_2().getUserData();
			String[] groups = RoleConfigRequestHelper.getDefault_2().getAllGroupData();
			
			UserConfiguration uc = new UserConfiguration();
			uc.setUserData(userData);
			uc.setGroups(groups);

			uc.displayUserConfigurationPanel();
			
		} else
		
		if (e.getActionCommand().equalsIgnoreCase(refreshRoleCache)) {
			
			// Reinitializes the tree hash data and the measurement cache together, so both reload
			// on their next use.
			RSMDataRequestHelper.getDefault_2().initTreeHashData();
			RSMMeasurementRequestHelper.getDefault().initializeCache();
			
		} else if (e.getActionCommand().equalsIgnoreCase(flushData)) {
			
			// Flush: only flushRSMTreeData is called; the visible tree is left as it is.
			RSMDataRequestHelper.getDefault_2().flushRSMTreeData();
			
		}
	}
	
	/**
	 * Adds the KPI Template folder to the given tree view when the
	 * KPI template functional area is visible.
	 * 
	 * @param tv
	 */
	private void addKPITreeNode( RSMTreeView tv ) {
		
    	// Add the KPI Template folder to the tree view
		if ( RolesHelper.getInstance().isVisible( FunctionalArea.KPI_TEMPLATE )) {
			// Only runs when the KPI template functional area is visible to the current user; the
			// folder is fetched before the KPI subtree is added.
			try {
				
				tv.getKPITemplateFolder();
				tv.addKpiTree();
				
			} catch( Exception e1 ) {
				// Any failure is printed and swallowed, so the new tree view is still installed,
				// just without the KPI folder.
				System.out.println("Error adding KPI template to SubRole created tree view.");
			}
		}	
		
	}
	
	/**
	 * Reloads the RSM tree data from the server under a progress dialog.
	 * When the user cancels, the tree view is rolled back to its
	 * previous state.
	 * 
	 * @param parentComponent
	 */
	private void loadDataFromServer(Component parentComponent) {

		// Same helper pattern as the perspective actions, anchored on the given parent component
		// rather than the tree panel.
		final IIFProgressHelper helper = new IIFProgressHelper(parentComponent, 
				Messages.getMessage("INIT_RSM_DATA"), 
				Messages.getMessage("ACCESSING_SERVER"), 
				true, 1, 5);

		final RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV.getScrollPane();

		Runnable tBar = new Runnable() {

			public void run() {

				try {

					// Progress goes 2 (fetch), 4 (build), 5 (done); a cancel seen at either
					// checkCancelled call takes the CancelledException path below.
					helper.updateSubMessage(Messages
							.getMessage("RETRIEVING_DATA_FROM_SERVER"), 2);

					helper.checkCancelled();

					// Fetches the whole tree for the host and user held in
					// RSMVisualRequestHelper's static fields.
					ListNodeElement rootElem = RSMVisualRequestHelper
							.getDefault().getRSMTreeData(
									RSMVisualRequestHelper.rsmhostURL,
									RSMVisualRequestHelper.userName);

					helper.updateSubMessage(Messages
							.getMessage("BUILDING_RSM_TREE"), 4);

					helper.checkCancelled();

					// A null root leaves the current tree untouched, yet DONE is still reported.
					if (rootElem != null) {
						tvp.getTreeView().buildRsltTree(rootElem, tvp);

						if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_TEMPLATE)) {
							// Add the KPI Template folder to the tree view
							rsmTV.getKPITemplateFolder();

							rsmTV.addKpiTree();
						}
					}

					helper.updateSubMessage(Messages.getMessage("DONE"), 5);

				} catch (CancelledException ieee) {

					// Since the user cancelled the job; roll back
					// the tv to its previous state
					tvp.rollbackToPrevoiusTree();
					// After the rollback the cancel is logged as a warning; all other failures are
					// logged as severe and leave the tree in whatever state building reached.
					logger
							.log(
									Level.WARNING,
									LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ieee);  //$NON-NLS-1$
					return;

				} catch (Exception e1) {

					logger
							.log(
									Level.SEVERE,
									LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e1); //$NON-NLS-1$
					return;

				} finally {

					helper.done();

				}

			}

		};

		try {

			// Run the loader under the progress dialog
			helper.start(tBar);

		} catch (CancelledException ce) {
			logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ce); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns a tree in which each child whose resource class equals equiupmentType is kept only
	 * if its type matches one of equipmentTypes ignoring case; other children are kept and
	 * filtered in turn. Example: a node with children Pump and Valve and types {"Pump"} keeps one
	 * child, so a copy of the node with only Pump is returned. An unchanged node is returned as
	 * the same object.
	 */
	public static ListNodeElement filterTreeForEquipmentTypes(ListNodeElement anElem, String[] equipmentTypes) {
		ArrayList<ListNodeElement> list = new ArrayList<ListNodeElement>();
		ListNodeElement elem = anElem;

		// Leaves have no child list and are returned as they are.
		if ( anElem.getChildren() == null ) return elem;
		
		// Children of the two diagram folders are kept exactly as they are, without recursion or
		// checks.
		for (int i = 0; i < anElem.getChildren().size(); i++) {
			
			// Children of the myDiagrams/otherDiagrams folders are kept unfiltered
			if ( anElem.getInfo().getId().getId().equalsIgnoreCase("local:folder/myDiagrams") || 
				 anElem.getInfo().getId().getId().equalsIgnoreCase("local:folder/otherDiagrams") ) {
				list.add((ListNodeElement) anElem.getChildren().get(i));
				continue;
			}
			
			// Children missing info or resource class are logged with their label when one exists
			// and are left out.
			if ( ((ListNodeElement) anElem.getChildren().get(i)).getInfo() == null ||
					((ListNodeElement) anElem.getChildren().get(i)).getInfo().getResourceClass() == null ) {
					logger.log(Level.SEVERE, "CDIST0627E",//$NON-NLS-1$	
							((ListNodeElement) anElem.getChildren().get(i)).getInfo() != null
							? ((ListNodeElement) anElem.getChildren().get(i)).getInfo().getLabel()
							: null); 
					continue;
			}

			// An empty equipmentTypes array drops every child of that resource class.
			if (((ListNodeElement) anElem.getChildren().get(i)).getInfo()
					.getResourceClass().equalsIgnoreCase(equiupmentType)) {
				for (int cnt = 0; cnt < equipmentTypes.length; cnt++) {
					if (((ListNodeElement) anElem.getChildren().get(i))
							.getInfo().getType().equalsIgnoreCase(
									equipmentTypes[cnt])) {

						list.add(filterTreeForEquipmentTypes(
								(ListNodeElement) anElem.getChildren().get(i),
								equipmentTypes));
						break;
					}
				}

			} else
				list.add(filterTreeForEquipmentTypes(
						(ListNodeElement) anElem.getChildren().get(i),
						equipmentTypes));

		}

		// Copy on write: a new node is made only when a child was dropped or a child came back as
		// a copy, so untouched subtrees remain the original objects. Nodes built by getTrimmedTree
		// are already copies, so their parents on the path are copied again here.
		if (list.size() < anElem.getChildren().size() || isAnyNodeCopied(list)) {
			
			elem = shallowCopy(anElem, false);
			elem.setChildren(list);
		}
		
		return elem;
	}
	
	/**
	 * True when any element in the list was made by shallowCopy, meaning a change happened
	 * somewhere below.
	 */
	private static boolean isAnyNodeCopied(ArrayList<ListNodeElement> list) {
		
		for(int i=0; i<list.size(); i++) {
			if (list.get(i).isCopy())
				return true;
		}
		
		return false;
	}
	
	/**
	 * Depth-first search for nodeID ignoring case; the first match in child order wins. For root
	 * R, child A and target B under A it returns R' holding only A', and A' holding only B', where
	 * B' keeps B's children.
	 */
	private ListNodeElement getTrimmedTree(ListNodeElement anElem, String nodeID) {
		
		ListNodeElement lne = null;
		// The id chain is checked for nulls before comparing, so nodes without ids are passed over
		// and their children searched.
		if ( isNodeIDValid( anElem ) && anElem.getInfo().getId().getId().equalsIgnoreCase(nodeID)) {
			lne = shallowCopy(anElem, true);
		} else 	if (anElem.getChildren() != null) {
			for (int i = 0; i < anElem.getChildren().size(); i++) {
				lne = getTrimmedTree((ListNodeElement) anElem.getChildren().get(i), nodeID);
				if (lne != null) {
					// Each ancestor on the found path gets a fresh one-element child list, so its
					// other children are cut from the result while the original node keeps them.
					ListNodeElement parentLne = shallowCopy(anElem, false);
						parentLne.setChildren(new ArrayList<ListNodeElement>() );
						parentLne.getChildren().add(lne);
						lne = parentLne;
						break;
				}
			}
		}
		
		return lne;
	}
	
	/**
	 * True only when the node, its info, the info's id and the inner id are all non-null.
	 */
	private boolean isNodeIDValid( ListNodeElement anElem ) {
		
		// Check for valid info member and id for new missing data node
		if ( anElem != null && anElem.getInfo() != null && anElem.getInfo().getId() != null && anElem.getInfo().getId().getId() != null )
			return true;
		
		return false;
	}
	
	
	/**
	 * Builds a new node whose properties are taken from the getters of anElem. With isFound the
	 * child list from anElem is set on it; otherwise children are left for the caller to set.
	 */
	private static ListNodeElement shallowCopy(ListNodeElement anElem, boolean isFound) {

		ListNodeElement lne = new ListNodeElement();
	
		if(isFound)
			lne.setChildren(anElem.getChildren());		
		
		lne.setConnectedElements(anElem.getConnectedElements());
		lne.setDragToCanvas(anElem.isDragToCanvas());
		lne.setExpanded(anElem.isExpanded());
		lne.setInfo(anElem.getInfo());
		lne.setLeafNode(anElem.isLeafNode());
		lne.setMeasurements(anElem.getMeasurements());
		lne.setParentId(anElem.getParentId());
		lne.setTreeIcon(anElem.getTreeIcon());
		lne.setUserID(anElem.getUserID());
		lne.setWidgetType(anElem.getWidgetType());
		
		// Marks the node as a copy; isAnyNodeCopied relies on this flag.
		lne.setCopy(true);
		
		return lne;
	}

	/**
	 * True for a non-null string with at least one non-whitespace character.
	 */
	private boolean isValidString( String str ) {

		if ( str != null && str.trim().length() > 0 )
			return true;

		return false;
	}
	
	/**
	 * Every popup component is made visible except the last one, the role admin submenu, which is
	 * shown only when the user's roles contain "iicstudioAdmin" or "iicsystemAdmin".
	 */
	public void showPopup(int x, int y) {
		
		for (int i=0; i<popup.getComponentCount(); i++) {
			if (i != (popup.getComponentCount() - 1))
				popup.getComponent(i).setVisible(true);
			else popup.getComponent(i).setVisible(JMSHelper.getDefault_2().getUserRole().contains("iicstudioAdmin") || JMSHelper.getDefault_2().getUserRole().contains("iicsystemAdmin"));
		}
		
		// The popup is shown relative to theTree, so x and y are in that tree's coordinates.
		popup.show(getTheTree(), x, y);
	}
	
	public JPopupMenu getPopup() {
		return popup;
	}
	
	/**
	 * Null until setTheTree is called; dialogs then center on the screen and the popup has no
	 * invoker.
	 */
	public JTree getTheTree() {
		return theTree;
	}
	
	public void setTheTree(JTree theTree) {
		this.theTree = theTree;
	}
}
