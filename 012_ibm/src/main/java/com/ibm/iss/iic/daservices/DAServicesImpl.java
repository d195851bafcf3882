/*
 * Web service front end for data access: each operation converts its message with
 * ConvertRequestObject, calls the bean found under the default dispatcher binding name and
 * converts the result with ConvertResponseObject. Every failure, a failed lookup or cast included,
 * is logged as a warning and rethrown as the operation's fault message carrying an error code, the
 * message and the localized message.
 */
package com.ibm.iss.iic.daservices;

import com.ibm.frameworks.industrial.adapters.IDAService;
import com.ibm.frameworks.industrial.adapters.ISubscriptionService;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.iss.iic.das.constant.Constants;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.daservices.utils.ConvertRequestObject;
import com.ibm.iss.iic.daservices.utils.ConvertResponseObject;
import com.ibm.iss.iic.daservices.utils.ServicesFault;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * The DAServices web service: converts each request to the data access service's form, hands it
 * to the dispatcher (ejb/DASDispatcher) and converts the answer back. A failure comes back as the
 * operation's fault, with the error code of the service fault (or the exception's class name).
 */
@WebService(endpointInterface = "com.ibm.iss.iic.daservices.IDAServices", serviceName = "DAServices",
		portName = "DAServicesSOAP", targetNamespace = "http://iic.iss.ibm.com/DAServices/")
public class DAServicesImpl implements IDAServices {

	private static final String CLASS_NAME = DAServicesImpl.class.getName();
	private static final Logger logger = Logger.getLogger(CLASS_NAME);

	/**
	 * A fresh lookup on every call; callers cast the result to the interface they need, so a bean
	 * lacking it fails with ClassCastException inside the caller's try.
	 */
	private Object dispatcher() throws Exception {
		return ResourceLocator.singleton().getEJBLocalInterface(Constants.Default_DASServer_BindingName);
	}

	/**
	 * A ServiceFault gives its own error code; any other exception is named by its simple class
	 * name, e.g. "NullPointerException".
	 */
	private static String code(Exception e) {
		return e instanceof ServiceFault ? ((ServiceFault) e).getErrorCode() : e.getClass().getSimpleName();
	}

