/*
 * Builds the metamodel in code. init returns the package already in the registry when there is
 * one; otherwise it constructs this package, which gets a new factory in its constructor, fills it
 * with createContents and freezes it. createContents works in a fixed order: the three
 * enumerations, then the 37 classes, then the supertype links, then the attributes and references.
 * The private helpers record each classifier in a name map, and the later steps and the public
 * getters look classifiers up in that map. The model objects' get and set resolve the feature
 * names declared here, and the factory's create matches the class names declared here.
 */
package com.ibm.mif.impl;

import com.ibm.mif.*;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.common.util.Enumerator;

/**
 * Builds the Ecore model of the enterprise configuration (classes, attributes, references and
 * enumerations) and registers it under its namespace URI.
 */
public class MifPackageImpl extends EPackageImpl implements MifPackage {

	/**
	 * Maps each name to its classifier and is filled by createEnum and createClass. Looking up a
	 * name that was never added returns null, so every name a later step uses must already have
	 * been created.
	 */
	private final Map<String, EClassifier> classifiers = new HashMap<String, EClassifier>();

	/**
	 * Private, so instances come only through init. The EPackageImpl constructor that takes a URI
	 * also puts the package in the global registry, which is how init finds it on later calls.
	 */
	private MifPackageImpl() {
		super(eNS_URI, new MifFactoryImpl());
	}

	/** Creates, builds and registers the package once; later calls return the registered one. */
	public static synchronized MifPackage init() {
		// Checking the registry first makes repeat calls return the same package, and synchronized
		// stops two threads from both building one.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		// An entry of another kind, such as a descriptor, is not a MifPackage. In that case a new
		// package is built, and its constructor replaces that entry.
		if (registered instanceof MifPackage) {
			return (MifPackage)registered;
		}
		MifPackageImpl thePackage = new MifPackageImpl();
		// Contents are filled in before freezing, so the package is complete when it is frozen.
		thePackage.createContents();
		thePackage.freeze();
		return thePackage;
	}

