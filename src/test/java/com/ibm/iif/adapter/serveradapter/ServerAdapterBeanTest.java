/*
 * Runs the server adapter end to end in one JVM. setUp boots the server and subscribes to the
 * update topic. It then seeds plant data with current and historic values and records a
 * current-value connector and a history connector, each with its server adapter. Each adapter's
 * cache gets one class, one property, two instances and two item mappings, and the starter bean
 * then runs inside its own naming environment so it registers both adapters. Tests find the
 * adapters' proxies by unique ID, send XML requests each over a new session, and check the parsed
 * replies with XPath or the fault code. All tests share this static state, and the write tests
 * change the shared plant values.
 */
package com.ibm.iif.adapter.serveradapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import MAAdapterLib.PlantData;

import appserver.EjbBean;
import appserver.Ejbs;
import appserver.naming.Names;

import com.ibm.frameworks.industrial.maa.vo.AdapterInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ClassAndPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassMetadataVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesListVO;
import com.ibm.frameworks.industrial.maa.vo.ClassPropertiesVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelInstanceVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingListVO;
import com.ibm.frameworks.industrial.maa.vo.ModelMappingVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataListVO;
import com.ibm.frameworks.industrial.maa.vo.PropertiesMetadataVO;
import com.ibm.frameworks.industrial.masa.workers.AdapterInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.ConnectorInstanceManager;
import com.ibm.frameworks.industrial.masa.workers.GlobalSettingsManager;
import com.ibm.frameworks.industrial.masa.workers.MASACacheClient;
import com.ibm.iif.adapter.data.ReadCurrentOutBO;
import com.ibm.iif.adapter.data.ReadInBO;
import com.sisco.uib.serverproxy.serverproxyfactory.ClientInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.FaultCode;
import com.sisco.uib.serverproxy.serverproxyfactory.FaultException;
import com.sisco.uib.serverproxy.serverproxyfactory.InterfaceType;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerInfo;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxy;
import com.sisco.uib.serverproxy.serverproxyfactory.ServerProxyFactory;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * The server adapter from the start: an HSDA and a TSDA adapter with their connectors are
 * recorded, their model mappings cached, and the starter bean (run as the start runs it)
 * registers each with the data bus, with a ServerAdapter and an EventListener bean. A bus client
 * then sends requests through the adapter's server proxy; the handlers answer from the plant data
 * server stand-in.
 */
public class ServerAdapterBeanTest {

	/**
	 * One pattern serves three uses: parsing the seed times, setting both connectors' time format,
	 * and formatting the converted time in the time-zone test.
	 */
	static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * The braced ID that the adapter reports for the Pump class, whose cache resource ID is
	 * "1_2_3_21". Requests also name that item with this braced form.
	 */
	static final String PUMP = "{00000001-00000002-00000003-00000015}";
	static final String FLOW = "{00000005-00000006-00000007-00000015}";
	/**
	 * Set in setUp. The adapter IDs appear in the update messages, and the unique IDs are used to
	 * find the proxies.
	 */
	static AdapterInstanceVO hsda, tsda;
	static ServerProxy hsdaProxy, tsdaProxy;
	/**
	 * Synchronized because the JMS listener adds entries on its delivery thread while tests read
	 * the list.
	 */
	static final List<String> updates = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Kept as a field so tearDown can close the connection and end the subscription.
	 */
	static TopicConnection listener;

