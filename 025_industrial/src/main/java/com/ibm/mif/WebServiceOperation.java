package com.ibm.mif;

/**
 * An operation of a web service, by binding and port.
 */
public interface WebServiceOperation extends Action {

	/**
	 * Binding, port and message names are plain strings, with no reference to any WSDL element.
	 */
	String getBinding();

	void setBinding(String value);

	String getPort();

	void setPort(String value);

	String getInputMessageName();

	void setInputMessageName(String value);

	/** The name of its output message, which is the class name the operation returns. */
	String getOutputMessageName();

	void setOutputMessageName(String value);
}
