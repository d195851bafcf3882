/*
 * Drives the operand table's delete button: a click asks the table to delete a row and then turns
 * the button off again. The button starts disabled and must be enabled elsewhere before it can be
 * used.
 */
package com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar;

import com.ibm.frameworks.industrial.studio.kpi.component.KpiTable;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * Action listener for the operand table delete button. Once the user selects a row and clicks
 * delete, the row will be removed from the table.
 */
public class TableDeleteToolbarListener<T>
    extends TableToolbarButtonBaseAction {
  private static final long serialVersionUID = -1570823956663147542L;

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      +
      "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";

  /**
   * Disabled at creation, so nothing can be deleted until something else enables the action.
   */
  public TableDeleteToolbarListener(final KpiTable<T> table, final String toolTip) {
    super(toolTip, ImageUtils.getImageIcon(ACTION_DELETE_ROW_ICON));
    setShortDescription(toolTip);
    this.setTable((T) table);
    putValue(Action.ACTION_COMMAND_KEY, "ACTION_DEL_ROW");
    setEnabled(false);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    super.actionPerformed(e);

    if ("ACTION_DEL_ROW".equals(e.getActionCommand())) {
      ((KpiTable) this.getTable()).deleteRow();
      // Disabled after every delete, so each further delete needs the action to be enabled again.
      setEnabled(false);
      return;
    }
    return;
  }
}
