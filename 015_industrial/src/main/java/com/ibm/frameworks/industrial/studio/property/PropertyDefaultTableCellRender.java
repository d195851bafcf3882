/*
 * Renders a table cell as a label whose colors come from an attached PropertyTableColumnRender
 * when one is set, and otherwise from the table's own selection or normal colors.
 * PropertyTableColumnRender.customizeColumn creates a subclass of this renderer, links itself to
 * it with settcr and installs it as a column's cell renderer.
 */
package com.ibm.frameworks.industrial.studio.property;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The default renderer for tables.  By default it is a <code>JLabel</code>
 * object.
 *
 */
public class PropertyDefaultTableCellRender
        extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 7375827192630469570L;
    /**
     * default table column render
     */
    PropertyTableColumnRender tcr = null;

    /**
     * {@inheritDoc}
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // With a column render set, selection does not change the colors, since both branches ask
        // it for the same colors for this value, row and column.
        if (isSelected) {
            super.setForeground(gettcr() != null ? gettcr().getforegroundC(
                    value, row, column) : table.getSelectionForeground());
            super.setBackground(gettcr() != null ? gettcr().getbackgroundC(
                    value, row, column) : table.getSelectionBackground());
        } else {
            super.setForeground(gettcr() != null ? gettcr().getforegroundC(
                    value, row, column) : table.getForeground());
            super.setBackground(gettcr() != null ? gettcr().getbackgroundC(
                    value, row, column) : table.getBackground());
        }

        setFont(table.getFont());

        // A focused editable cell takes the look-and-feel focus colors in place of any colors
        // chosen above.
        if (hasFocus) {
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            if (table.isCellEditable(row, column)) {
                super.setForeground(UIManager
                        .getColor("Table.focusCellForeground"));
                super.setBackground(UIManager
                        .getColor("Table.focusCellBackground"));
            }
        } else {
            setBorder(noFocusBorder);
        }
        // The row and column being drawn are recorded on the column render, so its code can tell
        // which cell is current.
        if (gettcr() != null) {
            gettcr().setrow(row);
            gettcr().setcol(column);
        }
        // setValue runs last, so an override such as the one in customizeColumn can still change
        // the text and colors.
        setValue(value);
        return this;
    }

    /**
     * get TableColumnRender
     *
     * @return the tcr
     */
    public PropertyTableColumnRender gettcr() {
        return tcr;
    }

    /**
     * set TableColumnRender
     *
     * @param tcr the tcr to set
     */
    public void settcr(PropertyTableColumnRender tcr) {
        this.tcr = tcr;
    }
}
