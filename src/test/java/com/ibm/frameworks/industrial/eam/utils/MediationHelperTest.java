/*
 * Checks how a process point's messages are mediated, using EAMTesterClass's sample point. Before
 * each test that point is registered in EAMCache under its own name, with xcoupler set as both its
 * input and output format, and after each test the cache is cleared. The incoming tests pass a raw
 * payload through getMediatedData and read the mapped fields back out. The reply test passes a
 * process result through getASBOResponse and reads the bytes that come out.
 */
package com.ibm.frameworks.industrial.eam.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ibm.frameworks.industrial.eam.vo.BpelEventInputVO;
import com.ibm.frameworks.industrial.macro.mediation.data.ByteDataWrapper;
import com.ibm.frameworks.industrial.message.vo.EAMMessageDefinitionVO;
import com.ibm.frameworks.industrial.tree.ProcessPointVO;

import java.util.HashMap;

import org.apache.activemq.command.ActiveMQBytesMessage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The event manager's mediation of a process point: an incoming message mediated by the point's input
 * format and mapped to the business message, and a process response mapped back to the reply.
 * The point is EAMTesterClass's sample (AirBagStation, SimpleMath).
 */
public class MediationHelperTest {

	/**
	 * The sample point that the tests pass by name as "AirBagStation"; it is fetched and
	 * registered again before each test.
	 */
	private ProcessPointVO point;

	@Before
	public void configure() {
		point = EAMTesterClass.getDefault().getProcessPointDefinition();
		point.setInputFormatType("xcoupler");
		point.setOutputFormatType("xcoupler");
		// The cache gets a map from point name to point, so that getMediatedData can find the
		// point from the name it is given.
		HashMap points = new HashMap();
		points.put(point.getProcessPointName(), point);
		EAMCache.getDefault().setConfigData(points);
	}

	@After
	public void clear() {
		// Empties the cache, so that the next configure starts again from a single point.
		EAMCache.getDefault().clearCache();
	}

	@Test
	public void incomingEventIsMediatedAndMapped() {
		EAMMessageDefinitionVO event = MediationHelper.getMediatedData(new ActiveMQBytesMessage(),
				"multiple,,7".getBytes(), "AirBagStation", false);
		assertEquals("AirBagStation", event.getProcessPointName());
		assertEquals("multiple", event.getHt().get("gborequestType"));
		// Because the middle field is empty, gbonumber1 comes out as 5 rather than as a value from
		// the payload.
		assertEquals("the missing number takes its default", Integer.valueOf(5), event.getHt().get("gbonumber1"));
		assertEquals(Integer.valueOf(7), event.getHt().get("gbonumber2"));
	}

	@Test
	public void eventForAnUnconfiguredPointIsNotMediated() throws Exception {
		ActiveMQBytesMessage msg = new ActiveMQBytesMessage();
		msg.setStringProperty("formatName", "xcoupler");
		// The format is named on the message itself, but only AirBagStation is cached, so for
		// PaintStation the result is null.
		assertNull(MediationHelper.getMediatedData(msg, "multiple,,7".getBytes(), "PaintStation", false));
	}

	@Test
	public void truncatedXmlEventIsNotMediated() {
		// The point is switched to the xmlstyle input format after configure has already
		// registered it.
		point.setInputFormatType("xmlstyle");
		try {
			MediationHelper.getMediatedData(new ActiveMQBytesMessage(),
					"<IndFrwksEvent><asborequestType value='multiple'/><asbonumber1 value='3'/>".getBytes(), "AirBagStation", false);
			fail("a truncated payload was mediated");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void processResponseBecomesTheReply() {
		BpelEventInputVO result = new BpelEventInputVO();
		result.setName("gboresult");
		result.setValue("35");
		// A single result field gboresult with value "35" comes back as ByteDataWrapper bytes
		// "35," under the xcoupler output format.
		Object reply = MediationHelper.getASBOResponse(new BpelEventInputVO[] {result}, new ActiveMQBytesMessage(), "AirBagStation");
		assertEquals("35,", new String(((ByteDataWrapper) reply).getData()));
	}
}