	private void createContents() {
		// Name, prefix and URI identify the package in serialized documents, and the URI is the
		// same one the constructor registered under.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// Enumerations are created first so that the attribute calls below can find them in the
		// map by name.
		createEnum("DataTypes", DataTypes.values());
		createEnum("Periods", Periods.values());
		createEnum("VersionStates", VersionStates.values());
		// The boolean is the abstract flag. It is true for exactly the seven classes the factory
		// has no case for.
		createClass("NamedElement", NamedElement.class, true);
		createClass("Category", Category.class, true);
		createClass("EnterpriseConfiguration", EnterpriseConfiguration.class, false);
		createClass("EnterpriseArea", EnterpriseArea.class, false);
		createClass("EventProcessingRule", EventProcessingRule.class, false);
		createClass("ActivitySchedule", ActivitySchedule.class, false);
		createClass("Action", Action.class, true);
		createClass("ProcessFlow", ProcessFlow.class, false);
		createClass("WebServiceOperation", WebServiceOperation.class, false);
		createClass("WebService", WebService.class, false);
		createClass("FlowNode", FlowNode.class, true);
		createClass("ServiceNode", ServiceNode.class, false);
		createClass("SwitchNode", SwitchNode.class, false);
		createClass("WhileNode", WhileNode.class, false);
		createClass("Case", Case.class, false);
		createClass("Otherwise", Otherwise.class, false);
		createClass("EventType", EventType.class, false);
		createClass("MessageType", MessageType.class, false);
		createClass("Field", Field.class, true);
		createClass("EventField", EventField.class, false);
		createClass("MessageField", MessageField.class, false);
		createClass("DefaultEvent", DefaultEvent.class, false);
		createClass("EventFieldDefaultValue", EventFieldDefaultValue.class, false);
		createClass("Mapping", Mapping.class, false);
		createClass("FieldMapping", FieldMapping.class, false);
		createClass("MappingSource", MappingSource.class, true);
		createClass("MappingTarget", MappingTarget.class, true);
		createClass("FieldValue", FieldValue.class, false);
		createClass("XPathExpression", XPathExpression.class, false);
		createClass("DataValue", DataValue.class, false);
		createClass("MacroExpression", MacroExpression.class, false);
		createClass("Macro", Macro.class, false);
		createClass("EventTypeCategory", EventTypeCategory.class, false);
		createClass("MessageTypeCategory", MessageTypeCategory.class, false);
		createClass("ProcessFlowCategory", ProcessFlowCategory.class, false);
		createClass("WebServiceCategory", WebServiceCategory.class, false);
		createClass("MacroCategory", MacroCategory.class, false);
		// Supertypes are linked only after every class exists, because class_ returns null for a
		// name not yet created. A class inherits every feature of its supertypes; for example,
		// EnterpriseArea gets id and name from NamedElement.
		class_("Category").getESuperTypes().add(class_("NamedElement"));
		class_("EnterpriseConfiguration").getESuperTypes().add(class_("NamedElement"));
		class_("EnterpriseArea").getESuperTypes().add(class_("NamedElement"));
		class_("EventProcessingRule").getESuperTypes().add(class_("NamedElement"));
		class_("Action").getESuperTypes().add(class_("NamedElement"));
		class_("ProcessFlow").getESuperTypes().add(class_("Action"));
		class_("WebServiceOperation").getESuperTypes().add(class_("Action"));
		class_("WebService").getESuperTypes().add(class_("NamedElement"));
		class_("FlowNode").getESuperTypes().add(class_("NamedElement"));
		class_("ServiceNode").getESuperTypes().add(class_("FlowNode"));
		class_("SwitchNode").getESuperTypes().add(class_("FlowNode"));
		class_("WhileNode").getESuperTypes().add(class_("FlowNode"));
		class_("Case").getESuperTypes().add(class_("NamedElement"));
		class_("Otherwise").getESuperTypes().add(class_("NamedElement"));
		class_("EventType").getESuperTypes().add(class_("NamedElement"));
		class_("MessageType").getESuperTypes().add(class_("NamedElement"));
		class_("Field").getESuperTypes().add(class_("NamedElement"));
		class_("EventField").getESuperTypes().add(class_("Field"));
		class_("MessageField").getESuperTypes().add(class_("Field"));
		// MappingTarget extends MappingSource, so a FieldValue or an XPathExpression is accepted
		// wherever a source is expected, such as a FieldMapping's from or a macro parameter.
		class_("MappingTarget").getESuperTypes().add(class_("MappingSource"));
		class_("FieldValue").getESuperTypes().add(class_("MappingTarget"));
		class_("XPathExpression").getESuperTypes().add(class_("MappingTarget"));
		class_("DataValue").getESuperTypes().add(class_("MappingSource"));
		class_("MacroExpression").getESuperTypes().add(class_("MappingSource"));
		class_("Macro").getESuperTypes().add(class_("NamedElement"));
		class_("EventTypeCategory").getESuperTypes().add(class_("Category"));
		class_("MessageTypeCategory").getESuperTypes().add(class_("Category"));
		class_("ProcessFlowCategory").getESuperTypes().add(class_("Category"));
		class_("WebServiceCategory").getESuperTypes().add(class_("Category"));
		class_("MacroCategory").getESuperTypes().add(class_("Category"));
		// These are declared on NamedElement only, so every class linked to it directly or through
		// a chain inherits id and name. ActivitySchedule, DefaultEvent, EventFieldDefaultValue,
		// Mapping, FieldMapping and the MappingSource family sit outside that chain and have
		// neither. id is the only attribute flagged as an ID, which EMF can use to identify an
		// object within its resource.
		attribute("NamedElement", "id", EcorePackage.eINSTANCE.getEString(), true);
		attribute("NamedElement", "name", EcorePackage.eINSTANCE.getEString(), false);
		attribute("EnterpriseConfiguration", "version", EcorePackage.eINSTANCE.getEString(), false);
		// Enum-typed attributes take their EEnum from the map, which works only because createEnum
		// ran earlier.
		attribute("EnterpriseConfiguration", "versionState", classifiers.get("VersionStates"), false);
		// The two flags after the target class name are containment and many; here they give a
		// single owned EnterpriseArea.
		reference("EnterpriseConfiguration", "enterpriseArea", "EnterpriseArea", true, false);
		reference("EnterpriseConfiguration", "eventTypes", "EventTypeCategory", true, false);
		reference("EnterpriseConfiguration", "messageTypes", "MessageTypeCategory", true, false);
		reference("EnterpriseConfiguration", "processFlows", "ProcessFlowCategory", true, false);
		reference("EnterpriseConfiguration", "webServices", "WebServiceCategory", true, false);
		reference("EnterpriseConfiguration", "macros", "MacroCategory", true, false);
		attribute("EnterpriseArea", "externalId", EcorePackage.eINSTANCE.getEString(), false);
		// Both flags are true, giving an unbounded owned list, which get returns as an EList.
		reference("EnterpriseArea", "childAreas", "EnterpriseArea", true, true);
		reference("EnterpriseArea", "eventProcessingRules", "EventProcessingRule", true, true);
		// Containment is false, so this is a list of cross-references to areas owned elsewhere. No
		// opposite is set, so predecessorArea and successorArea are not kept in step with each
		// other.
		reference("EnterpriseArea", "predecessorArea", "EnterpriseArea", false, true);
		reference("EnterpriseArea", "successorArea", "EnterpriseArea", false, true);
		// "enabled" is declared separately on EventProcessingRule, ProcessFlow and ServiceNode.
		// Feature lookup is per class, so the same name on unrelated classes does not clash.
		attribute("EventProcessingRule", "enabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute("EventProcessingRule", "triggerEventFormat", EcorePackage.eINSTANCE.getEString(), false);
		attribute("EventProcessingRule", "responseEventFormat", EcorePackage.eINSTANCE.getEString(), false);
		// Typed by the abstract Action, so this reference can hold either a ProcessFlow or a
		// WebServiceOperation.
		reference("EventProcessingRule", "triggeredAction", "Action", false, false);
		reference("EventProcessingRule", "triggerEventType", "EventType", false, false);
		reference("EventProcessingRule", "responseEventType", "EventType", false, false);
		reference("EventProcessingRule", "triggerEventMapping", "Mapping", true, false);
		reference("EventProcessingRule", "responseMessageMapping", "Mapping", true, false);
		reference("EventProcessingRule", "defaultTriggerEvent", "DefaultEvent", true, false);
		reference("EventProcessingRule", "defaultResponseEvent", "DefaultEvent", true, false);
		reference("EventProcessingRule", "activitySchedules", "ActivitySchedule", true, true);
		attribute("ActivitySchedule", "startDate", EcorePackage.eINSTANCE.getEDate(), false);
		attribute("ActivitySchedule", "endDate", EcorePackage.eINSTANCE.getEDate(), false);
		// EInt gives a primitive int attribute, which the getters unbox from Integer.
		attribute("ActivitySchedule", "frequency", EcorePackage.eINSTANCE.getEInt(), false);
		attribute("ActivitySchedule", "period", classifiers.get("Periods"), false);
		attribute("ProcessFlow", "enabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		attribute("ProcessFlow", "transactional", EcorePackage.eINSTANCE.getEBoolean(), false);
		reference("ProcessFlow", "input", "MessageType", false, false);
		reference("ProcessFlow", "output", "MessageType", false, false);
		// Flow nodes nest: WhileNode, Case and Otherwise also own "nodes" lists of FlowNode, so a
		// process flow is a tree of contained nodes.
		reference("ProcessFlow", "nodes", "FlowNode", true, true);
		reference("ProcessFlow", "mapping", "Mapping", true, false);
		attribute("WebServiceOperation", "binding", EcorePackage.eINSTANCE.getEString(), false);
		attribute("WebServiceOperation", "port", EcorePackage.eINSTANCE.getEString(), false);
		attribute("WebServiceOperation", "inputMessageName", EcorePackage.eINSTANCE.getEString(), false);
		attribute("WebServiceOperation", "outputMessageName", EcorePackage.eINSTANCE.getEString(), false);
		reference("WebService", "operations", "WebServiceOperation", true, true);
		attribute("ServiceNode", "enabled", EcorePackage.eINSTANCE.getEBoolean(), false);
		// A service node references the operation it calls and owns its own mapping.
		reference("ServiceNode", "webServiceOperation", "WebServiceOperation", false, false);
		reference("ServiceNode", "mapping", "Mapping", true, false);
		reference("SwitchNode", "cases", "Case", true, true);
		reference("SwitchNode", "otherwise", "Otherwise", true, false);
		reference("WhileNode", "condition", "MacroExpression", true, false);
		reference("WhileNode", "nodes", "FlowNode", true, true);
		reference("Case", "condition", "MacroExpression", true, false);
		reference("Case", "nodes", "FlowNode", true, true);
		reference("Otherwise", "nodes", "FlowNode", true, true);
		reference("EventType", "fields", "EventField", true, true);
		reference("MessageType", "fields", "MessageField", true, true);
		attribute("Field", "type", classifiers.get("DataTypes"), false);
		attribute("EventField", "length", EcorePackage.eINSTANCE.getEInt(), false);
		attribute("EventField", "defaultValue", EcorePackage.eINSTANCE.getEString(), false);
		reference("DefaultEvent", "derivedFrom", "EventType", false, false);
		reference("DefaultEvent", "defaultValues", "EventFieldDefaultValue", true, true);
		reference("EventFieldDefaultValue", "fieldName", "EventField", false, false);
		attribute("EventFieldDefaultValue", "value", EcorePackage.eINSTANCE.getEString(), false);
		reference("Mapping", "fieldMappings", "FieldMapping", true, true);
		// Both ends of a field mapping are owned. By contrast, FieldValue.field and
		// XPathExpression.serviceNode only point at objects owned elsewhere.
		reference("FieldMapping", "to", "MappingTarget", true, false);
		reference("FieldMapping", "from", "MappingSource", true, false);
		reference("FieldValue", "field", "Field", false, false);
		attribute("XPathExpression", "part", EcorePackage.eINSTANCE.getEString(), false);
		attribute("XPathExpression", "value", EcorePackage.eINSTANCE.getEString(), false);
		reference("XPathExpression", "serviceNode", "ServiceNode", false, false);
		attribute("DataValue", "value", EcorePackage.eINSTANCE.getEString(), false);
		reference("MacroExpression", "macro", "Macro", false, false);
		// Parameters can be any MappingSource, so a MacroExpression can contain further
		// expressions.
		reference("MacroExpression", "parameters", "MappingSource", true, true);
		attribute("Macro", "className", EcorePackage.eINSTANCE.getEString(), false);
		attribute("Macro", "noOfParameters", EcorePackage.eINSTANCE.getEInt(), false);
		attribute("Macro", "resultType", classifiers.get("DataTypes"), false);
		reference("EventTypeCategory", "internalChildren", "EventType", true, true);
		reference("MessageTypeCategory", "internalChildren", "MessageType", true, true);
		reference("ProcessFlowCategory", "internalChildren", "ProcessFlow", true, true);
		reference("WebServiceCategory", "internalChildren", "WebService", true, true);
		// Containing the same class gives web service categories a tree of subcategories, while
		// the other categories are flat.
		reference("WebServiceCategory", "subCategories", "WebServiceCategory", true, true);
		reference("MacroCategory", "internalChildren", "Macro", true, true);
	}

	private void createEnum(String name, Enumerator[] values) {
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(name);
		// For createEnum("Periods", Periods.values()) the array's component type is Periods. The
		// EEnum's instance class is therefore the Java enum, even though the parameter is typed
		// Enumerator[].
		eEnum.setInstanceClass(values.getClass().getComponentType());
		// Each constant becomes one literal carrying its name, value and literal text. Its
		// instance is the constant itself, which the factory returns when it reads text.
		for (Enumerator value : values) {
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName(value.getName());
			literal.setValue(value.getValue());
			literal.setLiteral(value.getLiteral());
			literal.setInstance(value);
			eEnum.getELiterals().add(literal);
		}
		// The enumeration is added both to the package and to the map, so attributes can later
		// find it by name.
		getEClassifiers().add(eEnum);
		classifiers.put(name, eEnum);
	}

	/**
	 * Registers an EClass with no features yet; the helpers below add supertypes and features
	 * afterward, finding the class through the map.
	 */
	private void createClass(String name, Class<?> instanceClass, boolean isAbstract) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		// The instance class is the interface, for example EnterpriseArea.class, not its Impl.
		eClass.setInstanceClass(instanceClass);
		eClass.setAbstract(isAbstract);
		getEClassifiers().add(eClass);
		classifiers.put(name, eClass);
	}

	/**
	 * Returns null for an unknown name, and throws ClassCastException if the name belongs to an
	 * enumeration.
	 */
	private EClass class_(String name) {
		return (EClass)classifiers.get(name);
	}

	/**
	 * The owner class must already exist; otherwise class_ returns null and the add fails with a
	 * NullPointerException.
	 */
	private void attribute(String owner, String name, EClassifier type, boolean isID) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		attribute.setID(isID);
		class_(owner).getEStructuralFeatures().add(attribute);
	}

