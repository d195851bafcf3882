/*
 * Routes data access requests to data server adapters: each item's instance URI is resolved to an
 * adapter bean, items are grouped per adapter, each group goes out as one call, and per-item
 * answers are written back at the item's original position. Every lookup for a request runs in
 * group before any adapter is called, so one unresolvable URI fails the whole request. Session and
 * subscription state sits in static maps shared by every instance; asynchronous calls, heartbeats
 * and subscribe pass checkSession first, which also expires idle sessions.
 */
package com.ibm.iss.iic.das.ejb;

import com.ibm.frameworks.industrial.adapters.IDAService;
import com.ibm.frameworks.industrial.dataServer.dto.IErrorHandleDto;
import com.ibm.frameworks.industrial.dataServer.dto.IServiceFaultType;
import com.ibm.frameworks.industrial.dataServer.dto.ServiceFault;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.ICurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataRequest;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IRetrieveCurrentDataResponse;
import com.ibm.frameworks.industrial.dataServer.hsda.dto.IWriteValueRequestDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalData;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IHistoricalWriteValueDto;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataRequest;
import com.ibm.frameworks.industrial.dataServer.tsda.dto.IRetrieveHistoricalDataResponse;
import com.ibm.iss.iic.das.dto.RetrieveCurrentData;
import com.ibm.iss.iic.das.dto.RetrieveCurrentDataResponse;
import com.ibm.iss.iic.das.dto.RetrieveHistoricalDataRequest;
import com.ibm.iss.iic.das.dto.RetrieveHistoricalDataResponse;
import com.ibm.iss.iic.das.exception.DASServiceFault;
import com.ibm.iss.iic.das.helper.DispatcherHelper;
import com.ibm.iss.iic.das.locator.ResourceLocator;
import com.ibm.iss.iic.das.props.EndpointAdapter;
import com.ibm.iss.iic.das.props.InstanceURI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * The data access service's dispatcher (ejb/DASDispatcher): every instance URI of a request
 * (iic://server/adapter/poi/measurement) names the data server adapter that serves it; the
 * requests are split by adapter, each part goes to the adapter's bean (its binding name in
 * IIC.DSADAPTER) and the answers are put back together in the order asked. Sessions and the
 * subscriptions made in them are kept here; a session ends when it is removed or when no
 * heartbeat came for its heartbeat interval.
 */
public class DispatcherBean implements DispatcherLocal, DispatcherRemote {

	private static final Logger logger = Logger.getLogger(DispatcherBean.class.getName());

	/** session id -> {heartbeat interval, last heartbeat} */
	private static final Map<Long, long[]> sessions = new ConcurrentHashMap<Long, long[]>();
	/** subscription id -> subscribed request; and subscription id -> its session */
	private static final Map<Long, IRetrieveCurrentDataRequest> subscriptions = new ConcurrentHashMap<Long, IRetrieveCurrentDataRequest>();
	/**
	 * Kept in step with subscriptions by subscribe, unSubscribe and removeSession; removeSession
	 * scans it to find a session's subscriptions.
	 */
	private static final Map<Long, Long> subscriptionSession = new ConcurrentHashMap<Long, Long>();
	/**
	 * One counter issues both session and subscription ids, so no two ids are equal; starting at
	 * the current time in milliseconds makes every id positive.
	 */
	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	/** The bean of the adapter serving the instance URI. */
	IDAService adapterFor(String instanceURI) throws ServiceFault {
		InstanceURI uri = new InstanceURI(instanceURI);
		// A URI whose server or adapter id comes out null is rejected with CDIDS1001E before any
		// lookup.
		if (uri.getServer_id() == null || uri.getAdapter_id() == null) {
			throw new DASServiceFault("CDIDS1001E", "not an instance URI of a data server adapter: " + instanceURI, instanceURI);
		}
		try {
			// The adapter is looked up by the key server/adapter, e.g. server s1 and adapter a2
			// give "s1/a2"; its binding name is then resolved to the local bean.
			EndpointAdapter adapter = DispatcherHelper.getAdapter(uri.getServer_id() + "/" + uri.getAdapter_id());
			if (adapter == null || adapter.getBinding_name() == null) {
				throw new DASServiceFault("CDIDS1001E", "no data server adapter " + uri.getAdapter_id() + " on server "
						+ uri.getServer_id(), instanceURI);
			}
			return (IDAService) ResourceLocator.singleton().getEJBLocalInterface(adapter.getBinding_name());
		} catch (ServiceFault f) {
			throw f;
		} catch (Exception e) {
			throw new DASServiceFault("CDIDS1001E", e.toString(), instanceURI);
		}
	}

