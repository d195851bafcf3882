/*
 * A checked exception signalling that values entered in an editor form failed validation; the
 * constant editor shows its message in an error dialog.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance.operands;

/**
 * Exception to be thrown when user input validation fails 
 *
 */
public class InputValidationException extends Exception {
	/**
	 * Fixed serial version id, so Java serialization does not derive one from the class shape.
	 */
	private static final long serialVersionUID = -3856095222405178475L;

	public static final String COPYRIGHT = 
			"\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n" +	
				"(C) Copyright IBM Corp. 2011, All Rights Reserved\n\n" +
				"US Government Users Restricted Rights - Use, duplication or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with\n" +
				"IBM Corp.\n\n";
}
