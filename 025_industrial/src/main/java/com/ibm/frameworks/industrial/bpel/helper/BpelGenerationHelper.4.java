package com.ibm.frameworks.industrial.bpel.helper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.LoggerActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.ServiceVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.util.ArrayList;

public class BpelGenerationHelper {

	private int operationStatementNumber;

	private class VariableInformation {
		private String variableName;
		private String pathName=null;
		private String fieldName=null;
		private String dataType=null;
		private String dataValue=null;

		public String getDataType() {
			return dataType;
		}

		public void setDataType(String dataType) {
			this.dataType = dataType;
		}

		public String getPathName() {
			return pathName;
		}

		public void setPathName(String pathName) {
			this.pathName = pathName;
		}

		public String getVariableName() {
			return variableName;
		}
		public void setVariableName(String variableName) {
			this.variableName = variableName;
		}
		public String getDataValue() {
			return dataValue;
		}
		public void setDataValue(String dataValue) {
			this.dataValue = dataValue;
		}

		public String getFieldName() {
			return fieldName;
		}

		public void setFieldName(String fieldName) {
			this.fieldName = fieldName;
		}

	}


	private boolean isCopyFromAssignmentPossible(ProcessAssignActivityVO[] allAssignmentStatementVO, PartVO outServicePart, PartVO[] allServicesParts) {


		/* A target structure containing a complex type cannot be filled by plain copy statements. */
		if(allServicesParts!=null &&(doesToStructureContainComplexType(outServicePart, allServicesParts))) {
			return false;
		}

		for(int i=0;i<allAssignmentStatementVO.length ;i++) {

			if((allAssignmentStatementVO[i].getToFieldName()==null) || (allAssignmentStatementVO[i].getToFieldName().trim().length()<1) || (allAssignmentStatementVO[i].getFromFields().size()<1)) {
				continue;
			}

			if((allAssignmentStatementVO[i].getMacroClassName()!=null) || (allAssignmentStatementVO[i].getToFieldName().indexOf("[")>=0)) {
				return false;
			}
			FromFieldDefinitionVO tmpFromFld = (FromFieldDefinitionVO)allAssignmentStatementVO[i].getFromFields().get(0);

			if(tmpFromFld.isFromText()==false) {
				if(tmpFromFld.getFromFieldName().indexOf("[")>=0) {
					return false;
				}
			}
		}// end of for


		return true;
	}

	private boolean isValidType(String type) {
		/* Basic data type */
		for(int index=0;index<validDataTypes.length;index++) {
			if(validDataTypes[index].equalsIgnoreCase(type)) {
				return true;
			}
		}// for
		return false;
	}

	/**
	 * Follows the given field path through the parts and returns the variable setter statement
	 * for the field it ends at, or the path unchanged when no field matches.
	 */
	private String findDAOSetterString(String fromFld, String variableName, PartVO sourcePart, ServiceVO serviceVO, String toFld) {


		String tmpFromField = fromFld;

		// Only one leading slash is dropped, so "//a" is still read with an empty first segment.
		if(tmpFromField.startsWith("/")) {
			tmpFromField = tmpFromField.substring(1);
		}
		String tmpName = tmpFromField;
		int nextIndex=-1;

		/* Slash is there. */
		if(tmpFromField.indexOf("/")>-1) {
			nextIndex =  tmpFromField.indexOf("/");
			tmpName = tmpFromField.substring(0,nextIndex);
		}

		for(int index=0;index<sourcePart.getFields().length;index++) {

			/* Field names are compared ignoring the case. */
			if(sourcePart.getFields()[index].getName().equalsIgnoreCase(tmpName)==false) {
				continue;
			}

			// The setter is built from this field when it is a basic type, when no slash followed
			// the first segment, or when the path ends right after the slash (as in "a/"); only
			// otherwise does the search descend into the field's part.
			if(isValidType(sourcePart.getFields()[index].getType()) || (nextIndex <= -1) || (tmpFromField.length() <= nextIndex + 1)) {
				return setVariableStatementSegment(variableName,findFldNameStr(toFld),sourcePart.getFields()[index].getType(), "{0}",sourcePart.getFields()[index].isArray());
			}

			PartVO newSourceVO = findPartVO(sourcePart, sourcePart.getFields()[index].getName(), serviceVO);
			// If findPartVO returns the same part, no deeper part exists; the loop then moves on
			// to the next field instead of recursing on the same part forever.
			if(newSourceVO!=sourcePart) {
				// Recursion drops the first segment: "/order/item/qty" is tried as "item/qty" in
				// the part found for "order".
				return findDAOSetterString(tmpFromField.substring(nextIndex+1), variableName, newSourceVO, serviceVO, toFld);
			}
		}// end of for

		/* No matching field: return the input path unchanged. */
		return fromFld;
	}


