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
import com.ibm.frameworks.industrial.process.vo.ProcessWhileStatementVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.wsdl.vo.FieldVO;
import com.ibm.frameworks.industrial.wsdl.vo.PartVO;
import com.ibm.frameworks.industrial.wsdl.vo.ServiceVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Instances come only through getDefault; the one mutable field, operationStatementNumber, is
 * reset by getBPELFileContents and advanced while the activities are written.
 */
public class BpelGenerationHelper {
	/**
	 * Schema simple type names that count as basic; isValidType compares against them ignoring
	 * case, and any other type name is taken as the name of a complex part to look up among the
	 * service's parts.
	 */
	public static final String[] validDataTypes={"int","integer","unsignedInt","negativeInteger","nonPositiveInteger","nonNegativeInteger","positiveInteger","float","decimal","double","long","short","byte","unsignedByte","unsignedLong","unsignedShort","string","date","time","dateTime","gDay","gMonth","gMonthDay","gYear","gYearMonth","boolean"};
	/**
	 * Created on the first getDefault call and returned by every later one; being public and
	 * non-final it can also be replaced from outside.
	 */
	public static BpelGenerationHelper idefault = null;
	/**
	 * Reset to 0 at the start of getBPELFileContents. wrapOperationInEnableCheck hands the current
	 * value to the logger it builds, writes it into the enable-check condition and then adds one,
	 * so the first wrapped invoke gets 0 and the next 1. handleLoggerStatement prints this value
	 * minus one, which is the number of the last invoke wrapped before the log is written.
	 */
	private int operationStatementNumber;

	/* temporary variables to track during generation */
	private class VariableInformation {
		/**
		 * One field of an invoke input variable that the generated process initializes before the
		 * activities run. buildDAODefinitions creates the entry with variable and path,
		 * setvariableInfo or buildDAODefinitions gives it a type and literal, and
		 * addAssignInitializeStatement turns each entry holding a literal into a copy.
		 */
		private String variableName;
		/**
		 * Path inside the variable, starting with a slash, such as "/order" or "/order/line"; its
		 * first segment names the message part and the rest becomes the query in
		 * addAssignInitializeStatement.
		 */
		private String pathName = null;
		/**
		 * Set only by setvariableInfo, to the basic field found under pathName; while null or
		 * blank the literal is copied onto the part itself.
		 */
		private String fieldName = null;
		private String dataType = null;
		/**
		 * Literal to copy, from initializeDataValue; null means no value has been found yet, and
		 * such entries are dropped by filterVariableInformation.
		 */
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

	/**
	 * Private, so the only instance comes from getDefault.
	 */
	private BpelGenerationHelper(){}
	/**
	 * Lazily creates the shared instance; each call after the first returns the same object, and
	 * with it the same operationStatementNumber.
	 */
	public static BpelGenerationHelper getDefault(){
		if(idefault==null){
			idefault=new BpelGenerationHelper();
		}
		return idefault;
	}	
	
