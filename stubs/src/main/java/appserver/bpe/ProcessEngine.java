// Stand-in for the business process engine, bound at ejb/com/ibm/bpe/api/BusinessFlowManagerHome
// (bindings.properties; found as local:ejb/com/ibm/bpe/api/BusinessFlowManagerHome): the local and
// remote home of its flow manager, and the flow manager itself. A process template is deployed
// with its input and output message types and the body that runs it (deploy); call runs it and
// returns its output message, initiate runs it on its own thread. Requests also come as JMS
// object messages (a WSIF message in a ClientObjectWrapper) on the queue of the setting
// bpe.jms.queue, the template named by the string property of the setting bpe.jms.templateProperty:
// the output goes back to the reply-to queue, correlated by the request's message id. Every run is
// recorded (calls(): the last thousand). A running process may wait for a person's work: its human
// task (humanTask) is ready until claimed, then claimed until completed with its output, which the
// process then goes on with (tasks(), claim, complete; HumanTaskServlet serves them over REST). The
// model management flows (ModelManagementFlow) are deployed when the engine starts.
package appserver.bpe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.wsif.WSIFMessage;
import org.apache.wsif.base.WSIFDefaultMessage;

import com.ibm.bpe.api.BusinessFlowManager;
import com.ibm.bpe.api.BusinessFlowManagerHome;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.EngineParameterNullException;
import com.ibm.bpe.api.EngineProcessModelDoesNotExistException;
import com.ibm.bpe.api.EngineWrongMessageTypeException;
import com.ibm.bpe.api.LocalBusinessFlowManagerHome;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ProcessTemplateData;

import appserver.Jms;
import appserver.Log;
import appserver.Start;
import appserver.naming.Names;
import appserver.sdo.DataObjects;
import commonj.sdo.DataObject;

public class ProcessEngine implements BusinessFlowManagerHome, LocalBusinessFlowManagerHome, BusinessFlowManager, MessageListener {

    /** What a process does: reads its input message and fills its output message. */
    public interface Body {
        void run(DataObject input, DataObject output) throws Exception;
    }

    /** One run of a process: its template, input and output values, and its failure if it failed. */
    public static class Call {
        public final String template;
        public final String instanceId;
        public final Map<String, Object> input;
        public Map<String, Object> output;
        public String failure;

        Call(String template, String instanceId, Map<String, Object> input) {
            this.template = template;
            this.instanceId = instanceId;
            this.input = input;
        }
    }

    /** A human task of a running process: its input, state, owner and output. */
    public static class Task {
        public final String id;
        public final String name;
        public final String displayName;
        public final String description;
        public final String input;
        public final long activationTime = System.currentTimeMillis();
        public String state = "STATE_READY";
        public String owner;
        public String output;

        Task(String id, String name, String displayName, String description, String input) {
            this.id = id;
            this.name = name;
            this.displayName = displayName;
            this.description = description;
            this.input = input;
        }
    }

    private static final String NS = "http://process.engine/";
    private static final Map<String, Template> TEMPLATES = new ConcurrentHashMap<String, Template>();
    private static final List<Call> CALLS = new ArrayList<Call>();
    private static final AtomicLong INSTANCES = new AtomicLong();
    private static final Map<String, Task> TASKS = new LinkedHashMap<String, Task>();
    private static final AtomicLong TASK_IDS = new AtomicLong();
    private static Connection connection;

    private static class Template implements ProcessTemplateData {
        final String name, inputType, outputType;
        final Body body;

        Template(String name, String inputType, String outputType, Body body) {
            this.name = name;
            this.inputType = inputType;
            this.outputType = outputType;
            this.body = body;
        }

        public String getID() {
            return name;
        }

        public String getName() {
            return name;
        }

        public String getInputMessageTypeName() {
            return inputType;
        }
    }

    public ProcessEngine() throws Exception {
        ModelManagementFlow.deploy();
        listen(this);
    }

