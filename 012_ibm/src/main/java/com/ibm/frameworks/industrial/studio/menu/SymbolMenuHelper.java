/*
 * Shows a per-node popup menu for dashboard diagrams and runs whichever operation the user picks
 * from it. showPopupMenu builds the option list from the node's ID prefix, its connections, user
 * roles and unacknowledged model-change log entries, shows it in a dialog, then dispatches to the
 * property-sheet, connections, model-change, KPI-editor or KPI-update handlers.
 * Connectivity-diagram equipment nodes get an equipment panel whose data round-trips as XML
 * through the node's iifSubscriptions property. Other nodes use one shared modal property-sheet
 * dialog, built on first use and kept in fields for reuse. That dialog also holds a replaceable
 * unit-of-measure mouse listener.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.service.api.KpiServiceException;
import com.ibm.frameworks.industrial.kpi.studio.KPIInstanceVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMConstants;
import com.ibm.frameworks.industrial.rdf.RDFWorkEquipment;
import com.ibm.frameworks.industrial.rest.client.exception.RestClientInvalidRequestException;
import com.ibm.frameworks.industrial.rest.exception.KeyedRuntimeException;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiErrorHelper;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangeDetailsSplitPanel;
import com.ibm.frameworks.industrial.studio.modelchange.ModelChangesTableView;
import com.ibm.frameworks.industrial.studio.monitoring.listener.MonitoredSymbolListener;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.iss.iic.ssf.applet.user.functionalarea.FunctionalArea;
import com.ibm.iss.iic.ssf.applet.user.roles.RolesHelper;
import com.ibm.util.EncodeObjectToXML;

import ilog.views.IlvPoint;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardException;
import ilog.views.dashboard.IlvDashboardSymbol;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.UUID;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * This class allows the user to show the properties of the symbol
 *
 */
public class SymbolMenuHelper {
	/** The diagrammer propertySheet */
	private IlvDiagrammerPropertySheet propertySheet;

	/** The diagrammer propertySheetDialog */
	private JDialog propertySheetDialog;

	/** The unit of measure listener currently on the property sheet table */
	private MouseListener uomMouseListener;

	/** the frame for new equipment connections */
	private JFrame connectivityPropertySheetFrame;

	/** The dashboard editor */
	private IlvDashboardEditor de;

	/**
	 * Menu labels are resolved once when the class loads, and showPopupMenu dispatches by
	 * comparing the chosen text to these exact strings.
	 */
	private static final String UPDATE_ON_EVENT = Messages.getMessage("NODE.PROPERTIES.UPDATEONEVENT");
	private static final String RELOAD_KPI_VALUE = Messages.getMessage("NODE.PROPERTIES.CURRENTKPIVALUE");
	private static final String STOP_UPDATE_ON_EVENT = Messages.getMessage("NODE.PROPERTIES.STOPUPDATEONEVENT");

	/**
	 * Constructor
	 * 
	 * @param de
	 */
	public SymbolMenuHelper(IlvDashboardEditor de) {
		// showPopupMenu casts this editor to DashboardEditor, so it must be of that type for the
		// menu to work.
		this.de = de;

	}
	// ==================================Start Connectivity Properties
	// Helpers=============================================================

	private boolean isValidStr(String str) {
		// True only for a non-null string that has at least one character that is not whitespace.
		if (str != null && str.trim().length() > 0)
			return true;
		return false;
	}

