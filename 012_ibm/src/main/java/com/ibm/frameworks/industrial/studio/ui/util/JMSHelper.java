package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ExceptionListener;
import javax.jms.MessageListener;

public class JMSHelper extends JMSBaseHelper implements MessageListener, ExceptionListener {

	// Our copyright string.
	public static final String COPYRIGHT =
		"\n\n" //$NON-NLS-1$
		+ "Licensed Materials - Property of IBM" //$NON-NLS-1$
		+ "\n\n" //$NON-NLS-1$
		+ "IBM Integrated Information Core PID 5724-Y59IB" //$NON-NLS-1$
		+ "\n\n" //$NON-NLS-1$
		+ "(C) Copyright IBM Corp. 2011, All Rights Reserved" //$NON-NLS-1$
		+ "\n\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or" //$NON-NLS-1$
		+ "\ndisclosure restricted by GSA ADP Schedule Contract with" //$NON-NLS-1$
		+ "\nIBM Corp." //$NON-NLS-1$
		+ "\n\n"; //$NON-NLS-1$
	
	private static final Logger logger = Logger.getLogger(JMSHelper.class.getCanonicalName(), //$NON-NLS-1$
	"com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices"); //$NON-NLS-1$
	

	private static JMSHelper instance = null;
	
	// Define some standard role names that we use to differentiate IICStudio usage.
	
	// The system administrator role.
	public static final String systemAdminRole = "iicsystemAdmin";  //$NON-NLS-1$

	// The studio admin role. This is used for general IICStudio administration. 
	public static final String adminRole =      "iicstudioAdmin";  //$NON-NLS-1$

	// The pnid viewer role.
	public static final String pnidViewRole =   "iicpnidViewer";  //$NON-NLS-1$
	
	// The pnid editor role.
	public static final String pnidEditRole =   "iicpnidEditor";  //$NON-NLS-1$

	// The model editor role.
	public static final String modelEditRole =   "iicmodelWriter";  //$NON-NLS-1$

	// The model administrator role.
	public static final String modelAdminRole =   "iicmodelAdmin";  //$NON-NLS-1$

	private String ramUID = null;

	/**
	 * The role defaults to the studio admin role until setUserRole changes it.
	 */
	private String userRole = adminRole;

	/**
	 * Local copy of all the active Pnid's the system knows about
	 */
	private ArrayList<PnidDocument> activeList = null;
	
	/**
	 *  Local copy of all the archived Pnid's the system knows about
	 */
	private ArrayList<PnidDocument> archivedList = null;
		
	protected JMSHelper() {
	}
	
	
	/**
	 * Lazy creation is synchronized so only one instance is ever built. The startup log lines run
	 * once, on creation.
	 */
	public static synchronized JMSHelper getDefault_2() {
		if (instance == null) {
			instance = new JMSHelper();
		   logger.log(Level.INFO, "CDIST0696I"); 
		   logger.log(Level.INFO, "CDIST0697I", System.getProperty("java.vendor"));
		   logger.log(Level.INFO, "CDIST0698I", System.getProperty("java.version"));
		   logger.log(Level.INFO, "CDIST0696I"); 
		}
		return instance;
	}
	
	/**
	 * 
	 * This method saves the specified byte[] data for the uid specified as version 1
	 * of the PnID in editing state for the current user.
	 * @param data - byte[] to be saved
	 * @param uid - uid of the PnID
	 * 
	 */
	public String savePnid(byte[] data, String uid) {
		return savePnid(data, uid, "1", false); //$NON-NLS-1$
	}

	/**
	 * 
	 * This method saves the new data (byte[]) for the uid specified as a new 
	 * PnID for the current user. If releasePnid is true, the PnID is published
	 * immediately; otherwise it is just in editing state.
	 * @param data - byte[] to be saved
	 * @param uid - uid of the PnID
	 * @param releasePnid - true or false to indicate if the PnID should be published
	 * 
	 */
	public String savePnid(byte[] data, String uid, String version, boolean releasePnid) {
		return  updatePnid("save", data, uid, version, releasePnid); //$NON-NLS-1$
	}

