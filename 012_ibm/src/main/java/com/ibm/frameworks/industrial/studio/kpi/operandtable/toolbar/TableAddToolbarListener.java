/*
 * Drives the operand table's add button. A click on the button fills the shared editor dialog with
 * a blank constant or input model, registers this action on the dialog's editor and shows the
 * modal dialog. When the editor later fires a save event whose source is a form data object, the
 * same actionPerformed maps it to an operand VO, appends it as a new table row and hides the
 * dialog.
 */
package com.ibm.frameworks.industrial.studio.kpi.operandtable.toolbar;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTable;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiConstantEditor;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiConstantMapper;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiEditorDialog;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiInputEditor;
import com.ibm.frameworks.industrial.studio.kpi.instance.operands.KpiInputMapper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiConstantFormDataObject;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiInputFormDataObject;
import com.ibm.iss.iic.studio.fw.applet.utils.ImageUtils;

import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JDialog;

/**
 * Action listener for the operand table add button. Once the user enters a new row, the data will
 * be added to the table.
 */
public class TableAddToolbarListener<T>
    extends TableToolbarButtonBaseAction {
  private static final long serialVersionUID = -1570823956663147542L;

  public static final String COPYRIGHT =
      "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights "
      +
      "Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM " +
      "Corp.\n\n";
  /**
   * Title applied to the shared dialog each time the add button is clicked.
   */
  private String title;

  public TableAddToolbarListener(final KpiTable<T> table, final JDialog kpiDialog, final String title, final String toolTip) {
    super(toolTip, ImageUtils.getImageIcon(ACTION_INSERT_ROW_ICON));
    setShortDescription(toolTip);
    this.setTable((T) table);
    putValue(Action.ACTION_COMMAND_KEY, "ACTION_ADD_ROW");
    this.setKpiDialog(kpiDialog);

    // The dialog is configured once here: flow layout, modal, placed at (100, 0) and packed.
    this.getKpiDialog().setLayout(new FlowLayout());
    final Point pt = new Point();
    // new Point() starts at (0, 0), so this moves it to x = 100, y = 0.
    pt.setLocation(pt.getX() + 100, pt.getY());
    // Being modal, setVisible(true) in actionPerformed blocks until the dialog is hidden.
    this.getKpiDialog().setModal(true);
    this.getKpiDialog().setLocation(pt);
    this.getKpiDialog().pack();

    this.title = title;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    super.actionPerformed(e);

    // Save events from the editor come back here; both the command string and the source type must
    // match before the data object is mapped and added.
    if (e.getActionCommand().equals("INSTANCE_FORM_ACTION_SAVE_INPUT_COMMAND") && (e.getSource() instanceof KpiInputFormDataObject)) {
      final KpiInputFormDataObject model = (KpiInputFormDataObject) e.getSource();
      final KPIOperandInputVO vo = KpiInputMapper.toOperand(model);
      ((KpiTable) this.getTable()).addRow(vo);
      this.getKpiDialog().setVisible(false);
      return;

    } else if (e.getActionCommand().equals("CONSTANT_DIALOG_ACTION_SAVE_COMMAND") && (e.getSource() instanceof KpiConstantFormDataObject)) {
      final KpiConstantFormDataObject model = (KpiConstantFormDataObject) e.getSource();
      final KPIOperandConstantVO vo = KpiConstantMapper.toOperand(model);
      ((KpiTable) this.getTable()).addRow(vo);
      this.getKpiDialog().setVisible(false);
      return;
    }

    if ("ACTION_ADD_ROW".equals(e.getActionCommand())) {
      this.getKpiDialog().setTitle(this.title);
      // The dialog given to the constructor must be a KpiEditorDialog, or this cast throws.
      final KpiEditorDialog dialog = (KpiEditorDialog) this.getKpiDialog();
      if (dialog.getEditor() instanceof KpiConstantEditor) {
        // The model is replaced with empty values on each click, so fields from an earlier add
        // never show up.
        dialog.setModel(new KpiConstantFormDataObject("", "", ""));
      }
      if (dialog.getEditor() instanceof KpiInputEditor) {
        dialog.setModel(new KpiInputFormDataObject("", "", null, 0L));
      }
      // Registering on the editor is what routes its save events back to the branches above.
      dialog.getEditor().addActionListener(this);
      this.getKpiDialog().setVisible(true);
      return;
    }
    return;
  }

}
