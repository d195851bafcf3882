/*
 * Turns event instances into asynchronous current-value requests and submits them to, or deletes
 * them from, a real-time access session. The session is a static field that the first subscribe
 * call creates and that every EventSubscriber object then shares. unsubscribe uses that session,
 * so subscribe must run first. createRequest builds the request list for both paths.
 */
package com.ibm.eventmanagement.subscriber;

import com.ibm.eventmanagement.eventdefinition.entities.EventInstance;
import com.ibm.exception.EventPropagatorException;
import com.ibm.exception.InvalidInactiveTimeIntervalException;
import com.ibm.exception.InvalidRequestException;
import com.ibm.exception.SessionTimeoutException;
import com.ibm.exception.TransientException;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessSession;
import com.ibm.frameworks.industrial.rtaccess.adapter.RTAccessUtil;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDto;
import com.ibm.iif.ims.adapt.rt.dto.CurrentValueRequestDtoList;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EventSubscriber {

	private static long heartBeatInterval;
	private static final String clientInfo = "Event Server";
	private static final boolean preventGC = false;	// to allow garbage collection 
	private static RTAccessSession rtSession = null;
	
	/*
	 * Subscribes to the given event instances, creating the shared RT Access session on first use,
	 * and returns the session handle.
	 */
	public long subscribe(EventInstance[] eventInstance, InitialContext ic) throws RemoteException, 
		TransientException, NamingException, CreateException, EventPropagatorException, 
		InvalidInactiveTimeIntervalException, InvalidRequestException, SessionTimeoutException {
		
		// Only the first call creates the session. Later calls reuse it, and the context they pass
		// is not used.
		if(rtSession == null) 
			rtSession = new RTAccessUtil().createRTAccessSession(heartBeatInterval, clientInfo, ic, preventGC);
		
		// submit subscription request
		rtSession.subscribe(createRequest(eventInstance));
		// All callers get the same shared session's handle.
		return rtSession.getSessionHandle();
	}

	/* 
	 * Deletes subscribed event items.
	 */
	public void unsubscribe(EventInstance[] eventInstance) throws RemoteException, SessionTimeoutException {
		// A null or empty array sends no delete request.
		if(eventInstance != null && eventInstance.length > 0)
			rtSession.deleteSubscribedItems(createRequest(eventInstance));
	}
	
	/*
	 * Builds an asynchronous current value request for each event instance.
	 */
	private CurrentValueRequestDtoList createRequest(EventInstance[] eventInstance) {
		
		CurrentValueRequestDtoList list = new CurrentValueRequestDtoList();
		CurrentValueRequestDto request = null;
		for(EventInstance ei : eventInstance) {	
			// A fresh object is made on each pass so that every list entry is distinct; for
			// example, two instances yield a list of two requests.
			request = new CurrentValueRequestDto();
			request.setAysncUpdate(true);
			request.setInstance(ei.getEventInstanceId());
			request.setProperty(ei.getEventPropertyId());
			list.addCurrentValueRequestDto(request);
		}
		return list;
	}
	
}