	/**
	 * 
	 * This method changes the state to a publish PnID for the uid specified.
	 * @param uid - uid of the PnID
	 * @return String - results of the publish process
	 */
	public String publishPnid(String uid) {
		return  updatePnid("release", null, uid, null, true); //$NON-NLS-1$
	}

	/**
	 * This method sets the archive flag for the given PnID. 
	 * @param uid
	 * @return String - results
	 */
	public String archivePnidDataRequest(String uid) {
		// The request type is spelled "archieve" and "unarchieve"; this is the exact value sent in
		// typeRequest.
		return  updatePnid("archieve", null, uid, null, true); //$NON-NLS-1$
	}

	/**
	 * This method removes the archive flag for the given PnID. 
	 * @param uid
	 * @return String - results
	 */
	public String unarchivePnidDataRequest(String uid) {
		return  updatePnid("unarchieve", null, uid, null, true); //$NON-NLS-1$
	}
	

	/**
	 * 
	 * This method is a generic call request to process given request. Valid values are:
	 * save - save data, release - publish PnID, archieve - archive PnID, unarchieve - unarchive PnID
	 * @param data - byte[] to be saved
	 * @param uid - uid of the PnID
	 * @param releasePnid - true or false to indicate if the PnID should be published
	 * @return String - returns the result from the process call
	 */
	public String updatePnid(String typeRequest, byte[] data, String uid, String version, boolean releasePnid) {	
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("typeRequest", typeRequest); //$NON-NLS-1$
		hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
		hm.put("uid", uid); //$NON-NLS-1$
		// A release request sends the fixed user name UNKNOWN rather than the current user's name.
		// Every other request type uses the current user.
		if (typeRequest.equalsIgnoreCase("release")) 
			hm.put("userName", "UNKNOWN");  //$NON-NLS-1$//$NON-NLS-2$
		else
			hm.put("userName", RSMVisualRequestHelper.getUserName());  //$NON-NLS-1$
		hm.put("newStatus", releasePnid ? "released" : "editing");  //$NON-NLS-1$//$NON-NLS-2$
		hm.put("version", version);  //$NON-NLS-1$
		
		// makePnidCall never returns null: on failure it returns an empty map. A missing "result"
		// therefore becomes "" rather than an exception.
		Object obj = makePnidCall(hm, data, true).get("result"); //$NON-NLS-1$
		String str = obj != null ? obj.toString() : ""; //$NON-NLS-1$
		
		return str;
	}
	
	/**
	 * 
	 * This method deletes the PnID for the uid specified. 
	 * @param uid - uid of the PnID
	 * @param label - label of the PnID
	 */
	public String deletePnid(String uid, String label) {	
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("typeRequest", "delete"); //$NON-NLS-1$ 
		hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
		hm.put("uid", uid); //$NON-NLS-1$
		hm.put("label", label); //$NON-NLS-1$
		hm.put("version", "1");  //$NON-NLS-1$
				
		Object obj = makePnidCall(hm, null, true).get("result"); //$NON-NLS-1$
		String str = obj != null ? obj.toString() : ""; //$NON-NLS-1$
		
		return str;
	}
	
	
	/**
	 * 
	 * This method makes a pnid process request
	 * @param hm - HashMap containing request parameters
	 * @param data - data to be saved
	 * @param isFindPnids - true to refresh the active Pnid list after the call
	 * @return HashMap - results of the process call
	 */
	public HashMap<String, Object> makePnidCall(HashMap<String, String> hm, byte[] data, boolean isFindPnids) {
		HashMap<String, Object> hmOut;
		// Only one request at a time is made through this helper.
		synchronized (this) {
			
			try {
								
				// Make the actual process call.
				hmOut = makeByteMapCall(hm, data);
						
				// The list refresh happens inside the same lock as the request, so another caller
				// cannot slip a request in between the change and the refresh.
				if (isFindPnids) // Find out what Saved Pnids we have - this is a 'real' pnid change.
					findPnids();
					
			} catch (Exception e) {
				// A failed call yields an empty map, never null. Callers reading "result" get null
				// and map it to "".
				hmOut = new HashMap<String, Object>();
        		logger.log(Level.SEVERE, LogMessages.getMessage("PNID_CALL_ERROR")); //$NON-NLS-1$
				e.printStackTrace();
				

			}
		}
		return hmOut;
	}
	
