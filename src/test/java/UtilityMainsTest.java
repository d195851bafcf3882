import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import appserver.FolderRun;
import appserver.ProgramRun;

/** The mains of 035 eam.utils and 030 converter, run as a user runs them. */
public class UtilityMainsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** TestParserClass reads C:\AbiCode\RecordData.txt (in the folder it runs in), maps the SDO record's fields, says done. */
    @Test
    public void testParserClassReadsTheRecordDataFile() throws Exception {
        File dir = tmp.newFolder();
        // Where the separator is '/', "C:\AbiCode" is one folder name inside dir, so the fixed
        // path the main reads lands in the temporary folder.
        new File(dir, "C:\\AbiCode").mkdir();
        Files.write(new File(dir, "C:\\AbiCode/RecordData.txt").toPath(), ("<services:PumpService xmlns:services=\"http://localhost/pump\">"
                + "<PumpRecord><pressure>42.5</pressure><pumpId>P-7</pumpId></PumpRecord></services:PumpService>").getBytes());
        // Trimmed because the main ends its line with the platform's line separator.
        assertEquals("done", FolderRun.run(dir, com.ibm.frameworks.industrial.eam.utils.TestParserClass.class).trim());
    }

    /** A field after a nested group keeps its own path; text with an entity is kept whole. */
    @Test
    public void recordFieldsKeepTheirPathsAndWholeText() {
        java.util.HashMap fields = com.ibm.frameworks.industrial.eam.utils.TestParserClass.getFieldData(
                "<services:PumpService xmlns:services=\"http://localhost/pump\"><PumpRecord><location><site>North</site></location>"
                + "<pumpId>P-7</pumpId><owner>Smith &amp; Sons</owner></PumpRecord></services:PumpService>");
        assertEquals("North", fields.get("/location/site"));
        // The element is pumpId but its key is "/pumpid": keys are looked up in lower case.
        assertEquals("P-7", fields.get("/pumpid"));
        // The entity must come back as one "&" with the text on both sides, not split at it.
        assertEquals("Smith & Sons", fields.get("/owner"));
    }

    /** EAMTesterClass's and the converter EMFParser's mains only start (a new tester; nothing): they print nothing. */
    @Test
    public void mainsThatOnlyStartPrintNothing() throws Exception {
        // Both mains share one capture, so output from either fails the test.
        assertEquals("", ProgramRun.run(() -> {
            com.ibm.frameworks.industrial.eam.utils.EAMTesterClass.main(new String[0]);
            com.ibm.frameworks.industrial.converter.EMFParser.main(new String[0]);
            return null;
        }));
    }
}
