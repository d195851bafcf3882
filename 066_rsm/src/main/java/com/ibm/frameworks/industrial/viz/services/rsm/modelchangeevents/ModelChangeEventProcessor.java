/*
 * Receives resource change notifications and routes each event, by its URI, to a worker that
 * handles it. fireModelChangeEvent walks the event array, maps CHANGED to code 3 and DELETED to
 * code 2, and passes each to processModelChangeEvent; every other verb is only logged.
 * processModelChangeEvent sends deletes straight to DeleteEventProcessor. For modifies it resolves
 * the URI to an RSM type, then to a data type code that picks one of six managers. One shared
 * instance serves all callers, and creating it also calls initJmsServiceHome on the RsmCache
 * singleton.
 */
package com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents;

import com.ibm.GDAEvents.Verb;
import com.ibm.exception.CommandException;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.ConnectionNodeManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.ConnectionPointManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.DeleteEventProcessor;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.MeasurementManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.MeasurementValueManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.NodeManager;
import com.ibm.frameworks.industrial.viz.services.rsm.modelchangeevents.worker.WorkEquipmentManager;
import com.ibm.frameworks.industrial.viz.services.rsm.worker.RsmCache;
import com.ibm.iif.ims.adapt.rsm.events.EventDto;
import com.ibm.iif.ims.adapt.rsm.events.IRsmObserver;
import com.ibm.iif.ims.adapt.rsm.events.ResourceChangeEventDto;

import java.util.logging.Logger;

public class ModelChangeEventProcessor implements IModelChangeEvent,IRsmObserver
{
    protected Logger m_log = Logger.getLogger(this.getClass().getName());	
    
	/**
	 * This class is singleton
	 */
	static ModelChangeEventProcessor instance = null;
	private ModelChangeEventProcessor ()
	{
	}

	/**
	 * Synchronized on the class, so concurrent first callers still create exactly one instance.
	 * The RsmCache JMS initialization runs only on the call that creates the instance.
	 */
	public static synchronized ModelChangeEventProcessor getInstance ()  throws CommandException
	{
		if (instance == null)
		{
			instance = new ModelChangeEventProcessor();
			RsmCache.getInstance().initJmsServiceHome();
		}
		
		return instance;
	}
	
	/**
	 * process Model change event notification
	 */
	public synchronized void processModelChangeEvent (String uri, int eventType)
	{
		System.out.println("processModelChangeEvent Start URI " + uri  + " EventType " + eventType );
		m_log.fine("processModelChangeEvent Start URI " + uri  + " EventType " + eventType );
		
		//Only modify and delete events are handled
		switch (eventType)
		{

		// Codes 2 and 3 match the ones fireModelChangeEvent passes for DELETED and CHANGED. Any
		// other code, such as 1, matches no case, so nothing is done.
		case 2: // delete
			new DeleteEventProcessor().processDeleteEvent(uri, null);
			break;
			
		case 3: // modify
			
			int dataType;
			// A URI with no resolvable RSM type stops here with a severe log, and no manager is
			// called.
			String rsmType = RSMTypeHelper.getRSMType(uri);
			if (rsmType == null)
			{
				m_log.severe("processModelChangeEvent failed for URI " + uri  + " EventType " + eventType + " Unable to find the RSM class" );
				return;
			}
			
			m_log.fine( "processModelChangeEvent rsmType:" + rsmType);
			// The data type code picks the manager: 1 node, 2 work equipment, 3 measurement, 4
			// measurement value, 5 connection point, 6 connection node. Each event gets a new
			// manager object.
			dataType=RSMTypeHelper.getDataType(rsmType);
			m_log.fine( "processModelChangeEvent dataType:" + dataType);
	
			switch (dataType)
			{
				case 1:
				{
					NodeManager nodeManager = new NodeManager();
					nodeManager.processModifyEvent(uri, rsmType);
					break;
				}
				case 2:
				{
					WorkEquipmentManager workEquipManager = new WorkEquipmentManager();
					workEquipManager.processModifyEvent(uri, rsmType);
					break;
				}
				case 3:
				{
					MeasurementManager measurementManager = new MeasurementManager();
					measurementManager.processModifyEvent(uri, rsmType);
					break;
				}
				case 4:
				{
					MeasurementValueManager measurementValueManager = new MeasurementValueManager();
					measurementValueManager.processModifyEvent(uri, rsmType);
					break;
				}
				case 5:
				{
					ConnectionPointManager connectionPointManager = new ConnectionPointManager();
					connectionPointManager.processModifyEvent(uri, rsmType);
					break;
				}
				case 6:
				{
					ConnectionNodeManager connectionNodeManager = new ConnectionNodeManager();
					connectionNodeManager. processModifyEvent(uri, rsmType);
					break;
				}
				// An unmapped data type is logged only, and the event is dropped.
				default:
				{
					m_log.severe( "Invalid node type :" + dataType);
					break;
					
				}
			}
			break;

		}	
		
	}
	
	 /**
     * Dispatches the events of a resource change notification.
     */
    public void fireModelChangeEvent(ResourceChangeEventDto resourceChangeEventDto)
    {
    	 m_log.fine("FireModelChangeEvent Start");
    	 EventDto[] eventDtos = resourceChangeEventDto.getEventDtos();
    	 
    	 // A null or empty event array dispatches nothing; only the start and end messages are
    	 // logged.
    	 if ((eventDtos != null) && (eventDtos.length >0))
    	 {
    		 
    		 // Events are handled in array order. This method is not synchronized, so events from
    		 // two concurrent notifications can interleave one event at a time.
    		 for (int i=0; i<eventDtos.length; i++)
    		 {
    			 EventDto eventDto = eventDtos[i];
    			 String uri = eventDto.getUri();
    			 Verb   eventType = eventDto.getEventType();    			 
    			 
    			 // A switch on an enum throws NullPointerException if getEventType returned null,
    			 // and that ends the loop for the remaining events.
    			 switch ( eventType)
    			 {
    			 	case CHANGED:
    			 	{
    			 		processModelChangeEvent(uri, 3);
    			 		break;
    			 	}
    			 	
    			 	case DELETED:
    			 	{
    			 		processModelChangeEvent(uri, 2);
    			 		break;
    			 	}
    			 	
    			 	case CREATED:
    			 	{
    			 		//in case of create, do nothing
    			    	m_log.fine("CREATED event is not processed :" + eventType);
    			 		break;
    			 	}
    			 	case CANCELED:
    			 	{
    			 		//in case of cancel, do nothing
    			    	m_log.fine("Cancelled event is not processed :" + eventType);
    			 		break;
    			 	}
    			 	case CLOSED:
    			 	{
    			 		//in case of closed, do nothing
    			    	m_log.fine("CLOSED event is not processed :" + eventType);
    			 		break;
    			 	}
    			 
    			 	default:
    			 	{
    			    	m_log.severe("Invalid event type  :" + eventType);
    			    	break;
    			 	}
    			 }
    			 
    		 } //for 
    			
    	 }//if
    	
    	m_log.fine("FireModelChangeEvent End");
    	
    }
	
    /**
     * Maps the numeric event codes to labels; note that 4 is "closed" and 5 is "cancelled". For
     * example, 3, the code used for CHANGED, gives "modify". Any code outside 1 to 5 returns null.
     */
    public String getEventTypeString (int eventType)
    {
    	switch (eventType)
    	{
	    	case 1: return "add";
	    	case 2: return "delete";
	    	case 3: return "modify";
	    	case 5: return "cancelled";
	    	case 4: return "closed";
    	}
    	
    	return null;
    }

	
	

}//ModelChangeEventProcessor
