/*
 * Checks that EMFParser, given the XMI text of an enterprise configuration read from the test
 * classpath, builds message definitions, service operations, process definitions and a
 * factory-node tree whose objects point at one another. The parser holds state:
 * setTheConfigurationData has to come before convertDataToConfiguration, and the getters then read
 * what that conversion left behind. A text that cannot be read yields an empty snapshot and empty
 * lists, not an exception.
 */
package com.ibm.frameworks.industrial.emf.configparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessCaseStatementVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.util.Scanner;

import org.junit.Test;

/**
 * EMFParser (the job of TestEMFParsers) on an enterprise configuration of a pump line (test
 * resource pumpline/EnterpriseConfiguration.xmi, XMI of the com.ibm.mif model).
 */
public class EMFParserTest {

	/**
	 * The delimiter \A matches only at the start of input, so the scanner's single token is the
	 * whole resource as one string. If the resource is absent, getResourceAsStream returns null
	 * and the Scanner constructor throws.
	 */
	static String configuration() {
		return new Scanner(EMFParserTest.class.getResourceAsStream("/pumpline/EnterpriseConfiguration.xmi"), "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void configurationIsConvertedToMessagesServicesProcessesAndTree() {
		EMFParser parser = new EMFParser();
		parser.setTheConfigurationData(configuration());
		// The last argument is a directory prefix: the expected service URL below is this prefix
		// joined with the path from the configuration, "/srv/wsdl" + "/_ws1/Pump.wsdl".
		String snapshot = parser.convertDataToConfiguration("Plant", "1.0", "0", "/srv/wsdl");
		// The snapshot is also the assertion message, so a failure prints what the parser
		// returned.
		assertTrue(snapshot, snapshot.contains("EnterpriseConfigurationImpl"));

		MessageDefinitionVO event = parser.getTheASBOMessages().get(0);
		assertEquals("PumpEvent", event.getName());
		// Fields are read by position, in the order the resource declares them: the third is typed
		// int and the first has length 10.
		assertEquals("int", event.getFields()[2].getType());
		assertEquals(10, event.getFields()[0].getFldLength());
		assertEquals("/srv/wsdl/_ws1/Pump.wsdl", parser.getTheOperations().get(0).getServiceURL());

		ProcessDefinitionVO flow = parser.getTheProcesses().get(0);
		assertEquals("Flow10", flow.getName());
		assertEquals("PumpRequest", flow.getInputMessage().getName());
		// Activities form a chain through getNext: the invoke step leads to a switch, and the
		// switch leads on to the reply, so each cast depends on that order.
		ProcessInvokeActivityVO check = (ProcessInvokeActivityVO)flow.getActivities()[0];
		assertEquals("CheckPressure", check.getDisplayName());
		assertTrue(check.isEnabled());
		ProcessSwitchVO aSwitch = (ProcessSwitchVO)check.getNext();
		ProcessCaseStatementVO tooHigh = aSwitch.getCases().get(0);
		assertEquals("com.ibm.frameworks.industrial.macro.conditionmacros.IsGreaterThan", tooHigh.getMacroClassName());
		assertEquals("Recheck", tooHigh.getFirstOperation().getDisplayName());
		ProcessActivitiesVO confirm = aSwitch.getCases().get(1).getFirstOperation();
		assertEquals("Confirm", confirm.getDisplayName());
		assertFalse(confirm.isEnabled());
		ReplyAssignActivityVO reply = (ReplyAssignActivityVO)aSwitch.getNext();
		ProcessAssignActivityVO result = reply.getAssignmentStatements().get(2);
		assertEquals("result", result.getToFieldName());
		// assertSame, not assertEquals: the assignment's source must be the very invoke activity
		// object in the chain, so references are resolved to shared objects.
		assertSame(check, result.getFromFields().get(0).getFromInvokeActivity());

		FactoryNodeVO site = parser.getTheFactoryNodes().get(0);
		FactoryNodeVO line1 = site.getChildrenNodes()[0];
		// Sequence flow between sibling nodes is linked both ways, and both directions must point
		// at the same node objects held in the parent's children.
		assertSame(site.getChildrenNodes()[1], line1.getNextSequenceFlowNode()[0]);
		assertSame(line1, site.getChildrenNodes()[1].getPreviousSequenceFlowNode()[0]);
		ProcessPointVO point = line1.getProcessPoints()[0];
		// The process point shares the ProcessDefinitionVO held in getTheProcesses rather than
		// holding a copy.
		assertSame(flow, point.getProcessDefinition());
		assertEquals("PumpEvent", point.getInASBOMsg().getName());
		assertEquals("pressure", point.getInASBOFieldMappings()[1].getToFieldName());
		assertEquals("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion", point.getInASBOFieldMappings()[1].getMacroName());
		assertEquals("result", point.getOutASBOFieldMappings()[0].getFromValues().get(0).getFromFieldName());
		assertEquals("DAY", point.getSchedule().getPeriod());
		assertEquals(2, point.getSchedule().getFrequency());
		// Default values are kept as text, with their type in a separate field.
		assertEquals("1", point.getInDefaultValues()[0].getFieldValue());
		assertEquals("int", point.getInDefaultValues()[0].getFieldType());
	}

	@Test
	public void unreadableConfigurationGivesNothing() {
		EMFParser parser = new EMFParser();
		// A truncated start tag, so the XMI cannot be parsed.
		parser.setTheConfigurationData("<mif:EnterpriseConfiguration");
		// Failure gives an empty string, and the lists are left empty rather than null.
		assertEquals("", parser.convertDataToConfiguration("Plant", "1.0", "0", "/srv/wsdl"));
		assertTrue(parser.getTheProcesses().isEmpty());
		assertTrue(parser.getTheFactoryNodes().isEmpty());
	}
}
