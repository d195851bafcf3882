/*
 * Gathers a configuration snapshot and serializes it as one XML document. The snapshot holds a
 * version name and level, two message definition lists, invoke-activity definitions for web
 * services, process definitions and factory tree nodes. toXMLFormat writes a fixed root element
 * with a namespace, then the two version elements, then one wrapper element per list in a fixed
 * order. It hands each entry to that entry's own toXMLFormat at indent level 2. The two message
 * lists are created empty on first read. The web service, process and tree node lists are expected
 * to be set before toXMLFormat runs, because it calls size() on them.
 */
package com.ibm.frameworks.industrial.config;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfigurationData implements Serializable {

	static final long serialVersionUID = -6305358015723288019L;
	private String versionName = null;
	private String versionLevel = null;
	private ArrayList<ProcessInvokeActivityDefinitionVO> webServices = null;
	private ArrayList<MessageDefinitionVO> asbomessages = null;
	private ArrayList<MessageDefinitionVO> gbomessages = null;
	private ArrayList<ProcessDefinitionVO> processes = null;
	private ArrayList<FactoryNodeVO> treeNodes = null;

	public String toXMLFormat() {
		StringBuffer sb = new StringBuffer();
		sb.append("<iifConfigurationData xmlns=\"http://www.vendor.example/IIF\"> \n");
		// Version values are appended as they are, so a null version prints as the text "null"
		// inside its element.
		sb.append("\t<versionName>").append(getVersionName()).append(
				"</versionName> \n");
		sb.append("\t<versionLevel>").append(getVersionLevel()).append(
				"</versionLevel> \n");
		sb.append("\t<asbomessages> \n");
		// getAsbomessages creates the list when it is null, so this section always renders, at
		// least as an empty wrapper.
		for (int i = 0; i < getAsbomessages().size(); i++) {
			sb
					.append(getAsbomessages().get(i)
							.toXMLFormat(2));
		}
		sb.append("\t</asbomessages> \n");
		sb.append("\t<gbomessages> \n");
		for (int i = 0; i < getGbomessages().size(); i++) {
			sb
					.append(getGbomessages().get(i)
							.toXMLFormat(2));
		}
		sb.append("\t</gbomessages> \n");
		sb.append("\t<webServices> \n");
		// Web service entries use the two-argument form, passing "webService" as a second
		// argument, unlike the other sections.
		for (int i = 0; i < getWebServices().size(); i++) {
			sb
					.append(getWebServices()
							.get(i).toXMLFormat(2, "webService"));
		}
		sb.append("\t</webServices> \n");
		sb.append("\t<processes> \n");
		for (int i = 0; i < getProcesses().size(); i++) {
			sb.append(getProcesses().get(i)
					.toXMLFormat(2));
		}
		sb.append("\t</processes> \n");
		sb.append("\t<treeNodes> \n");
		for (int i = 0; i < getTreeNodes().size(); i++) {
			sb.append(getTreeNodes().get(i).toXMLFormat(2));
		}
		sb.append("\t</treeNodes> \n");
		sb.append("</iifConfigurationData> \n");
		return sb.toString();
	}

	public ArrayList<ProcessDefinitionVO> getProcesses() {
		return processes;
	}

	public void setProcesses(ArrayList<ProcessDefinitionVO> processes) {
		this.processes = processes;
	}

	public ArrayList<FactoryNodeVO> getTreeNodes() {
		return treeNodes;
	}

	public void setTreeNodes(ArrayList<FactoryNodeVO> treeNodes) {
		this.treeNodes = treeNodes;
	}

	public String getVersionLevel() {
		return versionLevel;
	}

	public void setVersionLevel(String versionLevel) {
		this.versionLevel = versionLevel;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public ArrayList<ProcessInvokeActivityDefinitionVO> getWebServices() {
		return webServices;
	}

	public void setWebServices(ArrayList<ProcessInvokeActivityDefinitionVO> webServices) {
		this.webServices = webServices;
	}

	/**
	 * @return Returns the asbomessages.
	 */
	public ArrayList<MessageDefinitionVO> getAsbomessages() {
		// Installs an empty list through the setter on first read, so callers can add to the
		// returned list and toXMLFormat never sees null here.
		if (asbomessages == null)
			setAsbomessages(new ArrayList<>());
		return asbomessages;
	}

	/**
	 * @param asbomessages
	 *            The asbomessages to set.
	 */
	public void setAsbomessages(ArrayList<MessageDefinitionVO> asbomessages) {
		this.asbomessages = asbomessages;
	}

	/**
	 * @return Returns the gbomessages.
	 */
	public ArrayList<MessageDefinitionVO> getGbomessages() {
		// Same lazy creation as the other message list, for the same reasons.
		if (gbomessages == null)
			setGbomessages(new ArrayList<>());
		return gbomessages;
	}

	/**
	 * @param gbomessages
	 *            The gbomessages to set.
	 */
	public void setGbomessages(ArrayList<MessageDefinitionVO> gbomessages) {
		this.gbomessages = gbomessages;
	}

}
