/*
 * Handles Swing action events from the KPI instance form and from the formula editor dialog it
 * opens, choosing a branch by the action command string. Edit opens a FormulaEditorDialog that
 * starts with the form's algorithm and its operand names, and registers this same listener on it.
 * The dialog's OK and validate events therefore come back through actionPerformed. Save needs a
 * non-empty owner id before it calls the form's save. Cancel restores operand data from the table
 * models' initial data and signals that the form was modified.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance;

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
import javax.swing.JOptionPane;

public class KPIInstanceFormActionListener implements ActionListener{
	
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	/**
	 * The form whose fields, tables and bean every branch reads and writes. It must be set before
	 * any event arrives, because each branch dereferences it.
	 */
	private KPIInstanceForm form;

	public KPIInstanceForm getForm() {
		return form;
	}

	public void setForm(KPIInstanceForm form) {
		this.form = form;
	}
	
 	public void actionPerformed(ActionEvent e){
		// OK from the formula editor: the event source's toString() becomes the new algorithm
		// text.
		if(e.getActionCommand().equals("FORMULA_EDIT_OK")){
			form.getAlgorithmTextField().setText(e.getSource().toString());
		}else if(e.getActionCommand().equals("FORMULA_EDIT_VALIDATE")){
			/*
			 * Validate the algorithm against the calculator API using the known constant and input names.
			 */
			List<String> constants = KPIInstanceMapper.extractConstantNames(form.getKpiConstantTable().getData());
			List<String> inputs = KPIInstanceMapper.extractInputNames(form.getKpiInputTable().getData());
			// Constants and inputs go into one list so the calculator knows every operand name the
			// algorithm may reference. extractConstantNames builds a new list, so this does not
			// change the table data.
			constants.addAll(inputs);
			// Validate events come from the editor dialog, so the source is cast to read its
			// current text and to report the result back to it.
			FormulaEditorDialog editDialog = (FormulaEditorDialog) e.getSource();
			String algorithm = editDialog.getText();
			//an empty algorithm is not sent for validation
			if (algorithm.length() > 0) {
				ValidationResult valResult = CalculatorApiServiceAdapter.getInstance().validateAlgorithm(algorithm, constants);
				//message type 2 marks an error, 0 an informational message
				if (CalculatorErrorHelper.isError(valResult)) {
					editDialog.setValidationText(2, CalculatorErrorHelper.getMessage(valResult));
				} else {
					editDialog.setValidationText(0, CalculatorErrorHelper.getMessage(valResult));
				}
			}
		}
		// These are separate ifs rather than else-ifs, but each compares against a different
		// command string, so at most one of them matches.
		if(e.getActionCommand().equals(KPIInstanceFormConstants.ACTION_EDIT_COMMAND)){
			openExpressionEditor();
		}
		if(e.getActionCommand().equals(KPIInstanceFormConstants.ACTION_SAVE_COMMAND)){
			// A null or empty owner id blocks saving: the error dialog is shown and save() is
			// never reached.
			if(form.getOwnerId() == null || form.getOwnerId().equals("")){
				showErrorDialog(KPIInstanceFormConstants.ERROR_TITLE_SAVE, KPIInstanceFormConstants.ERROR_MESSAGE_SAVE);
				return;
			}
			form.save();
		}
		if(e.getActionCommand().equals(KPIInstanceFormConstants.ACTION_REMOVE_COMMAND)){
			// Only the constant table is affected by remove.
			form.getKpiConstantTable().deleteRow();
		}
		if(e.getActionCommand().equals(KPIInstanceFormConstants.ACTION_CANCEL_COMMAND)){
			//reset data
			KpiTableModel<KPIOperandConstantVO> modelConstant = (KpiTableModel<KPIOperandConstantVO>)form.getKpiConstantTable().getModel();
			// Cancel rebuilds the bean's constant and input lists, and its initial template data,
			// from each table model's initial data. It then hands the bean back to the form and
			// fires KPIFORM_MODIFIED.
			form.getFormBean().setOperandConstantList(modelConstant.getInitialData());
			form.getFormBean().getInitialTemplate().setOperandConstantData(modelConstant.getInitialData());
						
			KpiTableModel<KPIOperandInputVO> modelInput = (KpiTableModel<KPIOperandInputVO>)form.getKpiInputTable().getModel();
			form.getFormBean().setOperandInputList(modelInput.getInitialData());
			form.getFormBean().getInitialTemplate().setOperandInputData(modelInput.getInitialData());
			
			form.setDataObject(form.getFormBean());
			//reset data - END
			KpiViewPanel.fireActionPerformed("KPIFORM_MODIFIED", form);
		}
	}
	/**
	 * Modal error box parented to the form, used when a save is refused.
	 */
	void showErrorDialog(String title, String message){
		JOptionPane.showMessageDialog(form,
				message,
				title,
				JOptionPane.ERROR_MESSAGE);
	}
	
	
	
	/**
	 * A new JFrame serves only as the dialog's owner. The dialog starts with the form's current
	 * algorithm, and the constant names, input names and calculator functions are passed to it.
	 */
	private void openExpressionEditor(){
		JFrame frm = new JFrame();
		
		List<String> constants = KPIInstanceMapper.extractConstantNames(form.getKpiConstantTable().getData());
		List<String> inputs = KPIInstanceMapper.extractInputNames(form.getKpiInputTable().getData());
		
		List<FormulaFunction> functions = CalculatorApiServiceAdapter.getInstance().getSupportedFunctions();
		
		FormulaEditorDialog formulaEditor = new FormulaEditorDialog(frm, form.getAlgorithmTextField().getText());
		formulaEditor.setConstantNames(constants);
		formulaEditor.setInputNames(inputs);
		// Registering this listener sends the dialog's action events back to actionPerformed,
		// where the OK and validate commands are handled.
		formulaEditor.addActionListener(this);
		formulaEditor.setFunctions(functions);
		formulaEditor.setVisible(true);
		
	}

	/**
	 * Binds the listener to its form; setForm can replace the form later.
	 */
	public KPIInstanceFormActionListener(KPIInstanceForm form){
		this.form = form;
	}
}