    private static synchronized void listen(ProcessEngine engine) throws Exception {
        if (connection != null || Jms.factory() == null) {
            return;
        }
        String queue = Start.setting("bpe.jms.queue", "jms/BpelRequestQueue");
        connection = Jms.factory().createConnection();
        Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        s.createConsumer((Destination) Names.lookup(queue)).setMessageListener(engine);
        connection.start();
        Log.info("bpe: process engine reads " + queue);
    }

    /** Installs (or replaces) a process template. */
    public static void deploy(String templateName, String inputMessageType, String outputMessageType, Body body) {
        TEMPLATES.put(templateName, new Template(templateName, inputMessageType, outputMessageType, body));
    }

    public static void undeploy(String templateName) {
        TEMPLATES.remove(templateName);
    }

    /** The runs so far, oldest first (a copy). */
    public static List<Call> calls() {
        synchronized (CALLS) {
            return new ArrayList<Call>(CALLS);
        }
    }

    // human tasks

    /**
     * Makes a ready human task of the running process and waits until it is completed; returns the
     * output it was completed with (null if none was set).
     */
    public static String humanTask(String name, String displayName, String description, String input) throws InterruptedException {
        Task t = new Task("_TKI:" + TASK_IDS.incrementAndGet(), name, displayName, description, input);
        synchronized (TASKS) {
            TASKS.put(t.id, t);
            while (!"STATE_FINISHED".equals(t.state)) {
                TASKS.wait();
            }
            return t.output;
        }
    }

    /** The human tasks so far, oldest first. */
    public static List<Task> tasks() {
        synchronized (TASKS) {
            return new ArrayList<Task>(TASKS.values());
        }
    }

    /** The task of that id, or null. */
    public static Task task(String id) {
        synchronized (TASKS) {
            return TASKS.get(id);
        }
    }

    /** Claims a ready task for its owner; false if it is not ready. */
    public static boolean claim(Task t, String owner) {
        synchronized (TASKS) {
            if (!"STATE_READY".equals(t.state)) {
                return false;
            }
            t.state = "STATE_CLAIMED";
            t.owner = owner;
            return true;
        }
    }

    /** Sets the output of a task not yet completed; false if it is completed. */
    public static boolean setOutput(Task t, String output) {
        synchronized (TASKS) {
            if ("STATE_FINISHED".equals(t.state)) {
                return false;
            }
            t.output = output;
            return true;
        }
    }

    /** Completes a claimed task: its process goes on with its output; false if it is not claimed. */
    public static boolean complete(Task t) {
        synchronized (TASKS) {
            if (!"STATE_CLAIMED".equals(t.state)) {
                return false;
            }
            t.state = "STATE_FINISHED";
            TASKS.notifyAll();
            return true;
        }
    }

    // the flow manager

    public ProcessTemplateData getProcessTemplate(String name) throws ProcessException {
        return template(name);
    }

    private static Template template(String name) throws ProcessException {
        if (name == null) {
            throw new EngineParameterNullException("no process template name");
        }
        Template t = TEMPLATES.get(name);
        if (t == null) {
            throw new EngineProcessModelDoesNotExistException("no process template " + name);
        }
        return t;
    }

    public ClientObjectWrapper createMessage(String templateId, String messageType) throws ProcessException {
        template(templateId);
        return new ClientObjectWrapper(DataObjects.create(NS + templateId, messageType));
    }

    public ClientObjectWrapper call(String name, ClientObjectWrapper input) throws ProcessException {
        Template t = template(name);
        return new ClientObjectWrapper(run(t, input(t, input), "" + INSTANCES.incrementAndGet()));
    }

    public String initiate(String name, ClientObjectWrapper input) throws ProcessException {
        final Template t = template(name);
        final DataObject in = input(t, input);
        final String id = "" + INSTANCES.incrementAndGet();
        new Thread("process " + name + " " + id) {
            public void run() {
                try {
                    ProcessEngine.run(t, in, id);
                } catch (ProcessException e) {
                    Log.info("bpe: process " + t.name + " " + id + " failed: " + e.getMessage());
                }
            }
        }.start();
        return id;
    }

