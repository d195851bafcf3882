/*
 * Holds the message bundle name, the two resource bundles built from it, and three namespace URIs
 * used by model management code. Interface fields are implicitly static and final, so both bundles
 * are loaded once, when the interface is first initialized.
 */
package com.ibm.iss.iic.model.management;

import com.ibm.frameworks.industrial.message.helper.MessageHelper;

import java.util.Locale;
import java.util.ResourceBundle;

public interface ModelManagementProcessorConstants {
    public static final String COPYRIGHT = "\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Licensed Materials - Property of Examplesoft\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "Examplesoft Integrated Information Core PID 5724-Y59\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "(C) Copyright Examplesoft Corp. 2011, All Rights Reserved\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or\n" //$NON-NLS-1$
            + "disclosure restricted by GSA ADP Schedule Contract with\n" //$NON-NLS-1$
            + "Examplesoft Corp.\n" //$NON-NLS-1$
            + "\n" //$NON-NLS-1$                    
    ;

    public static final String MODEL_MANAGEMENT_MESSAGE_BUNDLE = MessageHelper.MODELMANAGEMENT;
    /**
     * The English bundle gives fixed-language text, while the bundle below follows the JVM default
     * locale. A missing bundle makes getBundle throw MissingResourceException, which fails
     * initialization of the interface.
     */
    public static final ResourceBundle RESOURCE_BUNDLE_ENGLISH = ResourceBundle.getBundle(MODEL_MANAGEMENT_MESSAGE_BUNDLE, Locale.ENGLISH);
    public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(MODEL_MANAGEMENT_MESSAGE_BUNDLE);

    /**
     * Each namespace URI ends in '#', so a local name can be appended directly to form a full
     * resource URI.
     */
    public static final String rdfNS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";    
    public static final String cimNS = "http://iec.ch/TC57/CIM-generic#";
    public static final String dmNS = "http://iec.ch/2002/schema/CIM_difference_model#";
}