	/**
	 * 
	 * This method returns the sub tree nodes for the given rsmID 
	 * @param rsmID
	 * @return ListNodeElement - the ListNodeElement for the given rsmID
	 */
	public ListNodeElement getSubTreeData(String rsmID) {
		ListNodeElement rslt = getRSMData(rsmID,"getSubTreeData"); //$NON-NLS-1$
		return rslt;
	}
	
	/**
	 * 
	 * This method returns the parent nodes for the given rsmID 
	 * @param rsmID
	 * @return ListNodeElement - the ListNodeElement for the given rsmID
	 */
	public ListNodeElement getParentNodeData(String rsmID) {
		ListNodeElement lne = getRSMData(rsmID,"getParentNodeData"); //$NON-NLS-1$
		return lne;
	}

	public ListNodeElement getUnknownNodeData(String rsmID) {
		ListNodeElement lne = getRSMData(rsmID,"getUnknownNodeData"); //$NON-NLS-1$
		return lne;
	}
	
	
	/**
	 * 
	 * This method is a generic call request to get model data for given rsmID.
	 * @param rsmID
	 * @param rqstType
	 * @return ListNodeElement - the ListNodeElement for the given rsmID
	 */
	public ListNodeElement getRSMData(String rsmID, String rqstType) {
		HashMap<String, String> hm = new HashMap<String, String>();
		ListNodeElement rslt = null;
		Object objrslt;
		try {			
			hm.put("typeRequest", rqstType); //$NON-NLS-1$ 
			hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("rsmid", rsmID); //$NON-NLS-1$
			// getUserRole().contains(adminRole) is a substring test. A role string that includes
			// the admin role name sends the admin role as userName; otherwise the static user name
			// is sent.
			String aname = getUserRole().contains(adminRole) ? adminRole : RSMVisualRequestHelper.userName;
			hm.put("userName", aname); //$NON-NLS-1$	

			objrslt = makeObjectCall(hm, null);
			// Any result that is not a ListNodeElement, including null, is logged and the method
			// returns null. Callers must handle null.
			if (objrslt == null || !(objrslt instanceof ListNodeElement)) { // bad result
				// Error
        		logger.log(Level.SEVERE, "CDIST0699E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			} else {
        		rslt = (ListNodeElement)objrslt;
			}
			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("GET_SUBTREE_ERROR"), rsmID)); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}

	/**
	 * 
	 * This method is a generic call request to get model change events for given hierarchy.
	 * @param hierarchy String to list events by
	 * @param getData boolean to get all data published (and offered (optional fields))
	 * @return ArrayList<ModelChangeLogElement>
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogData(String hierarchy, boolean getData) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for getModelEventLogData
		ArrayList<ModelChangeLogElement> rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "listEventsByHierarchy"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("getData", Boolean.toString(getData)); //$NON-NLS-1$
			hm.put("parentHierarchy", hierarchy); //$NON-NLS-1$

			objrslt = makeObjectCall(hm, null);
			// The list is cast without checking its element types, so the elements are assumed to
			// be ModelChangeLogElement.
			if (objrslt == null || !(objrslt instanceof ArrayList))  // bad result
				logger.log(Level.SEVERE, "CDIST0700E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
        	else {
        		rslt = (ArrayList)objrslt;
        		logger.log(Level.INFO, java.text.MessageFormat.format(Messages.getMessage("ModelEventLog.getHierarchyRslt"), hierarchy, rslt.size())); //$NON-NLS-1$
			}			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.getHierarchy"), hierarchy)); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}

	/**
	 * 
	 * This method is a generic call request to acknowledge change messages for given hierarchy.
	 * @param hierarchy String to acknowledge
	 * @return String return or exception string
	 */
	public String acknowledgeModelEventLogData(String hierarchy) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for acknowledgeModelEventLogData
		String rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "acknowledgeEventsByHierarchy"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("parentHierarchy", hierarchy); //$NON-NLS-1$
			String aname = getUserRole().contains(adminRole) ? adminRole : RSMVisualRequestHelper.userName;
			hm.put("userName", aname); //$NON-NLS-1$	

