/*
 * Serves six record operations as an RPC-style SOAP endpoint, each following one path: read a
 * comma-separated allowed-group list from the message helper under an operation-specific key, take
 * the caller's security name from the LDAP helper rather than the userName and password arguments,
 * check group membership, turn the JSON request into DTOs, pass them to GenericServiceWorker and
 * serialize the returned array to a JSON string. Checked failures from parsing, the worker or a
 * refusal are printed and rethrown as an RSMFault whose first argument names the exception type or
 * carries a service fault's code. No mutable state is shared between calls.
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
import com.ibm.gs.util.parser.json.RSMWebServiceJsonParser;
import com.ibm.gs.workers.GenericServiceWorker;
import com.ibm.util.UserCredentials;
import com.ibm.iif.ldap.IIFLDAPHelper;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/* RSM Web Service implementation.
 * It supports:
 * (1) Insert
 * (2) Update
 * (3) Delete
 * (4) Query
 * (5) Retrieve Historical
 * (6) Retrieve Current Data
 * 
 */

@javax.jws.WebService(targetNamespace = "http://rsmws.ibm.com", serviceName = "RSMWSWrapperSoapService", portName = "RSMWSWrapperSoap")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC)
public class RSMWSWrapperSoapSoapBindingImpl implements RSMWSWrapperSoap {
	/**
	 * Start and stop markers go out at FINE, so they only appear when this logger admits FINE; the
	 * per-handle lines in query use INFO.
	 */
	private static final Logger logger = Logger.getLogger(RSMWSWrapperSoapSoapBindingImpl.class.getName());
	private static final boolean isTestMode = true;
	private static final boolean useMessageHelper = true;
	
    /**
     * Refusal is signalled with IllegalAccessException, so an unauthorized caller gets an RSMFault
     * coded "IllegalAccessException" rather than a service fault code; the security name found by
     * getUserCredential is passed to the worker with the parsed requests.
     */
    public java.lang.String retrieveHistorical(String userName, String password, String retrieveHistoricalJSON) throws java.rmi.RemoteException, RSMFault {
    	logger.fine("Start processing : retrieveHistorical()");
    	String iisUserID = null;
    	String retrieveResp = null;
    	RetrieveHistoricalResponse[] responses = null;
		try {
			// The returned text is used as the allowed-group list, for example "ops,admins", and
			// is read before the caller is identified.
			String groups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
					"RSMWebService_Proxy_Group_RetrieveHistorical", null);
			iisUserID = getUserCredential();			
			// The check runs before the JSON is parsed, so a refused caller never reaches the
			// parser or the worker.
			if (!isUserAuthorized(groups)) {
				String usrMessage =  "RSMWebServiceSOAPImpl User " + iisUserID
						+ " is not authorized for retrieveHistorical functionality.";
				throw new IllegalAccessException(usrMessage);
			}
			RetrieveHistorical[] retrieves = RSMWebServiceJsonParser.deserializeRetrieveHistorical(retrieveHistoricalJSON);
			responses = GenericServiceWorker.retrieveHistoricalData(retrieves, iisUserID);
			// The whole response array becomes one JSON string, which is the method's return
			// value.
			retrieveResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		}  catch (ClassNotFoundException e) {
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
     * Unlike the other operations, the worker here receives a UserCredentials object holding the
     * caller's name and the allowed groups instead of a bare user ID; refusal surfaces as an
     * RSMFault coded "IllegalAccessException".
     */
    public java.lang.String retrieveCurrentData(String userName, String password, String retrieveCurrentDataRequestJSON) throws java.rmi.RemoteException, RSMFault {
    	logger.fine("Start processing : retrieveCurrentData()");
    	String iisUserID = null;
    	String retrieveResp = null;
    	RetrieveCurrentDataResponse[] responses = null;
		try {
			String groups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
					"RSMWebService_Proxy_Group_RetrieveCurrentData", null);
			iisUserID = getUserCredential();
			// The credentials are filled before the authorization check; String.split does not
			// trim, so "ops, admins" yields "ops" and " admins" with a leading space.
			UserCredentials userCredentials = new UserCredentials();
			String[] grps = groups.split(",");
			userCredentials.setGrps(grps);
			userCredentials.setClientUserName(iisUserID);
			if (!isUserAuthorized(groups)) {
				String usrMessage = "RSMWebServiceSOAPImpl User "
						+ iisUserID + " is not authorized for retrieveCurrentData functionality.";
				throw new IllegalAccessException(usrMessage);
			}
			RetrieveCurrentData[] retrieves = RSMWebServiceJsonParser.deserializeRetrieveCurrentData(retrieveCurrentDataRequestJSON);
			responses = GenericServiceWorker.retrieveCurrentData(userCredentials, retrieves);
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
     * The request string goes to the worker unparsed, and refusal is a plain Exception, so the
     * catch-all turns it, and any runtime error raised inside the try, into an RSMFault coded
     * "Exception"; only a GenericServiceFault keeps its own code.
     */
    public java.lang.String query(String userName, String password, String queryrequest) throws java.rmi.RemoteException, RSMFault {   	  
    	logger.fine("Start processing : query()");
    	String iisUserID = null;
    	String queryResp = null;
    	QueryResponse[] responses = null;
		try {
			String groups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
					"RSMWebService_Proxy_Group_Query", null);
			iisUserID = getUserCredential();
			if (!isUserAuthorized(groups)) {
				throw new Exception("RSMWebServiceSOAPImpl User " + iisUserID
						+ " is not authorized for query functionality.");
			}
			Query[] queries = (Query[])null;   
			responses = GenericServiceWorker.query(queryrequest);
			queryResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
				// Logs one INFO line per response with its index and handle, after the JSON has
				// already been built.
				for (int i = 0; i < responses.length; i++) {
					logger.info("Handle " + i + " : " + responses[i].getHandle());
				}
		} catch (GenericServiceFault e) {
			// This clause must precede catch (Exception), which would otherwise make it
			// unreachable; it passes the fault's own error code on to the RSMFault.
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RSMFault("Exception", e.getMessage(), e.getLocalizedMessage());
		} 							
		logger.fine("Stopped processing : query()");
        return queryResp;    	 
    }

    /**
     * Refusal is a GenericServiceFault with code "-1", which the last catch turns into an RSMFault
     * carrying that code and the refusal text as both message and localized message.
     */
    public java.lang.String update(String userName, String password, String updateRequest) throws java.rmi.RemoteException, RSMFault {
    	logger.fine("Start processing : update()");
    	String iisUserID = null;
    	String updateResp = null;
    	UpdateResponse[] responses = null;
		try {
			String groups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
					"RSMWebService_Proxy_Group_Update", null);
			iisUserID = getUserCredential();
			
			if (!isUserAuthorized(groups)) {
				String usrMessage =  "RSMWebServiceSOAPImpl User " + iisUserID
						+ " is not authorized for update functionality.";
				throw new GenericServiceFault("-1",usrMessage, usrMessage);
			}
			// Parsing yields an array, so one request may carry several updates, all handed to the
			// worker in a single call.
			Update[] updates = RSMWebServiceJsonParser.deserializeUpdate(updateRequest);
			responses = GenericServiceWorker.update(updates);
			updateResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		}  catch (ClassNotFoundException e) {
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
		} catch (GenericServiceFault e) {
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}	
		logger.fine("Stopped processing : update()");		
        return updateResp;
    }

