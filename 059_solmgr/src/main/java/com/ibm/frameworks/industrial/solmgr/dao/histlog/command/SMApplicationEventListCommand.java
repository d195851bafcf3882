/*
 * Each find method stores an XPath filter over CommonBaseEvent attributes or string extended data
 * elements, and setCollectionSize sets a paging window. Execute queries the ApplicationLogs group
 * with that filter and turns each event in the window into an ApplicationEventVO.
 * getResultAsCollection hands back the list built by the latest execute, or null before any run.
 * Errors during execute are printed rather than thrown, so a failed query yields an empty list.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.events.access.EventAccess;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CBEToVOMapping;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ApplicationEventVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.Context;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Lists application log events from the "ApplicationLogs" group. Each instance holds its own
 * filter, so the last finder call on that instance wins.
 */
public class SMApplicationEventListCommand {
	private static Context ctx = null;
	private static EventAccess eventaccess = null;
	private Collection applicationEventCollection= null;
	/**
	 * Null selects every event in the group; findAllEvents restores that.
	 */
	private String XPathStatement = null;
	private int start=0;
	private int numberOfItems=0;
	
	private void initTarget() throws WbiCommandException {
		applicationEventCollection= new ArrayList();
	}
	/**
	 * Builds an XPath string literal that quotes in the value cannot break. It uses plain single
	 * quotes, or double quotes when the value holds only apostrophes, or a concat of
	 * apostrophe-split pieces when it holds both kinds.
	 */
	private static String xpathLiteral(String value) {
		String s = String.valueOf(value);
		if (s.indexOf('\'') < 0) return "'" + s + "'";
		if (s.indexOf('"') < 0) return "\"" + s + "\"";
		StringBuffer sb = new StringBuffer("concat(");
		String[] parts = s.split("'", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) sb.append(", \"'\", ");
			sb.append("'").append(parts[i]).append("'");
		}
		sb.append(")");
		return sb.toString();
	}
    public Collection getResultAsCollection() throws WbiCommandException {
		return applicationEventCollection;
	}
	private void extractRow(CommonBaseEvent cbe) throws WbiCommandException {		
		ApplicationEventVO anApplicationEventVO=new ApplicationEventVO();
		anApplicationEventVO = CBEToVOMapping.getApplicationEventVOFromCBE(cbe);
		//the next line is used to preload the hashmap
		anApplicationEventVO.getParms();
		applicationEventCollection.add(anApplicationEventVO);
	}

	public void setCollectionSize(int start, int numberOfItems)  throws WbiCommandException{
		this.start=start;
		this.numberOfItems=numberOfItems;
	}
	public void execute()throws WbiCommandException {
	int lastRecordRetrieved = 0;
	initTarget();
	try {
		EventAccess eventaccess = CEIUtils.getEventAccess();

	//--- Get the events
    CommonBaseEvent[] applicationEvent = null;
    try {
        applicationEvent = eventaccess.queryEventsByEventGroup("ApplicationLogs",
                                            XPathStatement,
                                          true);
    } catch (Exception e) {
    	e.printStackTrace();
    }
    // Zero start and zero count mean no paging. Otherwise the window ends at start+count or the
    // array end, whichever is lower, e.g. start 5, count 10 over 8 events keeps indices 5 to 7. A
    // nonzero start with count 0 keeps nothing.
    if (numberOfItems==0 && start==0) {
    	lastRecordRetrieved = applicationEvent.length;
    } 
    else {
    	if (applicationEvent.length > start+numberOfItems-1) {
    		lastRecordRetrieved = start+numberOfItems;
    	} else {
    		lastRecordRetrieved = applicationEvent.length;
    	}
	}
	
    if (start>=0 && numberOfItems>=0) {
    	for (int i = start; i < lastRecordRetrieved; i++ ) {
	    	CommonBaseEvent event = applicationEvent[i];
	    	extractRow(event);
	    	}
	    }	
    } catch (Exception e) {
		e.printStackTrace();
	}

}
	public void findByErrorCode(String errorcode)throws WbiCommandException {
		XPathStatement = "CommonBaseEvent[extendedDataElements[@type = 'string' and @name = 'ErrorCode' and @values = " + xpathLiteral(errorcode) + "]]";
	}
	/**
	 * Note the argument order, with level first; an event must match both the Level and the
	 * MethodName elements.
	 */
	public void findByMethodNameAndLevel(String level,String methodname)throws WbiCommandException {
		XPathStatement = "CommonBaseEvent[extendedDataElements[@type = 'string' and @name = 'Level' and @values = " + xpathLiteral(level) +
		"] and extendedDataElements[@type = 'string' and @name = 'MethodName' and @values = " + xpathLiteral(methodname) + "]]";
	}

	public void findByLevelAndDateRange(String level,Timestamp starttimestamp,Timestamp endtimestamp)throws WbiCommandException {
		
		// Timestamp.toString separates date and time with a space at index 10; that character is
		// replaced by T to give the yyyy-mm-ddThh:mm:ss layout. Null timestamps throw
		// NullPointerException here.
		String t=starttimestamp.toString();
		StringBuffer sbstart=new StringBuffer(
				t.substring(0,10)+"T"+t.substring(11,t.length())
		);
		t=endtimestamp.toString();
		StringBuffer sbend=new StringBuffer(
				t.substring(0,10)+"T"+t.substring(11,t.length())
		);
		
		// Both bounds are strict, so events created exactly at either timestamp are excluded, and
		// the Level element must also match.
		XPathStatement = "CommonBaseEvent[@creationTime > '" + sbstart.toString() + "' " 
		                 + "and @creationTime < '" + sbend.toString() +"' " 
						 + "and extendedDataElements[@type = 'string' and @name = 'Level' and @values = " + xpathLiteral(level) + "]]";
		
	}
	public void findByDateRange(Timestamp starttimestamp,Timestamp endtimestamp)throws WbiCommandException {
		
		String t=starttimestamp.toString();
		StringBuffer sbstart=new StringBuffer(
				t.substring(0,10)+"T"+t.substring(11,t.length())
		);
		t=endtimestamp.toString();
		StringBuffer sbend=new StringBuffer(
				t.substring(0,10)+"T"+t.substring(11,t.length())
		);
		
		// Same strict bounds as findByLevelAndDateRange, with no Level condition.
		XPathStatement = "CommonBaseEvent[@creationTime > '" + sbstart.toString() + "' " 
		                 + "and @creationTime < '" + sbend.toString() +"']" ;
		
	}
	public void findByMethodName(String aMethodName)throws WbiCommandException {
		
		XPathStatement = "CommonBaseEvent[extendedDataElements[@type = 'string' and @name = 'MethodName' and @values = " + xpathLiteral(aMethodName) + "]]";		
	}
	public void findByLevel(String level)throws WbiCommandException {
		XPathStatement = "CommonBaseEvent[extendedDataElements[@type = 'string' and @name = 'Level' and @values = " + xpathLiteral(level) + "]]";
	}
	public void findByApplicationName(String name)throws WbiCommandException {
		// Matches on the application attribute of the sourceComponentId element rather than on
		// extended data.
		XPathStatement = "CommonBaseEvent[sourceComponentId/@application = " + xpathLiteral(name) + "]";
	}
	
	public void findAllEvents()throws WbiCommandException {
		XPathStatement = null;
	}

}