	/**
	 * Builds the interface WSDL of the process. It holds one schema element per message, the
	 * request under the fixed name "operation1" and the response under "operation1Response", each
	 * followed by the added control fields, then the two WSDL messages and the port type.
	 * Templates receive the process name twice, first letter raised and lowered: "orderProcess"
	 * gives "OrderProcess" and "orderProcess".
	 */
	public String getInterfaceDocumentContents(String processName,MessageDefinitionVO m1,
			MessageDefinitionVO m2){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"interfaceStart", new String[]{changeFirstLetterCase(processName, true),changeFirstLetterCase(processName, false)})).append("\n\t");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"schemaStart", new String[]{changeFirstLetterCase(processName,true),changeFirstLetterCase(processName, false)}));
		appendMessageToInterfaceContents(m1, b,true);
		appendMessageToInterfaceContents(m2,b,false);
		b.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"schemaEnd", null));
		// These message names must equal the element names chosen in
		// appendMessageToInterfaceContents, since the messages refer to those elements.
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"wsdlMsgIn", new String[]{"operation1"}));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"wsdlMsgOut",new String[]{"operation1Response"}));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"portElement", new String[]{changeFirstLetterCase(processName, false)}));
		b.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"interfaceEnd", null)).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Appends one schema element with a child per message field and then the added control fields;
	 * a null message gives an element holding only the added fields. isIn picks both the element
	 * name and which set of added fields follows.
	 */
	private void appendMessageToInterfaceContents(MessageDefinitionVO message,StringBuffer b,boolean isIn){
		String xsdElement="";
		String operationName = null;
		if(isIn){
			operationName="operation1";
		}else{
			operationName="operation1Response";
		}
		b.append("\n\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElementStart", new String[]{operationName}));
		if(message!=null){
			for(int d=0;d<message.getFields().length;d++){
				// Element name and type come straight from the field definition, with no case
				// change, whereas the process variables for the same fields get a raised first
				// letter.
				xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{message.getFields()[d].getName(),message.getFields()[d].getType()});
				b.append("\n\t\t\t\t\t\t").append(xsdElement);
			}
		}
		if(isIn){
			addExtraInputFields(b);
		}else{
			addExtraOutputFields(b);
		}
		b.append("\n\t\t\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElementEnd", null));
	

	}
	
	/**
	 * Adds the three control inputs every request carries: prefix + event id key text (string),
	 * prefix + enable/disable key text (string) and prefix + debug key text (int), each with its
	 * first letter raised. addExtraReceiveFields and getAddedEAMInputFields build the same three
	 * names, so the receive and the variables line up with this schema.
	 */
	private void addExtraInputFields(StringBuffer b){
		String xsdElement="";
		String variablePrefix = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDefaultVariablePrefix", null);
		xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{variablePrefix+changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelInputFieldEventId", null),true),"string"});
		b.append("\n\t\t\t\t\t\t").append(xsdElement);
		xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{variablePrefix+changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelInputFieldEnableDisableStr", null),true),"string"});
		b.append("\n\t\t\t\t\t\t").append(xsdElement);
		xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{variablePrefix+changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelInputFieldDebugProc", null),true),"int"});
		b.append("\n\t\t\t\t\t\t").append(xsdElement);
	}
	
	/**
	 * Adds the two outputs every response carries: prefix + error reason (string) and prefix +
	 * error code (int). buildReplyStanzaOfBpelFile, buildGlobalCatchAll and
	 * buildCatchAllReplyAssignmentStmt form the same names, so changing a key's text changes all
	 * of them together.
	 */
	private void addExtraOutputFields(StringBuffer b){
		String xsdElement="";
		String variablePrefix = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDefaultVariablePrefix", null);
		xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{variablePrefix+changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelOutputFieldErrorReason", null),true),"string"});
		b.append("\n\t\t\t\t\t\t").append(xsdElement);
		xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{variablePrefix+changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelOutputFieldErrorCode", null),true),"int"});
		b.append("\n\t\t\t\t\t\t").append(xsdElement);

	}

	
	/**
	 * Raises or lowers only the first character and leaves the rest unchanged; null and "" come
	 * back as given. "getItem" with true gives "GetItem"; "OrderProcess" with false gives
	 * "orderProcess". Case mapping follows String.toUpperCase and toLowerCase in the default
	 * locale.
	 */
	public String changeFirstLetterCase(String modifyString, boolean capitalize){
		if((modifyString==null)||(modifyString.length()<1)){
			return modifyString;
		}
		String oneChar=modifyString.substring(0, 1);
		String remainderStr=modifyString.substring(1);
		if(capitalize){
			oneChar=oneChar.toUpperCase();
		}else{
			oneChar=oneChar.toLowerCase();
		}
		return oneChar+remainderStr;
	
	}
	
	/**
	 * Runtime descriptor: the XML header and a fixed fragment with no arguments.
	 */
	public String getRuntimeFileContents(){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"runtimeStr", null)).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Export interface descriptor; the fragment receives the process name with first letter raised
	 * and then lowered.
	 */
	public String getExportInterfaceFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"exportInterfaceStr", new String[]{changeFirstLetterCase(processName,true),changeFirstLetterCase(processName, false)})).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Export WSDL descriptor; like the export interface, but fileName is passed as a third
	 * argument.
	 */
	public String getExportWsdlFileContents(String processName, String fileName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"exportWsdlStr", new String[]{changeFirstLetterCase(processName,true), changeFirstLetterCase(processName, false), fileName})).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Builds the project description by hand: the capitalized process name as project name, a
	 * fixed chain of build commands and three natures. MessageFormat.format fills {0}; the literal
	 * parts contain no other braces or single quotes, which MessageFormat would treat as syntax.
	 */
	public String getProjectFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append( MessageFormat.format("<projectDescription> \n\t <name>{0}</name> \n\t <comment></comment> \n\t <projects> \n\t </projects> \n\t <buildSpec> \n\t\t <buildCommand> \n\t\t\t ",new String[]{changeFirstLetterCase(processName,true)}));
		b.append("<name>com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t ");
		b.append("<name>com.ibm.wbit.project.wbiindexsynchronizer</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t ");
		b.append("<name>com.ibm.wbit.project.wbimodulebuilder_prebpel</name> \n\t\t\t <arguments> \n\t\t\t\t <dictionary> \n\t\t\t\t\t <key>wbit.index.reindex.files</key> \n\t\t\t\t\t ");
		b.append("<value>[]</value> \n\t\t\t\t </dictionary> \n\t\t\t\t <dictionary> \n\t\t\t\t\t <key>wid.federated.schema.namespaces</key> \n\t\t\t\t\t <value>[]</value> \n\t\t\t\t ");
		b.append("</dictionary> \n\t\t\t </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.etools.validation.validationbuilder</name> \n\t\t\t ");
		b.append("<arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.wbit.project.wbimodulebuilder_prejdt</name> \n\t\t\t <arguments> \n\t\t\t\t ");
		b.append("<dictionary> \n\t\t\t\t\t <key>wbit.index.reindex.files</key> \n\t\t\t\t\t <value>[]</value> \n\t\t\t\t </dictionary> \n\t\t\t\t <dictionary> \n\t\t\t\t\t ");
		// Both {0} placeholders here receive the capitalized process name, so this dictionary key
		// embeds it twice.
		b.append(MessageFormat.format("<key>http://{0}({0}Process).validFrom</key> \n\t\t\t\t\t <value></value> \n\t\t\t\t </dictionary> \n\t\t\t </arguments> \n\t\t </buildCommand> \n\t\t ", new String[]{changeFirstLetterCase(processName,true)}));
		b.append("<buildCommand> \n\t\t\t <name>org.eclipse.jdt.core.javabuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t ");
		b.append("<name>com.ibm.wbit.project.wbimodulebuilder_postjdt</name> \n\t\t\t <arguments> \n\t\t\t\t <dictionary> \n\t\t\t\t\t <key>wbit.index.reindex.files</key> \n\t\t\t\t\t ");
		b.append("<value>[]</value> \n\t\t\t\t </dictionary> \n\t\t\t </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.sse.model.structuredbuilder</name> \n\t\t\t ");
		b.append("<arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.wtp.j2ee.LibCopyBuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t ");
		b.append("</buildCommand> \n\t\t </buildSpec> \n\t\t <natures> \n\t\t\t <nature>com.ibm.wbit.project.generalmodulenature</nature> \n\t\t\t ");
		b.append("<nature>org.eclipse.jdt.core.javanature</nature> \n\t\t\t <nature>com.ibm.ws.sca.rapiddeploy.style.SCAProjectNature</nature> \n\t\t </natures> \n </projectDescription> ").append("\n\t");
		return b.toString();
	}
	
	/**
	 * Monitor descriptor, with the capitalized process name as its only argument.
	 */
	public String getMonitorFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		processName=changeFirstLetterCase(processName,true);
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"monitorStr", new String[]{processName}));
		return b.toString();
	}
	
	/**
	 * Module descriptor; unlike the other files, its line ends are "\r\n".
	 */
	public String getSCAModuleFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\r\n");
		processName=changeFirstLetterCase(processName,true);
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"scaModule", new String[]{processName}));
		b.append("\r\n\t");
		return b.toString();
	}
	
	/**
	 * Classpath descriptor: header plus a fixed fragment.
	 */
	public String getClasspathFileContents(){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"classPathStr", null)).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Manifest text, without the XML header the other descriptors start with.
	 */
	public String getManifestFileContents(){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"manifestStr", null)).append("\n\t");
		return b.toString();
	}
	
	
	
	/**
	 * Returns a new list holding the first occurrence of each string in original order, comparing
	 * with equals; [a, b, a, c, b] gives [a, b, c]. Each element is checked against everything
	 * kept so far, so the work grows with the square of the size. The input list is not modified.
	 */
	public ArrayList<String> removeDuplicateNames(ArrayList old){
		ArrayList<String> newList=new ArrayList();
		for(int d=0;d<old.size();d++){
			boolean skipAdd=false;
			for(int b=0;(b<newList.size())&&(skipAdd==false);b++){
				if(newList.get(b).equals((String)(old.get(d)))){
					skipAdd=true;
				}
			}
			if(skipAdd==false){
				newList.add((String)old.get(d));
			}
		}
		return newList;
	}
	
	/**
	 * Builds the module diagram file: one import per distinct namespace laid out on a grid, then
	 * the process component and its export. Positions are passed as strings; the component gets
	 * "100", "250" and the export "15", "250".
	 */
	public String getSCAModuleXFileContents(String processName, ArrayList nameSpaces){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexHeader", null));
		nameSpaces=this.removeDuplicateNames(nameSpaces);
		int yPos=275;
		
		// imports alternate on either side of 250, fanning out in pairs; every 8 imports start a new row
		for(int d=0;d<nameSpaces.size();d++){
			// Worked positions: d=0 gives x 225 (250-25) and starts the first row at y 325; d=1
			// gives x 275; d=2 gives 200; d=3 gives 300; d=7 gives 350; d=8 starts the next row at
			// y 375 with x 225 again.
			int mod1=d%8;
			int mod2=mod1/2;
			int xPos=(25*mod2)+25;
			if((d%2)==0){
				xPos=250-xPos;		
			}else{
				xPos=250+xPos;
			}
			if((d%8)==0){
				yPos=yPos+50;		
			}
			// Arguments in order are the namespace, yPos, xPos and the two brace characters.
			b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexImport", new String[]{(String)nameSpaces.get(d),Integer.toString(yPos),Integer.toString(xPos),"{","}"}));
			
		}
		
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexComponent", new String[]{processName,"100","250","{","}"}));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexExport", new String[]{processName,"15","250","{","}"}));
		b.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexFooter", null)).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Builds the import descriptor for one WSDL service. Namespaces are listed first (the
	 * service's, then each new non-blank port and port type namespace) and numbered from startPos,
	 * 1, in that order; every later reference gets its number from findNameSpace. Each port yields
	 * an interface block listing its bindings' port types and operations, then a binding with the
	 * escaped SOAP address, the port name and the service name.
	 */
	public String getImportFileContents(String processName, WsdlData wsdlData, boolean inFirstQualifier){
		StringBuffer b=new StringBuffer();
		String soapAddr="";
		ArrayList nameSpaces=new ArrayList();
		int startPos=1;
		// The service namespace goes in unconditionally as entry 0, so it always gets number
		// startPos.
		nameSpaces.add(wsdlData.getService().getNameSpace());
		for(int portPos=0;portPos<wsdlData.getService().getPorts().length;portPos++){
			this.addToListIfNotCurrentlyPresent(nameSpaces,wsdlData.getService().getPorts()[portPos].getNameSpace());
			for(int bindingPos=0;bindingPos<wsdlData.getService().getPorts()[portPos].getBindings().length;bindingPos++){
				this.addToListIfNotCurrentlyPresent(nameSpaces,  wsdlData.getService().getPorts()[portPos].getBindings()[bindingPos].getPortTypeNameSpace());
			}
		}
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		// Example: service namespace A, a port in A and a port type in B give [A, B], declared as
		// A numbered 1 and B numbered 2.
		String formattedNamespace=this.compileNameSpaceString(nameSpaces,startPos);
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importHeaderStr", new String[]{formattedNamespace,changeFirstLetterCase(wsdlData.getService().getName(), true)})).append("\n\t");
		for(int portPos=0;portPos<wsdlData.getService().getPorts().length;portPos++){
			// inFirstQualifier only switches the opening fragment of the interface block; the
			// segments inside are written the same way.
			if(inFirstQualifier){
				b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importInterfaceBeginTrueStr", null));
			}else{
				b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importInterfaceBeginStr", null));
			}
			for(int bindingPos=0;bindingPos<wsdlData.getService().getPorts()[portPos].getBindings().length;bindingPos++){
				b.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importInterfaceSegmentStartStr", new String[]{wsdlData.getService().getPorts()[portPos].getBindings()[bindingPos].getPortTypeName(),findNameSpace(nameSpaces,wsdlData.getService().getPorts()[portPos].getBindings()[bindingPos].getPortTypeNameSpace(),startPos)}));
				for(int opPos=0;opPos<wsdlData.getService().getPorts()[portPos].getBindings()[bindingPos].getOperations().length;opPos++){
					b.append("\n\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importMethodStr", new String[]{wsdlData.getService().getPorts()[portPos].getBindings()[bindingPos].getOperations()[opPos].getName()}));
				}
				b.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importInterfaceSegmentEndStr", null));
			}
			
			b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importInterfaceEndStr", null));
			
			soapAddr=wsdlData.getService().getPorts()[portPos].getSoapAddr();
			// Ampersands must be escaped first. If this ran after the other replacements, the "&"
			// they insert would be escaped again, giving "&amp;lt;". None of these four characters
			// is special in a regex, so replaceAll matches them literally. A null address throws
			// here.
			soapAddr=soapAddr.replaceAll("&","&amp;");
			soapAddr=soapAddr.replaceAll("<","&lt;");
			soapAddr=soapAddr.replaceAll(">","&gt;");
			soapAddr=soapAddr.replaceAll("\"","&quot;");
			// Port and service names are each paired with the number of their namespace in the
			// list built above.
			b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importBindingStr", new String[]{soapAddr,wsdlData.getService().getPorts()[portPos].getName(),findNameSpace(nameSpaces,wsdlData.getService().getPorts()[portPos].getNameSpace(),startPos),wsdlData.getService().getName(), findNameSpace(nameSpaces,wsdlData.getService().getNameSpace(),startPos)}));
		}
		b.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importFooterStr", null));
		return b.toString();
	}


	/**
	 * Concatenates one declaration fragment per namespace, numbered from cnt and each followed by
	 * a space; with cnt 2 and [A, B], A gets 2 and B gets 3. The numbers must match what
	 * findNameSpace later returns for the same list and cnt.
	 */
	private String compileNameSpaceString(ArrayList namespaces, int cnt) {
		StringBuffer b = new StringBuffer();
		
		for (int i = 0; i < namespaces.size(); i++) {
			b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "importNamespaceStr", new String[]{(String)namespaces.get(i), Integer.toString(i + cnt)})).append(" ");
		}
		
		return b.toString();
	}
	
	/**
	 * Appends namespace unless it is null, blank or already present; the comparison is exact and
	 * case-sensitive, so lists keep first-seen order without repeats.
	 */
	private void addToListIfNotCurrentlyPresent(ArrayList<String> namespaces, String namespace) {
		if (namespace == null || namespace.trim().length() < 1) {
			return;
		}
		
		for (int i = 0; i < namespaces.size(); i++) {
			if (namespace.equals(namespaces.get(i))) {
				return;
			}
		}
		
		namespaces.add(namespace);
	}
	
	/**
	 * Decimal string of findNameSpaceIndex, ready for a fragment argument.
	 */
	private String findNameSpace(ArrayList namespaces, String serviceNamespace, int cnt) {
		return Integer.toString(findNameSpaceIndex(namespaces, serviceNamespace, cnt));
	}

	/**
	 * Position of the namespace in the list plus cnt, the numbering compileNameSpaceString uses. A
	 * namespace absent from the list gets cnt, the number of the first entry, which is the service
	 * namespace in every list built here.
	 */
	private int findNameSpaceIndex(ArrayList namespaces, String serviceNamespace, int cnt) {
		for (int i = 0; i < namespaces.size(); i++) {
			if (serviceNamespace.equals((String)namespaces.get(i))) {
				return i + cnt;
			}
		}
		return cnt;
	}
	
	/**
	 * Builds the artifacts descriptor for the process and all WSDLs. Namespaces are gathered per
	 * WSDL as in getImportFileContents, but numbering runs on across all WSDLs from 2; each WSDL's
	 * first number is stored in the same Hashtable under "CNT:" + original URL, beside its list
	 * stored under the URL itself. The body has one partner link per binding, the process import
	 * and one WSDL import per WSDL.
	 */
	public String getArtifactsFileContents(String processName, ArrayList wsdlDataList) {
		StringBuffer sb = new StringBuffer();
		Hashtable namespaces = new Hashtable();
		WsdlData wsData = null;
		ArrayList namespaceList = null;
		String namespaceCntIdentifier = "CNT:";
		int namespaceCnt = 2;
        
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			namespaceList = new ArrayList();
			// Lists are keyed by original URL, so a later WSDL with the same URL replaces the
			// earlier list.
			namespaces.put(wsData.getOriginalUrl(), namespaceList);
			
			namespaceList.add(wsData.getService().getNameSpace());
			
			for (int j = 0; j < wsData.getService().getPorts().length; j++) {
				this.addToListIfNotCurrentlyPresent(namespaceList, wsData.getService().getPorts()[j].getNameSpace());

				for (int k = 0; k < wsData.getService().getPorts()[j].getBindings().length; k++) {
					this.addToListIfNotCurrentlyPresent(namespaceList, wsData.getService().getPorts()[j].getBindings()[k].getPortTypeNameSpace());
				}//end - bindings
			}//end - ports
		}
        
        
        String namespaceStr = new String();
		
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			// The second loop visits the WSDLs in the same order as the first, so numbers run
			// consecutively across them.
			namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());
			
			//Now, compile the namespace string...
			namespaceStr += " " + this.compileNameSpaceString(namespaceList, namespaceCnt) + " ";

			// Seed example: WSDLs with 2 and 3 namespaces are numbered 2,3 and 4,5,6, and the
			// stored seeds are 2 and 4. The "CNT:" prefix keeps these keys apart from the URL keys
			// that hold the lists.
			namespaces.put(namespaceCntIdentifier + wsData.getOriginalUrl(), new Integer(namespaceCnt));
			
			//Keep track of the numbers for each wsdl...
			namespaceCnt += namespaceList.size();
		}
		
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "xmlHeader", null)).append("\n");
		
		String[] header = new String[]{this.changeFirstLetterCase(processName, true), this.changeFirstLetterCase(processName, false), namespaceStr};
		
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsHeader", header)).append("\n\t");
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsProcessPL", new String[]{this.changeFirstLetterCase(processName, true), this.changeFirstLetterCase(processName, false)}));

		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
		
			for (int j = 0; j < wsData.getService().getPorts().length; j++) {
				for (int k = 0; k < wsData.getService().getPorts()[j].getBindings().length; k++) {
					
					
					// Reads back this WSDL's seed so findNameSpace numbers the port type namespace
					// the same way as the header declarations.
					int namespaceSeedForThisURL = (Integer)namespaces.get(namespaceCntIdentifier + wsData.getOriginalUrl());

					namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());
					
					// The port type name is passed twice, for the link name and for the port type.
					sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsServicesPL", new String[]{wsData.getService().getPorts()[j].getBindings()[k].getPortTypeName(), wsData.getService().getPorts()[j].getBindings()[k].getPortTypeName(), this.findNameSpace(namespaceList, wsData.getService().getPorts()[j].getBindings()[k].getPortTypeNameSpace(), namespaceSeedForThisURL)}));
				}//end - bindings
			}//end - ports
		}
		
        sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsProcessImport", new String[]{this.changeFirstLetterCase(processName, true), this.changeFirstLetterCase(processName, false)}));
		sb.append("\n\t");
		
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			
			String importWsdlName = null;
			String importNs = null;
			
			// A WSDL with imports is referenced through its first import's file name and
			// namespace; otherwise through a file name made from its URL and the first namespace
			// of its list.
			if (wsData.getImports() != null && wsData.getImports().size() > 0) {
				importWsdlName = wsData.getImports().get(0).getFileName();
	
				importNs = wsData.getImports().get(0).getNameSpace();
			}
			else {
				importWsdlName = this.getWsdlFileName(wsData.getOriginalUrl());
				// Entry 0 of every list is the service namespace.
				importNs = (String)((ArrayList)namespaces.get(wsData.getOriginalUrl())).get(0);
			}
			

            
			sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsPLImport", new String[]{importWsdlName, importNs})).append("\n");;
		}
		
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsFooter", null)).append("\n\t");
		
		return sb.toString();
	}
	
	/**
	 * Keeps the text after the last "/" and, from it, only letters and dots; "svc/Order_v2.wsdl"
	 * gives "Orderv.wsdl", since digits and underscores are dropped.
	 */
	private String getWsdlFileName(String fileName) {
		String fileNameToReturn = new String();
		
		int index = fileName.lastIndexOf("/");
		
		if (index > -1) {
			fileName =  fileName.substring(index + 1);
		}
		
		for (int i = 0; i < fileName.length(); i++) {
			if (Character.isLetter(fileName.charAt(i)) || fileName.charAt(i) == '.') {
				fileNameToReturn += fileName.charAt(i);
			}
		}
		
		return fileNameToReturn;
	}
	
	/**
	 * Builds the component descriptor: namespace declarations numbered as in
	 * getArtifactsFileContents, the process interface, one reference per distinct service name
	 * listing every operation of its binding as a method, and the implementation.
	 */
	public String getComponentFileContents(String processName, ArrayList wsdlDataList) {
		StringBuffer sb = new StringBuffer();
		Hashtable namespaces = new Hashtable();
		WsdlData wsData = null;
		ArrayList namespaceList = null;
		String namespaceCntIdentifier = "CNT:";
		String handledServices = "";
		int namespaceCnt = 2;
		
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			namespaceList = new ArrayList();
			namespaces.put(wsData.getOriginalUrl(), namespaceList);
			
			namespaceList.add(wsData.getService().getNameSpace());
			
			for (int j = 0; j < wsData.getService().getPorts().length; j++) {
				this.addToListIfNotCurrentlyPresent(namespaceList, wsData.getService().getPorts()[j].getNameSpace());
				
				for (int k = 0; k < wsData.getService().getPorts()[j].getBindings().length; k++) {
					this.addToListIfNotCurrentlyPresent(namespaceList, wsData.getService().getPorts()[j].getBindings()[k].getPortTypeNameSpace());
				}//end - bindings
			}//end - ports
		}
        
        
        String namespaceStr = new String();
		
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());
			
			//Now, compile the namespace string...
			namespaceStr += " " + this.compileNameSpaceString(namespaceList, namespaceCnt) + " ";

			// Same seed scheme as getArtifactsFileContents, so both files number the namespaces
			// alike.
			namespaces.put(namespaceCntIdentifier + wsData.getOriginalUrl(), new Integer(namespaceCnt));
			
			//Keep track of the numbers for each wsdl...
			namespaceCnt += namespaceList.size();
		}		

		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "xmlHeader", null)).append("\n");

		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentHeader", new String[]{this.changeFirstLetterCase(processName, true), this.changeFirstLetterCase(processName, false), namespaceStr})).append("\n\t");

		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentInterface", new String[]{this.changeFirstLetterCase(processName, false)})).append("\n\t");
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferencesHeader", null));

		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);

			for (int j = 0; j < wsData.getService().getPorts().length; j++) {
				for (int k = 0; k < wsData.getService().getPorts()[j].getBindings().length; k++) {
					// The check uses the capitalized service name, compared ignoring case, so only
					// the first binding met for a service writes a reference, across its ports and
					// across WSDLs whose services share a name.
					if (!this.isServiceAlreadyHandled(changeFirstLetterCase(wsData.getService().getName(), true), handledServices)) {					
						int namespaceSeedForThisURL = (Integer)namespaces.get(namespaceCntIdentifier + wsData.getOriginalUrl());
						
						namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());

						// One reference per service, listing all of its operations as methods.
						sb.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferenceHeader", new String[]{wsData.getService().getPorts()[j].getBindings()[k].getPortTypeName(), findNameSpace(namespaceList, wsData.getService().getPorts()[j].getBindings()[k].getPortTypeNameSpace(), namespaceSeedForThisURL), wsData.getService().getPorts()[j].getBindings()[k].getPortTypeName()}));

						for (int op = 0; op < wsData.getService().getPorts()[j].getBindings()[k].getOperations().length; op++) {
							sb.append("\n\t\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferenceMethod", new String[]{wsData.getService().getPorts()[j].getBindings()[k].getOperations()[op].getName()}));
						}

						sb.append("\n\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferenceFooter", new String[]{this.changeFirstLetterCase(wsData.getService().getName(), true)}));
						
						// Records the service with the ';' separator that isServiceAlreadyHandled
						// splits on.
						handledServices += changeFirstLetterCase(wsData.getService().getName(), true) + ";";
					}
				}//end - bindings
			}//end - ports
		}

		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferencesFooter", null));
		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentImplementation", new String[]{this.changeFirstLetterCase(processName, true)})).append("\n");
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentFooter", null));
		
		return sb.toString();
	}
	
	/**
	 * Splits the joined names on ';' and compares each with serviceName ignoring case; an empty
	 * string of handled names gives false.
	 */
	private boolean isServiceAlreadyHandled(String serviceName, String handledServices) {
		StringTokenizer tokenizer  = new StringTokenizer(handledServices,";");
		while(tokenizer.hasMoreTokens()) {
			String handledServiceName = tokenizer.nextToken();
			if(serviceName.equalsIgnoreCase(handledServiceName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the BPEL process. The steps run in this order because each uses what an earlier one
	 * produced: namespace numbering, partner links, variables (which fill variablesList and rename
	 * loop counters), the global fault handler (which reads variablesList), receive, the
	 * activities into sbTemp (which fill vars), the initializing assign built from vars, then the
	 * activities. count starts at 2 and each builder returns the next unused element number.
	 */
	public String getBPELFileContents(String processName, ArrayList wsdlDataList, MessageDefinitionVO requestMessage, MessageDefinitionVO responseMessage, ProcessActivitiesVO[] activityArray) {
		StringBuffer sb = new StringBuffer();
		StringBuffer sbTemp = new StringBuffer();
		ArrayList<VariableInformation> vars = new ArrayList<VariableInformation>();
		Hashtable namespaces = new Hashtable();
		ArrayList namespaceList = new ArrayList();
		ArrayList variablesList = new ArrayList();
		WsdlData wsData = null;
		String namespaceCntIdentifier = "CNT:";
		// Numbering starts at 1 here, where the artifacts and component files start at 2.
		int namespaceCnt = 1;
		int count = 2;
		// Restarts invoke numbering for this file; the value lives on the shared instance.
		this.operationStatementNumber = 0;
		
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			namespaceList = new ArrayList();
			namespaces.put(wsData.getOriginalUrl(), namespaceList);
			
			namespaceList.add(wsData.getService().getNameSpace());
			
			for (int j = 0; j < wsData.getService().getPorts().length; j++) {
				this.addToListIfNotCurrentlyPresent(namespaceList, wsData.getService().getPorts()[j].getNameSpace());

				for (int k = 0; k < wsData.getService().getPorts()[j].getBindings().length; k++) {
					this.addToListIfNotCurrentlyPresent(namespaceList, wsData.getService().getPorts()[j].getBindings()[k].getPortTypeNameSpace());
				}//end - bindings
			}//end - ports
		}		
        
		String namespaceStr = new String();
		
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());
			
			//Now, compile the namespace string...
			namespaceStr += this.compileNameSpaceString(namespaceList, namespaceCnt) + " ";

			namespaces.put(namespaceCntIdentifier + wsData.getOriginalUrl(), new Integer(namespaceCnt));
			
			//Keep track of the numbers for each wsdl...
			namespaceCnt += namespaceList.size();
		}

		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "xmlHeader", null));
		
		//Header...
		sb.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelHeader", new String[]{this.changeFirstLetterCase(processName, true), this.changeFirstLetterCase(processName, false), namespaceStr}));
		
		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelImportJars", null));
		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelImportArtifacts", new String[]{this.changeFirstLetterCase(processName, true)}));
		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelImportInterface", new String[]{this.changeFirstLetterCase(processName, true), this.changeFirstLetterCase(processName, false)}));
		
		// The Hashtable passed here holds both the per-URL namespace lists and the "CNT:" seeds;
		// only the lists are read.
		this.buildPartnerLinkStanzaOfBpelFile(sb, wsdlDataList, namespaces, processName);

		//Variables...
		count = this.buildVariablesStanzaOfBpelFile(count, sb, requestMessage, responseMessage, activityArray, wsdlDataList, namespaceList, variablesList);
		
		// Must follow the variables stanza, because getOutputVariableNameString reads the
		// declarations and the field list it appended to variablesList. processName is passed as
		// the namespace argument.
		count = this.buildGlobalCatchAll(count, sb, responseMessage, wsdlDataList, processName, variablesList);

		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "sequenceHeader", new String[]{Integer.toString(count++)}));

		//Receive...
		count = this.buildReceiveStanzaOfBpelFile(count, sb, processName, requestMessage);
		
		// Activities are collected apart so that the variable initialization can precede them.
		count = this.buildActivityStatements(count, sbTemp, activityArray, wsdlDataList, namespaceList, processName, responseMessage, vars);
		
		// The assign takes count, the number after the last activity; only closing fragments
		// without numbers are written after it.
		this.addAssignInitializeStatement(count, sb, vars);
		
		sb.append(sbTemp);
		
		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "sequenceFooter", null));

		//Footer
		sb.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelFooter", null));
		
		return sb.toString();
	}//getBPELFileContents
	
	/**
	 * Writes one assign with one copy per entry holding a literal. pathName "/header/item" with
	 * field "qty" becomes part "header" and query "item/qty"; "/header" with field "qty" gives
	 * part "header" and query "qty"; an entry without a field name copies the literal onto the
	 * part "header" itself. Returns one past the assign's number.
	 */
	private int addAssignInitializeStatement(int count, StringBuffer sb, ArrayList<VariableInformation> vars) {
		String assignList = "";
		// Entries still lacking a literal are removed from the caller's list first, so the assign
		// is written only when something remains.
		this.filterVariableInformation(vars);
		
		if (vars.size() > 0) {
			sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignStmtStart", new String[]{"InitializeVariables", Integer.toString(count++)}));

			for (int i = 0; i < vars.size(); i++) {
				VariableInformation var = vars.get(i);
				String tempPath = var.getPathName();
				assignList = "";
				
				// A leading slash is dropped so that the first segment is the part name.
				if (var.getPathName().startsWith("/")) {
					tempPath = var.getPathName().substring(1);
				}
				
				int iChoice = tempPath.indexOf("/"); 
				
				if (iChoice > -1) {
					assignList = tempPath.substring(iChoice + 1);
					tempPath = tempPath.substring(0, iChoice);
					
					if (!assignList.endsWith("/")) {
						assignList = assignList + "/";
					}
				}
				
				sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignCopyStart", null));
				sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignFromStaticStart", null));

				sb.append(var.getDataValue());
				sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignFromStaticEnd", null));
				
				// With a field name the copy targets a query inside the part; without one the
				// whole part receives the literal.
				if (var.getFieldName() != null && var.getFieldName().trim().length() > 0) {
					sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignCopyToVariableStart", new String[]{var.getVariableName(), tempPath}));

					sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignQueryStmtStart", null));
					sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelCaseJavaSnippetStart", null));
					sb.append(assignList + var.getFieldName());
					sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelCaseJavaSnippetEnd", null));
					sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignQueryStmtEnd", null));

					sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignCopyToVariableEnd", null));
				}
				else {
					sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignCopyToVariablePart", new String[]{var.getVariableName(), tempPath}));
				}
				
				sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignCopyEnd", null));
			}
			sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignStmtEnd", null));
		}
		return count;
	}

	/**
	 * Filters in place, keeping order, so the caller's list itself changes.
	 */
	private void filterVariableInformation(ArrayList<VariableInformation> vars) {
		ArrayList<VariableInformation> temp = new ArrayList<VariableInformation>();
		
		for (int i = 0; i < vars.size(); i++) {
			if (vars.get(i).getDataValue() != null) {
				temp.add(vars.get(i));
			}
		}
		
		vars.clear();
		vars.addAll(temp);
	}//filterVariableInformation


	/**
	 * Builds the reply assignments used by the global fault handler. Of the statements the new
	 * reply object starts with, error code gets the text "-1" and error reason is removed. Then
	 * each response field gets an assignment whose default depends on the lowercased type prefix:
	 * "new String()" for string, "0" for int, long, double, short and float, "(new
	 * Boolean(false)).booleanValue()" for boolean and "new java.util.Date()" for date. Prefix
	 * matching lets "integer" and "dateTime" match too; other types get a source with no text.
	 */
	private ReplyAssignActivityVO buildCatchAllReplyAssignmentStmt(MessageDefinitionVO messageVO) {
		ReplyAssignActivityVO replyVO = new ReplyAssignActivityVO(null, messageVO);
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		String errorCodeVariable = formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelOutputFieldErrorCode", null), true);
		String errorReasonVariable = formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelOutputFieldErrorReason", null), true);
		for (int i = 0; i < replyVO.getAssignmentStatements().size(); i++) {
			ProcessAssignActivityVO assignVO = replyVO.getAssignmentStatements().get(i);
			if (assignVO.getToFieldName().equalsIgnoreCase(errorCodeVariable)) {
				// Only the first source of the error code statement receives "-1".
				assignVO.getFromFields().get(0).setFromText("-1");
			}
			else if (assignVO.getToFieldName().equalsIgnoreCase(errorReasonVariable)) {				
				replyVO.getAssignmentStatements().remove(i);
			}
		}
		if ((messageVO != null) && (messageVO.getFields() != null)) {
			for (int i = 0; i < messageVO.getFields().length; i++) {
				ProcessAssignActivityVO assignVO = new ProcessAssignActivityVO(replyVO);
				// Target names get a raised first letter, matching the process variables declared
				// from the message fields.
				assignVO.setToFieldName(changeFirstLetterCase(messageVO.getFields()[i].getName(), true));
				FromFieldDefinitionVO fromField = new FromFieldDefinitionVO();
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
	 * Writes the process-wide fault handler: a header numbered index, then a Java snippet that
	 * sets the error reason variable and calls the handler fragment with the process name and a
	 * brace-wrapped comma list of variable names. The catch-all assignments and a reply follow.
	 * The snippet opens without the iter, rsltObj and objectArray declarations. Returns one past
	 * the last number used.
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
		// wsdlfileIdx -1 and a null repository: the reply assignments read no WSDL parts and
		// record no variable initializations.
		int replyIndex = buildReplyStanzaOfBpelFile(handleAssignmentStatements(snippetIndex, buffer, buildCatchAllReplyAssignmentStmt(messageVO), wsdlList, -1, null), buffer, namespace, messageVO);
		buffer.append("\n" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelGlobalFaultFooterStmt", null));
		return replyIndex;
	}
	
	/**
	 * Lists the variables the fault handler passes on: the input names from the field list, then
	 * each declaration whose name ends in "out" (ignoring case) and whose message has fields. All
	 * entries of stanzaLines but the last are declaration strings; the last is the field list
	 * buildVariablesStanzaOfBpelFile appends. For <variable name="getItemns0Out"
	 * messageType="ns1:getItemResponse" ...>, nameValue is "getItemns0Out", baseName "getItem"
	 * (the text before the last "ns") and messageText "getItemResponse".
	 */
	private String getOutputVariableNameString(ArrayList stanzaLines, ArrayList wsdlList) {
		String nameAttr = "name=\"";
		String namespacePrefix = "ns";
		String typeAttr = "messageType=\"";
		String emptyText = "";

		String inputVariableNameString = getInputVariableNameString((ArrayList) stanzaLines.get(stanzaLines.size()-1));
		// The loop stops before the last element, which is the field list rather than a
		// declaration.
		for (int i = 0; i < stanzaLines.size()-1; i++) {
			String lineText = (String) stanzaLines.get(i);
			String messageText = lineText;
			
			int indexOf = lineText.indexOf(nameAttr);
			if (indexOf > -1) {
				String afterName = lineText.substring(indexOf + nameAttr.length());
				int quoteIndex = afterName.indexOf("\"");
				if (quoteIndex > -1) {
					String nameValue = afterName.substring(0, quoteIndex);
					// Output variables are generated with names ending in "Out", so this test
					// picks them out.
					if (nameValue.toLowerCase().endsWith("out")) {
						int lastIndexOf = nameValue.lastIndexOf(namespacePrefix);
						String baseName = nameValue;
						if (lastIndexOf > -1) {
							baseName = nameValue.substring(0, lastIndexOf);
						}

						// Without a messageType attribute messageText stays the whole line, which
						// names no part, so the variable is left out.
						int typeIndex = messageText.indexOf(typeAttr);
						if (typeIndex > -1) {
							String afterType = messageText.substring(typeIndex + typeAttr.length());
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

	/**
	 * True only when some WSDL's service has a part named exactly partName with at least one
	 * field; basic type names, empty names and unknown parts give false. The first part found with
	 * that name decides.
	 */
	private boolean isOutputVariableNotEmpty(String baseName, String partName, ArrayList wsdlList) {
		boolean hasFields = true;
		boolean found = false;
		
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
		
		return ((hasFields == false) || (found == false)) ? false : true;
	}

	/**
	 * Joins, with commas and first letters raised, the names of the fields that come before the
	 * first field whose name begins with the variable prefix and does not contain "eventid"
	 * (ignoring case). With the order buildVariablesStanzaOfBpelFile uses, this covers the request
	 * fields and the event id field when its name begins with the prefix.
	 */
	private String getInputVariableNameString(ArrayList fields) {
		String names = "";
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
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
	
	/**
	 * Writes one WSDL import per WSDL, naming its file and its first namespace, then the partner
	 * links: one for the process and one per distinct port type name over all ports and bindings.
	 */
	private void buildPartnerLinkStanzaOfBpelFile(StringBuffer buffer, ArrayList wsdlList, Hashtable urlImports, String processName) {
		String handledNames = "";
		
		for (int i = 0; i < wsdlList.size(); i++) {
			WsdlData wsdl = (WsdlData) wsdlList.get(i);
			ArrayList imports = (ArrayList) urlImports.get(wsdl.getOriginalUrl());
			int lastIndexOf = wsdl.getOriginalUrl().lastIndexOf("/");
			// The file name is the text after the last "/", or the whole URL when it has none.
			String fileName = wsdl.getOriginalUrl();
			if (lastIndexOf > -1) {
				fileName = wsdl.getOriginalUrl().substring(lastIndexOf+1);
			}
			// imports is the namespace list getBPELFileContents stored under this URL; entry 0 is
			// the service namespace.
			buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelImportPLWsdl", new String[] {fileName, (String) imports.get(0)}));
		}
		
		buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlHeader", null));		
		buffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlProcess", new String[] {changeFirstLetterCase(processName, true)}));

		for (int i = 0; i < wsdlList.size(); i++) {
			WsdlData wsdl = (WsdlData) wsdlList.get(i);
			for (int portIndex = 0; portIndex < wsdl.getService().getPorts().length; portIndex++) {
				for (int bindingIndex = 0; bindingIndex < wsdl.getService().getPorts()[portIndex].getBindings().length; bindingIndex++) {
					// handledNames joins the port types already written with ';', the separator
					// isServiceAlreadyHandled splits on. The result depends on
					// isServiceAlreadyHandled.
					if (!isServiceAlreadyHandled(wsdl.getService().getPorts()[portIndex].getBindings()[bindingIndex].getPortTypeName(), handledNames)) {
						buffer.append("\n\t\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlFunction", new String[] {wsdl.getService().getPorts()[portIndex].getBindings()[bindingIndex].getPortTypeName()}));
						handledNames += wsdl.getService().getPorts()[portIndex].getBindings()[bindingIndex].getPortTypeName() + ";";
					}
				}
			}
		}
		buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelPlFooter", null));
	}
	
	/**
	 * Writes each top-level activity in order; writeNextOperation follows each one's chain of next
	 * activities, and each call continues numbering from the previous result.
	 */
	private int buildActivityStatements(int index, StringBuffer buffer, ProcessActivitiesVO[] activities, ArrayList wsdlList, ArrayList importList, String namespace, MessageDefinitionVO messageVO, ArrayList<VariableInformation> variables) {
		int current = index;
		for (int activityIndex = 0; activityIndex < activities.length; activityIndex++) {
			current = writeNextOperation(current, buffer, activities[activityIndex], wsdlList, importList, namespace, messageVO, variables);
		}
		return current;
	}
	
	/**
	 * Builds a one-case switch whose case runs a logger initialized from the invoke and the
	 * current invoke number. The case uses the NumberGreaterThan macro with the debug control
	 * variable and the text "new Integer(0)" as condition fields.
	 */
	private ProcessSwitchVO createDebugLoggingStatement(ProcessInvokeActivityVO invokeVO) {
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		ProcessSwitchVO switchVO = new ProcessSwitchVO();
		switchVO.addCase(new ProcessCaseStatementVO());
		LoggerActivityVO loggerVO = new LoggerActivityVO(switchVO);
		loggerVO.initializeFrom(invokeVO, operationStatementNumber);
		switchVO.getCases().get(0).setFirstOperation(loggerVO);
		switchVO.setChildren(null);
		loggerVO.setChildren(null);
		switchVO.getCases().get(0).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.NumberGreaterThan");
		ArrayList conditionFields = new ArrayList();
		FromFieldDefinitionVO nameField = new FromFieldDefinitionVO();
		nameField.setFromFieldName(formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelInputFieldDebugProc", null), true));
		conditionFields.add(nameField);
		FromFieldDefinitionVO textField = new FromFieldDefinitionVO();		
		textField.setFromText("new Integer(0)");
		conditionFields.add(textField);		
		switchVO.getCases().get(0).setConditionFields(conditionFields);		
		return switchVO;
	}
	
	/**
	 * Turns a plain invoke into a one-case switch that runs the invoke under the IsEnabledActivity
	 * macro, with the enable/disable control variable and this invoke's number as condition
	 * fields. The invoke is flagged first, so when writeNextOperation meets it again inside the
	 * case it writes the invoke instead of wrapping it again; the flag stays on the object for
	 * later runs too. When the invoke's output part has fields, a debug logging switch becomes the
	 * invoke's child.
	 */
	private ProcessActivitiesVO wrapOperationInEnableCheck(ProcessInvokeActivityVO invokeVO) {
		String formattedDebugMessage = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelDefaultVariablePrefix", null);
		invokeVO.setInvokeWrappedInEnabledCondition(true);
		ProcessSwitchVO switchVO = new ProcessSwitchVO();
		switchVO.addCase(new ProcessCaseStatementVO());
		switchVO.getCases().get(0).setFirstOperation(invokeVO);
		switchVO.setChildren(invokeVO.getNext());

		if ((invokeVO.getOutputPart() == null) || (invokeVO.getOutputPart().getFields() == null) || (invokeVO.getOutputPart().getFields().length <= 0)) {
			invokeVO.setChildren(null);
		}
		else {
			invokeVO.setChildren(createDebugLoggingStatement(invokeVO));
		}
		
		switchVO.getCases().get(0).setMacroClassName("com.ibm.frameworks.industrial.macro.conditionmacros.IsEnabledActivity");
		ArrayList conditionFields = new ArrayList();
		FromFieldDefinitionVO nameField = new FromFieldDefinitionVO();
		nameField.setFromFieldName(formattedDebugMessage + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelInputFieldEnableDisableStr", null), true));
		conditionFields.add(nameField);
		FromFieldDefinitionVO numberField = new FromFieldDefinitionVO();
		// Post-increment: the number written here equals the one createDebugLoggingStatement just
		// used, and the next wrapped invoke gets one more.
		numberField.setFromText("new Integer(" + operationStatementNumber++ + ")");
		conditionFields.add(numberField);
		switchVO.getCases().get(0).setConditionFields(conditionFields);
		
		return switchVO;
	}
	
	/**
	 * Writes one activity and, for invoke, switch and while, the activities after it; returns the
	 * next unused element number. The type is matched ignoring case; null returns index unchanged,
	 * and reply, log, subflow and unknown types end the chain here. A reply writes its assignments
	 * and then the reply stanza for the response message.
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
       		
       		// Resolves the WSDL operation when the invoke does not carry one yet, using its
       		// service URL, port, binding and operation name.
       		if (invokeVO.getOperationVO() == null) {
       			findMatchingOperationVO((WsdlData) wsdlList.get(findMatchingWsdlFileIndex(wsdlList, invokeVO.getServiceURL())), invokeVO);
       		}
       		
			// Second pass, after wrapOperationInEnableCheck: assignments into the input variable,
			// then the invoke. For operation "getItem" in WSDL 0 written as element 17, the
			// variables are "GetItemns0In" and "GetItemns0Out" ("GetItemns0Out2" when the output
			// index is 2) and the activity name is "getItem17".
			if (invokeVO.isInvokeWrappedInEnabledCondition() == true) {			
	       		int wsdlIndex = findMatchingWsdlFileIndex(wsdlList, invokeVO.getServiceURL());
	       		current = handleAssignmentStatements(current, buffer, invokeVO, wsdlList, wsdlIndex, variables);
	       		String portType = findWsdlPortType(wsdlList, invokeVO.getServiceURL(), invokeVO.getPort());
	       		// Namespace number for the partner: the import or WSDL index from
	       		// findImportNameSpaceIndex plus one, as used for the message variables.
	       		int importIndex = findImportNameSpaceIndex(wsdlList, wsdlIndex, importList) + 1;
	       		String outputName = changeFirstLetterCase(invokeVO.getOperation() + "ns" + Integer.toString(wsdlIndex) + "Out", true);
	       		// Indexes above 0 are set by checkIfNeedDuplicateOutputVariables for invokes that
	       		// share an operation.
	       		if (invokeVO.getOutputVariableIndex() > 0) {
	       			outputName += Integer.toString(invokeVO.getOutputVariableIndex());
	       		}
	       		buffer.append("\n\t" + ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelInvokeStmt", new String[] {changeFirstLetterCase(invokeVO.getOperation() + "ns" + Integer.toString(wsdlIndex) + "In", true), outputName, invokeVO.getOperation(), invokeVO.getOperation() + Integer.toString(current), Integer.toString(importIndex), portType, portType, Integer.toString(current++)}));
	    		if (activityVO.getNext() != null) {
	    			current = writeNextOperation(current, buffer, activityVO.getNext(), wsdlList, importList, namespace, messageVO, variables);
	    		}
			}
			else {
				// First pass: wrap the invoke and write the resulting switch, which reaches this
				// invoke again through its case.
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
       		// The log activity's WSDL index comes from its own service URL.
       		current = handleLoggerStatement(current, buffer, loggerVO, wsdlList, findMatchingWsdlFileIndex(wsdlList, loggerVO.getServiceURL()));
       	}

       	return current;
	}
	
	/**
	 * For each field of partVO, finds the service part named by the field's type and asks whether
	 * that part has a non-basic field; only the first part with that name is checked. Returns true
	 * on the first such field and false when there is none or partVO is null. Example: a field of
	 * type OrderType whose part holds a field of type LineType gives true.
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
	 * True when any field's type is not in validDataTypes; a null part or a part without complex
	 * fields gives false.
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


	/**
	 * Decides once, for all of an invoke's assignments together, whether they can be written as
	 * BPEL copy elements. False when the target part nests complex types, or when any mapped
	 * statement uses a macro, has "[" in its target, or reads a source path with "[". Statements
	 * lacking a target or a source are ignored, so an empty array gives true unless the
	 * nested-type check fails.
	 */
	private boolean isCopyFromAssignmentPossible(ProcessAssignActivityVO[] allAssignmentStatementVO, PartVO outServicePart, PartVO[] allServicesParts) {


		/* A target structure containing a complex type cannot be filled by plain copy statements. */
		if(allServicesParts!=null &&(doesToStructureContainComplexType(outServicePart, allServicesParts))) {
			return false;
		}

		for(int i=0;i<allAssignmentStatementVO.length ;i++) {

			// Such statements carry no mapping and are skipped here as in
			// handleAssignmentStatements.
			if((allAssignmentStatementVO[i].getToFieldName()==null) || (allAssignmentStatementVO[i].getToFieldName().trim().length()<1) || (allAssignmentStatementVO[i].getFromFields().size()<1)) {
				continue;
			}

			if((allAssignmentStatementVO[i].getMacroClassName()!=null) || (allAssignmentStatementVO[i].getToFieldName().indexOf("[")>=0)) {
				return false;
			}
			// Only the first source is examined; the copy writer also uses only the first.
			FromFieldDefinitionVO tmpFromFld = allAssignmentStatementVO[i].getFromFields().get(0);

			if(tmpFromFld.isFromText()==false) {
				if(tmpFromFld.getFromFieldName().indexOf("[")>=0) {
					return false;
				}
			}
		}// end of for


		return true;
	}

	/**
	 * Case-insensitive lookup in validDataTypes; null gives false since equalsIgnoreCase(null) is
	 * false.
	 */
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

		// A leading slash is dropped so the first segment can be compared with field names.
		if(tmpFromField.startsWith("/")) {
			tmpFromField = tmpFromField.substring(1);
		}
		// tmpName is the first path segment; nextIndex marks the slash after it, or stays -1 for a
		// single segment.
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

			// Stops descending at a basic field, at the last segment, or when only a trailing
			// slash follows. The setter names the path given by findFldNameStr(toFld): for
			// "/order/qty" ending at qty of type int on variable V it is V.setInt("/qty",{0}),
			// with {0} left for MessageFormat.
			if(isValidType(sourcePart.getFields()[index].getType()) || (nextIndex <= -1) || (tmpFromField.length() <= nextIndex + 1)) {
				return setVariableStatementSegment(variableName,findFldNameStr(toFld),sourcePart.getFields()[index].getType(), "{0}",sourcePart.getFields()[index].isArray());
			}

			// findPartVO returns sourcePart itself when the field's type names no service part;
			// then the search continues with later fields instead of recursing.
			PartVO newSourceVO = findPartVO(sourcePart, sourcePart.getFields()[index].getName(), serviceVO);
			if(newSourceVO!=sourcePart) {
				// Recurses with the rest of the path into the field's part; toFld stays the full
				// path so the setter name is still taken from it.
				return findDAOSetterString(tmpFromField.substring(nextIndex+1), variableName, newSourceVO, serviceVO, toFld);
			}
		}// end of for

		/* No matching field: return the input path unchanged. */
		return fromFld;
	}


	/**
	 * Index of the first equal entry, or the list size when none matches, which
	 * checkForNewNameSpace reads as not found.
	 */
	private int findNameSpaceIndex(ArrayList namespace_repository, String nameStr) {

		int tmpIDX = 0;
		for(;tmpIDX<namespace_repository.size();tmpIDX++) {
			String tmpNamespace = (String)namespace_repository.get(tmpIDX);
			if(tmpNamespace.equals(nameStr)) {
				break;
			}
		}

		return tmpIDX;
	}

	/**
	 * Adds a namespace not yet in the list and writes its definition numbered by its new index, so
	 * the first gets 0; null and already-known namespaces write nothing.
	 */
	private void checkForNewNameSpace(StringBuffer genBuf,ArrayList<String> namespace_repository,String namespaceStr) {
		if(namespaceStr == null )
			return;

		int tmpNamespaceIdx = findNameSpaceIndex(namespace_repository,namespaceStr);

		if(tmpNamespaceIdx >= namespace_repository.size()) {
			namespace_repository.add(namespaceStr);
			genBuf.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAODefinitionStmtOne", new String[]{namespaceStr, Integer.toString(namespace_repository.size()-1),"{","}"}));
		}

		return;
	}



	/**
	 * Walks the input part recursively to record which fields need initial values; pathName holds
	 * the variable name at 0 and "/field" segments after it. A complex array field gets a
	 * set-array statement and is not descended. A basic field below the top level fills an
	 * existing entry through setvariableInfo, and a field whose type is in allocatedPartInfo is
	 * skipped. Any other field gets a new VariableInformation, with a literal when basic, and a
	 * complex one is descended unless its segment is already on the path.
	 */
	private void buildDAODefinitions(StringBuffer daoDefBuffer, PartVO sourcePart, ServiceVO serviceVO, int level, ArrayList<String> pathName, ArrayList allocatedPartInfo, ArrayList<VariableInformation> daoVariablesInfoRepository) {

		for(int index=0;index<sourcePart.getFields().length;index++) {
			if(isValidType(sourcePart.getFields()[index].getType())==false && sourcePart.getFields()[index].isArray()) { /* Array with S complex type. */
				StringBuffer tmpStBuf = new StringBuffer();
				// Joins the segments after the variable name: [V, "/order"] with field "lines"
				// gives "/order/lines", which findFldNameStr reduces to "/lines".
				for(int tmpIndex=1;tmpIndex<pathName.size() ;tmpIndex++) {
					tmpStBuf.append(pathName.get(tmpIndex));
				}
				tmpStBuf.append("/"+sourcePart.getFields()[index].getName());
				daoDefBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAOSetArrayStmtOne", new String[]{pathName.get(0), findFldNameStr(tmpStBuf.toString())}));
				continue;
			}
			// allocatedPartInfo holds object types that writeJavaSnippetCodeElement copies whole
			// through the BO copy macro; those are not expanded into field initializations.
			if((level>=1 && isValidType(sourcePart.getFields()[index].getType())) || shouldAllocatePart(allocatedPartInfo,sourcePart.getFields()[index].getType())==false) {
				if(isValidType(sourcePart.getFields()[index].getType())) {
					setvariableInfo(daoVariablesInfoRepository,sourcePart.getFields()[index],pathName);
				}
				continue;
			}
			// Example: variable V with field order of type OrderType (id string, qty int). An
			// entry (V, "/order") is created, and the descent fills it with field "id", type
			// string and literal "\"0\"". qty then finds no entry under "/order" still lacking a
			// literal, so each path gets the first basic field reached beneath it.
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
			// Recurses only when the type resolves to another part and that segment is not already
			// on the path, so a type that contains itself cannot recurse without end. The segment
			// is pushed before and popped after, leaving pathName unchanged for the next field.
			if(newSourceVO!=sourcePart && pathName.contains("/"+sourcePart.getFields()[index].getName())==false) {

				pathName.add("/"+sourcePart.getFields()[index].getName());
				buildDAODefinitions(daoDefBuffer, newSourceVO, serviceVO, level+1, pathName, allocatedPartInfo, daoVariablesInfoRepository);
				pathName.remove(pathName.size()-1);
			}
		}// end of for
	}

	/**
	 * Builds an entry path. With only the variable in pathName it is "/" + field; otherwise it is
	 * the joined segments after the variable, plus "/" + field when fieldName is given. ([V],
	 * "qty") gives "/qty", ([V, "/order", "/line"], "qty") gives "/order/line/qty" and ([V,
	 * "/order"], null) gives "/order".
	 */
	private String getVariablePathName(ArrayList<String> pathName, String fieldName) {
		String tmpFieldName = "/" + fieldName;
		if(pathName.size()>1) {
			StringBuffer tmpStBuf = new StringBuffer();
			for(int tmpIDX=1;tmpIDX<pathName.size(); tmpIDX++) {
				tmpStBuf.append(pathName.get(tmpIDX));
			}
			if(fieldName!=null) {
				tmpStBuf.append("/"+fieldName);
			}
			return tmpStBuf.toString();
		}
		else {
			return tmpFieldName;
		}
	}

	/**
	 * Gives field, type and literal to every entry lacking a literal whose variable name and path
	 * equal, ignoring case, the current variable and the path of the enclosing object. Entries
	 * already holding a literal are never overwritten.
	 */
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

			// Path of the enclosing object without the field, matching the path the entry was
			// created with.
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

	/**
	 * Literal used to pre-fill a basic field: "\"0\"" (quoted) for string, "0" for the numeric
	 * names, "True" for boolean and a fixed date for date and datetime; any other type also gets
	 * "0". Names are compared after lowercasing, so "Int" and "integer" both count as numeric.
	 */
	private String initializeDataValue(String type) {
		String tmpReturn = "0";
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

	/**
	 * False when the type is already listed, ignoring case, meaning the field gets no entry of its
	 * own.
	 */
	private boolean shouldAllocatePart(ArrayList allocatedPartInfo,String fullType) {
		for(int index=0;index<allocatedPartInfo.size();index++) {
			if(fullType.equalsIgnoreCase((String)allocatedPartInfo.get(index))) {
				return false;
			}
		}// end of for
		return true;
	}

	/**
	 * Writes a Java snippet that serializes the operation's output variable with
	 * WriteDataObjectToXML, given the variable, the service namespace and the output name. The
	 * result goes to the logger class named by key, together with the event id variable, the
	 * invoke number, the operation name and "Exit". Returns one past the snippet's number.
	 */
	private int handleLoggerStatement(int stepNO, StringBuffer statementBufferer,LoggerActivityVO loggerActivityVO, ArrayList allWsdlData, int wsdlfileIdx) {
		int tmpLastStepNO = stepNO;
		String tmpLoggerPrefix = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDefaultVariablePrefix",null);

		// The WSDL index also goes into the output variable name, so it must be the index the
		// invoke was declared with.
		ServiceVO tmpServiceVO = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService();

		tmpLastStepNO = writeJavaSnippetBeginning(statementBufferer, tmpLastStepNO,loggerActivityVO.getAssignStatementDisplayName(wsdlfileIdx));

		statementBufferer.append(" WriteDataObjectToXML writeDataObjectMacro = new WriteDataObjectToXML(); \n\t\t\t");


		// Same output variable name the invoke writes, including the index suffix for duplicate
		// outputs.
		String tmpServiceOutputVar = changeFirstLetterCase(loggerActivityVO.getOperation() + "ns" + Integer.toString(wsdlfileIdx) + "Out",true);
		if(loggerActivityVO.getOutputVariableIndex()>0) {
			tmpServiceOutputVar = tmpServiceOutputVar + Integer.toString(loggerActivityVO.getOutputVariableIndex());
		}
		statementBufferer.append(" objectArray = new Object[] {").append(tmpServiceOutputVar);
		statementBufferer.append(",\"").append(tmpServiceVO.getNameSpace()).append("\",\"").append(loggerActivityVO.getOperationVO().getOutputname()).append("\"}; \n\t\t\t");

		statementBufferer.append("writeDataObjectMacro.setParameterValues(objectArray);").append("\n\t\t\t").append("if(writeDataObjectMacro.isReadyToPerform()) {").append("\n\t\t\t\t");
		statementBufferer.append("writeDataObjectMacro.execute();").append("\n\t\t\t } \n\t\t\t ");

		statementBufferer.append(" WriteDataToLog writeSysOutMacro = new ").append(ServerSideMessageHelper.getFormattedMessage(ServerSideMessageHelper.serverSideFacade,"bpelLoggerClassName",null)).append("(); \n\t\t\t");
		// operationStatementNumber - 1 is the number of the most recently wrapped invoke.
		statementBufferer.append(" objectArray = new Object[] {writeDataObjectMacro.getResult(),").append(tmpLoggerPrefix).append("EventId,\"").append(operationStatementNumber-1).append("\",\"").append(loggerActivityVO.getOperation()).append("\",\"Exit\"}; \n\t\t\t");
		statementBufferer.append("writeSysOutMacro.setParameterValues(objectArray);").append("\n\t\t\t").append("if(writeSysOutMacro.isReadyToPerform()) {").append("\n\t\t\t\t");
		statementBufferer.append("writeSysOutMacro.execute();").append("\n\t\t\t } \n\t\t\t ");

		writeJavaSnippetClosure(statementBufferer);

		return tmpLastStepNO;
	}


	/**
	 * Writes an invoke's or reply's assignments and returns the next free element number. When all
	 * can be copies (isCopyFromAssignmentPossible), each mapped statement becomes a copy inside
	 * one assign activity; otherwise all go into one Java snippet. With no statements at all a
	 * snippet is still written, and for a service assignment it creates the input data object. The
	 * assign is written before the snippet, and each written block takes one number.
	 */
	private int handleAssignmentStatements(int stepNO, StringBuffer statementBufferer, ProcessInvokeActivityVO processInvokeVO, ArrayList allWsdlData, int wsdlfileIdx, ArrayList<VariableInformation> daoVariablesInfoRepository) {

		int tmpLastStepNO = stepNO;

		// Filled by writeJavaSnippetCodeElement with object types copied whole and read afterwards
		// by buildDAODefinitions, so the statement loop must finish before the DAO definitions are
		// written.
		ArrayList allocatedPartInfo = new ArrayList();

		/* Buffer for storing the copy from and copy to statement. */
		StringBuffer tmpCopyFromToBuffer = new StringBuffer();

		/* Buffer for storing the assign statement created using java snippet. */
		StringBuffer tmpJavaSnippetBuffer = new StringBuffer();

		ProcessAssignActivityVO[] vallAssignmentStatement = null;
		PartVO[] allServicesParts = null;

		vallAssignmentStatement = processInvokeVO.getAssignmentStatementsAsArray();
		// wsdlfileIdx -1, as the reply paths pass it, leaves allServicesParts null and skips the
		// nested-type check.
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
					FromFieldDefinitionVO tmpFromFld = vallAssignmentStatement[index].getFromFields().get(0);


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

							// Process variable source: a leading "/" or "\" is dropped and the
							// first letter raised to name the variable.
							if(tmpFrmField.startsWith("/")|| tmpFrmField.startsWith("\\")) {
								tmpFrmField = tmpFrmField.substring(1);
							}
							tmpCopyFromToBuffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyFromVariable", new String[]{changeFirstLetterCase(tmpFrmField, true)}));

						}
						else {
							// Invoke output source. Part "parameters" with field "/item/qty" from
							// "getItem" in WSDL 1 gives "parameters/item/qty", copied from
							// variable "GetItemns1Out", part "parameters", query "/item/qty".
							int tmpNsIdx = findMatchingWsdlFileIndex(allWsdlData,tmpFromFld.getFromInvokeActivity().getServiceURL());
							String tmpServiceInputVar = changeFirstLetterCase(tmpFromFld.getFromInvokeActivity().getOperation() + "ns" + Integer.toString(tmpNsIdx) + "Out",true);

							String tmpFromStr = tmpFromFld.getFromFieldName();

							// The part name is joined to the field path with exactly one slash,
							// whether or not the path starts with one.
							if((tmpFromFld.getPartName()!=null) && (tmpFromFld.getPartName().trim().length()>0)) {
								tmpFromStr = tmpFromStr.startsWith("/")?tmpFromFld.getPartName() + tmpFromStr : tmpFromFld.getPartName() + "/" + tmpFromStr;
							}

							String tmpFrmFldStrVal = tmpFromStr.startsWith("/")?tmpFromStr.substring(1):tmpFromStr;
							int nextSlashIdx = tmpFrmFldStrVal.indexOf("/");
							String tmpVariableName = tmpFrmFldStrVal;
							String tmpPathStr = "";
							if(nextSlashIdx>-1) {
								tmpVariableName = tmpFrmFldStrVal.substring(0, nextSlashIdx);
								tmpPathStr = tmpFrmFldStrVal.substring(nextSlashIdx);
							}

							if(tmpFromFld.getFromInvokeActivity().getOutputVariableIndex() >0) {
								tmpServiceInputVar = tmpServiceInputVar + Integer.toString(tmpFromFld.getFromInvokeActivity().getOutputVariableIndex());

							}
							buildAssignCopyFromSegement(tmpCopyFromToBuffer,tmpServiceInputVar, tmpVariableName,tmpPathStr);

						}
					}// else for from statement of copy.
					// The target path gets the part name the same way as the source.
					String tmpToFrmFldStrVal = vallAssignmentStatement[index].getToFieldName();
					if((vallAssignmentStatement[index].getPartName()!=null) && (vallAssignmentStatement[index].getPartName().trim().length()>0)) {
						tmpToFrmFldStrVal = tmpToFrmFldStrVal.startsWith("/")?vallAssignmentStatement[index].getPartName() + tmpToFrmFldStrVal : vallAssignmentStatement[index].getPartName() + "/" + tmpToFrmFldStrVal;
					}
					String tmpToFrmFldStrRestVal = tmpToFrmFldStrVal.startsWith("/")?tmpToFrmFldStrVal.substring(1) : tmpToFrmFldStrVal;

					/* Copy to variable for the serviceAssignment. */
					if(processInvokeVO.isServiceAssignment()) {
						// The first segment names the part of the invoke's input variable and the
						// rest, with its slash, is the query; "parameters/order/qty" gives part
						// "parameters" and query "/order/qty".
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
						// Other activities copy into the process variable named by the whole path;
						// buildAssignCopyToSegement raises its first letter.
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
			// No assignment statements: only the snippet, numbered with the current value.
			tmpLastStepNO = writeJavaSnippetBeginning(statementBufferer, tmpLastStepNO,processInvokeVO.getAssignStatementDisplayName(wsdlfileIdx));


			if(processInvokeVO.isServiceAssignment()) {

				ServiceVO tmpServiceVO = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService();
				// Creates the input data object: its namespace definition, a classifier from the
				// input message type, an object named input name + "0", and the set into the input
				// variable.
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAODefinitionStmt", new String[]{tmpServiceVO.getNameSpace(),"{","}"}));
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelEClassfierStmt", new String[]{processInvokeVO.getOperationVO().getInputMsgType(),"{","}","0"}));
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAOCreateStmt", new String[]{(processInvokeVO.getOperationVO().getInputname() + "0"),"0"}));
				statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelDAOSetStmt", new String[]{processInvokeVO.getInputVariableName(wsdlfileIdx),(processInvokeVO.getOperationVO().getInputname() + "0")}));
			}

			writeJavaSnippetClosure(statementBufferer);
		}
		if(tmpCopyFromToBuffer.length()>0) {

			// The assign takes the next number and its display name from the activity.
			statementBufferer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,		"bpelAssignStmtStart", new String[]{processInvokeVO.getAssignStatementDisplayName(wsdlfileIdx),Integer.toString(tmpLastStepNO++)}));
			statementBufferer.append(tmpCopyFromToBuffer);
			statementBufferer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignStmtEnd", null));
		}

		if(tmpJavaSnippetBuffer.length() >0) {
			tmpLastStepNO = writeJavaSnippetBeginning(statementBufferer, tmpLastStepNO,processInvokeVO.getAssignStatementDisplayName(wsdlfileIdx));


			statementBufferer.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelPPWAssignMacroStmt",null));
			if(processInvokeVO.isServiceAssignment()) {
				ServiceVO tmpServiceVO = ((WsdlData)allWsdlData.get(wsdlfileIdx)).getService();

				// DAO definitions are written before the collected code but generated after it, so
				// allocatedPartInfo is complete; they also fill daoVariablesInfoRepository for the
				// initializing assign.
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


	/**
	 * Opens a snippet that declares iter, rsltObj and objectArray, which the generated macro code
	 * assigns without declaring.
	 */
	private int writeJavaSnippetBeginning(StringBuffer statementBufferer, int stepNo, String activityName) {

		return writeJavaSnippetBeginning(statementBufferer, stepNo, activityName, true);

	}

	/**
	 * Writes the opening fragments in the order snippet, script, code, section start and try,
	 * numbering the snippet with stepNo, and returns stepNo + 1. Each call must be paired with
	 * writeJavaSnippetClosure, which closes them in reverse order.
	 */
	private int writeJavaSnippetBeginning(StringBuffer statementBufferer, int stepNo, String activityName, boolean isVariables) {
		int tmpLastStepNO = stepNo;

		statementBufferer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelJavaSnippetStmtStart", new String[]{activityName,Integer.toString(tmpLastStepNO++)}));



		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelJavaScriptStmtStart", null));

		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelJavaCodeStmtStart", null));

		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseJavaSnippetStart", null));

		statementBufferer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelJavaTryStmtStart", null));

		if (isVariables) {
			statementBufferer.append("\n\t\t\t").append(" Iterator iter;");
			statementBufferer.append("\n\t\t\t").append(" Object rsltObj,objectArray[];").append("\n\t\t\t");
		}
		return tmpLastStepNO;
	}


	/**
	 * write out the closing statement block for the java snippet. 
	 * @param buffer
	 */
	private void writeJavaSnippetClosure(StringBuffer buffer) {
		// statement elements closing tags
		buffer.append("\n\t\t");
		// Closing order mirrors writeJavaSnippetBeginning: try/catch, section end, code, script,
		// snippet.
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
		// Returns the path below its first segment, with a leading slash and without a trailing
		// one: "/order/qty" and "order/qty/" give "/qty", "/order/line/qty" gives "/line/qty",
		// "/qty" stays "/qty" and "qty" stays "qty".
		String field = path.trim();
		if (field.startsWith("/")) field = field.substring(field.substring(1).indexOf("/") + 1);
		else {
			int i = field.indexOf("/");
			if (i > 0) {
				field = field.substring(i);
			} 
		}
		if (field.endsWith("/")) field = field.substring(0, field.length() - 1);
		return field;
	}
	
	/*
	 * Checks if the toField is an array;
	 */
	private boolean isToFieldAnArray(String toField) {
		// setVariableStatementSegment writes setList( only for array fields, so its text shows
		// whether the target is an array.
		if (toField.indexOf("setList(") > -1) return true;
		else return false;
	}
	
	/**
	 * Writes generated code that instantiates the activity's macro class, fills objectArray from
	 * the from fields and runs the macro when it is ready. When the macro returns a non-null
	 * result, toStmt is applied with {0} replaced by rsltObj.
	 */
	private void buildMacroStmtScript(StringBuffer buffer, String toStmt, String toFieldType,
			ProcessAssignActivityVO assignActivity, ArrayList wsdlDataList) {
		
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
		// Service assignment: the target is a field of the invoke's input variable, written as a
		// setter; the part list comes from the resolved operation's input parts, or is empty.
		if (invokeActivity.isServiceAssignment()) {
			toVar = invokeActivity.getInputVariableName(assignMsgIndex);
			service = ((WsdlData) wsdlDataList.get(assignMsgIndex)).getService();
			messageParts = (invokeActivity.getOperationVO() != null &&
				invokeActivity.getOperationVO().getInParts() != null) ? 
					invokeActivity.getOperationVO().getInParts() : new PartVO[0];
			toFieldName = assignActivity.getToFieldName();
			if (assignActivity.getPartName() != null && assignActivity.getPartName().trim().length() > 0)
				toFieldName = (toFieldName.startsWith("/")) ? assignActivity.getPartName().concat(toFieldName) :
					assignActivity.getPartName().concat("/").concat(toFieldName);
			// find the type of to stmt; the last part examined is used for the setter.
			PartVO part = null;
			// Scans the input parts until one yields a type for the path; part is left at the last
			// part examined, and findDAOSetterString starts from it.
			for (int i = 0; i < messageParts.length && toFieldType == null; i++) {
				part = messageParts[i];
				toFieldType = findFieldType(toFieldName, part, service.getParts());
			}
			// The full target path is passed as toFld, so the setter names it below its first,
			// part, segment.
			toVariableStmt = findDAOSetterString(toFieldName, toVar, part, service, toFieldName);
		} else if (invokeActivity instanceof ReplyAssignActivityVO) {
			// Reply: the target is a process variable named by the field with first letter raised,
			// and its type comes from the reply's own field definitions; setVariableStatement
			// picks the conversion from {0}.
			ReplyAssignActivityVO reply = (ReplyAssignActivityVO) invokeActivity;
			toFieldType = reply.getDataTypeForField(assignActivity.getToFieldName()); 
			toVariableStmt = setVariableStatement(changeFirstLetterCase(assignActivity.getToFieldName(), true), toFieldType, "{0}");
		} else {
			// Neither case: a message goes to standard output and nothing is written for this
			// statement.
			System.out.println("No match in writeJavaSnippetCodeElement. This is not a good thing. ");
			return;
		}

		if (assignActivity.getMacroClassName() != null) {
			// setup macro stmt fields for assignment to services.
			String startStmt = ServerSideMessageHelper.getFormattedDebugMessage(
					ServerSideMessageHelper.serverSideFacade, 
					"bpelBOCopyClassName", null);
			// For the BO copy macro on a service assignment, the service namespace and the object
			// type of the source field are appended as quoted text parameters after the existing
			// from fields. The type also goes into toVarTypes, so buildDAODefinitions will not
			// expand it.
			if (assignActivity.getMacroClassName().equals(startStmt) && service != null) {
				FromFieldDefinitionVO field = new FromFieldDefinitionVO();
				field.setFromText("\"" + service.getNameSpace() + "\"");
				assignActivity.getFromFields().add(field);
				
				// extract the output type fromField.
				FromFieldDefinitionVO from = 
				assignActivity.getFromFields().get(0);
				// The type of the source field within the source invoke's output part names the
				// object to copy.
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
			
			FromFieldDefinitionVO fmsField = 
				assignActivity.getFromFields().get(0);
			// Static text: array targets go through the string conversion macro; otherwise the
			// text becomes a typed literal. Type int with text "5" gives " (int)5", so the setter
			// becomes V.setInt("/qty", (int)5).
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
					// Without "[*]" the whole source value goes through the string conversion
					// macro; with it, complex targets copy the list and basic targets use the
					// array conversion macro.
					if ((index = fmsField.getFromFieldName().indexOf("[*]")) < 0) {
						setFieldsForStringConversionMacroStmt(toFieldType, assignActivity);
						buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
					} else { 
						
						// if toFieldType is not a valid basic type, assume it is a BO or an array of a BO
						// and write out a copy statement.
					
						if (!isValidType(toFieldType)) {
							// The source is the process variable named before [*], without a
							// leading slash and with its first letter changed, as the other
							// process variable sources are named. "/items[*]" gives "Items".
							String inVar = fmsField.getFromFieldName().substring(0, index);
							inVar = changeFirstLetterCase(inVar.startsWith("/") ? inVar.substring(1) : inVar, true);
							String boCopyStmt = "(boCopy.copy(" + inVar + "))";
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
					// Plain process variable: converted by the target's type with no field, so
					// "/count" into an int target gives "count.intValue() ", written as
					// "Count.intValue() " once the first letter is raised.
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
							// The source variable name is built from the source operation and
							// assignMsgIndex.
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
					// An indexed source such as "items[2]/qty" goes through the simple conversion
					// macro, which gets the target type as an extra parameter.
					if (fmsField.getFromFieldName().indexOf("[") > -1) {
						setFieldsForSimpleConversionMacroStmt(toFieldType, assignActivity);
						buildMacroStmtScript(buffer, toVariableStmt, toFieldType, assignActivity, wsdlDataList);
					} else {
						// Direct read from the invoke's output variable: with part "parameters"
						// and field "/item/qty" of type int the value becomes
						// Var.getInt("/item/qty").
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
	 * Adds the BO copy declaration fragment when statement uses boCopy.copy and the text after the
	 * last "![CDATA[" marker in the buffer does not hold it yet. Each section therefore declares
	 * it at most once, and callers check before appending the statement, so the declaration comes
	 * first.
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
	 * Appends the target type as a quoted text parameter and switches the activity to
	 * SimpleVariableConversion; the source stays parameter 0. The activity object itself is
	 * changed.
	 */
	private void setFieldsForSimpleConversionMacroStmt(String assignBasicType, ProcessAssignActivityVO assignActivity) {
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromText("\"" + assignBasicType + "\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		assignActivity.setMacroClassName("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion");
	}
	
	/**
	 * Same as the simple conversion, but switches the activity to
	 * StringArrayConversionToArrayVariable.
	 */
	private void setFieldsForArrayConversionMacroStmt(String assignBasicType, ProcessAssignActivityVO assignActivity) {
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromText("\"" + assignBasicType + "\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		assignActivity.setMacroClassName("com.ibm.frameworks.industrial.macro.assignmacros.StringArrayConversionToArrayVariable");
	}
	
	/**
	 * Appends two quoted text parameters, the target type and ",", and switches to
	 * StringConversionToArrayVariable; with type int and one source the macro receives the source,
	 * "int" and ",".
	 */
	private void setFieldsForStringConversionMacroStmt(String assignBasicType, ProcessAssignActivityVO assignActivity) {
		FromFieldDefinitionVO field = new FromFieldDefinitionVO();
		field.setFromText("\"" + assignBasicType + "\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		
		field = new FromFieldDefinitionVO();
		field.setFromText("\",\"");
		field.setPartName(assignActivity.getPartName());
		assignActivity.getFromFields().add(field);
		
		assignActivity.setMacroClassName("com.ibm.frameworks.industrial.macro.assignmacros.StringConversionToArrayVariable");
	}


	/**
	 * Writes generated Java that fills an object array with one slot per from field, in order;
	 * with objectArrayNbr 0 it fills the existing objectArray, above 0 it declares
	 * objectArray(n+1). Text becomes a literal, a process variable its capitalized name, an invoke
	 * output field a guarded read along its path, and a nested macro a macro object run on its own
	 * array. Returns the highest number used, which callers pass on so generated local names stay
	 * unique.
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
			// Pre-increment: a caller at n gets objectArray(n+1), the same name the nested-macro
			// branch computes as parmArrayNbr.
			objectArrayNbr++;
			stArrayName = "objectArray"+Integer.toString(objectArrayNbr);

			// The new array is sized to the number of from fields.
			bpelFileData.append("\n\t\t\t").append(" Object[] "+"objectArray"+Integer.toString(objectArrayNbr)+" = new Object["+fromVariables.size()+"]; ");
		} else {
			stArrayName = "objectArray";

			// objectArray itself must be declared by surrounding code, as
			// writeJavaSnippetBeginning and the switch and while condition code do.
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
				
				// Field of a process variable: a leading "/" or "\" is dropped and the first
				// letter raised, so "/count" gives Count.
				if(fromField.getFromInvokeActivity() == null && fromField.getFromFieldName() != null) {
					
					String localVariableValue = "";
					if(fromField.getFromFieldName().startsWith("/") || fromField.getFromFieldName().startsWith("\\"))
						localVariableValue = changeFirstLetterCase(fromField.getFromFieldName().substring(1),true);
					else
						localVariableValue = changeFirstLetterCase(fromField.getFromFieldName(),true);
				
					bpelFileData.append("\n\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(localVariableValue).append(";");
				} else if(fromField.getMacroName() == null) {
					// Invoke output: the read sits in a generated try, so a failure leaves the
					// slot null.
					bpelFileData.append("\n\t\t\t").append(" try{ ");
			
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
					String fldName = fromField.getFromFieldName().trim();
					String iInBOPath =  "";
					
					if(fromField.getPartName() != null) {
						if(fromField.getPartName().trim().length() > 0) {
							if(fldName.startsWith("/"))
								fldName = fromField.getPartName()+fldName;
							else fldName = fromField.getPartName() + "/" + fldName;
						}
					}
					// Part name and path are joined and the leading slash dropped; a path ending
					// in "]" gets a trailing slash so its last segment goes through the loop and
					// its index is handled.
					if(fldName.startsWith("/")) fldName = fldName.substring(1);
					
					if(fldName.endsWith("]")) fldName += "/";
					
					/* now go through each level of hierarchical field definition */
					PartVO iInPartVO = null;
					// The walk starts at the first output part of the source invoke's operation.
					PartVO invokeOp_inPartVOS[] = fromField.getFromInvokeActivity().getOperationVO().getOutParts();
					iInPartVO = invokeOp_inPartVOS[0];
					
					// Walks one segment at a time, moving iInPartVO along the types. Example
					// "orders[2]/qty" from getItem in WSDL 0: segment orders[2] writes an iterator
					// over "/orders", keeps element 2 (zero-based) in daoorders1 when the counter
					// was 0, clears the path and moves to the orders type; qty remains for the
					// final read.
					while((lsSlash = fldName.indexOf("/")) > -1) {
						String hierFldName = fldName.substring(0,lsSlash);
						
						if(! multDimArray) {
							int ibraceLS = hierFldName.indexOf("[");
							
							if(ibraceLS > -1) {
								tempRepeatArrayNbr = findArrayPosition(hierFldName.substring(ibraceLS+1));
								// findArrayPosition gives the number between the brackets or -1;
								// "[*]" gives -1 with a "*" after the bracket and switches to
								// collecting every element.
								multDimArray = (tempRepeatArrayNbr < 0) && (hierFldName.substring(ibraceLS+1).trim().startsWith("*"));
								hierFldName = hierFldName.substring(0,ibraceLS);
							} else tempRepeatArrayNbr = -1;
						
							iInBOPath += "/" + hierFldName;

							/* if it is array, repeat group, table, etc, then use iter to get row */
							if(tempRepeatArrayNbr > -1) {
								// Lists are read from a BO copy of the current source;
								// checkIfCopyBOused makes sure the copy helper is declared in this
								// section.
								repTempVar = "(boCopy.copy("+stInputVoName+ "))";
								checkIfCopyBOused(bpelFileData,repTempVar);
								bpelFileData.append("\n\t\t\t\t").append(" iter = ").append(repTempVar+".getList(\"").append(iInBOPath).append("\").iterator(); ");
								// The element local is named from the path without slashes plus
								// the incremented counter; later segments read from it.
								repTempNameStr = "dao" + iInBOPath.replaceAll("/","") + Integer.toString(++objectArrayNbr);
								stInputVoName = repTempNameStr;
								bpelFileData.append("\n\t\t\t\t").append(" Object " + repTempNameStr+" = null; ");
								bpelFileData.append("\n\t\t\t\t").append(" for(int i = 0;i <= ").append(tempRepeatArrayNbr).append(" && iter.hasNext();i++) { ");
								bpelFileData.append(repTempNameStr).append(" = iter.next(); }").append("\n\t\t\t");		
								iInBOPath = "";
							} else if(multDimArray) {
								repTempVar = "(boCopy.copy("+stInputVoName+ "))";
								checkIfCopyBOused(bpelFileData,repTempVar);
								bpelFileData.append("\n\t\t\t\t").append(" iter = ").append(repTempVar+".getList(\"").append(iInBOPath).append("\").iterator(); ");
								bpelFileData.append("\n\t\t\t\t");
								// Collects every element into a new ArrayList named after the
								// segment and counter; the final read iterates over it.
								bpelFileData.append("ArrayList ").append(hierFldName+ Integer.toString(++objectArrayNbr) + "List = new ArrayList(); ");
								bpelFileData.append("\n\t\t\t\t").append(" while(iter.hasNext()) { ").append( hierFldName + Integer.toString(objectArrayNbr));
								bpelFileData.append("List.add(iter.next()); }").append("\n\t\t\t");
								stInputVoName = hierFldName+ Integer.toString(objectArrayNbr) + "List";
								iInBOPath = "";
							} 
						}
						
						// Moves to the part of this segment's type; it stays put when the type
						// names no part.
						iInPartVO = findPartVO(iInPartVO,hierFldName,invokeServiceVO);
			
						fldName = fldName.substring(lsSlash+1);
						/* end of while loop */
					}
					
					// The remaining segment is read with a type-specific getter; with no segment
					// left, the type is the current part's name. In the example above the slot
					// gets new Integer(daoorders1.getInt("/qty")).
					String fldName2 = null;
					if(fldName.trim().length() > 0) {
						iInBOPath += "/" + fldName;
						fldName2 = findFieldType(fldName,iInPartVO,invokeServiceVO.getParts());
					} else fldName2 = iInPartVO.getName();
					
					// After a "[*]" segment, as in "orders[*]/qty", the slot gets a list built by
					// reading "/qty" from each collected element; with no field left it gets the
					// collected list itself.
					if(multDimArray && iInBOPath.trim().length() > 0) {
						bpelFileData.append("\n\t\t\t\t").append("ArrayList rsltList").append(++objectArrayNbr).append(" = new ArrayList(); ");
						bpelFileData.append("\n\t\t\t\t").append(" iter = ").append(stInputVoName).append(".iterator(); ").append("\n\t\t\t");
						bpelFileData.append(" while(iter.hasNext()) { ").append("rsltList").append(objectArrayNbr).append(".add(((DataObject)iter.next()).get(\"").append(iInBOPath.trim());
						bpelFileData.append("\")); }").append("\n\t\t\t ").append(stArrayName).append( 
							 "["+i+"] = ").append("rsltList").append(objectArrayNbr).append("; ");
					} else if(multDimArray){
						bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(stInputVoName).append("; ");
					} else if(iInBOPath.trim().length() > 0){

						repTempVar = getVariableStatementSegment(stInputVoName, findFldNameStr(iInBOPath), fldName2);
						checkIfCopyBOused(bpelFileData,repTempVar);	
						
						bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append(
						 "["+i+"] = ").append(repTempVar).append(";");
					} else
						bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append(stInputVoName).append(";");
					
					// The catch variable carries the counter, so several catches in one snippet
					// have distinct names.
					bpelFileData.append("\n\t\t\t").append(" } catch(Exception e").append(objectArrayNbr).append(") { ");
					
					bpelFileData.append("\n\t\t\t\t ").append(stArrayName).append("[").append(i).append("] = null; ");
					
					bpelFileData.append("\n\t\t\t ").append(" } //end of catch");
			
					
				} else if(fromField.getMacroName() != null){
					
					// A nested macro with no values writes nothing, leaving its slot null.
					if(fromField.getFromValues().size() > 0) {
						
						bpelFileData.append("\n\t\t")
						.append(ServerSideMessageHelper.getFormattedDebugMessage(
								ServerSideMessageHelper.serverSideFacade,
								"bpelCommentDelimeterStmt", null));

						// Conditions wrap the nested macro's result in a Boolean; assignments
						// store a non-null result and then reset rsltObj.
						if(returnBooleanObj) {
							/* create macro object */
							repTempNameStr = "conditionMacro"+Integer.toString(++objectArrayNbr);
							bpelFileData.append("\n\t\t\t").append(" ConditionalMacroInterface ").append(repTempNameStr).append(" = new ").append(fromField.getMacroName()).append("();");
							
							/* the nested call declares its object array with the next number */
							int parmArrayNbr = objectArrayNbr + 1;
							objectArrayNbr = buildFromVariableMacroSegment(bpelFileData, fromField.getFromValues(), wsdlDocsList, 
									objectArrayNbr,returnBooleanObj);
							bpelFileData.append("\n\t\t\t ").append(repTempNameStr).append(".setParameterValues(objectArray").append(parmArrayNbr).append("); ");
								
							bpelFileData.append("\n\t\t\t");
							bpelFileData.append(" if(").append(repTempNameStr).append(".isReadyToPerform()) { ");
							bpelFileData.append("\n\t\t\t ").append(repTempNameStr).append(".execute();").append(" } ").append("\n\t\t\t");
													
							bpelFileData.append("\n\t\t\t ").append(stArrayName).append("[").append(i).append("] = ").append("new Boolean("+repTempNameStr).append(".getResult()); ");										
							
						}else {
							/* create macro object */
							repTempNameStr = "assignMacro"+Integer.toString(++objectArrayNbr);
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
	 * True when the path, trimmed and without one leading slash, has no further slash: "/qty" yes,
	 * "/order/qty" no; null gives false.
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
	 * Writes the from element for a variable part; a non-empty query adds a query element whose
	 * text sits between the section start and end fragments. qryST must not be null.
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
	 * Writes the to element. With fieldName it targets a variable part plus an optional query,
	 * like the from side; without it, the whole process variable with first letter raised, and
	 * qryST is not read.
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
 * Writes a switch, then each case. Whatever the parameter names say, fromVariables receives the
 * WSDL data list, wsdlDocsList the import namespace list and resultFieldName the process name, as
 * writeNextOperation passes them; they are handed back to writeNextOperation in the same
 * positions. Numbers go to the switch, to each case and to each case's sequence, in writing order.
 */
private int handleSwitchStatement(int workObjectArrayID,StringBuffer bpelFileData,ProcessActivitiesVO loadVO,
		ArrayList fromVariables, ArrayList wsdlDocsList,String resultFieldName, MessageDefinitionVO rtnMessageDef,
		ArrayList<VariableInformation> variableInfoArray){

	int lclWorkObjectArrayID = workObjectArrayID;
	
	bpelFileData.append("\n\t")
	.append(ServerSideMessageHelper.getFormattedDebugMessage(
			ServerSideMessageHelper.serverSideFacade, "bpelSwitchStmtStart",
			new String[] { Integer.toString(lclWorkObjectArrayID++) }));

	// Cases are written in the order the switch object holds them.
	ProcessCaseStatementVO caseStmts[] = ((ProcessSwitchVO)loadVO).getCasesAsArray();
	
	for(int i=0;i<caseStmts.length;i++) {
        // The otherwise case has no condition, only a numbered sequence with its activities.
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
			
			// The generated condition code creates the case's macro, declares the locals
			// buildFromVariableMacroSegment fills and passes the condition fields. It returns
			// false when the macro is not ready and otherwise the macro's result.
			bpelFileData.append("\n\t\t\t").append(" ConditionalMacroInterface ").append("conditionMacro").append(" = new ").append(caseStmts[i].getMacroClassName()).append("();");
			
			bpelFileData.append("\n\t\t\t").append(" Iterator iter;").append("\n\t\t\t").append(" DataObject dao;").append("\n\t\t\t").append(" Object[] objectArray;");
			buildFromVariableMacroSegment(bpelFileData,caseStmts[i].getConditionFields(),fromVariables, 
					0,true);
						
			bpelFileData.append("\n\t\t\t").append(" conditionMacro.setParameterValues(objectArray); ").append("\n\t\t\t");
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

	// The activity after the switch is written once the switch is closed.
	if(loadVO.getNext() != null) {
		lclWorkObjectArrayID = writeNextOperation(lclWorkObjectArrayID,bpelFileData,loadVO.getNext(),fromVariables, wsdlDocsList, 
				resultFieldName, rtnMessageDef, variableInfoArray);
	}
	
	return lclWorkObjectArrayID;
}


	/**
	 * Writes a while loop. With a loop counter, an assign before the loop sets it to 0 and a
	 * snippet at the end of the body adds one. getPartnerLinkVariables already renamed the counter
	 * and turned condition fields naming it into variable references, so the variables stanza must
	 * be built first. inputVariables receives the WSDL list and fields the import namespace list.
	 */
	private int handleWhileStatement(int sequenceCount, StringBuffer buffer, ProcessActivitiesVO operation, ArrayList inputVariables, ArrayList fields, String abstractBPELFile, MessageDefinitionVO messageDefinition, ArrayList<VariableInformation> copyList) {
		int sCount = sequenceCount;
		if (((ProcessWhileStatementVO)operation).getLoopCounterName() != null) {
			// The initializing assign is named after the counter and takes the next number.
			buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignStmtStart",new String[] {((ProcessWhileStatementVO)operation).getLoopCounterName(), Integer.toString(sCount++)}));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyStart",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignFromStaticStart",null));
			buffer.append("0").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignFromStaticEnd",null));
			// A null field name copies onto the whole counter variable, first letter raised.
			buildAssignCopyToSegement(buffer,((ProcessWhileStatementVO)operation).getLoopCounterName(),null,null);
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignCopyEnd",null));
			buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelAssignStmtEnd",null));
		}
		// The while, then its sequence, then the body activities take numbers in that order.
		buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelWhileStmtStart",new String[] {Integer.toString(sCount++)}));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseConditionStmtStart",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseJavaSnippetStart",null));
	    	buffer.append("\n\t\t\t").append(" ConditionalMacroInterface conditionMacro = new ").append(((ProcessWhileStatementVO)operation).getMacroClassName()).append("();");
	    	buffer.append("\n\t\t\t").append(" Iterator iter;").append("\n\t\t\t").append(" DataObject dao;").append("\n\t\t\t").append(" Object[] objectArray;");
	    	buildFromVariableMacroSegment(buffer, ((ProcessWhileStatementVO)operation).getConditionFields(), inputVariables, 0, true);
	    	buffer.append("\n\t\t\t").append(" conditionMacro.setParameterValues(objectArray); ").append("\n\t\t\t");
	    	buffer.append(" if(!conditionMacro.isReadyToPerform()) return false;");
	    	buffer.append("\n\t\t\t").append(" conditionMacro.execute();").append("\n\t\t\t").append(" return(conditionMacro.getResult()); ");
	    	buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseJavaSnippetEnd",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelCaseConditionStmtEnd",null));
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"sequenceHeader",new String[] {Integer.toString(sCount++)}));
			sCount = writeNextOperation(sCount,buffer,((ProcessWhileStatementVO)operation).getFirstOperation(),inputVariables,fields,abstractBPELFile, messageDefinition, copyList);
			if (((ProcessWhileStatementVO)operation).getLoopCounterName() != null) {
				// The increment snippet is numbered after the body; its code reads like I20 = new
				// Integer(I20.intValue() + 1);.
				sCount = writeJavaSnippetBeginning(buffer,sCount,"Set"+((ProcessWhileStatementVO)operation).getLoopCounterName(),false);
				buffer.append(((ProcessWhileStatementVO)operation).getLoopCounterName()).append(" = new Integer(").append(((ProcessWhileStatementVO)operation).getLoopCounterName()).append(".intValue() + 1);");
				writeJavaSnippetClosure(buffer);
			}
			buffer.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"sequenceFooter",null));
		buffer.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"bpelWhileStmtEnd",null));
		// The activity after the loop follows the while's closing fragment.
		if (operation.getNext() != null) {
			sCount = writeNextOperation(sCount,buffer,operation.getNext(),inputVariables,fields,abstractBPELFile, messageDefinition, copyList);
		}
		return sCount;
	}
	
	/**
	 * Parses the text before "]" as an index: "2]" gives 2; "*]", "x]" and "" give -1.
	 */
	private int findArrayPosition(String positionField) {
		int arrayPosition = positionField.indexOf("]");
		String positionName = positionField;
		if (arrayPosition > -1) {
			positionName = positionField.substring(0,arrayPosition);
		}
		int positionNum = -1;
		try {
			positionNum = (Integer.parseInt(positionName));
		}
		catch (NumberFormatException e) {}
		return positionNum;
	}
	
	/**
	 * Reads a field of a data object as an Object for an array slot. Primitives are boxed, so
	 * ("dao", "/qty", "int") gives new Integer(dao.getInt("/qty")); string, big numbers and dates
	 * are read directly; any other type reads a nested data object from a BO copy. Types match
	 * after lowercasing, and any type starting with "int" counts as int.
	 */
	private String getVariableStatementSegment(String variableName, String fieldName, String dataType) {
		StringBuilder statement = new StringBuilder("");
		if (dataType.toLowerCase().equals("string")) {
			statement.append(variableName).append(".getString(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			statement.append("new Integer(").append(variableName).append(".getInt(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("double")) {
			statement.append("new Double(").append(variableName).append(".getDouble(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("float")) {
			statement.append("new Float(").append(variableName).append(".getFloat(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("long")) {
			statement.append("new Long(").append(variableName).append(".getLong(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			statement.append("new Boolean(").append(variableName).append(".getBoolean(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("char")) {
			statement.append("new Character(").append(variableName).append(".getChar(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("short")) {
			statement.append("new Short(").append(variableName).append(".getShort(\"").append(fieldName).append("\")) ");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			statement.append(variableName).append(".getBigInteger(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			statement.append(variableName).append(".getBigDecimal(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			statement.append(variableName).append(".getDate(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			statement.append("new String(").append(variableName).append(".getBytes(\"").append(fieldName).append("\")) ");
		}
		else {
			statement.append("(boCopy.copy(").append(variableName).append(")).getDataObject(\"").append(fieldName).append("\") ");
		}
		return statement.toString();
	}
	
	/**
	 * Like getVariableStatementSegment but yields a primitive or plain value for setters. With a
	 * field it calls the typed getter; without one it unboxes the variable itself, so ("Count",
	 * null, "int") gives Count.intValue(). A null type gives "".
	 */
	private String getVariableStatementSegmentAsBasicType(String variableName, String fieldName, String dataType) {
		StringBuilder statement = new StringBuilder("");
		if (dataType == null) return statement.toString();
		if (dataType.toLowerCase().equals("string")) {
			if (fieldName == null) 
				statement.append(variableName).append(".toString() ");
			else
				statement.append(variableName).append(".getString(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			if (fieldName == null) 
				statement.append(variableName).append(".intValue() ");
			else
				statement.append(variableName).append(".getInt(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("double")) {
			if (fieldName == null) 
				statement.append(variableName).append(".doubleValue() ");
			else		
				statement.append(variableName).append(".getDouble(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("float")) {
			if (fieldName == null) 
				statement.append(variableName).append(".floatValue() ");
			else			
				statement.append(variableName).append(".getFloat(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("long")) {
			if (fieldName == null) 
				statement.append(variableName).append(".longValue() ");
			else				
				statement.append(variableName).append(".getLong(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			if (fieldName == null)
				statement.append(variableName).append(".booleanValue() ");
			else	 			
				statement.append(variableName).append(".getBoolean(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("char")) {
			if (fieldName == null)
				statement.append(variableName).append(".charValue() ");
			else	 			
				statement.append(variableName).append(".getChar(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("short")) {
			if (fieldName == null)
				statement.append(variableName).append(".shortValue() ");
			else				
				statement.append(variableName).append(".getShort(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			if (fieldName == null)
				statement.append(variableName);
			else				
				statement.append(variableName).append(".getBigInteger(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			if (fieldName == null)
				statement.append(variableName);
			else				
				statement.append(variableName).append(".getBigDecimal(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			if (fieldName == null)
				statement.append(variableName);
			else				
				statement.append(variableName).append(".getDate(\"").append(fieldName).append("\") ");
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			if (fieldName == null)
				statement.append(variableName).append(".getBytes() ");	
			else
				statement.append(variableName).append(".getBytes(\"").append(fieldName).append("\") ");	
		}
		else {
			if (fieldName == null)
				statement.append("boCopy.copy(").append(variableName).append(")");
			else			
				statement.append("(boCopy.copy(").append(variableName).append(")).getDataObject(\"").append(fieldName).append("\") ");
		}
		return statement.toString();
	}
	
	/**
	 * Cast expression from an Object to the type's value: ("int", "x") gives
	 * ((Integer)x).intValue(); unlisted types return the expression unchanged.
	 */
	private String getCastToType(String dataType, String fromString) {
		StringBuilder statement = new StringBuilder("");
		if (dataType.toLowerCase().equals("string")) {
			statement.append("((String)").append(fromString).append(")");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			statement.append("((Integer)").append(fromString).append(").intValue()");
		}
		else if (dataType.toLowerCase().equals("double")) {
			statement.append("((Double)").append(fromString).append(").doubleValue()");
		}
		else if (dataType.toLowerCase().equals("float")) {
			statement.append("((Float)").append(fromString).append(").floatValue()");
		}
		else if (dataType.toLowerCase().equals("long")) {
			statement.append("((Long)").append(fromString).append(").longValue()");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			statement.append("((Boolean)").append(fromString).append(").booleanValue()");
		}
		else if (dataType.toLowerCase().equals("char")) {
			statement.append("((Character)").append(fromString).append(").charValue()");
		}
		else if (dataType.toLowerCase().equals("short")) {
			statement.append("((Short)").append(fromString).append(").shortValue()");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			statement.append("(BigInteger)").append(fromString);
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			statement.append("(BigDecimal)").append(fromString);
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			statement.append("(Date)").append(fromString);
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			statement.append("(String)").append(fromString);
		}
		else {
			statement.append(fromString);
		}
		return statement.toString();
	}	

	/**
	 * Setter text with valueName, usually "{0}" for MessageFormat to fill later; isList takes
	 * precedence over the type and writes setList. The result starts with a newline and two tabs;
	 * ("V", "/qty", "int", "{0}", false) gives V.setInt("/qty",{0});.
	 */
	private String setVariableStatementSegment(String variableName, String fieldName, String dataType,
			String valueName, boolean isList) {
		StringBuilder statement = new StringBuilder("");
		if (isList) {
			statement.append(variableName).append(".setList(\"").append(fieldName).append("\",").append("(java.util.List)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("string")) {
			statement.append(variableName).append(".setString(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().startsWith("int")) {
			statement.append(variableName).append(".setInt(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("double")) {
			statement.append(variableName).append(".setDouble(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("float")) {
			statement.append(variableName).append(".setFloat(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("long")) {
			statement.append(variableName).append(".setLong(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("boolean")) {
			statement.append(variableName).append(".setBoolean(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("char")) {
			statement.append(variableName).append(".setChar(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("short")) {
			statement.append(variableName).append(".setShort(\"").append(fieldName).append("\",").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("biginteger")) {
			statement.append(variableName).append(".setBigInteger(\"").append(fieldName).append("\",").append("(BigInteger)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("bigdecimal")) {
			statement.append(variableName).append(".setBigDecimal(\"").append(fieldName).append("\",").append("(BigDecimal)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("date") || dataType.toLowerCase().equals("datetime")) {
			statement.append(variableName).append(".setDate(\"").append(fieldName).append("\",").append("(java.util.Date)").append(valueName).append("); ");
		}
		else if (dataType.toLowerCase().equals("bytes")) {
			statement.append(variableName).append(".setBytes(\"").append(fieldName).append("\",").append("((String)").append(valueName).append(").getBytes()); ");
		}
		else {
			statement.append(variableName).append(".setDataObject(\"").append(fieldName).append("\",").append("(commonj.sdo.DataObject)").append(valueName).append("); ");
		}
		return "\n\t\t" + statement.toString();
	}
	
	/**
	 * Assignment to a process variable converting from an Object: ("Total", "int", "{0}") gives
	 * Total = new Integer(((Number){0}).intValue());. An unlisted type gives only the newline and
	 * tabs.
	 */
	private String setVariableStatement(String toVariableName, String toDataType, String fromVariableName) {
		StringBuilder statement = new StringBuilder("");
		if (toDataType.toLowerCase().equals("string")) {
			statement.append(toVariableName).append(" = ").append(fromVariableName).append(".toString(); ");
		}
		else if (toDataType.toLowerCase().startsWith("int")) {
			statement.append(toVariableName).append(" = ").append("new Integer(((Number)").append(fromVariableName).append(")").append(".intValue()); ");
		}
		else if (toDataType.toLowerCase().equals("double")) {
			statement.append(toVariableName).append(" = ").append("new Double(((Number)").append(fromVariableName).append(")").append(".doubleValue()); ");
		}
		else if (toDataType.toLowerCase().equals("float")) {
			statement.append(toVariableName).append("= ").append("new Float(((Number)").append(fromVariableName).append(")").append(".floatValue()); ");
		}
		else if (toDataType.toLowerCase().equals("long")) {
			statement.append(toVariableName).append(" = ").append("new Long(((Number)").append(fromVariableName).append(")").append(".longValue()); ");
		}
		else if (toDataType.toLowerCase().equals("boolean")) {
			statement.append(toVariableName).append(" = ").append("new Boolean(").append(fromVariableName).append(".toString()); ");
		}
		else if (toDataType.toLowerCase().equals("char")) {
			statement.append(toVariableName).append(" = ").append("(Character)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("short")) {
			statement.append(toVariableName).append(" = ").append("new Short(((Number)").append(fromVariableName).append(")").append(".shortValue()); ");
		}
		else if (toDataType.toLowerCase().equals("biginteger")) {
			statement.append(toVariableName).append(" = ").append("(BigInteger)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("bigdecimal")) {
			statement.append(toVariableName).append(" = ").append("(BigDecimal)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("date") || toDataType.toLowerCase().equals("datetime")) {
			statement.append(toVariableName).append(" = ").append("(java.util.Date)").append(fromVariableName).append("; ");
		}
		else if (toDataType.toLowerCase().equals("bytes")) {
			statement.append(toVariableName).append(" = ").append("((String)").append(fromVariableName).append(").getBytes(); ");
		}
		else if (toDataType.toLowerCase().equals("staticvalue")) {
			statement.append(toVariableName).append(" = ").append(fromVariableName).append("; ");
		}
		return "\n\t\t\t\t" + statement.toString();
	}	


  /**
   * Turns static text into a typed Java literal. String text gets quotes where missing, so abc
   * becomes "abc"; numeric and other listed types get a cast prefix, "5" giving " (int)5"; dates
   * become a DateFormat parse of the text; unlisted types pass through.
   */
  private String getStaticStatement(String type, String fromText) {
    String rt = fromText;

    if (type.toLowerCase().equals("string")) {
			if (!rt.startsWith("\"")) {
				rt = "\"" + rt;
			}
			if (!rt.endsWith("\"")) {
				rt = rt + "\"";
			}
    } else   if (type.toLowerCase().startsWith("int")) {
      rt = " (int)" + rt;
    } else   if (type.toLowerCase().equals("double")) {
      rt = " (double)" + rt;
    } else   if (type.toLowerCase().equals("float")) {
      rt = " (float)" + rt;
    } else   if (type.toLowerCase().equals("long")) {
      rt = " (long)" + rt;
    } else   if (type.toLowerCase().equals("boolean")) {
      rt = " (boolean)" + rt;
    } else   if (type.toLowerCase().equals("char")) {
      rt = " (character)" + rt;
    } else   if (type.toLowerCase().equals("short")) {
      rt = " (short)" + rt;
    } else   if (type.toLowerCase().equals("biginteger")) {
      rt = " (BigInteger)" + rt;
    } else   if (type.toLowerCase().equals("bigdecimal")) {
      rt = " (BigDecimal)" + rt;
    } else   if (type.toLowerCase().equals("date") || type.toLowerCase().equals("datetime")) {
      rt = " java.text.DateFormat.getDateInstance().parse(" + fromText + ") ";
    } else   if (type.toLowerCase().equals("bytes")) {
      rt = rt + ".getBytes() ";
    }
    return(rt);
  }

	/*
	 * Recursively find the type of a specified sub field
	 *		path				path to return field type
	 *		part				part to start searching at
	 */
	private String findFieldType(String path, PartVO part, PartVO[] parts) {
		// Follows a slash path through parts by field name, ignoring case, and returns the type at
		// its end, or null when a segment matches nothing. "/order/qty", with order of type
		// OrderType and OrderType holding qty:int, gives "int". A final bracketed segment of
		// complex type returns the type of that part's first field. Nested parts are found by
		// exact name among parts.
		String rt		= null;
		String subPath	= null;
		String field	= path.trim();
		boolean isArray = false;
		if (field.startsWith("/") && field.length() > 1) {
			field = field.substring(1);
		}
		if (field.endsWith("/") && field.length() > 1) {
			field = field.substring(0, field.length() - 1);
		}
		int spot = field.indexOf("/");
		if (spot > -1) {
			subPath	= field.substring(spot + 1);
			field	= field.substring(0, spot).trim();
		}
		else {
			field	= field.trim();
		}
    // Brackets are cut after the split, so "orders[2]/qty" still matches field orders.
    if ( (spot = field.indexOf("[")) > -1 && field.indexOf("]") > -1) {
      isArray = true;
      field  = field.substring(0, spot).trim();
    }

		for (int i = 0; i < part.getFields().length; i++) {
			if (part.getFields()[i].getName().equalsIgnoreCase(field)) {
				if (subPath == null) {
					rt = part.getFields()[i].getType();
          if (!isValidType(rt) && isArray) {
            PartVO subPart =  findMatchingPartVO(part.getFields()[i].getType(), parts);
            if (subPart != null && subPart.getFields() != null && subPart.getFields().length > 0) {
              rt  = subPart.getFields()[0].getType();
            }
          }
					return(rt);
				}
				else {
					PartVO newPart = findMatchingPartVO(part.getFields()[i].getType(), parts);
					return(findFieldType(subPath, newPart, parts));
				}
			}
		}
		return(rt);
	}

	/**
	 * First part whose name equals key exactly, case-sensitive, or null.
	 */
	private PartVO findMatchingPartVO(String key, PartVO[] parts) {
		PartVO rt = null;
    for (int i = 0; i < parts.length; i++) {
      if (parts[i].getName().equals(key)) {
        rt  = parts[i];
        break;
      }
    }
    return(rt);
  }


	/**
	 * Returns the service part named by the type of the field called field (names ignoring case),
	 * or part itself when no field or no part matches; callers compare the result with part to
	 * tell whether a descent happened.
	 */
	private PartVO findPartVO(PartVO part, String field, ServiceVO service) {
		for (int i = 0; i < part.getFields().length; i++) {
			if (part.getFields()[i].getName().equalsIgnoreCase(field)) {
				String match = part.getFields()[i].getType();
				for (int j = 0; j < service.getParts().length; j++)	{
					if (match.equalsIgnoreCase(service.getParts()[j].getName())) {
						return(service.getParts()[j]);
					}
				}
			}
		}
		return(part);
	}

	/*
   *	getAddedEAMInputFields
	 *	add EAM specific fields into bpel input variable
	 **************************************************************/
	private FieldDefinitionVO[]	getAddedEAMInputFields()	{
    // The three control input variables, named prefix + key text with first letter raised and
    // typed string, int and string, all in the namespace from key. They are declared right after
    // the request fields, the order getInputVariableNameString relies on.
    FieldDefinitionVO[]  rt = new FieldDefinitionVO[3];

    String name = "";
    String type = "";
    String defaultPrefix	= ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                             "bpelDefaultVariablePrefix", null);
  	for (int i = 0; i < rt.length; i++) {
  		rt[i] = new FieldDefinitionVO();
      switch (i)  {
        case 0  :
          name  	= defaultPrefix +  changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelInputFieldEventId", null), true);
          type	= "string";
				break;
  			case 1	:
          name	=  defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelInputFieldDebugProc", null), true);
          type	= "int";
          break;
        case  2 :
          name	=  defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelInputFieldEnableDisableStr", null), true);
          type	= "string";
          break;
      }
      // Names get a raised first letter because process variables are declared that way.
      rt[i].setName(changeFirstLetterCase(name, true));
      rt[i].setType(type);
      rt[i].setNameSpace(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                         "bpelInputFieldNameSpace", null));
    }
    return(rt);
  }

	/*
	 * getAddedEAMOutputFields
	 * add EAM specific fields into bpel passed in wsdl return as
	 * output fields for now...
	 ***************************************************/
	private FieldDefinitionVO[]	getAddedEAMOutputFields()	{
		// The two control output variables, error reason (string) and error code (int), built like
		// the input ones.
		int size	= 2;
    FieldDefinitionVO[]  rt = new FieldDefinitionVO[size];

    String name = "";
    String type = "";
    String defaultPrefix	= ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                             "bpelDefaultVariablePrefix", null);
  	for (int i = 0; i < rt.length; i++)	{
  		rt[i] = new FieldDefinitionVO();
      switch (i)  {
        case 0  :
          name  	= defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelOutputFieldErrorReason", null), true);
          type	= "string";
				break;
  			case 1	:
          name	=  defaultPrefix + changeFirstLetterCase(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                                             "bpelOutputFieldErrorCode", null), true);
          type	= "int";
          break;
      }
      rt[i].setName(changeFirstLetterCase(name, true));
      rt[i].setType(type);
      rt[i].setNameSpace(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelInputFieldNameSpace", null));
    }
    return(rt);
  }

	/*
	 * buildVariablesStanzaOfBpelFile - builds the variables
	 * in a BPEL file using the header & footer
	 **************************************************/
	private int buildVariablesStanzaOfBpelFile(int              inx,
                                             StringBuffer		variableFields,
                                             MessageDefinitionVO		inputMsg,
                                             MessageDefinitionVO		outputMsg,
                                             ProcessActivitiesVO[]		processActivities,
                                             ArrayList              wsdlFilesData,
                                             ArrayList              importNameSpace,
                                             ArrayList<Serializable>  varNames)	{
		// Writes the variables block and returns the next free number. Order: request fields, the
		// three control inputs, response fields not already declared with the same name and type,
		// the two control outputs, then invoke message variables and loop counters. With inx 2,
		// request a:string and b:int and response a:string and c:string, the ids are a 2, b 3,
		// controls 4 to 6, c 7 and controls 8 to 9. The field list goes into varNames last.
		int index = inx;
		// add EAM specific fields into bpel input variable
    ArrayList variables = new ArrayList();
		FieldDefinitionVO[]      addedEAMInputFields	= getAddedEAMInputFields();
		// add EAM specific fields into bpel passed in wsdl return as
		// output fields for now...
		FieldDefinitionVO[]      addedEAMOutputFields  = getAddedEAMOutputFields();

    variableFields.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                          "bpelVariableHeader", null));

		// input fields
		if (inputMsg != null && inputMsg.getFields() != null) {
			for (int i = 0; i < inputMsg.getFields().length; i++) {
				variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelVariableField",  new String[]{
                                                                           changeFirstLetterCase(inputMsg.getFields()[i].getName(), true),
                                                                           inputMsg.getFields()[i].getType(),
                                                                           Integer.toString(index++)} ) );
   		  variables.add(inputMsg.getFields()[i]);
			}
		}

		// EAM specific fields
		for (int i = 0; i < addedEAMInputFields.length; i++)	{
      variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelVariableField",  new String[]{
                                                                          changeFirstLetterCase(addedEAMInputFields[i].getName(), true),
                                                                          addedEAMInputFields[i].getType(),
                                                                          Integer.toString(index++)} ) );
      variables.add(addedEAMInputFields[i]);
		}

		// output fields
		if (outputMsg != null && outputMsg.getFields() != null) {
			for (int i = 0; i < outputMsg.getFields().length; i++) {
        // A response field equal in name and type to one already declared shares that variable.
        if (!isMessageMatch(variables, outputMsg.getFields()[i]) ) {
          variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                            "bpelVariableField",  new String[]{
                                                                            changeFirstLetterCase(outputMsg.getFields()[i].getName(), true),
                                                                            outputMsg.getFields()[i].getType(),
                                                                            Integer.toString(index++)} ) );
          variables.add(outputMsg.getFields()[i]);
        }
			}
		}

		// EAM specific fields
		for (int i = 0; i < addedEAMOutputFields.length; i++)	{
        variableFields.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                          "bpelVariableField",  new String[]{
                                                                          changeFirstLetterCase(addedEAMOutputFields[i].getName(), true),
                                                                          addedEAMOutputFields[i].getType(),
                                                                          Integer.toString(index++)} ) );
        variables.add(addedEAMOutputFields[i]);
		}

		//now look for activities
		index	= getPartnerLinkVariables(index, variableFields, processActivities, wsdlFilesData, importNameSpace, varNames);

    variableFields.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                                          "bpelVariableFooter", null));
    // Appended after all declaration strings; getOutputVariableNameString takes the last element
    // of this list as the field list.
    varNames.add(variables);
    return index;
	}

  /**
   * True when the WSDL has imports; then message variables use the message type rather than the
   * element name.
   */
  private boolean useMsgTypeName(ArrayList    wsdlFilesData, int  fileInx) {
    boolean rt    = false;
    WsdlData  wsdl  = (WsdlData)wsdlFilesData.get(fileInx);

    if (wsdl.getImports() != null && wsdl.getImports().size() > 0) {
      rt  = true;
    }
    return(rt);
  }

  /* find the name space index of a given file index */
  private int findImportNameSpaceIndex(ArrayList      wsdlFilesData,
                                       int            fileInx,
                                       ArrayList      importNameSpace) {
    // Defaults to the WSDL's index. A WSDL with imports gets instead the position of its first
    // import's namespace in importNameSpace, ignoring case, or keeps the index when absent.
    // Callers add one to get the namespace number.
    int         rt      = fileInx;
    String      nsVal   = null;
    WsdlData    wsdl  = (WsdlData)wsdlFilesData.get(fileInx);

    if (wsdl.getImports() != null && wsdl.getImports().size() > 0) {
      nsVal  =  wsdl.getImports().get(0).getNameSpace();
      for (int i = 0; i < importNameSpace.size(); i++) {
        String  tmp = (String)importNameSpace.get(i);
        if (tmp.equalsIgnoreCase(nsVal)) {
          rt  = i;
          break;
        }
      }
    }
    return(rt);
  }


  /* BPEL does not like to use the same output variable for different
     invokes with the same service URL and operation call so so some
     special processing looking for identical invokes and if necessary,
     introduce a new output variable for the source activity.
  */
  private void  checkIfNeedDuplicateOutputVariables(ArrayList               outputOps,
                                                    ArrayList<Serializable>       varNames,
                                                    StringBuffer        var)       {
    ArrayList ops     = new ArrayList();
    ArrayList toCheck    = new ArrayList();
    HashMap           nameCount = new HashMap();
    String            key   = null;
    char              mark   = (char)34;
    String            key32  = mark + " wpc:id=\"";

    // For each invoke with assignments, the invokes its sources read from are grouped, with isSame
    // but distinct objects forming a group. Within a key of URL, port, binding and operation,
    // invokes without an index get 0, 1, 2 in turn across all groups; index 0 keeps the base
    // declaration and each higher index adds a new one.
    for (int i = 0; i <outputOps.size(); i++)   {
      ProcessInvokeActivityVO  op  = (ProcessInvokeActivityVO)outputOps.get(i);
      if (op.getAssignmentStatements() != null && op.getAssignmentStatements().size()> 0)   {
        toCheck.clear();
        ProcessAssignActivityVO[]  assignAct = op.getAssignmentStatementsAsArray();
        for (int j = 0; j < assignAct.length; j++)   {
          if (assignAct[j].getFromFields() != null)   {
            for (int k = 0; k < assignAct[j].getFromFields().size(); k++)   {
              FromFieldDefinitionVO  fromField = assignAct[j].getFromFields().get(k);
              if (fromField.getFromInvokeActivity() != null)   {
                toCheck.add(fromField.getFromInvokeActivity());
              }
            }
          }
        }
        while (toCheck.size() > 0)   {
          ops.clear();
          ProcessInvokeActivityVO   first  = (ProcessInvokeActivityVO)toCheck.get(0);
          ops.add(first);
          for (int k = 1; k < toCheck.size(); k++)  {
            if (first.isSame((ProcessInvokeActivityVO)toCheck.get(k)) &&
                            ! first.equals((ProcessInvokeActivityVO)toCheck.get(k)))  {
              ops.add((ProcessInvokeActivityVO)toCheck.get(k));
            }
          }
          if (ops.size() > 1)   {
            ProcessInvokeActivityVO  base  = (ProcessInvokeActivityVO)ops.get(0);
            key  = base.getServiceURL() + base.getPort() +
                base.getBinding() + base.getOperation();
            for (int m = 0; m < ops.size(); m++)   {
              ProcessInvokeActivityVO  curr  = (ProcessInvokeActivityVO)ops.get(m);
              if (curr.getOutputVariableIndex() < 0)   {
                Integer count  = (Integer)nameCount.get(key);
                if (count == null)   {
                  count = new Integer(0);
                }
                else   {
                  count = new Integer(count.intValue() + 1);
                }
                curr.setOutputVariableIndex(count);
                nameCount.put(key, count);
                if (count.intValue() > 0)   {
                  String newName   = curr.getBaseOutputVariableName();
                  // The count is inserted at the end of the attribute value just before " wpc:id="
                  // and again at the start of the wpc:id value, so the added declaration differs
                  // from the base one and from other copies.
                  int inx  = newName.indexOf(key32);
                  if (inx > -1)   {
                    newName  = newName.substring(0, inx) + count.toString() +
                                    key32 + count.toString() + newName.substring(inx + key32.length());
                  }
                  // A declaration is written only once, even if several groups produce the same
                  // text.
                  if (! doesVariableExist(varNames, newName))   {
                    var.append("\n\t\t").append(newName);
                    varNames.add(newName);
                  }
                }
              }
            }
          }
          // first is always in ops, so each pass removes at least one entry and the loop ends.
          toCheck.removeAll(ops);
        }
      }
    }
  }

  /**
   * Stores the declaration as base output name on every collected invoke that isSame as ip, so all
   * invokes sharing an output variable carry its text.
   */
  private void setOutVariableName(ArrayList  outvec,
                                  ProcessInvokeActivityVO  ip,
                                  String    outVariableName)   {
    for (int i = 0; i < outvec.size(); i++)   {
      ProcessInvokeActivityVO  curr  = (ProcessInvokeActivityVO)outvec.get(i);
      if (curr.isSame(ip))   {
        curr.setBaseOutputVariableName(outVariableName);
      }
    }
  }

	/*
	*	get the 'invoke' out variables to be added to the BPE file
	*/
	private int	getPartnerLinkVariables(int              inx,
                                          StringBuffer 		var,
                                          ProcessActivitiesVO[]		pa,
                                          ArrayList        wsdlFilesData,
                                          ArrayList        importNameSpace,
                                          ArrayList<Serializable> varNames)	{
    // Declares the invoke message variables and loop counters. For each distinct invoke (by
    // isSame) it resolves the WSDL and operation and writes request and response declarations
    // named operation + "ns" + WSDL index + "In" or "Out", first letter raised, with a namespace
    // number and message name. Both take a number even when the text is already declared.
    // Duplicate outputs and loop counters follow.
    int                 result  = inx;
    ArrayList<ProcessInvokeActivityVO> opcalls = new ArrayList<ProcessInvokeActivityVO>();
    String              reqName = null;
    String              resName = null;
    int                 inxNs   = -1;
    int                 inxWsdl = -1;
    ArrayList<ProcessWhileStatementVO>   whileStats  = new ArrayList<ProcessWhileStatementVO>();
    ArrayList<ProcessInvokeActivityVO>   outputOps   = new ArrayList<ProcessInvokeActivityVO>();

		for (int i = 0; i < pa.length; i++) {
			getListOfOperationStatements(opcalls, whileStats, pa[i], outputOps);
		}

		for (int i = 0; i < opcalls.size(); i++) {
      ProcessInvokeActivityVO  curr  = opcalls.get(i);
      // The WSDL index both selects the WSDL and becomes part of the variable names.
      inxWsdl = findMatchingWsdlFileIndex(wsdlFilesData, curr.getServiceURL());
      findMatchingOperationVO((WsdlData)wsdlFilesData.get(inxWsdl), curr);

      // The element name is used unless it is null or the WSDL has imports; then the message type
      // is used.
      if (curr.getOperationVO().getInputname() != null && ! useMsgTypeName(wsdlFilesData, inxWsdl))   {
        reqName = curr.getOperationVO().getInputname();
      }
      else   {
        reqName = curr.getOperationVO().getInputMsgType();
      }
      inxNs = findImportNameSpaceIndex(wsdlFilesData, inxWsdl, importNameSpace) +1;

      reqName = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                 "bpelMessageVariable",  new String[]{
                                                                  changeFirstLetterCase(curr.getOperation() +
                                                                                        "ns" + Integer.toString(inxWsdl) + "In", true),
                                                                  Integer.toString(inxNs),
                                                                  reqName,
                                                                  Integer.toString(result++)} );
      if (curr.getOperationVO().getOutputname() != null && ! useMsgTypeName(wsdlFilesData, inxWsdl))   {
        resName = curr.getOperationVO().getOutputname();
      }
      else   {
        resName = curr.getOperationVO().getOutputMsgType();
      }
      resName = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,
                                                                 "bpelMessageVariable",  new String[]{
                                                                  changeFirstLetterCase(curr.getOperation() +
                                                                                        "ns" + Integer.toString(inxWsdl) +"Out", true),
                                                                  Integer.toString(inxNs),
                                                                  resName,
                                                                  Integer.toString(result++)} );
      // Every distinct invoke records its response declaration as the base for duplicate naming.
      curr.setBaseOutputVariableName(resName);
      if (! doesVariableExist(varNames, reqName))   {
        var.append("\n\t\t").append(reqName);
        varNames.add(reqName);
      }
      if (! doesVariableExist(varNames, resName))   {
        var.append("\n\t\t").append(resName);
        varNames.add(resName);
        setOutVariableName(outputOps, curr, resName);
      }
		}
    checkIfNeedDuplicateOutputVariables(outputOps, varNames, var);

    for (int i = 0; i < whileStats.size(); i++)   {
      if (whileStats.get(i).getLoopCounterName() != null)   {
        // Counter names get the current number appended and the first letter raised, so "i" at 20
        // becomes "I20", keeping same-named counters of different loops apart. Condition fields
        // whose text equals the old name become references to the new variable, and the loop takes
        // the new name for handleWhileStatement.
        String newName  = changeFirstLetterCase(whileStats.get(i).getLoopCounterName() +
                                                                         Integer.toString(result), true);
        String fullName   = ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelVariableField",
                                                             new String[]{ newName, "int", Integer.toString(result++)} );
        if (! doesVariableExist(varNames, fullName))   {
          var.append("\n\t\t").append(fullName);
          varNames.add(fullName);
        }
        for (int j = 0; j < whileStats.get(i).getConditionFields().size(); j++)   {
          if (((FromFieldDefinitionVO)whileStats.get(i).
                     getConditionFields().get(j)).getFromText().equals(whileStats.get(i).getLoopCounterName()))   {
            ((FromFieldDefinitionVO)whileStats.get(i).getConditionFields().get(j)).setFromFieldName(newName);
            ((FromFieldDefinitionVO)whileStats.get(i).getConditionFields().get(j)).setFromText(null);
          }
        }
        whileStats.get(i).setLoopCounterName(newName);
      }
    }
    return result;
	}

  /*
   * check if a bpel variable already exists in the list
   *  var list is list of bpel variable declarations i.e. <variables>...</variables>
   *  var is an individual var name i.e. <variable name="getItemIn" messageType="ns1:getItemIn" wpc:id="112"></variable>
   **************************************************************************/
  private boolean doesVariableExist(ArrayList varList, String var) {
    // Exact string comparison with each entry. It runs before the field list is appended to
    // varNames, so every entry is still a String for the cast.
    boolean rt  = false;
    String      t = null;
    for (int i = 0; i < varList.size(); i++) {
      t = (String)varList.get(i);
      if (t.equals(var)) {
        rt  = true;
        break;
      }
    }
    return(rt);
  }


	// Find the vo associated with the operation name and port name and binding
	private void findMatchingOperationVO(WsdlData wsdlData, ProcessInvokeActivityVO operation){
		boolean match = false;

		// Do a search for the operation based on port name and binding
		for(int j=0; j < wsdlData.getService().getPorts().length; j++) {
			// Check to see whether port name matches
			match = wsdlData.getService().getPorts()[j].getName().equalsIgnoreCase(operation.getPort());
			for (int k=0;  k < wsdlData.getService().getPorts()[j].getBindings().length; k++) {
				match = match ||  (wsdlData.getService().getPorts()[j].getBindings()[k].getPortTypeName().equalsIgnoreCase(operation.getPort()));
		  		if (match){
					// Since the port name matches, check to see whether the binding matches
					if((wsdlData.getService().getPorts()[j].getBindings()[k].getName().equalsIgnoreCase(operation.getBinding()))){
						// Since port name and binding names match, check to see whether any operation names match
						for (int t=0; t < wsdlData.getService().getPorts()[j].getBindings()[k].getOperations().length; t++) {
							if(wsdlData.getService().getPorts()[j].getBindings()[k].getOperations()[t].getName().equalsIgnoreCase(operation.getOperation())){
								// Since the operation names match, store the matching operation
								operation.setOperationVO(wsdlData.getService().getPorts()[j].getBindings()[k].getOperations()[t]);					
								return;
							}
						}
					}
		  		}
			}
		}
		return;
	}

	/**
	 * Index of the WSDL whose original URL equals the name ignoring case, or -1.
	 */
	private int findMatchingWsdlFileIndex( ArrayList wsdlDataVOList, String wsdlFileName ){
		for( int i = 0; i < wsdlDataVOList.size(); i++ ){
			if( ((WsdlData)wsdlDataVOList.get(i)).getOriginalUrl().equalsIgnoreCase( wsdlFileName )){
				return i;
			}
		}
		return -1;
	}
	/**
	 * Port type name of the first binding of the named port in the named WSDL, both matched
	 * ignoring case; when nothing matches, the port name itself is returned.
	 */
	private String findWsdlPortType(ArrayList wsdlDataVOList, String wsdlFileName, String portname ){
		for( int i = 0; i < wsdlDataVOList.size(); i++ ){
			WsdlData wsdlData = (WsdlData)wsdlDataVOList.get(i);
			if(wsdlData.getOriginalUrl().equalsIgnoreCase(wsdlFileName)){
				for( int j = 0; j < wsdlData.getService().getPorts().length; j++ ){
					if( wsdlData.getService().getPorts()[j].getName().equalsIgnoreCase(portname) ){
						return wsdlData.getService().getPorts()[j].getBindings()[0].getPortTypeName();
					}
				}
			}
		}
		return portname;
	}

	/**
	 * False only for an invoke isSame as an invoke already listed; other activities always count
	 * as unique.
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
	 * Walks the activity tree collecting distinct invokes, all invokes and while loops. Invoke,
	 * switch and while chains continue with their next activity; switches descend into each case,
	 * cases into their first activity, and a while adds itself and walks its body. Reply, log,
	 * subflow and other types end the walk along that chain, as writeNextOperation does.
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
	 * Same three control names as addExtraInputFields, each mapped to the variable whose first
	 * letter is raised.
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
	 * Writes the reply numbered deployCounter: one mapping per response field plus error code and
	 * error reason; a null message or field array writes only the two error fields. Returns the
	 * next number.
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
	 * True when the list holds a field with equal name and type, both compared exactly.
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

	/**
	 * Returns the WSDL location relative to the directory of fileLocation, with a leading
	 * separator. Both are normalized to the platform separator, lose a leading "file:" or "http:"
	 * (ignoring case) and any leading separators; segments shared from the start are skipped and
	 * the rest kept. With "/" as separator, "/a/b/x.xsd" and "/a/b/c/y.wsdl" give "/c/y.wsdl",
	 * while "/a/b/x.xsd" and "/a/q/y.wsdl" give "/q/y.wsdl".
	 */
	public String shortenXsdFileName( String wsdllocation, String fileLocation ){
		String FILE_CONSTANT = "file:";
		String HTTP_CONSTANT = "http:";
		String str = null;
		String url = null;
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

		// Leading separators are removed one at a time, so a location left as "//x/y" after the
		// prefix is cut becomes "x/y".
		while( url.startsWith(System.getProperty("file.separator"))){
			url = url.substring(1);
		}
		// Directory part of fileLocation, up to its last separator.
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

		// Diagnostic output of the two compared values to standard output.
		System.out.println("shortenXsdFileName str: " + str + " url: " + wsdllocation);
		
		StringTokenizer tokenizerOne = new StringTokenizer( wsdllocation, System.getProperty("file.separator"));
		StringTokenizer tokenizerTwo = new StringTokenizer( str, System.getProperty("file.separator"));
		String urlOne = "";
		String tempString = null;
		// Skip the common leading path segments, then keep the rest of the WSDL location
		while( tokenizerOne.hasMoreTokens() && tokenizerTwo.hasMoreTokens() ){
			tempString = tokenizerOne.nextToken();
			if(!tempString.equals(tokenizerTwo.nextToken())){
				urlOne = System.getProperty("file.separator") + tempString;
				while( tokenizerOne.hasMoreTokens()){
					urlOne += System.getProperty("file.separator") + tokenizerOne.nextToken();
				}
				break;
			}
		}
		// Reached when the directory ran out of segments first: all remaining WSDL segments are
		// kept. When the WSDL location runs out first, the result is "".
		while( tokenizerOne.hasMoreTokens()){
			urlOne += System.getProperty("file.separator") + tokenizerOne.nextToken();
		}
		System.out.println("result urlOne: " + urlOne );
		return urlOne;
	}

}
