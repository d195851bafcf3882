import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.base.subscribe.RSMMeasurementRequestHelper;
import com.ibm.frameworks.industrial.base.subscribe.RSMVariableSubscribe;
import com.ibm.frameworks.industrial.base.subscribe.test.IICSubscribeTester;
import com.ibm.frameworks.industrial.base.util.IIFBaseRequestHelper;
import com.ibm.frameworks.industrial.studio.ui.util.RSMDifferenceRequestHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        IIFBaseRequestHelper.setBasehostURL("http://localhost:" + appserver.Start.httpPort());
        String given = IICSubscribeTester.measurementIDs[0];
        IICSubscribeTester.measurementIDs[0] = "uib:11002"; // a measurement of the start's model
        ProgramRun run = new ProgramRun(null);
        Thread main = new Thread(() -> IICSubscribeTester.main(new String[0]));
        try {
            main.start();
            for (int i = 0; i < 300 && RSMVariableSubscribe.getDefault().getHm().get("uib:11002") == null; i++) {
                Thread.sleep(100);
            }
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
                c.close();
            }
            assertTrue(run.text(), run.waitFor("Action data: {\"data\":\"12.5\",\"UOM\":\"m3/h\"}"));
            assertTrue(run.text(), run.text().contains("Event received for  uib:11002\nAction Command: uib:11002\n"));
            main.interrupt(); // ends its two-minute wait
            main.join(10000);
        } finally {
            run.close();
            IICSubscribeTester.measurementIDs[0] = given;
        }
        assertNull(RSMMeasurementRequestHelper.getDefault().getHandle());
        assertTrue(RSMVariableSubscribe.getDefault().getHm().isEmpty());
    }

    /**
     * RSMDifferenceRequestHelper lists the human tasks of the process engine's REST API and prints
     * the input of each approval task that is ready or claimed (the engine: a server made here).
     */
    @Test
    public void differenceHelperPrintsTheInputOfTheApprovalTasks() throws Exception {
        final List<String> asked = new ArrayList<String>();
        HttpServer bpm = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        bpm.createContext("/rest/bpm/htm/v1/", x -> {
            String path = x.getRequestURI().getPath();
            asked.add(path);
            byte[] body = (path.endsWith("/tasks/filter")
                ? "{\"identifier\":\"tkiid\",\"items\":[{\"tkiid\":\"_TKI:a1\",\"name\":\"CreateAndLoadModelInstance$ApproveChanges\","
                    + "\"state\":\"STATE_READY\",\"owner\":\"iicadmin\"},{\"tkiid\":\"_TKI:b2\",\"name\":\"TestHumanBP$TestHumanBPTask1\","
                    + "\"state\":\"STATE_READY\",\"owner\":\"iicadmin\"},{\"tkiid\":\"_TKI:c3\",\"name\":\"CreateAndLoadModelInstance$ApproveChanges\","
                    + "\"state\":\"STATE_FINISHED\",\"owner\":\"iicadmin\"}]}"
                : "<approveChanges><fileName>diff-" + path.split("/")[6] + ".xml</fileName></approveChanges>").getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        bpm.start();
        String given = RSMDifferenceRequestHelper.bpmhostURL;
        RSMDifferenceRequestHelper.bpmhostURL = "http://localhost:" + bpm.getAddress().getPort();
        try {
            String out = ProgramRun.run(() -> {
                RSMDifferenceRequestHelper.main(new String[0]);
                return null;
            });
            assertTrue(out, out.contains("Result: <approveChanges><fileName>diff-_TKI:a1.xml</fileName></approveChanges>"));
            assertEquals(Arrays.asList("/rest/bpm/htm/v1/tasks/filter", "/rest/bpm/htm/v1/task/_TKI:a1/input"), asked);
        } finally {
            RSMDifferenceRequestHelper.bpmhostURL = given;
            bpm.stop(0);
        }
    }
}
