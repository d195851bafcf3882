/*
 * Boots the server, clears every stored configuration and sends the pump line configuration
 * through the import queue, then drives the local updater bean held in the static field.
 * importPumpLine waits by polling getCurrentConfigurationData until the message-driven import has
 * stored something, and NewMessageAndServiceDialogsTest reuses it. Event type messages go through
 * send to a second queue, and storedAsbo polls for their effect. Mapping, schedule and import
 * calls go straight to the bean. All tests read and change the same stored configuration through
 * that one bean.
 */
package com.ibm.frameworks.industrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.CommandExtendException;
import com.ibm.frameworks.industrial.config.ConfigurationData;
import com.ibm.frameworks.industrial.deploy.ConfigurationElement;
import com.ibm.frameworks.industrial.emf.configparser.EMFParser;
import com.ibm.frameworks.industrial.message.vo.MessageDefinitionVO;
import com.ibm.frameworks.industrial.process.vo.ProcessAssignActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessInvokeActivityVO;
import com.ibm.frameworks.industrial.process.vo.ProcessSwitchVO;
import com.ibm.frameworks.industrial.process.vo.ReplyAssignActivityVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;
import com.ibm.frameworks.industrial.tree.ScheduleVO;

import java.util.Date;
import java.util.Scanner;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The extended model updater bean through its local home from the start, fed by its two
 * message-driven beans: a configuration (the pump line test resource, in the XML form
 * ConfigurationData.toXMLFormat writes) sent to ImportConfigurationQueue, and an event type sent
 * to EventUpdateQueue.
 */
public class ExtendedModelUpdaterTest {

	/**
	 * Set once in boot before any test, so schedules, mappings and event types added by one test
	 * stay visible to the tests that run after it.
	 */
	private static ExtendedModelUpdaterLocal updater;

	/** The pump line configuration as the model export writes it. */
	static String configurationXml() {
		// Parses the exported model text into message, operation, process and tree lists, which
		// the setters below put into a fresh ConfigurationData.
		EMFParser parser = new EMFParser();
		// The \\A delimiter matches only at the start of input, so next() returns the whole
		// resource as one string.
		parser.setTheConfigurationData(new Scanner(ExtendedModelUpdaterTest.class.getResourceAsStream("/pumpline/EnterpriseConfiguration.xmi"), "UTF-8").useDelimiter("\\A").next());
		// The name and level given here agree with the ones set on data below;
		// importedConfigurationIsStored later checks the name Plant.
		parser.convertDataToConfiguration("Plant", "1.0", "0", "/srv/wsdl");
		ConfigurationData data = new ConfigurationData();
		data.setVersionName("Plant");
		data.setVersionLevel("1.0");
		data.setAsbomessages(parser.getTheASBOMessages());
		data.setGbomessages(parser.getTheGBOMessages());
		data.setWebServices(parser.getTheOperations());
		data.setProcesses(parser.getTheProcesses());
		data.setTreeNodes(parser.getTheFactoryNodes());
		// This XML text is the body the import queue's message-driven bean receives.
		return data.toXMLFormat();
	}

	/** Removes every stored configuration, then sends the pump line to the import queue. */
	static ExtendedModelUpdaterLocal importPumpLine() throws Exception {
		// Must come before the InitialContext lookups, which need the server's naming service.
		appserver.Start.boot();
		InitialContext ic = new InitialContext();
		ExtendedModelUpdaterLocal bean = ((ExtendedModelUpdaterLocalHome)ic.lookup("ejb/ExtendedModelUpdater")).create();
		// Deleting every stored configuration first keeps the wait loop below from stopping on an
		// older configuration.
		for (ConfigurationElement each : bean.findAllConfigurations()) {
			bean.deleteTheConfigurations(each.getVersionName(), each.getVersionNumber());
		}
		// The import is asynchronous: the message-driven bean stores the configuration some time
		// after this send returns.
		send("jms/ImportConfigurationQueue", configurationXml());
		// Polls at most 100 times, 100 ms apart, for about 10 seconds. On timeout the bean is
		// returned anyway, and importedConfigurationIsStored reports the missing import.
		for (int i = 0; i < 100 && bean.getCurrentConfigurationData() == null; i++) {
			Thread.sleep(100);
		}
		return bean;
	}

