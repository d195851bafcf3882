/*
 * Immutable, serializable value pairing an enabled flag with an ApiErrorMessage giving the reason
 * for disablement. The REST client creates it with enabled false and a fixed message when the
 * service cannot be reached.
 */
package com.ibm.frameworks.industrial.kpi.metadata.service;

import com.ibm.frameworks.industrial.rest.exception.vo.v1.gen.ApiErrorMessage;

import java.io.Serializable;

public class KpiStatus implements Serializable {

	/**
	 * A fixed UID keeps previously serialized instances readable after recompilation, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 2337734263820370924L;

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n\n" + //$NON-NLS-1$
			"Acme Integrated Information Core PID 5724-Y59IB\n\n" + //$NON-NLS-1$
			"(C) Copyright Acme 2011, All Rights Reserved\n\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$
			"disclosure restricted by GSA ADP Schedule Contract with\n" + //$NON-NLS-1$
			"Acme.\n\n"; //$NON-NLS-1$

	private final boolean enabled;
	private final ApiErrorMessage disabledReason;


	/**
	 * The constructor accepts any combination, including enabled with a reason or disabled with a
	 * null reason.
	 */
	public KpiStatus(boolean enabled, ApiErrorMessage disabledReason) {
		this.enabled = enabled;
		this.disabledReason = disabledReason;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public ApiErrorMessage getDisabledReason() {
		return disabledReason;
	}
}
