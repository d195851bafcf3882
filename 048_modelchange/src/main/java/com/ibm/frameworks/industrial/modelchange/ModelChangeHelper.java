/*
 * Forwards model change event operations (test, create, list, update, delete) to a
 * ModelChangeLocal facade held by one shared, lazily created instance. The facade must be supplied
 * through setModelChangeFacade before the operations are used, and every caller of getDefault sees
 * the same facade. Each operation wraps its facade call in a catch of Exception, logs the
 * exception with the method name and the call's arguments through IICStudioServicesThrowLogger,
 * and then reports failure through its return value instead of rethrowing. Status-returning
 * operations give "Successful" or "Failed"; list operations give the facade's list, or null after
 * a failure.
 */
package com.ibm.frameworks.industrial.modelchange;

import com.ibm.frameworks.industrial.aop.IICStudioServicesThrowLogger;
import com.ibm.frameworks.industrial.dao.eventlog.ModelChangeLogElement;
import com.ibm.frameworks.industrial.rsm.ListNodeElement;

import java.util.ArrayList;

public class ModelChangeHelper {

	/**
	 * Created on the first getDefault call and returned by every later call.
	 */
	private static ModelChangeHelper idefault = null;
	/**
	 * Starts as null, so any operation called before setModelChangeFacade gets a
	 * NullPointerException from the facade call, which is caught and logged like any other
	 * failure.
	 */
	private ModelChangeLocal modelChangeFacade = null;
	
	/**
	 * String constants whose values equal the names of the operations below.
	 */
	public static final String testModelChanges = "testModelChanges";
	public static final String testJavaModelChanges = "testJavaModelChanges";
	public static final String listModelChangeEventByHierarchy = "listModelChangeEventByHierarchy";
	public static final String listModelChangeEventByUserQuery = "listModelChangeEventByUserQuery";
	public static final String listModelChangeEventById = "listModelChangeEventById";
	public static final String listAllModelChangeEvents = "listAllModelChangeEvents";
	public static final String listModelChangeEventByPnid = "listModelChangeEventByPnid";
	public static final String updateModelChangeEvent = "updateModelChangeEvent";
	public static final String deleteModelChangeEvent = "deleteModelChangeEvent";
	public static final String deleteModelChangeByEventTime = "deleteModelChangeByEventTime";
	public static final String deleteModelChangeByUser = "deleteModelChangeByUser";
	public static final String deleteModelChangeByAckTime = "deleteModelChangeByAckTime";
	public static final String createModelChangeEvent = "createModelChangeEvent";
	
	/**
	 * Private so that instances come only from getDefault.
	 */
	private ModelChangeHelper(){
	}
	
	/**
	 * The null check creates the instance once and then reuses it, so a facade set through one
	 * caller's reference is seen by all.
	 */
	public static ModelChangeHelper getDefault(){
		if (idefault == null){
			idefault = new ModelChangeHelper();
		}
		return idefault;
	}
	
	/**
	 * Copies the array into a new list for the exception logger; a null array yields an empty list
	 * rather than an exception, so logging cannot fail on it.
	 */
	private ArrayList<Object> getParmList(Object[] parms){
		
		ArrayList<Object> parmList = new ArrayList<Object>();
		if (parms != null){
			for(Object item : parms){
				parmList.add(item);
			}
			return parmList;
		}
		return parmList;
	}

