package com.ibm.frameworks.industrial.process.vo;

import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.OperationVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Invoke activity.
 */
public class ProcessInvokeActivityVO  extends ProcessActivitiesVO implements Serializable {
static final long serialVersionUID = -6305358015723288051L;

	private static final String copyWriteStmt = "/** \n" +
	"\t * (C)Copyright Sample Vendor Ltd. 2004, 2003 \n" +
	"\t * ALL RIGHTS RESERVED \n" +
	"\t */";

	/** 
	 * Location of the web service.
	 */	
	private String serviceURL;
	
	private String port;
	private String binding;
	private String operation;
	
	/**
	 * Assign statements for this invoke activity.
	 */
	private ArrayList<ProcessAssignActivityVO> assignmentStatements = new ArrayList<ProcessAssignActivityVO>();
	
	private OperationVO operationVO;
	
	/** 
	 * This is used to wrap the invoke statement in an enabled condition. 
	 */
	private boolean isInvokeWrappedInEnabledCondition = false;
	
	/**
	 * Position of this invoke activity.
	 */
	private int activityPosition = 0;
	
	/**
	 * Used to keep track of which output variable is associated to this output activity.
	 */
	private int outputVariableIndex = -1;
	
	/**
	 * This is used to keep track of the base variable name for the output variables.
	 */
	private String baseOutputVariableName = "";

	/** 
	 * Identifier of the web service.
	 */
	private String webserviceId = null;
	
	/** 
	 * Name of the class returned by the web service.
	 */
	private String returnClassName = null;
	
	private String category = null;
	
	/**
	 * If the output of this invoke activity should be copied to a global variable.
	 */
	private boolean copyOutputAsGlobalVariable = false;

	public ProcessInvokeActivityVO()
    {
       super();
       setOperationType("invoke");
    }

    public ProcessInvokeActivityVO(ProcessActivitiesVO parentActivity)
    {
       super();
       setOperationType("invoke");
       setPrevious(parentActivity);
    }
    
