package com.ibm.mif;

import org.eclipse.emf.common.util.EList;

/**
 * A business process: its input and output message types, its flow nodes and the mapping of the
 * reply.
 */
public interface ProcessFlow extends Action {

	boolean isEnabled();

	void setEnabled(boolean value);

	boolean isTransactional();

	void setTransactional(boolean value);

	MessageType getInput();

	void setInput(MessageType value);

	MessageType getOutput();

	void setOutput(MessageType value);

	EList<FlowNode> getNodes();

	/**
	 * The reply mapping of the flow, separate from the mappings of its service nodes.
	 */
	Mapping getMapping();

	void setMapping(Mapping value);
}
