package com.ibm.mif;

/**
 * The root of an enterprise configuration: the area tree, the event and message types, the process
 * flows, the web services and the macros.
 */
public interface EnterpriseConfiguration extends NamedElement {

	String getVersion();

	void setVersion(String value);

	/**
	 * VersionStates has a single constant, EDITING, so that is the only non-null state.
	 */
	VersionStates getVersionState();

	void setVersionState(VersionStates value);

	/**
	 * Root of the area tree; every other area hangs below it as a child area.
	 */
	EnterpriseArea getEnterpriseArea();

	void setEnterpriseArea(EnterpriseArea value);

	EventTypeCategory getEventTypes();

	void setEventTypes(EventTypeCategory value);

	MessageTypeCategory getMessageTypes();

	void setMessageTypes(MessageTypeCategory value);

	ProcessFlowCategory getProcessFlows();

	void setProcessFlows(ProcessFlowCategory value);

	WebServiceCategory getWebServices();

	void setWebServices(WebServiceCategory value);

	MacroCategory getMacros();

	void setMacros(MacroCategory value);
}
