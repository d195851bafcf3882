package com.ibm.frameworks.industrial.studio;

/**
 * The Class VizPropertiesLogging.
 */
public final class VizPropertiesLogging {

    /** The Constant RESOURCE_BUNDLE. */
    public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.studio.log_IndFrwksVizProperties"; //$NON-NLS-1$

    /** {@value} */
    public static final String GETTING_PROPERTIES_EXCEPTION = "CDIST0550E"; //$NON-NLS-1$

}
