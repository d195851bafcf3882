/*
 * Receives model change notifications, either directly as a URI with an event code or as batches
 * of resource events, and routes them to per-type worker managers. Only modify and delete are
 * acted on. A modify resolves the URI to an RSM class and then to a data type from 1 to 6, which
 * selects the manager. A delete goes to DeleteEventProcessor. Both then pass the URI to
 * RSMGetTreeHelper. A single shared instance comes from getInstance, and processing is
 * synchronized on it.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents;

import com.ibm.iif.ims.adapt.rsm.events.Verb;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.ConnectionNodeManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.ConnectionPointManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.DeleteEventProcessor;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.MeasurementManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.MeasurementValueManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.NodeManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.WorkEquipmentManager;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RSMGetTreeHelper;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;
import com.ibm.iif.ims.adapt.rsm.events.EventDto;
import com.ibm.iif.ims.adapt.rsm.events.IRsmObserver;
import com.ibm.iif.ims.adapt.rsm.events.ResourceChangeEventDto;

import java.util.logging.Logger;

/**
 * This class captures model change events in the form of URI,eventType.
 *
 */

public class ModelChangeEventProcessor implements IModelChangeEvent,IRsmObserver
{
    protected Logger	m_log = Logger.getLogger(getClass().getName());
    static ModelChangeEventProcessor instance = null;

    private ModelChangeEventProcessor() { }
    /*
     *<p>Returns the singleton instance, initialising the JMS service home
     *on first use.
     */
    public static synchronized ModelChangeEventProcessor getInstance() throws CommandException
    { 
        // The instance is assigned before initJmsServiceHome runs, so if that call throws, later
        // calls find the instance already set and skip the initialisation.
        if(instance == null) 
        { 
            instance = new ModelChangeEventProcessor();
            RsmCache.getInstance().initJmsServiceHome();
        }
         return instance; 
    } 
	// Gets Change event and fires the event accordingly	
	public synchronized void processModelChangeEvent(String operationURI, int eventType)
	{
		System.out.println("processModelChangeEvent Start URI "+operationURI+" EventType "+eventType);
		m_log.fine("processModelChangeEvent Start URI "+operationURI+" EventType "+eventType);
		// Only the MODIFY and DELETE codes lead to any work; the add, closed and cancelled codes
		// fall through after the entry log.
		if(	eventType==IModelChangeEvent.MODIFY_EVENT)
		{
		    String rsmClass = RSMTypeHelper.getRSMType(operationURI);
    		
    		// An unresolvable URI stops processing here, before RSMGetTreeHelper is notified.
    		if(rsmClass==null)
    		{
    			m_log.severe("processModelChangeEvent failed for URI "+operationURI+" EventType "+eventType+" Unable to find the RSM class");
    			return;
    		}
    		m_log.fine("processModelChangeEvent rsmType:"+rsmClass);
    		int nodeType = RSMTypeHelper.getDataType(rsmClass);
    		m_log.fine("processModelChangeEvent dataType:"+nodeType);
    		// A new manager is built for each event. An unknown data type is logged, but execution
    		// still reaches the RSMGetTreeHelper notification after the switch.
    		switch(nodeType)
    		{
    		case 1: // node
    			new NodeManager().processModifyEvent(operationURI,rsmClass);
    			break;
    		case 2: // work equipment
    			new WorkEquipmentManager().processModifyEvent(operationURI,rsmClass);			
    			break;
    		case 3: // measurement
    			new MeasurementManager().processModifyEvent(operationURI,rsmClass);			
    			break;
    		case 4: // measurement value
    			new MeasurementValueManager().processModifyEvent(operationURI,rsmClass);			
    			break;
    		case 5: // connection point
    			new ConnectionPointManager().processModifyEvent(operationURI,rsmClass);			
    			break;
    		case 6: // connection node
    			new ConnectionNodeManager().processModifyEvent(operationURI,rsmClass);			
    			break;
    		default:
    			m_log.severe("Invalid node type :"+nodeType);
    			break;
    		}
    		// Clear the local utility cache
    		RSMGetTreeHelper.modelChangeModifyEvent(operationURI);
		}
		else if(eventType == IModelChangeEvent.DELETE_EVENT)
		{
		    // The second argument is null, and RSMGetTreeHelper is notified only after the delete
		    // handler returns.
		    new DeleteEventProcessor().processDeleteEvent(operationURI,null);	
	        // Clear the local utility cache
	        RSMGetTreeHelper.modelChangeDeleteEvent(operationURI);
		}
	}
	// Receives resource change events as an RSM observer
	public void fireModelChangeEvent(ResourceChangeEventDto resourceEvent)
	{
		m_log.fine("FireModelChangeEvent Start");
		EventDto [] events = resourceEvent.getEventDtos();
		// A null or empty batch does nothing. Events are handled in array order, and each one
		// takes the lock of the synchronized processModelChangeEvent separately.
		if(events!=null && events.length>0)
		{
			for(int i=0; i < events.length; i++)
			{
				EventDto event = events[i];
				String uri = event.getUri();
				Verb eventType = event.getEventType();
				// CHANGED maps to MODIFY_EVENT and DELETED to DELETE_EVENT; CREATED, CLOSED and
				// CANCELED are only logged.
				switch(eventType)
				{
				case CREATED :
					m_log.fine("CREATED event is not processed :"+eventType);
					break;
				case CHANGED :
					processModelChangeEvent(uri,IModelChangeEvent.MODIFY_EVENT);
					break;
				case CLOSED :
					m_log.fine("CLOSED event is not processed :"+eventType);
					break;
				case CANCELED :
					m_log.fine("Cancelled event is not processed :"+eventType);
					break;
				case DELETED :
					processModelChangeEvent(uri,IModelChangeEvent.DELETE_EVENT);
					break;
				default :
					m_log.severe("Invalid event type  :"+eventType);
					break;
				}
			}
		}
		m_log.fine("FireModelChangeEvent End");
	}
	// convert the Event Type to string
	public String getEventTypeString(int eventType)
	{
		String eventTypeString = null;
		// Maps each IModelChangeEvent code to its name, so 3 gives "modify"; any code outside 1 to
		// 5 returns null.
		switch(eventType)
		{
		case ADD_EVENT : 	
		{
			eventTypeString = "add";
			break;
		}
		case DELETE_EVENT : 	
		{
			eventTypeString = "delete";
			break;
		}
		case MODIFY_EVENT : 	
		{
			eventTypeString = "modify";
			break;
		}
		case CLOSED_EVENT : 	
		{
			eventTypeString = "closed";
			break;
		}
		case CANCELED_EVENT : 	
		{
			eventTypeString = "cancelled";
			break;
		}
		default : 	
			return null;
		}
		return eventTypeString;
	}
}
