/*
 * Lets the user turn one measurement of a dashboard object into a new monitor symbol on the
 * dashboard diagram. displayPropertiesMenu reads the object's comma-separated measurement list and
 * shows a modal dialog with a single table row. That row is edited through three combo boxes:
 * measurement, monitor type and parameter. Once the dialog closes, the choices are read straight
 * from those combo boxes. addDashboardSymbol then looks up the palette symbol for the chosen
 * widget through keys of the "equipment" bundle, adds it to the diagram and stores a subscription
 * string built from the measurement and the parameter.
 */
package com.ibm.frameworks.industrial.studio.menu;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;

import ilog.views.dashboard.IlvDashboardDiagram;
import ilog.views.dashboard.IlvDashboardSymbol;
import ilog.views.diagrammer.IlvDiagrammer;
import ilog.views.sdm.model.IlvDefaultSDMNode;
import ilog.views.symbology.palettes.IlvPalette;
import ilog.views.symbology.palettes.IlvPaletteManager;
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
import javax.swing.ListCellRenderer;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class MeasurementsMenuPropertiesHelper {
	private static Logger        logger = Logger.getLogger(MeasurementsMenuPropertiesHelper.class.getName());
	
	private IlvDiagrammer diagrammer = null;
	private ResourceBundle  bundleOne;
	
	/**
	 * Base name of the bundle that getBundleOne loads lazily; it supplies property names and the
	 * per-widget palette keys.
	 */
	public static final String BUNDLE_NAME      = "equipment";
	/**
	 * monitorTypes, imagesNmes and widget are parallel: the selected index in the type combo box
	 * picks the icon, the widget key and, through the listener's cases, the parameter list. Index
	 * 0 is Gauge, gaugeParms and "gauge".
	 */
	private String monitorTypes[] = {"Gauge", "Horizontal Bar", "Vertical Bar", "Label"};
	private String imagesNmes[] = {"gauge.jpg", "horizontalBar.jpg", "verticalBar.jpg", "label.jpg"};
	
	private String hBarParms[] = {"name", "value"};
	private String vBarParms[] = {"value"};
	private String labelParms[] = {"name"};
	private String gaugeParms[] = {"name", "value"};
	
	private String widget[] = {"gauge", "barHorizontal", "barVertical", "label"};
	
	public MeasurementsMenuPropertiesHelper(IlvDiagrammer diagrammer) {
		this.diagrammer = diagrammer;
	}
	
	/**
	 * Returns null when there is no diagrammer or the object lacks the measurements property.
	 * StringTokenizer skips empty tokens and does not trim, so "a,,b" gives {"a","b"} and "a, b"
	 * gives {"a"," b"}.
	 */
	public String[] getMeasurementList(Object dashboardObject) {
		String strArray[] = null;
		
		if(this.diagrammer != null) {
			Object obj = diagrammer.getObjectProperty(dashboardObject, getBundleOne().getString("parameter.measurements"));
			if(obj != null) {
				String measurements = obj.toString();
				StringTokenizer st = new StringTokenizer(measurements, ",");
				strArray = new String[st.countTokens()];
				int i = 0;
				while(st.hasMoreTokens()) {
					strArray[i] = st.nextToken();
					i++;
				}
				return strArray;
			}
		}
		return strArray;
	}
	
	public void displayPropertiesMenu(Object dashboardObject, int x, int y) {
		String parmsSelected[] = null;
		
		if(this.diagrammer == null) {
			return;
		}
		
		// A null or empty list ends the method before any dialog is shown.
		final String measurements[] = getMeasurementList(dashboardObject);
		if(measurements == null || measurements.length < 1) {
			return;
		}
		
		ImageIcon images[] = new ImageIcon[imagesNmes.length];
		for(int i = 0; i < imagesNmes.length; i++) {
			images[i]= RSMHelper.getIconByName(imagesNmes[i]);
		}
	
		final JComboBox<String> jList = new JComboBox<String>(monitorTypes);
		jList.setBackground(Color.white);
		
	
		ListCellRenderer<String> rdr = new MenuListCellRender(images, monitorTypes);
		jList.setRenderer(rdr);
	
		final JComboBox<String> jListOne = new JComboBox<String>(measurements);
		jListOne.setBackground(Color.white);

		final JComboBox<Object> jListTwo = new JComboBox<Object>();
		jListTwo.setBackground(Color.white);

		jList.addActionListener(new ActionListener() {
			// Each parameter becomes a fresh object whose toString is the name; the name is read
			// back through toString once the dialog closes.
			private Object makeObj(final String item)  {
				return new Object() { public String toString() { return item; } };
			}
			public void actionPerformed(ActionEvent e) {
				String parms[];
				JComboBox<?> cBox = (JComboBox<?>) e.getSource();
				int cnt = cBox.getSelectedIndex();
				// Cleared first so the parameter box only ever holds the parameters of the type
				// just chosen; any index outside 0 to 3 leaves it empty.
				jListTwo.removeAllItems();
				if(cnt == 0) {
					parms = gaugeParms;
				} else if(cnt == 1) {
					parms = hBarParms;
				} else if(cnt == 2) {
					parms = vBarParms;	
				} else if(cnt == 3) {
					parms = labelParms;
				} else {
					parms = new String[0];
				}
				for(int i = 0; i < parms.length; i++) {
					jListTwo.addItem(makeObj(parms[i]));
				}
			
			}
		});
		
		// The table gets the combo boxes as cell editors; their selections, not the table's data,
		// are what the code reads afterwards.
		JScrollPane sp = buildMeasurementTable(jListOne, jList, jListTwo);

		// Modal, so the code below runs only after the dialog closes; the chosen option is ignored
		// and closing by any means continues the same way.
		JOptionPane.showOptionDialog(this.diagrammer, 
				new Object[]{sp},
				Messages.getMessage("NODE.MEASUREMENT.SELECTMEASUREMENT"),
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE,
				null,
				null,
				null);

		// Gives -1 when no type is selected, which the guard below treats as nothing to add.
		int cnt = jList.getSelectedIndex();

		// The parameter box fills only when the type box fires an action, so without one this is
		// null and no symbol is added.
		Object objs = jListTwo.getSelectedItem();
		
		if(objs != null) {
			parmsSelected = new String[1];
			parmsSelected[0] = objs.toString();
		}

		String aMeasurement = (String)jListOne.getSelectedItem();
		if(aMeasurement == null || aMeasurement.length() < 1 || parmsSelected == null || parmsSelected.length < 1 || cnt < 0) {
			return;
		}
		
		// The measurement serves as both label and measurement, e.g. "Temp" with Gauge and "value"
		// gives widget "gauge" and subscription "Temp,value".
		addDashboardSymbol(widget[cnt], aMeasurement, aMeasurement, parmsSelected, x, y);		
	}
	
	
	public JScrollPane buildMeasurementTable(final JComboBox<String> jList1, final JComboBox<String> jList2, final JComboBox<Object> jList3) {
		JScrollPane sp = new JScrollPane();
		final String theColNames[] = {Messages.getMessage("MeasurementsMenuPropertiesHelper.22"), Messages.getMessage("MeasurementsMenuPropertiesHelper.23"), Messages.getMessage("MeasurementsMenuPropertiesHelper.24")};
		
		// A single row of three empty strings that the three column editors act on.
		final Object data[][] = new Object[1][3];
		data[0][0] = new String();
		data[0][1] = new String();
		data[0][2] = new String();
		
		TableModel dataModel = new AbstractTableModel() {
			private static final long serialVersionUID = 8163247311465943287L;

			public int getColumnCount() { return theColNames.length; }
			public int getRowCount() { return data.length;}
			public Object getValueAt(int row, int col) {return data[row][col];}
			public String getColumnName(int column) {return theColNames[column];}
            public Class getColumnClass(int c) {
                    return String.class;
            }
            public boolean isCellEditable(int row, int col)
            {
            	return true;
            }
            public void setValueAt(Object aValue, int row, int column) {
                data[row][column] = aValue;
            }
		};
		
		
		JTable measurementTable = new JTable(dataModel);
		measurementTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		measurementTable.setColumnSelectionAllowed(false);
		measurementTable.setCellSelectionEnabled(false);
		measurementTable.setRowSelectionAllowed(true);
		measurementTable.setShowHorizontalLines(true);
		
		TableColumn colOne = measurementTable.getColumnModel().getColumn(0);
		colOne.setCellEditor(new DefaultCellEditor(jList1));
		
		TableColumn colTow = measurementTable.getColumnModel().getColumn(1);
		colTow.setCellEditor(new DefaultCellEditor(jList2));
		// The type column shows the type's image instead of its text, which is why rows are 100
		// pixels high.
		colTow.setCellRenderer(new MonitorTableCellRenderer());
		
		TableColumn colThree = measurementTable.getColumnModel().getColumn(2);
		colThree.setCellEditor(new DefaultCellEditor(jList3));
		
		measurementTable.setRowHeight(100);
		sp.setViewportView(measurementTable);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		measurementTable.revalidate();
		measurementTable.repaint();
		return sp;
	}

	
	/**
	 * Matches the cell text against monitorTypes ignoring case; the initial empty string, or any
	 * text with no match, yields a label with no icon.
	 */
	private class MonitorTableCellRenderer implements TableCellRenderer {
		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
			ImageIcon image = null;
			for(int i = 0; i < monitorTypes.length; i++) {
				if(value.toString().equalsIgnoreCase(monitorTypes[i])) {
					image = RSMHelper.getIconByName(imagesNmes[i]);
				}
			}
			
	 		return new JLabel(image);
		}
	}

	/**
	 *  This code add the Symbol available in the palette to the runtime canvas.
	 */
	private IlvDashboardSymbol addDashboardSymbol(String monitorType, String label, String measurement, String parms[], int x, int y) {
		IlvDashboardSymbol ds;
		String subscription = "";
 
		IlvPaletteSymbol ps = getPaletteSymbol(monitorType);

		IlvDashboardDiagram dd = (IlvDashboardDiagram)diagrammer;

		IlvDefaultSDMNode sdmNode = new IlvDefaultSDMNode(label);
		
		// The node goes into the model before the symbol is built on it.
		dd.getEngine().getModel().addObject(sdmNode, null, null);
		
		ds = new IlvDashboardSymbol (dd,
				ps,
				sdmNode, label, true);
		
		try {
			// Adding the symbol and setting its subscription happen while adjusting; the finally
			// block always clears that and marks the diagram modified, even on failure.
			dd.setAdjusting(true);
			try {
				((IlvDashboardDiagram)diagrammer).addSymbol(ds);
				
				Object mo = ds.getModelObject(); 
				// Build the subscription from the measurement and the selected parameters
				subscription += measurement;
				for(int i = 0; i < parms.length; i++) {
					subscription += "," + parms[i];
				}
				
				dd.setObjectProperty(mo, (String)getBundleOne().getString("parameter.subscriptions"), subscription);
			} finally {
				dd.setAdjusting(false);
				dd.setModified(true);
			}

			// Set the location of the object into the canvas
			ds.setX((float)x - (float)100);
			ds.setY((float)y - (float)100);
		} catch (Exception e1) {
			// Failures inside the try are only logged and the symbol is still returned; errors
			// from the palette lookup or the casts above it are thrown to the caller.
			logger.log(Level.SEVERE, MessageFormat.format(LogMessages.getMessage("ADD_SYMBOL_ERROR"), label));
		}
		return ds;
	}

	/*
	 * This function is used by addDashboardSymbol() to look up the palette symbol to add to the canvas
	 */
	private IlvPaletteSymbol getPaletteSymbol(String eType){
		// Retrieves the IlvPaletteManager of the current context.
		IlvPaletteSymbol symbol = null;
		IlvPaletteManager pm = ((IlvDashboardDiagram)diagrammer).getContext().getPaletteManager();
		// Keys are built from the widget name, e.g. "gauge.palette", "gauge.symbol.class" and
		// "gauge.symbol.url"; a missing key makes ResourceBundle throw.
		String paletteNme = getBundleOne().getString((String)eType+".palette");
		IlvPalette palette = pm.getPalette(paletteNme);
		
		String symbolClass = getBundleOne().getString((String)eType+".symbol.class");
		String symbolURL = getBundleOne().getString((String)eType+".symbol.url");
		symbol = palette.getSymbol(symbolURL, symbolClass);

		return symbol;
	}
	private ResourceBundle getBundleOne() {
		if(bundleOne == null) {
			bundleOne = ResourceBundle.getBundle(BUNDLE_NAME);
		}
		
		return bundleOne;

	}	

}
