package com.ibm.frameworks.industrial.bpel.helper;
import com.ibm.frameworks.industrial.message.helper.ServerSideMessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.wsdl.vo.ImportVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class BpelGenerationHelper {
	private int operationStatementNumber;
	
    private class VariableInformation {
        private String variableName;
        private String pathName = null;
        private String fieldName = null;
        private String dataType = null;
        private String dataValue = null;

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String s) {
            dataType = s;
        }

        public String getPathName() {
            return pathName;
        }

        public void setPathName(String s) {
            pathName = s;
        }

        public String getVariableName() {
            return variableName;
        }

        public void setVariableName(String s) {
            variableName = s;
        }

        public String getDataValue() {
            return dataValue;
        }

        public void setDataValue(String s) {
            dataValue = s;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String s) {
            fieldName = s;
        }
    }
    
	private String compileNameSpaceString(ArrayList namespaces, int cnt) {
		StringBuffer b = new StringBuffer();
		
		for (int i = 0; i < namespaces.size(); i++) {
			// Each namespace is rendered with number i + cnt, so numbering within one WSDL is
			// consecutive from cnt. The result ends with a trailing space.
			b.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "importNamespaceStr", new String[]{(String)namespaces.get(i), Integer.toString(i + cnt)})).append(" ");
		}
		
		return b.toString();
	}
	
	private void addToListIfNotCurrentlyPresent(ArrayList<String> namespaces, String namespace) {
		// Null, blank and duplicate namespaces are skipped so that each namespace gets exactly one
		// prefix number per WSDL.
		if (namespace == null || namespace.trim().length() < 1) {
			return;
		}
		
		for (int i = 0; i < namespaces.size(); i++) {
			if (namespace.equals((String)namespaces.get(i))) {
				return;
			}
		}
		
		namespaces.add(namespace);
	}
	
	private String findNameSpace(ArrayList namespaces, String serviceNamespace, int cnt) {
		return Integer.toString(findNameSpaceIndex(namespaces, serviceNamespace, cnt));
	}

	private int findNameSpaceIndex(ArrayList namespaces, String serviceNamespace, int cnt) {
		for (int i = 0; i < namespaces.size(); i++) {
			// Returns the position of serviceNamespace offset by cnt. A namespace that is not in
			// the list falls back to cnt, the first prefix number of that WSDL, so an unknown port
			// type namespace reuses the service namespace prefix. Throws if serviceNamespace is
			// null.
			if (serviceNamespace.equals((String)namespaces.get(i))) {
				return i + cnt;
			}
		}
		return cnt;
	}
	
	public String getArtifactsFileContents(String processName, ArrayList wsdlDataList) {
		StringBuffer sb = new StringBuffer();
		Hashtable namespaces = new Hashtable();
		WsdlData wsData = null;
		ArrayList namespaceList = null;
		String namespaceCntIdentifier = "CNT:";
		// Prefix numbering starts at 2 for the artifacts and component files, while
		// getBPELFileContents starts at 1; the numbers emitted by findNameSpace must match the
		// ones declared in the header string of the same file.
		int namespaceCnt = 2;
        
		for (int i = 0; i < wsdlDataList.size(); i++) {
			wsData = (WsdlData)wsdlDataList.get(i);
			namespaceList = new ArrayList();
			// Two WSDLs with the same original URL share one table entry, and the later one
			// replaces the earlier list.
			namespaces.put(wsData.getOriginalUrl(), namespaceList);
			
			// The service namespace is always first in the list, so it gets the lowest number of
			// its WSDL and is the fallback in findNameSpaceIndex. It is added without the
			// duplicate or empty check, so it can be null or blank.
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

			// The starting prefix number of each WSDL is stored in the same table as its namespace
			// list, under the original URL with a "CNT:" prefix, so later loops can find the
			// numbers assigned here. Example: with two WSDLs holding 3 and 2 namespaces and a
			// start of 2, the first gets 2..4 and the second gets 5..6.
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
					
					
					int namespaceSeedForThisURL = (Integer)namespaces.get(namespaceCntIdentifier + wsData.getOriginalUrl());

					namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());
					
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
			
			// Only the first import is used when imports exist; otherwise the file name is derived
			// from the URL and the namespace is the service namespace, which is entry 0 of the
			// list.
			if (wsData.getImports() != null && wsData.getImports().size() > 0) {
				importWsdlName = ((ImportVO)wsData.getImports().get(0)).getFileName();
	
				importNs = ((ImportVO)wsData.getImports().get(0)).getNameSpace();
			}
			else {
				importWsdlName = this.getWsdlFileName(wsData.getOriginalUrl());
				importNs = (String)((ArrayList)namespaces.get(wsData.getOriginalUrl())).get(0);
			}
			

            
			sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsPLImport", new String[]{importWsdlName, importNs})).append("\n");;
		}
		
		sb.append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "artifactsFooter", null)).append("\n\t");
		
		return sb.toString();
	}
	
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
					// A service is emitted only once, even when it has several ports or bindings,
					// and the name is compared case-insensitively. Only the first binding
					// encountered for a service supplies the port type and operations.
					if (!this.isServiceAlreadyHandled(changeFirstLetterCase(wsData.getService().getName(), true), handledServices)) {					
						int namespaceSeedForThisURL = (Integer)namespaces.get(namespaceCntIdentifier + wsData.getOriginalUrl());
						
						namespaceList = (ArrayList)namespaces.get(wsData.getOriginalUrl());

						// One reference per service, listing all of its operations as methods.
						sb.append("\n\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferenceHeader", new String[]{wsData.getService().getPorts()[j].getBindings()[k].getPortTypeName(), findNameSpace(namespaceList, wsData.getService().getPorts()[j].getBindings()[k].getPortTypeNameSpace(), namespaceSeedForThisURL), wsData.getService().getPorts()[j].getBindings()[k].getPortTypeName()}));

						for (int op = 0; op < wsData.getService().getPorts()[j].getBindings()[k].getOperations().length; op++) {
							sb.append("\n\t\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferenceMethod", new String[]{wsData.getService().getPorts()[j].getBindings()[k].getOperations()[op].getName()}));
						}

						sb.append("\n\t\t\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "componentReferenceFooter", new String[]{this.changeFirstLetterCase(wsData.getService().getName(), true)}));
						
						// Names are joined with ';', so a service name containing ';' would be
						// split into several tokens by isServiceAlreadyHandled.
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

	public String getBPELFileContents(String processName, ArrayList wsdlDataList, MessageDefinitionVO requestMessage, MessageDefinitionVO responseMessage, ProcessActivitiesVO[] activityArray) {
		StringBuffer sb = new StringBuffer();
		StringBuffer sbTemp = new StringBuffer();
		ArrayList<VariableInformation> vars = new ArrayList<VariableInformation>();
		Hashtable namespaces = new Hashtable();
		ArrayList namespaceList = new ArrayList();
		ArrayList variablesList = new ArrayList();
		WsdlData wsData = null;
		String namespaceCntIdentifier = "CNT:";
		int namespaceCnt = 1;
		// count numbers the generated BPEL statements. Each stanza builder takes the next free
		// number and returns the one after the last it used.
		int count = 2;
		// The statement counter is reset at the start of each BPEL build, so the same helper can
		// be reused for several processes.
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
		
		this.buildPartnerLinkStanzaOfBpelFile(sb, wsdlDataList, namespaces, processName);

		//Variables...
		count = this.buildVariablesStanzaOfBpelFile(count, sb, requestMessage, responseMessage, activityArray, wsdlDataList, namespaceList, variablesList);
		
		count = this.buildGlobalCatchAll(count, sb, responseMessage, wsdlDataList, processName, variablesList);

		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "sequenceHeader", new String[]{Integer.toString(count++)}));

		//Receive...
		count = this.buildReceiveStanzaOfBpelFile(count, sb, processName, requestMessage);
		
		// Activities are collected apart so that the variable initialization can precede them.
		count = this.buildActivityStatements(count, sbTemp, activityArray, wsdlDataList, namespaceList, processName, responseMessage, vars);
		
		// The returned count is discarded, so if the initialize assign takes a number, that number
		// is not reserved against later statements; the activities were already numbered before
		// this call.
		this.addAssignInitializeStatement(count, sb, vars);
		
		sb.append(sbTemp);
		
		sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "sequenceFooter", null));

		//Footer
		sb.append("\n").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelFooter", null));
		
		return sb.toString();
	}//getBPELFileContents
	
	/**
	 * Emits one assign statement that copies each static data value into its variable. Variables
	 * without a data value are removed first, and nothing is emitted when none remain.
	 */
	private int addAssignInitializeStatement(int count, StringBuffer sb, ArrayList<VariableInformation> vars) {
		String assignList = "";
		this.filterVariableInformation(vars);
		
		if (vars.size() > 0) {
			sb.append("\n\t").append(ServerSideMessageHelper.getFormattedDebugMessage(ServerSideMessageHelper.serverSideFacade, "bpelAssignStmtStart", new String[]{"InitializeVariables", Integer.toString(count++)}));

			for (int i = 0; i < vars.size(); i++) {
				VariableInformation var = vars.get(i);
				String tempPath = var.getPathName();
				assignList = "";
				
				// A path such as "/msg/a/b" is split into the part "msg" and the query "a/b/", and
				// the field name is then appended to the query. A path without a second slash
				// leaves the query empty. Throws if the path is null.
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
				
				// When there is no field name, the value is copied to the whole part instead of
				// through a query.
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
	 * Filters the list in place, because the caller holds the same list, and keeps only entries
	 * whose data value is non-null. The original order is preserved.
	 */
	private void filterVariableInformation(ArrayList<VariableInformation> vars) {
		ArrayList<VariableInformation> temp = new ArrayList<VariableInformation>();
		
		for (int i = 0; i < vars.size(); i++) {
			if (vars.get(i).getDataValue() != null) {
				temp.add((VariableInformation)vars.get(i));
			}
		}
		
		vars.clear();
		vars.addAll(temp);
	}//filterVariableInformation
	
}
