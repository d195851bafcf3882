/*
 * Runs two studio helper mains against the booted server and checks what they print; a third test
 * parses a task entry. The subscriber test starts the tester on its own thread and waits until its
 * subscription shows in RSMVariableSubscribe's map. It then publishes a value on the HSDA topic
 * tagged with the helper's handle, waits for it to be printed, and interrupts the tester so it
 * unsubscribes. The difference test feeds a model file to a service so that the process engine
 * opens an approval task, then runs the helper and claims, fills and completes that task. The
 * shared static fields it changes are restored in finally blocks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.base.subscribe.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.base.subscribe.test.IICSubscribeTester;
import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDifferenceRequestHelper;
import com.ibm.frameworks.industrial.bpm.BPTaskInfo;
import com.ibm.websphere.bo.BOFactory;
import com.ibm.websphere.sca.Service;
import com.ibm.websphere.sca.ServiceManager;

import commonj.sdo.DataObject;

import java.io.File;
import java.nio.file.Files;

import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;

import org.junit.Test;

import appserver.ProgramRun;

/** The mains of the studio's measurement subscriber (012) and model-difference helper (017). */
public class StudioHelperMainsTest {

    /**
     * IICSubscribeTester connects to the start's RT access service, subscribes its measurement and
     * prints the value published for its session on the HSDA topic; stopped early, it unsubscribes.
     */
    @Test
    public void subscribeTesterPrintsThePublishedValue() throws Exception {
        appserver.Start.boot();
        RSMVariableSubscribe.getDefault();
        // Points the base request helper at the booted server, so the tester's requests reach it.
        IIFBaseRequestHelper.setBasehostURL("http://localhost:" + appserver.Start.httpPort());
        String given = IICSubscribeTester.measurementIDs[0];
        // measurementIDs is a shared static array, so its first entry is saved above and put back
        // in the finally block.
        IICSubscribeTester.measurementIDs[0] = "uib:11002"; // a measurement of the start's model
        // Created before the thread starts, so output from the tester and from its callback
        // threads is all collected; null leaves System.in as it is.
        ProgramRun run = new ProgramRun(null);
        // The tester's main blocks, so it runs on its own thread while this one publishes the
        // value.
        Thread main = new Thread(() -> IICSubscribeTester.main(new String[0]));
        try {
            main.start();
            // Polls up to 300 × 100 ms = 30 s until the map holds the measurement, so the message
            // is only sent once the subscription exists.
            for (int i = 0; i < 300 && RSMVariableSubscribe.getDefault().getHm().get("uib:11002") == null; i++) {
                Thread.sleep(100);
            }
            // The handle marks the tester's session; the message's channel property carries it
            // because the tester prints values only for its own session.
            String handle = RSMMeasurementRequestHelper.getDefault().getHandle();
            InitialContext ic = new InitialContext();
            TopicConnection c = ((TopicConnectionFactory) ic.lookup("jms/TCF")).createTopicConnection();
            try {
                Session s = c.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                MapMessage m = s.createMapMessage();
                m.setStringProperty("channel", handle);
                m.setString("measurementUri", "uib:11002");
                m.setString("value", "12.5");
                m.setString("UOM", "m3/h");
                s.createProducer((Topic) ic.lookup("jms/HSDAAsyncUpdate")).send(m);
            } finally {
                // Closing in finally releases the connection even if the lookup or the send
                // throws.
                c.close();
            }
            // waitFor polls for up to ten seconds; run.text() as the message shows everything
            // printed if the value never arrives.
            assertTrue(run.text(), run.waitFor("Action data: {\"data\":\"12.5\",\"UOM\":\"m3/h\"}"));
            assertTrue(run.text(), run.text().contains("Event received for  uib:11002\nAction Command: uib:11002\n"));
            main.interrupt(); // ends its two-minute wait
            // Waits up to ten seconds for the tester to finish unsubscribing before the checks
            // after the finally block.
            main.join(10000);
        } finally {
            run.close();
            IICSubscribeTester.measurementIDs[0] = given;
        }
        // A null handle and an empty map show that the interrupted tester unsubscribed.
        assertNull(RSMMeasurementRequestHelper.getDefault().getHandle());
        assertTrue(RSMVariableSubscribe.getDefault().getHm().isEmpty());
    }

