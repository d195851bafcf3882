/*
 * Keeps one shared helper that forwards subscription, heartbeat and session calls to an
 * RTAccessTestLocal facade, and reads files from disk as text. RTAccessTest.init must store its
 * injected facade here through setRtAccessFacade before any request reaches the forwarding
 * methods. Each forwarding method wraps its facade call in a try block, logs any exception
 * together with its arguments through IICStudioServicesThrowLogger, and still returns a value. As
 * a result, callers get a result instead of an exception. RTAccessTest matches its rqstType
 * parameter against the request-type constants declared here.
 */
package com.ibm.frameworks.industrial.studio;

import com.ibm.frameworks.industrial.SolutionStudioLogging;
import com.ibm.frameworks.industrial.aop.IICStudioServicesLogger;
import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.rtaccess.RTAccessTestLocal;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.interceptor.Interceptors;

public class SolutionStudioHelper {

	private static final long serialVersionUID = 1L;

	/**
	 * The logger is bound to the resource bundle, so readFile's FILE_NOT_FOUND code is looked up
	 * as a message key in that bundle, with the file path as its parameter.
	 */
	private static final Logger logger = Logger.getLogger(SolutionStudioHelper.class.getCanonicalName(),
			SolutionStudioLogging.RESOURCE_BUNDLE);

	public static final String invalidInput = "Invalid Input: ";

	public static final String duplicateName = "Duplicate Process Point Name";

	// our singleton, created on the first call to getDefault
	private static SolutionStudioHelper idefault = null;

	public static final String sucessfulResponse = "Successful";

	/**
	 * RTAccessTest.handleObjectRequest compares these case-insensitively with the rqstType request
	 * parameter, so changing one changes what clients must send.
	 */
	public final static String subscribeRequest = "subscribeData";
	public final static String unsubscribeRequest = "unsubscribeData";
	public final static String unsubscribeAllRequest = "unsubscribeAllData";
	public final static String sendHeartbeatRequest = "sendHeartbeat";
	public final static String createSessionRequest = "createSession";
	
	public static final String readModelDifferenceFile = "readModelDifferenceFile";

	/**
	 * Every caller of getDefault shares this field, and it is null until setRtAccessFacade runs.
	 * Until then, each forwarding call fails inside its try block and the failure is only logged.
	 */
	private RTAccessTestLocal rtAccessFacade;

	/**
	 * Private, so instances come only from getDefault.
	 */
	private SolutionStudioHelper() {
	}

	/**
	 *
	 * Routine to convert an Array of 0 to N Objects to an Array List
	 *
	 * @param parms, the array to convert to an ArrayList, could be null...
	 * @return an ArrayList of 0 to N Objects passed via parms
	 */
	private ArrayList<Object> getParmList(Object [] parms) {

		// A new list is returned on each call, and it is empty when parms is null, so the log
		// calls below can pass it directly.
		ArrayList<Object> parmList = new ArrayList<Object>();

		// if not null then send params to our ArrayList
		if (null != parms) {
			for (Object parm : parms) {
				parmList.add(parm);
			}
			return parmList;
		}
		else {
			return parmList;
		}
	}


	@Interceptors(IICStudioServicesLogger.class)
	public static SolutionStudioHelper getDefault() {
		// The instance is created on the first call, and that same instance is returned on every
		// later call.
		if (SolutionStudioHelper.idefault == null) {
			SolutionStudioHelper.idefault = new SolutionStudioHelper();
		}
		return SolutionStudioHelper.idefault;
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String getTestSubscriptionSession(){
		String rslt = null;
		
		try{
			// On any exception rslt stays null, and RTAccessTest serializes that null back to the
			// client as the session id.
			rslt = getRtAccessFacade().createNewUserSession();
		}
		catch (Exception e) {
					
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), 
					"getTestSubscriptionSession", null);
		}
		
