/*
 * Turns incoming DAServices web-service request beans into the dto request objects of the data
 * server: current reads, current writes, historical writes, historical reads and subscriptions.
 * Each method walks the request's instance list and builds one dto per instance, except historical
 * reads, which build a single dto naming every instance. Each dto gets a property map that pairs
 * Constants.Measurement_Value_Property with Constants.Measurement_Value. The class holds no
 * mutable state, so the methods can be called in any order. Any exception from a null or malformed
 * request is rethrown unchanged, and in that case the FINE exit log entry is skipped.
 */
package com.ibm.iss.iic.daservices.utils;

import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IWriteValueRequestDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalWriteValueDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataRequest;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.ITimeRange;
import com.ibm.iss.iic.das.dto.CurrentDataRequest;
import com.ibm.iss.iic.das.dto.RetrieveCurrentData;
import com.ibm.iss.iic.das.dto.RetrieveHistoricalDataRequest;
import com.ibm.iss.iic.das.dto.TimeRange;
import com.ibm.iss.iic.das.dto.WriteCurentData;
import com.ibm.iss.iic.das.dto.WriteHistoricalData;
import com.ibm.iss.iic.daservices.InstanceReadType;
import com.ibm.iss.iic.daservices.InstanceValuesType;
import com.ibm.iss.iic.daservices.ReadRequestType;
import com.ibm.iss.iic.daservices.ReadTimeSeriesRequestType;
import com.ibm.iss.iic.daservices.TimeLimitsType;
import com.ibm.iss.iic.daservices.TimeSpanType;
import com.ibm.iss.iic.daservices.WriteRequestType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.datatype.XMLGregorianCalendar;

public class ConvertRequestObject {

