/*
 * Converts KPI input data between the editor's widgets, KpiInputFormDataObject and the
 * KPIOperandInputVO transfer object. mapDataObjectToForm and mapFormToDataObject are the two
 * directions used by KpiInputEditor's setModel and getModel. toOperand and toDataObject convert
 * between the data object and the value object, resolving the aggregate function through the
 * service adapter.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

import com.ibm.frameworks.industrial.kpi.KpiAggregateFunction;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.studio.kpi.KpiApiServiceAdapter;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KpiInputFormDataObject;

public class KpiInputMapper {
	public static final String COPYRIGHT = "\n\n"									//$NON-NLS-1$
		+ "Licensed Materials - Property of Acme\n\n"								//$NON-NLS-1$
		+ "Acme Integrated Information Core PID 5724-Y59IB\n\n"						//$NON-NLS-1$
		+ "(C) Copyright Acme Ltd. 2011, All Rights Reserved\n\n"					//$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or\n"			//$NON-NLS-1$
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"				//$NON-NLS-1$
		+ "Acme Ltd.\n\n";															//$NON-NLS-1$
	
    /**
     * Map the information from <code>kpiInputEditor</code> to <code>model</code>
     */
	public static KpiInputFormDataObject mapFormToDataObject(KpiInputFormDataObject model,
			KpiInputEditor kpiInputEditor) throws InputValidationException {
		
		boolean isAggregated = kpiInputEditor.getEnableAggregation().isSelected();
		
		// The period is written first so the zero-period check can read it back. When the check
		// fails, the model already holds the new period but keeps its old name, unit and function.
		model.setPeriodAggregation(kpiInputEditor.getDay(), kpiInputEditor.getHour(), kpiInputEditor.getMinute());
		
		if (model.getPeriodAggregation() == 0L && isAggregated) {
			throw new InputValidationException();
		}
		
		model.setName(kpiInputEditor.getNameField().getText());
		model.setUOM(kpiInputEditor.getUOMPanel().getValue());

		// Without aggregation the function is cleared and the period reset to zero, whatever the
		// spinners show.
		if (isAggregated) {
			model.setFunctionAggregation(kpiInputEditor.getFunctionAggregation());
			model.setPeriodAggregation(kpiInputEditor.getDay(), kpiInputEditor.getHour(), kpiInputEditor.getMinute());
		} else {
			model.setFunctionAggregation(null);
			model.setPeriodAggregation("0", "0", "0"); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		}
						
		return model;
	}
	
	
	
	/**
	 * Map the information from <code>formDataObject</code> to <code>kpiInputEditor</code>
	 */
	public static void mapDataObjectToForm(KpiInputFormDataObject formDataObject, KpiInputEditor kpiInputEditor) {
		
		kpiInputEditor.getNameField().setText(formDataObject.getName());
		kpiInputEditor.getUOMPanel().setValue(formDataObject.getUOM());
		kpiInputEditor.setFunctionAggregation(formDataObject.getFunctionAggregation());
		// The spinners are filled even when aggregation is off; setAggregationEntryStatus then
		// sets the check box and enables or disables the aggregation widgets to match.
		kpiInputEditor.setSpinners(formDataObject.getPeriodAggregation());
		kpiInputEditor.setAggregationEntryStatus(formDataObject.isAggregated());
	
		// Save starts disabled because the form now matches the model.
		kpiInputEditor.setSaveButtonState(false);
	}

	public static KPIOperandInputVO toOperand(KpiInputFormDataObject input) {
		KPIOperandInputVO inputVO = new KPIOperandInputVO();
		inputVO.setName(input.getName());
		inputVO.setUnitOfMeasure(input.getUOM());
		// The function's name and id are copied only when a function is set, while the period is
		// always copied.
		if (input.getFunctionAggregation() != null) {
			inputVO.setFunctionAggregationName(input.getFunctionAggregation().getName());
			inputVO.setFunctionAggregationId(input.getFunctionAggregation().getAggregateFunctionId());
		}
		inputVO.setPeriodAggregation(input.getPeriodAggregation());
		return inputVO;
	}

	public static KpiInputFormDataObject toDataObject(KPIOperandInputVO input) {
		KpiAggregateFunction function = null;
		// A non-null function name decides whether to look the function up, but the lookup itself
		// goes by the id.
		if (input.getFunctionAggregationName() != null) {
			function = KpiApiServiceAdapter.getInstance().getAggregateFunctionById(input.getFunctionAggregationId());
		}
		KpiInputFormDataObject inputVO = new KpiInputFormDataObject(input.getName(),
				input.getUom(), function, input.getPeriodAggregation());
		return inputVO;
	}

}
