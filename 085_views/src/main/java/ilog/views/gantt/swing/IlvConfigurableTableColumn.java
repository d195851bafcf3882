package ilog.views.gantt.swing;

import ilog.views.gantt.property.IlvStringProperty;
import ilog.views.util.swing.table.IlvDefaultTableCellRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A TableColumn object which contains an editor and a renderer which 
 * can be specified by means of the <code>setTableCellEditor</code> and 
 * <code>setTableCellRenderer</code> methods.
 */
public class IlvConfigurableTableColumn
    extends IlvStringColumn {
    
    /**
     * These fields have no initializers. The values that createEditor and createRenderer store
     * while the superclass constructor runs therefore survive into the finished object.
     */
    private TableCellEditor cellEditor;
    private TableCellRenderer cellRenderer;

    /**
     * Creates a new column with header value and identifier.
     */
    public IlvConfigurableTableColumn(Object headerValue, IlvStringProperty property, Object identifier){
	super(headerValue, property, identifier);
    }
    
    /**
     * Creates a new column with initialwidth, header value and identifier.
     */
    public IlvConfigurableTableColumn(Object headerValue, IlvStringProperty property, int width, Object identifier) {
	super(headerValue, property, width, identifier);
    }

    /**
     * Creates a new column with header value and identifier.
     * The editor and the renderer gets initialised by the two last parameters.
     */
    public IlvConfigurableTableColumn(Object headerValue, IlvStringProperty property, Object identifier, 
				      TableCellEditor editor, TableCellRenderer renderer) {
	super(headerValue, property, identifier);
	// The editor is replaced after the superclass constructor has installed the default one. A
	// null argument keeps a text-field editor.
	setTableCellEditor(editor);
	setTableCellRenderer(renderer);
    }
    
    /**
     * Creates a new column with initialwidth, header value and identifier.
     * The editor and the renderer gets initialised by the two last parameters.
     */
    public IlvConfigurableTableColumn(Object headerValue, IlvStringProperty property, int width, 
				      Object identifier, TableCellEditor editor, TableCellRenderer renderer) {
	super(headerValue, property, width, identifier);
	setTableCellEditor(editor);
	setTableCellRenderer(renderer);
    }

    /**
     * Initializes the editor to use with table cells. 
     */
    protected TableCellEditor createEditor() {
	// This runs from the superclass constructor, before this class's constructor body. On that
	// first call, the cached editor is always null.
	if (cellEditor != null){
	    return cellEditor;
	} else {
	    cellEditor = new IlvTextFieldTableEditor();
	}
	return cellEditor;
    }

    /**
     * Specifies the editor to use with the table cells.
     */
    public void setTableCellEditor(TableCellEditor editor) {
	// Passing the same non-null editor again is a no-op. A null argument always installs a fresh
	// text-field editor, so the column is never left without an editor.
	if (this.cellEditor == null || this.cellEditor != editor) {
	    if (editor == null){
		this.cellEditor = new IlvTextFieldTableEditor();
	    } else {
		this.cellEditor = editor;
	    }
	    getColumn().setCellEditor(this.cellEditor);
	}
    }
 
    /**
     * Initializes the renderer to use with the table cells.
     */
    protected TableCellRenderer createRenderer() {
	// Caches the renderer, like createEditor, so that setTableCellRenderer can later compare
	// against it.
	if (cellRenderer != null){
	    return cellRenderer;
	} else {
	    cellRenderer = new IlvDefaultTableCellRenderer();
	}
	return cellRenderer;
    }
    
    /**
     * Specifies the renderer to use with the table cells.
     */
    public void setTableCellRenderer(TableCellRenderer renderer) {
	// A null argument falls back to a new default renderer rather than clearing it.
	if (this.cellRenderer == null || this.cellRenderer != renderer) {
	    if (renderer == null){
		this.cellRenderer = new IlvDefaultTableCellRenderer();
	    } else {
		this.cellRenderer = renderer;
	    }
	    getColumn().setCellRenderer(this.cellRenderer);
	}
    } 

    
}
