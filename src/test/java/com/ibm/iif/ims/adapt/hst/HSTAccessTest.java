/*
 * Reads and writes the history of uib:11001's measurement value through one shared HSTAccess.
 * Request lists come from item, which names the instance, the fixed value property and any
 * aggregate IDs. Times come from at, which builds October 2007 calendars. The insert test writes
 * on day 14, outside the day-12 window the read tests use, so the order in which tests run does
 * not change their results.
 */
package com.ibm.iif.ims.adapt.hst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.DAIS.HDA.AggregateID;
import com.ibm.exception.InvalidRequestException;
import com.ibm.gs.workers.RsmTestConfig;
import com.ibm.iif.ims.adapt.hst.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalWriteInfoDto;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalWriteInfoDtoList;
import com.ibm.iif.ims.adapt.hst.dto.ResultsDto;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * History reads through HSTAccess on the history server stand-in (TSDA): item uib:11001 of the
 * plant model holds 6.5, 6.8, 6.1 and 7.4 between 00:00 and 12:00 on 2007-10-12.
 */
public class HSTAccessTest {

	/**
	 * Shared by all tests and created once, after RsmTestConfig.boot has bound the configuration.
	 */
	private static HSTAccess hst;

	@BeforeClass
	public static void connect() throws Exception {
		RsmTestConfig.boot();
		hst = new HSTAccess();
	}

	static HistoricalInformationRequestDtoList item(String instance, long... aggregates) {
		HistoricalInformationRequestDto dto = new HistoricalInformationRequestDto();
		dto.setInstance(instance);
		dto.setProperty("cim:RSM_MeasurementValue.value");
		dto.setAggregateIDs(aggregates);
		HistoricalInformationRequestDtoList list = new HistoricalInformationRequestDtoList();
		list.addHistoricalInformationRequestDto(dto);
		return list;
	}

	/**
	 * GregorianCalendar months are zero-based, so Calendar.OCTOBER is used rather than 10. The
	 * calendar uses the default time zone.
	 */
	static Calendar at(int day, int hour) {
		return new GregorianCalendar(2007, Calendar.OCTOBER, day, hour, 0);
	}

	@Test
	public void rawReadReturnsTheSamplesOfTheInterval() throws Exception {
		// The page size of 10 is larger than the four samples, so all four come back and
		// moreFollows is false.
		ResultsDto r = hst.getHistoricalInformation_Raw(item("uib:11001"), 10, at(12, 0), at(12, 12), false).getResults()[0];
		assertEquals("uib:11001", r.getInstance());
		assertEquals(4, r.getValue().length);
		assertEquals("6.5", r.getValue()[0].getValue());
		assertEquals("7.4", r.getValue()[3].getValue());
		assertFalse(r.isMoreFollows());
	}

	@Test
	public void fullPageBeforeTheEndTellsMoreFollows() throws Exception {
		// A page size of 2 fills before the end of the interval, so the result reports that more
		// samples follow.
		ResultsDto r = hst.getHistoricalInformation_Raw(item("uib:11001"), 2, at(12, 0), at(12, 12), false).getResults()[0];
		assertEquals(2, r.getValue().length);
		assertTrue(r.isMoreFollows());
	}

	@Test
	public void processedReadAveragesEachInterval() throws Exception {
		// The interval 12 * 3600, twelve hours in seconds, spans the whole window, so one average
		// comes back: (6.5 + 6.8 + 6.1 + 7.4) / 4 = 26.8 / 4 = 6.7, compared within 1e-9.
		ResultsDto r = hst.getHistoricalInformation_Processed(item("uib:11001", AggregateID.OPCHDA_AVERAGE), 12 * 3600,
				at(12, 0), at(12, 12)).getResults()[0];
		assertEquals(AggregateID.OPCHDA_AVERAGE, r.getAggregateID());
		assertEquals(6.7, Double.parseDouble(r.getValue()[0].getValue()), 1e-9);
	}

	@Test
	public void unknownItemIsAnInvalidRequest() throws Exception {
		try {
			// This overload takes no page size. An instance the model does not know raises
			// InvalidRequestException.
			hst.getHistoricalInformation_Raw(item("uib:NoSuchMeasurement"), at(12, 0), at(12, 12));
			fail("unknown item read");
		} catch (InvalidRequestException e) {
			// the model does not know the instance
		}
	}

	@Test
	public void insertedValueIsReadBack() throws Exception {
		HistoricalWriteInfoDto w = new HistoricalWriteInfoDto();
		w.setInstanceURI("uib:11001");
		w.setProperty("cim:RSM_MeasurementValue.value");
		w.setOpcQuality(0xc0);
		w.setOpcTimeStamp(at(14, 8));
		w.setType(7);
		w.setValue("5.25");
		HistoricalWriteInfoDtoList writes = new HistoricalWriteInfoDtoList();
		writes.addHistoricalWriteInfoDto(w);
		// The request list names the item and the write list holds the value. Success is read from
		// the first error handle.
		ErrorHandleDtoList errors = hst.callSyncInsertReplaceHistoricalData(item("uib:11001"), writes);
		assertTrue(errors.getErrorHandleDto(0).isSuccess());
		// The read on day 14 returns the inserted 08:00 sample as its first value.
		ResultsDto r = hst.getHistoricalInformation_Raw(item("uib:11001"), 10, at(14, 0), at(14, 12), false).getResults()[0];
		assertEquals("5.25", r.getValue()[0].getValue());
	}
}