	/** The positions of the URIs, grouped by the adapter serving them (in order of first use). */
	private Map<IDAService, List<Integer>> group(String[] uris) throws ServiceFault {
		// Insertion order keeps groups in the order each adapter is first met; URIs share a group
		// when adapterFor returns equal beans. Example: URIs on adapters X, Y, X give {X:[0,2],
		// Y:[1]}.
		Map<IDAService, List<Integer>> groups = new LinkedHashMap<IDAService, List<Integer>>();
		for (int i = 0; i < uris.length; i++) {
			IDAService adapter = adapterFor(uris[i]);
			if (!groups.containsKey(adapter)) {
				groups.put(adapter, new ArrayList<Integer>());
			}
			groups.get(adapter).add(i);
		}
		return groups;
	}

	public IRetrieveCurrentDataResponse synchronousReadData(IRetrieveCurrentDataRequest request) throws ServiceFault {
		ICurrentDataRequest[] items = request.getCurrentDataRequests();
		String[] uris = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			uris[i] = items[i].getInstanceURI();
		}
		ICurrentDataResponse[] values = new ICurrentDataResponse[items.length];
		IServiceFaultType[] faults = new IServiceFaultType[items.length];
		boolean success = true;
		// Each group's items go to its adapter in one call carrying the request's subscription
		// handle and session timeout; success stays true only if every adapter reports success.
		for (Map.Entry<IDAService, List<Integer>> g : group(uris).entrySet()) {
			ICurrentDataRequest[] part = new ICurrentDataRequest[g.getValue().size()];
			for (int i = 0; i < part.length; i++) {
				part[i] = items[g.getValue().get(i)];
			}
			IRetrieveCurrentDataResponse r = g.getKey().synchronousReadData(
					new RetrieveCurrentData(part, request.getSubscriptionHandle(), request.getSessionTimeout()));
			success &= r.isSuccess();
			for (int i = 0; i < part.length; i++) {
				// The adapter's i-th answer belongs at original position at; an answer or fault
				// array that is null or shorter than the part leaves that position null. With
				// X:[0,2], Y:[1], X's answers 0 and 1 land at 0 and 2.
				int at = g.getValue().get(i);
				values[at] = r.getCurrentDataResponses() != null && i < r.getCurrentDataResponses().length ? r.getCurrentDataResponses()[i] : null;
				faults[at] = r.getGenericServiceFault() != null && i < r.getGenericServiceFault().length ? r.getGenericServiceFault()[i] : null;
			}
		}
		return new RetrieveCurrentDataResponse(values, request.getSubscriptionHandle(), success, faults);
	}

	/**
	 * Each listed request is handled on its own: its URIs are split by adapter, and each adapter
	 * gets a one-element list with the same properties, aggregates, record count, interval, time
	 * range and bound flag; only the first response it returns is used.
	 */
	public IRetrieveHistoricalDataResponse[] getHistoricalData(List<IRetrieveHistoricalDataRequest> serviceRequests) throws ServiceFault {
		IRetrieveHistoricalDataResponse[] responses = new IRetrieveHistoricalDataResponse[serviceRequests.size()];
		for (int n = 0; n < responses.length; n++) {
			IRetrieveHistoricalDataRequest request = serviceRequests.get(n);
			String[] uris = request.getMultipleInstancesURI();
			IHistoricalData[] data = new IHistoricalData[uris.length];
			IServiceFaultType[] faults = new IServiceFaultType[uris.length];
			boolean success = true;
			for (Map.Entry<IDAService, List<Integer>> g : group(uris).entrySet()) {
				String[] part = new String[g.getValue().size()];
				for (int i = 0; i < part.length; i++) {
					part[i] = uris[g.getValue().get(i)];
				}
				IRetrieveHistoricalDataResponse r = g.getKey().getHistoricalData(Arrays.<IRetrieveHistoricalDataRequest> asList(
						new RetrieveHistoricalDataRequest(part, request.getProperties(), request.getAggregateIDs(),
								request.getNoOfRecords(), request.getSampleInterval(), request.getTimeRange(), request.isBoundValues())))[0];
				success &= r.isSuccess();
				for (int i = 0; i < part.length; i++) {
					int at = g.getValue().get(i);
					data[at] = r.getHistoricalData() != null && i < r.getHistoricalData().length ? r.getHistoricalData()[i] : null;
					faults[at] = r.getGenericServiceFault() != null && i < r.getGenericServiceFault().length ? r.getGenericServiceFault()[i] : null;
				}
			}
			responses[n] = new RetrieveHistoricalDataResponse(data, success, faults);
		}
		return responses;
	}

	/**
	 * The session id is handed to each adapter without a session check here. The result has one
	 * entry per write request in request order; an adapter returning fewer results leaves the rest
	 * null, extra results are dropped, and Arrays.asList makes the list fixed-size.
	 */
	public List<IErrorHandleDto> synchronousWriteData(long sessionId, List<IWriteValueRequestDto> writeRequests) throws ServiceFault {
		String[] uris = new String[writeRequests.size()];
		for (int i = 0; i < uris.length; i++) {
			uris[i] = writeRequests.get(i).getInstanceURI();
		}
		IErrorHandleDto[] result = new IErrorHandleDto[uris.length];
		for (Map.Entry<IDAService, List<Integer>> g : group(uris).entrySet()) {
			List<IWriteValueRequestDto> part = new ArrayList<IWriteValueRequestDto>();
			for (int at : g.getValue()) {
				part.add(writeRequests.get(at));
			}
			List<IErrorHandleDto> r = g.getKey().synchronousWriteData(sessionId, part);
			for (int i = 0; i < r.size() && i < part.size(); i++) {
				result[g.getValue().get(i)] = r.get(i);
			}
		}
		return Arrays.asList(result);
	}

	/**
	 * Same splitting and reassembly as synchronousWriteData, without a session: one result per
	 * historical write in request order, null where an adapter returned too few.
	 */
	public List<IErrorHandleDto> callSyncInsertReplaceHistoricalData(List<IHistoricalWriteValueDto> listMavDto) throws ServiceFault {
		String[] uris = new String[listMavDto.size()];
		for (int i = 0; i < uris.length; i++) {
			uris[i] = listMavDto.get(i).getInstanceURI();
		}
		IErrorHandleDto[] result = new IErrorHandleDto[uris.length];
		for (Map.Entry<IDAService, List<Integer>> g : group(uris).entrySet()) {
			List<IHistoricalWriteValueDto> part = new ArrayList<IHistoricalWriteValueDto>();
			for (int at : g.getValue()) {
				part.add(listMavDto.get(at));
			}
			List<IErrorHandleDto> r = g.getKey().callSyncInsertReplaceHistoricalData(part);
			for (int i = 0; i < r.size() && i < part.size(); i++) {
				result[g.getValue().get(i)] = r.get(i);
			}
		}
		return Arrays.asList(result);
	}

	public long asynchronousReadData(String clientId, long sessionId, IRetrieveCurrentDataRequest request) throws ServiceFault {
		// The session check also counts as a heartbeat, so regular asynchronous calls keep the
		// session alive.
		checkSession(sessionId);
		ICurrentDataRequest[] items = request.getCurrentDataRequests();
		String[] uris = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			uris[i] = items[i].getInstanceURI();
		}
		// Only the id from the first group's adapter is returned; ids from later adapters are not
		// kept, and a request with no items returns 0.
		long result = 0;
		boolean first = true;
		for (Map.Entry<IDAService, List<Integer>> g : group(uris).entrySet()) {
			ICurrentDataRequest[] part = new ICurrentDataRequest[g.getValue().size()];
			for (int i = 0; i < part.length; i++) {
				part[i] = items[g.getValue().get(i)];
			}
			long id = g.getKey().asynchronousReadData(clientId, sessionId,
					new RetrieveCurrentData(part, request.getSubscriptionHandle(), request.getSessionTimeout()));
			if (first) {
				result = id;
				first = false;
			}
		}
		return result;
	}

	public long asynchronousWriteData(String clientId, long sessionId, List<IWriteValueRequestDto> writeRequests) throws ServiceFault {
		// As in asynchronousReadData: session checked first, the first adapter's id returned, 0
		// when there are no writes.
		checkSession(sessionId);
		String[] uris = new String[writeRequests.size()];
		for (int i = 0; i < uris.length; i++) {
			uris[i] = writeRequests.get(i).getInstanceURI();
		}
		long result = 0;
		boolean first = true;
		for (Map.Entry<IDAService, List<Integer>> g : group(uris).entrySet()) {
			List<IWriteValueRequestDto> part = new ArrayList<IWriteValueRequestDto>();
			for (int at : g.getValue()) {
				part.add(writeRequests.get(at));
			}
			long id = g.getKey().asynchronousWriteData(clientId, sessionId, part);
			if (first) {
				result = id;
				first = false;
			}
		}
		return result;
	}

	// ---- sessions and subscriptions ----------------------------------------------------------

	/** Throws when the session does not exist or missed its heartbeat; else counts as a heartbeat. */
	private void checkSession(long sessionId) throws ServiceFault {
		// s[0] is the heartbeat interval and s[1] the time of the last heartbeat, both in
		// milliseconds; an interval of zero or less never expires.
		long[] s = sessions.get(sessionId);
		long now = System.currentTimeMillis();
		// Expiry is strict: with interval 30000 and last heartbeat at t, a call at t+30000 passes,
		// while one at t+30001 removes the session with its subscriptions and then throws
		// CDIDS2001E.
		if (s != null && s[0] > 0 && now - s[1] > s[0]) {
			removeSession(sessionId);
			s = null;
		}
		if (s == null) {
			throw new DASServiceFault("CDIDS2001E", "no session " + sessionId, String.valueOf(sessionId));
		}
		// Writing into the stored array records this call as the latest heartbeat.
		s[1] = now;
	}

	public long createSession(String clientId, long heartbeatInterval) throws ServiceFault {
		long id = ids.incrementAndGet();
		// The session starts as if a heartbeat came now, so the first interval counts from
		// creation.
		sessions.put(id, new long[] { heartbeatInterval, System.currentTimeMillis() });
		logger.fine("session " + id + " for " + clientId);
		return id;
	}

	public boolean createSession(String clientId, long timeout, long heartBeatInterval) throws ServiceFault {
		// The larger of timeout and heartbeat interval becomes the session's interval, e.g. 60000
		// and 15000 give 60000; ids are positive, so the result is true.
		return createSession(clientId, Math.max(timeout, heartBeatInterval)) > 0;
	}

	public boolean removeSession(long sessionId) throws ServiceFault {
		// Drops every subscription made in this session first; ConcurrentHashMap allows removing
		// entries while iterating. The result tells whether the session itself existed.
		for (Map.Entry<Long, Long> e : subscriptionSession.entrySet()) {
			if (e.getValue() == sessionId) {
				subscriptions.remove(e.getKey());
				subscriptionSession.remove(e.getKey());
			}
		}
		return sessions.remove(sessionId) != null;
	}

	public void heartbeat(long sessionId) throws ServiceFault {
		checkSession(sessionId);
	}

	public long subscribe(long sessionId, IRetrieveCurrentDataRequest subscribeRequest, long period) throws ServiceFault {
		checkSession(sessionId);
		// Every item's URI must resolve to an adapter, so an unknown URI fails before any id is
		// issued; nothing is sent to the adapters here.
		for (ICurrentDataRequest item : subscribeRequest.getCurrentDataRequests()) {
			adapterFor(item.getInstanceURI());
		}
		long id = ids.incrementAndGet();
		subscriptions.put(id, subscribeRequest);
		subscriptionSession.put(id, sessionId);
		return id;
	}

	public long subscribe(IRetrieveCurrentDataRequest subscribeRequest, long sessionId) throws ServiceFault {
		// Argument order differs from the three-argument form; the period passed on is 0.
		return subscribe(sessionId, subscribeRequest, 0);
	}

	/** Replaces the items of the subscription (its id given first). */
	public boolean modifySubscription(long subscriptionId, IRetrieveCurrentDataRequest subscribeRequest) throws ServiceFault {
		// The new request replaces the stored one whole; the session link stays as it was and the
		// URIs are not looked up.
		if (!subscriptions.containsKey(subscriptionId)) {
			throw new DASServiceFault("CDIDS2002E", "no subscription " + subscriptionId, String.valueOf(subscriptionId));
		}
		subscriptions.put(subscriptionId, subscribeRequest);
		return true;
	}

	/** Adds the items to the subscription (activate) or removes them from it. */
	public boolean modifySubscription(long subscriptionId, boolean activate, IRetrieveCurrentDataRequest subscribeRequest) throws ServiceFault {
		IRetrieveCurrentDataRequest old = subscriptions.get(subscriptionId);
		if (old == null) {
			throw new DASServiceFault("CDIDS2002E", "no subscription " + subscriptionId, String.valueOf(subscriptionId));
		}
		// Works on a copy of the stored items and writes the result back into the stored request
		// object. Each given item first removes all stored items with its URI, then is appended
		// when activate is true. Example: stored [A,B], given [B,C]: activate gives [A,B,C],
		// otherwise [A].
		List<ICurrentDataRequest> items = new ArrayList<ICurrentDataRequest>(Arrays.asList(old.getCurrentDataRequests()));
		for (ICurrentDataRequest item : subscribeRequest.getCurrentDataRequests()) {
			for (int i = items.size() - 1; i >= 0; i--) {
				if (items.get(i).getInstanceURI().equals(item.getInstanceURI())) {
					items.remove(i);
				}
			}
			if (activate) {
				items.add(item);
			}
		}
		old.setCurrentDataRequests(items.toArray(new ICurrentDataRequest[items.size()]));
		return true;
	}

	public boolean unSubscribe(long subscriptionId) throws ServiceFault {
		// Returns false when the id was not subscribed; an unknown id changes nothing.
		subscriptionSession.remove(subscriptionId);
		return subscriptions.remove(subscriptionId) != null;
	}
}