	public String testModelChangeEvents(String uri, String parenturi, String changeType, String attributeValue){
		
		// Changed to "Failed" only in the catch block, so callers must compare the returned text
		// to learn the outcome.
		String rslt = "Successful";
		try {
			getModelChangeFacade().testModelChangeEvent(uri, parenturi, changeType, attributeValue);
		}
		catch(Exception e){
			// Primitive arguments such as booleans and the long event times are autoboxed when
			// placed in the Object array, so they reach the log as Boolean or Long values.
			ArrayList<Object> parms = getParmList(new Object[]{uri, parenturi, changeType, attributeValue});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "testModelChangeEvents", parms);
			rslt = "Failed";
		}
		return rslt;
	}
	
	public String createModelChangeEvent(ListNodeElement lne, long eventTime, String userid, String operation, String parentHierarchy){
		
		String rslt = "Successful";
		try {
			// The event time is passed through unchanged as a long, and the helper does no
			// validation of its own on any argument.
			getModelChangeFacade().createModelChangeEvent(lne, eventTime, userid, operation, parentHierarchy);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{lne, eventTime, userid, operation, parentHierarchy});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "createModelChangeEvent", parms);
			rslt = "Failed";
		}
		return rslt;
	}
	
	public ArrayList<ModelChangeLogElement> listModelChangeEventByHierarchy(String hierarchy, boolean getData){
		
		// Stays null when the facade throws, so a null return can mean either a failed call or a
		// facade that itself returned null; callers should check for null before iterating.
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			rslt = getModelChangeFacade().listModelChangeEventByHierarchy(hierarchy, getData);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{hierarchy, getData});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventByHierarchy", parms);
		}
		return rslt;
	}
	
	public ArrayList<ModelChangeLogElement> listModelChangeEventByUserQuery(String query, boolean getData){
		
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			// The query text goes to the facade exactly as given.
			rslt = getModelChangeFacade().listModelChangeEventByUserQuery(query, getData);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{query, getData});
			
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventByUserQuery", parms);
		}
		return rslt;
	}
	
	public ArrayList<ModelChangeLogElement> listModelChangeEventById(String rsmid, boolean getData){
		
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			rslt = getModelChangeFacade().listModelChangeEventById(rsmid, getData);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{rsmid, getData});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventById", parms);
		}
		return rslt;
	}
	
	public ArrayList<ModelChangeLogElement> listAllModelChangeEvents(boolean getData){
		
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			// Takes no filter, only the getData flag, which is forwarded unchanged.
			rslt = getModelChangeFacade().listAllModelChangeEvents(getData);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{getData});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "listAllModelChangeEvents", parms);
		}
		return rslt;
	}
	
	public ArrayList<ModelChangeLogElement> listModelChangeEventByPnid(String pnidid, String userid, boolean isPNID, boolean getData){
		
		ArrayList<ModelChangeLogElement> rslt = null;
		try {
			// The two flags are forwarded in the same order they arrive, isPNID first and then
			// getData.
			rslt = getModelChangeFacade().listModelChangeEventByPnid(pnidid, userid, isPNID, getData);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{pnidid, userid, isPNID, getData});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "listModelChangeEventByPnid", parms);
		}
		return rslt;
	}	
	
	public String updateModelChangeEvent(ModelChangeLogElement mcle){
		
		String rslt = "Successful";
		try {
			// The facade receives the same element object the caller passed in.
			getModelChangeFacade().updateModelChangeEvent(mcle);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{mcle});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "updateModelChangeEvent", parms);
			rslt = "Failed";
		}
		return rslt;
	}
	
	public String deleteModelChangeEvent(String rsmid, long eventTime){
		
		String rslt = "Successful";
		try {
			// An event is identified here by the pair of rsmid and eventTime, both handed to the
			// facade.
			getModelChangeFacade().deleteModelChangeEvent(rsmid, eventTime);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{rsmid, eventTime});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeEvent", parms);
			rslt = "Failed";
		}
		return rslt;
	}
	
	public String deleteModelChangeByEventTime(long eventTime){
		
		String rslt = "Successful";
		try {
			// The delete by time passes the single long value with no range check; the facade
			// decides which records it matches.
			getModelChangeFacade().deleteModelChangeByEventTime(eventTime);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{eventTime});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeByEventTime", parms);
			rslt = "Failed";
		}
		return rslt;
	}
	
	public String deleteModelChangeByUser(String userid){
		
		String rslt = "Successful";
		try {
			// A null userid is passed on as is; any exception it causes is caught and logged
			// below.
			getModelChangeFacade().deleteModelChangeByUser(userid);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{userid});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeByUser", parms);
			rslt = "Failed";
		}
		return rslt;
	}
	
	public String deleteModelChangeByAckTime(long ackTime){
		
		String rslt = "Successful";
		try {
			// Mirrors deleteModelChangeByEventTime, but selects records by acknowledgement time.
			getModelChangeFacade().deleteModelChangeByAckTime(ackTime);
		}
		catch(Exception e){
			ArrayList<Object> parms = getParmList(new Object[]{ackTime});
			IICStudioServicesThrowLogger.logMethodException(e, this.getClass().getName(), "deleteModelChangeByAckTime", parms);
			rslt = "Failed";
		}
		return rslt;
	}

	/**
	 * Every operation reads the facade through this getter at call time, so a facade set later
	 * applies to the calls that follow.
	 */
	public ModelChangeLocal getModelChangeFacade() {
		return modelChangeFacade;
	}

	/**
	 * Replaces the facade on the shared instance for all callers, and may be called again at any
	 * time.
	 */
	public void setModelChangeFacade(ModelChangeLocal modelChangeFacade) {
		this.modelChangeFacade = modelChangeFacade;
	}
}
