/*
 * Handles drag-and-drop onto the KPI operand input table, accepting only drops of a
 * ListNodeElement onto a cell. importData parses the dropped element's measurement string, asks
 * the user to pick when there are several measurements, and settles the unit of measure against
 * the target row's current unit. It then writes unit, element label and measurement URI into
 * columns 1, 2 and 5 through the table model and fires a data-change event. The dialogs are modal,
 * so the import waits for each answer.
 */
package com.ibm.frameworks.industrial.studio.kpiui.components;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMConstants;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTableModel;
import com.ibm.frameworks.industrial.studio.measurement.MeasurementValue;
import com.ibm.frameworks.industrial.studio.measurement.MeasurementValueParser;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.TransferHandler;

public class KpiTableOperandInputTransferHandler extends TransferHandler {

    private static final String copyright = "Licensed Material - Property of Acme\n (C) Copyright Acme Ltd 2011. All Rights Reserved.\n"
            + " US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Ltd.";

    private String[] measurementLabels = {
        Messages.getMessage("ListNodeElement.18"),
        Messages.getMessage("ListNodeElement.21"),
        Messages.getMessage("ListNodeElement.25"),
        Messages.getMessage("ListNodeElement.29"),
        Messages.getMessage("ListNodeElement.33"),
        Messages.getMessage("ListNodeElement.37"),
        Messages.getMessage("ListNodeElement.41"),
        Messages.getMessage("ListNodeElement.46"),
        Messages.getMessage("ListNodeElement.51"),
        Messages.getMessage("ListNodeElement.56"),
        Messages.getMessage("ListNodeElement.61")
    };

    private MeasurementValueParser measurementParser = new MeasurementValueParser();
    private static final long serialVersionUID = -3391167735787587365L;
    /**
     * A JVM-local object MIME type, so the dropped ListNodeElement is handed over as the object
     * itself inside the same JVM.
     */
    private static final String listNodeType = DataFlavor.javaJVMLocalObjectMimeType
            + ";class=com.ibm.frameworks.industrial.rsm.ListNodeElement";

    public KpiTableOperandInputTransferHandler() {
        super();
    }

    public KpiTableOperandInputTransferHandler(String property) {
        super(property);
    }

    private DataFlavor listNodeFlavor = null;