		return rslt;
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String sendTestHeartbeatRequest(String handle) {
		
		// Set to Successful and never reassigned, so the caller gets this string whether or not
		// the facade call threw. The same holds for the other send methods below.
		String rslt = sucessfulResponse;
		
		try {
		getRtAccessFacade().sendHeartbeat(handle);		
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {handle});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), 
					"sendTestHeartbeatRequest", parms);
		}
		return rslt; 
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String sendTestUnsubscribeAll(String handle) {
		
		String rslt = sucessfulResponse;
		
		try {
			getRtAccessFacade().unsubscribeAll(handle);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {handle});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "sendTestUnsubscribeAll", parms);
		}
		return rslt; 
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String sendTestSubscribeVariable(String handle, String variableID) {
		
		String rslt = sucessfulResponse;
		
		try {
			getRtAccessFacade().addSubsciption(handle, variableID);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {handle, variableID});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "sendTestSubscribeVariable", parms);
		}
		return rslt; 
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String sendTestUnSubscribeVariable(String handle, String variableID) {
		
		String rslt = sucessfulResponse;
		
		try {
			getRtAccessFacade().removeSubsciption(handle, variableID);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {handle, variableID});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "sendTestUnSubscribeVariable", parms);
		}
		return rslt; 
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String sendTestSubscribeVariables(String handle, String[] variableIDs) {
		
		String rslt = sucessfulResponse;
		
		try {
			// The array arrives as built by RTAccessTest from the comma-separated measurements
			// parameter; for example, "a,b" becomes {"a","b"}.
			getRtAccessFacade().addSubsciptions(handle, variableIDs);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {handle, variableIDs});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "sendTestSubscribeVariables", parms);
		}
		return rslt; 
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String sendTestUnSubscribeVariables(String handle, String[] variableIDs) {
		
		String rslt = sucessfulResponse;
		
		try {
			getRtAccessFacade().removeSubsciptions(handle, variableIDs);
		} catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {handle, variableIDs});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "sendTestUnSubscribeVariables", parms);
		}
		return rslt; 
	}
	
	@Interceptors(IICStudioServicesLogger.class)
	public String readModelDifferenceFile(String fileName){
		
		String data = null;
		
		// A missing file gives an empty string here rather than null, because readFile returns ""
		// in that case.
		data = readFile(fileName);

		
		return data;
	}
	
	/**
	 *
	 * @param filePath
	 * @return the file contents, or an empty string if the file does not exist
	 */
	@Interceptors(IICStudioServicesLogger.class)
	public String readFile(String filePath) {
		// cnt counts how many bytes have been read into data so far.
		int cnt = 0;
		byte[] data = new byte[0];
		try {
			// verify the file exists...log and return an empty string if not...
			File dataFile = new File(filePath);
			if(!dataFile.exists()){
				// log a message, and return an empty string
				logger.log(Level.SEVERE, SolutionStudioLogging.FILE_NOT_FOUND, dataFile.getAbsolutePath());
				return "";
			}
			else {
				FileInputStream fis = null;
				fis = new FileInputStream(dataFile);
				try {
					// The buffer is sized from available(), and the loop keeps reading at offset
					// cnt until len bytes are filled. For example, with len 10 and a first read of
					// 6 bytes, the next read asks for 4 bytes at offset 6.
					int len = fis.available();
					data = new byte[len];
					while ((len - cnt) > 0) {
						cnt += fis.read(data, cnt, (len - cnt));
					}
				} finally {
					// The stream is closed even when a read throws, and that exception then
					// reaches the outer catch.
					fis.close();
				}
			}
		} // end try
		catch (Exception e) {
			ArrayList<Object> parms = getParmList(new Object [] {filePath});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "readFile", parms);
		}
		// The bytes are decoded with the platform default charset. If opening the file fails, data
		// is still the empty array, so the result is "".
		return new String(data);
	}
	
	public RTAccessTestLocal getRtAccessFacade() {
		return rtAccessFacade;
	}

	/**
	 * RTAccessTest.init calls this with its injected facade before the servlet handles requests.
	 */
	public void setRtAccessFacade(RTAccessTestLocal rtAccessFacade) {
		this.rtAccessFacade = rtAccessFacade;
	}

	
}
