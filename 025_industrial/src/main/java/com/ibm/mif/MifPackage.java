/*
 * Describes the enterprise configuration model to EMF: its name, namespace URI and prefix, the
 * EClass metadata of each model type, the EEnum metadata of the three enumerations, and the
 * factory that creates model objects.
 */
package com.ibm.mif;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * The package of the enterprise configuration model. Reading eINSTANCE builds and registers it,
 * so that configurations can be loaded from and saved to XMI.
 */
public interface MifPackage extends EPackage {

	/**
	 * eNAME, eNS_URI and eNS_PREFIX are compile-time constants, so reading them neither
	 * initializes this interface nor builds the package; only eINSTANCE does.
	 */
	String eNAME = "mif";

	/**
	 * Serialized configurations name the model by this URI, so a stored document that uses a
	 * different URI will not resolve to this package.
	 */
	String eNS_URI = "http:///com/ibm/mif.ecore";

	String eNS_PREFIX = "mif";

	MifPackage eINSTANCE = com.ibm.mif.impl.MifPackageImpl.init();

	MifFactory getMifFactory();

	EClass getNamedElement();

	EClass getCategory();

	EClass getEnterpriseConfiguration();

	EClass getEnterpriseArea();

	EClass getEventProcessingRule();

	EClass getActivitySchedule();

	EClass getAction();

	EClass getProcessFlow();

	EClass getWebServiceOperation();

	EClass getWebService();

	EClass getFlowNode();

	EClass getServiceNode();

	EClass getSwitchNode();

	EClass getWhileNode();

	EClass getCase();

	EClass getOtherwise();

	EClass getEventType();

	EClass getMessageType();

	EClass getField();

	EClass getEventField();

	EClass getMessageField();

	EClass getDefaultEvent();

	EClass getEventFieldDefaultValue();

	EClass getMapping();

	EClass getFieldMapping();

	EClass getMappingSource();

	EClass getMappingTarget();

	EClass getFieldValue();

	EClass getXPathExpression();

	EClass getDataValue();

	EClass getMacroExpression();

	EClass getMacro();

	EClass getEventTypeCategory();

	EClass getMessageTypeCategory();

	EClass getProcessFlowCategory();

	EClass getWebServiceCategory();

	EClass getMacroCategory();

	/**
	 * DataTypes, Periods and VersionStates are described as EEnum rather than EClass.
	 */
	EEnum getDataTypes();

	EEnum getPeriods();

	EEnum getVersionStates();
}
