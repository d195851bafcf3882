/*
 * Converts a KPI instance's constants and inputs into operand value objects for the KPI UI.
 * Constants are copied field by field. Each input is first looked up by its equipment URI in the
 * locally loaded tree; when found, it is mapped with the node's label and any aggregate function.
 * Inputs whose equipment is not loaded are collected, and a single yes/no dialog decides whether
 * they are mapped without equipment data or from equipment fetched from the server. The public
 * methods never return null: a null instance or one with no entries yields an empty list.
 */
package com.ibm.frameworks.industrial.studio.kpiui.helpers;

import com.ibm.frameworks.industrial.kpi.KpiConstant;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceInput;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDataRequestHelper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class KPIInstanceHelper {

    private static final String copyright = "Licensed Material - Property of Acme (C) Copyright Acme Corporation 2011. All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP schedule contract with Acme Corp";

    public KPIInstanceHelper() {
        super();
    }

    /**
     * Convert KPI contants to KPIOperandConstantVOs
     * @param kpiInstance
     * @return list of KPIOperandConstantVO
     */
    static public List<KPIOperandConstantVO> getOperandConstantData(KpiInstance kpiInstance) {
    	List<KPIOperandConstantVO> operandConstantList = new ArrayList<KPIOperandConstantVO>();
    	// A null instance, or one without constants, skips the loop and gets the same empty list
    	// back, so callers can iterate the result without a null check.
    	if (kpiInstance!=null && kpiInstance.getConstants().size()>0) {
	    	for (KpiConstant constant : kpiInstance.getConstants())	{
	    		operandConstantList.add(toOperandConstantVO(constant));
	    	}
	    	return operandConstantList;
    	} else
    		return operandConstantList;
    }
    
    /**
     * Convert KpiInputs to KPIOperandInputVOs
     * @param kpiInstance
     * @return list of KPIOperandInputVO
     */
    static public List<KPIOperandInputVO> getOperandInputData(KpiInstance kpiInstance) {
		List<KPIOperandInputVO> operandInputList = new ArrayList<KPIOperandInputVO>();
		// Inputs whose equipment node is missing from the loaded tree are held here, so the user
		// is asked only once, after every input has been checked.
		List<KpiInstanceInput> notLoaded = new ArrayList<KpiInstanceInput>();
		if (kpiInstance!=null && kpiInstance.getInputs().size()>0 && kpiInstance.getInputs()!=null && kpiInstance.getInputs().size()>0)
		{
			for (KpiInstanceInput inputcheck : kpiInstance.getInputs())
			{
				ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getTreeNodeById(inputcheck.getEquipmentUri());
				if (lne!=null)
				{
					// Loaded inputs are added during the loop and unloaded ones after the dialog,
					// so the output order can differ from the input order: inputs A (loaded), B
					// (not loaded) and C (loaded) come back as A, C, B.
					operandInputList.add(toOperandInputVO(lne, inputcheck));
				} else
				{
					notLoaded.add(inputcheck);
				}
			}
			//if one or more of the equipments used by the kpi instance inputs are not loaded
			if (notLoaded.size()>0) {
				// The dialog has no parent component and blocks until it is answered. Closing it
				// returns a value that matches neither option, so control reaches the final return
				// and only the loaded inputs are kept.
				int result = JOptionPane.showConfirmDialog(null,Messages.getMessage("OPERAND_NOT_LOADED_MESSAGE"),Messages.getMessage("OPERAND_NOT_LOADED"),JOptionPane.YES_NO_OPTION);
				//Keep the inputs without loading their equipments
				if (result == JOptionPane.NO_OPTION) {
					for (KpiInstanceInput input : notLoaded) {
						operandInputList.add(toOperandInputVO(input));
					}
					return operandInputList;
				} else
				//Retrieve the missing equipments from the server
				if (result == JOptionPane.YES_OPTION) {
					// Each missing equipment node is requested from the server separately, one
					// request per unloaded input.
					for (KpiInstanceInput input : notLoaded) {
						operandInputList.add(toOperandInputVOFromServer(input));
					}
					return operandInputList;
				}
			} 
			return operandInputList;
		} else 
			return operandInputList;
    }
    
    /**
     * Convert Kpiconstant to KPIOperandConstantVO
     * @param constant
     * @return KPIOperandConstantVO
     */
    private static KPIOperandConstantVO toOperandConstantVO(KpiConstant constant) {
    	KPIOperandConstantVO operandVO = new KPIOperandConstantVO();
		operandVO.setName(constant.getOperandName());
		operandVO.setUnitOfMeasure(constant.getOperandUom());
		operandVO.setUri(constant.getUri());
		operandVO.setValue(constant.getValue());      		
    	return operandVO;
    }
    
    /**
     * Convert kpiinput to KPIOperandInputVO
     * @param instanceInput
     * @return KPIOperandInputVO
     */
    private static KPIOperandInputVO toOperandInputVO(KpiInstanceInput instanceInput) {
    	KPIOperandInputVO operandVO = new KPIOperandInputVO();
		operandVO.setName(instanceInput.getOperandName());
		operandVO.setUri(instanceInput.getUri());
		operandVO.setUnitOfMeasure(instanceInput.getOperandUom());
		operandVO.setMeasurementValueUri(instanceInput.getMeasurementValueUri());
    	// With no loaded equipment node there is no label to show, so the displayed value falls
    	// back to the measurement value URI.
    	operandVO.setValue(instanceInput.getMeasurementValueUri());
    	return operandVO;
    }
    
    /**
     * Convert kpiinput to KPIOperandInputVO
     * @param lne
     * @param instanceInput
     * @return KPIOperandInputVO
     */
    private static KPIOperandInputVO toOperandInputVO(ListNodeElement lne, KpiInstanceInput instanceInput) {
    	KPIOperandInputVO operandVO = new KPIOperandInputVO();
		operandVO.setName(instanceInput.getOperandName());
		operandVO.setUri(instanceInput.getUri());
		operandVO.setUnitOfMeasure(instanceInput.getOperandUom());
		operandVO.setMeasurementValueUri(instanceInput.getMeasurementValueUri());
    	// The displayed value is built by the input itself from the tree node's label.
    	operandVO.setValue(instanceInput.getEquipmentName(lne.getInfo().getLabel()));
    	
    	// Aggregation fields are set only when the input has an aggregate function; otherwise they
    	// keep the value object's defaults.
    	if (instanceInput.getKpiInputAggregateFunction()!=null) {
        	operandVO.setFunctionAggregationId(instanceInput.getKpiInputAggregateFunction().getKpiAggregateFunction().getAggregateFunctionId());
        	operandVO.setFunctionAggregationName(instanceInput.getKpiInputAggregateFunction().getKpiAggregateFunction().getName());
        	operandVO.setPeriodAggregation(instanceInput.getKpiInputAggregateFunction().getTimePeriod());
    	}
    	
    	return operandVO;
    }
    
    //Retrieve kpiinput lne to KPIOperandInputVO from server
    private static KPIOperandInputVO toOperandInputVOFromServer(KpiInstanceInput instanceInput) {
    	// Unlike the tree lookup, this asks the server for the node data, and only its label is
    	// used; no aggregation fields are copied on this path.
    	ListNodeElement lne = RSMDataRequestHelper.getDefault_2().getRSMNodeTreeData(instanceInput.getEquipmentUri());
    	KPIOperandInputVO operandVO = new KPIOperandInputVO();
		operandVO.setName(instanceInput.getOperandName());
		operandVO.setUri(instanceInput.getUri());
		operandVO.setUnitOfMeasure(instanceInput.getOperandUom());
		operandVO.setMeasurementValueUri(instanceInput.getMeasurementValueUri());
    	operandVO.setValue(lne.getInfo().getLabel());
    	return operandVO;
    }
}
