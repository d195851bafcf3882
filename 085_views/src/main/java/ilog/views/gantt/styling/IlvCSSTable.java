package ilog.views.gantt.styling;

import ilog.views.gantt.IlvHierarchyChart;
import ilog.views.gantt.swing.IlvJTable;
import ilog.views.gantt.swing.IlvJTree;
import ilog.views.gantt.swing.IlvTreeColumn;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A bean that customizes various aspects of the table part of a
 * Gantt chart.
 * <p>This bean customizes the following properties:
 * <ul>
 * <li>background
 * <li>foreground
 * <li>font
 * <li>gridColor
 * <li>headerBackground
 * <li>headerFont
 * <li>headerForeground
 * <li>columns
 * <li>columnMargin
 * <li>columnSelectionAllowed
 * <li>showsRootHandles
 * <li>rootVisible
 * <li>expandsSelectedPaths
 * <li>scrollsOnExpand
 * <li>toggleClickCount
 * </ul>
 */
public class IlvCSSTable {

    private IlvHierarchyChart chart;
    private HashMap columnWidths;

    /**
     * Constructs a new instance linked to the specified chart.
     * @param chart The inspected Gantt chart.
     */
    public IlvCSSTable(IlvHierarchyChart chart) {
	// A null chart is rejected because every property delegates to it.
	if (chart == null) {
	    throw new IllegalArgumentException("chart cannot be null");
	}
	this.chart = chart;
	this.columnWidths = new HashMap();
    }

    /**
     * Returns the table.
     * @return The inspected table.
     */
    public IlvJTable getTable() {
	return chart.getTable();
    }

    // Styleable properties
    // ===========================

    /**
     * Sets the table background.
     * @param color The color.
     */
    public void setBackground(Color color) {
	chart.setTableBackground(color);
    }

    /**
     * Returns the table background.
     * @return The table background.
     */
    public Color getBackground() {
	return chart.getTableBackground();
    }

    /**
     * Sets the table foreground.
     * @param color The color.
     */
    public void setForeground(Color color) {
	chart.setTableForeground(color);
    }

    /**
     * Returns the table foreground.
     * @return The table foreground.
     */
    public Color getForeground() {
	return chart.getTableForeground();
    }

    /**
     * Sets the table font.
     * @param font The font.
     */
    public void setFont(Font font) {
	chart.setTableFont(font);
    }

    /**
     * Returns the table font.
     * @return The table font.
     */
    public Font getFont() {
	return chart.getTableFont();
    }

    /**
     * Sets the table grid color.
     * @param color The color.
     */
    public void setGridColor(Color color) {
	chart.setTableGridColor(color);
    }

    /**
     * Returns the table grid color.
     * @return the table grid color.
     */
    public Color getGridColor() {
	return chart.getTableGridColor();
    }

    /**
     * Sets the table header background.
     * @param color The color.
     */
    public void setHeaderBackground(Color color) {
	chart.setTableHeaderBackground(color);
    }

    /**
     * Returns the table header background.
     * @return The table header background.
     */
    public Color getHeaderBackground() {
	return chart.getTableHeaderBackground();
    }

    /**
     * Sets the table header font.
     * @param font The font.
     */
    public void setHeaderFont(Font font) {
	chart.setTableHeaderFont(font);
    }

    /**
     * Returns the table header font.
     * @return table header font.
     */
    public Font getHeaderFont() {
	return chart.getTableHeaderFont();
    }

    /**
     * Sets the table header foreground.
     * @param color The color.
     */
    public void setHeaderForeground(Color color) {
	chart.setTableHeaderForeground(color);
    }

    /**
     * Returns the table header foreground.
     * @return the table header foreground.
     */
    public Color getHeaderForeground() {
	return chart.getTableHeaderForeground();
    }


    /**
     * Sets the order of the columns of the table.
     * The order of the columns is given by a
     * string containing the column identifiers in the order
     * in which the columns should be displayed.
     * @param columns The columns string.
     */
    public void setColumns(String columns) {
	// Identifiers are comma-separated and trimmed. Empty tokens are skipped, so "a,,b" lists two
	// columns.
	StringTokenizer tok = new StringTokenizer(columns, ",");
	ArrayList arr = new ArrayList();
	while (tok.hasMoreTokens()) {
	    arr.add(tok.nextToken().trim());
	}
	applyColumnOrder(arr);
    }

    /**
     * Returns the order of the columns of the table.
     * The order of the columns is described by a
     * string containing the column identifiers in the order
     * in which the columns are displayed.
     * @return The columns order string.
     */
    public String getColumns() {
	// Hidden columns stay in the table with zero width, so they are still listed. Identifiers must
	// be Strings.
	String desc = "";
	for (int i = 0; i < getTable().getColumnCount(); i++) {
	    if (i != 0) {
		desc += ",";
	    }
	    String identifier = (String) getTable().getColumn(i).getIdentifier();
	    desc += identifier;
	}
	return desc;
    }

    /**
     * Each listed column is moved in turn to position i. For example, with A,B,C,D and "C,A", C
     * moves to 0 (C,A,B,D), A stays at 1, then D and B are hidden. An unknown identifier fails
     * with the identifier added to the message.
     */
    private void applyColumnOrder(ArrayList columns) {
	for (int i = 0; i < columns.size(); i++) {
	    Object identifier = columns.get(i);
	    int index1 = 0;
	    try {
		index1 = getTable().getColumnIndex(identifier);
	    } catch (IllegalArgumentException e) {
		throw new IllegalArgumentException(e.getMessage() + " " + identifier, e);
	    }
	    getTable().moveColumn(index1, i);
	    // A column listed again after being hidden gets its width back.
	    restoreColumnWidth(getTable().getColumn(i));
	}
	// Columns are hidden from the end down to the first unlisted position; hiding only changes
	// widths, so indices stay stable.
	for (int i = getTable().getColumnCount() - 1; i >= columns.size(); i--) {
	    hideColumn(getTable().getColumn(i));
	}
    }

