package com.ibm.frameworks.industrial.process.vo;

import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;

import java.io.Serializable;

/**
 * Log step. Its only data is the output part, and its operation type is fixed at "log" whatever is
 * set.
 */
public class LoggerActivityVO extends ProcessInvokeActivityVO implements
		Serializable {
	static final long serialVersionUID = -6305358015723288044L;
	private PartVO part;

	/**
	 * -1 until it is set or copied by initializeFrom.
	 */
	private int outputVariableIndex = -1;

	public LoggerActivityVO() {
	}

	/**
	 * Constructor
	 */
	public LoggerActivityVO(ProcessActivitiesVO parentActivity) {
		this.setOperationType("log");
		setPrevious(parentActivity);
	}

	public void initializeFrom(ProcessInvokeActivityVO activity, int aPosition) {
		// Need to copy some useful information out of this activity
		// and into this activity
		setOperationVO(activity.getOperationVO());
		setServiceURL(activity.getServiceURL());
		setBinding(activity.getBinding());
		setOperation(activity.getOperation());
		setPort(activity.getPort());
		// This has no effect on the result, because getOperationType always returns "log".
		setOperationType(activity.getOperationType());
		setActivityPosition(aPosition);
		setOutputVariableIndex(activity.getOutputVariableIndex());

	} // end of initializeFrom

	/**
	 * Overridden so the constructor setting, or a copied type, never changes the reported type.
	 */
	public String getOperationType() {
		return "log";
	} // end of getOperationType

	public short getEnabled() {
		return 1;
	} // end of getEnabled

	/**
	 * @return null, this activity has no input part
	 */
	public PartVO getInputPart() {
		return null;
	} // end of getInputPart

	/**
	 * @return part
	 */
	public PartVO getOutputPart() {
		return part;
	} // end of getOutputPart

	/**
	 * THis activity has no input parameters: the fields of the output part
	 * are the namespace of the output parameter values of this activity
	 */
	public FieldVO[] getInputFields() {
		// Returns null, not an empty array, when no part is set, so callers must check for null.
		FieldVO[] rslt = null;
		if (part != null) {
			rslt = part.getFields();
		}
		return rslt;
	} // end of getInputFields

	public String getInputVariableName(int wsdlIndex) {
		return null;
	} // end of getInputVariableName



	public String getOuputVariableName(int wsdlIndex) {
		return "";
	} // end of getOuputVariableName

	
	public String getAssignStatementDisplayName(int wsdlIndex) {
		// For example, position 3 gives "LogOutputVariable3". wsdlIndex is ignored.
		return "LogOutputVariable" + getActivityPosition();
	} // end of getAssignStatementDisplayName

	/**
	 * Returns true if the assignment MUST be from a service variable.
	 */
	public boolean isServiceAssignment( ) {
		return false;
	}
	
	public int getOutputVariableIndex() {
		return outputVariableIndex;
	}

	public void setOutputVariableIndex(int outputVariableIndex) {
		this.outputVariableIndex = outputVariableIndex;
	}
}
