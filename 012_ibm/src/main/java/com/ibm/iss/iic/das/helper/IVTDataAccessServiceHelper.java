/*
 * Implements diagnostic checks for the Data Access Service, each returning a readable report
 * string instead of structured data. testDBConnection opens a database connection through
 * HeartbeatHelper, the two adapter listers format the entries from
 * EndpointAdapter.getAllEndpointAdapters, the two cache listers read the heartbeat and
 * subscription lists from the shared CachingData instance, and testClientSession opens and then
 * removes a subscription session on an ISubscriptionService found locally or remotely. Each check
 * handles failure the same way: with FINE logging on, the exception is rethrown as a
 * DASServiceFault with code CDIDS3001E; otherwise it is absorbed and the report is returned as far
 * as it got, in some cases with "failed" appended. The only state that changes is ssHandle, which
 * testClientSession sets.
 */
package com.ibm.iss.iic.das.helper;

import com.ibm.frameworks.industrial.adapters.ISubscriptionService;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.iss.iic.das.cache.CachingData;
import com.ibm.iss.iic.das.cache.CachingFactory;
import com.ibm.iss.iic.das.exception.DASServiceFault;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.props.EndpointAdapter;
import com.ibm.iss.iic.das.props.Heartbeat;
import com.ibm.iss.iic.das.props.Subscription;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * This helper class provides the functions that implement the IVT Data Access Service, the functions
 * will be invoked when the service interface functions are called.
 *
 */

public class IVTDataAccessServiceHelper {
	/** serialVersionUID */
	private static final long serialVersionUID = 2472326203132022189L;
	/** copyright notice */
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n" + "\nIBM Integrated Information Core PID 5724-Y59IB\n" + "\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + "\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";
	
	/** Class Name */
	private static final String CLASS_NAME = IVTDataAccessServiceHelper.class.getName();

	/** Create a constant logger for this class */
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	
	/**
	 * JNDI binding that testClientSession looks up through ResourceLocator when useRemoteDASServer
	 * is false.
	 */
	public static final String DASServerClusterBindingName = "cell/clusters/IICDASvcs/ejb/DASDispatcher";
	/**
	 * Passed to createSession as the heartbeat interval of the test session.
	 */
	private long hbInterval = 60000;
	private long ssRefreshRate = 60000;
	/**
	 * Source identifier passed to createSession for the test session.
	 */
	private String sourceId = "IVT Test";
	/**
	 * Holds the handle returned by the latest createSession call on this instance and is
	 * overwritten on each call that reaches it, including with zero.
	 */
	private long ssHandle = 0;
	       
	
	/**
	 * No-arg constructor
	 */
	IVTDataAccessServiceHelper() {
		
	}
	
