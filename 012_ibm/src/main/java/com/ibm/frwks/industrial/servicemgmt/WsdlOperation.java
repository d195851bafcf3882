/*
 * A serializable holder for one WSDL operation: its name, namespace, version and input and output
 * message names, all kept as strings. Every field defaults to an empty string, so the getters
 * return "" rather than null until a setter is called; there is no validation or link between the
 * fields.
 */
package com.ibm.frwks.industrial.servicemgmt;

import java.io.Serializable;

/**
 * POJO holding WSDL Operation details
 */
public class WsdlOperation implements Serializable {

	private static final long serialVersionUID = -8587435962082932007L;

	private String operationName = "";
	private String namespace = "";
	private String version = "";

	private String inputMessage = "";
	private String outputMessage = "";


	public String getInputMessage() {
		return this.inputMessage;
	}
	public void setInputMessage(String inputMessage) {
		this.inputMessage = inputMessage;
	}
	public String getOperationName() {
		return this.operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}
	public String getOutputMessage() {
		return this.outputMessage;
	}
	public void setOutputMessage(String outputMessage) {
		this.outputMessage = outputMessage;
	}
	public String getNamespace() {
		return namespace;
	}
	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}




}
