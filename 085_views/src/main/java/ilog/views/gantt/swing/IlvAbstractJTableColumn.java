package ilog.views.gantt.swing;

import ilog.views.gantt.IlvGanttConfiguration;
import ilog.views.gantt.IlvHierarchyNode;
import ilog.views.util.swing.table.IlvDefaultTableCellRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * An abstract implementation of the 
 * <code>IlvJTableColumn</code> interface.
 * It translates all the methods of the <code>IlvJTableColumn</code> interface
 * into methods of the underlying
 * <code>TableColumn</code> object.
 */
public abstract class IlvAbstractJTableColumn
    implements IlvJTableColumn {
    
    /**
     * The underlying Swing table column.
     */
    private TableColumn column;
    /**
     * Set only through setTable; while it is null, getModelIndex and getColumnIndex return -1 and
     * the update methods do nothing.
     */
    private IlvJTable table;

    /**
     * Creates a new column. The header value has to be set by
     * calling the <code>getColumn().setHeaderValue</code> method.
     * The <code>createRenderer</code> and <code>createEditor</code>
     * methods are called to initialize the renderer and editor
     * of the created JTable column.
     */
    public IlvAbstractJTableColumn() {
	// The column must exist before the renderer and editor are installed on it. Subclasses that
	// override getColumn-based setup rely on this order.
	column = new TableColumn();
	
	// These factory calls run during construction, so an override runs before the subclass's own
	// constructor body and field initializers.
	column.setCellRenderer(createRenderer());
	column.setCellEditor(createEditor());
    }

    /**
     * Creates a new column with initial header value.
     */
    public IlvAbstractJTableColumn(Object headerValue) {
	this();
	// Chained through this() so that the renderer and editor are always created before the header
	// value is applied.
	getColumn().setHeaderValue(headerValue);
    }

    /**
     * Creates a new column with initial header value and identifier.
     */
    public IlvAbstractJTableColumn(Object headerValue, Object identifier) {
	this(headerValue);
	getColumn().setIdentifier(identifier);
    }

    /**
     * Creates a new column with initialwidth and header value.
     */
    public IlvAbstractJTableColumn(Object headerValue, int width) {
	this(headerValue);
	// Both width and preferred width are set. Without the preferred width, a table resize would
	// snap the column back to the TableColumn default.
	getColumn().setWidth(width);
	getColumn().setPreferredWidth(width);
    }

    /**
     * Creates a new column with initial width, header value and identifier.
     */
    public IlvAbstractJTableColumn(Object headerValue, int width,
				   Object identifier) {
	this(headerValue, width);
	getColumn().setIdentifier(identifier);
    }
    
    /**
     * Initializes the renderer to use with the table cells.
     * Default implementation:<br>
     * Returns a new instance of the {@link IlvDefaultTableCellRenderer} class.
     */
    protected TableCellRenderer createRenderer() {
	// A new renderer per column, so columns never share renderer state.
	return new IlvDefaultTableCellRenderer();
    }

    /**
     * Initializes the editor to use with table cells.
     * Default implementation:<br>
     * Returns null. The table cells are then not editable.
     */
    protected TableCellEditor createEditor() {
	// A null editor leaves the Swing column with no editor of its own.
	return null;
    }

    /* (non-Javadoc)
     * @see ilog.views.gantt.swing.IlvJTableColumn#getColumn()
     */
    public final TableColumn getColumn() {
	return column;
    }

    /* (non-Javadoc)
     * @see ilog.views.gantt.swing.IlvJTableColumn#getTable()
     */
    public IlvJTable getTable() {
	return table;
    }

    /* (non-Javadoc)
     * @see ilog.views.gantt.swing.IlvJTableColumn#setTable(ilog.views.gantt.swing.IlvJTable)
     */
    public void setTable(IlvJTable table) {
	this.table = table;
    }

    /* (non-Javadoc)
     * @see ilog.views.gantt.swing.IlvJTableColumn#setGanttConfiguration(ilog.views.gantt.IlvGanttConfiguration)
     */
    public void setGanttConfiguration(IlvGanttConfiguration configuration) {
    }

    /**
     * Returns <code>false</code>.
     * The column is not editable.
     */
    public boolean isEditable(IlvHierarchyNode node) {
	return false;
    }

    /**
     * Returns an empty string if for the specified node no value
     * is available.
     * Otherwise, returns the text format of that value.
     */
    public String getValueAsText(IlvHierarchyNode node) {
	Object value = getValue(node);
	// A null value is shown as an empty cell rather than the text "null".
	return (value != null) ? value.toString() : "";
    }

    /**
     * Returns the object representing table cell value to display.
     */
    public abstract Object getValue(IlvHierarchyNode node);

    /**
     * This method is not implemented in this class.
     */
    public void setValue(IlvHierarchyNode node, Object value) {
    }

    /**
     * Translated into a call of the <code>TableColumn.getModelIndex</code>
     * method. Returns -1 if no table is set.
     */
    public int getModelIndex() {
	// With no table set, this returns -1 even though the Swing column has its own model index.
	// Without this check, callers could not tell that the column is unattached.
	if (getTable() == null)
	    return -1;
	return getColumn().getModelIndex();
    }

    /**
     * Translated into a call of the <code>getColumnIndex</code>
     * method of the IlvJTable component passed to the
     * <code>setTable</code> method. Returns -1 if no table is set.
     */
    public int getColumnIndex() {
	IlvJTable table = getTable();
	if (table == null)
	    return -1;
	return table.getColumnIndex(this);
    }

    /**
     * Does nothing by default.
     */
    public void updateUI() {
    }

    /**
     * Translated into a call of the <code>IlvJTable.cellUpdated</code>
     * method of the IlvJTable component passed to the
     * <code>setTable</code> method.
     */
    public void cellUpdated(IlvHierarchyNode node) {
	IlvJTable table = getTable();
	if (table != null)
	    table.cellUpdated(node, getModelIndex());
    }

    /**
     * Translated into a call of the <code>IlvJTable.columnHeaderUpdated</code>
     * method of the IlvJTable component passed to the
     * <code>setTable</code> method.
     */
    public void columnHeaderUpdated() {
	IlvJTable table = getTable();
	if (table != null)
	    table.columnHeaderUpdated(getModelIndex());
    }

    /**
     * Translated into a call of the <code>IlvJTable.columnUpdated</code>
     * method of the IlvJTable component passed to the
     * <code>setTable</code> method.
     */
    public void columnUpdated() {
	IlvJTable table = getTable();
	if (table != null)
	    table.columnUpdated(getModelIndex());
    }
}