    private void restoreColumnWidth(TableColumn column) {
	// Lifts the zero max width set by hideColumn; the min width is left at 0.
	column.setMaxWidth(Integer.MAX_VALUE);
	column.setPreferredWidth(getSavedWidth(column));
    }

    private void hideColumn(TableColumn column) {
	// The width is saved before zeroing so showing the column again restores it. Entries are keyed
	// by the column object and never removed.
	if (column.getMaxWidth() != 0) {
	    columnWidths.put(column, column.getWidth());
	}
	column.setMinWidth(0);
	column.setMaxWidth(0);
    }

    /**
     * Falls back to the saved width, then a non-zero preferred width, then 100.
     */
    private int getSavedWidth(TableColumn column) {
	Integer w = (Integer) columnWidths.get(column);
	if (w != null) {
	    return w.intValue();
	}
	if (column.getPreferredWidth() != 0) {
	    return column.getPreferredWidth();
	}
	return 100;
    }

    private TableColumnModel getTableColumnModel() {
	return getTable().getColumnModel();
    }

    /**
     * Sets the column margin of the table.
     * @param value The margin.
     */
    public void setColumnMargin(int value) {
	getTableColumnModel().setColumnMargin(value);
    }

    /**
     * Returns the column margin.
     * @return the column margin.
     */
    public int getColumnMargin() {
	return getTableColumnModel().getColumnMargin();
    }

    /**
     * Allows the selection of columns of a table.
     * @param flag Whether column selection is allowed.
     */
    public void setColumnSelectionAllowed(boolean flag) {
	getTableColumnModel().setColumnSelectionAllowed(flag);
    }

    /**
     * Returns if columns can be selected or not.
     * @return Whether the columns can be selected.
     */
    public boolean isColumnSelectionAllowed() {
	return getTableColumnModel().getColumnSelectionAllowed();
    }

    private Iterator treeIterator() {
	return new TreeIterator(getTable());
    }

    /**
     * Snapshot of the trees of the tree columns at creation time. Columns without a tree column
     * are skipped.
     */
    private class TreeIterator implements Iterator {

	private Iterator delegate;

	TreeIterator(IlvJTable table) {
	    ArrayList arr = new ArrayList();
	    for (int i = 0; i < table.getColumnCount(); i++) {
		IlvTreeColumn col = table.getTreeColumn(i);
		if (col != null) {
		    arr.add(col.getTree());
		}
	    }
	    delegate = arr.iterator();
	}

	public boolean hasNext() {
	    return delegate.hasNext();
	}

	public Object next() {
	    return delegate.next();
	}

	public void remove() {
	    delegate.remove();
	}
    }

    /**
     * Sets the value of the "showsRootHandles" property of all trees of the table,
     * which by default specifies whether the root node should have handles to display
     * and hide the children of the root node.
     * @param value The new value of the property.
     */
    public void setShowsRootHandles(boolean value) {
	// Applied to every tree of the table; does nothing if there is none.
	Iterator trees = treeIterator();
	while (trees.hasNext()) {
	    IlvJTree tree = (IlvJTree) trees.next();
	    tree.setShowsRootHandles(value);
	}
    }
	
    /**
     * Sets the value of the "rootVisible" property of all trees of the table,
     * which by default determines whether the root node is visible.
     * @param value The new value of the property.
     */
    public void setRootVisible(boolean value) {
	Iterator trees = treeIterator();
	while (trees.hasNext()) {
	    IlvJTree tree = (IlvJTree) trees.next();
	    tree.setRootVisible(value);
	}
    }
    
    /**
     * Sets the value of the "expandsSelectedPaths" property of all trees of the
     * table, which by default determines whether paths to selected nodes will be
     * expanded by calls to setSelectionPath and addSelectionPath.
     * @param value The new value of the property.
     */
    public void setExpandsSelectedPaths(boolean value) {
	Iterator trees = treeIterator();
	while (trees.hasNext()) {
	    IlvJTree tree = (IlvJTree) trees.next();
	    tree.setExpandsSelectedPaths(value);
	}
    }
    
    /**
     * Sets the value of the "scrollsOnExpand" property of all trees of the table,
     * which by default specifies whether the tree attempts to scroll to show previously
     * hidden nodes after they are expanded.
     * @param value The new value of the property.
     */
    public void setScrollsOnExpand(boolean value) {
	Iterator trees = treeIterator();
	while (trees.hasNext()) {
	    IlvJTree tree = (IlvJTree) trees.next();
	    tree.setScrollsOnExpand(value);
	}
    }

    /**
     * Sets the value of the "toggleClickCount" property of all trees of the table,
     * which by default determines the number of mouse clicks needed to expand or
     * collapse a node.
     * @param value The new value of the property.
     */
    public void setToggleClickCount(int value) {
	Iterator trees = treeIterator();
	while (trees.hasNext()) {
	    IlvJTree tree = (IlvJTree) trees.next();
	    tree.setToggleClickCount(value);
	}
    }
}
