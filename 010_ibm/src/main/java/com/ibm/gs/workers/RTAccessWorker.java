/*
 * Bridges service-level current-data requests to a shared RTAccess client for real-time reads,
 * subscriptions and writes. The read and write entry points both use getRTAccess. For each
 * conversion they map request DTOs into adapter request lists, open or reuse a session, call the
 * adapter, and map its result lists back into response DTOs. Any InvalidRequestException,
 * TransientException or SessionTimeoutException becomes a GenericServiceFault whose code is the
 * exception name. The static initializer reads naming and security settings and the session
 * inactivity interval from RsmConfig. getSessionCtx later uses the naming and security settings to
 * build a cached JNDI InitialContext.
 */
package com.ibm.gs.workers;

import com.ibm.DAIS.ItemErrors;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessUtil;
import com.ibm.gs.helpers.DtoTransformationHelper;
import com.ibm.gs.util.dto.CurrentDataRequest;
import com.ibm.gs.util.dto.CurrentDataResponse;
import com.ibm.gs.util.dto.GenericServiceFault;
import com.ibm.gs.util.dto.LifeCycleResponse;
import com.ibm.gs.util.dto.OPCDataValue;
import com.ibm.gs.util.dto.RetrieveCurrentData;
import com.ibm.gs.util.dto.RetrieveCurrentDataResponse;
import com.ibm.gs.util.dto.WriteCurrentData;
import com.ibm.gs.util.dto.WriteCurrentDataResponse;
import com.ibm.gs.util.dto.WriteDataRequest;
import com.ibm.iif.ims.adapt.config.RsmConfig;
import com.ibm.iif.ims.adapt.rt.RTAccess;
import com.ibm.util.UserCredentials;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDto;
import com.ibm.iif.ims.adapt.rt.dto.ClientHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;
import com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDto;
import com.ibm.iif.ims.adapt.rt.dto.ErrorHandleDtoList;
import com.ibm.iif.ims.adapt.rt.dto.ValueTripletDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.WriteValueRequestDtoList;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RTAccessWorker {

	private static final String COPYRIGHT = "(C) Copyright IBM Corporation 2007, 2008.";
	/**
	 * Public static cache filled on first use by getRTAccess and reused by every read and write
	 * call.
	 */
	public static RTAccess rtAccess = null;
	/**
	 * Public static cache filled on first use by getRTAccessUtil.
	 */
	public static RTAccessUtil rtAccessUtil = null;
	private static final Logger logger = Logger.getLogger(RTAccessWorker.class
			.getName());
	/**
	 * Built once by getSessionCtx and returned unchanged on later calls, so later configuration
	 * changes do not reach it.
	 */
	private static InitialContext sessionCtx = null;
	public static final String INITIAL_CONTEXT_FACTORY;
	public static final String PROVIDER_URL;
	public static final String SECURITY_PRINCIPAL;
	public static final String SECURITY_CREDENTIALS;

	/**
	 * Inactivity interval passed to createSession for every new session. The initializer below
	 * replaces the 30000 default.
	 */
	private static long INTERVAL = 30000;

	static {
		RsmConfig config = new RsmConfig();
		HashMap params = config.getContextParameters("GenericServiceConfig");
		// This property is optional
		String contextValue = (String) params.get("initilContextFactory");
		INITIAL_CONTEXT_FACTORY = contextValue;
		contextValue = (String) params.get("providerURL");
		// This property is optional
		PROVIDER_URL = contextValue;
		contextValue = RsmConfig.getHSDAApplicationSecurityPrincipal();
		SECURITY_PRINCIPAL = contextValue;
		contextValue = RsmConfig.getHSDAApplicationSecurityCredentials();
		SECURITY_CREDENTIALS = contextValue;

		// Kept 5000 below the configured maximum, in the same units. For example, a maximum of
		// 60000 gives 55000.
		INTERVAL = RsmConfig.getMaxHSDAInactiveInterval() - 5000;
	}

	/**
	 * Each of the four settings is added to the environment only when it is non-null and
	 * non-empty. An unset factory gets a default instead of being left out.
	 */
	public static InitialContext getSessionCtx() throws NamingException {
		if (sessionCtx == null) {
			Hashtable<String, String> env = new Hashtable<String, String>();

			if (INITIAL_CONTEXT_FACTORY != null
					&& !INITIAL_CONTEXT_FACTORY.equals(""))
				{
				env.put("java.naming.factory.initial", INITIAL_CONTEXT_FACTORY);
				}
			else
				{
				// Fallback initial context factory used when none is configured.
				env.put("java.naming.factory.initial",
						"com.ibm.websphere.naming.WsnInitialContextFactory");
				}

			if (PROVIDER_URL != null && !PROVIDER_URL.equals(""))
				env.put(Context.PROVIDER_URL, PROVIDER_URL);

			if (SECURITY_PRINCIPAL != null && !SECURITY_PRINCIPAL.equals(""))
				env.put(Context.SECURITY_PRINCIPAL, SECURITY_PRINCIPAL);

			if (SECURITY_CREDENTIALS != null
					&& !SECURITY_CREDENTIALS.equals(""))
				env.put(Context.SECURITY_CREDENTIALS, SECURITY_CREDENTIALS);

			sessionCtx = new InitialContext(env);
		}
		return sessionCtx;
	}

	/**
	 * Lazily creates one RTAccessUtil and caches it in rtAccessUtil.
	 */
	public static RTAccessUtil getRTAccessUtil() throws TransientException {
		if (rtAccessUtil == null) {
			rtAccessUtil = new RTAccessUtil();
		}
		return rtAccessUtil;
	}

	/**
	 * Lazily creates one RTAccess and caches it in rtAccess; the read and write methods store the
	 * result back into the same field.
	 */
	public static RTAccess getRTAccess() throws TransientException {
		if (rtAccess == null) {
			rtAccess = new RTAccess();
		}
		return rtAccess;
	}

	/**
	 * Writes values synchronously and returns one LifeCycleResponse per item the adapter reports.
	 * If the request holds no write entries, the response comes back without its response array
	 * set.
	 */
	public static WriteCurrentDataResponse callSynchronousWriteData(UserCredentials userCredentials,
			WriteCurrentData write) throws GenericServiceFault {

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : callSynchronousWriteData(WriteCurrentData write)");
		}

		WriteDataRequest writeDataRequest[] = null;
		long sessionHandle = write.getSessionHandle();
		WriteValueRequestDtoList writeList = null;
		ErrorHandleDtoList errorHandleDtoList;
		LifeCycleResponse lifeCycleResponses[] = null;
		WriteCurrentDataResponse resp = new WriteCurrentDataResponse();

		try {
			rtAccess = getRTAccess();
			if (write != null) {
				writeDataRequest = write.getWriteDataRequests();
				if (writeDataRequest != null && writeDataRequest.length > 0) {
					writeList = new WriteValueRequestDtoList();
					// Fills writeList in place with one WriteValueRequestDto per incoming request.
					getWriteValueRequestDtoList(writeDataRequest, writeList);

					if (writeList != null && writeList.size() > 0) {
						// Opens a new session for each write call, using INTERVAL and the client
						// name "GenericService". The handle read from the request is overwritten
						// here.
						sessionHandle = rtAccess
								.createSession(userCredentials, INTERVAL, "GenericService");
						// The list is registered on the session first and then written. Both calls
						// use the same handle and list.
						rtAccess.addToSynchronousWrite(sessionHandle,
								writeList);
						errorHandleDtoList = rtAccess.synchronousWriteData(
								sessionHandle, writeList);
						// Turns the adapter's per-item results into success flags paired with
						// instance URIs.
						lifeCycleResponses = getErrorResponses(errorHandleDtoList);
						resp.setResponse(lifeCycleResponses);

					} else
						throw new GenericServiceFault("GenericServiceFault",
								"Invalid Input data",
								"Measurement Instances data may be invalid");
				}
			}
		} catch (TransientException e) {
			logger
					.warning("callSynchronousWriteData()::TransientException");
			// The fault code is the exception's simple name, and its message and localized message
			// fill the other two fields.
			throw DtoTransformationHelper.createGenericServiceFault(
					"TransientException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (SessionTimeoutException e) {
			logger
					.warning("callSynchronousWriteData()::SessionTimeoutException");
			throw DtoTransformationHelper.createGenericServiceFault(
					"SessionTimeoutException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (InvalidRequestException e) {
			logger
					.warning("callSynchronousWriteData()::InvalidRequestException");
			throw DtoTransformationHelper.createGenericServiceFault(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		}
		return resp;
	}

	/**
	 * Handles subscription changes and the current-value read in one call. A subscription handle
	 * of -1 means no session exists yet. In that case only subscribe entries are allowed, and a
	 * new session is created. Otherwise subscribe entries are added to the existing session and
	 * unsubscribe entries are removed from it.
	 */
	public static RetrieveCurrentDataResponse getSynchronousReadData(UserCredentials userCredentials,
			RetrieveCurrentData retrieve) throws GenericServiceFault {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getSynchronousReadData(RetrieveCurrentData retrieve)");
		}

		CurrentDataRequest currentDataRequest[] = null;
		CurrentValueRequestDtoList subscribeList = null;
		CurrentValueRequestDtoList unSubscribeList = null;
		ItemErrors unsubscriptionError = null;
		ClientHandleDtoList clientHandleDtoList;
		long subscriptionHandle = retrieve.getSubscriptionHandle();
		RetrieveCurrentDataResponse resp = new RetrieveCurrentDataResponse();
		CurrentDataResponse currentDataResponses[] = null;
		// The response carries the incoming handle by default; it is replaced only when a new
		// session is created below.
		resp.setSubscriptionHandle(retrieve.getSubscriptionHandle());

		try {
			rtAccess = getRTAccess();
			if (retrieve != null) {
				currentDataRequest = retrieve.getCurrentDataRequests();
				if (currentDataRequest != null && currentDataRequest.length > 0) {
					subscribeList = new CurrentValueRequestDtoList();
					unSubscribeList = new CurrentValueRequestDtoList();
					// Splits the requests into subscribe and unsubscribe lists based on each
					// entry's subscribe code.
					getCurrentValueRequestDtoList(currentDataRequest,
							subscribeList, unSubscribeList);
					// With no existing subscription, unsubscribe entries are rejected with a
					// fault. A request with neither kind of entry is rejected too.
					if (retrieve.getSubscriptionHandle() == -1) {
						if (unSubscribeList != null
								&& unSubscribeList.size() > 0) {
							throw new GenericServiceFault(
									"GenericServiceFault",
									"Invalid Input data",
									"No subscription exist, hence UnSubcription not allowed");
						} else if (subscribeList != null
								&& subscribeList.size() > 0) {
							// The new session's handle is returned to the caller, who passes it
							// back on later calls to reuse the subscription.
							subscriptionHandle = rtAccess
									.createSession(userCredentials, INTERVAL, "GenericService");
							rtAccess.registerSynchronouseRead(
									subscriptionHandle, subscribeList);
							resp.setSubscriptionHandle(subscriptionHandle);

						} else
							throw new GenericServiceFault(
									"GenericServiceFault",
									"Invalid Input data",
									"No Subscription Exist. Measurement Instances "
											+ "should subscribe before fetching current data");

					} else {
						if (subscribeList != null && subscribeList.size() > 0) {
							boolean subscriptionFlag = rtAccess
									.addToSubscription(subscriptionHandle,
											subscribeList);
							// A false result from addToSubscription becomes a "New Subscription
							// Failed" fault.
							if (subscriptionFlag != true)
								throw new GenericServiceFault(
										"GenericServiceFault",
										"New Subscription Failed",
										"Subscription of new Entries failed. "
												+ "Measurement Instances subscription data may be invalid.");
						}
						if (unSubscribeList != null
								&& unSubscribeList.size() > 0) {
							// A non-empty ItemErrors result means at least one item could not be
							// removed, and the whole call fails.
							unsubscriptionError = rtAccess.deleteSubscribedItems(
									subscriptionHandle, unSubscribeList);
							if (unsubscriptionError != null
									&& unsubscriptionError.size() > 0)
								throw new GenericServiceFault(
										"GenericServiceFault",
										"Un Subscription Failed",
										"UnSubscription of Entries failed. "
												+ "Measurement Instances unsubscription data may be invalid.");
						}
					}
				}
				// Values are read only when this request carried subscribe entries. A request that
				// only unsubscribes returns no current data.
				if (subscribeList != null && subscribeList.size() > 0) {
					clientHandleDtoList = rtAccess
							.synchronousReadData(subscriptionHandle);
					// Maps each returned client handle to a CurrentDataResponse with its values.
					currentDataResponses = getRealTimeValue(clientHandleDtoList);
					resp.setCurrentDataResponses(currentDataResponses);

				}
				if (logger.isLoggable(Level.FINE)) {
					logger
							.fine("getSynchronousReadData(RetrieveCurrentData retrieve)done");
				}
			}
		} catch (InvalidRequestException e) {
			logger
					.warning("getSynchronousReadData()::InvalidRequestException");
			throw DtoTransformationHelper.createGenericServiceFault(
					"InvalidRequestException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (TransientException e) {
			logger
					.warning("getSynchronousReadData()::TransientException");
			throw DtoTransformationHelper.createGenericServiceFault(
					"TransientException", e.getMessage(), e
							.getLocalizedMessage());
		} catch (SessionTimeoutException e) {
			logger
					.warning("getSynchronousReadData()::SessionTimeoutException");
			throw DtoTransformationHelper.createGenericServiceFault(
					"SessionTimeoutException", e.getMessage(), e
							.getLocalizedMessage());
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Stop processing : getSynchronousReadData(RetrieveCurrentData retrieve)done");
		}
		return resp;
	}

	/**
	 * Sorts the requests into the two caller-supplied lists, which are filled in place. Code 1
	 * adds the entry to subscribeList and code 2 to unSubscribeList; any other code leaves it out
	 * of both.
	 */
	protected static void getCurrentValueRequestDtoList(
			CurrentDataRequest[] currentDataRequest,
			CurrentValueRequestDtoList subscribeList,
			CurrentValueRequestDtoList unSubscribeList) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getCurrentValueRequestDtoList("
							+ "CurrentDataRequest[] currentDataRequest,"
							+ "CurrentValueRequestDtoList subscribeList, "
							+ "CurrentValueRequestDtoList unSubscribeList )");
		}

		if (currentDataRequest != null && currentDataRequest.length > 0) {
			for (int i = 0; i < currentDataRequest.length; i++) {
				CurrentValueRequestDto currentValueRequestDto = new CurrentValueRequestDto();
				currentValueRequestDto.setInstance(currentDataRequest[i]
						.getInstanceURI());
				currentValueRequestDto.setProperty(currentDataRequest[i]
						.getProperty());
				if (currentDataRequest[i].getSubscribe() == 1) {
					subscribeList.addCurrentValueRequestDto(currentValueRequestDto);
				} else if (currentDataRequest[i].getSubscribe() == 2) {
					unSubscribeList.addCurrentValueRequestDto(currentValueRequestDto);
				}

			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Stop processing : getCurrentValueRequestDtoList("
							+ "CurrentDataRequest[] currentDataRequest,"
							+ "CurrentValueRequestDtoList subscribeList, "
							+ "CurrentValueRequestDtoList unSubscribeList )");
		}
	}

	/**
	 * Copies instance URI, property, type and value from each WriteDataRequest into a new adapter
	 * DTO and appends it to writeList, keeping the input order.
	 */
	protected static void getWriteValueRequestDtoList(
			WriteDataRequest[] writeDataRequest,
			WriteValueRequestDtoList writeList) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getWriteValueRequestDtoList"
							+ "(WriteDataRequest[] writeDataReuest, WriteValueRequestDtoList writeList)");
		}
		if (writeDataRequest != null && writeDataRequest.length > 0) {
			for (int i = 0; i < writeDataRequest.length; i++) {
				WriteValueRequestDto writeValueRequestDto = new WriteValueRequestDto();
				writeValueRequestDto.setInstanceURI(writeDataRequest[i]
						.getInstanceURI());
				writeValueRequestDto
						.setProperty(writeDataRequest[i].getProperty());
				writeValueRequestDto.setType(writeDataRequest[i].getType());
				writeValueRequestDto.setValue(writeDataRequest[i].getValue());
				writeList.addWriteValueRequestDto(writeValueRequestDto);
			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Stop processing : getWriteValueRequestDtoList"
							+ "(WriteDataRequest[] writeDataReuest, WriteValueRequestDtoList writeList)");
		}
	}

	/**
	 * Returns null for a null or empty list; otherwise returns an array of the same size and
	 * order. For example, two error handles give two LifeCycleResponse entries, each with that
	 * handle's success flag and instance URI.
	 */
	protected static LifeCycleResponse[] getErrorResponses(
			ErrorHandleDtoList errorHandleDtoList) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getErrorResponses(ErrorHandleDtoList errorHandleDtoList)");
		}
		LifeCycleResponse resp[] = (LifeCycleResponse[])null;
		if (errorHandleDtoList != null && errorHandleDtoList.size() > 0) {
			resp = new LifeCycleResponse[errorHandleDtoList.size()];
			for (int i = 0; i < errorHandleDtoList.size(); i++) {
				resp[i] = new LifeCycleResponse();
				ErrorHandleDto errorDto = errorHandleDtoList
						.getErrorHandleDto(i);
				resp[i].setSuccess(errorDto.isSuccess());
				resp[i].setUri(errorDto.getInstanceURI());

			}
		}
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Stop processing : getErrorResponses(ErrorHandleDtoList errorHandleDtoList)");
		}
		return resp;
	}

	/**
	 * Returns null for a null or empty list. Each client handle's instance and property names
	 * become the response's URI and property. Its value triplets become an OPCDataValue array,
	 * which is left null when the handle has no values.
	 */
	protected static CurrentDataResponse[] getRealTimeValue(
			ClientHandleDtoList clientHandleDtoList) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getRealTimeValue(ClientHandleDtoList clientHandleDtoList)");
		}
		CurrentDataResponse resp[] = (CurrentDataResponse[])null;

		if (clientHandleDtoList != null && clientHandleDtoList.size() > 0) {
			resp = new CurrentDataResponse[clientHandleDtoList.size()];
			for (int i = 0; i < clientHandleDtoList.size(); i++) {
				resp[i] = new CurrentDataResponse();
				ClientHandleDto clientHandleDto = clientHandleDtoList
						.getClientHandleDto(i);
				resp[i].setInstanceURI(clientHandleDto.getInstanceName());
				resp[i].setProperty(clientHandleDto.getPropertyName());
				OPCDataValue[] values = (OPCDataValue[])null;
				ValueTripletDto valueTripletDtos[] = clientHandleDto
						.getValues();
				if (valueTripletDtos != null && valueTripletDtos.length > 0) {
					values = new OPCDataValue[valueTripletDtos.length];
					for (int j = 0; j < valueTripletDtos.length; j++) {
						// A null triplet yields a null element here, since getOPCDataValueReal
						// returns null for it.
						values[j] = getOPCDataValueReal(valueTripletDtos[j]);
					}
				}
				resp[i].setCurrentValue(values);
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Stop processing : getRealTimeValue(ClientHandleDtoList clientHandleDtoList)");
		}
		return resp;
	}

	/**
	 * Copies value, quality, timestamp and data type into a new OPCDataValue, or returns null with
	 * a warning when the triplet is null.
	 */
	protected static OPCDataValue getOPCDataValueReal(ValueTripletDto request) {
		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Start processing : getOPCDataValueReal(ValueTripletDto request)");
		}
		OPCDataValue resp = null;

		if (request != null) {
			resp = new OPCDataValue();
			// The value is turned into its string form by String.valueOf, so a null value becomes
			// the text "null".
			resp.setValue(String.valueOf(request.getValue()));
			resp.setOpcQuality(request.getOpcQuality());
			resp.setOpcTimestamp(request.getOpcTimeStamp());
			resp.setType(request.getDataType());
		} else
			logger.warning("getOPCDataValue(): ValueTripletDto is null");

		if (logger.isLoggable(Level.FINE)) {
			logger
					.fine("Stop processing : getOPCDataValueReal(ValueTripletDto request)");
		}
		return resp;
	}

}
