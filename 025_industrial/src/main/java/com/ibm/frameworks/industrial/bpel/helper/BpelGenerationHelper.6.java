package com.ibm.frameworks.industrial.bpel.helper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.ServiceVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.util.ArrayList;

public class BpelGenerationHelper {

	/* temporary variables to track during generation */
	private class VariableInformation {
		private String pathName = null;
		private String variableName;
		private String fieldName = null;
		private String dataType = null;
		private String dataValue = null;
		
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
	
	/**
	 * Appends generated Java that fills an Object array with the values of the given from-fields,
	 * in order, for a macro's setParameterValues(). It returns the last number used, so the caller
	 * can keep generated names unique. With 0 it fills the "objectArray" the caller has already
	 * declared. With n > 0 it declares "objectArray(n+1)" itself.
	 */
	private int buildFromVariableMacroSegment(StringBuffer bpelFileData, ArrayList fromVariables, ArrayList wsdlDocsList, int objectArrayNbr, boolean returnBooleanObj) {

		int tempRepeatArrayNbr = 0;
		String stArrayName = null;

		/* set once a level marked with '[*]' is met; it is not reset for later levels or fields */
		boolean multDimArray = false;
		
		String repTempVar = null;
		String repTempNameStr = null;

		/* build declaration of object array for set macro parameters value */
		if(objectArrayNbr > 0) {
			// Incremented before naming, so a caller passing n finds its array at n+1. For
			// example, with 3 the array is "objectArray4".
			objectArrayNbr++;
			stArrayName = "objectArray"+Integer.toString(objectArrayNbr);

			// The array is sized to the from-field count, so every index i below has a slot even
			// if nothing is assigned to it.
			bpelFileData.append("\n\t\t\t").append(" Object[] "+"objectArray"+Integer.toString(objectArrayNbr)+" = new Object["+fromVariables.size()+"]; ");
		} else {
			stArrayName = "objectArray";

			bpelFileData.append("\n\t\t\t").append(" objectArray = new Object["+fromVariables.size()+"]; ");
		}
		
		/* go through each field of 'from section' of macro/worklet 
		 * 		and build code to set values into object array
		 * 			(so it can be passed into macro/worklet setParameterValues()) */
		for(int i=0;i<fromVariables.size();i++) {
			
			FromFieldDefinitionVO fromField = (FromFieldDefinitionVO)fromVariables.get(i);
			
			if(fromField.isFromText()){
				bpelFileData.append("\n\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(fromField.getFromText()).append(";");
			} else {
				
				if(fromField.getFromInvokeActivity() == null && fromField.getFromFieldName() != null) {
					
					String localVariableValue = "";
					// A leading "/" or "\" is dropped before the first letter's case is changed,
					// so "/amount" and "amount" give the same local variable name.
					if(fromField.getFromFieldName().startsWith("/") || fromField.getFromFieldName().startsWith("\\"))
						localVariableValue = changeFirstLetterCase(fromField.getFromFieldName().substring(1),true);
					else
						localVariableValue = changeFirstLetterCase(fromField.getFromFieldName(),true);
				
					bpelFileData.append("\n\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(localVariableValue).append(";");
				} else if(fromField.getMacroName() == null) {
					bpelFileData.append("\n\t\t\t").append(" try{ ");
			
					// The WSDL index is part of the generated output name. For example, operation
					// "getOrder" at index 2 gives "getOrderns2Out", with its first letter's case
					// then changed.
					int inDxNbr = findMatchingWsdlFileIndex(wsdlDocsList, fromField.getFromInvokeActivity().getServiceURL());
					WsdlData invokeWsdlData = (WsdlData) wsdlDocsList.get(inDxNbr);
					ServiceVO invokeServiceVO = invokeWsdlData.getService();
					String stInputVoName = fromField.getFromInvokeActivity().getOperation()
						+"ns" +Integer.toString(inDxNbr)+"Out";
					stInputVoName = changeFirstLetterCase(stInputVoName,true);
			
					
					/* now process hierarchical field request
					 * 		1. going one level at time
					 * 		2. find part information
					 * 		3. after each level, determine if requested field is an array
					 * 		4. if so, use Iterator to go through appropriate table rows of BO
					 *  */
					
					int lsSlash = -1;
					// The path is walked level by level. Each level ends at a "/", and the text
					// left after the last "/" is the leaf field.
					String fldName = fromField.getFromFieldName().trim();
					String iInBOPath =  "";
					
					if(fromField.getPartName() != null) {
						if(fromField.getPartName().trim().length() > 0) {
							if(fldName.startsWith("/"))
								fldName = fromField.getPartName()+fldName;
							else fldName = fromField.getPartName() + "/" + fldName;
						}
					}
					// A leading "/" is removed so the first indexOf("/") ends the first real
					// level, not an empty one.
					if(fldName.startsWith("/")) fldName = fldName.substring(1);
					
					// A path ending in an index, such as "rows[2]", gets a trailing "/" so the
					// indexed level is handled inside the loop. The leaf part is then empty.
					if(fldName.endsWith("]")) fldName += "/";
					
					/* now go through each level of hierarchical field definition */
					PartVO iInPartVO = null;
					PartVO invokeOp_inPartVOS[] = fromField.getFromInvokeActivity().getOperationVO().getOutParts();
					// Only the first output part is used as the root for resolving levels.
					iInPartVO = invokeOp_inPartVOS[0];
					
					while((lsSlash = fldName.indexOf("/")) > -1) {
						String hierFldName = fldName.substring(0,lsSlash);
						
						if(! multDimArray) {
							int ibraceLS = hierFldName.indexOf("[");
							
							if(ibraceLS > -1) {
								// A negative position means no usable index. Only a "*" after "["
								// switches to multi-row mode.
								tempRepeatArrayNbr = findArrayPosition(hierFldName.substring(ibraceLS+1));
								multDimArray = (tempRepeatArrayNbr < 0) && (hierFldName.substring(ibraceLS+1).trim().startsWith("*"));
								hierFldName = hierFldName.substring(0,ibraceLS);
							} else tempRepeatArrayNbr = -1;
						
							// The path is kept relative to the current object. It is reset after
							// each level that selects or collects rows.
							iInBOPath += "/" + hierFldName;

							/* if it is array, repeat group, table, etc, then use iter to get row */
							if(tempRepeatArrayNbr > -1) {
								repTempVar = "(boCopy.copy("+stInputVoName+ "))";
								checkIfCopyBOused(bpelFileData,repTempVar);
								bpelFileData.append("\n\t\t\t\t").append(" iter = ").append(repTempVar+".getList(\"").append(iInBOPath).append("\").iterator(); ");
								// The row variable name is built from the path with its slashes
								// removed plus a fresh number. For example, path "/a/b" with
								// counter 2 gives "daoab3".
								repTempNameStr = "dao" + iInBOPath.replaceAll("/","") + Integer.toString(++objectArrayNbr);
								stInputVoName = repTempNameStr;
								bpelFileData.append("\n\t\t\t\t").append(" Object " + repTempNameStr+" = null; ");
								// The generated loop runs up to index+1 times, so it stops on the
								// element at that index. With fewer rows it stops on the last one,
								// and with no rows it leaves the variable null.
								bpelFileData.append("\n\t\t\t\t").append(" for(int i = 0;i <= ").append(tempRepeatArrayNbr).append(" && iter.hasNext();i++) { ");
								bpelFileData.append(repTempNameStr).append(" = iter.next(); }").append("\n\t\t\t");		
								iInBOPath = "";
							} else if(multDimArray) {
								repTempVar = "(boCopy.copy("+stInputVoName+ "))";
								checkIfCopyBOused(bpelFileData,repTempVar);
								bpelFileData.append("\n\t\t\t\t").append(" iter = ").append(repTempVar+".getList(\"").append(iInBOPath).append("\").iterator(); ");
								bpelFileData.append("\n\t\t\t\t");
								// The list holds every row of this level. Later levels are then
								// read from each element of the list.
								bpelFileData.append("ArrayList ").append(hierFldName+ Integer.toString(++objectArrayNbr) + "List = new ArrayList(); ");
								bpelFileData.append("\n\t\t\t\t").append(" while(iter.hasNext()) { ").append( hierFldName + Integer.toString(objectArrayNbr));
								bpelFileData.append("List.add(iter.next()); }").append("\n\t\t\t");
								stInputVoName = hierFldName+ Integer.toString(objectArrayNbr) + "List";
								iInBOPath = "";
							} 
						}
						
						// The part is resolved for every level, including levels skipped once
						// multi-row mode is on, so the leaf type lookup stays in step with the
						// path.
						iInPartVO = findPartVO(iInPartVO,hierFldName,invokeServiceVO);
			
						fldName = fldName.substring(lsSlash+1);
						/* end of while loop */
					}
					
					String fldName2 = null;
					// An empty leaf means the path ended at an indexed level. The part name is
					// then used as the type.
					if(fldName.trim().length() > 0) {
						iInBOPath += "/" + fldName;
						fldName2 = findFieldType(fldName,iInPartVO,invokeServiceVO.getParts());
					} else fldName2 = iInPartVO.getName();
					
					// In multi-row mode the leaf is read from each collected row into a new list.
					// Without a leaf, the list of rows itself is passed.
					if(multDimArray && iInBOPath.trim().length() > 0) {
						bpelFileData.append("\n\t\t\t\t").append("ArrayList rsltList").append(++objectArrayNbr).append(" = new ArrayList(); ");
						bpelFileData.append("\n\t\t\t\t").append(" iter = ").append(stInputVoName).append(".iterator(); ").append("\n\t\t\t");
						bpelFileData.append(" while(iter.hasNext()) { ").append("rsltList").append(objectArrayNbr).append(".add(((DataObject)iter.next()).get(\"").append(iInBOPath.trim());
						bpelFileData.append("\")); }").append("\n\t\t\t ").append(stArrayName).append( 
							 "["+i+"] = ").append("rsltList").append(objectArrayNbr).append("; ");
					} else if(multDimArray){
						bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(stInputVoName).append("; ");
					} else if(iInBOPath.trim().length() > 0){

						// A single value is read from the current object at the remaining path,
						// using the leaf type found above.
						repTempVar = getVariableStatementSegment(stInputVoName, findFldNameStr(iInBOPath), fldName2);
						checkIfCopyBOused(bpelFileData,repTempVar);	
						
						bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append(
						 "["+i+"] = ").append(repTempVar).append(";");
					} else
						bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(stInputVoName).append(";");
					
					// The catch variable carries the counter so that several try blocks in one
					// generated snippet do not reuse a name.
					bpelFileData.append("\n\t\t\t").append(" } catch(Exception e").append(objectArrayNbr).append(") { ");
					
					// Any failure while reading the value leaves a null parameter instead of
					// stopping the generated code.
					bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = null; ");
					
					bpelFileData.append("\n\t\t\t ").append(" } //end of catch");
			
					
				} else if(fromField.getMacroName() != null){
					
					// A macro with no from-values generates nothing, so its array slot stays null.
					if(fromField.getFromValues().size() > 0) {
						
						bpelFileData.append("\n\t\t")
						.append(ServerSideMessageHelper.getFormattedDebugMessage(
								ServerSideMessageHelper.serverSideFacade,
								"bpelCommentDelimeterStmt", null));

						if(returnBooleanObj) {
							/* create macro object */
							repTempNameStr = "conditionMacro"+Integer.toString(++objectArrayNbr);
							bpelFileData.append("\n\t\t\t").append(" ConditionalMacroInterface ").append(repTempNameStr).append(" = new ").append(fromField.getMacroName()).append("();");
							
							/* the nested call declares its object array with the next number */
							int parmArrayNbr = objectArrayNbr + 1;
							// The nested call shares the counter and returns it, so names made
							// inside it are not reused here.
							objectArrayNbr = buildFromVariableMacroSegment(bpelFileData, fromField.getFromValues(), wsdlDocsList, 
									objectArrayNbr,returnBooleanObj);
							bpelFileData.append("\n\t\t\t ").append(repTempNameStr).append(".setParameterValues(objectArray").append(parmArrayNbr).append("); ");
								
							bpelFileData.append("\n\t\t\t");
							bpelFileData.append(" if(").append(repTempNameStr).append(".isReadyToPerform()) { ");
							bpelFileData.append("\n\t\t\t ").append(repTempNameStr).append(".execute();").append(" } ").append("\n\t\t\t");
													
							// The boolean result is boxed so it can be stored in the Object array.
							bpelFileData.append("\n\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append("new Boolean("+repTempNameStr).append(".getResult()); ");										
							
						}else {
							/* create macro object */
							repTempNameStr = "assignMacro"+Integer.toString(++objectArrayNbr);
							// rsltObj is cleared before each macro so a previous result is not
							// carried over when this one is not ready.
							bpelFileData.append("\n\t\t\t").append(" AssignMacroInterface ").append(repTempNameStr).append(" = new ").append(fromField.getMacroName()).append("();").append("\n\t\t\t").append(" rsltObj = null;");
							
							/* the nested call declares its object array with the next number */
							int parmArrayNbr = objectArrayNbr + 1;
							objectArrayNbr = buildFromVariableMacroSegment(bpelFileData, fromField.getFromValues(), wsdlDocsList, 
									 objectArrayNbr,returnBooleanObj);
							bpelFileData.append("\n\t\t\t").append(repTempNameStr).append(".setParameterValues(objectArray").append(parmArrayNbr).append("); ");
								
							bpelFileData.append("\n\t\t\t");
							bpelFileData.append(" if(").append(repTempNameStr).append(".isReadyToPerform()) { ");
							bpelFileData.append("\n\t\t\t\t ").append(repTempNameStr).append(".execute(); ").append("\n\t\t\t\t");
							bpelFileData.append(" rsltObj = ").append(repTempNameStr).append(".getResult();  ").append("\n\t\t\t ");
							bpelFileData.append("} ").append("\n\t\t\t").append(" if(rsltObj != null) { ");
							// Only a non-null result is stored. Otherwise the slot keeps whatever
							// it held before.
							bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = rsltObj; ").append("\n\t\t\t} ");	
							bpelFileData.append("\n\t\t\t rsltObj = null; ");	
						}
						bpelFileData.append("\n\t\t")
						.append(ServerSideMessageHelper.getFormattedDebugMessage(
								ServerSideMessageHelper.serverSideFacade,
								"bpelCommentDelimeterStmt", null));
						
						
					}		
				}		
			}
		}
		
		return objectArrayNbr;
	}
	
	/**
	 * Returns true when the path has no "/" after an optional leading one. For example, "/name"
	 * gives true and "a/b" gives false. A null path gives false.
	 */
	private boolean isSimplePathName(String pathName) {
		String temp = null;
		boolean rsltBln =	false;
		
		if(pathName != null) {
			temp = pathName.trim();
			if(temp.startsWith("/") ) temp = temp.substring(1);
			if(temp.indexOf("/") < 0) rsltBln = true;
		}
		return rsltBln;
	}

	/**
	 * Writes the copy-from part of an assign. A non-empty query is wrapped in a Java snippet,
	 * while a query that is blank or only "/" or "\" copies the variable field with no query.
	 */
	private void buildAssignCopyFromSegement(StringBuffer bpelFileData,String variableName, String fieldName, String qryST){
		// A query that is only "/" or "\" is treated as empty
		String temp = qryST.trim();
		if(temp.length() == 1 && (temp.startsWith("/") || temp.startsWith("\\")) )
			temp = "";
        
		if(temp.length() > 0) {
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelAssignCopyFromVariableField",
					new String[] {variableName,fieldName}));
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelAssignQueryStmtStart", null));
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelCaseJavaSnippetStart", null));
			bpelFileData.append(temp.trim());
			bpelFileData.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelCaseJavaSnippetEnd", null));
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, "bpelAssignQueryStmtEnd", null));
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelAssignFromStaticEnd", null));
		}
		else{
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelAssignCopyFromVariableField",
					new String[] {variableName,fieldName}));
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelAssignFromStaticEnd", null));
		}
	}
	/**
	 * Writes the copy-to part of an assign. A null field name copies the whole variable, and an
	 * empty query copies to the named part.
	 */
	private void buildAssignCopyToSegement(StringBuffer bpelFileData,String variableName, String fieldName, String qryST){
		if(fieldName != null) {
			// A query that is only "/" or "\" is treated as empty
			String temp = qryST.trim();
			if(temp.length() == 1 && (temp.startsWith("/") || temp.startsWith("\\")) )
				temp = "";

			if(temp.length() > 0) {
				bpelFileData.append("\n\t\t")
				.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade,
						"bpelAssignCopyToVariableStart",
						new String[] {variableName,fieldName}));
				bpelFileData.append("\n\t\t")
				.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade,
						"bpelAssignQueryStmtStart", null));
				bpelFileData.append("\n\t\t")
				.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade,
						"bpelCaseJavaSnippetStart", null));
				bpelFileData.append(temp.trim());
				bpelFileData.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade,
						"bpelCaseJavaSnippetEnd", null));
				bpelFileData.append("\n\t\t")
				.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade, "bpelAssignQueryStmtEnd", null));
				bpelFileData.append("\n\t\t")
				.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade,
						"bpelAssignCopyToVariableEnd", null));
			}
			else{
				bpelFileData.append("\n\t\t")
				.append(ServerSideMessageHelper.getFormattedDebugMessage(
						ServerSideMessageHelper.serverSideFacade,
						"bpelAssignCopyToVariablePart",
						new String[] {variableName,fieldName}));
			}
		}
		else{
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelAssignCopyToVariable",
					new String[] {changeFirstLetterCase(variableName,true)}));
		}
	}
