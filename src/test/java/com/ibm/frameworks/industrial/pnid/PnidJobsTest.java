package com.ibm.frameworks.industrial.pnid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.base.util.JMSBaseHelper;

/**
 * P&ID and connectivity diagram requests as the studio sends them: a bytes message to PNIDIN
 * (MsgType PNID / CONNECTIVITYDIAGRAM), the map reply read from PNIDOUT by correlation id.
 */
public class PnidJobsTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * MsgType and typeRequest first, then alternating name/value pairs; an odd count throws. data
     * is null for requests that carry no bytes.
     */
    static HashMap<String, Object> call(String msgType, String type, byte[] data, String... props) {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("MsgType", msgType);
        hm.put("typeRequest", type);
        for (int i = 0; i < props.length; i += 2) {
            hm.put(props[i], props[i + 1]);
        }
        return JMSBaseHelper.getDefault().makeByteMapCall(hm, data);
    }

    /** Create a P&ID, save a new drawing as released, list it and load the released drawing. */
    @Test
    public void saveLoadAndList() throws Exception {
        String uid = (String) call("PNID", "create", "<pid>draft</pid>".getBytes(), "label", "Pump station", "userName", "alice",
                "version", "1").get("result");
        assertNotNull(uid);
        assertEquals("OK", call("PNID", "save", "<pid>P-101 to T-4</pid>".getBytes(), "uid", uid, "userName", "alice",
                "version", "1", "newStatus", "released").get("result"));

        HashMap<String, Object> list = call("PNID", "list", null, "userName", "alice");
        // List entries are numbered uid0, label0, uid1 and so on. The scan stops at this uid or at
        // the first missing index, and in the second case the next assertion fails.
        int i = 0;
        while (list.containsKey("uid" + i) && !uid.equals(list.get("uid" + i))) {
            i++;
        }
        assertEquals(uid, list.get("uid" + i));
        assertEquals("Pump station", list.get("label" + i));

        // forEdit false asks for the released drawing, whose bytes come back under data0.
        HashMap<String, Object> got = call("PNID", "get", null, "uid", uid, "userName", "alice", "forEdit", "false");
        assertEquals("<pid>P-101 to T-4</pid>", new String((byte[]) got.get("data0")));
    }

    /** A drawing still being edited is not handed out as released. */
    @Test
    public void draftIsNotReleased() throws Exception {
        String uid = (String) call("PNID", "create", "<pid/>".getBytes(), "label", "Draft", "userName", "dave").get("result");
        HashMap<String, Object> got = call("PNID", "get", null, "uid", uid, "userName", "dave", "forEdit", "false");
        // A draft alone yields no uid0 for a released request.
        assertNull(got.get("uid0"));
        // forEdit true hands out the draft itself.
        assertEquals(uid, call("PNID", "get", null, "uid", uid, "userName", "dave", "forEdit", "true").get("uid0"));
    }

    /** Create a connectivity diagram and find it among the diagrams. */
    @Test
    public void connectivityDiagram() throws Exception {
        String uid = (String) call("CONNECTIVITYDIAGRAM", "createConnectivityDiagram", "<cd/>".getBytes(), "label", "Cooling loop",
                "userName", "UNKNOWN", "parentUid", "rsm:area-2").get("result");
        assertNotNull(uid);
        HashMap<String, Object> found = call("CONNECTIVITYDIAGRAM", "findConnectivityDiagrams", null, "userName", "UNKNOWN");
        // Only values are checked, because where this diagram lands in the numbered reply depends
        // on the diagrams already stored.
        assertTrue(found.toString(), found.containsValue(uid) && found.containsValue("Cooling loop"));
    }
}