    /**
     * Refusal follows the update pattern: a GenericServiceFault coded "-1" that reaches the caller
     * as an RSMFault with the same code.
     */
    public java.lang.String delete(String userName, String password, String deleteJSON) throws java.rmi.RemoteException, RSMFault {
    	logger.fine("Start processing : delete()");
    	String iisUserID = null;
		String deleteResp = null;
    	DeleteResponse[] responses = null;
		try {
			String groups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
					"RSMWebService_Proxy_Group_Delete", null);
			iisUserID = getUserCredential();
			if (!isUserAuthorized(groups)) {
				String usrMessage =  "RSMWebServiceSOAPImpl User " + iisUserID
						+ " is not authorized for delete functionality.";
				throw new GenericServiceFault("-1",usrMessage, usrMessage);
			}
			// The JSON is parsed into a single Delete, and only its instance URI reaches the
			// worker, so other fields of the request are not used here.
			Delete delete = RSMWebServiceJsonParser.deserializeDelete(deleteJSON);
			responses = GenericServiceWorker.delete(delete.getInstanceURI());
			deleteResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new RSMFault("IllegalArgumentException", e.getMessage(), e.getLocalizedMessage());
		}  catch (IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		}  catch (ClassNotFoundException e) {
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
     * A GenericServiceFault, including the refusal, reaches the caller as an RSMFault with its
     * code; the other caught exceptions are printed and reported as an RSMFault.
     */
    public java.lang.String insert(String userName, String password, String insertJSON) throws java.rmi.RemoteException, RSMFault {
    	logger.fine("Start processing : insert()");
    	String iisUserID = null;
    	String insertResp = null;
    	InsertResponse[] responses = null;
		try {
			String groups = MessageHelper.getFormattedDebugMessage(MessageHelper.modelMgmt,
					"RSMWebService_Proxy_Group_Insert", null);
			iisUserID = getUserCredential();
			
			if (!isUserAuthorized(groups)) {
				String usrMessage =  "RSMWebServiceSOAPImpl User " + iisUserID
						+ " is not authorized for insert functionality.";
				throw new GenericServiceFault("-1",usrMessage, usrMessage);
			}
			// As with update, the parsed array goes to the worker whole and all its responses are
			// serialized together.
			Insert[] inserts = RSMWebServiceJsonParser.deserializeInsert(insertJSON);
			responses = GenericServiceWorker.insert(inserts);
			insertResp = RSMWebServiceJsonParser.objectsToJSONString(responses);
			
		} catch (IOException e) {
			e.printStackTrace();
			throw new RSMFault("IOException", e.getMessage(), e.getLocalizedMessage());
		}  catch (ClassNotFoundException e) {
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
		}  catch (GenericServiceFault e) {
			e.printStackTrace();
			throw new RSMFault(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}								
     	logger.fine("Stopped processing : insert()");			
        return insertResp;
    }				        
	
	// Matches the comma-separated allowed groups against the CN parts of the user's LDAP groups.
	private boolean isUserAuthorized(String allowedGroups) {
			// Stays false unless a match is found; an exception from IIFLDAPHelper.getGroups or
			// anywhere in the loops is ignored by the empty catch below, so the value reached so
			// far is returned, false when the fetch itself fails.
			boolean isAllowed = false;
			StringTokenizer st = new StringTokenizer(allowedGroups, ",");
			try {
				String[] userGroups = IIFLDAPHelper.getGroups();
				if (userGroups != null) {
					// Each allowed name is compared with every comma-separated token of every user
					// group string, and all loops stop at the first match; a user group
					// "cn=ops,ou=groups" yields the tokens "cn=ops" and "ou=groups".
					while (st.hasMoreTokens() && !isAllowed) {
						String groupName = st.nextToken();
						for (int i = 0; ((i < userGroups.length) && !isAllowed); i++) {
							StringTokenizer stOne = new StringTokenizer(userGroups[i], ",");
							while (stOne.hasMoreTokens() && !isAllowed) {
								String aGrpName = stOne.nextToken();
								// Worked case: for "cn=ops", lastIndexOf gives 2, the prefix "cn"
								// marks a CN part and the name is "ops", which equals an allowed
								// "OPS" ignoring case; "ou=groups" has prefix "ou" and never
								// matches. A token without "=" (cnt is -1) is compared whole, and
								// with several "=" only the text after the last one counts. Only
								// the prefix is trimmed, so " ops" does not equal "ops".
								int cnt = aGrpName.lastIndexOf("=");
								boolean isCn = cnt < 0 || aGrpName.substring(0, cnt).trim().equalsIgnoreCase("cn");
								aGrpName = (cnt > -1 ? aGrpName.substring(cnt+1) : aGrpName);
								isAllowed = isCn && groupName.equalsIgnoreCase(aGrpName);
								System.out.println("matching: " + aGrpName);
							}
						}
					}
				}		
				// The user's group strings are printed to standard output joined by ", " whether
				// or not a match was found.
				if (userGroups != null) {
					System.out.println("RSMWebServiceSOAPImpl User Groups: ");
					for (int i = 0; i < userGroups.length; i++) {
						if (i > 0) {
							System.out.print(", ");
						}
						System.out.print(userGroups[i]);
					}
					System.out.println();
				}
			} catch( Exception e ) {
			}
			return isAllowed;
	}
	  
	/**
	 * Returns the "SecurityName" entry of the LDAP helper's credential map as a string, or null
	 * when the lookup fails or the entry is missing, because toString on a missing entry throws
	 * inside the try; callers then build messages such as "User null is not authorized".
	 */
	private String getUserCredential() {
		String userCredential = null;
		try {
			HashMap hm = IIFLDAPHelper.getUserCredential();
			userCredential = hm.get("SecurityName").toString();
			// Get an iterator
			Iterator iter = hm.keySet().iterator();
			// Only the map's key names are printed, not their values.
			System.out.println("RSMWebServiceSOAPImpl User Credentials: ");
			while(iter.hasNext()) {
				String keyName = iter.next().toString();
				System.out.println("Key Name: " + keyName);
			}
		} catch( Exception e1 ) {
			System.out.println("RSMWebServiceSOAPImpl==>getUserCredential() error: "+e1.toString());
		}
		return userCredential;
	}
}