	@BeforeClass
	public static void setUp() throws Exception {
		appserver.Start.boot();
		InitialContext ic = new InitialContext();
		listener = ((TopicConnectionFactory) ic.lookup("jms/MASATCF")).createTopicConnection();
		Session session = listener.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
		// Records each update as "actionName actionState adapterID". A message that can't be read
		// as a map is recorded as the exception text instead, so it shows up in the assertion
		// message.
		session.createConsumer((Topic) ic.lookup("jms/MASAUpdate")).setMessageListener(new MessageListener() {
			public void onMessage(Message m) {
				try {
					MapMessage map = (MapMessage) m;
					updates.add(map.getString("actionName") + " " + map.getString("actionState") + " " + map.getString("adapterID"));
				} catch (Exception e) {
					updates.add(e.toString());
				}
			}
		});
		// The subscription exists before the starter runs below, so the registration updates it
		// publishes reach this non-durable topic consumer.
		listener.start();

		PlantData plant = PlantData.get();
		SimpleDateFormat f = new SimpleDateFormat(FORMAT);
		// The flow item gets three values ten minutes apart: 10:00 is 10.5, 10:10 is 11.0 and
		// 10:20 is 11.5. The current read expects the latest, 11.5, and the 10:00–10:15 history
		// window expects the first two.
		plant.put("FT15-101.PV", "Double", "m3/h", f.parse("2026-01-01 10:00:00"), "good", "10.5");
		plant.put("FT15-101.PV", null, null, f.parse("2026-01-01 10:10:00"), "good", "11.0");
		plant.put("FT15-101.PV", null, null, f.parse("2026-01-01 10:20:00"), "good", "11.5");
		// The "substituted" quality is what the history-quality test expects to come back as
		// uncertain.
		plant.put("TT15-102.PV", "Double", "degC", f.parse("2026-01-01 10:05:00"), "substituted", "80.2");

		// Both connectors use the JVM default zone, which is also the zone the SimpleDateFormat
		// above parsed the seed times in.
		String tz = TimeZone.getDefault().getID();
		ConnectorInstanceManager.createConnectorInstance("MA15HSDA", "plant current values", "MA_HSDA",
				"http://localhost:9080/MA15/HSDA", "PI", tz, FORMAT);
		ConnectorInstanceManager.createConnectorInstance("MA15TSDA", "plant history", "MA_TSDA",
				"http://localhost:9080/MA15/TSDA", "PI", tz, FORMAT);
		// Each adapter is tied to a connector by the connector name in the last argument, and its
		// type matches that connector's type.
		hsda = AdapterInstanceManager.createServerAdapterInstance("DAServer15", "current values", "MA_HSDA", "HSDAServer15", "MA15HSDA");
		tsda = AdapterInstanceManager.createServerAdapterInstance("HDAServer15", "history", "MA_TSDA", "TSDAServer15", "MA15TSDA");
		GlobalSettingsManager.updateAdapterSettings("UIBRegistrar", "jms/IIFQCF", "appserver.naming.ContextFactory",
				"localhost", "adapter", "secret");
		// Caches are filled before the starter runs, so the request handlers can find classes,
		// instances and item mappings.
		cache(hsda.getAdapterID());
		cache(tsda.getAdapterID());

		EjbBean starter = Ejbs.byName("ServerAdapterStarterBean");
		// Names.enter switches to the starter's naming environment and returns the previous one,
		// which finally restores even if start() fails. start() is called by reflection and must
		// return Boolean.TRUE.
		Object previous = Names.enter(starter.getEnvironment());
		try {
			Object bean = starter.newInstance(true);
			assertEquals(Boolean.TRUE, bean.getClass().getMethod("start").invoke(bean));
		} finally {
			Names.leave(previous);
		}
		// Proxies are found by the unique IDs the starter registered the adapters under.
		hsdaProxy = ServerProxyFactory.getDefault().getServerProxy(hsda.getUniqueID());
		tsdaProxy = ServerProxyFactory.getDefault().getServerProxy(tsda.getUniqueID());
	}

	@AfterClass
	public static void tearDown() throws Exception {
		listener.close();
	}

