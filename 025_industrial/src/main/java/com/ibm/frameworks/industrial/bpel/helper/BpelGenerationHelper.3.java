package com.ibm.frameworks.industrial.bpel.helper;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.LoggerActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.util.ArrayList;
import java.util.Hashtable;

public class BpelGenerationHelper {
	private class VariableInformation {
		private String variableName;
		private String pathName = null;
		private String fieldName = null;
		private String dataType = null;
		private String dataValue = null;
		
		/**
		 * @return Returns the dataType.
		 */
		public String getDataType() {
			return dataType;
		}
		/**
		 * @param dataType The dataType to set.
		 */
		public void setDataType(String dataType) {
			this.dataType = dataType;
		}
		/**
		 * @return Returns the pathName.
		 */
		public String getPathName() {
			return pathName;
		}
		/**
		 * @param pathName The pathName to set.
		 */
		public void setPathName(String pathName) {
			this.pathName = pathName;
		}
		/**
		 * @return Returns the variableName.
		 */
		public String getVariableName() {
			return variableName;
		}
		/**
		 * @param variableName The variableName to set.
		 */
		public void setVariableName(String variableName) {
			this.variableName = variableName;
		}
		/**
		 * @return Returns the dataValue.
		 */
		public String getDataValue() {
			return dataValue;
		}
		/**
		 * @param dataValue The dataValue to set.
		 */
		public void setDataValue(String dataValue) {
			this.dataValue = dataValue;
		}
		/**
		 * @return Returns the fieldName.
		 */
		public String getFieldName() {
			return fieldName;
		}
		/**
		 * @param fieldName The fieldName to set.
		 */
		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}
	}

	private int operationStatementNumber;

	
	/**
	 * Builds the reply sent by the global fault handler. The error code is set to -1, the error
	 * reason assignment is dropped, and each message field gets a type-based default value.
	 */
	private ReplyAssignActivityVO buildCatchAllReplyAssignmentStmt(MessageDefinitionVO messageVO) {
		ReplyAssignActivityVO replyVO = new ReplyAssignActivityVO(null, messageVO);
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		String errorCodeVariable = formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelOutputFieldErrorCode", null), true);
		String errorReasonVariable = formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelOutputFieldErrorReason", null), true);
		// The reply assignments come from ReplyAssignActivityVO, built with no activity and this
		// message. Only the error code and error reason targets are touched here. Their names are
		// the default variable prefix joined to the field name with its first letter changed,
		// compared ignoring case.
		for (int i = 0; i < replyVO.getAssignmentStatements().size(); i++) {
			ProcessAssignActivityVO assignVO = (ProcessAssignActivityVO) replyVO.getAssignmentStatements().get(i);
			if (assignVO.getToFieldName().equalsIgnoreCase(errorCodeVariable)) {
				((FromFieldDefinitionVO) assignVO.getFromFields().get(0)).setFromText("-1");
			}
			else if (assignVO.getToFieldName().equalsIgnoreCase(errorReasonVariable)) {				
				// Removing by index while the loop goes on shifts the next statement into slot i,
				// and the loop then skips it. The code relies on the error-reason assignment not
				// being followed by one that also needs handling.
				replyVO.getAssignmentStatements().remove(i);
			}
		}
		// With a null message or null fields, the reply holds only the adjusted default
		// assignments. Both branches return the same object.
		if ((messageVO != null) && (messageVO.getFields() != null)) {
			for (int i = 0; i < messageVO.getFields().length; i++) {
				ProcessAssignActivityVO assignVO = new ProcessAssignActivityVO(replyVO);
				assignVO.setToFieldName(changeFirstLetterCase(messageVO.getFields()[i].getName(), true));
				FromFieldDefinitionVO fromField = new FromFieldDefinitionVO();
				// Matching uses startsWith on the lower-cased type, so "integer" matches "int" and
				// "dateTime" matches "date". A type matching none of these prefixes still gets an
				// assignment, with a FromFieldDefinitionVO whose text is never set.
				if (messageVO.getFields()[i].getType().toLowerCase().startsWith("string")) {
					fromField.setFromText("new String()");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("int")) {
					fromField.setFromText("0");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("long")) {
					fromField.setFromText("0");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("double")) {
					fromField.setFromText("0");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("short")) {
					fromField.setFromText("0");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("float")) {
					fromField.setFromText("0");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("boolean")) {
					fromField.setFromText("(new Boolean(false)).booleanValue()");
				}
				else if (messageVO.getFields()[i].getType().toLowerCase().startsWith("date")) {
					fromField.setFromText("new java.util.Date()");
				}
				assignVO.getFromFields().add(fromField);
			}
			return replyVO;
		}
		else {
			return replyVO;
		}
	}
	        
	/**
	 * Writes the global fault handler: a Java snippet that sets and prints the error reason, then
	 * a reply built from the catch-all assignments. It returns the next free stanza index. The
	 * header uses the incoming index, and the snippet starts one after it.
	 */
	private int buildGlobalCatchAll(int index, StringBuffer buffer, MessageDefinitionVO messageVO, ArrayList wsdlList, String namespace, ArrayList importList) {
		int stanzaIndex = index;
        buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelGlobalFaultHeaderStmt", new String[] {Integer.toString(stanzaIndex++)}));
        int snippetIndex = writeJavaSnippetBeginning(buffer, stanzaIndex, "GlobalErrorHandler", false);
        String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
        String errorReasonVariable = formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelOutputFieldErrorReason", null), true);
		buffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelGlobalFaultErrorRsnSetterStmt", new String[] {errorReasonVariable}));
		buffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelGlobalFaultHandlerStmt", new String[] {namespace, "{" + getOutputVariableNameString(importList, wsdlList) + "}"}));
		buffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelGlobalFaultErrorPrintStmt", new String[] {namespace, errorReasonVariable}));
		writeJavaSnippetClosure(buffer);
		// Index -1 makes handleAssignmentStatements work without a particular WSDL. Null variables
		// means no variable tracking for this reply.
		int replyIndex = buildReplyStanzaOfBpelFile(handleAssignmentStatements(snippetIndex, buffer, buildCatchAllReplyAssignmentStmt(messageVO), wsdlList, -1, null), buffer, namespace, messageVO);
		buffer.append("\n" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelGlobalFaultFooterStmt", null));
		return replyIndex;
	}
	
	/**
	 * Returns a comma-separated list of the input variable names followed by each output variable
	 * that has fields in some WSDL part. This string fills the braces passed to the global fault
	 * handler statement.
	 */
	private String getOutputVariableNameString(ArrayList stanzaLines, ArrayList wsdlList) {
		String nameAttr = "name=\"";
		String namespacePrefix = "ns";
		String typeAttr = "messageType=\"";
		String emptyText = "";

		// The last element of stanzaLines is not a line of text. It is the ArrayList of input
		// fields, which is why the loop below stops one short of the end. An empty list throws
		// here.
		String inputVariableNameString = getInputVariableNameString((ArrayList) stanzaLines.get(stanzaLines.size()-1));
		for (int i = 0; i < stanzaLines.size()-1; i++) {
			String lineText = (String) stanzaLines.get(i);
			String messageText = lineText;
			
			int indexOf = lineText.indexOf(nameAttr);
			if (indexOf > -1) {
				String afterName = lineText.substring(indexOf + nameAttr.length());
				int quoteIndex = afterName.indexOf("\"");
				if (quoteIndex > -1) {
					String nameValue = afterName.substring(0, quoteIndex);
					// Only variables whose name ends in "out", ignoring case, count as outputs.
					// The base name drops everything from the last "ns". For example,
					// "GetItemns0Out" gives "GetItem".
					if (nameValue.toLowerCase().endsWith("out")) {
						int lastIndexOf = nameValue.lastIndexOf(namespacePrefix);
						String baseName = nameValue;
						if (lastIndexOf > -1) {
							baseName = nameValue.substring(0, lastIndexOf);
						}

						int typeIndex = messageText.indexOf(typeAttr);
						if (typeIndex > -1) {
							String afterType = messageText.substring(typeIndex + typeAttr.length());
							// The message type is the text between the first colon and the next
							// quote. For example, messageType="ns2:ItemPart" gives "ItemPart". If
							// the line has no colon, indexOf returns -1 and the whole value after
							// the attribute is used.
							String afterColon = afterType.substring(afterType.indexOf(":") + 1);
							messageText = afterColon.substring(0, afterColon.indexOf("\""));
						}

						if (isOutputVariableNotEmpty(baseName, messageText, wsdlList) == true) {
							if (inputVariableNameString.length() > 0) {
								inputVariableNameString += "," + nameValue;
							}
							else {
								inputVariableNameString += nameValue;
							}
						} 
					}
				}
			}
		}
		
		return inputVariableNameString;
	}

	private boolean isOutputVariableNotEmpty(String baseName, String partName, ArrayList wsdlList) {
		boolean hasFields = true;
		boolean found = false;
		
		// A name that isValidType accepts, presumably a simple type, or an empty name leaves found
		// false, so the method returns false. A match is reported only for a WSDL part with this
		// exact name and at least one field.
		if ((partName != null) && (partName.length() > 0) && (isValidType(partName) == false)) {
			for (int wsdlIndex = 0; (wsdlIndex < wsdlList.size()) && (found == false); wsdlIndex++) {
				WsdlData wsdl = (WsdlData) wsdlList.get(wsdlIndex);
				for (int partIndex = 0; (partIndex < wsdl.getService().getParts().length) && (found == false); partIndex++) {
					if (wsdl.getService().getParts()[partIndex].getName().equals(partName)) {
						found = true;
						hasFields = ((wsdl.getService().getParts()[partIndex].getFields() == null) || (wsdl.getService().getParts()[partIndex].getFields().length < 1)) ? false : true;
					}
				}
			}
		}
		
		// Equivalent to found && hasFields. The search stops at the first matching part across all
		// WSDLs.
		return ((hasFields == false) || (found == false)) ? false : true;
	}

	private String getInputVariableNameString(ArrayList fields) {
		String names = "";
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		// The last field is never looked at. The scan stops at the first field that starts with
		// the default prefix and whose name does not contain "eventid". This relies on the
		// generated default fields coming after the user fields.
		for (int i = 0; i < fields.size() - 1; i++) {
			FieldDefinitionVO field = (FieldDefinitionVO) fields.get(i);
			if ((field.getName().startsWith(formattedDebugMessage) == true) && (field.getName().toLowerCase().indexOf("eventid") < 0)) {
				break;
			}
			else if (names.length() > 0) {
				names += ("," + changeFirstLetterCase(field.getName(), true));
			}
			else {
				names += changeFirstLetterCase(field.getName(), true);
			}
		}
		return names;
	}
	
	private void buildPartnerLinkStanzaOfBpelFile(StringBuffer buffer, ArrayList wsdlList, Hashtable urlImports, String processName) {
		String handledNames = "";
		
		for (int i = 0; i < wsdlList.size(); i++) {
			WsdlData wsdl = (WsdlData) wsdlList.get(i);
			// Every WSDL must have an entry in urlImports under its original URL, with at least
			// one element. Otherwise imports.get(0) fails. Its first element is the import name
			// used for the partner link.
			ArrayList imports = (ArrayList) urlImports.get(wsdl.getOriginalUrl());
			// The file name is the text after the last "/", or the whole URL when it has no slash.
			int lastIndexOf = wsdl.getOriginalUrl().lastIndexOf("/");
			String fileName = wsdl.getOriginalUrl();
			if (lastIndexOf > -1) {
				fileName = wsdl.getOriginalUrl().substring(lastIndexOf+1);
			}
			buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelImportPLWsdl", new String[] {fileName, (String) imports.get(0)}));
		}
		
		buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlHeader", null));		
		buffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlProcess", new String[] {changeFirstLetterCase(processName, true)}));

		for (int i = 0; i < wsdlList.size(); i++) {
			WsdlData wsdl = (WsdlData) wsdlList.get(i);
			for (int portIndex = 0; portIndex < wsdl.getService().getPorts().length; portIndex++) {
				for (int bindingIndex = 0; bindingIndex < wsdl.getService().getPorts()[portIndex].getBindings().length; bindingIndex++) {
					// handledNames is a plain concatenation with no separator. A port type that is
					// a substring of one already written may therefore be treated as handled. The
					// result depends on isServiceAlreadyHandled.
					if (!isServiceAlreadyHandled(wsdl.getService().getPorts()[portIndex].getBindings()[bindingIndex].getPortTypeName(), handledNames)) {
						buffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlFunction", new String[] {wsdl.getService().getPorts()[portIndex].getBindings()[bindingIndex].getPortTypeName()}));
						handledNames += wsdl.getService().getPorts()[portIndex].getBindings()[bindingIndex].getPortTypeName();
					}
				}
			}
		}
		buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlFooter", null));
	}
	
	private int buildActivityStatements(int index, StringBuffer buffer, ProcessActivitiesVO[] activities, ArrayList wsdlList, ArrayList importList, String namespace, MessageDefinitionVO messageVO, ArrayList<VariableInformation> variables) {
		int current = index;
		for (int activityIndex = 0; activityIndex < activities.length; activityIndex++) {
			current = writeNextOperation(current, buffer, activities[activityIndex], wsdlList, importList, namespace, messageVO, variables);
		}
		return current;
	}
	
	private ProcessSwitchVO createDebugLoggingStatement(ProcessInvokeActivityVO invokeVO) {
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		ProcessSwitchVO switchVO = new ProcessSwitchVO();
		switchVO.addCase(new ProcessCaseStatementVO());
		LoggerActivityVO loggerVO = new LoggerActivityVO(switchVO);
		// The logger is tied to the current operationStatementNumber. It must be built before
		// wrapOperationInEnableCheck increments that number, so the logger and the enable check
		// share one number.
		loggerVO.initializeFrom(invokeVO, operationStatementNumber);
		((ProcessCaseStatementVO) switchVO.getCases().get(0)).setFirstOperation(loggerVO);
		switchVO.setChildren(null);
		loggerVO.setChildren(null);
		((ProcessCaseStatementVO) switchVO.getCases().get(0)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.NumberGreaterThan");
		ArrayList conditionFields = new ArrayList();
		FromFieldDefinitionVO nameField = new FromFieldDefinitionVO();
		nameField.setFromFieldName(formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelInputFieldDebugProc", null), true));
		conditionFields.add(nameField);
		FromFieldDefinitionVO textField = new FromFieldDefinitionVO();		
		textField.setFromText("new Integer(0)");
		conditionFields.add(textField);		
		((ProcessCaseStatementVO) switchVO.getCases().get(0)).setConditionFields(conditionFields);		
		return switchVO;
	}
	
	/**
	 * Wraps an invoke in a switch whose single case runs it only when the enable/disable input
	 * marks this operation number as enabled. The invoke is flagged so it is not wrapped again.
	 * Its successors move onto the switch, so they run whether or not the invoke is enabled.
	 */
	private ProcessActivitiesVO wrapOperationInEnableCheck(ProcessInvokeActivityVO invokeVO) {
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		invokeVO.setInvokeWrappedInEnabledCondition(true);
		ProcessSwitchVO switchVO = new ProcessSwitchVO();
		switchVO.addCase(new ProcessCaseStatementVO());
		((ProcessCaseStatementVO) switchVO.getCases().get(0)).setFirstOperation(invokeVO);
		switchVO.setChildren(invokeVO.getNext());

		// Debug logging is attached only when the invoke has an output part with at least one
		// field, since there is nothing to log otherwise.
		if ((invokeVO.getOutputPart() == null) || (invokeVO.getOutputPart().getFields() == null) || (invokeVO.getOutputPart().getFields().length <= 0)) {
			invokeVO.setChildren(null);
		}
		else {
			invokeVO.setChildren(createDebugLoggingStatement(invokeVO));
		}
		
		((ProcessCaseStatementVO) switchVO.getCases().get(0)).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.IsEnabledActivity");
		ArrayList conditionFields = new ArrayList();
		FromFieldDefinitionVO nameField = new FromFieldDefinitionVO();
		nameField.setFromFieldName(formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelInputFieldEnableDisableStr", null), true));
		conditionFields.add(nameField);
		FromFieldDefinitionVO numberField = new FromFieldDefinitionVO();
		// Each wrapped invoke takes the next operation number. Numbering therefore follows the
		// order in which invokes are reached during generation.
		numberField.setFromText("new Integer(" + operationStatementNumber++ + ")");
		conditionFields.add(numberField);
		((ProcessCaseStatementVO) switchVO.getCases().get(0)).setConditionFields(conditionFields);
		
		return switchVO;
	}
	
	/**
	 * Writes one activity and, recursively, its successors. It returns the next free stanza index.
	 * A null activity writes nothing and leaves the index unchanged.
	 */
	private int writeNextOperation(int index, StringBuffer buffer, ProcessActivitiesVO activityVO, ArrayList wsdlList, ArrayList importList, String namespace, MessageDefinitionVO messageVO, ArrayList<VariableInformation> variables) {
		int current = index;
       	
       	if (activityVO == null) {
       		return current;
       	}
       	
       	if (activityVO.getOperationType().equalsIgnoreCase("reply")) {
       		current = buildReplyStanzaOfBpelFile(handleAssignmentStatements(current, buffer, (ProcessInvokeActivityVO)activityVO, wsdlList, -1, variables), buffer, namespace, messageVO);
       	}
       	else if (activityVO.getOperationType().equalsIgnoreCase("invoke")) {
       		ProcessInvokeActivityVO invokeVO = (ProcessInvokeActivityVO) activityVO;
       		
       		if (invokeVO.getOperationVO() == null) {
       			// When no operation is bound yet, the one matching the service URL is looked up
       			// first. A URL with no matching WSDL depends on what findMatchingWsdlFileIndex
       			// returns.
       			findMatchingOperationVO((WsdlData) wsdlList.get(findMatchingWsdlFileIndex(wsdlList, invokeVO.getServiceURL())), invokeVO);
       		}
       		
			if (invokeVO.isInvokeWrappedInEnabledCondition() == true) {			
	       		int wsdlIndex = findMatchingWsdlFileIndex(wsdlList, invokeVO.getServiceURL());
	       		current = handleAssignmentStatements(current, buffer, invokeVO, wsdlList, wsdlIndex, variables);
	       		String portType = findWsdlPortType(wsdlList, invokeVO.getServiceURL(), invokeVO.getPort());
	       		int importIndex = findImportNameSpaceIndex(wsdlList, wsdlIndex, importList) + 1;
	       		// Variable names are the operation, "ns", the WSDL index and "In" or "Out", with
	       		// the first letter changed. A positive output variable index is appended to tell
	       		// apart repeated calls. For example, "getItem" in WSDL 0 with index 2 gives
	       		// "GetItemns0Out2".
	       		String outputName = changeFirstLetterCase(invokeVO.getOperation() + "ns" + Integer.toString(wsdlIndex) + "Out", true);
	       		if (invokeVO.getOutputVariableIndex() > 0) {
	       			outputName += Integer.toString(invokeVO.getOutputVariableIndex());
	       		}
	       		// current is used for the invoke's name and its final argument, then incremented,
	       		// so each invoke gets a unique stanza number.
	       		buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelInvokeStmt", new String[] {changeFirstLetterCase(invokeVO.getOperation() + "ns" + Integer.toString(wsdlIndex) + "In", true), outputName, invokeVO.getOperation(), invokeVO.getOperation() + Integer.toString(current), Integer.toString(importIndex), portType, portType, Integer.toString(current++)}));
	    		if (activityVO.getNext() != null) {
	    			current = writeNextOperation(current, buffer, activityVO.getNext(), wsdlList, importList, namespace, messageVO, variables);
	    		}
			}
			else {
				// The first time an invoke is reached it is replaced by its enable-check switch.
				// The recursive call then writes the switch, which reaches this invoke again with
				// the flag set.
				current = writeNextOperation(current, buffer, wrapOperationInEnableCheck(invokeVO), wsdlList, importList, namespace, messageVO, variables);
			}
       	}
       	else if (activityVO.getOperationType().equalsIgnoreCase("switch")) {
       		current = handleSwitchStatement(current, buffer, activityVO, wsdlList, importList, namespace, messageVO, variables);
       	}
       	else if (activityVO.getOperationType().equalsIgnoreCase("while")) {
       		current = handleWhileStatement(current, buffer, activityVO, wsdlList, importList, namespace, messageVO, variables);
       	}       		
       	else if (activityVO.getOperationType().equalsIgnoreCase("subflow")) {
       		// subflow activities produce no output
       	}
       	else if (activityVO.getOperationType().equalsIgnoreCase("log")) {
       		LoggerActivityVO loggerVO = (LoggerActivityVO) activityVO;
       		current = handleLoggerStatement(current, buffer, loggerVO, wsdlList, findMatchingWsdlFileIndex(wsdlList, loggerVO.getServiceURL()));
       	}

       	return current;
	}
	
	/**
	 * Returns true when any field of partVO has a type naming another part that itself has a field
	 * of a non-simple type. Only the first part with that name is checked. A null partVO gives
	 * false, but null fields in a non-null part throw.
	 */
	private boolean doesToStructureContainComplexType(PartVO partVO, PartVO[] parts) {
		if (partVO != null) {
			for (int i = 0; i < partVO.getFields().length; i++) {
				for (int partIndex = 0; partIndex < parts.length; partIndex++) {
					if ((parts[partIndex] != null) && (parts[partIndex].getName().equals(partVO.getFields()[i].getType()))) {
						if (doesInputFieldsContainComplexType(parts[partIndex]) == true) {
							return true;
						}
						break;
					}
				}
			}
			return false;
		}
		else {
			return false;
		}
	}

	/**
	 * Returns true at the first field whose type isValidType rejects. A null part gives false.
	 */
	private boolean doesInputFieldsContainComplexType(PartVO partVO) {
		if (partVO != null) {
			for (int fieldIndex = 0; fieldIndex < partVO.getFields().length; fieldIndex++) {
				if (isValidType(partVO.getFields()[fieldIndex].getType()) == false) {
					return true;
				}
			}
			return false;
		}
		else {
			return false;
		}
	}
}
