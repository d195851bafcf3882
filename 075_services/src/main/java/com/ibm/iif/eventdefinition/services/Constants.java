/*
 * Holds the shared string keys that REST handlers look up in their request parameter maps, and the
 * HTTP method names the servlet compares with the request method.
 */
package com.ibm.iif.eventdefinition.services;

public interface Constants {

	/**
	 * The servlet writes the principal's name under this key, overwriting any client value, and
	 * getUserName reads it back.
	 */
	public final static String USER_NAME_PARAM = "userName";
	
	// http methods of one form or another
	public final static String METHOD_GET = "GET";
	public final static String METHOD_POST = "POST";	
	/**
	 * The servlet matches DELETE only to reject it with an exception.
	 */
	public final static String METHOD_DELETE = "DELETE";	
 	
 	// common params shared by multiple REST handlers
	public static final String PARAM_SCENARIO_TEMPLATE = "scenario_template";
	public static final String PARAM_SCENARIO_INSTANCE = "scenario_instance";
	public static final String PARAM_SCENARIO_PARAMS = "scenario_params";
	public static final String PARAM_SCENARIO_PARAM_INSTANCES = "scenario_param_instances";	
	
	/**
	 * Handlers read element zero of the String array under these keys: instances as JSON array
	 * text, the handle parsed to Long.
	 */
	public static final String PARAM_EVENT_INSTANCES = "event_instances";
	public static final String PARAM_SUBSCRIPTION_HANDLE = "subscription_handle";

	public static final String PARAM_EVENT_CATEGORY = "event_category";	
	public static final String PARAM_EVENT_TYPE_ID = "event_type_id";
	public static final String PARAM_EVENT_INSTANCE_ID = "event_instance_id";
	public static final String PARAM_EVENT_PROPERTY_ID = "event_property_id";	
	
	public static final String PARAM_SCENARIO_TEMPLATE_NAME = "scenario_template_name";
	public static final String PARAM_DURATION = "duration";
	public static final String PARAM_UNIT_OF_MEASURE = "unit_of_measure";
	public static final String PARAM_UTC_TIMESTAMP = "UTC_timestamp";
	public static final String PARAM_SCENARIO_INSTANCE_ID = "scenario_instance_id";	
	public static final String PARAM_SCENARIO_TEMPLATE_ID = "scenario_template_id";	
	
	
	
}