	/** The adapter's classes, instances and the mappings of its items, as its cache holds them. */
	static void cache(long adapterID) throws Exception {
		// One class, Pump, one property, "Flow rate" of type Double, and a class-properties entry
		// pairing their resource IDs, so browsing the class shows that property.
		ClassMetadataVO pump = new ClassMetadataVO();
		pump.setResourceID("1_2_3_21");
		pump.setName("Pump");
		pump.setDescription("A pump");
		ClassMetadataListVO classes = new ClassMetadataListVO();
		classes.setClassMetadataList(new ArrayList<ClassMetadataVO>(Collections.singletonList(pump)));
		ClassPropertiesVO pumpFlow = new ClassPropertiesVO();
		pumpFlow.setClassResourceID("1_2_3_21");
		pumpFlow.setPropertiesResourceID("5_6_7_21");
		ClassPropertiesListVO classProperties = new ClassPropertiesListVO();
		classProperties.addClassProperty(pumpFlow);
		PropertiesMetadataVO flow = new PropertiesMetadataVO();
		flow.setResourceID("5_6_7_21");
		flow.setDescription("Flow rate");
		flow.setDataType("Double");
		PropertiesMetadataListVO properties = new PropertiesMetadataListVO();
		properties.setPropertiesMetadataList(new ArrayList<PropertiesMetadataVO>(Collections.singletonList(flow)));
		ClassAndPropertiesVO model = new ClassAndPropertiesVO();
		model.setClassMetadataListVO(classes);
		model.setClassPropertiesListVO(classProperties);
		model.setPropertiesMetadataListVO(properties);

		ModelInstanceListVO instances = new ModelInstanceListVO();
		// The root's parent is the four-letter string "null", not a null reference.
		instances.addModelInstanceVO(instance("1-2-3-1", "null", "Plant", "Plant"));
		// P-15 is the child of Plant, and GetProperties reports its path "Plant/P-15" with a
		// model-name prefix.
		instances.addModelInstanceVO(instance("1-2-3-21", "1-2-3-1", "P-15", "Plant/P-15"));

		ModelMappingListVO mappings = new ModelMappingListVO();
		mappings.setModelMappingList(new ArrayList<ModelMappingVO>());
		// Each mapping links a plant item to a path. Requests name items by the path, and the
		// adapter reads or writes the mapped plant item.
		mappings.getModelMappingList().add(mapping("FT15-101.PV", "1-2-3-21", "Plant/P-15/Flow"));
		mappings.getModelMappingList().add(mapping("TT15-102.PV", "1-2-3-22", "Plant/P-15/Temperature"));

		MASACacheClient client = new MASACacheClient();
		// The model, the instances and the mappings each go into the adapter's cache in a separate
		// updateCache call.
		client.updateCache(adapterID, model);
		client.updateCache(adapterID, instances);
		client.updateCache(adapterID, mappings);
	}

	/**
	 * Every instance gets type "1-2-3-21" and the description label + " of the plant".
	 */
	static ModelInstanceVO instance(String id, String parent, String label, String path) {
		ModelInstanceVO i = new ModelInstanceVO();
		i.setResourceID(id);
		i.setParentResourceID(parent);
		i.setTypeResourceID("1-2-3-21");
		i.setLabel(label);
		i.setDescription(label + " of the plant");
		i.setPathName(path);
		return i;
	}

	static ModelMappingVO mapping(String itemId, String resourceID, String path) {
		ModelMappingVO m = new ModelMappingVO();
		m.setProperty(itemId);
		m.setResourceID(resourceID);
		m.setPath(path);
		return m;
	}

	/** Sends one request in a new session of a bus client and returns the reply. */
	static Document request(ServerProxy proxy, String xml) throws Exception {
		ClientInfo client = new ClientInfo();
		client.setName("ServerAdapterBeanTest");
		// Opens a new session per request and closes it in finally, so a FaultException from
		// request() still closes the session.
		int session = proxy.openSession(client);
		try {
			byte[] reply = proxy.request(session, xml.getBytes("UTF-8"));
			// The default DocumentBuilderFactory is not namespace aware, so the XPath expressions
			// use plain element names.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(reply));
		} finally {
			proxy.closeSession(session);
		}
	}

	static String text(Document d, String xpath) throws Exception {
		// Gives the string value of the first matching node, or an empty string when nothing
		// matches.
		return XPathFactory.newInstance().newXPath().evaluate(xpath, d);
	}

	static int count(Document d, String xpath) throws Exception {
		return ((NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, d, XPathConstants.NODESET)).getLength();
	}

