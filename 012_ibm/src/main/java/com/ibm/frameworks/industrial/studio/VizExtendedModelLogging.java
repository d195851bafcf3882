package com.ibm.frameworks.industrial.studio;

/**
 * The Class VizExtendedModelLogging.
 */
public final class VizExtendedModelLogging {
    
    /** The Constant RESOURCE_BUNDLE. */
    public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.studio.log_IndFrwksVizExtendedModel"; //$NON-NLS-1$

    /** {@value} */
    public static final String DELETE_NODE_EXCEPTION = "CDIST0500E"; //$NON-NLS-1$
    
    /** {@value} */
    public static final String NULL_DATA_MAPPING = "CDIST0501E"; //$NON-NLS-1$

    /** {@value} */
    public static final String BUILD_RSLT_TREE_EXCEPTION = "CDIST0502E"; //$NON-NLS-1$

    /** {@value} */
    public static final String NULL_WSDL_DATA = "CDIST0503E"; //$NON-NLS-1$
    
    /** {@value} */
    public static final String ADD_NODE_EXCEPTION = "CDIST0504E"; //$NON-NLS-1$

    /** {@value} */
    public static final String ADD_EVENT_SOURCE_EXCEPTION = "CDIST0505E"; //$NON-NLS-1$

    /** {@value} */
    public static final String DELETE_EVENT_SOURCE_EXCEPTION = "CDIST0506E"; //$NON-NLS-1$

    /** {@value} */
    public static final String SERVICE_DEFINETION_PANEL_EXCEPTION = "CDIST0507E"; //$NON-NLS-1$
    
}
