package com.ibm.frameworks.industrial.studio.kpi.instance;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceAlgorithm;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceBuilder;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstanceOwner;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.kpi.studio.uom.UOMUtil;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.kpi.model.KpiModelHelper;
import com.ibm.frameworks.industrial.studio.kpiui.dataobjects.KPIInstanceFormDataObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves data between the KPI instance form, its data object and the instance builder used for
 * persistence.
 */
public class KPIInstanceMapper {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	
	
	
	/**
	 * A persisted instance fills the form from the stored instance. Otherwise the form is filled
	 * from the initial template and the owner node. The template name is shown only when
	 * showTemplateName is true.
	 */
	public static void mapDataObjectToForm(KPIInstanceFormDataObject dataObject, KPIInstanceForm form, boolean showTemplateName){
		if(dataObject.getPersistedInstance() != null){
			if (showTemplateName) {
				form.getAssociatedTemplateTextField().setText(dataObject.getInitialTemplate().getDecoratedTemplateName());
				form.setAssociatedTemplateURI(dataObject.getInitialTemplate().getTemplateUri());
			}
				
			form.getOwnerTextField().setText(dataObject.getOwnerNode().getInfo().getLabel());			
			
			List<KPIOperandConstantVO> operandConstantList = dataObject.getOperandConstantList();
			// The copies built here are not handed to the tables. The tables receive the original
			// lists.
			List<KPIOperandConstantVO> copyOfOperandList = new ArrayList<KPIOperandConstantVO>();
			for(KPIOperandConstantVO kpiVO:operandConstantList){
				copyOfOperandList.add(kpiVO.defensiveCopy()); 
			}	
			
			List<KPIOperandInputVO> operandInputList =  dataObject.getOperandInputList();
			List<KPIOperandInputVO> copyOfOperandInputList = new ArrayList<KPIOperandInputVO>();
			for(KPIOperandInputVO kpiVO:operandInputList){
				copyOfOperandInputList.add(kpiVO.defensiveCopy()); 
			}	
			
			// The tables must be filled before setValuesFromInstance, which then sets the
			// remaining fields and the unit of measure.
			form.getKpiConstantTable().setData(operandConstantList);			
			form.getKpiInputTable().setData(operandInputList);
			setValuesFromInstance(dataObject.getPersistedInstance(), form);
		}else {
			setInstanceFieldsFromTemplate(form, dataObject, dataObject.getInitialTemplate());
			form.getOwnerTextField().setText(dataObject.getOwnerNode().getInfo().getLabel());
			form.setOwnerId(dataObject.getOwnerNode().getInfo().getId().getId());
		}				
	}
	
	/**
	 * Sets the owner field in the form to the display label of the selected node and stores its ID,
	 * so that the owner can be inferred from this field for persistence.
	 */
	public static void setOwnerFieldFromListNode(KPIInstanceForm form, ListNodeElement lnVO){
		// A null node or a node without info leaves the owner field and owner id unchanged.
		if(lnVO != null && lnVO.getInfo() != null){			
			form.getOwnerTextField().setText(lnVO.getInfo().getLabel());
			form.setOwnerId(lnVO.getInfo().getId().getId());
		}
	}
	
	/**
	 * Returns only the names of constant operands, skipping null or empty names. Duplicates are
	 * kept. An empty input gives an empty list.
	 */
	public static List<String> extractConstantNames(List<KPIOperandVO> operands){
		List<String> constants = new ArrayList<String>();
		for(KPIOperandVO operand: operands){
			if(operand.getName()!=null && (!operand.getName().equals("")) && operand instanceof KPIOperandConstantVO){				 
				constants.add(operand.getName());
			}
		}
		return constants;
	}
	
	/**
	 * Same as extractConstantNames, but for input operands.
	 */
	public static List<String> extractInputNames(List<KPIOperandVO> operands){
		List<String> inputs = new ArrayList<String>();
		for(KPIOperandVO operand: operands){
			if(operand.getName()!=null &&(!operand.getName().equals("")) && operand instanceof KPIOperandInputVO){
				inputs.add(operand.getName());
			}
		}
		return inputs;
	}
	
	private static void setValuesFromInstance(KpiInstance instance, KPIInstanceForm form){       

		//TODO this is where we should get a list of template value objects and set on table
		form.getNameTextField().setText(instance.getName());
		form.getDescriptionTextField().setText(instance.getDescription());  
		// A missing owner becomes an empty string, which the save action rejects as having no
		// owner.
		form.setOwnerId(instance.getOwner() == null ? new String() : instance.getOwner().getEquipmentUri()); 
		form.getAlgorithmTextField().setText(instance.getAlgorithm().getAlgorithm());
		
		String uomType = null;
		String uom = instance.getAlgorithm().getOutputUom();
		// Without a stored unit, the first type in the ordered list and its first unit are shown.
		// The algorithm itself is not updated with that unit.
		if (uom == null) {
			/* TODO: if no uom is set on the instance, through the UomUtil, we get the ordered canonical list, and selected it first. 
			 * 		but the instance uom value is not actually set on the Algorithm. this needs to be set to save.
			 */
			uomType = UOMUtil.getOrderedUOMTypes()[0];
			uom = UOMUtil.getUOMs(uomType)[0];
		} else {
			uomType = UOMUtil.lookupUOMType(uom);
		}
		form.getUomTypeComboBox().setSelectedItem(uomType);
		// A unit not offered by the combo box replaces all items, so the stored value can still be
		// shown and selected.
		if (!form.getUomComboBox().hasItem(uom)) {
			form.getUomComboBox().removeAllItems();
			form.getUomComboBox().addItem(uom);
			form.getUomComboBox().repaint();
		} else {
			form.getUomComboBox().setSelectedItem(uom);
		}
	}
	
