/*
 * Answers historical-data requests by sending each requested instance URI either to
 * HSTAccessWorker or to an adapter web service whose endpoint comes from WSRR, then merging the
 * results into one RetrieveHistoricalResponse. retrieveHistoricalData checks the request and
 * builds one RoutingInfoDto per URI through getRoutingInfo. A single URI goes to
 * handleSingleTSDARequests or handleWSRequests. For several URIs, handleTSDARequests reads every
 * non-web-service URI in one call, handleWSRequests runs once per distinct adapter, and
 * aggregateTSDAResponse joins the lists. Default record count and sample interval are read from
 * configuration once, in the static initializer.
 */
package com.ibm.gs.workers;

import GSAdapaterLib.IIFWSTSDAAdapterProxy;
import GSAdapaterLib.ReadHistorical_IIFWSAdapterExceptionMsg;
import GSAdapaterLib.ReadHistorical_InvalidParameterExceptionMsg;

import com.ibm.gs.helpers.DtoTransformationHelper;
import com.ibm.gs.helpers.UtilityHelper;
import com.ibm.gs.util.dto.AggregateHValue;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.GenericServiceFaultType;
import com.ibm.gs.util.dto.HistoricalData;
import com.ibm.gs.util.dto.HistoricalDataRequest;
import com.ibm.gs.util.dto.OPCDataValue;
import com.ibm.gs.util.dto.RetrieveHistorical;
import com.ibm.gs.util.dto.RetrieveHistoricalResponse;
import com.ibm.gs.util.dto.TimeRange;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.rsmws.RSMFault;
import com.ibm.www.ReadItemValues;
import com.ibm.www.SimpleTypeValue;
import com.ibm.www.tsda.ReadItems;
import com.ibm.www.tsda.ReadTSDAIn;
import com.ibm.www.tsda.TSDARequest;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ModelAwareHSTAccessWebServiceWorker extends ModelAwareWebServiceWorker {

    /** WSRR utility helper class. */
    private static WSRRUtility wsrrUtility = null;

	/**
	 * java.util.logging logger; the FINE messages below are guarded by isLoggable so their strings
	 * are built only when FINE is enabled.
	 */
	private static final Logger logger = Logger
			.getLogger(ModelAwareHSTAccessWebServiceWorker.class.getName());

	/**
	 * Aggregate ID for raw data, read from the historicData_rawAggrID context parameter; it stays
	 * 101 when the parameter is absent or is not a valid long.
	 */
	public static final long RAW_AGGR_ID;
	/**
	 * Record count used by createReadTSDAInDto when the request's noOfRecords is zero or negative.
	 */
	private static final int DEFAULT_NO_OF_RECORDS;

	/**
	 * Sample interval used by createReadTSDAInDto when the request's sampleInterval is zero or
	 * negative.
	 */
	private static final int DEFAULT_SAMPLE_INTERVAL;

	static {
		// Runs once at class load. Each of the three parameters keeps its default (101, 200, 3600)
		// when missing, and a warning is logged only when a value is present but cannot be parsed,
		// e.g. "abc" for the record count logs and leaves 200.
		RsmConfig adapterConfig = new RsmConfig();
		HashMap params = adapterConfig
				.getContextParameters("GenericServiceConfig");
		String paramValue = null;
		// One long variable is reused for all three parameters, so each block resets it to its own
		// default before parsing.
		long value = 101;
		paramValue = (String) params.get("historicData_rawAggrID");
		try {
			if(paramValue != null){
				value = Long.parseLong(paramValue);
			}
		} catch (NumberFormatException e) {
			logger.warning("historicData_rawAggrID for RAW data is not set. Default Value : " + value);
		}
		RAW_AGGR_ID = value;

		value = 200;
		paramValue = (String) params.get("historicData_defaultNoOfRecords");
		try {
			if(paramValue != null){
				value = Integer.parseInt(paramValue);
			}
		} catch (NumberFormatException e) {
			logger.warning("historicData_defaultNoOfRecords is not set. Default Value : " + value);
		}
		// The cast cannot lose bits, because value holds either the int default or a result of
		// Integer.parseInt.
		DEFAULT_NO_OF_RECORDS = (int) value;

		value = 3600;
		paramValue = (String) params.get("historicData_defaultSampleInterval");
		try {
			if(paramValue != null){
				value = Integer.parseInt(paramValue);
			}
		} catch (NumberFormatException e) {
			logger.warning("historicData_defaultSampleInterval or sample interval is not set. Default Value : " + value);
		}
		DEFAULT_SAMPLE_INTERVAL = (int) value;
	}

	/**
	 * Entry point; it never throws, because every exception is caught and turned into
	 * success=false plus a GenericServiceFaultType on the returned response.
	 */
	public static RetrieveHistoricalResponse retrieveHistoricalData(RetrieveHistorical retrieve) {
		RetrieveHistoricalResponse aggregatedResponse = new RetrieveHistoricalResponse();
		GenericServiceFaultType gfault = null;

		try {
			boolean fault = false;
			// Fault is set only when both the URI array and the single instance URI are missing or
			// empty, so either one is enough to go on.
			if ((retrieve.getMultipleInstancesURI() == null || retrieve.getMultipleInstancesURI().length <= 0)
					&& (retrieve.getInstanceURI() == null || (retrieve.getInstanceURI().length() <= 0))) {
				fault = true;
			}
			if (retrieve == null || (fault) || retrieve.getProperty() == null || retrieve.getProperty().length() <= 0 ||
					retrieve.getHistoricalRequest() == null) {
				// Thrown inside the try, so the GenericServiceFault catch below turns it into a
				// fault on the returned response rather than letting it reach the caller.
				throw DtoTransformationHelper.createGenericServiceFault(
						"Invalid Message Exaception", "Invalid RetrieveHistorical Request",
						"Invalid RetrieveHistorical request:: RetrieveHistorical Object in the query is null or invalid");
			}

			HistoricalDataRequest hdReq = retrieve.getHistoricalRequest();
			// At least one aggregate ID and a time range are required; handleWSRequests later
			// reads both without further checks.
			if (hdReq.getAggregateIDs() == null || hdReq.getAggregateIDs().length <= 0 ||
					hdReq.getTimeRange() == null) {
				throw DtoTransformationHelper.createGenericServiceFault(
						"Invalid Message Exaception", "Invalid HistoricalDataRequest Object",
						"Invalid HistoricalDataRequest Object:: HistoricalDataRequest Object in the query is null or invalid");
			}

			// The WSRR helper is created on the first request and reused by every later call;
			// handleWSRequests reads it, so it must be set before any web-service routing.
			if (wsrrUtility == null) {
				wsrrUtility = new WSRRUtility(WSRR_URL);
			}

			RoutingInfoDto[] routingInfoArray = null;

			// Check if MultipleInstance Request or Single Request.
			String[] multipleInstancesURI = retrieve.getMultipleInstancesURI();
			// Single-instance form: the one URI is wrapped in an array so it can use the same
			// routing lookup, and the result returns here without going through aggregation.
			if (multipleInstancesURI == null || multipleInstancesURI.length <= 0) {
				String instanceURI = retrieve.getInstanceURI();
				String[] multipleInstances = { instanceURI };
				routingInfoArray = getRoutingInfo(multipleInstances);
				// The routing entry's web-service flag alone picks the path; handleWSRequests is
				// passed singleRequest=true so the adapter reply fills the response's
				// single-instance fields instead of its list.
				if (routingInfoArray[0].isWebService()) {
					return handleWSRequests(routingInfoArray[0].getAdapter(), retrieve, routingInfoArray, true);
				} else {
					return handleSingleTSDARequests(retrieve);
				}
			} else {
				routingInfoArray = getRoutingInfo(multipleInstancesURI);
			}

			RetrieveHistoricalResponse responseTSDA = new RetrieveHistoricalResponse();
			// Handle TSDA Requests.
			int numberRetrieved = handleTSDARequests(retrieve, routingInfoArray, responseTSDA);
			// When every routed URI is non-web-service, the TSDA response is complete and no
			// adapter is called.
			if (numberRetrieved == routingInfoArray.length) {
				return responseTSDA;
			}

			if (wsrrUtility == null) {
				wsrrUtility = new WSRRUtility(WSRR_URL);
			}

			RetrieveHistoricalResponse responseWS = null;
			// Holds adapters already called; handleWSRequests gathers every URI of one adapter in
			// one call, so each adapter is asked once even when several URIs route to it.
			Set<String> adapters = new HashSet<String>();
			for (RoutingInfoDto routingInfo : routingInfoArray) {
                if (routingInfo.isWebService() && !adapters.contains(routingInfo.getAdapter())) {
                    // Each adapter's reply is merged into responseWS, so every adapter's data
                    // reaches aggregateTSDAResponse.
                    RetrieveHistoricalResponse adapterResponse = handleWSRequests(routingInfo.getAdapter(), retrieve, routingInfoArray, false);
                    RetrieveHistoricalResponse mergedWS = new RetrieveHistoricalResponse();
                    // On the first adapter responseWS is still null, so mergedWS simply takes that
                    // adapter's list; each later adapter's list is appended after the ones before
                    // it.
                    aggregateTSDAResponse(mergedWS, responseWS, adapterResponse);
                    responseWS = mergedWS;
                    adapters.add(routingInfo.getAdapter());
                }
			}

            // aggregate responseTSDA and responseWS
            aggregateTSDAResponse(aggregatedResponse, responseTSDA, responseWS);
		} catch (RSMFault e) {
			// Each catch branch logs the message and builds a fault; only GenericServiceFault
			// carries its own error code, the others use an empty code.
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",
					e.getMessage(), e.getLocalizedMessage());
		} catch (RemoteException e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",
					e.getMessage(), e.getLocalizedMessage());
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		} catch (Exception e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType("",
					e.getMessage(), e.getLocalizedMessage());
		}

		// A fault from any branch overrides whatever success value aggregation may already have
		// set.
		if (gfault != null) {
			logger.warning("retrieveHistoricalData()::" + gfault.getErrorCode());
			aggregatedResponse.setSuccess(false);
			aggregatedResponse.setGenericServiceFault(gfault);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("retrieveHistoricalData(RetrieveHistorical retrieve):: completes");
		}
		return aggregatedResponse;
	}

	/**
	 * Handles all TSDA multiple request and create RetrievehistoricalResponse.
	 *
	 * @param totalRetrieveHistorical
	 *            restrieveHistorical Object
	 * @param routingInfoArray
	 *            RoutingInfoDto Array
	 * @param response
	 *            RestrieveResponse Object
	 * @return number of TSDA requests
	 * @throws GenericServiceFault
	 *             GenericServiceFault
	 */
	private static int handleTSDARequests(RetrieveHistorical totalRetrieveHistorical,
			RoutingInfoDto[] routingInfoArray, RetrieveHistoricalResponse response)
			throws GenericServiceFault {
		GenericServiceFaultType gfault = null;
		// Counts routing entries that are not web services; the count is both the size of the URI
		// array and the return value.
		int numberTSDARequests = 0;

		try {
			// Two passes over routingInfoArray: the first sizes the array, the second fills it in
			// the same order as the routing entries.
			for (RoutingInfoDto routingInfo : routingInfoArray) {
				if (!routingInfo.isWebService()) {
					numberTSDARequests++;
				}
			}

			// With no TSDA entries the response is left untouched and 0 tells the caller nothing
			// was read here.
			if (numberTSDARequests == 0) {
				return 0;
			}

			String[] multipleInstancesURI = new String[numberTSDARequests];
			int i = 0;
			for (RoutingInfoDto routingInfo : routingInfoArray) {
				if (!routingInfo.isWebService()) {
					multipleInstancesURI[i] = routingInfo.getUri();
					i++;
				}
			}

			String property = totalRetrieveHistorical.getProperty();
			HistoricalDataRequest hdReq = totalRetrieveHistorical
					.getHistoricalRequest();

			if (hdReq != null) {
                // HSTAccessWorker receives hdReq.clone() rather than hdReq, so the request object
                // that createReadTSDAInDto later reads is not the one handed to it.
                HistoricalDataRequest hdReqClone = hdReq.clone();
				HistoricalData[] hData = HSTAccessWorker
						.getHistoricalData(multipleInstancesURI, property, hdReqClone, "");
				// All TSDA instances come back as one list, one HistoricalData per instance as
				// returned by HSTAccessWorker.
				response.setHistoricalDataList(hData);
				response.setSuccess(true);
			} else {
				gfault = DtoTransformationHelper
						.createGenericServiceFaultType("",
								"HistoricalDataRequest is Null", "");
			}

		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper.createGenericServiceFaultType(
					e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		// A fault marks the response failed but the count is still returned, so the caller still
		// compares it with the routing array length.
		if (gfault != null) {
			logger.warning("retrieveHistoricalData()::" + gfault.getErrorCode());
			response.setSuccess(false);
			response.setGenericServiceFault(gfault);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("retrieveHistoricalData(RetrieveHistorical retrieve):: completes");
		}

		return numberTSDARequests;
	}

	/**
	 * Handles the TSDA single requests and returns the response.
	 *
	 * @param totalRetrieveHistorical
	 *            retrieveHistorical request
	 * @return RestrieveResponse Object
	 */
	private static RetrieveHistoricalResponse handleSingleTSDARequests(RetrieveHistorical totalRetrieveHistorical) {
		GenericServiceFaultType gfault = null;
		// Filled with the instance URI and property before the read, so a failed read still echoes
		// what was asked.
		RetrieveHistoricalResponse retrieveResp = new RetrieveHistoricalResponse();

		try {
			HistoricalDataRequest hdReq = totalRetrieveHistorical.getHistoricalRequest();
			String instanceURI = totalRetrieveHistorical.getInstanceURI();
			String property = totalRetrieveHistorical.getProperty();

			retrieveResp.setInstanceURI(instanceURI);
			retrieveResp.setProperty(property);

			String[] multipleInstances = {instanceURI};
			// Unlike handleTSDARequests, the request is passed directly, not cloned, since no
			// web-service call follows on this path.
			HistoricalData[] hData = HSTAccessWorker.getHistoricalData(multipleInstances, property, hdReq, "");

			// Only the first HistoricalData is used; its aggregate values become the response's
			// single-instance data. A null or empty result sets success=false with no fault.
			if (hData != null && hData.length >= 1) {
				AggregateHValue[] ahValue = hData[0].getHData();
				retrieveResp.setHistoricalData(ahValue);
				retrieveResp.setSuccess(true);
			} else {
				retrieveResp.setSuccess(false);
			}
		} catch (GenericServiceFault e) {
			logger.warning(e.getMessage());
			e.printStackTrace();
			gfault = DtoTransformationHelper
					.createGenericServiceFaultType(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());
		}

		if (gfault != null) {
			logger.warning("retrieveHistoricalData()::" + gfault.getErrorCode());
			retrieveResp.setSuccess(false);
			retrieveResp.setGenericServiceFault(gfault);
		}
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("retrieveHistoricalData(RetrieveHistorical retrieve):: completes");
		}
		return retrieveResp;
	}

	/**
	 * Handle Web Service Request, single or multiple instance.
	 *
	 * @param serviceName
	 *            Adapter Name as service Name
	 * @param retrieveHistorical
	 *            RestrieveHistorical Object
	 * @param routingInfoArrayl
	 *            RouteIngInfoArray
	 * @param singleRequest
	 *            Flag indicating single or multiple request
	 * @return RetrieveHistoricalResponse
	 * @throws ParseException
	 *             Parse Exception
	 * @throws GenericServiceFault
	 *             Generic ServiceFault
	 * @throws RemoteException
	 *             RemoteExcetpion
	 * @throws ReadHistorical_IIFWSAdapterExceptionMsg
	 *             ReadHistorical Service Exception
	 * @throws ReadHistorical_InvalidParameterExceptionMsg
	 *             Invalid Parameter Exception
	 */
	private static RetrieveHistoricalResponse handleWSRequests(String serviceName,
		RetrieveHistorical retrieveHistorical, RoutingInfoDto[] routingInfoArrayl, boolean singleRequest)
			throws ParseException, GenericServiceFault, RemoteException, ReadHistorical_IIFWSAdapterExceptionMsg,
				ReadHistorical_InvalidParameterExceptionMsg {
		// handle WS requests
		RetrieveHistoricalResponse responseWS = new RetrieveHistoricalResponse();
		GenericServiceFaultType gfault = null;
		int numberTSDARequests = 0;

		// Selects the routing entries that are web services for this adapter, comparing adapter
		// names without regard to case; the first pass counts them to size the URI array.
		for (RoutingInfoDto routingInfo : routingInfoArrayl) {
			if (routingInfo.isWebService() && routingInfo.getAdapter().equalsIgnoreCase(serviceName)) {
				numberTSDARequests++;
			}
		}

		// Returns null when no entry matches; aggregateTSDAResponse treats a null response as
		// absent.
		if (numberTSDARequests == 0) {
			return null;
		}

		String[] multipleInstancesURI = new String[numberTSDARequests];
		int i = 0;
		for (RoutingInfoDto routingInfo : routingInfoArrayl) {
			if (routingInfo.isWebService() && routingInfo.getAdapter().equalsIgnoreCase(serviceName)) {
				multipleInstancesURI[i] = routingInfo.getUri();
				i++;
			}
		}

		// The adapter name is also the WSRR service name used to look up the endpoint the proxy
		// calls.
		String endpoint = wsrrUtility.getServiceVersionEndpoint(serviceName);

		IIFWSTSDAAdapterProxy proxy = new IIFWSTSDAAdapterProxy();
		proxy.setEndpoint(endpoint);

		TSDARequest[] tsdaRequest_Array = new TSDARequest[multipleInstancesURI.length];

		// Builds the shared time window, record size, interval and bounds; the per-instance
		// records are attached below.
		ReadTSDAIn readTSDAIn = createReadTSDAInDto(retrieveHistorical);

		if (readTSDAIn != null) {
			Long[] aggregateIDs = retrieveHistorical.getHistoricalRequest().getAggregateIDs();

			// The web-service request takes int aggregate IDs, so each Long is narrowed with
			// intValue, which keeps the low 32 bits: 4294967297 becomes 1.
			int[] aggregateIDs_int = new int[aggregateIDs.length];
			for (int j = 0; j < aggregateIDs_int.length; j++) {
				aggregateIDs_int[j] = aggregateIDs[j].intValue();
			}

			// One TSDARequest per URI, all sharing the same aggregate ID array, with the URI sent
			// as the item ID.
			for (int k = 0; k < multipleInstancesURI.length; k++) {
				TSDARequest tsdaRequest = new TSDARequest();
				tsdaRequest.setAggrIds(aggregateIDs_int);
				tsdaRequest.setItemid(multipleInstancesURI[k]);
				tsdaRequest_Array[k] = tsdaRequest;
			}

			readTSDAIn.setRecordset(tsdaRequest_Array);

			// A single remote call covers every URI routed to this adapter.
			ReadItems[] readItems = proxy.readHistorical(readTSDAIn);

			if (readItems != null) {
				// The single form reads only the first returned item; the multiple form keeps one
				// entry per returned item.
				if (singleRequest) {
					processSingleWSResponse(responseWS, readItems);
					return responseWS;
				}

				processMultipleWSResponse(responseWS, readItems);
				return responseWS;
			}
			// A null reply yields an empty response marked failed, with no fault attached.
			responseWS.setSuccess(false);
			return responseWS;
    	}
		// Reached when createReadTSDAInDto returns null; the response is returned without any
		// success value set.
		return responseWS;
	}

	/**
	 * Helper method to populate multiple request response.
	 *
	 * @param responseWS
	 *            RestrieveHistorical Object
	 * @param readItems
	 *            ReadItems array
	 */
	private static void processMultipleWSResponse(RetrieveHistoricalResponse responseWS, ReadItems[] readItems) {
		// An empty array marks the response failed and leaves the list unset.
		if (readItems != null && readItems.length <= 0) {
			responseWS.setSuccess(false);
			return;
		}

		// The list has one slot per returned item; an item with no values leaves its slot null
		// while i still moves on, so slots stay aligned with readItems.
		HistoricalData[] hData = new HistoricalData[readItems.length];
		int i = 0;
		for (ReadItems readItem : readItems) {
			long aggregateID = readItem.getAggrId();
			boolean moreFollows = readItem.getMoreToFollow();

			AggregateHValue value = new AggregateHValue();
			// Each HistoricalData holds exactly one AggregateHValue, carrying the item's aggregate
			// ID and more-to-follow flag.
			AggregateHValue[] valueArray = { value };
			value.setAggregateIDs(aggregateID);
			value.setMoreFollows(moreFollows);

			ReadItemValues[] readresponce = readItem.getReadresponce();
			if (readresponce != null && readresponce.length > 0) {
				HistoricalData hDataI = new HistoricalData();
				OPCDataValue[] values = createOPCDataValue(readresponce);
				value.setValues(values);

				hDataI.setHData(valueArray);
				hDataI.setInstanceURI(readItem.getItemId());
				// The property is fixed for web-service data, because the reply carries no
				// property name.
				hDataI.setProperty("cim:RSM_MeasurementValue.value");
				hData[i] = hDataI;
			}
			i++;
		}
		responseWS.setHistoricalDataList(hData);
		responseWS.setSuccess(true);
	}

	/**
	 * Helper method to process Single Webservice Request.
	 *
	 * @param responseWS
	 *            RestrieveHistorical Object
	 * @param readItems
	 *            ReadItems array
	 */
	private static void processSingleWSResponse(RetrieveHistoricalResponse responseWS, ReadItems[] readItems) {
		// Reads only readItems[0]; any further items in the reply are ignored.
		ReadItems readItem = readItems[0];
		long aggregateID = readItem.getAggrId();
		boolean moreFollows = readItem.getMoreToFollow();

		AggregateHValue value = new AggregateHValue();
		AggregateHValue[] valueArray = { value };
		value.setAggregateIDs(aggregateID);
		value.setMoreFollows(moreFollows);

		ReadItemValues[] readresponce = readItem.getReadresponce();
		// Without values the response is marked failed and the single-instance fields stay unset.
		if (readresponce != null && readresponce.length > 0) {
			OPCDataValue[] values = createOPCDataValue(readresponce);
			value.setValues(values);

			responseWS.setHistoricalData(valueArray);
			responseWS.setInstanceURI(readItem.getItemId());
			responseWS.setProperty("cim:RSM_MeasurementValue.value");
			responseWS.setSuccess(true);
		} else {
			responseWS.setSuccess(false);
    	}
    }

	/**
	 * Converts each returned value to an OPCDataValue in the same order, so the output array has
	 * the same length as the input.
	 */
	private static OPCDataValue[] createOPCDataValue(ReadItemValues[] readresponce) {
		OPCDataValue[] values = new OPCDataValue[readresponce.length];

		int k = 0;
		for (ReadItemValues readItemValues : readresponce) {
			OPCDataValue opcDataValue = new OPCDataValue();
			opcDataValue.setOpcTimestamp(readItemValues.getTimestamp());
			// The reply's OPC quality value is mapped through qualityMap to the numeric quality
			// stored on the value.
			opcDataValue.setOpcQuality((qualityMap.get(readItemValues.getOpcQty().getValue())).longValue());

			if (readItemValues.getValue() != null) {
				// The value is cast through Object to SimpleTypeValue to get its content; a null
				// value leaves the OPCDataValue's value unset.
				opcDataValue.setValue(((SimpleTypeValue) (Object) readItemValues.getValue()).getValue());
			}

			// Value is of type of simple, canot get more info from web service response
			opcDataValue.setType(3);
			values[k] = opcDataValue;
			k++;
		}
		return values;
	}

	/**
	 * Helper method to create ReadTSDAIn request for TSDA Webservice call.
	 *
	 * @param retrieveHistorical
	 *            RetrieveHistorical Object
	 * @return ReadTSDAIn Object
	 * @throws ParseException
	 *             ParseException
	 * @throws GenericServiceFault
	 *             GenericServiceFault
	 */
	private static ReadTSDAIn createReadTSDAInDto(RetrieveHistorical retrieveHistorical) throws ParseException,
			GenericServiceFault {
		ReadTSDAIn readTSDAIn = new ReadTSDAIn();
		HistoricalDataRequest hdReq = retrieveHistorical.getHistoricalRequest();

		TimeRange tRange = hdReq.getTimeRange();
		// The time range is normalised by UtilityHelper first; both ends must then be non-empty or
		// the request is rejected with a GenericServiceFault.
		tRange = UtilityHelper.setRangeFromTimeRange(tRange);

		if (tRange.getStartTime() == null || tRange.getStartTime().equals("") || tRange.getEndTime() == null ||
				tRange.getEndTime().equals("")) {
			throw DtoTransformationHelper.createGenericServiceFault(
	                "Invalid Message Exception", "Invalid RetrieveHistorical Request",
	                "Invalid RetrieveHistorical Request:: TimeRange in the retriveHistorical query is null or invalid");
		}

		// The normalised range is written back onto the request, so the start and end calendars
		// below are parsed from it.
		hdReq.setTimeRange(tRange);

		if(hdReq != null)
		{
			// Zero or negative counts fall back to the configured default, e.g. noOfRecords=0
			// sends 200 when the parameter is unset.
			int noOfRecords = DEFAULT_NO_OF_RECORDS;
			if(hdReq.getNoOfRecords() > 0 ){
				noOfRecords = hdReq.getNoOfRecords();
			}

			// Same fallback for the interval: a sampleInterval of 0 sends 3600 when the parameter
			// is unset.
			long sampleInterval = DEFAULT_SAMPLE_INTERVAL;
			if(hdReq.getSampleInterval() > 0){
				sampleInterval = hdReq.getSampleInterval();
			}

			boolean bounds = hdReq.isBoundValues();

			Calendar startdate = UtilityHelper.getCalendar(hdReq.getTimeRange().getStartTime());
			if(logger.isLoggable(Level.FINE)) {
				logger.fine("***Start Time : " + startdate.toString());
			}
			Calendar enddate = UtilityHelper.getCalendar(hdReq.getTimeRange().getEndTime());
			if(logger.isLoggable(Level.FINE)) {
				logger.fine("***End Time : " + enddate.toString());
			}

			// Dates, bounds, record size and interval are set only when both calendars parse;
			// otherwise the object is returned with none of them set.
			if (startdate != null && enddate != null) {
				if(logger.isLoggable(Level.FINE)) {
					logger.fine("***Invoking HST");
				}
				readTSDAIn.setStartdate(startdate);
				readTSDAIn.setEnddate(enddate);
				readTSDAIn.setBounds(bounds);
				readTSDAIn.setRecordsize(noOfRecords);
				readTSDAIn.setInterval(sampleInterval);
				}

		} else{
			logger.warning("getHistoricalDataRaw():: Could not create HistoricalInformationRequestDtoList");
			return null;
		}

		return readTSDAIn;
	}

	/**
	 * Aggregate the response for TSDA and WS.
	 *
	 * @param aggregatedResponse
	 *            aggregatedResponse
	 * @param responseTSDA
	 *            TSDA response
	 * @param responseWS
	 *            WS response
	 */
	private static void aggregateTSDAResponse(RetrieveHistoricalResponse aggregatedResponse,
			RetrieveHistoricalResponse responseTSDA, RetrieveHistoricalResponse responseWS) {

		HistoricalData[] hDataTSDA = null;
		HistoricalData[] hDataWS = null;

		// When both responses exist, their lists decide the result; when only one exists, its
		// list, success and fault are copied whole.
		if (responseTSDA != null && responseWS != null) {
			hDataTSDA = responseTSDA.getHistoricalDataList();
			hDataWS = responseWS.getHistoricalDataList();

			if (hDataTSDA != null && hDataWS != null) {
				int tsdaLen = hDataTSDA.length;
				int wsLen = hDataWS.length;

				// TSDA entries come first and web-service entries follow, e.g. 2 TSDA plus 3 WS
				// entries give a list of 5 with WS at indexes 2 to 4.
				HistoricalData[] aggData = new HistoricalData[tsdaLen + wsLen];
				int count = 0;

				for (int i = 0; i < tsdaLen; i++) {
					aggData[count] = hDataTSDA[i];
					count++;
				}

				for (int j = 0; j < wsLen; j++) {
					aggData[count] = hDataWS[j];
					count++;
				}

				aggregatedResponse.setHistoricalDataList(aggData);
				// With both lists present, success and fault come from the TSDA response only, so
				// a web-service failure is not reflected here.
				aggregatedResponse.setSuccess(responseTSDA.isSuccess());
				aggregatedResponse.setGenericServiceFault(responseTSDA.getGenericServiceFault());
			} else if (hDataTSDA != null && hDataWS == null) {
				aggregatedResponse.setHistoricalDataList(hDataTSDA);
				aggregatedResponse.setSuccess(responseTSDA.isSuccess());
				aggregatedResponse.setGenericServiceFault(responseTSDA.getGenericServiceFault());
			} else if (hDataTSDA == null && hDataWS != null) {
				aggregatedResponse.setHistoricalDataList(hDataWS);
				aggregatedResponse.setSuccess(responseWS.isSuccess());
				aggregatedResponse.setGenericServiceFault(responseWS.getGenericServiceFault());
			}
		} else if (responseWS == null && responseTSDA != null) {
			hDataTSDA = responseTSDA.getHistoricalDataList();
			aggregatedResponse.setHistoricalDataList(hDataTSDA);
			aggregatedResponse.setSuccess(responseTSDA.isSuccess());
			aggregatedResponse.setGenericServiceFault(responseTSDA.getGenericServiceFault());
		} else if (responseWS != null && responseTSDA == null) {
			hDataWS = responseWS.getHistoricalDataList();
			aggregatedResponse.setHistoricalDataList(hDataWS);
			aggregatedResponse.setSuccess(responseWS.isSuccess());
			aggregatedResponse.setGenericServiceFault(responseWS.getGenericServiceFault());
		}
	}

    /**
     * Builds one RoutingInfoDto per URI in the same order, resolving each URI's alias with
     * getAlias before storing the URI itself.
     */
    protected static RoutingInfoDto[] getRoutingInfo(String[] instanceURI)
            throws RemoteException, RSMFault, GenericServiceFault {
        RoutingInfoDto[] routingInfoArray = new RoutingInfoDto[instanceURI.length];
        for (int i = 0; i < instanceURI.length; i++) {
            routingInfoArray[i] = new RoutingInfoDto(getAlias(instanceURI[i]));
            routingInfoArray[i].setUri(instanceURI[i]);
        }
        return routingInfoArray;
    }

    /**
     * Adds the requested URI to the inherited routing data, so handlers can send the original URI
     * after routing by adapter.
     */
    static class RoutingInfoDto extends ModelAwareWebServiceWorker.RoutingInfo {
        private String uri;

        public RoutingInfoDto (String aliasValue) {
            super (aliasValue);
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

    }
}
