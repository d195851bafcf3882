import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.DAFDescriptions.ResourceDescriptionIterator;
import com.ibm.DAFDescriptions.ResourceDescriptionSequence;
import com.ibm.DAFIdentifiers.ResourceID;
import com.ibm.DAFIdentifiers.ResourceIDSequence;
import com.ibm.DAFIdentifiers.URISequence;
import com.ibm.GDAExtensions.ExtendedGDAObject;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

/**
 * The GDA command-line programs of 003_com run against the GDAJNI stand-in and its plant model
 * (src/main/resources/gdajni/plant-model.txt); the native library comes from java.library.path.
 */
public class GdaProgramsTest {

    private static ExtendedGDAObject connect() {
        return ExtendedGDAObject.getInstance("localhost", "uib.server", "UIB", "{0}", "///UIB/GDASERVER");
    }

    /** Query with a filter: enterprises whose name is LIKE "%OIL", each with its properties. */
    @Test
    public void filteredQuery() throws Exception {
        String out = ProgramRun.run(() -> {
            TestFiltering.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("Number of Instances : 2"));
        assertTrue(out, out.contains("Name : North Sea OIL") && out.contains("Description : Offshore production"));
        assertTrue(out, out.contains("Name : Gulf OIL") && out.contains("Description : *** Not Available"));
        assertFalse(out, out.contains("Coastal Gas"));
    }

    /** A join of four classes under (System 13 and 13-PT 2306) or (14-FT 184 and System 14). */
    @Test
    public void joinWithFilters() throws Exception {
        String out = ProgramRun.run(() -> {
            TestJoin_MultipleFilters.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("Name : 13-PT   2306 value"));
        assertTrue(out, out.contains("Name : Sensor 32") && out.contains("Name : Sensor 33"));
        assertFalse(out, out.contains("Buoy 1"));
        assertTrue(out, out.contains("Printed instance ::12") && !out.contains("Printed instance ::13"));
    }

    /** Updates guarded by a reverse difference, a created instance, and an update whose guard fails. */
    @Test
    public void createAndUpdate() throws Exception {
        String out = ProgramRun.run(() -> {
            TestCreateUpdate.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("ExternalID Updates applied"));

        TestCreateUpdate t = new TestCreateUpdate();
        assertTrue(t.createGDAObject());
        ResourceID area = t.getClassResourceID("cim:Area");
        ResourceID created = t.createOneInstance(area);
        assertTrue(t.updateExternalID(created, "Area"));
        URISequence uris = new URISequence();
        uris.add("cim:IdentifiedObject.name");
        uris.add("rdf:ID");
        ResourceIDSequence props = t.m_gdaObject.get_resource_ids(uris);
        assertEquals("TestArea_14_06", t.findValue(t.m_gdaObject.get_values(t.getCreatedInstance(), props), props.get(0)).getV().getString_value());
        assertTrue(t.findValue(t.m_gdaObject.get_values(created, props), props.get(1)).getV().getString_value().startsWith("Area_"));
        ResourceDescriptionIterator areas = t.m_gdaObject.get_extent_values(props, area);
        assertEquals(2, areas.max_left());
        areas.destroy();

        // an instance that is no area fails the reverse difference and keeps its name
        uris.clear();
        uris.add("uib:System13");
        ResourceID unit = t.m_gdaObject.get_resource_ids(uris).get(0);
        String failed = ProgramRun.run(() -> t.updateInstanceProperties(unit));
        assertTrue(failed, failed.contains("com.ibm.DAFUpdate.PreconditionFailed"));
        assertEquals("System 13", t.findValue(t.m_gdaObject.get_values(unit, props), props.get(0)).getV().getString_value());
        t.destroyGDAObject();
    }

    /** The event monitor hears of an update made by another client, until a key ends it. */
    @Test
    public void changeEvents() throws Exception {
        PipedOutputStream key = new PipedOutputStream();
        ProgramRun run = new ProgramRun(new PipedInputStream(key));
        try {
            Thread monitor = new Thread(() -> TestGDAEvent.main(new String[0]));
            monitor.start();
            assertTrue(run.text(), run.waitFor("callBack registered, waiting for events."));
            TestCreateUpdate.main(new String[0]);
            assertTrue(run.text(), run.waitFor("::on_event: exited."));
            key.write('\n');
            key.flush();
            assertTrue(run.text(), run.waitFor("Terminated....Good Bye!!"));
            monitor.join(5000);
        } finally {
            run.close();
        }
        String out = run.text();
        assertTrue(out, out.contains("TestCallback(CB1)::on_event: received [ResourceChangeEvent:"));
        assertTrue(out, out.contains("      CHANGED"));
        assertTrue(out, out.matches("(?s).*Current Version = \\[(\\d+)\\].*Original Version = \\[\\d+\\].*"));
    }

    /** Queries about an id no resource has end in UnknownResource, which the program reports. */
    @Test
    public void exceptions() throws Exception {
        String out = ProgramRun.run(() -> {
            TestExceptions.main(new String[0]);
            return null;
        });
        assertEquals(out, 2, out.split("com.ibm.DAFQuery.UnknownResource: unknown resource 0:0:8028:8122", -1).length - 1);
        assertTrue(out, out.contains("Terminating UIB"));
    }

    /** A server host that is not this machine gives no GDA object. */
    @Test
    public void remoteHostGivesNoObject() throws Exception {
        System.setProperty("gda.host", "gdahost.example");
        try {
            String out = ProgramRun.run(() -> {
                GetQueryTest.main(new String[0]);
                return null;
            });
            assertTrue(out, out.contains("GDAObject could not be created"));
        } finally {
            System.clearProperty("gda.host");
        }
    }

    /** After destroy the wrappers answer without the native side: null, false and -1. */
    @Test
    public void destroyedObjectsAnswerNothing() throws Exception {
        ExtendedGDAObject gda = connect();
        URISequence uris = new URISequence();
        uris.add("daf:URI");
        uris.add("cim:Enterprise");
        ResourceIDSequence ids = gda.get_resource_ids(uris);
        ResourceIDSequence props = new ResourceIDSequence();
        props.add(ids.get(0));
        ResourceDescriptionIterator it = gda.get_extent_values(props, ids.get(1));
        ResourceDescriptionSequence batch = new ResourceDescriptionSequence();
        assertTrue(it.next_n(2, batch));
        assertEquals(1, it.max_left());
        it.destroy();
        assertEquals(-1, it.max_left());
        assertFalse(it.next_n(2, batch));
        assertTrue(gda.ValidState());
        gda.DestroyExtendedGDAObject();
        gda.DestroyExtendedGDAObject();
        assertFalse(gda.ValidState());
        assertNull(gda.get_values(ids.get(1), props));
        assertEquals(0, gda.current_version());
    }

    /** The log admin interface that loading the library starts, driven by the Admin program. */
    @Test
    public void logAdmin() throws Exception {
        Class.forName("com.ibm.common.DllLoaderClass");
        String out = ProgramRun.run(() -> {
            Admin.main(new String[] {"localhost", "12222", "SETLOGMASK", "3"});
            Admin.main(new String[] {"localhost", "12222", "SETLOGMASK", "3", "15"});
            Admin.main(new String[] {"localhost", "12222", "GETINFO"});
            Admin.main(new String[] {"localhost", "12222", "RESTART"});
            return null;
        });
        assertTrue(out, out.contains("SETLOGMASK <type(long)> <mask(long)>"));
        assertTrue(out, out.contains("SUCCESS"));
        assertTrue(out, out.contains("0 HSDA: file=GDAJNI_LOG.log size=10485760 files=7") && out.contains("3 uibComm: file=- mask=0xf"));
        assertTrue(out, out.contains("RESTART - NOT Supported Action..."));
    }
}