	private int findNameSpaceIndex(ArrayList namespace_repository, String nameStr) {

		int tmpIDX = 0;
		// The index returned equals the list size when the name is absent; callers read an index
		// at or past the size as "not found".
		for(;tmpIDX<namespace_repository.size();tmpIDX++) {
			String tmpNamespace = (String)namespace_repository.get(tmpIDX);
			if(tmpNamespace.equals(nameStr)) {
				break;
			}
		}

		return tmpIDX;
	}

	private void checkForNewNameSpace(StringBuffer genBuf,ArrayList<String> namespace_repository,String namespaceStr) {
		// A null namespace adds nothing and writes no declaration.
		if(namespaceStr == null )
			return;

		// A namespace is appended and declared once; its index in the list (size minus one after
		// adding) is the number written into the declaration, so entries must never be removed or
		// reordered.
		int tmpNamespaceIdx = findNameSpaceIndex(namespace_repository,namespaceStr);

		if(tmpNamespaceIdx >= namespace_repository.size()) {
			namespace_repository.add(namespaceStr);
			genBuf.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAODefinitionStmtOne", new String[]{namespaceStr, Integer.toString(namespace_repository.size()-1),"{","}"}));
		}

		return;
	}



	private void buildDAODefinitions(StringBuffer daoDefBuffer, PartVO sourcePart, ServiceVO serviceVO, int level, ArrayList<String> pathName, ArrayList allocatedPartInfo, ArrayList<VariableInformation> daoVariablesInfoRepository) {

		for(int index=0;index<sourcePart.getFields().length;index++) {
			// An array of a complex type gets a single array setter for its whole path and is
			// never descended into.
			if(isValidType(sourcePart.getFields()[index].getType())==false && sourcePart.getFields()[index].isArray()) { /* Array with S complex type. */
				StringBuffer tmpStBuf = new StringBuffer();
				// Entry 0 of pathName is the variable name; entries from 1 on are "/segment"
				// pieces, so joining them rebuilds the field path, for example ["in", "/order"]
				// plus field "items" gives "/order/items".
				for(int tmpIndex=1;tmpIndex<pathName.size() ;tmpIndex++) {
					tmpStBuf.append(pathName.get(tmpIndex));
				}
				tmpStBuf.append("/"+sourcePart.getFields()[index].getName());
				daoDefBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAOSetArrayStmtOne", new String[]{pathName.get(0), findFldNameStr(tmpStBuf.toString())}));
				continue;
			}
			// Basic fields below the top level, and fields whose type is already in
			// allocatedPartInfo, only fill in an existing variable entry rather than creating a
			// new one.
			if((level>=1 && isValidType(sourcePart.getFields()[index].getType())) || shouldAllocatePart(allocatedPartInfo,sourcePart.getFields()[index].getType())==false) {
				if(isValidType(sourcePart.getFields()[index].getType())) {
					setvariableInfo(daoVariablesInfoRepository,sourcePart.getFields()[index],pathName);
				}
				continue;
			}
			VariableInformation tmpVarInfo = new VariableInformation();
			daoVariablesInfoRepository.add(tmpVarInfo);
			tmpVarInfo.setVariableName(pathName.get(0));
			tmpVarInfo.setPathName(getVariablePathName(pathName,sourcePart.getFields()[index].getName()));

			if(isValidType(sourcePart.getFields()[index].getType())) {
				tmpVarInfo.setDataType(sourcePart.getFields()[index].getType());
				tmpVarInfo.setDataValue(initializeDataValue(sourcePart.getFields()[index].getType()));
			}


			/* Finding the data type of the part. */
			PartVO newSourceVO = findPartVO(sourcePart, sourcePart.getFields()[index].getName(), serviceVO);
			// A field name already on the current path is not entered again, which stops endless
			// recursion through parts that refer to themselves.
			if(newSourceVO!=sourcePart && pathName.contains("/"+sourcePart.getFields()[index].getName())==false) {

				// The segment is pushed before recursion and popped after it, so pathName is back
				// to its entry state for the next field.
				pathName.add("/"+sourcePart.getFields()[index].getName());
				buildDAODefinitions(daoDefBuffer, newSourceVO, serviceVO, level+1, pathName, allocatedPartInfo, daoVariablesInfoRepository);
				pathName.remove(pathName.size()-1);
			}
		}// end of for
	}

