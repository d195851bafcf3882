package com.ibm.frameworks.industrial.studio;

/**
 * Final, with only static constants, so callers read each value through the class name.
 */
public final class ModelManagmentLogging {

	/** {@value} */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n\nSample Vendor Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Sample Vendor 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nSample Vendor.\n\n"; //$NON-NLS-1$

	private static final long serialVersionUID = 1L;

	/**
	 * Bundle base name in dotted, fully qualified form; this class only names it and never loads
	 * it.
	 */
	public static final String RESOURCE_BUNDLE = "com.ibm.frameworks.industrial.studio.log_IndFrwksModelManagmentViz"; //$NON-NLS-1$
	
	// Info Catalog
	/** {@value} */
	public static final String INFO_SELECTED_FILE = "CDIST0250I"; //$NON-NLS-1$
	
	// Error Catalog
	/** {@value} */
	public static final String ERROR_READING_FILE = "CDIST0251E"; //$NON-NLS-1$
	
}
