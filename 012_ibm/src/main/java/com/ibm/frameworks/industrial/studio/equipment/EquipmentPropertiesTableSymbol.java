/*
 * Builds and maintains a dashboard symbol with two collapsible sections: a list of equipment
 * connected to a linked node, and a grid of measurement rows. Each measurement row has a subscribe
 * checkbox, a live value label and a unit selector. Dashboard callbacks for links, nodes, diagrams
 * and drag-and-drop feed these sections: linking an EPT-prefixed symbol to a node copies that
 * node's connections and parses its comma-separated measurements parameter into rows, while
 * unlinking or deleting clears them. Toggling a row's checkbox subscribes or unsubscribes through
 * DashboardSubscriber under a progress helper, and incoming values arrive through actionPerformed,
 * which finds the row through measLine and converts the value into the chosen unit. The symbol's
 * graphic is resized from the cached section heights when rows are added, and a static,
 * reference-counted map keyed by diagram name plus symbol ID lets other code look an instance up.
 */
package com.ibm.frameworks.industrial.studio.equipment;

import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Constants;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.UOM.UnitConversionUtility;
import com.ibm.frameworks.industrial.studio.actions.EPTActionListener;
import com.ibm.frameworks.industrial.studio.actions.EPTListSelectionListener;
import com.ibm.frameworks.industrial.studio.editor.DashboardEditor;
import com.ibm.frameworks.industrial.studio.listener.ComponentGraphicListener;
import com.ibm.frameworks.industrial.studio.listener.DashboardChangeListener;
import com.ibm.frameworks.industrial.studio.listener.SymbolSemanticListener;
import com.ibm.frameworks.industrial.studio.menu.ConnectionsMenuPropertiesHelper;
import com.ibm.frameworks.industrial.studio.rsm.RSMModelCache;
import com.ibm.frameworks.industrial.studio.subscribe.DashboardSubscriber;
import com.ibm.frameworks.industrial.studio.toolbar.IIFDashboardEditBar;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;
import com.ibm.frameworks.industrial.studio.util.CancelledException;
import com.ibm.frameworks.industrial.studio.util.DashboardEditorUtil;
import com.ibm.frameworks.industrial.studio.util.DialogUtil;
import com.ibm.frameworks.industrial.studio.util.IIFProgressHelper;
import com.ibm.frameworks.industrial.studio.util.IIFStudioException;
import com.ibm.frameworks.industrial.studio.util.ImageUtil;
import com.ibm.frameworks.industrial.studio.util.StringUtil;