	/**
	 * Sends one text message to the named queue over a connection from the jms/IIFQCF factory. The
	 * connection is closed in finally even when the lookup or send fails.
	 */
	static void send(String queue, String text) throws Exception {
		InitialContext ic = new InitialContext();
		Connection c = ((ConnectionFactory)ic.lookup("jms/IIFQCF")).createConnection();
		try {
			// Non-transacted, so the send takes effect without a commit.
			Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
			s.createProducer((Destination)ic.lookup(queue)).send(s.createTextMessage(text));
		} finally {
			c.close();
		}
	}

	@BeforeClass
	public static void boot() throws Exception {
		// Runs once for the class, and every test depends on the imported pump line.
		updater = importPumpLine();
	}

	private static ProcessPointVO pumpCheck() throws Exception {
		// Looks the process point up by name in the bean's map; a name that is not there yields
		// null.
		return (ProcessPointVO)updater.getProcessPointAndEventMap().get("PumpCheck");
	}

	/** The stored event type message of the name given, waiting up to 10 seconds; null if it does not come. */
	private static MessageDefinitionVO storedAsbo(String name) throws Exception {
		// Sleeps before each scan, so even a message that is already stored costs 100 ms. At most
		// 100 scans make up the 10 seconds.
		MessageDefinitionVO found = null;
		for (int i = 0; i < 100 && found == null; i++) {
			Thread.sleep(100);
			// Rescans the whole current configuration on each pass; if several messages share the
			// name, the last one in the list wins.
			for (MessageDefinitionVO each : updater.getCurrentConfigurationData().getAsbomessages()) {
				if (each.getName().equals(name)) {
					found = each;
				}
			}
		}
		return found;
	}

	@Test
	public void importedConfigurationIsStored() throws Exception {
		ConfigurationData data = updater.getCurrentConfigurationData();
		assertNotNull("the import message was not stored", data);
		assertEquals("Plant", data.getVersionName());
		// Flow10 must be the first of the process names the bean lists.
		assertEquals("Flow10", updater.getProcessNames()[0]);
		// Walks the first process in order: the invoke CheckPressure, then a switch whose first
		// case starts with Recheck, then a reply assignment.
		ProcessInvokeActivityVO check = (ProcessInvokeActivityVO)data.getProcesses().get(0).getActivities()[0];
		assertEquals("CheckPressure", check.getDisplayName());
		ProcessSwitchVO aSwitch = (ProcessSwitchVO)check.getNext();
		assertEquals("Recheck", aSwitch.getCases().get(0).getFirstOperation().getDisplayName());
		ProcessAssignActivityVO result = ((ReplyAssignActivityVO)aSwitch.getNext()).getAssignmentStatements().get(2);
		// assertSame requires the third assignment's source to be the very invoke object from the
		// activity list, not an equal copy. The import therefore has to resolve activity
		// references to shared instances.
		assertSame(check, result.getFromFields().get(0).getFromInvokeActivity());
		assertEquals("PumpEvent", pumpCheck().getInASBOMsg().getName());
		// The first tree node's first child links by sequence flow to Line2.
		assertEquals("Line2", data.getTreeNodes().get(0).getChildrenNodes()[0].getNextSequenceFlowNode()[0].getName());
	}

	@Test
	public void eventTypeMessageAddsAnEventType() throws Exception {
		// The JSON carries a channel and a data object with an id, a name and two attributes; the
		// updater turns it into a stored message named ValveEvent.
		send("jms/EventUpdateQueue", "{\"channel\":\"line1\",\"data\":{\"event_type_id\":\"77\",\"event_type_name\":\"ValveEvent\","
				+ "\"attributes\":[{\"name\":\"valveId\",\"type\":\"string\"},{\"name\":\"open\",\"type\":\"boolean\"}]}}");
		MessageDefinitionVO valve = storedAsbo("ValveEvent");
		assertNotNull("the event type message was not stored", valve);
		// Two attributes plus one extra field make three fields. The third field carries the
		// channel line1 as its default value.
		assertEquals(3, valve.getFields().length);
		assertEquals("boolean", valve.getFields()[1].getType());
		assertEquals("line1", valve.getFields()[2].getDefaultValue());
	}

	/** The channel may follow the data object in the event type message. */
	@Test
	public void channelAfterTheDataIsKept() throws Exception {
		// Same shape, but the channel key comes after data. One attribute plus the channel field
		// gives two fields, with line2 as the default value.
		send("jms/EventUpdateQueue", "{\"data\":{\"event_type_id\":\"78\",\"event_type_name\":\"GateEvent\","
				+ "\"attributes\":[{\"name\":\"gateId\",\"type\":\"string\"}]},\"channel\":\"line2\"}");
		MessageDefinitionVO gate = storedAsbo("GateEvent");
		assertNotNull("the event type message was not stored", gate);
		assertEquals(2, gate.getFields().length);
		assertEquals("line2", gate.getFields()[1].getDefaultValue());
	}