	/**
	 * Test DAS DB connection
	 */
	public String testDBConnection() throws ServiceFault{
		
		final String methodName = "testDASDBConnection";
		String result = "Test DAS DB connection is ";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "testDASDBConnection");
		}	
		
		Connection conn = null;
		try {
			HeartbeatHelper hbHelper = new HeartbeatHelper();
			// createConnection may return null, and that case is reported as "failed" without
			// raising anything.
			conn = hbHelper.createConnection();
			if (conn != null) {
				result += "succeeded";	
				conn.close();
			}else {
				result += "failed";	
			}			
		}catch(SQLException e) {
			// With FINE logging on, the SQL error reaches the caller as a fault; otherwise it
			// becomes only a "failed" suffix on the report.
			if (logger.isLoggable(Level.FINE)) {
				e.printStackTrace();
				final ServiceFault fault =
					new DASServiceFault(
							"CDIDS3001E",
							"Exception: "+ e.getMessage(),
							e.getLocalizedMessage());
					throw fault;
			}else {
				result += "failed";
			}
		}finally {
			// The finally block also closes the connection when an exception was thrown; a failure
			// to close is only logged.
			if (conn != null) {
				try {
					conn.close();
				}catch(Exception e) {
					if (logger.isLoggable(Level.FINE)) {
						logger.fine("Subscription connection close exception");
					}
				}
			}
		}
		
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "testDASDBConnection");
		}
		return result;
	}
	
	/**
	 * List Endpoint Adapters Information
	 * @throws ServiceFault
	 */
	public String listAdapters() throws ServiceFault {
		
		final String methodName = "listAdapters";
		String result = "List DAS adapters: ";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "listAdapters");
		}
		
		try {
			// An empty table leaves only the prefix in the report.
			Hashtable<String, EndpointAdapter> adapters = EndpointAdapter.getAllEndpointAdapters();
			Iterator<EndpointAdapter> it = adapters.values().iterator();
			while (it.hasNext()) {
				EndpointAdapter adapter = it.next();
				if (logger.isLoggable(Level.FINE)) {
					logger.fine("adapter=" + adapter.toString());
				}
				
				// Each adapter adds "[logicalId=>adapterId]," in the Hashtable's iteration order,
				// which is not sorted; two adapters give, for example, "List DAS adapters:
				// [A=>1],[B=>2]," with a trailing comma.
				result += "["+adapter.getLogical_id() + "=>"+adapter.getAdapter_id() + "],";
			}
			
		}catch(Exception e) {
			// When FINE logging is off, the exception is dropped and the entries appended before
			// it are returned.
			if (logger.isLoggable(Level.FINE)) {
				e.printStackTrace();
				final ServiceFault fault =
					new DASServiceFault(
						"CDIDS3001E",
						"Exception: "+ e.getMessage(),
						e.getLocalizedMessage());
					throw fault;
			}							
		}
		
		
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "listAdapters");
		}
		return result;
	}
	
	
	/**
	 * List Endpoint Adapter details
	 * @throws ServiceFault
	 */
	public String listAdaptersDetail() throws ServiceFault {
		
		final String methodName = "listAdaptersDetail";
		String result = "List DAS adapters detail: ";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "listAdaptersDetail");
		}
		
		try {
			Hashtable<String, EndpointAdapter> adapters = EndpointAdapter.getAllEndpointAdapters();
			Iterator<EndpointAdapter> it = adapters.values().iterator();
			while (it.hasNext()) {
				EndpointAdapter adapter = it.next();
				if (logger.isLoggable(Level.FINE)) {
					logger.fine("adapter=" + adapter.toString());
				}
				
				// Unlike listAdapters, each entry here is the adapter's full toString text, with
				// the same bracket and trailing-comma layout.
				result += "["+adapter.toString() + "],";
			}
			
		}catch(Exception e) {
			if (logger.isLoggable(Level.FINE)) {
				e.printStackTrace();
				final ServiceFault fault =
					new DASServiceFault(
							"CDIDS3001E",
							"Exception: "+ e.getMessage(),
							e.getLocalizedMessage());
					throw fault;
			}							
		}
		
		
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "listAdaptersDetail");
		}
		return result;
	}
	
	
	/**
	 * List Data Access Service cached entries for heartbeat list
	 * @throws ServiceFault
	 */
	public String listCachedHeartbeat()  throws ServiceFault {
		final String methodName = "listDASCachedHeartbeat";
		String result = "List DAS heartbeat cache data: ";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "listDASCachedHeartbeat");
		}	
		
		try {
			CachingData cachingData = CachingFactory.getCachingInstance();
			// The value under "heartbeatlist" is cast to an ArrayList; a value that is not a list
			// fails the cast and goes to the catch below.
			ArrayList<Heartbeat> hbList = (ArrayList<Heartbeat>) cachingData
					.getCacheValue("heartbeatlist");
			// A missing key, which yields null, and an empty list both produce the no-connection
			// message.
			if (hbList != null && hbList.size() > 0) {						
				for(int i = 0; i < hbList.size(); i++) {
					Heartbeat hb = hbList.get(i);
					result += "[" + hb.toString() + "],";
				}
			}else {
				result += "No client connection to Data Access Service";
			}
		}catch(Exception e) {
			if (logger.isLoggable(Level.FINE)) {
				e.printStackTrace();
				final ServiceFault fault =
					new DASServiceFault(
							"CDIDS3001E",
							"Exception: "+ e.getMessage(),
							e.getLocalizedMessage());
					throw fault;
			}
		}
		
		
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "listDASCachedHeartbeat");
		}
		return result;
	}
	
	/**
	 * List Data Access Service cached Subscription entries
	 * @throws ServiceFault
	 */
	public String listCachedSubscription()  throws ServiceFault {
		final String methodName = "listDASCachedSubscription";
		String result = "List DAS subscription cache data: ";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "listDASCachedSubscription");
		}		
		
		try {
			CachingData cachingData = CachingFactory.getCachingInstance();
			// Reads the "subscriptionlist" cache entry; a missing or empty list gives the
			// no-subscription message below.
			ArrayList<Subscription> subscriptionList = (ArrayList<Subscription>) cachingData
					.getCacheValue("subscriptionlist");
			if (subscriptionList != null && subscriptionList.size() > 0) {						
				for(int i = 0; i < subscriptionList.size(); i++) {
					Subscription ss = subscriptionList.get(i); 					
					result += "[" + ss.toString() + "],";
				}
			}else {
				result += "No client subscription to Data Access Service";
			}
		}catch(Exception e) {
			if (logger.isLoggable(Level.FINE)) {
				e.printStackTrace();
				final ServiceFault fault =
					new DASServiceFault(
							"CDIDS3001E",
							"Exception: "+ e.getMessage(),
							e.getLocalizedMessage());
					throw fault;
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "listDASCachedSubscription");
		}
		return result;
	}
	
	
	/**
	 * test a client session via calling createSession and removeSession, no data will be returned.
	 * By pass subscription cache the session test can prove the subscription session management 
	 * properly configed. The exception could be caused by security, port number, host name etc issues. 
	 */
	public String testClientSession(Boolean useRemoteDASServer, String dasProviderURL, String dasJndiName) throws ServiceFault{
		final String methodName = "createTestClientSession";
		String result = "test a client session : ";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "createTestClientSession");
		}		
		
		try {
			
			ISubscriptionService rtaccess = null;
			
			// Unboxes the Boolean flag. false uses the cluster binding through ResourceLocator,
			// while true builds a JNDI context from dasProviderURL, looks up dasJndiName and
			// narrows the result to ISubscriptionService.
			if (!useRemoteDASServer) {
				rtaccess = (ISubscriptionService) ResourceLocator
					.singleton().getEJBRemoteInterface(DASServerClusterBindingName,
							ISubscriptionService.class);
			}else {
				Hashtable<String, String> env = new Hashtable<String, String>();
				env.put("java.naming.factory.initial",
						"com.ibm.websphere.naming.WsnInitialContextFactory");
				env.put("java.naming.provider.url",
						dasProviderURL);
				InitialContext ic = new InitialContext(env);
				Object obj = ic
						.lookup(dasJndiName);
				rtaccess = (ISubscriptionService) PortableRemoteObject.narrow(obj,
						ISubscriptionService.class);
			}			
			if (rtaccess != null) {
				// A zero handle is treated as no session: nothing is appended and the report stays
				// at its prefix.
				ssHandle = rtaccess.createSession(sourceId, hbInterval);
				if (ssHandle != 0) {
					// Keeps the session open for two seconds before removing it with the same
					// handle.
					Thread.sleep(2000);
					boolean success = rtaccess.removeSession(ssHandle);
					if (success) {
						result += " created and removed client handle " + ssHandle;
					}else {
						result += " created client handle succeeded "  + ssHandle + " but failed to delete";
					}
				}
			}else {
				result += " Can not get DAS ejb object";
			}
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINE)) {
				e.printStackTrace();
				final ServiceFault fault =
					new DASServiceFault(
							"CDIDS3001E",
							"Exception: "+ e.getMessage(),
							e.getLocalizedMessage());
					throw fault;
			}else {
				// Without FINE logging, any lookup, session or sleep failure reduces to " failed"
				// after the text appended so far.
				result += " failed";
			}
		} 
			
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "createTestClientSession");
		}
		return result;
		
	}
	
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
	}

}
