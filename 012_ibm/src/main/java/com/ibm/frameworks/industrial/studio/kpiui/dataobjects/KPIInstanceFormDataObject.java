/*
 * Holds the state behind a KPI instance form in one of two modes, chosen by constructor. Passing a
 * template sets up a new instance: the template and its URI are kept, and there is no persisted
 * instance. Passing an existing instance sets up an edit: the instance and its template URI are
 * kept, the template stays null, and the constant and input operand lists are filled from that
 * instance through the helper. Every field except the link type has a setter, so callers can
 * change either part later.
 */
package com.ibm.frameworks.industrial.studio.kpiui.dataobjects;

import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandConstantVO;
import com.ibm.frameworks.industrial.kpi.studio.KPIOperandInputVO;
import com.ibm.frameworks.industrial.kpi.studio.KPITemplateVO;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.kpiui.helpers.KPIInstanceHelper;

import java.util.ArrayList;
import java.util.List;

public class KPIInstanceFormDataObject implements BaseDataObject {
	private static final String copyright = "Licensed Material - Property of IBM\n (C) Copyright IBM Corporation 2011. All Rights Reserved.\n "+
"US Government Users Restricted Rights -\n Use, duplication or disclosure restricted by GSA ADP schedule "+
"contract with IBM Corp.";

	/**
	 * Null while the form describes an instance that is not yet saved; only the instance
	 * constructor or the setter fills it.
	 */
	private KpiInstance persistedInstance = null;
	private KPITemplateVO initialTemplate = null;
	/**
	 * Both lists start empty, so the getters return a non-null list for template-based or empty
	 * objects unless a setter passes null.
	 */
	private List<KPIOperandConstantVO> operandConstantList = new ArrayList<KPIOperandConstantVO>();
	private List<KPIOperandInputVO> operandInputList = new ArrayList<KPIOperandInputVO>();
	
	private ListNodeElement ownerNode = null;
	public ListNodeElement getOwnerNode() {
		return ownerNode;
	}

	public void setOwnerNode(ListNodeElement ownerNode) {
		this.ownerNode = ownerNode;
	}

	/**
	 * Fixed link type with no setter, so every object reports the same value.
	 */
	private final String templateLinkType = 
		"Default";
	
	private String associatedTemplateURI = null;

	/**
	 * Creates an empty data object with no template and no persisted instance.
	 */
	public KPIInstanceFormDataObject() {

	}
	/**
	 * Creates a new data object for a 'creation' operation because a template is being
	 * given to the object, instead of an existing instance. 
	 * @param templateVO
	 */
	public KPIInstanceFormDataObject(KPITemplateVO templateVO) {
		this.initialTemplate = templateVO;
		// Reads the URI directly from the template, so templateVO must not be null or this line
		// throws a NullPointerException.
		this.associatedTemplateURI = templateVO.getTemplateUri();
		this.persistedInstance = null;
	}
	
	public KpiInstance getPersistedInstance() {
		return persistedInstance;
	}
	public void setPersistedInstance(KpiInstance persistedInstance) {
		this.persistedInstance = persistedInstance;
	}
	public KPITemplateVO getInitialTemplate() {
		return initialTemplate;
	}
	public void setInitialTemplate(KPITemplateVO initialTemplate) {
		this.initialTemplate = initialTemplate;
	}
	public String getAssociatedTemplateURI() {
		return associatedTemplateURI;
	}
	public void setAssociatedTemplateURI(String associatedTemplateURI) {
		this.associatedTemplateURI = associatedTemplateURI;
	}
	public String getTemplateLinkType() {
		return templateLinkType;
	}
	public KPIInstanceFormDataObject(KpiInstance initialInstance, String ownerName)
	{
		this.persistedInstance = initialInstance;
		this.associatedTemplateURI = initialInstance.getTemplateUri();
		this.initialTemplate = null;
		// In edit mode the operand lists come from the helper and replace the empty default lists.
		this.operandConstantList = KPIInstanceHelper.getOperandConstantData(initialInstance);
		this.operandInputList = KPIInstanceHelper.getOperandInputData(initialInstance);
	}

	public List<KPIOperandConstantVO> getOperandConstantList() {
		return operandConstantList;
	}
	public void setOperandConstantList(
			List<KPIOperandConstantVO> operandConstantList) {
		// Stores the caller's list reference as given, so later changes the caller makes to that
		// list show through the getter.
		this.operandConstantList = operandConstantList;
	}

	public List<KPIOperandInputVO> getOperandInputList() {
		return operandInputList;
	}
	public void setOperandInputList(List<KPIOperandInputVO> operandInputList) {
		this.operandInputList = operandInputList;
	}
	
}
