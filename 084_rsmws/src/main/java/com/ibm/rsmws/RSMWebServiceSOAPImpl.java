/*
 * Exposes the RSM operations as an RPC-style SOAP web service in which every operation takes one
 * JSON request string and returns one JSON response string. Each operation reads its allowed group
 * names from a message resource key and fetches the caller's security name from LDAP. It then
 * checks group membership through isUserAuthorized before calling GenericServiceWorker. Except for
 * query, which passes its raw request through, each request is deserialized by
 * RSMWebServiceJsonParser, handed to the worker, and the response array is serialized back to
 * JSON. Handled failures are printed and rethrown as RSMFault.
 */
package com.ibm.rsmws;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;
import com.ibm.gs.util.dto.Delete;
import com.ibm.gs.util.dto.DeleteResponse;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.Insert;
import com.ibm.gs.util.dto.InsertResponse;
import com.ibm.gs.util.dto.Query;
import com.ibm.gs.util.dto.QueryResponse;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.RetrieveHistoricalResponse;
import com.ibm.gs.util.dto.Update;
import com.ibm.gs.util.dto.UpdateResponse;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteCurrentDataResponse;
import com.ibm.gs.util.dto.WriteHistoricalData;
import com.ibm.gs.util.dto.WriteHistoricalDataResponse;
import com.ibm.gs.util.parser.json.RSMWebServiceJsonParser;
import com.ibm.gs.workers.GenericServiceWorker;
import com.ibm.util.UserCredentials;
import com.ibm.iif.ldap.IIFLDAPHelper;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Logger;

@javax.jws.WebService(targetNamespace = "http://rsmws.ibm.com/RSMWebService/", serviceName = "RSMWebService", portName = "RSMWebServiceSOAP")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC)
public class RSMWebServiceSOAPImpl implements RSMWebService_PortType {
	/**
	 * Records the start and stop of each operation at FINE and each query response handle at INFO;
	 * other diagnostics go straight to System.out.
	 */
	private static final Logger logger = Logger.getLogger(RSMWebServiceSOAPImpl.class
            .getName());
	private static final boolean isTestMode = true;
	private static final boolean useMessageHelper = true;
	
	/**
	 * Grants access when any comma-separated name in allowedGroups equals, ignoring case, the cn
	 * value of any group the user belongs to. Example: "admins" matches the user group
	 * "cn=Admins,o=x" through its "Admins" part, but not "cn=x,ou=Admins". A null allowedGroups or
	 * any exception from the lookup yields false, so errors never grant access.
	 */
	private boolean isUserAuthorized(String allowedGroups) {
		// Stays false until a match is found; every loop below stops as soon as it turns true, so
		// a later comparison can never reset it.
		boolean isAllowed = false;
		// Built before the try, so a null allowedGroups throws NullPointerException to the caller
		// here instead of returning false.
		StringTokenizer st = new StringTokenizer(allowedGroups,",");
		try {
			// Group entries of the current user from the LDAP helper; a null result skips both
			// matching and printing and leaves the answer false.
			String[] userGroups = IIFLDAPHelper.getGroups();
			if (userGroups != null) {
			    while (st.hasMoreTokens() && !isAllowed) {
				    // Neither side is trimmed, so with allowedGroups "admins, ops" the token "
				    // ops" keeps its leading space and does not equal "ops".
				    String groupName = st.nextToken();
					
				    int i = 0;
				    while (i < userGroups.length && !isAllowed) {
					    // Each user group entry is split on commas too, so every part of a
					    // distinguished name is compared on its own.
					    StringTokenizer stOne = new StringTokenizer(userGroups[i], ",");
					    while (stOne.hasMoreTokens() && !isAllowed) {
						    String aGrpName = stOne.nextToken();
						    // compare only the value after the last '=' (e.g. the CN of a DN part)
						    int cnt = aGrpName.lastIndexOf("=");
						    // A token without '=' counts as a plain name; otherwise the text
						    // before the last '=' must be cn, so "cn=Ops" qualifies, "ou=Ops" does
						    // not, and "cn=a=b" fails because its prefix is "cn=a".
						    boolean isCn = cnt < 0 || aGrpName.substring(0, cnt).trim().equalsIgnoreCase("cn");
						    aGrpName = cnt > -1 ? aGrpName.substring(cnt+1) : aGrpName;
						    isAllowed = isCn &&
							    groupName.equalsIgnoreCase(aGrpName);
						    // Prints every comparison, matched or not.
						    System.out.println("Group named: " +groupName +" matching: " +aGrpName);
					    }
					    i++;
				    }
                }
			}
			
	    	// The user's groups are printed once, after matching has finished.
	    	if (userGroups != null) {
		    	System.out.println("RSMWebServiceSOAPImpl User Groups: ");
		    	for (int i=0; i<userGroups.length;i++) {
			    	if (i>0) {
				    	System.out.print(", ");
			    	}
				    System.out.print(userGroups[i]);
		    	}
				System.out.println();
		    }
		}
		catch (Exception e) {
		}
		// A match found before an exception still returns true, because the catch leaves isAllowed
		// as it was.
		return isAllowed;
	}
	
