package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiConstantFormDataObject;

import java.util.ArrayList;
import java.util.List;

public class KpiConstantMapper {
	private static final long serialVersionUID = -3856095222405178475L;
	
	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n" +
				"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with\n" +
				"IBM Corp.\n\n";
	
	/**
	 * Map from the form to the underlying data object. It is important to note that mapping is made 
	 * field by field and does not recreate a whole new data object. This is needed so as not to 
	 * lose other unmodifiable data fields that the form is not made to expose.  
	 * @param constantEditor the constant editor instance
	 * @param model the data object from which the returned data object is formed. Pass the original 
	 * data object that was injected as a model to the editor form in its {@code setModel} method.
	 * @return the modified data object
	 */
	public static KpiConstantFormDataObject mapFormToDataObject(KpiConstantEditor constantEditor, 
			KpiConstantFormDataObject model) {
		model.setName(constantEditor.getNameTextField().getText());
		model.setUom(constantEditor.getUomPanel().getValue());
		model.setValue(constantEditor.getValueTextField().getText());
		return model;
	}
	
	public static void mapDataObjectToForm(KpiConstantFormDataObject model, 
			KpiConstantEditor constantEditor) {
		constantEditor.setNameTextField(model.getName());
		constantEditor.getUomPanel().setValue(model.getUom());
		constantEditor.setValueTextField(model.getValue());
		// This runs last so that monitoring restarts after all three fields hold the model's
		// values. Otherwise filling in the form would itself count as a modification and enable
		// Save.
		constantEditor.setSaveButtonState(false);
	}

	/**
	 * Returns a new list in the same order as the input, with one value object per entry. An empty
	 * input gives an empty list.
	 */
	public static List<KPIOperandConstantVO> toOperands(List<KpiConstantFormDataObject> constants) {
		ArrayList<KPIOperandConstantVO> constantsVO = new ArrayList<KPIOperandConstantVO>();
		for (KpiConstantFormDataObject constant : constants) {
			KPIOperandConstantVO constantVO = new KPIOperandConstantVO();
			constantVO.setName(constant.getName());
			constantVO.setValue(constant.getValue());
			constantVO.setUnitOfMeasure(constant.getUom());
			constantsVO.add(constantVO);
		}
		return constantsVO;
	}
	
	/**
	 * Same field mapping as toOperands, for a single constant.
	 */
	public static KPIOperandConstantVO toOperand(KpiConstantFormDataObject constant) {
		KPIOperandConstantVO constantVO = new KPIOperandConstantVO();
		constantVO.setName(constant.getName());
		constantVO.setValue(constant.getValue());
		constantVO.setUnitOfMeasure(constant.getUom());
		return constantVO;
	}

	public static KpiConstantFormDataObject toDataObject(KPIOperandConstantVO constant) {
		KpiConstantFormDataObject constantVO = new KpiConstantFormDataObject(
				constant.getName(), constant.getUom(), constant.getValue());
		return constantVO;
	}
}
