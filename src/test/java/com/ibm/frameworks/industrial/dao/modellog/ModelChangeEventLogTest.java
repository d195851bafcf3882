/*
 * Exercises the model change event log bean in two ways: directly through its local home, and over
 * JMS, where requests with MsgType MDLCHNGES sent to the PNIDIN queue are dispatched by their
 * typeRequest property. An event is created from a node (or null), a long, a user, an operation
 * and a semicolon-separated hierarchy. It is then read back by hierarchy root or node id,
 * acknowledged and deleted. Each test uses its own ids, ending in 9, 3, 11, 13 and 15, so rows
 * left by one test do not appear in another test's queries.
 */
package com.ibm.frameworks.industrial.dao.modellog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ConnectedEquipment;
import com.ibm.frameworks.industrial.rsm.EquipmentMeasurement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;
import com.ibm.frameworks.industrial.rsm.MeasurementResource;

/** Model change events (PPB.MODELEVENTLOG): logged from the studio's queue, listed, acknowledged and deleted. */
public class ModelChangeEventLogTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * Each call creates a new bean instance from the local home.
     */
    static ModelChangeEventLogLocal log() throws Exception {
        return ((ModelChangeEventLogLocalHome) new InitialContext().lookup("ejb/ModelChangeEventLog")).create();
    }

    /**
     * Builds a node with id, label and fixed type Pump; callers add children, connections or
     * measurements.
     */
    static ListNodeElement node(String id, String label) {
        ListNodeElement lne = new ListNodeElement();
        lne.setInfo(new ListNodeElementInfo());
        lne.getInfo().setId(new ListNodeIdInfo(id));
        lne.getInfo().setLabel(label);
        lne.getInfo().setType("Pump");
        return lne;
    }

    /** A createLogEvent request on PNIDIN (MsgType MDLCHNGES) is logged, then listed by its hierarchy over the same queue. */
    @Test
    public void loggedFromQueueAndListed() throws Exception {
        InitialContext ic = new InitialContext();
        QueueConnection qc = ((QueueConnectionFactory) ic.lookup("jms/IIFQCF")).createQueueConnection();
        try {
            // The connection is never started because this block only sends; the session is
            // non-transacted and closed together with the connection in finally.
            QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            ObjectMessage m = s.createObjectMessage(node("rsm:pump-9", "Pump 9"));
            // The string properties select the handler (MsgType, typeRequest) and supply the user,
            // operation and hierarchy of the event; the node itself travels as the object body.
            m.setStringProperty("MsgType", "MDLCHNGES");
            m.setStringProperty("typeRequest", "createLogEvent");
            m.setStringProperty("userid", "admin");
            m.setStringProperty("operation", "modify");
            m.setStringProperty("parentHierarchy", "rsm:site-9;rsm:area-9;rsm:pump-9");
            s.createSender((Queue) ic.lookup("jms/pnidin")).send(m);
        } finally {
            qc.close();
        }
        ArrayList<ModelChangeLogElement> found = new ArrayList<ModelChangeLogElement>();
        // Queue processing is asynchronous, so the loop polls up to 100 times at 100 ms intervals
        // (about 10 s) and stops as soon as the root rsm:site-9 lists something.
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(100);
            // With true the listed element carries node data, which the label check below
            // searches.
            found = log().listModelChangeEventByHierarchy("rsm:site-9", true);
        }
        assertEquals(1, found.size());
        assertTrue(found.get(0).getListNodeElementData().contains("Pump 9"));

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", "MDLCHNGES");
        hm.put("typeRequest", "listEventsByHierarchy");
        hm.put("parentHierarchy", "rsm:site-9");
        hm.put("getData", "false");
        // The same listing over JMS: makeObjectCall sends the map as request properties and
        // returns the list the bean answers with, here without node data (getData false).
        List<?> listed = (List<?>) JMSBaseHelper.getDefault().makeObjectCall(hm, null);
        assertEquals(1, listed.size());
        ModelChangeLogElement e = (ModelChangeLogElement) listed.get(0);
        assertEquals("rsm:pump-9", e.getRsmID());
        assertEquals("modify", e.getOperation());
    }

    /** A deleted node has no node data: its id is the last entry of the hierarchy. Acknowledging and deleting follow. */
    @Test
    public void deleteEventAcknowledgedAndRemoved() throws Exception {
        ModelChangeEventLogLocal log = log();
        // A delete carries no node; the long 1234 and the node id later identify the event for
        // deletion.
        log.createModelChangeEvent(null, 1234L, "admin", "delete", "rsm:site-3;rsm:area-3;rsm:tank-3");
        ArrayList<ModelChangeLogElement> found = log.listModelChangeEventById("rsm:tank-3", false);
        assertEquals(1, found.size());
        // An event that has not been acknowledged reports an acknowledge time of -1.
        assertEquals(-1, found.get(0).getAcknowledgeTime());

        // Passing the listed event back to update sets a positive acknowledge time.
        log.updateModelChangeEvent(found.get(0));
        assertTrue(log.listModelChangeEventById("rsm:tank-3", false).get(0).getAcknowledgeTime() > 0);

        log.deleteModelChangeEvent("rsm:tank-3", 1234L);
        assertTrue(log.listModelChangeEventById("rsm:tank-3", false).isEmpty());
    }

    /** acknowledgeEventsByHierarchy on PNIDIN is answered on the reply queue: the bean's transacted session sends inside its call. */
    @Test
    public void acknowledgedByHierarchyOverQueue() throws Exception {
        // Creates an unacknowledged event under rsm:site-11, then acknowledges everything under
        // that root over JMS; the answer must be the string Successful.
        log().createModelChangeEvent(null, 5678L, "admin", "delete", "rsm:site-11;rsm:area-11;rsm:pump-11");
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", "MDLCHNGES");
        hm.put("typeRequest", "acknowledgeEventsByHierarchy");
        hm.put("parentHierarchy", "rsm:site-11");
        hm.put("userName", "dave");
        assertEquals("Successful", JMSBaseHelper.getDefault().makeObjectCall(hm, null));
        ModelChangeLogElement e = log().listModelChangeEventById("rsm:pump-11", false).get(0);
        assertTrue(e.getAcknowledgeTime() > 0);
        // The userName in the request replaces the user stored when the event was created.
        assertEquals("dave", e.getUserid());
    }

    /**
     * Sets only the connected-to id; the read-back side exposes it wrapped, through getId().
     */
    static ConnectedEquipment connectedTo(String id) {
        ConnectedEquipment ce = new ConnectedEquipment();
        ce.setConnectedToId(id);
        return ce;
    }

    /**
     * One measurement holding a single resource with the given measurement id.
     */
    static EquipmentMeasurement measuredBy(String measurementId) {
        MeasurementResource mr = new MeasurementResource();
        mr.setMeasurementId(new ListNodeIdInfo(measurementId));
        EquipmentMeasurement em = new EquipmentMeasurement();
        em.setMeasurementsForResource(new MeasurementResource[] { mr });
        return em;
    }

    /** A logged node with children is read back with its own connections and those of every child. */
    @Test
    public void nodeAndChildrenKeepTheirConnections() throws Exception {
        // Logs an area with two children, each of the three nodes connected to a different element
        // (line13, valve13, valve14), so a mix-up between nodes shows up as a wrong id.
        ListNodeElement area = node("rsm:area-13", "Area 13");
        area.setConnectedElements(new ConnectedEquipment[] { connectedTo("line13") });
        ListNodeElement pump = node("rsm:pump-13", "Pump 13");
        pump.setConnectedElements(new ConnectedEquipment[] { connectedTo("valve13") });
        ListNodeElement tank = node("rsm:tank-13", "Tank 13");
        tank.setConnectedElements(new ConnectedEquipment[] { connectedTo("valve14") });
        area.addChild(pump);
        area.addChild(tank);
        log().createModelChangeEvent(area, 4321L, "admin", "modify", "rsm:site-13;rsm:area-13");

        // Reading with true returns the stored node tree; children come back in the order added,
        // pump before tank.
        ListNodeElement read = log().listModelChangeEventById("rsm:area-13", true).get(0).getListNode();
        assertEquals("line13", read.getConnectedElements()[0].getConnectedToId().getId());
        assertEquals("valve13", read.getChildren().get(0).getConnectedElements()[0].getConnectedToId().getId());
        assertEquals("valve14", read.getChildren().get(1).getConnectedElements()[0].getConnectedToId().getId());
    }

    /** Every measurement of a logged node is read back with its own resources. */
    @Test
    public void everyMeasurementKeepsItsResources() throws Exception {
        ListNodeElement pump = node("rsm:pump-15", "Pump 15");
        // Two measurements, each with one resource; they are read back in the same order.
        pump.setMeasurements(new EquipmentMeasurement[] { measuredBy("flow15"), measuredBy("pressure15") });
        log().createModelChangeEvent(pump, 4322L, "admin", "modify", "rsm:site-15;rsm:area-15;rsm:pump-15");

        EquipmentMeasurement[] read = log().listModelChangeEventById("rsm:pump-15", true).get(0).getListNode().getMeasurements();
        assertEquals("flow15", read[0].getMeasurementsForResource()[0].getMeasurementId().getId());
        assertEquals("pressure15", read[1].getMeasurementsForResource()[0].getMeasurementId().getId());
    }
}
