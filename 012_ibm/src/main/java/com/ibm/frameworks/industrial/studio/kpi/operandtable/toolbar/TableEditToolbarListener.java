/*
 * Drives the operand table's edit button. The constructor registers this action on the table
 * itself, so table events also arrive in actionPerformed. A click with a selected row maps that
 * row's operand VO to a form data object, loads it into the shared editor dialog and shows it.
 * When the editor fires a save event, the form data is mapped back to a VO, the table row is
 * updated and the dialog is hidden.
 */
package com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTable;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiConstantMapper;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiEditorDialog;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiInputMapper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiConstantFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiInputFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.OperandBaseDataObject;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JDialog;

/**
 * Action listener for the operand table edit button. Once the user clicks the edit button, a
 * dialog will appear and allow the user to enter updated data and have it updated in the table.
 */
public class TableEditToolbarListener<T>
    extends TableToolbarButtonBaseAction {
  private static final long serialVersionUID = -1570823956663147542L;

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      +
      "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";
  private String title;

  public TableEditToolbarListener(final KpiTable<T> table, final JDialog dialog, final String title, final String toolTip) {
    super(toolTip, ImageUtils.getImageIcon(ACTION_EDIT_ROW_ICON));
    setShortDescription(toolTip);
    this.setTable((T) table);
    putValue(Action.ACTION_COMMAND_KEY, "ACTION_EDIT_ROW");
    this.setKpiDialog(dialog);
    this.title = title;
    setEnabled(false);
    // Registering on the table lets it send its own action events to this listener.
    table.addActionListener(this);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    super.actionPerformed(e);

    // Save events from the editor are handled before the button command; command and source type
    // must both match, and updateRow replaces the row rather than adding one.
    if (e.getActionCommand().equals("INSTANCE_FORM_ACTION_SAVE_INPUT_COMMAND") &&
        (e.getSource() instanceof KpiInputFormDataObject)) {
      final KpiInputFormDataObject model = (KpiInputFormDataObject) e.getSource();
      final KPIOperandInputVO vo = KpiInputMapper.toOperand(model);
      ((KpiTable) this.getTable()).updateRow(vo);
      this.getKpiDialog().setVisible(false);
      return;

    } else if (e.getActionCommand().equals("CONSTANT_DIALOG_ACTION_SAVE_COMMAND") &&
               (e.getSource() instanceof KpiConstantFormDataObject)) {
      final KpiConstantFormDataObject model = (KpiConstantFormDataObject) e.getSource();
      final KPIOperandConstantVO vo = KpiConstantMapper.toOperand(model);
      ((KpiTable) this.getTable()).updateRow(vo);
      this.getKpiDialog().setVisible(false);
      return;
    }

    if ("ACTION_EDIT_ROW".equals(e.getActionCommand())) {
      final KpiTable<Object> table = (KpiTable) this.getTable();
      // With no row selected the click does nothing.
      if (table.getSelectedRow() > -1) {
        getKpiDialog().setTitle(title);
        if (this.getKpiDialog() instanceof KpiEditorDialog) {
          final KpiEditorDialog dialog = (KpiEditorDialog) this.getKpiDialog();
          // The row's VO type decides the mapper: a constant VO gives a constant form model, an
          // input VO an input form model.
          final Object obj = table.getData().get(table.getSelectedRow());
          OperandBaseDataObject model = null;
          if (obj instanceof KPIOperandConstantVO) {
            model = KpiConstantMapper.toDataObject((KPIOperandConstantVO) table.getData().get(table.getSelectedRow()));
          }
          if (obj instanceof KPIOperandInputVO) {
            model = KpiInputMapper.toDataObject((KPIOperandInputVO) table.getData().get(table.getSelectedRow()));
          }
          // The flag is cleared on the model just before it goes into the dialog.
          model.setUpdate(false);
          dialog.setModel(model);
          // Registering on the editor routes its save events back to the branches at the top of
          // this method.
          dialog.getEditor().addActionListener(this);
          this.getKpiDialog().setVisible(true);
        }
        // Selection is checked again once the dialog has been shown; if the table no longer has a
        // selected row, the button is disabled.
        if (table.getSelectedRow() == -1) {
          setEnabled(false);
        }
        return;
      }
    }
    return;
  }

}
