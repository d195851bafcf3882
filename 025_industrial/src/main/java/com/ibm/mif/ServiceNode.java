package com.ibm.mif;

/**
 * A process step that calls a web service operation, with the mapping of its input.
 */
public interface ServiceNode extends FlowNode {

	/**
	 * A service step has its own enabled flag, apart from the flow's.
	 */
	boolean isEnabled();

	void setEnabled(boolean value);

	WebServiceOperation getWebServiceOperation();

	void setWebServiceOperation(WebServiceOperation value);

	Mapping getMapping();

	void setMapping(Mapping value);
}