	@Test
	public void starterRegistersEachAdapterWithItsBeans() throws Exception {
		assertNotNull(hsdaProxy);
		assertTrue(hsdaProxy.isRegistered());
		assertEquals(InterfaceType.TSDA, tsdaProxy.getServerInfo().getInterfaceType());
		assertEquals("DAServer15", hsdaProxy.getServerInfo().getName());
		// Opening a client session on the HSDA proxy is what should produce the
		// client-registration update for that adapter.
		request(hsdaProxy, "<GetStatus ClientRequestHandle='s1'/>");
		for (String update : new String[] { "onServerRegistrationSucceeded Succeeded " + hsda.getAdapterID(),
				"onServerRegistrationSucceeded Succeeded " + tsda.getAdapterID(),
				"onClientRegistrationSucceeded Succeeded " + hsda.getAdapterID() }) {
			// Updates arrive asynchronously, so this waits up to 50 × 100 ms = 5 s for each
			// expected entry, and the assertion prints the whole list on failure.
			for (int i = 0; i < 50 && !updates.contains(update); i++) {
				Thread.sleep(100);
			}
			assertTrue(updates.toString(), updates.contains(update));
		}
	}

	@Test
	public void browseListsTheClassesAndThenTheirProperties() throws Exception {
		// The first browse lists classes under IECTC57ClassModel. The second passes the class's
		// braced ID as ItemName with filter item and gets its properties.
		Document classes = request(hsdaProxy, "<Browse ClientRequestHandle='b1' ItemPath='IECTC57ClassModel' BrowseFilter='all'/>");
		assertEquals("b1", text(classes, "/BrowseResponse/BrowseResult/@ClientRequestHandle"));
		assertEquals("Pump", text(classes, "/BrowseResponse/Elements/@Name"));
		assertEquals("true", text(classes, "/BrowseResponse/Elements/@HasChildren"));
		assertEquals(PUMP, text(classes, "/BrowseResponse/Elements/Properties[@Name='resourceID']/Value"));

		Document properties = request(hsdaProxy, "<Browse ItemPath='IECTC57ClassModel' ItemName='" + PUMP + "' BrowseFilter='item'/>");
		assertEquals("Flow rate", text(properties, "/BrowseResponse/Elements/@Name"));
		assertEquals("true", text(properties, "/BrowseResponse/Elements/@IsItem"));
		assertEquals("Double", text(properties, "/BrowseResponse/Elements/Properties[@Name='dataType']/Value"));
	}

	@Test
	public void getPropertiesGivesTheInstancesLabelAndPath() throws Exception {
		// Asks for label and pathName of the instance named by its braced ID; pathName comes back
		// as "IECTC57PhysicalModel:" followed by the instance's path.
		Document reply = request(hsdaProxy, "<GetProperties ClientRequestHandle='p1' ItemPath='IECTC57PhysicalModel'>"
				+ "<ItemIDs ItemName='{00000001-00000002-00000003-00000015}'/>"
				+ "<PropertyNames>label</PropertyNames><PropertyNames>pathName</PropertyNames></GetProperties>");
		assertEquals(PUMP, text(reply, "/GetPropertiesResponse/PropertyLists/@ItemName"));
		assertEquals("P-15", text(reply, "//Properties[@Name='label']/Value"));
		assertEquals("IECTC57PhysicalModel:Plant/P-15", text(reply, "//Properties[@Name='pathName']/Value"));
	}

