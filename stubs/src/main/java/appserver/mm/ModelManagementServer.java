// Stand-in for the model management server (its process bean and the queue
// com/ibm/iss/iic/model/management), which the program's source does not hold. A bytes message on
// that queue with PROCESSMESSAGETYPE NEWPROCESSMESSAGE holds a model file (RDF): it starts a process
// (INITIALIZE: the file kept as the process's new RDF, its namespace its xml:base) and the reply, an
// object message to the reply-to queue correlated by the request's message id, is the process's
// name, or the ModelManagementException that refused the file. The process then runs on its own
// thread: CREATE_DIFF, the incremental RDF from the model last loaded for its namespace (skipped
// when none is), and CREATE_TREEVIEW, the tree view of the changes, both by the RDFProcessorHelper
// component (answered by the RDF processor bean on the flows' reply queues); then it waits at
// APPROVAL, ready for review. A review (MMProcessServlet) that approves runs LOAD (the model becomes
// its namespace's loaded model, which later files are compared with), ARCHIVE (a copy under
// archive/) and BIND_MODEL (skipped unless asked); one that rejects cancels the process. Processes
// and their files (java.io.tmpdir/appserver-mm) live while the start runs. Bound at boot
// (bindings.properties mm/modelManagementServer).
package appserver.mm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import com.ibm.iss.iic.model.management.dto.FileType;
import com.ibm.iss.iic.model.management.dto.ProcessInstance;
import com.ibm.iss.iic.model.management.dto.ProcessType;
import com.ibm.iss.iic.model.management.ejb.ModelManagementException;
import com.ibm.iss.iic.model.management.states.ProcessSteps;
import com.ibm.iss.iic.model.management.states.StepState;
import com.ibm.websphere.bo.BOXMLSerializer;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;

import appserver.Jms;
import appserver.Log;
import appserver.naming.Names;
import commonj.sdo.DataObject;

public class ModelManagementServer implements MessageListener {

