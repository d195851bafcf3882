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

/**
 * JMS Message helper class for process diagrams. This class sends JMS messages
 * for operations such as find, get, update, and delete of process diagrams.
 */
public class ProcessDiagramJMSHelper extends JMSHelper {

    /**
     * Shared by every instance; failures in the request methods are logged here as well as printed
     * to standard error.
     */
    private static Logger logger = Logger.getLogger(ProcessDiagramJMSHelper.class.getName());

    /**
     * Created lazily by getDefault and then reused for the life of the class.
     */
    private static ProcessDiagramJMSHelper defaultInstance = null;

    public static final int EDITED_STATUS = 2;

    /**
     * Cached list of diagrams. It stays null until the first getProcessList call, which fills it
     * through findProcessDiagrams(false). A successful createProcessDiagram appends to it only
     * once it has been filled.
     */
    private ArrayList<PnidDocument> processList = null;

    /**
     * Returns the default instance of ProcessDiagramJMSHelper, creates new
     * instance if the instance is null
     * 
     * @return the default instance of ProcessDiagramJMSHelper
     */
    public static synchronized ProcessDiagramJMSHelper getDefault() {
        // The check runs under the class lock, so two threads cannot each create an instance.
        if (defaultInstance == null)
            defaultInstance = new ProcessDiagramJMSHelper();
        return defaultInstance;
    }

    /**
     * Creates new instance of ProcessDiagramJMSHelper
     */
    protected ProcessDiagramJMSHelper() {
        super();
    }

    /**
     * Archieves the ProcessDiagram information.
     * 
     * @param uid
     * @return the archieved status
     */
    public String archiveProcessDiagram(String uid) {
        // The request name is spelled "archieve" and is sent unchanged. A change to the spelling
        // here must match the receiver.
        return updatePnid("archieveProcessDiagram", null, uid, null, false);
    }

    /**
     * Saves the process diagram information
     * 
     * @param data -
     *            the process diagram data
     * @param uid
     * @param version
     * @param releasePnid -
     *            whether the new status is released instead of editing
     * @return the result document
     */
    public String saveProcessDiagram(byte[] data, String uid, String version, boolean releasePnid) {
        return updatePnid("saveProcessDiagram", data, uid, version, releasePnid);
    }

    /**
     * Changes the status of the process diagram to Released
     * 
     * @param uid
     *            The process Diagram unique id
     * @return the publish status of the process diagram
     */
    public String publishProcessDiagram(String uid) {
        // Sends newStatus "released" and always sends userName "UNKNOWN", because updatePnid
        // checks for this request name.
        return updatePnid("releaseProcessDiagram", null, uid, null, true);
    }

    /**
     * Unarchieve the process information.
     * 
     * @param uid
     * @return the unarchieved status
     */
    public String unarchiveProcessDiagram(String uid) {
        // The request name is spelled "unarchieve", as in archiveProcessDiagram.
        return updatePnid("unarchieveProcessDiagram", null, uid, null, false);
    }

    /**
     * Updates the process diagram information
     * 
     * @param typeRequest -
     *            the request type (archieve, release, unarchieve, save)
     * @param data
     * @param uid
     * @param version
     * @param releaseProcess -
     *            whether the new status is released instead of editing
     * @return the result document
     */
    @Override
    public String updatePnid(String typeRequest, byte[] data, String uid, String version, boolean releaseProcess) {
        String result = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeRequest", typeRequest);
        params.put("MsgType", "PROCESSDIAGRAM");
        params.put("uid", uid);
        // The request name is compared ignoring case. A release request never sends the current
        // user's name.
        if (typeRequest.equalsIgnoreCase("releaseProcessDiagram"))
            params.put("userName", "UNKNOWN");
        else
            params.put("userName", RSMVisualRequestHelper.getUserName());
        // A null version is still put in the map, so archive, release and unarchive requests carry
        // a version key with a null value.
        params.put("newStatus", releaseProcess ? "released" : "editing");
        params.put("version", version);
        // Unlike the other request methods, this one has no try/catch and no lock. A missing
        // "result" entry throws NullPointerException to the caller.
        HashMap<String, Object> rslt = makePnidCall(params, data, true);
        result = rslt.get("result").toString();
        return result;
    }

