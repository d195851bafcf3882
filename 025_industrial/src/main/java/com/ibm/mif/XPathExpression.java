package com.ibm.mif;

/**
 * A value inside a part of the message of a service node.
 */
public interface XPathExpression extends MappingTarget {

	String getPart();

	void setPart(String value);

	String getValue();

	void setValue(String value);

	/**
	 * This is a reference and not containment, so setting it does not move the service node.
	 */
	ServiceNode getServiceNode();

	void setServiceNode(ServiceNode value);
}
