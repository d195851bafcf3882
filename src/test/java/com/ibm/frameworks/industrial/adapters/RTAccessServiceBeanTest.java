/*
 * Tests the RT access service bean both through the client library's session and directly through
 * its remote home. boot prepares the server, and items builds a request list asking for one
 * property of each named instance. Each session test creates its own session, registers or
 * subscribes, reads and then unsubscribes. The second test then checks that a bean call with the
 * ended session's handle raises SessionTimeoutException, and the third that an oversized heartbeat
 * is refused.
 */
package com.ibm.frameworks.industrial.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.SessionTimeoutException;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessSession;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessUtil;
import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RT access service bean from the start, as its client library (056) reaches it: a session
 * through the bean's remote home in JNDI, values read from the plant data server stand-in.
 */
public class RTAccessServiceBeanTest {

	@BeforeClass
	public static void boot() throws Exception {
		RsmTestConfig.boot();
	}

	/**
	 * Builds one list entry per argument, each asking for the same property
	 * cim:MeasurementValue.value of a different instance.
	 */
	static CurrentValueRequestDtoList items(String... instances) {
		CurrentValueRequestDtoList list = new CurrentValueRequestDtoList();
		for (String i : instances) {
			CurrentValueRequestDto d = new CurrentValueRequestDto();
			d.setInstance(i);
			d.setProperty("cim:MeasurementValue.value");
			list.addCurrentValueRequestDto(d);
		}
		return list;
	}

	@Test
	public void sessionReadsRegisteredValuesThroughTheBean() throws Exception {
		RTAccessSession session = new RTAccessUtil().createRTAccessSession(60000, "RTAccessServiceBeanTest",
				new InitialContext(), false);
		// A synchronous read has to be registered before synchronousReadData returns values.
		assertTrue(session.registerSynchronouseRead(items("uib:PT2306.MV")));
		ClientHandleDtoList values = session.synchronousReadData();
		// One registered instance gives one handle, whose first value must be 41.25.
		assertEquals(1, values.size());
		assertEquals("uib:PT2306.MV", values.getClientHandleDto(0).getInstanceName());
		assertEquals("41.25", values.getClientHandleDto(0).getValues()[0].getValue());
		assertTrue(session.unSubscribe());
	}

	@Test
	public void subscriptionGivesLatestUpdatesUntilUnsubscribed() throws Exception {
		RTAccessSession session = new RTAccessUtil().createRTAccessSession(60000, "RTAccessServiceBeanTest",
				new InitialContext(), false);
		// The handle is kept so the bean can be called with it after the session ends.
		long handle = session.getSessionHandle();
		assertTrue(session.subscribe(items("uib:LT2310.MV")));
		ClientHandleDtoList latest = session.getLatestUpdates(handle);
		assertEquals("uib:LT2310.MV", latest.getClientHandleDto(0).getInstanceName());
		assertTrue(session.unSubscribe());
		// Through a bean of its own, a call with the ended session's handle must fail.
		RTAccessService bean = ((RTAccessServiceHome) new InitialContext()
				.lookup("ejb/com/ibm/frameworks/industrial/adapters/RTAccessServiceHome")).create();
		try {
			bean.getLatestUpdates(handle);
			fail("the session ended");
		} catch (SessionTimeoutException e) {
			// its session is gone
		}
	}

	@Test
	public void heartBeatLongerThanTheConfiguredMaximumIsRefused() throws Exception {
		RTAccessService bean = ((RTAccessServiceHome) new InitialContext()
				.lookup("ejb/com/ibm/frameworks/industrial/adapters/RTAccessServiceHome")).create();
		try {
			// Long.MAX_VALUE exceeds any configured maximum, and the refusal's message must name
			// the setting MaxHSDAInactiveInterval.
			bean.createSession(Long.MAX_VALUE, "RTAccessServiceBeanTest");
			fail("heartbeat above the maximum");
		} catch (com.ibm.exception.InvalidInactiveTimeIntervalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("MaxHSDAInactiveInterval"));
		}
	}
}