	private String getVariablePathName(ArrayList<String> pathName, String fieldName) {
		String tmpFieldName = "/" + fieldName;
		// With only the variable name in pathName, the result is "/field" when a field name is
		// given, or "/null" when the field name is null.
		if(pathName.size()>1) {
			StringBuffer tmpStBuf = new StringBuffer();
			for(int tmpIDX=1;tmpIDX<pathName.size(); tmpIDX++) {
				tmpStBuf.append(pathName.get(tmpIDX));
			}
			// A null field name returns just the joined path, which setvariableInfo uses to match
			// entries created for the enclosing part.
			if(fieldName!=null) {
				tmpStBuf.append("/"+fieldName);
			}
			return tmpStBuf.toString();
		}
		else {
			return tmpFieldName;
		}
	}

	private void setvariableInfo(ArrayList<VariableInformation> daoVariablesInfoRepository,FieldVO fldVO,ArrayList<String> pathNameList) {

		for (int i = 0; i < daoVariablesInfoRepository.size(); i++) {
			VariableInformation varInfo = daoVariablesInfoRepository.get(i);
			/* Skip variables that already have a value. */
			if(varInfo.getDataValue()!=null) {
				continue;
			}

			/* Check the variable name. */
			if(varInfo.getVariableName().equalsIgnoreCase(pathNameList.get(0))==false) {
				continue;
			}

			String tmpVariableDAOPath = getVariablePathName(pathNameList,null);

			/* Check the path name. */
			if(!((varInfo.getPathName()==null && tmpVariableDAOPath==null) ||
					(varInfo.getPathName()!=null && tmpVariableDAOPath!=null &&
							varInfo.getPathName().equalsIgnoreCase(tmpVariableDAOPath)))	) {

				continue;
			}


			varInfo.setFieldName(fldVO.getName());
			varInfo.setDataType(fldVO.getType());
			varInfo.setDataValue(initializeDataValue(fldVO.getType()));
		}// end of for
	}

	private String initializeDataValue(String type) {
		// Unlisted types fall back to "0", the same value as numeric types.
		String tmpReturn = "0";
		// The type must not be null; the string default is itself a quoted literal so it can be
		// dropped straight into generated Java source.
		if(type.toLowerCase().equals("string")) {
			tmpReturn = "\"0\"";
		}
		else if(type.toLowerCase().startsWith("int") || type.toLowerCase().equals("double") || type.toLowerCase().equals("float") || type.toLowerCase().equals("long")
				|| type.toLowerCase().equals("short") || type.toLowerCase().equals("biginteger") || type.toLowerCase().equals("bigdecimal") || type.toLowerCase().equals("char")
				|| type.toLowerCase().equals("bytes")) {
			tmpReturn = "0";
		}
		else if(type.toLowerCase().equals("boolean")) {
			tmpReturn = "True";
		}
		else if(type.toLowerCase().equals("date") || type.toLowerCase().equals("datetime")) {
			tmpReturn = "2008-01-16";
		}
		return tmpReturn;
	}

	private boolean shouldAllocatePart(ArrayList allocatedPartInfo,String fullType) {
		for(int index=0;index<allocatedPartInfo.size();index++) {
			// Returns false once the type is in the list, matched ignoring case.
			if(fullType.equalsIgnoreCase((String)allocatedPartInfo.get(index))) {
				return false;
			}
		}// end of for
		return true;
	}

