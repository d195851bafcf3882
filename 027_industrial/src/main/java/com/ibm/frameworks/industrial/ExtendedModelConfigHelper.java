/*
 * Turns configuration requests for enterprise areas, process points, business processes, ASBO and
 * GBO messages, schedules and web services into calls on two EJB facades that are looked up
 * locally through JNDI. Most public operations follow one pattern: look up a home, create a
 * facade, delegate one call, and catch any exception. After a failure, read operations return
 * null, an empty list or a partly filled value. Update operations return "Successful" or an error
 * text that is also printed to standard output. The only shared state is the lazily created
 * singleton. Macro discovery is separate: it scans the jar files named in a comma-separated class
 * path setting and matches interface names in the raw bytes of each class entry.
 */
package com.ibm.frameworks.industrial;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.client.WebServiceOperationData;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.macro.AssignMacroDescriptionVO;
import com.ibm.frameworks.industrial.macro.assignmacros.BaseAssignMacro;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityDefinitionVO;
import com.ibm.frameworks.industrial.tree.AsboDefaultValue;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperLocal;
import com.ibm.frameworks.industrial.wsdlparser.IIFWsdlHelperLocalHome;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ExtendedModelConfigHelper {

	/**
	 * Stays null until the first getDefault call, which fills it; nothing in this class resets it
	 * afterwards.
	 */
	private static ExtendedModelConfigHelper idefault = null;
	
	// supported operation names
	public static final String getAssignMacroDescriptionRequest = "getAssignMacroDescription";
	
	/**
	 * Operation name constants. getWebServices writes getWebServicesRequest into every
	 * WebServiceOperationData it builds. The value of deleteBusinessProcessRequest keeps its
	 * "Request" suffix, unlike its neighbours, so anyone matching on these strings must use the
	 * exact text.
	 */
	public static final String getEnterpriseAreaDataRequest = "getEnterpriseAreaData";
	
	public static final String getEnterpriseAreaTreeDataRequest = "getEnterpriseAreaTreeData";
	
	public static final String getAllBusinessProcessDataRequest = "getAllBusinessProcessData";
	
	public static final String getABusinessProcessRequest = "getABusinessProcess";
	
	public static final String exportConfigurationRequest = "exportConfiguration";
	
	public static final String importConfigurationRequest = "importConfiguration";
	
	public static final String getProcessPointConfigurationRequest = "getProcessPointConfiguration";
	
	public static final String getScheduledProcessPointsRequest = "getScheduledProcessPoints";
	
	public static final String getAssignMacrosRequest = "getAssignMacros";
	
	public static final String getConditionalMacrosRequest = "getConditionalMacros";
	
	public static final String getASBOMessagesRequest = "getASBOMessages";
	
	public static final String getASBOMessageRequest = "getASBOMessage";
	
	public static final String getGBOMessagesRequest = "getGBOMessages";
	
	public static final String getGBOMessageRequest = "getGBOMessage";
	
	public static final String updateProcessEnableRequest = "updateProcessEnable";
	
	public static final String updateProcessPointEnableRequest = "updateProcessPointEnable";
	
	public static final String updateProcessPointOutputFormatRequest = "updateProcessPointOutputFormat";
	
	public static final String updateProcessPointInputFormatRequest = "updateProcessPointInputFormat";
	
	public static final String updateProcessPointOutputMessageRequest = "updateProcessPointOutputMessage";
	
	public static final String updateProcessPointInputMessageRequest = "updateProcessPointInputMessage";
	
	public static final String updateProcessPointBusinessProcessRequest = "updateProcessPointBusinessProcess";
	
	public static final String updateScheduleRequest = "updateSchedule";
	
	public static final String updateDefaultParametersRequest = "updateDefaultParameters"; 
	
	public static final String getWebServicesRequest = "getWebServices";
	
	public static final String getWsdlDataRequest = "getWsdlData";
	
	public static final String addWebServicesRequest = "addWebServices";
	
	public static final String deleteWebServicesRequest = "deleteWebServices";
	
	public static final String addMessageDefinitionRequest = "addMessageDefinition";
	
	public static final String deleteMessageDefinitionRequest = "deleteMessageDefinition";
	
	public static final String addEnterpriseAreaRequest = "addEnterpriseArea";
	
	public static final String removeEnterpriseAreaRequest = "removeEnterpriseArea";
	
	public static final String updateEnterpriseAreaRequest = "updateEnterpriseArea";
	
	public static final String addWebServiceToCategoryRequest = "addWebServiceToCategory";
	
	public static final String createBusinessProcessRequest = "createBusinessProcess";
	
	public static final String deleteBusinessProcessRequest = "deleteBusinessProcessRequest";
	
	public static final String addAProcessPointRequest = "addAProcessPoint";
	
	public static final String removeAProcessPointRequest = "removeAProcessPoint";
	
	public static final String getAProcessPointRequest = "getAProcessPoint";
	
	public static final String addAWebServiceStepToProcessRequest = "addAWebServiceStepToProcess";
	
	public static final String addASwitchStepToProcessRequest = "addASwitchStepToProcess";
	
	public static final String addACaseStepToProcessRequest = "addACaseStepToProcess";
	
	public static final String addAnOtherwiseStepToProcessRequest = "addAnOtherwiseStepToProcess";
	
	public static final String addAWhileStepToProcessRequest = "addAWhileStepToProcess";
	
	public static final String deleteAStepInTheProcessRequest = "deleteAStepInTheProcess";
	
	public static final String changeWSOperReturnClassNameRequest = "changeWSOperReturnClassName";
	
	public static final String mapEventToProcessRequest = "mapEventToProcess";
	
	public static final String removeEventToProcessMappingRequest = "removeEventToProcessMapping";
	
	public static final String getPreviousProcessPointNamesRequest = "getPreviousProcessPointNames";
	
	public static final String getNextProcessPointNamesRequest = "getNextProcessPointNames";
	
	public static final String mapAsboToGboRequest = "mapAsboToGbo";
	
	public static final String updateProcessActivityMessageMappingRequest = "updateProcessActivityMessageMapping";
	
	/** 
	 * Creates a new instance of ExtendedModelConfigHelper 
	 **/
	private ExtendedModelConfigHelper() {
		// make class a singleton
	}

    /** 
	 * @return ExtendedModelConfigHelper - the singleton instance 
	 **/
	public static ExtendedModelConfigHelper getDefault() {

		// The first call creates the instance and every later call returns that same object; the
		// constructor is private, so this is the only way to get one.
		if (idefault == null) {
			idefault = new ExtendedModelConfigHelper();
		}
		return idefault;
	}
	
	/**
	 * getWSDLFacadeHome
	 * Retrieves the wsdl facade.
	 * @return IIFWsdlHelperLocalHome returns the home for the wsdl facade.
	 * @throws CommandException.
	 **/
	private IIFWsdlHelperLocalHome getWSDLFacadeHome() throws CommandException {
		InitialContext initContext = null;
		IIFWsdlHelperLocalHome wsdlHome = null;

		try {
			initContext = new InitialContext();
			// Resolves the WSDL helper home in the component's java:comp/env naming context.
			// PortableRemoteObject.narrow then casts the object that was found to the local home
			// type, and a type mismatch throws ClassCastException, which is not caught here.
			Object o = initContext.lookup("java:comp/env/ejb/IIFWsdlHelper");
			
			wsdlHome = (IIFWsdlHelperLocalHome) PortableRemoteObject.narrow(o, IIFWsdlHelperLocalHome.class);

		} catch (NamingException ne) {
        	// A failed lookup is printed and then rethrown as a CommandExtendException. It carries
        	// message key CDIIC103 formatted with the JNDI name, so callers get a localized text
        	// with the NamingException as cause. The public wrappers below catch it like any other
        	// failure.
        	System.out.println("Naming exception getting getWSDLFacadeHome." 
                    + ne.toString());

            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
            		"CDIIC103", 
        			new String[] {"java:comp/env/ejb/IIFWsdlHelper"});
    		throw new CommandExtendException(ne.getMessage(),
                                            "CDIIC103",
                                            str,
                                            ne);
		}

		return wsdlHome;
	}
	
	/**
	 * getModelFacadeHome
	 * Retrieves the logical model config facade.
	 * @return ExtendedModelUpdaterLocalHome
	 **/
    private ExtendedModelUpdaterLocalHome getModelFacadeHome() 
    	throws CommandExtendException {

        ExtendedModelUpdaterLocalHome modelConfigHome = null;

        try {
            InitialContext initCtx = new InitialContext();

            // Same lookup pattern as getWSDLFacadeHome, but for the model updater facade that
            // nearly every public method here depends on. A failure here is reported with the same
            // CDIIC103 key and this JNDI name.
            Object o = initCtx.lookup( "java:comp/env/ejb/ExtendedModelUpdater");

            modelConfigHome = (ExtendedModelUpdaterLocalHome) PortableRemoteObject.narrow(o, ExtendedModelUpdaterLocalHome.class);

        } catch (NamingException ne) {
        	System.out.println("Naming exception getting ExtendedModelUpdaterLocalHome." 
                    + ne.toString());

            String str = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, 
            		"CDIIC103", 
        			new String[] {"java:comp/env/ejb/ExtendedModelUpdater"});
    		throw new CommandExtendException(ne.getMessage(),
                                            "CDIIC103",
                                            str,
                                            ne);
        } 

        return modelConfigHome;
    }

    /**
     * 
     * For getting the current logical model data
     * 
     */
    public ArrayList<FactoryNodeVO> getEnterpriseAreaData() {
		// Returns the facade's current logical template as it comes back, roots and children
		// together. A failure in lookup, create or the call is only printed, and null is returned,
		// so callers must handle null.
		ArrayList<FactoryNodeVO> rslt = null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			rslt = facade.getCurrentLogicalTemplate();


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getEnterpriseAreaData()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
    
    /**
     * 
     * For getting the current logical model data that can allow a tree structure to be built.
     * 
     */
    public ArrayList<FactoryNodeVO> getEnterpriseAreaTreeData() {
		// Starts null, so a failure anywhere in the try returns null rather than an empty list.
		ArrayList<FactoryNodeVO> rslt = null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			rslt = facade.getCurrentLogicalTemplate();
			// Walks from the end backwards so that removing index i never shifts an element not
			// yet visited. Only nodes whose parent node is null survive, so the list returned by
			// the facade is changed in place. Example: [A(root), B(child of A), C(root)] becomes
			// [A, C].
			for (int i=rslt.size()-1; i >= 0; i--) {
				if (rslt.get(i).getParentNode() != null) {
					rslt.remove(i);
				}
				
			}


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getEnterpriseAreaTreeData()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
    
    /**
     * 
     * For getting the current process point and event mapping 
     * 
     */
    public HashMap<String, Serializable> getProcessPointConfiguration() {
		// getAProcessPoint reads this map by process point name and casts each value to
		// ProcessPointVO. A failure here yields null, and that null then makes getAProcessPoint
		// throw inside its own try.
		HashMap<String, Serializable> rslt = null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			rslt = facade.getProcessPointAndEventMap();


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getProcessPointConfiguration()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
    
    /**
     * 
     * For getting the current configuration 
     * 
     */
    public ConfigurationData getCurrentConfiguration() {
		// getWebServices relies on this method. It returns null on any failure, and getWebServices
		// has no try of its own.
		ConfigurationData rslt = null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			rslt = facade.getCurrentConfigurationData();


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getCurrentConfiguration()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
    
    /**
     * getAllBusinessProcessData
     * Retrieves the all business process data.
     *
     */
	public ArrayList<ProcessDefinitionVO> getAllBusinessProcessData() {
		// Unlike most readers in this class, a failure here yields a fresh empty list instead of
		// null, so callers can iterate over the result without a null check.
		ConfigurationData cd = null;
		ArrayList<ProcessDefinitionVO> rslt;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			cd=facade.getCurrentConfigurationData();

			rslt = cd.getProcesses();
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getAllBusinessProcessData()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
			rslt = new ArrayList<ProcessDefinitionVO>();
			
		}
		
		return rslt;
	}
	
    /**
     * getABusinessProcess
     * Retrieves a business process data.
     *
     */
	public ProcessDefinitionVO getABusinessProcess(String processName) {
		ConfigurationData cd = null;
		ProcessDefinitionVO rslt = null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			cd=facade.getCurrentConfigurationData();

			 // A linear scan of the configured processes that ignores case. The rslt==null test
			 // stops the loop at the first match, so if two names differ only in case the earlier
			 // one wins. No match, or any exception such as a process with a null name, returns
			 // null.
			 for (int i=0; (i < cd.getProcesses().size()) && (rslt==null) ; i++) {
				if (cd.getProcesses().get(i).getName().equalsIgnoreCase(processName)) {
					rslt = cd.getProcesses().get(i);
				}
			}
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getAllBusinessProcessData()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
	
	/**
     * getASBOMessages
     * Retrieves the asbos messages.
     *
     */
	public ArrayList<MessageDefinitionVO> getASBOMessages() {
		// Hands back the facade's ASBO list. addAProcessPoint calls this, and when it returns null
		// because of a failure, the size() call there throws inside that method's try.
		ConfigurationData cd = null;
		ArrayList<MessageDefinitionVO> rslt=null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			cd=facade.getCurrentConfigurationData();

			rslt = cd.getAsbomessages();
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getASBOMessages()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
	
	/**
     * getGBOMessages
     * Retrieves the gbos messages.
     *
     */
	public ArrayList<MessageDefinitionVO> getGBOMessages() {
		// Same as getASBOMessages but reads the GBO list from the configuration data; failure
		// yields null.
		ConfigurationData cd = null;
		ArrayList<MessageDefinitionVO> rslt=null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			cd=facade.getCurrentConfigurationData();

			rslt = cd.getGbomessages();
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getGBOMessages()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
	
	/**
     * getASBOMessage
     * Retrieves the asbo message with the given name.
     *
     */
	public MessageDefinitionVO getASBOMessage(String name) {
		ConfigurationData cd = null;
		ArrayList<MessageDefinitionVO> rslt=null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			cd=facade.getCurrentConfigurationData();

			rslt = cd.getAsbomessages();
			// Returns the first case-insensitive name match from inside the try. Falling out of
			// the loop, or any exception (for example a null list or a null entry name), ends at
			// the null return below.
			for (int i=0; i < rslt.size(); i++) {
				if (rslt.get(i).getName().equalsIgnoreCase(name)) {
					return rslt.get(i);
				}
				
			}
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getASBOMessages()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return null;
	}
	
	/**
     * getGBOMessage
     * Retrieves the gbo message with the given name.
     *
     */
	public MessageDefinitionVO getGBOMessage(String name) {
		ConfigurationData cd = null;
		ArrayList<MessageDefinitionVO> rslt=null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			cd=facade.getCurrentConfigurationData();

			rslt = cd.getGbomessages();
			// Mirrors getASBOMessage over the GBO list. The first match ignoring case wins, and no
			// match or a failure gives null.
			for (int i=0; i < rslt.size(); i++) {
				if (rslt.get(i).getName().equalsIgnoreCase(name)) {
					return rslt.get(i);
				}
				
			}
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getGBOMessages()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return null;
	}
	
	/**
	 * getScheduledProcessPoints
	 * Retrieves the scheduled polled operations
	 *
	 */
    public ArrayList<ProcessPointVO> getScheduledProcessPoints() {
		// Returns the facade's list of process points that have schedules; null after any failure.
		ArrayList<ProcessPointVO> rslt = null;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			rslt = facade.getScheduleProcessList();


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getScheduledProcessPoints()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
	
	/**
	 * updateProcessEnabled
	 * Updates the status of a business process enablement.
	 *
	 */
	public String updateProcessEnabled(String processName, String processPointName, boolean isEnabled) {
		// The result starts as "Successful" and is replaced by the printed error text only when
		// something throws. The facade call returns nothing here, so any outcome it has is not
		// shown to the caller.
		String rslt = "Successful";
    	
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessEnableDisable(processName, processPointName, isEnabled);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessEnabled()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
	 * updateProcessPointEnabled
	 * Updates the status of a process point enablement.
	 *
	 */
	public String updateProcessPointEnabled(String processPointName, boolean isEnabled) {
		// Same success-or-error-text pattern. The enable flag and point name reach the facade
		// unchanged, with no null check on the name.
		String rslt = "Successful";
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessPointEnableDisable(processPointName, isEnabled);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessPointEnabled()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
     * updateProcessPointInputFormat
     * Updates the process point input format.
     *
     */
	public String updateProcessPointInputFormat(String processPointName, String formatType) {
		// Passes the format type unchanged. Whether it is a valid type is left to the facade, and
		// a rejection only shows up here if the facade throws.
		String rslt = "Successful";
    	
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessPointInputFormat(processPointName, formatType);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessPointInputFormat()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
     * updateProcessPointOutputFormat
     * Updates the process point output format.
     *
     */
	public String updateProcessPointOutputFormat(String processPointName, String formatType) {
		// Output counterpart of updateProcessPointInputFormat, with the same pattern and no
		// validation of formatType.
		String rslt = "Successful";
    	
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessPointOutputFormat(processPointName, formatType);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessPointOutputFormat()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
     * updateProcessPointBusinessProcess
     * Updates the process point business process it is associated to.
     *
     */
	public String updateProcessPointBusinessProcess(String processPointName, String businessProcessName) {
		// Links a process point to a business process by name. Both names reach the facade
		// unchecked, and only an exception changes the "Successful" result.
		String rslt = "Successful";
    	
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessPointBusinessProcess(processPointName, businessProcessName);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessPointBusinessProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
     * updateProcessPointInputMessage
     * Updates the process point input message.
     *
     */
	public String updateProcessPointInputMessage(String processPointName, String msgName) {
		// Sets the point's input message by name; the result follows the same
		// success-or-error-text pattern as the other updates.
		String rslt = "Successful";
    	
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessPointInputMessage(processPointName, msgName);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessPointInputFormat()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
     * updateProcessPointOutputMessage
     * Updates the process point output message.
     *
     */
	public String updateProcessPointOutputMessage(String processPointName, String msgName) {
		// Output-side counterpart of updateProcessPointInputMessage, with the same pattern.
		String rslt = "Successful";
    	
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessPointOutputMessage(processPointName, msgName);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessPointOutputFormat()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
	 * updateSchedule
	 * Updates the schedule processing.
	 *
	 */
    public String updateSchedule(String processPointName, String period, int frequency, long sDate, long eDate) {
    	// Both Date objects are overwritten below by setTime with the caller's epoch millisecond
    	// values. Their initial "now" value is never used.
    	Date startDate = new Date();
    	Date endDate = new Date();
    	String rslt = "Successful";
    	
    	boolean isFound = false;
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			// Compares the period against the allowed units in ScheduleVO, ignoring case. Anything
			// not listed, including null, falls back to "day". A listed value is kept with the
			// caller's own casing. Example: "fortnight" becomes "day".
			for (int i=0; i < ScheduleVO.periodUnits.length; i++) {
				isFound = ScheduleVO.periodUnits[i].equalsIgnoreCase(period);
				if (isFound) {
					break;
				}
			}
			if (!isFound) {
				period = "day";
			}
			
			startDate.setTime(sDate);
			endDate.setTime(eDate);
			ScheduleVO scheduleVO = new ScheduleVO();
			scheduleVO.setStartDate(startDate);
			scheduleVO.setEndDate(endDate);
			scheduleVO.setPeriod(period);
			// Frequency and both dates pass through without range checks. An end date before the
			// start date is left to the facade to handle.
			scheduleVO.setFrequency(frequency);
			facade.updateSchedule(processPointName, scheduleVO);
			

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateSchedule()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
	 * updateDefaultParameters
	 * Updates the default parameters.
	 *
	 */
	public String updateDefaultParameters(String processPointName, String msgName, String[] nameValuePairs) {
		ArrayList<AsboDefaultValue> defaultVO = new ArrayList<AsboDefaultValue>();
		int cnt;
		String rslt = "Successful";
		
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			// Each entry is split at its first semicolon into a trimmed field name and value.
			// Entries without a semicolon are skipped silently. Example: " qty ; 5;x" gives name
			// "qty" and value "5;x". A null array or null entry throws, and the catch turns that
			// into the error text.
			for (int i=0; i < nameValuePairs.length; i++ ) {
				cnt = nameValuePairs[i].indexOf(";");
				if (cnt > -1) {
					AsboDefaultValue adv = new AsboDefaultValue();
					adv.setFieldName(nameValuePairs[i].substring(0, cnt).trim());
					adv.setFieldValue(nameValuePairs[i].substring(1+cnt).trim());
					defaultVO.add(adv);
				}
			}
			
			// When no entry had a semicolon the facade is not called at all, yet "Successful" is
			// still returned.
			if (defaultVO.size() > 0) {
				facade.updateDefaultParameters(processPointName, defaultVO.toArray(new AsboDefaultValue[defaultVO.size()]), msgName);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateDefaultParameters()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}

	/**
	 * getAssignMacroDescription
	 * Gets the description for an Assign Macros.
	 *
	 */
	public AssignMacroDescriptionVO getAssignMacroDescription(String macroClassName) {
		AssignMacroDescriptionVO vo = new AssignMacroDescriptionVO();
		Class cls;
		Object obj;
		
		// Bare class names get the assign-macro package prefixed, and already-qualified names pass
		// through. A null name throws NullPointerException here, before the try, so it reaches the
		// caller.
		if (!macroClassName.startsWith("com.ibm.frameworks.industrial.macro.assignmacros.")) {
			macroClassName = "com.ibm.frameworks.industrial.macro.assignmacros." + macroClassName;
		}
		
		try {
			// Loads the class reflectively and needs a public no-argument constructor. The
			// instance must be a BaseAssignMacro or the cast throws. The five fields are set in
			// order, so a failure partway leaves the earlier fields filled and the later ones at
			// their defaults.
			cls = Class.forName(macroClassName);
			obj = cls.newInstance();
			
			vo.setDescription(((BaseAssignMacro)obj).getDescription());
			vo.setMacroCategory(((BaseAssignMacro)obj).getMacroCategory());
			vo.setResultType(((BaseAssignMacro)obj).getResultType());
			vo.setParameterNames(((BaseAssignMacro)obj).getParameterNames());
			vo.setParameterTypes(((BaseAssignMacro)obj).getParameterTypes());
		} catch (Exception e1) {
			// log any error and return the description filled so far
			System.out.println("getAssignMacroDescription exception for " + macroClassName + " Exception: " + e1.toString());
		}
		
		
		return vo;
	}
	
	/**
	 * Collects the class names from every configured macro jar whose bytes contain the text
	 * AssignMacroInterface. All jars append to one list, in class path order and then entry order.
	 * Any exception ends the scan silently and keeps the names found so far.
	 */
	public ArrayList<String> getAssignMacros() {
		ArrayList<String> fileNames = new ArrayList<String>();
		
		try {
			String[] classPathNames = this.getMacroClassPathNames();
			
			for (int i=0; i < classPathNames.length; i++) {
				this.getJarFileContents(classPathNames[i], "AssignMacroInterface", fileNames);
			}
			
		} catch (Exception e) {
		}
		
		return fileNames;
	}
	
	/**
	 * Like getAssignMacros but matches ConditionalMacroInterface. Here the class path lookup sits
	 * outside the try, so a failure while reading the setting reaches the caller instead of being
	 * swallowed.
	 */
	public ArrayList<String> getConditionalMacros() {
		ArrayList<String> fileNames = new ArrayList<String>();
		String[] classPathNames;
		
		classPathNames = this.getMacroClassPathNames();
		
		try {
			for (int i=0; i < classPathNames.length; i++) {
				this.getJarFileContents(classPathNames[i], "ConditionalMacroInterface", fileNames);
			}
			
		} catch (Exception e) {
		}
		
		return fileNames;
	}
	
	public String importConfiguration(ConfigurationData configData) {
		String rslt = "Successful";
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			// The stored element is fetched first because updating needs it together with the new
			// data. Its absence is what selects the create path below.
			ConfigurationElement configElement = facade.getCurrentConfigurationElement();
			// Updates the stored configuration when one exists, otherwise creates it. On failure
			// the error text is returned instead of "Successful".
			if (configElement != null) {
				facade.updateTheConfiguration(configData, configElement);
			} else {
				facade.createTheConfiguration(configData);
			}

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.importConfiguration()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
	 * On failure the error text is returned instead of "Successful".
	 */
	public String mapAsboToGbo(String processPointName, String gboName, String configDataStr, boolean replaceAllMappings, boolean isInputMsg) {
		String rslt = "Successful";
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			// All five arguments are passed through unchanged and unvalidated. Only an exception
			// from lookup, create or this call replaces the "Successful" result.
			facade.updateAsboGboMapping(processPointName, gboName, configDataStr, replaceAllMappings, isInputMsg);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.mapAsboToGbo()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	
	/**
	 * getWebServices
	 * Retrieves the identified webservices
	 *
	 */
    public ArrayList<WebServiceOperationData> getWebServices() {
    	WebServiceOperationData wsod;
    	ArrayList<WebServiceOperationData> wsodList = new ArrayList<WebServiceOperationData>(); 
    	// There is no try here. If getCurrentConfiguration returned null after a failure, the loop
    	// throws NullPointerException to the caller, and so does a configuration whose web service
    	// list is null.
    	ConfigurationData mcd = this.getCurrentConfiguration();
    	for (int i = 0; i < mcd.getWebServices().size(); i++) {
    		ProcessInvokeActivityDefinitionVO invokeActivityDefinitionClass = mcd.getWebServices().get(i);
    		wsod = new WebServiceOperationData();
    		wsodList.add(wsod);
    		// Every entry is stamped with the getWebServices request name; the web service's own
    		// operation goes into setOperation below.
    		wsod.setOperationName(getWebServicesRequest);
    		// Binding and service URL go through decodeNonURLString, which URL-decodes them as
    		// UTF-8 and keeps the raw text if decoding fails. Port, operation, id and category are
    		// copied as they are.
    		wsod.setBinding(this.decodeNonURLString(invokeActivityDefinitionClass.getBinding()));
    		wsod.setUrl(this.decodeNonURLString(invokeActivityDefinitionClass.getServiceURL()));
    		wsod.setPortName(invokeActivityDefinitionClass.getPort());
    		wsod.setOperation(invokeActivityDefinitionClass.getOperation());
    		wsod.setId(invokeActivityDefinitionClass.getId());
    		wsod.setCategoryName(invokeActivityDefinitionClass.getCategory());
    		invokeActivityDefinitionClass.getBaseOutputVariableName().indexOf(";");
    	}
    	
    	return wsodList;
    }
    
    /**
     * Uses the WSDL helper facade instead of the model updater. A failed lookup, create or parse
     * is printed and yields null.
     */
    public WsdlData getWSDLData(String url) {
        WsdlData wd = null;

        try {
			IIFWsdlHelperLocalHome home = getWSDLFacadeHome();
			IIFWsdlHelperLocal facade = home.create();
    		wd = facade.getWsdlData(url);

        } catch (Exception e1) {
        	System.out.println("Exception caught is ExtendedModelConfigHelper.getWSDLData() "
					+ e1.getLocalizedMessage() + " " + "ll2270");
    	}
        
        return wd;
    }
    
    /**
     * Here the facade's own return string replaces "Successful". The caller sees whatever status
     * text the facade produces, or the error text if something throws.
     */
    public String deleteWebService(ArrayList<String> iwebServiceUrls) {
		String rslt = "Successful";
		try {
			IIFWsdlHelperLocalHome home = getWSDLFacadeHome();
			IIFWsdlHelperLocal facade = home.create();
    		rslt = facade.deleteWebService(iwebServiceUrls);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.deleteWebService()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
    }
    
    /**
     * Same as deleteWebService: the facade's status string is returned as is, and an exception
     * replaces it with the error text.
     */
    public String addWebService(ArrayList<String> iwebServiceUrls) {
		String rslt = "Successful";
		try {
			IIFWsdlHelperLocalHome home = getWSDLFacadeHome();
			IIFWsdlHelperLocal facade = home.create();
    		rslt = facade.addWebService(iwebServiceUrls);


		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addWebService()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
    
	/**
	 * A null or blank message name skips the facade entirely and still returns "Successful".
	 * Otherwise the facade's status string is returned, and nameAndTypes is not checked here.
	 */
	public String addMessageDefinition(String msgName, String[] nameAndTypes, boolean isAsbo) {
		String rslt = "Successful";
		
		try {
			if (msgName != null && msgName.trim().length() > 0) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.addMessageDefinition(msgName, nameAndTypes, isAsbo);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addMessageDefinition()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * The same blank-name rule as addMessageDefinition. A blank name is not an error and yields
	 * "Successful".
	 */
	public String deleteMessageDefinition(String msgName, boolean isAsbo) {
		String rslt = "Successful";
		
		try {
			if (msgName != null && msgName.trim().length() > 0) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.deleteMessageDefinition(msgName, isAsbo);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.deleteMessageDefinition()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Only name is tested for null. The id and both parent values reach the facade even when null,
	 * and a null name silently returns "Successful".
	 */
	public String addEnterpriseArea(String name, String id, String parentName, String parentId) {
		String rslt = "Successful";
		
		try {
			if (name != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.addEnterpriseArea(name, id, parentName, parentId);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addEnterpriseArea()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * A null name skips the facade and returns "Successful"; id is passed through without checks.
	 */
	public String deleteEnterpriseArea(String name, String id) {
		String rslt = "Successful";
		
		try {
			if (name != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.deleteEnterpriseArea(name, id);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.deleteEnterpriseArea()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * Both the URL list and the category must be non-null, or nothing happens and "Successful" is
	 * returned. parentCategory may be null.
	 */
	public String addWebServicesToCategory(ArrayList<String> iwebServiceUrls, String category, String parentCategory) {
		String rslt = "Successful";
		
		try {
			if (iwebServiceUrls != null && category != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.addWebServicesToCategory(iwebServiceUrls, category, parentCategory);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addWebServicesToCategory()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * Needs only a non-null name. The message names and both flags are passed through unchanged,
	 * and the facade's status string becomes the result.
	 */
	public String createABusinessProcess(String name, String inMessageName, String outMessageName, boolean isTransactional, boolean isEnabled) {
		String rslt = "Successful";
		
		try {
			if (name != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.createABusinessProcess(name, inMessageName, outMessageName, isTransactional, isEnabled);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.createABusinessProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * A null name is a no-op that still reports "Successful".
	 */
	public String deleteABusinessProcess(String name) {
		String rslt = "Successful";
		
		try {
			if (name != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.deleteABusinessProcess(name);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.deleteABusinessProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	public String addAProcessPoint(String processPointName, String enterpriseAreaName, String inFmtType , String outFmtType,
			String inMsgName, String outMsgName) {
		String rslt = "Successful";
		
		try {
			if (processPointName != null && enterpriseAreaName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				ProcessPointVO ppvo = new ProcessPointVO();
				
				
				// A new point always starts enabled. Format types that are null or blank are
				// stored as null, and both message slots start empty until they are resolved
				// below.
				ppvo.setEnabled(true);
				ppvo.setInASBOMsg(null);
				ppvo.setInputFormatType(isValidString(inFmtType)?inFmtType:null);
				ppvo.setOutASBOMsg(null);
				ppvo.setOutputFormatType(isValidString(outFmtType)?outFmtType:null);
				ppvo.setProcessPointName(processPointName);
				
				// need to handle the assignment of the asbo messages
				if (isValidString(inMsgName) || isValidString(outMsgName)) {
					ArrayList<MessageDefinitionVO> asbos = getASBOMessages();
					// Resolves the message names against the ASBO list, ignoring case. The loop
					// does not stop at a match, so if two ASBOs share a name up to case the later
					// one wins. A name with no match leaves its slot null without any error. If
					// getASBOMessages returned null, size() throws and the catch reports it.
					for (int i=0; i < asbos.size(); i++) {
						if (isValidString(inMsgName)) {
							if (asbos.get(i).getName().equalsIgnoreCase(inMsgName)) {
								ppvo.setInASBOMsg(asbos.get(i));
							}
						}
						if (isValidString(outMsgName)) {
							if (asbos.get(i).getName().equalsIgnoreCase(outMsgName)) {
								ppvo.setOutASBOMsg(asbos.get(i));
							}
						}
					}
					
				}
				
				rslt= facade.addAProcessPoint(enterpriseAreaName, ppvo);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addAProcessPoint()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * The facade takes the area first and the point second, the reverse of this method's parameter
	 * order. A null in either skips the call and returns "Successful".
	 */
	public String removeAProcessPoint(String processPointName, String enterpriseAreaName) {
		String rslt = "Successful";
		
		try {
			if (processPointName != null && enterpriseAreaName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				rslt= facade.removeAProcessPoint(enterpriseAreaName, processPointName);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.removeAProcessPoint()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Looks up the point by exact key in the map from getProcessPointConfiguration. A missing key
	 * gives null, a value of another type throws ClassCastException, and a null map throws
	 * NullPointerException. Both exceptions are caught, and the method returns null.
	 */
	public ProcessPointVO getAProcessPoint(String processPointName) {
		ProcessPointVO rslt = null;
		
		try {
			if (processPointName != null) {
				HashMap<String, Serializable> hm= this.getProcessPointConfiguration();
				rslt = (ProcessPointVO)hm.get(processPointName);
			}
		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getAProcessPoint()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
			
		}
		
		return rslt;
	}
	
	/**
	 * addAWebServiceStepToProcess
	 * 
	 * Adds a WebService step to the identified process after the given previous operation.
	 *
	 */
	public String addAWebServiceStepToProcess(String processName, String wsOperID, String previousOperID, String displayName, boolean isChildOper) {
		// Only the process name and operation id are required. previousOperID, displayName and the
		// child flag pass through, possibly null, and the facade decides where the step goes.
		String rslt = "Successful";
		
		try {
			if (processName != null && wsOperID != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.addAWebServiceToBusinessProcess(processName, wsOperID, previousOperID, displayName, isChildOper);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addAWebServiceStepToProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * A switch step needs no macro. Only processName is checked, and the other arguments pass
	 * through unchanged.
	 */
	public String addASwitchStepToProcess(String processName, String previousOperID, String displayName, boolean isChildOper) {
		String rslt = "Successful";
		
		try {
			if (processName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.addASwitchToBusinessProcess(processName, previousOperID, displayName, isChildOper);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addASwitchStepToProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * The macro class name is handed to the facade as given. No package is prefixed, unlike in
	 * getAssignMacroDescription.
	 */
	public String addACaseStepToProcess(String processName, String macroClassNme, String previousOperID, String displayName, boolean isChildOper) {
		String rslt = "Successful";
		
		try {
			if (processName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.addACaseStmtToBusinessProcess(processName, macroClassNme, previousOperID, displayName, isChildOper);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addACaseStepToProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Same shape as addACaseStepToProcess but delegates to the facade's otherwise-statement call.
	 */
	public String addAnOtherwiseStepToProcess(String processName, String macroClassNme, String previousOperID, String displayName, boolean isChildOper) {
		String rslt = "Successful";
		
		try {
			if (processName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.addAOtherwiseStmtToBusinessProcess(processName, macroClassNme, previousOperID, displayName, isChildOper);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addAnOtherwiseStepToProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Adds a loop counter name to the case-step arguments. Only processName is checked for null.
	 */
	public String addAWhileStepToProcessRequest(String processName, String macroClassNme, String loopCntrNme, String previousOperID, String displayName, boolean isChildOper) {
		String rslt = "Successful";
		
		try {
			if (processName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.addAWhileStmtToBusinessProcess(processName, macroClassNme, loopCntrNme, previousOperID, displayName, isChildOper);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.addAWhileStepToProcessRequest()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * operID is not checked here, so a null id is passed to the facade, which decides the outcome.
	 */
	public String deleteAStepInTheProcess(String processName, String operID) {
		String rslt = "Successful";
		
		try {
			if (processName != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.deleteAStepInTheBusinessProcess(processName, operID);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.deleteAStepInTheProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Both the URL and the class name must be non-null, or the call is skipped and "Successful" is
	 * returned.
	 */
	public String changeWSOperReturnClassName(String webServiceUrl, String className) {
		String rslt = "Successful";
		
		try {
			if (webServiceUrl != null && className != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.changeWSOperReturnClassName(webServiceUrl, className);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.deleteAStepInTheProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Both identifiers must be non-null. The facade's status string is returned, or the error text
	 * after an exception.
	 */
	public String mapEventToProcess(String processPointID, String processname) {
		String rslt = "Successful";
		
		try {
			if (processPointID != null && processname != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.mapEventToProcess(processPointID, processname);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.mapEventToProcess()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	/**
	 * Same null guard as mapEventToProcess; it delegates to the facade's removal call.
	 */
	public String removeEventToProcessMapping(String processPointID, String processname) {
		String rslt = "Successful";
		
		try {
			if (processPointID != null && processname != null) {
				ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
				ExtendedModelUpdaterLocal facade = home.create();
				
				
				rslt= facade.removeEventToProcessMapping(processPointID, processname);
			}
		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.removeEventToProcessMapping()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
		}
		
		return rslt;
	}
	
	
	/**
	 * A null process point name is not screened; it is passed to the facade as is.
	 */
	public String[] getPreviousProcessPointNames(String processPointName) {
		String[] rslt=null;
		
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
				
			// Returns the facade result, or null on failure.
			rslt = facade.getPreviousProcessPointNames(processPointName);


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getPreviousProcessPointNames()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
		}
		
		return rslt;
	}
	
	public String[] getNextProcessPointNames(String processPointName) {
		String[] rslt=null;
		
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
				
			// Returns the facade result, or null on failure.
			rslt = facade.getNextProcessPointNames(processPointName);


		} catch (Exception e1) {

			String str = "Exception caught is ExtendedModelConfigHelper.getNextProcessPointNames()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(str);
		}
		
		return rslt;
	}
	
	/**
	 * The three arguments reach the facade unchanged. Only an exception changes the "Successful"
	 * result.
	 */
	public String updateProcessActivityMessageMapping(String processName, String activityID, String configDataStr) {
		String rslt = "Successful";
		try {
			ExtendedModelUpdaterLocalHome home = getModelFacadeHome();
			ExtendedModelUpdaterLocal facade = home.create();
			
			facade.updateProcessActivityMessageMapping(processName, activityID, configDataStr);

		} catch (Exception e1) {

			rslt = "Exception caught is ExtendedModelConfigHelper.updateProcessActivityMessageMapping()  "
					+ e1.getLocalizedMessage() + " " + "ll2270";
			System.out.println(rslt);
			
		}
		
		return rslt;
	}
	// ************** private methods ****************
	private String[] getMacroClassPathNames() {
		String[] rslts=new String[0];

		int cnt;
		
		// now to get the macro class path and return.  If not available get from default
		String value = MessageHelper.getFormattedMessage(MessageHelper.serverSideFacade, "macroClassPath", null);
		// When the message catalogue has no macroClassPath entry, a fixed path to a single jar is
		// used instead.
		if (value == null) {
			value = "C:/Program Files/IBM/WID7_WTE/runtimes/bi_v7/lib/ext/IndFrwksPPWMacroSupportProject.jar";
		}
		
		// Splits on commas only, with no trimming, so "a.jar, b.jar" yields "a.jar" and " b.jar"
		// with a leading space. Empty tokens between consecutive commas are dropped by
		// StringTokenizer, so the array length equals the count of non-empty tokens.
		StringTokenizer st = new StringTokenizer(value, ",");
		rslts = new String[st.countTokens()];
		
		cnt = 0;
		while (st.hasMoreTokens()) {
			rslts[cnt] = st.nextToken();
			cnt++;
		}
		return rslts;
	}
	
	private ArrayList<String> getJarFileContents(String fileName, String interfaceName, ArrayList<String> fileNames) throws Exception {
		JarEntry entry = null;
		String extension = ".class";
		String entryName;
		byte[] data = new byte[0];
		byte[] tempBuffer = new byte[10000];
		String str;
		
		File dataFile = new File(fileName);

        // A missing path is only printed, and fileNames is left unchanged. The scan of the other
        // class path jars goes on.
        if (dataFile.exists()) {
            FileInputStream fis = new FileInputStream(dataFile);
	        JarInputStream appEar = new JarInputStream(fis);
	        BufferedReader br = new BufferedReader(new InputStreamReader(appEar));
	        
	        // Visits every entry in the jar. Only names ending in ".class", ignoring case, have
	        // their contents read; other entries are skipped without reading.
	        while ((entry = appEar.getNextJarEntry()) != null) {
	        	entryName = entry.getName().trim();

	        	if (entryName.toLowerCase().endsWith(extension)) {
	        		data = new byte[0];
	        		// Reads the current entry one byte at a time into tempBuffer and appends each
	        		// filled chunk to data. The outer test cnt > 9999 repeats only when the buffer
	        		// filled completely. Example: a 25000-byte entry takes three passes that
	        		// append 10000, 10000 and 5000 bytes. An entry of exactly 10000 bytes needs a
	        		// second pass that appends 0 bytes.
	        		for (int cnt=tempBuffer.length; cnt > tempBuffer.length-1;) {
	        			for (cnt=0; cnt < tempBuffer.length; cnt++) {
	        				int rsltCnt = appEar.read(tempBuffer, cnt, 1);
	        				if (rsltCnt < 1) {
	        					break;
	        				}
	        			}
	        			data = copyBuffersIntoLargerBuffer(data, tempBuffer, cnt);
	        		}
	        		// Decodes the bytes with the platform default charset, turns NUL bytes into
	        		// spaces, and then searches for the interface name as plain text. Any class
	        		// whose bytes contain that text counts, including the interface's own class
	        		// file if it is in the jar.
	        		str = new String(data).replace('\0', ' ');
	        		
	        		if (str.indexOf(interfaceName) > -1) {
	        			// Stores the entry path without ".class" and keeps the slashes. Example:
	        			// "com/x/Foo.class" becomes "com/x/Foo".
	        			fileNames.add(entryName.substring(0, entryName.length()-extension.length()));
	        		} 
	        	}
	        }

	        // Close and free jar file
	        appEar.close();
	        br.close();
	        
        } else {
        	System.out.println("File does not exist!!!");
        }
		
		return fileNames;
	}
	
	/**
	 * Returns a new array holding origBuffer followed by the first newBufferLength bytes of
	 * newBuffer, and either buffer may be null. Example: a 3-byte origBuffer and newBufferLength 2
	 * give a 5-byte array. newBufferLength must not exceed newBuffer.length, or arraycopy throws.
	 */
	private byte[] copyBuffersIntoLargerBuffer(byte[] origBuffer, byte[] newBuffer, int newBufferLength) {
		byte[] rsltBuffer = new byte[0];
		int cnt = 0;
		int offsetCnt = 0;
		
		if (origBuffer != null) {
			cnt = origBuffer.length;
		} 
		
		if (newBuffer != null) {
			cnt = cnt + newBufferLength;
		}
		rsltBuffer = new byte[cnt];
		
		if (origBuffer != null && origBuffer.length > 0) {
			System.arraycopy(origBuffer, 0, rsltBuffer, 0, origBuffer.length);
			offsetCnt = origBuffer.length;
		}
		
		if (newBuffer != null && newBuffer.length > 0) {
			System.arraycopy(newBuffer, 0, rsltBuffer, offsetCnt, newBufferLength);
		}
		
		return rsltBuffer;
	}
	
    /**
     * URL-decodes as UTF-8, so "%20" and "+" both become spaces. On a malformed sequence such as a
     * lone "%", the exception is printed and the input comes back unchanged. A null input also
     * comes back as null, since the exception is caught.
     */
    private String decodeNonURLString(String istr) {
    	String str = istr;
    	try {
    		str = URLDecoder.decode(str, "UTF-8");
    	} catch (Exception e1) {
    		System.out.println("Exception in decoding string " + istr + " EXCEPTION: " + e1.toString());
    	}
    	return str;
    }
    
    /**
     * True only for non-null text that still has characters after trimming. Both null and "   "
     * count as invalid, and addAProcessPoint uses this to turn such values into null.
     */
    private boolean isValidString(String str) {
    	if (str != null && str.trim().length() > 0) {
    		return true;
    	}
    	return false;
    }

    public static String readFile(String filePath) {
		int cnt = 0;
	    byte[] data = new byte[0];
        
	    try {
	        File dataFile = new File(filePath);
	
	        if (dataFile.exists()) {
	            FileInputStream fis = new FileInputStream(dataFile);
	            // Sizes the whole buffer from available() and then reads until that many bytes are
	            // in. The file is read in a single pass with no chunking.
	            int len = fis.available();
		    	
		    	data = new byte[len];
		    	
		    	// keep reading until the whole file is in the buffer
		    	for (; len - cnt > 0; cnt += fis.read(data, cnt, len - cnt)) {
		    	}
	        } else {
	        	// A missing file yields the empty string. After an exception, the buffer allocated
	        	// so far is decoded instead, with unread positions left as zero bytes.
	        	System.out.println("File does not exist!!!");
	        	return "";
	        }
	    } catch (Exception ex) {
	    	System.out.println("Exception reading file!!! " + ex.toString());
	    }
    	
		// Decodes with the platform default charset, so a file in another encoding may come back
		// with altered characters.
		return new String(data);
    }

}
