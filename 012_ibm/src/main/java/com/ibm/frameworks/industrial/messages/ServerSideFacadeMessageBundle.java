/*
 * Holds a key-to-template table of text fragments that, once filled in and joined, form the files
 * of a generated service module: XML Schema and WSDL interface and binding, SCA module, import,
 * export and component descriptors, a BPEL process with embedded Java snippets, a manifest and IDE
 * project files. Each template marks its inputs as positional {n} placeholders, and most *Start or
 * *Header rows need their matching *End or *Footer row to close the element they open. getContents
 * hands out the parent bundle's rows followed by these, which getCombinedContents merges on first
 * use and caches in an inherited field. A static getter exposes a fixed comment block.
 */
package com.ibm.frameworks.industrial.messages;

/**
 * getContents and getCombinedContents override inherited methods, so both the parent class and
 * anything that looks rows up through it see the merged table built here.
 */
public class ServerSideFacadeMessageBundle extends PpwBaseMessageBundle implements IndFrwksMessageBundleInterface {
	
	/**
	 * Multi-line block-comment text; the embedded newline and tab escapes put each star line on
	 * its own indented line. Because it is static and final, every caller of getCopyWriteStmt
	 * receives this same string.
	 */
	private static final String copyWriteStmt = "/** \n\t * (C)Copyright Example Corp. 2004, 2003 \n\t * ALL RIGHTS RESERVED \n\t */";

