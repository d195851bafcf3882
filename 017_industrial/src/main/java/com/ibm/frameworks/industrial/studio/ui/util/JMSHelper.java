/*
 * Builds request maps of string keys, always including typeRequest and MsgType, and passes them
 * with an optional payload to the inherited makeByteMapCall or makeObjectCall. Replies are shaped
 * into result strings, PnidDocument objects, ListNodeElement trees or lists of
 * ModelChangeLogElement. PNID requests that change data go through makePnidCall with isFindPnids
 * set, which re-runs findPnids under the instance lock and so refreshes the cached list field
 * after each change. The userRole field decides which user name RSM tree requests carry. Caught
 * exceptions are logged and yield an empty map or a null result instead of propagating.
 */
package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.ExceptionListener;
import javax.jms.MessageListener;

/**
 * One shared instance is obtained through getDefault, and ModelFileJMSHelper extends this class to
 * reuse its request methods.
 */
public class JMSHelper extends JMSBaseHelper implements MessageListener, ExceptionListener {

	private static Logger logger = Logger.getLogger(JMSHelper.class.getName());

	// treat as a singleton
	private static JMSHelper idefault = null;

	/**
	 * Of these role names, only adminRole is tested in the code here, in getRSMData.
	 */
	public static final String adminRole = "studioAdmin";
	public static final String pnidViewRole = "studioPnidViewer";
	public static final String pnidEditRole = "studioPnidEditor";
	public static final String modelEditRole = "studioModelEditor";
	public static final String modelAdminRole = "studioModelAdmin";
	
	private String ramUID = null;
	/**
	 * Starts as adminRole, so until setUserRole is called, getRSMData sends adminRole as the user
	 * name.
	 */
	private String userRole = adminRole;
	/**
	 * Cached result of the last findPnids call; it stays null until the first call, which getList
	 * makes on demand.
	 */
	private ArrayList<PnidDocument> list = null;

