/*
 * Pre-save check on a KPI instance: a name longer than 255 characters throws a
 * KpiValidationException, and any other instance passes without a return value.
 */
package com.ibm.frameworks.industrial.studio.kpi.instance;

import com.ibm.frameworks.industrial.kpi.exception.KpiErrorMessages;
import com.ibm.frameworks.industrial.kpi.exception.KpiValidationException;
import com.ibm.frameworks.industrial.kpi.instance.KpiInstance;

public class KPIInstanceStudioValidator {
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\nExample Corp Integrated Information Core PID 5724-Y59IB\n\n(C) Copyright Example Corp. 2011, All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";
	
	/**
	 * perform presave validation checks
	 */
	public static void validateInstance(KpiInstance kpiInstance) {
		// check that the instance name does not exceed 255 characters
		if (null != kpiInstance.getName()
				&& kpiInstance.getName().length() > 255) {
			// A 256-character name throws with the NAME_GREATER_THAN_255_CHARS code, while a
			// 255-character name passes. A null name is skipped.
			throw new KpiValidationException(
					KpiErrorMessages.NAME_GREATER_THAN_255_CHARS,
					"The Name field cannot contain more than 255 characters.");
		}
	}
}
