/*
 * Runs the GDA command-line programs in-process and checks their console text. The GDA wrapper
 * classes are also called directly, for creating and updating instances, for the iterator and for
 * destroy. Most programs are captured through ProgramRun.run around their main. Those that wait
 * for a key get a ProgramRun with fixed input, or with a pipe that the test writes to only when
 * the program should end. The system properties the programs read, gda.host and gda.outDir, are
 * cleared again in finally blocks. Counts come from splitting on a marker with limit -1, which
 * gives one more piece than there are matches.
 */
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;

import org.junit.Test;

import appserver.ProgramRun;

/**
 * The GDA command-line programs of 003_com run against the GDAJNI stand-in and its plant model
 * (src/main/resources/gdajni/plant-model.txt); the native library comes from java.library.path.
 */
public class GdaProgramsTest {

    /**
     * Uses the same connection arguments that Connect_GDA is given on its command line.
     */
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
        // Two enterprises match the LIKE filter, and Coastal Gas, which exists but does not match,
        // must be absent.
        assertTrue(out, out.contains("Number of Instances : 2"));
        assertTrue(out, out.contains("Name : North Sea OIL") && out.contains("Description : Offshore production"));
        // A property with no value is printed with a placeholder instead of being skipped.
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
        // The printed numbers start at 1, so finding 12 and not 13 pins the join at twelve rows.
        assertTrue(out, out.contains("Printed instance ::12") && !out.contains("Printed instance ::13"));
    }

    /** Updates guarded by a reverse difference, a created instance, and an update whose guard fails. */
    @Test
    public void createAndUpdate() throws Exception {
        // Runs the whole program first; the object below repeats parts of it step by step.
        String out = ProgramRun.run(() -> {
            TestCreateUpdate.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("ExternalID Updates applied"));

        TestCreateUpdate t = new TestCreateUpdate();
        // createGDAObject must succeed before m_gdaObject can be used.
        assertTrue(t.createGDAObject());
        ResourceID area = t.getClassResourceID("cim:Area");
        URISequence uris = new URISequence();
        uris.add("cim:IdentifiedObject.name");
        uris.add("rdf:ID");
        // Ids come back in the order asked for, so props.get(0) is the name property and
        // props.get(1) is rdf:ID.
        ResourceIDSequence props = t.m_gdaObject.get_resource_ids(uris);
        // other clients of the model (RsmAccessTest) may have added areas: count from what is there
        ResourceDescriptionIterator before = t.m_gdaObject.get_extent_values(props, area);
        // The iterator is counted and destroyed before the new area is created, so the comparison
        // below sees exactly one added.
        long areasBefore = before.max_left();
        before.destroy();
        ResourceID created = t.createOneInstance(area);
        // The new external id is built from the given prefix, which the startsWith check on
        // "Area_" relies on.
        assertTrue(t.updateExternalID(created, "Area"));
        // The instance the object records as created must carry the name that updateExternalID
        // gives it.
        assertEquals("TestArea_14_06", t.findValue(t.m_gdaObject.get_values(t.getCreatedInstance(), props), props.get(0)).getV().getString_value());
        assertTrue(t.findValue(t.m_gdaObject.get_values(created, props), props.get(1)).getV().getString_value().startsWith("Area_"));
        ResourceDescriptionIterator areas = t.m_gdaObject.get_extent_values(props, area);
        // Counting areas again shows the create added exactly one.
        assertEquals(areasBefore + 1, areas.max_left());
        areas.destroy();

        // an instance that is no area fails the reverse difference and keeps its name
        uris.clear();
        uris.add("uib:System13");
        // One URI in, one id out, so get(0) is the production unit.
        ResourceID unit = t.m_gdaObject.get_resource_ids(uris).get(0);
        // The failed precondition is printed, not thrown, so the output is captured to find the
        // exception name.
        String failed = ProgramRun.run(() -> t.updateInstanceProperties(unit));
        assertTrue(failed, failed.contains("com.ibm.DAFUpdate.PreconditionFailed"));
        // The name is read back to show that the failed guard left the instance unchanged.
        assertEquals("System 13", t.findValue(t.m_gdaObject.get_values(unit, props), props.get(0)).getV().getString_value());
        t.destroyGDAObject();
    }

    /** The event monitor hears of an update made by another client, until a key ends it. */
    @Test
    public void changeEvents() throws Exception {
        PipedOutputStream key = new PipedOutputStream();
        // A pipe instead of fixed input, so the monitor sees its key only after the event has been
        // checked; earlier input would end it before any event.
        ProgramRun run = new ProgramRun(new PipedInputStream(key));
        try {
            // main blocks until a key arrives, so it runs on its own thread.
            Thread monitor = new Thread(() -> TestGDAEvent.main(new String[0]));
            monitor.start();
            // Waiting for registration first means the update below cannot happen before the
            // callback is in place.
            assertTrue(run.text(), run.waitFor("callBack registered, waiting for events."));
            // The update runs from this thread through its own connection, so the monitor hears it
            // as another client's change.
            TestCreateUpdate.main(new String[0]);
            assertTrue(run.text(), run.waitFor("::on_event: exited."));
            key.write('\n');
            key.flush();
            assertTrue(run.text(), run.waitFor("Terminated....Good Bye!!"));
            // The wait on the monitor is capped at five seconds.
            monitor.join(5000);
        } finally {
            run.close();
        }
        String out = run.text();
        assertTrue(out, out.contains("TestCallback(CB1)::on_event: received [ResourceChangeEvent:"));
        assertTrue(out, out.contains("      CHANGED"));
        // (?s) lets . match newlines, so the current version may sit lines before the original
        // version.
        assertTrue(out, out.matches("(?s).*Current Version = \\[(\\d+)\\].*Original Version = \\[\\d+\\].*"));
    }

    /** Queries about an id no resource has end in UnknownResource, which the program reports. */
    @Test
    public void exceptions() throws Exception {
        String out = ProgramRun.run(() -> {
            TestExceptions.main(new String[0]);
            return null;
        });
        // The unknown-resource error must be reported exactly twice.
        assertEquals(out, 2, out.split("com.ibm.DAFQuery.UnknownResource: unknown resource 0:0:8028:8122", -1).length - 1);
        assertTrue(out, out.contains("Terminating UIB"));
    }

    /** A server host that is not this machine gives no GDA object. */
    @Test
    public void remoteHostGivesNoObject() throws Exception {
        // A host that is not this machine; cleared in finally so later connections use the
        // default.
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
        // Only the URI property is asked for, and ids.get(1) is the class.
        props.add(ids.get(0));
        ResourceDescriptionIterator it = gda.get_extent_values(props, ids.get(1));
        ResourceDescriptionSequence batch = new ResourceDescriptionSequence();
        // Two instances are taken and one is left, so the class has three; Connect_GDA below finds
        // the same three.
        assertTrue(it.next_n(2, batch));
        assertEquals(1, it.max_left());
        it.destroy();
        // After destroy, max_left answers -1 and next_n answers false instead of calling into the
        // native side.
        assertEquals(-1, it.max_left());
        assertFalse(it.next_n(2, batch));
        assertTrue(gda.ValidState());
        gda.DestroyExtendedGDAObject();
        // A second destroy must not throw.
        gda.DestroyExtendedGDAObject();
        assertFalse(gda.ValidState());
        assertNull(gda.get_values(ids.get(1), props));
        // A destroyed object reports version 0.
        assertEquals(0, gda.current_version());
    }

    /** The log admin interface that loading the library starts, driven by the Admin program. */
    @Test
    public void logAdmin() throws Exception {
        // Loading this class starts the admin listener that Admin connects to, so it must happen
        // before the first Admin call.
        Class.forName("com.ibm.common.DllLoaderClass");
        String out = ProgramRun.run(() -> {
            // A mask without a type prints the usage line checked below.
            Admin.main(new String[] {"localhost", "12222", "SETLOGMASK", "3"});
            Admin.main(new String[] {"localhost", "12222", "SETLOGMASK", "3", "15"});
            // An action with the wrong arguments fails with the usage message, and the path is
            // never echoed.
            Admin.main(new String[] {"localhost", "12222", "SETFILECONTROL", "1", "logs/TSDA.log", "100", "2"});
            Admin.main(new String[] {"localhost", "12222", "GETINFO"});
            Admin.main(new String[] {"localhost", "12222", "RESTART"});
            return null;
        });
        assertTrue(out, out.contains("SETLOGMASK <type(long)> <mask(long)>"));
        assertTrue(out, out.contains("SUCCESS"));
        // GETINFO lists each log with its file, size and file count, or its mask when it has no
        // file.
        assertTrue(out, out.contains("0 HSDA: file=GDAJNI_LOG.log size=10485760 files=7") && out.contains("3 uibComm: file=- mask=0xf"));
        assertTrue(out, out.contains("RESTART - NOT Supported Action..."));
        assertTrue(out, out.contains("Failed: Correct Usge") && !out.contains("logs/TSDA.log"));
    }

    /** Connect_GDA over MQ: the class typed on standard input is listed with each instance's URI and name. */
    @Test
    public void connectListsTheClassTyped() throws Exception {
        // The class name is read first, and the empty line then ends the program.
        ProgramRun run = new ProgramRun(new ByteArrayInputStream("cim:Enterprise\n\n".getBytes()));
        try {
            Connect_GDA.main(new String[] {"MQ", "localhost", "uib.server", "UIB", "{0}", "///UIB/GDASERVER"});
        } finally {
            run.close();
        }
        String out = run.text();
        assertTrue(out, out.contains("!!!! GOT GDA Object !!!!"));
        assertTrue(out, out.contains("its URI value:uib:NorthSeaOil") && out.contains("its String value:Gulf OIL"));
        // Three instances, each listed once under its RR ID.
        assertEquals(out, 3, out.split("RR ID:", -1).length - 1);
        assertTrue(out, out.contains("End GDA Destroy"));
    }

    /** TestGDA lists the RSM measurement values; TestGDAParentClasses gives RSM_WorkEquipment's two superclasses. */
    @Test
    public void xmsClientPrograms() throws Exception {
        String out = ProgramRun.run(() -> {
            TestGDA.main(new String[0]);
            return null;
        });
        // The newlines make the match exact: id, URI and name on consecutive lines.
        assertTrue(out, out.contains("RRRID:3401-0-0-0\nits URI value:uib:11001\nits String value:11001"));
        assertTrue(out, out.contains("its String value:PT-37") && !out.contains("Sensor 32"));

        out = ProgramRun.run(() -> {
            TestGDAParentClasses.main(new String[0]);
            return null;
        });
        // Exactly two superclasses come back for RSM_WorkEquipment.
        assertTrue(out, out.contains("type = [101]") && out.contains("tagV.getResource_values.length = [2]"));
    }

    /** Production unit "System 13" joined to its equipment, measurements and values: two chains of four. */
    @Test
    public void joinOfFourClasses() throws Exception {
        String out = ProgramRun.run(() -> {
            TestJoin.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("Name : 13-PT   2306 value") && out.contains("Name : Buoy 1"));
        assertFalse(out, out.contains("System 14") || out.contains("Sensor 32"));
        // Row numbers start at 1, so 8 without 9 means exactly eight rows, the two chains of four.
        assertTrue(out, out.contains("Printed instance ::8") && !out.contains("Printed instance ::9"));
        assertTrue(out, out.contains("Join test Complete"));
    }

    /** Equipment filtered by type, written out when it has measurement values (transmitters only). */
    @Test
    public void equipmentFilteredByType() throws Exception {
        File dir = Files.createTempDirectory("gda").toFile();
        // The program writes TestEquipmentFiltered.txt into this folder; cleared in finally.
        System.setProperty("gda.outDir", dir.getPath());
        try {
            String out = ProgramRun.run(() -> {
                TestEquipmentFiltered.main(new String[0]);
                return null;
            });
            assertTrue(out, out.contains("Got Instance.... :::14-P    1401") && out.contains("Terminating UIB"));
        } finally {
            System.clearProperty("gda.outDir");
        }
        String file = new String(Files.readAllBytes(new File(dir, "TestEquipmentFiltered.txt").toPath()));
        // The file must start with the transmitter section and its first instance, 14-FT 184.
        assertTrue(file, file.startsWith("Equipment Type : Transmitter\nPrinting Instance : 1\nURI : uib:FT184\nName : 14-FT   184"));
        assertEquals(file, 2, file.split("URI : uib:PT2306", -1).length - 1);
        // Equipment without measurement values is not written at all.
        assertFalse(file, file.contains("uib:P1401") || file.contains("uib:SDV1302"));
    }

    /** The JUnit 3 programs (MQ and JMS connections) list the measurement values, Tank 95 among them. */
    @Test
    public void junitPrograms() throws Exception {
        // Both programs are driven through reflection with the same input and the same checks.
        for (Class<?> c : new Class<?>[] {com.junit.testGDA.class, com.junit.testGDAjms.class}) {
            // A fresh run for each program, with a newline for its key wait.
            ProgramRun run = new ProgramRun(new ByteArrayInputStream("\n".getBytes()));
            try {
                // The cast makes the empty array the single argument of main instead of spreading
                // it as the varargs list.
                c.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            } finally {
                run.close();
            }
            String out = run.text();
            assertTrue(out, out.contains("RRRID:95-0-0-0\nits URI value:uib:Tank95") && out.contains("its String value:Buoy 1"));
            // "OK (1 test)" is the JUnit 3 text runner's summary, so the one test in each program
            // passed.
            assertTrue(out, out.contains("OK (1 test)"));
        }
    }
}
