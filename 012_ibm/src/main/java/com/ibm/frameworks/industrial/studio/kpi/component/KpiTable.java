package com.ibm.frameworks.industrial.studio.kpi.component;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;

import ilog.views.util.swing.table.IlvJTableWithToolTips;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;

public class KpiTable<T> extends IlvJTableWithToolTips {

  private static final long serialVersionUID = 7793555717000653851L;

  public static final String copyright = "Licensed Material - Property of Example Industries " //$NON-NLS-1$
      + "(C) Copyright Example Industries 2011. All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP schedule contract with Example Industries"; //$NON-NLS-1$

  /** Reference to the listener for this component. */
  private ActionListener listener;

  @Override
  public void setTransferHandler(TransferHandler newHandler) {
    super.setTransferHandler(newHandler);
  }

  public KpiTable(KpiTableModel<T> model) {
    super();
    setModel(model);
    this.createDefaultColumnsFromModel();
    // Only one row can be selected, which is what deleteRow and updateRow assume when they use
    // getSelectedRow.
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setRowSelectionAllowed(true);
    setRequestFocusEnabled(true);
    createDefaultSelectionModel();
    addListener();
  }

  public void setData(List<T> data) {
    // The cast assumes setModel has only ever been given a KpiTableModel; any other model throws
    // ClassCastException.
    KpiTableModel<T> model = (KpiTableModel<T>) getModel();
    model.setData(data);
  }

  public List<T> getData() {
    KpiTableModel<T> model = (KpiTableModel<T>) getModel();
    return model.getData();
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    super.valueChanged(e);

  }

  /**
   * deletes a row from the table based on the selected row.
   */
  public void deleteRow() {
    // A value of -1 means no row is selected; deleting with no selection does nothing.
    if (getSelectedRow() < 0) {
      return;
    }

    KpiTableModel model = (KpiTableModel) this.getModel();
    model.delete(this.getSelectedRow());
  }

  public void addRow(T object) {
    KpiTableModel<T> model = (KpiTableModel<T>) this.getModel();
    model.add(object);
  }

  public void updateRow(KPIOperandVO vo) {
    KpiTableModel<T> model = (KpiTableModel<T>) this.getModel();
    int index = this.getSelectedRow();
    // With no selection, -1 is printed but still passed to update, which will fail when the model
    // looks up that row.
    if (index < 0) {
      System.out.println("Index = " + index);
    }
    model.update(vo, index);
  }

  /**
   * Adds the double click listener to the table. This is used so when the table is double clicked the selected row can be edited.
   */
  @SuppressWarnings("unchecked")
  private void addListener() {
    addMouseListener(new MouseAdapter() {
      /**
       * Method to override to allow editing of the row when it is double clicked.
       *
       * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
       */
      @Override
      public void mouseClicked(final MouseEvent e) {
        if (e.getClickCount() == 2) {
          // A double click sends an edit request carrying a new placeholder Object as the event
          // source.
          fireActionPerformed("ACTION_EDIT_ROW", new Object());
        }
      }
    });
  }

  /**
   * Add an {@link ActionListener} to this component.
   *
   * @param l
   *          the listener; replaces any previously added one
   */
  public void addActionListener(final ActionListener l) {
    // Only one listener is kept; each call replaces the previous one, and nothing is notified
    // until one has been set.
    listener = l;
  }

  /**
   * Notifies all listeners that have registered interest in this {@link ActionEvent}.
   *
   * @param requestType
   *          This is a proprietary way to determine how the {@link ActionEvent} event was generated.
   * @param resultData
   *          The data to send to the caller.
   */
  public void fireActionPerformed(final String requestType, final Object resultData) {
    if (listener != null) {
      // The id 1001 is the value of ActionEvent.ACTION_PERFORMED. The command string carries the
      // request type, and resultData becomes the event source.
      final ActionEvent e = new ActionEvent(resultData, 1001, requestType);
      listener.actionPerformed(e);
    }
  }

}
