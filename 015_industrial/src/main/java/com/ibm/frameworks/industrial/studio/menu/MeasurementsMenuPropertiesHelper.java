package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteSymbol;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 *  This is a helper class to show a configuration menu of possible measurements that can
 *  be attached to a diagram object, and to drop the chosen display widget onto the
 *  Studio diagram view.
 */
public class MeasurementsMenuPropertiesHelper {

	private static Logger logger = Logger.getLogger(MeasurementsMenuPropertiesHelper.class.getName());
	private IlvDiagrammer diagrammer = null;
	private ResourceBundle bundleOne;
	public static final String BUNDLE_NAME = "equipment";
	private String[] monitorTypes = {"Gauge", "Horizontal Bar", "Vertical Bar", "Label"};
	private String[] imagesNmes   = {"gauge.jpg", "horizontalBar.jpg", "verticalBar.jpg", "label.jpg"};
	private String[] hBarParms    = {"name", "value"}; // hBarParameters
	private String[] vBarParms    = {"value"}; //vBarParameters
	private String[] labelParms   = {"name"}; //labelParameters
	private String[] gaugeParms   = {"name", "value"}; //gaugeParameters
	private String[] widget       = {"gauge", "barHorizontal", "barVertical", "label"};

	/**
	 * Construct the measurement configuration menu helper with the diagram for which
	 * the menu configuration will be attached
	 * @param diagrammer - the diagram attached to
	 */
	public MeasurementsMenuPropertiesHelper(IlvDiagrammer diagrammer) {
		this.diagrammer = diagrammer;
	}
	
	/**
	 * Determine if the semantic model for the selected object has any 
	 * attached measurements
	 * @param icoObject - the semantic model object which is attached to the diagram
	 * @return the array of measurements found for this object, or null if none
	 */
	public String[] getMeasurementList(Object icoObject) {
		// Returns null, not an empty array, when there is no diagrammer or no measurements
		// property.
		String[] measurements = null;

		if (diagrammer != null) {
			Object meassProperty = diagrammer.getObjectProperty(icoObject, getBundleOne().getString("parameter.measurements"));

			if(meassProperty != null) {
				String measList = meassProperty.toString();
				// Splits on commas with no trimming; e.g. "temp, flow" gives "temp" and " flow",
				// and empty tokens between doubled commas are dropped.
				StringTokenizer st = new StringTokenizer(measList, ",");
				measurements = new String[st.countTokens()];
				int tokens = 0;

				while (st.hasMoreTokens()) {
					measurements[tokens] = st.nextToken();
					tokens++;
				}
			}
		}
		return measurements;
	}
	
	
	/**
	 * Display the measurements for the passed model object that is attached to the provided
	 * diagram.  This provides a way to configure a custom widget which can be attached as
	 * a 'sub-widget'
	 * to a main widget.
	 * @param o - the model object we are attaching measurements for
	 * @param dx - the distance on the stage we are displaying the menu on the diagram
	 * @param dy - the distance on the stage we are displaying the menu on the diagram
	 */
	public void displayPropertiesMenu(Object o, int dx, int dy) {
		String[] measurements = null;
		String[] parms        = null;

		if (diagrammer == null) {
			return;
		} else {
			measurements = getMeasurementList(o);

			if (measurements == null || measurements.length < 1) {
				// no measurements attached - return
				return;
			} else {
				// Icons are loaded in the same order as monitorTypes, because the list renderer
				// matches them by index.
				ImageIcon[] ico = new ImageIcon[imagesNmes.length];
				for (int i = 0; i < imagesNmes.length; i++) {
					ico[i] = RSMHelper.getIconByName(imagesNmes[i]);
				}
				
				final JComboBox monitorsBox          = new JComboBox(monitorTypes);
				monitorsBox.setBackground(Color.white);
				monitorsBox.setRenderer(new MenuListCellRender(ico, monitorTypes));
				final JComboBox measurementsBox      = new JComboBox(measurements);
				measurementsBox.setBackground(Color.white);				
				final JComboBox isMeasurementParmBox = new JComboBox();
				isMeasurementParmBox.setBackground(Color.white);	
				monitorsBox.addActionListener(new ActionListener() {
					private Object makeObj(final String item)  {
						  // Wraps each name in a new object so that equal names still count as
						  // distinct combo items.
						  return new Object() { public String toString() { return item; } };
					}
					public void actionPerformed(ActionEvent e) {
						// The index follows monitorTypes order, so this branch chain must follow
						// any change to that array.
						int i = ((JComboBox)e.getSource()).getSelectedIndex();	
						String[] associatedParms = null;
						// Clears the old choices so the parameter box only lists the parameters of
						// the current monitor type.
						isMeasurementParmBox.removeAllItems();

						if (i == 0) {
							associatedParms = gaugeParms;     
						} else if (i == 1) {
							associatedParms = hBarParms;     
						} else if (i == 2) {
							associatedParms = vBarParms; 
						} else if (i == 3) {
							associatedParms = labelParms; 
						} else {
							associatedParms = new String[0];
						}
						for (int p = 0;  p < associatedParms.length; p++) {
							isMeasurementParmBox.addItem(makeObj(associatedParms[p]));
						}
					}
				});
				
				JScrollPane myTable = buildMeasurementTable(measurementsBox, monitorsBox, isMeasurementParmBox);
				// The return value is ignored; the result comes from whatever the combo boxes hold
				// once the dialog closes.
				JOptionPane.showOptionDialog(diagrammer, new Object[] { myTable }, Messages
						.getMessage("NODE.MEASUREMENT.SELECTMEASUREMENT"), JOptionPane.DEFAULT_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, null, null);
				// Selects the widget key by position, so widget, monitorTypes and imagesNmes must
				// stay aligned.
				int monitorType = monitorsBox.getSelectedIndex();
				
				Object selectedParm =  isMeasurementParmBox.getSelectedItem();
				if (selectedParm != null) {
					parms = new String[] { selectedParm.toString() };
				}
				
				String measure = (String) measurementsBox.getSelectedItem();
				
				// user chose and closed all within the confirm dialog
				if (measure != null && measure.length() >= 1 && parms!=null && parms.length >= 1 && monitorType >= 0) {
					// drop a widget with the appropriate subscription
					addDashboardSymbol(widget[monitorType], measure, measure, parms, dx, dy);
				}
			}			
		}
	}
	
