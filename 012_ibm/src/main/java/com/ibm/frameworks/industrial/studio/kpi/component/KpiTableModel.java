package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.IndicatesIfModified;
import com.ibm.frameworks.industrial.studio.kpi.component.interfaces.ModifiedListener;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * Wrapper model class for KPI Tables.
 * 
 * @param <T>
 *          table object
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class KpiTableModel<T> extends AbstractTableModel implements IndicatesIfModified {

  /** Serial UID. */
  private static final long serialVersionUID = -6988922191041518270L;

  /** Copyright declaration. */
  public static final String copyright = "Licensed Material - Property of Example Industries " //$NON-NLS-1$
      + "(C) Copyright Example Industries 2011. All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries"; //$NON-NLS-1$

  /** Used to map the data to the table. */
  private TableModelMapper mapper;

  /** Underlying table data. */
  private List<T> data;

  /** The initial data. */
  private List<T> initialData;

  /**
   * @return the initialData
   */
  public List<T> getInitialData() {
    return initialData;
  }

  /** Table headers. */
  private String[] headers;

  /** Has the value of the component been modified since the initial value was set. */
  private boolean modified;

  /**
   * Constructor for the table model.
   *
   * @param colNames
   *          - names for the columns
   * @param mapper
   *          - object to map the data to the table
   */
  public KpiTableModel(final String[] colNames, final TableModelMapper mapper) {
    super();
    // colNames.length is evaluated before the null test, so a null array throws
    // NullPointerException, and a length can never be negative.
    if ((colNames.length < 0) || (colNames == null)) {
      throw new IllegalArgumentException(Messages.getMessage("KPI.TABLE.HEADER.COLUMNSETTINGERROR")); //$NON-NLS-1$
    }
    this.mapper = mapper;
    this.headers = colNames;
    // Every table change is compared with the baseline. Together with the overridden
    // fireTableDataChanged, a data change is therefore checked twice, but listeners are told only
    // when the flag flips.
    this.addTableModelListener(new TableModelListener() {

      @Override
      public void tableChanged(final TableModelEvent e) {
        checkIfModified();

      }
    });

  }

  /**
   * Getter for the mapper.
   */
  public TableModelMapper getMapper() {
    return this.mapper;
  }

  /**
   * Number of columns in the table.
   */
  public int column() {
    if (this.headers == null) {
      return 0;
    }
    return this.headers.length;
  }

  @Override
  public String getColumnName(final int column) {
    // An out-of-range column gives an empty header instead of an exception; a negative index would
    // still throw.
    if ((this.headers == null) || (this.headers.length <= column)) {
      return ""; //$NON-NLS-1$
    }
    return this.headers[column];
  }

  public List<T> getData() {
    return data;
  }

  /**
   * Number of rows in the table.
   */
  @Override
  public int getRowCount() {
    if (data == null) {
      return 0;
    }
    return data.size();
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    // rowIndex must be below getRowCount; data must not be null when a row is requested.
    return mapper.getRowValue(data.get(rowIndex), columnIndex);
  }

  public void setMapper(final TableModelMapper mapper) {
    this.mapper = mapper;
  }

  public void setData(final List<T> data) {
    this.data = data;
    // Setting data also resets the baseline, so newly loaded data is never counted as modified.
    // data must not be null here, because setInitialValue iterates it.
    setInitialValue();
    this.fireTableDataChanged();
  }

  /**
   * Sets the value of a specified object.
   * 
   * @param value
   *          - value to set the field to
   * @param rowIndex
   *          - row number
   * @param columnIndex
   *          - column number
   */
  @Override
  public void setValueAt(final Object value, final int rowIndex, final int columnIndex) {
    // A size or length can never be negative, so this check never throws; the row bound below is
    // what prevents out-of-range access.
    if ((this.data.size() < 0) || (this.headers.length < 0)) {
      throw new IllegalArgumentException(Messages.getMessage("KPI.TABLE.HEADER.COLUMNMATCHERROR")); //$NON-NLS-1$
    }
    if (rowIndex < this.data.size()) {
      this.mapper.setRowValue(this.data.get(rowIndex), columnIndex, value);
      // Each cell edit goes through the overridden fireTableDataChanged, which re-checks the
      // modified state.
      this.fireTableDataChanged();
    }

  }

  @Override
  public int getColumnCount() {
    return this.headers.length;
  }

  public void add(final T object) {
    data.add(object);
    // The insert event reports just the new last row.
    fireTableRowsInserted(data.size() - 1, data.size() - 1);
    checkIfModified();
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.table.AbstractTableModel#fireTableDataChanged()
   */
  @Override
  public void fireTableDataChanged() {
    super.fireTableDataChanged();
    // Every full-data change event is followed by a modified check; when no baseline is held, the
    // check returns at once.
    checkIfModified();
  }

  /**
   * Fire that the component has been modified.
   */
  private void fireModifiedOccurred() {
    final Object[] listeners = this.listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ModifiedListener.class) {
        ((ModifiedListener) listeners[i + 1]).modified(this);
      }
    }

  }

  /**
   * @return the modified
   */
  public boolean isModified() {
    return modified;
  }

  /**
   * @param modified
   *          the modified to set
   */
  private void setModified(final boolean modified) {
    this.modified = modified;
  }

  public void delete(final int selectedRow) {
    data.remove(selectedRow);
    // As with add, the event reports just the removed row.
    fireTableRowsDeleted(selectedRow, selectedRow);
    checkIfModified();
  }

  @Override
  public void setInitialValue() {
    initialData = new ArrayList<T>();
    for (final T item : data) {
      // The baseline holds copies made by the mapper, so later edits to row objects in place do
      // not change the baseline. Comparison then depends on the row type's equals.
      initialData.add((T) mapper.copy(item));
    }
    setModified(false);
  }

  @Override
  public void removeModifiedListener(final ModifiedListener ml) {
    this.listenerList.remove(ModifiedListener.class, ml);

  }

  @Override
  public boolean getModified() {
    return isModified();
  }

  @Override
  public void unsetInitialValue() {
    setModified(false);
    this.initialData = null;
  }

  @Override
  public void addModifiedListener(final ModifiedListener ml) {
    this.listenerList.add(ModifiedListener.class, ml);

  }

  /**
   * Update a row with the values of the given operand.
   *
   * @param vo
   *          operand holding the new values
   * @param selectedRow
   *          index of the row to update
   */
  public void update(final KPIOperandVO vo, final int selectedRow) {
    final T oldRow = data.get(selectedRow);

    mapper.update(oldRow, vo);
    fireTableDataChanged();
    // The update fires a second time even when the flag did not flip, so listeners may be notified
    // twice for one change.
    if (isModified()) {
      fireModifiedOccurred();
    }
  }

  /**
   * Check to see if the value of this component has changed.
   */
  private void checkIfModified() {
    if (initialData == null) {
      return;
    }
    // compareLists is called up to twice here; listeners are notified only when the result differs
    // from the current flag.
    if (!compareLists(initialData, data) && !modified) {
      modified = true;
    } else if ((compareLists(initialData, data) && modified)) {
      modified = false;
    } else {
      return;
    }
    fireModifiedOccurred();
  }

  /**
   * Compare two lists.
   *
   * @param l1
   *          first list
   * @param l2
   *          second list
   * @return true if the lists are the same
   */
  @SuppressWarnings({ "rawtypes" })
  private static boolean compareLists(final List l1, final List l2) {
    if ((l1 == null) && (l2 == null)) {
      return true;
    }
    if ((l1 == null) || (l2 == null)) {
      return false;
    }
    if (l1.size() != l2.size()) {
      return false;
    } else {
      // Comparing sizes and containsAll ignores order and duplicate counts. For example, [a, a, b]
      // and [a, b, b] compare as equal, and reordering rows is not counted as a change.
      return (l1.containsAll(l2));
    }
  }
}
