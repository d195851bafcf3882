import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.macro.utilitymacros.ClientMediationHelperTesterClass;
import com.ibm.frameworks.industrial.macro.utilitymacros.EAMMediationHelperTesterClass;
import com.ibm.frameworks.industrial.macro.utilitymacros.TestMacroClasses;
import com.ibm.frameworks.industrial.macro.utilitymacros.XMLParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import appserver.FolderRun;
import appserver.ProgramRun;

/** The macro and mediation programs of 004, run as a user runs them. */
public class MacroMainsTest {

    /** testMacro writes its data to standard output and, from the start, to the common event server. */
    @Test
    public void testMacroWritesToSystemOutAndTheEventServer() throws Exception {
        appserver.Start.boot();
        String out = ProgramRun.run(() -> {
            testMacro.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("eventid: abcdfdg") && out.contains("ActionName: push"));
        assertTrue(out, out.contains("<CommonBaseEvent") && out.contains("localInstanceId=\"abcdfdg\""));
        assertTrue(out, out.trim().endsWith("Testing theiss dfds"));
    }

    /** The mediation tester runs every format it knows both ways. */
    @Test
    public void mediationTestersMapEveryFormat() throws Exception {
        String out = ProgramRun.run(() -> {
            ClientMediationHelperTesterClass.main(new String[0]);
            EAMMediationHelperTesterClass.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("testTextMsgXCouplerGetAsboResult Result==>{asbonumber1=25, asbonumber2=78, asborequestType=add}"));
        assertTrue(out, out.contains("testTextMsgCRecordGetAsboResult Result==>{asbonumber1=25  , asbonumber2=78  , asborequestType=add       }"));
        assertTrue(out, out.contains("testTextMsgXCouplerStyleGetAsboRequest Result==>add,25,75,"));
        assertTrue(out, out.contains("testTextMsgXMLStyleGetAsboResult Result==>{asbonumber1=25, asbonumber2=78, asborequestType=add}"));
        assertTrue(out, out.contains("testTextMsgJMSMappedGetAsboResult Result==>{asbonumber1=25, asbonumber2=78, asborequestType=add}"));
        assertTrue(out, out.contains("testTextMsgJSONGetAsboRequest Result==>{\"asbonumber1\":\"25\",\"asbonumber2\":\"75\",\"asborequestType\":\"add\"}"));
        assertTrue(out, out.contains("Key: asborequestType Value: add2Numbers"));
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** TestMacroClasses prints each mediation's, assignment's and condition's description, category and parameters. */
    @Test
    public void testMacroClassesDescribesEveryMacro() throws Exception {
        String out = ProgramRun.run(() -> {
            TestMacroClasses.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("This mediation handles Input XML formated messages.\nIndFrwks Mediations")
                && out.contains("Check if Activity is enabled.") && out.trim().endsWith("ParameterTypes[1] = Integer"));
    }

    /** XMLParser reads C:/EventData.def of the folder it runs in and prints its elements, attributes and data. */
    @Test
    public void xmlParserPrintsTheEventDataFile() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "C:").mkdir();
        Files.write(new File(dir, "C:/EventData.def").toPath(),
                "<Event name=\"PumpEvent\"><Field name=\"pressure\">42.5</Field></Event>".getBytes());
        String out = FolderRun.run(dir, XMLParser.class);
        assertTrue(out, out.contains("name: Event\n") && out.contains("value: PumpEvent")
                && out.contains("name: Field\ndata: 42.5\ndepthLevel: 2"));
    }

    /** A truncated event data file stops XMLParser with the parse error; no partial element is printed. */
    @Test
    public void xmlParserStopsOnATruncatedFile() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "C:").mkdir();
        Files.write(new File(dir, "C:/EventData.def").toPath(), "<Event name=\"PumpEvent\"><Field name=\"pressure\">42.5".getBytes());
        String out = FolderRun.run(dir, XMLParser.class);
        assertTrue(out, out.contains("Exception parsing XML document") && !out.contains("name: Event"));
    }
}
