/*
 * Drives the studio's servlets over HTTP on the booted application server and reads each reply as
 * one Java-serialized object through get. The server boots once for the class. get joins the
 * servlet name and query onto the web module's path. diagrams asks for the connectivity diagrams
 * over the JMS helper instead, so the delete test checks an HTTP action through a JMS query.
 */
package com.ibm.frameworks.industrial.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ObjectInputStream;
import java.net.URL;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

/** The studio's SolutionStudio and RTAccessTest servlets over HTTP: the answers are serialized objects. */
public class SolutionStudioServletTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    static Object get(String servlet, String query) throws Exception {
        URL u = new URL("http://localhost:" + appserver.Start.httpPort() + "/IndFrwksSolutionStudioWeb/" + servlet + "?" + query);
        // The stream constructor reads the serialization header at once, so a reply that is not a
        // serialized object fails here with an exception rather than at readObject.
        ObjectInputStream in = new ObjectInputStream(u.openStream());
        try {
            return in.readObject();
        } finally {
            // Closing in finally releases the connection's stream even when readObject throws.
            in.close();
        }
    }

    static HashMap<String, Object> diagrams() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", "CONNECTIVITYDIAGRAM");
        hm.put("typeRequest", "findConnectivityDiagrams");
        hm.put("userName", "UNKNOWN");
        // No payload bytes go with this query; the delete test searches the reply map for diagram
        // labels and keys.
        return JMSBaseHelper.getDefault().makeByteMapCall(hm, null);
    }

    /** The about text, a sub-node request and a flush of the cached tree. */
    @Test
    public void aboutSubNodeAndFlush() throws Exception {
        assertEquals("Industrial frameworks studio", get("SolutionStudio", "rqstType=aboutIIF"));
        ListNodeElement node = (ListNodeElement) get("SolutionStudio", "rqstType=getSubNodeData&rsmid=rsm:area-5");
        assertEquals("rsm:area-5", node.getInfo().getId().getId());
        assertEquals("Successful", get("SolutionStudio", "rqstType=flushData&userName=admin"));
        // a flushed tree is being read again in the background: nothing to hand out yet
        assertEquals(null, get("SolutionStudio", "rqstType=getData&userName=admin"));
        assertEquals(null, get("SolutionStudio", "rqstType=refreshParameters"));
    }

    /** deleteAllCD removes the connectivity diagrams being edited. */
    @Test
    public void deleteAllConnectivityDiagrams() throws Exception {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", "CONNECTIVITYDIAGRAM");
        hm.put("typeRequest", "createConnectivityDiagram");
        hm.put("label", "Steam loop");
        hm.put("userName", "UNKNOWN");
        assertNotNull(JMSBaseHelper.getDefault().makeByteMapCall(hm, "<cd/>".getBytes()).get("result"));
        assertTrue(diagrams().containsValue("Steam loop"));
        assertEquals("Successful", get("SolutionStudio", "rqstType=deleteAllCD"));
        // After the delete only the key uid0 is checked, not the label that was found before it.
        assertFalse(diagrams().containsKey("uid0"));
    }

    /** A test subscription session: create, subscribe, heartbeat, unsubscribe. */
    @Test
    public void rtAccessTestSession() throws Exception {
        String handle = (String) get("RTAccessTest", "rqstType=createSession");
        // Parsing only checks that the session handle is a decimal long; a non-numeric handle
        // throws NumberFormatException and fails the test.
        Long.parseLong(handle);
        // The subscription names two measurement ids, comma separated, under the session handle
        // just created.
        assertEquals("Successful", get("RTAccessTest", "rqstType=subscribeData&sessionID=" + handle + "&measurements=rsm:flow-2,rsm:level-3"));
        assertEquals("Successful", get("RTAccessTest", "rqstType=sendHeartbeat&sessionID=" + handle));
        assertEquals("Successful", get("RTAccessTest", "rqstType=unsubscribeAllData&sessionID=" + handle));
    }
}
