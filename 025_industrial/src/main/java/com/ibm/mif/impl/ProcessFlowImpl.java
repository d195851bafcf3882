/*
 * Model object for a process flow. Each attribute and reference is read and written by feature
 * name through the inherited get and set, then cast to the type the ProcessFlow interface
 * declares.
 */
package com.ibm.mif.impl;

import com.ibm.mif.FlowNode;
import com.ibm.mif.Mapping;
import com.ibm.mif.MessageType;
import com.ibm.mif.MifPackage;
import com.ibm.mif.ProcessFlow;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * A business process: its input and output message types, its flow nodes and the mapping of the
 * reply.
 */
public class ProcessFlowImpl extends ActionImpl implements ProcessFlow {

	protected ProcessFlowImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MifPackage.eINSTANCE.getProcessFlow();
	}

	/**
	 * The value under "enabled" must be a non-null Boolean, because casting and unboxing null
	 * throws NullPointerException; isTransactional has the same requirement.
	 */
	public boolean isEnabled() {
		return (Boolean)get("enabled");
	}

	public void setEnabled(boolean value) {
		set("enabled", value);
	}

	public boolean isTransactional() {
		return (Boolean)get("transactional");
	}

	public void setTransactional(boolean value) {
		set("transactional", value);
	}

	public MessageType getInput() {
		return (MessageType)get("input");
	}

	public void setInput(MessageType value) {
		set("input", value);
	}

	public MessageType getOutput() {
		return (MessageType)get("output");
	}

	public void setOutput(MessageType value) {
		set("output", value);
	}

	/**
	 * Unchecked cast, and this class defines only a getter for the flow nodes.
	 */
	@SuppressWarnings("unchecked")
	public EList<FlowNode> getNodes() {
		return (EList<FlowNode>)get("nodes");
	}

	public Mapping getMapping() {
		return (Mapping)get("mapping");
	}

	public void setMapping(Mapping value) {
		set("mapping", value);
	}
}