			objrslt = makeObjectCall(hm, null);
			if (objrslt == null || !(objrslt instanceof String))  // bad result
				logger.log(Level.SEVERE, "CDIST0823E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
        	else {
        		rslt = objrslt.toString();
        		logger.log(Level.INFO, java.text.MessageFormat.format(Messages.getMessage("ModelEventLog.acknowledgeHierarchyRslt"), hierarchy, rslt)); //$NON-NLS-1$
			}			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.acknowledgeHierarchy"), hierarchy)); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}
	
	/**
	 * 
	 * This method is a generic call request to get model change events for given rsmid.
	 * @param rsmid rsmid to list events by
	 * @param getData boolean to get all data published (and offered (optional fields))
	 * @return ArrayList<ModelChangeLogElement>
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogDataById(String rsmid, boolean getData) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for getModelEventLogData
		ArrayList<ModelChangeLogElement> rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "listEventsByRsmid"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("getData", Boolean.toString(getData)); //$NON-NLS-1$
			hm.put("rsmid", rsmid); //$NON-NLS-1$

			objrslt = makeObjectCall(hm, null);
			if (objrslt == null || !(objrslt instanceof ArrayList)) // bad result
				logger.log(Level.SEVERE, "CDIST0700E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
        	else
        		rslt = (ArrayList)objrslt;	
			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.getById"), rsmid)); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}

	/**
	 * 
	 * This method is a generic call request to list the rsmids for the given uid.
	 * @param uid uid to list rsmids by
	 * @param isPNID true is UID is a pnid uid
	 * @return ArrayList<ModelChangeLogElement>
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogDataByUID(String uid, boolean isPNID) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for getModelEventLogData
		ArrayList<ModelChangeLogElement> rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "listRsmidsForPnid"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("getData", "false"); //$NON-NLS-1$
			hm.put("isPnid", Boolean.toString(isPNID)); //$NON-NLS-1$
			hm.put("uid", uid); //$NON-NLS-1$
			hm.put("userid", RSMVisualRequestHelper.getUserName()); //$NON-NLS-1$

			objrslt = makeObjectCall(hm, null);
			if (objrslt == null || !(objrslt instanceof ArrayList)) // bad result
				logger.log(Level.SEVERE, "CDIST0700E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
        	else
        		rslt = (ArrayList)objrslt;				
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.getByUID"), uid)); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}
	
	/**
	 * 
	 * This method is a generic call request to get model change events for given user query.
	 * @param query query on userid to return events by
	 * @param getData boolean to get all data published (and offered (optional fields))
	 * @return ArrayList<ModelChangeLogElement>
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogDataByUserQuery(String query, boolean getData) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for getModelEventLogData
		ArrayList<ModelChangeLogElement> rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "listEventsByUserQuery"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("getData", Boolean.toString(getData)); //$NON-NLS-1$
			hm.put("userQuery", query); //$NON-NLS-1$

			objrslt = makeObjectCall(hm, null);
			if (objrslt == null || !(objrslt instanceof ArrayList)) // bad result
				logger.log(Level.SEVERE, "CDIST0700E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
        	else
        		rslt = (ArrayList)objrslt;	
			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.getById"), query)); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}
	
	/**
	 * 
	 * This method is a generic call request to get all model change events.
	 * @param getData boolean to get all data published (and offered (optional fields))
	 * @return ArrayList<ModelChangeLogElement>
	 */
	public ArrayList<ModelChangeLogElement> getAllModelEventLogData(boolean getData) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for getModelEventLogData
		ArrayList<ModelChangeLogElement> rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "listAllEvents"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("getData", Boolean.toString(getData)); //$NON-NLS-1$

			objrslt = makeObjectCall(hm, null);
			if (objrslt == null || !(objrslt instanceof ArrayList)) // bad result
				logger.log(Level.SEVERE, "CDIST0700E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$				
        	else
        		rslt = (ArrayList)objrslt;
			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, LogMessages.getMessage("ModelEventLog.getAllData")); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}
	
	/**
	 * 
	 * This method is a generic call request to acknowledge the given change message.
	 * @param mcle ModelChangeLogElement to acknowledge
	 * @return String return or exception string
	 */
	public String acknowledgeModelEventLogData(ModelChangeLogElement mcle) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for acknowledgeModelEventLogData
		String rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "acknowledgeEvent"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$

