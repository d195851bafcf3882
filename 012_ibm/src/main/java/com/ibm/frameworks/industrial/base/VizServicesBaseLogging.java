package com.ibm.frameworks.industrial.base;

public class VizServicesBaseLogging
{

    public final static String COPYRIGHT = "\n\n" + "Licensed Materials - Property of IBM\n" + "\n" + "IBM Integrated Information Core PID 5724-Y59IB\n" + "\n"
                                         + "(C) Copyright IBM Corp. 2011, All Rights Reserved\n" + "\n" + "US Government Users Restricted Rights - Use, duplication or\n"
                                         + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n" + "\n";
    /**
     * Dotted base name of the resource bundle; this class only stores it and loads nothing.
     */
    public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.base.log_IndFrwksVizServicesBase";

    /**
     * Logging messages
     */
    public static final String SUBSCRIPTION_MESSAGE_SELECTOR_INFO = "CDIST0850I";
    /**
     * Only one key in this group ends in W; the others are info or error keys.
     */
    public static final String SUBSCRIPTION_ERROR1 = "CDIST0851E";
    public static final String ANOTHER_TYPE_MESSAGE_RECEIVED = "CDIST0852W";
    public static final String ON_MESSAGE_ERROR = "CDIST0853E";
    public static final String RSM_MEASUREMENT_INFO = "CDIST0854I";

    /**
     * Keys for connecting to, subscribing to, unsubscribing from and disconnecting from a
     * measurement server, errors mixed with two info keys.
     */
    public static final String CONNECTING_MEASUREMENT_SERVER_EXCEPTION = "CDIST0855E";
    public static final String SUBSCRIBING_MEASUREMENT_SERVER_EXCEPTION = "CDIST0856E";
    public static final String ACK_SUBSCRIBTIONS_INFO = "CDIST0857I";
    public static final String UNSUBSCRIBING_MEASUREMENT_SERVER_EXCEPTION = "CDIST0858E";
    public static final String UNSUBSCRIBING_MEASUREMENT_SERVER_INFO = "CDIST0859I";
    public static final String DISCONNECTING_MEASUREMENT_SERVER_EXCEPTION = "CDIST0860E";
    public static final String LOADING_PROPERTY_BUNDLE_ERROR = "CDIST0861E";
    /**
     * Info keys for reporting values such as byte count, user name, host, port, URL and a
     * separator.
     */
    public static final String NUMBER_OF_BYTE = "CDIST0862I";
    public static final String USER_NAME = "CDIST0863I";
    public static final String BASE_HOST_NAME = "CDIST0864I";
    public static final String BASE_HOST_PORT = "CDIST0865I";
    public static final String BASE_HOST_URL = "CDIST0866I";
    public static final String SEPARATOR = "CDIST0867I";

    public static final String VENDOR = "CDIST0868I";
    public static final String VERSION = "CDIST0869I";
    public static final String SUBSCRIPTION_ERROR = "CDIST0870E";
    public static final String MESSAGE_ID = "CDIST0871I";

    /**
     * Info keys named for messaging settings: bus, topic, topic space and provider endpoints.
     */
    public static final String BUS_NAME = "CDIST0872I";
    public static final String TOPIC_NAME = "CDIST0873I";
    public static final String TOPIC_SPACE_NAME = "CDIST0874I";
    public static final String SIB_PROVIDERENDPOINTS_NAME = "CDIST0875I";

    public static final String REMOVED_DASHBOARD_NAME = "CDIST0876I";

    /**
     * Error keys for adjustment, data change, link change and object add or remove, followed by
     * two info keys.
     */
    public static final String ADJUSTMENT_FINISHED_ERROR = "CDIST0877E";
    public static final String DATA_CHANGED_ERROR = "CDIST0878E";
    public static final String LINK_DESTINATION_CHANGED_ERROR = "CDIST0879E";
    public static final String LINK_SOURCE_CHANGED_ERROR = "CDIST0880E";
    public static final String OBJECT_ADDED_ERROR = "CDIST0881E";
    public static final String OBJECT_REMOVED_ERROR = "CDIST0882E";
    public static final String MEASUREMENT_OPC_INFO = "CDIST0883I";
    public static final String UOM_CONVERSION_INFO = "CDIST0884I";
    
    public static final String ENTER_EPT_KEY = "CDIST0885I";
    public static final String EXIT_EPT_KEY = "CDIST0886I";
    
    /**
     * Trace messages
     */
	public static final String TRACE_PERFORMING_REQUEST = "CDIST0887T";
	public static final String TRACE_RESPONSE_CODE = "CDIST0888T";
	public static final String TRACE_FOLLOWING_REDIRECT = "CDIST0889T";
	public static final String TRACE_FOLLOWING_REDIRECT_URL = "CDIST0890T";
	/**
	 * Its key ends in T like the trace keys above, not in W.
	 */
	public static final String WARN_HTTP_PROTOCOL_INVALID = "CDIST0891T";

    /**
     * Base protocol message
     */
	public static final String BASE_PROTOCOL = "CDIST0892I";
}