	/**
	 *  Build the actual JScrollPane containing the comboboxes and table model for GUI
	 * @param measurementsBox
	 * @param monitorsBox
	 * @param isMeasurementParmBox
	 * @return JScrollPane and everything in it
	 */
	public JScrollPane buildMeasurementTable(final JComboBox measurementsBox, JComboBox monitorsBox, JComboBox isMeasurementParmBox) {
		JScrollPane pane = new JScrollPane();
		String[] theColNames = new String[] {Messages.getMessage("MeasurementsMenuPropertiesHelper.22"), 
				Messages.getMessage("MeasurementsMenuPropertiesHelper.23"), 
				Messages.getMessage("MeasurementsMenuPropertiesHelper.24") };

		// A single editable row whose cells are edited through the three combo boxes given as
		// arguments.
		Object[][] data = new Object[1][3];
		data[0][0] = new String();
		data[0][1] = new String();
		data[0][2] = new String();

		AbstractTableModel tableModel = new AbstractTableModel() {
			private static final long serialVersionUID = 8163247311465943287L;

			public int getColumnCount() {
				return theColNames.length;
			}

			public int getRowCount() {
				return data.length;
			}

			public Object getValueAt(int row, int col) {
				return data[row][col];
			}

			public String getColumnName(int col) {
				return theColNames[col];
			}

			public Class getColumnClass(int col) {
				return String.class;
			}

			public boolean isCellEditable(int row, int col) {
				return true;
			}

			public void setValueAt(Object val, int row, int col) {
				data[row][col] = val;
			}
		};

		JTable table = new JTable(tableModel);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
		table.setShowHorizontalLines(true);
		table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(measurementsBox));
		final TableColumn tc          = table.getColumnModel().getColumn(1);
		tc.setCellEditor(new DefaultCellEditor(monitorsBox));
		tc.setCellRenderer(new MonitorTableCellRenderer());
		table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(isMeasurementParmBox));		
		// A tall row leaves room for the monitor images shown by MonitorTableCellRenderer.
		table.setRowHeight(100);
		pane.setViewportView(table);
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		table.revalidate();
		table.repaint();
		return pane;
	}
	
	
	/**
	 * Add the Dashboard symbol to the diagram.
	 * @param symbolName - name of the palette symbol
	 * @param objectName - the name of the diagram object
	 * @param dshbrdEntityName - the subscription name
	 * @param dshbrdEntityAttributes - subscription attributes - typically measurements
	 * @param x - x axis on the diagram to place the object
	 * @param y - y axis on the diagram to place the object
	 * @return ilvDBSymbol for the symbol being dropped
	 */
	private IlvDashboardSymbol addDashboardSymbol(String symbolName, String objectName, String dshbrdEntityName,
			String[] dshbrdEntityAttributes, int x, int y) {
		String priorPalName = "";

		// Get the symbol from the palette manager
		IlvPaletteSymbol paletteSymbol = getPaletteSymbol(symbolName);

		// Assumes the diagrammer is a dashboard diagram; any other type throws ClassCastException
		// here.
		IlvDashboardDiagram dashboardDiagrammer = (IlvDashboardDiagram) diagrammer;
		IlvDefaultSDMNode sdmNode = new IlvDefaultSDMNode(objectName);
		dashboardDiagrammer.getEngine().getModel().addObject(sdmNode, null, null);
		IlvDashboardSymbol newSymbol = new IlvDashboardSymbol(dashboardDiagrammer, paletteSymbol, sdmNode, 
				objectName, true);

		try {
			// Adjusting mode wraps adding the symbol and setting its property; the finally block
			// always turns it off and marks the diagram modified.
			dashboardDiagrammer.setAdjusting(true);

			try {
				// Add the dashboard symbol to the diagram
				((IlvDashboardDiagram) diagrammer).addSymbol(newSymbol);

				// Set the data entity attached to the symbol
				Object sdmObject = newSymbol.getModelObject();
				// The subscription value is the entity name followed by the attributes, joined
				// with commas; e.g. "flow" with ["value"] gives "flow,value".
				String subValList = priorPalName + dshbrdEntityName;

				for (int i = 0; i < dshbrdEntityAttributes.length; i++) {
					subValList = subValList + "," + dshbrdEntityAttributes[i];
				}
				dashboardDiagrammer.setObjectProperty(sdmObject, 
						getBundleOne().getString("parameter.subscriptions"), subValList);
			} finally {
				dashboardDiagrammer.setAdjusting(false);
				dashboardDiagrammer.setModified(true);
			}

			// Place the symbol offset from the given location
			newSymbol.setX(x - 100.0f);
			newSymbol.setY(y - 100.0f);
		} catch (Exception e) {
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage(
					"ADD_SYMBOL_ERROR"), objectName));
		}

		return newSymbol;
	}
	
	/**
	 * Get the {@code IlvPaletteSymbol} for this widget
	 * @param symbolName - name of the palette symbol we are dropping on screen
	 * @return - the symbol being dragged
	 */	
	private IlvPaletteSymbol getPaletteSymbol(String symbolName) {

		IlvPaletteSymbol dropSymbol = null;

		// Get the palette and symbol responsible for rendering & attaching this context
		IlvPalette palette    = ((IlvDashboardDiagram) diagrammer).getContext().getPaletteManager()
				.getPalette(getBundleOne().getString(symbolName+".palette"));
		String symbolClass    = getBundleOne().getString(symbolName+".symbol.class");
		String symbolKey      = getBundleOne().getString(symbolName+".symbol.url");
		IlvPaletteSymbol dbSymbol = palette.getSymbol(symbolKey, symbolClass);

		return dbSymbol;
	}

		
	/**
	 * Get the equipment bundle - this is used to get the contextual widget symbology
	 * @return ResourceBundle the equipment bundle
	 */
	private ResourceBundle getBundleOne() {
		if (bundleOne == null) {
			bundleOne = ResourceBundle.getBundle(BUNDLE_NAME);
		}
		return bundleOne;
	}
	
	/**
	 * Table Cellrenderer for the drop down menu selection item - if adding more types
	 * be certain to modify the array of monitor types.
	 */
	private class MonitorTableCellRenderer implements TableCellRenderer {
		public MonitorTableCellRenderer() {

		}

		public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean selected,
				boolean hasFocus, int i, int j) {
			ImageIcon image = null;
			for (int t = 0; t < monitorTypes.length; t++) {
				// Matches the cell text to a monitor type ignoring case; text that matches none
				// gives a label with no icon.
				if (obj.toString().equalsIgnoreCase(monitorTypes[t])) {
					image = RSMHelper.getIconByName(
							imagesNmes[t]);
				}
			}
			return new JLabel(image);
		}
	}
}
