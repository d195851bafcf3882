/*
 * Describes one web-service call: where the WSDL and endpoint are, which service, port and
 * operation to invoke, the call and encoding style, the input and output parameters, how the
 * return value is typed, and the result once the call is made. The return type comes from
 * returnClass. One of thirteen simple type names, matched ignoring case, maps to an XML schema
 * type constant, and any other name falls back to a QName built from returnTypeNameSpace and
 * returnTypeName. Both parameter lists start null and are created on the first add.
 */
package com.ibm.frameworks.industrial.vo;

import java.io.Serializable;
import java.util.ArrayList;

import javax.xml.namespace.QName;

public class CallParameters implements Serializable {

	static final long serialVersionUID = -6305358015323288048L;

	private ArrayList<ServiceParameter> inputParms = null;
	
	private ArrayList<ServiceParameter> outputParms = null;
	
	private String wsdlURL = null;
	
	private String portName = null;
	
	private String serviceName = null;
	
	private String endPtURL = null;
	
	private String operNameSpace = null;
	
	private String operName = null;
	
	/**
	 * Defaults to an RPC-style call until setCallStyle replaces it.
	 */
	private String callStyle = "rpc";
	
	/**
	 * Defaults to the SOAP encoding namespace URI.
	 */
	private String encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
	
	private String returnTypeNameSpace = null;
	
	private String returnTypeName = null;
	
	private String returnClass = null;
	
	/**
	 * Holds whatever the caller stores after invoking the service; this class never fills it.
	 */
	private Object callResult = null;
	
	/**
	 * Matches the same thirteen names as getReturnType, ignoring case, so "Integer" and "INT" are
	 * both simple; typeName must be non-null because toLowerCase is called on it. Keep both lists
	 * in step when adding a type.
	 */
	public static boolean isSimpleType(String  typeName) {

		return 
		(
			typeName.toLowerCase().equals("string") || 
			typeName.toLowerCase().equals("integer") ||			
			typeName.toLowerCase().equals("int") ||
			typeName.toLowerCase().equals("long") ||			
			typeName.toLowerCase().equals("short") ||
			typeName.toLowerCase().equals("float") ||			
			typeName.toLowerCase().equals("double") ||
			typeName.toLowerCase().equals("decimal") ||			
			typeName.toLowerCase().equals("datetime") ||
			typeName.toLowerCase().equals("byte") ||			
			typeName.toLowerCase().equals("boolean") ||
			typeName.toLowerCase().equals("hexbinary") ||			
			typeName.toLowerCase().equals("base64")
		);
		
	}	
	/**
	 * returnClass must be set first, or isSimpleType receives null.
	 */
	public boolean isSimpleReturnType() {
		return isSimpleType(getReturnClass());
	}

	 /**
	  * Example: returnClass "DateTime" gives XSD_DATETIME, and returnClass "Order" with namespace
	  * and name set gives a QName of those two. With either of those missing the method returns
	  * null; returnClass itself must be non-null.
	  */
	 public QName getReturnType() {
		QName rslt = null;

			if (getReturnClass().toLowerCase().equals("string")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_STRING;
			} else if (getReturnClass().toLowerCase().equals("integer")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_INTEGER;
			} else if (getReturnClass().toLowerCase().equals("int")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_INT;
			} else if (getReturnClass().toLowerCase().equals("long")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_LONG;
			} else if (getReturnClass().toLowerCase().equals("short")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_SHORT;
			} else if (getReturnClass().toLowerCase().equals("float")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_FLOAT;
			} else if (getReturnClass().toLowerCase().equals("double")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_DOUBLE;
			} else if (getReturnClass().toLowerCase().equals("decimal")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_DECIMAL;
			} else if (getReturnClass().toLowerCase().equals("datetime")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_DATETIME;
			} else if (getReturnClass().toLowerCase().equals("byte")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_BYTE;
			} else if (getReturnClass().toLowerCase().equals("boolean")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_BOOLEAN;
			} else if (getReturnClass().toLowerCase().equals("hexbinary")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_HEXBINARY;
			} else if (getReturnClass().toLowerCase().equals("base64")) {
				rslt = javax.xml.rpc.encoding.XMLType.XSD_BASE64;
			} else {
				if ((getReturnTypeNameSpace() != null) && (getReturnTypeName() != null)) {
					rslt = new QName(getReturnTypeNameSpace(),getReturnTypeName());
				}
			}
		
		return rslt;
	}

	/**
	 * Creates the list on first use; unlike output parameters, entries with the same name are all
	 * kept.
	 */
	public void addInputParm(ServiceParameter callParm) {
		if (getInputParms() == null) {
			setInputParms(new ArrayList<ServiceParameter>());
		}
		getInputParms().add(callParm);
	}
	
	/**
	 * Drops an existing entry whose name matches ignoring case and then appends, so a replaced
	 * parameter moves to the end of the list; names must be non-null for the comparison.
	 */
	public void addOutputParm(ServiceParameter callParm) {
		if (getOutputParms() == null) {
			setOutputParms(new ArrayList<ServiceParameter>());
		}
		for(int i = 0; i < getOutputParms().size(); i++) {
			if (getOutputParms().get(i).getName().equalsIgnoreCase(callParm.getName())) {
				getOutputParms().remove(i);
			}
		}
		getOutputParms().add(callParm);
	}

	public String getCallStyle() {
		return callStyle;
	}


	public void setCallStyle(String callStyle) {
		this.callStyle = callStyle;
	}


	public String getEndPtURL() {
		return endPtURL;
	}


	public void setEndPtURL(String endPtURL) {
		this.endPtURL = endPtURL;
	}


	/**
	 * Returns the live list, or null before any parameter is added or set.
	 */
	public ArrayList<ServiceParameter> getInputParms() {
		return inputParms;
	}


	public void setInputParms(ArrayList<ServiceParameter> inputParms) {
		this.inputParms = inputParms;
	}


	public String getOperName() {
		return operName;
	}


	public void setOperName(String operName) {
		this.operName = operName;
	}


	public String getOperNameSpace() {
		return operNameSpace;
	}


	public void setOperNameSpace(String operNameSpace) {
		this.operNameSpace = operNameSpace;
	}


	public ArrayList<ServiceParameter> getOutputParms() {
		return outputParms;
	}


	public void setOutputParms(ArrayList<ServiceParameter> outputParms) {
		this.outputParms = outputParms;
	}


	public String getPortName() {
		return portName;
	}


	public void setPortName(String portName) {
		this.portName = portName;
	}


	public String getServiceName() {
		return serviceName;
	}


	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}


	public String getWsdlURL() {
		return wsdlURL;
	}


	public void setWsdlURL(String wsdlURL) {
		this.wsdlURL = wsdlURL;
	}


	public String getEncodingStyle() {
		return encodingStyle;
	}


	public void setEncodingStyle(String encodingStyle) {
		this.encodingStyle = encodingStyle;
	}


	public Object getCallResult() {
		return callResult;
	}


	public void setCallResult(Object callResult) {
		this.callResult = callResult;
	}


	public String getReturnTypeName() {
		return returnTypeName;
	}


	public void setReturnTypeName(String returnTypeName) {
		this.returnTypeName = returnTypeName;
	}


	public String getReturnTypeNameSpace() {
		return returnTypeNameSpace;
	}


	public void setReturnTypeNameSpace(String returnTypeNameSpace) {
		this.returnTypeNameSpace = returnTypeNameSpace;
	}


	public String getReturnClass() {
		return returnClass;
	}


	public void setReturnClass(String returnClass) {
		this.returnClass = returnClass;
	}

}
