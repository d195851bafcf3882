package com.ibm.frameworks.industrial.studio;

/**
 * The Class VizLogging.
 */
public final class VizLogging {
    
    /** The Constant RESOURCE_BUNDLE. */
    public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.studio.log_IndFrwksViz"; //$NON-NLS-1$

    private static final long serialVersionUID = 1L;

    /** {@value} */
    public static final String ENCODE_STRING_EXCEPTION = "CDIST0400E"; //$NON-NLS-1$
    
    /** {@value} */
    public static final String DECODE_STRING_EXCEPTION = "CDIST0401E"; //$NON-NLS-1$

}
