package com.ibm.frameworks.industrial.bpel.helper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.ServiceVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.text.MessageFormat;
import java.util.ArrayList;

public class BpelGenerationHelper {

	/**
	 * write out the closing statement block for the java snippet. 
	 * @param buffer
	 */
	private void writeJavaSnippetClosure(StringBuffer buffer) {
		// statement elements closing tags
		buffer.append("\n\t\t");
		// The closing tags are written in reverse order of how they were opened: try/catch, case
		// snippet, code, script, then snippet.
		buffer.append(ServerSideMessageHelper.getFormattedDebugMessage(
				ServerSideMessageHelper.serverSideFacade, 
				"bpelJavaTryCatchStmtEnd", null));
		
		buffer.append("\n\t\t");
		buffer.append(ServerSideMessageHelper.getFormattedDebugMessage(
				ServerSideMessageHelper.serverSideFacade, 
				"bpelCaseJavaSnippetEnd", null));
		
		buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(
				ServerSideMessageHelper.serverSideFacade,
				"bpelJavaCodeStmtEnd", null));
		
		buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(
				ServerSideMessageHelper.serverSideFacade,
				"bpelJavaScriptStmtEnd", null));
		
		buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(
				ServerSideMessageHelper.serverSideFacade,
				"bpelJavaSnippetStmtEnd", null));
	}
	
	/*
	 * Finds the name of the object from its path 
	 */
	private String findFldNameStr(String path) {
		// The path must not be null; surrounding whitespace is ignored.
		String field = path.trim();
		// For "/a/b/c" this keeps "/b/c": the index is found in the string without its first
		// slash, so adding 1 lands on the second slash, and the slash is kept. With no second
		// slash, indexOf gives -1 and the whole string is kept.
		if (field.startsWith("/")) field = field.substring(field.substring(1).indexOf("/") + 1);
		else {
			// Without a leading slash, "a/b" becomes "/b"; a string with no slash, or one starting
			// with a slash after trimming, is left unchanged.
			int i = field.indexOf("/");
			if (i > 0) {
				field = field.substring(i);
			} 
		}
		// Only one trailing slash is dropped, so "/b//" becomes "/b/".
		if (field.endsWith("/")) field = field.substring(0, field.length() - 1);
		return field;
	}
	
	/*
	 * Checks if the toField is an array;
	 */
	private boolean isToFieldAnArray(String toField) {
		// A setter string that contains "setList(" marks the target field as a list, and list
		// targets go through a conversion macro or a copied list instead of a plain value.
		if (toField.indexOf("setList(") > -1) return true;
		else return false;
	}
	
	private void buildMacroStmtScript(StringBuffer buffer, String toStmt, String toFieldType,
			ProcessAssignActivityVO assignActivity, ArrayList wsdlDataList) {
		
		// The generated code uses a macro instance built from the assign activity's class name, so
		// that name must be set before this runs. The result is cleared first, so the setter runs
		// only when the macro produced a value.
		buffer.append("\n\t\t\t").append(" assignMacro = new ").append(assignActivity.getMacroClassName())
			.append("();");
		buffer.append("\n\t\t\t").append(" rsltObj = null;");
		buildFromVariableMacroSegment(buffer, assignActivity.getFromFields(), 
				wsdlDataList, 0, false);
		
		buffer.append("\n\t\t\t").append(" assignMacro.setParameterValues(objectArray); ");
		buffer.append("\n\t\t\t");
		buffer.append(" if(assignMacro.isReadyToPerform()) {").append(
		"\n\t\t\t\t  assignMacro.execute(); \n\t\t\t\t");
		buffer.append(" rsltObj = assignMacro.getResult();  \n\t\t\t } \n\t\t\t");
		buffer.append(" if(rsltObj != null) { \n\t\t\t\t");
		// Both branches fill placeholder {0} of the setter template with the variable name
		// rsltObj.
		if (isToFieldAnArray(toStmt)) buffer.append(MessageFormat.format(toStmt, new String [] {"rsltObj"}));
		else buffer.append(MessageFormat.format(toStmt, new String [] {"rsltObj"}));
		buffer.append("\n\t\t\t }");
	}
	
	/**
	 * Write out the java code element for the current assign activity. 
	 * @param buffer
	 * @param assignActivity
	 * @param wsdlDataList
	 * @param assignMsgIndex
	 * @param invokeActivity
	 * @param toVarTypes
	 */
	private void writeJavaSnippetCodeElement(StringBuffer buffer, 
			ProcessAssignActivityVO assignActivity, ArrayList wsdlDataList, int assignMsgIndex, 
			ProcessInvokeActivityVO invokeActivity, ArrayList<String> toVarTypes) {
		String toFieldName = null;
		String toVariableStmt = null;
		String toFieldType = null;
		PartVO[] messageParts = null;
		String toVar = null;
		ServiceVO service = null;
		// Service targets are resolved against the WSDL entry at assignMsgIndex, so wsdlDataList
		// must have an entry at that index.
		if (invokeActivity.isServiceAssignment()) {
			toVar = invokeActivity.getInputVariableName(assignMsgIndex);
			service = ((WsdlData) wsdlDataList.get(assignMsgIndex)).getService();
			messageParts = (invokeActivity.getOperationVO() != null &&
				invokeActivity.getOperationVO().getInParts() != null) ? 
					invokeActivity.getOperationVO().getInParts() : new PartVO[0];
			toFieldName = assignActivity.getToFieldName();
			// A non-blank part name is prefixed to the field path. For part "body" and field "/x"
			// the result is "body/x"; for field "x" a slash is added between them.
			if (assignActivity.getPartName() != null && assignActivity.getPartName().trim().length() > 0)
				toFieldName = (toFieldName.startsWith("/")) ? assignActivity.getPartName().concat(toFieldName) :
					assignActivity.getPartName().concat("/").concat(toFieldName);
			// find the type of to stmt; the last part examined is used for the setter.
			PartVO part = null;
			// The search stops at the first part that yields a type. If no part matches, part is
			// left as the last one tried, or null when there are no in-parts.
			for (int i = 0; i < messageParts.length && toFieldType == null; i++) {
				part = messageParts[i];
				toFieldType = findFieldType(toFieldName, part, service.getParts());
			}
			toVariableStmt = findDAOSetterString(toFieldName, toVar, part, service, toFieldName);
		} else if (invokeActivity instanceof ReplyAssignActivityVO) {
			ReplyAssignActivityVO reply = (ReplyAssignActivityVO) invokeActivity;
			toFieldType = reply.getDataTypeForField(assignActivity.getToFieldName()); 
			toVariableStmt = setVariableStatement(changeFirstLetterCase(assignActivity.getToFieldName(), true), toFieldType, "{0}");
		} else {
			// With neither target kind, nothing is written to the buffer.
			System.out.println("No match in writeJavaSnippetCodeElement. This is not a good thing. ");
			return;
		}

		if (assignActivity.getMacroClassName() != null) {
			// setup macro stmt fields for assignment to services.
			String startStmt = ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, 
					"bpelBOCopyClassName", null);
			// Two more from-fields are added for this macro: the service namespace, then the type
			// of the first from-field. Both are quoted literals. The type is also recorded in
			// toVarTypes. Because the list grows, running this twice on the same activity adds the
			// pair twice.
			if (assignActivity.getMacroClassName().equals(startStmt) && service != null) {
				FromFieldDefinitionVO field = new FromFieldDefinitionVO();
				field.setFromText("\"" + service.getNameSpace() + "\"");
				assignActivity.getFromFields().add(field);
				
				// extract the output type fromField.
				FromFieldDefinitionVO from = (FromFieldDefinitionVO) 
				assignActivity.getFromFields().get(0);
				String objectName = findFieldType(from.getFromFieldName(), 
						from.getFromInvokeActivity().getOutputPart(), 
						service.getParts());
				field = new FromFieldDefinitionVO();
				field.setFromText("\"" + objectName + "\"");
				assignActivity.getFromFields().add(field);
				toVarTypes.add(objectName);
			}
			
			buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
		} else {
			String toVarName = null;
			String fromFieldName = null;
			// find the input set. if it uses a boCopy or a copy of an output var.
			
			FromFieldDefinitionVO fmsField = (FromFieldDefinitionVO) 
				assignActivity.getFromFields().get(0);
			// A literal source goes to a list target through the string conversion macro, which
			// receives the type and a "," separator; otherwise it becomes a typed constant.
			if (fmsField.isFromText()) {
				if (isToFieldAnArray(toVariableStmt)) {
					setFieldsForStringConversionMacroStmt(toFieldType, assignActivity);
					buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
				} else {
					toVarName = getStaticStatement(toFieldType, fmsField.getFromText());
					buffer.append(MessageFormat.format(toVariableStmt, new String [] {toVarName}));
				}
			} else if (fmsField.getFromInvokeActivity() == null) {
				// assume in variable. if to field is an array
				// then buildMacroStmtScript else
				// create a copy statement if needed and append.
				if (isToFieldAnArray(toVariableStmt)) {
					// without [*] the from value goes through the string conversion macro.
					int index = 0;
					// For a source like "items[*]", index is 5 and the list name is "items".
					// Without [*], the value is treated as a delimited string.
					if ((index = fmsField.getFromFieldName().indexOf("[*]")) < 0) {
						setFieldsForStringConversionMacroStmt(toFieldType, assignActivity);
						buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
					} else { 
						
						// if toFieldType is not a valid basic type, assume it is a BO or an array of a BO
						// and write out a copy statement.
					
						if (!isValidType(toFieldType)) {
							// The output variable name is built from the operation, "ns", the
							// message index and "Out", with its first letter changed. For
							// operation "get" at index 0, this gives "getns0Out" before the case
							// change.
							String inVar = changeFirstLetterCase(fmsField.getFromInvokeActivity().getOperation()
									+ "ns" + Integer.toString(assignMsgIndex) + "Out", true);
							String boCopyStmt = "(boCopy.copy(" + inVar + "))";
							// This must run before the copy expression is appended, so the
							// declaration of the boCopy helper comes first in the snippet.
							checkIfCopyBOused(buffer, boCopyStmt);
							fromFieldName = boCopyStmt.concat(".getList(\"").
								concat(fmsField.getFromFieldName().substring(0, index)).concat("\")");
							buffer.append(MessageFormat.format(toVariableStmt, new String [] {fromFieldName}));
						} else {
							setFieldsForArrayConversionMacroStmt(toFieldType, assignActivity);
							buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
						}
					}	
				} 
				else { 
					fromFieldName = fmsField.getFromFieldName();
					if (fromFieldName.startsWith("/")) fromFieldName = fromFieldName.substring(1);
					String fromVariableStmtSegmentAsBasicType = getVariableStatementSegmentAsBasicType(fromFieldName, null, toFieldType);
					checkIfCopyBOused(buffer, fromVariableStmtSegmentAsBasicType);
					buffer.append(MessageFormat.format(toVariableStmt,
						new String [] {changeFirstLetterCase(
								fromVariableStmtSegmentAsBasicType, true)}));
					
				}
			} else if (fmsField.getFromInvokeActivity() != null) {
				// assume result message. if to field is an array
				// then buildMacroStatement else
				// create a copy statement if needed.
				if (isToFieldAnArray(toVariableStmt))  {
					// without [*] the from value goes through the string conversion macro.
					int index = 0;
					if ((index = fmsField.getFromFieldName().indexOf("[*]")) < 0) {
						setFieldsForStringConversionMacroStmt(toFieldType, assignActivity);
						buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
					} else { 
						
						// if toFieldType is not a valid basic type, assume it is a BO or an array of a BO
						// and write out a copy statement.
						
						if (!isValidType(toFieldType)) {
							String inVar = changeFirstLetterCase(fmsField.getFromInvokeActivity().getOperation()
									+ "ns" + Integer.toString(assignMsgIndex) + "Out", true);
							String boCopyStmt = "(boCopy.copy(" + inVar + "))";
							checkIfCopyBOused(buffer, boCopyStmt);
							fromFieldName = boCopyStmt.concat(".getList(\"").concat(
									findFldNameStr(fmsField.getFromFieldName().substring(0, index)))
									.concat("\")");
							buffer.append(MessageFormat.format(toVariableStmt, new String [] {fromFieldName}));
						} else {
							setFieldsForArrayConversionMacroStmt(toFieldType, assignActivity);
							buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
						}
					}	
				} else {
					// A bracketed source without [*] on a non-list target goes through the simple
					// conversion macro.
					if (fmsField.getFromFieldName().indexOf("[") > -1) {
						setFieldsForSimpleConversionMacroStmt(toFieldType, assignActivity);
						buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
					} else {
						// The source's WSDL entry is looked up by the invoke's service URL, which
						// is not necessarily at assignMsgIndex.
						int fromIndex = findMatchingWsdlFileIndex(wsdlDataList, fmsField.getFromInvokeActivity().getServiceURL());
						String fromVar = fmsField.getFromInvokeActivity().getOuputVariableName(fromIndex);
						ServiceVO fromService = ((WsdlData) wsdlDataList.get(fromIndex)).getService();
						fromFieldName = fmsField.getFromFieldName();
						if (fmsField.getPartName() != null && fmsField.getPartName().trim().length() > 0)
							fromFieldName = (fromFieldName.startsWith("/")) ? fmsField.getPartName().
									concat(fromFieldName) : 
										fmsField.getPartName().concat("/").concat(fromFieldName);
						String fromFieldType = findFieldType(fromFieldName, fmsField.getFromInvokeActivity().getOutputPart(), fromService.getParts());
						String fromVarName = getVariableStatementSegmentAsBasicType(fromVar, findFldNameStr(fromFieldName), fromFieldType);
						checkIfCopyBOused(buffer, fromVarName);
						buffer.append(MessageFormat.format(toVariableStmt,new String[] {fromVarName}));
					}
				} 
			}
		}
	}
	
	/**
	 * The helper declaration is written at most once per CDATA section. Only the text after the
	 * last "![CDATA[" is searched, so a new section gets its own declaration. Statements that do
	 * not use boCopy.copy leave the buffer untouched.
	 */
	private void checkIfCopyBOused(StringBuffer buffer, String statement) {
		String cdataStart = "![CDATA[";
		String cdataCtxt = null;
		if (statement.indexOf("boCopy.copy") < 0) return;
		cdataCtxt = buffer.toString();
		cdataCtxt = cdataCtxt.substring(cdataCtxt.lastIndexOf(cdataStart) + cdataStart.length());
		// check if it is within cdata section
		String boCopyStmt = ServerSideMessageHelper.getFormattedDebugMessage(
				ServerSideMessageHelper.serverSideFacade, 
				"bpelCopyBOStmt", null);
		if (cdataCtxt.indexOf(boCopyStmt) < 0) {
			buffer.append("\n\t\t ").append(boCopyStmt);
		}
	}
	
	/**
	 * Each of these setters appends the quoted target type as an extra macro parameter and
	 * replaces the activity's macro class name, so they change the activity passed in.
	 */
	private void setFieldsForSimpleConversionMacroStmt(String assignBasicType, ProcessAssignActivityVO assignActivity) {
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromText("\"" + assignBasicType + "\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		assignActivity.setMacroClassName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
	}
	
	private void setFieldsForArrayConversionMacroStmt(String assignBasicType, ProcessAssignActivityVO assignActivity) {
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromText("\"" + assignBasicType + "\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		assignActivity.setMacroClassName("com.ibm.frameworks.industrial.macro.assignmacros.StringArrayConversionToArrayVariable");
	}
	
	private void setFieldsForStringConversionMacroStmt(String assignBasicType, ProcessAssignActivityVO assignActivity) {
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromText("\"" + assignBasicType + "\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		
		field = new FromFieldDefinitionVO();
		// The second parameter is a quoted comma, used as the separator when the string is split
		// into the array.
		field.setFromText("\",\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		
		assignActivity.setMacroClassName("com.ibm.frameworks.industrial.macro.assignmacros.StringConversionToArrayVariable");
	}
}