	/**
	 * Returns the SecurityName entry of the LDAP credential map as text, or null when the lookup
	 * fails or the entry is absent, since the resulting NullPointerException is caught and only
	 * printed. Only the key names of the map are printed, never their values.
	 */
	private String getUserCredential() {
		String userCredential = null;
		try {
			HashMap hm = IIFLDAPHelper.getUserCredential();
			userCredential = hm.get("SecurityName").toString();
        
			Iterator iter = hm.keySet().iterator();
		
		    System.out.println("RSMWebServiceSOAPImpl User Credentials: ");
			while (iter.hasNext()) {
				String keyName = iter.next().toString();
				System.out.println("Key Name: " +keyName);
			}
		} catch (Exception e) {
			System.out.println("RSMWebServiceSOAPImpl==>getUserCredential() error: " +e.toString());
		}
		return userCredential;
	}
	
	/**
	 * Checks authorization, then passes the raw JSON request straight to
	 * GenericServiceWorker.query and serializes the returned array. A refused check throws a plain
	 * Exception, so the caller gets an RSMFault coded "Exception". Any other exception, unchecked
	 * ones included, is mapped to that same code, while a GenericServiceFault keeps its own code.
	 */
	public String query(@javax.jws.WebParam(name = "queryrequest", partName = "queryrequest") String queryrequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : query()");
		String queryResp = null;
		QueryResponse[] responses;
		
		try {
			// Allowed group names for query are read under the query key and passed unchanged to
			// isUserAuthorized.
			String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_Query", null);
			
			// May be null, in which case the refusal message reads "User null".
			String userID = getUserCredential();
			if (!isUserAuthorized(ldapGroups)) {
				throw new Exception("RSMWebServiceSOAPImpl User " 
						+userID +" is not authorized for query functionality.");
			}
			
			Query[] queries = null;
		    responses = GenericServiceWorker.query(queryrequest);
		    queryResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		    
		    // Handles are logged at INFO only after the JSON string has been built.
		    for (int i = 0; i < responses.length; i++) {
			    logger.info("Handle " + i + " : " + responses[i].getHandle());
		    }
			
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			 // Keeps the worker's own error code; every other exception falls to the next handler
			 // and gets the code "Exception".
			 throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			 throw new RSMFault("Exception", e.getMessage(), e.getLocalizedMessage());
		}
		// Reached only when no handler threw, so this entry marks a successful call.
		logger.fine("Stopped processing : query()");
		return queryResp;
	}
	
