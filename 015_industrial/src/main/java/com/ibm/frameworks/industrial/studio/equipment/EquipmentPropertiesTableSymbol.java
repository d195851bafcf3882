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
import ilog.views.dashboard.IlvDashboardSymbol.Parameter;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

public class EquipmentPropertiesTableSymbol extends JLayeredPane implements
		ActionListener, SymbolSemanticListener, DashboardChangeListener,
		ComponentGraphicListener {

	private static final long serialVersionUID = -3556921646706242615L;

	private List<String> connEquipments;
	private List<MeasureSub> measurements;
	private JPanel connectionsPanel;
	private JPanel measurementsPanel;
	private JScrollPane scrollPaneForMeasurement;
	private JScrollPane scrollPaneForConnection;
	private JList listPane;
	private JPanel tablePanel;
	private JComboBox comboBox;

	private double connectionPanelHeight;
	private double measurementPaneHeight;

	private static EquipmentPropertiesTableSymbol symbol;

	private int glueAreaHeight = 5;
	private int borderHeight = 4;
	private int connectionLabelHeight = 23;
	private int measurementLabelHeight = 26;
	private int maxMeasurementPanelHeight = 118;

	private int rowNum = 0;
	private boolean isConnectionExpanded = true;
	private boolean isMeasurementExpanded = true;
	private boolean isAddListener = false;

	private UnitConversionUtility util;

	private double originalConnectionHeight = 0;
	private double originalMeasurementHeight = 0;

	private IlvDashboardSymbol nodeSymbol = null;
	private IlvDashboardSymbol draggedOverSymbol = null;
	private IlvDashboardDiagram diagram = null;

	private static Logger logger = Logger
			.getLogger(EquipmentPropertiesTableSymbol.class.getName());

	// Key: Subscription ID, Value: Showing line number
	private HashMap<String, Integer> measLine = new HashMap<String, Integer>();

	private ConnectionsMenuPropertiesHelper propertiesHelper = null;

	// Keep the symbol ids connected to the EPT
	private ArrayList<String> connectedSymbols = new ArrayList<String>();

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

	public static void main(String[] args) throws IIFStudioException {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		symbol = new EquipmentPropertiesTableSymbol();
		panel.add(symbol);
		panel.add(new JLabel("End of the Symbol Panel"));
		JFrame frame = new JFrame("Equipment Properties Table");
		frame.add(panel);
		frame.setSize(250, 400);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

	/**
	 * Constructor for the equipmentPropertiesSymbol, it will create a box
	 * layout panel for this table.
	 * 
	 * @throws IIFStudioException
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
	 * Render symbol graphics
	 * 
	 * @throws IIFStudioException
	 */
	public void render() throws IIFStudioException {
		// Create a layeredPane and set basic layout for this component
		setBorder(BorderFactory.createLineBorder(Color.BLACK));
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		connectionsPanel = new ExpandablePanel("Connected Equipment");
		connectionsPanel.setBackground(Color.WHITE);
		add(connectionsPanel);

		listPane = createListPane();
		((JList) listPane).setCellRenderer(new ConnectionCellRenderer());

		scrollPaneForConnection = createScrollPane(listPane);
		connectionsPanel.add(scrollPaneForConnection, BorderLayout.CENTER);

		// add blank space between the two panels
		add(Box.createRigidArea(new Dimension(0, glueAreaHeight)));

		measurementsPanel = new ExpandablePanel("Measurements");
		measurementsPanel.setBackground(Color.WHITE);

		add(measurementsPanel);

		tablePanel = createTablePanel();
		scrollPaneForMeasurement = createScrollPane(tablePanel);
		measurementsPanel.add(scrollPaneForMeasurement, BorderLayout.CENTER);
	}

	/**
	 * Create a list for connected equipment.
	 * 
	 * @return
	 */
	public JList createListPane() {
		// create an model
		DefaultListModel model = new DefaultListModel();

		// create list based on model above
		JList list = new JList(model);
		list.setBackground(Color.white);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setAlignmentX(Component.LEFT_ALIGNMENT);
		list.setBorder(BorderFactory.createEmptyBorder());
		list.setVisibleRowCount(2);
		return list;
	}

	public JList getListForConnection() {
		return listPane;
	}

	/**
	 * Create Panel for Measurement table.
	 * 
	 * @return
	 */
	public JPanel createTablePanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder());
		panel.setLayout(new GridBagLayout());
		panel.setBackground(Color.WHITE);
		return panel;
	}

	/**
		 * update the corresponding measurement when the measurement calls back;
		 * check the status of the check box before updating the measurement;
		 * 
		 * @param uomPref
		 *            Imperial or SI
		 * @param measureType
		 *            pressure, temperture, energy, etc.
		 * @param subscriptionId
		 *            MeasurementID, used to map the measurements between table and
		 *            measurementSub
		 * @param measureValue
		 *            The value returned from the server.
		 * @param uom
		 *            uom that returned from the server.
		 */
	@SuppressWarnings("null")
	public void updateMeasurement(String uomPref, String measureType,
			String subscriptionId, String measureValue, String uom) {
		Integer line = null;
		line = measLine.get(subscriptionId);
		if (line != null) {
			// Each measurement row holds three cells in order: check box at line-1, value label at
			// line, unit combo box at line+1; measLine stores the label's index.
			Component stateCheck = tablePanel.getComponent(line - 1);
			// Updates are dropped for rows whose check box is not ticked, and for ids that have no
			// row.
			if (stateCheck instanceof JCheckBox
					&& ((JCheckBox) stateCheck).isSelected()) {
				Component component = tablePanel.getComponent(line);
				Component comboBox = tablePanel.getComponent(line + 1);
				Component tempUnit = null;
				if (component instanceof JLabel && comboBox instanceof JComboBox) {
					// Do SI convertion
					String classLevel = util.getConvertedClassUnit(
							measureType, uom);
					String fromUnit = (String) ((JComboBox) comboBox)
							.getSelectedItem();

					// The value is converted only when a unit is selected in the combo box and it
					// differs from the unit level reported for the incoming unit. Otherwise the
					// raw value is shown.
					if (fromUnit != null && classLevel != null
							&& !fromUnit.equalsIgnoreCase(classLevel)) {

						String tempMeasureValue = null;
						try {
							tempMeasureValue = util.getConvertedValue(
									measureType, measureValue, uom, fromUnit);
						} catch (Exception e) {
							logger
							.log(
									Level.SEVERE,
									MessageFormat
											.format(
													LogMessages
															.getMessage("CONVERT.MEASUREMENT.VALUE.FAIL"),
													measureValue, measureType,
													uom, fromUnit),
									e);

						} finally {
							// If conversion throws or returns null, the label shows the
							// unconverted value, so a failed conversion never blanks the row.
							if (tempMeasureValue == null) {
								tempMeasureValue = measureValue;
							}
						}

						((JLabel) component).setText(tempMeasureValue);

						System.out
								.println(Messages
										.getMessage("EquipmentPropertiesTableSymbol.2")
										+ measureValue
										+ Messages
												.getMessage("EquipmentPropertiesTableSymbol.3")
										+ uom
										+ Messages
												.getMessage("EquipmentPropertiesTableSymbol.4")
										+ tempMeasureValue);

					} else {
						((JLabel) component).setText(measureValue);

						System.out
								.println(Messages
										.getMessage("EquipmentPropertiesTableSymbol.5")
										+ measureValue
										+ Messages
												.getMessage("EquipmentPropertiesTableSymbol.6")
										+ uom
										+ Messages
												.getMessage("EquipmentPropertiesTableSymbol.7"));

					}
				}
			}
		}
	}

	/**
	 * Create a new connection row in the connection list.
	 * 
	 * @param connection
	 */
	public boolean createConnectionRow(String connection) {
		if (RSMDataRequestHelper.getDefault_2().getTreeNodeById(connection) != null) {
			DefaultListModel model = (DefaultListModel) listPane.getModel();

			// Duplicate connections are refused with a warning. Ids that have no node in the tree
			// are refused silently.
			if (model.contains(connection)) {
				DialogUtil.showConfirmDialog(this, MessageFormat.format(Messages.getMessage("REPEATED.CONNECTION.CHECK"),
							connection), JOptionPane.WARNING_MESSAGE,
					Constants.OK_DIALOG_OPTION);
				return false;
			}else {
				model.addElement(connection);
				return true;
			}			
		}
		return false;
	}

	/**
	 * Remove connection from the connection list
	 * 
	 * @param connetion
	 */

	public void removeConnectionRow(String connetion) {
		DefaultListModel model = (DefaultListModel) listPane.getModel();
		if (model.contains(connetion))
			model.removeElement(connetion);
	}

	/**
	 * remove measurements from the measurement table panel, update measurements
	 * lines as well.
	 * 
	 * @param subscriptionID
	 */
	public void removeMeasurementRow(String subscriptionID) {
		Integer line = null;
		// Remove component from the tablePanel
		line = measLine.get(subscriptionID);
		if (line != null) {
			// the check box, the measurement label anf the UOM comboBox
			for (int i = 0; i < 3; i++) {
				// Removing at the same index three times takes out the check box, then the label,
				// then the combo box, as each removal shifts the next cell down to line-1.
				tablePanel.remove(line - 1);
			}

			measLine.remove(subscriptionID);
			updateMeasurmentNum(line);

		}
	}

	/**
	 * Method to revert back the measurement line after deletion
	 * 
	 * @param lineNum
	 */
	public void updateMeasurmentNum(int lineNum) {
		// Rows below the removed one move up by three component indexes. For example, with rows at
		// label indexes 1, 4 and 7, removing the row at 4 moves 7 to 4. rowNum is not changed, so
		// later rows keep getting gridy values past the old ones.
		for (String str : measLine.keySet()) {
			int numInMap = measLine.get(str);
			if (numInMap > lineNum) {
				measLine.put(str, numInMap - 3);
			}
		}
	}

	/**
	 * Create a new row in measurement panel.
	 * 
	 * @param measureSub
	 * @return JCheckbox just created.
	 */
	public JCheckBox createTableRow(MeasureSub measureSub) {

		// A measurement that is already shown is refused. Any drag-over highlight is cleared, and
		// null is returned, which tells callers nothing was added.
		if (measLine.get(measureSub.getSubscriptionID()) != null) {
			DialogUtil.showConfirmDialog(this, MessageFormat.format(Messages.getMessage("REPEATED.MEASUREMENT.CHECK"),
						measureSub.getMeasureName()), JOptionPane.WARNING_MESSAGE,
				Constants.OK_DIALOG_OPTION);
			if (draggedOverSymbol != null && diagram != null) {
				DashboardEditorUtil.unhighlightSymbol(diagram,
						draggedOverSymbol);
			}
			return null;
		}
		
		// Every row after the first has a filler label as the last component; it is removed here
		// so the new row's three cells keep consecutive indexes, then added again below the new
		// row.
		if (rowNum > 0) {
			// remove the vertical glue area placed under the measurements
			tablePanel.remove(tablePanel.getComponentCount() - 1);
		}

		GridBagConstraints gridBagCnstrts = new GridBagConstraints();
		gridBagCnstrts.fill = GridBagConstraints.BOTH;
		gridBagCnstrts.gridy = rowNum;
		gridBagCnstrts.weightx = 0.5;
		gridBagCnstrts.weighty = 0;
		
		// if measurement dropped, add the dropped measurement icon
		String measureName = measureSub.getMeasureName();
		if (measureSub !=null && !measureSub.isMeasurementFromConnectedNode()){
			int imgWidth = 3;
			measureName = "<html><table cellpadding=0><tr><td>" + measureName
					+ "</td><td width=" + imgWidth + "><td><img src=file:"
					+ ImageUtil.DROPPED_MEASUREMENT_URL.getFile()
					+ "/></td></tr></table></html>";
		}
		MeasurementCheckBox measureCheckBox = new MeasurementCheckBox(
				measureName);
		measureCheckBox.setBorder(BorderFactory
				.createLineBorder(Color.LIGHT_GRAY));
		measureCheckBox.setMeasurement(measureSub);
		measureCheckBox.setBorderPainted(true);
	
		measureCheckBox.setBackground(Color.WHITE);
		
	

		gridBagCnstrts.gridx = 0;
		tablePanel.add(measureCheckBox, gridBagCnstrts);

		JLabel measureValueLable = new JLabel(measureSub.getMeasureValue());
		measureValueLable.setBorder(BorderFactory
				.createLineBorder(Color.LIGHT_GRAY));

		gridBagCnstrts.gridx = 1;
		gridBagCnstrts.weightx = 1.0;
		tablePanel.add(measureValueLable, gridBagCnstrts);

		Component[] components = tablePanel.getComponents();
		int lineCount = components.length;

		// The value label was just added, so its index is the count minus one; the check box sits
		// right before it and the combo box, added next, right after it.
		measLine.put(measureSub.getSubscriptionID(), lineCount - 1);

		if (measureSub.getMeasureUnit() != null)
			comboBox = new JComboBox(measureSub.getMeasureUnit());
		else
			comboBox = new JComboBox(new String[0]);

		comboBox.setPreferredSize(new Dimension(80, measurementLabelHeight));

		// Setting default unit for drop down based on pref.
		String uomPref = IIFDashboardEditBar.getUOMHandler().getNewUOMPref();
		// When no preference is set, SI is used and saved back as the preference.
		if (uomPref == null) {
			uomPref = "si";
			IIFDashboardEditBar.getUOMHandler().setNewUOMPref("si");
		}
		String selectedUnit = util.getDefaultUnit(uomPref, measureSub
				.getMeasureType());
		comboBox.setSelectedItem(selectedUnit);

		gridBagCnstrts.weightx = 0.5;
		gridBagCnstrts.gridx = 2;

		tablePanel.add(comboBox, gridBagCnstrts);

		// add vertical glue to the last row
		JLabel filler = new JLabel();
		gridBagCnstrts.gridwidth = 3;
		gridBagCnstrts.weightx = 0;
		gridBagCnstrts.weighty = 0.5;
		gridBagCnstrts.gridx = 0;
		gridBagCnstrts.gridy = rowNum + 1;
		tablePanel.add(filler, gridBagCnstrts);

		rowNum++;

		getMeasurements().add(measureSub);

		return measureCheckBox;

	}

	/**
	 * @return the scrollPanelForMeasurement
	 */
	public JScrollPane getScrollPanelForMeasurement() {
		return scrollPaneForMeasurement;
	}

	/**
	 * @return the scrollPaneForConnection
	 */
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
	 * Create scroll pane for connection list and measurement table.
	 * 
	 * @return
	 */
	public JScrollPane createScrollPane(JComponent component) {
		JScrollPane scrollPane = new JScrollPane(component);
		scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());

		scrollPane.getViewport().setBackground(Color.WHITE);

		return scrollPane;
	}

	/**
	 * Get the status of both measurement panel and connection panel, update the
	 * height of two panel. Decide the component heads.
	 */

	public void calculateComponnteHeight() {
		// If measurement panel is expanded, get it exact height.
		if (isMeasurementExpanded) {
			measurementPaneHeight = measurementsPanel.getHeight();

			// The first height measured while expanded is kept as the original size, and
			// backToOriginalSize restores that height.
			if (originalMeasurementHeight == 0)
				originalMeasurementHeight = measurementPaneHeight;
		} else {
			measurementPaneHeight = ((ExpandablePanel) measurementsPanel)
					.getBasicPanelHeight();
		}

		if (isConnectionExpanded) {
			connectionPanelHeight = connectionsPanel.getHeight();
			if (originalConnectionHeight == 0)
				originalConnectionHeight = connectionPanelHeight;
		} else {
			connectionPanelHeight = ((ExpandablePanel) connectionsPanel)
					.getBasicPanelHeight();
		}
	}

	/**
	 * Compute the height of the symbol after a connection has been added.
	 * 
	 * @return totalComponentHeight, or -1 when the connection panel is
	 *         collapsed.
	 */

	public double getComponentHeightForConnection() {
		// Set the heights of the connectionsPanel & measurementPanel.
		calculateComponnteHeight();

		double totalComponentHeight;

		// Expanded height is connection panel + glue + border + measurement panel + one more
		// connection label height, to make room for the new row. When collapsed, the content is
		// hidden and only the stored height grows by one label.
		if (isConnectionExpanded) {
			totalComponentHeight = connectionPanelHeight + glueAreaHeight
					+ borderHeight + measurementPaneHeight
					+ connectionLabelHeight;
		}

		else {
			connectionsPanel.getComponent(
					connectionsPanel.getComponentCount() - 1)
					.setVisible(false);

			connectionPanelHeight = connectionPanelHeight
					+ connectionLabelHeight;
			return -1;

		}
		return totalComponentHeight;
	}

	/**
	 * Compute the height of the symbol after a measurement has been added. The
	 * measurement panel height is limited to maxMeasurementPanelHeight.
	 * 
	 * @return the total height, or -1 when the measurement panel is collapsed.
	 */
	public double getComponentHeightForMeasurement() {
		calculateComponnteHeight();

		double totalComponentHeight;
		totalComponentHeight = connectionPanelHeight + glueAreaHeight
				+ measurementPaneHeight + measurementLabelHeight;

		// The measurement panel is limited in size. With the defaults, once it is taller than 118
		// - 13 = 105, the total becomes connection height + 5 + 118.
		if (measurementPaneHeight > maxMeasurementPanelHeight
				- measurementLabelHeight / 2) {
			totalComponentHeight = connectionPanelHeight + glueAreaHeight
					+ maxMeasurementPanelHeight;

			if (!isMeasurementExpanded) {
				measurementPaneHeight = maxMeasurementPanelHeight;
				return -1;
			}
		}

		// When collapsed, the stored measurement height still grows by one label, so the panel
		// shows the added row when it is expanded again.
		if (!isMeasurementExpanded) {
			measurementPaneHeight = measurementPaneHeight
					+ measurementLabelHeight;

			return -1;
		} else {
			return totalComponentHeight;
		}
	}

	/**
	 * Get the height of visible component of the symbol.
	 * 
	 * @return
	 */
	public double getVisibleComponentHeight() {

		// A panel is expanded when its last component is visible.
		if (connectionsPanel.getComponent(
				connectionsPanel.getComponentCount() - 1).isVisible())
			isConnectionExpanded = true;
		else
			isConnectionExpanded = false;
		if (measurementsPanel.getComponent(
				measurementsPanel.getComponentCount() - 1).isVisible())
			isMeasurementExpanded = true;
		else
			isMeasurementExpanded = false;

		if (!isConnectionExpanded && !isMeasurementExpanded) {
			return ((ExpandablePanel) connectionsPanel).getBasicPanelHeight()
					+ ((ExpandablePanel) measurementsPanel)
							.getBasicPanelHeight() + glueAreaHeight
					+ borderHeight;

		}
		if (!isConnectionExpanded && isMeasurementExpanded) {
			return ((ExpandablePanel) connectionsPanel).getBasicPanelHeight()
					+ glueAreaHeight + borderHeight + measurementPaneHeight;

		}

		if (isConnectionExpanded && !isMeasurementExpanded) {
			return ((ExpandablePanel) measurementsPanel).getBasicPanelHeight()
					+ glueAreaHeight + borderHeight + connectionPanelHeight;
		}

		return connectionPanelHeight + glueAreaHeight + borderHeight
				+ measurementPaneHeight;
	}

	
	/**
	 * Process connections for a new created link.
	 * @param dashboardSymbol
	 *            Node symbol corresponding the same equipment.
	 * @param propertiesTableSymbol
	 * @param diagram
	 */
	public void addConnections(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardSymbol propertiesTableSymbol,
			IlvDashboardDiagram diagram) {

		// Add connections
		IlvDefaultSDMNode node = null;
		if (dashboardSymbol != null) {
			node = (IlvDefaultSDMNode) dashboardSymbol.getModelObject();
		}

		if (getPropertiesHelper() == null) {
			setPropertiesHelper(new ConnectionsMenuPropertiesHelper(diagram));
		}

		ArrayList<ListNodeElement> arrayList = getPropertiesHelper()
				.getFilteredConnectionList(node);
		boolean cAdded = true;

		for (ListNodeElement listNode : arrayList) {
			if (!createConnectionRow(listNode.getInfo().getId().getId()))
				cAdded = false;
		}

		// resize graphic bounding box
		if (cAdded)
			resize(
					propertiesTableSymbol,
					(IlvJComponentGraphic) propertiesTableSymbol
							.getGraphicObject(), true);

	}

	/**
	 * Add measurements to the properties table symbol. 
	 * @param dashboardSymbol
	 * @param propertiesTableSymbol
	 * @param diagram
	 * @return the measurements that were added
	 */
	public ArrayList<MeasureSub> addMeasurments(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardSymbol propertiesTableSymbol,
			IlvDashboardDiagram diagram) {
		ArrayList<MeasureSub> addedMeasures = new ArrayList<MeasureSub>();
		
		// Add measurements;
		boolean mAdded = false;
		String measurements = null;
		String rsmid = "";
		Parameter parameter = dashboardSymbol.getParameter("measurements");
		if (parameter != null)
			measurements = dashboardSymbol.getParameterTextValue(parameter);
		
		Parameter parameter2 = dashboardSymbol.getParameter("rsmid");
		if (parameter2 != null)
			rsmid = dashboardSymbol.getParameterTextValue(parameter2);

		// Only the first id, name, type and unit group is read here. Missing tokens, or the
		// literal text "null", become null fields.
		if (measurements != null && measurements.trim().length() > 3) {
			// Token shall in this sequence:
			// id, name, type, uom
			StringTokenizer tokenizer = new StringTokenizer(measurements, ",");
			if (tokenizer.countTokens() > 0) {
				String measureID = (tokenizer.hasMoreTokens()) ? tokenizer
						.nextToken() : "null";
				measureID = measureID.equals("null") ? null : measureID;
				String measureName = (tokenizer.hasMoreTokens()) ? tokenizer
						.nextToken() : "null";
				measureName = measureName.equals("null") ? null : measureName;

				String measureType = (tokenizer.hasMoreTokens()) ? tokenizer
						.nextToken() : "null";
				measureType = measureType.equals("null") ? null : measureType;

				String uom = (tokenizer.hasMoreTokens()) ? tokenizer
						.nextToken() : "null";
				uom = uom.equals("null") ? null : uom;
				
				String[] listOfUnits = null;
				try {
					if (uom != null && measureType != null) {
						listOfUnits = util.getListOfUnits(uom);

						// Keep this in order to convert values sent from server, if needed.
						RSMModelCache.measurementTypeMapping.put(measureID, uom); 
					}
				} catch (Exception e) {
					logger
							.log(
									Level.SEVERE,
									MessageFormat
											.format(
													LogMessages
															.getMessage("UOM.LIST.RETRIEVAL.FAIL"),
													uom), e);
				}
				// Now determining whether added measurement comes from connected node.
				boolean measurementFromConnectedNode = StringUtil.compare(rsmid, getConnectedNodeRSMID());
				MeasureSub measureSub = new MeasureSub(false, measureName,
						measureID, uom, measureType, measurementFromConnectedNode);
				measureSub.setMeasureUnit(listOfUnits);

				if (addNewMeasurement(measureSub, propertiesTableSymbol,
						diagram)) {
					mAdded = true;
					addedMeasures.add(measureSub);
				}
			}

			// resize graphic bounding box
			if (mAdded)
				resize(
						propertiesTableSymbol,
						(IlvJComponentGraphic) propertiesTableSymbol
								.getGraphicObject(), false);
		}
		
		return addedMeasures;

	}

	/**
	 * Method to add all the dragged measurements from the symbol 
	 * @param propertiesTableSymbol
	 * @param diagram
	 * @param editor
	 */
	public void addDraggedMeasurements(IlvDashboardSymbol propertiesTableSymbol,
			IlvDashboardDiagram diagram, DashboardEditor editor){
		HashMap dragMeasMap = editor.getDraggedMeasurements();
		ArrayList<MeasureSub> mList;
		if((mList = (ArrayList<MeasureSub>) dragMeasMap.get(propertiesTableSymbol.getID()))!=null){
			for(MeasureSub sub: mList){
				addNewMeasurement(sub, propertiesTableSymbol, diagram);
			}
		}		
	}
	
	private boolean addNewMeasurement(MeasureSub measureSub,
			final IlvDashboardSymbol dashboardSymbol,
			final IlvDashboardDiagram diagram) {
		final JCheckBox newAddedMeasureCheckBox = createTableRow(measureSub);
		final EquipmentPropertiesTableSymbol ept = this;
		if (newAddedMeasureCheckBox != null) {
			newAddedMeasureCheckBox.addItemListener(new ItemListener() {
				// This is set by handleCancel before it flips the check box back. The item event
				// fired by that flip is then ignored, instead of starting another subscribe or
				// unsubscribe, and the flag is cleared at the end of that event.
				boolean rollbackFlag =false; // Workaround to handle rollback. It we want to rollback , such action shouldn't invoke.
				public void itemStateChanged(ItemEvent e) {
					final MeasurementCheckBox source = (MeasurementCheckBox) e
							.getSource();
					MeasureSub measure = source.getMeasurement();

					if (measure != null && !rollbackFlag) {
						final String measurementId = measure.getSubscriptionID();
						final String elementName = measure.getMeasureName();
						final IIFProgressHelper helper = new IIFProgressHelper(
								diagram, Messages
										.getMessage("UPDATING_SUBSCRIPTIONS"),
								Messages.getMessage("ACCESSING_SERVER"), true,
								1, 3);

						// This runs under the progress helper with steps 1 to 3. The check box
						// state is read inside the runnable, so it reflects the state when the
						// task runs.
						Runnable runnable = new Runnable() {

							public void run() {
								try {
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

										DashboardSubscriber.getDefault()
												.subscribeToMeasurement(
														dashboardSymbol.getID(),
														"" /* contextStr */,
														"" /* paramName */,
														measurementId, diagram,
														ept);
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
										DashboardSubscriber.getDefault()
												.unsubscribeFromMeasurement(
														dashboardSymbol.getID(),
														"" /* contextStr */,
														measurementId, diagram,
														ept);
									}
									helper.updateSubMessage(Messages
											.getMessage("DONE"), 3);
								} catch (CancelledException ce) {
									handleCancel(newAddedMeasureCheckBox,
											source, dashboardSymbol,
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
													ce);
								} finally {
									helper.done();
								}
							}
						};
						try {
							helper.start(runnable);
						} catch (CancelledException ce) {
							handleCancel(newAddedMeasureCheckBox, source,
									dashboardSymbol, measurementId, diagram,
									ept);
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
											ce);
						}
					
					}
					rollbackFlag= false;
				}
				
				private void handleCancel(JCheckBox newAddedMeasureCheckBox,
						MeasurementCheckBox source,
						IlvDashboardSymbol dashboardSymbol,
						String measurementId, IlvDashboardDiagram diagram,
						EquipmentPropertiesTableSymbol ept) {
					if (source == null) {

						return;
					}
					
					rollbackFlag =true;
					// If was trying to select. Deselect.
					if (source.isSelected()) {
						newAddedMeasureCheckBox.setSelected(false);
						DashboardSubscriber.getDefault()
								.unsubscribeFromMeasurement(
										dashboardSymbol.getID(),
										"" /* contextStr */, measurementId,
										diagram, ept);
					} else {
						// Reselect
						newAddedMeasureCheckBox.setSelected(true);

						DashboardSubscriber.getDefault()
								.subscribeToMeasurement(
										dashboardSymbol.getID(),
										"" /* contextStr */,
										"" /* paramName */, measurementId,
										diagram, ept);
					}
				}			

			});

			// getComboBox returns the combo box created by the createTableRow call just above, so
			// the listener and the enabled state apply to this new row only.
			getComboBox().addPopupMenuListener(
					new PopupListener(
							(IlvJComponentGraphic) dashboardSymbol
									.getGraphicObject()));
			// Rows without a list of units get an empty combo box that is disabled.
			if (measureSub.getMeasureUnit() == null) {
				getComboBox().setEnabled(false);
			}
			
			return true;
		}

		return false;
	}

	/**
	 * Clean measurement parameter.
	 * 
	 * @param rootSymbol
	 * @param diagram
	 * @param eptSymbol
	 * @param editor
	 */
	public void cleanMeasurements(final IlvDashboardSymbol rootSymbol,
			final IlvDashboardDiagram diagram,
			final IlvDashboardSymbol eptSymbol, DashboardEditor editor) {

		Parameter parameter = null;
		String measureStr = null;
		parameter = rootSymbol.getParameter("measurements");

		if (parameter != null) {
			measureStr = rootSymbol.getParameterTextValue(parameter);
		}
		if (measureStr != null && measureStr.trim().length() > 3) {

			StringTokenizer tokenizer = new StringTokenizer(measureStr, ",");
			// The value is read in groups of up to four tokens: id, name, type and unit, so a short
			// last group is still handled.
			if (tokenizer.countTokens() > 0) {
				while (tokenizer.hasMoreTokens()) {
					String subscriptionID = tokenizer.nextToken();
					String measureName = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
					String measureType = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
					String uom = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
					// Temporarily dissociate.
					DashboardSubscriber.getDefault().unsubscribeFromMeasurement(
							eptSymbol.getID(), "", subscriptionID, diagram,
							this);
					editor.removeDraggedMeasurement(eptSymbol.getID(), subscriptionID);
					
					removeMeasurementRow(subscriptionID);
					removeFromMeasurementList(subscriptionID);
				}
			}
		}
	}

	public void removeFromMeasurementList(String subscriptionID) {
		Iterator<MeasureSub> ite = getMeasurements().iterator();
		MeasureSub tempSub = null;
		while (ite.hasNext()) {
			tempSub = ite.next();
			if (tempSub.getSubscriptionID().equals(subscriptionID)) {
				ite.remove();
				break;
			}
		}
	}

	/**
	 * Resize the graphic to fit with the corresponding height.
	 * 
	 * @param dashboardSymbol
	 * @param sdmGraphic
	 * @param isConnection
	 */
	public void resize(IlvDashboardSymbol dashboardSymbol,
			IlvJComponentGraphic sdmGraphic, boolean isConnection) {

		double componentHeight = 0;
		IlvRect bbox = sdmGraphic.boundingBox();

		if (isConnection) {
			// Get the total height of existing connections;
			componentHeight = getComponentHeightForConnection();
		} else {
			componentHeight = getComponentHeightForMeasurement();
		}

		float height = 0;
		// -1 means the panel concerned is collapsed, so the graphic keeps its current size.
		if (componentHeight != -1) {
			height = (float) componentHeight;
			sdmGraphic.resize((float) bbox.getWidth(), (float) height);
			dashboardSymbol.setSymbolBoundingBox(new IlvRect(bbox.x, bbox.y,
					(float) bbox.getWidth(), (float) height));
		}
	}

	public void backToOriginalSize(IlvDashboardSymbol dashboardSymbol,
			IlvJComponentGraphic sdmGraphic) {
		// If either original height is still zero, the panels have not been measured yet, so they
		// are measured now before restoring.
		if (originalMeasurementHeight == 0 || originalConnectionHeight == 0) {
			calculateComponnteHeight();
		}

		if (isMeasurementExpanded)
			measurementPaneHeight = originalMeasurementHeight;
		else
			measurementPaneHeight = ((ExpandablePanel) measurementsPanel)
					.getBasicPanelHeight();

		if (isConnectionExpanded)
			connectionPanelHeight = originalConnectionHeight;
		else
			connectionPanelHeight = ((ExpandablePanel) connectionsPanel)
					.getBasicPanelHeight();

		double height = connectionPanelHeight + glueAreaHeight + borderHeight
				+ measurementPaneHeight;

		if (height != 0) {
			IlvRect bbox = sdmGraphic.boundingBox();
			sdmGraphic.resize((float) bbox.getWidth(), (float) height);
			dashboardSymbol.setSymbolBoundingBox(new IlvRect(bbox.x, bbox.y,
					(float) bbox.getWidth(), (float) height));
		}

	}

	/**
	 * actionPerformed() gets called with new measurement data, or with
	 * CREATE_SUBSCRIBER_ERROR when a subscription could not be created.
	 */
	public void actionPerformed(ActionEvent e) {
		// For data events the source carries the message text and the action command carries the
		// subscription id. For an error event, the action command is the error marker and the
		// source is the subscription id.
		String subscriptionId = (String) e.getSource();
		String measureValue = e.getActionCommand();

		// When a subscription could not be created, the row's check box is unticked. Its item
		// listener then runs an unsubscribe for that row.
		if (measureValue.equalsIgnoreCase("CREATE_SUBSCRIBER_ERROR")) {
			Integer lineInComp;
			lineInComp = measLine.get(subscriptionId);
			if (lineInComp != null) {
				Component createError = tablePanel.getComponent(lineInComp - 1);
				if (createError instanceof JCheckBox) {
					if (((JCheckBox) createError).isSelected()) {
						((JCheckBox) createError).setSelected(false);
					}
				}
			}
		} else {

			String uomPref = IIFDashboardEditBar.getUOMHandler()
					.getNewUOMPref();
			if (uomPref == null) {
				uomPref = "SI";
			}

			String newMeasureValue = getDataFromString(subscriptionId);

			String uom = getUOMFromString(subscriptionId);

			// The row is looked up by subscription id without regard to case. The unit from the
			// message wins; the stored unit is used only when the message has none.
			MeasureSub measureSub = getMeasurementSubFromId(measureValue);

			if (uom == null && measureSub != null) {
				uom = measureSub.getUom();
			}

			if (measureSub != null) {
				updateMeasurement(uomPref, measureSub.getMeasureType(),
						measureValue, newMeasureValue, uom);
			} else {
				logger
						.log(Level.SEVERE, MessageFormat.format(LogMessages
								.getMessage("MEASUREMENT.FOUND.FAIL"),
								measureValue));
			}
		}
	}

	
	/**
	 * Return the measurement from the measurement list of EPT
	 * @param measureID
	 * @return
	 */
	private MeasureSub getMeasurementSubFromId(String measureID) {
		// iterate through list
		for (int i = 0; i < getMeasurements().size(); i++) {
			if ((getMeasurements().get(i)).getSubscriptionID()
					.equalsIgnoreCase(measureID)) {
				return getMeasurements().get(i);
			}
		}

		// if cannot find, return null
		return null;
	}

	/**
	 * Takes the text between the first pair of quotes after the "data": tag, or after the start of
	 * the message when there is no tag. If no quotes are found, the remaining text is returned as
	 * it is.
	 */
	private String getDataFromString(String messageJSON) {
		String newMeasurementValue = messageJSON;
		String dataTAG = "\"data\":";
		int dataTagStartIndex = newMeasurementValue.indexOf(dataTAG);
		if (dataTagStartIndex > -1) {
			newMeasurementValue = newMeasurementValue
					.substring(dataTagStartIndex + dataTAG.length());
		}
		// find begin quote
		int beginIndex = newMeasurementValue.indexOf("\"");
		if (beginIndex > -1) {
			newMeasurementValue = newMeasurementValue.substring(beginIndex + 1);
		}
		// find end quote
		int endIndex = newMeasurementValue.indexOf("\"");
		if (endIndex > -1) {
			newMeasurementValue = newMeasurementValue.substring(0, endIndex);
		}
		return newMeasurementValue;
	}

	private String getUOMFromString(String messageJSON) {
		String uomTAG = "\"UOM\":";
		if(messageJSON==null || messageJSON.indexOf(uomTAG) == -1)
			return null;

		// Takes everything from one character after the "UOM": tag up to two characters before the
		// end of the message. For a message ending in "UOM":"kPa"}, this gives kPa.
		return messageJSON.substring(messageJSON.indexOf(uomTAG)
				+ uomTAG.length() + 1, messageJSON.length() - 2);
	}

	/**
	 * linkAdded() helps to update the EPT when user creates a connections link
	 * between two symbols, this method will expand the required size first and
	 * then update it with data if required.
	 */
	public void linkAdded(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram diagram, IlvDashboardSymbol sourceSymbol,
			IlvDashboardSymbol destSymbol, DashboardEditor editor) {
		IlvDashboardSymbol eptSymbol = null;
		// The EPT end of the link is found by its id prefix. The other end becomes the current
		// node symbol, and later drops compare their rsmid against it.
		if (sourceSymbol.getID().startsWith("EPT")) {
			eptSymbol = sourceSymbol;
			nodeSymbol = destSymbol;
			connectedSymbols.add(destSymbol.getID());
		} else if (destSymbol.getID().startsWith("EPT")) {
			eptSymbol = destSymbol;
			nodeSymbol = sourceSymbol;
			connectedSymbols.add(sourceSymbol.getID());
		}
		if (eptSymbol != null && nodeSymbol != null) {

			// Add connections & measurements;
			addConnections(nodeSymbol, eptSymbol, diagram);
			addMeasurments(nodeSymbol, eptSymbol, diagram);

		}
	}

	/**
	 * linkDeleted() gets called when connection link between two symbols is
	 * deleted.
	 */
	public void linkDeleted(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram diagram, IlvDashboardSymbol sourceSymbol,
			IlvDashboardSymbol destSymbol, DashboardEditor editor) {
		IlvDashboardSymbol eptSymbol = null;
		if (sourceSymbol.getID().startsWith("EPT")) {
			eptSymbol = sourceSymbol;

		} else if (destSymbol.getID().startsWith("EPT")) {
			eptSymbol = destSymbol;
		}
		if (eptSymbol != null) {
			DialogUtil.showConfirmDialog(diagram,
					MessageFormat.format(Messages.getMessage("CONNECTION.DELETE.PID.WARN"),
						eptSymbol.getID()), JOptionPane.WARNING_MESSAGE,
					Constants.OK_DIALOG_OPTION);
			/* clear all connections */
			clearAllConnections();
			/* unsubscribe from all the subscriptions which points to current EPT */
			cleanAllMeasurements(eptSymbol.getID(), diagram, editor);
			backToOriginalSize(eptSymbol,
					(IlvJComponentGraphic) eptSymbol.getGraphicObject());
		}
		// The node symbol is cleared even when neither end is an EPT.
		nodeSymbol = null;
	}

	public void clearAllConnections() {
		DefaultListModel model = (DefaultListModel) listPane.getModel();
		model.removeAllElements();
	}

	public void unsubscribeAllMeasurements(String eptSymbolID,
			IlvDashboardDiagram currentDashboardDiagram) {
		MeasureSub tempSub = null;
		for (Iterator<MeasureSub> iter = getMeasurements().iterator(); iter
				.hasNext();) {
			tempSub = iter.next();
			// Here only need to unsubscribe from measurement server, don't need
			// to inform editor to unsubscribe.
			DashboardSubscriber.getDefault().unsubscribeFromMeasurement(
					eptSymbolID, "", tempSub.getSubscriptionID(),
					currentDashboardDiagram, this);
		}
	}

	/**
		 * cleanAllmeasurements() gets called when user wants to clean all the
		 * measurements defined according to the equipment property table. This
		 * method unsubscribes all these measurements, removes them from the
		 * editor's dragged measurements and resets the measurement list with
		 * current EPT
		 */
	public void cleanAllMeasurements(final String eptSymbolID,
			final IlvDashboardDiagram currentDashboardDiagram,
			final DashboardEditor editor) {

		// The progress total is the number of rows that exist at creation time.
		final IIFProgressHelper helper = new IIFProgressHelper(
				currentDashboardDiagram, Messages
						.getMessage("CLEAN_ALL_MEASUREMENTS"), Messages
						.getMessage("ACCESSING_SERVER"), true, 1, measLine.keySet().size());

		Runnable runnable = new Runnable() {
			public void run() {
				MeasureSub tempSub = null;
				String elementName= null;
				try {
					for (Iterator<MeasureSub> iter = getMeasurements()
							.iterator(); iter.hasNext();) {
						tempSub = iter.next();
						elementName = tempSub.getMeasureName();
						String subID = tempSub.getSubscriptionID();
						helper.checkCancelled();
						helper
								.updateSubMessage(
										MessageFormat
												.format(
														Messages
																.getMessage("UNSUBSCRIBE_FROM_MEASUREMENT"),
														elementName), 1);

						DashboardSubscriber.getDefault()
								.unsubscribeFromMeasurement(eptSymbolID, "",
										subID, currentDashboardDiagram,
										EquipmentPropertiesTableSymbol.this);
						editor.removeDraggedMeasurement(eptSymbolID, subID);
						removeFromMeasurementList(subID);
						// removeFromMeasurementList changes the list outside this iterator, so a
						// new iterator is taken each time. The loop always restarts at the head,
						// which is the next entry left in the list.
						iter = getMeasurements().iterator();
					}
					
					// Runs only when every measurement was unsubscribed without cancel. On cancel,
					// the remaining rows and measLine entries stay in place.
					cleanMeasurementResource();
					helper.updateSubMessage(Messages.getMessage("DONE"),
							measLine.keySet().size());

				} catch (CancelledException ce) {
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
									ce);
				} finally {
					helper.done();
				}

			}
		};

		try {
			helper.start(runnable);
		}catch (CancelledException ce) {             
			logger.log(
					Level.WARNING,
					MessageFormat
							.format(
									LogMessages
											.getMessage("USER_CANCELLED_OPERATION_FOR"),
									Messages
											.getMessage("UNSUBSCRIBE_FROM_MEASUREMENT")),
					ce);
		}

	}

	
	public void cleanMeasurementResource() {
		tablePanel.removeAll();
		rowNum = 0;
		measLine = new HashMap<String, Integer>();
	}

	/**
	 * diagramAdded() gets called when user opens a dashboard which contains EPT
	 * symbols and links. In this method, it adds connections & links
	 * available(if it exists) then, it calls addDraggedMeasurement(...) method
	 * to insert the dragged subscriptions(if any)
	 */
	public void diagramAdded(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram dashboard, IlvDashboardEditor editor) {
		if (editor instanceof DashboardEditor)
			if (dashboardSymbol.getID().startsWith("EPT")) {
				// add it only for EPT symbols
				ArrayList<IlvDashboardSymbol> arrayList = DashboardEditorUtil
						.getExistedLinkObjs(dashboardSymbol);
				if (arrayList.size() > 0) {
					for (IlvDashboardSymbol dSym : arrayList) {
						nodeSymbol = dSym;
						connectedSymbols.add(dSym.getID());
						addConnections(dSym, dashboardSymbol, dashboard);
						addMeasurments(dSym, dashboardSymbol, dashboard);
					}
				}
				addDraggedMeasurements(dashboardSymbol, dashboard,(DashboardEditor) editor);
			}
	}

	/**
	 * @return the nodeSymbol
	 */
	public IlvDashboardSymbol getNodeSymbol() {
		return nodeSymbol;
	}

	/**
	 * diagramRemoved() gets called when one of the dashboard files are closed.
	 * It will unscubscribe from all the measurements(if any)
	 */
	public void diagramRemoved(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram dashboard, IlvDashboardEditor editor) {
		unsubscribeAllMeasurements(dashboardSymbol.getID(), dashboard);
	}

	/**
		 * nodeDeleted() gets called when node symbol from the dashboard is deleted.
		 * When the EPT symbol itself is deleted, then it calls
		 * cleanAllmeasurements(...) method to clear all measurements.
		 * When a node symbol showing measurements that is not connected to the
		 * EPT is deleted, then it calls cleanMeasurements(...) method to clean
		 * the measurement corresponding to the deleted node symbol.
		 */
	public void nodeDeleted(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram diagram, IlvDashboardSymbol openDiagramSymb,
			DashboardEditor editor) {
		boolean clean = false;
		if (dashboardSymbol.getID().startsWith("EPT")) {
			// The warning and cleanup happen only when measurement rows exist, so connections stay
			// in place for an EPT that has no measurements.
			if (measLine.size() > 0) {
				DialogUtil.showConfirmDialog(diagram,
						MessageFormat.format(Messages.getMessage("SYMBOL.DELELE.WARN"),
							openDiagramSymb.getID()), JOptionPane.WARNING_MESSAGE,
						Constants.OK_DIALOG_OPTION);
				cleanAllMeasurements(dashboardSymbol.getID(), diagram, editor);
				clearAllConnections();
			}

		} else if (!connectedSymbols.contains(dashboardSymbol.getID())) {
			for (String id : Constants.SYMBOLS_SHOW_MEASUREMENTS) {
				if (dashboardSymbol.getID().startsWith(id)) {
					clean = true;
				}
			}

		}
		if (clean) {
			DialogUtil.showConfirmDialog(diagram,
					MessageFormat.format(Messages.getMessage("SYMBOL.DELELE.WARN"),
						openDiagramSymb.getID()), JOptionPane.WARNING_MESSAGE,
					Constants.OK_DIALOG_OPTION);
			cleanMeasurements(dashboardSymbol, diagram, openDiagramSymb, editor);
			connectedSymbols.remove(dashboardSymbol.getID());
		}
	}

	/**
	 * nodeAdded() gets called when a new node symbol is added to the dashboard.
	 * It will remove the rsmid(param) of the connection nodes from the connections list.
	 */
	public void nodeAdded(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram dashboard, IlvDashboardSymbol openDiagramSymb,
			DashboardEditor editor) {

		if (!dashboardSymbol.getID().equals("EPT")) {
			Parameter parameter = dashboardSymbol.getParameter("rsmid");
			if (parameter != null) {
				String connection = dashboardSymbol
						.getParameterTextValue(parameter);
				if (connection != null)
					removeConnectionRow(connection);

			}
		}

	}

	/**
	 * onDoubleClicked() gets called when user double clicks on an EPT symbol. It will create an EPTListSelectionListener
	 */
	public void onDoubleClicked(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardDiagram dashboard) {
		calculateComponnteHeight();
		// Listeners are added only on the first double-click, so later double-clicks do not
		// register them again.
		if (!isAddListener) {
			IlvJComponentGraphic sdmGraphic = (IlvJComponentGraphic) dashboardSymbol
					.getGraphicObject();

			ExpandablePanel.addActionListener(new EPTActionListener(dashboard,
					sdmGraphic));
			setPropertiesHelper(new ConnectionsMenuPropertiesHelper(dashboard));
			getListForConnection().addMouseListener(
					new EPTListSelectionListener(dashboard, dashboardSymbol, getPropertiesHelper()));
			isAddListener = true;
		}
	}

	
	private String getConnectedNodeRSMID(){
		if(nodeSymbol!=null){	
			Parameter param = nodeSymbol.getParameter("rsmid");
			if(param !=null){
				return	nodeSymbol.getParameterTextValue(param);
			}
		}
		return "";
	}
	
	/**
	 *  Return true for allowable drop .
	 */
	public boolean canAcceptDragOver(IlvDashboardSymbol dragedOverSymbol,
			IlvDashboardSymbol eptSymb, IlvDashboardDiagram dashboardDiagram) {
		if(eptSymb.getID().startsWith("EPT") && DashboardEditorUtil.getExistedLinks(eptSymb).size()>0){
			this.draggedOverSymbol = eptSymb;
			this.diagram = dashboardDiagram;
			// Highlight the draggedOverSymbol
			DashboardEditorUtil.highlighSymbol(dashboardDiagram, eptSymb, Color.RED);
			return true;
		} 
		return false;
	}

	/**
	 * onDropped() gets called on drop of one of the symbols onto equipment property symbol. It will 
	 * call addMeasurements(.) to add the droppedmeasurements to equipmentpropertymiddleobject
	 */
	public void onDropped(IlvDashboardSymbol dashboardSymbol,
			IlvDashboardSymbol eptSymbol, IlvDashboardDiagram dashboardDiagram,
			IlvDashboardEditor editor) {
		
				
		if(eptSymbol.getID().startsWith("EPT") && 
				dashboardSymbol.getParameter("measurements") != null){
			ArrayList<MeasureSub> addedMeasures = addMeasurments( dashboardSymbol, eptSymbol,
					dashboardDiagram);
			
			String eptID = eptSymbol.getID();
			// register dragged measurement
			((DashboardEditor)editor).addDraggedMeasurement(eptID, addedMeasures);
						
		}
	}
	
	/**
	 * diagramSaved() gets called when user performs save of a dashboard file. 
	 * It calls unsubscribeAllMeasurements
	 */
	public void diagramSaved(IlvDashboardSymbol eptSymbol, IlvDashboardDiagram dgm,
			IlvDashboardEditor dashboardEditor) {
		// clear temporary subscriptions.
		unsubscribeAllMeasurements(eptSymbol.getID(), dgm);
	}

	public void resizeBoundingBox(IlvDashboardSymbol symbol) {
		IlvRect bbox = symbol.getGraphicObject().boundingBox();		
		// Each call adds 20 to the current height.
		symbol.setSymbolBoundingBox(new IlvRect(bbox.x, bbox.y, bbox.width, bbox.height+20));
	}

}