    /**
     * Builds the flavor on first use; if construction fails it only prints a message, returns
     * null, and the next call tries again.
     */
    private DataFlavor getListNodeFlavor() {
        if (listNodeFlavor == null) {
            try {
                listNodeFlavor = new DataFlavor(listNodeType);
            } catch (Exception e1) {
                System.out.println("Can not create listNodeType DataFlavor");
            }
        }
        return listNodeFlavor;
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support) {
        if (!support.isDrop()) {
            return false;
        }
        if (!support.isDataFlavorSupported(getListNodeFlavor())) {
            return false;
        }

        // Only drops onto a table cell are accepted
        JTable.DropLocation dl = (JTable.DropLocation) support
                .getDropLocation();

        int col = dl.getColumn();
        int row = dl.getRow();
        if (col > -1 && row > -1) {
            return true;
        }

        return false;
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support) {
        // if we can't handle the import, say so
        if (!canImport(support)) {
            return false;
        }

        // fetch the drop location
        JTable.DropLocation dl = (JTable.DropLocation) support
                .getDropLocation();

        JTable table = (JTable) support.getComponent();
        KpiTableModel model = (KpiTableModel) table.getModel();

        int row = dl.getRow();
        // The drop row is used directly as the index into the model's data list.
        KPIOperandInputVO selectedRowObject = (KPIOperandInputVO) model.getData().get(row);

        ListNodeElement lne;
        try {
            Transferable t = support.getTransferable();
            lne = (ListNodeElement) t.getTransferData(getListNodeFlavor());
        } catch (UnsupportedFlavorException ufe) {
            return false;
        } catch (IOException ieo) {
            return false;
        }

        List<MeasurementValue> measurements = measurementParser.parseMeasurementsFromString(lne.getMeasurementForSymbol());
        int noOfMeasurements = measurements.size();
        // An element with no measurements is rejected with an error dialog.
        if (noOfMeasurements < 1) {
            String message = MessageFormat.format(Messages.getMessage("KPIInstanceEquipmentHasNoMeasurementsErrorMsg"),
                    lne.getInfo().getLabel());
            String title = MessageFormat.format(Messages.getMessage("KPIInstanceEquipmentHasNoMeasurementsErrorTitle"),
                    lne.getInfo().getLabel());
            JOptionPane.showMessageDialog(table, message, title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (noOfMeasurements > 1) {
            String message = MessageFormat.format(Messages.getMessage("KPIInstanceEquipmentHasMoreThanOneMeasurementMsg"),
                    lne.getInfo().getLabel());
            String title = MessageFormat.format(Messages.getMessage("KPIInstanceEquipmentHasMoreThanOneMeasurementTitle"),
                    lne.getInfo().getLabel());
            // The row's current unit is passed as the initial selection; the returned choice is
            // one of the list's MeasurementValue objects, or null on cancel.
            MeasurementValue obj = (MeasurementValue) JOptionPane.showInputDialog(table, message, title,
                    JOptionPane.INFORMATION_MESSAGE, null, measurements.toArray(), selectedRowObject.getUom());
            // The user cancelled the selection
            if (obj == null) {
                return false;
            }
            String uom = determineWhichUOMToUse(selectedRowObject.getUom(), obj, lne, table);
            // Because the chosen object comes from the list, a match by name is always found; with
            // duplicate names the first one is written.
            for (int i = 0; i < noOfMeasurements; i++) {
                if (measurements.get(i).getName().equals(obj.getName())) {
                    // Column 2 receives the element's label as the operand value, and column 5 the
                    // chosen measurement's URI.
                    model.setValueAt(uom, row, 1);
                    model.setValueAt(lne.getInfo().getLabel(), row, 2);
                    model.setValueAt(measurements.get(i).getUri(), row, 5);
                    break;
                }
            }
        }
        else {
            // A single measurement is taken without asking.
            String uom = determineWhichUOMToUse(selectedRowObject.getUom(), measurements.get(0), lne, table);
            model.setValueAt(uom, row, 1);
            model.setValueAt(lne.getInfo().getLabel(), row, 2);
            model.setValueAt(measurements.get(0).getUri(), row, 5);
        }

        // Signals a full data change so the table redraws every row, not just the edited cells.
        model.fireTableDataChanged();
        return true;
    }

    /**
     * Returns the unit the row should keep: the current one when both match ignoring case, for
     * example "KG" against "kg" keeps "KG", or, when they differ, the new one only if its unit
     * type is known and the user answers yes. currentUOM must be non-null for the comparison.
     */
    private String determineWhichUOMToUse(String currentUOM, MeasurementValue newUOM, ListNodeElement lne,
            JTable table) {
        String newUOMStr = newUOM.getUomStr();
        if (currentUOM.equalsIgnoreCase(newUOMStr)) {
            return currentUOM;
        }

        if (newUOM != null && UOMConstants.containsUnit(newUOM.getUomType())) {
            // Known units of measure mismatched. Prompt the user and return the option they choose
            String message = MessageFormat.format(Messages.getMessage("KPIInstanceUOMChangeMsg"),
                    lne.getInfo().getLabel(), newUOMStr, currentUOM);
            String title = MessageFormat.format(Messages.getMessage("KPIInstanceUOMChangeTitle"),
                    lne.getInfo().getLabel());
            // Answering no or closing the dialog both fall through to keeping the current unit.
            int option = JOptionPane.showConfirmDialog(table, message, title, JOptionPane.YES_NO_OPTION);
            if (option == JOptionPane.YES_OPTION) {
                return newUOMStr;
            }
        }
        else {
            // Unknown unit of measure. Inform the user and keep the current unit of measure
            String message = MessageFormat.format(Messages.getMessage("KPIInstanceUnknownUOMMsg"),
                    lne.getInfo().getLabel(), newUOMStr, currentUOM);
            String title = MessageFormat.format(Messages.getMessage("KPIInstanceUOMChangeTitle"),
                    lne.getInfo().getLabel());
            // For an unknown unit type the user is only informed, and the current unit is kept.
            JOptionPane.showMessageDialog(table, message, title, JOptionPane.INFORMATION_MESSAGE);
        }
        return currentUOM;
    }
}