	private int handleLoggerStatement(int stepNO, StringBuffer statementBufferer,LoggerActivityVO loggerActivityVO, ArrayList allWsdlData, int wsdlfileIdx) {
		int tmpLastStepNO = stepNO;
		String tmpLoggerPrefix = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDefaultVariablePrefix",null);

		ServiceVO tmpServiceVO = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService();

		tmpLastStepNO = writeJavaSnippetBeginning(statementBufferer, tmpLastStepNO,loggerActivityVO.getAssignStatementDisplayName(wsdlfileIdx));

		statementBufferer.append(" WriteDataObjectToXML writeDataObjectMacro = new WriteDataObjectToXML(); \n\t\t\t");


		// The output variable name is operation + "ns" + WSDL index + "Out" with the first letter
		// changed; an output index above zero is appended, for example "getItem", index 2, output
		// 3 gives the first-letter-changed form of "getItemns2Out" followed by "3".
		String tmpServiceOutputVar = changeFirstLetterCase(new StringBuilder(String.valueOf(loggerActivityVO.getOperation())).append("ns").append(Integer.toString(wsdlfileIdx)).append("Out").toString(),true);
		if(loggerActivityVO.getOutputVariableIndex()>0) {
			tmpServiceOutputVar = new StringBuilder(String.valueOf(tmpServiceOutputVar)).append(Integer.toString(loggerActivityVO.getOutputVariableIndex())).toString();
		}
		statementBufferer.append(" objectArray = new Object[] {").append(tmpServiceOutputVar);
		statementBufferer.append(",\"").append(tmpServiceVO.getNameSpace()).append("\",\"").append(loggerActivityVO.getOperationVO().getOutputname()).append("\"}; \n\t\t\t");

		statementBufferer.append("writeDataObjectMacro.setParameterValues(objectArray);").append("\n\t\t\t").append("if(writeDataObjectMacro.isReadyToPerform()) {").append("\n\t\t\t\t");
		statementBufferer.append("writeDataObjectMacro.execute();").append("\n\t\t\t } \n\t\t\t ");

		statementBufferer.append(" WriteDataToLog writeSysOutMacro = new ").append(ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,"bpelLoggerClassName",null)).append("(); \n\t\t\t");
		// The step number logged is operationStatementNumber minus one, read from the field and
		// not from stepNO.
		statementBufferer.append(" objectArray = new Object[] {writeDataObjectMacro.getResult(),").append(tmpLoggerPrefix).append("EventId,\"").append(operationStatementNumber-1).append("\",\"").append(loggerActivityVO.getOperation()).append("\",\"Exit\"}; \n\t\t\t");
		statementBufferer.append("writeSysOutMacro.setParameterValues(objectArray);").append("\n\t\t\t").append("if(writeSysOutMacro.isReadyToPerform()) {").append("\n\t\t\t\t");
		statementBufferer.append("writeSysOutMacro.execute();").append("\n\t\t\t } \n\t\t\t ");

		writeJavaSnippetClosure(statementBufferer);

