/*
 * The root object that owns the area tree plus one category per kind of definition: event types,
 * message types, process flows, web services and macros. Each of these is held in a single-valued
 * containment feature. The version text and version state are plain attributes, and every accessor
 * goes through the reflective get and set by feature name.
 */
package com.ibm.mif.impl;

import com.ibm.mif.EnterpriseArea;
import com.ibm.mif.EnterpriseConfiguration;
import com.ibm.mif.EventTypeCategory;
import com.ibm.mif.MacroCategory;
import com.ibm.mif.MessageTypeCategory;
import com.ibm.mif.MifPackage;
import com.ibm.mif.ProcessFlowCategory;
import com.ibm.mif.VersionStates;
import com.ibm.mif.WebServiceCategory;
import org.eclipse.emf.ecore.EClass;

/**
 * The root of an enterprise configuration: the area tree, the event and message types, the process
 * flows, the web services and the macros.
 */
public class EnterpriseConfigurationImpl extends NamedElementImpl implements EnterpriseConfiguration {

	protected EnterpriseConfigurationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getEnterpriseConfiguration();
	}

	public String getVersion() {
		return (String)get("version");
	}

	public void setVersion(String value) {
		set("version", value);
	}

	public VersionStates getVersionState() {
		// The VersionStates EEnum keeps each Java constant as its literal instance, so eGet yields
		// the constant and this cast holds.
		return (VersionStates)get("versionState");
	}

	public void setVersionState(VersionStates value) {
		set("versionState", value);
	}

	public EnterpriseArea getEnterpriseArea() {
		// This is single-valued containment: setting a new area detaches the previous one, and
		// setting null removes it.
		return (EnterpriseArea)get("enterpriseArea");
	}

	public void setEnterpriseArea(EnterpriseArea value) {
		set("enterpriseArea", value);
	}

	public EventTypeCategory getEventTypes() {
		return (EventTypeCategory)get("eventTypes");
	}

	public void setEventTypes(EventTypeCategory value) {
		set("eventTypes", value);
	}

	public MessageTypeCategory getMessageTypes() {
		return (MessageTypeCategory)get("messageTypes");
	}

	public void setMessageTypes(MessageTypeCategory value) {
		set("messageTypes", value);
	}

	public ProcessFlowCategory getProcessFlows() {
		return (ProcessFlowCategory)get("processFlows");
	}

	public void setProcessFlows(ProcessFlowCategory value) {
		set("processFlows", value);
	}

	public WebServiceCategory getWebServices() {
		// Web service categories can nest subcategories, so this is only the top of that tree.
		return (WebServiceCategory)get("webServices");
	}

	public void setWebServices(WebServiceCategory value) {
		set("webServices", value);
	}

	public MacroCategory getMacros() {
		return (MacroCategory)get("macros");
	}

	public void setMacros(MacroCategory value) {
		set("macros", value);
	}
}
