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

/**
 * Singleton client for connectivity-diagram requests, sent as "CONNECTIVITYDIAGRAM" messages
 * through the inherited makePnidCall. It keeps two caches: connlist, the full diagram list, and
 * createdConnectivityList, the diagrams created in this session.
 */
public class ConnectivityDiagramJMSHelper extends JMSHelper {

	private static Logger logger = Logger.getLogger(ConnectivityDiagramJMSHelper.class
			.getName());

	private static ConnectivityDiagramJMSHelper idefault = null;
	
	public static final int EDITED_STATUS = 2;
	
	private ArrayList<PnidDocument> connlist = null;
	
	private ArrayList<ConnectivityDiagramData> createdConnectivityList = new ArrayList<ConnectivityDiagramJMSHelper.ConnectivityDiagramData>();

	protected ConnectivityDiagramJMSHelper() {
	
		
	}

	/**
	 * Lazily builds the single instance and copies the SIB bus, port, host and endpoints from the
	 * base helper once. Later changes to the base helper are not picked up here.
	 */
	public static synchronized ConnectivityDiagramJMSHelper getDefault_2() {
		if (idefault == null){
		
				idefault = new ConnectivityDiagramJMSHelper();	
				
				//Set default values as required for connection
				idefault.setSibBusName(JMSHelper.getDefault()
						.getSibBusName());
				idefault.setSibPort(JMSHelper.getDefault().getSibPort());
				idefault.setHostName(JMSHelper.getDefault().getHostName());
				idefault.setSibProviderEndpoints(JMSHelper.getDefault()
						.getSibProviderEndpoints());
			
			}
		
		return idefault;
	}
	
	/**
	 * When da is null, the stored bytes are fetched from the server first. The diagram is then
	 * saved as "released" and dropped from both local caches. If the fetch fails, this returns
	 * null.
	 */
	public String archiveConnectivityDiagram(byte [] da,String id,String un,String st){
		byte [] d = da;
		if(d == null) {
			PnidDocument cd = getConnectivityDiagram(id);
			if(cd == null) return null;
			d = cd.getData();
		}
		String uid = saveConnectivityDiagram(d, id,un,"released",null);
		// st is passed through but is not used by removeCDFromList.
		removeCDFromList(id, st);
		removeFromConnectivityList(id);
		return uid;
	}
	
	private void removeCDFromList(String id,String st) {
		ArrayList<PnidDocument> diags = getConnlist();
		for(int i=0;diags != null && i<diags.size();i++){
			PnidDocument pnid = diags.get(i);
			if(pnid.getUid().equalsIgnoreCase(id)){
				// Removing by index i inside the loop is safe only because of the break that
				// follows.
				diags.remove(diags.get(i));
				break;
			}
		}
	}
	
	private void removeFromConnectivityList(String id) {
		for(int i=0;i<createdConnectivityList.size();i++){
			ConnectivityDiagramData cd = createdConnectivityList.get(i);
			
			if(cd.getDiagramUID().equalsIgnoreCase(id)) {
				createdConnectivityList.remove(i);
				break;
			}
		}
	}
	/**
	 * This method will save the Connectivity Diagram to the back end Rule Server
	 * 
	 * @param cdid
	 *            The UID of the diagram as provided by the Rule Server
	 * @return Result returned by the server, or null on failure
	 */
	public String saveConnectivityDiagram(byte[] data, String cdid,String attachPoint) {
		return saveConnectivityDiagram(data, cdid,"UNKNOWN","editing", attachPoint);
	}
	
	/**
	 * This returns null on any failure, including a response with no "result". userName is ignored
	 * and "UNKNOWN" is always sent, and the version is always "1".
	 */
	public String saveConnectivityDiagram(byte[] data, String cdid,String userName,String status, String attachPoint) {
		String key = cdid;
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		HashMap<String, Object> response;
		response = new HashMap<String, Object>();
		String finalkey = null;
		// All server calls synchronize on this instance, so at most one request is in flight at a
		// time.
		synchronized (this) {

			try {

				parameters.put("typeRequest", "saveConnectivityDiagram");
				parameters.put("MsgType", "CONNECTIVITYDIAGRAM");
				parameters.put("uid", key);
				parameters.put("userName", "UNKNOWN");
				parameters.put("attachPoint", attachPoint);
				parameters.put("newStatus", status);
				parameters.put("version", "1");
				response = makePnidCall(parameters, data, false);

				finalkey = response.get("result").toString();
				// sync back the connectivity data object to connection data list 
				removeFromConnectivityList(cdid);

			} catch (Exception e) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages
										.getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
								cdid));