	@Test
	public void readGivesTheCurrentValueAndWriteChangesIt() throws Exception {
		String read = "<Read><Options ClientRequestHandle='r1'/><ItemList ItemPath='IECTC57ItemPath'>"
				+ "<Items ItemName='Plant/P-15/Flow' ClientItemHandle='flow' ReqType='string'/></ItemList></Read>";
		// Reads the mapped path and expects the latest seeded flow value, 11.5, under the client
		// handle that was sent.
		Document before = request(hsdaProxy, read);
		assertEquals("flow", text(before, "/ReadResponse/RItemList/Items/@ClientItemHandle"));
		assertEquals("11.5", text(before, "/ReadResponse/RItemList/Items/Value"));

		Document written = request(hsdaProxy, "<Write xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
				+ "xmlns:xsd='http://www.w3.org/2001/XMLSchema'><Options ClientRequestHandle='w1'/>"
				+ "<ItemList ItemPath='IECTC57ItemPath'><Items ItemName='Plant/P-15/Flow' ResultID='S_OK'>"
				+ "<Value xsi:type='xsd:string'>42.0</Value><Quality QualityField='good'/></Items></ItemList></Write>");
		assertEquals("w1", text(written, "/WriteResponse/WriteResult/@ClientRequestHandle"));
		// The written 42.0 lands in the plant item mapped to the path, and a second read returns
		// it.
		assertEquals("42.0", PlantData.get().current("FT15-101.PV").value);
		assertEquals("42.0", text(request(hsdaProxy, read), "/ReadResponse/RItemList/Items/Value"));
	}

