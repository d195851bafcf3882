package com.ibm.frameworks.industrial.studio.rsm;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the RSM tables: takes its colours from the column renderer it belongs to and
 * tells that renderer which cell is being painted.
 */
public class RSMDefaultTableCellRender extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private RSMTableColumnRender tcr = null;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The super call sets the default selection and focus colours; the column renderer's
		// colours then override them.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (tcr != null) {
			// Row and column reach the column renderer before its colours are asked for.
			tcr.setrow(row);
			tcr.setcol(column);
			setForeground(tcr.getforegroundC(value, row, column));
			setBackground(tcr.getbackgroundC(value, row, column));
		}
		setValue(value);
		return this;
	}

	public void settcr(RSMTableColumnRender tcr) {
		this.tcr = tcr;
	}
}