				e.printStackTrace();

			}

		}

		return finalkey;
	}

	/**
	 * This method will create a new Connectivity Diagram in the Rule Server
	 * with the label provided
	 * 
	 * 
	 * 
	 * @param label
	 *            Label of the diagram as displayed in the PnID tree
	 * @return UID of the Connectivity diagram as generated by the Rule Server
	 */
	public String createConnectivityDiagram(String label,String attachPoint) {
		
		// The "n/a" value passed as status ends up as the "parentUid" parameter.
		return createConnectivityDiagram(label, "UNKNOWN", "n/a", attachPoint);
	}
	
	private ConnectivityDiagramData getDiagamObject(String label,String diagramId) {
		ConnectivityDiagramData data = new ConnectivityDiagramData();
		data.setDiagramName(label);
		data.setDiagramUID(diagramId);
		return data;
	}

	public String createConnectivityDiagram(String label,String userName,String status, String attachPoint) {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		HashMap<String, Object> response;
		response = new HashMap<String, Object>();
		String key = null;

		synchronized (this) {

			try {

				parameters.put("typeRequest", "createConnectivityDiagram");
				parameters.put("MsgType", "CONNECTIVITYDIAGRAM");
				parameters.put("label", label);
				parameters.put("attachPoint", attachPoint);
				parameters.put("userName", "UNKNOWN");
				parameters.put("parentUid", status);
				
				response = makePnidCall(parameters, null, false);

				key = response.get("result").toString();
				//add to component creation list 
				if(connlist!=null && key!=null && key.trim().length()>0){
					PnidDocument pnid = new PnidDocument();
					pnid.setAttachPoint(attachPoint);
					pnid.setLabel(label);
					pnid.setUid(key);
					connlist.add(pnid);
					//add to latest creation list as well
					
					createdConnectivityList.add(getDiagamObject(label, key));
					
				}

			} catch (Exception e) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages
										.getMessage("CREATE_CONNECTIVITY_DIAGRAM_ERROR"),
								label));

				e.printStackTrace();

			}

		}
		return key;
	}

	/**
	 * This method will return a list of all back end Connectivity Diagram
	 * available on the Rule server
	 * 
	 * @return List of Connectivity diagram documents, or null on failure
	 */
	public ArrayList<PnidDocument> findConnectivityDiagrams() {
		ArrayList<PnidDocument> docs  = null;
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		HashMap<String, Object> response = null;
		synchronized (this) {

			try {
				parameters.put("typeRequest", "findConnectivityDiagrams");
				parameters.put("MsgType", "CONNECTIVITYDIAGRAM");

				response = makePnidCall(parameters, null, false);

				int i = 0;
				boolean done = false;
				 docs = new ArrayList<PnidDocument>();
				// The response is a flat map with indexed keys: uid0, label0 and so on, then uid1,
				// label1. Reading stops at the first missing uidN. If some other field is missing
				// for an entry that has a uid, toString throws. Then the whole call returns a
				// partly filled list and connlist is not replaced.
				while (!done) {
					Object uid = response.get("uid" + i);

					if (uid == null) {
						done = true;
					} else {
						PnidDocument doc = new PnidDocument();
						docs.add(doc);
						doc.setUid(uid.toString());
						doc.setLabel(response.get("label" + i).toString());					
						doc.setStatus(response.get("status" + i).toString());
						doc.setUserName(response.get("userName" + i).toString());
						doc.setVersion(response.get("version" + i).toString());
						doc.setAttachPoint(response.get("attachPoint" + i).toString());
					}
					i++;
				}
				// The cache is only replaced when the whole parse succeeds.
				this.setConnlist(docs);

			} catch (Exception e) {
				logger.log(
						Level.WARNING,
						LogMessages
								.getMessage("FIND_CONNECTIVITY_DIAGRAMS_ERROR"));
				e.printStackTrace();

			}

		}

		return docs;
	}
	
	
	 //returns a PNID document object by calling the rule server
	public PnidDocument getConnectivityDiagram(String id) {
		
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		HashMap<String, Object> response = null;
		PnidDocument doc = null;
		synchronized (this) {

			try {
				parameters.put("typeRequest", "getConnectivityDiagram");
				parameters.put("MsgType", "CONNECTIVITYDIAGRAM");
				parameters.put("uid", id);
				// This asks for the diagram for editing and reads only entry 0. On failure it
				// returns null, though the document may already be partly filled if the error came
				// after construction.
				parameters.put("forEdit", "true");

				response = makePnidCall(parameters, null, false);
				doc = new PnidDocument();
				doc.setUid(response.get("uid0").toString());
				doc.setLabel(response.get("label0").toString());
				doc.setStatus(response.get("status0").toString());
				doc.setUserName(response.get("userName0").toString());
				doc.setVersion(response.get("version0").toString());
				doc.setData((byte[]) response.get("data0"));

			} catch (Exception e) {
				logger.log(
						Level.WARNING,
						MessageFormat.format(
								LogMessages
										.getMessage("GET_CONNECTIVITY_DIAGRAM_ERROR"),
								id));
				e.printStackTrace();

			}

		}
		return doc;
	}

	/**
	 * This method will dump back end objects for troubleshooting
	 * 
	 * @return Dump text returned by the server, or null on failure
	 */
	public String dumpConnectivityDiagrams(IIFProgressMonitorAsync mon) {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		HashMap<String, Object> response = null;
		String dumpName = null;
		synchronized (this) {

			try {
				// The monitor is closed before the dialog opens. The dialog is not modal, so
				// setVisible(true) returns at once and the lock on this helper is not held while
				// it stays open.
				mon.updateProgress(50);

				parameters.put("typeRequest", "dumpObjectGraph");
				parameters.put("MsgType", "CONNECTIVITYDIAGRAM");

				response = makePnidCall(parameters, null, false);
				dumpName = response.get("result").toString();

				System.out.println(
						Messages.getMessage("ConnectivityDiagramJMSHelper.55")
								+ dumpName);
				final javax.swing.JTextArea mainPanel = new javax.swing.JTextArea(
						40, 100);

				mainPanel.setText(dumpName);

				javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(
						mainPanel, javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

				mon.closeMonitor();

				javax.swing.JOptionPane pane = new javax.swing.JOptionPane(
						new Object[] { scrollPane }, javax.swing.JOptionPane.PLAIN_MESSAGE,
						javax.swing.JOptionPane.DEFAULT_OPTION, null, null, null);
				JDialog dialog = pane.createDialog(null,
						Messages.getMessage("OBJECT_GRAPH_TITLE"));
				dialog.setSize(300, 350);
				dialog.setResizable(true);
				dialog.setModal(false);
				dialog.setVisible(true);
				
				//Refresh the PnID list
				findPnids();
				
				

			} catch (Exception e) {
				logger.log(
						Level.SEVERE,
						LogMessages
								.getMessage("DUMP_CONNECTIVITY_DIAGRAM_ERROR"));
				mon.closeMonitor();
				e.printStackTrace();

			}

		}

		return dumpName;

	}
	
	
	//Methods for get a connectivity diagram from the list
		public PnidDocument getPNIDById(String id){
				PnidDocument pnid = null;
				
				ArrayList<PnidDocument> list = getConnlist();
				
				// The list is loaded before the id check, so even a blank id can trigger a server
				// call.
				if(list==null || id==null || id.trim().length()<1) return pnid;
				
				for(int i=0;i<list.size();i++){
				if(list.get(i).getUid().equalsIgnoreCase(id)){
					pnid = list.get(i);
					break;
				}
			}
			return pnid;
		}

		/**
		 * A null connlist triggers a server reload. If that reload fails, this still returns null,
		 * so callers that iterate it will throw.
		 */
		public ArrayList<PnidDocument> getConnlist() {
			//connlist will be null when rule server was not available at application start
			//for all other cases connectivity diagram names will be cached into the list
			if(connlist == null) {
				findConnectivityDiagrams();
			}
			return connlist;
		}

		public void setConnlist(ArrayList<PnidDocument> connlist) {
			this.connlist = connlist;
		}
		
		public class ConnectivityDiagramData{
			private String diagramName;
			private String diagramUID;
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
			private IlvDashboardDiagram dashboardDiagram;
			
		}

		/**
		 * This matches cdid against the diagram name, not the UID, and ignores case. Only the
		 * first match is updated.
		 */
		public void updateConnectivityList(String cdid,IlvDashboardDiagram inst) {
			
			for(int i=0;i<getCreatedConnectivityList().size();i++){
				ConnectivityDiagramData cd = getCreatedConnectivityList().get(i);
				if(cd.getDiagramName().equalsIgnoreCase(cdid)){
					getCreatedConnectivityList().get(i).setDashboardDiagram(inst);
					break;
				}
			}
			
		}
		
		//pnid id is the diagram uid
		public String getRsmIdForDiagram(IlvDashboardDiagram inst){
			//return rsm uid
			String pnidId = null;
			
			for(int i=0;i<getCreatedConnectivityList().size();i++){
				ConnectivityDiagramData cd = getCreatedConnectivityList().get(i);
				if(cd.getDashboardDiagram() != null && cd.getDashboardDiagram().equals(inst)){
					pnidId = getCreatedConnectivityList().get(i).getDiagramUID();
					break;
				}
			}
			
			return pnidId;
			
			
		}

		public ArrayList<ConnectivityDiagramData> getCreatedConnectivityList() {
			return createdConnectivityList;
		}

		/**
		 * This hides JMSHelper.getDefault, so from this class it returns this helper rather than
		 * the base instance. getDefault_2 must therefore name JMSHelper.getDefault explicitly to
		 * copy the base settings.
		 */
		public static synchronized JMSHelper getDefault() {
			return getDefault_2();
		}
}
