package com.ibm.frameworks.industrial.bpel.helper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.text.MessageFormat;
import java.util.ArrayList;

public class BpelGenerationHelper {
	public static final String[] validDataTypes={"int","integer","unsignedInt","negativeInteger","nonPositiveInteger","nonNegativeInteger","positiveInteger","float","decimal","double","long","short","byte","unsignedByte","unsignedLong","unsignedShort","string","date","time","dateTime","gDay","gMonth","gMonthDay","gYear","gYearMonth","boolean"};
	public static BpelGenerationHelper idefault = null;
	private int operationStatementNumber;
	private BpelGenerationHelper(){}
	/**
	 * Returns one shared instance, created on the first call.
	 */
	public static BpelGenerationHelper getDefault(){
		if(idefault==null){
			idefault=new BpelGenerationHelper();
		}
		return idefault;
	}	
	
	/**
	 * Builds the interface document in a fixed order: header, interface start, schema with the
	 * input element then the output element, schema end, the two messages, port and interface end.
	 * The templates rely on this nesting order to produce well-formed XML.
	 */
	public String getInterfaceDocumentContents(String processName,MessageDefinitionVO m1,
			MessageDefinitionVO m2){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		// The process name is passed twice, once capitalised and once lower-cased in its first
		// letter. The template decides which form goes where.
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"interfaceStart", new String[]{changeFirstLetterCase(processName, true),changeFirstLetterCase(processName, false)})).append("\n\t");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"schemaStart", new String[]{changeFirstLetterCase(processName,true),changeFirstLetterCase(processName, false)}));
		appendMessageToInterfaceContents(m1, b,true);
		appendMessageToInterfaceContents(m2,b,false);
		b.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"schemaEnd", null));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"wsdlMsgIn", new String[]{"operation1"}));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"wsdlMsgOut",new String[]{"operation1Response"}));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"portElement", new String[]{changeFirstLetterCase(processName, false)}));
		b.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"interfaceEnd", null)).append("\n\t");
		return b.toString();
	}
	
	/**
	 * Writes one schema element, named operation1 or operation1Response. These names must match
	 * the ones passed to wsdlMsgIn and wsdlMsgOut in getInterfaceDocumentContents. A null message
	 * still produces the element, holding only the extra fields.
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
				xsdElement=ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElement",new String[]{message.getFields()[d].getName(),message.getFields()[d].getType()});
				b.append("\n\t\t\t\t\t\t").append(xsdElement);
			}
		}
		// The extra fields always come after the message's own fields, so the generated element
		// order is user fields first, then fixed ones.
		if(isIn){
			addExtraInputFields(b);
		}else{
			addExtraOutputFields(b);
		}
		b.append("\n\t\t\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xsdElementEnd", null));
	

	}
	
	/**
	 * Adds the fixed input fields, typed string, string and int. Each name is the default variable
	 * prefix followed by the message text with its first letter capitalised, for example prefix
	 * "x" and "eventId" give "xEventId".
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
	 * Adds the fixed output fields, typed string and int, using the same naming rule as the input
	 * fields.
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
	 * Returns null or an empty string unchanged. Otherwise only the first character changes, for
	 * example "order" becomes "Order" and "Order" with false becomes "order". The case change uses
	 * the default locale.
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
	
	public String getRuntimeFileContents(){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"runtimeStr", null)).append("\n\t");
		return b.toString();
	}
	
	public String getExportInterfaceFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"exportInterfaceStr", new String[]{changeFirstLetterCase(processName,true),changeFirstLetterCase(processName, false)})).append("\n\t");
		return b.toString();
	}
	
	public String getExportWsdlFileContents(String processName, String fileName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"exportWsdlStr", new String[]{changeFirstLetterCase(processName,true), changeFirstLetterCase(processName, false), fileName})).append("\n\t");
		return b.toString();
	}
	
	/**
	 * The build commands are written in this fixed sequence, and the project builder runs them in
	 * the order listed.
	 */
	public String getProjectFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		// The pattern passes through MessageFormat. Any single quote or brace added to this
		// literal text would be read as format syntax rather than copied.
		b.append( MessageFormat.format("<projectDescription> \n\t <name>{0}</name> \n\t <comment></comment> \n\t <projects> \n\t </projects> \n\t <buildSpec> \n\t\t <buildCommand> \n\t\t\t ",new String[]{changeFirstLetterCase(processName,true)}));
		b.append("<name>com.ibm.ws.rapiddeploy.annotations.core.AnnotationBuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t ");
		b.append("<name>com.ibm.wbit.project.wbiindexsynchronizer</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t ");
		b.append("<name>com.ibm.wbit.project.wbimodulebuilder_prebpel</name> \n\t\t\t <arguments> \n\t\t\t\t <dictionary> \n\t\t\t\t\t <key>wbit.index.reindex.files</key> \n\t\t\t\t\t ");
		b.append("<value>[]</value> \n\t\t\t\t </dictionary> \n\t\t\t\t <dictionary> \n\t\t\t\t\t <key>wid.federated.schema.namespaces</key> \n\t\t\t\t\t <value>[]</value> \n\t\t\t\t ");
		b.append("</dictionary> \n\t\t\t </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.etools.validation.validationbuilder</name> \n\t\t\t ");
		b.append("<arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.wbit.project.wbimodulebuilder_prejdt</name> \n\t\t\t <arguments> \n\t\t\t\t ");
		b.append("<dictionary> \n\t\t\t\t\t <key>wbit.index.reindex.files</key> \n\t\t\t\t\t <value>[]</value> \n\t\t\t\t </dictionary> \n\t\t\t\t <dictionary> \n\t\t\t\t\t ");
		// {0} appears twice here and both are filled with the capitalised process name. The same
		// MessageFormat quoting rule applies to this pattern.
		b.append(MessageFormat.format("<key>http://{0}({0}Process).validFrom</key> \n\t\t\t\t\t <value></value> \n\t\t\t\t </dictionary> \n\t\t\t </arguments> \n\t\t </buildCommand> \n\t\t ", new String[]{changeFirstLetterCase(processName,true)}));
		b.append("<buildCommand> \n\t\t\t <name>org.eclipse.jdt.core.javabuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t ");
		b.append("<name>com.ibm.wbit.project.wbimodulebuilder_postjdt</name> \n\t\t\t <arguments> \n\t\t\t\t <dictionary> \n\t\t\t\t\t <key>wbit.index.reindex.files</key> \n\t\t\t\t\t ");
		b.append("<value>[]</value> \n\t\t\t\t </dictionary> \n\t\t\t </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.sse.model.structuredbuilder</name> \n\t\t\t ");
		b.append("<arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.wtp.j2ee.LibCopyBuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t ");
		b.append("</buildCommand> \n\t\t </buildSpec> \n\t\t <natures> \n\t\t\t <nature>com.ibm.wbit.project.generalmodulenature</nature> \n\t\t\t ");
		b.append("<nature>org.eclipse.jdt.core.javanature</nature> \n\t\t\t <nature>com.ibm.ws.sca.rapiddeploy.style.SCAProjectNature</nature> \n\t\t </natures> \n </projectDescription> ").append("\n\t");
		return b.toString();
	}
	
	public String getMonitorFileContents(String processName){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		// The name is capitalised before formatting, so the template always receives the
		// upper-case first letter.
		processName=changeFirstLetterCase(processName,true);
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"monitorStr", new String[]{processName}));
		return b.toString();
	}
	
	public String getSCAModuleFileContents(String processName){
		StringBuffer b=new StringBuffer();
		// This file uses CRLF line endings, unlike the other generated files, which use a bare
		// "\n".
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\r\n");
		processName=changeFirstLetterCase(processName,true);
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"scaModule", new String[]{processName}));
		b.append("\r\n\t");
		return b.toString();
	}
	
	public String getClasspathFileContents(){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"classPathStr", null)).append("\n\t");
		return b.toString();
	}
	
	public String getManifestFileContents(){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"manifestStr", null)).append("\n\t");
		return b.toString();
	}
	
	
	
	/**
	 * Keeps the first occurrence of each name and preserves the original order. For example, [a,
	 * b, a, c] becomes [a, b, c]. The check is quadratic in list size. Every element must be a
	 * String, or the cast throws. A null element is kept the first time, but any later element
	 * compared against it throws.
	 */
	public ArrayList<String> removeDuplicateNames(ArrayList old){
		ArrayList<String> newList=new ArrayList();
		for(int d=0;d<old.size();d++){
			boolean skipAdd=false;
			// The inner scan stops as soon as a match is found.
			for(int b=0;(b<newList.size())&&(skipAdd==false);b++){
				if(((String)(newList.get(b))).equals((String)(old.get(d)))){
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
	 * The nameSpaces argument is replaced with a de-duplicated copy, so the caller's list is not
	 * altered by the removal.
	 */
	public String getSCAModuleXFileContents(String processName, ArrayList nameSpaces){
		StringBuffer b=new StringBuffer();
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexHeader", null));
		// Duplicates are removed before layout so that each namespace gets one import and one
		// position. Removing them after would leave gaps in the fan-out pattern.
		nameSpaces=this.removeDuplicateNames(nameSpaces);
		// Starts 50 above the first row because the row step below runs before the first import is
		// written, so the first row sits at y 325.
		int yPos=275;
		
		// imports alternate on either side of 250, fanning out in pairs; every 8 imports start a new row
		for(int d=0;d<nameSpaces.size();d++){
			int mod1=d%8;
			int mod2=mod1/2;
			int xPos=(25*mod2)+25;
			if((d%2)==0){
				xPos=250-xPos;		
			}else{
				xPos=250+xPos;
			}
			// This must stay in step with the d%8 used for xPos, or a new row would begin
			// mid-pattern.
			if((d%8)==0){
				yPos=yPos+50;		
			}
			b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexImport", new String[]{(String)nameSpaces.get(d),Integer.toString(yPos),Integer.toString(xPos),"{","}"}));
			
		}
		
		// The component and export use fixed positions on the x=250 centre line, above the import
		// rows, which start at y 325.
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexComponent", new String[]{processName,"100","250","{","}"}));
		b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexExport", new String[]{processName,"15","250","{","}"}));
		b.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"modulexFooter", null)).append("\n\t");
		return b.toString();
	}
	
	public String getImportFileContents(String processName, WsdlData wsdlData, boolean inFirstQualifier){
		StringBuffer b=new StringBuffer();
		String soapAddr="";
		ArrayList nameSpaces=new ArrayList();
		int startPos=1;
		// The service namespace is always added first, then any new port and port type namespaces
		// in encounter order. The prefix each namespace gets depends on its position in this list.
		nameSpaces.add(wsdlData.getService().getNameSpace());
		for(int portPos=0;portPos<wsdlData.getService().getPorts().length;portPos++){
			this.addToListIfNotCurrentlyPresent(nameSpaces,wsdlData.getService().getPorts()[portPos].getNameSpace());
			for(int bindingPos=0;bindingPos<wsdlData.getService().getPorts()[portPos].getBindings().length;bindingPos++){
				this.addToListIfNotCurrentlyPresent(nameSpaces,  wsdlData.getService().getPorts()[portPos].getBindings()[bindingPos].getPortTypeNameSpace());
			}
		}
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"xmlHeader", null)).append("\n");
		// The same startPos must be passed here and to every findNameSpace call, so that the
		// prefixes declared in the header match the ones used in the body.
		String formattedNamespace=this.compileNameSpaceString(nameSpaces,startPos);
		b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importHeaderStr", new String[]{formattedNamespace,changeFirstLetterCase(wsdlData.getService().getName(), true)})).append("\n\t");
		for(int portPos=0;portPos<wsdlData.getService().getPorts().length;portPos++){
			// The opening template is chosen once per port. Every port in the same file gets the
			// same qualifier choice.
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
			b.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importBindingStr", new String[]{soapAddr,wsdlData.getService().getPorts()[portPos].getName(),findNameSpace(nameSpaces,wsdlData.getService().getPorts()[portPos].getNameSpace(),startPos),wsdlData.getService().getName(), findNameSpace(nameSpaces,wsdlData.getService().getNameSpace(),startPos)}));
		}
		b.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade,"importFooterStr", null));
		return b.toString();
	}
	
	

}
