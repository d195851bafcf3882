/*
 * Checks BPEL generation from a whole configuration, one private generation step, and the
 * interface WSDL that PpwTesterClass prints. The server is booted once before all tests, since the
 * generator takes its text templates from it. The first test lays out a temporary folder as the
 * generator reads it, with the configuration at the root and the WSDL under _ws1. The second test
 * calls writeJavaSnippetCodeElement by reflection with a hand-built assign activity. The third
 * test parses the printed interface document, so malformed XML fails the test.
 */
package com.ibm.frameworks.industrial.bpel.helper;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.wsdl.vo.WsdlData;
import com.ibm.frameworks.industrial.wsdlparser.WsdlParserHelper;

import appserver.ProgramRun;

/**
 * BPEL generation from a configuration (BpelGenerationTester's run) and the interface WSDL of
 * PpwTesterClass.
 */
public class BpelGenerationTest {

	@BeforeClass
	public static void boot() throws Exception {
		appserver.Start.boot(); // the BPEL text templates come from the server's message cache
	}

	@Test
	public void processOfAConfigurationBecomesBpel() throws Exception {
		final File root = Files.createTempDirectory("pumpline").toFile();
		new File(root, "_ws1").mkdirs();
		final File wsdl = new File(root, "_ws1/Pump.wsdl");
		// The generator reads files from disk by path, so the classpath resources are copied out
		// first.
		Files.copy(getClass().getResourceAsStream("/pumpline/Pump.wsdl"), wsdl.toPath(), StandardCopyOption.REPLACE_EXISTING);
		final File config = new File(root, "EnterpriseConfiguration.xmi");
		Files.copy(getClass().getResourceAsStream("/pumpline/EnterpriseConfiguration.xmi"), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// ProgramRun.out captures what the call prints; the BPEL is checked in that printed text.
		String out = ProgramRun.out(() -> new BpelGenerationTester().printBPELContents("Flow1", config.getPath(), "PumpRequest", "PumpReply",
				new String[] {wsdl.getPath()}, root.getPath()));
		assertTrue(out, out.contains("BPEL Result===>"));
		assertTrue(out, out.contains("name=\"Flow1Process\""));
		assertTrue(out, out.contains("operation=\"checkPressure\" outputVariable=\"CheckPressurens0Out\" partnerLink=\"PumpPortType\""));
		assertTrue(out, out.contains("<bpws:reply"));
	}

	@Test
	public void listOfAProcessVariableIsCopiedIntoAListOfAService() throws Exception {
		WsdlData wsdl = WsdlParserHelper.getDefault().readWsdl(
				getClass().getResource("/pumpline/Orders.wsdl").toString().replace("file:/", "file:///"));
		ProcessInvokeActivityVO invoke = new ProcessInvokeActivityVO();
		invoke.setOperation("placeOrder");
		invoke.setOperationVO(wsdl.getService().getPorts()[0].getBindings()[0].getOperations()[0]);
		ProcessAssignActivityVO assign = new ProcessAssignActivityVO(invoke);
		assign.setPartName("parameters");
		assign.setToFieldName("/lines");
		FromFieldDefinitionVO from = new FromFieldDefinitionVO();
		// The [*] marks a list on the process side; the expected snippet copies it through getList
		// on the path without [*].
		from.setFromFieldName("/orderLines[*]");
		assign.getFromFields().add(from);
		ArrayList<WsdlData> wsdls = new ArrayList<WsdlData>();
		wsdls.add(wsdl);
		Method write = BpelGenerationHelper.class.getDeclaredMethod("writeJavaSnippetCodeElement", StringBuffer.class,
				ProcessAssignActivityVO.class, ArrayList.class, int.class, ProcessInvokeActivityVO.class, ArrayList.class);
		write.setAccessible(true);
		// The buffer already holds the CDATA opening, as the generator writes the snippet into an
		// open CDATA section.
		StringBuffer snippet = new StringBuffer("<![CDATA[");
		write.invoke(BpelGenerationHelper.getDefault(), snippet, assign, wsdls, 0, invoke, new ArrayList<String>());
		assertTrue(snippet.toString(), snippet.toString().contains(
				"PlaceOrderns0In.setList(\"/lines\",(java.util.List)(boCopy.copy(OrderLines)).getList(\"/orderLines\"));"));
	}

	@Test
	public void interfaceOfTheTestMessagesIsWritten() throws Exception {
		String out = ProgramRun.out(() -> PpwTesterClass.main(new String[0]));
		assertTrue(out, out.contains("<xsd:element name=\"number2\" nillable=\"true\" type=\"xsd:int\"/>"));
		assertTrue(out, out.contains("<wsdl:operation name=\"operation1\">"));
		// the interface document starts with its XML declaration, so an XML parser reads it
		String document = out.substring(out.indexOf("Result.......... \n") + "Result.......... \n".length());
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(document)));
	}
}