	/** A connector in its own time zone stamps values in that zone; the read gives them in UTC. */
	@Test
	public void readOfAConnectorInAnotherZoneGivesTheTimeInUtc() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat(FORMAT);
		// The value seeded at 10:20 is expected back as 08:20, with the two hours of the
		// connector's GMT+02:00 offset taken off.
		PlantData.get().put("PT15-103.PV", "Double", "bar", f.parse("2026-01-01 10:20:00"), "good", "3.5");
		ConnectorInstanceManager.createConnectorInstance("MA15HSDAEast", "plant current values, UTC+2", "MA_HSDA",
				"http://localhost:9080/MA15/HSDA", "PI", "GMT+02:00", FORMAT);
		ReadInBO read = new ReadInBO();
		// ReadItem is an inner class, so it is created through the outer ReadInBO instance.
		ReadInBO.ReadItem item = read.new ReadItem();
		item.setItemId("PT15-103.PV");
		read.getReadItemsList().add(item);
		// The ConnectorFacade is built on the new connector and read directly, without going
		// through the bus.
		ReadCurrentOutBO out = new ConnectorFacade(ConnectorInstanceManager.getConnectorInstance("MA15HSDAEast")).readCurrent(read);
		assertEquals("2026-01-01 08:20:00",
				f.format(out.getReadCurrentOutItemsList().get(0).getTimeStamp().toGregorianCalendar().getTime()));
	}

	/** A read item may leave out its ReqType and a write item its ResultID. */
	@Test
	public void readAndWriteOfItemsWithoutTheirOptionalAttributes() throws Exception {
		String read = "<Read><Options ClientRequestHandle='r2'/><ItemList ItemPath='IECTC57ItemPath'>"
				+ "<Items ItemName='Plant/P-15/Temperature' ClientItemHandle='temperature'/></ItemList></Read>";
		// Without ReqType the temperature read still returns the seeded 80.2, and the write below
		// without ResultID still updates the plant item.
		assertEquals("80.2", text(request(hsdaProxy, read), "/ReadResponse/RItemList/Items/Value"));
		Document written = request(hsdaProxy, "<Write xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
				+ "xmlns:xsd='http://www.w3.org/2001/XMLSchema'><Options ClientRequestHandle='w2'/>"
				+ "<ItemList ItemPath='IECTC57ItemPath'><Items ItemName='Plant/P-15/Temperature'>"
				+ "<Value xsi:type='xsd:string'>81.0</Value><Quality QualityField='good'/></Items></ItemList></Write>");
		assertEquals("w2", text(written, "/WriteResponse/WriteResult/@ClientRequestHandle"));
		assertEquals("81.0", PlantData.get().current("TT15-102.PV").value);
	}

	@Test
	public void readRawGivesTheHistoryOfTheRange() throws Exception {
		// The 10:00–10:15 window holds the 10:00 and 10:10 values but not 10:20, so two ItemValues
		// come back in time order, 10.5 then 11.0, each of quality raw.
		Document reply = request(tsdaProxy, "<ReadRaw StartTime='2026-01-01T10:00:00Z' EndTime='2026-01-01T10:15:00Z' "
				+ "NumValues='0'><Options ClientRequestHandle='h1'/><ItemList><Items ItemPath='IECTC57ItemPath' "
				+ "ItemName='Plant/P-15/Flow' ClientItemHandle='flow'/></ItemList></ReadRaw>");
		assertEquals("h1", text(reply, "/ReadResponse/ReadResult/@ClientRequestHandle"));
		assertEquals("S_OK", text(reply, "/ReadResponse/RItemList/Items/@ResultID"));
		assertEquals(2, count(reply, "/ReadResponse/RItemList/Items/ItemValues"));
		assertEquals("10.5", text(reply, "/ReadResponse/RItemList/Items/ItemValues[1]/Value"));
		assertEquals("11.0", text(reply, "/ReadResponse/RItemList/Items/ItemValues[2]/Value"));
		assertEquals("raw", text(reply, "/ReadResponse/RItemList/Items/ItemValues[1]/Quality/HDAQualityField"));
	}

	@Test
	public void historyQualityTheSchemaDoesNotKnowIsReportedUncertain() throws Exception {
		// The window takes in the temperature value seeded with quality "substituted", and the
		// reply gives it QualityField "uncertain".
		Document reply = request(tsdaProxy, "<ReadRaw StartTime='2026-01-01T10:00:00Z' EndTime='2026-01-01T11:00:00Z' "
				+ "NumValues='0'><Options/><ItemList><Items ItemPath='IECTC57ItemPath' "
				+ "ItemName='Plant/P-15/Temperature'/></ItemList></ReadRaw>");
		assertEquals("80.2", text(reply, "//ItemValues/Value"));
		assertEquals("uncertain", text(reply, "//ItemValues/Quality/@QualityField"));
	}

	@Test
	public void historyRequestTheAdapterDoesNotOfferIsNotSupported() throws Exception {
		// Insert is a history request that this adapter does not handle, so the fault is
		// NotSupported rather than Fail.
		assertFault(FaultCode.NotSupported, tsdaProxy, "<Insert/>");
	}

	@Test
	public void readOfAnItemWithoutMappingFails() throws Exception {
		// No mapping exists for the P-99 path, so the read fails.
		assertFault(FaultCode.Fail, hsdaProxy, "<Read><Options/><ItemList ItemPath='IECTC57ItemPath'>"
				+ "<Items ItemName='Plant/P-99/Flow' ReqType='string'/></ItemList></Read>");
	}

	@Test
	public void requestThatIsNoRequestXmlFails() throws Exception {
		// A ReadRaw with no attributes or children, sent to the current-value adapter.
		assertFault(FaultCode.Fail, hsdaProxy, "<ReadRaw/>");
	}

	@Test
	public void requestToAServerWithoutAdapterRecordFails() throws Exception {
		ServerInfo unknown = new ServerInfo();
		unknown.setName("NoSuchServer15");
		unknown.setUibGUID("C40509A4-BC8247FD-961DAECC-0FFFFFFF");
		unknown.setInterfaceType(InterfaceType.HSDA);
		InitialContext ic = new InitialContext();
		// A proxy for a server that has no adapter record, built with new ServerAdapter and
		// EventListener beans from their homes.
		ServerProxy proxy = ServerProxyFactory.getDefault().createServerProxy(unknown,
				((ServerAdapterHome) ic.lookup("ejb/com/ibm/iif/adapter/serveradapter/ServerAdapterHome")).create(),
				((EventListenerHome) ic.lookup("ejb/com/ibm/iif/adapter/serveradapter/EventListenerHome")).create());
		assertFault(FaultCode.Fail, proxy, "<GetStatus ClientRequestHandle='s1'/>");
	}

	static void assertFault(FaultCode code, ServerProxy proxy, String xml) throws Exception {
		try {
			request(proxy, xml);
			// fail() throws AssertionError, not FaultException, so the catch below doesn't swallow
			// it.
			fail("a fault was expected");
		} catch (FaultException e) {
			assertEquals(code, e.getFaultCode());
		}
	}
}
