/*
 * Flattens an EventHistoryVO into a map of fixed lowercase keys plus its variables, converts that
 * map to a CommonBaseEvent with VOToCBEMapping, and sends it through CEIUtils. A refused send
 * becomes a WbiCommandException. setEventHistory must be called before execute.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;
import com.ibm.frameworks.industrial.solmgr.VOToCBEMapping;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.EventHistoryVO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

public class SMEventHistoryCreateCommand {
	private EventHistoryVO eventHistoryVO = null;
	private CommonBaseEvent cbe;
	/**
	 * Turns a null process version into an empty string before it goes into the map.
	 */
	private String returnValue(String processVersion){
		if (processVersion==null) { processVersion=""; }
		return processVersion;
	}
	public void execute() throws WbiCommandException {
		eventHistoryVO.getActorid();
		HashMap hm=new HashMap();
		hm.put("actorid", eventHistoryVO.getActorid());
		hm.put("actortype", eventHistoryVO.getActortype());
		hm.put("eventdata", eventHistoryVO.getEventdata());
		hm.put("eventid", eventHistoryVO.getEventid());
		hm.put("eventname", eventHistoryVO.getEventname());
		hm.put("eventsource", eventHistoryVO.getEventsource());			
		hm.put("eventstate", eventHistoryVO.getEventstate());
		hm.put("eventtimestamp", eventHistoryVO.getEventtimestamp());
		hm.put("eventtype", eventHistoryVO.getEventtype());
		hm.put("logtype", eventHistoryVO.getLogtype());
		hm.put("processname", eventHistoryVO.getProcessname());
		hm.put("processversion", returnValue(eventHistoryVO.getProcessversion()));			
		hm.put("referenceid", eventHistoryVO.getReferenceid());
		// A null start action sequence number throws NullPointerException here, before anything is
		// sent.
		hm.put("startactionseqno", eventHistoryVO.getStartactionseqno().toString());
		
		// Variables are copied after the fixed fields, so a variable with the same name as a fixed
		// key, e.g. eventid, replaces that field's value.
		Map m =eventHistoryVO.getVariables();
		Iterator i=m.keySet().iterator();
		while (i.hasNext()) {
			String key=(String) i.next();
			hm.put(key,m.get(key));
		}		
		
		
		cbe=VOToCBEMapping.eventToCBE(hm);
		if (!CEIUtils.sendEvent(cbe)) {
			throw new WbiCommandException("The event could not be sent to the event server.");
		}
	}

	
	public void setEventHistory(EventHistoryVO eventHistoryVO) throws WbiCommandException {
		this.eventHistoryVO = eventHistoryVO;
	}
}