	/**
	 * Flags whether the equipment in the panel counts as changed, copies a new name into the node
	 * label, and returns the panel's RDFWorkEquipment encoded as an XMLEncoder string for storage
	 * in iifSubscriptions.
	 */
	private String getDataForProperty(EquipmentPropertiesPanel epp, IlvDefaultSDMNode sdmNode, IlvDiagrammer diagrammer) {
		boolean changed = false;
		ListNodeElement treeNode = null;
		String text = null;

		// An ID that starts with the generated prefix "genrdfid:" always marks the equipment as
		// changed.
		changed = epp.getIDField().getText().startsWith("genrdfid:");

		Object prop = sdmNode.getProperty("label");
		text = prop != null ? prop.toString().trim() : null;

		// The label is only overwritten when the node already has a non-blank label that differs
		// from the name field; a blank existing label leaves the model untouched.
		boolean nameChanged = isValidStr(text) && !(text.equals(epp.getNameField().getText()));
		if (nameChanged)
			((IlvDiagrammer) diagrammer).getEngine().getModel()
					.setObjectProperty(sdmNode, "label",
							epp.getNameField().getText());

		// Any non-blank alias or description sets the flag, whether or not it differs from what
		// was stored before.
		changed = changed || nameChanged || isValidStr(epp.getAliasField().getText());
		changed = changed || isValidStr(epp.getDescriptionField().getText());

		// only when nothing else changed, check whether the parent id differs
		// from the parent of the matching tree node
		if (!changed && isValidStr(epp.getParentIDField().getText())) {
			text = epp.getIDField().getText();
			// First tries an exact tree node for the equipment ID.
			treeNode = RSMDataRequestHelper.getDefault_2().getTreeNodeById(text);

			if (treeNode == null) {
				// If no exact match exists, starts from the parent tree data and follows first
				// children down to a leaf, so the comparison uses that leaf's parent ID.
				treeNode = RSMDataRequestHelper.getDefault_2().getRSMParentTreeData(text);

				// drill down through the first children
				while (treeNode != null && treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
					treeNode = ((ListNodeElement) treeNode.getChildren().get(0));
				}
			}

			// Changed only when a tree node was found and its parent ID differs from the panel's
			// parent ID text; no tree node means not changed.
			changed = treeNode != null && !treeNode.getParentId().equals(epp.getParentIDField().getText());
		}

		RDFWorkEquipment equipmentVO = epp.getVOFromData();

		// The changed flag travels inside the encoded object so whoever reads iifSubscriptions
		// later can see it.
		equipmentVO.setHasChanged(changed);
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

		XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(byteStream));

		encoder.writeObject(equipmentVO);

		// Closing the encoder flushes the buffered stream and finishes the XML, which must happen
		// before the bytes are read back as text.
		encoder.close();

		// The bytes become a String in the platform default charset, the same one
		// showConnectivityProperties uses when turning the text back into bytes.
		text = byteStream.toString();

