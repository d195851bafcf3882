/*
 * Loads a process-point-and-event map once into the shared EAMCache when start() runs, hands the
 * same map to MediationHelper, and, depending on a message-resource flag, passes it to
 * AsyncLoadEAMCache through a WorkManager. The deployment, model-updater, logger and work-manager
 * references are looked up through JNDI on first use and kept in instance fields. Logging goes
 * through a LoggerFacade local bean and falls back to standard output when that fails. start()
 * returns true when the cache already holds data or loading succeeds, and false on a missing home,
 * a null map or any exception.
 */
package com.ibm.frameworks.industrial.eam;

import com.ibm.exception.CommandException;
import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.DeploymentFacadeHome;
import com.ibm.frameworks.industrial.ejb.ExtendedModelUpdater;
import com.ibm.frameworks.industrial.ExtendedModelUpdaterHome;
import com.ibm.frameworks.industrial.eam.utils.EAMCache;
import com.ibm.frameworks.industrial.eam.utils.MediationHelper;
import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.websphere.asynchbeans.WorkManager;

import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class EAMStartupBean implements javax.ejb.SessionBean {
	static final long serialVersionUID = -1L;

	/**
	 * Read only by getCopyWriteStmt, which returns it unchanged.
	 */
	private static final String copyWriteStmt =
		"/** \n" +
			"\t * (C)Copyright Example Holdings 2004, 2003 \n" +
			"\t * ALL RIGHTS RESERVED \n" +
			"\t */";
	
	private javax.ejb.SessionContext mySessionCtx;

	/**
	 * Each cached reference stays null until its first successful lookup, so a failed lookup is
	 * simply retried on the next call.
	 */
	private DeploymentFacadeHome deploymentHome = null;
	private ExtendedModelUpdaterHome extendedModelHome = null;
	private LoggerFacadeLocalHome loggerHome = null;
	private WorkManager workManager = null;
	/**
	 * Set from the "EAMDebug" message value on every load attempt; it only gates the extra
	 * standard-output traces in start().
	 */
	private boolean eamDebugOn = false;
	/**
	 * Passed to the logger facade as the source class of every entry.
	 */
	private Class thisClass = EAMStartupBean.class;	
	/**
	 * getSessionContext
	 */
	public javax.ejb.SessionContext getSessionContext() {
		return mySessionCtx;
	}
	/**
	 * setSessionContext
	 */
	public void setSessionContext(javax.ejb.SessionContext ctx) {
		mySessionCtx = ctx;
	}
	/**
	 * ejbCreate
	 */
	public void ejbCreate() throws javax.ejb.CreateException {
	}
	/**
	 * ejbActivate
	 */
	public void ejbActivate() {
	}
	/**
	 * ejbPassivate
	 */
	public void ejbPassivate() {
	}
	/**
	 * ejbRemove
	 */
	public void ejbRemove() {
	}
	
	/**
	 * A NamingException is printed rather than thrown, so the result can be null; log and logError
	 * then fail inside their own try and fall back to printing.
	 */
	private LoggerFacadeLocalHome getLoggerFacadeHome ()
	{
		InitialContext initContext = null;
		try
		{	
			if (loggerHome == null)
			{
				initContext = new InitialContext ();
				loggerHome = (LoggerFacadeLocalHome)
					initContext.lookup ("java:comp/env/ejb/LoggerFacade");
			}	
		}
		catch ( NamingException e1)
		{
			System.out.println ("Naming exception getting LoggerFacadeLocalHome." +
					e1.toString());
		}
		return loggerHome;
		
	}
	
	/**
	 * Creates a fresh logger facade on each call and catches any exception, a null home included,
	 * so logging never propagates an Exception to the caller.
	 */
	private void log (String aMethodName,  String aDescription, String userID, Map variables) {

		LoggerFacadeLocalHome home =  getLoggerFacadeHome ();
		try
		{
			LoggerFacadeLocal lf = home.create();
			lf.logDebug (thisClass, 
					userID, 
					aMethodName, 
					aDescription, 
					null,
					variables);
		}
		catch (Exception e1)
		{
			System.out.println ("Failed to log: " + aDescription + 
					" Method:" + aMethodName);
		}


	}

	/**
	 * Same as the four-argument form, with the user ID fixed to "n/a".
	 */
	private void log (String aMethodName,  String aDescription, Map variables) {

		log (aMethodName, aDescription, "n/a", variables);


	}

	/**
	 * Error-level counterpart of log, with the same lookup, create and fallback pattern; the
	 * throwable is passed through to the facade.
	 */
	private void logError (String aMethodName,  String aDescription, Throwable aThrowable, String userID, Map variables) {

		LoggerFacadeLocalHome home =  getLoggerFacadeHome ();
		try
		{
			LoggerFacadeLocal lf = home.create();
			lf.logError (thisClass, 
					userID, 
					aMethodName, 
					aDescription, 
					aThrowable,
					variables);
		}
		catch (Exception e1)
		{
			System.out.println ("Failed to log: " + aDescription + 
					" Method:" + aMethodName + " Threw:" + aThrowable.toString());
		}

	}

	private void logError (String aMethodName,  String aDescription, Throwable aThrowable, Map variables) {

		logError (aMethodName, aDescription, aThrowable, "n/a", variables);

	}

	/**
	 * Uses a global JNDI name and narrows the result because this is a remote home; a failed
	 * lookup returns null, which start() checks for.
	 */
	private DeploymentFacadeHome getDeploymentHome() {
		InitialContext initCtx = null;
		if (deploymentHome == null)
		{
			try {
				initCtx = new InitialContext();
				Object o = initCtx.lookup("ejb/com/ibm/frameworks/industrial/DeploymentFacadeHome");
				deploymentHome = (DeploymentFacadeHome) PortableRemoteObject.narrow (o, DeploymentFacadeHome.class);
			}
			catch (NamingException e1)
			{
				System.out.println ("Naming exception getting DeploymentFacadeHome." +
						e1.toString());
			}
		}
		return deploymentHome;
	}

	/**
	 * Same lazy lookup and null-on-failure pattern as getDeploymentHome, for the model-updater
	 * home.
	 */
	private ExtendedModelUpdaterHome getExtendedModelHome() {
		InitialContext initCtx = null;
		if (extendedModelHome == null)
		{
			try {
				initCtx = new InitialContext();
				Object o = initCtx.lookup("ejb/com/ibm/frameworks/industrial/ExtendedModelUpdaterHome");
				extendedModelHome = (ExtendedModelUpdaterHome) PortableRemoteObject.narrow (o, ExtendedModelUpdaterHome.class);
			}
			catch (NamingException e1)
			{
				System.out.println ("Naming exception getting DeploymentFacadeHome." +
						e1.toString());
			}
		}
		return extendedModelHome;
	}
	/**
	 * Unlike the other lookups, a NamingException here is turned into a CommandExtendException
	 * carrying the formatted "CDIIC103" message, so callers never receive null.
	 */
	private WorkManager getWorkManager() throws CommandException {
		InitialContext initContext = null;
		if (workManager == null)
		{
			try
			{
				initContext = new InitialContext ();
				workManager = (WorkManager)
					initContext.lookup ("java:comp/env/wm/workManager");	
			}
			catch (NamingException ne)
			{
				System.out.println ("Naming exception getting WorkManager." + ne.toString());

				// Raise the exception.
				//
				String str = 
					MessageHelper.getFormattedMessage (MessageHelper.serverSideFacade, "CDIIC103", 
							new String[] {"java:comp/env/wm/workManager"});
				throw new CommandExtendException (ne.getMessage(), 
						"CDIIC103", str, ne);
			}
		}
		return workManager; 		
	}
	/**
	 *
	 * Returns the properties as name-value pairs; no properties are
	 * held, so the array is always empty.
	 *
	 * @ejb:interface-method
	 */
	public Object[][] findAllProperties () throws CommandExtendException {
		// A 0-by-0 array, so callers iterating rows see none.
		Object dataArray [][] = new Object[0][0];
		return dataArray;
	}
	
	
	

	/**
	 * This method starts the bean.
	 * @return true if the bean started, false if not.
	 *
	 * @ejb.interface-method
	 * 
	 */
	public boolean start() {
		
		System.out.println("\n\n EAMStartupBean.start()\n\n");
		String methodName = "EAMStartupBean.start()";
		HashMap hm =  null;
		// Non-null config data in the cache means an earlier start() already loaded it, so the
		// whole load is skipped and true is returned.
		hm = EAMCache.getDefault().getConfigData(); 
		if (hm == null) {
			try {
				
				Boolean tempBool = new Boolean(false);
				String str = MessageHelper.getFormattedMessage (
						MessageHelper.eventManager,	"EAMDebug", null);
				// Boolean.valueOf yields true only for "true" in any letter case; any other value,
				// null included, leaves debugging off.
				tempBool = Boolean.valueOf(str);
				setEamDebugOn(tempBool);
				
				DeploymentFacadeHome home = getDeploymentHome();
				ExtendedModelUpdaterHome modelUpdaterHome = getExtendedModelHome();
				// Both homes are checked before any bean is created, so a failed lookup ends
				// start() with false and nothing is cached.
				if (home == null) {
					CommandException eprodCE = new CommandException (
							MessageHelper.getFormattedMessage (
									MessageHelper.eventManager, "CDIEV5114", null)); 
					logError (methodName, eprodCE.getLocalizedMessage(), eprodCE, null);
					System.out.println("Exception in EAMStartup.start() -> " + eprodCE.getLocalizedMessage());
					return false;
				}
				if (modelUpdaterHome == null) {
					CommandException eprodCE = new CommandException (
							MessageHelper.getFormattedMessage (
									MessageHelper.eventManager, "CDIEV5114", null)); 
					logError (methodName, eprodCE.getLocalizedMessage(), eprodCE, null);
					System.out.println("Exception in EAMStartup.start() -> " + eprodCE.getLocalizedMessage());

					return false;
				}
				
				home.create();
				// Pulls the config data into a HashMap.
				//
				ExtendedModelUpdater modelUpdater = modelUpdaterHome.create();
				hm = modelUpdater.getProcessPointAndEventMap();
				
				// With a null map nothing is stored, so the cache stays empty and a later start()
				// attempts the load again.
				if (hm == null) {
					if (this.isEamDebugOn()) {
						System.out.println("*****EAM Startup - MPSS config data is null!!");
					}
					return false;
				}
				else {
					// Store HashMap in the EAMCache map.
					// 
					EAMCache.getDefault().setConfigData(hm);

					if (this.isEamDebugOn()) {
						System.out.println("*****EAM Startup - loading mediation helper cache also...");
					}

					MediationHelper.setHm(EAMCache.getDefault().getConfigData());
					
					if (this.isEamDebugOn()) {
						System.out.println("*****EAM Startup - launching async bean to load EAM SDO cache...");
					}
					
					
					// Bypassing the call to Async bean based on data flag.
					//
				    str = MessageHelper.getFormattedMessage (
							MessageHelper.eventManager,	"CallBpelAsService", null);
					// Boolean.parseBoolean is false for anything but a case-insensitive "true", so
					// a missing or other value starts the async cache load; only "true" skips it.
					if (!(Boolean.parseBoolean(str)))
					{
						try {
							WorkManager wm = getWorkManager();
							// The worker gets the same map that was just cached.
							wm.startWork (new AsyncLoadEAMCache (hm));
							return true;
						}
						catch (Exception e1) {
							System.out.println ("handleAsyncRequest exception" + 
									e1.getLocalizedMessage());
							System.out.println(e1.toString());
							e1.printStackTrace(System.out);

							// The outer catch of Exception takes this exception, so start()
							// returns false. The config data is already cached by then, so the
							// next start() returns true without retrying the async load.
							throw new CommandExtendException (e1.getLocalizedMessage());
						}
					}
					else
					{
						return true;
					}
				}
							
			}
			catch (Exception e1) {
				// Any failure during the load is logged with the "CDIEV5114" message and reported
				// as false.
				String msg = MessageHelper.getFormattedMessage (
						MessageHelper.eventManager, "CDIEV5114", null);
				logError (methodName, msg, e1, null);
				System.out.println("Exception in EAMStartup.start() -> " + e1.getLocalizedMessage());
				return false;
			}
		}
		else {
			return true;
		}
	}
	
	/**
	 * This method stops the bean.
	 *
	 * @ejb.interface-method
	 * 
	 */
	public void stop() {
		
		// Only prints; the cached config data and the MediationHelper map are left in place.
		System.out.println("\n\nMPSSEAMStartupBean.stop()\n");
	}

	/**
	 * Returns the eamDebugOn.
	 * @return boolean
	 */
	public boolean isEamDebugOn() {
		return eamDebugOn;
	}

	/**
	 * Sets the eamDebugOn.
	 * @param eamDebugOn The eamDebugOn to set
	 */
	public void setEamDebugOn(boolean eamDebugOn) {
		this.eamDebugOn = eamDebugOn;
	}

	/**
	 * Returns the copyWriteStmt.
	 * @return String
	 */
	public static String getCopyWriteStmt() {
		return copyWriteStmt;
	}

}
