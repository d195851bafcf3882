package com.ibm.frameworks.industrial.studio.kpi.template;

import com.ibm.frameworks.industrial.calculator.vo.v1.gen.ValidationResult;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.calculator.CalculatorErrorHelper;
import com.ibm.frameworks.industrial.studio.calculator.FormulaFunction;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiTableModel;
import com.ibm.frameworks.industrial.studio.kpi.component.KpiViewPanel;
import com.ibm.frameworks.industrial.studio.kpi.editor.FormulaEditorDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JFrame;

/**
 * The Listener for the Template Form.
 * 
 */
public class KPITemplateFormActionListener implements ActionListener {
    // --------------------------------------------------------------
    // CONSTANTS
    // --------------------------------------------------------------

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

    /** The form. */
    private KPITemplateForm form;

    /**
     * Gets the form.
     * 
     * @return the form
     */
    public KPITemplateForm getForm() {
        return this.form;
    }

    /**
     * Sets the form.
     * 
     * @param form the new form
     */
    public void setForm(KPITemplateForm form) {
        this.form = form;
    }

    // --------------------------------------------------------------
    // Implémentation of ActionListener's methods
    // --------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void actionPerformed(ActionEvent e) {

        // Handle Cancel Action.
        if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_CANCEL_COMMAND)) {
            // Cancel discards edits by restoring each table model's initial data onto the
            // persisted template, then re-binding the form bean so every widget reloads from it.
            // The unchecked casts assume both tables use a KpiTableModel of the matching operand
            // type.
            KpiTableModel<KPIOperandConstantVO> modelConstant = (KpiTableModel<KPIOperandConstantVO>) form.getKpiConstantTable()
                    .getModel();

            form.getFormBean().getPersistedTemplateVO().setOperandConstantData(modelConstant.getInitialData());
            KpiTableModel<KPIOperandInputVO> modelInput = (KpiTableModel<KPIOperandInputVO>) form.getKpiInputTable().getModel();
            form.getFormBean().getPersistedTemplateVO().setOperandInputData(modelInput.getInitialData());
            // Re-binding runs only after both operand lists are reset; the form would otherwise
            // repaint with one table still holding edited rows.
            form.setDataObject(form.getFormBean());
            // Inform other listeners of the change.
            KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", form);
        }
        // Handle Delete Input Action.
        else if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_REMOVE_INPUT_COMMAND)) {
            form.getKpiInputTable().deleteRow();

        }
        // Handle Add Action.
        else if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_ADD_INPUT_COMMAND)) {
            form.getKpiInputTable().addRow(new KPIOperandInputVO());
        }
        // Delete Constant Action: nothing to do.
        else if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_REMOVE_CONSTANT_COMMAND)) {
        }
        // Add Constant Action: nothing to do.
        else if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_ADD_CONSTANT_COMMAND)) {
        }
        // Handle Save Action.
        else if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_SAVE_COMMAND)) {
            form.save();
        }
        // Copy the algorithm string into the form's algorithm field.
        // then evaluate it.
        else if (e.getActionCommand().equals("FORMULA_EDIT_OK")) {
            // For this command the event source is the editor's result, and its toString() value
            // is taken as the new algorithm text, which is then re-evaluated in the field.
            form.getAlgorithmTextField().setText(e.getSource().toString());
            form.getAlgorithmTextField().evaluate();
        }
        // Open the Expression Editor
        else if (e.getActionCommand().equals(KPITemplateFormConstants.ACTION_EDIT_COMMAND)) {
            openExpressionEditor();
        }
        // Validate the contents of the widget
        else if (e.getActionCommand().equals("FORMULA_EDIT_VALIDATE")) {
            // Validation is given constant names first and input names after them, and only
            // non-empty names are included, so unnamed rows are never offered as operands.
            List<String> constants = KPITemplateMapper.extractConstantNames(form.getKpiConstantTable().getData());
            List<String> inputs = KPITemplateMapper.extractInputNames(form.getKpiInputTable().getData());

            // put the inputs at the end of the list of constants
            constants.addAll(inputs);

            // This command is raised by the formula editor dialog, so its source is cast to
            // FormulaEditorDialog; any other source would throw ClassCastException.
            FormulaEditorDialog editDialog = (FormulaEditorDialog) e.getSource();

            // Validate the algorithm - but only for a non-zero length algorithm
            String algorithm = editDialog.getText();

            // An empty algorithm is not sent to the calculator service and leaves the dialog's
            // validation text unchanged.
            if (algorithm.length() > 0) {
                ValidationResult valResult = CalculatorApiServiceAdapter.getInstance().validateAlgorithm(algorithm, constants);

                // Tell the editDialog how to format the message based on whether it is an error or not.
                if (CalculatorErrorHelper.isError(valResult)) {
                    // The first argument picks the message format: 2 for an error result, 0
                    // otherwise.
                    editDialog.setValidationText(2, CalculatorErrorHelper.getMessage(valResult));
                } else {
                    editDialog.setValidationText(0, CalculatorErrorHelper.getMessage(valResult));
                }

            }
        }

    }

    /**
     * Opens the formula editor, passing it the names of all operand inputs and operand constants.
     */
    private void openExpressionEditor() {

        // A new, unshown JFrame is built on each call only to act as the dialog's owner and carry
        // the title.
        JFrame frm = new JFrame(KPITemplateFormConstants.TITLE_FORMULA_EDITOR);
        List<String> constants = KPITemplateMapper.extractConstantNames(form.getKpiConstantTable().getData());
        List<String> inputs = KPITemplateMapper.extractInputNames(form.getKpiInputTable().getData());
        List<FormulaFunction> functions = CalculatorApiServiceAdapter.getInstance().getSupportedFunctions();
        FormulaEditorDialog formulaEditor = new FormulaEditorDialog(frm, form.getAlgorithmTextField().getText());
        formulaEditor.setConstantNames(constants);
        formulaEditor.setInputNames(inputs);
        // Registering this listener lets the dialog's FORMULA_EDIT_OK and FORMULA_EDIT_VALIDATE
        // events come back to actionPerformed.
        formulaEditor.addActionListener(this);
        formulaEditor.setFunctions(functions);
        formulaEditor.setVisible(true);

    }

    /**
     * Instantiates a new KPI Template form action listener.
     * 
     * @param frm the form for which the instance will listen for
     */
    public KPITemplateFormActionListener(KPITemplateForm frm) {
        super();
        this.form = frm;
    }

}
