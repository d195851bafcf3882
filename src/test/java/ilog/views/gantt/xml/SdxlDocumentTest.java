/*
 * Reads a schedule resource into an empty default Gantt model from a JAXP-parsed DOM and checks
 * its root, children, first constraint and a reservation. It then sets a property on the root,
 * writes the model to a new DOM, serializes that to bytes with the stream writer, and reads the
 * bytes back to compare. Other tests check that two top-level activities get an IlvNullActivity
 * root that is not written out, and that documents without a schedule or activity are refused. The
 * parse and read helpers are shared by all tests, and count and size tally tree nodes and iterator
 * elements.
 */
package ilog.views.gantt.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvConstraint;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.IlvReservation;
import ilog.views.gantt.model.IlvDefaultGanttModel;
import ilog.views.gantt.model.IlvNullActivity;
import ilog.views.gantt.model.general.IlvGeneralActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The part's SDXL reader and writer: a schedule read, written and read back. */
public class SdxlDocumentTest {

    /**
     * Each call builds a fresh DocumentBuilderFactory with JAXP defaults, so the parser is not
     * namespace aware.
     */
    private static Document parse(InputStream in) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }

    /**
     * Reader exceptions such as IlvGanttReaderException pass straight to the caller, which the
     * refusal test relies on.
     */
    private static IlvGanttModel read(Document doc) throws Exception {
        IlvDefaultGanttModel m = new IlvDefaultGanttModel();
        new IlvGanttDocumentReader().readGanttModel(doc, m);
        return m;
    }

    @Test
    public void scheduleReadWrittenAndReadBackIsTheSame() throws Exception {
        IlvGanttModel m = read(parse(getClass().getResourceAsStream("/gantt/plant-turnaround.sdxl")));
        IlvActivity root = m.getRootActivity();
        assertEquals("Turnaround", root.getName());
        assertEquals(3, m.getChildActivityCount(root));
        // Only the first constraint from the iterator is checked, and the expected text depends on
        // the string form of getType().
        IlvConstraint c = m.constraintIterator().next();
        assertEquals("T1 End-Start T2", c.getFromActivity().getID() + " " + c.getType() + " " + c.getToActivity().getID());
        IlvReservation r = m.reservationIterator(m.getChildActivity(root, 0)).next();
        assertEquals("mech", r.getResource().getID());
        ((IlvGeneralActivity) root).setProperty("owner", "Unit 3");

        // The bytes go through a real parse again, so the read-back covers the serialized text and
        // not just the in-memory DOM.
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        new IlvGanttDocumentWriter().writeGanttModel(out, m);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new IlvGanttStreamWriter().writeDocument(bytes, out);
        IlvGanttModel back = read(parse(new ByteArrayInputStream(bytes.toByteArray())));

        IlvActivity root2 = back.getRootActivity();
        assertEquals(root.getTimeInterval(), root2.getTimeInterval());
        assertEquals("Unit 3", ((IlvGeneralActivity) root2).getProperty("owner"));
        // count includes the root itself, so 6 means the root plus 5 descendants: the 3 children
        // from the earlier check and 2 below them.
        assertEquals(6, count(back, root2));
        assertEquals(2, size(back.constraintIterator()));
        // The no-argument reservationIterator covers the whole model, not one activity, so all 4
        // reservations are counted here.
        assertEquals(4, size(back.reservationIterator()));
    }

    /** Several top activities go under an invisible root, which is not written back. */
    @Test
    public void severalTopActivitiesGoUnderAnInvisibleRoot() throws Exception {
        // The two activity elements sit directly under activities with no enclosing activity, so
        // the reader has no single root to use.
        String sdxl = "<schedule><activities dateFormat='d-M-yyyy H:m:s'>"
            + "<activity id='A' name='A' start='1-3-2021 0:0:0' end='2-3-2021 0:0:0'/>"
            + "<activity id='B' name='B' start='2-3-2021 0:0:0' end='3-3-2021 0:0:0'/></activities></schedule>";
        IlvGanttModel m = read(parse(new ByteArrayInputStream(sdxl.getBytes("UTF-8"))));
        assertTrue(m.getRootActivity() instanceof IlvNullActivity);
        assertEquals(2, m.getChildActivityCount(m.getRootActivity()));
        Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        new IlvGanttDocumentWriter().writeGanttModel(out, m);
        // Only the two real activities become activity elements, because the null root is not
        // written.
        assertEquals(2, out.getElementsByTagName("activity").getLength());
    }

    @Test
    public void documentWithoutScheduleOrActivityIsRefused() throws Exception {
        // Both cases match on the message text, so rewording the reader's messages breaks this
        // test, and assertTrue shows the actual message when it fails.
        try {
            read(parse(new ByteArrayInputStream("<plan/>".getBytes("UTF-8"))));
            fail("no <schedule> accepted");
        } catch (IlvGanttReaderException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("<schedule> element not found"));
        }
        try {
            read(parse(new ByteArrayInputStream("<schedule><activities dateFormat='yyyy'/></schedule>".getBytes("UTF-8"))));
            fail("empty <activities> accepted");
        } catch (IlvGanttReaderException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("<activity> element expected"));
        }
    }

    /**
     * Counts the subtree in preorder as 1 plus each child's count; for example, a root with
     * children of subtree sizes 1, 1 and 3 gives 1+1+1+3=6.
     */
    private static int count(IlvGanttModel m, IlvActivity a) {
        int n = 1;
        for (int i = 0; i < m.getChildActivityCount(a); i++) n += count(m, m.getChildActivity(a, i));
        return n;
    }

    private static int size(java.util.Iterator<?> it) {
        int n = 0;
        // next() is called only to advance, so the iterator is used up afterwards.
        for (; it.hasNext(); it.next()) n++;
        return n;
    }
}