    private static final String QUEUE = "com/ibm/iss/iic/model/management";
    private static final String DIFF_REPLIES = "IndFrwksModelManagementFlows/RDFDiffCreationAsyncReturn_RECEIVE_D";
    private static final String TREE_REPLIES = "IndFrwksModelManagementFlows/RDFDiffVisualizationAsyncReturn_RECEIVE_D";
    private static final long RDF_TIMEOUT = 3 * 60 * 1000;
    private static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "appserver-mm");
    private static final Map<String, ProcessInstance> PROCESSES = new LinkedHashMap<String, ProcessInstance>();
    /** The model file loaded last for each namespace. */
    private static final Map<String, File> LOADED = new HashMap<String, File>();
    private static final AtomicLong COUNT = new AtomicLong();
    private static Connection connection;

    public ModelManagementServer() throws Exception {
        listen(this);
    }

    private static synchronized void listen(ModelManagementServer server) throws Exception {
        if (connection != null) {
            return;
        }
        connection = Jms.factory().createConnection();
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        s.createConsumer(Jms.destination(false, QUEUE)).setMessageListener(server);
        connection.start();
        Log.info("mm: model management server reads " + QUEUE);
    }

    public void onMessage(Message m) {
        try {
            if (!"NEWPROCESSMESSAGE".equals(m.getStringProperty("PROCESSMESSAGETYPE"))) {
                Log.info("mm: request " + m.getJMSMessageID() + " is no NEWPROCESSMESSAGE: not run");
                return;
            }
            BytesMessage b = (BytesMessage) m;
            byte[] rdf = new byte[(int) b.getBodyLength()];
            b.readBytes(rdf);
            Serializable answer;
            try {
                answer = startProcess(rdf, m.getStringProperty("JMSXUserID"));
            } catch (ModelManagementException e) {
                answer = e;
            }
            reply(connection, m, answer);
        } catch (Exception e) {
            Log.info("mm: request not run: " + e);
        }
    }

    /** Sends the answer to the request's reply-to queue, correlated by the request's message id. */
    static void reply(Connection connection, Message request, Serializable answer) throws Exception {
        if (request.getJMSReplyTo() == null) {
            return;
        }
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        try {
            ObjectMessage r = s.createObjectMessage(answer);
            r.setJMSCorrelationID(request.getJMSMessageID());
            MessageProducer p = s.createProducer(request.getJMSReplyTo());
            p.send(r);
        } finally {
            s.close();
        }
    }

    /** Starts a process for the model file; its name. */
    static String startProcess(byte[] rdf, String initiatedBy) throws ModelManagementException {
        String namespace;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            namespace = f.newDocumentBuilder().parse(new ByteArrayInputStream(rdf)).getDocumentElement().getAttributeNS(XMLConstants.XML_NS_URI, "base");
        } catch (Exception e) {
            throw new ModelManagementException("the model file is no XML document: " + e.getMessage());
        }
        final ProcessInstance p = new ProcessInstance();
        p.setName("Process" + System.currentTimeMillis() + "_" + COUNT.incrementAndGet());
        p.setXmlBase(namespace);
        p.setInitiatedBy(initiatedBy);
        p.setProcessType(ProcessType.FULL);
        p.setCreatedTime(System.currentTimeMillis());
        synchronized (PROCESSES) {
            PROCESSES.put(p.getName(), p);
        }
        enter(p, ProcessSteps.INITIALIZE, StepState.RUNNING, null);
        try {
            File dir = new File(ROOT, p.getName());
            dir.mkdirs();
            Files.write(file(p, FileType.NEWRDF).toPath(), rdf);
        } catch (Exception e) {
            enter(p, ProcessSteps.INITIALIZE, StepState.FAILED, e.toString());
            throw new ModelManagementException("the model file is not kept: " + e.getMessage());
        }
        enter(p, ProcessSteps.INITIALIZE, StepState.COMPLETED, null);
        new Thread("model management " + p.getName()) {
            public void run() {
                prepare(p);
            }
        }.start();
        return p.getName();
    }

    private static File file(ProcessInstance p, FileType type) {
        return new File(new File(ROOT, p.getName()), type.getType() + (type == FileType.TREEVIEW ? ".xml" : ".rdf"));
    }

    /** The difference to the namespace's loaded model and its tree view, then the wait for review. */
    private static void prepare(ProcessInstance p) {
        File rdf = file(p, FileType.NEWRDF), incremental = null, tree = file(p, FileType.TREEVIEW);
        File previous;
        synchronized (PROCESSES) {
            previous = LOADED.get(p.getXmlBase());
        }
        try {
            enter(p, ProcessSteps.CREATE_DIFF, StepState.RUNNING, null);
            if (previous == null) {
                enter(p, ProcessSteps.CREATE_DIFF, StepState.SKIPPED, "no model of namespace " + p.getXmlBase() + " is loaded");
            } else {
                incremental = file(p, FileType.INCREMENTALRDF);
                String made = rdfProcessor("createIncrementalRDF", DIFF_REPLIES, previous.getPath(), rdf.getPath(), incremental.getPath()).getString("results");
                if (made == null || made.isEmpty()) {
                    throw new Exception("no incremental RDF made from " + previous + " to " + rdf);
                }
                enter(p, ProcessSteps.CREATE_DIFF, StepState.COMPLETED, null);
            }
            enter(p, ProcessSteps.CREATE_TREEVIEW, StepState.RUNNING, null);
            if (incremental == null) {
                rdfProcessor("createTreeView", TREE_REPLIES, rdf.getPath(), tree.getPath());
            } else {
                rdfProcessor("createTreeViewWithIncremental", TREE_REPLIES, previous.getPath(), tree.getPath(), incremental.getPath());
            }
            if (!tree.exists()) {
                throw new Exception("no tree view made of " + rdf);
            }
            enter(p, ProcessSteps.CREATE_TREEVIEW, StepState.COMPLETED, null);
            enter(p, ProcessSteps.APPROVAL, StepState.READY, "ready for review");
        } catch (Exception e) {
            enter(p, p.getStep(), StepState.FAILED, e.getMessage());
            Log.info("mm: process " + p.getName() + " failed at " + p.getStep() + ": " + e.getMessage());
        }
    }

    /** Sends the request through the RDFProcessorHelper component and waits for its answer. */
    private static DataObject rdfProcessor(String operation, String replies, Object... args) throws Exception {
        String id = (String) ((Service) ServiceManager.INSTANCE.locateService("RDFProcessorHelper")).invoke(operation, args);
        if (id == null || id.isEmpty()) {
            throw new Exception(operation + " was not sent");
        }
        Connection c = Jms.factory().createConnection();
        try {
            Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer answers = s.createConsumer((Destination) Names.lookup(replies), "JMSCorrelationID = '" + id + "'");
            c.start();
            BytesMessage m = (BytesMessage) answers.receive(RDF_TIMEOUT);
            if (m == null) {
                throw new Exception("no answer to " + operation + " " + id);
            }
            byte[] b = new byte[(int) m.getBodyLength()];
            m.readBytes(b);
            BOXMLSerializer xml = (BOXMLSerializer) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOXMLSerializer");
            return xml.readXMLDocument(new ByteArrayInputStream(b)).getDataObject();
        } finally {
            c.close();
        }
    }

    private static void enter(ProcessInstance p, ProcessSteps step, StepState state, String message) {
        synchronized (PROCESSES) {
            p.setStep(step);
            p.setStepState(state);
            p.setStatusMsg(message);
            p.setUpdatedTime(System.currentTimeMillis());
        }
    }

    private static ProcessInstance process(String name) throws ModelManagementException {
        synchronized (PROCESSES) {
            ProcessInstance p = PROCESSES.get(name);
            if (p == null) {
                throw new ModelManagementException("no process " + name);
            }
            return p;
        }
    }

    /** The processes not ended; with readyForReview, those waiting for review. */
    static ProcessInstance[] getActiveProcesses(boolean readyForReview) {
        List<ProcessInstance> found = new ArrayList<ProcessInstance>();
        synchronized (PROCESSES) {
            for (ProcessInstance p : PROCESSES.values()) {
                if (p.getEndedTime() == 0 && (!readyForReview || p.getStep() == ProcessSteps.APPROVAL && p.getStepState() == StepState.READY)) {
                    found.add(p);
                }
            }
        }
        return found.toArray(new ProcessInstance[found.size()]);
    }

    /** The tree view of the process's changes (an rsm:rsmObjects document). */
    static String retrieveProposedChanges(String processName) throws ModelManagementException {
        ProcessInstance p = process(processName);
        File tree = file(p, FileType.TREEVIEW);
        if (!tree.exists()) {
            throw new ModelManagementException("process " + processName + " has no proposed changes (" + p.getStep() + " " + p.getStepState() + ")");
        }
        try {
            return new String(Files.readAllBytes(tree.toPath()), "UTF-8");
        } catch (Exception e) {
            throw new ModelManagementException("the proposed changes of " + processName + " cannot be read: " + e.getMessage());
        }
    }

    /** Approves (loads, archives, binds if asked) or rejects the changes of a process waiting for review. */
    static String reviewChanges(String processName, boolean approved, boolean bindModel, String comment, String reviewer) throws ModelManagementException {
        ProcessInstance p = process(processName);
        synchronized (PROCESSES) {
            if (p.getStep() != ProcessSteps.APPROVAL || p.getStepState() != StepState.READY) {
                throw new ModelManagementException("process " + processName + " is not waiting for review (" + p.getStep() + " " + p.getStepState() + ")");
            }
            p.setApproved(approved);
            p.setBindModel(bindModel);
            p.setReviewComment(comment);
            p.setReviewedBy(reviewer);
            p.setReviewedTime(System.currentTimeMillis());
            p.setStepState(StepState.RUNNING);
        }
        if (!approved) {
            enter(p, ProcessSteps.APPROVAL, StepState.CANCELLED, "changes rejected");
            p.setEndedTime(System.currentTimeMillis());
            return "Process " + processName + ": changes rejected, nothing loaded";
        }
        enter(p, ProcessSteps.APPROVAL, StepState.COMPLETED, null);
        File rdf = file(p, FileType.NEWRDF);
        enter(p, ProcessSteps.LOAD, StepState.RUNNING, null);
        synchronized (PROCESSES) {
            LOADED.put(p.getXmlBase(), rdf);
        }
        enter(p, ProcessSteps.LOAD, StepState.COMPLETED, "loaded as the model of namespace " + p.getXmlBase());
        enter(p, ProcessSteps.ARCHIVE, StepState.RUNNING, null);
        try {
            File archive = new File(ROOT, "archive");
            archive.mkdirs();
            Files.copy(rdf.toPath(), new File(archive, processName + ".rdf").toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            enter(p, ProcessSteps.ARCHIVE, StepState.FAILED, e.toString());
            throw new ModelManagementException("process " + processName + " loaded, not archived: " + e.getMessage());
        }
        enter(p, ProcessSteps.ARCHIVE, StepState.COMPLETED, null);
        enter(p, ProcessSteps.BIND_MODEL, bindModel ? StepState.COMPLETED : StepState.SKIPPED, bindModel ? "model bound" : null);
        p.setEndedTime(System.currentTimeMillis());
        return "Process " + processName + ": changes approved, model of namespace " + p.getXmlBase() + " loaded" + (bindModel ? " and bound" : "");
    }
}
