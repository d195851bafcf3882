/*
 * Mapping target that names a message part, a value string and the ServiceNode the message belongs
 * to, each stored by feature name through the inherited get and set.
 */
package com.ibm.mif.impl;

import com.ibm.mif.MifPackage;
import com.ibm.mif.ServiceNode;
import com.ibm.mif.XPathExpression;
import org.eclipse.emf.ecore.EClass;

/**
 * A value inside a part of the message of a service node.
 */
public class XPathExpressionImpl extends MappingTargetImpl implements XPathExpression {

	protected XPathExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getXPathExpression();
	}

	public String getPart() {
		return (String)get("part");
	}

	public void setPart(String value) {
		set("part", value);
	}

	public String getValue() {
		return (String)get("value");
	}

	public void setValue(String value) {
		set("value", value);
	}

	/**
	 * The getter casts to ServiceNode, so storing any other type under "serviceNode" fails with
	 * ClassCastException when it is read.
	 */
	public ServiceNode getServiceNode() {
		return (ServiceNode)get("serviceNode");
	}

	public void setServiceNode(ServiceNode value) {
		set("serviceNode", value);
	}
}
