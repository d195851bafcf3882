package com.ibm.frameworks.industrial.studio;

/**
 * The Class VizAdapterLogging.
 */
public final class VizAdapterLogging {

	/** The Constant RESOURCE_BUNDLE. */
	public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.studio.log_IndFrwksVizAdapterUi"; //$NON-NLS-1$

	// Info Catalog
	
	/** {@value} */
	public static final String UI_DETAILS = "CDIST0450I"; //$NON-NLS-1$
	
	/** {@value} */
	public static final String FILE_DETAILS = "CDIST0451I"; //$NON-NLS-1$
	
}