	/** PumpCheck belongs to Line1, a child area of the site. */
	@Test
	public void scheduledPointOfALineIsListed() throws Exception {
		ScheduleVO hourly = new ScheduleVO();
		hourly.setStartDate(new Date());
		hourly.setEndDate(new Date());
		hourly.setFrequency(1);
		hourly.setPeriod("hour");
		updater.updateSchedule("PumpCheck", hourly);
		// Exactly one scheduled point is expected, so no other test may schedule a point on this
		// bean before this one runs.
		assertEquals(1, updater.getScheduleProcessList().size());
		assertEquals("PumpCheck", updater.getScheduleProcessList().get(0).getProcessPointName());
	}

	@Test
	public void mappingsSentAsXmlReplaceTheOldOnes() throws Exception {
		// The mapping list is sent as XML text holding one messageMapping. Afterwards exactly one
		// mapping must remain, tied to PumpRequest, so the new list replaces the earlier mappings
		// rather than adding to them.
		updater.updateAsboGboMapping("PumpCheck", "PumpRequest", "<inASBOFieldMappings><messageMapping>"
				+ "<toFieldName>pumpId</toFieldName><macroName>null</macroName><toGboMsgId>-1</toGboMsgId><fromValues>"
				+ "<fromValue><fromFieldName>pumpId</fromFieldName><fromText>null</fromText><macroName>null</macroName><fromFields/></fromValue>"
				+ "</fromValues></messageMapping></inASBOFieldMappings>", true, true);
		assertEquals(1, pumpCheck().getInASBOFieldMappings().length);
		assertEquals("PumpRequest", pumpCheck().getInASBOFieldMappings()[0].getGboMessage().getName());

		ConfigurationData data = updater.getCurrentConfigurationData();
		// The activity is addressed by its id, read back from the stored configuration, not by its
		// display name.
		String checkId = data.getProcesses().get(0).getActivities()[0].getId();
		updater.updateProcessActivityMessageMapping("Flow10", checkId, "<assignmentStatements><assignActivity>"
				+ "<toFieldName>pressure</toFieldName><partName>parameters</partName><macroClassName>null</macroClassName><fromFields>"
				+ "<fromFieldDefinition><fromFieldName>null</fromFieldName><partName>null</partName><macroClassName>null</macroClassName>"
				+ "<fromText>7.5</fromText><fromInvokeActivityId>-1</fromInvokeActivityId><fromValues/></fromFieldDefinition>"
				+ "</fromFields></assignActivity></assignmentStatements>");
		// Reads the configuration again after the update so the check sees the stored state, which
		// holds one assignment with the literal 7.5.
		ProcessInvokeActivityVO check = (ProcessInvokeActivityVO)updater.getCurrentConfigurationData().getProcesses().get(0).getActivities()[0];
		assertEquals(1, check.getAssignmentStatements().size());
		assertEquals("7.5", check.getAssignmentStatements().get(0).getFromFields().get(0).getFromText());
	}

	@Test
	public void remoteHomeServesTheEventManager() throws Exception {
		// The remote home is looked up under its full JNDI name and narrowed, as RMI-IIOP requires
		// before the cast.
		Object home = new InitialContext().lookup("ejb/com/ibm/frameworks/industrial/ExtendedModelUpdaterHome");
		com.ibm.frameworks.industrial.ejb.ExtendedModelUpdater remote =
				((ExtendedModelUpdaterHome)PortableRemoteObject.narrow(home, ExtendedModelUpdaterHome.class)).create();
		// The remote view answers from the same stored configuration, so the imported point
		// PumpCheck is in its map.
		assertTrue(remote.getProcessPointAndEventMap().containsKey("PumpCheck"));
	}

	@Test
	public void brokenConfigurationIsRefused() throws Exception {
		try {
			// The XML stops after an opening tag, so it cannot be parsed.
			updater.importXMLConfirguration("<iifConfigurationData><versionName>");
			fail("imported a broken configuration");
		} catch (CommandExtendException e) {
			assertEquals("CDIIC2279", e.getReasonCode());
		}
		// A refused import must leave the stored Plant configuration in place.
		assertEquals("Plant", updater.getCurrentConfigurationData().getVersionName());
	}
}
