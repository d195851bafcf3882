package com.ibm.frameworks.industrial.studio.ui.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.Messages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.util.IIFProgressMonitorAsync;

import ilog.views.dashboard.IlvDashboardDiagram;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * Singleton helper for connectivity diagram requests. It keeps two caches: connlist, the documents
 * from the last find plus those created since, and createdConnectivityList, the diagrams created
 * in this session, each matched to its dashboard diagram.
 */
public class ConnectivityDiagramJMSHelper extends JMSHelper {
	
	private static final Logger logger = Logger.getLogger(
            ConnectivityDiagramJMSHelper.class.getCanonicalName(), "com.ibm.frameworks.industrial.studio.log_IndFrwksVizServices");

    private static ConnectivityDiagramJMSHelper idefault = null;
    public static final int EDITED_STATUS = 2;
    private ArrayList<PnidDocument> connlist = null;
    private ArrayList<ConnectivityDiagramData> createdConnectivityList = new ArrayList<ConnectivityDiagramData>();

	public class ConnectivityDiagramData{
		private String diagramName;
		private String diagramUID;
		private IlvDashboardDiagram dashboardDiagram;

		public String getDiagramName() {
			return diagramName;
		}
		
		public void setDiagramName(String diagramName) {
			this.diagramName = diagramName;
		}
		
		public String getDiagramUID() {
			return diagramUID;
		}
		
		public void setDiagramUID(String diagramUID) {
			this.diagramUID = diagramUID;
		}
		public IlvDashboardDiagram getDashboardDiagram() {
			return dashboardDiagram;
		}
		
		public void setDashboardDiagram(IlvDashboardDiagram dashboardDiagram) {
			this.dashboardDiagram = dashboardDiagram;
		}
	}
	/**
     * constructor
     */
    protected ConnectivityDiagramJMSHelper() {
    }

    /**
     * getDefault - returns the helper as a singleton.
     * 
     * @return the shared helper
     */
    public static synchronized ConnectivityDiagramJMSHelper getDefault() {
		// The method is synchronized, so concurrent first calls still produce a single instance.
		if (idefault == null) {
		   idefault = new ConnectivityDiagramJMSHelper();
		}
		return idefault;
    
    }

    /** The same singleton, under the name most callers use. */
    public static synchronized ConnectivityDiagramJMSHelper getDefault_3() {
        return getDefault();
    }
	
	/**
     * Deletes the connectivity diagram and removes it from the cached lists.
     */
	public String archiveConnectivityDiagram(byte[] data, String uid, String owner, String name) {
	
		// With no data given, the stored diagram is fetched first. If that fetch fails,
		// getConnectivityDiagram returns null and the next line throws NullPointerException before
		// anything is deleted.
		if (data == null) {
			PnidDocument doc = getConnectivityDiagram(uid);
			data = doc.getData();
		}
		String result = deleteConnectivityDiagram(uid);
		// Both caches are cleared whatever the delete result was, even when
		// deleteConnectivityDiagram returned null after a failure.
		removeCDFromList(uid, name);
		removeFromConnectivityList(uid);
		return result;
	}
   
