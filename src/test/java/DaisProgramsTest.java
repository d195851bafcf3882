/*
 * Runs the real-time and historical data-access programs, and the group API directly, then checks
 * their console text, output files and thrown exceptions. Programs that wait for a key get a
 * ProgramRun built with the input they will read. Programs that run for a long time run in a child
 * JVM whose console goes to a file, and the test polls that file; a finally block kills each such
 * process. Output folders reach the programs through the gda.outDir property. Occurrences are
 * counted by splitting on a marker with limit -1, so n matches give n+1 pieces.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.DAFDescriptions.SimpleValueType;
import com.ibm.DAIS.DataAccess.Group.Manager;
import com.ibm.DAIS.DataAccess.Group.State;
import com.ibm.DAIS.DataAccess.GroupEntry.Descriptions;
import com.ibm.DAIS.DataAccess.IO.DataSource;
import com.ibm.DAIS.DataAccess.IO.ItemStates;
import com.ibm.DAIS.DataAccess.IO.NotActive;
import com.ibm.DAIS.DataAccess.IO.NotConnected;
import com.ibm.DAIS.DataAccess.Session;
import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.TimeInterval;
import com.ibm.DAIS.HDA.ValueIO.Home;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.DAIS.HSDAObject;
import com.ibm.DAIS.InvalidCancelID;
import com.ibm.DAIS.ItemErrors;
import com.ibm.DAIS.OPCQuality;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import org.junit.Test;

import appserver.ProgramRun;

/**
 * The real-time (HSDA) and historical (TSDA) data access programs of 003_com against the GDAJNI
 * stand-in: items are properties of the plant model's resources.
 */
public class DaisProgramsTest {

    /** Group of 40 items: sync read, ten async reads and a refresh, answered on the callback. */
    @Test
    public void realTimeReads() throws Exception {
        // The run captures what is printed, read through text() and waitFor(), and offers the
        // given bytes as input until close().
        ProgramRun run = new ProgramRun(new ByteArrayInputStream("1\n".getBytes()));
        try {
            // Answers reach the callback asynchronously after Initilize returns, so the test waits
            // for the last expected lines instead of reading the text at once.
            new HSDATest().Initilize();
            // Each assertion carries the captured text as its message, so a failure shows what was
            // printed.
            assertTrue(run.text(), run.waitFor("on_data_change 999"));
            assertTrue(run.text(), run.waitFor("on_read_complete 90"));
        } finally {
            // Closing in finally ends the capture even when a wait fails; text() is read
            // afterwards so it holds everything printed.
            run.close();
        }
        String out = run.text();
        assertTrue(out, out.contains("is 40"));
        // Both the first and a later synchronous value must appear, so a read that stopped after
        // its first item fails.
        assertTrue(out, out.contains("In JAVA Sync100 3.5 @") && out.contains("In JAVA Sync100 117.5 @"));
        assertTrue(out, out.contains("OPC Quality:192 User Quality:0Client Handle:12345"));
    }

    /** Minimum per ten minutes over a day read backwards, written to TSDOOut.txt. */
    @Test
    public void historicalAggregates() throws Exception {
        // A fresh temporary folder means TSDOOut.txt can only come from this run.
        File dir = Files.createTempDirectory("tsda").toFile();
        System.setProperty("gda.outDir", dir.getPath());
        try {
            // run takes a callable, and main returns nothing, hence the null.
            String out = ProgramRun.run(() -> {
                SampleTSDA.main(new String[0]);
                return null;
            });
            assertTrue(out, out.contains("All items added successfully") && out.contains("ERRORS: 0 Vals: 1"));
        } finally {
            // Cleared in finally so a later program does not write into this folder.
            System.clearProperty("gda.outDir");
        }
        String file = new String(Files.readAllBytes(new File(dir, "TSDOOut.txt").toPath()));
        assertTrue(file, file.contains("Time: Fri Oct 12 00:20:20") && file.contains("its Double value:6.1"));
        assertTrue(file, file.contains("its Double value:7.4") && file.contains("DONE"));
        // Splitting on "Time: " with limit -1 keeps a trailing empty piece, so the count is pieces
        // minus one; exactly 153 timed entries must be written.
        assertEquals(file, 153, file.split("Time: ", -1).length - 1);
    }

