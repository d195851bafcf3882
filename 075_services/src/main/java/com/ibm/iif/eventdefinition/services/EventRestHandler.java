package com.ibm.iif.eventdefinition.services;

import com.ibm.eventmanagement.eventdefinition.entities.EventAttribute;
import com.ibm.eventmanagement.eventdefinition.entities.EventInstance;
import com.ibm.eventmanagement.eventdefinition.entities.EventType;
import com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate;
import com.ibm.json.JsonToJava;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * Methods handled by this class :
 * 
 * 
 * /readInactiveEventInstances /readActiveEventInstances
 * /readActiveEventInstancesWithoutHandle /readInactiveEventInstancesWithHandle
 * /readActiveEventInstancesWithHandle /updateEventInstancesWithHandle
 * /readEventInstanceDetails /readEventTypes /readEventAttributes
 */
public class EventRestHandler extends BaseRestHandler {
	    
	/**
	 * Public no-argument constructor required because the servlet creates handlers by reflection.
	 */
	public EventRestHandler() {
        super();
    }
	
	/**
     * @param params request parameters
     * @return the inactive event instances, or null on a remote failure
     */
    public EventInstance[] readInactiveEventInstances(Map params) {
        EventInstance[] eventInstances = null;
        try {

            // A fresh service lookup is made on each call.
            eventInstances = getEventBean().readInactiveEventInstances();
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }
        return eventInstances;
    }
	
	
	
    /**
     * @param params request parameters
     * @return the active event instances, or null on a remote failure
     */
    public EventInstance[] readActiveEventInstances(Map params){
        EventInstance[] eventInstances = null;
        try {
            eventInstances = getEventBean().readActiveEventInstances();
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }
        return eventInstances;
    }

        
    /**
     * @param params request parameters
     * @return the active event instances without a handle, or null on a remote failure
     */
    public EventInstance[] readActiveEventInstancesWithoutHandle(Map params) {
        EventInstance[] eventInstances = null;
        try {

            eventInstances = getEventBean().readActiveEventInstancesWithoutHandle();
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }
        return eventInstances;
    }
        
    /**
     * @param params request parameters
     * @return the inactive event instances with a handle, or null on a remote failure
     */
    public EventInstance[] readInactiveEventInstancesWithHandle(Map params) {
        EventInstance[] eventInstances = null;
        try {

            eventInstances = getEventBean().readInactiveEventInstancesWithHandle();
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }
        return eventInstances;
    }
        
    /**
     * @param params request parameters, optionally with an event instance id and event property id
     * @return the active event instances with a handle, or null on a remote failure
     */
    public EventInstance[] readActiveEventInstancesWithHandle(Map params) {
        EventInstance[] eventInstances = null;
        try {

            // The filtered lookup is used only when both ids are present; if either is missing the
            // unfiltered list is returned.
            if (params.get(Constants.PARAM_EVENT_INSTANCE_ID) != null
                && params.get(Constants.PARAM_EVENT_PROPERTY_ID) != null) {

                // GET parameters arrive as String arrays and only the first value of each is used;
                // a POST call has no such keys and takes the other branch.
                eventInstances = getEventBean().readActiveEventInstancesWithHandle(((String[]) params.get(Constants.PARAM_EVENT_INSTANCE_ID))[0],
                                                                                                                                       ((String[]) params.get(Constants.PARAM_EVENT_PROPERTY_ID))[0]);

            } else {
                eventInstances = getEventBean().readActiveEventInstancesWithHandle();
            }
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }
        return eventInstances;
    }
        
    /**
     * @param params request parameters with the event instances as JSON and the subscription handle
     */
    public void updateEventInstancesWithHandle(Map params) {
        try {
            // The instances must be a JSON array text; a parse or remote failure is printed and
            // rethrown unchecked, so the caller does not take the update as stored.
            getEventBean().updateEventInstancesWithHandle((EventInstance[]) JsonToJava.deserialize(JSONArray.parse(((String[]) params.get(Constants.PARAM_EVENT_INSTANCES))[0]),
                                                                                                                                                                                    EventInstance[].class),
                                                                                                                                                                                    new Long(((String[]) params.get(Constants.PARAM_SUBSCRIPTION_HANDLE))[0]));

        }

        catch (RemoteException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    /**
     * @param params request parameters with the event instances as JSON
     * @return the event instance details, or null on failure
     */
    public EventInstance[] readEventInstanceDetails(Map params) {
        EventInstance[] eventInstances = null;
        try {

            
            // Only parse failures and remote failures are turned into a null result; a missing
            // parameter throws instead.
            eventInstances = getEventBean().readEventInstanceDetails((EventInstance[]) JsonToJava.deserialize(JSONArray.parse(((String[]) params.get(Constants.PARAM_EVENT_INSTANCES))[0]),
                                                                                                        EventInstance[].class));
        }

        catch (RemoteException e) {
            e.printStackTrace();
        }

        catch (IOException e) {
            e.printStackTrace();
        }
        return eventInstances;
    }
    /**
     * @param params request parameters with the scenario template as JSON
     * @return the event types of the scenario template, or null on failure
     */
    public EventType[] readEventTypes(Map params) {
        EventType[] events = null;
        try {
           
            // The template must be a JSON object, not an array, for JSONObject.parse to accept it.
            events = getEventBean().readEventTypes((ScenarioTemplate) JsonToJava.deserialize(JSONObject.parse(((String[]) params.get(Constants.PARAM_SCENARIO_TEMPLATE))[0]),
                                                                                             ScenarioTemplate.class));

        }

        catch (RemoteException e) {
            e.printStackTrace();
        }

        catch (IOException e) {
            e.printStackTrace();
        }
        return events;
    }
    /**
     * @param params request parameters with the event type id
     * @return the attributes of the event type, or null on a remote failure
     */
    public EventAttribute[] readEventAttributes(Map params) {
        EventAttribute[] attributes = null;
        try {
            
            // A missing event_type_id throws a NullPointerException, which reaches the servlet as
            // a 404.
            attributes = getEventBean().readEventAttributes(((String[]) params.get(Constants.PARAM_EVENT_TYPE_ID))[0]);

        }

        catch (RemoteException e) {
            e.printStackTrace();
        }

        return attributes;
    }


}