		return tmpLastStepNO;
	}


	private int handleAssignmentStatements(int stepNO, StringBuffer statementBufferer, ProcessInvokeActivityVO processInvokeVO, ArrayList allWsdlData, int wsdlfileIdx, ArrayList<VariableInformation> daoVariablesInfoRepository) {

		int tmpLastStepNO = stepNO;

		ArrayList allocatedPartInfo = new ArrayList();

		/* Buffer for storing the copy from and copy to statement. */
		StringBuffer tmpCopyFromToBuffer = new StringBuffer();

		/* Buffer for storing the assign statement created using java snippet. */
		StringBuffer tmpJavaSnippetBuffer = new StringBuffer();

		ProcessAssignActivityVO[] vallAssignmentStatement = null;
		PartVO[] allServicesParts = null;

		vallAssignmentStatement = processInvokeVO.getAssignmentStatementsAsArray();
		// Without WSDL data or with a negative index, allServicesParts stays null and the
		// complex-type check in isCopyFromAssignmentPossible is skipped.
		if(wsdlfileIdx>=0 && allWsdlData!=null) {
			allServicesParts = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService().getParts();
		}

		/* Copy from assignment. */
		boolean tmpCopyFromPosble = isCopyFromAssignmentPossible(vallAssignmentStatement,processInvokeVO.getInputPart(), allServicesParts);
		if(vallAssignmentStatement.length>=1) {


			for(int index=0;index<vallAssignmentStatement.length ;index++) {

				/* There is not mapping between input and output. This is not an error. So simply skip this. */
				if((vallAssignmentStatement[index].getToFieldName()==null) || (vallAssignmentStatement[index].getToFieldName().trim().length()<1) || (vallAssignmentStatement[index].getFromFields().size()<1)) {
					continue;
				}

				if(tmpCopyFromPosble ){

					/* Getting the reference of the FromFieldDefinitionVO of target variable. */
					FromFieldDefinitionVO tmpFromFld = (FromFieldDefinitionVO)vallAssignmentStatement[index].getFromFields().get(0);


					/* Adding the starting copy tag. */
					tmpCopyFromToBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyStart", null));

					/* Creating the copy from element from type is true. */
					if(tmpFromFld.isFromText()) {

						/* Buffering the starting from. */
						tmpCopyFromToBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignFromStaticStart", null));

						/* Adding the text to be copied. */
						tmpCopyFromToBuffer.append(tmpFromFld.getFromText()).append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignFromStaticEnd", null));
					}
					else {

						if(tmpFromFld.getFromInvokeActivity()==null) {
							String tmpFrmField = tmpFromFld.getFromFieldName();

							// Either a leading slash or a backslash is dropped from the source
							// variable path.
							if(tmpFrmField.startsWith("/")|| tmpFrmField.startsWith("\\")) {
								tmpFrmField = tmpFrmField.substring(1);
							}
							tmpCopyFromToBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyFromVariable", new String[]{changeFirstLetterCase(tmpFrmField, true)}));

						}
						else {
							// The source variable name is derived the same way as the logger
							// output variable, using the WSDL index that matches the source
							// invoke's service URL.
							int tmpNsIdx = findMatchingWsdlFileIndex(allWsdlData,tmpFromFld.getFromInvokeActivity().getServiceURL());
							String tmpServiceInputVar = changeFirstLetterCase(new StringBuilder(String.valueOf(tmpFromFld.getFromInvokeActivity().getOperation())).append("ns").append(Integer.toString(tmpNsIdx)).append("Out").toString(),true);

							String tmpFromStr = tmpFromFld.getFromFieldName();

							if((tmpFromFld.getPartName()!=null) && (tmpFromFld.getPartName().trim().length()>0)) {
								// The part name is prefixed with exactly one slash between it and
								// the field path, whether or not the field path began with one.
								tmpFromStr = tmpFromStr.startsWith("/")?new StringBuilder(String.valueOf(tmpFromFld.getPartName())).append(tmpFromStr).toString() : new StringBuilder(String.valueOf(tmpFromFld.getPartName())).append("/").append(tmpFromStr).toString();
							}

							String tmpFrmFldStrVal = tmpFromStr.startsWith("/")?tmpFromStr.substring(1):tmpFromStr;
							int nextSlashIdx = tmpFrmFldStrVal.indexOf("/");
							String tmpVariableName = tmpFrmFldStrVal;
							String tmpPathStr = "";
							// The first segment is the variable name; the rest, slash included, is
							// the path, so "part/a/b" becomes "part" and "/a/b".
							if(nextSlashIdx>-1) {
								tmpVariableName = tmpFrmFldStrVal.substring(0, nextSlashIdx);
								tmpPathStr = tmpFrmFldStrVal.substring(nextSlashIdx);
							}

							if(tmpFromFld.getFromInvokeActivity().getOutputVariableIndex() >0) {
								tmpServiceInputVar = new StringBuilder(String.valueOf(tmpServiceInputVar)).append(Integer.toString(tmpFromFld.getFromInvokeActivity().getOutputVariableIndex())).toString();

							}
							buildAssignCopyFromSegement(tmpCopyFromToBuffer,tmpServiceInputVar, tmpVariableName,tmpPathStr);

						}
					}// else for from statement of copy.
					String tmpToFrmFldStrVal = vallAssignmentStatement[index].getToFieldName();
					if((vallAssignmentStatement[index].getPartName()!=null) && (vallAssignmentStatement[index].getPartName().trim().length()>0)) {
						tmpToFrmFldStrVal = tmpToFrmFldStrVal.startsWith("/")?new StringBuilder(String.valueOf(vallAssignmentStatement[index].getPartName())).append(tmpToFrmFldStrVal).toString() : new StringBuilder(String.valueOf(vallAssignmentStatement[index].getPartName())).append("/").append(tmpToFrmFldStrVal).toString();
					}
					String tmpToFrmFldStrRestVal = tmpToFrmFldStrVal.startsWith("/")?tmpToFrmFldStrVal.substring(1) : tmpToFrmFldStrVal;

					/* Copy to variable for the serviceAssignment. */
					if(processInvokeVO.isServiceAssignment()) {
						int nextSlashIdx = tmpToFrmFldStrRestVal.indexOf("/");
						String tmpVariableName = tmpToFrmFldStrRestVal;
						String tmpPathStr = "";
						if(nextSlashIdx>-1) {
							tmpVariableName = tmpToFrmFldStrRestVal.substring(0, nextSlashIdx);
							tmpPathStr = tmpToFrmFldStrRestVal.substring(nextSlashIdx);
						}
						buildAssignCopyToSegement(tmpCopyFromToBuffer,processInvokeVO.getInputVariableName(wsdlfileIdx),tmpVariableName,tmpPathStr);
					}
					else {
						buildAssignCopyToSegement(tmpCopyFromToBuffer,tmpToFrmFldStrRestVal,null,null);
					}
					tmpCopyFromToBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyEnd", null));

					continue;
				}
				/* Otherwise the assignment is written as Java snippet code. */


				writeJavaSnippetCodeElement(tmpJavaSnippetBuffer,vallAssignmentStatement[index],allWsdlData,wsdlfileIdx,processInvokeVO,allocatedPartInfo);
			}// end of for
		}
		else {
			// With no assignment statements, a snippet is still written, and for a service
			// assignment it creates and sets the input data object with fixed index "0".
			tmpLastStepNO = writeJavaSnippetBeginning(statementBufferer, tmpLastStepNO,processInvokeVO.getAssignStatementDisplayName(wsdlfileIdx));


			if(processInvokeVO.isServiceAssignment()) {

				ServiceVO tmpServiceVO = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService();
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAODefinitionStmt", new String[]{tmpServiceVO.getNameSpace(),"{","}"}));
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelEClassfierStmt", new String[]{processInvokeVO.getOperationVO().getInputMsgType(),"{","}","0"}));
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAOCreateStmt", new String[]{(new StringBuilder(String.valueOf(processInvokeVO.getOperationVO().getInputname())).append("0").toString()),"0"}));
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAOSetStmt", new String[]{processInvokeVO.getInputVariableName(wsdlfileIdx),(new StringBuilder(String.valueOf(processInvokeVO.getOperationVO().getInputname())).append("0").toString())}));
			}

			writeJavaSnippetClosure(statementBufferer);
		}
		if(tmpCopyFromToBuffer.length()>0) {

			// The copy-based assign takes the next step number; when a Java snippet follows, it
			// takes the number after that.
			statementBufferer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,		"bpelAssignStmtStart", new String[]{processInvokeVO.getAssignStatementDisplayName(wsdlfileIdx),Integer.toString(tmpLastStepNO++)}));
			statementBufferer.append(tmpCopyFromToBuffer);
			statementBufferer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignStmtEnd", null));
		}

		if(tmpJavaSnippetBuffer.length() >0) {
			tmpLastStepNO = writeJavaSnippetBeginning(statementBufferer, tmpLastStepNO,processInvokeVO.getAssignStatementDisplayName(wsdlfileIdx));


			statementBufferer.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelPPWAssignMacroStmt",null));
			if(processInvokeVO.isServiceAssignment()) {
				ServiceVO tmpServiceVO = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService();

				String inVariableName = processInvokeVO.getInputVariableName(wsdlfileIdx);
				ArrayList pathName = new ArrayList();
				pathName.add(inVariableName);

				/* Statements for define the getter and setter operation on the object. */
				buildDAODefinitions(statementBufferer,processInvokeVO.getInputPart(), tmpServiceVO,0,pathName,allocatedPartInfo, daoVariablesInfoRepository);
			}

			statementBufferer.append(tmpJavaSnippetBuffer);
			writeJavaSnippetClosure(statementBufferer);

		}

		return tmpLastStepNO;
	}


	private int writeJavaSnippetBeginning(StringBuffer statementBufferer, int stepNo, String activityName) {

		return writeJavaSnippetBeginning(statementBufferer, stepNo, activityName, true);

	}

	private int writeJavaSnippetBeginning(StringBuffer statementBufferer, int stepNo, String activityName, boolean isVariables) {
		int tmpLastStepNO = stepNo;

		// Each snippet consumes one step number; the caller gets back the incremented value to
		// number the next activity.
		statementBufferer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelJavaSnippetStmtStart", new String[]{activityName,Integer.toString(tmpLastStepNO++)}));



		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelJavaScriptStmtStart", null));

		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelJavaCodeStmtStart", null));

		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseJavaSnippetStart", null));

		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelJavaTryStmtStart", null));

		// Iterator and objectArray are declared here once per snippet, and the logger code later
		// reuses objectArray without redeclaring it.
		if (isVariables) {
			statementBufferer.append("\n\t\t\t").append(" Iterator iter;");
			statementBufferer.append("\n\t\t\t").append(" Object rsltObj,objectArray[];").append("\n\t\t\t");
		}
		return tmpLastStepNO;
	}

}