    /** The value home refuses reads of more than 200 values before asking the server. */
    @Test
    public void historicalReadLimit() throws Exception {
        Home home = new Home(0);
        // A one-day interval, whose days are the only part the value home needs before the count
        // check.
        TimeInterval day = new TimeInterval();
        day.setStart(new GregorianCalendar(2007, 9, 12));
        day.setEnd(new GregorianCalendar(2007, 9, 13));
        try {
            // One value over the limit must be refused by the home itself, with no handles and an
            // empty error list involved.
            home.sync_read_raw(day, 201, false, new long[0], new ItemErrors());
            fail("201 values read");
        } catch (MaximumNumberOfValuesExceeded expected) {
        }
        // Exactly the limit passes the check; with no handles the call answers null instead of
        // throwing.
        assertEquals(null, home.sync_read_raw(day, 200, false, new long[0], new ItemErrors()));
    }

    /** Error paths of a group: unknown items, inactive group, no callback, unknown cancel id, names in use. */
    @Test
    public void realTimeErrors() throws Exception {
        // With these connection arguments the object must be created, and every later step depends
        // on it.
        HSDAObject hsda = HSDAObject.GetHSDAObject("localhost", "uib.server", "UIB", "{0}", "///UIB/HSDASERVER");
        assertNotNull(hsda);
        Session session = hsda.create_data_access_session("errors");
        try {
            // A second session under a name already in use must throw DuplicateName.
            hsda.create_data_access_session("errors");
            fail("session name used twice");
        } catch (DuplicateName expected) {
        }
        State state = new State();
        state.setName("group");
        // The group is built from a State that has only its name set.
        Manager group = session.group_home().create_group(state, 0);
        Descriptions descs = new Descriptions();
        descs.add(HSDATest.getDescription(8043L, 8156L, 8043L, 8085L));
        // This description differs from the first only in its second id and is the one the server
        // refuses.
        descs.add(HSDATest.getDescription(8043L, 9999L, 8043L, 8085L));
        ItemErrors errors = new ItemErrors();
        // create_entries returns the accepted entries only, so get(0) is the first description,
        // and its server handle is what later calls address.
        long[] handles = {group.create_entries(descs, errors).get(0).getServer_handle()};
        // One error for two descriptions shows that the good item was kept and only the bad one
        // was reported.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).getReason().startsWith("unknown item"));

        // A cache read on a group that was never activated still yields a double-typed value, but
        // with out-of-service quality.
        ItemStates cache = group.sync_read(DataSource.DS_CACHE, handles, errors);
        assertEquals(OPCQuality.OPC_QUALITY_OUT_OF_SERVICE, cache.get(0).getDais_quality().getOpc_quality());
        assertEquals(SimpleValueType.DOUBLE_TYPE, cache.get(0).getValue().getType());
        try {
            // Refresh needs an active group, and this one was never activated.
            group.refresh(DataSource.DS_CACHE, 1);
            fail("inactive group refreshed");
        } catch (NotActive expected) {
        }
        try {
            // An asynchronous read needs a connected callback, and none was set.
            group.async_read(handles, DataSource.DS_DEVICE, 2);
            fail("async read without callback");
        } catch (NotConnected expected) {
        }
        try {
            // No operation was started under this id, so cancelling it must fail.
            group.cancel(12345);
            fail("unknown cancel id accepted");
        } catch (InvalidCancelID expected) {
        }
        // The same handle given twice gives a one-element result.
        assertEquals(1, group.remove_entries(new long[] {handles[0], handles[0]}).size());
        hsda.DestroyHSDAObject();
        // A second destroy must not throw.
        hsda.DestroyHSDAObject();
        // After destroy, session creation answers null instead of throwing.
        assertEquals(null, hsda.create_data_access_session("after"));
    }