			objrslt = makeObjectCall(hm, mcle);
			if (objrslt == null || !(objrslt instanceof String))  // bad result
				logger.log(Level.SEVERE, "CDIST0701E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			else
        		rslt = (String)objrslt;	
			
		} catch (Exception e) {
      		// If mcle is null, building this log message throws inside the catch block, and that
      		// exception escapes the method.
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.acknowledgement"), mcle.toString())); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}

	/**
	 * 
	 * This method deletes the given change message.
	 * @param rsmid String rsmid to delete
	 * @param eventTime long eventime to delete
	 * @return String return or exception string
	 */
	public String deleteModelEventLogData(String rsmid, long eventTime) {
		HashMap<String, String> hm = new HashMap<String, String>();   // for acknowledgeModelEventLogData
		String rslt = null;
		Object objrslt;
		try {	
			hm.put("typeRequest", "deleteEventByIDAndTime"); //$NON-NLS-1$ 
			hm.put("MsgType", "MDLCHNGES"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("rsmid", rsmid); //$NON-NLS-1$
			// The event is identified by rsmid and eventTime together, with eventTime sent as a
			// decimal string.
			hm.put("eventTime", Long.toString(eventTime)); //$NON-NLS-1$

			objrslt = makeObjectCall(hm, null);
			if (objrslt == null || !(objrslt instanceof String))  // bad result
				logger.log(Level.SEVERE, "CDIST0702E", objrslt==null ? Messages.getMessage("JMSHelper.44") : objrslt.toString());	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			else
        		rslt = (String)objrslt;	
			
		} catch (Exception e) {
      		logger.log(Level.SEVERE, java.text.MessageFormat.format(LogMessages.getMessage("ModelEventLog.deleteModel"), rsmid, Long.toString(eventTime))); //$NON-NLS-1$
			e.printStackTrace();
	   }
		return rslt;
	}

		/**
		 * 
		 * This method creates the PnID based on label and current user with no parent uid
		 * @param label - Pnid label
		 * @param version - Pnid version
		 * 
		 */
		public String createPnid(String label, String version) {	
			// "n/a" is the parentUid sent when a document has no parent.
			return createPnid(label, "n/a", version); //$NON-NLS-1$
		}
		
		/**
		 * 
		 * This method creates the PnID based on label, parent uid and current user
		 * @param label - Pnid label
		 * @param parentUid - uid of the parent Pnid
		 * @param version - Pnid version
		 * 
		 */
		public String createPnid(String label, String parentUid, String version) {	
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("typeRequest", "create"); //$NON-NLS-1$ 
			hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("label", label); //$NON-NLS-1$
			hm.put("userName", RSMVisualRequestHelper.getUserName());  //$NON-NLS-1$ 
			hm.put("parentUid", parentUid);  //$NON-NLS-1$ 
			hm.put("version", version);  //$NON-NLS-1$
					
			Object obj = makePnidCall(hm, null, true).get("result"); //$NON-NLS-1$
			String str = obj != null ? obj.toString() : ""; //$NON-NLS-1$
			
			return str;
		}
		
		/**
		 * 
		 * This method copies the Pnid with given uid based on new label and current user. If releasePnid is passed as true, this 
		 * copied Pnid is set to published status.
		 * @param label - Pnid label
		 * @param uid - uid of the Pnid to be copied
		 * @param releasePnid - indicates the copied Pnid to be published
		 * 
		 */
		public String copyPnid(String label, String uid, boolean releasePnid) {	
			HashMap<String, String> hm = new HashMap<String, String>();
			hm.put("typeRequest", "copy"); //$NON-NLS-1$ 
			hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("label", label); //$NON-NLS-1$
			hm.put("userName", RSMVisualRequestHelper.getUserName());  //$NON-NLS-1$ 
			hm.put("uid", uid); //$NON-NLS-1$
			hm.put("status", releasePnid ? "released" : "editing");  //$NON-NLS-1$//$NON-NLS-2$
							
			Object obj = makePnidCall(hm, null, true).get("result"); //$NON-NLS-1$
			String str = obj != null ? obj.toString() : ""; //$NON-NLS-1$
			
			return str;
		}
		
		/**
		 * 
		 * This method query and get all active Pnids and stored in local memory 
		 * 
		 */
		public ArrayList<PnidDocument> findPnids() {	
			return findPnids(false);
		}

		/**
		 * 
		 * This method query and get all archived Pnids and stored in local memory 
		 * 
		 */
		public ArrayList<PnidDocument> findArchievedPnids() {	
			return findPnids(true);
		}
		
		/**
		 * 
		 * This method is a generic call to query all active or archived Pnids for the current user
		 * @param findArchieved - true - find archived ones, false otherwise
		 * 
		 */
		public ArrayList<PnidDocument> findPnids(boolean findArchieved) {	
			HashMap<String, String> hm = new HashMap<String, String>();
			HashMap<String, Object> rslt;  
			ArrayList<PnidDocument> list = null;
			boolean endLoop = false;
			Object obj;
			PnidDocument pnd; 
			int i;
			hm.put("typeRequest", "list"); //$NON-NLS-1$ 
			hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("userName", RSMVisualRequestHelper.getUserName()); //$NON-NLS-1$ 
			// Status "3" selects archived documents. Without it the list request returns the
			// active set.
			if (findArchieved)  // find all archieved Pnids
				hm.put("status", "3"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// The false flag matters: makePnidCall with true calls findPnids again. Passing true
			// here would recurse without end.
			rslt = makePnidCall(hm, null, false);
			list = new ArrayList<PnidDocument>();
			// Results are keyed by field name plus index; stop at the first missing uid.
			for (i=0; !endLoop && rslt != null; i++) {
				obj = rslt.get("uid" + i); //$NON-NLS-1$
				if (obj == null)
					endLoop = true;
				else {
					list.add(pnd=new PnidDocument());
					pnd.setUid(obj.toString());
					// Once a uid is present, the label, status, userName and version for the same
					// index must also be present. A missing one throws a NullPointerException,
					// because it is not caught here.
					pnd.setLabel(rslt.get("label" + i).toString()); //$NON-NLS-1$
					pnd.setStatus(rslt.get("status" + i).toString()); //$NON-NLS-1$
					pnd.setUserName(rslt.get("userName" + i).toString()); //$NON-NLS-1$
					pnd.setVersion(rslt.get("version" + i).toString()); //$NON-NLS-1$			
				}
			}
        	// The whole list is replaced even when the call failed. In that case makePnidCall
        	// returns an empty map and the cached list becomes empty, not null.
        	logger.log(Level.SEVERE, "CDIST0703I", list.size()); //$NON-NLS-1$
            if (findArchieved)
            	setArchivedList(list);
            else
                setActiveList(list);
			return list;
		}

		/**
		 * 
		 * This method gets a Pnid with given uid
		 * @param uid - uid of the Pnid to be retrieved 
		 * @return PnidDocument - the doc
		 */
		public PnidDocument getPnid(String uid) {	
			// forEdit is sent as the string "true" or "false", not as a boolean.
			return getPnidBase(uid, "true"); //$NON-NLS-1$
		}
		
		/**
		 * 
		 * This method gets a published Pnid with given uid
		 * @param uid - uid of the Pnid to be retrieved 
		 * @return PnidDocument - the doc
		 */
		public PnidDocument getPublishedPnid(String uid) {	
			return getPnidBase(uid, "false"); //$NON-NLS-1$
		}
		
		/**
		 * 
		 * This method gets a Pnid with given uid
		 * @param uid - uid of the Pnid to be retrieved
		 * @param forEdit - set true if getting a Pnid for edit 
		 * @return PnidDocument - the doc
		 */
		
		public PnidDocument getPnidBase(String uid, String forEdit) {	
			HashMap<String, String> hm = new HashMap<String, String>();
			HashMap<String, Object> rslt;  
			
			hm.put("typeRequest", "get"); //$NON-NLS-1$ 
			hm.put("MsgType", "PNID"); //$NON-NLS-1$ //$NON-NLS-2$
			hm.put("uid", uid); //$NON-NLS-1$
			hm.put("forEdit", forEdit); //$NON-NLS-1$ 
			hm.put("userName", RSMVisualRequestHelper.getUserName()); //$NON-NLS-1$			

			rslt = makePnidCall(hm, null, false);
		    PnidDocument pnd = new PnidDocument(); 
			// rslt is never null here. On failure or for a missing document there is no uid0, and
			// null is returned.
			if (rslt != null && rslt.get("uid0") != null) { //$NON-NLS-1$
				pnd.setUid(rslt.get("uid0").toString()); //$NON-NLS-1$
				pnd.setLabel(rslt.get("label0").toString()); //$NON-NLS-1$
				pnd.setStatus(rslt.get("status0").toString()); //$NON-NLS-1$
				pnd.setUserName(rslt.get("userName0").toString()); //$NON-NLS-1$
				pnd.setVersion(rslt.get("version0").toString()); //$NON-NLS-1$
				// The document body is taken as a raw byte array from data0. The other fields are
				// converted to strings.
				pnd.setData((byte[]) rslt.get("data0")); //$NON-NLS-1$
			
			} else {
				pnd = null;
			}
			return pnd;
		}
		
		/**
		 * 
		 * This method requests a dump of the documents with the given uids and prints it
		 * @param uids - uids of the documents to be dumped
		 * @param typeDocument - type of the diagram
		 * @return String - the dumped document
		 */
		
		public String dumpDocument(String uids, int typeDocument) {	
			HashMap<String, String> hm = new HashMap<String, String>();
			HashMap<String, Object> rslt;  
			String str = null;
			Object obj;
			// This takes the same monitor that makePnidCall takes again. Java locks are reentrant,
			// so the nested lock does not deadlock.
			synchronized (this) {
				
				try {
					hm.put("typeRequest", "dumpDiagram"); //$NON-NLS-1$ 
					hm.put("MsgType", "CUSTOMDIAGRAM"); //$NON-NLS-1$ //$NON-NLS-2$
					hm.put("uids", uids); //$NON-NLS-1$
					hm.put("typeDiagram", Integer.toString(typeDocument)); //$NON-NLS-1$ 
					rslt = makePnidCall(hm, null, false);	
   	            	obj = rslt.get("result"); //$NON-NLS-1$
   	        		str = obj != null ? obj.toString() : ""; //$NON-NLS-1$
   	        		System.out.println("#################################A Dumped Document That Was Read#################################");
   	        		System.out.println(str);
   
				} catch (Exception e) {
					System.out.println("dumpDocument exception "+e.toString());
					logger.log(Level.SEVERE, str);
					e.printStackTrace();
				}
			}
			return str;
		}


		/**
		 * @return List - the Pnid documents
		 */
		public ArrayList<PnidDocument> getActiveList() {
			// The list is loaded lazily on first access. After a failed load it is an empty list,
			// so no retry happens until findPnids runs again.
			if (activeList==null)
				findPnids();
			return activeList;
		}
		
		/**
		 * @return List - the Pnid documents
		 */
		public ArrayList<PnidDocument> getArchivedList() {
			if (archivedList==null)
				findArchievedPnids();
			return archivedList;
		}
		
		/**
		 * @param List - the Pnid documents to set
		 */
		public void setArchivedList(ArrayList<PnidDocument> list) {
			archivedList =  list;
		}
		
		/**
		 * @param List - the Pnid documents to set
		 */
		public void setActiveList(ArrayList<PnidDocument> list) {
			activeList =  list;
		}
		

		/**
		 * @return String - the user role
		 */
		public String getUserRole() {
			return userRole;
		}
		

		/**
		 * @param userRole - the user role to set.
		 * Use "" for normal users or the predeclared roles above to get an advanced role
		 */
		public void setUserRole(String userRole) {
			this.userRole = userRole;
       		logger.log(Level.INFO, "CDIST0704I", userRole); //$NON-NLS-1$
		}

		
		public String getRamUID() {
			return ramUID;
		}
		public void setRamUID(String ramUID) {
			this.ramUID = ramUID;
		}


		/**
		 * Both accessors return the same single instance.
		 */
		public static synchronized JMSHelper getDefault() {
			return JMSHelper.getDefault_2();
		}


}
