package com.ibm.frameworks.industrial.studio.rsm;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of the studio's RSM tables: a cell is editable when the table is and, where a column
 * renderer is registered for the column's name, when that renderer allows it.
 */
public abstract class RSMAbstractTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Tables are editable until setisTableEditable(false).
	 */
	private boolean isTableEditable = true;
	/**
	 * Keyed by column name, not by index: columns with the same name share a renderer, and
	 * registering again replaces it.
	 */
	private final Map<String, RSMTableColumnRender> columnRenderers = new HashMap<String, RSMTableColumnRender>();

	public void setisTableEditable(boolean isTableEditable) {
		this.isTableEditable = isTableEditable;
	}

	public void setTableColumnRenderer(RSMTableColumnRender tcr, String columnName) {
		columnRenderers.put(columnName, tcr);
	}

	public boolean isCellEditable(int row, int col) {
		RSMTableColumnRender tcr = columnRenderers.get(getColumnName(col));
		// The table-wide switch is checked first; the renderer is asked with the model's row and
		// column.
		return isTableEditable && (tcr == null || tcr.isCellEditable(row, col));
	}
}