    private static DataObject input(Template t, ClientObjectWrapper input) throws ProcessException {
        if (input == null || input.getObject() == null) {
            throw new EngineParameterNullException("no input message for " + t.name);
        }
        if (!(input.getObject() instanceof DataObject)) {
            throw new EngineWrongMessageTypeException("input of " + t.name + " is a " + input.getObject().getClass().getName());
        }
        return (DataObject) input.getObject();
    }

    private static DataObject run(Template t, DataObject in, String id) throws ProcessException {
        Call c = new Call(t.name, id, new LinkedHashMap<String, Object>(DataObjects.values(in)));
        synchronized (CALLS) {
            if (CALLS.size() >= 1000) {
                CALLS.remove(0);
            }
            CALLS.add(c);
        }
        DataObject out = DataObjects.create(NS + t.name, t.outputType);
        try {
            t.body.run(in, out);
            c.output = new LinkedHashMap<String, Object>(DataObjects.values(out));
            return out;
        } catch (Exception e) {
            c.failure = e.toString();
            ProcessException pe = new ProcessException("process " + t.name + " failed: " + e);
            pe.initCause(e);
            throw pe;
        }
    }

    // requests over JMS

    public void onMessage(Message m) {
        try {
            String name = m.getStringProperty(Start.setting("bpe.jms.templateProperty", "processTemplateName"));
            Object body = m instanceof ObjectMessage ? ((ObjectMessage) m).getObject() : null;
            Object part = body instanceof ClientObjectWrapper ? ((ClientObjectWrapper) body).getObject() : null;
            if (!(part instanceof WSIFMessage)) {
                Log.info("bpe: request " + m.getJMSMessageID() + " holds no WSIF message: not run");
                return;
            }
            Template t = template(name);
            DataObject in = DataObjects.create(NS + name, t.inputType);
            for (Iterator<String> i = ((WSIFMessage) part).getPartNames(); i.hasNext();) {
                String p = i.next();
                in.set(p, ((WSIFMessage) part).getObjectPart(p));
            }
            DataObject out = run(t, in, "" + INSTANCES.incrementAndGet());
            WSIFDefaultMessage reply = new WSIFDefaultMessage();
            for (Map.Entry<String, Object> v : DataObjects.values(out).entrySet()) {
                reply.setObjectPart(v.getKey(), v.getValue());
            }
            if (m.getJMSReplyTo() != null) {
                Session s = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                try {
                    ObjectMessage r = s.createObjectMessage(new ClientObjectWrapper(reply));
                    r.setJMSCorrelationID(m.getJMSMessageID());
                    MessageProducer p = s.createProducer(m.getJMSReplyTo());
                    p.send(r);
                } finally {
                    s.close();
                }
            }
        } catch (Exception e) {
            Log.info("bpe: request not run: " + e.getMessage());
        }
    }

    // the homes and the EJB views

    public BusinessFlowManager create() {
        return this;
    }

    public EJBMetaData getEJBMetaData() {
        // An EJB home gives its metadata; this stub throws instead.
        throw new UnsupportedOperationException("process engine stand-in: no EJB metadata");
    }

    /**
     * An EJB home gives a handle to itself; this stub throws instead.
     */
    public HomeHandle getHomeHandle() {
        throw new UnsupportedOperationException("process engine stand-in: no home handle");
    }

    public void remove(Handle handle) {
    }

    /**
     * EJB throws RemoveException when this is called on a session home, as session objects have no
     * primary key; this stub does nothing.
     */
    public void remove(Object primaryKey) {
    }

    public EJBHome getEJBHome() {
        return this;
    }

    /**
     * EJB throws RemoteException when a session object is asked for its primary key; this stub
     * returns null.
     */
    public Object getPrimaryKey() {
        return null;
    }

    public void remove() {
    }

    public Handle getHandle() {
        // An EJB object gives a handle to itself; this stub throws instead.
        throw new UnsupportedOperationException("process engine stand-in: no handle");
    }

    public boolean isIdentical(EJBObject other) {
        return other == this;
    }
}
