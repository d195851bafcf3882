/*
 * Builds and handles the right-click preference menu of the RSM tree view: personal role
 * perspectives (create, choose, delete), a full data reload, and role administration. buildMenu
 * fills a single static popup whose items all report back to actionPerformed, which branches on
 * the clicked item's label. Choosing a stored perspective reads a "nodeId;type,type" value, cuts
 * the server tree down to the path to that node with getTrimmedTree, prunes equipment children
 * with filterTreeForEquipmentTypes, and swaps a new RSMTreeView into the panel. Server work runs
 * inside an IIFProgressHelper. buildMenu must run before any action that reads rsmTV, and
 * setTheTree must run before showPopup and the dialogs that use the tree as parent.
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
 * Registered as the listener of every menu item, so one instance handles every entry of the popup
 * it last built.
 */
public class RSMPreferencePopupHandler implements ActionListener {

	/**
	 * These localized strings serve as both item labels and action commands: an item built without
	 * an explicit command reports its text, and actionPerformed matches that text
	 * case-insensitively.
	 */
	public static final String createRolePerspective = Messages.getMessage("CONNECTIVITY.CREATE.TITLE");
	public static final String choosePerspective = Messages.getMessage("CONNECTIVITY.CHOOSE.VIEW.TITLE");
	public static final String deletePerspective = Messages.getMessage("CONNECTIVITY.DELETE.VIEW.TITLE");
	public static final String loadData = Messages.getMessage("CONNECTIVITY.LOAD.TITLE");

	/**
	 * Resource class that marks a node as equipment; only children of this class are tested
	 * against the chosen equipment types when filtering.
	 */
	public static final String equiupmentType = Messages.getMessage("RSMPreferencePopupHandler.RSM_WorkEquipment");

	public static final String roleAdmin = Messages.getMessage("RSM.ROLE.ADMIN");

	public static final String roleCfg = Messages.getMessage("RSM.ROLE.CFG");

	public static final String roleMap = Messages.getMessage("RSM.ROLE.MAPPING");
	public static final String personalRoleMap = Messages.getMessage("RSM.PERSONALROLE.MAPPING");
	public static final String refreshRoleCache = Messages.getMessage("RSM.ROLE.REFRESH");

	/**
	 * Static, so every handler instance shares one popup; whichever instance called buildMenu last
	 * owns the items and receives their events.
	 */
	private static JPopupMenu popup = new JPopupMenu();
	/**
	 * Parent for the option dialogs and invoker for popup.show; null until setTheTree is called.
	 */
	private JTree theTree;
	/**
	 * Set by buildMenu; the choose, delete, load-data and reload paths call getScrollPane on it
	 * and expect it to be an RSMTreeViewPanel.
	 */
	private RSMTreeView rsmTV = null;

	private static Logger logger = Logger.getLogger(RSMPreferencePopupHandler.class.getName());

	/**
	 * Builds the popup menu
	 *
	 */
	public void buildMenu(RSMTreeView irsmTV) {
		rsmTV = irsmTV;

		// Clears earlier entries so repeated calls rebuild the menu instead of appending
		// duplicates.
		popup.removeAll();

		JMenuItem menuItem = null;

		JMenu menu = new JMenu(personalRoleMap);
		popup.add(menu);
		menu.add(menuItem = new JMenuItem(createRolePerspective, ImageUtil.NEW_VIEW_FILTER));
		menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		menuItem.addActionListener(this);
		menu.addSeparator();

		menu.add(menuItem = new JMenuItem(choosePerspective, ImageUtil.SELECT_VIEW_FILTER));
		menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		menuItem.addActionListener(this);
		menu.addSeparator();

		menu.add(menuItem = new JMenuItem(deletePerspective, ImageUtil.DELETE_MM));
		menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		menuItem.addActionListener(this);

		popup.addSeparator();
		popup.add(menuItem = new JMenuItem(loadData, ImageUtil.SELECT_VIEW_FILTER));
		menuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		menuItem.addActionListener(this);

		popup.addSeparator();
		// The role administration submenu is added last on purpose: showPopup treats the popup's
		// final component as the admin-only entry.
		menu = new JMenu(roleAdmin);
		JMenuItem cfgItem = new JMenuItem(roleCfg, ImageUtil.NEW_VIEW_FILTER);
		JMenuItem mapItem = new JMenuItem(roleMap, ImageUtil.NEW_VIEW_FILTER);
		JMenuItem refreshItem = new JMenuItem(refreshRoleCache, ImageUtil.NEW_VIEW_FILTER);

		popup.add(menu);
		menu.add(cfgItem);
		menu.add(mapItem);
		menu.add(refreshItem);

		cfgItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		cfgItem.addActionListener(this);

		mapItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		mapItem.addActionListener(this);

		refreshItem.setHorizontalTextPosition(SwingConstants.RIGHT);
		refreshItem.addActionListener(this);

	}

