/*
 * Builds an XPath filter through one of the find methods; execute then queries the event group,
 * keeps the window set by setCollectionSize, and maps each kept event through CBEToVOMapping into
 * an ActionHistoryVO. getResultAsCollection returns the list made by the most recent execute, or
 * null before the first run. Failures inside execute are printed, not thrown, so a failed query
 * leaves an empty list.
 */
package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.events.access.EventAccess;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CBEToVOMapping;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.ActionHistoryVO;

import java.util.ArrayList;
import java.util.Collection;

import javax.naming.Context;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Lists action history from the "Actions" event group. Each instance holds its own filter, so the
 * last finder called on that instance sets the query.
 */
public class SMActionHistoryListCommand {
	private static Context ctx = null;
	private static EventAccess eventaccess = null;
	private Collection actionHistoryCollection= null;
	/**
	 * Null means no filter, so the whole group is returned; findAllActions resets it to that.
	 */
	private String XPathStatement = null;
	private int start=0;
	private int numberOfItems=0;
	
	private void initTarget() throws WbiCommandException {
		actionHistoryCollection= new ArrayList();
	}
	/**
	 * Quotes a value as an XPath string literal. It uses single quotes if the value has no
	 * apostrophe, otherwise double quotes if it has no double quote, otherwise a concat of the
	 * apostrophe-split pieces, so a'b"c becomes concat('a', "'", 'b"c'). Null becomes the text
	 * null.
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
		return actionHistoryCollection;
	}
	private void extractRow(CommonBaseEvent cbe) throws WbiCommandException {		
		ActionHistoryVO anActionHistoryVO=new ActionHistoryVO();
		anActionHistoryVO = CBEToVOMapping.getActionVOFromCBE(cbe);
		actionHistoryCollection.add(anActionHistoryVO);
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
    CommonBaseEvent[] actions = null;
    try {
        actions = eventaccess.queryEventsByEventGroup("Actions",
                                            XPathStatement,
                                          true);
    } catch (Exception e) {
    	e.printStackTrace();
    }
    // With start 0 and count 0 every event is kept. Otherwise the end is start+count capped at the
    // array length, so start 2, count 3 over 10 events keeps indices 2 to 4, and over 4 events
    // keeps indices 2 to 3.
    if (numberOfItems==0 && start==0) {
    	lastRecordRetrieved = actions.length;
    } 
    else {
    	if (actions.length > start+numberOfItems-1) {
    		lastRecordRetrieved = start+numberOfItems;
    	} else {
    		lastRecordRetrieved = actions.length;
    	}
	}
	
    // A negative start or count skips the loop and leaves the list empty.
    if (start>=0 && numberOfItems>=0) {
    	for (int i = start; i < lastRecordRetrieved; i++ ) {
	    	CommonBaseEvent event = actions[i];
	    	extractRow(event);
	    	}
	    }	
    } catch (Exception e) {
		e.printStackTrace();
	}
}

	public void findAllActions()throws WbiCommandException {
		XPathStatement = null;

	}
	public void findByEventid(String locInstanceId)throws WbiCommandException {
		XPathStatement = "CommonBaseEvent[@localInstanceId = " + xpathLiteral(locInstanceId) + "]";
		
	}
	public void findByEventAndState(String locInstanceId,String actionstate)throws WbiCommandException {
		
		XPathStatement = "CommonBaseEvent[@localInstanceId = " + xpathLiteral(locInstanceId) + " and extendedDataElements[@type = 'string' and @name = 'ActionState' and @values = " + xpathLiteral(actionstate) + "]]";
		
	}
}