    /**
     * SampleHSDA writes Tank 95 ten times (sync, then async), reads it 200 times and activates the
     * group; its two-second pauses are cut short by interrupting it, and a key ends it.
     */
    @Test
    public void sampleWritesAndReads() throws Exception {
        // A single newline answers the key wait at the program's end.
        ProgramRun run = new ProgramRun(new ByteArrayInputStream("\n".getBytes()));
        try {
            // main runs on its own thread because it blocks in pauses that this thread cuts short.
            Thread program = new Thread(() -> SampleHSDA.main(new String[0]));
            program.start();
            // The thread is interrupted every millisecond until it ends, for at most 20000 rounds,
            // so each pause ends almost at once.
            for (int i = 0; i < 20000 && program.isAlive(); i++) {
                program.interrupt();
                Thread.sleep(1);
            }
            assertTrue(run.text(), run.waitFor("Terminated....Good Bye!!"));
        } finally {
            run.close();
        }
        String out = run.text();
        assertTrue(out, out.contains("All items added successfully"));
        // Each of the ten writes prints this marker once.
        assertEquals(10, out.split("0WRITE DONE", -1).length - 1);
        // Each asynchronous write completes under the same transaction id, so the count must match
        // the writes.
        assertEquals(10, out.split("on_write_complete for transation Id:912454", -1).length - 1);
        // The newlines are part of the match: handle, property, type and value must be printed on
        // consecutive lines.
        assertTrue(out, out.contains("Client Handle:1100-- Data for( from local clientDataHash)--(cim:MeasurementValue.value)\ntype:3\nValue String:a1200000"));
        assertTrue(out, out.contains("----  on_data_change  ----"));
    }

    /** SampleHSDA (in its own JVM, on a model without its item): the server refuses the item and the program ends at a key. */
    @Test
    public void sampleWithItsItemRefusedEnds() throws Exception {
        File dir = Files.createTempDirectory("hsda").toFile();
        // An empty model file has no items, so the item the program asks for is refused.
        File model = new File(dir, "model.txt");
        model.createNewFile();
        File console = new File(dir, "console.txt");
        // The child JVM gets this JVM's class and library paths plus the empty model; merging
        // error output into the console file keeps exception text visible.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-Dgdajni.model=" + model, "SampleHSDA")
                .redirectErrorStream(true).redirectOutput(console).start();
        String out = "";
        try {
            // The key is sent up front so the program's final wait ends as soon as it is reached.
            p.getOutputStream().write('\n');
            p.getOutputStream().flush();
            // The whole file is read again every 50 ms, for at most 300 rounds, about 15 seconds.
            for (int i = 0; i < 300 && !out.contains("Terminated....Good Bye!!"); i++) {
                Thread.sleep(50);
                out = new String(Files.readAllBytes(console.toPath()));
            }
        } finally {
            // Killed in any case and waited for, so no child process outlives the test.
            p.destroyForcibly().waitFor();
        }
        assertTrue(out, out.contains("Following Data is INVALID/NOT recognized") && out.contains("Terminated....Good Bye!!"));
    }

    /** HSDAScaleTest (in its own JVM: its 30 threads poll for hours) reads items 11002 and 11003 in every thread. */
    @Test
    public void scaleTestThreadsRead() throws Exception {
        File dir = Files.createTempDirectory("hsda").toFile();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-Dgda.outDir=" + dir, "HSDAScaleTest")
                .redirectErrorStream(true).redirectOutput(new File(dir, "console.txt")).start();
        try {
            // Polls every 50 ms for up to 600 rounds, about 30 seconds, until each thread's file
            // holds both values.
            for (int i = 0; i < 600 && !everyThreadRead(dir); i++) {
                Thread.sleep(50);
            }
        } finally {
            // The program does not end by itself, so it is killed once the files are complete or
            // the wait has run out.
            p.destroyForcibly().waitFor();
        }
        String console = new String(Files.readAllBytes(new File(dir, "console.txt").toPath()));
        // Thread29 is the last of the 30 threads, numbered from 0.
        assertTrue(console, console.contains("Thread29 Started"));
        for (int t = 0; t < 30; t++) {
            String out = new String(Files.readAllBytes(new File(dir, "Thread" + t + ".out").toPath()));
            // Each thread file must begin with exactly these lines, in this order, before any
            // value.
            assertTrue(out, out.startsWith("All items added successfully\nBefore sync_read 0\nAfter sync_read0\n---- Thread" + t + " ----"));
            assertTrue(out, out.contains("Client Handle:11111\nValue:12.25") && out.contains("Client Handle:11112\nValue:12.75"));
        }
    }

    /** True once each of HSDAScaleTest's 30 threads has written the values of both its items. */
    private static boolean everyThreadRead(File dir) throws Exception {
        // Stops at the first thread whose file lacks either value. A file not yet written counts
        // as empty, so the check stays false until every thread has written.
        for (int t = 0; t < 30; t++) {
            File out = new File(dir, "Thread" + t + ".out");
            String text = out.exists() ? new String(Files.readAllBytes(out.toPath())) : "";
            if (!text.contains("Client Handle:11111\nValue:12.25") || !text.contains("Client Handle:11112\nValue:12.75")) {
                return false;
            }
        }
        return true;
    }
}
