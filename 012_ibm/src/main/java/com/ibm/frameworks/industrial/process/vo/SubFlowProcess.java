/*
 * Groups invoke activities under a sub flow that has an input and an output message definition.
 * Only a text form is defined here; the operations list is created empty, and callers add to the
 * live list that getOperations returns. getOperationsAsArray gives a fixed-size copy of the list's
 * current entries, and toString prints both messages before each operation in list order.
 */
package com.ibm.frameworks.industrial.process.vo;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sub flow activity that contains a list of operations.
 */
public class SubFlowProcess extends ProcessActivitiesVO implements Serializable {
static final long serialVersionUID = -6305358015723288055L;

	private static final String copyWriteStmt = "/** \n" +
	"\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
	"\t */";
	
	private MessageDefinitionVO inputMessage;
	private MessageDefinitionVO outputMessage;
	
	/**
	 * Kept in insertion order; toString labels each entry Case although the entries are invoke
	 * activities.
	 */
	private ArrayList<ProcessInvokeActivityVO> operations = new ArrayList<ProcessInvokeActivityVO>(); 

	public SubFlowProcess()
    {
       super();
       setOperationType("subflow");
    }

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.toString()).append('\n');
		// A message that was never set prints as null.
		sb.append(" Input Message: ").append(inputMessage).append('\n');
		sb.append(" Output Message: ").append(outputMessage).append('\n');

		for (int i = 0; i < operations.size(); i++) {
			sb.append(" Case: ").append(operations.get(i)).append('\n');
		}
		
		return postToString(sb);
	}
	
	public MessageDefinitionVO getInputMessage() {
		return inputMessage;
	}

	public void setInputMessage(MessageDefinitionVO inputMessage) {
		this.inputMessage = inputMessage;
	}

	public MessageDefinitionVO getOutputMessage() {
		return outputMessage;
	}

	public void setOutputMessage(MessageDefinitionVO outputMessage) {
		this.outputMessage = outputMessage;
	}

	public ArrayList<ProcessInvokeActivityVO> getOperations() {
		return operations;
	}
	
	public ProcessInvokeActivityVO[] getOperationsAsArray() {
		// Sized from the list at call time; operations added afterwards do not appear in an array
		// already returned.
		return getOperations().toArray(new ProcessInvokeActivityVO[getOperations().size()]);
	}

	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
}
