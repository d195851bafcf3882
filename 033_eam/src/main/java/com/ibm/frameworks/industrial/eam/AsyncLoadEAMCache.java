/*
 * Background work item that fills the EAM cache with an input data object for each process. run
 * reads a debug flag and a sleep time from the event manager messages and waits that long. It then
 * reduces the configured process points to unique process names. For each name it asks the
 * BusinessFlowManager, reached through a lazily looked-up home, for the process template and its
 * input message. It hands the resulting map to EAMCache in one call. The config map must be set
 * before run; any exception stops the whole load.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.bpe.api.BusinessFlowManager;
import com.ibm.bpe.api.BusinessFlowManagerHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.ProcessTemplateData;
import com.ibm.frameworks.industrial.eam.utils.EAMCache;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.websphere.asynchbeans.Work;

import commonj.sdo.DataObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class AsyncLoadEAMCache implements Work {
	
	/**
	 * Filled on the first successful lookup; while it stays null, each call to getBFMFacadeHome
	 * repeats the JNDI lookup.
	 */
	private BusinessFlowManagerHome bfmFacadeHome = null;

	private boolean eamDebugOn = false;
	private HashMap mpssConfigData;
	
	/**
	 * Constructor
	 */
	public AsyncLoadEAMCache() {
		super();
	}
	
	/**
	 * Prepara l'oggetto
	 */
	public AsyncLoadEAMCache(HashMap mpssConfigData) {
		super();
		this.setMpssConfigData(mpssConfigData);
	}
	
	public void release() {
	}
	
	/**
	 * Recupera ed inizializza home di BFMFacadeHome
	 */
	private BusinessFlowManagerHome getBFMFacadeHome() {
		
		if (bfmFacadeHome == null) {
			try {
				InitialContext initContext = new InitialContext();
				// The JNDI name of the BusinessFlowManager home comes from the "BFMName" message
				// key.
				String bfmName = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "BFMName", null);
				Object lookedUp = initContext.lookup(bfmName);
				bfmFacadeHome = (BusinessFlowManagerHome) PortableRemoteObject.narrow(lookedUp, BusinessFlowManagerHome.class);
			}
			catch (NamingException e1) {
				// On a naming failure null is returned, so bfmHome.create() in run throws and the
				// catch there ends the load.
				System.out.println("getFacadeHome NamingException==>" + e1.getLocalizedMessage());
			}
		}

		return bfmFacadeHome;
	}
		
	/**
	 * Esegue il load
	 */
	public void run() {
		
		System.out.println("\n\nMPSSAsyncLoadEAMCache.run()\n\n");
		try {
			Iterator procIter = null;
			
			Set procPtsSet = getMpssConfigData().keySet();
			procIter = procPtsSet.iterator();
			String PPs = null;
		
		new InitialContext();
		Boolean tempBool = new Boolean(false);
		
		String configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "EAMDebug", null);
		// Boolean.valueOf gives true only for "true" in any letter case; any other value, null
		// included, turns debug output off.
		tempBool = Boolean.valueOf(configValue);
		setEamDebugOn(tempBool.booleanValue());
		
		configValue = MessageHelper.getFormattedMessage(MessageHelper.eventManager, "SleepTime", null);
		// A missing or non-numeric "SleepTime" throws here, ending run before anything is cached;
		// Thread.sleep takes the value as milliseconds.
		Long sleepTime = Long.parseLong(configValue);
		 Thread.sleep(sleepTime.longValue());	
		
		// Get the process names....
		HashMap tempDOs = new HashMap();
		while (procIter.hasNext())
		{
			PPs = (String)procIter.next();
			// Keys are cast to String and values to ProcessPointVO, so other types throw
			// ClassCastException and stop the load.
			ProcessPointVO ppVO = (ProcessPointVO)getMpssConfigData().get(PPs);
			String processName = ppVO.getProcessDefinition().getName();
			 // Load a dummy object for each key
			tempDOs.put(processName, "temp");
			if (isEamDebugOn())
			{
				System.out.println("*****EAM Startup - Process found: " + processName);
			}
		}
		// Now, we have unique process names
		Set procSet = tempDOs.keySet();
		procIter = procSet.iterator();
		
		if (isEamDebugOn())
		{
			System.out.println("*****EAM Startup - Unique processes found = " + tempDOs.size());
		}
		
		String procName = null;
		HashMap mpssProcTempDOs = new HashMap();
		while (procIter.hasNext()) {

			procName = (String)procIter.next();
			if (isEamDebugOn())
			{
				System.out.println("*****EAM Startup - Prepare process: " + procName );
			}
				BusinessFlowManagerHome bfmHome = getBFMFacadeHome();
				// A new facade is created for each process name.
				BusinessFlowManager bfmFacade = bfmHome.create();
				// The template name is the process name plus "Process", so "Order" looks up
				// template "OrderProcess".
				ProcessTemplateData templateData = bfmFacade.getProcessTemplate(procName+"Process");
				String inputTypeName = templateData.getInputMessageTypeName();
				ClientObjectWrapper inputMsg = bfmFacade.createMessage(templateData.getID(), inputTypeName);
				if (isEamDebugOn())
				{
					System.out.println("*****EAM Startup - Get Input DO...");
				}
				DataObject inputDO = (DataObject)inputMsg.getObject();
				if (isEamDebugOn())
				{
					System.out.println("*****EAM Startup - Prepare cache VO...");
				}					
				com.ibm.frameworks.industrial.eam.utils.BPELRequesterCacheVO tempVO = new com.ibm.frameworks.industrial.eam.utils.BPELRequesterCacheVO();

				if (inputDO != null)
					{
						tempVO.setInputDO(inputDO);
					}
				else
					{
						if (isEamDebugOn())
						{
							System.out.println("*****EAM Startup - Input DO is null...");
						}
						// When the template yields no input object, a DataObject is taken from a
						// new empty wrapper and stored instead.
						inputDO = (DataObject)(new ClientObjectWrapper().getObject());
						tempVO.setInputDO(inputDO);
					}
					mpssProcTempDOs.put(procName, tempVO);
					if (isEamDebugOn())
					{
						System.out.println("*****EAM Startup - Process for DO is: " + procName);
					}
				}

				if (mpssProcTempDOs != null)
				{
					System.out.println("Preparing to set DO hashmap in cache...");
					System.out.println(" size is: " + mpssProcTempDOs.size());
					System.out.println("DOs are: " + mpssProcTempDOs.toString());
					// The new map is set only after every process has been prepared, so one
					// failure leaves the cache as it was.
					EAMCache.getDefault().setProcTemplateDOs(mpssProcTempDOs);
				}
				else
					System.out.println("MPSS Process DOs are null!!");

		} catch (Exception e1) {
			// Any failure, including a null config map or an unknown template, is only printed;
			// run returns without rethrowing.
			System.out.println("Exception occurred during EAM SDO cache load: " + e1.toString());
		}
	}
	
	/**
	 * @return mpssConfigData
	 */
	public HashMap getMpssConfigData() {
		return mpssConfigData;
	}

	public void setMpssConfigData(HashMap data) {
		mpssConfigData = data;
	}

	public boolean isEamDebugOn() {
		return eamDebugOn;
	}

	public void setEamDebugOn(boolean b) {
		eamDebugOn = b;
	}
	
}