import ilog.views.IlvRect;
import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardEditor;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.swing.IlvJComponentGraphic;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class EquipmentPropertiesTableSymbol extends JLayeredPane implements ActionListener, SymbolSemanticListener,
		DashboardChangeListener, ComponentGraphicListener {

	private static final long serialVersionUID = -3556921646706242615L;

	/**
	 * Static registry shared by all instances, keyed by diagram name concatenated with the symbol
	 * ID. Each wrapper holds the instance and a registration count, so an entry is dropped only
	 * once removeEqtByName has been called as often as addEqtByName.
	 */
	private static HashMap<String, EquipmentPropertiesTableSymbolWrapper> eqtwList = new HashMap<String, EquipmentPropertiesTableSymbolWrapper>();

	private List<String> connEquipments;
	/**
	 * Holds one MeasureSub per row created by createTableRow, in creation order. actionPerformed
	 * looks incoming data up here by subscription ID, so a row whose entry has been removed gets
	 * no value updates.
	 */
	private List<MeasureSub> measurements;

	private JPanel connectionsPanel;
	private JPanel measurementsPanel;

	private JScrollPane scrollPaneForMeasurement;

	private JScrollPane scrollPaneForConnection;

	/**
	 * Connection list backed by a DefaultListModel that holds connected equipment IDs as strings;
	 * the casts in createConnectionRow, removeConnectionRow and clearAllConnections rely on that
	 * model type.
	 */
	private JList listPane;
	/**
	 * GridBagLayout grid with three components per measurement row (checkbox, value label, unit
	 * combo box, in that order), followed by one trailing blank filler label once any row exists.
	 */
	private JPanel tablePanel;
	/**
	 * Combo box of the most recently created row. addNewMeasurement reaches it through
	 * getComboBox, so it must run right after createTableRow and before another row replaces this
	 * field.
	 */
	private JComboBox comboBox;

	/**
	 * Cached section heights set by calculateComponnteHeight. The height getters also add label
	 * heights into them when a section is collapsed, so their values depend on the order of calls.
	 */
	private double connectionPanelHeight;
	private double measurementPaneHeight;

	/**
	 * Set only by main for the standalone test frame.
	 */
	private static EquipmentPropertiesTableSymbol symbol;

	// parameters
	private int glueAreaHeight = 5;
	/**
	 * Accounts for the outer line border set in render. It enters the connection and
	 * visible-height sums but not getComponentHeightForMeasurement.
	 */
	private int borderHeight = 4;
	private int connectionLabelHeight = 23;
	private int measurementLabelHeight = 26;
	/**
	 * Cap on the measurement section height. getComponentHeightForMeasurement switches to it once
	 * the section exceeds the cap minus half a label height, which is 118 - 26/2 = 105 with
	 * integer division.
	 */
	private int maxMeasurementPanelHeight = 118;
	/**
	 * Grid row for the next measurement; it counts rows added since the last
	 * cleanMeasurementResource. A non-zero value tells createTableRow that a trailing filler
	 * exists and must be removed first.
	 */
	private int rowNum = 0;

	/**
	 * Expansion state, last derived from the sections' visibility in getVisibleComponentHeight;
	 * both start true, and every height calculation branches on them.
	 */
	private boolean isConnectionExpanded = true;
	private boolean isMeasurementExpanded = true;
	/**
	 * Makes onDoubleClicked register its listeners only on the first double click.
	 */
	private boolean isAddListener = false;

	private UnitConversionUtility util;

	/**
	 * First non-zero expanded heights seen by calculateComponnteHeight; backToOriginalSize
	 * restores the symbol to them after a link is deleted.
	 */
	private double originalConnectionHeight = 0;

	private double originalMeasurementHeight = 0;

	/**
	 * Node linked to this table, set by linkAdded and diagramAdded and cleared by linkDeleted.
	 * getConnectedNodeRSMID reads its rsmid to tell whether parsed measurements belong to this
	 * node.
	 */
	private IlvDashboardSymbol nodeSymbol = null;

	/**
	 * EPT symbol last highlighted by canAcceptDragOver, kept with its diagram in the next field so
	 * createTableRow can remove the highlight when a dropped measurement is rejected as a
	 * duplicate.
	 */
	private IlvDashboardSymbol draggedOverSymbol = null;

	private IlvDashboardDiagram diagram = null;

	private static final Logger logger = Logger.getLogger(EquipmentPropertiesTableSymbol.class
			.getCanonicalName(), "com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase");

	// maps measurement ID to the index of its value label in tablePanel
	private HashMap<String, Integer> measLine = new HashMap<String, Integer>();

	/**
	 * Created lazily by addConnections or replaced in onDoubleClicked; it supplies the filtered
	 * connection list and is shared with the list's mouse listener.
	 */
	private ConnectionsMenuPropertiesHelper propertiesHelper = null;

	/**
	 * @return the propertiesHelper
	 */
	public ConnectionsMenuPropertiesHelper getPropertiesHelper() {
		return propertiesHelper;
	}

	/**
	 * @param propertiesHelper
	 *            the propertiesHelper to set
	 */
	public void setPropertiesHelper(
			ConnectionsMenuPropertiesHelper propertiesHelper) {
		this.propertiesHelper = propertiesHelper;
	}

	/**
	 * IDs of non-EPT symbols linked to this table. nodeDeleted cleans measurements only for
	 * removed symbols that are not in this list.
	 */
	private ArrayList<String> connectedSymbols = new ArrayList<String>();

	/**
	 * Standalone entry point that shows an empty table in a 250 by 400 frame, with a label below
	 * it to show where the symbol ends.
	 */
	public static void main(String[] args) throws IIFStudioException {
		// Create a sample JFrame for testing the Equipment Properties Table
		JPanel whole = new JPanel();
		whole.setLayout(new BoxLayout(whole, BoxLayout.PAGE_AXIS));

		symbol = new EquipmentPropertiesTableSymbol();

		whole.add(symbol);
		whole.add(new JLabel("End of the Symbol Panel"));

		JFrame frame = new JFrame("Equipment Properties Table");
		frame.add(whole);
		frame.setSize(250, 400);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	/**
	 * Builds the empty UI at once through render, so the panels, list and grid exist before any
	 * listener callback arrives.
	 */
	public EquipmentPropertiesTableSymbol() throws IIFStudioException {
		connEquipments = new ArrayList<String>();
		measurements = new ArrayList<MeasureSub>();
		util = new UnitConversionUtility();
		render();
	}

	public List<String> getConnEquipments() {
		return connEquipments;
	}

	public List<MeasureSub> getMeasurements() {
		return measurements;
	}

	/**
	 * Stacks the two ExpandablePanel sections top to bottom with a rigid gap between them, each
	 * holding its scroll pane at BorderLayout.CENTER. getVisibleComponentHeight later judges each
	 * section's expansion from the visibility of its last child.
	 */
	public void render() throws IIFStudioException {

		setBorder(BorderFactory.createLineBorder(Color.black));

		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// Connections
		connectionsPanel = new ExpandablePanel("Connected Equipment");
		connectionsPanel.setBackground(Color.WHITE);
		add(connectionsPanel);

		listPane = createListPane();
		listPane.setCellRenderer(new ConnectionCellRenderer());
		scrollPaneForConnection = createScrollPane(listPane);
		connectionsPanel.add(scrollPaneForConnection, BorderLayout.CENTER);

		add(Box.createRigidArea(new Dimension(0, glueAreaHeight)));

		// Measurements
		measurementsPanel = new ExpandablePanel("Measurements");
		measurementsPanel.setBackground(Color.WHITE);
		add(measurementsPanel);

		tablePanel = createTablePanel();
		scrollPaneForMeasurement = createScrollPane(tablePanel);
		measurementsPanel.add(scrollPaneForMeasurement, BorderLayout.CENTER);

	}

	/**
	 * Single-selection list sized to two visible rows; the DefaultListModel it is built on is what
	 * the connection methods cast to.
	 */
	public JList createListPane() {
		DefaultListModel model = new DefaultListModel();
		final JList jList = new JList(model);
		jList.setBackground(Color.white);
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.setAlignmentX(Component.LEFT_ALIGNMENT);
		jList.setBorder(BorderFactory.createEmptyBorder());
		jList.setVisibleRowCount(2);
		return jList;
	}

	public JList getListForConnection() {
		return listPane;
	}

	/**
	 * GridBagLayout is required because createTableRow places cells by gridx and gridy, and the
	 * checkbox, value label and combo box are later found by component index.
	 */
	public JPanel createTablePanel() {
		JPanel tablePanel = new JPanel();
		tablePanel.setBorder(BorderFactory.createEmptyBorder());
		tablePanel.setLayout(new GridBagLayout());
		tablePanel.setBackground(Color.WHITE);
		return tablePanel;
	}

	private boolean isArrayMeasurement(String measurementValue) {
		if (measurementValue.indexOf("[") > -1
				&& measurementValue.indexOf("]") > -1) {
			return true;
		}

		return false;
	}

	/**
	 * Shows a new value in a row, but only while that row's checkbox is selected. For measLine
	 * index i, the checkbox is at i - 1, the label at i and the unit combo at i + 1. The value is
	 * converted only when a unit is selected, the measurement type has a conversion class and the
	 * selected unit differs from fromUOM ignoring case; otherwise the text is shown as received.
	 * For example, with fromUOM kPa and bar selected the label gets the converted value, while
	 * with kPa selected it gets the raw value.
	 */
	public void updateMeasurement(String unitType, String measurementType,
			String measurementId, String measurementValue, String fromUOM) {
		Integer index = null;
		if ((index = measLine.get(measurementId)) != null) {
			Component checkBox = tablePanel.getComponent((index - 1));
			if (checkBox instanceof JCheckBox) {
				if (((JCheckBox) checkBox).isSelected()) {
					Component label = tablePanel.getComponent(index);
					Component uom = tablePanel.getComponent(index + 1);
					String selectedUOM = null;
					if (label instanceof JLabel && uom instanceof JComboBox) {

						String conversionClass = util
								.getConversionClass(measurementType);
						selectedUOM = (String) ((JComboBox) uom)
								.getSelectedItem();
						System.out.println("updateMeasurement selectedUOM: "
								+ selectedUOM + " conversionClass: "
								+ conversionClass + " fromUOM: " + fromUOM);
						if (selectedUOM != null && conversionClass != null
								&& !selectedUOM.equalsIgnoreCase(fromUOM)) {

							String value = null;
							try {
								System.out.println("util.getConvertedValue: "
										+ measurementValue + " from UOM "
										+ fromUOM + " to UOM " + selectedUOM);
								value = util.getConvertedValue(measurementType,
										measurementValue, fromUOM, selectedUOM);
								System.out.println("updateMeasurement ConvertedValue: "
										+ value);
							} catch (Exception e) {
								logger
										.log(
												Level.SEVERE,
												MessageFormat
														.format(
																LogMessages
																		.getMessage("CONVERT.MEASUREMENT.VALUE.FAIL"),
																measurementValue,
																measurementType,
																fromUOM,
																selectedUOM),
												e);
							} finally {
								// If conversion threw or returned null, the unconverted value is
								// shown, so a failed conversion never blanks the label.
								if (value == null) {
									value = measurementValue;
								}
							}

							((JLabel) label).setText(value);

							logger
									.log(
											Level.INFO,
											"CDIST0883I",
											measurementValue
													+ Messages
															.getMessage("EquipmentPropertiesTableSymbol.3")
													+ fromUOM
													+ Messages
															.getMessage("EquipmentPropertiesTableSymbol.4")
													+ value);

						} else {
							((JLabel) label).setText(measurementValue);
							logger
									.log(
											Level.INFO,
											"CDIST0884I",
											measurementValue
													+ Messages
															.getMessage("EquipmentPropertiesTableSymbol.6")
													+ fromUOM
													+ Messages
															.getMessage("EquipmentPropertiesTableSymbol.7"));
						}
					}

				}
			}
		}
	}

	/**
	 * Adds a connection ID to the list only if the RSM tree knows it and it is not already listed.
	 * A duplicate shows a warning dialog and returns false, and an unknown ID returns false
	 * without a dialog. addConnections treats either false as a reason to skip the resize.
	 */
	public boolean createConnectionRow(String connection) {

		// check whether the node is in RSM tree

		ListNodeElement node = RSMDataRequestHelper.getDefault_2()
				.getTreeNodeById(connection);
		if (node != null) {
			// check whether the connection node is repeated

			DefaultListModel model = (DefaultListModel) listPane.getModel();
			if (model.contains(connection)) {
				DialogUtil
						.showConfirmDialog(
								this,
								MessageFormat
										.format(
												Messages
														.getMessage("REPEATED.CONNECTION.CHECK"),
												connection),
								JOptionPane.WARNING_MESSAGE,
								Constants.OK_DIALOG_OPTION);
				return false;
			} else {
				((DefaultListModel) listPane.getModel())
						.addElement(connection);
				return true;
			}

		}
		return false;
	}

	/**
	 * Removing an ID that is not listed does nothing.
	 */
	public void removeConnectionRow(String connection) {

		// check whether the connection node is existed in the list
		DefaultListModel model = (DefaultListModel) listPane.getModel();
		if (model.contains(connection)) {
			model.removeElement(connection);
		}
	}

	/**
	 * Removes the row's three grid cells by deleting index - 1 three times, since each removal
	 * shifts the next cell into that slot. For a first row with label index 1, component 0 is
	 * removed three times, taking the checkbox, label and combo box. The filler, rowNum and the
	 * measurements list are left as they are; cleanMeasurements calls removeFromMeasurementList
	 * separately.
	 */
	public void removeMeasurementRow(String measurementId) {
		// remove the measurement and all the related information for this
		// measurement
		Integer index = null;
		if ((index = measLine.get(measurementId)) != null) {
			for (int i = 0; i < 3; i++) {
				tablePanel.remove(index - 1);
			}
			measLine.remove(measurementId);
			updateMeasurmentNum(index);
		}
	}

	// when I remove the measurements , I have to update other measurements.
	public void updateMeasurmentNum(int index) {
		Iterator iterator = measLine.keySet().iterator();
		while (iterator.hasNext()) {
			String measurementId = (String) iterator.next();
			int num = measLine.get(measurementId);
			if (num > index) {
				measLine.put(measurementId, num - 3);
			}
		}
	}

	/**
	 * Appends one measurement row and returns its checkbox, or returns null after a warning dialog
	 * if the subscription ID already has a row. The trailing filler is removed first and re-added
	 * one grid row lower, so it stays last and takes the spare vertical space (weighty 0.5) while
	 * rows keep weighty 0. For the first row: checkbox at 0, label at 1 (stored in measLine),
	 * combo at 2, filler at 3; a second row removes component 3 and puts its label at 4.
	 */
	public JCheckBox createTableRow(MeasureSub measure) {
		// check if the measurement has existed in the measurement panel
		if (measLine.get(measure.getSubscriptionID()) != null) {
			DialogUtil
					.showConfirmDialog(
							this,
							MessageFormat
									.format(
											Messages
													.getMessage("REPEATED.MEASUREMENT.CHECK"),
											measure.getMeasureName()),
							JOptionPane.WARNING_MESSAGE,
							Constants.OK_DIALOG_OPTION);
			// Clears the red drag-over highlight left by canAcceptDragOver, since the rejected
			// drop adds nothing.
			if (draggedOverSymbol != null && diagram != null) {
				DashboardEditorUtil.unhighlightSymbol(diagram,
						draggedOverSymbol);
			}
			return null;
		}

		// drop the trailing blank filler, it is added again below
		if (rowNum > 0) {
			tablePanel.remove(tablePanel.getComponentCount() - 1);
		}
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridy = rowNum;
		gbc.weightx = 0.5;
		gbc.weighty = 0;

		String measureLabel = measure.getMeasureName();

		// Measurements not from the linked node, such as dropped ones, get an HTML label that
		// shows the name followed by the dropped-measurement image.
		if (measure != null
				&& !measure.isMeasurementFromConnectedNode()) {

			measureLabel = "<html>" + "<table cellpadding=0><tr><td>"
					+ measureLabel + "</td>" + "<td width="
					+ 3
					+ "><td><img src=file:"
					+ ImageUtil.DROPPED_MEASUREMENT_URL.getFile()
					+ "/></td></tr></table></html>";

		}

		MeasurementCheckBox checkBox = new MeasurementCheckBox(measureLabel);
		checkBox.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		checkBox.setMeasurement(measure);
		checkBox.setBorderPainted(true);
		checkBox.setBackground(Color.WHITE);
		gbc.gridx = 0;
		tablePanel.add(checkBox, gbc);

		JLabel label = new JLabel(measure.getMeasureValue());
		label.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		gbc.gridx = 1;
		gbc.weightx = 1;
		tablePanel.add(label, gbc);

		// start to count the line number.
		int line = tablePanel.getComponents().length;
		measLine.put(measure.getSubscriptionID(), line - 1);

		String[] unitArray;
		// A measurement with no unit list gets an empty combo box.
		if (measure.getMeasureUnit() != null) {
			unitArray = measure.getMeasureUnit();
			comboBox = new JComboBox(unitArray);

		} else {
			unitArray = new String[0];
			comboBox = new JComboBox(unitArray);

		}

		comboBox.setPreferredSize(new Dimension(80, measurementLabelHeight));

		// When no UOM preference is set, si is used and also written back to the UOM handler, so
		// later calls see it as set.
		String unitType = IIFDashboardEditBar.getUOMHandler().getNewUOMPref();
		if (unitType == null) {
			unitType = "si";
			IIFDashboardEditBar.getUOMHandler().setNewUOMPref("si");
		}
		String defaultUnit = util.getDefaultUnit(unitType, measure
				.getMeasureType());

		System.out.println("createTableRow defaultUnit: " + defaultUnit
				+ " measure.getUom(): " + measure.getUom()
				+ " measure.getMeasureType(): " + measure.getMeasureType());
		// On a non-editable combo box, a unit that is not in the list leaves the current selection
		// unchanged, so the first unit stays selected.
		comboBox.setSelectedItem(measure.getUom());

		gbc.weightx = 0.5;
		gbc.gridx = 2;
		tablePanel.add(comboBox, gbc);

		// Filler spanning all three columns in the grid row below the new one; it is the component
		// the next call removes.
		JLabel blank = new JLabel();
		gbc.gridwidth = 3;
		// make it stretch and always in the last row.
		gbc.weightx = 0;
		gbc.weighty = 0.5;
		gbc.gridx = 0;
		gbc.gridy = rowNum + 1;
		tablePanel.add(blank, gbc);

		rowNum++;

		// keep the measurement in the measurement list.
		getMeasurements().add(measure);

		return checkBox;

	}

	public JScrollPane getScrollPanelForMeasurement() {
		return scrollPaneForMeasurement;
	}

	public JScrollPane getScrollPanelForConnection() {
		return scrollPaneForConnection;
	}

	public JPanel getTablePanel() {
		return tablePanel;
	}

	public JPanel getMeasurementPanel() {
		return measurementsPanel;
	}

	public JComboBox getComboBox() {
		return comboBox;
	}

	/**
	 * Shared wrapper for both sections: left-aligned for the vertical BoxLayout, borderless, with
	 * a white viewport so the area below short content matches the panels.
	 */
	public JScrollPane createScrollPane(JComponent view) {
		JScrollPane scrollPane = new JScrollPane(view);
		scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.getViewport().setBackground(Color.WHITE);

		return scrollPane;
	}

	/**
	 * Refreshes the cached heights. An expanded section uses its current laid-out height, and the
	 * first non-zero value becomes its original height; a collapsed section uses the
	 * ExpandablePanel's basic height. Before layout, getHeight returns 0, which leaves the
	 * original unset until a later call.
	 */
	public void calculateComponnteHeight() {
		// calculate the height for two sub components: connection and
		// measurement
		if (isMeasurementExpanded) {
			measurementPaneHeight = measurementsPanel.getHeight();
			if (originalMeasurementHeight == 0) {
				originalMeasurementHeight = measurementPaneHeight;
			}
		} else {
			measurementPaneHeight = ((ExpandablePanel) measurementsPanel)
					.getBasicPanelHeight();
		}

		if (isConnectionExpanded) {
			connectionPanelHeight = connectionsPanel.getHeight();
			if (originalConnectionHeight == 0) {
				originalConnectionHeight = connectionPanelHeight;
			}
		} else {
			connectionPanelHeight = ((ExpandablePanel) connectionsPanel)
					.getBasicPanelHeight();
		}

	}

	/**
	 * Height for the symbol after connections change, or -1 when the connection section is
	 * collapsed. Example when expanded: connection 50, glue 5, border 4, measurement 60 and label
	 * 23 give 142. When collapsed, the section's last child is hidden and the label height is
	 * added into connectionPanelHeight; resize leaves the graphic alone on -1.
	 */
	public double getComponentHeightForConnection() {
		calculateComponnteHeight();

		if (isConnectionExpanded) {
			return connectionPanelHeight + glueAreaHeight + borderHeight
					+ measurementPaneHeight + connectionLabelHeight;
		} else {
			connectionsPanel
					.getComponent(connectionsPanel.getComponentCount() - 1)
					.setVisible(false);
			connectionPanelHeight += connectionLabelHeight;
			return -1;
		}

	}

	/**
	 * Height after measurements change, or -1 when the measurement section is collapsed. The
	 * section is capped once its height exceeds 105: with connection 50 and measurement 110 the
	 * result is 50 + 5 + 118 = 173, while measurement 80 gives 50 + 5 + 80 + 26 = 161. When
	 * collapsed, the cached measurement height becomes 118 in the capped case or gains 26
	 * otherwise, and then -1 is returned.
	 */
	public double getComponentHeightForMeasurement() {
		// if the measurement panel if bigger than the largest height we set ,
		// then we shrink the size to the largest
		calculateComponnteHeight();

		double total = connectionPanelHeight + glueAreaHeight
				+ measurementPaneHeight + measurementLabelHeight;
		if (measurementPaneHeight > maxMeasurementPanelHeight
				- measurementLabelHeight / 2) {
			total = connectionPanelHeight + glueAreaHeight
					+ maxMeasurementPanelHeight;
			if (!isMeasurementExpanded) {

				measurementPaneHeight = maxMeasurementPanelHeight;
				return -1;
			}
		}

		if (!isMeasurementExpanded) {
			measurementPaneHeight += measurementLabelHeight;
			return -1;
		} else {

			return total;
		}

	}

	/**
	 * Re-reads each section's expansion from whether its last child is visible, then adds the
	 * section heights, glue gap and border, using the basic height for any collapsed section. It
	 * uses the cached heights from the latest calculateComponnteHeight.
	 */
	public double getVisibleComponentHeight() {
		if (connectionsPanel
				.getComponent(connectionsPanel.getComponentCount() - 1)
				.isVisible()) {
			isConnectionExpanded = true;
		} else {
			isConnectionExpanded = false;
		}
		if (measurementsPanel
				.getComponent(measurementsPanel.getComponentCount() - 1)
				.isVisible()) {
			isMeasurementExpanded = true;
		} else {
			isMeasurementExpanded = false;
		}

		if (!isConnectionExpanded && !isMeasurementExpanded) {
			// only the labels of both expandable panels are visible
			return ((ExpandablePanel) connectionsPanel).getBasicPanelHeight()
					+ ((ExpandablePanel) measurementsPanel)
							.getBasicPanelHeight() + glueAreaHeight
					+ borderHeight;

		} else if (!isConnectionExpanded && isMeasurementExpanded) {
			return ((ExpandablePanel) connectionsPanel).getBasicPanelHeight()
					+ glueAreaHeight + borderHeight + measurementPaneHeight;
		} else if (isConnectionExpanded && !isMeasurementExpanded) {
			return ((ExpandablePanel) measurementsPanel).getBasicPanelHeight()
					+ glueAreaHeight + borderHeight + connectionPanelHeight;
		} else {
			return connectionPanelHeight + glueAreaHeight + borderHeight
					+ measurementPaneHeight;
		}

	}

	/**
	 * Copies the linked node's filtered connections into the list; a null linked symbol passes a
	 * null node to the helper. The graphic is resized only if every row was added, so one
	 * duplicate or unknown ID leaves the size as it was, while an empty list still resizes.
	 */
	public void addConnections(IlvDashboardSymbol linkedSymbol,
			IlvDashboardSymbol eptSymbol, IlvDashboardDiagram currentDashboardDiagram) {
		IlvDefaultSDMNode linkedNodeObject = null;
		if (linkedSymbol != null) {
			linkedNodeObject = (IlvDefaultSDMNode) linkedSymbol.getModelObject();
		}
		if (getPropertiesHelper() == null) {
			setPropertiesHelper(new ConnectionsMenuPropertiesHelper(currentDashboardDiagram));
		}
		ArrayList<ListNodeElement> connectedEquipments = getPropertiesHelper()
				.getFilteredConnectionList(linkedNodeObject);
		boolean isUpdate = true;
		
		for (ListNodeElement node : connectedEquipments) {
			if (!createConnectionRow(node.getInfo().getId().getId())) {
				isUpdate = false;
			}
		}

		if (isUpdate) {
			resize(eptSymbol, (IlvJComponentGraphic) eptSymbol.getGraphicObject(), true);
		}
	}

	/**
	 * Adds the measurements held by the linked symbol to the EPT and returns
	 * the ones that were added.
	 */
	public ArrayList<MeasureSub> addMeasurments(IlvDashboardSymbol linkedSymbol,
			IlvDashboardSymbol eptSymbol, IlvDashboardDiagram diagram) {

		// The measurements parameter holds groups of four comma-separated tokens (id, name, uom,
		// unit type), with the literal null for a missing value. For example,
		// m1,Temp,C,temperature yields one MeasureSub with ID m1. Text of three characters or
		// fewer after trimming is ignored.
		IlvDashboardSymbol.Parameter parameter = null;

		ArrayList<MeasureSub> result = new ArrayList<MeasureSub>();

		String measurementStr = null;
		// Stays empty when the linked symbol has no rsmid, which is also what
		// getConnectedNodeRSMID returns when no node is linked.
		String measurementSourceSymbolRSMID = "";
		boolean isResize = false;
		parameter = linkedSymbol.getParameter("measurements");
		if (parameter != null) {
			measurementStr = linkedSymbol.getParameterTextValue(parameter);
		}

		// If the measurements added are from the linked Symbol (connected
		// node)
		parameter = linkedSymbol.getParameter("rsmid");
		if (parameter != null) {
			measurementSourceSymbolRSMID = linkedSymbol
					.getParameterTextValue(parameter);
		}

		if (measurementStr != null && measurementStr.trim().length() > 3) {

			StringTokenizer st = new StringTokenizer(measurementStr, ",");
			if (st.countTokens() > 0) {

				while (st.hasMoreTokens()) {
					// Each token is read only if one remains, so a short last group fills its
					// missing fields with null instead of throwing.
					String id = st.hasMoreTokens() ? st.nextToken() : "null";
					id = id.equals("null") ? null : id;
					String name = st.hasMoreTokens() ? st.nextToken() : "null";
					name = name.equals("null") ? null : name;
					String uomStr = st.hasMoreTokens() ? st.nextToken()
							: "null";
					uomStr = uomStr.equals("null") ? null : uomStr;
					String uomType = st.hasMoreTokens() ? st.nextToken()
							: "null";
					uomType = uomType.equals("null") ? null : uomType;
					String[] list = (String[]) null;

					try {
						// The unit list and the ID-to-type entry in RSMModelCache are recorded
						// only when both unit and type are present; otherwise the MeasureSub gets
						// a null unit list.
						if (uomType != null && uomStr != null) {
							list = util.getListOfUnits(uomType);
							RSMModelCache.measurementTypeMapping.put(id, uomType);
						}

					} catch (Exception e) {
						logger
								.log(
										Level.SEVERE,
										MessageFormat
												.format(
														LogMessages
																.getMessage("UOM.LIST.RETRIEVAL.FAIL"),
														uomType), e);
					}

					boolean isMeasurementFromConnectedNode = StringUtil
							.compare(measurementSourceSymbolRSMID,
									getConnectedNodeRSMID());// if the symbol
																// who hold the
					// measurements and this
					// connected node is the
					// same node
					uomStr = getUomString(uomStr, uomType);

					MeasureSub sub = new MeasureSub(false, name, id,
							uomType, uomStr, isMeasurementFromConnectedNode);

					sub.setMeasureUnit(list);

					// createTableRow rejects duplicates, so only newly shown rows count toward the
					// result and the resize.
					if (addNewMeasurement(sub, eptSymbol, diagram)) {
						isResize = true;
						result.add(sub);
					}
				}
			}
			// add new measurments need to resize
			if (isResize) {
				resize(eptSymbol, (IlvJComponentGraphic) eptSymbol.getGraphicObject(), false);
			}

		}

		return result;
	}

	/**
	 * Returns uomStr unchanged if the type's unit list contains it, ignoring case; otherwise
	 * returns the mapped name from the conversion utility. If the type has no unit list, the input
	 * is returned as is.
	 */
	private String getUomString(String uomStr, String uomType) {
		String rslt = uomStr;
		String[] uomTypeValues = util.getListOfUnits(uomType);
		util.getConversionClassKey(uomType);
		if (uomTypeValues != null) {
			for (String str : uomTypeValues) {
				if (str.equalsIgnoreCase(uomStr)) {
					return rslt;// uomStr is a recognised uom
				}
			}
			rslt = util.getMappedUOMName(uomType, uomStr);
		}

		return rslt;
	}

	/**
	 * This method will add the dragged measurements to the EPT after the dash
	 * board is saved and re-opened
	 */
	public void addDraggedMeasurements(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram diagram, DashboardEditor editor) {
		// Looks up the measurements that onDropped recorded for this symbol's ID and passes each
		// to addNewMeasurement, so any already shown are rejected with a warning; no resize is
		// done here.
		HashMap<String, ArrayList<MeasureSub>> map = editor
				.getDraggedMeasurements();
		ArrayList<MeasureSub> list = null;
		if ((list = map.get(dashboardSymbol.getID())) != null) {
			for (MeasureSub sub : list) {
				addNewMeasurement(sub, dashboardSymbol, diagram);

			}
		}

	}

	/**
	 * Creates the row and wires up its behaviour, returning false when createTableRow rejected a
	 * duplicate. The popup listener and the disable step go through getComboBox, which at this
	 * point is the combo box of the row just created.
	 */
	private boolean addNewMeasurement(MeasureSub sub,
			final IlvDashboardSymbol dashboardSymbol,
			final IlvDashboardDiagram diagram) {
		JCheckBox checkbox = createTableRow(sub);
		final EquipmentPropertiesTableSymbol ept = this;
		if (checkbox != null) {
			checkbox.addActionListener(new ActionListener() {

				/*
				 * flag which indicates if the current action is as a result of
				 * a rollback from a cancel
				 */
				boolean rollbackFlag = false;

				// Each toggle starts a progress helper whose runnable subscribes when the box is
				// now selected and unsubscribes otherwise, checking for cancellation before each
				// step. While rollbackFlag is set, this handler skips that work and clears the
				// flag at its end.
				@Override
				public void actionPerformed(ActionEvent e) {
					final MeasurementCheckBox source = (MeasurementCheckBox) e
							.getSource();

					MeasureSub measurement = source.getMeasurement();
					if (measurement != null && !rollbackFlag) {

						final String measurementId = measurement
								.getSubscriptionID(), elementName = measurement
								.getMeasureName();

						final IIFProgressHelper helper = new IIFProgressHelper(
								diagram, Messages
										.getMessage("UPDATING_SUBSCRIPTIONS"),
								Messages.getMessage("ACCESSING_SERVER"), true,
								1, 3);

						Runnable runnable = new Runnable() {

							@Override
							public void run() {

								try {
									// The box is disabled while the server call runs; the finally
									// block enables it again and closes the helper, whether the
									// call completes or is cancelled.
									checkbox.setEnabled(false);
									if (source.isSelected()) {

										helper.checkCancelled();
										helper
												.updateSubMessage(
														MessageFormat
																.format(
																		Messages
																				.getMessage("ADDING_SUBSCRIPTION_FOR"),
																		elementName),
														2);
										// add subscription for ID
										DashboardSubscriber
												.getDefault()
												.subscribeToMeasurement(
														dashboardSymbol.getID(),
														"", "", measurementId,
														diagram, ept);
									} else {

										helper.checkCancelled();
										helper
												.updateSubMessage(
														MessageFormat
																.format(
																		Messages
																				.getMessage("REMOVING_SUBSCRIPTION_FOR"),
																		elementName),
														2);
										DashboardSubscriber
												.getDefault()
												.unsubscribeFromMeasurement(
														dashboardSymbol.getID(),
														"", measurementId,
														diagram, ept);
									}
									helper.checkCancelled();
									helper.updateSubMessage(Messages
											.getMessage("DONE"), 3);
								} catch (CancelledException cancelledException) {
									// A cancel reverts both the checkbox and the subscription
									// through handleCancel.
									handleCancel(checkbox, source,
											dashboardSymbol, measurementId,
											diagram, ept);
									logger
											.log(
													Level.WARNING,
													MessageFormat
															.format(
																	LogMessages
																			.getMessage("USER_CANCELLED_OPERATION_FOR"),
																	MessageFormat
																			.format(
																					Messages
																							.getMessage("MEASUREMENT_SUBSCRIPTION_FOR"),
																					elementName)),
													cancelledException);
									return;
								} finally {
									checkbox.setEnabled(true);
									helper.done();
								}

							}

						};
						try {
							// A cancel raised by start itself goes through the same rollback.
							helper.start(runnable);
						} catch (CancelledException e1) {
							handleCancel(checkbox, source, dashboardSymbol,
									measurementId, diagram, ept);
							logger
									.log(
											Level.WARNING,
											MessageFormat
													.format(
															LogMessages
																	.getMessage("USER_CANCELLED_OPERATION_FOR"),
															MessageFormat
																	.format(
																			Messages
																					.getMessage("MEASUREMENT_SUBSCRIPTION_FOR"),
																			elementName)),
											e1);
						}
					}
					rollbackFlag = false;
				}

				// Reverses a toggle: a selected box is unchecked and unsubscribed, and an
				// unchecked box is rechecked and subscribed. rollbackFlag is set first so the next
				// handler run skips its subscription work. Any exception during the reversal is
				// swallowed, and the box is enabled again in every case.
				private void handleCancel(final JCheckBox checkbox,
						final MeasurementCheckBox source,
						final IlvDashboardSymbol dashboardSymbol,
						final String measurementId,
						final IlvDashboardDiagram diagram,
						final EquipmentPropertiesTableSymbol ept) {
					if (source == null) {
						return;
					}
					rollbackFlag = true;
					try {
						checkbox.setEnabled(false);
						if (source.isSelected()) {
							checkbox.setSelected(false);
							DashboardSubscriber.getDefault()
									.unsubscribeFromMeasurement(
											dashboardSymbol.getID(), "",
											measurementId, diagram, ept);
						} else {
							checkbox.setSelected(true);
							DashboardSubscriber.getDefault()
									.subscribeToMeasurement(
											dashboardSymbol.getID(), "", "",
											measurementId, diagram, ept);
						}

					} catch (Exception e2) {
						return;
					} finally {
						checkbox.setEnabled(true);
					}
				}
			});
			// set the listener for the combo box.
			getComboBox().addPopupMenuListener(
					new PopupListener((IlvJComponentGraphic) dashboardSymbol
							.getGraphicObject()));
			// A measurement without a unit list cannot change units, so its selector is disabled.
			if (sub.getMeasureUnit() == null) {
				getComboBox().setEnabled(false);
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Removes the rows for the measurements held by a deleted node. Its measurements parameter is
	 * parsed in groups of four, as in addMeasurments, but only the ID is used. For each ID, the
	 * listener symbol's subscription and the editor's dragged-measurement record are dropped, and
	 * then the grid row and list entry; an ID with no row is ignored by removeMeasurementRow.
	 */
	public void cleanMeasurements(IlvDashboardSymbol removedNode,
			IlvDashboardDiagram currentDashboardDiagram, IlvDashboardSymbol listener,
			DashboardEditor editor) {
		IlvDashboardSymbol.Parameter parameter = null;

		String measurementStr = null;
		StringTokenizer st = null;

		parameter = removedNode.getParameter("measurements");
		if (parameter != null) {
			measurementStr = removedNode.getParameterTextValue(parameter);
		}

		if (measurementStr != null && measurementStr.trim().length() > 3) {

			st = new StringTokenizer(measurementStr, ",");
			// Each measurement is stored as four comma-separated tokens (id, name, uom, unit
			// type). The loop takes up to four tokens per pass, so a short last group is still
			// handled.
			if (st.countTokens() > 0) {

				while (st.hasMoreTokens()) {
					String id = st.nextToken();

					if (st.hasMoreTokens()) st.nextToken(); // name
					if (st.hasMoreTokens()) st.nextToken(); // uom
					if (st.hasMoreTokens()) st.nextToken(); // unit type

					DashboardSubscriber.getDefault().unsubscribeFromMeasurement(
							listener.getID(), "", id, currentDashboardDiagram, this);

					editor.removeDraggedMeasurement(listener.getID(), id);
					removeMeasurementRow(id);
					removeFromMeasurementList(id);
				}
			}
		}

	}

	/**
	 * Removes only the first entry whose ID matches exactly; the match is case-sensitive, while
	 * getMeasurementSubFromId ignores case.
	 */
	public void removeFromMeasurementList(String measurementId) {
		Iterator<MeasureSub> iterator = getMeasurements().iterator();
		MeasureSub sub = null;
		while (iterator.hasNext()) {
			sub = iterator.next();
			if (sub.getSubscriptionID().equals(measurementId)) {
				iterator.remove();
				break;
			}
		}
	}

	/**
	 * Keeps the graphic's width and position and sets its height, and the symbol's bounding box,
	 * to the computed total. The connection getter may also hide a collapsed section's last child
	 * as it computes.
	 */
	public void resize(IlvDashboardSymbol sourceNode, IlvJComponentGraphic graphic,
			boolean isConnection) {
		IlvRect rect = graphic.boundingBox();
		float height = 0;
		if (isConnection) {
			height = (float) this.getComponentHeightForConnection();
		} else {
			height = (float) this.getComponentHeightForMeasurement();
		}
		// -1 means the panel is collapsed and no resize is needed
		if (height != -1) {

			graphic.resize((float) rect.getWidth(), height);
			sourceNode.setSymbolBoundingBox(new IlvRect(rect.x, rect.y,
					(float) rect.getWidth(), height));
		}
	}

	
	/**
	 * Resizes the symbol back to the first expanded heights captured, using the basic height for
	 * any collapsed section, plus the glue gap and border. If an original is still zero, the
	 * heights are calculated first; a total of zero leaves the graphic unchanged. Example:
	 * originals 50 and 60 give 50 + 5 + 4 + 60 = 119.
	 */
	public void backToOriginalSize(IlvDashboardSymbol sourceNode, IlvJComponentGraphic graphic) {
		if (originalMeasurementHeight == 0 || originalConnectionHeight == 0) {
			this.calculateComponnteHeight();
		}
		if (isMeasurementExpanded) {
			measurementPaneHeight = originalMeasurementHeight;
		} else {
			measurementPaneHeight = ((ExpandablePanel) measurementsPanel)
					.getBasicPanelHeight();
		}

		if (isConnectionExpanded) {
			connectionPanelHeight = originalConnectionHeight;
		} else {
			connectionPanelHeight = ((ExpandablePanel) connectionsPanel)
					.getBasicPanelHeight();
		}
		double orginalTotalHeight = connectionPanelHeight + glueAreaHeight + borderHeight
				+ measurementPaneHeight;
		

		if(orginalTotalHeight != 0)
		{
		IlvRect rect = graphic.boundingBox();
		graphic.resize((float) rect.getWidth(), (float)orginalTotalHeight);

		sourceNode.setSymbolBoundingBox(new IlvRect(rect.x, rect.y,
				(float) rect.getWidth(), (float)orginalTotalHeight));

       }

   
	}

	/**
	 * actionPerformed(ActionEvent e) is method to handle all measurement data
	 * update calls from the back end
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The event source is a String payload, not a component. With command
		// CREATE_SUBSCRIBER_ERROR, the payload is a measurement ID and that row's checkbox is
		// unchecked; any other command is itself the measurement ID, and the payload carries the
		// value and unit, which are parsed and passed to updateMeasurement.
		String data = (String) e.getSource();
		String actionComd = e.getActionCommand();
		if (actionComd.equalsIgnoreCase("CREATE_SUBSCRIBER_ERROR")) {
			// Subscriber error
			Integer index = measLine.get(data);
			if (index != null) {
				// setSelected does not fire an action event, so this uncheck does not start an
				// unsubscribe.
				Component checkBox = tablePanel.getComponent((index - 1));
				if (checkBox instanceof JCheckBox) {
					if (((JCheckBox) checkBox).isSelected()) {
						((JCheckBox) checkBox).setSelected(false);
					}
				}
			}
		} else {
			String measurementId = actionComd;
			// Update measure signal

			String unitType = IIFDashboardEditBar.getUOMHandler()
					.getNewUOMPref();
			// Defaults to SI when no preference is set; unlike createTableRow, the default is not
			// written back.
			if (unitType == null) {
				unitType = "SI";
			}

			String str = getDataFromString(data);
			String uom = getUOMFromString(data);
			MeasureSub ms = getMeasurementSubFromId(measurementId);
			// A missing unit, or the literal text null, falls back to the unit stored for the
			// measurement when that measurement is known.
			uom = ((uom == null || uom.trim().equalsIgnoreCase("null")) && ms != null) ? ms
					.getUom() : uom;

			if (ms != null) {
				updateMeasurement(unitType, ms.getMeasureType(),
						measurementId, str, uom);
			} else {
				logger.log(Level.SEVERE, MessageFormat.format(
						LogMessages.getMessage("MEASUREMENT.FOUND.FAIL"),
						measurementId));

			}
		}
	}

	/**
	 * Linear, case-insensitive search of the measurement list by subscription ID; returns null if
	 * nothing matches.
	 */
	private MeasureSub getMeasurementSubFromId(String id) {
		for (int i = 0; i < getMeasurements().size(); i++) {
			if (((MeasureSub) getMeasurements().get(i)).getSubscriptionID()
					.equalsIgnoreCase(id)) {
				return (MeasureSub) getMeasurements().get(i);
			}
		}
		return null;
	}

	/**
	 * Extracts the quoted value after the data key. For {"data":"12.5","UOM":"kPa"}, cutting after
	 * the key and its opening quote leaves 12.5","UOM":"kPa"}, cutting before the UOM key leaves
	 * 12.5", and cutting at the last quote gives 12.5. Each cut is skipped if its marker is
	 * missing.
	 */
	private String getDataFromString(String inStr) {
		String str = inStr;
		String dataTag = "\"data\":";
		String uomTag = "\"UOM\":";
		int cnt = str.indexOf(dataTag);
		if (cnt > -1) {
			str = str.substring(cnt + dataTag.length());
		}
		cnt = str.indexOf("\"");
		if (cnt > -1) {
			str = str.substring(cnt + 1);
		}
		cnt = str.indexOf(uomTag);
		if (cnt > -1) {
			str = str.substring(0, cnt);
		}
		cnt = str.lastIndexOf("\"");
		if (cnt > -1) {
			str = str.substring(0, cnt);
		}
		return str != null ? str.trim() : str;
	}

	/**
	 * Returns the text from one character past the UOM key up to the last two characters, which
	 * gives kPa for a payload ending in "kPa"}. It expects a quoted value at the end of the
	 * payload, followed by one closing brace. Returns null for a null payload or one without the
	 * key.
	 */
	private String getUOMFromString(String inStr) {
		String dataTag = "\"UOM\":";
		if (inStr != null && inStr.indexOf(dataTag) != -1) {
			return inStr.substring(inStr.indexOf(dataTag) + dataTag.length()
					+ 1, inStr.length() - 2);
		}
		return null;
	}

	// dashboard change listener
	@Override
	public void linkAdded(IlvDashboardSymbol addLinkSymbol,
			IlvDashboardDiagram currentDashboardDiagram, IlvDashboardSymbol sourceSymbol,
			IlvDashboardSymbol destinationSymbol, DashboardEditor editor) {
		// Acts only when one end of the new link has an ID starting with EPT; the other end
		// becomes nodeSymbol and is recorded as connected. nodeSymbol is set before addMeasurments
		// because getConnectedNodeRSMID reads it to mark which measurements belong to this node.
		// An undoable edit whose redo repeats both additions is then registered.
		IlvDashboardSymbol eptSymbol = null;
		if (sourceSymbol.getID().startsWith("EPT")) {
			eptSymbol = sourceSymbol;
			nodeSymbol = destinationSymbol;
			connectedSymbols.add(destinationSymbol.getID());
		} else if (destinationSymbol.getID().startsWith("EPT")) {
			eptSymbol = destinationSymbol;
			nodeSymbol = sourceSymbol;
			connectedSymbols.add(sourceSymbol.getID());
		}
		if (eptSymbol != null && nodeSymbol != null) {

			addConnections(nodeSymbol, eptSymbol, currentDashboardDiagram);

			addMeasurments(nodeSymbol, eptSymbol, currentDashboardDiagram);
			UndoableEPTConnectionAdd ueptCA = new UndoableEPTConnectionAdd(
					eptSymbol, currentDashboardDiagram, nodeSymbol);

			currentDashboardDiagram.addUndoableEdit(ueptCA);
		}
	}

	@Override
	public void linkDeleted(IlvDashboardSymbol removedLinkSymbol,
			IlvDashboardDiagram currentDashboardDiagram, IlvDashboardSymbol linkToSymbol,
			IlvDashboardSymbol linkFromSymbol, DashboardEditor editor) {
		
		// Delegates with isWarned set to true, so this deletion shows the warning dialog.
		linkDeleted(removedLinkSymbol,
				 currentDashboardDiagram,  linkToSymbol,
				 linkFromSymbol,  editor, true);

	}
	/**
	 * When either end has an EPT ID, this optionally warns, empties the connection list, starts
	 * the background measurement cleanup and restores the symbol to its original size. nodeSymbol
	 * is cleared in every case, including links that touch no EPT symbol.
	 */
	public void linkDeleted(IlvDashboardSymbol removedLinkSymbol,
			IlvDashboardDiagram currentDashboardDiagram, IlvDashboardSymbol linkToSymbol,
			IlvDashboardSymbol linkFromSymbol, DashboardEditor editor, boolean isWarned) {
		IlvDashboardSymbol eptSymbol = null;
		if (linkToSymbol.getID().startsWith("EPT")) {
			eptSymbol = linkToSymbol;
		} else if (linkFromSymbol.getID().startsWith("EPT")) {
			eptSymbol = linkFromSymbol;
		}
		if (eptSymbol != null) {
			if(isWarned){
			DialogUtil.showConfirmDialog(currentDashboardDiagram,
					MessageFormat.format(
							Messages.getMessage("CONNECTION.DELETE.PID.WARN"),
							eptSymbol.getID()),
					JOptionPane.WARNING_MESSAGE, Constants.OK_DIALOG_OPTION);
			}
			clearAllConnections();
			cleanAllMeasurements(eptSymbol.getID(), currentDashboardDiagram, editor);
			backToOriginalSize(eptSymbol, (IlvJComponentGraphic) eptSymbol
					.getGraphicObject());

		}
		nodeSymbol = null;
	}

	public void clearAllConnections() {

		DefaultListModel model = (DefaultListModel) listPane.getModel();
		model.removeAllElements();
	}

	/**
	 * Drops the server subscription of each listed measurement on the calling thread but keeps the
	 * rows and list entries, so the table still shows them afterwards.
	 */
	public void unsubscribeAllMeasurements(String eptSymbolID,
			IlvDashboardDiagram currentDashboardDiagram) {
		Iterator<MeasureSub> iterator = getMeasurements().iterator();
		MeasureSub sub = null;
		while (iterator.hasNext()) {
			sub = iterator.next();
			DashboardSubscriber.getDefault().unsubscribeFromMeasurement(
					eptSymbolID, "", sub.getSubscriptionID(), currentDashboardDiagram, this);
		}

	}

	public void cleanAllMeasurements(final String eptSymbolID,
			final IlvDashboardDiagram currentDashboardDiagram, final DashboardEditor editor) {

		// Copies the list so the background thread iterates a fixed snapshot while the UI thread
		// may change the live list.
		final List<MeasureSub> subs = new ArrayList<MeasureSub>(getMeasurements());
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				for (MeasureSub sub : subs) {
					String measurementId = sub.getSubscriptionID();

					DashboardSubscriber.getDefault().unsubscribeFromMeasurement(
							eptSymbolID, "", measurementId, currentDashboardDiagram,
							EquipmentPropertiesTableSymbol.this);

					editor.removeDraggedMeasurement(eptSymbolID, measurementId);
				}
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						for (MeasureSub sub : subs) {
							removeFromMeasurementList(sub.getSubscriptionID());
						}
						cleanMeasurementResource();
					}
				});
			}

		};
		// This unsubscribing runs on a separate thread, so the caller returns before the
		// measurements are cleared; the list and tablePanel are then cleared on the UI thread.
		Thread th = new Thread(runnable, "Clear Subscriptions");
		th.start();
	}

	/**
	 * Removes every grid cell, including the filler, and resets rowNum so the next createTableRow
	 * does not try to remove a filler; measLine becomes a new empty map.
	 */
	public void cleanMeasurementResource() {
		tablePanel.removeAll();
		rowNum = 0;
		measLine = new HashMap<String, Integer>();

	}

	@Override
	public void diagramAdded(IlvDashboardSymbol dashboardSymbol, IlvDashboardDiagram currentDashboardDiagram,
			IlvDashboardEditor editor) {
		// Runs only for a DashboardEditor and a symbol whose ID starts with EPT. Each symbol
		// already linked to it becomes nodeSymbol and is recorded as connected, this instance is
		// registered under diagram name plus symbol ID with the count raised once per linked
		// symbol, and that symbol's connections and measurements are copied in. Dropped
		// measurements are added back afterwards, even when nothing is linked.
		if (editor instanceof DashboardEditor) {
			String addedSymbolID = dashboardSymbol.getID();
			if (addedSymbolID.startsWith("EPT")) {
				ArrayList<IlvDashboardSymbol> linkedSymbols = DashboardEditorUtil
						.getExistedLinkObjs(dashboardSymbol);
				if (linkedSymbols.size() > 0) {
					for (IlvDashboardSymbol linkedSymbol : linkedSymbols) {
						nodeSymbol = linkedSymbol;
						connectedSymbols.add(linkedSymbol.getID());
						logger.log(
								Level.INFO,
								"CDIST0885I",
								currentDashboardDiagram.getName()
										+ dashboardSymbol.getID());

						addEqtByName(currentDashboardDiagram.getName()
								+ dashboardSymbol.getID(), EquipmentPropertiesTableSymbol.this);

						addConnections(linkedSymbol, dashboardSymbol, currentDashboardDiagram);
						addMeasurments(linkedSymbol, dashboardSymbol, currentDashboardDiagram);
					}
				}

				// handle the draged measurements during reopening the dash board
				addDraggedMeasurements(dashboardSymbol, currentDashboardDiagram,
						(DashboardEditor) editor);
			}
		}
	}

	public IlvDashboardSymbol getNodeSymbol() {
		return nodeSymbol;
	}

	@Override
	public void diagramRemoved(IlvDashboardSymbol dashboardSymbol, IlvDashboardDiagram currentDashboardDiagram,
			IlvDashboardEditor eidtor) {

		// Lowers the registry count once and drops the server subscriptions; the rows stay in the
		// table.
		logger.log(Level.INFO, "CDIST0886I", currentDashboardDiagram.getName()
				+ dashboardSymbol.getID());

		removeEqtByName(currentDashboardDiagram.getName()
				+ dashboardSymbol.getID());

		unsubscribeAllMeasurements(dashboardSymbol.getID(),
				currentDashboardDiagram);

	}

	@Override
	public void nodeDeleted(IlvDashboardSymbol removedNodeSymbol,
			IlvDashboardDiagram currentDashboardDiagram, IlvDashboardSymbol listener,
			DashboardEditor editor) {
		// For a deleted EPT symbol with rows, this warns, starts the background cleanup and
		// empties the connection list. For another symbol that is not recorded as connected, a
		// warning is shown and its measurements are removed only if its ID starts with one of the
		// prefixes in Constants.SYMBOLS_SHOW_MEASUREMENTS.
		boolean isAllowedSymbol = false;
		if (removedNodeSymbol.getID().startsWith("EPT")) {
			if (measLine.size() > 0) {
				DialogUtil.showConfirmDialog(currentDashboardDiagram,
						MessageFormat.format(
								Messages.getMessage("SYMBOL.DELELE.WARN"),
								listener.getID()), JOptionPane.WARNING_MESSAGE,
								Constants.OK_DIALOG_OPTION);
				cleanAllMeasurements(removedNodeSymbol.getID(), currentDashboardDiagram, editor);
				clearAllConnections();
			}
		} else if (!connectedSymbols.contains(removedNodeSymbol.getID())) {
			for (String allowedSymbol : Constants.SYMBOLS_SHOW_MEASUREMENTS) {
				if (removedNodeSymbol.getID().startsWith(allowedSymbol)) {
					isAllowedSymbol = true;
				}
			}

		}
		if (isAllowedSymbol) {
			DialogUtil.showConfirmDialog(currentDashboardDiagram,
					MessageFormat.format(
							Messages.getMessage("SYMBOL.DELELE.WARN"),
							listener.getID()), JOptionPane.WARNING_MESSAGE,
							Constants.OK_DIALOG_OPTION);
			cleanMeasurements(removedNodeSymbol, currentDashboardDiagram, listener, editor);
			connectedSymbols.remove(removedNodeSymbol.getID());
		}

	}

	@Override
	public void nodeAdded(IlvDashboardSymbol addNodeSymbol,
			IlvDashboardDiagram currentDashboardDiagram, IlvDashboardSymbol listener,
			DashboardEditor editor) {

		// For any symbol whose ID is not exactly EPT and that has an rsmid, the connection with
		// that rsmid is removed from the list if present.
		if (!addNodeSymbol.getID().equals("EPT")) {
			IlvDashboardSymbol.Parameter parameter = addNodeSymbol
					.getParameter("rsmid");
			if (parameter != null) {

				String connection = addNodeSymbol.getParameterTextValue(parameter);
				if (connection != null) {
					removeConnectionRow(connection);
				}
			}
		}
	}

	@Override
	public void onDoubleClicked(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram currentDashboardDiagram) {
		// Refreshes the cached heights on every double click, while the listeners are added only
		// once. The properties helper is replaced with one for this diagram, and the same helper
		// is given to the list's mouse listener.
		calculateComponnteHeight();
		if (!isAddListener) {

			IlvJComponentGraphic jComponentGraphic = (IlvJComponentGraphic) dashboardSymbol
					.getGraphicObject();

			// set listener for ept
			ExpandablePanel
					.addActionListener(new EPTActionListener(currentDashboardDiagram,
							jComponentGraphic));

			// set listener for connections
			this.setPropertiesHelper(new ConnectionsMenuPropertiesHelper(currentDashboardDiagram));
			this.getListForConnection().addMouseListener(
					new EPTListSelectionListener(currentDashboardDiagram,
							dashboardSymbol, getPropertiesHelper()));

			isAddListener = true;
		}
	}

	/**
	 * Returns the linked node's rsmid, or an empty string when no node is linked or the node has
	 * no rsmid.
	 */
	private String getConnectedNodeRSMID() {
		if (this.nodeSymbol != null) {
			IlvDashboardSymbol.Parameter parameter = this.nodeSymbol
					.getParameter("rsmid");
			if (parameter != null) {
				return this.nodeSymbol.getParameterTextValue(parameter);
			}
		}
		return "";
	}

	@Override
	public boolean canAcceptDragOver(final IlvDashboardSymbol draggedSymbol,
			IlvDashboardSymbol symbol, IlvDashboardDiagram currentDashboardDiagram) {
		// handle drag over event here.
		if (symbol.getID().startsWith("EPT")) {
			if (DashboardEditorUtil.getExistedLinks(symbol).size() > 0) {
				draggedOverSymbol = symbol;
				diagram = currentDashboardDiagram;
				DashboardEditorUtil.highlighSymbol(currentDashboardDiagram,
						symbol, Color.RED);
				return true;
			}

		}
		return false;
	}

	@Override
	public void onDropped(final IlvDashboardSymbol draggedSymbol,
			IlvDashboardSymbol symbol, IlvDashboardDiagram currentDashboardDiagram,
			IlvDashboardEditor editor) {
		// Adds the dropped symbol's measurements and records the ones actually added under the
		// table's ID in the editor, so addDraggedMeasurements can restore them when the dashboard
		// is reopened.
		if (symbol.getID().startsWith("EPT")
				&& draggedSymbol.getParameter("measurements") != null) {

			ArrayList<MeasureSub> list = addMeasurments(draggedSymbol, symbol, currentDashboardDiagram);
			String symbolId = symbol.getID();
			((DashboardEditor) editor).addDraggedMeasurement(symbolId, list);

		}

	}

	@Override
	public void diagramSaved(IlvDashboardSymbol dashboardSymbol, IlvDashboardDiagram currentDashboardDiagram,
			IlvDashboardEditor eidtor) {
		// Saving drops all server subscriptions for this table; the rows remain.
		unsubscribeAllMeasurements(dashboardSymbol.getID(), currentDashboardDiagram);

	}

	@Override
	public void resizeBoundingBox(IlvDashboardSymbol symbol) {
		// Sets the symbol's bounding box to its graphic's box made 20 units taller.
		IlvRect rect = symbol.getGraphicObject().boundingBox();
		symbol.setSymbolBoundingBox(new IlvRect(rect.x, rect.y, rect.width, rect.height
				+ 20));
	}

	public static HashMap<String, EquipmentPropertiesTableSymbolWrapper> getEqtwList() {
		return eqtwList;
	}

	public static void setEqtwList(
			HashMap<String, EquipmentPropertiesTableSymbolWrapper> newEqtwList) {
		eqtwList = newEqtwList;
	}

	/**
	 * Returns null when no instance is registered under the name.
	 */
	public static EquipmentPropertiesTableSymbol getEqtByName(String name) {
		EquipmentPropertiesTableSymbol symbol = null;
		if (eqtwList.get(name) != null) {
			symbol = eqtwList.get(name).getSymbol();
		}
		return symbol;
	}

	/**
	 * Registering an existing name replaces the stored instance and raises the count, while a new
	 * name starts at 1; for example, two calls give a count of 2.
	 */
	public static void addEqtByName(String name, EquipmentPropertiesTableSymbol eqt) {
		if (eqtwList.get(name) == null) {
			EquipmentPropertiesTableSymbolWrapper eptsw = new EquipmentPropertiesTableSymbolWrapper();
			eptsw.setSymbol(eqt);
			eptsw.setCnt(1);
			eqtwList.put(name, eptsw);
		} else {
			EquipmentPropertiesTableSymbolWrapper eptsw = eqtwList.get(name);
			eptsw.setSymbol(eqt);
			eptsw.setCnt(eptsw.getCnt() + 1);
		}
	}

	/**
	 * Lowers the count and drops the entry when it falls below 1: after two adds, the first remove
	 * leaves a count of 1 and the second removes the name. Unknown names are ignored.
	 */
	public static void removeEqtByName(String name) {
		if (eqtwList.get(name) != null) {
			int cnt = eqtwList.get(name).getCnt();
			cnt--;
			if (cnt < 1) {
				eqtwList.remove(name);
			} else {
				eqtwList.get(name).setCnt(cnt);
			}
		}
	}

	/**
	 * Undo record for a link added to an EPT symbol: redo repeats the connection and measurement
	 * additions for the stored symbols and diagram, while undo only updates the base edit state.
	 */
	private class UndoableEPTConnectionAdd extends AbstractUndoableEdit {

		private static final long serialVersionUID = -4830034827054636676L;
		private IlvDashboardSymbol eptSymbol;
		private IlvDashboardDiagram dd;
		private IlvDashboardSymbol nodeSymbol;

		public UndoableEPTConnectionAdd(IlvDashboardSymbol eptSymbol,
				IlvDashboardDiagram diagram, IlvDashboardSymbol nodeSymbol) {
			setDd(diagram);
			setEptSymbol(eptSymbol);
			setNodeSymbol(nodeSymbol);
		}

		@Override
		public void redo() throws CannotRedoException {
			super.redo();
			// Rows already present are rejected as duplicates here, each with its own warning
			// dialog.
			addConnections(getNodeSymbol(), getEptSymbol(), getDd());
			addMeasurments(getNodeSymbol(), getEptSymbol(), getDd());
		}

		@Override
		public void undo() throws CannotUndoException {
			super.undo();
		}

		public IlvDashboardSymbol getEptSymbol() {
			return eptSymbol;
		}

		public void setEptSymbol(IlvDashboardSymbol eptSymbol) {
			this.eptSymbol = eptSymbol;
		}

		public IlvDashboardDiagram getDd() {
			return dd;
		}

		public void setDd(IlvDashboardDiagram dd) {
			this.dd = dd;
		}

		public IlvDashboardSymbol getNodeSymbol() {
			return nodeSymbol;
		}

		public void setNodeSymbol(IlvDashboardSymbol nodeSymbol) {
			this.nodeSymbol = nodeSymbol;
		}

	}

}
