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
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;

/** Model change events (PPB.MODELEVENTLOG): logged from the studio's queue, listed, acknowledged and deleted. */
public class ModelChangeEventLogTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    static ModelChangeEventLogLocal log() throws Exception {
        return ((ModelChangeEventLogLocalHome) new InitialContext().lookup("ejb/ModelChangeEventLog")).create();
    }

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
            QueueSession s = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            ObjectMessage m = s.createObjectMessage(node("rsm:pump-9", "Pump 9"));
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
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(100);
            found = log().listModelChangeEventByHierarchy("rsm:site-9", true);
        }
        assertEquals(1, found.size());
        assertTrue(found.get(0).getListNodeElementData().contains("Pump 9"));

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", "MDLCHNGES");
        hm.put("typeRequest", "listEventsByHierarchy");
        hm.put("parentHierarchy", "rsm:site-9");
        hm.put("getData", "false");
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
        log.createModelChangeEvent(null, 1234L, "admin", "delete", "rsm:site-3;rsm:area-3;rsm:tank-3");
        ArrayList<ModelChangeLogElement> found = log.listModelChangeEventById("rsm:tank-3", false);
        assertEquals(1, found.size());
        assertEquals(-1, found.get(0).getAcknowledgeTime());

        log.updateModelChangeEvent(found.get(0));
        assertTrue(log.listModelChangeEventById("rsm:tank-3", false).get(0).getAcknowledgeTime() > 0);

        log.deleteModelChangeEvent("rsm:tank-3", 1234L);
        assertTrue(log.listModelChangeEventById("rsm:tank-3", false).isEmpty());
    }

    /** acknowledgeEventsByHierarchy on PNIDIN is answered on the reply queue: the bean's transacted session sends inside its call. */
    @Test
    public void acknowledgedByHierarchyOverQueue() throws Exception {
        log().createModelChangeEvent(null, 5678L, "admin", "delete", "rsm:site-11;rsm:area-11;rsm:pump-11");
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", "MDLCHNGES");
        hm.put("typeRequest", "acknowledgeEventsByHierarchy");
        hm.put("parentHierarchy", "rsm:site-11");
        hm.put("userName", "dave");
        assertEquals("Successful", JMSBaseHelper.getDefault().makeObjectCall(hm, null));
        ModelChangeLogElement e = log().listModelChangeEventById("rsm:pump-11", false).get(0);
        assertTrue(e.getAcknowledgeTime() > 0);
        assertEquals("dave", e.getUserid());
    }
}
