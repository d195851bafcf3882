/*
 * Declares the in-process operations of the ExtendedModelUpdater session bean over the stored
 * configuration. They cover reading the current ConfigurationData and ConfigurationElement,
 * creating, updating and deleting whole configurations, and fine-grained edits to process points,
 * messages, enterprise areas, web services and business processes. As a local EJB view, calls run
 * in the caller's JVM, and arguments and results are passed by reference rather than serialized.
 * Of the String-returning methods, sixteen declare no checked exception, while the process point
 * add and remove and the two imports declare CommandException.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the ExtendedModelUpdater session bean: reads and changes the stored extended
 * model configuration.
 */
public interface ExtendedModelUpdaterLocal extends EJBLocalObject {

	public ConfigurationData getCurrentConfigurationData() throws CommandException;

	public ConfigurationElement getCurrentConfigurationElement() throws CommandException;

	public Collection<ConfigurationElement> findAllConfigurations() throws CommandException;

	/**
	 * The element can come from getCurrentConfigurationElement or findAllConfigurations, the two
	 * methods here that return one.
	 */
	public void updateTheConfiguration(ConfigurationData configData, ConfigurationElement configElement) throws CommandException;

	public void createTheConfiguration(ConfigurationData configData) throws CommandException;

	/**
	 * A configuration is named here by version name and level, the same pair ConfigurationData
	 * carries.
	 */
	public void deleteTheConfigurations(String versionName, String versionLevel) throws CommandException;

	public ArrayList<FactoryNodeVO> getCurrentLogicalTemplate() throws CommandException;

	/**
	 * Values are typed Serializable, so the same map can also cross the remote view, which
	 * declares this method too.
	 */
	public HashMap<String,Serializable> getProcessPointAndEventMap() throws CommandException;

	public void updateProcessEnableDisable(String processName, String iprocessPointName, boolean isEnabled) throws CommandException;

	public void updateAsboGboMapping(String iprocessPointName, String gboName, String configDataStr, boolean replaceAllMappings, boolean isInputMsg) throws CommandException;

	public void updateProcessActivityMessageMapping(String iprocessName, String activityID, String configDataStr) throws CommandException;

	public void updateProcessPointEnableDisable(String processPointName, boolean isEnabled) throws CommandException;

	public void updateProcessPointInputFormat(String processPointName, String formatType) throws CommandException;

	public void updateProcessPointOutputFormat(String processPointName, String formatType) throws CommandException;

	public void updateProcessPointBusinessProcess(String processPointName, String businessProcessName) throws CommandException;

	public void updateProcessPointInputMessage(String processPointName, String msgName) throws CommandException;

	public void updateProcessPointOutputMessage(String processPointName, String msgName) throws CommandException;

	/**
	 * idefaultVO uses the AsboDefaultValue type that process points hold for their input and
	 * output defaults.
	 */
	public void updateDefaultParameters(String processPointName, AsboDefaultValue[] idefaultVO, String msgName) throws CommandException;

	public ArrayList<ProcessPointVO> getScheduleProcessList() throws CommandException;

	public void updateSchedule(String processPointID, ScheduleVO ischeduleVO) throws CommandException;

	public String addMessageDefinition(String msgName, String[] nameAndTypes, boolean isAsbo);

	public String deleteMessageDefinition(String msgName, boolean isAsbo);

	public String addEnterpriseArea(String name, String id, String parentName, String parentId);

	public String deleteEnterpriseArea(String name, String id);

	public String addWebServicesToCategory(ArrayList<String> iwebServiceUrls, String category, String parentCategory);

	public String changeWSOperReturnClassName(String webServiceUrl, String className);

	public String createABusinessProcess(String name, String inMessageName, String outMessageName, boolean isTransactional, boolean isEnabled);

	public String deleteABusinessProcess(String name);

	/**
	 * Shares the trailing previousOperID, displayName and isChildOper parameters with the switch,
	 * case, otherwise and while variants below.
	 */
	public String addAWebServiceToBusinessProcess(String processName, String wsOperID, String previousOperID, String displayName, boolean isChildOper);

	public String addASwitchToBusinessProcess(String processName, String previousOperID, String displayName, boolean isChildOper);

	public String addACaseStmtToBusinessProcess(String processName, String macroClassNme, String previousOperID, String displayName, boolean isChildOper);

	public String addAOtherwiseStmtToBusinessProcess(String processName, String macroClassNme, String previousOperID, String displayName, boolean isChildOper);

	public String addAWhileStmtToBusinessProcess(String processName, String macroClassNme, String loopCntrNme, String previousOperID, String displayName, boolean isChildOper);

	public String deleteAStepInTheBusinessProcess(String processName, String operID);

	/**
	 * The ProcessPointVO is passed whole and, under local-call semantics, by reference.
	 */
	public String addAProcessPoint(String enterpriseAreaName, ProcessPointVO ppvo) throws CommandException;

	public String removeAProcessPoint(String enterpriseAreaName, String processPointName) throws CommandException;

	public String mapEventToProcess(String processPointID, String processname);

	public String removeEventToProcessMapping(String processPointID, String processname);

	public String[] getProcessNames() throws CommandException;

	public String[] getPreviousProcessPointNames(String currentProcessPointName) throws CommandException;

	public String[] getNextProcessPointNames(String currentProcessPointName) throws CommandException;

	/**
	 * Takes the configuration as an Object; the next method takes it as a String, and both declare
	 * CommandException.
	 */
	public String importObjectConfirguration(Object configDataObj) throws CommandException;

	public String importXMLConfirguration(String configDataStr) throws CommandException;
}
