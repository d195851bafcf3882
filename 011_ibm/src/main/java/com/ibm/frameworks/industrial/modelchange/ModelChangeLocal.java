package com.ibm.frameworks.industrial.modelchange;

import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.util.ArrayList;

import javax.ejb.Local;

/**
 * This interface is the local session bean interface for the Model Change  session bean.
 */
@Local
public interface ModelChangeLocal {

    /**
     * Adds a model change event
     * @param eventNodeData ListNodeElement
     * @param eventTime long
     * @param eventType String
     * @param userId String
     * @param searchLocation String
     * @return String
     */
    public String createModelChangeEvent(ListNodeElement eventNodeData,
    		long eventTime, String eventType, String userId, String searchLocation);  

    /**
     * Retrieves all events for a given hierarchy
     * @param hierarchy String
     * @param includeChildren boolean
     * @return ArrayList<ModelChangeLogElement>
     */
    public ArrayList<ModelChangeLogElement> listModelChangeEventByHierarchy(String hierarchy, boolean includeChildren);
    /**
     * Retrieves all events for a given user query
     * @param accessRoles String
     * @param includeChildren boolean
     * @return ArrayList<ModelChangeLogElement>
     */
    public ArrayList<ModelChangeLogElement> listModelChangeEventByUserQuery(String accessRoles, boolean includeChildren);
    /**
     * Retrieves a event for a given model change Id
     * @param eventId String
     * @param includeChildren boolean
     * @return ArrayList<ModelChangeLogElement>
     */
    public ArrayList<ModelChangeLogElement> listModelChangeEventById(String eventId, boolean includeChildren);
    /**
     * Returns all events
     * @param includeAcknowledged boolean
     * @return ArrayList<ModelChangeLogElement>
     */
    public ArrayList<ModelChangeLogElement> listAllModelChangeEvents(boolean includeAcknowledged);
    /**
     * Retrieves the model change event for a given pnid
     * @param pnid String
     * @param accessRoles String
     * @param includeSubNodes boolean
     * @param includeAcknowledged boolean
     * @return ArrayList<ModelChangeLogElement>
     */
    public ArrayList<ModelChangeLogElement> listModelChangeEventByPnid(String pnid, String accessRoles, boolean includeSubNodes, boolean includeAcknowledged);
    /**
     * Updates all attributes for a given model change by id
     * @param obj ModelChangeLogElement
     * @return String
     */
    public String updateModelChangeEvent(ModelChangeLogElement obj);
    /**
     * Deletes a model change event by Id
     * @param eventId String
     * @param eventTime long
     * @return String
     */
    public String deleteModelChangeEvent(String eventId, long eventTime);
    /**
     * Deletes model change events for a given date
     * @param eventTime long
     * @return String
     */
    public String deleteModelChangeByEventTime(long eventTime);
    /**
     * Deletes model change events created by the given user id
     * @param userId String
     * @return String
     */
    public String deleteModelChangeByUser(String userId);
    /**
     * Deletes model change events by the given ackTime
     * @param ackTime long
     * @return String
     */
    public String deleteModelChangeByAckTime(long ackTime);
    /**
     * Acknowledges model change events for the given access roles on behalf of the given user id
     * @param accessRoles String
     * @param userid String
     * @return String
     */
    public String acknowledgeModelChangeEventByHierarchy( String accessRoles, String userid);

    /**
     * ModelChangeRemote extends this interface, so this and every other method here is offered on
     * the remote view too. Changing a signature changes both views at once. Remote callers get
     * arguments copied through serialization, while local callers share the same objects.
     */
    public void testModelChangeEvent(String userId, String eventType, String userId1, String searchLocation);
 
}