    /**
     * RSMDifferenceRequestHelper lists the human tasks of the start's process engine and prints the
     * input of each approval task that is ready or claimed: the approval task of the model
     * management flow that a generated model file started. The task is then claimed, given its
     * output and completed through the helper, and is no longer one to claim.
     */
    @Test
    public void differenceHelperPrintsTheInputOfTheApprovalTasks() throws Exception {
        appserver.Start.boot();
        File dir = Files.createTempDirectory("generated").toFile();
        // nanoTime in base 36 gives each run its own file name, so a task left by an earlier run
        // cannot match.
        String name = "plant" + Long.toString(System.nanoTime(), 36) + ".rdf";
        Files.copy(StudioHelperMainsTest.class.getResourceAsStream("/mm/plant-updated.rdf"), new File(dir, name).toPath());
        // Builds the event the GeneratedRDFInstantiator service takes, naming the copied file and
        // its folder; invoking it starts the model management flow.
        DataObject event = ((BOFactory) ServiceManager.INSTANCE.locateService("com/ibm/websphere/bo/BOFactory"))
            .create("http://flatfile.adapter.stand-in/", "EmitFlatFile");
        event.setString("fileName", name);
        event.setString("directoryPath", dir.getPath());
        event.setString("chunkFileName", new File(dir, name).getPath());
        event.setString("stagingDirectory", dir.getPath());
        ((Service) ServiceManager.INSTANCE.locateService("GeneratedRDFInstantiator")).invoke("emitFlatFile", event);
        // The approval task's description holds this canonical path, so tasks are matched against
        // it.
        String working = new File("/tmp/iif/mm/working", name).getCanonicalPath();

        String given = RSMDifferenceRequestHelper.bpmhostURL;
        RSMDifferenceRequestHelper.bpmhostURL = "http://localhost:" + appserver.Start.httpPort();
        try {
            RSMDifferenceRequestHelper helper = RSMDifferenceRequestHelper.getDefault_2();
            BPTaskInfo task = null;
            // Polls up to 30 s. The inner loop keeps the last listed task whose description equals
            // the working path and otherwise leaves task as it was.
            for (int i = 0; i < 300 && task == null; i++) {
                for (BPTaskInfo t : helper.findBPHumanTasksToClaimDataRequest()) {
                    task = working.equals(t.getDescription()) ? t : task;
                }
                Thread.sleep(100);
            }
            assertTrue("no approval task for " + working, task != null);
            String out = ProgramRun.run(() -> {
                RSMDifferenceRequestHelper.main(new String[0]);
                return null;
            });
            assertTrue(out, out.contains("<name>ConnectivityDiagram</name><description>" + working + "</description><modelChanges>"
                + working + ".changes.xml</modelChanges>"));

            // Claim, set output and complete must run in this order on the same task.
            helper.claimBPHumanTasksOutputData(task);
            helper.setBPHumanTasksOutputData(task, "pumps checked", "true", "false");
            assertTrue(helper.completeBPHumanTasksOutputData(task).contains("\"state\":\"STATE_FINISHED\""));
            // Once completed, no task left to claim has the finished task's tkiid.
            for (BPTaskInfo t : helper.findBPHumanTasksToClaimDataRequest()) {
                assertTrue(!task.getTkiid().equals(t.getTkiid()));
            }
        } finally {
            RSMDifferenceRequestHelper.bpmhostURL = given;
            // The working file and its changes file are deleted even if an assertion failed.
            new File(working).delete();
            new File(working + ".changes.xml").delete();
        }
    }

    /** A listed task's description that holds a comma, and its last field, are read whole. */
    @Test
    public void taskValuesWithCommaAndLastFieldAreReadWhole() {
        // The entry is a fragment of a JSON task listing. Its description holds a comma, and its
        // kind is the last field, followed by the closing brace and bracket.
        BPTaskInfo task = new BPTaskInfo("\"tkiid\":\"_TKI:a1\",\"description\":\"pumps, valves\",\"kind\":\"KIND_PARTICIPATING\"}]}");
        assertEquals("pumps, valves", task.getDescription());
        assertEquals("KIND_PARTICIPATING", task.getKind());
    }
}
