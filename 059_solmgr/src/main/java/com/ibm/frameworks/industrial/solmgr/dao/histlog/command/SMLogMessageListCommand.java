package com.ibm.frameworks.industrial.solmgr.dao.histlog.command;

import com.ibm.events.access.EventAccess;
import com.ibm.exception.WbiCommandException;
import com.ibm.frameworks.industrial.solmgr.CBEToVOMapping;
import com.ibm.frameworks.industrial.solmgr.CEIUtils;
import com.ibm.frameworks.industrial.solmgr.histlog.vo.LogMessageVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.Context;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Queries the "Messages" event group and keeps a window of the matches as LogMessageVO objects.
 * Set a filter and, optionally, setCollectionSize() before execute().
 */
public class SMLogMessageListCommand {

	private static Context ctx = null;
	private static EventAccess eventaccess = null;

	//Results are placed in this set
	private Collection logMessageCollection = null;

	//For use in the filter value
	private String XPathStatement = null;

	//For use when retrieiving the information
	private int start = 0;
	private int numberOfItems = 0;

	public SMLogMessageListCommand() {
	}

	private void initTarget() throws WbiCommandException {
		logMessageCollection = new ArrayList();
	}

	/**
	 * Call only after execute(); until then the collection is null.
	 */
	public Collection getResultAsCollection() throws WbiCommandException {
		return logMessageCollection;
	}

	private void extractRow(CommonBaseEvent cbe)
		throws WbiCommandException {

			LogMessageVO aLogMessageVO = new LogMessageVO();

		aLogMessageVO = CBEToVOMapping.getMessageVOFromCBE(cbe);

		logMessageCollection.add(aLogMessageVO);
	}

	/**
	 * Both zero means every message. Otherwise the window is start up to start + numberOfItems -
	 * 1, cut short at the end of the results.
	 */
	public void setCollectionSize(int start, int numberOfItems) throws WbiCommandException {
		this.start = start;
		this.numberOfItems = numberOfItems;
	}

	public void execute() throws WbiCommandException {

		int lastRecordRetrieved = 0;

		// A new list on each run, so results never carry over from an earlier execute().
		initTarget();

		//Retrieve the events from CEI
		try
		{
			EventAccess eventaccess = CEIUtils.getEventAccess();

			CommonBaseEvent[] messages = null;

			try
			{
				messages = eventaccess.queryEventsByEventGroup("Messages", XPathStatement, true);
			} catch (Exception e) {
				// A failing query is only printed here; no exception leaves execute().
				e.printStackTrace();
			}

			//Determine how many records are going to be processed. If the start record number and the number of items to retrieve
			//are both zero then that means retrieve them all. So generate the whole collection.

			if (numberOfItems == 0 && start == 0) {
				lastRecordRetrieved = messages.length;
			} else if (messages.length > (start + numberOfItems - 1)) {
				lastRecordRetrieved = (start + numberOfItems);
			} else {
				lastRecordRetrieved = messages.length;
			}

			//Populate the collection with the elements for which data was requested to be returned.
			if (start >= 0 && numberOfItems >= 0) {
				for (int i = start; i < lastRecordRetrieved; i++) {
					extractRow(messages[i]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Return all LogMessages
	public void findAllLogMessages() throws WbiCommandException{
		// A null filter selects every message in the group.
		XPathStatement = null;
	}

	public void findByEventid(String eventId) throws WbiCommandException {

		XPathStatement = "CommonBaseEvent[@localInstanceId = '"+eventId+"']";
	}

	public void findByLevelAndMsgDate(String Level, Timestamp  timestamp) throws WbiCommandException
	{
		// The timestamp is used as Timestamp.toString() gives it, with a space between the date
		// and the time, and it must match exactly.
		XPathStatement = "CommonBaseEvent[@creationTime = '"+timestamp.toString()+"' and "+
							"extendedDataElements[@type = 'string' and @name = 'Level' and @values = '"+Level+"']]";
	}
	public void findByStartDateAndEndDateAndLevel(Timestamp starttimestamp, Timestamp endtimestamp, String Level) throws WbiCommandException
	{
		XPathStatement = "CommonBaseEvent["+
						"@creationTime > '"+starttimestamp.toString()+"' and "+
						"@creationTime < '"+endtimestamp.toString()+"' and "+
						"extendedDataElements[@type = 'string' and @name = 'Level' and @values = '"+Level+"']]";
	}

	public void findByStartDateAndEndDate(Timestamp starttimestamp, Timestamp endtimestamp) throws WbiCommandException
	{
		XPathStatement = "CommonBaseEvent["+
						"@creationTime > '"+starttimestamp.toString()+"' and "+
						"@creationTime < '"+endtimestamp.toString()+"']";
	}
}
