/*
 * Holds the message keys that SolutionStudioApp passes to its java.util.logging Logger, which
 * looks each key up in the resource bundle whose base name RESOURCE_BUNDLE also holds, to get the
 * text that is written to the log.
 */
package com.ibm.frameworks.industrial;

public final class VizUiAppWebLogging {

	    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n"+
        "Example Corp Integrated Information Core PID 5724-Y59IB\n\n"+
        "(C) Copyright Example Corp. 2011, All Rights Reserved\n\n"+
        "US Government Users Restricted Rights - Use, duplication or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with\n"+
        "Example Corp.\n\n";
	   
	     //default ResourceBundle
	    public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.log";
	    
	    /**
	     * Keys CDIST0950I to CDIST0966I are logged at INFO or FINER by handleRequest. An argument
	     * passed with a key, such as the principal name given with USER_PRINCIPAL_INFO, fills the
	     * placeholders in that key's bundle text.
	     */
	    public static final String SOLUTION_STUDIO_START = "CDIST0950I";
	    public static final String USER_PRINCIPAL_INFO = "CDIST0951I";
	    public static final String USER_ROLE_INFO = "CDIST0952I"; 
	    public static final String NEW_CODE_GROUP_INFO = "CDIST0953I"; 
	    public static final String GROUP_NAME = "CDIST0954I";
	    public static final String GET_ALL_GROUPS_START = "CDIST0955I";
	    public static final String GET_ALL_GROUPS_END = "CDIST0956I"; 
	    public static final String GET_GROUPS_SS = "CDIST0957I"; 
	    public static final String GET_USER_GROUPS_START = "CDIST0958I"; 
	    public static final String GET_USER_GROUPS = "CDIST0959I"; 
	    public static final String GET_USER_ROLES_START = "CDIST0960I";
	    public static final String GET_USER_ROLES = "CDIST0961I";
	    public static final String CLEAR_COOKIES = "CDIST0962I";
	    public static final String CALLING_APPLET_INFO = "CDIST0963I";
	    public static final String SOLUTION_STUDIO_PARAMS = "CDIST0964I";
	    public static final String FORWARD_TO_APPLET_INFO = "CDIST0965I";
	    public static final String SOLUTION_STUDIO_KEY_INFO = "CDIST0966I";
	    /**
	     * Only this key is logged at WARNING. It is passed with the exception from reading the
	     * default protocol, so the exception is stored as the thrown value of the log record
	     * rather than as a message parameter.
	     */
	    public static final String WARN_ERROR_READING_STUDIO_DEFAULT_PROTOCOL = "CDIST0967W";

}
