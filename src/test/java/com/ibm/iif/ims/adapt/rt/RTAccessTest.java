/*
 * These tests exercise RTAccess sessions, created either by createSession or by subscribe. They
 * cover synchronous reads of registered items, writes to items registered for writing, the latest
 * values of a subscription, and deleting subscribed items. Most tests end their session with
 * unSubscribe, which must return true. The expected readings, such as "41.25" bar for
 * uib:PT2306.MV, are the values the boot loads. The items helper builds the request list every
 * read, subscribe and delete call here takes.
 */
package com.ibm.iif.ims.adapt.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDtoList;
import com.ibm.util.UserCredentials;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Current values through RTAccess on the plant data server stand-in (HSDA): a session reads the
 * values it registered, writes them, and a subscription's session holds the latest values.
 */
public class RTAccessTest {

	/**
	 * The property named by every read and write request in these tests.
	 */
	static final String VALUE = "cim:MeasurementValue.value";
	private static RTAccess rt;

	@BeforeClass
	public static void connect() throws Exception {
		RsmTestConfig.boot();
		rt = new RTAccess();
	}

	/**
	 * Adds one request per instance, in the order given, each for the VALUE property; no arguments
	 * give an empty list.
	 */
	static CurrentValueRequestDtoList items(String... instances) {
		CurrentValueRequestDtoList list = new CurrentValueRequestDtoList();
		for (String i : instances) {
			CurrentValueRequestDto d = new CurrentValueRequestDto();
			d.setInstance(i);
			d.setProperty(VALUE);
			list.addCurrentValueRequestDto(d);
		}
		return list;
	}

	@Test
	public void readsRegisteredValuesAndWritesThem() throws Exception {
		long session = rt.createSession(new UserCredentials(), 60000, "RTAccessTest");
		// Items must be registered before the session can read them; the read returns them in
		// registration order, so index 0 is uib:PT2306.MV.
		rt.registerSynchronouseRead(session, items("uib:PT2306.MV", "uib:FT184.MV"));
		ClientHandleDtoList values = rt.synchronousReadData(session);
		assertEquals(2, values.size());
		assertEquals("uib:PT2306.MV", values.getClientHandleDto(0).getInstanceName());
		assertEquals("41.25", values.getClientHandleDto(0).getValues()[0].getValue());
		assertEquals("bar", values.getClientHandleDto(0).getUnitOfMeasurement());
		assertEquals("118.0", values.getClientHandleDto(1).getValues()[0].getValue());

		WriteValueRequestDtoList writes = new WriteValueRequestDtoList();
		WriteValueRequestDto w = new WriteValueRequestDto();
		w.setInstanceURI("uib:FT184.MV2");
		w.setProperty(VALUE);
		// Type code 7 is passed as set; only the write's success and the value read back are
		// checked.
		w.setType(7);
		w.setValue("99.5");
		writes.addWriteValueRequestDto(w);
		// The item is registered for writing before the write. The next test shows that a write to
		// an item not registered this way fails.
		rt.addToSynchronousWrite(session, writes);
		ErrorHandleDtoList result = rt.synchronousWriteData(session, writes);
		assertTrue(result.getErrorHandleDto(0).isSuccess());
		// This read names the written item explicitly and sees the new value.
		assertEquals("99.5", rt.synchronousReadData(session, new String[] { "uib:FT184.MV2" }).getClientHandleDto(0).getValues()[0].getValue());
		w.setValue("117.5"); // the model's value again
		// Writing the earlier value back keeps later tests and runs starting from the same
		// reading.
		rt.synchronousWriteData(session, writes);
		assertTrue(rt.unSubscribe(session));
	}

	@Test
	public void writeOfAnItemNotRegisteredFailsWithItsUri() throws Exception {
		long session = rt.createSession(new UserCredentials(), 60000, "RTAccessTest");
		WriteValueRequestDtoList writes = new WriteValueRequestDtoList();
		WriteValueRequestDto w = new WriteValueRequestDto();
		w.setInstanceURI("uib:LT2310.MV");
		w.setProperty(VALUE);
		w.setValue("1");
		writes.addWriteValueRequestDto(w);
		// The write is attempted without addToSynchronousWrite. The failure comes back as an entry
		// in the result list, not as an exception, and the entry names the item.
		ErrorHandleDtoList result = rt.synchronousWriteData(session, writes);
		assertFalse(result.getErrorHandleDto(0).isSuccess());
		assertEquals("uib:LT2310.MV", result.getErrorHandleDto(0).getInstanceURI());
	}

	@Test
	public void subscriptionHoldsLatestValuesUntilUnsubscribed() throws Exception {
		// Subscribing opens its own session and returns its id; the false argument is passed as
		// set.
		long session = rt.subscribe(items("uib:LT2310.MV"), false);
		ClientHandleDtoList latest = rt.getLatestUpdates(session);
		// Right after subscribing, the latest values already hold one entry for the single
		// subscribed item.
		assertEquals(1, latest.size());
		assertEquals("uib:LT2310.MV", latest.getClientHandleDto(0).getInstanceName());
		assertTrue(rt.unSubscribe(session));
		try {
			// Once unsubscribed, the id no longer resolves, so this call fails with
			// SessionTimeoutException; subscribing on an ended session fails with
			// InvalidRequestException instead, as the next test shows.
			rt.getLatestUpdates(session);
			fail("session ended");
		} catch (SessionTimeoutException e) {
			// the session is gone
		}
	}

	@Test
	public void subscribeOnAnEndedSessionIsRefused() throws Exception {
		long session = rt.createSession(new UserCredentials(), 60000, "RTAccessTest");
		assertTrue(rt.unSubscribe(session));
		try {
			rt.subscribe(session, items("uib:LT2310.MV"));
			fail("session ended");
		} catch (InvalidRequestException e) {
			// the session is gone
		}
	}

	@Test
	public void deletingAnItemNotSubscribedStillDeletesTheOthers() throws Exception {
		long session = rt.subscribe(items("uib:LT2310.MV", "uib:PT2306.MV"), false);
		// The delete list includes uib:FT184.MV, which was never subscribed. Its absence does not
		// stop uib:LT2310.MV from being removed, which leaves only uib:PT2306.MV.
		rt.deleteSubscribedItems(session, items("uib:FT184.MV", "uib:LT2310.MV"));
		ClientHandleDtoList latest = rt.getLatestUpdates(session);
		assertEquals(1, latest.size());
		assertEquals("uib:PT2306.MV", latest.getClientHandleDto(0).getInstanceName());
		assertTrue(rt.unSubscribe(session));
	}

	@Test
	public void deletingWithoutARequestListReportsAnError() throws Exception {
		long session = rt.subscribe(items("uib:LT2310.MV"), false);
		// A null request list does not throw; the result holds exactly one error entry.
		assertEquals(1, rt.deleteSubscribedItems(session, null).size());
		assertTrue(rt.unSubscribe(session));
	}
}