		return text;
	}

	/**
	 * Shows the connectivity properties of the given node
	 * 
	 * @param diagrammer
	 * @param x
	 * @param y
	 * @param sdmNode
	 */
	private void showConnectivityProperties(IlvDiagrammer diagrammer, int x, int y, IlvDefaultSDMNode sdmNode) {

		// x and y are the click position relative to the diagrammer and are reused below to place
		// the window near the click.
		IlvPoint point = new IlvPoint(x, y);
		RDFWorkEquipment equipmentVO = null;
		String text = null;

		// check to see if this is an equipment or measure point
		if (!sdmNode.getTag().equalsIgnoreCase("measurement")) {
			// equipment node
			Object prop = sdmNode.getProperty("iifSubscriptions");
			if (prop != null) {
				// Equipment data lives in the iifSubscriptions property as XML written by
				// getDataForProperty.
				text = prop.toString().trim();
			}
			if (isValidStr(text)) {
				try {
					ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes());
					// The stored text passes through EncodeObjectToXML.checkDecodable before
					// XMLDecoder reads the single object back.
					XMLDecoder datadecoder = new XMLDecoder(new BufferedInputStream(EncodeObjectToXML.checkDecodable(bais)));
					prop = datadecoder.readObject();
					datadecoder.close();
					equipmentVO = (RDFWorkEquipment) prop;
				}
				catch (Exception ex) {
					// A decode or cast failure is only printed; equipmentVO stays null so the
					// generic property sheet is shown instead.
					System.out.println("XMLDecoder error for string: ".concat(text));
					System.out.println("XMLDecoder error: ".concat(ex.toString()));
					equipmentVO = null;
				}
			}

			if (equipmentVO != null) {
				EquipmentPropertiesPanel epp = new EquipmentPropertiesPanel();
				epp.setDataFromVO(equipmentVO);

				// Reacts only to the "Parent Hiearchy Changed" command, spelled as in the panel,
				// by re-encoding the panel into the node and marking the diagram modified.
				epp.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (e.getActionCommand().equalsIgnoreCase("Parent Hiearchy Changed")) {
							EquipmentPropertiesPanel epp = (EquipmentPropertiesPanel) e.getSource();
							String propertyValue = getDataForProperty(epp, sdmNode, diagrammer);

							sdmNode.setProperty("iifSubscriptions", propertyValue);

							diagrammer.setModified(true);

						}
					}
				});

				Window window = SwingUtilities.getWindowAncestor(diagrammer);

				// Each equipment frame is recorded in a list kept as a client property of the
				// diagrammer; a missing value or one that is not an ArrayList is replaced by a new
				// list.
				prop = diagrammer.getClientProperty("DashboadDiagramPropertySheet");
				if (prop == null || !(prop instanceof ArrayList)) {
					prop = new ArrayList();
					diagrammer.putClientProperty("DashboadDiagramPropertySheet", prop);
				}
				// A new frame is made on every call and the field points to the latest one, which
				// the close button's listener also reads.
				connectivityPropertySheetFrame = new JFrame();
				((ArrayList) prop).add(connectivityPropertySheetFrame);
				connectivityPropertySheetFrame.setTitle(Messages.getMessage("NODE.PROPERTIES.TITLE"));
				BorderLayout aLayout = new BorderLayout();
				connectivityPropertySheetFrame.setLayout(aLayout);
				connectivityPropertySheetFrame.getContentPane().add(epp);
				JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
				JButton close = new JButton(Messages.getMessage("NODE.PROPERTIES.CLOSE"));
				close.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (epp != null) {
							// Closing writes the panel data back to the node first, then hides the
							// frame and empties its content pane.
							String propertyValue = getDataForProperty(epp, sdmNode, diagrammer);

							sdmNode.setProperty("iifSubscriptions", propertyValue);
						}
						connectivityPropertySheetFrame.setVisible(false);
						connectivityPropertySheetFrame.getContentPane().removeAll();
					}
				});
				p.add(close);

				connectivityPropertySheetFrame.getContentPane().add(p, BorderLayout.PAGE_END);
				connectivityPropertySheetFrame.setSize(600, 470);
				connectivityPropertySheetFrame.setAlwaysOnTop(true);
				Point pos = diagrammer.getLocationOnScreen();
				// Offsets the frame 20 pixels right and down from the click point on screen; for
				// example, a diagrammer at screen (100, 200) and a click at (30, 40) place the
				// frame at (150, 260).
				connectivityPropertySheetFrame.setLocation(pos.x + x + 20, pos.y + y + 20);
				connectivityPropertySheetFrame.setVisible(true);

			}
			else {
				// Equipment without decodable data gets the generic sheet with no node, so no
				// measurement naming or UOM handling applies.
				showProperties(diagrammer, x, y, false, null);
			}
		}
		else {
			// measure point so use default properties panel
			showProperties(diagrammer, x, y, true, sdmNode);
		}

	}

	// ==================================End Connectivity Properties
	// Helpers=============================================================

	private void showProperties(IlvDiagrammer diagrammer, int x, int y, boolean isMeasurementNode,
			final IlvDefaultSDMNode sdmNode) {
		// The dialog, sheet, close button and window listener are built only on the first call;
		// later calls reuse them and only reposition and reattach the UOM listener.
		if (this.propertySheet == null) {
			Window window = SwingUtilities.getWindowAncestor(diagrammer);
			if (window instanceof Frame) {
				// A Frame ancestor becomes the dialog owner; otherwise the dialog has no owner.
				this.propertySheetDialog = new JDialog((java.awt.Frame) window);
			}
			else {
				this.propertySheetDialog = new JDialog();
			}

			propertySheetDialog.setTitle(Messages.getMessage("NODE.PROPERTIES.TITLE"));
			// Being modal, the setVisible(true) at the end of this method blocks until the dialog
			// is hidden.
			propertySheetDialog.setModal(true);
			this.propertySheet = new IlvDiagrammerPropertySheet();
			propertySheetDialog.getContentPane().add(this.propertySheet);
			JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
			JButton close = new JButton(Messages.getMessage("NODE.PROPERTIES.CLOSE"));
			close.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (sdmNode != null) {
						// update existing measurement node
						Object nameValue = sdmNode.getProperty("Name");
						// For a measurement node, the close button refuses to hide the dialog
						// while the Name property is blank and shows an error instead.
						if (nameValue == null || nameValue.toString().trim().length() < 1) {
							JOptionPane.showMessageDialog(diagrammer, Messages.getMessage(
									"SymbolMenuHelper.MeasurementNameError"), Messages.getMessage(
									"SymbolMenuHelper.PropertiesError"), JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
					propertySheetDialog.setVisible(false);
				}
			});
			p.add(close);
			propertySheetDialog.getContentPane().add(p, BorderLayout.PAGE_END);
			propertySheetDialog.setSize(300, 300);
			propertySheetDialog.addWindowListener(new java.awt.event.WindowListener() {

				public void windowActivated(WindowEvent e) {
				}

				public void windowClosed(WindowEvent e) {
				}

				// Closing from the window frame does not validate; instead it fills in a generated
				// name for a nameless measurement.
				public void windowClosing(WindowEvent e) {
					// Add name for newly drawn measurement
					setMeasurementName(sdmNode);
				}

				public void windowDeactivated(WindowEvent e) {
				}

				public void windowDeiconified(WindowEvent e) {
				}

				public void windowIconified(WindowEvent e) {
				}

				public void windowOpened(WindowEvent e) {
				}
			});

		}

		// Adjust location so that it is displayed where the user clicked before
		Point pos = diagrammer.getLocationOnScreen();
		propertySheetDialog.setLocation(pos.x + x + 20, pos.y + y + 20);
		// Measurement-only setup: name the node if needed and give the sheet's table a fresh UOM
		// listener.
		if (this.propertySheet != null && sdmNode != null) {
			// assign label
			setMeasurementName(sdmNode);

			// let the user pick the unit of measure category and unit
			if (uomMouseListener != null)
				this.propertySheet.getTable().removeMouseListener(uomMouseListener);
			// The previous listener was removed just above, so each call leaves exactly one UOM
			// listener bound to the current node.
			uomMouseListener = new MouseListener() {

				public void mouseClicked(MouseEvent e) {
				}

				public void mouseEntered(MouseEvent e) {
				}

				public void mouseExited(MouseEvent e) {
				}

				public void mousePressed(MouseEvent e) {
				}

				public void mouseReleased(MouseEvent e) {
					// Only clicks that leave column 1, the value column, selected are handled.
					int colCnt = propertySheet.getTable().getSelectedColumn();

					if (colCnt != 1)
						return;

					int selRow = propertySheet.getTable().getSelectedRow();
					// Requires a row index above 0 whose column-0 text equals "uomCategory"
					// ignoring case.
					if (selRow > 0
							&& propertySheet.getTable().getValueAt(selRow, 0).toString().equalsIgnoreCase(
									"uomCategory")) {
						// Offers the category names from UOMConstants; cancelling returns null and
						// changes nothing.
						String Selection = (String) JOptionPane.showInputDialog(null, Messages
								.getMessage("SymbolMenuHelper.UOMCategoryQuestion"), Messages
								.getMessage("SymbolMenuHelper.UOMCategoryTitle"), JOptionPane.INFORMATION_MESSAGE, null,
								UOMConstants.getMapKeySet(), null);
						if (Selection != null) {
							// Each value is written both to the node and through the diagram
							// model's setObjectProperty.
							sdmNode.setProperty("uomCategory", Selection);
							diagrammer.getEngine().getModel().setObjectProperty(sdmNode, "uomCategory", Selection);
							String[] uomVals = UOMConstants.map.get(Selection);
							if (uomVals != null && uomVals.length > 0) {
								// The first unit of the chosen category becomes the default before
								// the unit prompt, so cancelling that prompt still leaves a UOM
								// that matches the category.
								sdmNode.setProperty("UOM", uomVals[0]);
								diagrammer.getEngine().getModel().setObjectProperty(sdmNode, "UOM", uomVals[0]);
								Selection = (String) JOptionPane.showInputDialog(null, Messages
										.getMessage("SymbolMenuHelper.UOMQuestion"), Messages
										.getMessage("SymbolMenuHelper.UOMTitle"), JOptionPane.INFORMATION_MESSAGE, null,
										uomVals, uomVals[0]);
								if (Selection != null) {
									sdmNode.setProperty("UOM", Selection);
									diagrammer.getEngine().getModel().setObjectProperty(sdmNode, "UOM", Selection);
								}
							}
						}
					}
				}

			};
			this.propertySheet.getTable().addMouseListener(uomMouseListener);
		}
		propertySheetDialog.setVisible(true);
	}

	/**
	 * Works only once the property sheet exists and a node is given; a blank Name becomes
	 * "Measurement" followed by a random UUID, such as "Measurement" plus a 36-character UUID
	 * string.
	 */
	private void setMeasurementName(IlvDefaultSDMNode sdmNode) {
		if (this.propertySheet != null && sdmNode != null) {
			// name the node if it has no name yet
			Object nameValue = sdmNode.getProperty("Name");
			if (nameValue == null || nameValue.toString().trim().length() < 1) {
				java.util.UUID uuid = java.util.UUID.randomUUID();
				sdmNode.setProperty("Name", (Object) "Measurement" + uuid.toString());
			}
		}

	}

	/*
	 * if there are changes in the model recently, return the list of changed
	 * models otherwise, return null
	 */
	private ArrayList<ModelChangeLogElement> doesNodeHaveModelChanges(IlvDiagrammer diagrammer, IlvDefaultSDMNode node) {
		// Returns null when nothing matches, so a non-null result always holds at least one
		// element.
		ArrayList<ModelChangeLogElement> mcleArray = null;
		ArrayList<ModelChangeLogElement> rsltArray = null;
		String rsmid = null;

		/* do not do for connectivity diagram */
		if (diagrammer.getName() == null || !diagrammer.getName().toLowerCase().startsWith("connectivitydiagram"))
		{
			// Finds the rsmid property by a case-insensitive match on property names; nodes
			// without one yield null.
			for (int j = 0; j < node.getPropertyNames().length; j++) {
				if (node.getPropertyNames()[j].equalsIgnoreCase("rsmid")) {
					rsmid = node.getProperty(node.getPropertyNames()[j]).toString();
					break;
				}
			}

			if (rsmid != null) {
				/*
				 * look up the parent tree node of the changed element
				 */
				ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getModelChangeParentTreeNodeById(rsmid);
				if (lne != null) {
					// Change log entries are fetched for the parent ID of the tree node that the
					// model-change lookup returns for this rsmid.
					mcleArray = JMSHelper.getDefault_2().getModelEventLogData(lne.getParentId(), true);

					if (mcleArray != null) {
						for (int j = 0; j < mcleArray.size(); j++) {
							// Keeps only entries for this rsmid, compared ignoring case, whose
							// acknowledge time is negative, meaning they have not been
							// acknowledged.
							if (mcleArray.get(j).getRsmID().equalsIgnoreCase(rsmid)
									&& mcleArray.get(j).getAcknowledgeTime() < 0) {
								if (rsltArray == null) {
									rsltArray = new ArrayList<ModelChangeLogElement>();
								}
								rsltArray.add(mcleArray.get(j));
							}
						}
						return rsltArray;
					}
					else
						return rsltArray;
				}
				else
					return rsltArray;

			}
		}
		return rsltArray;
	}

	/*
	 * Pops up Menu with selection list. Call approriate handler based on User's
	 * selection.
	 */

	public void showPopupMenu(IlvDashboardDiagram diagram, IlvDefaultSDMNode sdmNode, int x, int y) {
		// Icon file names looked up through RSMHelper for the menu entries.
		String propertiesImg = "page_add.gif";
		String connectionsImg = "CurvyLineArrow.gif";
		String measurementsImg = "line_chart.gif";

		ArrayList<String> list = new ArrayList<String>();
		ArrayList<ModelChangeLogElement> changeList = null;

		ConnectionsMenuPropertiesHelper mh = new ConnectionsMenuPropertiesHelper(diagram, ((DashboardEditor) de)
				.getTreePanel().getTreeView().getSymbols(), (DashboardEditor) de);
		// Properties is always the first menu entry.
		list.add(Messages.getMessage("NODE.PROPERTIES.PROPERTIES"));
		MeasurementsMenuPropertiesHelper mmph = new MeasurementsMenuPropertiesHelper(diagram);

		// Connections appear only if the node has filtered connections, and are labelled
		// Associations for nodes whose ID starts with "kpiinstance" ignoring case.
		if (mh.getFilteredConnectionList(sdmNode).size() > 0) {
			if (sdmNode.getID().toLowerCase().startsWith("kpiinstance"))
				list.add(Messages.getMessage("NODE.PROPERTIES.ASSOCIATIONS"));
			else
				list.add(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS"));
		}

		if (sdmNode.getID().toLowerCase().startsWith("kpiinstance")) {

			// A KPI node that is updating on events offers only the stop option; otherwise it
			// offers reload and start-updating.
			if (isUpdatingOnEvent(sdmNode)) {
				list.add(STOP_UPDATE_ON_EVENT);
			}
			else {
				list.add(RELOAD_KPI_VALUE);
				list.add(UPDATE_ON_EVENT);
			}
			// The owner and instance-editor entries appear only when the user's roles make KPI
			// instance management visible.
			if (RolesHelper.getInstance().isVisible(FunctionalArea.KPI_INSTANCE_MANAGEMENT)) {
				list.add(Messages.getMessage("NODE.PROPERTIES.KPIOWNER"));
				list.add(Messages.getMessage("NODE.PROPERTIES.OPEN.KPIINSTANCEWRAPPER"));
			}
		}
		else {
			// changeList is kept so the model-changes branch below can show the same entries
			// without another lookup.
			changeList = this.doesNodeHaveModelChanges(diagram, sdmNode);
			if (changeList != null && changeList.size() > 0)
				list.add(Messages.getMessage("NODE.PROPERTIES.MODELCHANGES"));
		}

		String[] options = list.toArray(new String[list.size()]);
		ImageIcon[] images = new ImageIcon[options.length];

		// Icons are chosen by comparing labels to message text; the model-changes entry reuses the
		// chart icon, and entries with no match keep a null icon.
		for (int i = 0; i < images.length; i++) {
			if (options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.PROPERTIES"))) {
				images[i] = RSMHelper.getIconByName(propertiesImg);
			} else if (options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS"))) {
				images[i] = RSMHelper.getIconByName(connectionsImg);
			} else if (options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.MEASUREMENTS"))) {
				images[i] = RSMHelper.getIconByName(measurementsImg);
			} else if (options[i].equalsIgnoreCase(Messages.getMessage("NODE.PROPERTIES.MODELCHANGES"))) {
				images[i] = RSMHelper.getIconByName(measurementsImg);
			}
		}

		JList jList = new JList(options);

		jList.setBackground(Color.white);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.setCellRenderer(new MenuListCellRender(images, options));
		JScrollPane jScrollPane = new JScrollPane();
		jScrollPane.setBounds(new Rectangle(73, 16, 183, 169));
		jScrollPane.setViewportView(jList);

		// The list is shown inside an option dialog with the default button; the selection is read
		// after the dialog closes whichever way it was closed.
		JOptionPane.showOptionDialog(diagram, new Object[] { jScrollPane },
				Messages.getMessage("NODE.PROPERTIES.SELECTOPERATION"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, null, null);

		Object[] rsltVles = jList.getSelectedValues();
		// No selection means the menu was dismissed and nothing is done.
		if (rsltVles == null || rsltVles.length < 1)
			return;
		// Invoke the appropriate handler
		String oper = rsltVles[0].toString();

		// Dispatch compares labels in order, so if two message keys resolved to the same text the
		// first matching branch would run.
		if (oper.equals(Messages.getMessage("NODE.PROPERTIES.MEASUREMENTS")))
			mmph.displayPropertiesMenu(sdmNode, x, y);
		else if (oper.equals(Messages.getMessage("NODE.PROPERTIES.CONNECTIONS")))
			mh.displayPropertiesMenu(sdmNode, x, y, isConnectivityDiagram(diagram));
		else if (oper.equals(Messages.getMessage("NODE.PROPERTIES.PROPERTIES"))) {
			// Connectivity diagrams show the equipment panel; other diagrams show the generic
			// sheet with no node.
			if (!isConnectivityDiagram(diagram)) {
				showProperties(diagram, x, y, false, null);
			}
			else {
				showConnectivityProperties(diagram, x, y, sdmNode);
			}
		}
		else if (oper.equals(Messages.getMessage("NODE.PROPERTIES.MODELCHANGES"))) {

			// show the changes made to this model in a modal dialog
			ModelChangeDetailsSplitPanel mcdsp = new ModelChangeDetailsSplitPanel();
			// The table view fills the split panel's scroll pane from changeList, computed when
			// the menu was built.
			ModelChangesTableView mctv = new ModelChangesTableView(true);

			mctv.setMcdsp(mcdsp);
			mctv.buildRsltTable(changeList, mcdsp.getJScrollPane(), true);
			JOptionPane.showOptionDialog(diagram, new Object[] { mcdsp }, Messages
					.getMessage("ModelEventLog.View.Node.Changes"), JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE, null, null, null);
		}
		else if (oper.equals(Messages.getMessage("NODE.PROPERTIES.OPEN.KPIINSTANCEWRAPPER"))) {

			// The instance URI and name are read from the node and passed as the event source so
			// the editor's edit-instance command receives them.
			String instanceURI = (String) ((IlvDefaultSDMNode) sdmNode).getProperty("kpiInstanceURI");
			String instanceName = (String) ((IlvDefaultSDMNode) sdmNode).getProperty("kpiInstanceName");

			KPIInstanceVO instanceVO = new KPIInstanceVO();
			instanceVO.setName(instanceName);
			instanceVO.setUri(instanceURI);

			((DashboardEditor) de).actionPerformed(new ActionEvent(instanceVO, 0, Messages
					.getMessage("KPIInstancePopupEditInstance")));

		}
		else if (oper.equals(UPDATE_ON_EVENT)) {

			// Attaches a MonitoredSymbolListener on the symbol's "value" property, then records
			// updateOnEvent as true on the symbol.
			IlvDashboardSymbol symbol = diagram.getObjectSymbol(sdmNode);
			symbol.getModel().addSDMPropertyChangeListener(
					new MonitoredSymbolListener(symbol, "value"));
			setUpdatingOnEvent(diagram, sdmNode, true);
		}
		else if (oper.equals(STOP_UPDATE_ON_EVENT)) {
			// Stopping only sets the updateOnEvent parameter to false.
			setUpdatingOnEvent(diagram, sdmNode, false);
		}
		else if (oper.equals(RELOAD_KPI_VALUE)) {
			updateKPICurrentValue(diagram, sdmNode);
		}

	}

	/**
	 * Not completely accurate, only the diagram name is checked.
	 * 
	 * @param diagram
	 * @return true if it is most likely a connectivity diagram
	 */
	private boolean isConnectivityDiagram(IlvDiagrammer diagram) {

		// The name is matched case-insensitively, so "ConnectivityDiagram_Plant1" counts and a
		// null name does not.
		if (diagram.getName() != null && diagram.getName().toLowerCase().startsWith("connectivitydiagram")) {

			return true;
		}
		else {
			return false;
		}

	}

	private void updateKPICurrentValue(IlvDiagrammer diagrammer, IlvDefaultSDMNode sdmNode) {
		// The node's kpiInstanceURI identifies which KPI value to fetch.
		String kpiInstanceUri = (String) sdmNode.getProperty("kpiInstanceURI");

		try {
			Double rslt = KpiApiServiceAdapter.getInstance().getKpiValue(kpiInstanceUri);
			// The fetched value is written to the model's "value" property only on success; any
			// caught failure leaves the old value in place.
			diagrammer.getEngine().getModel().setObjectProperty(sdmNode, "value", rslt);
		} catch (IllegalStateException ise) {
			// An IllegalStateException gets a message saying KPIs cannot be saved or retrieved for
			// the rest of the session, followed by its own detail.
			JOptionPane.showMessageDialog(diagrammer, "An error ocurred that means you will "
					+ "not be able to save or retrieve KPIs in this session of Solution Studio: \n" + ise.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
		} catch (KpiValidationException kve) {// validation of the input
												// failed
			kve.printStackTrace();
			// Each service failure type gets its own dialog title, with text built by
			// KpiApiErrorHelper from the exception's API error message.
			JOptionPane.showMessageDialog(diagrammer, KpiApiErrorHelper
					.getMessage(kve.getApiErrorMessage()), "KPI Validation Error", JOptionPane.ERROR_MESSAGE);
		} catch (RestClientInvalidRequestException rcire) {
			rcire.printStackTrace();
			JOptionPane.showMessageDialog(diagrammer, KpiApiErrorHelper.getMessage(rcire.getApiErrorMessage()),
					"Rest Client Invalid Request Error", JOptionPane.ERROR_MESSAGE);
		} catch (KpiServiceException kse) {
			kse.printStackTrace();
			JOptionPane.showMessageDialog(diagrammer, KpiApiErrorHelper
					.getMessage(kse.getApiErrorMessage()), "KPI Service Error", JOptionPane.ERROR_MESSAGE);
		} catch (KeyedRuntimeException kre) {
			kre.printStackTrace();
			JOptionPane.showMessageDialog(diagrammer, KpiApiErrorHelper.getMessage(kre.getApiErrorMessage()),
					"KPI Service Error ", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Only a Boolean true counts; a missing value, the string "true" or any other type reads as
	 * not updating.
	 */
	private boolean isUpdatingOnEvent(IlvDefaultSDMNode sdmNode) {
		Object updateOnEvent = sdmNode.getProperty("updateOnEvent");
		if (updateOnEvent != null && updateOnEvent instanceof Boolean && (Boolean) updateOnEvent == true) {
			return true;
		}
		return false;
	}

	private void setUpdatingOnEvent(IlvDashboardDiagram diagram, IlvDefaultSDMNode sdmNode, boolean updateOnEvent) {
		// The flag is written as the symbol's updateOnEvent parameter; an IlvDashboardException is
		// only printed and not passed to the caller.
		try {
			diagram.getObjectSymbol(sdmNode).setParameterValue("updateOnEvent",
					Boolean.valueOf(updateOnEvent));
		} catch (IlvDashboardException e) {
			System.out.println("Error updating monitored symbol property:" + e.getMessage());
			e.printStackTrace();
		}
	}

}
