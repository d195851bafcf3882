/*
 * Builds string parameter maps for process-diagram requests, sends them through makePnidCall from
 * JMSHelper, and reads either the "result" entry or indexed fields from the returned map. A single
 * shared instance caches the non-archived diagram list in processList. getProcessList fills the
 * cache lazily through findProcessDiagrams(false), and createProcessDiagram and
 * deleteProcessDiagram keep it up to date. Most request methods lock on the instance. updatePnid
 * and copyProcess do not lock and pass true instead of false as makePnidCall's third argument.
 */
package com.ibm.frameworks.industrial.studio.process.util;

import com.ibm.frameworks.industrial.studio.LogMessages;
import com.ibm.frameworks.industrial.studio.pnid.data.PnidDocument;
import com.ibm.frameworks.industrial.studio.ui.util.JMSHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMVisualRequestHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProcessDiagramJMSHelper extends JMSHelper {
	private static Logger logger = Logger.getLogger(ProcessDiagramJMSHelper.class.getName());
	/**
	 * The shared instance, created on first use by getDefault_3 and also returned by getDefault_2.
	 */
	private static ProcessDiagramJMSHelper defaultInstance = null;
	public static final int EDITED_STATUS = 2;
	/**
	 * Stays null until the first non-archived search or a setprocessList call. getProcessList
	 * triggers that search.
	 */
	private ArrayList<PnidDocument> processList = null;

	protected ProcessDiagramJMSHelper() {
		super();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ProcessDiagramJMSHelper getDefault_3() {
		if (defaultInstance == null) {
			defaultInstance = new ProcessDiagramJMSHelper();
		}
		return defaultInstance;
	}

	public String archiveProcessDiagram(String uid) {
		return this.updatePnid("archieveProcessDiagram", null, uid, null, false);
	}

	public String saveProcessDiagram(byte[] data, String uid, String version,
			boolean releasePnid) {
		return this.updatePnid("saveProcessDiagram", data, uid, version,
				releasePnid);
	}

	public String publishProcessDiagram(String uid) {
		// Publishing passes releaseProcess true, so newStatus becomes "released". updatePnid also
		// sends userName "UNKNOWN" for this request type.
		return this.updatePnid("releaseProcessDiagram", null, uid, null, true);
	}

	public String unarchiveProcessDiagram(String uid) {
		return this.updatePnid("unarchieveProcessDiagram", null, uid, null,
				false);
	}

	@Override
	public String updatePnid(String typeRequest, byte[] data, String uid,
			String version, boolean releaseProcess) {
		String result;

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeRequest", typeRequest);
		params.put("MsgType", "PROCESSDIAGRAM");
		params.put("uid", uid);

		// The request type is compared without regard to case.
		if (typeRequest.equalsIgnoreCase("releaseProcessDiagram")) {
			params.put("userName", "UNKNOWN");
		} else {
			params.put("userName", RSMVisualRequestHelper.getUserName());
		}

		params.put("newStatus", releaseProcess ? "released" : "editing");
		params.put("version", version);
		// A null "result" entry becomes an empty string. An exception from makePnidCall is not
		// caught here and reaches the caller.
		Object value = this.makePnidCall(params, data, true).get("result");

		result = value != null ? value.toString() : "";
		return result;
	}

	public String deleteProcessDiagram(String uid) {

		// Stays null when the call throws. A missing result gives "".
		String result = null;
		HashMap<String, String> params = new HashMap<String, String>();

		synchronized (this) {
			try {

				params.put("typeRequest", "deleteProcessDiagram");
				params.put("MsgType", "PROCESSDIAGRAM");
				params.put("uid", uid);
				params.put("version", "1");

				Object value = this.makePnidCall(params, null, false).get(
						"result");

				result = (value != null ? value.toString() : "");
				// The cache is edited only if it is already loaded, because removePDFromList goes
				// through getProcessList, which would otherwise run a full search.
				if (this.processList != null) {
					removePDFromList(uid, null);
				}
			} catch (Exception e) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages
										.getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
								uid));
				e.printStackTrace();
			}

		}
		return result;
	}

	private void removePDFromList(String uid, String name) {
		ArrayList<PnidDocument> processLst = getProcessList();

		for (int i = 0; i < processLst.size(); i++) {
			// Matches the uid without regard to case and removes only the first match.
			if (processLst.get(i).getUid().equalsIgnoreCase(uid)) {
				processLst.remove(processLst.get(i));
				break;
			}
		}

	}

	public String saveProcessDiagram(byte[] data, String uid, String attachPoint) {
		// Uses "UNKNOWN" as the user and "editing" as the status.
		return saveProcessDiagram(data, uid, "UNKNOWN", "editing", attachPoint);
	}

	public String saveProcessDiagram(byte[] data, String uid, String userName,
			String status, String attachPoint) {

		String result = null;
		HashMap<String, String> params = new HashMap<String, String>();

		synchronized (this) {
			try {

				params.put("typeRequest", "saveProcessDiagram");
				params.put("MsgType", "PROCESSDIAGRAM");
				params.put("uid", uid);
				params.put("userName", "UNKNOWN");
				params.put("attachPoint", attachPoint);
				params.put("newStatus", status);
				params.put("version", "1");

				Object value = this.makePnidCall(params, data, false).get(
						"result");

				result = (value != null ? value.toString() : "");
			} catch (Exception e) {
				logger.log(
						Level.SEVERE,
						MessageFormat.format(
								LogMessages
										.getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
								uid));
				e.printStackTrace();
			}

		}
		return result;
	}

	public String createProcessDiagram(String label, String attachPoint) {
		return createProcessDiagram(label, "UNKNOWN", "n/a", attachPoint);
	}

	public String createProcessDiagram(String label, String userName, String parentUid,
			String attachPoint) {
		String result = null;
		HashMap<String, String> params = new HashMap<String, String>();

		synchronized (this) {
			try {
				params.put("typeRequest", "createProcessDiagram");
				params.put("MsgType", "PROCESSDIAGRAM");
				params.put("label", label);
				params.put("attachPoint", attachPoint);
				params.put("userName", "UNKNOWN");
				params.put("parentUid", parentUid);

				Object value = this.makePnidCall(params, null, false).get(
						"result");

				result = (value != null ? value.toString() : "");

				// getProcessList loads the cache first if it is empty. The new document is then
				// appended with the returned uid, and a blank result adds nothing.
				if ((getProcessList() != null) && (result != null) && (result.trim().length() > 0)) {
					PnidDocument doc = new PnidDocument();

					doc.setAttachPoint(attachPoint);
					doc.setLabel(label);
					doc.setUid(result);
					getProcessList().add(doc);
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

		return result;
	}

	public String copyProcess(String label, String uid) {
		String result;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("typeRequest", "copyProcessDiagram");
		params.put("MsgType", "PROCESSDIAGRAM");
		params.put("label", label);
		params.put("userName", RSMVisualRequestHelper.getUserName());
		params.put("uid", uid);
		// Put default status = editing on copyProcess
		params.put("status", "editing");

		Object value = this.makePnidCall(params, null, true).get("result");

		result = value != null ? value.toString() : "";
		return result;
	}

	public ArrayList<PnidDocument> findArchievedProcesses() {
		return this.findProcessDiagrams(true);
	}

	public ArrayList<PnidDocument> findProcessDiagrams(boolean findArchieved) {
		ArrayList<PnidDocument> list = null;
		boolean endLoop = false;

		HashMap<String, String> params = new HashMap<String, String>();

		synchronized (this) {
			try {
				params.put("typeRequest", "findProcessDiagrams");
				params.put("MsgType", "PROCESSDIAGRAM");
				params.put("userName", RSMVisualRequestHelper.getUserName());

				// the status filter is only sent when looking for archived diagrams
				if (findArchieved) {
					// Without this filter, the request carries only the type, message type and
					// user name.
					params.put("status", "3");
				}

				HashMap<String, Object> output = this.makePnidCall(params,
						null, false);

				list = new ArrayList<PnidDocument>();
				int i = 0;

				// Reads uid0, uid1 and so on until a uid is missing. A map holding uid0 and uid1
				// gives two documents. If a uid has no matching label, status, userName, version
				// or attachPoint, the call throws, and the catch returns the documents read so
				// far.
				while (!endLoop) {
					Object value = output.get("uid" + i);
					if (value == null) {
						endLoop = true;
						continue;
					}

					PnidDocument doc;
					list.add(doc = new PnidDocument());
					doc.setUid(value.toString());
					doc.setLabel(output.get("label" + i).toString());
					doc.setStatus(output.get("status" + i).toString());
					doc.setUserName(output.get("userName" + i).toString());
					doc.setVersion(output.get("version" + i).toString());
					doc.setAttachPoint(output.get("attachPoint" + i).toString());
					i++;
				}

				// Only non-archived searches replace the cached list.
				if (!findArchieved) {
					this.setprocessList(list);
				}
			} catch (Exception e) {
				// After a failure, list may be partly filled, or null if makePnidCall threw, and
				// the cache is left unchanged.
				logger.log(
						Level.WARNING,
						LogMessages
								.getMessage("FIND_CONNECTIVITY_DIAGRAMS_ERROR"));
				e.printStackTrace();
			}
		}

		return list;
	}

	public PnidDocument getProcessDiagram(String uid) {
		HashMap<String, String> params = new HashMap<String, String>();
		PnidDocument doc = null;

		synchronized (this) {
			try {
				params.put("typeRequest", "getProcessDiagram");
				params.put("MsgType", "PROCESSDIAGRAM");
				params.put("uid", uid);
				params.put("forEdit", "true");

				HashMap<String, Object> output = this.makePnidCall(params,
						null, false);
				// The document is assigned before its fields are set, so a missing field returns a
				// partly filled document instead of null.
				doc = new PnidDocument();
				doc.setUid(output.get("uid0").toString());
				doc.setLabel(output.get("label0").toString());
				doc.setStatus(output.get("status0").toString());
				doc.setUserName(output.get("userName0").toString());
				doc.setVersion(output.get("version0").toString());
				doc.setData((byte[]) output.get("data0"));
			} catch (Exception e) {
				logger.log(
						Level.WARNING,
						MessageFormat.format(
								LogMessages
										.getMessage("GET_CONNECTIVITY_DIAGRAM_ERROR"),
								uid));
				e.printStackTrace();
			}
		}
		return doc;

	}

	/**
	 * Looks up by label, not uid, without regard to case. getProcessList runs before the id check,
	 * so even a blank id can start the first search.
	 */
	public PnidDocument getPNIDById(String id) {
		ArrayList<PnidDocument> aList = getProcessList();

		if ((id == null) || (id.trim().length() < 1)) {
			return null;
		}
		if (aList == null) {
			return null;
		}
		for (int i = 0; i < aList.size(); i++) {
			if (aList.get(i).getLabel().equalsIgnoreCase(id)) {
				return aList.get(i);
			}
		}
		return null;
	}

	public ArrayList<PnidDocument> getProcessList() {
		if (this.processList == null) {
			findProcessDiagrams(false);
		}

		return processList;
	}

	public void setprocessList(ArrayList<PnidDocument> processList) {
		this.processList = processList;
	}

	/**
	 * Returns the same singleton as getDefault_3, typed as JMSHelper.
	 */
	public static synchronized JMSHelper getDefault_2() {
		return getDefault_3();
	}

}