/**
 * Writes a switch activity with its cases and the activities after it, and returns the next free
 * ID. The switch, each case and each sequence each take one ID, in the order written.
 */
private int handleSwitchStatement(int workObjectArrayID,StringBuffer bpelFileData,ProcessActivitiesVO loadVO,
		ArrayList fromVariables, ArrayList wsdlDocsList,String resultFieldName, MessageDefinitionVO rtnMessageDef,
		ArrayList<VariableInformation> variableInfoArray){

	int lclWorkObjectArrayID = workObjectArrayID;
	
	bpelFileData.append("\n\t")
	.append(ServerSideMessageHelper.getFormattedDebugMessage(
			ServerSideMessageHelper.serverSideFacade, "bpelSwitchStmtStart",
			new String[] { Integer.toString(lclWorkObjectArrayID++) }));

	ProcessCaseStatementVO caseStmts[] = ((ProcessSwitchVO)loadVO).getCasesAsArray();
	
	for(int i=0;i<caseStmts.length;i++) {
        // An otherwise branch has no condition. Only its sequence is written.
        if(caseStmts[i].isOtherwiseStatement()){
        	bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,"bpelOtherwiseStmtStart",null));        	

    		bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,"sequenceHeader",new String[] {Integer.toString(lclWorkObjectArrayID++)}));

    		lclWorkObjectArrayID = writeNextOperation(lclWorkObjectArrayID,bpelFileData,caseStmts[i].getFirstOperation(),fromVariables, wsdlDocsList, 
    				resultFieldName, rtnMessageDef, variableInfoArray);

			bpelFileData.append("\n\t\t")				
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, "sequenceFooter", null));	
        	
    		bpelFileData.append("\n\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,"bpelOtherwiseStmtEnd", null));
        } else {
			bpelFileData.append("\n\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, "bpelCaseStmtStart",
					new String[] { Integer.toString(lclWorkObjectArrayID++) }));

			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelCaseConditionStmtStart", null));
			
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelCaseJavaSnippetStart", null));
			
			// Each case condition is its own snippet, so the fixed name "conditionMacro" does not
			// clash between cases.
			bpelFileData.append("\n\t\t\t").append(" ConditionalMacroInterface ").append("conditionMacro").append(" = new ").append(caseStmts[i].getMacroClassName()).append("();");
			
			// These declarations are required by the generated code. A counter of 0 makes the
			// parameter code fill this "objectArray", and it uses "iter" for row lookups.
			bpelFileData.append("\n\t\t\t").append(" Iterator iter;").append("\n\t\t\t").append(" DataObject dao;").append("\n\t\t\t").append(" Object[] objectArray;");
			buildFromVariableMacroSegment(bpelFileData,caseStmts[i].getConditionFields(),fromVariables, 
					0,true);
						
			bpelFileData.append("\n\t\t\t").append(" conditionMacro.setParameterValues(objectArray); ").append("\n\t\t\t");
			// A macro that is not ready makes the case condition false instead of running it.
			bpelFileData.append(" if(!").append("conditionMacro").append(".isReadyToPerform()) return false;");
			bpelFileData.append("\n\t\t\t ").append("conditionMacro").append(".execute();");
			bpelFileData.append("\n\t\t\t").append(" return(conditionMacro").append(".getResult()); ");
			
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelCaseJavaSnippetEnd", null));
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,
					"bpelCaseConditionStmtEnd", null));
			
			bpelFileData.append("\n\t\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade,"sequenceHeader",new String[] {Integer.toString(lclWorkObjectArrayID++)}));

    		// The case body is written after its condition, and the ID counter continues from the
    		// value the body returns.
    		lclWorkObjectArrayID = writeNextOperation(lclWorkObjectArrayID,bpelFileData,caseStmts[i].getFirstOperation(),fromVariables, wsdlDocsList, 
    				resultFieldName, rtnMessageDef, variableInfoArray);

			bpelFileData.append("\n\t\t")				
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, "sequenceFooter", null));	
			
			bpelFileData.append("\n\t")
			.append(ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, "bpelCaseStmtEnd", null));
        }
	}
	
	bpelFileData.append("\n\t")
	.append(ServerSideMessageHelper.getFormattedDebugMessage(
			ServerSideMessageHelper.serverSideFacade, "bpelSwitchStmtEnd", null));

	// After the switch closes, the chain goes on with the next activity, so the returned ID covers
	// everything written.
	if(loadVO.getNext() != null) {
		lclWorkObjectArrayID = writeNextOperation(lclWorkObjectArrayID,bpelFileData,loadVO.getNext(),fromVariables, wsdlDocsList, 
				resultFieldName, rtnMessageDef, variableInfoArray);
	}
	
	return lclWorkObjectArrayID;
}

}
