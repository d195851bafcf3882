package com.ibm.frameworks.industrial.rsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;

/**
 * RSM tree requests. Their data come from the visualizer service at RSMMessageBundle's
 * rsmTreeDataUrl/rsmTreeObjUrl; these tests check the requests' own rules and routes.
 */
public class RSMServiceFacadeTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    static RSMServiceFacadeLocal facade() throws Exception {
        return ((RSMServiceFacadeLocalHome) new InitialContext().lookup("ejb/RSMServiceFacade")).create();
    }

    /** The tree is read in the background: after a flush the first request finds no tree yet. */
    @Test
    public void treeIsLoadedInTheBackground() throws Exception {
        RSMServiceFacadeLocal f = facade();
        // Flushing drops the held tree, so the next request starts a fresh background load.
        f.flushRSMTreeDefinition();
        // Null is expected because the load has not finished yet. This depends on the request
        // arriving before the load does.
        assertNull(f.getRSMTreeDefinition("admin"));
        // A sub-tree is answered without waiting for the full tree. Its root has the id that was
        // asked for.
        ListNodeElement sub = f.getSubTreeDefinition("rsm:unit-4");
        assertEquals("rsm:unit-4", sub.getInfo().getId().getId());
    }

    /** Sub-tree and unknown-node requests on the studio's queue are answered by correlation id. */
    @Test
    public void nodeRequestsThroughTheQueue() throws Exception {
        // Both request types travel in the same PNID map and differ only in typeRequest.
        for (String type : new String[] {"getSubTreeData", "getUnknownNodeData"}) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("MsgType", "PNID");
            hm.put("typeRequest", type);
            hm.put("rsmid", "rsm:pump-4");
            hm.put("userName", "admin");
            // Sends the map and waits for the reply that carries its correlation id.
            Object reply = JMSBaseHelper.getDefault().makeObjectCall(hm, null);
            assertTrue(type + ": " + reply, reply instanceof ListNodeElement);
        }
    }
}