	public static final String COPYRIGHT = 
			"\n\n"
		+	"Licensed Materials - Property of Examplesoft\n\n"
		+	"Examplesoft Integrated Information Core PID 5724-Y59IB\n\n"
		+	"(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n\n"
		+	"US Government Users Restricted Rights - Use, duplication or\n"
		+	"disclosure restricted by GSA ADP Schedule Contract with\n"
		+	"Examplesoft Corp.\n\n";
	private static final String CLASS_NAME = ConvertRequestObject.class
			.getCanonicalName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);
	/**
	 * This timeout is passed on when the request gives none or a non-positive one; for
	 * subscriptions it is used in every case.
	 */
	private final int DefaultSessionTimeout = -1;

	/**
	 * Conversion service for current data Read request
	 * 
	 * @param request
	 * @return DAS equivalent of DA Current data request
	 */

	public IRetrieveCurrentDataRequest convertReadRequest(
			ReadRequestType request) throws Exception {
		String methodName = "convertReadRequest";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "convertReadRequest");
		}
		IRetrieveCurrentDataRequest response = null;
		try {
			// If getInstanceList() returns null, this call throws NullPointerException, which the
			// catch below prints and rethrows.
			List<InstanceReadType> instanceList = request.getInstanceList()
					.getInstance();
			List<ICurrentDataRequest> dataRequestList = new ArrayList<ICurrentDataRequest>();
			for (InstanceReadType instance : instanceList) {
				// One request is made per instance, keyed by its id. Each request gets its own
				// HashMap, so the maps are not shared between requests.
				ICurrentDataRequest currentDataRequest = new CurrentDataRequest(
						instance.getId(), null, 1);
				Map<String, String> properties = new HashMap<String, String>();
				properties.put(Constants.Measurement_Value_Property,
						Constants.Measurement_Value);
				currentDataRequest.setProperties(properties);
				dataRequestList.add(currentDataRequest);
			}
			// The array's runtime type is CurrentDataRequest[], which accepts every element
			// because each one was created as a CurrentDataRequest. An empty instance list gives
			// an empty array.
			ICurrentDataRequest[] currentDataRequestlist = dataRequestList
					.toArray(new CurrentDataRequest[dataRequestList.size()]);
			// Only a positive timeout is used: 30 gives 30, while null, 0 or -5 leave -1.
			int sessionTimeout = DefaultSessionTimeout;
			if (request.getRequestTimeOut() != null
					&& request.getRequestTimeOut() > 0) {
				sessionTimeout = request.getRequestTimeOut();
			}
			// The session id passed here is -1L, whereas convertSubscriptionRequest passes the
			// caller's session id.
			response = new RetrieveCurrentData(currentDataRequestlist, -1L,
					sessionTimeout);
		} catch (Exception e) {
			// Prints the trace to standard error, then rethrows the same exception so the caller
			// still has to handle it.
			e.printStackTrace();
			throw e;
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "convertReadRequest");
		}
		return response;
	}

	/**
	 * Conversion service for current data write Request
	 * 
	 * @param request
	 * @return DAS equivalent of Current data write request request for each
	 *         instance identity present in DA Write request
	 */
	@SuppressWarnings("unused")
	public List<IWriteValueRequestDto> convertWriteRequest(
			WriteRequestType request) throws Exception {
		String methodName = "convertWriteRequest";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "convertWriteRequest");
		}
		List<IWriteValueRequestDto> responseList = new ArrayList<IWriteValueRequestDto>();
		try {
			// Builds one write dto per instance, with the instance id as its instance URI and a
			// fresh property map.
			List<InstanceValuesType> instanceList = request
					.getInstanceList().getInstance();
			for (InstanceValuesType instance : instanceList) {
				IWriteValueRequestDto writeValueRequest = new WriteCurentData();
				Map<String, String> properties = new HashMap<String, String>();
				properties.put(Constants.Measurement_Value_Property,
						Constants.Measurement_Value);
				writeValueRequest.setProperties(properties);
				writeValueRequest.setInstanceURI(instance.getId());
				// Only the OPC value of the first instanceData entry is written. An entry must
				// exist at index 0, or the get call throws and the whole conversion fails.
				String value = instance.getInstanceData()
						.get(0).getOpcValue().getValue();

				writeValueRequest.setValue(value);
				responseList.add(writeValueRequest);
			}
		} catch (Exception e) {
			throw e;
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "convertWriteRequest");
		}
		return responseList;
	}

	/**
	 * Conversion service for Historical data write Request
	 * 
	 * @param request
	 * @return DAS equivalent of historical data write request
	 */
	@SuppressWarnings("unused")
	public List<IHistoricalWriteValueDto> convertHistoricalWriteRequest(
			WriteRequestType request) throws Exception {
		String methodName = "convertHistoricalWriteRequest";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "convertHistoricalWriteRequest");
		}
		List<IHistoricalWriteValueDto> responseList = new ArrayList<IHistoricalWriteValueDto>();
		try {
			List<InstanceValuesType> instanceList = request
					.getInstanceList().getInstance();
			// Each instance becomes one historical write dto, and its value, quality and timestamp
			// are all read from its first instanceData entry.
			for (InstanceValuesType instance : instanceList) {
				IHistoricalWriteValueDto writeHistoricalValue = new WriteHistoricalData();
				Map<String, String> properties = new HashMap<String, String>();
				properties.put(Constants.Measurement_Value_Property,
						Constants.Measurement_Value);
				writeHistoricalValue.setProperties(properties);
				writeHistoricalValue.setInstanceURI(instance.getId());
				String opcQuality = instance
						.getInstanceData().get(0).getOpcValue().getQuality();
				// The quality string must parse as a decimal long, for example "192" becomes 192L.
				// Null or non-numeric text throws NumberFormatException, which aborts the whole
				// conversion, so no partial list is returned.
				writeHistoricalValue
						.setOpcQuality(Long.parseLong(opcQuality));
				XMLGregorianCalendar xCalendar = instance
						.getInstanceData().get(0).getOpcValue().getDatetime();
				// ConvertTimeStamp turns the XML datetime into a java.util.Calendar before it is
				// stored as the OPC timestamp.
				Calendar opcTimeStamp = ConvertTimeStamp
						.XMLGregorianCalendarToCalendar(xCalendar);
				writeHistoricalValue.setOpcTimeStamp(opcTimeStamp);
				String value = instance.getInstanceData()
						.get(0).getOpcValue().getValue();
				writeHistoricalValue.setValue(value);
				responseList.add(writeHistoricalValue);
			}
		} catch (Exception e) {
			throw e;
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "convertHistoricalWriteRequest");
		}
		return responseList;
	}

	/**
	 * Conversion service for Historical read data request
	 * 
	 * @param request
	 * @return DAS equivalent of historical read data request
	 */
	public List<IRetrieveHistoricalDataRequest> convertHistoricalReadRequest(
			ReadTimeSeriesRequestType request) throws Exception {
		String methodName = "convertHistoricalReadRequest";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "convertHistoricalReadRequest");
		}
		// On success this list holds exactly one request, which covers every instance, every
		// aggregate and the single time span together.
		List<IRetrieveHistoricalDataRequest> newRequest = new ArrayList<IRetrieveHistoricalDataRequest>();
		// This line sits outside the try, but an exception here still reaches the caller in the
		// same way, because the catch only rethrows.
		List<InstanceReadType> instanceList = request.getInstanceList()
				.getInstance();
		try {
			IRetrieveHistoricalDataRequest historicalDataRequest = new RetrieveHistoricalDataRequest();
			Map<String, String> properties = new HashMap<String, String>();
			properties.put(Constants.Measurement_Value_Property,
					Constants.Measurement_Value);
			historicalDataRequest.setProperties(properties);
			// Instance ids are copied in order, so index i of the URI array matches position i of
			// the request's instance list.
			String[] multipleInstancesURI = new String[instanceList.size()];
			for (int i = 0; i < instanceList.size(); i++) {
				InstanceReadType instance = instanceList.get(i);
				multipleInstancesURI[i] = instance.getId();
			}
			List<Integer> aIdsList = request.getAggregate();
			// Aggregate ids are widened from Integer to Long, for example [1, 5] becomes {1L, 5L}.
			// A null element throws NullPointerException when it is unboxed.
			Long[] aggregateIDs = new Long[aIdsList.size()];
			for (int j = 0; j < aIdsList.size(); j++) {
				aggregateIDs[j] = aIdsList.get(j).longValue();
			}

			TimeSpanType timeSpan = request.getTimeSpan();
			TimeLimitsType timeLimits = timeSpan.getLimits();
			ITimeRange newTimeRange = new TimeRange();
			// The start and end dates of the span's limits become strings through
			// ConvertTimeStamp. A null span or null limits throws NullPointerException.
			newTimeRange.setStartTime(ConvertTimeStamp
					.XMLGregorianCalendarToString(timeLimits.getStartDate()));
			newTimeRange.setEndTime(ConvertTimeStamp
					.XMLGregorianCalendarToString(timeLimits.getEndDate()));
			historicalDataRequest.setMultipleInstancesURI(multipleInstancesURI);
			historicalDataRequest.setProperties(properties);
			// The record count and sample interval are copied as given, with no range check here.
			historicalDataRequest.setNoOfRecords(request.getNoOfRecords());
			historicalDataRequest.setSampleInterval(request.getInterval());
			historicalDataRequest.setAggregateIDs(aggregateIDs);
			historicalDataRequest.setTimeRange(newTimeRange);
			newRequest.add(historicalDataRequest);
		} catch (Exception e) {
			throw e;
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "convertHistoricalReadRequest");
		}
		return newRequest;
	}

	/**
	 * @param instanceList subscribed instance list
	 * @param sessionId session id
	 * @return DAS Equivalent subscription request
	 */
	public IRetrieveCurrentDataRequest convertSubscriptionRequest(
			List<InstanceReadType> instanceList, long sessionId)
			throws Exception {
		String methodName = "convertSubscriptionRequest";
		if (logger.isLoggable(Level.FINE)) {
			logger.entering(CLASS_NAME, "convertSubscriptionRequest");
		}

		IRetrieveCurrentDataRequest response = null;

		try {
			List<ICurrentDataRequest> dataRequestList = new ArrayList<ICurrentDataRequest>();
			// instanceList is the caller's list and is only read here. A null list throws
			// NullPointerException, which the catch rethrows.
			for (InstanceReadType instance : instanceList) {
				ICurrentDataRequest currentDataRequest = new CurrentDataRequest(
						instance.getId(), null, 1);
				Map<String, String> properties = new HashMap<String, String>();
				properties.put(Constants.Measurement_Value_Property,
						Constants.Measurement_Value);
				currentDataRequest.setProperties(properties);
				dataRequestList.add(currentDataRequest);
			}
			ICurrentDataRequest[] currentDataRequestlist = dataRequestList
					.toArray(new CurrentDataRequest[dataRequestList.size()]);
			// Unlike convertReadRequest, this uses the caller's sessionId, and the timeout is
			// always DefaultSessionTimeout, that is -1.
			response = new RetrieveCurrentData(currentDataRequestlist,
					sessionId, DefaultSessionTimeout);
		} catch (Exception e) {
			throw e;
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.exiting(CLASS_NAME, "convertSubscriptionRequest");
		}
		return response;
	}
}
