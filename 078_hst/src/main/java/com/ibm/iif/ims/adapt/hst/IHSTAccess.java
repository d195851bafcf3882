/*
 * Contract for history reads. Each call takes a list of request items and a start and end
 * Calendar, returns one response object, and may fail with InvalidRequestException, DuplicateName
 * or MaximumNumberOfValuesExceeded.
 */
package com.ibm.iif.ims.adapt.hst;

import com.ibm.DAIS.DuplicateName;
import com.ibm.DAIS.HDA.ValueIO.MaximumNumberOfValuesExceeded;
import com.ibm.exception.InvalidRequestException;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationRequestDtoList;
import com.ibm.iif.ims.adapt.hst.dto.HistoricalInformationResponseDto;

import java.util.Calendar;

/**
 * History reads of measurement values: raw samples of an interval (paged by a record count, with
 * or without the bounding values) or one aggregate per sample interval.
 */
public interface IHSTAccess {

	/**
	 * The simplest raw read: only the items and the interval. The overloads below add an endBound
	 * flag, a recordSize count, or both.
	 */
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(HistoricalInformationRequestDtoList request,
			Calendar startTime, Calendar endTime) throws InvalidRequestException, DuplicateName,
			MaximumNumberOfValuesExceeded;

	/**
	 * Same as the simplest raw read, plus a boolean choosing how the interval's bounding values
	 * are handled.
	 */
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(HistoricalInformationRequestDtoList request,
			Calendar startTime, Calendar endTime, boolean endBound) throws InvalidRequestException, DuplicateName,
			MaximumNumberOfValuesExceeded;

	/**
	 * recordSize is an int giving the page size. When a page fills before the interval ends, the
	 * result marks it with ResultsDto.moreFollows.
	 */
	public HistoricalInformationResponseDto getHistoricalInformation_Raw(HistoricalInformationRequestDtoList request,
			int recordSize, Calendar startTime, Calendar endTime) throws InvalidRequestException, DuplicateName,
			MaximumNumberOfValuesExceeded;

	public HistoricalInformationResponseDto getHistoricalInformation_Raw(HistoricalInformationRequestDtoList request,
			int recordSize, Calendar startTime, Calendar endTime, boolean endBound) throws InvalidRequestException,
			DuplicateName, MaximumNumberOfValuesExceeded;

	/**
	 * Processed read: interval is a long sample-interval length, and the aggregates asked for come
	 * from each request item's aggregateIDs.
	 */
	public HistoricalInformationResponseDto getHistoricalInformation_Processed(
			HistoricalInformationRequestDtoList request, long interval, Calendar startTime, Calendar endTime)
			throws InvalidRequestException, DuplicateName, MaximumNumberOfValuesExceeded;
}