    /**
     * Deletes the process diagram
     * 
     * @param uid
     * @return the result document
     */
    public String deleteProcessDiagram(String uid) {
        synchronized (this) {
            String rslt = null;
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("typeRequest", "deleteProcessDiagram");
                params.put("MsgType", "PROCESSDIAGRAM");
                params.put("uid", uid);
                // Delete and the attach-point save always send version "1" rather than a
                // caller-supplied version.
                params.put("version", "1");
                HashMap<String, Object> result = makePnidCall(params, null, false);
                rslt = result.get("result").toString();
                if (processList != null)
                    removePDFromList(uid, null);
            } catch (Exception e) {
            	// The failure is logged with the save-diagram message key, not a delete-specific
            	// one. On failure the method returns null.
            	logger.log(Level.SEVERE, MessageFormat.format(LogMessages
                                .getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
                                uid));
                e.printStackTrace();
            }
            return rslt;
        }
    }

    /**
     * Removes the process diagram with the given unique id from the list
     * 
     * @param uid
     * @param name
     */
    private void removePDFromList(String uid, String name) {
        // getProcessList may start a find request when the cache is empty. If that find fails,
        // this list is null and the loop below throws.
        ArrayList<PnidDocument> processLst = getProcessList();
        for (int i = 0 ; i < processLst.size() ; i++) {
            // Only the first match is removed. The uid is compared ignoring case, and name is not
            // used.
            if (processLst.get(i).getUid().equalsIgnoreCase(uid)) {
                // Breaking right after the removal avoids skipping the element that shifts into
                // index i.
                processLst.remove(processLst.get(i));
                break;
            }
        }
    }

    /**
     * Saves the process diagram information
     * 
     * @param data -
     *            The process diagram data
     * @param uid -
     *            The process diagram unique id
     * @param attachPoint -
     *            The process diagram attach point
     * @return the result document, null if the operation fails
     */
    public String saveProcessDiagram(byte[] data, String uid, String attachPoint) {
        // The version argument here is the user name "UNKNOWN" and status "editing". The
        // five-argument overload sends userName "UNKNOWN" in any case.
        return saveProcessDiagram(data, uid, "UNKNOWN", "editing", attachPoint);
    }

    /**
     * Saves the process diagram information based on the given params.
     * 
     * @param data
     * @param uid
     * @param userName
     * @param status
     * @param attachPoint
     * @return the result document, null if the operation fails
     */
    public String saveProcessDiagram(byte[] data, String uid, String userName, String status, String attachPoint) {
        synchronized (this) {
            String rslt = null;
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("typeRequest", "saveProcessDiagram");
                params.put("MsgType", "PROCESSDIAGRAM");
                params.put("uid", uid);
                // The userName parameter is ignored, and "UNKNOWN" is always sent.
                params.put("userName", "UNKNOWN");
                params.put("attachPoint", attachPoint);
                params.put("newStatus", status);
                params.put("version", "1");
                HashMap<String, Object> result = makePnidCall(params, data, false);
                rslt = result.get("result").toString();
            } catch (Exception e) {
            	logger.log(Level.SEVERE, MessageFormat.format(LogMessages
                                .getMessage("SAVE_CONNECTIVITY_DIAGRAM_ERROR"),
                                uid));
                e.printStackTrace();
            }
            return rslt;
        }
    }

    /**
     * Creates the process diagram
     * 
     * @param label
     * @param attachPoint
     * @return the unique identifier of the created Process Diagram
     */
    public String createProcessDiagram(String label, String attachPoint) {
        // Creates a diagram with the parent uid "n/a".
        return createProcessDiagram(label, "UNKNOWN", "n/a", attachPoint);
    }

    /**
     * Creates the process diagram based on given params.
     * 
     * @param label
     * @param userName
     * @param parentUid - The parent process diagram unique id.
     * @param attachPoint - The attach point of the process diagram
     * @return the unique identifier of the created Process Diagram, returns
     *         null if the operation fails.
     */
    public String createProcessDiagram(String label, String userName, String parentUid, String attachPoint) {
        String rslt = null;
        synchronized (this) {
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("typeRequest", "createProcessDiagram");
                params.put("MsgType", "PROCESSDIAGRAM");
                params.put("label", label);
                params.put("attachPoint", attachPoint);
                // The userName parameter is ignored, as it is in the five-argument
                // saveProcessDiagram.
                params.put("userName", "UNKNOWN");
                params.put("parentUid", parentUid);
                HashMap<String, Object> result = makePnidCall(params, null, false);
                rslt = result.get("result").toString();
                // If no error occurs, add the newly created process diagram
                // entry to the pnid document list
                if (getProcessList() != null && rslt != null && rslt.trim().length() > 0) {
                    PnidDocument doc = new PnidDocument();
                    doc.setAttachPoint(attachPoint);
                    doc.setLabel(label);
                    doc.setUid(rslt);
                    getProcessList().add(doc);
                }
            } catch (Exception e) {
            	logger.log(Level.SEVERE, MessageFormat.format(LogMessages
                                .getMessage("CREATE_CONNECTIVITY_DIAGRAM_ERROR"),
                                label));
                e.printStackTrace();
            }
            return rslt;
        }
    }

    /**
     * Makes a copy of the specified process diagram, with the new name
     * 
     * @param newLabel
     * @param uid
     * @return the result of the copy request
     */
    public String copyProcess(String newLabel, String uid) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeRequest", "copyProcessDiagram");
        params.put("MsgType", "PROCESSDIAGRAM");
        params.put("label", newLabel);
        params.put("userName", RSMVisualRequestHelper.getUserName());
        params.put("uid", uid);
        params.put("status", "editing");
        // Not synchronized and not guarded. Errors and a missing "result" reach the caller, and
        // the cached list does not get the copy.
        HashMap<String, Object> rslt = makePnidCall(params, null, true);
        return rslt.get("result").toString();

    }

    /**
     * Finds all archieved process list
     * 
     * @return the archieved process list
     */
    public ArrayList<PnidDocument> findArchievedProcesses() {
        return findProcessDiagrams(true);
    }

    /**
     * Finds all process diagrams based on given params.
     * 
     * @param findArchieved -
     *            determines whether the query should return archieved or
     *            non-archieved information
     * @return the list of pnid documents
     */
    public ArrayList<PnidDocument> findProcessDiagrams(boolean findArchieved) {
        synchronized (this) {
            ArrayList<PnidDocument> list = null;
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("typeRequest", "findProcessDiagrams");
                params.put("MsgType", "PROCESSDIAGRAM");
                params.put("userName", RSMVisualRequestHelper.getUserName());
                // Status "3" selects archived diagrams. When it is absent, the server decides
                // which diagrams to return.
                String conseq = null;
                if (findArchieved)
                    conseq = "3";
                if (conseq != null)
                    params.put("status", conseq);
                HashMap<String, Object> result = makePnidCall(params, null, false);
                // The list is created only after a successful call. If an exception occurs
                // earlier, the method returns null and the cache keeps its old value.
                list = new ArrayList<PnidDocument>();
                String uid = null;
                int i = 0;
                    boolean endLoop = false;
                    Object obj = null;
                    // Entries are indexed uid0, uid1, ... until the first missing one
                    while (!endLoop) {
                        obj = result.get("uid" + i);
                        if (obj == null)
                            endLoop = true;
                        else {
                            uid = obj.toString();
                            PnidDocument document = new PnidDocument();
                            // The document is added before its fields are set. If a label, status,
                            // userName, version or attachPoint entry is missing, the method
                            // throws, and the partial list is discarded because setprocessList is
                            // skipped.
                            list.add(document);
                            document.setUid(uid);
                            document.setLabel(result.get("label" + i).toString());
                            document.setStatus(result.get("status" + i).toString());
                            document.setUserName(result.get("userName" + i).toString());
                            document.setVersion(result.get("version" + i).toString());
                            document.setAttachPoint(result.get("attachPoint" + i).toString());
                        }
                        i++;
                    }

                // Only non-archived searches replace the cached list.
                if (!findArchieved)
                    setprocessList(list);
            } catch (Exception e) {
                logger.log(Level.WARNING, LogMessages.getMessage("FIND_CONNECTIVITY_DIAGRAMS_ERROR"));
                e.printStackTrace();
            }
            return list;
        }
    }

    /**
     * Gets the process diagram for editing based on the uid
     * 
     * @param uid
     * @return the result document
     */
    public PnidDocument getProcessDiagram(String uid) {
        synchronized (this) {
            PnidDocument document = null;
            try {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("typeRequest", "getProcessDiagram");
                params.put("MsgType", "PROCESSDIAGRAM");
                params.put("uid", uid);
                params.put("forEdit", "true");
                HashMap<String,Object> result = makePnidCall(params, null, false);
                document = new PnidDocument();
                // Only index 0 of the reply is read, and the attach point is not copied. If an
                // entry is missing, the method returns a partly filled document rather than null.
                document.setUid(result.get("uid" + 0).toString());
                document.setLabel(result.get("label" + 0).toString());
                document.setStatus(result.get("status" + 0).toString());
                document.setUserName(result.get("userName" + 0).toString());
                document.setVersion(result.get("version" + 0).toString());
                // The data entry is cast directly to byte[], so a value of any other type throws
                // and the document stays partial.
                document.setData((byte[])result.get("data" + 0));
            } catch (Exception e) {
                logger.log(Level.WARNING, MessageFormat.format(LogMessages
                                .getMessage("GET_CONNECTIVITY_DIAGRAM_ERROR"),
                                uid));
                e.printStackTrace();
            }
            return document;
        }
    }

    /**
     * Returns the process diagram whose label matches the given id from the
     * cached list
     * 
     * @param id
     * @return the pnid document, returns null if the id arguement is invalid or
     *         the pnid is not available
     */
    public PnidDocument getPNIDById(String id) {
        // Unlike the request methods, this method is not synchronized. It fetches the list before
        // validating id, so a null id can still start a find request.
        ArrayList<PnidDocument> aList = getProcessList();
        PnidDocument rslt = null;
        if (id == null || id.trim().length() < 1)
            return rslt;
        if (aList == null)
            return rslt;
        for (int i = 0 ; i < aList.size() ; i++) {
            // Matches on the label ignoring case, not on the uid, and returns the first match. A
            // null label in the cache throws.
            if (aList.get(i).getLabel().equalsIgnoreCase(id)) {
                rslt = aList.get(i);
                break;
            }
        }
        return rslt;
    }

    public ArrayList<PnidDocument> getProcessList() {
        // A find failure leaves processList null, so the next call tries again and this method can
        // return null.
        if (processList == null) {
            findProcessDiagrams(false);
        }
        return processList;
    }

    public void setprocessList(ArrayList<PnidDocument> processList) {
        this.processList = processList;
    }

    /**
     * Returns the default instance as a JMSHelper
     */
    static synchronized public JMSHelper getDefaultHelper() {
        // Returns the same singleton as getDefault.
        return ProcessDiagramJMSHelper.getDefault();
    }
}
