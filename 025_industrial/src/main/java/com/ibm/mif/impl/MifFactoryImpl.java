/*
 * create picks a constructor by class name, but only for classes of this factory's own package.
 * Each create method builds one implementation object, whose eStaticClass links it back to the
 * package's EClass. Enumeration text is matched by its literal and mapped to the Java constant
 * stored in the package's EEnum. Other data types use the inherited EMF conversions.
 */
package com.ibm.mif.impl;

import com.ibm.mif.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the model objects by class (as XMI loading does) and converts the enumerations to and
 * from their literals.
 */
public class MifFactoryImpl extends EFactoryImpl implements MifFactory {

	public EObject create(EClass eClass) {
		// This is an identity check on the package, so an EClass with the same name from another
		// package falls through to the exception.
		if (eClass.getEPackage() == getEPackage()) {
			// The switch covers each of the 30 concrete classes. The seven abstract ones have no
			// case: NamedElement, Category, Action, FlowNode, Field, MappingSource and
			// MappingTarget.
			switch (eClass.getName()) {
			case "EnterpriseConfiguration": return createEnterpriseConfiguration();
			case "EnterpriseArea": return createEnterpriseArea();
			case "EventProcessingRule": return createEventProcessingRule();
			case "ActivitySchedule": return createActivitySchedule();
			case "ProcessFlow": return createProcessFlow();
			case "WebServiceOperation": return createWebServiceOperation();
			case "WebService": return createWebService();
			case "ServiceNode": return createServiceNode();
			case "SwitchNode": return createSwitchNode();
			case "WhileNode": return createWhileNode();
			case "Case": return createCase();
			case "Otherwise": return createOtherwise();
			case "EventType": return createEventType();
			case "MessageType": return createMessageType();
			case "EventField": return createEventField();
			case "MessageField": return createMessageField();
			case "DefaultEvent": return createDefaultEvent();
			case "EventFieldDefaultValue": return createEventFieldDefaultValue();
			case "Mapping": return createMapping();
			case "FieldMapping": return createFieldMapping();
			case "FieldValue": return createFieldValue();
			case "XPathExpression": return createXPathExpression();
			case "DataValue": return createDataValue();
			case "MacroExpression": return createMacroExpression();
			case "Macro": return createMacro();
			case "EventTypeCategory": return createEventTypeCategory();
			case "MessageTypeCategory": return createMessageTypeCategory();
			case "ProcessFlowCategory": return createProcessFlowCategory();
			case "WebServiceCategory": return createWebServiceCategory();
			case "MacroCategory": return createMacroCategory();
			}
		}
		// Reached for abstract classes and for classes of other packages; for example,
		// create(getMifPackage().getAction()) throws here.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		if (eDataType instanceof EEnum) {
			// Matches the literal text, not the constant's name.
			EEnumLiteral literal = ((EEnum)eDataType).getEEnumLiteralByLiteral(initialValue);
			if (literal == null) {
				// Text that matches no literal fails here instead of producing null.
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
			}
			// The instance is the Java constant set in createEnum, so callers can cast straight to
			// the enum type.
			return literal.getInstance();
		}
		// Non-enum types, such as the strings, ints, booleans and dates of this model, use the
		// inherited conversion.
		return super.createFromString(eDataType, initialValue);
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (eDataType instanceof EEnum) {
			// Writes the constant's toString, and null stays null.
			return instanceValue == null ? null : instanceValue.toString();
		}
		return super.convertToString(eDataType, instanceValue);
	}

	public EnterpriseConfiguration createEnterpriseConfiguration() {
		// Each create method calls the protected constructor directly, which works because this
		// factory is in the same package as the implementation classes.
		return new EnterpriseConfigurationImpl();
	}

	public EnterpriseArea createEnterpriseArea() {
		return new EnterpriseAreaImpl();
	}

	public EventProcessingRule createEventProcessingRule() {
		return new EventProcessingRuleImpl();
	}

	public ActivitySchedule createActivitySchedule() {
		return new ActivityScheduleImpl();
	}

	public ProcessFlow createProcessFlow() {
		return new ProcessFlowImpl();
	}

	public WebServiceOperation createWebServiceOperation() {
		return new WebServiceOperationImpl();
	}

	public WebService createWebService() {
		return new WebServiceImpl();
	}

	public ServiceNode createServiceNode() {
		return new ServiceNodeImpl();
	}

	public SwitchNode createSwitchNode() {
		return new SwitchNodeImpl();
	}

	public WhileNode createWhileNode() {
		return new WhileNodeImpl();
	}

	public Case createCase() {
		return new CaseImpl();
	}

	public Otherwise createOtherwise() {
		return new OtherwiseImpl();
	}

	public EventType createEventType() {
		return new EventTypeImpl();
	}

	public MessageType createMessageType() {
		return new MessageTypeImpl();
	}

	public EventField createEventField() {
		return new EventFieldImpl();
	}

	public MessageField createMessageField() {
		return new MessageFieldImpl();
	}

	public DefaultEvent createDefaultEvent() {
		return new DefaultEventImpl();
	}

	public EventFieldDefaultValue createEventFieldDefaultValue() {
		return new EventFieldDefaultValueImpl();
	}

	public Mapping createMapping() {
		return new MappingImpl();
	}

	public FieldMapping createFieldMapping() {
		return new FieldMappingImpl();
	}

	public FieldValue createFieldValue() {
		return new FieldValueImpl();
	}

	public XPathExpression createXPathExpression() {
		return new XPathExpressionImpl();
	}

	public DataValue createDataValue() {
		return new DataValueImpl();
	}

	public MacroExpression createMacroExpression() {
		return new MacroExpressionImpl();
	}

	public Macro createMacro() {
		return new MacroImpl();
	}

	public EventTypeCategory createEventTypeCategory() {
		return new EventTypeCategoryImpl();
	}

	public MessageTypeCategory createMessageTypeCategory() {
		return new MessageTypeCategoryImpl();
	}

	public ProcessFlowCategory createProcessFlowCategory() {
		return new ProcessFlowCategoryImpl();
	}

	public WebServiceCategory createWebServiceCategory() {
		return new WebServiceCategoryImpl();
	}

	public MacroCategory createMacroCategory() {
		return new MacroCategoryImpl();
	}

	public MifPackage getMifPackage() {
		// The cast holds because MifPackageImpl passes this factory to its package constructor,
		// which makes that package this factory's EPackage.
		return (MifPackage)getEPackage();
	}
}
