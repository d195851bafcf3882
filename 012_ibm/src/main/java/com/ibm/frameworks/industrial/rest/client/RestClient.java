package com.ibm.frameworks.industrial.rest.client;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * This class provides the core functionality for invoking REST webservices  for a certain resource: Batch, etc.
 * <p>
 * The RestClient is a base interface for making REST calls.
 * 
 * 
 * @param <T> - the type of the resource processed by client: Batch, etc.
 * 
 */
public interface RestClient<T, L> {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleCo\n\nExampleCo Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright ExampleCo Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExampleCo Corp.\n\n";

	/**
	 * Returns a String rather than T, so the caller gets back whatever the server sends to
	 * identify the new resource, not the stored object. This overload carries no extra request
	 * parameters.
	 */
	public String doCreate (final T resourceObject);

	/**
	 * requestParameters lets the caller send extra name/value pairs along with the create call.
	 */
	public String doCreate (final T resourceObject, final Map<String, String> requestParameters);

	/**
	 * Same as the overload below, but without extra request parameters.
	 */
	public T doGet (final String id);

	/**
	 * Execute the call to a REST interface to get a resource identified by id
	 *
	 * @param id - identifying the resource on the server
	 * @return - the resource object
	 */
	public T doGet (final String id, final Map<String, String> requestParameters);

	/**
	 * Returns summaries of type L, which may differ from the full resource type T returned by
	 * doGet.
	 */
	public List<L> doGetAll ();

	/**
	 * Execute the call to a REST interface to get all the resources
	 * @return - the resource summary object
	 */
	public List<L> doGetAll (final Map<String, String> requestParameters);

	/**
	 * Same as the overload below, but without extra request parameters. The id names the server
	 * resource, so it need not match any id held inside resourceObject.
	 */
	public T doUpdate (String id, T resourceObject);

	/**
	 * Execute the call to a REST interface to update a resource identified by id.
	 * @param id - identifying the resource on the server
	 * @param resourceObject - the resource object that carries the new values to be updated to the server
	 * @return the full resource object now saved on the server-side 
	 */
	public T doUpdate (String id, T resourceObject, final Map<String, String> requestParameters);

}
