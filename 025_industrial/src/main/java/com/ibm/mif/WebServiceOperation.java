package com.ibm.mif;

/**
 * An operation of a web service, by binding and port.
 */
public interface WebServiceOperation extends Action {

	String getBinding();

	void setBinding(String value);

	String getPort();

	void setPort(String value);

	String getInputMessageName();

	void setInputMessageName(String value);

	String getOutputMessageName();

	void setOutputMessageName(String value);
}
