/*
 * Exercises the converter bean end to end. The application server is booted once per class and the
 * XMI text of a plant configuration is read into a shared string. Each test passes that string, a
 * copy edited with String.replace, or a configuration returned by an earlier converter call to the
 * bean. It then reads the result back through findConfigurationData to check the tree of nodes,
 * process points, processes and messages. Every mutating call returns the updated configuration,
 * either as a string or inside a ConfigurationUpdateResult, and the next call must receive that
 * returned text, so the calls chain in order.
 */
package com.ibm.frameworks.industrial.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.FromFieldDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessActivitiesVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.tree.FactoryNodeVO;
import com.ibm.frameworks.industrial.tree.ProcessPointConfigDataVO;
import com.ibm.frameworks.industrial.vo.ConfigurationUpdateResult;

import java.io.InputStream;
import java.util.Scanner;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The EMF converter bean as its callers reach it from the start: the remote home at
 * ejb/com/ibm/frameworks/industrial/converter/EMFConverterHome (the configuration helper's name) and
 * the local home, on a configuration of a body shop (test resource converter/Plant.xmi).
 */
public class EMFConverterBeanTest {

	/**
	 * Whole text of Plant.xmi, loaded once in boot and never reassigned afterwards; tests build
	 * edited copies from it, so one test's changes cannot reach another through this field.
	 */
	private static String plant;

	@BeforeClass
	public static void boot() throws Exception {
		// Boots the application server before the resource is read and before any test performs
		// its JNDI lookups.
		appserver.Start.boot();
		InputStream in = EMFConverterBeanTest.class.getResourceAsStream("/converter/Plant.xmi");
		// The delimiter \A matches only at the start of input, so Scanner returns the whole stream
		// as one UTF-8 token; an empty resource makes next() throw NoSuchElementException, and a
		// missing one leaves in null, which the Scanner constructor rejects.
		plant = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	/**
	 * Looks up the remote home by its global JNDI name and narrows the stub with
	 * PortableRemoteObject, as RMI-IIOP requires in place of a plain cast; each call creates a new
	 * bean instance.
	 */
	private static EMFConverter remote() throws Exception {
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/converter/EMFConverterHome");
		return ((EMFConverterHome) PortableRemoteObject.narrow(home, EMFConverterHome.class)).create();
	}

	@Test
	public void configurationIsConvertedThroughTheLocalHome() throws Exception {
		// The local home is cast directly because local interfaces need no narrowing.
		EMFConverterLocal converter = ((EMFConverterLocalHome) new InitialContext().lookup("ejb/EMFConverter")).create();
		ConfigurationData data = converter.findConfigurationData("BodyShop", "2.1", plant, "");
		// These counts follow the contents of Plant.xmi: one root node (BodyShop) holding two
		// areas, SpotWeld as the first process point of the first area, CheckWeld as the first
		// process, and two messages.
		assertEquals(1, data.getTreeNodes().size());
		FactoryNodeVO shop = data.getTreeNodes().get(0);
		assertEquals("BodyShop", shop.getName());
		assertEquals(2, shop.getChildrenNodes().length);
		assertEquals("SpotWeld", shop.getChildrenNodes()[0].getProcessPoints()[0].getProcessPointName());
		assertEquals("CheckWeld", data.getProcesses().get(0).getName());
		assertEquals(2, data.getAsbomessages().size());
	}

	/** A rule's trigger mapping whose source is a macro expression carries the macro's class name. */
	@Test
	public void ruleMappingFromAMacroNamesTheMacroClass() throws Exception {
		// Turns the self-closing eventProcessingRules element whose responseEventType is
		// _weldReply into an open one, inserts a trigger mapping and closes the element, so the
		// XML stays well formed; the mapping's source is macro _toInt with parameters field
		// _evCurrent and data value integer. If the searched text is absent, replace returns the
		// configuration unchanged and the assertion below fails.
		String config = plant.replace("responseEventType=\"_weldReply\"/>", "responseEventType=\"_weldReply\">"
				+ "<triggerEventMapping><fieldMappings><to xsi:type=\"mif:FieldValue\" field=\"_inCurrent\"/>"
				+ "<from xsi:type=\"mif:MacroExpression\" macro=\"_toInt\"><parameters xsi:type=\"mif:FieldValue\" field=\"_evCurrent\"/>"
				+ "<parameters xsi:type=\"mif:DataValue\" value=\"integer\"/></from></fieldMappings></triggerEventMapping></eventProcessingRules>");
		// Goes through the remote home and picks the first area under the single root node, which
		// holds the edited rule.
		FactoryNodeVO weld = remote().findConfigurationData("BodyShop", "2.1", config, "").getTreeNodes().get(0).getChildrenNodes()[0];
		assertEquals("com.ibm.frameworks.industrial.macro.assignmacros.SimpleVariableConversion",
				weld.getProcessPoints()[0].getInASBOFieldMappings()[0].getMacroName());
	}

	@Test
	public void enterpriseAreasAreAddedRenamedAndRemoved() throws Exception {
		EMFConverter converter = remote();
		// Adds node Hemming with id _hem under _weld, with one attribute given as a name/value
		// pair (externalId = 31); each returned configuration is fed to the next call.
		String config = converter.addTreeNode(plant, null, "Hemming", "_weld", "_hem", new String[][] {{"externalId", "31"}});
		config = converter.updateTreeNode(config, "Hemming Line", "_hem");
		// Once _paint is removed, only _weld remains under BodyShop, so the hemming node is the
		// first child of the first child.
		config = converter.removeTreeNode(config, null, "_paint");
		FactoryNodeVO shop = converter.findConfigurationData("BodyShop", "2.1", config, "").getTreeNodes().get(0);
		assertEquals(1, shop.getChildrenNodes().length);
		FactoryNodeVO hem = shop.getChildrenNodes()[0].getChildrenNodes()[0];
		assertEquals("Hemming Line", hem.getName());
		assertEquals("31", hem.getExternalID());
		try {
			// A parent id that does not exist must raise CommandException naming that id; fail()
			// is reached only if no exception is thrown.
			converter.addTreeNode(config, null, "Sealing", "_nowhere", null, null);
			fail();
		} catch (CommandException expected) {
			assertTrue(expected.getMessage().contains("_nowhere"));
		}
	}

	@Test
	public void rulesAreAddedOnceAndMappedToEvents() throws Exception {
		EMFConverter converter = remote();
		// Builds an add request: parent node _weld, process _check, the configuration text and a
		// point name; the same object is reused and changed between calls.
		ProcessPointConfigDataVO point = new ProcessPointConfigDataVO();
		point.setParentFactoryNode(new FactoryNodeVO());
		point.getParentFactoryNode().setTheID("_weld");
		point.setProcessDefinition(new ProcessDefinitionVO());
		point.getProcessDefinition().setProcessId("_check");
		point.setConfigData(plant);
		point.setProcessPointName("SpotWeld");
		// A name already used under _weld raises no exception; instead the returned process point
		// id carries the duplicate message shown here.
		assertEquals("Duplicate Process Point Name_spot", converter.addEventToActionMappingOne(point).getProcessPointId());
		point.setProcessPointName("SealerCheck");
		point.setInASBOMsg(new MessageDefinitionVO());
		point.getInASBOMsg().setId("_noSuchEvent");
		// An input message id that matches no event is reported in the same way, as an id
		// beginning with Invalid Input.
		assertTrue(converter.addEventToActionMappingOne(point).getProcessPointId().startsWith("Invalid Input: "));
		point.getInASBOMsg().setId("_weldEvent");
		// On success the returned point holds its new id and, in getConfigData, the updated
		// configuration that the next calls take.
		point = converter.addEventToActionMappingOne(point);
		String sealer = point.getProcessPointId();

		// Attaches output message _weldReply and then input format type crecord to the new point,
		// addressed by node _weld, the new point id and process _check.
		String config = converter.addOutAsboMapping(point.getConfigData(), "_weld", sealer, "_check", "_weldReply");
		config = converter.addInFormatTypeMapping(config, "_weld", sealer, "_check", "crecord");
		FactoryNodeVO weld = converter.findConfigurationData("BodyShop", "2.1", config, "").getTreeNodes().get(0).getChildrenNodes()[0];
		// The new point comes second under _weld, after SpotWeld.
		assertEquals(sealer, weld.getProcessPoints()[1].getProcessPointId());
		assertEquals("crecord", weld.getProcessPoints()[1].getInputFormatType());
		// The output message id _weldReply is resolved to the message named WeldReply.
		assertEquals("WeldReply", weld.getProcessPoints()[1].getOutASBOMsg().getName());

		// Removing by name drops SpotWeld, which leaves only the new point under _weld.
		config = converter.removeEventToActionMappingsByName(config, new String[] {"SpotWeld"});
		weld = converter.findConfigurationData("BodyShop", "2.1", config, "").getTreeNodes().get(0).getChildrenNodes()[0];
		assertEquals(1, weld.getProcessPoints().length);
	}

	@Test
	public void processFlowsGetOperationsAndMappings() throws Exception {
		EMFConverter converter = remote();
		ProcessDefinitionVO flow = new ProcessDefinitionVO();
		flow.setName("RecordWeld");
		flow.setInputMessage(new MessageDefinitionVO());
		flow.getInputMessage().setId("_checkIn");
		// The result carries both the stored flow, including the process id it was given, and the
		// updated configuration; both are read back before the next step.
		ConfigurationUpdateResult created = converter.createProcessFlowDefinition(plant, flow);
		flow = (ProcessDefinitionVO) created.getConfigObject();
		String config = created.getConfiguration();

		ProcessDefinitionVO operation = new ProcessDefinitionVO();
		operation.setProcessId(flow.getProcessId());
		// The operation names the flow by process id and holds one invoke activity whose service
		// URL is _record.
		operation.setActivities(new ProcessInvokeActivityVO[] {new ProcessInvokeActivityVO()});
		((ProcessInvokeActivityVO) operation.getActivities()[0]).setServiceURL("_record");
		ConfigurationUpdateResult added = converter.addOperationToBusinessProcess(config, operation);
		operation = (ProcessDefinitionVO) added.getConfigObject();
		config = added.getConfiguration();

		ProcessInvokeActivityVO node = new ProcessInvokeActivityVO();
		// The mapping refers to the invoke activity created in the previous step through that
		// activity's id.
		node.setId(operation.getActivities()[0].getId());
		ProcessDefinitionVO mapping = new ProcessDefinitionVO();
		mapping.setProcessId(flow.getProcessId());
		mapping.setActivities(new ProcessActivitiesVO[] {node});
		ProcessAssignActivityVO assign = new ProcessAssignActivityVO(node);
		assign.setToFieldName("vin");
		FromFieldDefinitionVO from = new FromFieldDefinitionVO();
		from.setFromFieldName("vin");
		assign.getFromFields().add(from);
		config = converter.addMappingToFlowNode(config, mapping).getConfiguration();
		// Checks the configuration text itself: the service URL appears as webServiceOperation,
		// and field vin appears as _inVin; the whole configuration is the failure message.
		assertTrue(config, config.contains("webServiceOperation=\"_record\"") && config.contains("<from xsi:type=\"mif:FieldValue\" field=\"_inVin\"/>"));

		ProcessDefinitionVO used = new ProcessDefinitionVO();
		used.setProcessId("_check");
		try {
			// _check is the process the rules trigger, so deleting it must throw CommandException;
			// the empty catch accepts that outcome.
			converter.deleteProcessFlowDefinition(config, used);
			fail("the flow a rule triggers is kept");
		} catch (CommandException expected) {
		}
		// The new flow is referenced by no rule, so it is deleted and its name disappears from the
		// text.
		config = converter.deleteProcessFlowDefinition(config, flow).getConfiguration();
		assertFalse(config.contains("RecordWeld"));
	}
}
