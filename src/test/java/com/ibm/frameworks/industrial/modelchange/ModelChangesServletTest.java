/*
 * Posts form requests to the ModelChanges servlet and decodes each answer with XMLDecoder. The
 * post helper builds a URL-encoded body from name/value pairs, requires HTTP 200, reads the whole
 * body and decodes one object from it. xml does the reverse with XMLEncoder to build the node
 * documents. The tests create, list and delete an event, check that a node document which also
 * builds a java.io.File gets a null answer and no stored event, and check that an unknown request
 * type gets a null answer.
 */
package com.ibm.frameworks.industrial.modelchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElementInfo;
import com.ibm.frameworks.industrial.rsm.ListNodeIdInfo;

/** The ModelChanges servlet over HTTP: its answers are XMLEncoder documents. */
public class ModelChangesServletTest {

    @BeforeClass
    public static void boot() throws Exception {
        appserver.Start.boot();
    }

    /**
     * The params alternate name and value, for example ("rsmid", "rsm:valve-7") gives
     * "rsmid=rsm%3Avalve-7"; only values are encoded, and an odd count throws
     * ArrayIndexOutOfBoundsException at params[i + 1].
     */
    static Object post(String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + appserver.Start.httpPort()
                + "/IndFrwksModelChangeWeb/ModelChanges").openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        // The status is checked first, so an error page fails here rather than inside the decoder.
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        // With \A as the delimiter the whole stream is one token; an empty body would make next()
        // throw NoSuchElementException.
        String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        XMLDecoder d = new XMLDecoder(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // Only the first object in the answer is decoded; an encoded null comes back as null.
        Object o = d.readObject();
        d.close();
        return o;
    }

    static String xml(Object o) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Closing the encoder writes the closing java element, so the bytes are only complete
        // after close.
        XMLEncoder e = new XMLEncoder(b);
        e.writeObject(o);
        e.close();
        return new String(b.toByteArray());
    }

    /** Create an event for a node, list it by id, then delete it. */
    @Test
    public void createListDelete() throws Exception {
        ListNodeElement lne = new ListNodeElement();
        lne.setInfo(new ListNodeElementInfo());
        lne.getInfo().setId(new ListNodeIdInfo("rsm:valve-7"));
        lne.getInfo().setLabel("Valve 7");
        lne.getInfo().setType("Valve");
        // The time is epoch milliseconds, and the list check below expects it back as a long.
        assertEquals("Successful", post("rqstType", "createModelChangeEvent", "listNode", xml(lne), "time", "1700000000000",
                "userid", "carol", "operation", "add", "parentHierarchy", "rsm:site-7;rsm:valve-7"));

        List<?> found = (List<?>) post("rqstType", "listModelChangeEventById", "rsmid", "rsm:valve-7", "isGetData", "false");
        assertEquals(1, found.size());
        ModelChangeLogElement e = (ModelChangeLogElement) found.get(0);
        assertEquals("carol", e.getUserid());
        assertEquals(1700000000000L, e.getEventTime());

        // An event is deleted by its node id together with its exact event time.
        assertEquals("Successful", post("rqstType", "deleteModelChangeEvent", "rsmid", "rsm:valve-7", "eventTime", "1700000000000"));
        assertTrue(((List<?>) post("rqstType", "listModelChangeEventById", "rsmid", "rsm:valve-7", "isGetData", "false")).isEmpty());
    }

    /** A node document that also builds an object of another class (a java.io.File) is not decoded: no event. */
    @Test
    public void createRefusesOtherClasses() throws Exception {
        ListNodeElement lne = new ListNodeElement();
        lne.setInfo(new ListNodeElementInfo());
        lne.getInfo().setId(new ListNodeIdInfo("rsm:valve-8"));
        // Adds a java.io.File object element just before the closing java tag, leaving the node
        // element itself unchanged.
        String doc = xml(lne).replace("</java>", " <object class=\"java.io.File\"><string>valve-8</string></object>\n</java>");
        assertEquals(null, post("rqstType", "createModelChangeEvent", "listNode", doc, "time", "1700000000000",
                "userid", "carol", "operation", "add", "parentHierarchy", "rsm:valve-8"));
        // A null answer alone is not enough; the listing is also checked, so that no event was
        // stored.
        assertTrue(((List<?>) post("rqstType", "listModelChangeEventById", "rsmid", "rsm:valve-8", "isGetData", "false")).isEmpty());
    }

    /** An unknown request type is answered with an empty (null) result, not an error page. */
    @Test
    public void unknownRequest() throws Exception {
        assertEquals(null, post("rqstType", "noSuchRequest"));
    }
}
