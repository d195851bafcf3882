package com.ibm.frameworks.industrial.studio.kpi;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;
import com.ibm.frameworks.industrial.studio.Messages;

/**
 * This class is used to return the error message of an Error Message
 */

public class KpiApiErrorHelper {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n\nIBM Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright IBM Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	/**
	 * Returns the message of the {@link ApiErrorMessage}
	 * @param kem represents the error message
	 * @return The {@link String} value representing the error message
	 */
	public static String getMessage(ApiErrorMessage kem) {
		// A null parameter list is passed to Messages as an empty array, so getMessage never hands
		// a null to the formatter.
		Object[] parameters = kem.getParameter() == null ? new Object[0] : kem.getParameter().toArray();
		return Messages.getMessage(getErrorKey(kem), parameters);
	}

	/**
	 * With parameters present the key is suffixed with their count, e.g. key "kpi.err" with 2
	 * parameters becomes "kpi.err.2"; an empty list gives "kpi.err.0". Without parameters the bare
	 * key is used.
	 */
	private static String getErrorKey(ApiErrorMessage m) {
		if (m.getParameter() == null)
			return m.getKey();

		return m.getKey() + "."
				+ m.getParameter().size();
	}
}