	protected JMSHelper() {
		super();
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance; the JVM vendor and
	 * version are printed only when that instance is created.
	 */
	public static synchronized JMSHelper getDefault() {
		if (idefault == null) {
			idefault = new JMSHelper();
			System.out.println("********************************************************************************************");
			System.out.println("vendor: " + System.getProperty("java.vendor"));
			System.out.println("version: " + System.getProperty("java.version"));
			System.out.println("********************************************************************************************");
		}
		return idefault;
	}

	/**
	 * Defaults to version "1" with releasePnid false, which sends newStatus "editing".
	 */
	public String savePnid(byte[] data, String uid) {
		return savePnid(data, uid, "1", false);
	}

	public String savePnid(byte[] data, String uid, String version, boolean releasePnid) {
		return updatePnid("save", data, uid, version, releasePnid);
	}

	/**
	 * A release carries no data and a null version, and it still sends newStatus "released"
	 * because releasePnid is true.
	 */
	public String publishPnid(String uid) {
		return updatePnid("release", null, uid, null, true);
	}

	/**
	 * The typeRequest strings here and in unarchivePnidDataRequest are sent verbatim as spelled.
	 */
	public String archivePnidDataRequest (String uid) {
		return updatePnid("archieve", null, uid, null, true);
	}

	public String unarchivePnidDataRequest (String uid) {
		return updatePnid("unarchieve", null, uid, null, true);
	}

	/**
	 * A "release" request, matched ignoring case, sends the fixed user name "UNKNOWN" in place of
	 * the current user. The answer is read from the "result" entry of the reply map, and the
	 * cached list is refreshed because isFindPnids is true.
	 */
	public String updatePnid(String typeRequest, byte[] data, String uid, String version, boolean releasePnid) {
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("typeRequest",typeRequest);
		hm.put("MsgType","PNID");
		hm.put("uid", uid);
		if (typeRequest.equalsIgnoreCase("release")) {
			hm.put("userName", "UNKNOWN");
		} else {
			hm.put("userName", RSMVisualRequestHelper.getUserName());
		}
		hm.put("newStatus", releasePnid ? "released" : "editing");
		hm.put("version",version);
		return makePnidCall(hm,data,true).get("result").toString();	
	}
	
	/**
	 * Deletion sends the label together with the uid and always uses version "1".
	 */
	public String deletePnid(String uid, String label) {
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("typeRequest","delete");
		hm.put("MsgType","PNID");
		hm.put("uid", uid);
		hm.put("label", label);
		hm.put("version","1");
		return makePnidCall(hm,null,true).get("result").toString();		
	}

	/**
	 * synchronized(this) serializes the remote call together with the follow-up findPnids.
	 * findPnids calls back into this method with isFindPnids false, so the refresh does not
	 * recurse, and the reentrant lock lets that nested call proceed. On any exception the method
	 * returns an empty map, in which every key reads as null.
	 */
	public HashMap<String, Object> makePnidCall(HashMap<String,String> hm, byte[] data, boolean isFindPnids) {
		HashMap<String,Object> hmOut;
		synchronized(this) {
			try {
                
				hmOut = makeByteMapCall(hm, data);                
			
				if (isFindPnids) {
					findPnids();
				}
			} catch (Exception e) {
				hmOut = new HashMap<String,Object>();
				logger.log(Level.SEVERE , LogMessages.getMessage("PNID_CALL_ERROR")); //$NON-NLS-1$
				e.printStackTrace();
			} 
		}
		return hmOut;
	}
	
	/**
	 * This method and the two wrappers below differ only in the typeRequest name they pass to
	 * getRSMData.
	 */
	public ListNodeElement getSubTreeData(String rsmID) {
		ListNodeElement rslt = getRSMData(rsmID, "getSubTreeData");
		return rslt;
	}
	
	public ListNodeElement getParentNodeData(String rsmID) {
		ListNodeElement lne = getRSMData(rsmID, "getParentNodeData");
		return lne;
	}

	public ListNodeElement getUnknownNodeData(String rsmID) {
		ListNodeElement lne = getRSMData(rsmID, "getUnknownNodeData");
		return lne;
	}

	/**
	 * The user name is read directly from RSMVisualRequestHelper.userName. It is replaced by
	 * adminRole whenever the role string contains it as a substring, so a role of
	 * "studioAdmin,studioPnidViewer" also counts. Only a ListNodeElement reply is returned; any
	 * other reply is printed and yields null, as does an exception.
	 */
	public ListNodeElement getRSMData(String rsmID, String rqstType) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ListNodeElement rslt = null;
		try {
			hm.put("typeRequest",rqstType);
			hm.put("MsgType","PNID");
			hm.put("rsmid", rsmID);
			String aname = (RSMVisualRequestHelper.userName);
			if (getUserRole().contains(JMSHelper.adminRole))
				aname = JMSHelper.adminRole;
			hm.put("userName", aname);
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof ListNodeElement))
				rslt = (ListNodeElement) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.43") +
						(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("GET_SUBTREE_ERROR"), rsmID)); //$NON-NLS-1$
			e.printStackTrace();
		}
		return rslt;
	}
	
	
	
	/**
	 * getData is sent as "true" or "false". The cast checks only that the reply is an ArrayList,
	 * not the type of its elements, and any other reply gives null.
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogData(String hierarchy, boolean getData) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			hm.put("typeRequest","listEventsByHierarchy");
			hm.put("MsgType","MDLCHNGES");
			hm.put("getData", Boolean.toString(getData));
			hm.put("parentHierarchy", hierarchy);
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof ArrayList<?>))
				rslt = (ArrayList) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.42") + 
						(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("ModelEventLog.getHierarchy"), hierarchy)); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}
	
	/**
	 * Same request shape as getModelEventLogData, but selected by the rsmid key instead of
	 * parentHierarchy.
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogDataById(String rsmid, boolean getData) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			hm.put("typeRequest","listEventsByRsmid");
			hm.put("MsgType","MDLCHNGES");
			hm.put("getData", Boolean.toString(getData));
			hm.put("rsmid", rsmid);
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof ArrayList<?>))
				rslt = (ArrayList) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.42") + 
					(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("ModelEventLog.getById"), rsmid)); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}
	
	/**
	 * getData is always sent as "false". isPNID travels as the isPnid flag, and the current user
	 * goes under the key userid.
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogDataByUID(String uid, boolean isPNID) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			hm.put("typeRequest","listRsmidsForPnid");
			hm.put("MsgType","MDLCHNGES");
			hm.put("getData", "false");
			hm.put("isPnid", Boolean.toString(isPNID));
			hm.put("uid", uid);
			hm.put("userid", RSMVisualRequestHelper.getUserName());
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof ArrayList<?>))
				rslt = (ArrayList) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.42") + 
							(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("ModelEventLog.getByUID"), uid)); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}
	
	/**
	 * The query string is passed through unchanged under userQuery.
	 */
	public ArrayList<ModelChangeLogElement> getModelEventLogDataByUserQuery(String query, boolean getData) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			hm.put("typeRequest","listEventsByUserQuery");
			hm.put("MsgType","MDLCHNGES");
			hm.put("getData", Boolean.toString(getData));
			hm.put("userQuery", query);
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof ArrayList<?>))
				rslt = (ArrayList) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.42") + 
					(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("ModelEventLog.getById"), query)); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}
	
	/**
	 * Has no selection key, so only the getData flag shapes the request.
	 */
	public ArrayList<ModelChangeLogElement> getAllModelEventLogData(boolean getData) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			hm.put("typeRequest","listAllEvents");
			hm.put("MsgType","MDLCHNGES");
			hm.put("getData", Boolean.toString(getData));
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof ArrayList<?>))
				rslt = (ArrayList) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.42") + 
							(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , LogMessages.getMessage("ModelEventLog.getAllData")); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}
	
	/**
	 * The element itself is the payload object of makeObjectCall. A String reply is returned, and
	 * anything else is printed and yields null.
	 */
	public String acknowledgeModelEventLogData(ModelChangeLogElement mcle) {
		HashMap<String,String> hm = new HashMap<String,String>();
		String rslt = null;
		try {
			hm.put("typeRequest","acknowledgeEvent");
			hm.put("MsgType","MDLCHNGES");
			Object objrslt = makeObjectCall(hm, mcle);
			if ((objrslt != null) && (objrslt instanceof String))
				rslt = (String) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.41") + 
						(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("ModelEventLog.acknowledgement"), mcle.toString())); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}
	
	/**
	 * eventTime is sent as a decimal string, so 1500L becomes "1500". Together with rsmid it
	 * selects the event.
	 */
	public String deleteModelEventLogData(String rsmid, long eventTime) {
		HashMap<String,String> hm = new HashMap<String,String>();
		String rslt = null;
		try {
			hm.put("typeRequest","deleteEventByIDAndTime");
			hm.put("MsgType","MDLCHNGES");
			hm.put("rsmid", rsmid);
			hm.put("eventTime", Long.toString(eventTime));
			Object objrslt = makeObjectCall(hm, null);
			if ((objrslt != null) && (objrslt instanceof String))
				rslt = (String) objrslt;
			else
				System.out.println(Messages.getMessage("JMSHelper.40") + 
						(objrslt == null ? Messages.getMessage("JMSHelper.44") : objrslt.toString())); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			logger.log(Level.SEVERE , MessageFormat.format(LogMessages.getMessage("ModelEventLog.deleteModel"), rsmid, Long.toString(eventTime))); //$NON-NLS-1$
			e.printStackTrace();			
		}
		return rslt;		
	}	
	
	/**
	 * "n/a" is sent as parentUid when no parent is given.
	 */
	public String createPnid(String label,String version ) {
		return createPnid(label,"n/a",version);
	}
	
	public String createPnid(String label, String parentUid,String version ) {
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("typeRequest","create");
		hm.put("MsgType","PNID");
		hm.put("label", label);
		hm.put("userName", RSMVisualRequestHelper.getUserName());
		hm.put("parentUid", parentUid);
		hm.put("version",version);
		return makePnidCall(hm,null,true).get("result").toString();	
	}
	
	/**
	 * Unlike updatePnid, the copy's state goes under the key "status" rather than "newStatus".
	 */
	public String copyPnid(String label, String uid, boolean releasePnid) {
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("typeRequest","copy");
		hm.put("MsgType","PNID");
		hm.put("label", label);
		hm.put("userName", RSMVisualRequestHelper.getUserName());
		hm.put("uid",uid);
		hm.put("status", releasePnid ? "released" : "editing");
		return makePnidCall(hm,null,true).get("result").toString();	
	}
	public ArrayList<PnidDocument> findPnids () {
		return findPnids(false);
	}
	
	public ArrayList<PnidDocument> findArchievedPnids () {
		return findPnids(true);
	}
	
	/**
	 * Archived searches add status "3". The reply is a flat map indexed by suffix, and the loop
	 * reads uid0, uid1 and so on, stopping at the first index with no uid. For example, a reply
	 * holding uid0 and uid1 yields two documents and ends at i=2. A gap such as uid0 then uid2
	 * stops at 1, so uid2 is not read. The local list hides the field, which setList then
	 * overwrites, so an archived search also replaces the cached list. A failed call gives an
	 * empty map and an empty list.
	 */
	public ArrayList<PnidDocument> findPnids (boolean findArchieved) {
		HashMap<String,String> hm = new HashMap<String,String>();
		ArrayList<PnidDocument> list = null;
		boolean endLoop = false;
		hm.put("typeRequest","list");
		hm.put("MsgType","PNID");
		hm.put("userName", RSMVisualRequestHelper.getUserName());
		if (findArchieved) {
			hm.put("status", "3");
		}
		HashMap<String,Object> rslt = makePnidCall(hm,null,false);
		PnidDocument pnd;
		list = new ArrayList<PnidDocument>();
		int i = 0;	
		while (!endLoop) {
			Object obj = rslt.get("uid"+i);
			if (obj == null) {
				endLoop = true;
			} else {
				list.add(pnd = new PnidDocument());
			    pnd.setUid(obj.toString());
			    pnd.setLabel(rslt.get("label"+i).toString());
			    pnd.setStatus(rslt.get("status"+i).toString());
			    pnd.setUserName(rslt.get("userName"+i).toString());
			    pnd.setVersion(rslt.get("version"+i).toString());
			}
			i++;
		}
		System.out.println(Messages.getMessage("JMSHelper.78") + list.size()); //$NON-NLS-1$
		setList(list);
		return list;
	}
	
	
	/**
	 * forEdit is "true" here and "false" in getPublishedPnid.
	 */
	public PnidDocument getPnid(String uid) {
		return getPnidBase(uid, "true");
	}

	public PnidDocument getPublishedPnid(String uid) {
		return getPnidBase(uid, "false");
	}

	/**
	 * forEdit is sent as the string "true" or "false". A failed call leaves the map empty, and
	 * null is returned.
	 */
	public PnidDocument getPnidBase(String uid, String forEdit) {
		// Only the entries with index 0 are read. data0 is cast directly to byte[], and the other
		// fields go through toString.
		HashMap<String,String> hm = new HashMap<String,String>();
		hm.put("typeRequest","get");
		hm.put("MsgType","PNID");
		hm.put("uid", uid);
		hm.put("forEdit",forEdit);
		hm.put("userName", RSMVisualRequestHelper.getUserName());
		HashMap<String,Object> rslt = makePnidCall(hm,null,false);
		if (rslt == null || rslt.get("uid0") == null)
			return null;
		PnidDocument pnd = new PnidDocument();
	    pnd.setUid(rslt.get("uid0").toString());
	    pnd.setLabel(rslt.get("label0").toString());
	    pnd.setStatus(rslt.get("status0").toString());
	    pnd.setUserName(rslt.get("userName0").toString());
	    pnd.setVersion(rslt.get("version0").toString());
	    pnd.setData((byte[])rslt.get("data0"));
		return pnd;
	}

	/**
	 * @return the list
	 */
	public ArrayList<PnidDocument> getList() {
		// findPnids assigns the field through setList, so after this call the field holds the
		// fresh list.
		if (list == null) {
			findPnids();
		}
		return list;
	}

	public void setList(ArrayList<PnidDocument> list) {
		this.list = list;
	}

	public String getUserRole() {
		return userRole;
	}

	/**
	 * Prints each new role to standard output.
	 */
	public void setUserRole(String userRole) {
		this.userRole = userRole;
		System.out.println("userRole: " + userRole);
	}

	public String getRamUID() {
		return ramUID;
	}

	public void setRamUID(String ramUID) {
		this.ramUID = ramUID;
	}

}