	/**
	 * When a template is selected we need to initially set all the fields to be those of the selected template
	 */
	public static void setInstanceFieldsFromTemplate(KPIInstanceForm form, KPIInstanceFormDataObject dataObject, KPITemplateVO templateVO){

		// The template becomes the data object's initial template, which the cancel reset later
		// writes back to.
		dataObject.setInitialTemplate(templateVO);

		form.setAssociatedTemplateURI(templateVO.getTemplateUri());
		
		String uom = templateVO.getOutputUOM();
		// The unit type is selected before the unit, so the unit combo box can offer the matching
		// units.
		String type = UOMUtil.lookupUOMType(uom);
		form.getUomTypeComboBox().setSelectedItem(type);
		form.getUomComboBox().setSelectedItem(uom);
		form.getAssociatedTemplateTextField().setText(templateVO.getDecoratedTemplateName());
		form.getDescriptionTextField().setText(templateVO.getDescription());		
		// The generated name is formatted from the owner node's label and the template name.
		form.getNameTextField().setText(Messages.getMessage("KPIGeneratedInstanceName", dataObject.getOwnerNode().getInfo().getLabel(), templateVO.getTemplateName()));
				
		form.getKpiConstantTable().setData(templateVO.getOperandConstantData());
		form.getKpiInputTable().setData(templateVO.getOperandInputData());
		
		form.getAlgorithmTextField().setText(templateVO.getAlgorithm());
	}
	
	/**
	 * We need to take the form data in the form instance in order to construct a KpiInstanceBuilder
	 */
	public static KpiInstanceBuilder createBuilderFromForm(KPIInstanceForm form, KPIInstanceFormDataObject dataObject){
		KpiInstanceBuilder builder = new KpiInstanceBuilder();
		String associatedTemplateURI = form.getAssociatedTemplateURI();
		
		
		//instance needs to be created with this name argument
		builder.useName(form.getNameTextField().getText());
		
		//builder needs the description from text field
		builder.useDescription(form.getDescriptionTextField().getText());
		
		//builder needs a URI -- only present if the instance has already been persisted, null otherwise
		builder.useUri(dataObject.getPersistedInstance()==null?null:dataObject.getPersistedInstance().getUri());
		
		//builder needs a KpiInstanceOwner
		builder.useOwner(new KpiInstanceOwner(form.getOwnerId()));
		
		//building algorithm -- consisting of an expression and storage units
		String algorithmString = form.getAlgorithmTextField().getText();
		
		// All four algorithm references come from the persisted instance. For a new instance they
		// are all null.
		String algorithmUri = dataObject.getPersistedInstance()==null?null:dataObject.getPersistedInstance().getAlgorithm().getUri();
		String algorithmMeasurementUri = dataObject.getPersistedInstance()==null?null:dataObject.getPersistedInstance().getAlgorithm().getMeasurementUri();
		String algorithmMeasurementValueUri = dataObject.getPersistedInstance()==null?null:dataObject.getPersistedInstance().getAlgorithm().getMeasurementValueUri();
		String algorithmMeasurementValueAlias = dataObject.getPersistedInstance()==null?null:dataObject.getPersistedInstance().getAlgorithm().getMeasurementValueAlias();
		Object selectedItem = form.getUomComboBox().getSelectedItem();
		String algorithmUom = null;
		if (selectedItem != null) {
			algorithmUom = selectedItem.toString();
		}
		
		KpiInstanceAlgorithm algorithm = null;
		// A non-empty algorithm URI keeps the existing algorithm's identity and measurement
		// references. Otherwise a new algorithm is built from only the text and the unit.
		if (algorithmUri != null && !algorithmUri.equals("")) { 
			algorithm = new KpiInstanceAlgorithm(algorithmUri, algorithmString, algorithmUom, algorithmMeasurementUri, algorithmMeasurementValueUri, algorithmMeasurementValueAlias);
		} else {
			algorithm = new KpiInstanceAlgorithm(algorithmString, algorithmUom);
		}
		
		builder.useAlgorithm(algorithm);
		
		// A null template URI means no template, so none is set on the builder. An empty URI
		// throws an IllegalStateException.
		if(associatedTemplateURI != null){
			
			if(associatedTemplateURI ==null ||  
					associatedTemplateURI.equals("")){
				throw new IllegalStateException("If an instance has an associated template, its template must be persisted. " +
												"If it is persistedit must have a uri.");
			}
			builder.useTemplateUri(associatedTemplateURI);
		}
		//adding the constants and inputs from the form tables
		builder.addConstant(KpiModelHelper.extractConstants(form.getKpiConstantTable().getData())); 

		builder.addInput(KpiModelHelper.extractInstanceInputs(form.getKpiInputTable().getData()));
		
		return builder;
	}
}