	/**
     * Sends a delete request for the connectivity diagram with the given uid.
     */
	public String deleteConnectivityDiagram(String uid) {
	
		HashMap<String, String> hm = new HashMap<String, String>();
		HashMap<String, Object> hmOut;

		String result = null;

		// Request-building methods lock on the helper, so only one request is in flight at a time.
		synchronized (this) {
			try {
				hm.put("typeRequest", "deleteConnectivityDiagram");
				hm.put("MsgType", "CONNECTIVITYDIAGRAM");
				hm.put("uid", uid);
				hm.put("version", "1");

				hmOut = makePnidCall(hm, null, false);
  			
				Object obj = hmOut.get("result");
				// A missing result becomes "". Null is returned only when the call threw.
				result = obj != null ? obj.toString() : "";
				// Dropping the uid from the created list means getRsmIdForDiagram no longer finds
				// this diagram.
				removeFromConnectivityList(uid);
			} catch (Exception e) {
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages
						.getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
						new Object[] { uid }));
				e.printStackTrace();
			}
		}
		return result;
	}
  	
	private void removeCDFromList(String uid, String folderName) {
		ArrayList<PnidDocument> connLst = getConnlist();
		for(int i = 0; connLst != null && i < connLst.size(); i++) {
			// uid comparison ignores case. Only the first match is removed. A document with a null
			// uid throws here.
			if(connLst.get(i).getUid().equalsIgnoreCase(uid)) {
				connLst.remove(connLst.get(i));
				break;
			}
		}
	}	
	
	private void removeFromConnectivityList(String uid) {
		for(int i = 0; i < createdConnectivityList.size(); i++) {
			// A created entry always has its uid set by getDiagamObject, so getDiagramUID is never
			// null here.
			if(createdConnectivityList.get(i).getDiagramUID().equalsIgnoreCase(uid)) {
				createdConnectivityList.remove(i);
				break;
			}
		}		
	}
  	
	/**
     * Saves the connectivity diagram with the default user and "editing" status.
     */
	public String saveConnectivityDiagram(byte[] data, String uid, String attachPoint) {
	
		return saveConnectivityDiagram(
			data,
			uid,
			"UNKNOWN",
			"editing",
			attachPoint);
	}
  	
	/**
     * Sends a save request with the diagram data for the given uid.
     */
	public String saveConnectivityDiagram(
		byte[] data,
		String uid,
		String userName,
		String status,
		String attachPoint) {
	
		HashMap<String, String> hm = new HashMap<String, String>();
		HashMap<String, Object> hmOut;

		String result = null;

		synchronized (this) {
			try {
				hm.put("typeRequest", "saveConnectivityDiagram");
				hm.put("MsgType", "CONNECTIVITYDIAGRAM");
				hm.put("uid", uid);
				// The userName parameter is not used: the request always sends "UNKNOWN".
				hm.put("userName", "UNKNOWN");
				hm.put("attachPoint", attachPoint);
				hm.put("newStatus", status);
				hm.put("version", "1");
  			
				hmOut = makePnidCall(hm, data, false);
  			
				Object obj = hmOut.get("result");
				result = obj != null ? obj.toString() : "";
				removeFromConnectivityList(uid);
			} catch (Exception e) {
				logger.log(Level.SEVERE, MessageFormat.format(LogMessages
						.getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
						new Object[] { uid }));
				e.printStackTrace();
			}
		}
		return result;
	}
  	
	/**
     * Creates a connectivity diagram with the default user and no parent.
     */
	public String createConnectivityDiagram(String label, String attachPoint) {

		return createConnectivityDiagram(label, "UNKNOWN", "n/a", attachPoint);
	}
  	/**
  	 * Create a class to hold in the created diagram list  
  	 * @param name
  	 * @param uid
  	 * @return
  	 */
	private ConnectivityDiagramData getDiagamObject(String name, String uid) {
		ConnectivityDiagramData cdd = new ConnectivityDiagramData();
		cdd.setDiagramName(name);
  		cdd.setDiagramUID(uid);
  		
		return cdd;
	}
	
  	
	/**
     * Sends a create request and records the new diagram in the cached lists.
     */
	public String createConnectivityDiagram(
			String label,
			String userName,
			String parentUid,
			String attachPoint) {
	
		HashMap<String, String> hm = new HashMap<String, String>();
		HashMap<String, Object> hmOut;

		String result = null;

		synchronized (this) {
			try {
				hm.put("typeRequest", "createConnectivityDiagram");
				hm.put("MsgType", "CONNECTIVITYDIAGRAM");
				hm.put("label", label);
				hm.put("attachPoint", attachPoint);
				// userName is ignored here as well, and "UNKNOWN" is always sent.
				hm.put("userName", "UNKNOWN");
				hm.put("parentUid", parentUid);
    			
				hmOut = makePnidCall(hm, null, false);
    			
				Object obj = hmOut.get("result");
				result = obj != null ? obj.toString() : "";
    			
				// The new document is cached only if the list was already loaded and the server
				// returned a non-blank uid. If connlist is null, the next getConnlist reloads
				// everything from the server anyway.
				if (connlist != null && result != null && result.trim().length() > 0) {
					PnidDocument doc = new PnidDocument();
					doc.setAttachPoint(attachPoint);
					doc.setLabel(label);
					doc.setUid(result);
					connlist.add(doc);
					createdConnectivityList.add(getDiagamObject(label, result));
				}
			} catch (Exception e) {
			    logger.log(Level.SEVERE, MessageFormat.format(LogMessages
			    		.getMessage("CREATE_CONNECTIVITY_DIAGRAM_ERROR"),
						new Object[] { label }));
				e.printStackTrace();
			}
		}
		return result;
	}
  	
	/**
     * Fetches all connectivity diagrams and caches them as the current list.
     */
	public ArrayList<PnidDocument> findConnectivityDiagrams() {
	    
		ArrayList<PnidDocument> list = null;
		HashMap<String, String> hm = new HashMap<String, String>();
		HashMap<String, Object> hmOut = null;
		boolean endLoop = false;

		synchronized (this) {
			try {
				hm.put("typeRequest", "findConnectivityDiagrams");
				hm.put("MsgType", "CONNECTIVITYDIAGRAM");
  			
				hmOut = makePnidCall(hm, null, false);
  			
				PnidDocument pnd = null;
  			
				list = new ArrayList<PnidDocument>();
  			
				int i = 0;
  			
				// The response is a flat map with indexed keys: uid0, label0, uid1, and so on.
				// Reading stops at the first missing uidN, so a gap in the numbering hides every
				// entry after it. If a uidN is present, its label, status, userName, version and
				// attachPoint must also be present, or toString throws and the whole list is
				// discarded.
				while (!endLoop) {
  				
					Object obj = hmOut.get("uid" + i);
  				
					if (obj == null) {
						endLoop = true;
					} else {
						list.add(pnd = new PnidDocument());
  					
						pnd.setUid(obj.toString());
						pnd.setLabel(hmOut.get("label" + i).toString());
						pnd.setStatus(hmOut.get("status" + i).toString());
						pnd.setUserName(hmOut.get("userName" + i).toString());
						pnd.setVersion(hmOut.get("version" + i).toString());
						pnd.setAttachPoint(hmOut.get("attachPoint" + i).toString());
					}
					i++;
				}
  			
				// The cache is replaced only on success. After a failure connlist keeps its old
				// value, but the method returns the partly built list, or null if the call itself
				// failed.
				setConnlist(list);
  			
			} catch (Exception e) {
				logger.log(Level.WARNING,
						LogMessages.getMessage("FIND_CONNECTIVITY_DIAGRAMS_ERROR"));
				e.printStackTrace();
			}
		}
		return list;
	}
  	
	/**
     * Fetches the connectivity diagram with the given uid, including its data.
     */
	public PnidDocument getConnectivityDiagram(String uid) {
	
		HashMap<String, String> hm = new HashMap<String, String>();
		HashMap<String, Object> hmOut;

		PnidDocument pnd = null;

		synchronized (this) {
			try {
				hm.put("typeRequest", "getConnectivityDiagram");
				hm.put("MsgType", "CONNECTIVITYDIAGRAM");
				hm.put("uid", uid);
				hm.put("forEdit", "true");
    			
				hmOut = makePnidCall(hm, null, false);
    			
				pnd = new PnidDocument();
    			
				// This response uses the same indexed keys as findConnectivityDiagrams but only
				// index 0. attachPoint is not read. After a failure, the partly filled pnd is
				// still returned.
				pnd.setUid(hmOut.get("uid0").toString());
				pnd.setLabel(hmOut.get("label0").toString());
				pnd.setStatus(hmOut.get("status0").toString());
				pnd.setUserName(hmOut.get("userName0").toString());
				pnd.setVersion(hmOut.get("version0").toString());
				pnd.setData((byte[]) hmOut.get("data0"));
			} catch (Exception e) {
			    logger.log(Level.WARNING, MessageFormat.format(LogMessages
			    		.getMessage("GET_CONNECTIVITY_DIAGRAM_ERROR"),
						new Object[] { uid }));
				e.printStackTrace();
			}
		}
		return pnd;
	}
  	
	/**
     * Requests the object graph dump for the given ids and shows it in a dialog.
     * Outside studio-only mode, the RDF creation result is awaited in a
     * background thread and reported in a message dialog.
     */
	public String dumpConnectivityDiagrams(final IIFProgressMonitorAsync pma,
			String ids,
			boolean isStudioOnlyDisplay, final String cdNames) {
  		
		HashMap<String, String> hm = new HashMap<String, String>();
		HashMap<String, Object> hmOut;

		String result = null;

		synchronized (this) {
			try {
    			
				pma.updateProgress(50);
    			
				hm.put("typeRequest", "dumpObjectGraphByID");
				hm.put("MsgType", "CONNECTIVITYDIAGRAM");
				hm.put("ids", ids);
				hm.put("studioOnlyDisplay", Boolean.toString(isStudioOnlyDisplay));
    			
				hmOut = makePnidCall(hm, null, false);
    			
				Object obj = hmOut.get("result");
				// correlid is required, and a missing value throws before any dialog is shown.
				final String correlid = hmOut.get("correlid").toString();
    			
				result = obj != null ? obj.toString() : "";
    			
				logger.log(Level.INFO, "CDIST0695I", result);
    			
				// The RDF status is awaited on a background thread so the result dialog below is
				// not held up. The correlid ties the reply to this request.
				if (!isStudioOnlyDisplay && isValidString(correlid) && isValidString(result)) {
    				
					Runnable rdfCreationRunnable = new Runnable() {
						@Override
						public void run() {
							HashMap<String, String> rdfResults = getTextResponse(correlid, getRdfCreationTimeout());
							String status = rdfResults.get("status");
							String data = rdfResults.get("data");
							if (isValidString(data)) {
								int msgType;
								if (isValidString(status)) {
									//This first checks if the error dialog should be displayed instead
									if (status.trim().equalsIgnoreCase("error")) {
										msgType = JOptionPane.ERROR_MESSAGE;
									} else {
										msgType = JOptionPane.INFORMATION_MESSAGE;
									}
								} else {
									msgType = JOptionPane.INFORMATION_MESSAGE;
								}
								// status is reused here as the message header. The raw status
								// value is not shown.
								status = "Result for diagrams " + cdNames + "\n";
								JOptionPane.showMessageDialog(null, status + data, "RDF Creation Status", msgType);
							}
						}
					};
					Thread th = new Thread(rdfCreationRunnable, "");
					th.start();
				}
    			
				JTextArea jta = new JTextArea(40, 100);
				jta.setText(result);
				JScrollPane jScrollPane = new JScrollPane(jta,
						ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
						ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    			
				// The progress monitor is closed before the dialog opens. The dialog is not modal,
				// so setVisible returns at once and the lock is not held while it stays open.
				pma.closeMonitor();
    			
				JOptionPane jop = new JOptionPane(new Object[] { jScrollPane },
						JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION,
						null, null, null);
				JDialog dialog = jop.createDialog(null, Messages
						.getMessage("OBJECT_GRAPH_TITLE"));
				dialog.setSize(300, 350);
				dialog.setResizable(true);
				dialog.setModal(false);
				dialog.setVisible(true);
    			
				// Runs while the dialog is still open, holding the lock.
				findPnids();
			} catch (Exception e) {
				logger.log(Level.SEVERE, LogMessages.getMessage("DUMP_CONNECTIVITY_DIAGRAM_ERROR"));
				pma.closeMonitor();
				e.printStackTrace();
			}
		}
		return result;
	}
  	
	public PnidDocument getPNIDById(String id) {
		ArrayList<PnidDocument> aList = getConnlist();
		// A null or blank id returns null without searching. getConnlist is called before this
		// check, so it may still trigger a load.
		if (aList == null || id == null || id.trim().length() < 1) {
			return null;
		}

		for (int i = 0; i < aList.size(); i++) {
			if (((PnidDocument) aList.get(i)).getUid().equalsIgnoreCase(id)) {
				return (PnidDocument) aList.get(i);
			}
		}
		return null;
    }
    
	public ArrayList<PnidDocument> getConnlist() {
		// Lazy load. If the find fails, this can still return null.
		if (connlist == null) {
			findConnectivityDiagrams();
		}
		return connlist;
    }

	public void setConnlist(ArrayList<PnidDocument> connlist) {
		this.connlist = connlist;
	}

	public void updateConnectivityList(String name, IlvDashboardDiagram dd) {
		for(int i = 0; i < getCreatedConnectivityList().size(); i++) {
			// Matches on name ignoring case, so duplicate names update only the first entry.
			if(getCreatedConnectivityList().get(i).getDiagramName().equalsIgnoreCase(name)) {
				getCreatedConnectivityList().get(i).setDashboardDiagram(dd);
				break;
			}
		}		
	}

	/**
	 * Find the previously stored RSMID for this particular node graph diagram
	 * in the stored list 
	 * @param dashboardDiagram
	 * @return the stored RSMID, or null if none matches
	 */
	public String getRsmIdForDiagram(IlvDashboardDiagram dashboardDiagram) {
		String rtValue = null;

		for(int i = 0; i < getCreatedConnectivityList().size(); i++) {
			// An entry whose dashboard diagram was never set is skipped.
			if(getCreatedConnectivityList().get(i).getDashboardDiagram() != null
					&& getCreatedConnectivityList().get(i).getDashboardDiagram().equals(dashboardDiagram)) {
				rtValue = getCreatedConnectivityList().get(i).getDiagramUID();
				break;
			}
		}
		return rtValue;
	}

	public ArrayList<ConnectivityDiagramData> getCreatedConnectivityList() {
		return createdConnectivityList;
	}
}
