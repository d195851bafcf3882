/*
 * Declares one creation method for each model type that can be built directly. NamedElement,
 * Category, Action, FlowNode, Field, MappingSource and MappingTarget get no creation method and
 * appear only as supertypes. A caller gets the instance from MifPackage.getMifFactory().
 */
package com.ibm.mif;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the enterprise configuration model.
 */
public interface MifFactory extends EFactory {

	EnterpriseConfiguration createEnterpriseConfiguration();

	EnterpriseArea createEnterpriseArea();

	EventProcessingRule createEventProcessingRule();

	ActivitySchedule createActivitySchedule();

	ProcessFlow createProcessFlow();

	WebServiceOperation createWebServiceOperation();

	WebService createWebService();

	ServiceNode createServiceNode();

	SwitchNode createSwitchNode();

	WhileNode createWhileNode();

	Case createCase();

	Otherwise createOtherwise();

	EventType createEventType();

	MessageType createMessageType();

	EventField createEventField();

	MessageField createMessageField();

	DefaultEvent createDefaultEvent();

	EventFieldDefaultValue createEventFieldDefaultValue();

	Mapping createMapping();

	FieldMapping createFieldMapping();

	/**
	 * Of the mapping ends, FieldValue is the target side and DataValue and MacroExpression are
	 * source kinds; a FieldMapping links one target to one source.
	 */
	FieldValue createFieldValue();

	XPathExpression createXPathExpression();

	DataValue createDataValue();

	MacroExpression createMacroExpression();

	Macro createMacro();

	EventTypeCategory createEventTypeCategory();

	MessageTypeCategory createMessageTypeCategory();

	ProcessFlowCategory createProcessFlowCategory();

	WebServiceCategory createWebServiceCategory();

	MacroCategory createMacroCategory();
}
