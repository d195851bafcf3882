package com.ibm.frameworks.industrial.bpel.helper;

import com.ibm.frameworks.industrial.field.vo.FieldDefinitionVO;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class BpelGenerationHelper {

	private class VariableInformation {
		private String variableName;
		private String pathName = null;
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

	// Find the vo associated with the operation name and port name and binding
	private void findMatchingOperationVO(WsdlData wsdlData, ProcessInvokeActivityVO operation){
		boolean match = false;

		// Do a search for the operation based on port name and binding
		for(int j=0; j < wsdlData.getService().getPorts().length; j++) {
			// Check to see whether port name matches
			match = wsdlData.getService().getPorts()[j].getName().equalsIgnoreCase(operation.getPort());
			for (int k=0;  k < wsdlData.getService().getPorts()[j].getBindings().length; k++) {
				// Once the port name matches, match stays true for every binding of that port. A
				// binding whose port type name equals the requested port also counts as a match.
				// match is recomputed per port, so one port's match never carries to the next.
				match = match ||  (wsdlData.getService().getPorts()[j].getBindings()[k].getPortTypeName().equalsIgnoreCase(operation.getPort()));
		  		if (match){
					// Since the port name matches, check to see whether the binding matches
					if((wsdlData.getService().getPorts()[j].getBindings()[k].getName().equalsIgnoreCase(operation.getBinding()))){
						// Since port name and binding names match, check to see whether any operation names match
						for (int t=0; t < wsdlData.getService().getPorts()[j].getBindings()[k].getOperations().length; t++) {
							if(wsdlData.getService().getPorts()[j].getBindings()[k].getOperations()[t].getName().equalsIgnoreCase(operation.getOperation())){
								// Since the operation names match, store the matching operation
								operation.setOperationVO(wsdlData.getService().getPorts()[j].getBindings()[k].getOperations()[t]);					
								// The first case-insensitive match on port or port type, binding
								// and operation wins. If nothing matches, the operation VO is left
								// unchanged.
								return;
							}
						}
					}
		  		}
			}
		}
		return;
	}

	private int findMatchingWsdlFileIndex( ArrayList wsdlDataVOList, String wsdlFileName ){
		for( int i = 0; i < wsdlDataVOList.size(); i++ ){
			if( ((WsdlData)wsdlDataVOList.get(i)).getOriginalUrl().equalsIgnoreCase( wsdlFileName )){
				return i;
			}
		}
		// -1 means no WSDL data has this original URL, compared case-insensitively.
		return -1;
	}
	private String findWsdlPortType(ArrayList wsdlDataVOList, String wsdlFileName, String portname ){
		for( int i = 0; i < wsdlDataVOList.size(); i++ ){
			WsdlData wsdlData = (WsdlData)wsdlDataVOList.get(i);
			if(wsdlData.getOriginalUrl().equalsIgnoreCase(wsdlFileName)){
				for( int j = 0; j < wsdlData.getService().getPorts().length; j++ ){
					if( wsdlData.getService().getPorts()[j].getName().equalsIgnoreCase(portname) ){
						// Only the first binding of the matching port is consulted. A port with no
						// bindings throws here.
						return wsdlData.getService().getPorts()[j].getBindings()[0].getPortTypeName();
					}
				}
			}
		}
		// Falls back to the given port name when no WSDL file or port matches.
		return portname;
	}

	/**
	 * Only invoke activities are compared, using isSame. Any other activity type is always
	 * reported as unique.
	 */
	private boolean isUniqueActivity( ArrayList uniqueList, ProcessActivitiesVO activity ){
		//Compare the two activities
		if( activity instanceof ProcessInvokeActivityVO ){
			ProcessInvokeActivityVO newInvoke = (ProcessInvokeActivityVO)activity;
			for( int i = 0; i < uniqueList.size(); i++ ){
				if( uniqueList.get(i) instanceof ProcessInvokeActivityVO ){
					if( newInvoke.isSame((ProcessInvokeActivityVO)uniqueList.get(i)) ){
						return false;
					}
				}
			}
		}
		return true;
	}
	/**
	 * Walks the activity chain recursively. It collects every invoke into invokeStmtList and only
	 * non-duplicate invokes into uniqueList. Every while loop goes into whileStmtList, and the
	 * walk descends into switch cases and loop bodies. A reply ends the walk for this branch, and
	 * so does any unknown operation type. Recursion depth grows with chain length.
	 */
	private void getListOfOperationStatements( ArrayList<ProcessInvokeActivityVO> uniqueList, ArrayList<ProcessWhileStatementVO> whileStmtList, ProcessActivitiesVO activity, ArrayList<ProcessInvokeActivityVO> invokeStmtList ){
		if(!activity.getOperationType().equalsIgnoreCase("reply")){
			if( activity.getOperationType().equalsIgnoreCase("invoke")){
				//Go through the list search for the activity in the list
				if( isUniqueActivity( uniqueList, activity )) uniqueList.add((ProcessInvokeActivityVO)activity);
				invokeStmtList.add((ProcessInvokeActivityVO)activity);
				if( activity.getNext() != null ) getListOfOperationStatements( uniqueList, whileStmtList, activity.getNext(), invokeStmtList );
			}
			else if(activity.getOperationType().equalsIgnoreCase("switch")){
				ProcessSwitchVO switchVO = (ProcessSwitchVO)activity;
				ProcessCaseStatementVO[] cases = switchVO.getCasesAsArray();
				for( int i = 0; i < cases.length; i++ ){
					getListOfOperationStatements( uniqueList, whileStmtList, cases[i], invokeStmtList );
				}
				if( activity.getNext() != null ) getListOfOperationStatements( uniqueList, whileStmtList, activity.getNext(), invokeStmtList );
			}
			else if(activity.getOperationType().equalsIgnoreCase("while")){
				whileStmtList.add((ProcessWhileStatementVO)(Object)activity);
				ProcessActivitiesVO firstOperation = ((ProcessWhileStatementVO)(Object)activity).getFirstOperation();
				if( firstOperation != null ){
					getListOfOperationStatements( uniqueList, whileStmtList, firstOperation, invokeStmtList );
				}
				if( activity.getNext() != null ) getListOfOperationStatements( uniqueList, whileStmtList, activity.getNext(), invokeStmtList );
			}
			else if( activity.getOperationType().equalsIgnoreCase("case")){
				ProcessCaseStatementVO caseVO = (ProcessCaseStatementVO)activity;
				ProcessActivitiesVO firstOperation = caseVO.getFirstOperation();
				if( firstOperation != null ){
					getListOfOperationStatements( uniqueList, whileStmtList, firstOperation, invokeStmtList );
				}
			}
		}
	}

	// Calculate a stringbuffer that writes the receive stanza of bpel file
	private int buildReceiveStanzaOfBpelFile(int deployCounter, StringBuffer mainBpel_initBuffer, String operationName, MessageDefinitionVO messageDefVO){
		mainBpel_initBuffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveHeader", new String[] {changeFirstLetterCase(operationName, false), Integer.toString(deployCounter++) }));
		mainBpel_initBuffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveOutputHeader", null));
		if( messageDefVO != null ){
			// Unlike the reply stanza, the fields array is not checked for null here.
			for( int k = 0; k < messageDefVO.getFields().length; k++ ){
				mainBpel_initBuffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveParameterField", new String[] {messageDefVO.getFields()[k].getName(),changeFirstLetterCase(messageDefVO.getFields()[k].getName(), true)}) );
			}		
		}
		//Now append the other input parameters
		addExtraReceiveFields( mainBpel_initBuffer );
		mainBpel_initBuffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveOutputFooter", null));
		mainBpel_initBuffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveFooter", null));

		return deployCounter;
	}

	/**
	 * Each extra input name is the default variable prefix plus the message text with its first
	 * letter changed by changeFirstLetterCase(..., true).
	 */
	private void addExtraReceiveFields( StringBuffer buffer ){
		String param = "";
		
		String variablePrefix = ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"bpelDefaultVariablePrefix", null);
		param = variablePrefix + changeFirstLetterCase( ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade, "bpelInputFieldEventId", null),true);
		buffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveParameterField",  new String[] {param,changeFirstLetterCase(param, true)}) );
		param = variablePrefix + changeFirstLetterCase( ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade, "bpelInputFieldEnableDisableStr", null),true);
		buffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveParameterField",  new String[] {param,changeFirstLetterCase(param, true)}) );
		param = variablePrefix + changeFirstLetterCase( ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade, "bpelInputFieldDebugProc", null),true);
		buffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"receiveParameterField",  new String[] {param,changeFirstLetterCase(param, true)}) );
	}

	/**
	 * Same counter rule as the receive stanza. The error code and error reason outputs are always
	 * appended after any message fields.
	 */
	private int buildReplyStanzaOfBpelFile(int deployCounter, StringBuffer mainBpel_initBuffer, String operationName, MessageDefinitionVO messageDefVO){
		String variablePrefix = ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"bpelDefaultVariablePrefix", null);
		String errorCode = variablePrefix + changeFirstLetterCase( ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade, "bpelOutputFieldErrorCode", null),true);
		String errorReason = variablePrefix + changeFirstLetterCase( ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"bpelOutputFieldErrorReason", null),true);
		
		mainBpel_initBuffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyHeader", new String[] {changeFirstLetterCase(operationName, false), Integer.toString(deployCounter++) }));
		mainBpel_initBuffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyInputHeader", null));		
		if( messageDefVO != null && messageDefVO.getFields() != null ){
			for( int k = 0; k < messageDefVO.getFields().length; k++ ){
				mainBpel_initBuffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyParameterField", new String[] {messageDefVO.getFields()[k].getName(), changeFirstLetterCase(messageDefVO.getFields()[k].getName(), true)}));
			}		
		}		
		mainBpel_initBuffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyParameterField",  new String[] {errorCode, changeFirstLetterCase(errorCode, true)}) );
		mainBpel_initBuffer.append("\n\t\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyParameterField",  new String[] {errorReason, changeFirstLetterCase(errorReason, true)}) );
		
		mainBpel_initBuffer.append("\n\t\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyInputFooter", null));		
		mainBpel_initBuffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage( ServerSideMessageHelper.serverSideFacade,"replyFooter", null));		
		return deployCounter;
	}

	/**
	 * A match needs both name and type to be equal, case-sensitively. The loop stops at the first
	 * hit, and an empty list gives false.
	 */
	private boolean isMessageMatch( ArrayList md, FieldDefinitionVO p ){
		boolean found = false;
		for( int i = 0; i < md.size() && !found; i++ ){
			FieldDefinitionVO paramVO = (FieldDefinitionVO)md.get(i);
			if(paramVO.getName().equals(p.getName()) && paramVO.getType().equals(p.getType())){
				found = true;
			}
		}
		return found;
	}

	public String shortenXsdFileName( String wsdllocation, String fileLocation ){
		String FILE_CONSTANT = "file:";
		String HTTP_CONSTANT = "http:";
		String str = null;
		String url = null;
		// Both paths are normalised to the platform separator before tokenizing, so mixed "/" and
		// "\" input compares segment by segment.
		if( System.getProperty("file.separator").equals("\\") ){
			url = fileLocation.replace('/', '\\');
		}
		else {
			url = fileLocation.replace('\\', '/');
		}

		if( url.toLowerCase().startsWith( FILE_CONSTANT )){
			url = url.substring( FILE_CONSTANT.length() );
		}
		else if( url.toLowerCase().startsWith(HTTP_CONSTANT)){
			url = url.substring( HTTP_CONSTANT.length() );
		}

		while( url.startsWith(System.getProperty("file.separator"))){
			url = url.substring(1);
		}
		// The XSD location must contain a separator after the leading ones are stripped. Otherwise
		// lastIndexOf returns -1 and substring throws.
		str = url.substring( 0, url.lastIndexOf(System.getProperty("file.separator") ));

		if( System.getProperty("file.separator").equals("\\") ){
			wsdllocation = wsdllocation.replace('/', '\\');
		}
		else {
			wsdllocation = wsdllocation.replace('\\', '/');
		}
		if( wsdllocation.toLowerCase().startsWith( FILE_CONSTANT )){
			wsdllocation = wsdllocation.substring( FILE_CONSTANT.length() );
		}
		else if( wsdllocation.toLowerCase().startsWith(HTTP_CONSTANT)){
			wsdllocation = wsdllocation.substring( HTTP_CONSTANT.length() );
		}

		while( wsdllocation.startsWith(System.getProperty("file.separator"))){
			wsdllocation = wsdllocation.substring(1);
		}

		System.out.println("shortenXsdFileName str: " + str + " url: " + wsdllocation);
		
		StringTokenizer tokenizerOne = new StringTokenizer( wsdllocation, System.getProperty("file.separator"));
		StringTokenizer tokenizerTwo = new StringTokenizer( str, System.getProperty("file.separator"));
		String urlOne = "";
		String tempString = null;
		// Skip the common leading path segments, then keep the rest of the WSDL location
		while( tokenizerOne.hasMoreTokens() && tokenizerTwo.hasMoreTokens() ){
			tempString = tokenizerOne.nextToken();
			// Drops every shared leading segment of the WSDL location and the XSD directory. At
			// the first segment that differs, that segment and all after it are kept, each
			// prefixed with the separator. Example on "/": directory "a/b/x" against WSDL
			// "a/b/c/d.wsdl" gives "/c/d.wsdl".
			if(!tempString.equals(tokenizerTwo.nextToken())){
				urlOne = System.getProperty("file.separator") + tempString;
				while( tokenizerOne.hasMoreTokens()){
					urlOne += System.getProperty("file.separator") + tokenizerOne.nextToken();
				}
				break;
			}
		}
		// Reached when the XSD directory runs out of segments first, so the WSDL location's
		// remaining segments are appended. If every WSDL segment matched, the result stays the
		// empty string.
		while( tokenizerOne.hasMoreTokens()){
			urlOne += System.getProperty("file.separator") + tokenizerOne.nextToken();
		}
		System.out.println("result urlOne: " + urlOne );
		return urlOne;
	}

}