	/** 
	 * Checks if the service, port, binding, and operation are the same as this one.
	 */ 
	public boolean isSame(ProcessInvokeActivityVO aVO) {
		// Throws NullPointerException if the argument is null or any of its four fields is null,
		// since each field's getter is called before the comparison. All four must match, ignoring
		// case.
		if (aVO.getServiceURL().equalsIgnoreCase(getServiceURL()) &&
			aVO.getPort().equalsIgnoreCase(getPort()) &&
			aVO.getBinding().equalsIgnoreCase(getBinding()) &&
			aVO.getOperation().equalsIgnoreCase(getOperation())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Builds a new invoke activity from this one's settings. The assignment statements and the
	 * output variable index are not carried over, so the copy starts with an empty list and an
	 * index of -1. The OperationVO reference is shared rather than duplicated. The copy is always
	 * enabled and never wrapped in an enabled condition.
	 */
	public ProcessInvokeActivityVO getCopy() {
		ProcessInvokeActivityVO pia = new ProcessInvokeActivityVO();
		pia.setWebserviceId(this.webserviceId);
		pia.setServiceURL(serviceURL);
		pia.setReturnClassName(this.returnClassName);
		pia.setPort(port);
		pia.setOperationVO(this.operationVO);
		pia.setOperationType(getOperationType());
		pia.setOperation(operation);
		pia.setInvokeWrappedInEnabledCondition(false);
		pia.setEnabled(true);
		pia.setDisplayName(getDisplayName());
		pia.setBinding(binding);
		pia.setCategory(this.category);
		pia.setBaseOutputVariableName(baseOutputVariableName);
		pia.setActivityPosition(activityPosition);
		pia.setCopyOutputAsGlobalVariable(this.copyOutputAsGlobalVariable);
		return pia;
	}
	
	/**
	 * (non-Javadoc)
	 * @see ProcessActivitiesVO#toXMLFormat(int)
	 */
	public String toXMLFormat(int tabCount, boolean isHdrWrite) {
		StringBuffer sb = new StringBuffer();
		String str = new String();
		
		// Builds one tab for each level of tabCount. With tabCount 2 the prefix is "\t\t" and
		// child elements get three tabs.
		for (int i = 0; i < tabCount; i++) {
			str += "\t";
		}

		// When isHdrWrite is false, the caller writes its own enclosing element, and only the
		// inner elements are written here.
		if (isHdrWrite) {
			sb.append(str + "<invokeActivity> \n");
		}
		
		// The base class elements come first, before the invoke-specific ones.
		sb.append(super.toXMLFormat(tabCount));
		sb.append(str + "\t<serviceURL>" + FromFieldDefinitionVO.escapeXml(getServiceURL()) + "</serviceURL> \n");	
		sb.append(str + "\t<port>" + FromFieldDefinitionVO.escapeXml(getPort()) + "</port> \n");	
		sb.append(str + "\t<binding>" + FromFieldDefinitionVO.escapeXml(getBinding()) + "</binding> \n");	
		sb.append(str + "\t<operation>" + FromFieldDefinitionVO.escapeXml(getOperation()) + "</operation> \n");	
		sb.append(str + "\t<enabled>" + isEnabled() + "</enabled> \n");
		sb.append(str + "\t<returnClassName>" + FromFieldDefinitionVO.escapeXml(this.getReturnClassName()) + "</returnClassName> \n");
		// A missing or non-numeric webserviceId is written as -1.
		sb.append(str + "\t<webserviceId>" + this.getWebserviceIdAsInt() + "</webserviceId> \n");
		sb.append(str + "\t<copyOutputAsGlobalVariable>" + this.isCopyOutputAsGlobalVariable() + "</copyOutputAsGlobalVariable> \n");
		
		sb.append(str + "\t<assignmentStatements> \n");
		if (getAssignmentStatements() != null) {
			for (int i = 0; i < getAssignmentStatements().size(); i++) {
				// Assignments are indented two levels deeper than this element, one level inside
				// assignmentStatements.
				sb.append(getAssignmentStatements().get(i).toXMLFormat(tabCount + 2));
			}
		}
		sb.append(str + "\t</assignmentStatements> \n");
		
		if (isHdrWrite) {
			sb.append(str + "</invokeActivity> \n");
		}
		
		return sb.toString();
	}

	/**
	 * (non-Javadoc)
	 * @see ProcessActivitiesVO#toXMLFormat(int)
	 */
	public String toXMLFormat(int tabCount) {
		return toXMLFormat(tabCount, true);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		ProcessAssignActivityVO[] assignmentStmts = getAssignmentStatementsAsArray();
		
		sb.append(super.toString()).append('\n');
		sb.append(" Service URL:").append(getServiceURL()).append('\n');
		sb.append(" Port:").append(getPort()).append('\n');
		sb.append(" Binding:").append(getBinding()).append('\n');
		sb.append(" Operation:").append(getOperation()).append('\n');
		sb.append(" Category:").append(getCategory()).append('\n');
		sb.append(" Enabled:").append(isEnabled()).append('\n');

		for (int i = 0; i < assignmentStmts.length; i++) {
			sb.append(" Assignment:").append(assignmentStmts[i]).append('\n');
		}

		return postToString(sb);
	}

	/**
	 * Returns the serviceURL.
	 * @return String
	 */
	public String getServiceURL() {
		return serviceURL;
	}

	/**
	 * Sets the serviceURL.
	 * @param serviceURL The serviceURL to set
	 */
	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	/**
	 * @see ProcessActivitiesVO#getOperationType()
	 */
    public String getOperationType() {
       // Always reports "invoke", whatever the stored operation type is. This is why getCopy's
       // setOperationType call has no lasting effect on a subclass.
       return "invoke";
    }

	/**
	 * Returns the binding.
	 * @return String
	 */
	public String getBinding() {
		return binding;
	}

	/**
	 * Returns the operation.
	 * @return String
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * Returns the port.
	 * @return String
	 */
	public String getPort() {
		return port;
	}

	/**
	 * Sets the binding.
	 * @param binding The binding to set
	 */
	public void setBinding(String binding) {
		this.binding = binding;
	}

	/**
	 * Sets the operation.
	 * @param operation The operation to set
	 */
	public void setOperation(String operation) {
		this.operation = operation;
	}

	/**
	 * Sets the port.
	 * @param port The port to set
	 */
	public void setPort(String port) {
		this.port = port;
	}
    
	/**
	 * Returns the assignmentStatements.
	 * @return ProcessAssignActivityVO[]
	 */
	public ProcessAssignActivityVO[] getAssignmentStatementsAsArray() {	
		// Returns a new array, so changing it does not change the list. The statements inside are
		// the same objects.
		return this.assignmentStatements
			.toArray(new ProcessAssignActivityVO[getAssignmentStatements().size()]);
	}

	/**
	 * Returns the assignmentStatements.
	 * @return ArrayList
	 */	
	public ArrayList<ProcessAssignActivityVO> getAssignmentStatements() {
		return assignmentStatements;
	}

	/**
	 * Returns the operationVO.
	 * @return OperationVO
	 */
	public OperationVO getOperationVO() {
		return operationVO;
	}

	/**
	 * Sets the operationVO.
	 * @param operationVO The operationVO to set
	 */
	public void setOperationVO(OperationVO operationVO) {
		this.operationVO = operationVO;
	}

	/**
	 * Returns the first input part of the operation.
	 * @return PartVO
	 */
	public PartVO getInputPart() {
		PartVO rslt = null;

		// Returns null when there is no operation, no input parts, or an empty input parts array.
		// Otherwise only the first part is returned.
		if (getOperationVO() != null &&
			getOperationVO().getInParts() != null &&
			getOperationVO().getInParts().length > 0) {
			
			rslt = getOperationVO().getInParts()[0];
		}

		return rslt;
	}
	
	/**
	 * Returns the first output part of the operation.
		 * @return PartVO
		 */
		public PartVO getOutputPart() {
			PartVO rslt = null;
	
			// Follows the same null and empty rules as getInputPart, applied to the output parts.
			if (getOperationVO() != null &&
				getOperationVO().getOutParts() != null &&
				getOperationVO().getOutParts().length > 0) {
				rslt = getOperationVO().getOutParts()[0];
			}
	
			return rslt;
		}
	
	/**
	 * Returns the fields of the first input part.
	 * @return FieldVO[]
	 */
	public FieldVO[] getInputFields() {
		FieldVO[] rslt = null;
		
		if (getOperationVO() != null &&
			getOperationVO().getInParts() != null &&
			getOperationVO().getInParts().length > 0) {
			// Can still return null if the first part has no fields.
			rslt = getOperationVO().getInParts()[0].getFields();
		}
		return rslt;
	}
	
	/**
	 * Returns the input variable name based on the wsdl index.
	 * @return String
	 */
	public String getInputVariableName(int wsdlIndex) {
		// Example: operation "getQuote" with wsdlIndex 1 gives "GetQuotens1In". A null operation
		// gives "Nullns1In".
		return changeFirstLetterCase(getOperation() + "ns" + Integer.toString(wsdlIndex) + "In", true);
	}

	/**
	 * Returns the output variable name based on the wsdl index.
	 * @return String
	 */
	public String getOuputVariableName(int wsdlIndex) {
		// The method name keeps its spelling, and subclasses override it under that name. Example:
		// "getQuote" with index 2 gives "GetQuotens2Out".
		return changeFirstLetterCase(getOperation() + "ns" + Integer.toString(wsdlIndex) + "Out", true);
	}
	
	/**
	 * Returns the display name based on the wsdl index.
	 * @return String
	 */
	public String getAssignStatementDisplayName(int wsdlIndex) {
		String rslt;

		// With no OperationVO, the WSDL index itself becomes the display name, for example "3".
		if (getOperationVO() != null) {
			rslt = changeFirstLetterCase(getOperation(), true);
		} else {
			rslt = Integer.toString(wsdlIndex);
		}

		return rslt;
	}
	
	/**
	 * Change the case of the first character of the string.
	 */
	protected String changeFirstLetterCase(String str, boolean firstCharIsCaps) {
		// Null and empty strings are returned unchanged. Only the first character is changed, so
		// "abc" with true gives "Abc".
		if (str == null || str.length() < 1) {
			return str;
		}
		
		String rslt;

		rslt = str.substring(0, 1);
		rslt = (firstCharIsCaps) ? rslt.toUpperCase() : rslt.toLowerCase();

		rslt = rslt + str.substring(1);
		return rslt;
	}

	/**
	 * Return true if this assignment statement is a service assignment.
	 * @return boolean
	 */
	public boolean isServiceAssignment() {
		return true;
	}
	
	/**
	 * Returns the isInvokeWrappedInEnabledCondition.
	 * @return boolean
	 */
	public boolean isInvokeWrappedInEnabledCondition() {
		return isInvokeWrappedInEnabledCondition;
	}
	
	/**
	 * Sets the isInvokeWrappedInEnabledCondition.
	 * @param isInvokeWrappedInEnabledCondition The isInvokeWrappedInEnabledCondition to set
	 */
	public void setInvokeWrappedInEnabledCondition(boolean isInvokeWrappedInEnabledCondition) {
		this.isInvokeWrappedInEnabledCondition = isInvokeWrappedInEnabledCondition;
	}

	/**
	 * The enabled flag as a number: 1 when enabled, 0 when not.
	 */
	public short getEnabled() {
		return (short)(isEnabled() ? 1 : 0);
	}

	/**
	 * Sets the enabled flag from a number: any value above 0 enables.
	 */
	public void setEnabled(short enabled) {
		setEnabled(enabled > 0);
	}

	/**
	 * Returns the activityPosition.
	 * @return int
	 */
	public int getActivityPosition() {
		return activityPosition;
	}
	
	/**
	 * Sets the activityPosition.
	 * @param activityPosition The activityPosition to set
	 */
	public void setActivityPosition(int activityPosition) {
		this.activityPosition = activityPosition;
	}

	/**
	 * Returns the outputVariableIndex.
	 * @return int
	 */
	public int getOutputVariableIndex() {
		return outputVariableIndex;
	}
	
	/**
	 * Sets the outputVariableIndex.
	 * @param outputVariableIndex The outputVariableIndex to set
	 */
	public void setOutputVariableIndex(int outputVariableIndex) {
		this.outputVariableIndex = outputVariableIndex;
	}
	
	/**
	 * Returns the baseOutputVariableName.
	 * @return String
	 */
	public String getBaseOutputVariableName() {
		return baseOutputVariableName;
	}
	
	/**
	 * Sets the baseOutputVariableName.
	 * @param baseOutputVariableName The baseOutputVariableName to set
	 */
	public void setBaseOutputVariableName(String baseOutputVariableName) {
		this.baseOutputVariableName = baseOutputVariableName;
	}
	
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}
	public String getWebserviceId() {
		return webserviceId;
	}
	/**
	 * Any parse failure, including a null id, is swallowed and gives -1.
	 */
	public int getWebserviceIdAsInt() {
		int anId = -1;
		try {
			anId = Integer.parseInt(getWebserviceId());
		} catch (Exception e) {
		}
		return anId;
	}
	/* 
	 * Sets the ID from an int value.
	 * @see com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO#setTheID(int)
	 */
	public void setTheID(int theID) {
		// The ID is stored as a String. For example, 42 becomes "42".
		setId(Integer.toString(theID));
	}
	public void setWebserviceId(String webserviceId) {
		this.webserviceId = webserviceId;
	}
	public void setWebserviceId(int theID) {
		setWebserviceId(Integer.toString(theID));
	}
	public String getReturnClassName() {
		return returnClassName;
	}
	public void setReturnClassName(String returnClassName) {
		this.returnClassName = returnClassName;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public boolean isCopyOutputAsGlobalVariable() {
		return copyOutputAsGlobalVariable;
	}
	public void setCopyOutputAsGlobalVariable(boolean copyOutputAsGlobalVariable) {
		this.copyOutputAsGlobalVariable = copyOutputAsGlobalVariable;
	}
}
