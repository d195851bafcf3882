import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.bpel.helper.BpelGenerationTester;
import com.ibm.frameworks.industrial.emf.configparser.EMFParser;
import com.ibm.frameworks.industrial.emf.configparser.TestEMFParsers;
import com.ibm.frameworks.industrial.update.emf.configparser.ConvertEcoreUtility;
import com.ibm.frameworks.industrial.update.emf.configparser.TestEMFUpdater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import appserver.FolderRun;
import appserver.ProgramRun;

/**
 * The configuration, WSDL and BPEL parser mains of 025, run as a user runs them: in a folder holding
 * the files they read under their fixed names (the pump line configuration and Pump.wsdl of
 * src/test/resources/pumpline), from the program's start where they need the server's settings.
 */
public class ParserMainsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Arguments come in pairs: a resource under /pumpline, then its name relative to a new folder,
     * e.g. "Pump.wsdl", "wsdl/_ws1/Pump.wsdl". An odd count fails on the missing name.
     */
    private File folder(String... resourceAndName) throws Exception {
        File dir = tmp.newFolder();
        for (int i = 0; i < resourceAndName.length; i += 2) {
            File to = new File(dir, resourceAndName[i + 1]);
            // Creates the folders of nested names. A backslash name stays a single file name where
            // the separator is '/'.
            to.getParentFile().mkdirs();
            // A later pair with the same name overwrites an earlier one.
            Files.copy(getClass().getResourceAsStream("/pumpline/" + resourceAndName[i]), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return dir;
    }

    /** TestEMFParsers prints C:\configNORWAY.wsdl and the configuration it converts it to. */
    @Test
    public void testEMFParsersConvertsTheConfigurationFile() throws Exception {
        // Run from the program's start, in the prepared folder, so the fixed name it opens is the
        // copied configuration.
        String out = FolderRun.fromStart(folder("EnterpriseConfiguration.xmi", "C:\\configNORWAY.wsdl"), TestEMFParsers.class);
        assertTrue(out, out.contains("Result===>com.ibm.mif.impl.EnterpriseConfigurationImpl@") && out.contains("(id: _config, name: Plant, version: 1.0"));
    }

    /** TestEMFUpdater rebuilds C:\BPEL\MIFConfigs\CAMMSampleConfig1.mif, its services read from the wsdl root "wsdl". */
    @Test
    public void testEMFUpdaterRebuildsTheConfigurationFile() throws Exception {
        String out = FolderRun.fromStart(folder("EnterpriseConfiguration.xmi", "C:\\BPEL\\MIFConfigs\\CAMMSampleConfig1.mif",
                "Pump.wsdl", "wsdl/_ws1/Pump.wsdl"), TestEMFUpdater.class);
        assertTrue(out, out.contains("Results==><?xml") && out.contains("name=\"PumpCheck\" enabled=\"true\"") && out.contains("name=\"Line2\""));
    }

    /** ConvertEcoreUtility turns the factory nodes of C:/ConvertECore.datout into a configuration in C:/ConvertedModel.txt. */
    @Test
    public void convertEcoreUtilityWritesTheConvertedModel() throws Exception {
        // The configuration is copied under its own name so the test can read it before running
        // the utility.
        File dir = folder("Pump.wsdl", "wsdl/_ws1/Pump.wsdl", "EnterpriseConfiguration.xmi", "EnterpriseConfiguration.xmi");
        EMFParser parser = new EMFParser();
        parser.setTheConfigurationData(new String(Files.readAllBytes(new File(dir, "EnterpriseConfiguration.xmi").toPath()), "UTF-8"));
        // "wsdl" is the root under which wsdl/_ws1/Pump.wsdl was placed.
        parser.convertDataToConfiguration("Plant", "1.0", "0", "wsdl");
        new File(dir, "C:").mkdir();
        // The utility reads the serialised factory nodes from here. The stream is closed first so
        // the file is complete when it runs.
        ObjectOutputStream nodes = new ObjectOutputStream(new FileOutputStream(new File(dir, "C:/ConvertECore.datout")));
        nodes.writeObject(parser.getTheFactoryNodes());
        nodes.close();
        FolderRun.run(dir, ConvertEcoreUtility.class);
        String model = new String(Files.readAllBytes(new File(dir, "C:/ConvertedModel.txt").toPath()), "UTF-8");
        assertTrue(model, model.contains("name=\"CheckPressure\" enabled=\"true\" webServiceOperation=") && model.contains("name=\"PumpService\""));
    }

    /** BpelGenerationTester reads its WSDL and configuration files and prints the configuration. */
    @Test
    public void bpelGenerationTesterReadsItsFiles() throws Exception {
        String out = FolderRun.fromStart(folder("EnterpriseConfiguration.xmi", "C:\\DevCode\\NewModel\\Doc1\\sample\\EnterpriseConfiguration3a.xmi",
                "Pump.wsdl", "C:\\Software\\MPSS\\services\\_000\\MPSSWIPTracking.wsdl"), BpelGenerationTester.class);
        assertTrue(out, out.contains("Result===>com.ibm.mif.impl.EnterpriseConfigurationImpl@") && out.contains("(id: _config, name: Plant, version: 1.0"));
    }

    /** The wsdlparser TestParserClass reads a WSDL at a fixed Windows path; where there is none it says so. */
    @Test
    public void wsdlTestParserClassReportsAMissingWsdl() throws Exception {
        // The program needs the server's settings. No WSDL exists at its path, so the error is
        // expected.
        appserver.Start.boot();
        String out = ProgramRun.run(() -> {
            com.ibm.frameworks.industrial.wsdlparser.TestParserClass.main(new String[0]);
            return null;
        });
        assertTrue(out, out.contains("Error occurred: com.ibm.exception.CommandExtendException:") && out.contains("This file was not found"));
    }

    /** EMFParser's main does nothing. */
    @Test
    public void emfParserMainPrintsNothing() throws Exception {
        // An empty capture means main wrote nothing.
        assertEquals("", ProgramRun.run(() -> {
            EMFParser.main(new String[0]);
            return null;
        }));
    }
}