	/**
	 * Each row is a key and a template filled by position, so rows naming the same thing need the
	 * same arguments: schemaStart, interfaceStart and bpelImportInterface all build the namespace
	 * {0}/{1}Interface, so {0}=Orders and {1}=Order gives Orders/OrderInterface, and
	 * OrderInterface.wsdl where a file is named. importNamespaceStr with {0}=a namespace and {1}=2
	 * declares xmlns:ns2, which a later portType="ns{1}:..." row must reuse as 2; componentHeader
	 * already declares ns1. In bpelDAODefinitionStmt and bpelEClassfierStmt, {1} and {2} stand
	 * where the generated Java needs an opening and a closing brace. bpelDAOCreateStmt uses
	 * clsfrMacro and ePackage variables that those earlier snippets declare.
	 */
	static final Object[][] contents = 
	{
		
		{"xsdElement", "<xsd:element name=\"{0}\" nillable=\"true\" type=\"xsd:{1}\"/>"},
		{"xsdElementStart", " <xsd:element name=\"{0}\"> \n\t\t\t\t <xsd:complexType> \n\t\t\t\t\t <xsd:sequence>"},
		{"xsdElementEnd", " </xsd:sequence> \n\t\t\t\t </xsd:complexType> \n\t\t\t </xsd:element>"},
		{"schemaStart", " <wsdl:types> \n\t\t <xsd:schema targetNamespace=\"http://{0}/{1}Interface\" xmlns:tns=\"http://{0}/{1}Interface\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"},
		{"schemaEnd", " \n\t\t </xsd:schema> \n\t </wsdl:types>"},
		{"wsdlMsgIn", " \n\t <wsdl:message name=\"operation1RequestMsg\"> \n\t\t <wsdl:part element=\"tns:{0}\" name=\"operation1\"/> \n\t </wsdl:message>"},
		{"wsdlMsgOut", " \n\t <wsdl:message name=\"operation1ResponseMsg\"> \n\t\t <wsdl:part element=\"tns:{0}\" name=\"operation1Result\"/> \n\t </wsdl:message>"},
		{"portElement", " \n\t <wsdl:portType name=\"{0}Interface\"> \n\t\t <wsdl:operation name=\"operation1\"> \n\t\t\t <wsdl:input message=\"tns:operation1RequestMsg\" name=\"operation1Request\"/> \n\t\t\t  <wsdl:output message=\"tns:operation1ResponseMsg\" name=\"operation1Response\"/> \n\t\t </wsdl:operation> \n\t </wsdl:portType> "},
		{"interfaceStart", " <wsdl:definitions xmlns:tns=\"http://{0}/{1}Interface\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"{1}Interface\" targetNamespace=\"http://{0}/{1}Interface\"> "},
		{"interfaceEnd", " \n </wsdl:definitions>"},
		{"xmlHeader", "<?xml version=\"1.0\" encoding=\"UTF-8\"?> "},
		{"runtimeStr", " <runtime runtime-id=\"wbi.v6\"/> "},
		{"exportWsdlStr", " <wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:Port_0=\"http://{0}/{1}Interface\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:this=\"http://{0}/{1}Interface/Binding\" name=\"{1}InterfaceExport1_{1}InterfaceHttp_Service\" targetNamespace=\"http://{0}/{1}Interface/Binding\"> \n\t <wsdl:import location=\"{1}Interface.wsdl\" namespace=\"http://{0}/{1}Interface\"/> \n\t <wsdl:binding name=\"{1}InterfaceExport1_{1}InterfaceHttpBinding\" type=\"Port_0:{1}Interface\"> \n\t\t <soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/> \n\t\t <wsdl:operation name=\"operation1\"> \n\t\t\t <soap:operation soapAction=\"\"/> \n\t\t\t <wsdl:input name=\"operation1Request\"> \n\t\t\t\t <soap:body use=\"literal\"/> \n\t\t\t </wsdl:input> \n\t\t\t <wsdl:output name=\"operation1Response\"> \n\t\t\t\t <soap:body use=\"literal\"/> \n\t\t\t </wsdl:output> \n\t\t </wsdl:operation> \n\t  </wsdl:binding> \n\t <wsdl:service name=\"{1}InterfaceExport1_{1}InterfaceHttpService\"> \n\t\t <wsdl:port binding=\"this:{1}InterfaceExport1_{1}InterfaceHttpBinding\" name=\"{1}InterfaceExport1_{1}InterfaceHttpPort\"> \n\t\t\t <soap:address location=\"http://localhost:{2}/{0}Web/sca/{1}InterfaceExport1\"/> \n\t\t </wsdl:port> \n\t </wsdl:service> \n </wsdl:definitions> "},
		{"exportInterfaceStr", " <scdl:export xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:Binding=\"http://{0}/{1}Interface/Binding\" xmlns:ns1=\"http://{0}/{1}Interface\" xmlns:scdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\" xmlns:webservice=\"http://www.ibm.com/xmlns/prod/websphere/scdl/webservice/6.0.0\" xmlns:wsdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/wsdl/6.0.0\" displayName=\"{1}InterfaceExport1\" name=\"{1}InterfaceExport1\" target=\"{0}Process\"> \n\t <interfaces> \n\t\t <interface xsi:type=\"wsdl:WSDLPortType\" preferredInteractionStyle=\"sync\" portType=\"ns1:{1}Interface\"/> \n\t </interfaces> \n\t <esbBinding xsi:type=\"webservice:WebServiceExportBinding\" contextPropagationEnabled=\"false\" port=\"Binding:{1}InterfaceExport1_{1}InterfaceHttpPort\" service=\"Binding:{1}InterfaceExport1_{1}InterfaceHttpService\"/> \n </scdl:export> "},
		{"monitorStr", "<Monitor xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mon\" xmlns:bpel=\"http://www.ibm.com/xmlns/prod/websphere/scdl/business-process\" xsi:schemaLocation=\"http://www.ibm.com/xmlns/prod/websphere/monitoring/6.0.0/mon monitor.xsd\" kind=\"http://www.ibm.com/xmlns/prod/websphere/scdl/business-process/6.0.0\" name=\"{0}Process\" targetName=\"{0}Process\" targetNamespace=\"http://{0}:{0}Process\"> \n\t <EnableDefaultEvents>false</EnableDefaultEvents> \n\t <Attributes> \n\t\t <Entry key=\"IdentifyingAttribute\" value=\"wpc:id\"/> \n\t </Attributes> \n </Monitor> "},
		{"scaModule", "<scdl:module xmlns:scdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\" name=\"{0}\"/>"},   
		{"scaModuleEnd", "</scdl:module>"}, 
		{"manifestStr", "Manifest-Version: 1.0\nCreated-By: 1.5.0 (IBM Corporation)\n"},
		{"scaModuleAttribute", "<scdl:moduleAndLibraryAttributes xmlns:scdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\" versionValue=\"\" versionProvider=\"\"> \n\t<boImplementation> \n\t\t <emf/> \n\t </boImplementation> \n </scdl:moduleAndLibraryAttributes> "},
		{"classPathStr", "<classpath> \n\t <classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER/org.eclipse.jdt.internal.debug.ui.launcher.StandardVMType/WebSphere Process Server v7.0 JRE\"/> \n\t\t <classpathentry excluding=\"gen/|gen/src/\" kind=\"src\" path=\"\"/> \n\t\t <classpathentry kind=\"src\" path=\"gen/src\"> \n\t\t\t <attributes> \n\t\t\t\t <attribute name=\"optional\" value=\"true\"/> \n\t\t\t </attributes> \n\t\t </classpathentry> \n\t\t <classpathentry kind=\"con\" path=\"org.eclipse.jst.server.core.container/com.ibm.ws.ast.st.runtime.runtimeTarget.v70.bi/wps.v70\"/> \n\t\t <classpathentry kind=\"lib\" path=\"{0}\"/> \n\t\t <classpathentry kind=\"output\" path=\"\"/> \n </classpath> "},
		{"projectStr", "<projectDescription> \n\t <name>{0}</name> \n\t <comment></comment> \n\t <projects> </projects> \n\t <buildSpec> \n\t\t <buildCommand> \n\t\t\t <name>org.eclipse.wst.common.project.facet.core.builder</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.wbit.project.wbimodulebuilder_prejdt</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>org.eclipse.jdt.core.javabuilder</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t <buildCommand> \n\t\t\t <name>com.ibm.wbit.project.wbimodulebuilder_postjdt</name> \n\t\t\t <arguments> </arguments> \n\t\t </buildCommand> \n\t\t </buildSpec> \n\t\t  <natures> \n\t\t\t <nature>org.eclipse.wst.common.project.facet.core.nature</nature> \n\t\t\t <nature>org.eclipse.jdt.core.javanature</nature> \n\t\t\t <nature>org.eclipse.wst.common.modulecore.ModuleCoreNature</nature> \n\t\t\t <nature>org.eclipse.jem.workbench.JavaEMFNature</nature> \n\t\t\t <nature>com.ibm.ws.sca.rapiddeploy.style.SCAProjectNature</nature> \n\t\t\t <nature>com.ibm.wbit.project.generalmodulenature</nature> \n\t\t  </natures> \n </projectDescription> "},
		{"importHeaderStr", "<scdl:import xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" {0} xmlns:scdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\" xmlns:webservice=\"http://www.ibm.com/xmlns/prod/websphere/scdl/webservice/6.0.0\" xmlns:wsdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/wsdl/6.0.0\" displayName=\"{1}Import\" name=\"{1}Import\">"},
		{"importNamespaceStr", " xmlns:ns{1}=\"{0}\" "},
		{"importScdlInterfaceStr", "<scdl:interfaceQualifier xsi:type=\"scdl:JoinTransaction\" value=\"false\"/> \n\t\t "},
		{"importScdlInterfaceTrueStr", "<scdl:interfaceQualifier xsi:type=\"scdl:JoinTransaction\" value=\"true\"/> \n\t\t "},
		{"importInterfaceSegmentStartStr", "<interface xsi:type=\"wsdl:WSDLPortType\" preferredInteractionStyle=\"sync\" portType=\"ns{1}:{0}\">"},
		{"importMethodStr", "<method name=\"{0}\"/>" },
		{"importInterfaceSegmentEndStr", "</interface> "},
		{"importInterfaceBeginStr", "<interfaces> \n\t\t "},
		{"importInterfaceEndStr", "</interfaces>"},
		{"importBindingStr", "<esbBinding xsi:type=\"webservice:WebServiceImportBinding\" contextPropagationEnabled=\"false\" endpoint=\"{0}\" port=\"ns{2}:{1}\" service=\"ns{4}:{3}\"/>"},
		{"importFooterStr", "</scdl:import>" },
		{"modulexHeader", "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:com.ibm.wbit.wiring.ui.ext.model=\"http:///com/ibm/wbit/wiring/ui/ext/model.ecore\" xmlns:extensionmodel=\"http:///extensionmodel.ecore\" xmlns:sb=\"http://com.ibm.wbit.stickyboard.model/model/StickyBoard.xsd\"> \n <extensionmodel:ExtensionMap namespace=\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\"> \n"},
		{"modulexImport", "<extensions> \n\t\t <extendedObject href=\"{0}Import.import#//@import\"/> \n\t\t <extensionObject xsi:type=\"com.ibm.wbit.wiring.ui.ext.model:NodeExtension\" x=\"{1}\" y=\"{2}\" unknown=\"false\" visible=\"true\" type=\"{3}http://www.ibm.com/xmlns/prod/websphere/scdl/webservice/6.0.0{4}WebServiceImportBinding\"/> \n\t </extensions>  "},
		{"modulexComponent", "<extensions> \n\t\t <extendedObject href=\"{0}Process.component#//@Component\"/> \n\t\t <extensionObject xsi:type=\"com.ibm.wbit.wiring.ui.ext.model:NodeExtension\" x=\"{1}\" y=\"{2}\" unknown=\"false\" visible=\"true\" type=\"{3}http://www.ibm.com/xmlns/prod/websphere/scdl/business-process/6.0.0{4}ProcessImplementation\"/> \n\t </extensions>  "},
		{"modulexExport", "\n\t <extensions> \n\t\t <extendedObject href=\"{0}InterfaceExport1.export#//@export\"/> \n\t\t <extensionObject xsi:type=\"com.ibm.wbit.wiring.ui.ext.model:ExportExtension\" x=\"{1}\" y=\"{2}\" unknown=\"false\" visible=\"true\" type=\"{3}http://www.ibm.com/xmlns/prod/websphere/scdl/webservice/6.0.0{4}WebServiceExportBinding\" bound=\"true\"/> \n\t </extensions> \n\t <extensions> \n\t\t <extendedObject href=\"sca.module#//@module\"/> \n\t\t <extensionObject xsi:type=\"com.ibm.wbit.wiring.ui.ext.model:ModuleExtension\"/> \n\t </extensions> "},
		{"modulexFooter", "<extensionmodel:ExtensionMap namespace=\"http://com.ibm.wbit.stickyboard.model/model/StickyBoard.xsd\"> \n\t\t <extensions> \n\t\t\t <extendedObject href=\"sca.module#//@module\"/> \n\t\t\t <extensionObject xsi:type=\"sb:StickyDocument\"> \n\t\t\t\t <stickyBoard id=\"default\"/>\n\t\t\t </extensionObject> \n\t\t </extensions> \n\t </extensionmodel:ExtensionMap> \n </extensionmodel:ExtensionMap> \n </xmi:XMI>\n"},
		{"componentHeader", "<scdl:component xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:ns1=\"http://{0}/{1}Interface\"  {2} xmlns:process=\"http://www.ibm.com/xmlns/prod/websphere/scdl/business-process/6.0.0\" xmlns:scdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/6.0.0\" xmlns:wsdl=\"http://www.ibm.com/xmlns/prod/websphere/scdl/wsdl/6.0.0\" displayName=\"{0}Process\" name=\"{0}Process\">"},
		{"componentNamespaceStr", " xmlns:ns{1}=\"{0}\" "},
		{"componentInterface", " <interfaces> \n\t\t <interface xsi:type=\"wsdl:WSDLPortType\" portType=\"ns1:{0}Interface\"> \n\t\t\t <scdl:interfaceQualifier xsi:type=\"scdl:JoinTransaction\" value=\"true\"/> \n\t\t\t <method name=\"operation1\"/> \n\t\t </interface> \n\t </interfaces>"},
		{"componentImplementation", "<implementation xsi:type=\"process:ProcessImplementation\"> \n\t\t <scdl:implementationQualifier xsi:type=\"scdl:Transaction\" value=\"global\"/> \n\t\t <process bpel=\"/{0}.bpel\"/> \n\t </implementation> "},
		{"componentReferenceHeader", "<reference name=\"{2}\"> \n\t\t\t <interface xsi:type=\"wsdl:WSDLPortType\" portType=\"ns{1}:{0}\"> "},
		{"componentReferenceMethod", "<method name=\"{0}\"/>"},
		{"componentReferenceFooter", "</interface> \n\t\t\t <wire target=\"{0}Import\"/> \n\t\t </reference>"},
		{"componentReferencesHeader", "<references>"},
		{"componentReferencesFooter", "</references>"},
		{"componentFooter", "</scdl:component>"},
		{"artifactsHeader", "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" {2} xmlns:plnk=\"http://schemas.xmlsoap.org/ws/2004/03/partner-link/\" xmlns:tns=\"http://{0}/{0}ProcessArtifacts\" xmlns:wsdl0=\"http://{0}/{1}Interface\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" name=\"{0}Process\" targetNamespace=\"http://{0}/{0}ProcessArtifacts\"> "},
		{"artifactsNamespaceStr", " xmlns:ns{1}=\"{0}\" "},
		{"artifactsProcessPL", "<plnk:partnerLinkType name=\"{0}ProcessPartnerLinkType\"> \n\t\t <plnk:role name=\"ProcessRole\"> \n\t\t\t <plnk:portType name=\"wsdl0:{1}Interface\"/> \n\t\t </plnk:role> \n\t</plnk:partnerLinkType> "},
		{"artifactsServicesPL", "<plnk:partnerLinkType name=\"{0}LT\"> \n\t\t <plnk:role name=\"{0}Role\"> \n\t\t\t <plnk:portType name=\"ns{2}:{1}\"/> \n\t\t </plnk:role> \n\t </plnk:partnerLinkType> "},
		{"artifactsProcessImport", "<import location=\"{1}Interface.wsdl\" namespace=\"http://{0}/{1}Interface\"/>"},
		{"artifactsPLImport", "<import location=\"{0}\" namespace=\"{1}\"/>" },
		{"artifactsFooter", " </definitions>"},
		{"bpelInputFieldEventId", "eventId"},
		{"bpelInputFieldRestartStepNumber", "restartStepNumber"},
		{"bpelInputFieldEnableDisableStr", "enableDisableStr"},
		{"bpelInputFieldRecoverRestartData", "recoverRestartData"},
		{"bpelInputFieldDebugProc", "debugProc"},
		{"bpelOutputFieldErrorCode", "errorCode"},
		{"bpelOutputFieldErrorReason", "errorReason"},
		{"bpelDefaultVariablePrefix", "IndFrwks"},
		{"bpelLoggerClassName", "com.ibm.frameworks.industrial.macro.utilitymacros.WriteDataToCEI"},
		{"bpelBOCopyClassName", "com.ibm.frameworks.industrial.macro.assignmacros.CopyBOToBO"},
		{"bpelInputFieldNameSpace", "com.ibm.frameworks.industrial"},
		{"bpelHeader", "<bpws:process xmlns:bpws=\"http://schemas.xmlsoap.org/ws/2004/03/business-process/\" xmlns:ns=\"http://{0}/{0}ProcessArtifacts\" xmlns:ns0=\"http://{0}/{1}Interface\" {2} xmlns:wpc=\"http://www.ibm.com/xmlns/prod/websphere/business-process/6.0.0/\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" expressionLanguage=\"http://www.ibm.com/xmlns/prod/websphere/business-process/expression-lang/java/6.0.0/\" name=\"{0}Process\" suppressJoinFailure=\"yes\" targetNamespace=\"http://{0}\" wpc:displayName=\"{0}Process\" wpc:executionMode=\"microflow\" wpc:id=\"1\"> "},
		{"bpelImportJars", " <wpc:javaGlobals> \n\t\t <wpc:import packages=\"java.util.ArrayList\"/> \n\t\t <wpc:import packages=\"commonj.sdo.DataObject\"/> \n\t\t<wpc:import packages=\"java.util.Iterator\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.EcoreFactory\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.resource.ResourceSet\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.resource.impl.ResourceSetImpl\"/> \n\t\t<wpc:import packages=\"org.eclipse.emf.ecore.util.ExtendedMetaData\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.util.BasicExtendedMetaData\"/> \n\t\t<wpc:import packages=\"org.eclipse.emf.ecore.EPackage\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.EClassifier\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.EClass\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.xmi.XMLResource\"/> \n\t\t <wpc:import packages=\"com.ibm.frameworks.industrial.macro.macrointerface.AssignMacroInterface\"/> \n\t\t <wpc:import packages=\"com.ibm.frameworks.industrial.macro.macrointerface.ConditionalMacroInterface\"/> \n\t\t <wpc:import packages=\"com.ibm.frameworks.industrial.macro.utilitymacros.WriteDataObjectToXML\"/> \n\t\t <wpc:import packages=\"com.ibm.frameworks.industrial.macro.utilitymacros.WriteDataToLog\"/> \n\t\t<wpc:import packages=\"com.ibm.frameworks.industrial.macro.utilitymacros.FindClassifierName\"/> \n\t\t <wpc:import packages=\"org.eclipse.emf.ecore.util.EcoreUtil\"/> \n\t\t<wpc:import packages=\"com.ibm.websphere.bo.BOCopy\"/> \n\t\t <wpc:import packages=\"com.ibm.websphere.sca.ServiceManager\"/> \n\t </wpc:javaGlobals>"},
		{"bpelImportArtifacts", "<bpws:import importType=\"http://schemas.xmlsoap.org/wsdl/\" location=\"{0}ProcessArtifacts.wsdl\" namespace=\"http://{0}/{0}ProcessArtifacts\"/>"},
		{"bpelImportInterface", "<bpws:import importType=\"http://schemas.xmlsoap.org/wsdl/\" location=\"{1}Interface.wsdl\" namespace=\"http://{0}/{1}Interface\"/>"},
		{"bpelImportPLWsdl", "<bpws:import importType=\"http://schemas.xmlsoap.org/wsdl/\" location=\"{0}\" namespace=\"{1}\"/>" },
		{"bpelPlHeader", " <bpws:partnerLinks>"},
		{"bpelPlFooter", " </bpws:partnerLinks>"},
		{"bpelPlProcess", " <bpws:partnerLink myRole=\"ProcessRole\" name=\"Client\" partnerLinkType=\"ns:{0}ProcessPartnerLinkType\"/>"},
		{"bpelPlFunction", " <bpws:partnerLink name=\"{0}\" partnerLinkType=\"ns:{0}LT\" partnerRole=\"{0}Role\"/> "},
		{"bpelVariableHeader", " <bpws:variables>"},
		{"bpelVariableFooter", " </bpws:variables>"},
		{"bpelVariableField", " <bpws:variable name=\"{0}\" type=\"xsd:{1}\" wpc:id=\"{2}\"/>"},
		{"bpelMessageVariable", " <bpws:variable messageType=\"ns{1}:{2}\" name=\"{0}\" wpc:id=\"{3}\"/>"},
		{"sequenceHeader", " <bpws:sequence name=\"HiddenSequence{0}\" wpc:id=\"{0}\">"},
		{"sequenceFooter", " </bpws:sequence>"},
		{"receiveHeader", " <bpws:receive createInstance=\"yes\" name=\"Receive\" operation=\"operation1\" partnerLink=\"Client\" portType=\"ns0:{0}Interface\" wpc:displayName=\"Receive\" wpc:id=\"{1}\">"},
		{"receiveFooter", " </bpws:receive>"},
		{"receiveOutputHeader", " <wpc:output>"},
		{"receiveOutputFooter", " </wpc:output>"},
		{"receiveParameterField", " <wpc:parameter name=\"{0}\" variable=\"{1}\"/>"},
		{"replyHeader", " <bpws:reply name=\"Reply\" operation=\"operation1\" partnerLink=\"Client\" portType=\"ns0:{0}Interface\" wpc:displayName=\"Reply\" wpc:id=\"{1}\">"},
		{"replyFooter", " </bpws:reply>"},
		{"replyInputHeader", " <wpc:input>"},
		{"replyInputFooter", " </wpc:input>"},
		{"replyParameterField", " <wpc:parameter name=\"{0}\" variable=\"{1}\"/>"},
		{"bpelInvokeStmt", " <bpws:invoke inputVariable=\"{0}\" name=\"{3}\" operation=\"{2}\" outputVariable=\"{1}\" partnerLink=\"{6}\" portType=\"ns{4}:{5}\" wpc:displayName=\"{3}\" wpc:id=\"{7}\"/>"},
		{"bpelSwitchStmtStart", " <bpws:switch name=\"Choice{0}\" wpc:displayName=\"Choice{0}\" wpc:id=\"{0}\"> "},
		{"bpelSwitchStmtEnd", " </bpws:switch> "},
		{"bpelWhileStmtStart", " <bpws:while name=\"While{0}\" wpc:displayName=\"While{0}\" wpc:id=\"{0}\"> "},
		{"bpelWhileStmtEnd", " </bpws:while> "},
		{"bpelCaseStmtStart", " <bpws:case wpc:id=\"{0}\"> "},
		{"bpelCaseStmtEnd", " </bpws:case> "},
		{"bpelOtherwiseStmtStart", " <bpws:otherwise> "},
		{"bpelOtherwiseStmtEnd", " </bpws:otherwise> "},
		{"bpelCaseConditionStmtStart", " <bpws:condition expressionLanguage=\"http://www.ibm.com/xmlns/prod/websphere/business-process/expression-lang/java/6.0.0/\"> "},
		{"bpelCaseConditionStmtEnd", " </bpws:condition> "},
		{"bpelCaseJavaSnippetStart", " <![CDATA[ "},
		{"bpelCaseJavaSnippetEnd", " ]]> "},
		{"bpelAssignCopyStart", " <bpws:copy> "},
		{"bpelAssignCopyEnd", " </bpws:copy> "},
		{"bpelAssignFromStaticStart", " <bpws:from> "},
		{"bpelAssignFromStaticEnd", " </bpws:from> "},
		{"bpelAssignCopyFromVariable", " <bpws:from variable=\"{0}\"/> "},
		{"bpelAssignCopyFromVariableField", " <bpws:from part=\"{1}\" variable=\"{0}\"> "},
		{"bpelAssignQueryStmtStart", " <bpws:query queryLanguage=\"http://www.w3.org/TR/1999/REC-xpath-19991116\">"},
		{"bpelAssignQueryStmtEnd", "</bpws:query> "},
		{"bpelAssignCopyToVariable", " <bpws:to variable=\"{0}\"/> "},
		{"bpelAssignCopyToVariablePart", " <bpws:to part=\"{1}\" variable=\"{0}\"/> "},
		{"bpelAssignCopyToVariableStart", " <bpws:to part=\"{1}\" variable=\"{0}\"> "},
		{"bpelAssignCopyToVariableEnd", " </bpws:to> "},
		{"bpelAssignStmtStart", " <bpws:assign name=\"SetInputFor{0}\" wpc:displayName=\"setInputFor{0}\" wpc:id=\"{1}\"> "},
		{"bpelAssignStmtEnd", " </bpws:assign> "},
		{"bpelAssignExpressionStmtStart", " <bpws:expression expressionLanguage=\"http://www.w3.org/TR/1999/REC-xpath-19991116\">"},
		{"bpelAssignExpressionStmtEnd", " </bpws:expression> "},
		{"bpelJavaSnippetStmtStart", " <bpws:invoke name=\"SnippetSetInputFor{0}\" operation=\"null\" partnerLink=\"null\" portType=\"wpc:null\" wpc:displayName=\"SnippetSetInputFor{0}\" wpc:id=\"{1}\"> "},
		{"bpelJavaSnippetStmtEnd", " </bpws:invoke> "},
		{"bpelJavaScriptStmtStart", " <wpc:script> "},
		{"bpelJavaScriptStmtEnd", " </wpc:script> "},
		{"bpelJavaCodeStmtStart", " <wpc:javaCode> "},
		{"bpelJavaCodeStmtEnd", " </wpc:javaCode> "},
		{"bpelJavaTryStmtStart", " try{ "},
		{"bpelJavaTryCatchStmtEnd", " } catch(Exception e1) { \n\t\t System.out.println(\"Exception occurred at snippet: \" + e1.toString()); \n\t\t e1.printStackTrace(System.out); \n\t } "},
		{"bpelDAODefinitionStmtOne", " \n\t\t\t String NAMESPACE_URI{1} = \"{0}\",eclsferStr{1} = new String(); \n\t\t\t EPackage ePackage{1} = extendedMetaData.getPackage(NAMESPACE_URI{1}); \n\t\t\t if(ePackage{1} != null) {2} \n\t\t\t\t iter1 = ePackage{1}.getEClassifiers().iterator(); \n\t\t\t\t while(iter1.hasNext()) {2} \n\t\t\t\t\t eclsfer = (EClassifier)iter1.next(); \n\t\t\t\t\t eclsferStr{1} += eclsfer.getName() + \";\"; \n\t\t\t\t {3} \n\t\t\t {3} \n\t\t\t "},
		{"bpelDAODefinitionStmt", " \t String NAMESPACE_URI = \"{0}\"; \n\t\t\t Iterator iter1; \n\t\t\t EClassifier eclsfer; \n\t\t\t String eclsferStr0=new String(); \n\t\t\t EcoreFactory ecoreFactory = EcoreFactory.eINSTANCE; \n\t\t\t ResourceSet resourceSet = new ResourceSetImpl(); \n\t\t\t ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(resourceSet.getPackageRegistry()); \n\t\t\t resourceSet.getLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData); \n\t\t\t EPackage ePackage0 = extendedMetaData.getPackage(NAMESPACE_URI); \n\t\t\t if(ePackage0 != null) {1} \n\t\t\t\t iter1 = ePackage0.getEClassifiers().iterator(); \n\t\t\t\t while(iter1.hasNext()) {1} \n\t\t\t\t\t eclsfer = (EClassifier)iter1.next(); \n\t\t\t\t\t eclsferStr0 += eclsfer.getName() + \";\"; \n\t\t\t\t {2} \n\t\t\t {2} \n\t\t\t FindClassifierName clsfrMacro;"},
		{"bpelEClassfierStmt", " \n\t\t clsfrMacro = new FindClassifierName(); \n\t\t clsfrMacro.setParameterValues(new Object[] {1}\"{0}\",eclsferStr{3}{2}); \n\t\t if(clsfrMacro.isReadyToPerform()) {1} \n\t\t\t clsfrMacro.execute(); \n\t\t {2}"},
		{"bpelDAOSetStmt", " {0} = dao{1}; " },
		{"bpelDAOSetStmtOne", " {1}.setDataObject(\"{2}\",dao{0}); "},
		{"bpelDAOSetArrayStmtOne", " {0}.setList(\"{1}\",new ArrayList()); "},
		{"bpelDAOCreateStmt", " \t EClassifier eClassifier{0} = ePackage{1}.getEClassifier((String)clsfrMacro.getResult()); \n\t\t\t EClass eClass{0} = (EClass) eClassifier{0}; \n\t\t\t DataObject dao{0} = (DataObject)EcoreUtil.create(eClass{0}); "},
		{"bpelCopyBOStmt", " BOCopy boCopy = (BOCopy) new ServiceManager().locateService(\"com/ibm/websphere/bo/BOCopy\"); "},
		{"bpelGlobalFaultHeaderStmt", " <bpws:faultHandlers> \n\t\t <bpws:catchAll> \n\t\t\t  <bpws:sequence name=\"GlobalErrorSequence{0}\" wpc:id=\"{0}\">"},
		{"bpelGlobalFaultFooterStmt", " </bpws:sequence> \n\t\t </bpws:catchAll> \n\t </bpws:faultHandlers> "},
		{"bpelGlobalFaultErrorRsnSetterStmt", " {0} = getCurrentFaultAsException().getFaultName() + \";\" + \n\t\t\t\t getCurrentFaultAsException().getMessage() + \";\" + \n\t\t\t\t (getCurrentFaultAsException().getRootCause() == null ? \"\" : getCurrentFaultAsException().getRootCause().getMessage()); " },
		{"bpelGlobalFaultErrorPrintStmt", " System.out.println(\"ERROR OCCURRED IN BPEL Process: {0} ==> \" + {1}); "},
		{"bpelGlobalFaultHandlerStmt", " com.ibm.frameworks.industrial.macro.utilitymacros.GlobalFaultHandler faultHandler = new com.ibm.frameworks.industrial.macro.utilitymacros.GlobalFaultHandler();\n\t\t\t\t faultHandler.setFaultName(getCurrentFaultAsException().getFaultName()); \n\t\t\t\t faultHandler.setMessage(getCurrentFaultAsException().getMessage()); \n\t\t\t\t faultHandler.setRootCause(getCurrentFaultAsException().getRootCause() == null ? null : getCurrentFaultAsException().getRootCause().getMessage()); \n\t\t\t\t faultHandler.setProcedureName(\"{0}\"); \n\t\t\t\t faultHandler.setMessageVariables(new Object[] {1}); \n\t\t\t\t faultHandler.execute(); "},
		{"bpelPPWAssignMacroStmt", "  AssignMacroInterface assignMacro; \n\t\t\t" },
		{"bpelCommentDelimeterStmt", "  //******************************************************************************************"},
		{"bpelFooter", " </bpws:process>"},
		{"wsdlRootDirectoryOne", "C:\\Software\\MPSS\\services"},

	};
	/**
	 * Lookups go through this method, so returning the combined table lets a key defined only in
	 * the parent bundle resolve through this bundle as well.
	 */
	@Override
	protected Object[][] getContents() {
		// Delegating keeps a single merge path. The first call triggers the merge, and every later
		// call gets the cached array back without rebuilding it.
		return getCombinedContents();
	}  // getContents
	/**
	 * Public and overridable, so a further subclass can call super.getCombinedContents() and
	 * append its own rows after these. Each level of the chain adds its table in the same way.
	 */
	@Override
	public Object[][] getCombinedContents() {
		// Appends this bundle's entries to the parent's entries once and caches the result
		if (combinedContents==null) {
			// The parent's combined rows come first. If the parent also merges its own ancestors,
			// this array already holds all of their rows. A null result here would fail at
			// array.length.
			Object[][] array = super.getCombinedContents();
			// The result length is the sum of both tables. For example, a parent with 3 rows and a
			// local table of n rows gives 3+n slots. Each slot is then overwritten with a
			// reference to an existing row.
			Object[][] rslt = new Object[array.length + contents.length][2];
			// The index is declared once so that both loops below can reuse it.
			int i;
			// Copies row references, not the rows themselves. The merged table therefore shares
			// its row arrays with the parent's table, and a change made to a row through one table
			// shows up in the other.
			for (i=0; i < array.length; i++) rslt[i] = array[i];
			// Offsets each local row by the parent length, so with 3 parent rows contents[0] lands
			// at rslt[3]. Local rows keep their declared order. No duplicate check is made, so a
			// key present in both tables appears twice.
			for (i=0; i < contents.length; i++) rslt[i+array.length] = contents[i];
			// combinedContents is assigned but not declared in this class, so it is an instance
			// field inherited from the parent. Once it is set, the null test above skips the
			// merge, and rows the parent changes afterwards are not picked up.
			combinedContents=rslt;
		}
		// Returns the same array object on every call, so all callers share one table and any
		// change made through the array is seen by the others.
		return combinedContents;
	}  // getCombinedContents
	/**
	 * Static, so the comment block can be read without building a bundle instance or merging any
	 * tables.
	 */
	public static String getCopyWriteStmt() {
		// Returns the constant directly; no placeholders are filled in this text.
		return copyWriteStmt;
	}	
}  // end of ServerSideFacadeMessageBundle class