	/**
	 * type is a class name resolved through class_, unlike attribute, which takes the classifier
	 * itself.
	 */
	private void reference(String owner, String name, String type, boolean containment, boolean many) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(class_(type));
		reference.setContainment(containment);
		// With many true the upper bound is EReference.UNBOUNDED_MULTIPLICITY (-1), which gives a
		// list; with many false it is 1, a single value. The lower bound keeps its default of 0,
		// so every reference is optional.
		reference.setUpperBound(many ? EReference.UNBOUNDED_MULTIPLICITY : 1);
		class_(owner).getEStructuralFeatures().add(reference);
	}

	public MifFactory getMifFactory() {
		// This is the factory passed to the constructor, so the cast holds.
		return (MifFactory)getEFactoryInstance();
	}

	public EClass getNamedElement() {
		// Each of these getters does a map lookup on every call.
		return class_("NamedElement");
	}

	public EClass getCategory() {
		return class_("Category");
	}

	public EClass getEnterpriseConfiguration() {
		return class_("EnterpriseConfiguration");
	}

	public EClass getEnterpriseArea() {
		return class_("EnterpriseArea");
	}

	public EClass getEventProcessingRule() {
		return class_("EventProcessingRule");
	}

	public EClass getActivitySchedule() {
		return class_("ActivitySchedule");
	}

	public EClass getAction() {
		return class_("Action");
	}

	public EClass getProcessFlow() {
		return class_("ProcessFlow");
	}

	public EClass getWebServiceOperation() {
		return class_("WebServiceOperation");
	}

	public EClass getWebService() {
		return class_("WebService");
	}

	public EClass getFlowNode() {
		return class_("FlowNode");
	}

	public EClass getServiceNode() {
		return class_("ServiceNode");
	}

	public EClass getSwitchNode() {
		return class_("SwitchNode");
	}

	public EClass getWhileNode() {
		return class_("WhileNode");
	}

	public EClass getCase() {
		return class_("Case");
	}

	public EClass getOtherwise() {
		return class_("Otherwise");
	}

	public EClass getEventType() {
		return class_("EventType");
	}

	public EClass getMessageType() {
		return class_("MessageType");
	}

	public EClass getField() {
		return class_("Field");
	}

	public EClass getEventField() {
		return class_("EventField");
	}

	public EClass getMessageField() {
		return class_("MessageField");
	}

	public EClass getDefaultEvent() {
		return class_("DefaultEvent");
	}

	public EClass getEventFieldDefaultValue() {
		return class_("EventFieldDefaultValue");
	}

	public EClass getMapping() {
		return class_("Mapping");
	}

	public EClass getFieldMapping() {
		return class_("FieldMapping");
	}

	public EClass getMappingSource() {
		return class_("MappingSource");
	}

	public EClass getMappingTarget() {
		return class_("MappingTarget");
	}

	public EClass getFieldValue() {
		return class_("FieldValue");
	}

	public EClass getXPathExpression() {
		return class_("XPathExpression");
	}

	public EClass getDataValue() {
		return class_("DataValue");
	}

	public EClass getMacroExpression() {
		return class_("MacroExpression");
	}

	public EClass getMacro() {
		return class_("Macro");
	}

	public EClass getEventTypeCategory() {
		return class_("EventTypeCategory");
	}

	public EClass getMessageTypeCategory() {
		return class_("MessageTypeCategory");
	}

	public EClass getProcessFlowCategory() {
		return class_("ProcessFlowCategory");
	}

	public EClass getWebServiceCategory() {
		return class_("WebServiceCategory");
	}

	public EClass getMacroCategory() {
		return class_("MacroCategory");
	}

	public EEnum getDataTypes() {
		// The cast holds because these names map to classifiers made by createEnum.
		return (EEnum)classifiers.get("DataTypes");
	}

	public EEnum getPeriods() {
		return (EEnum)classifiers.get("Periods");
	}

	public EEnum getVersionStates() {
		return (EEnum)classifiers.get("VersionStates");
	}
}
