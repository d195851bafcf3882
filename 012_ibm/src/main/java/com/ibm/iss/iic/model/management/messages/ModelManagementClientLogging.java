/*
 * Supplies the client side with the message bundle name and the keys of its warning messages, so
 * callers can look up warning text without naming the bundle themselves.
 */
package com.ibm.iss.iic.model.management.messages;

import com.ibm.iss.iic.model.management.ModelManagementProcessorConstants;

public class ModelManagementClientLogging {
	
	public static final String COPYRIGHT = "\n" //$NON-NLS-1$
	        + "\n" //$NON-NLS-1$
	        + "Licensed Materials - Property of Examplesoft\n" //$NON-NLS-1$
	        + "\n" //$NON-NLS-1$
	        + "Examplesoft Integrated Information Core PID 5724-Y59" + "IB\n" //$NON-NLS-1$
	        + "\n" //$NON-NLS-1$
	        + "(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n" //$NON-NLS-1$
	        + "\n" //$NON-NLS-1$
	        + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
	        + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
	        + "Examplesoft Corp.\n" //$NON-NLS-1$
	        + "\n" //$NON-NLS-1$                    
	;
	
	/**
	 * Holds the bundle's name as a String, not a loaded ResourceBundle, unlike the field of the
	 * same name in ModelManagementProcessorConstants.
	 */
	public static String RESOURCE_BUNDLE = ModelManagementProcessorConstants.MODEL_MANAGEMENT_MESSAGE_BUNDLE;
	
	// Warning message keys
    public static final String WARN_INVALID_RESULTS = "CDIMM0205W"; //$NON-NLS-1$
    /**
     * Each key must exist in the bundle named above. A lookup of a missing key through
     * ResourceBundle.getString throws MissingResourceException.
     */
    public static final String WARN_INVALID_RESULTS_INPUT =  "CDIMM0206W"; //$NON-NLS-1$
    public static final String WARN_INVALID_RESULTS_CATNAME = "CDIMM0207W"; //$NON-NLS-1$
    public static final String WARN_INVALID_RESULTS_ID = "CDIMM0208W"; //$NON-NLS-1$
    public static final String WARN_INVALID_RESULTS_CATNAME_R = "CDIMM0209W"; //$NON-NLS-1$
    

}