	public ReadResponseType read(ReadRequestType read) throws ReadFaultMsg {
		try {
			IDAService das = (IDAService) dispatcher();
			return new ConvertResponseObject().convertRetrieveCurrentDataResponse(
					das.synchronousReadData(new ConvertRequestObject().convertReadRequest(read)));
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASS_NAME, "read", e.toString());
			// String.valueOf turns a null message into the text "null", so the fault message text
			// is never null.
			throw new ReadFaultMsg(String.valueOf(e.getMessage()),
					ServicesFault.createReadFault(code(e), e.getMessage(), e.getLocalizedMessage()), e);
		}
	}

	public ReadResponseType readTimeSeries(ReadTimeSeriesRequestType readTimeSeries) throws ReadTimeSeriesFaultMsg {
		try {
			IDAService das = (IDAService) dispatcher();
			return new ConvertResponseObject().convertRetrieveHistoricalDataResponse(
					das.getHistoricalData(new ConvertRequestObject().convertHistoricalReadRequest(readTimeSeries)));
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASS_NAME, "readTimeSeries", e.toString());
			throw new ReadTimeSeriesFaultMsg(String.valueOf(e.getMessage()),
					ServicesFault.createReadTimeSeriesFault(code(e), e.getMessage(), e.getLocalizedMessage()), e);
		}
	}

	public WriteResponseType write(WriteRequestType write) throws WriteFaultMsg {
		try {
			IDAService das = (IDAService) dispatcher();
			// Writes go out with the fixed session id -1 instead of one from the request.
			return new ConvertResponseObject().convertErrorHandleDto(
					das.synchronousWriteData(-1L, new ConvertRequestObject().convertWriteRequest(write)));
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASS_NAME, "write", e.toString());
			throw new WriteFaultMsg(String.valueOf(e.getMessage()),
					ServicesFault.createWriteFault(code(e), e.getMessage(), e.getLocalizedMessage()), e);
		}
	}

	public WriteResponseType writeTimeSeries(WriteRequestType writeTimeSeries) throws WriteTimeSeriesFaultMsg {
		try {
			IDAService das = (IDAService) dispatcher();
			// Time-series writes use the historical insert-or-replace call, which takes no
			// session.
			return new ConvertResponseObject().convertErrorHandleDto(das.callSyncInsertReplaceHistoricalData(
					new ConvertRequestObject().convertHistoricalWriteRequest(writeTimeSeries)));
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASS_NAME, "writeTimeSeries", e.toString());
			throw new WriteTimeSeriesFaultMsg(String.valueOf(e.getMessage()),
					ServicesFault.createWriteTimeSeriesFault(code(e), e.getMessage(), e.getLocalizedMessage()), e);
		}
	}

	/**
	 * Carries out the one session or subscription request the message holds; the answer gives the
	 * session id (createSession) or the subscription id (subscribe).
	 */
	public SubscribeServiceResponseType subscribe(SubscribeServiceRequestType subscribe) throws SubscribeFaultMsg {
		// Created before the try so each branch fills in only the ids it knows, leaving the other
		// unset.
		SubscribeServiceResponseType response = new SubscribeServiceResponseType();
		try {
			ISubscriptionService das = (ISubscriptionService) dispatcher();
			ConvertRequestObject convert = new ConvertRequestObject();
			// The branches are tested in this fixed order and only the first request present is
			// carried out; a message holding several runs just that one.
			if (subscribe.getCreateSession() != null) {
				response.setSessionId(das.createSession(subscribe.getCreateSession().getApplicationId(),
						subscribe.getCreateSession().getHeartBeatInterval()));
			} else if (subscribe.getRemoveSession() != null) {
				// Remove and heartbeat echo the given session id back; the boolean from
				// removeSession is not placed in the response.
				das.removeSession(subscribe.getRemoveSession().getSessionId());
				response.setSessionId(subscribe.getRemoveSession().getSessionId());
			} else if (subscribe.getHeartBeat() != null) {
				das.heartbeat(subscribe.getHeartBeat().getSessionId());
				response.setSessionId(subscribe.getHeartBeat().getSessionId());
			} else if (subscribe.getSubscribe() != null) {
				SubscribeRequestType s = subscribe.getSubscribe();
				// The session id is echoed and the dispatcher's new subscription id returned; the
				// refresh interval goes on as the period.
				response.setSessionId(s.getSessionId());
				response.setSubscriptionId(das.subscribe(s.getSessionId(), convert.convertSubscriptionRequest(
						s.getRequest().getDataRequestList().getDataRequest(), s.getSessionId()), s.getRefreshInterval()));
			} else if (subscribe.getModifySubscription() != null) {
				ModifySubscriptionRequestType m = subscribe.getModifySubscription();
				// Replaces the subscription's whole item list; the add-or-remove branch below
				// instead adds or removes only the given items, by the isSubscribe flag.
				das.modifySubscription(m.getSubscriptionId(), convert.convertSubscriptionRequest(
						m.getRequest().getDataRequestList().getDataRequest(), m.getSubscriptionId()));
				response.setSubscriptionId(m.getSubscriptionId());
			} else if (subscribe.getAddOrRemoveSubscription() != null) {
				AddOrRemoveSubscriptionRequestType a = subscribe.getAddOrRemoveSubscription();
				das.modifySubscription(a.getSubscriptionId(), a.isSubscribe(), convert.convertSubscriptionRequest(
						a.getRequest().getDataRequestList().getDataRequest(), a.getSubscriptionId()));
				response.setSubscriptionId(a.getSubscriptionId());
			} else if (subscribe.getUnSubscribe() != null) {
				das.unSubscribe(subscribe.getUnSubscribe().getSubscriptionId());
				response.setSubscriptionId(subscribe.getUnSubscribe().getSubscriptionId());
			} else {
				// The handler below catches this ServiceFault like any other failure, so the
				// client gets a subscribe fault with code CDIDS3001E.
				throw new ServiceFault("CDIDS3001E", "empty subscription request", "empty subscription request");
			}
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASS_NAME, "subscribe", e.toString());
			throw new SubscribeFaultMsg(String.valueOf(e.getMessage()),
					ServicesFault.createSubscribeFault(code(e), e.getMessage(), e.getLocalizedMessage()), e);
		}
		return response;
	}
}