	/**
	 * GenericServiceFault, which includes refused authorization, reaches the caller as an RSMFault
	 * with its own code. Each parsing or reflection exception becomes an RSMFault coded with that
	 * exception's simple class name.
	 */
	public String insert(@javax.jws.WebParam(name = "insertRequest", partName = "insertRequest") String insertRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : insert()");
		String insertResp = null;
			InsertResponse[] responses = null;
			try {
				// Insert has its own group key; the write operations further down reuse this same
				// key.
				String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_Insert", null);
				String userID = getUserCredential();				
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for insert functionality.";
					// Code "-1" marks a refused check; the GenericServiceFault handler at the end
					// turns it into an RSMFault with that code.
					throw new GenericServiceFault("-1", msg, msg);
				}
				// The JSON request becomes an array of inserts, and the whole array goes to the
				// worker in one call, which answers with one response array.
				Insert[] inserts = RSMWebServiceJsonParser.deserializeInsert(insertRequest);
				responses = GenericServiceWorker
						.insert(inserts);
				insertResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
			} catch (IOException e) {
				e.printStackTrace();
				 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				 throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
			} catch (IllegalArgumentException e) {
				// IllegalArgumentException is the only unchecked exception mapped here; others,
				// such as a NullPointerException, leave the method unconverted.
				e.printStackTrace();
				 throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
			} catch (IntrospectionException e) {
				e.printStackTrace();
				 throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				 throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
			} catch (GenericServiceFault e) {
				e.printStackTrace();
				 throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
			}
			logger.fine("Stopped processing : insert()");
			return insertResp;
	}
	
	/**
	 * Uses the same authorization and fault mapping as insert, under the delete group key, with
	 * code "-1" on refusal.
	 */
	public String delete(@javax.jws.WebParam(name = "deleteRequest", partName = "deleteRequest") String deleteRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : delete()");
		String deleteResp = null;
		DeleteResponse[] responses = null;
		
		try {
			String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_Delete", null);
			String userID = getUserCredential();				
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for delete functionality.";
					throw new GenericServiceFault("-1", msg, msg);
				}
				// The JSON holds a single Delete, and only its instance URI is passed to the
				// worker.
				Delete delete = RSMWebServiceJsonParser.deserializeDelete(deleteRequest);
				responses =  GenericServiceWorker.delete(delete.getInstanceURI());
				deleteResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (IOException e) {
			e.printStackTrace();
			 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (IntrospectionException e) {
			e.printStackTrace();
			 throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			 throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}
		logger.fine("Stopped processing : delete()");
		return deleteResp;
	}
	
	/**
	 * Mirrors insert under the update group key: a refusal raises GenericServiceFault with code
	 * "-1", and the deserialized Update array goes to the worker in one call.
	 */
	public String update(@javax.jws.WebParam(name = "updateRequest", partName = "updateRequest") String updateRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : update()");
		String updateResp = null;
		UpdateResponse[] responses = null;
		try {
				String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_Update", null);
				String userID = getUserCredential();				
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for delete functionality.";
					throw new GenericServiceFault("-1", msg, msg);
				}
				Update[] updates = RSMWebServiceJsonParser.deserializeUpdate(updateRequest);
				responses = GenericServiceWorker.update(updates);
				updateResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IOException e) {
			e.printStackTrace();
			 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			 throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (IntrospectionException e) {
			e.printStackTrace();
			 throw new RSMFault("InvoIntrospectionExceptioncationTargetException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			 throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}
		logger.fine("Stopped processing : update()");
		return updateResp;
	}
	   
   	/**
   	 * Unlike insert, delete and update, a refused check here throws IllegalAccessException, so the
   	 * caller receives an RSMFault coded "IllegalAccessException" instead of "-1".
   	 */
   	public String retrieveHistorical(@javax.jws.WebParam(name = "retrieveHistoricalRequest", partName = "retrieveHistoricalRequest") String retrieveRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : retrieveHistorical()");
		String retrieveResp = null;
		RetrieveHistoricalResponse[] responses = null;
		try {
				String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_RetrieveHistorical", null);
				String userID = getUserCredential();				
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for delete functionality.";
					throw new IllegalAccessException(msg);
				}
				RetrieveHistorical[] retrieves = RSMWebServiceJsonParser.deserializeRetrieveHistorical(retrieveRequest);
				// The caller's security name travels to the worker with the deserialized requests.
				responses = GenericServiceWorker.retrieveHistoricalData(retrieves,userID);
				retrieveResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IOException e) {
			e.printStackTrace();
			 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			 throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (IntrospectionException e) {
			e.printStackTrace();
			 throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} 
		logger.fine("Stopped processing : retrieveHistorical()");
		return retrieveResp;
	}
    
   	/**
   	 * Builds a UserCredentials holding the configured allowed group names, not the user's LDAP
   	 * groups, plus the security name, and hands it to the worker with the deserialized requests. A
   	 * refusal maps to an RSMFault coded "IllegalAccessException".
   	 */
   	public String retrieveCurrentData(@javax.jws.WebParam(name = "retrieveCurrentDataRequest", partName = "retrieveCurrentDataRequest") String retrieveCurrentDataRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : retrieveCurrentData()");
		String retrieveResp = null;
		RetrieveCurrentDataResponse[] responses = null;
		try {
				String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_RetrieveCurrentData", null);
				String userID = getUserCredential();
				UserCredentials userCredentials = new UserCredentials();
				// Split on commas without trimming, so "a,b" gives {"a","b"}; a null configured
				// value throws NullPointerException here, before the authorization check runs.
				String[] grps = ldapGroups.split(",");
				userCredentials.setGrps(grps);
				userCredentials.setClientUserName(userID);
				// Runs after the credentials object is built but before anything is deserialized
				// or sent to the worker.
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for delete functionality.";
					throw new IllegalAccessException(msg);
				}
				RetrieveCurrentData[] retrieves = RSMWebServiceJsonParser.deserializeRetrieveCurrentData(retrieveCurrentDataRequest);
				responses = GenericServiceWorker.retrieveCurrentData(userCredentials,retrieves);
				retrieveResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (IOException e) {
			e.printStackTrace();
			 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			 throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (IntrospectionException e) {
			e.printStackTrace();
			 throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} 
		logger.fine("Stopped processing : retrieveCurrentData()");
		return retrieveResp;
	}
	
   	/**
   	 * Authorizes with the insert group key, falling back to the single group "modeladmin" when
   	 * that key yields null. A refusal maps to an RSMFault coded "IllegalAccessException".
   	 */
   	public String writeCurrentData(String writeCurrentDataRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : writeCurrentData()");
		String writeResp = null;
		String[] grps = null;
		WriteCurrentDataResponse[] responses = null;
		try {
				String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_Insert", null);
				// Prints the value before the fallback is applied, so "null" in the output means
				// "modeladmin" is in effect.
				System.out.println("ldapGroups = " +ldapGroups);
				if(ldapGroups == null){
					ldapGroups = "modeladmin"; // default group when none is configured
				}
				String userID = getUserCredential();
				UserCredentials userCredentials = new UserCredentials();
				if (ldapGroups != null) {
					// With the fallback this yields the one-element array {"modeladmin"}.
					grps = ldapGroups.split(",");
				}
				userCredentials.setGrps(grps);
				userCredentials.setClientUserName(userID);
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for write functionality.";
					throw new IllegalAccessException(msg);
				}
				WriteCurrentData[] writes = RSMWebServiceJsonParser.deserializeWriteCurrentData(writeCurrentDataRequest);
				// The worker receives the whole credentials object, not the bare user name.
				responses = GenericServiceWorker.writeCurrentData(userCredentials, writes);
				writeResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (IOException e) {
			e.printStackTrace();
			 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			 throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (IntrospectionException e) {
			e.printStackTrace();
			 throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} 
		logger.fine("Stopped processing : writeCurrentData()");
		return writeResp;
	}
    
   	/**
   	 * Authorizes like writeCurrentData, with the same insert group key and "modeladmin" fallback,
   	 * but the worker receives the bare security name with the deserialized writes.
   	 */
   	public String writeHistoricalData(String writeHistoricalRequest) throws java.rmi.RemoteException , com.ibm.rsmws.RSMFault {
		logger.fine("Start processing : writeHistorical()");
		String writeResp = null;
		String[] grps = null;
		WriteHistoricalDataResponse[] responses = null;
		try {
				String ldapGroups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt, "RSMWebService_Group_Insert", null);
				
				if(ldapGroups == null){
					ldapGroups = "modeladmin"; // default group when none is configured
				}
				String userID = getUserCredential();
				UserCredentials userCredentials = new UserCredentials();
				if (ldapGroups != null) {
					grps = ldapGroups.split(",");
				}
				userCredentials.setGrps(grps);
				userCredentials.setClientUserName(userID);
				if (!isUserAuthorized(ldapGroups)) {
					String msg = "RSMWebServiceSOAPImpl User " +userID 
							+" is not authorized for write functionality.";
					throw new IllegalAccessException(msg);
				}
				// Prints the raw JSON request to standard output before it is parsed.
				System.out.println(writeHistoricalRequest);
				WriteHistoricalData[] writes = RSMWebServiceJsonParser.deserializeWriteHistorical(writeHistoricalRequest);
				responses = GenericServiceWorker.writeHistoricalData(writes, userID);
				writeResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		} catch (IOException e) {
			e.printStackTrace();
			 throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			 throw new RSMFault("ClassNotFoundException", e.getMessage(), e.getLocalizedMessage());
		} catch (IntrospectionException e) {
			e.printStackTrace();
			 throw new RSMFault("IntrospectionException", e.getMessage(), e.getLocalizedMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			 throw new RSMFault("IllegalAccessException", e.getMessage(), e.getLocalizedMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			 throw new RSMFault("InvocationTargetException", e.getMessage(), e.getLocalizedMessage());
		} 
		logger.fine("Stop processing : writeHistorical()");
		return writeResp;
	}
	
	/**
	 * Converts a GenericServiceFault into an RSMFault with the same error code, message and
	 * localized message, as the GenericServiceFault handlers above do inline.
	 */
	protected RSMFault getFault(GenericServiceFault fault)
	{
	    return new RSMFault(fault.getErrorCode(), fault.getMessage(), fault.getLocalizedMessage());
	}

	
}
