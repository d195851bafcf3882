package ilog.views.gantt.builder.wizard;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * This class represents a cell editor for editing an ID field, knowing
 * the table contained in the ID field target.
 * This implementation is based on an ActionListener, so the stopEditing
 * could be analyzed.
 */
public class IlvWizardIDCellEditor
    extends    JComboBox
    implements TableCellEditor,
	       TableModelListener
{

    /**
     * Creates an ID cell editor for a given TableModel.
     * @param model   the model used to fill the combo box items
     * @param idName  the name of the column containing the IDs
     */
    public IlvWizardIDCellEditor(TableModel model,
			String idName){
        super();
	setEditable(true);
	currentModel = new TableComboBoxModel(model, idName);
	setModel(currentModel);
	setMaximumRowCount(5);

	// We use an ActionListener instead of focusLost to
	// detect when to stop editing
	addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
			// Selection changes made while getTableCellEditorComponent loads the cell value must
			// not end the edit. Only user choices or typed entries fire editingStopped.
			if(!ignoringSelectionChange)
			fireEditingStopped();
		    }
		});
	model.addTableModelListener(this);

    }

    /**
     * Prepares editor for a table cell
     * @param table TableComponent that the editor is for.
     * @param value Value that editor should put in the component.
     * @param isSelected Whether or not the cell is currently selected.
     * @param row Row of cell to be edited.
     * @param col Column of cell to be edited.
     * @return TableCellEditorComponent
     */
    public Component getTableCellEditorComponent(JTable table,
				      Object value,
				      boolean isSelected,
				      int row,
				      int col) {
	// setSelectedItem generates actionPerformed events, which must
	// not stop the editing here
	ignoringSelectionChange = true;
	// setSelectedItem fires actionPerformed synchronously, so the flag must be cleared only after
	// it returns.
	setSelectedItem(value);
	ignoringSelectionChange = false;
	return this;
    }

    /**
     *  Adds a listener that is notified when editing stops or is canceled
     */
    public void addCellEditorListener(CellEditorListener l)
    {  listenerList.add(CellEditorListener.class, l);
    }

    /**
     *  Causes the cell to revert to the unedited value
     */
    public void cancelCellEditing()
    {  fireEditingCanceled();
    }

    /**
     *  Gets the value for the cell editor
     */
    public Object getCellEditorValue()
    { return getSelectedItem();
    }

    /***
     *  Returns true only if the event is a MouseEvent with at least one
     *  click of the first mouse button; otherwise it returns false.
     */
    public boolean isCellEditable(EventObject e){
	if(e instanceof MouseEvent) {
	    MouseEvent me = (MouseEvent)e;
	    // Only a left-button click starts editing. Keyboard events and other buttons leave the
	    // cell unedited.
	    if ( (me.getClickCount() >= 1) && (me.getButton() == MouseEvent.BUTTON1)) {
		return true;
	    } else
		return false;
	} else
	    return false;
    }

    /**
     * Removes a listener from the list that's notified
     */
    public void removeCellEditorListener(CellEditorListener l)
    {   listenerList.remove(CellEditorListener.class, l);
    }

    /***
     * Always returns true.
     */
    public boolean shouldSelectCell(EventObject anEvent)
    {   return true;
    }

    /**
     *  Tells the editor to stop editing and accept any partially edited value
     */
    public boolean stopCellEditing()
    { fireEditingStopped();
      // Editing always stops; no typed value is ever rejected.
      return true;
    }

    /**
     * Notify all listeners that have registered interest for
     * notification on cell whose editing has stopped
     */
    protected void fireEditingStopped() {
	Object[] listeners = listenerList.getListenerList();
	for (int i = 0; i < listeners.length; i++) {
	    // EventListenerList stores (class, listener) pairs, so a class entry at i is always
	    // followed by its listener at i+1. Listener entries never match the class test.
	    if (listeners[i] == CellEditorListener.class)
		((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
		    }
    }


    /**
     * Notify all listeners that have registered interest for
     * notification on cell whose editing has been cancelled
     */
    protected void fireEditingCanceled() {
	Object[] listeners = listenerList.getListenerList();
	for (int i = 0; i < listeners.length; i++) {
	    if (listeners[i] == CellEditorListener.class)
		((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
		    }
    }

    /***
     * Listens to row insertions and structural changes in the table model,
     * so that the combo box is rebuilt with the current ID values
     * instead of the old ones.
     */
    public void tableChanged(TableModelEvent e) {
	// Only row insertions and events whose first row is -1 (all rows or structure changed) rebuild
	// the list. Updates and deletions inside existing rows are ignored. Editing is stopped first
	// so the pending value reaches the listeners before the model is swapped.
	if(e.getType() == TableModelEvent.INSERT || e.getFirstRow() == -1) { // First Row == -1 : meta message
	    stopCellEditing();
	    // A fresh model over the same table and column is installed so the combo box registers on
	    // a new model and rereads its size and elements.
	    setModel(new TableComboBoxModel(currentModel.getTableModel(), currentModel.getPropertyName()));
	    revalidate();
	}
    }

    /**
     * Repaints the combo box after each validation.
     */
    @Override
    public void validate() {
	super.validate();
	// The repaint follows every validate, so rebuilding the model after revalidate also redraws
	// the combo box.
	super.repaint();
    }

    /***
     * Inner model, taking all the ID values from a particular column
     * in the table.
     */
    static class TableComboBoxModel implements ComboBoxModel {

	// *************************************************************************
	// M E M B E R S
	// *************************************************************************

        protected EventListenerList listenerList  = new EventListenerList();

	private TableModel    tableModel;
	private Object        selectedItem;
	private String        propertyName;

	// *************************************************************************
	// C O N S T R U C T O R
	// *************************************************************************

	public TableComboBoxModel(TableModel tableModel, String propertyName) {
	    this.tableModel = tableModel;
	    this.propertyName = propertyName;
	}

	public TableModel getTableModel(){
	    return tableModel;
	}

	public String getPropertyName() {
	    return propertyName;
	}

	public void addListDataListener(ListDataListener l) {
	    listenerList.add(ListDataListener.class, l);
	}

	public void removeListDataListener(ListDataListener l) {
	    listenerList.remove(ListDataListener.class, l);
	}

	private void fireContentsChanged(Object source, int index0, int index1)
	{
	    Object[] listeners = listenerList.getListenerList();
	    ListDataEvent e = null;

	    // Pairs are walked from last to first, so the most recently added listener is notified
	    // first. The event is created only if a listener exists.
	    for (int i = listeners.length - 2; i >= 0; i -= 2) {
		if (listeners[i] == ListDataListener.class) {
		    if (e == null) {
			e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED,
					      index0, index1);
		    }
		    ((ListDataListener)listeners[i+1]).contentsChanged(e);
		}
	    }
	}


	/**
	 * The column is looked up by name on every call. If no column has that name, every element is
	 * null. index must be a valid row of the table model.
	 */
	public Object getElementAt(int index) {
	    // Search the model for the column with the appropriate name
	    // and get the value at that point
	    int columnCount = tableModel.getColumnCount();
	    for(int i=0;i<columnCount;i++){
		if(tableModel.getColumnName(i).equals(propertyName))
		    return tableModel.getValueAt(index, i);
	    }
	    return null;
	}

	public int getSize() {
	    return tableModel.getRowCount();
	}

        public void setSelectedItem(Object anItem) {
            // Listeners are told only when the selection really changes by equals, and null can
            // still replace a non-null item. The indexes -1, -1 signal a selection change rather
            // than a list change.
            if ((selectedItem != null && !selectedItem.equals( anItem )) ||
                selectedItem == null && anItem != null) {
                selectedItem = anItem;
                fireContentsChanged(this, -1, -1);
            }
        }

        public Object getSelectedItem() {
           return selectedItem;
        }
    }

    /**
     * This field hides the listenerList inherited from JComponent, so cell editor listeners are
     * kept apart from the listeners the combo box registers for itself.
     */
    protected EventListenerList   	listenerList  = new EventListenerList();
    /**
     * One ChangeEvent, with this editor as source, is reused for every notification.
     */
    protected ChangeEvent        	changeEvent   = new ChangeEvent(this);

    protected TableComboBoxModel        currentModel;
    private boolean ignoringSelectionChange = false;

}