	@Override
	public void actionPerformed(ActionEvent e) {

		System.out.println(Messages.getMessage("RSMPreferencePopupHandler.5") + e.getActionCommand() + Messages.getMessage("RSMPreferencePopupHandler.6"));

		// Each branch compares against one label constant; a command matching none of them does
		// nothing.
		if (e.getActionCommand().equalsIgnoreCase(createRolePerspective)) {
			// The role properties go to a CustomizePerspective editor, which is anchored on the
			// original tree rather than theTree.
			ArrayList<UserProperties> roleProperties = (ArrayList<UserProperties>) PerferenceRoleJMSHelper.getDefault_3().findAllRoleProperties();
			CustomizePerspective cp = new CustomizePerspective();
			cp.setRoleProperties(roleProperties);
			cp.displayPerspectiveMenu(RSMTreeView.getTheOriginalTree1());
		} else if (e.getActionCommand().equalsIgnoreCase(deletePerspective)) {
			final ArrayList<UserProperties> roleProperties = (ArrayList<UserProperties>) PerferenceRoleJMSHelper.getDefault_3().findAllRoleProperties();
			ArrayList<String> roleNames = new ArrayList<String>();

			// Lists perspectives by parameter name only; unlike the choose branch, there is no
			// default entry, so list index equals property index.
			for (int i = 0; i < roleProperties.size(); i++) {
				roleNames.add(roleProperties.get(i).getParmName());
			}
			final JList jList = new JList(roleNames.toArray(new String[roleNames.size()]));

			jList.setBackground(Color.white);
			jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			JScrollPane jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new java.awt.Rectangle(73, 16, 183, 169));
			jScrollPane1.setViewportView(jList);

			int cnt = JOptionPane.showOptionDialog(getTheTree(),
					new Object[] { jScrollPane1 },
					Messages.getMessage("RSMPreferencePopupHandler.DeletePerspectiveTitle"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					ImageUtil.DELETE_MM, null, null);
			// With DEFAULT_OPTION the dialog has a single OK button; closing the window returns
			// CLOSED_OPTION (-1), which ends the action here.
			if (cnt != JOptionPane.OK_OPTION) {
				return;
			} else {
				// OK with nothing selected (index -1) ends the action without contacting the
				// server.
				if (jList.getSelectedIndex() > -1) {
					IIFProgressHelper helper = new IIFProgressHelper(rsmTV.getScrollPane(),
							Messages.getMessage("BUILDING_RSM_TREE"),
							Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
					Runnable runnable = new Runnable() {
						public void run() {
							try {
								String str = jList.getSelectedValue().toString();
								// The delete request is keyed by the current user name plus the
								// selected perspective name.
								PerferenceRoleJMSHelper.getDefault_3().deleteRoleProperty(RSMVisualRequestHelper.getUserName(), str);
							} catch (final Exception ex) {
								logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), Messages.getMessage("BUILDING_RSM_TREE")), ex);
								return;
							} finally {
								// Runs on success and on failure, so the progress display is
								// always closed.
								helper.done();
							}
						}
					};
					try {
						// Only a cancellation reported by start itself is caught here; failures
						// inside the runnable are logged in its own catch.
						helper.start(runnable);
					} catch (CancelledException e1) {
						logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), Messages.getMessage("BUILDING_RSM_TREE")), e1);
						return;
					}
				}
			}
		} else if (e.getActionCommand().equalsIgnoreCase(choosePerspective)) {
			ArrayList<UserProperties> roleProperties = (ArrayList<UserProperties>) PerferenceRoleJMSHelper.getDefault_3().findAllRoleProperties();

			if (roleProperties == null) {
				roleProperties = new ArrayList<UserProperties>();
			}
			ArrayList<String> roleNames = new ArrayList<String>();
			// Index 0 is the built-in default, so stored properties sit one position later in the
			// list than in roleProperties.
			roleNames.add(Messages.getMessage("RSMPreferencePopupHandler.DefaultRole"));
			for (int i = 0; i < roleProperties.size(); i++) {
				roleNames.add(roleProperties.get(i).getParmName());
			}
			final JList jList = new JList(roleNames.toArray(new String[roleNames.size()]));

			jList.setBackground(Color.white);
			jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			JScrollPane jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new java.awt.Rectangle(73, 16, 183, 169));
			jScrollPane1.setViewportView(jList);

			int cnt = JOptionPane.showOptionDialog(getTheTree(),
					new Object[] { jScrollPane1 },
					Messages.getMessage("RSMPreferencePopupHandler.ChoosePerspectiveTitle"),
					JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
					ImageUtil.SELECT_VIEW_FILTER, null, null);
			if (cnt != JOptionPane.OK_OPTION) {
				return;
			} else {
				if (jList.getSelectedIndex() > -1) {
					// The inner class needs an effectively final reference, and roleProperties may
					// be reassigned when it was null.
					final ArrayList<UserProperties> capturedRoleProperties = roleProperties;
					IIFProgressHelper helper = new IIFProgressHelper(rsmTV.getScrollPane(),
							Messages.getMessage("BUILDING_RSM_TREE"),
							Messages.getMessage("ACCESSING_SERVER"), true, 1, 5);
					Runnable runnable = new Runnable() {
						public void run() {
							try {
								// The default choice rebuilds the full, unfiltered server tree in
								// a fresh RSMTreeView and sets no equipment types.
								if (jList.getSelectedIndex() == 0) {
									RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV.getScrollPane();
									RSMTreeView tv = new RSMTreeView();
									tvp.getViewport().remove(rsmTV
											.getTheTree1());
									tv.buildRsltTree(RSMDataRequestHelper
											.getDefault_2().getRootNodeElement(), tvp);
									tvp.setTreeView(tv);
									// After the swap, listeners are told the tree view changed and
									// the table panel, if any, reattaches its tree listener.
									rsmTV.fireActionPerformed(tvp, "Tree View Changed");

									if (tvp.getTbleViewPnl() != null) {
										tvp.getTbleViewPnl().initialzeTreeViewListener();
									}
									helper.updateSubMessage(Messages.getMessage("DONE"), 5); // done
								} else {
									String str = jList.getSelectedValue().toString();
									// Takes the first property whose name matches, ignoring case,
									// and stops there with the break below.
									for (int i = 0; i < capturedRoleProperties.size(); i++) {
										if (capturedRoleProperties.get(i).getParmName().equalsIgnoreCase(str)) {
											// The value must hold a ';'. For "R1;pump,valve", cnt
											// is 2, the node id is "R1", and the types are "pump"
											// and "valve". With no ';', substring throws and the
											// catch below logs it.
											int cnt = capturedRoleProperties.get(i).getParmValue().indexOf(";");
											str = capturedRoleProperties.get(i).getParmValue().substring(0, cnt);
											if (rsmTV != null) {
												// Checks for cancellation before each slow step, so
												// a cancel stops work before the next server call or
												// tree build.
												helper.checkCancelled();
												helper.updateSubMessage(MessageFormat.format(
														Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"),
														str), 1);

												RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV.getScrollPane();
												ListNodeElement rootElem = RSMDataRequestHelper
														.getDefault_2().getRootNodeElement();

												helper.checkCancelled();
												helper.updateSubMessage(MessageFormat.format(Messages.getMessage("BUILDING_RSM_TREE"), str), 3);

												// If the stored node is the root itself, the whole
												// tree is used; otherwise only the path from the
												// root down to that node is kept.
												rootElem = rootElem.getInfo().getId().getId()
														.equalsIgnoreCase(str)
														? rootElem : getTrimmedTree(rootElem, str); // getting new root node

												// getTrimmedTree returns null when no node has that
												// id. An error dialog is shown, and the finally
												// block still closes the progress display.
												if (rootElem == null) {
													JOptionPane.showMessageDialog(null,
															Messages.getMessage("RSMPreferencePopupHandler.InvalidDataPerspective")
															+ capturedRoleProperties.get(i).getUserId(),
															Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurred"),
															JOptionPane.ERROR_MESSAGE);
													return;
												}
												// now prepare the eqs filter
												StringTokenizer st = new StringTokenizer(capturedRoleProperties.get(i).getParmValue().substring(cnt + 1), ",");
												String[] equipmentTypes = new String[st.countTokens()];
												int j = 0;
												while (st.hasMoreTokens()) {
													equipmentTypes[j] = st.nextToken();
													j++;
												}
												// The types go both into the filter and onto the new
												// view, so later work on that view knows which
												// filter is active.
												rootElem = filterTreeForEquipmentTypes(rootElem, equipmentTypes);
												RSMTreeView tv = new RSMTreeView();
												tv.setEquipmentTypes(equipmentTypes);
												// The old tree is removed from the viewport before
												// the new one is built into the same panel.
												tvp.getViewport().remove(rsmTV.getTheTree1());
												tv.buildRsltTree(rootElem, tvp);
												tvp.setTreeView(tv);
												rsmTV.fireActionPerformed(tvp, "Tree View Changed");

												if (tvp.getTbleViewPnl() != null) {
													tvp.getTbleViewPnl().initialzeTreeViewListener();
												}
												helper.updateSubMessage(Messages.getMessage("DONE"), 5); // done
											}
											break;
										}
									}
								}
							} catch (final Exception ex) {
								logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), Messages.getMessage("BUILDING_RSM_TREE")), ex);
								return;
							} finally {
								helper.done();
							}
						}
					};
					try {
						helper.start(runnable);
					} catch (CancelledException e1) {
						logger.log(Level.WARNING, MessageFormat.format(LogMessages.getMessage("USER_CANCELLED_OPERATION_FOR"), Messages.getMessage("BUILDING_RSM_TREE")), e1);
						return;
					}
				}
			}
		} else if (e.getActionCommand().equalsIgnoreCase(loadData)) {
			// Loading is confirmed against the panel's grandparent if there is one, else its
			// parent, which may be null.
			RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV.getScrollPane();
			Component parentComponent = tvp.getParent();
			if (parentComponent != null && parentComponent.getParent() != null) {
				parentComponent = parentComponent.getParent();
			}
			int result = JOptionPane.showConfirmDialog(
					parentComponent,
					Messages.getMessage("RSMPreferencePopupHandler.LoadRSMDataDialogQuestion"),
					Messages.getMessage("RSMPreferencePopupHandler.LoadRSMDataDialogTitle"), JOptionPane.YES_NO_OPTION);

			if (result == JOptionPane.YES_OPTION) {
				// The editor listener is read before the reload and added afterwards to the
				// connectivity-diagram and P&ID popup handlers of the resulting tree.
				ActionListener editor = tvp.getEditorListener();
				loadDataFromServer(parentComponent);
				if (editor != null) {
					tvp.getTreeView().getTheTree1().getConnectivityDiagramPopupHandler().addActionListener(editor);
					tvp.getTreeView().getTheTree1().getPnidPopupHandler().addActionListener(editor);
					// clear any equipment type filter
					String[] equipmentTypes = null;
					// Passing null clears any perspective filter, since the reloaded tree is
					// unfiltered.
					tvp.getTreeView().setEquipmentTypes(equipmentTypes);
				}
			}
		} else if (e.getActionCommand().equalsIgnoreCase(roleCfg)) {

			// Role data is fetched first and then shown in a RoleConfiguration panel anchored on
			// the original tree.
			ArrayList<ConfigRole> roleData = RoleConfigRequestHelper.getDefault_2().getRoleData();

			RoleConfiguration rc = new RoleConfiguration();
			rc.setRoleData(roleData);
			rc.displayRoleConfigurationPanel(RSMTreeView.getTheOriginalTree1());
		} else if (e.getActionCommand().equalsIgnoreCase(roleMap)) {

			ArrayList<ConfigUser> userData = RoleConfigRequestHelper.getDefault_2().getUserData();
			// The user panel needs both the user records and the full list of group names before
			// it is displayed.
			String[] groups = RoleConfigRequestHelper.getDefault_2().getAllGroupData();
			UserConfiguration uc = new UserConfiguration();
			uc.setUserData(userData);
			uc.setGroups(groups);
			uc.displayUserConfigurationPanel();
		} else if (e.getActionCommand().equalsIgnoreCase(refreshRoleCache)) {
			// Resets the cached tree data and the measurement cache; nothing is redrawn here.
			RSMDataRequestHelper.getDefault_2().initTreeHashData();
			RSMMeasurementRequestHelper.getDefault_2().initializeCache();
		}
	}

	/**
	 *
	 * Given a Component to parent the dialogs to load the data from the server
	 *
	 * @param parentComponent
	 */
	private void loadDataFromServer(Component parentComponent) {
		// Progress is parented to the component that the load-data branch resolved for its
		// confirmation dialog.
		IIFProgressHelper helper = new IIFProgressHelper(parentComponent,
				Messages.getMessage("INIT_RSM_DATA"), Messages.getMessage("ACCESSING_SERVER"),
				true, 1, 5);
		final RSMTreeViewPanel tvp = (RSMTreeViewPanel) rsmTV.getScrollPane();
		Runnable tBar = new Runnable() {
			@Override
			public void run() {
				try {
					helper.updateSubMessage(Messages.getMessage("RETRIEVING_DATA_FROM_SERVER"), 2); // job started
					helper.checkCancelled();
					// Fetches a fresh root from the RSM host as the configured user; a null result
					// leaves the current tree in place.
					ListNodeElement rootElem = RSMVisualRequestHelper.getDefault().getRSMTreeData(RSMVisualRequestHelper.rsmhostURL, RSMVisualRequestHelper.userName);
					helper.updateSubMessage(Messages.getMessage("BUILDING_RSM_TREE"), 4); // building tree
					helper.checkCancelled();
					if (rootElem != null) {
						// Rebuilds into the panel's existing tree view instead of creating a new
						// RSMTreeView as the choose branch does.
						tvp.getTreeView().buildRsltTree(rootElem, tvp);
					}
					helper.updateSubMessage(Messages.getMessage("DONE"), 5); // done
				} catch (final CancelledException ex) {
					/* operation cancelled */
					tvp.rollbackToPrevoiusTree();
					logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), ex);
				} catch (Exception e) {
					logger.log(Level.SEVERE, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
				} finally {
					helper.done();
				}
			}
		};
		try {
			helper.start(tBar);
		} catch (CancelledException e) {
			logger.log(Level.WARNING, LogMessages.getMessage("RSMTREE.LOAD.FAIL"), e);
			return;
		}
	}

	/**
	 *
	 * @param anElem
	 * @param equipmentTypes
	 * @return the node, replaced by a copy with the filtered children if any child was dropped or copied
	 */
	public static ListNodeElement filterTreeForEquipmentTypes(ListNodeElement anElem, String[] equipmentTypes) {

		// Walks the tree depth-first. Under one of the two diagram folder ids, every child is kept
		// unchanged without recursion. Any other child with a null info or resource class is
		// dropped and reported. An equipment-class child is kept and filtered only if its type
		// equals one of equipmentTypes, ignoring case. Any other child is kept and filtered. An
		// empty types array therefore drops every equipment child.
		ArrayList<ListNodeElement> list = new ArrayList<ListNodeElement>();
		ListNodeElement elem = anElem;

		// A node whose children list is null is returned as is, with no copy.
		if (anElem.getChildren() == null) {
			return elem;
		}

		for (int i = 0; i < anElem.getChildren().size(); i++) {
			// workaround to show diagram folders
			if (anElem.getInfo().getId().getId().equalsIgnoreCase("local:folder/myDiagrams") || anElem.getInfo().getId().getId().equalsIgnoreCase("local:folder/otherDiagrams")) {
				list.add(anElem.getChildren().get(i));
			} else {

				if (anElem.getChildren().get(i).getInfo() != null && anElem.getChildren().get(i).getInfo().getResourceClass() != null) {
					if (anElem.getChildren().get(i).getInfo().getResourceClass().equalsIgnoreCase(equiupmentType)) {
						for (int cnt = 0; cnt < equipmentTypes.length; cnt++) {
							if (anElem.getChildren().get(i).getInfo().getType().equalsIgnoreCase(equipmentTypes[cnt])) {
								list.add(filterTreeForEquipmentTypes(anElem.getChildren().get(i), equipmentTypes));
								break;
							}
						}
					} else {
						list.add(filterTreeForEquipmentTypes(anElem.getChildren().get(i), equipmentTypes));
					}
				} else {
					System.out.println(Messages.getMessage("RSMPreferencePopupHandler.ErrorOccurredInData")
							+ (anElem.getChildren().get(i).getInfo() != null ? anElem.getChildren().get(i).getInfo().getLabel() : null));
				}
			}
		}

		// The node is copied only when something changed below it. For example, if two of three
		// children survive, the size check copies it; if every child survives but one was copied
		// deeper down, isAnyNodeCopied does. Unchanged subtrees keep sharing the original nodes.
		if (list.size() < anElem.getChildren().size() || isAnyNodeCopied(list)) {
			elem = shallowCopy(anElem, false);
			elem.setChildren(list);
		}

		return elem;
	}

	/**
	 * True if any node in the list carries the copy flag set by shallowCopy; an empty list gives
	 * false.
	 */
	private static boolean isAnyNodeCopied(ArrayList<ListNodeElement> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCopy()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth-first search for the first node whose id matches nodeID, ignoring case. Each ancestor
	 * on the path is copied with a new list that holds only the next step. For root R with
	 * children A and B, and B holding C, searching "C" yields R' holding B' holding C', where C'
	 * shares C's children. Returns null if no node matches.
	 */
	private ListNodeElement getTrimmedTree(ListNodeElement anElem, String nodeID) {
		ListNodeElement lne = null;
		// A node with no usable id is never a match, but its children are still searched.
		if (isNodeIDValid(anElem) && anElem.getInfo().getId().getId().equalsIgnoreCase(nodeID)) {
			lne = shallowCopy(anElem, true);
		} else if (anElem.getChildren() != null) {
			for (int i = 0; i < anElem.getChildren().size(); i++) {
				lne = getTrimmedTree(anElem.getChildren().get(i), nodeID);
				if (lne != null) {
					// Passing false keeps this copy from sharing the original children list, so
					// adding the single path child cannot change the source tree.
					ListNodeElement parentLne = shallowCopy(anElem, false);
					parentLne.setChildren(new ArrayList<ListNodeElement>());
					parentLne.getChildren().add(lne);
					lne = parentLne;
					return lne;
				}
			}
		}
		return lne;
	}

	/**
	 * Guards each step of the info-id chain so a missing link gives false instead of an exception.
	 */
	private boolean isNodeIDValid(ListNodeElement anElem) {
		if (anElem != null && anElem.getInfo() != null && anElem.getInfo().getId() != null && anElem.getInfo().getId().getId() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Copies each listed field by reference into a new node and marks it as a copy. Only the
	 * matched node, built with isFound true, shares its children list; other callers set their own
	 * children afterwards.
	 */
	private static ListNodeElement shallowCopy(ListNodeElement anElem,
			boolean isFound) {
		ListNodeElement lne = new ListNodeElement();
		if (isFound) {
			lne.setChildren(anElem.getChildren());
		}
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
		// This flag is what isAnyNodeCopied looks for, so a copy deep in the tree forces its
		// ancestors to be copied while filtering.
		lne.setCopy(true);
		return lne;
	}

	/**
	 * True only for a non-null string with at least one character that is not whitespace.
	 */
	private boolean isValidString(String str) {
		if (str != null && str.trim().length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Shows the popup; the last entry is only visible to studio admins.
	 *
	 * @param x int
	 * @param y int
	 */
	public void showPopup(int x, int y) {
		// Every component but the last is made visible again, since an earlier call may have
		// hidden items.
		for (int i = 0; i < popup.getComponentCount(); i++) {
			if (i != popup.getComponentCount() - 1) {
				popup.getComponent(i).setVisible(true);
			} else {
				// The final component, the role administration submenu, stays visible only when
				// the user's role value contains "studioAdmin".
				popup.getComponent(i).setVisible(JMSHelper.getDefault_2().getUserRole().contains("studioAdmin"));
			}
		}
		popup.show(getTheTree(), x, y);
	}

	/**
	 * Returns the shared static popup, so changes made through it affect every handler instance.
	 */
	public JPopupMenu getPopup() {
		return popup;
	}

	public JTree getTheTree() {
		return theTree;
	}

	public void setTheTree(JTree theTree) {
		this.theTree = theTree;
	}

}
