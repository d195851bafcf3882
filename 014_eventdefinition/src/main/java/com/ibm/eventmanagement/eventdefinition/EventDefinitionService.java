/*
 * Declares the remote EJB contract for reading, creating, enabling, disabling and deleting
 * scenario templates, scenario instances and their parameters, for reading event instances, event
 * types, attributes and categories, and for converting date strings. Because it extends EJBObject,
 * every method throws RemoteException, which is how call or transport failures reach the caller.
 * Clients get an implementation from EventDefinitionServiceHome.create or from the JAX-RPC
 * EventDefinitionServiceService getters. Many reads take entities returned by other reads as
 * input, so a caller moves from templates to their instances, then to parameter values and event
 * instances.
 */
package com.ibm.eventmanagement.eventdefinition;

/**
 * The EventDefinitionService used to define event definition.
 */
public interface EventDefinitionService
	extends javax.ejb.EJBObject
{

	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate[] readActiveScenarioTemplates()
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance[] readActiveScenarioInstances(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate template)
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter[] readParameters(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate template)
		throws java.rmi.RemoteException;
	/**
	 * Takes a ScenarioInstance rather than a template, so values are read per instance, while
	 * readParameters above reads by template.
	 */
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance[] readParameterValues(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance instance)
		throws java.rmi.RemoteException;
	public void createScenarioTemplate(com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate template)
		throws java.rmi.RemoteException;
	/**
	 * This and the four reads after it share one shape: no argument and an EventInstance array
	 * back, so any selection is made by the implementation, not the caller.
	 */
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readInactiveEventInstances()
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readActiveEventInstances()
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readActiveEventInstancesWithoutHandle()
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readInactiveEventInstancesWithHandle()
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readActiveEventInstancesWithHandle()
		throws java.rmi.RemoteException;

	/**
	 * Pairs every instance in eventList with the same handle value in one remote call, and returns
	 * nothing, so failure shows only as an exception.
	 */
	public void updateEventInstancesWithHandle(com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] eventList, long handle)
		throws java.rmi.RemoteException;

	/**
	 * Takes and returns EventInstance arrays, so instances from one of the reads above can be
	 * passed in and a new array received.
	 */
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readEventInstanceDetails(com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] eventInstances)
		throws java.rmi.RemoteException;	
	/**
	 * Overloaded with readEventTypes(ScenarioTemplate) at the end: this form takes event instances
	 * and returns a raw Map, while the other takes a template and returns an EventType array.
	 */
	public java.util.Map readEventTypes( com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] eventsInstances )
		throws java.rmi.RemoteException;
		
	/**
	 * Reports its outcome as a boolean, as disableScenarioInstance and enableScenarioInstance do,
	 * while RemoteException remains for remote failures.
	 */
	public boolean deleteScenarioInstance(com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance instance)
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance[] readAllScenarioInstances()
		throws java.rmi.RemoteException;
	/**
	 * The startsWith string is the only input, so any matching of category names against it is
	 * done by the implementation.
	 */
	public java.lang.String[] readEventCategories(java.lang.String startsWith)
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readEventInstances(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance instance)
		throws java.rmi.RemoteException;
	/**
	 * Takes the template, its parameter definitions, their values, the events and a parent
	 * instance in one call and returns the new ScenarioInstance, unlike createScenarioTemplate,
	 * which returns void.
	 */
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance createScenarioInstance(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate template,
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameter[] parameters,
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioParameterInstance[] parameterValues,
		com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] events,
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance parentInstance)
		throws java.rmi.RemoteException;
	public boolean disableScenarioInstance(com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance instance)
		throws java.rmi.RemoteException;
	public boolean enableScenarioInstance(com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance instance)
		throws java.rmi.RemoteException;
	/**
	 * Looks up by a single name string, whereas readScenarioInstance below takes both an instance
	 * name and a template name.
	 */
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance readScenarioInstanceDetails(
		java.lang.String initialInstanceName)
		throws java.rmi.RemoteException;

	public java.lang.String readScenarioInstanceCategory(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance instance)
		throws java.rmi.RemoteException;
		
	public com.ibm.eventmanagement.eventdefinition.entities.EventAttribute[] readEventAttributes( java.lang.String eventName)
		throws java.rmi.RemoteException;

	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate readScenarioTemplate(
		java.lang.String templateInstanceName)
		throws java.rmi.RemoteException;

	/**
	 * Takes an int op alongside the dateTime string and returns a long, and the signature fixes
	 * neither the accepted op values nor the string format.
	 */
	public long convertToMilliseconds(int op, java.lang.String dateTime)
		throws java.rmi.RemoteException;
	public java.lang.String UTCToServerDate(java.lang.String UTCDate)
		throws java.rmi.RemoteException;
	public com.ibm.eventmanagement.eventdefinition.entities.ScenarioInstance readScenarioInstance(
		java.lang.String instance,
		java.lang.String templateName)
		throws java.rmi.RemoteException;
	
	
	/**
	 * Overloads the no-argument readActiveEventInstancesWithHandle with startTime and endTime
	 * strings, and Java picks the form by argument count at compile time.
	 */
	public com.ibm.eventmanagement.eventdefinition.entities.EventInstance[] readActiveEventInstancesWithHandle(
		java.lang.String startTime,
		java.lang.String endTime)
		throws java.rmi.RemoteException;
		
	public com.ibm.eventmanagement.eventdefinition.entities.EventType[] readEventTypes(
		com.ibm.eventmanagement.eventdefinition.entities.ScenarioTemplate template)
 		throws java.rmi.RemoteException;
}
